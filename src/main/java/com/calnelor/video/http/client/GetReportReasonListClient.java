/*
 * Loads the report reasons for one report type: the type string is passed unchanged to
 * getReportReasonList, and that call's Flowable is returned.
 */
package com.calnelor.video.http.client;

import com.calnelor.video.http.BaseClient;
import com.calnelor.video.http.LiveSdkApi;
import com.calnelor.video.model.HttpResult;
import com.calnelor.video.model.ReportReasonModel;
import io.reactivex.Flowable;
import retrofit2.Retrofit;
import java.util.List;

/**
 * GET /app/feedback/reasons: the report reasons for a type (video or comment).
 */
public class GetReportReasonListClient extends BaseClient<HttpResult<List<ReportReasonModel>>> {
    /**
     * Chooses which reason list comes back, such as the reasons for a video or those for a
     * comment.
     */
    private final String type;

    public GetReportReasonListClient(String type) {
        this.type = type;
    }

    @Override
    public Flowable<HttpResult<List<ReportReasonModel>>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(LiveSdkApi.class).getReportReasonList(type);
    }
}
