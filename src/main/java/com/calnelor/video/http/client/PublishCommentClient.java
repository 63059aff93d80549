package com.calnelor.video.http.client;

import com.calnelor.video.http.BaseClient;
import com.calnelor.video.http.LiveSdkApi;
import com.calnelor.video.model.HttpResult;
import com.calnelor.video.model.VideoReplyModel;
import com.calnelor.video.model.req.ReqCommentModel;
import com.google.gson.Gson;
import io.reactivex.Flowable;
import retrofit2.Retrofit;

/**
 * POST /app/video/comment/publish: a comment on the video, or a reply when replyId is set; answers the new entry.
 */
public class PublishCommentClient extends BaseClient<HttpResult<VideoReplyModel>> {
    private final ReqCommentModel request;

    public PublishCommentClient(ReqCommentModel request) {
        this.request = request;
    }

    @Override
    public Flowable<HttpResult<VideoReplyModel>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(LiveSdkApi.class).publishComment(new Gson().toJsonTree(request).getAsJsonObject());
    }
}
