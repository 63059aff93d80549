/*
 * Serves as the screen the Douyin open SDK returns to after a share. onCreate builds a
 * DouYinOpenApi and hands it the launching intent, and the SDK then calls back onResp, onReq or
 * onErrorIntent on this same activity. onResp turns the result code of a contact share or a
 * regular share into a short tip and then closes the activity.
 */
package yk.dycs.shousha.douyinapi;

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

public class DouYinEntryActivity extends Activity implements IApiEventHandler {
    /**
     * Assigned in onCreate and not read anywhere else in this class.
     */
    DouYinOpenApi douYinOpenApi;

    /**
     * 接收抖音向第三方应用发送的请求或响应
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        douYinOpenApi = DouYinOpenApiFactory.create(this);
        // Must come after the assignment above, because the callbacks below reach this activity
        // through this API object, with this activity passed as the handler.
        douYinOpenApi.handleIntent(getIntent(), this);
    }


    /**
     * 接收从抖音返回第三方的分享结果
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof ShareToContact.Response) {
            Log.e("shareToDouYin", "shareToDouYin onResp:" + " error code:" + baseResp.errorCode + " error Msg:" + baseResp.errorMsg);
            // 20000: 成功, 20013: 取消
            switch (baseResp.errorCode) {
                // Putting default first does not change matching: 20013 and 20000 still go to
                // their own cases. So errorCode 20013 shows the cancel tip, and any other code,
                // such as 20001, shows the failure tip with that code.
                default:
                    CommUtils.showTips("分享失败:" + baseResp.errorCode);
                    break;
                case 20013:
                    CommUtils.showTips("取消分享");
                    break;
                case 20000:
                    CommUtils.showTips("分享成功");
                    break;
            }
            finish();
        }

        // This is a separate check, not an else branch. Share.Response uses its own codes: 0 means
        // success and -2 means cancel.
        if (baseResp instanceof Share.Response) {
            Log.e("shareToDouYin", "shareToDouYin onResp:" + " error code:" + baseResp.errorCode + " error Msg:" + baseResp.errorMsg);

            switch (baseResp.errorCode) {
                case 0:
                    //成功
                    CommUtils.showTips("分享成功");
                    break;
                case -2:
                    CommUtils.showTips("取消分享");
                    break;
                default:
                    CommUtils.showTips("分享失败:" + baseResp.errorCode);
                    break;
            }
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Shows a long toast but leaves the activity open, unlike the two response paths in onResp.
     */
    @Override
    public void onErrorIntent(Intent intent) {
        Toast.makeText(this, "Intent出错", Toast.LENGTH_LONG).show();
    }
}
