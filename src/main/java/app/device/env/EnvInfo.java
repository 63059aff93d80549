/*
 * Builds the device fingerprint by reading build properties, IDs, display, security, codec and CPU
 * data from helper providers into one ProfileMessageBuilder, then serializes it. Each collect call
 * creates fresh providers, so nothing is cached between calls. readCpuInfo passes the raw
 * /proc/cpuinfo text to CpuInfoParser, whose lines go into one field.
 */
package app.device.env;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import app.device.fingerprint.CpuInfoParser;
import app.device.fingerprint.DisplayUtils;
import app.device.fingerprint.Hasher;
import app.deviceinfo.CodecInfoProvider;
import app.deviceinfo.DeviceIds;
import app.deviceinfo.DisplayInfoProvider;
import app.deviceinfo.FingerprintInfoProvider;
import app.deviceinfo.SecurityInfoProvider;
import app.deviceinfo.StringUtils;
import app.deviceinfo.SystemInfo;
import proto.ProfileMessageBuilder;

/**
 * Collects the device fingerprint (the FingerAndroid message, proto.DeviceConfig) that
 * msg/v1/validate turns into a device token.
 */
public final class EnvInfo {
    public final Context context;

    public EnvInfo(Context context) {
        this.context = context;
    }

    /**
     * The fingerprint, serialized. Long lists (codecs, security providers) go in as their hash.
     */
    public byte[] collect() {
        SystemInfo system = new SystemInfo(context);
        SecurityInfoProvider security = new SecurityInfoProvider(context);
        DisplayInfoProvider display = new DisplayInfoProvider(context);
        ProfileMessageBuilder builder = new ProfileMessageBuilder();
        builder.setStringField01(new FingerprintInfoProvider().getInfo());
        builder.setStringField03(StringUtils.safeString(new DeviceIds(context).androidId()));
        builder.setStringField04(StringUtils.safeString(Build.MODEL));
        builder.setStringField05(FingerprintInfoProvider.manufacturer());
        builder.setStringField06(StringUtils.safeString(Build.VERSION.RELEASE));
        builder.setStringField08(FingerprintInfoProvider.sdkVersion());
        builder.setStringField10(StringUtils.safeString(Build.FINGERPRINT));
        builder.setStringField11(StringUtils.safeString(Build.HOST));
        builder.setStringField17(security.encryptionState());
        builder.setIntField05(display.deviceSecure());
        builder.setStringField18(Hasher.hashHex(SecurityInfoProvider.providersInfo()));
        // The parsed cpuinfo lines are joined with semicolons, so lines "a" and "b" give "a;b",
        // and no lines give an empty string.
        builder.setStringField19(TextUtils.join(";", CpuInfoParser.parse(readCpuInfo()).lines));
        // Only the first entry of SUPPORTED_ABIS, the device's most preferred ABI, is recorded.
        builder.setStringField20(StringUtils.safeString(Build.SUPPORTED_ABIS[0]));
        // Counts the processors available to the VM at this moment, which can be fewer than the
        // physical cores.
        builder.setIntField04(Runtime.getRuntime().availableProcessors());
        builder.setStringField21(Hasher.hashHex(new CodecInfoProvider().getInfo()));
        builder.setStringField47(display.getInfo());
        builder.setStringField48(SystemInfo.ipAddress());
        builder.setIntField08(DisplayUtils.getThemeType(context));
        builder.setLongField03(system.apkModifiedTime());
        builder.setStringField49(system.locale());
        builder.setExtraText03(DeviceIds.mediaDrmId());
        return builder.build().toByteArray();
    }

    /**
     * Reads all of /proc/cpuinfo and adds back the newline that readLine strips from each line, so
     * the parser sees the original line layout.
     */
    static String readCpuInfo() {
        StringBuilder text = new StringBuilder();
        // try-with-resources closes the reader even when reading fails partway through.
        try (BufferedReader in = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = in.readLine()) != null) {
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            // No cpuinfo: the field stays empty.
        }
        // After a read error partway through the file, the text read so far is returned rather
        // than an empty string.
        return text.toString();
    }
}
