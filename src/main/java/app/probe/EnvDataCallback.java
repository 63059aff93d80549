/*
 * Handles the response to the env-data upload: a JSON body whose integer code is 0 is logged as
 * success, and anything else produces at most a debug log.
 */
package app.probe;

import android.util.Log;

import norvera.ErrorListener;
import norvera.Logger;

import org.json.JSONObject;

public final class EnvDataCallback implements ErrorListener {
    @Override
    public final void onMessage(String s) {
        try {
            JSONObject json = new JSONObject(s);
            // optInt returns 0 when code is missing, so a JSON body without a code also counts as
            // success; a body that fails to parse is dropped silently.
            if (json.optInt("code") == 0) {
                Logger.logDebug("YkSafe", "sendEnvData onResponse res = " + s);
                Log.d("YkSafe", "YKSafe sdk send Success");
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public final void onException(Exception e) {
        Logger.logDebug("sdkcore", " sendEnvData onFailed e = " + e);
    }
}
