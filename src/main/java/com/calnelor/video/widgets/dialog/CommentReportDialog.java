/*
 * Small dialog built on SJBaseDialog with a single report button. initView finds the button in
 * contentView and forwards its clicks to callback; in CommentDialog, that callback opens a
 * ReportDialog.
 */
package com.calnelor.video.widgets.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnelor.video.R;
import com.calnelor.video.utils.AntiShakeClickUtils;

class CommentReportDialog extends SJBaseDialog {

    private TextView reportButton;

    /**
     * Set by the owner before the dialog is shown; clicks do nothing while it is null.
     */
    OnDialogCallback callback;

    public CommentReportDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_comment_report;
    }

    @Override
    public final void initView() {
        reportButton = contentView.findViewById(R.id.tv_report);
        AntiShakeClickUtils.setAntiShakeClickListener(reportButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.showReportDialog();
                }
            }
        });


    }

    public interface OnDialogCallback {
        void showReportDialog();
    }
}
