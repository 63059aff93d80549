/*
 * Create passes init's client key, or null before init.
 */
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

/**
 * Stand-in for the Douyin open SDK's entry (see com.bytedance.sdk.open.douyin.api.DouYinOpenApi).
 */
public class DouYinOpenApiFactory {
    private static DouYinOpenConfig sConfig;

    public static void setDebuggable(boolean debuggable) {
    }

    public static void init(DouYinOpenConfig config) {
        sConfig = config;
    }

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi(activity, sConfig == null ? null : sConfig.clientKey);
    }
}
