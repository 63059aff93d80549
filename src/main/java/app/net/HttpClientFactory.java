/*
 * Builds the shared OkHttp configuration: ten-second read, write and connect timeouts, redirects
 * of either kind left unfollowed, and RequestInterceptor added as an application interceptor.
 */
package app.net;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public abstract class HttpClientFactory {
    public static OkHttpClient.Builder createClientBuilder() {
        int timeout = 10;
        return new OkHttpClient.Builder()
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .followRedirects(false)
                .followSslRedirects(false)
                .addInterceptor(new RequestInterceptor());
    }
}
