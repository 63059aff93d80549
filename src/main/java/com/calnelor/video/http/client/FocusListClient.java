/*
 * Fetches one page of followed users: the caller chooses only the offset, and the page size is
 * fixed.
 */
package com.calnelor.video.http.client;

import com.calnelor.video.http.BaseClient;
import com.calnelor.video.http.LiveSdkApi;
import com.calnelor.video.model.FocusModel;
import com.calnelor.video.model.HttpResult;
import com.calnelor.video.model.ListResult;
import io.reactivex.Flowable;
import retrofit2.Retrofit;

/**
 * GET /app/video/following/list: one page of the users the logged-in user follows.
 */
public class FocusListClient extends BaseClient<HttpResult<ListResult<FocusModel>>> {
    /**
     * Every request asks for 10 entries, whatever the offset.
     */
    static final int PAGE_SIZE = 10;
    private final int offset;

    public FocusListClient(int offset) {
        this.offset = offset;
    }

    @Override
    public Flowable<HttpResult<ListResult<FocusModel>>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(LiveSdkApi.class).getFocusList(offset, PAGE_SIZE);
    }
}
