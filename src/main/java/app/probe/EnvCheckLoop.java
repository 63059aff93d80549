/*
 * Runs the native checks again and again on the core's executor until its thread is interrupted.
 * Each pass hands both InnerUtils runs the shared callback for their results.
 */
package app.probe;

import norvera.Logger;

import com.calnelor.jiagu.InnerUtils;

public final class EnvCheckLoop implements Runnable {

    public final SafeSdkCore sdk;
    public final CheckTaskCallback callback;

    public EnvCheckLoop(SafeSdkCore sdk, CheckTaskCallback cb) {
        this.sdk = sdk;
        this.callback = cb;
    }

    @Override
    public final void run() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                // The first check is skipped when the last device scan stored an r3 result of 1;
                // the second check runs on every pass.
                if (sdk.envHolder.config.r3Result != 1) {
                    InnerUtils u1 = new InnerUtils();
                    u1.setOnTaskCompletedListener(callback);
                    u1.p12();
                }

                InnerUtils u2 = new InnerUtils();
                u2.setOnTaskCompletedListener(callback);
                u2.p6();
                Logger.logDebug("sdkcore", "持续检测结束");
            }
        } catch (Exception e) {
            // Any exception ends the loop for good, and only another CheckTaskStarter run starts a
            // new one.
            Logger.logDebug("sdkcore", "e = " + e.getMessage());
        }
    }
}
