/*
 * Sends one JSON POST with HttpURLConnection on whatever thread runs it, signing the body and
 * attaching the shared credentials as headers. run() writes the body, reads a 200 reply line by
 * line and hands the text to the listener's onMessage. Any exception goes to onException, and the
 * finally block disconnects the connection whenever one was opened.
 */
package app.net;

import com.calnelor.jiagu.InnerUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import norvera.ErrorListener;

public final class PostTask implements Runnable {
    public final String url;
    public final String body;
    public final ErrorListener callbackHolder;

    public PostTask(String url, String body, ErrorListener callbackHolder) {
        this.url = url;
        this.body = body;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final void run() {
        String url = this.url;
        String body = this.body;
        ErrorListener callbackHolder = this.callbackHolder;
        HttpURLConnection connection = null;
        try {
            URL parsedUrl = new URL(url);
            connection = (HttpURLConnection) parsedUrl.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8"); // JSON格式
            connection.setRequestProperty("Connection", "Keep-Alive");
            // YK-Sign is p11 over the current appKey, appSecret and the exact body string, so the
            // bytes written below must come from that same body.
            connection.setRequestProperty("YK-Sign",
                    new InnerUtils().p11(AppCredentials.appKey, AppCredentials.appSecret, body));
            connection.setRequestProperty("platform", "android");
            connection.setRequestProperty("YK-App-Key", AppCredentials.appKey);
            connection.setRequestProperty("token", AppCredentials.userToken);
            connection.setDoOutput(true);

            DataOutputStream os = new DataOutputStream(connection.getOutputStream());
            os.write(body.getBytes("UTF-8"));
            os.flush();
            os.close();

            // getResponseCode blocks until the server answers; any code other than 200, other 2xx
            // codes included, returns with neither callback called.
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream isResponse = connection.getInputStream();
                // The reply is decoded with the platform default charset, while the request body
                // was encoded as UTF-8.
                BufferedReader reader = new BufferedReader(new InputStreamReader(isResponse));
                StringBuilder sb = new StringBuilder();
                String line;
                // readLine drops line breaks, so a multi-line reply reaches onMessage joined with
                // no separator; for example "a\nb" becomes "ab".
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
                isResponse.close();

                callbackHolder.onMessage(sb.toString());
            }

        } catch (Exception e) {
            callbackHolder.onException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
