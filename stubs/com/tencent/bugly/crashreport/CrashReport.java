package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for the Bugly crash reporter (the real one uploads to its own servers from init): it
 * keeps what a crash report would carry.
 */
public class CrashReport {
    public static String appId;
    public static String deviceModel;
    public static String deviceId;
    public static String appVersion;
    public static String userId;

    public static void initCrashReport(Context context, String id, boolean debug) {
        appId = id;
    }

    public static void setDeviceModel(Context context, String model) {
        deviceModel = model;
    }

    public static void setDeviceId(Context context, String id) {
        deviceId = id;
    }

    public static void setAppVersion(Context context, String version) {
        appVersion = version;
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
