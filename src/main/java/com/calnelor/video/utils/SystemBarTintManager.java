/*
 * Adds two hidden views to the window's decor view: one at the top, as tall as the status bar, and
 * one at the bottom, as tall as the navigation bar. Callers set their background colors and show
 * the top view through enableStatusBarTint. Nothing here makes the bottom view visible.
 */
package com.calnelor.video.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 状态栏、导航栏着色（API 19-22 的透明状态栏下）：在窗口顶部和底部各铺一个着色的 View
 */
public class SystemBarTintManager {

    private final View statusBarView;
    private final View navigationBarView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarView = addBar(decorView, StatusBarUtils.getStatusBarHeight(activity), Gravity.TOP);
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // When the system has no navigation_bar_height dimen, the id is 0 and the bottom view gets
        // height 0.
        navigationBarView = addBar(decorView, id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0, Gravity.BOTTOM);
    }

    private static View addBar(ViewGroup decorView, int height, int gravity) {
        View bar = new View(decorView.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = gravity;
        bar.setVisibility(View.GONE);
        decorView.addView(bar, params);
        return bar;
    }

    public void enableStatusBarTint() {
        statusBarView.setVisibility(View.VISIBLE);
    }

    public void setStatusBarTintResource(int colorRes) {
        statusBarView.setBackgroundResource(colorRes);
    }

    public void setNavigationBarTintResource(int colorRes) {
        navigationBarView.setBackgroundResource(colorRes);
    }
}
