package com.obvivex.comlib;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.obvivex.comlib.helper.IHelper;

/**
 * The game activity and the host callbacks (IHelper) that the library's SDK bridges reach through
 * static calls; init runs first, from the activity's onCreate.
 */
public class CommUtils {
    public static Activity sContext;
    private static IHelper sHelper;

    public static void init(Activity activity, IHelper helper) {
        sContext = activity;
        sHelper = helper;
    }

    public static Activity getActivity() {
        return sContext;
    }

    /**
     * The manifest meta-data value under name, as text; null when it is missing.
     */
    public static String getMetaData(String name) {
        try {
            Bundle metaData = sContext.getPackageManager().getApplicationInfo(
                    sContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The CHANNEL meta-data as a number; 0 when it is missing or not a number.
     */
    public static int getAndroidChannelId() {
        try {
            return Integer.parseInt(getMetaData("CHANNEL"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static void onExcuteResult(String result) {
        sHelper.onExcuteResult(result);
    }

    public static void runOnGlThread(Runnable runnable) {
        sHelper.runOnGlThread(runnable);
    }

    public static void showTips(final String tips) {
        sContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(sContext, tips, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
