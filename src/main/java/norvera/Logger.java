/*
 * Static wrappers over Android logging that emit nothing until debugEnabled, false by default, is
 * set true.
 */
package norvera;

import android.util.Log;

public abstract class Logger {
    public static boolean debugEnabled;

    public static void logDebug(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, message);
        }
    }

    public static void logError(String tag, String message) {
        if (debugEnabled) {
            Log.e(tag, message);
        }
    }
}
