/*
 * Likes or unlikes a video with a two-field JSON body built by body, which CommentLikeClient also
 * uses.
 */
package com.calnelor.video.http.client;

import com.calnelor.video.http.BaseClient;
import com.calnelor.video.http.LiveSdkApi;
import com.calnelor.video.model.HttpResult;
import com.google.gson.JsonObject;
import io.reactivex.Flowable;
import retrofit2.Retrofit;

/**
 * POST /app/video/digg: likes (digg true) or unlikes a video.
 */
public class VideoLikeClient extends BaseClient<HttpResult<Void>> {
    private final long videoId;
    private final boolean digg;

    public VideoLikeClient(long videoId, boolean digg) {
        this.videoId = videoId;
        this.digg = digg;
    }

    @Override
    public Flowable<HttpResult<Void>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(LiveSdkApi.class).videoLike(body("videoId", videoId, digg));
    }

    /**
     * Builds {idKey: id, "digg": digg}; for example, body("videoId", 9, true) gives
     * {"videoId":9,"digg":true}. It is package-private, so clients in this package share it.
     */
    static JsonObject body(String idKey, long id, boolean digg) {
        JsonObject param = new JsonObject();
        param.addProperty(idKey, id);
        param.addProperty("digg", digg);
        return param;
    }
}
