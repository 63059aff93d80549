package app.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the platform, app key and device token headers to every request, read from AppCredentials
 * when the request is made.
 */
public final class RequestInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .addHeader("platform", "android")
                .addHeader("YK-App-Key", AppCredentials.appKey)
                .addHeader("token", AppCredentials.userToken)
                .build();
        return chain.proceed(request);
    }
}
