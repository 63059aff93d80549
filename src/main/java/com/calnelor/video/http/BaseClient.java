/*
 * Template for one network call. A subclass returns a Flowable from the shared Retrofit in
 * getApiFlowable. getNetFlowable wraps it to drop unrequested items, subscribe on the IO
 * scheduler, deliver on the Android main thread and, if bound, stop with an activity's or
 * fragment's lifecycle. Every request passes through TokenInterceptor, which adds the bearer token
 * from DataStorageUtils and device headers, then through the logging interceptor. Callers build an
 * anonymous subclass, optionally call bind, then call getNetFlowable and subscribe, usually with
 * an HttpResultSubscriber.
 */
package com.calnelor.video.http;

import android.util.Log;

import com.calnelor.video.constants.HttpConstants;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import org.reactivestreams.Publisher;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.schedulers.Schedulers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.calnelor.video.utils.DataStorageUtils;
import com.calnelor.video.utils.DeviceUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public abstract class BaseClient<T> {
    /**
     * Built once and shared by every instance; later changes to the online flag or offline URL
     * never reach it.
     */
    private static Retrofit mRetrofit;
    /**
     * Only one of the two bound components is used; bindToLifecycle decides which.
     */
    private RxAppCompatActivity mActivity;
    private RxFragment mFragment;
    int retryCount;

    public BaseClient() {
        // All instances share one Retrofit, built by the first constructor call. The second null
        // check inside the lock stops two concurrent first calls from building two.
        // HttpConstants.isOnline and offlineBaseUrl are read only at that moment.
        if (mRetrofit == null)
            synchronized (BaseClient.class) {
                if (mRetrofit == null) {
                    mRetrofit = new Retrofit.Builder()
                            //数据解析
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .client(getOkHttpClient())
                            .baseUrl(HttpConstants.isOnline ? "https://api.example" : HttpConstants.offlineBaseUrl)
                            .build();
                }
            }
    }

    /**
     * Must be called before getNetFlowable, because the lifecycle transformer reads these fields
     * when the chain is composed, not when it is subscribed.
     */
    public BaseClient<T> bind(RxAppCompatActivity activity) {
        this.mActivity = activity;
        return this;
    }


    public BaseClient<T> bind(RxFragment fragment) {
        this.mFragment = fragment;
        return this;
    }

    private static OkHttpClient getOkHttpClient() {
        // Read, connect and write timeouts are 10 seconds each. TokenInterceptor is added before
        // the logger, so the logger sees the request with the added headers. Logging is at BODY
        // level only when offline.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                //超时时间
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                //失败重新连接
                .retryOnConnectionFailure(true)
                //请求头拦截
                .addInterceptor(new TokenInterceptor())
                //正式环境不输出请求内容，避免token写入日志
                .addInterceptor(new HttpLoggingInterceptor(new HttpLogInterceptor()).setLevel(
                        HttpConstants.isOnline ? HttpLoggingInterceptor.Level.NONE : HttpLoggingInterceptor.Level.BODY));
        // Restricts connections to HTTP/1.1, so HTTP/2 is never negotiated.
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        return builder.build();
    }

    public Flowable<T> getNetFlowable() {
        retryCount = 0;
        // getApiFlowable runs here on the calling thread. subscribeOn moves only the subscription
        // and the network call onto the IO scheduler.
        return getApiFlowable(mRetrofit)
                .onBackpressureDrop()
                .compose(defaultSchedulers())
                .compose(bindToLifecycle());
    }

    private FlowableTransformer<T, T> defaultSchedulers() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                // Because of observeOn, onNext and onError, and so onSuccess and onFailure reached
                // from them, run on the UI thread.
                return upstream.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
            }
        };
    }

    private FlowableTransformer<T, T> bindToLifecycle() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                // If both were bound, the activity wins. With neither bound, the request is not
                // tied to any lifecycle and runs until it ends.
                if (mActivity != null) {
                    return upstream.compose(mActivity.<T>bindToLifecycle());
                } else if (mFragment != null) {
                    return upstream.compose(mFragment.<T>bindToLifecycle());
                }
                return upstream;
            }
        };
    }

    /**
     * Implementations build the API with retrofit.create and return one call's Flowable without
     * subscribing to it.
     */
    public abstract Flowable<T> getApiFlowable(Retrofit retrofit);

    public static class TokenInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            // 不需要token的接口
            boolean isNotToken = (request.url().encodedPath().equals("/app/auth/login") || request.url().encodedPath().equals("/app/sjSms/sendSmsCode"));
            // Matches the encoded path exactly, so only the login and SMS-send endpoints go
            // without Authorization. For example, /app/video/feed gets "Bearer " plus the stored
            // token, which is read again on every request.
            if (!isNotToken) {
                String token = DataStorageUtils.getToken();
                builder.addHeader("Authorization", "Bearer " + token);
            }
            // Headers are added with addHeader, so a same-named header already on the request
            // stays next to these. The method and body are copied unchanged.
            builder.addHeader("Content-Type", "application/json;charset=UTF-8")
                    .addHeader("appVersion", DeviceUtils.getVersionName() + "")
                    .addHeader("equipmentNum", DeviceUtils.getAndroidId())
                    .addHeader("equipmentType", "android")
                    .addHeader("appchannel", "sgssdk")
                    .addHeader("deviceInfo", DeviceUtils.getDeviceInfo())
                    .addHeader("mac", DeviceUtils.getMacAddress())
                    .method(request.method(), request.body());
            request = builder.build();
            return chain.proceed(request);
        }
    }

    public static class HttpLogInterceptor implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            // Every log line goes to the Android info log under the tag rsp==.
            Log.i("rsp==", message);
        }
    }
}
