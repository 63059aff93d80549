/*
 * Requests one page of the videos a user posted, the works counterpart of CollectVideoListClient:
 * the same user id, offset and limit are passed unchanged, here to getPostVideoList.
 */
package com.calnelor.video.http.client;

import com.calnelor.video.http.BaseClient;
import com.calnelor.video.http.LiveSdkApi;
import com.calnelor.video.model.HttpResult;
import com.calnelor.video.model.ListResult;
import com.calnelor.video.model.VideoIndexListModel;
import io.reactivex.Flowable;
import retrofit2.Retrofit;

/**
 * GET /app/video/post: one page of the videos a user posted.
 */
public class PostVideoListClient extends BaseClient<HttpResult<ListResult<VideoIndexListModel>>> {
    private final long viewUserId;
    private final int offset;
    /**
     * Page size chosen by the caller for each request.
     */
    private final int limit;

    public PostVideoListClient(long viewUserId, int offset, int limit) {
        this.viewUserId = viewUserId;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public Flowable<HttpResult<ListResult<VideoIndexListModel>>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(LiveSdkApi.class).getPostVideoList(viewUserId, offset, limit);
    }
}
