/*
 * Receives the device token from fingerprint init, stores it for later requests, forwards it to
 * the app's listener and schedules the env report.
 */
package app.probe;

import android.os.Message;

import norvera.Logger;
import app.net.AppCredentials;

import com.calnelor.fingerprint.IFingerListener;
import com.calnelor.jiagu.IDeviceListener;
import com.calnelor.jiagu.YkSafeUtils;

public final class FingerListener implements IFingerListener {

    public final SafeSdkCore sdk;
    public final IDeviceListener listener;

    public FingerListener(SafeSdkCore sdk, IDeviceListener listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public final void onFingerDevice(String tk) {
        // Stored first so that sendEnvData finds a token when the delayed message arrives.
        AppCredentials.userToken = tk;
        if (listener != null) {
            listener.onDeviceData(tk);
        }
        if (sdk.handler != null) {
            Logger.logDebug(YkSafeUtils.TAG, "send env info");
            Message msg = sdk.handler.obtainMessage();
            // SdkHandler maps what 2 to sendEnvData, and 12*1000 ms queues that report 12 seconds
            // after the token arrives.
            msg.what = 2;
            sdk.handler.sendMessageDelayed(msg, 12*1000);
        }
    }
}
