/*
 * Checks the device-risk SDK through YkSafeUtils against a local RiskServer. setUp clears the
 * YkSafeUtils and FingerPrint singletons and both tokens. It reads key and secret from the app's
 * meta-data, starts the server with that pair and points Host.onlineHost at it. The first test
 * follows init from config request and fingerprint validation to the issued token, then the
 * delayed env, repack and package reports, a loop-check report, a re-init and destory. The second
 * test checks getSgsExceptData against the package and signature set on ShadowInnerUtils. tearDown
 * stops the SDK executor and the server, then restores the uncaught-exception handler.
 */
package com.calnelor.jiagu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import com.calnelor.fingerprint.FingerPrint;
import com.calnelor.fingerprint.utils.Host;
import com.calnelor.jiagu.standin.RiskServer;
import com.calnelor.jiagu.standin.ShadowInnerUtils;
import com.google.gson.JsonObject;
import com.google.protobuf.DynamicMessage;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import launch.Launch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.net.AppCredentials;
import app.probe.SafeSdkCore;
import app.proto.records.EnvInfo;
import app.proto.records.JiaguAndroid;
import dalralor.auth.net.Config;
import proto.ProtoEnvInfo;

/** The device-risk SDK started the way BfsdkHelper.init starts it, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class YkSafeUtilsTest {
    /**
     * Captured when the test object is built, so tearDown can put the default handler back if the
     * code under test replaced it.
     */
    private final Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
    private Activity activity;
    private RiskServer server;
    private String key;
    private String secret;
    /**
     * The init callback may write this from a thread other than the test thread; volatile makes
     * that write visible to the await polling.
     */
    private volatile String deviceToken;

    @Before
    public void setUp() throws Exception {
        // A fresh process: no SDK singletons, no token yet.
        ReflectionHelpers.setStaticField(YkSafeUtils.class, "instance", null);
        ReflectionHelpers.setStaticField(FingerPrint.class, "instance", null);
        Config.token = "";
        AppCredentials.userToken = "";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle meta = activity.getPackageManager()
                .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        // The server is started with the same key and secret that startAsBfsdkHelper later passes
        // to init.
        key = meta.getString("OBVIVEX_JIAGU_KEY");
        secret = meta.getString("OBVIVEX_JIAGU_SECRET");
        // Port 0 is passed, and the actual address is read back through url() on the next lines.
        server = RiskServer.start(0, key, secret);
        // The package-scan report (info2) comes after this delay; 3000 ms keeps it inside the 12 s
        // the first test idles the main looper.
        server.scanDelayMs = 3000;
        // startAsBfsdkHelper calls Host.setIsOnline(true), so the SDK uses this online host, which
        // is now the local server.
        Host.onlineHost = server.url();
        Launch.bindDeviceRiskService();
    }

    @After
    public void tearDown() {
        // After destory, dataCollectService is null, and sdk may never have been built, so both
        // are checked first; shutdownNow stops executor threads that would otherwise keep running
        // after the test.
        YkSafeUtils utils = YkSafeUtils.getInstance(activity);
        if (utils.dataCollectService != null && utils.dataCollectService.sdk != null) {
            utils.dataCollectService.sdk.executor.shutdownNow();
        }
        server.stop();
        Thread.setDefaultUncaughtExceptionHandler(appHandler);
    }

    /** As BfsdkHelper.init does once both meta-data values are there. */
    private YkSafeUtils startAsBfsdkHelper() {
        YkSafeUtils.setLogEnable(false);
        Host.setIsOnline(true);
        YkSafeUtils utils = YkSafeUtils.getInstance(activity);
        // The callback stores each issued token in deviceToken, which the first test waits on.
        utils.init(key, secret, token -> deviceToken = token);
        return utils;
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds, each moving the main looper clock 100 ms and sleeping 20 ms of real
        // time so the SDK and server threads can progress. That is about 50 s of looper time; if
        // the condition still fails, the assert after the loop fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Object field(Object finger, String name) {
        // The validate payload arrives as a DynamicMessage, so fields are read by their proto
        // names, such as core_count.
        DynamicMessage message = (DynamicMessage) finger;
        return message.getField(message.getDescriptorForType().findFieldByName(name));
    }

    @Test
    public void initReportsDeviceEnvironmentAndPackagesWithTheIssuedToken() throws Exception {
        // Set before init; the first ap/a config request echoes it back as customParams.
        YkSafeUtils.setCustomParams("channel=7");
        YkSafeUtils utils = startAsBfsdkHelper();
        // Waits for both the token and exactly one ap/a config request before reading them.
        await(() -> deviceToken != null && server.received("ap/a").size() == 1);
        ProtoEnvInfo config = (ProtoEnvInfo) server.received("ap/a").get(0);
        assertEquals(activity.getPackageName(), config.getPackageName());
        assertEquals("channel=7", config.getCustomParams());
        assertEquals("android", config.getPlatform());
        Object finger = server.received("validate").get(0);
        assertEquals(Runtime.getRuntime().availableProcessors(), field(finger, "core_count"));
        assertTrue(((String) field(finger, "resolution")).matches("\\d+,\\d+,[\\d.]+"));
        // The server issues a token for the android id and fingerprint joined with "|"; the
        // callback, getToken() and the "yid" entry in the "ykrisk" preferences must all hold that
        // same token.
        assertEquals(deviceToken, server.tokenOf(field(finger, "security_android_id") + "|" + field(finger, "fingerprint")));
        assertEquals(deviceToken, utils.getToken());
        assertEquals(deviceToken, activity.getSharedPreferences("ykrisk", 0).getString("yid", ""));

        // 12 s after the token: the env report and the repack report; the package scan after the configured delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        // All three reports are waited on together, because the package scan comes after
        // scanDelayMs while the other two come after the 12 s.
        await(() -> server.received("info1").size() == 1 && server.received("ai").size() == 1
                && server.received("info2").size() == 1);
        JiaguAndroid env = (JiaguAndroid) server.received("info1").get(0);
        assertEquals(0, env.getAndroidIsRoot());
        assertEquals("log-1", env.getLogId());
        assertEquals(activity.getPackageName(), ((JsonObject) server.received("ai").get(0)).get("package_name").getAsString());
        EnvInfo packages = (EnvInfo) server.received("info2").get(0);
        // Installed packages arrive as one comma-joined string; the trailing comma stops a longer
        // name that merely starts with the package name from matching.
        assertTrue(packages.getInstalledPackages().contains(activity.getPackageName() + ","));
        assertEquals(1, packages.getFewPackages());

        // A native loop check that turns positive is reported at once.
        ShadowInnerUtils.loopCheckTwo = 1;
        await(() -> server.received("info1").size() == 2);
        assertEquals("1", ((JiaguAndroid) server.received("info1").get(1)).getAndroidIsDebugger());
        ShadowInnerUtils.loopCheckTwo = 0;

        // Calling init again rebuilds the SDK: the old one stops, the new one asks for its config.
        SafeSdkCore old = utils.dataCollectService.sdk;
        utils.init(key, secret, token -> deviceToken = token);
        assertNull(old.handler);
        assertTrue(old.executor.isShutdown());
        assertNotEquals(old, utils.dataCollectService.sdk);
        await(() -> server.received("ap/a").size() == 2);

        utils.sendRepackData();
        await(() -> server.received("ai").size() == 3); // env report, loop check report, this call
        // destory drops dataCollectService, and tearDown's null check relies on this.
        utils.destory();
        assertNull(utils.dataCollectService);
    }

    @Test
    public void repackCheckPassesOnlyTheExpectedPackageAndSignature() throws Exception {
        // The installed package gets a single fixed signature, so the signature string
        // getSgsExceptData reports is known in advance.
        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        shadowOf(activity.getPackageManager()).installPackage(info);
        YkSafeUtils utils = YkSafeUtils.getInstance(activity);
        String signature = "70:37:80:71:98:C2:2A:7D:2B:08:07:37:1D:76:37:79:A8:4F:DF:CF";
        // While the package and signature differ from what ShadowInnerUtils expects, the result is
        // JSON with the package under p and the signature under s. Once both match, the result is
        // an empty string.
        assertEquals("{\"p\":\"com.bf.sgs.hdexp\",\"s\":\"" + signature + "\"}", utils.getSgsExceptData());
        ShadowInnerUtils.expectedPackage = "com.bf.sgs.hdexp";
        ShadowInnerUtils.expectedSignature = signature;
        assertEquals("", utils.getSgsExceptData());
    }
}
