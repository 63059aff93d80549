/* Stand-in for SmartRefreshLayout 1.1 (no registry here serves it): called members only, see SmartRefreshLayout. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import java.text.DateFormat;
import java.util.Date;

/** A text header: the state, and the last update in the time format given. */
public class ClassicsHeader extends InternalAbstract {
    private final TextView text;
    private Date lastUpdate = new Date();
    private DateFormat format = DateFormat.getDateTimeInstance();

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        show("下拉可以刷新");
    }

    public ClassicsHeader setLastUpdateTime(Date time) {
        lastUpdate = time;
        return this;
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        this.format = format;
        return this;
    }

    /**
     * The style is ignored here, while the library's header uses it for how it moves with the
     * pull.
     */
    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        show("正在刷新...");
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        lastUpdate = new Date();
        show(success ? "刷新完成" : "刷新失败");
        // Returning 0 asks for no finish time, while the library's header returns its finish
        // duration.
        return 0;
    }

    private void show(String state) {
        text.setText(state + "\n" + format.format(lastUpdate));
    }
}
