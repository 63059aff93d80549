/*
 * Reports a switch between videos by sending the caller's ReqSyncVideoStatus as a JSON body.
 */
package com.calnelor.video.http.client;

import com.calnelor.video.http.BaseClient;
import com.calnelor.video.http.LiveSdkApi;
import com.calnelor.video.model.HttpResult;
import com.calnelor.video.model.req.ReqSyncVideoStatus;
import com.google.gson.Gson;
import io.reactivex.Flowable;
import retrofit2.Retrofit;

/**
 * POST /app/video/status: reports the switch from the previous video to the current one.
 */
public class SyncVideoStatusClient extends BaseClient<HttpResult<Void>> {
    private final ReqSyncVideoStatus request;

    public SyncVideoStatusClient(ReqSyncVideoStatus request) {
        this.request = request;
    }

    @Override
    public Flowable<HttpResult<Void>> getApiFlowable(Retrofit retrofit) {
        // Gson turns the request's fields into a JsonObject; a null request becomes JsonNull, and
        // getAsJsonObject then throws, so request must not be null.
        return retrofit.create(LiveSdkApi.class).syncVideoStatus(new Gson().toJsonTree(request).getAsJsonObject());
    }
}
