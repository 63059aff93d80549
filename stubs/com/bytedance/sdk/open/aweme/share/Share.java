package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.MediaContent;

/**
 * Stand-in for the Douyin open SDK's publish share (see com.bytedance.sdk.open.douyin.api.DouYinOpenApi).
 */
public class Share {
    public static class Request extends com.bytedance.sdk.open.aweme.common.model.BaseReq {
        public MediaContent mMediaContent;
        public boolean shareToPublish;
    }

    public static class Response extends com.bytedance.sdk.open.aweme.common.model.BaseResp {
    }
}
