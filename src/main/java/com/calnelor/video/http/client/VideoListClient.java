package com.calnelor.video.http.client;

import com.calnelor.video.http.BaseClient;
import com.calnelor.video.http.LiveSdkApi;
import com.calnelor.video.model.HttpResult;
import com.calnelor.video.model.VideoTotalModel;
import io.reactivex.Flowable;
import retrofit2.Retrofit;

/**
 * GET /app/video/feed: the next videos of the feed; a non-empty videoId puts that video first.
 */
public class VideoListClient extends BaseClient<HttpResult<VideoTotalModel>> {
    private final String videoId;

    public VideoListClient(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public Flowable<HttpResult<VideoTotalModel>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(LiveSdkApi.class).getVideoList(videoId);
    }
}
