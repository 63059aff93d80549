/*
 * Likes or unlikes a comment by building its JSON body with VideoLikeClient.body under the key
 * commentId.
 */
package com.calnelor.video.http.client;

import com.calnelor.video.http.BaseClient;
import com.calnelor.video.http.LiveSdkApi;
import com.calnelor.video.model.HttpResult;
import io.reactivex.Flowable;
import retrofit2.Retrofit;

/**
 * POST /app/video/comment/digg: likes (digg true) or unlikes a comment or reply.
 */
public class CommentLikeClient extends BaseClient<HttpResult<Void>> {
    private final long commentId;
    private final boolean digg;

    public CommentLikeClient(long commentId, boolean digg) {
        this.commentId = commentId;
        this.digg = digg;
    }

    @Override
    public Flowable<HttpResult<Void>> getApiFlowable(Retrofit retrofit) {
        // For commentId 42 and digg false the body is {"commentId":42,"digg":false}, the same
        // shape as the video like body with only the key changed.
        return retrofit.create(LiveSdkApi.class).commentLike(VideoLikeClient.body("commentId", commentId, digg));
    }
}
