/*
 * Reads screen size and converts dp to px from the display metrics of the context held by
 * BaseAppUtils, which must already be initialised.
 */
package com.calnelor.video.utils;

/**
 * 屏幕相关工具类
 */

public class ScreenUtils {

    /**
     * 获取屏幕宽像素值
     */
    public static int getScreenWidth() {
        return BaseAppUtils.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高像素值
     */
    public static int getScreenHeight() {
        return BaseAppUtils.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * dp 转像素
     */
    public static int dp2px(float dpValue) {
        final float scale = BaseAppUtils.getContext().getResources().getDisplayMetrics().density;
        // The +0.5f rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
