/*
 * Returns an unbuilt OkHttp builder with ten-second read, write and connect timeouts, redirects
 * disabled and the header interceptor attached, so callers can add settings before build().
 */
package dalralor.auth.net;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public abstract class HttpClientFactory {

    public static OkHttpClient.Builder createBuilder() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .followRedirects(false)   //禁制OkHttp的重定向操作
                .followSslRedirects(false);

        clientBuilder.addInterceptor(new HeaderInterceptor());

        return clientBuilder;
    }
}
