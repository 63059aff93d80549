/*
 * Base for dialogs built from a layout resource and wrapped in an AlertDialog. The constructor
 * inflates getLayoutId() and calls initView() before creating the AlertDialog. Because of that
 * order, subclass overrides run before the subclass's own constructor body and field initializers.
 * showDialog subscribes to CloseDialogEvent on RxBus so that a posted event closes the shown
 * dialog, and the dismiss listener unregisters that subscription however the dialog closes.
 */
package com.calnelor.video.widgets.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calnelor.video.R;
import io.reactivex.functions.Consumer;
import com.calnelor.video.model.event.CloseDialogEvent;
import com.calnelor.video.utils.DimenUtils;
import com.calnelor.video.utils.RxBus;
import com.calnelor.video.utils.ScreenUtils;

/**
 * 自定类型dialog基类
 */
public abstract class SJBaseDialog {

    protected Context context;

    protected View contentView;

    protected AlertDialog alertDialog;

    protected Consumer<CloseDialogEvent> closeConsumer;

    public SJBaseDialog(Context context) {
        this.context = context;
        // contentView must exist before initView runs, because initView looks up its child views
        // in it.
        contentView = LayoutInflater.from(this.context).inflate(getLayoutId(), null, false);
        initView();
        alertDialog = new AlertDialog.Builder(this.context, R.style.SJAlertDialogStyle)
                .setView(contentView)
                .create();
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs however the dialog closes, so the RxBus registration is dropped along with
                // the dialog.
                RxBus.getDefault().unregister(SJBaseDialog.this);
                closeConsumer = null;
            }
        });
    }

    /**
     * 获取布局资源id
     */
    public abstract int getLayoutId();

    public abstract void initView();

    public void showDialog() {
        closeConsumer = new Consumer<CloseDialogEvent>() {
            @Override
            public void accept(CloseDialogEvent closeDialogEvent) throws Exception {
                alertDialog.dismiss();
            }
        };
        // Drops any earlier registration before adding the new consumer, so repeated showDialog
        // calls do not stack subscriptions.
        RxBus.getDefault().unregister(this);
        RxBus.getDefault().register(this, CloseDialogEvent.class, closeConsumer);
        if (alertDialog != null) {
            if (!alertDialog.isShowing())
                alertDialog.show();
        }

        Window window = alertDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The default width is the screen width less dip2px(80); subclasses may set another
            // width after calling this method.
            attributes.width = ScreenUtils.getScreenWidth() - DimenUtils.dip2px(80);
            window.setAttributes(attributes);
        }
    }

    public final void dismissDialog() {
        RxBus.getDefault().unregister(this);
        if (closeConsumer != null)
            closeConsumer = null;
        if (alertDialog != null) {
            if (alertDialog.isShowing())
                alertDialog.dismiss();
        }
    }
}
