/*
 * Bridges Lua script calls to payment and one-tap phone login helpers and returns their results to
 * Lua as JSON strings. Each request method stores the Lua callback ID in a static field, releasing
 * any earlier pending one, then posts a Message to the shared handler, which calls WeChatPayUtils
 * or ShanYanUtils. The call*Result methods switch to the GL thread with runOnGLThread and build a
 * JSON object whose "name" field marks the result kind. They call the stored Lua function once,
 * release it and reset the field to -1. init must run first, since it sets sActivity and sInit,
 * which the result and lifecycle methods read.
 */
package com.renvanex.sgs;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renvanex.sgs.map.AMapHelper;
import com.renvanex.sgs.shanyan.ShanYanUtils;
import com.renvanex.sgs.wechat.WeChatPayUtils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.UnityTools;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKTool {

    /**
     * Set by init; the ShanYan result methods post to its GL thread, so a result that arrives
     * before init fails with a NullPointerException, which is caught and printed.
     */
    public static Cocos2dxActivity sActivity;
    /**
     * Becomes true only after every helper init has returned, so if one of them throws, the
     * statistics and map lifecycle hooks below stay disabled.
     */
    public static boolean sInit = false;

    /**
     * Lua function IDs waiting for a result; any value <= 0 means nothing is pending. The
     * phone-info and token requests share syCallFuncId, so starting one drops a pending callback
     * of the other.
     */
    private static int wechatCallFuncId = -1;
    private static int syCallFuncId = -1;
    private static int syInitCallFuncId = -1;

    public static void init(Cocos2dxActivity act) {
        sActivity = act;
        BfsdkHelper.init(sActivity);
        ShanYanUtils.init(sActivity);
        AlipayHelper.init(sActivity);
        WeChatPayUtils.init(sActivity);
        Qh360SdkHelper.init(sActivity);
        sInit = true;
    }

    /**
     * The stale callback is released first so its Lua reference is not kept forever. The params
     * string travels in msg.obj under what=0, and the answer comes back through callPayResult.
     */
    public static void doWeChatPay(final String params, int luaFuncId){
        if(wechatCallFuncId > 0){
            Cocos2dxLuaJavaBridge.releaseLuaFunction(wechatCallFuncId);
            wechatCallFuncId = -1;
        }
        Message msg = new Message();
        msg.obj = params;
        msg.what = 0;
        handler.sendMessage(msg);
        wechatCallFuncId = luaFuncId;
    }

    /**
     * Runs on the caller's thread with no Lua callback, unlike the other requests, which go
     * through handler.
     */
    public static void doAlipay(final String orderInfo) {
        AlipayHelper.pay(orderInfo);
    }

    //闪验一键登录相关方法
    public static void getSYPhoneInfo(int luaFuncId){
        if(syCallFuncId > 0){
            Cocos2dxLuaJavaBridge.releaseLuaFunction(syCallFuncId);
            syCallFuncId = -1;
        }
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
        syCallFuncId = luaFuncId;
    }

    /**
     * type and isSelectSimSlot ride in arg1 and arg2 unchanged to ShanYanUtils.getSYPhoneToken;
     * the answer arrives through callSYTokenResult.
     */
    public static void getSYPhoneToken(int type, int isSelectSimSlot,  int luaFuncId){
        if(syCallFuncId > 0){
            Cocos2dxLuaJavaBridge.releaseLuaFunction(syCallFuncId);
            syCallFuncId = -1;
        }
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = type;
        msg.arg2 = isSelectSimSlot;
        handler.sendMessage(msg);
        syCallFuncId = luaFuncId;
    }

    /**
     * Uses its own slot, syInitCallFuncId, so an init result never consumes a pending phone-info
     * or token callback.
     */
    public static void initSYSdk(String appId, int luaFuncId){
        if(syInitCallFuncId > 0){
            Cocos2dxLuaJavaBridge.releaseLuaFunction(syInitCallFuncId);
            syInitCallFuncId = -1;
        }
        Message msg = new Message();
        msg.what = 3;
        msg.obj = appId;
        handler.sendMessage(msg);
        syInitCallFuncId = luaFuncId;
    }

    public static void callSYPhoneInfoResult(final int resultStatus, final String resultMsg){
        try {
            sActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("name", "shanyan_phone_info");
                        json.put("resultStatus", resultStatus);
                        json.put("resultMsg", resultMsg);
                        // phoneInfo is attached only for a non-negative status. For example,
                        // status 0 from handler case 1 includes the cached info, while status -1
                        // sends only the message.
                        if (resultStatus >= 0) {
                            json.put("phoneInfo", ShanYanUtils.getInstance().syPhoneInfo);
                        }
                        // With no pending callback the JSON is dropped; the callback fires at most
                        // once per request because the ID is reset right after.
                        if (syCallFuncId > 0) {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(syCallFuncId, json.toString());
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(syCallFuncId);
                            syCallFuncId = -1;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void callSYTokenResult(final int type, final int code, final int errcode, final String result){
        try {
            sActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("name", "shanyan_token");
                        json.put("type", type);
                        json.put("purpose", code);
                        if(ShanYanUtils.getInstance().loginType == 3){
                            json.put("loginType", 3);
                        }
                        JSONObject resultJson;
                        // Success depends on type: type 1 needs errcode 1000, and every other type
                        // needs 2000. For example, type 2 with errcode 1000 yields resultStatus
                        // -1, and the raw result string becomes resultMsg.
                        if(type == 1){
                            Log.i("SdkHelper", "callSYLoginTokenResult=" + result);
                            if (errcode == 1000) {
                                // A non-JSON result throws JSONException here; the catch only
                                // prints it, so the Lua callback stays pending.
                                resultJson = new JSONObject(result);
                                json.put("resultStatus", 0);
                                json.put("resultMsg", "成功");
                                json.put("token", resultJson.optString("token"));
                            } else {
                                json.put("resultStatus", -1);
                                json.put("resultMsg", result);
                            }
                        }else{
                            Log.i("SdkHelper", "callSYAuthenticationTokenResult=" + result);
                            if (errcode == 2000) {
                                resultJson = new JSONObject(result);
                                json.put("resultStatus", 0);
                                json.put("resultMsg", "成功");
                                json.put("token", resultJson.optString("token"));
                            } else {
                                json.put("resultStatus", -1);
                                json.put("resultMsg", result);
                            }
                        }
                        if (syCallFuncId > 0) {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(syCallFuncId, json.toString());
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(syCallFuncId);
                            syCallFuncId = -1;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void callSYInitSdkResult(final int resultStatus, final String resultMsg){
        try {
            sActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("name", "shanyan_init");
                        json.put("resultStatus", resultStatus);
                        json.put("resultMsg", resultMsg);
                        if (syInitCallFuncId > 0) {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(syInitCallFuncId, json.toString());
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(syInitCallFuncId);
                            syInitCallFuncId = -1;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts through Qh360SdkHelper.sActivity rather than this class's sActivity. "success" is
     * always true; the outcome is carried by resultStatus.
     */
    public static void callPayResult(final int error_code, final String error_msg){
        try {
            Qh360SdkHelper.sActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("name", "wechat_pay");
                        json.put("success", true);
                        json.put("resultStatus", error_code);
                        json.put("resultMsg", error_msg);
                        if (wechatCallFuncId > 0) {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(wechatCallFuncId, json.toString());
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(wechatCallFuncId);
                            wechatCallFuncId = -1;
                        }else{
                            UnityTools.onSdkExcuteResult(json.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on msg.what, with 0 for pay, 1 for phone info, 2 for token and 3 for SDK init;
     * any other code is ignored. It is bound to the Looper of the thread that first initialises
     * this class.
     */
    public static Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:{
                    String params = (String)msg.obj;
                    WeChatPayUtils.getInstance().pay(params);
                    break;
                }
                case 1:{
                    // A cached phone info skips the SDK round trip and reports status 0 at once.
                    if(ShanYanUtils.getInstance().getSyPhoneInfo() != null){
                        callSYPhoneInfoResult(0, "成功");
                    }else{
                        ShanYanUtils.getInstance().getPhoneInfo();
                    }
                    break;
                }
                case 2:{
                    int x = msg.arg1;
                    int y = msg.arg2;
                    ShanYanUtils.getInstance().getSYPhoneToken(x, y);
                    break;
                }
                case 3:{
                    String appId = (String)msg.obj;
                    ShanYanUtils.getInstance().setAppId(appId);
                    break;
                }
            }
        }
    };

    /**
     * Logs out of statistics only if init completed.
     */
    public static void unInit(){
        if(sInit){
            StatisticsData.getInstance().gameLogout();
        }

    }

    public static void onStop(final Cocos2dxActivity activity) {

    }

    public static void onRestart(Cocos2dxActivity activity) {

    }

    /**
     * AMapHelper.onDestroy runs even when sInit is false, unlike onPause and onResume.
     */
    public static void onDestroy() {
        unInit();
        AMapHelper.onDestroy();
    }
    public static void onPause(Cocos2dxActivity activity) {
        if(sInit) {
            StatisticsData.getInstance().onPause(activity);
            AMapHelper.onPause(activity);
        }

    }

    public static void onResume(Cocos2dxActivity activity) {
        if(sInit) {
            StatisticsData.getInstance().onResume(activity);
            AMapHelper.onResume(activity);
        }

    }

}
