/*
 * Connects game-side SDK requests to the Android thread that owns the handler and reports SDK
 * results back to the game. The doSdk* methods and doQuitGame each wrap a request code, plus
 * payment data where there is any, in a Message posted to one static Handler. On code 3 the
 * handler records a statistics event and finishes the activity. The call*Result methods build JSON
 * and pass it to UnityTools.onSdkExcuteResult on the GL thread. init must store the activity
 * before any of them run.
 */
package com.renvanex.sgs;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.UnityTools;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 360SDK逻辑处理
 */
public class Qh360SdkHelper {
    public static Cocos2dxActivity sActivity;
    protected static long uid;
    protected static String mAccessToken;

    public static void init(Cocos2dxActivity activity) {
        sActivity = activity;
    }

    public static void doSdkInit() {
        SdkHelper.initSDK();
    }

    public static String orderno = "";


    public static void doSdkLogin(boolean isAutoLogin) {
        Message message = new Message();
        // Request codes: 0 login, 1 pay, 2 switch account, 3 quit, 4 new pay; they must match the
        // cases in handler.
        message.what = 0;
        handler.sendMessage(message);
    }


    public static void doSdkPay(String[] obj) {
        Message message = new Message();
        // The String[] goes out as the message object and is cast back in the handler's case 1.
        message.obj = obj;
        message.what = 1;
        handler.sendMessage(message);
    }

    public static int money = 0;

    public static void doSdkPayNew(String json) {
        try {
            Message message = new Message();
            // The JSON string is passed unparsed as the message object.
            message.obj = json;
            message.what = 4;
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void doSdkSwitchAccount(boolean isSlientSwitch) {
        Message message = new Message();
        message.what = 2;
        handler.sendMessage(message);
    }

    public static void doQuitGame() {
        Message message = new Message();
        message.what = 3;
        handler.sendMessage(message);
    }

    /**
     * Built without a Looper argument, so it binds to the looper of the thread that first loads
     * this class and throws if that thread has none; messages are then handled on that thread.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    String[] payInfo = (String[]) msg.obj;

                    break;
                }
                case 3: {
                    StatisticsData.getInstance().pt("event:android调用退出方法");
                    // Finishing the activity ends the game screen; if sActivity is unset, this
                    // throws on the handler's thread.
                    sActivity.finish();
                    break;
                }
            }
        }
    };

    /**
     * 支付调用结果反馈
     *
     * @param status 错误码
     * @param result 错误信息
     */
    public static void callPayResult(final int status, final String result) {
        try {
            // The JSON callback is run on the GL thread; if sActivity is null, the
            // NullPointerException is caught and printed and no result is sent.
            sActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("name", "third_pay");
                        // success is always true here, and the outcome is carried by error_code
                        // and error_msg, e.g.
                        // {"name":"third_pay","success":true,"error_code":0,"error_msg":"ok"}.
                        json.put("success", true);
                        json.put("error_code", status);
                        json.put("error_msg", result);
                        UnityTools.onSdkExcuteResult(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String tag = "第三方接入：";

    /**
     * 登录结果反馈
     */
    public static void callLoginResult(final String token, final String companyid, final String uid) {
        try {
            sActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject json = new JSONObject();
                    try {
                        // Login results use the name third_login with success true and the three
                        // values passed in.
                        json.put("name", "third_login");
                        json.put("success", true);
                        json.put("token", token);
                        json.put("uid", uid);
                        json.put("companyid", companyid);
                        UnityTools.onSdkExcuteResult(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void callLogoutResult(final String logout_str) {
        try {
            sActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject json = new JSONObject();
                    try {
                        // The caller's string becomes the event name itself, with no success
                        // field.
                        json.put("name", logout_str);
                        UnityTools.onSdkExcuteResult(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void callLogoutResult(final String logout_str, final String channelId) {
        try {
            sActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("name", logout_str);
                        // Same as the one-argument form, plus a channelId entry.
                        json.put("channelId", channelId);
                        UnityTools.onSdkExcuteResult(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void showToastStr(String str) {
        // Toast.makeText needs a thread with a Looper, normally the main thread, and needs
        // sActivity to be set.
        Toast toast = Toast.makeText(sActivity, str, Toast.LENGTH_LONG);
        toast.show();
    }
}
