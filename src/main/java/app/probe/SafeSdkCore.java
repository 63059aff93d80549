/*
 * Holds the SDK's shared state: the context, fingerprint client, env collector, main-looper
 * handler and a one-thread executor for the check loop. collectDeviceInfo fills the collector's
 * ConfigState with root, installed-app, virtual-phone and native r3–r7 results and then sets
 * checked. sendEnvData refuses to report until that flag is set and a token exists. Each report is
 * built from the collector, passed through utils.p8 then p9, and posted to Host.HOST. A second
 * post from sendRepackData follows it. reportType and reportFlag, copied in by onCheckFailed from
 * the loop results, ride along in every later report.
 */
package app.probe;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import norvera.Logger;
import app.config.ConfigState;
import app.device.EmulatorDetector;
import app.device.EnvDataCollector;
import app.device.PackageLists;
import app.device.SuChecker;
import app.net.AppCredentials;
import app.net.SignedHttpClient;

import com.calnelor.fingerprint.FingerPrint;
import com.calnelor.fingerprint.utils.Host;
import com.calnelor.jiagu.IDeviceListener;
import com.calnelor.jiagu.InnerUtils;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public final class SafeSdkCore {

    public final Context context;
    public final IDeviceListener deviceListener;
    public final InnerUtils utils;
    public final FingerPrint fingerPrint;
    /**
     * Read by the starter, the loop and the reports; its config carries the latest scan results.
     */
    public final EnvDataCollector envHolder;

    /**
     * Bound to the main looper, so its messages, including the delayed report, are handled on the
     * main thread.
     */
    public SdkHandler handler;

    /**
     * Both start at 0 and change only in onCheckFailed; buildEnvData receives them as type and
     * flag.
     */
    public int reportFlag = 0;
    public int reportType = 0;

    /**
     * Last result of each native loop check (type 1: p12, type 2: p6); InnerUtils.onTaskCompleted
     * acts only when one changes.
     */
    public int typeOneResult = 0;
    public int typeTwoResult = 0;

    /**
     * A single thread, so one check loop runs at a time and a new loop waits until the old one is
     * cancelled.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set by CheckTaskStarter on each restart and used there to cancel the previous loop.
     */
    public Future checkTask;

    public SafeSdkCore(Context ctx, IDeviceListener listener) {
        this.context = ctx;
        this.deviceListener = listener;
        this.utils = new InnerUtils();
        this.fingerPrint = FingerPrint.getInstance(ctx);
        this.envHolder = new EnvDataCollector(ctx);

        // Created last, after every field the handled messages use is set.
        handler = new SdkHandler(this, Looper.getMainLooper());
    }

    /**
     * Runs on the starter's thread before each loop restart, and every flag is recomputed on each
     * call.
     */
    public static void collectDeviceInfo(SafeSdkCore sdk) {
        EnvDataCollector h = sdk.envHolder;
        // Any installed root package sets the flag, and the build-tag, file and native checks
        // below run only when none is found.
        h.config.rootFlag = h.appChecker.checkAnyInstalled(Arrays.asList(PackageLists.ROOT_PACKAGES));
        ConfigState config = h.config;
        if (config.rootFlag == 0) {
            InnerUtils rootUtils = new InnerUtils();
            String tags = Build.TAGS;
            boolean superuserApk;
            try {
                superuserApk = new File("/system/app/Superuser.apk").exists();
            } catch (Exception e) {
                superuserApk = false;
            }
            Logger.logDebug("sdkcore", "checkDeviceDebuggable = " + (tags != null && tags.contains("test-keys"))
                    + ",checkSuperuserApk = " + superuserApk
                    + ",utils.checkRoot() = " + rootUtils.p2()
                    + ",whichSu = " + SuChecker.whichSu());

            // Rooted if the build is test-signed, Superuser.apk exists, or the native or su check hits
            String buildTags = Build.TAGS;
            // Example: Build.TAGS "release-keys" falls to the else branch, while "test-keys" sets
            // 1 without any file or native check.
            if (buildTags != null && buildTags.contains("test-keys")) {
                config.rootFlag = 1;
            } else {
                boolean superuserApkPresent;
                try {
                    superuserApkPresent = new File("/system/app/Superuser.apk").exists();
                } catch (Exception e) {
                    superuserApkPresent = false;
                }
                // Evaluation short-circuits: p2 runs only when the file is absent, and whichSu
                // only when p2 is also false.
                config.rootFlag = superuserApkPresent || rootUtils.p2() || SuChecker.whichSu() ? 1 : 0;
            }
        }
        h.config.npManagerFlag = h.appChecker.checkInstalled("com.wn.app.np");
        h.config.mtManagerFlag = h.appChecker.checkInstalled("bin.mt.plus");
        h.config.modAppFlag = h.appChecker.checkAnyInstalled(Arrays.asList(PackageLists.MOD_PACKAGES));
        h.config.hookAppFlag = h.appChecker.checkAnyInstalled(Arrays.asList(PackageLists.HOOK_PACKAGES));
        h.config.redFingerFlag = h.appChecker.checkInstalled("com.redfinger.app");
        h.config.networkDiagnosisFlag = h.appChecker.checkInstalled("cn.darkal.networkdiagnosis");
        h.config.mobileAnjianFlag = h.appChecker.checkInstalled("com.cyjh.mobileanjian");
        h.config.anjianFlag = h.appChecker.checkInstalled("com.cyjh.mobileanjian");
        h.config.scriptAppFlag = h.appChecker.checkAnyInstalled(Arrays.asList(PackageLists.SCRIPT_PACKAGES));
        h.config.repetiTouchFlag = h.appChecker.checkInstalled("com.cygery.repetitouch.pro");
        h.config.nrzsFlag = h.appChecker.checkInstalled("com.angel.nrzs");
        h.config.touchSpriteFlag = h.appChecker.checkInstalled("com.touchsprite.android");
        h.config.zdAnjianFlag = h.appChecker.checkInstalled("com.zdanjian.zdanjian");
        InnerUtils sharedUtils = EmulatorDetector.utils;
        // The native r2 result from the shared EmulatorDetector utils is used first, and the
        // package fallback runs only when it returns 0.
        h.config.virtualPhoneFlag = sharedUtils.r2();
        if (h.config.virtualPhoneFlag == 0) {
            // Fallback: all three packages installed together mark a virtual phone
            int vphoneHelper = h.appChecker.checkInstalled("com.vphone.helper");
            int facebookLite = h.appChecker.checkInstalled("com.facebook.lite");
            int calendar = h.appChecker.checkInstalled("com.android.Calendar");
            // Example: helper and lite installed but calendar missing gives 1, 1, 0, so the flag
            // stays 0.
            h.config.virtualPhoneFlag = vphoneHelper == 1 && facebookLite == 1 && calendar == 1 ? 1 : 0;
        }
        // This r3 value decides whether EnvCheckLoop runs p12 on each pass.
        h.config.r3Result = sharedUtils.r3();
        h.config.r4Result = sharedUtils.r4();
        h.config.r5Result = sharedUtils.r5();
        h.config.r6Result = sharedUtils.r6();
        h.config.r7Result = sharedUtils.r7();
        // Set after every result in this pass is stored; sendEnvData checks it before reporting.
        h.config.checked = true;
    }

    /**
     * A loop check has found something: the next env report carries both loop results.
     */
    public static void onCheckFailed(SafeSdkCore sdk) {
        // The type-one result goes to reportType and the type-two result to reportFlag, the order
        // in which buildEnvData takes them.
        sdk.reportType = sdk.typeOneResult;
        sdk.reportFlag = sdk.typeTwoResult;
    }

    /**
     * Reached through SdkHandler message 2, so it runs on the main looper.
     */
    public final void sendEnvData() {
        Logger.logDebug("sdkcore", "sendEnvData Thread = " + Thread.currentThread());
        if (TextUtils.isEmpty(AppCredentials.userToken)) {
            // Falls back to the fingerprint client's own token when FingerListener has not
            // supplied one.
            AppCredentials.userToken = fingerPrint.getToken();
        }
        AppCredentials.userToken = AppCredentials.userToken;
        Logger.logDebug("sdkcore", "JGServerSign.Token = " + (TextUtils.isEmpty(AppCredentials.userToken) ? "<empty>" : "<set>"));
        ConfigState config = envHolder.config;
        // Returns without sending if there is no token yet or the scan has not finished, for
        // example when message 2 arrives before collectDeviceInfo completes.
        if (TextUtils.isEmpty(AppCredentials.userToken) || config == null || !config.checked) {
            Logger.logDebug("sdkcore", "检测未完成，未进行初始化操作");
            return;
        }

        // The fingerprint log id is passed into buildEnvData with the report state.
        String requestId = fingerPrint.getLogId();

        byte[] compressedBytes = envHolder.buildEnvData(requestId, reportType, reportFlag);
        // p8 is applied to the raw bytes first and p9 to its output, giving the string body.
        String gzipedEnvD = utils.p9(utils.p8(compressedBytes));

        // The shared client is created lazily by whichever sender needs it first.
        if (SignedHttpClient.instance == null) {
            SignedHttpClient.instance = new SignedHttpClient();
        }
        SignedHttpClient.instance.sendJsonPost(Host.HOST + "msg/v1/info1", gzipedEnvD, new EnvDataCallback());
        // Sent only after the env report passed the checks above.
        sendRepackData();
    }


    public final void sendRepackData() {
        JSONObject obj = new JSONObject();
        // If a put throws, the remaining key is skipped and the partial object is still sent.
        try {
            obj.put("sign", utils.p3());
            obj.put("package_name", utils.p14());
        } catch (JSONException ignored) {
        }

        Logger.logDebug("sdkcore", "sendRepackData start object = " + obj);

        // Encoded with the same p8-then-p9 chain as the env report.
        String body = utils.p9(utils.p8(obj.toString().getBytes()));
        if (SignedHttpClient.instance == null) {
            SignedHttpClient.instance = new SignedHttpClient();
        }
        SignedHttpClient.instance.sendJsonPost(Host.HOST + "msg/v1/ai", body, new RepackCallback());
    }
}
