package com.bytedance.sdk.open.aweme.common.model;

/**
 * Stand-in for the Douyin open SDK's request base (see com.bytedance.sdk.open.douyin.api.DouYinOpenApi).
 */
public abstract class BaseReq {
}
