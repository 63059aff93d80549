/*
 * Rescans the device into the core's ConfigState, then replaces any running check loop with a new
 * EnvCheckLoop on the core's single-thread executor.
 */
package app.probe;

import norvera.Logger;

public final class CheckTaskStarter implements Runnable {

    public final SafeSdkCore sdk;

    public CheckTaskStarter(SafeSdkCore sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void run() {
        SafeSdkCore.collectDeviceInfo(sdk);
        Logger.logDebug("sdkcore", "stopCheckTask = " + sdk.checkTask);
        // cancel(true) interrupts the old loop, which stops only on interrupt; without it the
        // one-thread executor would never start the new loop queued behind it.
        if (sdk.checkTask != null && !sdk.checkTask.isDone()) {
            sdk.checkTask.cancel(true);
        }
        final CheckTaskCallback callback = new CheckTaskCallback(sdk);
        sdk.checkTask = sdk.executor.submit(new EnvCheckLoop(sdk, callback));
    }
}
