/*
 * Parses the JSON reply. On code 0 it stores token and logId in Config, and when the token is
 * non-empty it saves the token with RingtoneInfo and posts message 2 to the manager's handler.
 */
package app.device.fingerprint;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import dalralor.auth.net.Config;

/**
 * 对指纹接口返回的数据进行JSON解析，
 * 解析得到的token交由RingtoneInfo保存，随后通过Handler
 * 回调给用户。
 */
public final class ResponseParser{

    public final FingerManager manager;

    public ResponseParser(FingerManager manager) {
        this.manager = manager;
    }

    public final void parse(String json) {
        // Any exception, including from malformed JSON, is caught and ignored, so nothing is
        // stored or posted after it.
        try {
            JSONObject res = new JSONObject(json);
            if (LogConfig.debug) {
                Log.d("FingerSdk", "res code = " + res.optInt("code"));
            }
            // optInt yields 0 when "code" is missing, so a reply such as {"token":"x"} takes the
            // success path.
            int code = res.optInt("code");
            if (code == 0) {
                // Both Config fields are overwritten before the emptiness check, so an empty token
                // still replaces the stored one.
                Config.token = res.optString("token");
                Config.logId = res.optString("logId");
                if (!TextUtils.isEmpty(Config.token)) {
                    RingtoneInfo.save(manager.context, Config.token);
                    if (manager.handler != null) {
                        Message message = manager.handler.obtainMessage();
                        message.what = 2;
                        manager.handler.sendMessage(message);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
