/*
 * Stores the login token, the user id and the user info as JSON in shared preferences, with
 * synchronous commits. The prefs instance is built when the class loads, so BaseAppUtils.init must
 * run first.
 */
package com.calnelor.video.utils;

import com.google.gson.Gson;
import com.calnelor.video.model.UserInfoEntity;

public class DataStorageUtils {

    private static SharePerfenceUtils prefs = new SharePerfenceUtils();

    public static void saveToken(String token) {
        prefs.putString("video_user_token", token);
    }

    public static String getToken() {
        // Returns an empty string when no token is stored.
        return prefs.preferences.getString("video_user_token", "");
    }

    public static void saveUserId(long userId) {
        prefs.editor.putLong("video_user_id", userId).commit();
    }

    public static long getUserId() {
        // Returns 0 when no id is stored.
        return prefs.preferences.getLong("video_user_id", 0L);
    }

    public static void saveUserInfo(UserInfoEntity entity) {
        if (entity == null) {
            // Passing null to putString removes the key in SharedPreferences, so a null entity
            // clears any stored user info.
            prefs.putString("user_info", null);
        }else {
            prefs.putString("user_info", new Gson().toJson(entity));
        }
    }

}
