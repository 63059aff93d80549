/*
 * Receives payment results returned through the WeChat open SDK and forwards them to
 * SDKTool.callPayResult. onCreate reuses the shared API object from WXSdk, while onNewIntent
 * creates and registers a fresh one with the stored appID before handling the new intent. Only pay
 * responses are acted on, and each of them finishes the activity.
 */
package bf.sgsbq.hdexp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.renvanex.sgs.SDKTool;
import com.obvivex.comlib.social.WXSdk;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/*
 * 微信支付
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private final String TAG = WXPayEntryActivity.class.getSimpleName();

    private IWXAPI mWXApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWXApi = WXSdk.getInstance().mWXApi;

        handleIntent(getIntent());
    }

    protected void handleIntent(Intent intent) {
        // A false result is only logged; no pay result is reported and the activity stays open.
        if (!mWXApi.handleIntent(intent, this)) {
            Log.d(TAG, "handleIntent 初始化失败");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent now being handled.
        setIntent(intent);
        mWXApi = WXAPIFactory.createWXAPI(getApplicationContext(), WXSdk.getInstance().appID);
        mWXApi.registerApp(WXSdk.getInstance().appID);
        handleIntent(intent);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Success maps to code 0, user cancel to -2 and a general error to -1 with the SDK's
            // error text; any other errCode reports nothing but still finishes.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    SDKTool.callPayResult(0, "支付成功");
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    SDKTool.callPayResult(-2, "支付取消");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    SDKTool.callPayResult(-1, resp.errStr);
                    Toast.makeText(this, "支付错误" + resp.errCode, Toast.LENGTH_SHORT).show();
                    break;
            }
            finish();
        }
    }
}
