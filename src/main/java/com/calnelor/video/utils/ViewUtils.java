/*
 * Finds which touchable view under a root contains a given point, by comparing the point with each
 * view's window position and measured size.
 */
package com.calnelor.video.utils;

import android.view.View;

import java.util.List;

/**
 * 与View相关的处理
 */
public class ViewUtils {

    /**
     * 复用的view窗口坐标数组
     */
    private static final int[] location = new int[2];

    /**
     * 获取touch的坐标下的view
     */
    public static View findTouchedView(View view, int rawX, int rawY) {
        // The first touchable view that contains the point wins, in list order; null means none
        // did.
        List<View> touchables = view.getTouchables();
        for (View temp : touchables) {
            if (isTouchView(temp, rawX, rawY)) {
                return temp;
            }
        }
        return null;
    }

    /**
     * 判断touch的坐标是否在view上
     * @param view  目标view
     * @param rawX  生效坐标X
     * @param rawY  生效坐标Y
     */
    private static boolean isTouchView(View view, int rawX, int rawY) {
        if (view == null) {
            return false;
        }
        view.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        int width = x + view.getMeasuredWidth();
        int height = y + view.getMeasuredHeight();
        // Edges count as inside: a view at x=10 with width 20 accepts rawX 10 through 30.
        return rawX >= x && rawX <= width && rawY >= y && rawY <= height;
    }
}
