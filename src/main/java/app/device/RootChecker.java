package app.device;

import android.os.Build;

import java.io.File;

/**
 * Root signs visible from Java: a test-signed build, Superuser.apk, or an su binary on a usual path.
 */
public abstract class RootChecker {
    static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/vendor/bin/su",
            "/su/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/system/bin/failsafe/su"};

    public static boolean isRooted() {
        String tags = Build.TAGS;
        return (tags != null && tags.contains("test-keys")) || new File("/system/app/Superuser.apk").exists();
    }

    public static boolean isSuInstalled() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
