/*
 * Adapts OkHttp's asynchronous callback to an ErrorListener: transport failures go to onException,
 * and any received response, whatever its status code, has its whole body read as a string and
 * passed to onMessage.
 */
package app.net;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import norvera.ErrorListener;

public final class ResponseCallback implements Callback {
    public ResponseCallback(ErrorListener callback) {
        this.callback = callback;
    }

    public final ErrorListener callback;

    @Override
    public final void onFailure(Call call, IOException e) {
        this.callback.onException(e);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String content = response.body().string();
        this.callback.onMessage(content);
    }
}
