/*
 * Receives WeChat payment callbacks. WeChat starts this activity with an intent, handleIntent
 * passes it to the IWXAPI, and the API calls back onResp on this object. onResp maps a payment
 * response to a result code for SDKTool.callPayResult: 0 for success, -2 for cancel, -1 for a
 * general error. It then closes the activity.
 */
package com.bf.sgs.hdexp.test.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.renvanex.sgs.SDKTool;
import com.obvivex.comlib.social.WXSdk;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI mWXApi;
	private final String TAG = WXPayEntryActivity.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the API held by the shared WXSdk singleton, so WXSdk must be set up before WeChat
		// opens this screen.
		mWXApi = WXSdk.getInstance().mWXApi;
		handleIntent(getIntent());
	}

	protected void handleIntent(Intent mintent) {
		// handleIntent dispatches to onReq or onResp on this handler; a false return is only
		// logged.
		if (!mWXApi.handleIntent(mintent, this)) {
			Log.d(TAG, "handleIntent 初始化失败");
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		setIntent(intent);
		// A re-delivered intent gets a newly created and registered API for the same appID,
		// replacing the shared instance.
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
		// 5: pay-by-WeChat response
		if (resp.getType() == 5) {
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
				Toast.makeText(this, "支付错误" + resp.errCode, Toast.LENGTH_SHORT)
						.show();
				break;
			// Other error codes send no result to SDKTool, but the activity still finishes.
			default:
				break;
			}
			// Only payment responses close the activity; responses of other types leave it open.
			finish();
		}
	}

}
