/*
 * Receives the asynchronous OkHttp result of a validate call: any response body, whatever its
 * status code, is read fully as a string and given to the parser, while a network failure is only
 * logged when LogConfig.debug is set.
 */
package dalralor.auth.net;

import android.util.Log;

import app.device.fingerprint.LogConfig;
import app.device.fingerprint.ResponseParser;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public final class ValidateCallback implements Callback {

    public final ResponseParser parser;

    public ValidateCallback(ResponseParser parser) {
        this.parser = parser;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body into memory and closes it, so the body cannot be read
        // again afterwards.
        String result = response.body().string();
        parser.parse(result);
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        String message = "onFailed e = " + e;
        if (LogConfig.debug) {
            Log.d("authlog", message);
        }
    }
}
