/*
 * Receives callbacks from the Tencent open SDK's IWXAPI. On creation and on each new intent, the
 * launching intent goes to the API with this activity as handler, so the SDK can call onReq or
 * onResp. onResp hands the response to the WXSdk singleton and then closes the activity.
 */
package com.obvivex.comlib.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class IWXEntryActivity extends Activity implements IWXAPIEventHandler {
	private final String TAG = IWXEntryActivity.class.getSimpleName();
	private IWXAPI api;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXSdk.getInstance().mWXApi;
        handleIntent(getIntent());
    }
    
    protected void handleIntent(Intent intent) {
        // handleIntent returns false when the SDK does not handle the intent; that case is only
        // logged and the activity stays open.
        if(!api.handleIntent(intent, this)) {
        	Log.d("WXEntryActivity","handleIntent 初始化失败");
        }
    }
    
    @Override
	protected void onNewIntent(Intent intent) {
		Log.d(TAG, "### WXEntryActivity   onNewIntent");
		super.onNewIntent(intent);
		setIntent(intent);
		// On a new intent the API is rebuilt and registered with WXSdk's appID, instead of reusing
		// the one taken in onCreate.
		api = WXAPIFactory.createWXAPI(this.getApplicationContext(), WXSdk.getInstance().appID);
		api.registerApp(WXSdk.getInstance().appID);
		
		handleIntent(intent);
	}
    
    
	@Override
	public void onReq(BaseReq req) {
		Log.d("WXEntryActivity","请求");
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("WXEntryActivity","请求返回");
		WXSdk.getInstance().onResp(resp);
		Log.d("WXEntryActivity","请求返回2");
		// Finishing happens only after WXSdk has received the response.
		this.finish();
		Log.d("WXEntryActivity","请求返回3");
	}
}
