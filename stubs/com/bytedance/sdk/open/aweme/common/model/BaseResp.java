package com.bytedance.sdk.open.aweme.common.model;

/**
 * Stand-in for the Douyin open SDK's answer base (see com.bytedance.sdk.open.douyin.api.DouYinOpenApi).
 */
public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;
}
