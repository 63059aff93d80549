/*
 * Logs every uncaught throwable, then swallows it or forwards it to the default handler that
 * existed when this object was built.
 */
package norvera;

import android.os.Looper;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler() {
        // Captured in the constructor, so forwarded crashes reach the handler that was the default
        // at that moment.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        Logger.logError("dalralor", "throwable = " + e);
        boolean isFingerprint = false;
        StackTraceElement[] stackTrace = e.getStackTrace();
        // Any single frame whose class name contains one of the three prefixes marks the
        // throwable.
        for (StackTraceElement i : stackTrace) {
            if (i.getClassName().contains("com.calnelor.fingerprint") ||
                i.getClassName().contains("com.calnelor.jiagu") ||
                i.getClassName().contains("com.google.protobuf")) {
                isFingerprint = true;
                break;
            }
        }
        // Swallowed only when a frame matched and the crash is off the main thread; everything
        // else goes to the previous handler, or is dropped if it was null.
        if (isFingerprint && t != Looper.getMainLooper().getThread()) {
            Logger.logError("dalralor", "SDK 崩溃被捕获: " + e.getMessage());
        } else {
            if (previousHandler != null) {
                previousHandler.uncaughtException(t, e);
            }
        }
    }

}
