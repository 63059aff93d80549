package com.obvivex.analyticssdk;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vendor's analytics SDK (its collection service can't be had here): it keeps,
 * in order, every event and session mark the SDK would upload.
 */
public class BaseSdk {
    public static final List<String> events = new ArrayList<>();
    public static String version;

    public static void setAppListGet(boolean get) {
    }

    public static void setRequestPermissionsCount(int count) {
    }

    public static void initWithoutPrivacy(Context context, String appVersion) {
        version = appVersion;
    }

    public static void setEnvironment(Context context, String appVersion) {
        version = appVersion;
    }

    public static void onEvent(Context context, String name) {
        events.add(name);
    }

    public static void onEvent(Context context, String name, String label) {
        events.add(name + " " + label);
    }

    public static void onEvent(Context context, String name, String label, Map<String, Object> params) {
        events.add(name + " " + label + " " + params);
    }

    public static void onResume(Activity activity) {
        events.add("resume");
    }

    public static void onPause(Activity activity) {
        events.add("pause");
    }
}
