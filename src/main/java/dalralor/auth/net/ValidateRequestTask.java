/*
 * Performs the validate POST with HttpURLConnection on whatever thread runs it; Validator uses it
 * on older Android versions. It signs the body with the app key and secret from Config, sends the
 * same headers the OkHttp interceptor adds plus the signature, writes the JSON body as UTF-8, and
 * hands the response text to the parser only on HTTP 200. Any exception is caught and logged only
 * when debugging is on, and once a connection is opened the finally block disconnects it.
 */
package dalralor.auth.net;

import android.util.Log;

import app.device.fingerprint.LogConfig;
import app.device.fingerprint.ResponseParser;

import com.calnelor.fingerprint.utils.FingerInnerUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ValidateRequestTask implements Runnable {
    public final String url;
    public final String body;
    public final ResponseParser parser;

    public ValidateRequestTask(String url, String body, ResponseParser parser) {
        this.url = url;
        this.body = body;
        this.parser = parser;
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        try {
            URL realUrl = new URL(url);
            // 打开和URL之间的连接
            connection= (HttpURLConnection)
                    realUrl.openConnection();
            // 设置请求方式
            connection.setRequestMethod("POST");
            // 设置通用属性
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Connection", "Keep-Alive");
            // The signature is computed over the exact body string, so the bytes written below
            // must come from that same string unchanged.
            String sign = new FingerInnerUtils().p10(Config.appKey, Config.secret, body);
            connection.setRequestProperty("YK-Sign", sign);
            connection.setRequestProperty("platform", "android");
            connection.setRequestProperty("YK-App-Key", Config.appKey);
            connection.setRequestProperty("token", Config.token);
            // Output must be enabled before getOutputStream is called, and doing so makes the
            // connection send a request body.
            connection.setDoOutput(true);

            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            // The body is sent as UTF-8 bytes, matching the declared charset.
            out.write(body.getBytes("UTF-8"));
            out.flush();
            out.close();
            int code = connection.getResponseCode();
            // Other status codes are dropped quietly: the parser is not called and nothing is
            // logged.
            if (code == 200) {
                InputStream inputStream = connection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new
                        InputStreamReader(inputStream));
                // 存放数据
                StringBuilder sbf = new StringBuilder();
                String temp = null;
                try {
                    // readLine strips line terminators, so a multi-line reply such as "{\n}"
                    // reaches the parser as "{}".
                    while ((temp = bufferedReader.readLine()) != null) {
                        sbf.append(temp);
                    }
                } finally {
                    bufferedReader.close();
                    inputStream.close();
                }
                parser.parse(sbf.toString());
            }
        } catch (Exception e) {
            String message = "onFailed e = " + e;
            if (LogConfig.debug) {
                Log.d("authlog", message);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
