/* Stand-in for SmartRefreshLayout 1.1 (no registry here serves it): called members only, see SmartRefreshLayout. */
package com.scwang.smartrefresh.layout.api;

/** A header the layout moves with the pull, releases into refreshing and finishes. */
public interface RefreshHeader {
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Returns how long the finish shows, in ms. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
