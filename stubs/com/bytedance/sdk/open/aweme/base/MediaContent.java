package com.bytedance.sdk.open.aweme.base;

/**
 * Stand-in for the Douyin open SDK's shared media (see com.bytedance.sdk.open.douyin.api.DouYinOpenApi).
 */
public class MediaContent {
    public ImageObject mMediaObject;
}
