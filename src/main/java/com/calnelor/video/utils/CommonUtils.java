/*
 * Two static checks: whether a Context is an activity that is finishing or destroyed, and whether
 * the device maker is Xiaomi.
 */
package com.calnelor.video.utils;

import android.content.Context;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;

public class CommonUtils {
    /**
     * Activity 是否销毁
     */
    public static boolean isActivityDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        // Contexts that are not an AppCompatActivity, such as an Application, always count as
        // alive.
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            if (activity.isFinishing()) {
                return true;
            }
            // isDestroyed exists only from API 17, so on older devices the result depends on
            // isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断某手机是否是小米手机
     */
    public static boolean isXiaomi() {
        String manufacturer = Build.MANUFACTURER;
        // The match ignores case, so "Xiaomi" and "XIAOMI" both return true.
        if ("xiaomi".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }
}
