/*
 * Fetches one page of the replies to a comment: the video id and comment id are both sent, with an
 * offset the caller chooses and a fixed page size.
 */
package com.calnelor.video.http.client;

import com.calnelor.video.http.BaseClient;
import com.calnelor.video.http.LiveSdkApi;
import com.calnelor.video.model.HttpResult;
import com.calnelor.video.model.ListResult;
import com.calnelor.video.model.VideoReplyModel;
import io.reactivex.Flowable;
import retrofit2.Retrofit;

/**
 * GET /app/video/comment/list/reply: one page of the replies to a comment.
 */
public class VideoReplyListClient extends BaseClient<HttpResult<ListResult<VideoReplyModel>>> {
    /**
     * Each page asks for 10 replies.
     */
    static final int PAGE_SIZE = 10;
    private final long videoId;
    private final long commentId;
    private final int offset;

    public VideoReplyListClient(long videoId, long commentId, int offset) {
        this.videoId = videoId;
        this.commentId = commentId;
        this.offset = offset;
    }

    @Override
    public Flowable<HttpResult<ListResult<VideoReplyModel>>> getApiFlowable(Retrofit retrofit) {
        // videoId and commentId are both long, so swapping them here would still compile but would
        // ask for the wrong replies.
        return retrofit.create(LiveSdkApi.class).getVideoReplyList(videoId, commentId, offset, PAGE_SIZE);
    }
}
