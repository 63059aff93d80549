package com.renvanex.sgs.wechat;

import com.obvivex.comlib.social.WXSdk;
import com.renvanex.sgs.SDKTool;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat Pay: builds the PayReq from the signed order JSON the game server gave script and sends
 * it through WXSdk's registered API. WeChat answers in wxapi.WXPayEntryActivity; a request WeChat
 * can't take (not installed, bad order) is answered at once as unpaid (-1).
 */
public class WeChatPayUtils {
    private static WeChatPayUtils instance;

    /**
     * Registers the shared WeChat API at start, so that a pay answer finds it.
     */
    public static void init(Cocos2dxActivity activity) {
        WXSdk.getInstance().init(activity);
    }

    public static WeChatPayUtils getInstance() {
        if (instance == null) {
            instance = new WeChatPayUtils();
        }
        return instance;
    }

    public void pay(String params) {
        try {
            JSONObject json = new JSONObject(params);
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.packageValue = json.getString("package");
            req.sign = json.getString("sign");
            if (!WXSdk.getInstance().mWXApi.sendReq(req)) {
                SDKTool.callPayResult(-1, "微信支付未能调起");
            }
        } catch (JSONException e) {
            SDKTool.callPayResult(-1, e.getMessage());
        }
    }
}
