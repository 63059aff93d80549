package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.AuthenticationExecuteListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener;

/**
 * Stand-in for the one-tap phone login SDK (a sign-in service, not rebuilt: the real one asks the
 * carrier's network for the SIM's number). Init answers 1022 once given an app id; every number,
 * login-token and authentication request answers 1023, the carrier's service being out of reach.
 */
public class OneKeyLoginManager {
    private static final OneKeyLoginManager sInstance = new OneKeyLoginManager();
    private String mAppId;

    public static OneKeyLoginManager getInstance() {
        return sInstance;
    }

    public void setDebug(boolean debug) {
    }

    public void setTimeOutForPreLogin(int seconds) {
    }

    public void init(Context context, String appId, InitListener listener) {
        mAppId = appId;
        if (appId == null || appId.isEmpty()) {
            listener.getInitStatus(1023, "no app id");
        } else {
            listener.getInitStatus(1022, "init " + appId);
        }
    }

    private String unreachable() {
        return mAppId == null ? "not initialised" : "carrier service unreachable";
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        listener.getPhoneInfoStatus(1023, unreachable());
    }

    public void loginAuth(LoginAuthListener listener) {
        listener.getLoginTokenStatus(1023, unreachable());
    }

    public void startAuthentication(AuthenticationExecuteListener listener) {
        listener.authenticationRespond(1023, unreachable());
    }
}
