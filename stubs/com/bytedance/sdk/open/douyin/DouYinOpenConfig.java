package com.bytedance.sdk.open.douyin;

/**
 * Stand-in for the Douyin open SDK's config (see com.bytedance.sdk.open.douyin.api.DouYinOpenApi).
 */
public class DouYinOpenConfig {
    public final String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
