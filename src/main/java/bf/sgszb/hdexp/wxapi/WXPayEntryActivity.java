/*
 * Receives WeChat Open SDK payment callbacks and passes the outcome to SDKTool.callPayResult.
 * onCreate and onNewIntent each send the delivering intent to handleIntent. handleIntent gives it
 * to the IWXAPI with this activity as handler, so the SDK calls back onReq or onResp. onResp turns
 * a pay result into 0, -1 or -2 and then closes the activity.
 */
package bf.sgszb.hdexp.wxapi;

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

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private final String TAG = WXPayEntryActivity.class.getSimpleName();
    private IWXAPI mWXApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the IWXAPI held by the WXSdk singleton, so that object must be set before this
		// activity is created.
		mWXApi = WXSdk.getInstance().mWXApi;
		handleIntent(getIntent());
	}

	protected void handleIntent(Intent intent) {
		if(!mWXApi.handleIntent(intent, this)){
			Log.d(TAG, "handleIntent 初始化失败");
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it, then rebuilds the API from the
		// application context and registers it with the same appID before handling.
		setIntent(intent);
		mWXApi = WXAPIFactory.createWXAPI(this.getApplicationContext(),WXSdk.getInstance().appID);
		mWXApi.registerApp(WXSdk.getInstance().appID);
		handleIntent(intent);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        // 支付结果：0 成功，-1 错误，-2 用户取消
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

			switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK://支付成功
                    SDKTool.callPayResult(0,"支付成功");
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_COMM://错误
                    SDKTool.callPayResult(-1,resp.errStr);
                    Toast.makeText(this, "支付错误"+resp.errCode, Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL://支付取消
                    SDKTool.callPayResult(-2,"支付取消");
                // A cancel reports -2 without a toast and then runs into this empty default.
                default:
                    break;
            }
			finish();
		}
	}
}
