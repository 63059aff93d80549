/*
 * Base activity that styles the status bar when it is created and keeps ActivityQueueManager's
 * shared list in step with its lifecycle, adding itself in onCreate and removing itself in
 * onDestroy. onCreate reads transparentStatusBar, so a subclass changes it in a field initializer
 * or before calling super.onCreate. setStatusBarColor then picks a path by API level: on 23 and up
 * it colours the window's bar directly, on 19 to 22 it makes the bar translucent and paints a tint
 * behind it, and below 19 only the vendor step applies. On 23 and up it ends by choosing light or
 * dark status icons from the colour.
 */
package com.calnelor.video.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.calnelor.video.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.calnelor.video.utils.CommonUtils;
import com.calnelor.video.utils.SystemBarTintManager;

import java.lang.reflect.Method;
import java.util.LinkedList;

/**
 * Desc  通用Activity , 管理ActivityQueue
 */

public abstract class BaseActivity extends RxAppCompatActivity {
    public boolean transparentStatusBar = true;//true 透明状态栏, false 则设置状态栏不透明

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // 状态栏处理
        if (!transparentStatusBar) {
            setStatusBarColor(R.color.lib_system_bar_color);
        } else {
            setStatusBarColor(R.color.transparent);
        }

        ActivityQueueManager manager = ActivityQueueManager.getInstance();
        LinkedList<RxAppCompatActivity> queue = manager.activityStack;

        // Both branches insert at the head, since LinkedList.push is addFirst, so index 0 is
        // always the newest activity.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
            queue.push(this);
        else
            queue.addFirst(this);

        for (RxAppCompatActivity iteratorActivity : queue) {

        }
    }

    /**
     * 设置状态栏颜色
     */
    private void setStatusBarColor(int color) {
        // On API 23 and up the translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // is set; the window needs that flag before setStatusBarColor has any visible effect.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
//          清除状态栏的透明效果
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(color));
            // On these API levels the block at the end of the method sets the visibility flags
            // again from the colour, replacing this value.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体颜色为深色

        } else if (android.os.Build.VERSION.SDK_INT >= 19) {
            // On API 19 to 22 the bar is made translucent and SystemBarTintManager paints the
            // colour behind it; the navigation bar tint is always white.
            setTranslucentFlag();
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.enableStatusBarTint();
            tintManager.setStatusBarTintResource(color);
            tintManager.setNavigationBarTintResource(R.color.white);
        }

        //判断小米手机 , 并设置状态栏字体颜色
        if (CommonUtils.isXiaomi()) {
            // The returned flag is ignored. If the reflective lookup fails, nothing changes.
            setMiuiDarkStatusBar(getWindow());
        }
        //根据状态栏颜色设置状态栏字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A transparent bar gets light icons, because LIGHT_STATUS_BAR is left out; any other
            // colour gets dark icons. LAYOUT_FULLSCREEN lets content draw under the bar in both
            // cases.
            if (color == R.color.transparent) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//设置状态栏字体颜色为白色
            } else {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体颜色为深色
            }
        }
    }

    /**
     * 如果miui系统,通过反射设置状态栏字体模式
     */
    private static boolean setMiuiDarkStatusBar(Window paramWindow) {
        // Looks up a window LayoutParams class and a flag constant by name, then calls
        // setExtraFlags on the window. A missing class, field or method ends in the catch, and the
        // method returns false.
        boolean enableSuccess = false;
        if (paramWindow != null) {
            Class clazz = paramWindow.getClass();

            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);

                Method method = clazz.getMethod("setExtraFlags", int.class, int.class);
                method.invoke(paramWindow, 0, field);
                enableSuccess = true;

            } catch (Exception e) {

            }
        }
        return enableSuccess;
    }


    private void setTranslucentFlag() {

        Window window = this.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;//透明状态栏
        // ORs the translucent flag into the existing flags, then writes the attributes back,
        // because editing the copy alone does not update the window.
        winParams.flags |= bits;
        window.setAttributes(winParams);
    }

    @Override
    public void onDestroy() {

        //隐藏键盘
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
            // Hides the soft keyboard of the focused view before teardown. This is skipped when
            // the input mode is already STATE_HIDDEN or no view has focus.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        ActivityQueueManager manager = ActivityQueueManager.getInstance();
        LinkedList<RxAppCompatActivity> queue = manager.activityStack;
        // Removing the entry here keeps getTopActivity from returning a destroyed activity.
        if (queue.contains(this)) queue.remove(this);

        for (RxAppCompatActivity activity : queue) {
        }

        // super.onDestroy runs last, so the window and the focused view are still available to the
        // steps above.
        super.onDestroy();
    }


}
