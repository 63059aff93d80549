/*
 * Fetches the barrages of one segment of a video; the video id and segment index are passed
 * unchanged to getBarrageList.
 */
package com.calnelor.video.http.client;

import com.calnelor.video.http.BaseClient;
import com.calnelor.video.http.LiveSdkApi;
import com.calnelor.video.model.BarrageModel;
import com.calnelor.video.model.HttpResult;
import io.reactivex.Flowable;
import retrofit2.Retrofit;
import java.util.List;

/**
 * GET /app/video/dm/list: a video's barrages of one 5-minute segment (1-based).
 */
public class GetBarrageListClient extends BaseClient<HttpResult<List<BarrageModel>>> {
    private final long videoId;
    /**
     * One-based: with 5-minute segments, the first five minutes are segment 1, and a position of 7
     * minutes falls in segment 2.
     */
    private final int segmentIndex;

    public GetBarrageListClient(long videoId, int segmentIndex) {
        this.videoId = videoId;
        this.segmentIndex = segmentIndex;
    }

    @Override
    public Flowable<HttpResult<List<BarrageModel>>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(LiveSdkApi.class).getBarrageList(videoId, segmentIndex);
    }
}
