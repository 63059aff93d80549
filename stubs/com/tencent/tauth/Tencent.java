package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ open SDK (QQ sign-in and share are services, not rebuilt): it keeps the
 * session it is given; login and share answer with an error, as QQ's client and service are not
 * here ("未安装QQ客户端" when the QQ client is not installed).
 */
public class Tencent {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static boolean sPermissionGranted;
    private final Context mContext;
    private final QQToken mToken = new QQToken();

    private Tencent(Context context) {
        mContext = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(context);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(context);
    }

    public static void setIsPermissionGranted(boolean granted) {
        sPermissionGranted = granted;
    }

    public boolean isSessionValid() {
        return mToken.isSessionValid();
    }

    private UiError unavailable() {
        String message = isQQInstalled(mContext) ? "QQ服务不可用" : "未安装QQ客户端";
        return new UiError(-1, message, message);
    }

    public void login(Activity activity, String scope, IUiListener listener, boolean qrcode) {
        listener.onError(unavailable());
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(unavailable());
    }

    public void logout(Context context) {
        mToken.setAccessToken(null, "0");
        mToken.setOpenId(null);
    }

    public String getAccessToken() {
        return mToken.getAccessToken();
    }

    public QQToken getQQToken() {
        return mToken;
    }

    public void setAccessToken(String token, String expiresIn) {
        mToken.setAccessToken(token, expiresIn);
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    /**
     * The session held for appId as QQ's login answer gives it, or null without one.
     */
    public JSONObject loadSession(String appId) {
        if (!mToken.isSessionValid()) {
            return null;
        }
        try {
            return new JSONObject().put("access_token", mToken.getAccessToken()).put("openid", mToken.getOpenId())
                    .put("expires_in", String.valueOf((mToken.getExpiresAt() - System.currentTimeMillis()) / 1000));
        } catch (JSONException e) {
            return null;
        }
    }

    public void initSessionCache(JSONObject session) {
        if (session != null) {
            setAccessToken(session.optString("access_token"), session.optString("expires_in", "0"));
            setOpenId(session.optString("openid"));
        }
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
