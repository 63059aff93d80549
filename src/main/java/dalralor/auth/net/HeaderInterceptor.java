/*
 * Adds platform, app-key and token headers to each OkHttp request that passes through, reading
 * Config's current values every time rather than once at client creation.
 */
package dalralor.auth.net;

import android.util.Log;

import app.device.fingerprint.LogConfig;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * description 自定义的拦截器
 */
public final class HeaderInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        // request原始的request
        Request request = chain.request();

        if (LogConfig.debug) {
            Log.d("authlog", "token  = <hidden>");
        }

        // addHeader appends rather than replaces, so a request that already carries one of these
        // names ends up with two values.
        request = request.newBuilder()
                .addHeader("platform", "android")
                .addHeader("YK-App-Key", Config.appKey)
                .addHeader("token", Config.token)
                .build();

        return chain.proceed(request);
    }
}
