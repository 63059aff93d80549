/*
 * Drives the SDK core's decisions under Robolectric, with the package manager, build tags and a
 * root switch shadowed. Device scans set the root and virtual-phone flags. The Xposed check stays
 * set once found. A remote config answer schedules the package scan. The crash handler swallows or
 * passes on an uncaught exception according to its frames and its thread.
 */
package app.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.calnelor.fingerprint.FingerPrint;
import com.calnelor.jiagu.standin.ShadowInnerUtils;

import java.util.ArrayList;
import java.util.List;

import norvera.CrashHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import app.config.ConfigState;

/** The rules the device checks, the config gate and the crash filter decide by. */
@RunWith(RobolectricTestRunner.class)
public class DecisionRulesTest {
    private Application app;
    private SafeSdkCore sdk;

    @Before
    public void setUp() {
        // Clears the FingerPrint singleton so that each test's SafeSdkCore does not inherit state
        // from an earlier test.
        ReflectionHelpers.setStaticField(FingerPrint.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        sdk = new SafeSdkCore(app, null);
    }

    private void install(String... packageNames) {
        for (String name : packageNames) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            // Packages stay installed for the rest of the test, so later scans still see them.
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    private ConfigState scan() {
        SafeSdkCore.collectDeviceInfo(sdk);
        return sdk.envHolder.config;
    }

    @Test
    public void rootAndVirtualPhoneFlags() {
        ConfigState clean = scan();
        assertEquals(0, clean.rootFlag);
        assertEquals(0, clean.virtualPhoneFlag);
        assertTrue(clean.checked);

        // Three root signals are tried one at a time, each undone before the next: the shadowed
        // switch, test-keys build tags and an installed package.
        ShadowInnerUtils.root = true;
        assertEquals(1, scan().rootFlag);
        ShadowInnerUtils.root = false;
        ShadowBuild.setTags("test-keys");
        assertEquals(1, scan().rootFlag);
        // Tags are restored first, so only the installed package can raise the flag at the next
        // scan.
        ShadowBuild.setTags("release-keys");
        install("com.topjohnwu.magisk");
        assertEquals(1, scan().rootFlag);

        // These two names leave the flag at 0, and adding com.android.Calendar raises it to 1, so
        // particular packages count rather than any install.
        install("com.vphone.helper", "com.facebook.lite");
        assertEquals(0, scan().virtualPhoneFlag);
        install("com.android.Calendar");
        assertEquals(1, scan().virtualPhoneFlag);
    }

    @Test
    public void xposedCountsRootAndStaysOnceFound() {
        new ExtDataTask(sdk).run();
        assertEquals(0, sdk.envHolder.envState.isXposedChecked);
        ShadowBuild.setTags("test-keys");
        new ExtDataTask(sdk).run();
        assertEquals(1, sdk.envHolder.envState.isXposedChecked);
        ShadowBuild.setTags("release-keys");
        // Restoring release-keys leaves the flag at 1, so a later clean run does not clear it.
        new ExtDataTask(sdk).run();
        assertEquals(1, sdk.envHolder.envState.isXposedChecked);
        // each run lists the packages afresh
        assertEquals(app.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA).size(),
                sdk.envHolder.scanner.helper.allPackages.size());
    }

    @Test
    public void configGateSchedulesThePackageScanOnlyWhenEnabledWithADelay() {
        // Only the first answer should schedule message 3. Each of the others changes one field: a
        // zero delay, enabled false, a nonzero code or another entry name.
        String[] answers = {
                "{\"code\":0,\"list\":[{\"name\":\"query_all_packages\",\"enabled\":true,\"delay_time\":500}]}",
                "{\"code\":0,\"list\":[{\"name\":\"query_all_packages\",\"enabled\":true,\"delay_time\":0}]}",
                "{\"code\":0,\"list\":[{\"name\":\"query_all_packages\",\"enabled\":false,\"delay_time\":500}]}",
                "{\"code\":1,\"list\":[{\"name\":\"query_all_packages\",\"enabled\":true,\"delay_time\":500}]}",
                "{\"code\":0,\"list\":[{\"name\":\"other\",\"enabled\":true,\"delay_time\":500}]}"};
        for (int i = 0; i < answers.length; i++) {
            new ConfigDataCallback(sdk).onMessage(answers[i]);
            // The answer is the assertion message, so a failure names its case. The removal keeps
            // a scheduled message from leaking into the next case.
            assertEquals(answers[i], i == 0, sdk.handler.hasMessages(3));
            sdk.handler.removeMessages(3);
        }
    }

    @Test
    public void crashHandlerSwallowsOnlySdkCrashes() {
        List<Throwable> passedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The default handler is swapped for a collector so that passed-on exceptions can be
        // counted. The finally block restores it for other tests.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        try {
            CrashHandler handler = new CrashHandler();
            RuntimeException sdkCrash = new RuntimeException("sdk");
            // An SDK frame below a JDK frame is enough for the crash to count as the SDK's.
            sdkCrash.setStackTrace(new StackTraceElement[]{
                    new StackTraceElement("java.lang.String", "charAt", null, 1),
                    new StackTraceElement("com.calnelor.jiagu.YkSafeUtils", "init", null, 2)});
            handler.uncaughtException(new Thread(), sdkCrash);
            assertTrue(passedOn.isEmpty());
            // on the main thread it is passed on, as its looper has ended
            handler.uncaughtException(Thread.currentThread(), sdkCrash);
            assertEquals(sdkCrash, passedOn.remove(0));
            // An app crash whose cause is the SDK crash is still passed on.
            RuntimeException appCrash = new RuntimeException("app", sdkCrash);
            appCrash.setStackTrace(new StackTraceElement[]{new StackTraceElement("com.bf.sgs.Game", "run", null, 3)});
            handler.uncaughtException(Thread.currentThread(), appCrash);
            assertEquals(1, passedOn.size());
            assertEquals(appCrash, passedOn.get(0));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(appHandler);
        }
    }
}
