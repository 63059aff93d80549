/*
 * Shows a report dialog that lists reasons fetched from the server and submits the chosen one.
 * initView runs from the SJBaseDialog constructor, binding the views and an adapter over a single
 * list that later fetches refill in place. Callers then pass a ReqReportModel to setReportModel,
 * which sets the title and loads the reasons for the model's type. The confirm button copies the
 * selected reason's id into that model and sends it, closing the dialog on success.
 */
package com.calnelor.video.widgets.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calnelor.video.R;
import com.calnelor.video.adapter.ReportAdapter;
import com.calnelor.video.callback.OnItemClickCallback;
import com.calnelor.video.http.HttpResultSubscriber;
import com.calnelor.video.http.client.CommitReportClient;
import com.calnelor.video.http.client.GetReportReasonListClient;
import com.calnelor.video.model.ReportReasonModel;
import com.calnelor.video.model.req.ReqReportModel;
import com.calnelor.video.utils.AntiShakeClickUtils;
import com.calnelor.video.utils.DimenUtils;
import com.calnelor.video.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报弹窗
 */
public class ReportDialog extends SJBaseDialog {

    private RecyclerView recyclerView;

    private TextView titleView;

    private TextView sureView;


    private ReportAdapter adapter;

    /**
     * Shared with the adapter by reference, so it is only cleared and refilled, never replaced.
     */
    private List<ReportReasonModel> reasons;

    /**
     * Stays null until setReportModel receives a non-null model, and the confirm button does
     * nothing until then.
     */
    private ReqReportModel reportModel;

    public ReportDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_report;
    }

    @Override
    public final void initView() {
        titleView = contentView.findViewById(R.id.tv_title);
        recyclerView = contentView.findViewById(R.id.rv_report);
        sureView = contentView.findViewById(R.id.tv_sure);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        reasons = new ArrayList<>();
        adapter = new ReportAdapter(context, reasons);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickCallback(new OnItemClickCallback() {
            @Override
            public void click(Object data, int position) {
                // The selection is stored on the adapter, and notifyDataSetChanged redraws every
                // row against the new selection.
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
            }
        });
        AntiShakeClickUtils.setAntiShakeClickListener(sureView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reportModel == null)
                    return;
                if (reasons == null || reasons.isEmpty())
                    return;
                // The selection must index into the current list; any position outside 0 to size
                // minus 1 sends nothing.
                if (adapter.selectedPosition < 0 || adapter.selectedPosition >= reasons.size())
                    return;
                reportModel.reasonId = reasons.get(adapter.selectedPosition).reasonId;
                CommitReportClient reportClient = new CommitReportClient(reportModel);
                reportClient.getNetFlowable().subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccess(Object resp, long time) {
                        ToastUtils.showToast("反馈成功");
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable throwable) {
                        // A failed report shows the error message and leaves the dialog open.
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
            }
        });
    }

    /**
     * 初始化数据
     */
    public final void setReportModel(ReqReportModel model) {
        // Relies on titleView and the adapter, which initView has already created during
        // construction.
        if (model == null)
            return;
        reportModel = model;
        // Only the type "video" gives the video title; any other type, including null, gives the
        // comment title.
        titleView.setText("video".equals(model.type) ? "视频举报" : "评论举报");

        GetReportReasonListClient reasonListClient = new GetReportReasonListClient(model.type);
        reasonListClient.getNetFlowable().subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccess(Object resp, long time) {
                // The response is cast unchecked to a list of reasons; a null list keeps the
                // current entries.
                List<ReportReasonModel> tempReason = (List<ReportReasonModel>) resp;
                if (tempReason != null) {
                    reasons.clear();
                    reasons.addAll(tempReason);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable throwable) {
                ToastUtils.showToast(throwable.getMessage());
            }
        });
    }

    @Override
    public final void showDialog() {
        super.showDialog();
        Window window = alertDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Replaces the width that the base showDialog set with a fixed dip2px(295).
            attributes.width = DimenUtils.dip2px(295);
            window.setAttributes(attributes);
        }
    }
}
