/*
 * Holds a context for the Android ID lookup and offers two static helpers. toHex turns bytes into
 * uppercase hex. mediaDrmId hashes the Widevine device unique id with SHA-256 and passes the
 * digest through toHex.
 */
package app.deviceinfo;

import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.util.UUID;

public final class DeviceIds {
    public final Context context;

    public DeviceIds(Context context) {
        this.context = context;
    }

    public static String toHex(byte[] bytes) {
        // Each byte yields two characters, so a 32-byte SHA-256 digest becomes 64 characters.
        char[] hex = new char[2 * bytes.length];
        int index = 0;

        for (byte b : bytes) {
            // Masking with 0xFF removes sign extension, so byte -1 gives v 255, which maps to
            // "FF".
            int v = b & 0xFF;
            hex[index++] = HEX_DIGITS[v >>> 4];
            hex[index++] = HEX_DIGITS[v & 0xF];
        }

        return new String(hex);
    }

    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public final String androidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // SHA-256 of the Widevine device unique id, hex encoded; "" on failure.
    public static String mediaDrmId() {
        // MediaDrm exists from API 18, so older releases return "" at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return "";
        }
        MediaDrm mediaDrm = null;
        String widevineId = "";
        try {
            // Widevine DRM scheme UUID
            UUID WIDEVINE_UUID = new UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L);
            mediaDrm = new MediaDrm(WIDEVINE_UUID);
            byte[] wvId = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(wvId);
            byte[] widevineDigest = digest.digest();
            widevineId = toHex(widevineDigest);
        } catch (Exception ex) {
        } finally {
            // close() is used from API 28 and release() before it. The null checks cover a
            // constructor that threw, in which case the id stays "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (mediaDrm != null)
                    mediaDrm.close();
            } else if (mediaDrm != null)
                    mediaDrm.release();
        }
        return widevineId;
    }
}
