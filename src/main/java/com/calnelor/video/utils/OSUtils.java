/*
 * Checks which vendor system the device runs. Flyme is detected from the display build string,
 * ignoring case.
 */
package com.calnelor.video.utils;

import android.os.Build;

/**
 * 系统类型判断（MIUI、Flyme）
 */
public class OSUtils {

    public static boolean isMiui() {
        return CommonUtils.isXiaomi();
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }
}
