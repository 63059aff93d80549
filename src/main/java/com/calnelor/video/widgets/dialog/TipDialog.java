/*
 * Shows a tip dialog whose single confirm button closes it through dismissDialog, which also drops
 * the RxBus close subscription. Its width is narrowed to dip2px(295) after the base class sets the
 * default.
 */
package com.calnelor.video.widgets.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calnelor.video.R;
import com.calnelor.video.utils.DimenUtils;

/**
 * 提示弹窗
 */
public class TipDialog extends SJBaseDialog {

    private TextView sureView;

    public TipDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_tips;
    }

    @Override
    public final void initView() {
        sureView = contentView.findViewById(R.id.tv_sure);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    @Override
    public final void showDialog() {
        super.showDialog();
        Window window = alertDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Overrides the base width that super.showDialog has just applied.
            attributes.width = DimenUtils.dip2px(295);
            window.setAttributes(attributes);
        }
    }
}
