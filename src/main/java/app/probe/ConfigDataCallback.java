package app.probe;

import android.os.Message;

import com.calnelor.jiagu.YkSafeUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import norvera.ErrorListener;
import norvera.Logger;

/**
 * Handles the config response. Each enabled query_all_packages entry with a positive delay_time
 * schedules message 3 on the host handler.
 */
public final class ConfigDataCallback implements ErrorListener {
    public final SafeSdkCore host;

    public ConfigDataCallback(SafeSdkCore host) {
        this.host = host;
    }

    @Override
    public void onException(Exception e) {
        Logger.logDebug("sdklog", "getConfigData e = " + e.getMessage());
    }

    @Override
    public void onMessage(String res) {
        try {
            Logger.logDebug(YkSafeUtils.TAG, "getHttpConfigData res = " + res);
            JSONObject jsonObject = new JSONObject(res);
            int resCode = jsonObject.optInt("code");

            // A nonzero code or any parse error schedules nothing.
            if (resCode == 0) {

                JSONArray array = jsonObject.optJSONArray("list");

                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        String taskName = object.optString("name");

                        if ("query_all_packages".equals(taskName)) {
                            int delayTime = object.optInt("delay_time");
                            boolean isEnable = object.optBoolean("enabled");
                            // The delay is in milliseconds. A zero or missing delay_time disables
                            // the entry even when enabled is true, and each matching entry posts
                            // its own message.
                            if (isEnable && delayTime > 0) {
                                Message message = host.handler.obtainMessage();
                                message.what = 3;
                                host.handler.sendMessageDelayed(message, delayTime);
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
        }
    }
}
