/*
 * Sends a signed validate request to the Host endpoint and passes the reply to a ResponseParser.
 * Above SDK 21 it enqueues an OkHttp call that gets its platform, app-key and token headers from
 * HeaderInterceptor. Otherwise it starts a new thread running ValidateRequestTask, which sets
 * those headers itself. Both paths compute the same signature from Config's app key, secret and
 * the body.
 */
package dalralor.auth.net;

import android.os.Build;

import app.device.fingerprint.ResponseParser;

import com.calnelor.fingerprint.utils.FingerInnerUtils;
import com.calnelor.fingerprint.utils.Host;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class Validator {

    public OkHttpClient client;

    public static Validator instance;


    public Validator() {
        if (Build.VERSION.SDK_INT >= 21) {
            OkHttpClient.Builder builder = HttpClientFactory.createBuilder();
            client = builder.build();
        }
    }

    public final void validate(String body, ResponseParser parser) {
        String url = Host.HOST + "msg/v1/validate";
        try {
            // On SDK 21 exactly, the constructor has already built a client, yet this check sends
            // the request through ValidateRequestTask instead.
            if (Build.VERSION.SDK_INT > 21) {
                RequestBody requestBody = RequestBody.create(MediaType.parse
                        ("application/json"), body);
                String sign = new FingerInnerUtils().p10(Config.appKey, Config.secret, body);
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("YK-Sign", sign)
                        .post(requestBody)
                        .build();

                // enqueue returns at once; the reply arrives later on an OkHttp worker thread
                // through ValidateCallback.
                Call call = client.newCall(request);
                call.enqueue(new ValidateCallback(parser));
            } else {
                ValidateRequestTask task = new ValidateRequestTask(url, body, parser);
                new Thread(task).start();
            }
        } catch (Exception e) {

        }
    }
}
