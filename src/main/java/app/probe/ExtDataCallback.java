/*
 * Handles the response to the extra env-data upload. A JSON body with code 0 is logged as success,
 * bodies that fail to parse are ignored, and transport failures are logged.
 */
package app.probe;

import android.util.Log;

import norvera.ErrorListener;
import norvera.Logger;

import com.calnelor.jiagu.YkSafeUtils;

import org.json.JSONObject;

public final class ExtDataCallback implements ErrorListener {
    @Override
    public final void onMessage(String s) {
        try {
            JSONObject json = new JSONObject(s);
            // A body without a code field also counts here, because optInt falls back to 0.
            if (json.optInt("code") == 0) {
                Logger.logDebug(YkSafeUtils.TAG, "sendEnvExtData onResponse res = " + s);
                Log.d(YkSafeUtils.TAG, "YKSafe sdk send ext Success");
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public final void onException(Exception e) {
        Logger.logDebug("sdkcore", " sendEnvData onFailed e = " + e);
    }
}
