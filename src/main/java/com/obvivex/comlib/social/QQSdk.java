/*
 * Wraps the Tencent QQ SDK as a SocialSdk singleton for QQ login, session checks and sharing;
 * login and session outcomes go out as JSON messages through callBackResult. Login calls
 * mTencent.login with loginListener. A non-empty response stores the token and openid in the SDK
 * and marks the user logged in. A UserInfo request for nickname and avatar follows, and success is
 * reported only after it returns. checkSSOLogin starts from the saved session instead and sets
 * isCheckSSO, so the same user-info listener reports a check_session result rather than a login
 * result. mTencent is static and is built in initSdk, which the constructor runs through init.
 */
package com.obvivex.comlib.social;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.obvivex.comlib.CommUtils;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class QQSdk extends SocialSdk {
	/**
	 * Static and shared by every instance, and assigned only in initSdk, so each method below
	 * depends on init having run.
	 */
	private static Tencent mTencent;//qq 

	/**
	 * Created lazily by getInstance or getUiListener; the constructor runs init at once.
	 */
	private static QQSdk instance = null;

	/**
	 * Default from SocialConfig; setPackageKey replaces it with the QQ_APPID meta-data value
	 * before createInstance reads it.
	 */
	public String appID = SocialConfig.QQ_APPID;
	
	private boolean isLogin = false;

	private UserInfo mInfo = null;
	private String nickname = "";
	private String iconurl = "";
	private String token = "";
	private String openId = "";

	/**
	 * Selects the createInstance call without the FileProvider authority; it must be set through
	 * setSdkLow before the singleton is constructed, because initSdk reads it only then.
	 */
	private static boolean isLowSDK = false;

	public static QQSdk getInstance() {
		if (instance == null) {
			instance = new QQSdk();
		}
		return instance;
	}

	/**
	 * Set by checkSSOLogin and cleared by doLoginIn; the user-info listener reads it to choose
	 * between check_session and QQWX_login results.
	 */
	private boolean isCheckSSO = false;
	/**
	 * Exposes loginListener, creating the singleton first if needed.
	 */
	public static IUiListener getUiListener() {
		if (instance == null) {
			instance = new QQSdk();
		}
		return instance.loginListener;
	}

	/**
	 * 登录的回调函数
	 * 
	 */
	IUiListener loginListener = new BaseUiListener() {
		// Runs only after BaseUiListener.onComplete has rejected null and empty responses; it
		// stores the session in mTencent, then fills token and openId and starts the user-info
		// request.
		@Override
		protected void doComplete(JSONObject values) {
			Log.d("SDKQQAgentPref",
					"AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
			initOpenidAndToken(values);
			updateUserInfo(values);
		}
	};

	/**
	 * Initialises with CommUtils.sContext; because SocialSdk.init runs once, later changes to that
	 * context do not reach this instance.
	 */
	public QQSdk() {
		init(CommUtils.sContext);
	}

	@Override
	protected void initSdk() {
		platform = SocialConfig.PLATFORM_QQ_ID;
		// Default only; setPackageKey overwrites it from the package name.
		classID = SocialConfig.CLASS_ID_SGS;
		
		// Must run first so appID holds the meta-data value before createInstance below.
		setPackageKey();
		
		// 添加 FileProvider
		String authorities = mContext.getPackageName() + ".fileprovider";
		
		if(isLowSDK){
			mTencent = Tencent.createInstance(appID,mContext);
		} else {		
			mTencent = Tencent.createInstance(appID,mContext,authorities);
			// The method is looked up by reflection so that the call below is made only when the
			// linked SDK declares it; either lookup exception leaves the reference null and skips
			// the call.
			Method setIsPermissionGrantedMethod = null;
			try {
				setIsPermissionGrantedMethod = Tencent.class.getMethod("setIsPermissionGranted", Boolean.TYPE);
			} catch (NoSuchMethodException e) {
			} catch (SecurityException e) {
			}
			
			if (setIsPermissionGrantedMethod != null) {
				Tencent.setIsPermissionGranted(true);
			} 
		} 
	}

	public static void setSdkLow(){
		isLowSDK = true;
	}
	
	/**
	 * Maps the host package name to a classID; an unlisted package falls back to CLASS_ID_UNKOWN,
	 * which is 0, and two package names share CLASS_ID_ZB. Any exception, including one from
	 * getMetaData, is printed and keeps whatever values were already set.
	 */
	private void setPackageKey() {
		try {
			String pkgName = mContext.getPackageName();

			if (pkgName.equals("com.bf.sgs.hdexp")) {
				classID = SocialConfig.CLASS_ID_SGS;
			} else if (pkgName.equals("com.bf.sgs.hdexp.test")) {
				classID = SocialConfig.CLASS_ID_TEST;
			} else if (pkgName.equals("bf.sgs.hdexp")) {
				classID = SocialConfig.CLASS_ID_SD;
			} else if (pkgName.equals("com.bf.sgs.hdexp.bd")) {
				classID = SocialConfig.CLASS_ID_TF;
			} else if (pkgName.equals("yk.mozi.shousha")) {
				classID = SocialConfig.CLASS_ID_MZ;
			} else if (pkgName.equals("bf.sgszb.hdexp")) {
				classID = SocialConfig.CLASS_ID_ZB;
			} else if (pkgName.equals("bf.sgsbq.hdexp")) {
				classID = SocialConfig.CLASS_ID_ZB;
			} else if (pkgName.equals("yk.dycs.shousha")) {
				classID = SocialConfig.CLASS_ID_DYCS;
			} else {
				classID = SocialConfig.CLASS_ID_UNKOWN;
			}
			appID = CommUtils.getMetaData("QQ_APPID");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 登录

	@Override
	public void doLoginIn() {
		// A fresh login reports through QQWX_login messages, not check_session. A still-valid
		// session is logged out first, which also sends QQWX_logout through updateUserInfo(null).
		isCheckSSO = false;
		if (!mTencent.isSessionValid()) {
			mTencent.login(mContext, "all", loginListener, true);
		} else {
			doLoginOut();
			mTencent.login(mContext, "all", loginListener, true);
		}
	}

	@Override
	public void doLoginOut() {
		mTencent.logout(mContext);
		updateUserInfo(null);
	}

	@Override
	public void checkSSOLogin() {
		// With no access token in memory, the session saved for appID is restored before validity
		// is tested.
		if (TextUtils.isEmpty(mTencent.getAccessToken())) {
			mTencent.initSessionCache(mTencent.loadSession(appID));
		}
		if (!mTencent.isSessionValid()) {
			// An invalid session sends QQWX_logout and then a failed check_session.
			updateUserInfo(null);
			cbSessionInValid(false);
		} else {
			// The saved session is loaded again and handed to updateUserInfo, which reads
			// access_token and openid from it.
			JSONObject values = mTencent.loadSession(appID);
			mTencent.initSessionCache(values);
			isCheckSSO = true;
			updateUserInfo(values);
		}
	}

	@Override
	public boolean isLogined() {
		return isLogin;
	}

	/**
	 * isLogin is cleared first and becomes true only when both access_token and openid are read;
	 * the result is then reported later by getUserInfo. A null object or a missing key sends
	 * QQWX_logout instead.
	 */
	protected void updateUserInfo(JSONObject jsonObject) {
		isLogin = false;
		if (jsonObject != null) {
			try {
				token = jsonObject.getString("access_token");
				openId = jsonObject.getString("openid");
				isLogin = true;
				getUserInfo();
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		cbLogout();
	}

	private void getUserInfo() {
		// When the session is not valid nothing happens here, so no result is reported from this
		// method.
		if (mTencent != null && mTencent.isSessionValid()) {
			IUiListener listener = new IUiListener() {

				@Override
				public void onError(UiError e) {
					if(isCheckSSO){
						cbSessionInValid(false);
					}else{
						cbLoginFailed("用户信息获取失败");
					}
				}

				@Override
				public void onComplete(final Object response) {
					JSONObject json = (JSONObject) response;
					try {
						// Nickname and avatar are optional: missing keys keep the previous values,
						// and a parse error still goes on to report success.
						if (json.has("nickname")) {

							nickname = json.getString("nickname");
						}
						if (json.has("figureurl")) {

							iconurl = json.getString("figureurl");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if(isCheckSSO){
						cbSessionInValid(true);
					}else{
						cbLoginSucceed();
					}
				}

				@Override
				public void onCancel() {
					if(isCheckSSO){
						cbSessionInValid(false);
					}else{
						cbLoginFailed("用户信息获取被取消");
					}
				}

				@Override
				public void onWarning(int arg0) {
				}
			};
			mInfo = new UserInfo(mContext, mTencent.getQQToken());
			mInfo.getUserInfo(listener);
		}
	}

	/**
	 * Sends the stored token, openId, nickname and icon URL; put failures are only printed, so a
	 * partial object may still be sent.
	 */
	public void cbLoginSucceed() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("name", "QQWX_login");
			obj.put("success", true);
			obj.put("token", token);
			obj.put("openId", openId);
			obj.put("nickname", nickname);
			obj.put("iconurl", iconurl);
			
			Log.d("OPENID",openId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callBackResult(obj);

	}

	/**
	 * error_code 2 marks a failure with a message, and cbLoginCancel uses 1 for a user cancel;
	 * both carry the QQWX_login name.
	 */
	public void cbLoginFailed(String errorMsg) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("name", "QQWX_login");
			obj.put("success", false);
			obj.put("error_code", 2);
			obj.put("error_msg", errorMsg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callBackResult(obj);
	}

	public void cbLoginCancel() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("name", "QQWX_login");
			obj.put("success", false);
			obj.put("error_code", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callBackResult(obj);
	}

	/**
	 * With success true the message adds token and openId; with false it still carries the last
	 * nickname and icon URL.
	 */
	public void cbSessionInValid(boolean value){
		JSONObject obj = new JSONObject();
		try {
			obj.put("name", "check_session");
			obj.put("success", value);
			obj.put("nickname", nickname);
			obj.put("iconurl", iconurl);
			if(value){
				obj.put("token", token);
				obj.put("openId", openId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callBackResult(obj);
	}
	
	/**
	 * Sent by BaseUiListener.onComplete after doComplete has started the user-info request.
	 */
	public void cbStartLoginCheck() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("name", "third_login_check");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callBackResult(obj);

	}

	public void cbLogout() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("name", "QQWX_logout");
			obj.put("success", false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callBackResult(obj);

	}

	/**
	 * Copies the session into the static mTencent only when token, expiry and openid are all
	 * non-empty; a missing key throws, is printed, and leaves mTencent unchanged.
	 */
	public static void initOpenidAndToken(JSONObject jsonObject) {
		try {
			String token = jsonObject.getString("access_token");
			String expires = jsonObject.getString("expires_in");
			String openId = jsonObject.getString("openid");
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
					&& !TextUtils.isEmpty(openId)) {
				mTencent.setAccessToken(token, expires);
				mTencent.setOpenId(openId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 登录结果的监听
	 * 
	 */
	private class BaseUiListener implements IUiListener {

		/**
		 * Null and empty JSON responses become failures; anything else goes to doComplete and then
		 * cbStartLoginCheck.
		 */
		@Override
		public void onComplete(Object response) {
			if (null == response) {
				cbLoginFailed("登录失败，返回为空");
				return;
			}
			JSONObject jsonResponse = (JSONObject) response;
			if (null != jsonResponse && jsonResponse.length() == 0) {
				cbLoginFailed("登录失败，返回为空");
				return;
			}

			doComplete((JSONObject) response);
			cbStartLoginCheck();
		}

		protected void doComplete(JSONObject values) {

		}

		/**
		 * The SDK's errorDetail becomes the failure message.
		 */
		@Override
		public void onError(UiError e) {
			cbLoginFailed(e.errorDetail);
		}

		@Override
		public void onCancel() {
			cbLoginCancel();
		}

		@Override
		public void onWarning(int arg0) {
		}

	}
	
	/** 用户是否安装了QQ客户端 **/
	public boolean isQQClientAvailable(Context context){
		if(mTencent.isQQInstalled(context)){
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Null or empty summary and targetUrl are left out of the bundle. The share call is posted to
	 * mContext's UI thread, and its outcome only shows a tip, with no JSON callback.
	 */
	public void shareToQQ(String title, String summary,String targetUrl,String imageLocalUrl){

		final Bundle  params = new Bundle();
		
		params.putString("title", title);
		
		if(summary != null && !"".equals(summary)){
			params.putString("summary",  summary);		
		}
		
		if(targetUrl != null && !"".equals(targetUrl)){
			params.putString("targetUrl",  targetUrl);
		}else{
			// 5: image-only share
			params.putInt("req_type", 5); 
		}

		if (!TextUtils.isEmpty(imageLocalUrl)) {
			params.putString("imageLocalUrl", imageLocalUrl);
		}
				
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mTencent.shareToQQ(mContext, params, new ShareUiListener());
			}
		});
				
	}
	
	/**
	 * Builds the same bundle as shareToQQ plus cflag, but calls the SDK on the current thread
	 * instead of posting to the UI thread.
	 */
	public void shareToQzone(String title, String summary,String targetUrl,String imageLocalUrl) {
		final Bundle params = new Bundle();
		
		params.putString("title", title);
		
		if(summary != null && !"".equals(summary)){
			params.putString("summary",  summary);		
		}
		
		if(targetUrl != null && !"".equals(targetUrl)){
			params.putString("targetUrl",  targetUrl);
		}else{
			// 5: image-only share
			params.putInt("req_type", 5); 
		}
		
		if (!TextUtils.isEmpty(imageLocalUrl)) {
			params.putString("imageLocalUrl", imageLocalUrl);
		}

		// 1: open the Qzone share dialog automatically
		params.putInt("cflag", 1);
		
		mTencent.shareToQQ(mContext, params, new ShareUiListener());
	}
	
	/**
	 * Share outcomes only show a tip through CommUtils.showTips; nothing goes back through
	 * callBackResult.
	 */
	private class ShareUiListener implements IUiListener{

		@Override
		public void onComplete(Object response) {
			CommUtils.showTips("分享成功");
		}

		@Override
		public void onError(UiError e) {
			CommUtils.showTips("分享失败，" + e.errorMessage);
		}

		@Override
		public void onCancel() {
			CommUtils.showTips("分享取消");
		}

		@Override
		public void onWarning(int arg0) {
		}
		
	}
}
