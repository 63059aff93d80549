/*
 * A RecyclerView that attaches its own scroll listener, which calls GlideUtils.pauseLoad while the
 * list is being dragged or is settling and GlideUtils.resumeLoad once it goes idle. Both calls use
 * the view's context and are skipped once CommonUtils.isActivityDestroyed reports that context as
 * destroyed.
 */
package com.calnelor.video.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.calnelor.video.utils.CommonUtils;
import com.calnelor.video.utils.GlideUtils;

/**
 * 自定义RecyclerView， 可以优化列表图片加载
 */
public class SJCustomRecyclerView extends RecyclerView {
    public SJCustomRecyclerView(Context context) {
        this(context, null);
    }

    public SJCustomRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SJCustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor chain ends here, so each instance gets exactly one listener.
        OptimizeLoadScrollListener scrollListener = new OptimizeLoadScrollListener();
        this.addOnScrollListener(scrollListener);
    }

    public class OptimizeLoadScrollListener extends OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Makes no load calls for a context whose activity is already reported destroyed.
            if (CommonUtils.isActivityDestroyed(getContext())) {
                return;
            }
            switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                GlideUtils.resumeLoad(getContext());
                break;
            // Dragging and settling fall through to the same pause call; any other state is
            // ignored.
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                GlideUtils.pauseLoad(getContext());
                break;
            }
        }

    }
}
