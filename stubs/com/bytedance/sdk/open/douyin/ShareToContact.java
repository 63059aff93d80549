package com.bytedance.sdk.open.douyin;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;

/**
 * Stand-in for the Douyin open SDK's share to a contact (see com.bytedance.sdk.open.douyin.api.DouYinOpenApi).
 */
public class ShareToContact {
    public static class Request extends com.bytedance.sdk.open.aweme.common.model.BaseReq {
        public ContactHtmlObject htmlObject;
        public MediaContent mMediaContent;
    }

    public static class Response extends com.bytedance.sdk.open.aweme.common.model.BaseResp {
    }
}
