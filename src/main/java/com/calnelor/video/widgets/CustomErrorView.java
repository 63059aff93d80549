/*
 * A vertical, horizontally centered error panel: the constructor inflates layout_error_view
 * straight into this LinearLayout, looks up its three text views, and sends taps on the refresh
 * text to whatever onErrorViewCallback is registered when the tap happens.
 */
package com.calnelor.video.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnelor.video.R;
import com.calnelor.video.utils.AntiShakeClickUtils;

public class CustomErrorView extends LinearLayout {
    private TextView netErrorText;
    private TextView hintText;
    private TextView refreshText;
    private onErrorViewCallback callback;


    public CustomErrorView(Context context) {
        this(context, null);
    }

    public CustomErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the layout's views become children of this view, and the
        // returned view is this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_error_view, this, true);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        netErrorText = view.findViewById(R.id.tv_net_error);
        hintText = view.findViewById(R.id.tv_hint);
        refreshText = view.findViewById(R.id.tv_refresh);
        AntiShakeClickUtils.setAntiShakeClickListener(refreshText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at tap time, so it can be set after construction; with none
                // set, the tap does nothing.
                if (callback != null) {
                    callback.onRefresh();
                }
            }
        });
    }


    /**
     * Passing null turns off refresh handling.
     */
    public void setonErrorViewCallback(onErrorViewCallback callback) {
        this.callback = callback;
    }

    public interface onErrorViewCallback {

        void onRefresh();
    }
}
