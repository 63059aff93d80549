/*
 * Shows short toasts, plain or centered, through the context from BaseAppUtils, and silently drops
 * any message that is exactly "Canceled".
 */
package com.calnelor.video.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast显示工具
 */
public class ToastUtils {
    public ToastUtils() {
        // Throwing here means the class can only be used through its static methods.
        throw new UnsupportedOperationException("cannot be instantiated");
    }


    /**
     * 不居中的toast显示
     */
    public static void showToast(CharSequence message) {
        // Only the exact text "Canceled" is dropped; null or empty messages pass this check and
        // are still handed to Toast.
        if (!TextUtils.isEmpty(message) && message.toString().equals("Canceled")) {return ;} //内容为"Canceled"时不弹出Toast
        Toast.makeText(BaseAppUtils.getContext(), message, Toast.LENGTH_SHORT).show();
    }

//    ==============================居中的toast显示===================================

    /**
     * 居中的toast显示
     */
    public static void showToastCentered(CharSequence message) {
        if (!TextUtils.isEmpty(message) && message.toString().equals("Canceled")) { return;}//内容为"Canceled"时不弹出Toast
        Toast toast = Toast.makeText(BaseAppUtils.getContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
