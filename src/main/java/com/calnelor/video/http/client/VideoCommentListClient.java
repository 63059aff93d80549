/*
 * Fetches one page of a video's comments: the caller gives the video id and the offset, while the
 * sort order and page size are fixed constants.
 */
package com.calnelor.video.http.client;

import com.calnelor.video.http.BaseClient;
import com.calnelor.video.http.LiveSdkApi;
import com.calnelor.video.model.HttpResult;
import com.calnelor.video.model.ListResult;
import com.calnelor.video.model.VideoCommentModel;
import io.reactivex.Flowable;
import retrofit2.Retrofit;

/**
 * GET /app/video/comment/list: one page of a video's comments, newest first.
 */
public class VideoCommentListClient extends BaseClient<HttpResult<ListResult<VideoCommentModel>>> {
    /**
     * Sort code sent with each request; 1 selects newest first.
     */
    static final int ORDER_BY_NEWEST = 1;
    /**
     * Each page asks for 10 comments.
     */
    static final int PAGE_SIZE = 10;
    private final long videoId;
    private final int offset;

    public VideoCommentListClient(long videoId, int offset) {
        this.videoId = videoId;
        this.offset = offset;
    }

    @Override
    public Flowable<HttpResult<ListResult<VideoCommentModel>>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(LiveSdkApi.class).getVideoCommentList(videoId, ORDER_BY_NEWEST, offset, PAGE_SIZE);
    }
}
