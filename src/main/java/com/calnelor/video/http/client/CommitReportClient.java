/*
 * Files one report: the ReqReportModel given to the constructor goes unchanged to commitReport,
 * and the returned Flowable carries only the envelope, since its data type is Void.
 */
package com.calnelor.video.http.client;

import com.calnelor.video.http.BaseClient;
import com.calnelor.video.http.LiveSdkApi;
import com.calnelor.video.model.HttpResult;
import com.calnelor.video.model.req.ReqReportModel;
import io.reactivex.Flowable;
import retrofit2.Retrofit;

/**
 * POST /app/feedback/report: files a report.
 */
public class CommitReportClient extends BaseClient<HttpResult<Void>> {
    private final ReqReportModel request;

    public CommitReportClient(ReqReportModel request) {
        this.request = request;
    }

    @Override
    public Flowable<HttpResult<Void>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(LiveSdkApi.class).commitReport(request);
    }
}
