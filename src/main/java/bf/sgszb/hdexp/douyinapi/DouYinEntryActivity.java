/*
 * Receives share results that the Douyin open SDK sends back to this package. onCreate creates the
 * API object and hands it the launch intent, and the SDK then calls onResp or onErrorIntent here.
 * onResp separates contact shares from regular shares, shows a matching tip, and closes the
 * activity only for those two kinds.
 */
package bf.sgszb.hdexp.douyinapi;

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
    DouYinOpenApi douYinOpenApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 创建Api
        douYinOpenApi = DouYinOpenApiFactory.create(this);
        // 处理intent
        douYinOpenApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * Responses of any other type show nothing and keep the activity open.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // For contact shares the tip shown is a cancel for 20013, success for 20000, and a failure
        // carrying the code for everything else.
        if (baseResp instanceof ShareToContact.Response) {
            ShareToContact.Response shareToContactResp = (ShareToContact.Response) baseResp;
            Log.e("shareToDouYin", "shareToDouYin onResp: error code:" + shareToContactResp.errorCode + " error Msg:" + shareToContactResp.errorMsg);
            switch (baseResp.errorCode) {
                case 20013:
                    CommUtils.showTips("取消分享");
                    break;
                case 20000:
                    CommUtils.showTips("分享成功");
                    break;
                default:
                    CommUtils.showTips("分享失败:" + shareToContactResp.errorCode);
                    break;
            }
            finish();
        }
        // An independent check, not an else branch; a regular share shows cancel for -2, success
        // for 0, and a failure with the code otherwise.
        if (baseResp instanceof Share.Response) {
            Share.Response resp = (Share.Response) baseResp;
            Log.e("shareToDouYin", "shareToDouYin onResp: error code:" + resp.errorCode + " error Msg:" + resp.errorMsg);
            switch (baseResp.errorCode) {
                case -2:
                    CommUtils.showTips("取消分享");
                    break;
                case 0:
                    CommUtils.showTips("分享成功");
                    break;
                default:
                    CommUtils.showTips("分享失败:" + resp.errorCode);
                    break;
            }
            finish();
        }
    }

    /**
     * The toast is the only reaction; finish is not called, so the activity stays open.
     */
    @Override
    public void onErrorIntent(Intent intent) {
        // Intent有误
        Toast.makeText(this, "Intent出错", Toast.LENGTH_LONG).show();
    }
}
