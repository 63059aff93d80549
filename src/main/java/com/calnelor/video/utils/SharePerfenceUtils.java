/*
 * Opens the private SharedPreferences file named after the package and keeps one editor.
 * DataStorageUtils reads both fields directly.
 */
package com.calnelor.video.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePerfenceUtils {

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    //构造器 获取SharePerfence
    public SharePerfenceUtils() {
        this.preferences = BaseAppUtils.getContext().getSharedPreferences(BaseAppUtils.getContext().getPackageName(), Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    public final void putString(String key, String value) {
        // commit writes synchronously and returns a success flag, which is ignored here.
        editor.putString(key, value).commit();
    }
}
