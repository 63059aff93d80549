/*
 * Sends signed JSON POSTs, choosing OkHttp on API 21 and above and a PostTask thread below it.
 * Both paths sign the body with p11 over the shared appKey and appSecret and report through the
 * same ErrorListener. The constructor and sendJsonPost test the same API level, so the OkHttp
 * client, left null on older devices, is only used where it was built.
 */
package app.net;

import android.os.Build;

import com.calnelor.jiagu.InnerUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import norvera.ErrorListener;

public final class SignedHttpClient {
    public static SignedHttpClient instance;

    public OkHttpClient client;

    public SignedHttpClient() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            client = HttpClientFactory.createClientBuilder().build();
        }
    }

    public final void sendJsonPost(String url, String bodyContent, ErrorListener callback) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                MediaType mediaType = MediaType.parse("application/json");
                RequestBody body = RequestBody.create(mediaType, bodyContent);
                // Only YK-Sign is added here; the platform, app key and token headers that
                // PostTask sets by hand are not added in this method.
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("YK-Sign",
                                new InnerUtils().p11(AppCredentials.appKey, AppCredentials.appSecret, bodyContent))
                        .post(body)
                        .build();
                // enqueue runs the call on OkHttp's dispatcher threads, so the listener is called
                // off the caller's thread.
                Call call = client.newCall(request);
                Callback callback1 = new ResponseCallback(callback);
                call.enqueue(callback1);
            } else {
                // Older devices fall back to HttpURLConnection on a background thread
                new Thread(new PostTask(url, bodyContent, callback)).start();
            }
        } catch (Exception e) {
        }
    }
}
