/*
 * Base for social platform SDKs: init stores the activity and calls the subclass's initSdk once,
 * and callBackResult tags each JSON result with the platform ID before passing its string to
 * CommUtils.onExcuteResult on the GL thread.
 */
package com.obvivex.comlib.social;

import android.app.Activity;

import com.obvivex.comlib.CommUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SocialSdk {
	private boolean isInit = false;
	protected Activity mContext = null;
	
	protected int platform = 0;
	protected int classID = 0;
	
	protected abstract void initSdk();
		
	/**
	 * Once isInit is set, later calls are ignored, so mContext keeps the first activity passed in.
	 */
	public void init(Activity context) {
		if (!isInit) {
			mContext = context;
			initSdk();
			isInit = true;
		}		
	}
	
	public abstract void doLoginIn();
	public abstract void doLoginOut();
	public abstract void checkSSOLogin();
	public abstract boolean isLogined();
	
	public void callBackResult(JSONObject obj) {
		try {
			obj.put("platform", platform);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		final JSONObject result = obj;

		try {
			CommUtils.runOnGlThread(new Runnable() {
				@Override
				public void run() {
					CommUtils.onExcuteResult(result.toString());
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
