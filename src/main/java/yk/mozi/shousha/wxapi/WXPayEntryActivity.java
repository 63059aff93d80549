/*
 * Receives WeChat payment results. The launching intent is passed to an IWXAPI, which calls back
 * onResp, and onResp sends a status code and message to SDKTool.callPayResult before closing.
 * onCreate reuses the API held by the WXSdk singleton. onNewIntent instead builds and registers a
 * new one from the singleton's appID and keeps it in mWXApi.
 */
package yk.mozi.shousha.wxapi;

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
        mWXApi = WXSdk.getInstance().mWXApi;
        handleIntent(getIntent());

    }
    
    protected void handleIntent(Intent intent) {
		// A false return is only logged. The activity stays open, since finish is reached only
		// through onResp.
		if (!mWXApi.handleIntent(intent, this)) {
			Log.d(TAG, "handleIntent 初始化失败");
		}
	}
    
    @Override 
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	// Replacing the stored intent makes later getIntent calls return the intent being handled
    	// here.
    	setIntent(intent);

    	mWXApi = WXAPIFactory.createWXAPI(this.getApplicationContext(),
    			WXSdk.getInstance().appID);
    			mWXApi.registerApp(WXSdk.getInstance().appID);
    	handleIntent(intent);
    }

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {

		// Responses of any other type fall through and leave the activity open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (resp.errCode) {
			// Codes passed on: 0 for success, -2 for cancel, and -1 with the SDK's error text for
			// a general error. Any other errCode reports nothing but still reaches finish.
			case BaseResp.ErrCode.ERR_OK:
				SDKTool.callPayResult(0, "支付成功");
				Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				SDKTool.callPayResult(-2, "支付取消");
				break;
			case BaseResp.ErrCode.ERR_COMM:
				SDKTool.callPayResult(-1, resp.errStr);
				Toast.makeText(WXPayEntryActivity.this, "支付错误"+resp.errCode, Toast.LENGTH_SHORT).show();
				break;
			}
			finish();
		}
	}
}
