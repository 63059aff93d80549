package app.device;

import android.content.Context;

import app.config.ConfigState;
import app.proto.records.JiaguAndroid;

/**
 * The device-check results of one SDK run and the scanners that produce them; buildEnvData turns
 * them into the env report.
 */
public final class EnvDataCollector {
    public final Context context;
    public final ConfigState config = new ConfigState();
    public final PackageListHelper appChecker;
    public final PackageScanner scanner;
    public final EnvState envState = new EnvState();

    /**
     * Results of the installed-app scan (ExtDataTask); 0 until it has found something.
     */
    public static final class EnvState {
        public int isXposedChecked;
        public int isGameGuardianChecked;
        public int isMobileAnjianChecked;
    }

    public EnvDataCollector(Context context) {
        this.context = context;
        this.appChecker = new PackageListHelper(context);
        this.scanner = new PackageScanner(context, appChecker);
    }

    /**
     * The env report as a serialized JiaguAndroid message. reportType and reportFlag are the
     * results of the two native loop checks (SafeSdkCore.onCheckFailed).
     */
    public byte[] buildEnvData(String logId, int reportType, int reportFlag) {
        return JiaguAndroid.DEFAULT_INSTANCE.toBuilder()
                .setAndroidIsRoot(config.rootFlag)
                .setAndroidIsXposed(envState.isXposedChecked)
                .setAndroidIsFrida(String.valueOf(reportType))
                .setAndroidIsMobileAnjian(config.mobileAnjianFlag)
                .setAndroidIsGameguardian(envState.isGameGuardianChecked)
                .setAndroidIsDebugger(String.valueOf(reportFlag))
                .setLogId(logId)
                .setAndroidIsMtrootFile(config.mtManagerFlag)
                .setAndroidIsVirtualApp(config.virtualPhoneFlag)
                .setAndroidIsRedfinger(config.redFingerFlag)
                .setAndroidIsNetdiagno(config.networkDiagnosisFlag)
                .setAndroidIsAnjian(config.anjianFlag)
                .setAndroidHasAutojs(config.scriptAppFlag)
                .setAndroidHasRepetitouch(config.repetiTouchFlag)
                .setAndroidHasNiaoren(config.nrzsFlag)
                .setAndroidHasTouchsprite(config.touchSpriteFlag)
                .setAndroidHasAutosprite(config.zdAnjianFlag)
                .build().toByteArray();
    }
}
