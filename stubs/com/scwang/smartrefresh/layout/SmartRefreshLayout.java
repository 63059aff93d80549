/*
 * Stand-in for SmartRefreshLayout 1.1 (no registry here serves it), called members only. A frame
 * around its content: a pull down while the content is at its top starts a refresh, a pull up
 * while it is at its end starts a load-more, each until its finish call. The header is the child
 * that is a RefreshHeader, else a ClassicsHeader it adds, shown only while refreshing.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private RefreshHeader header;
    private View content;
    private boolean enableRefresh = true, enableLoadMore = true, refreshing, loading;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header == null) {
            header = new ClassicsHeader(getContext());
            addView((View) header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        ((View) header).setVisibility(GONE);
    }

    public RefreshHeader getRefreshHeader() {
        return header;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * The height is ignored and there is no footer at all, while the library's setter sizes its
     * footer.
     */
    public RefreshLayout setFooterHeight(float heightDp) {
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            // The finish time the header returns is ignored and the header hides at once, where
            // the library shows the finish that long and animates the header away.
            header.onFinish(this, true);
            ((View) header).setVisibility(GONE);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && content != null && !refreshing && !loading) {
            float dy = event.getY() - downY;
            // A refresh starts once the pull passes the touch slop, without the library's release
            // past the header height, and the content is never moved with the pull.
            if (dy > touchSlop && enableRefresh && refreshListener != null && !content.canScrollVertically(-1)) {
                refreshing = true;
                ((View) header).setVisibility(VISIBLE);
                header.onMoving(false, 1f, (int) dy, getHeight(), getHeight());
                header.onReleased(this, getHeight(), getHeight());
                refreshListener.onRefresh(this);
            } else if (-dy > touchSlop && enableLoadMore && loadMoreListener != null && !content.canScrollVertically(1)) {
                loading = true;
                loadMoreListener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
