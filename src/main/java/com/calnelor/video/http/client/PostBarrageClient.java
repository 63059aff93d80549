/*
 * Posts one barrage: the caller's ReqBarrage, with its progress in ms, goes unchanged to
 * postBarrage, and the reply holds only the envelope, since its data type is Void.
 */
package com.calnelor.video.http.client;

import com.calnelor.video.http.BaseClient;
import com.calnelor.video.http.LiveSdkApi;
import com.calnelor.video.model.HttpResult;
import com.calnelor.video.model.req.ReqBarrage;
import io.reactivex.Flowable;
import retrofit2.Retrofit;

/**
 * POST /app/video/dm/post: a barrage shown at the request's progress (ms).
 */
public class PostBarrageClient extends BaseClient<HttpResult<Void>> {
    private final ReqBarrage request;

    public PostBarrageClient(ReqBarrage request) {
        this.request = request;
    }

    @Override
    public Flowable<HttpResult<Void>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(LiveSdkApi.class).postBarrage(request);
    }
}
