/*
 * Receives Douyin Open SDK share results and shows a tip for each. onCreate builds a DouYinOpenApi
 * for this activity and passes it the launching intent, so the SDK calls back into this handler.
 * onResp checks the response type first, because contact shares and ordinary shares use different
 * result codes. After either kind it finishes the activity.
 */
package com.bf.sgs.hdexp.bd.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.obvivex.comlib.CommUtils;

public class DouYinEntryActivity extends Activity implements IApiEventHandler{
    DouYinOpenApi douYinOpenApi;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        douYinOpenApi = DouYinOpenApiFactory.create(this);
        Intent intent = getIntent();
        douYinOpenApi.handleIntent(intent,this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * 不管是分享成功、分享失败、还是用户取消，都会回调到这个接口
     *
     * @param baseResp 返回的结果
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // Contact-share responses report success as 20000 and cancel as 20013; any other code, for
        // example 20005, shows 分享失败:20005.
        if (baseResp instanceof ShareToContact.Response) {
            Log.e("shareToDouYin", "shareToDouYin onResp: error code:" + baseResp.errorCode + " error Msg:" + baseResp.errorMsg);
            switch (baseResp.errorCode) {
                case 20000://分享成功
                    CommUtils.showTips("分享成功");
                    break;
                case 20013://取消分享
                    CommUtils.showTips("取消分享");
                    break;
                default://其他原因
                    CommUtils.showTips("分享失败:"+baseResp.errorCode);
            }
            finish();
        }

        // Ordinary share responses use 0 for success and -2 for cancel; any other code, for
        // example -1, shows 分享失败:-1. This check stands apart from the one above, so a response of
        // neither type leaves the activity open.
        if (baseResp instanceof Share.Response) {
            Log.e("shareToDouYin", "shareToDouYin onResp: error code:" + baseResp.errorCode + " error Msg:" + baseResp.errorMsg);
            switch (baseResp.errorCode) {
                case 0://分享成功
                    CommUtils.showTips("分享成功");
                    break;
                case -2://取消分享
                    CommUtils.showTips("取消分享");
                    break;
                default://其他原因
                    CommUtils.showTips("分享失败:"+baseResp.errorCode);
            }
            finish();
        }
    }

    /**
     * 收到无法处理的 Intent 时提示
     * @param intent
     */
    @Override
    public void onErrorIntent(Intent intent) {
        Toast.makeText(this, "Intent出错", Toast.LENGTH_LONG).show();
    }

}
