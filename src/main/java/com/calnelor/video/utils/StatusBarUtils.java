/*
 * Adjusts an activity's window so its layout extends under the status bar and the status bar icons
 * draw light, and reports the status bar height. setStatusBarDarkMode picks a route from the SDK
 * level and then the ROM, and hands an integer code to setDarkMode. setDarkMode passes the code to
 * one of three private setters: the platform flag on Android 6.0 and later, or reflective flags on
 * MIUI and Flyme. disableFitsSystemWindows must run after setContentView, since it reads the
 * content view's first child.
 */
package com.calnelor.video.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 适配MIUI、Flyme和android6.0的状态栏字体颜色
 */

public class StatusBarUtils {

    /**
     * Turns off fitsSystemWindows on the layout root set by setContentView, so the root is not
     * padded for the status bar. It runs only on API 19 and later, and does nothing when the
     * content view has no child.
     */
    public static void disableFitsSystemWindows(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content.getChildCount() > 0) {
                ViewGroup rootView = (ViewGroup) content.getChildAt(0);
                if (rootView != null) {
                    rootView.setFitsSystemWindows(false);
                }
            }
        }
    }

    /**
     * Source-retention marker with no members, applied to setDarkMode's type code; the compiler
     * discards it and nothing checks the value.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ViewType {
    }

    /**
     * 清除状态栏深色字体图标，使其显示为浅色
     *
     * @param activity     需要设置的activity
     * @return 已适配的系统返回true
     */
    public static boolean setStatusBarDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        // The SDK check comes before the ROM checks, so a MIUI or Flyme device on API 23+ uses the
        // platform flag; the ROM-specific routes apply only on API 19 to 22.
        if (Build.VERSION.SDK_INT >= 23) {
            setDarkMode(activity, 0);
        } else if (OSUtils.isMiui()) {
            setDarkMode(activity, 1);
        } else if (OSUtils.isFlyme()) {
            setDarkMode(activity, 2);
        } else {
            return false;
        }
        // The boolean from setDarkMode is not read, so true means a route was chosen, not that the
        // flag change succeeded.
        return true;
    }

    /**
     * 按系统类型设置状态栏字体图标颜色
     *
     * @param activity     需要设置的activity
     * @param type          0: android6.0以上和其它, 1: MIUI, 2: 魅族
     */
    private static boolean setDarkMode(Activity activity, @ViewType int type) {
        // Codes 1 and 2 pick the MIUI and Meizu setters; 0 and any other value fall through to the
        // platform setter.
        switch (type) {
            case 1: // MIUI
                return setMiuiStatusBarDarkMode(activity);
            case 2: // 魅族
                return setMeizuStatusBarDarkMode(activity);
            default:
                return setNativeLightStatusBar(activity);
        }
    }

    /**
     * 清除魅族状态栏深色图标标志
     * @param activity 需要设置的窗口
     * @return  成功执行返回true
     * */
    private static boolean setMeizuStatusBarDarkMode(Activity activity) {

            try {
                Window window = activity.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields are looked up on the framework LayoutParams class; on a build
                // without them getDeclaredField throws and the method returns false.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag constant is static, so it is read with a null receiver, while
                // meizuFlags is read from this window's params.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Clears only the dark-icon bit and keeps the others, e.g. value 0b1010 with bit
                // 0b0010 becomes 0b1000.
                value&=~bit;
                meizuFlags.setInt(lp, value);
                // The edited params take effect only once they are set back on the window.
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
    }

    /**
     * 清除小米手机状态栏深色字体图标标志
     * @param activity 需要设置的窗口
     * @return 成功执行返回true
     * */
    private static boolean setMiuiStatusBarDarkMode(Activity activity) {
        boolean result = false;
        try {
            Class<? extends Window> clazz = activity.getWindow().getClass();
            @SuppressLint("PrivateApi")
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            // getDeclaredMethod searches only the window's runtime class itself, not its
            // superclasses, so the method must be declared there.
            Method setExtraFlags = clazz.getDeclaredMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.setAccessible(true);
            // Invoked with 0 and the flag read above, the call the header comment describes as
            // clearing the dark-font flag.
            setExtraFlags.invoke(activity.getWindow(), 0, darkModeFlag);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * android6.0+清除状态栏浅色模式标志，使状态栏字体图标为浅色
     * @param activity Activity
     */

    private static boolean setNativeLightStatusBar(Activity activity) {

        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {
                // Clearing SYSTEM_UI_FLAG_LIGHT_STATUS_BAR makes the platform draw light status
                // bar icons.
                int vis = decorView.getSystemUiVisibility();
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                // Writes back only when the bit was set, yet returns true either way on API 23+.
                if(decorView.getSystemUiVisibility() != vis){
                    decorView.setSystemUiVisibility(vis);
                }
                return true;
            }
        }
        // Below API 23, or without a decor view, nothing is changed.
        return false;
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // 获得状态栏高度
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the framework has no such dimen, and then the reported
        // height is 0; otherwise the size is in pixels.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

}
