package com.calnelor.video.tablayout.listener;

/**
 * Supplies a tab's title and the int icon values used for its selected and unselected states.
 */
public interface CustomTabEntity {
    /**
     * 返回标题
     *
     * @return 标题
     */
    String getTabTitle();
    /**
     * 返回选中的图片
     *
     * @return 被选中的图片
     */
    int getTabSelectedIcon();
    /**
     * 未选中的图片
     */
    int getTabUnselectedIcon();
}
