package com.calnelor.video.tablayout.listener;

/**
 * Called when a tab becomes selected, or is selected again while already being the current one.
 */
public interface OnTabSelectListener
{
    /**
     * 选中
     *
     * @param i 选中的位置
     */
    void onTabSelect(int i);

    /**
     * 重新选
     *
     * @param position 重新选中的位置
     */
    void onTabReselect(int position);
}
