/*
 * Connects the app to the WeChat OpenSDK for app login, QR-code login, sharing and opening mini
 * programs, and reports login and share results as JSON objects through callBackResult. The public
 * request methods post Messages to mHandler, which runs on the main looper and sends the actual
 * SDK requests there. Responses arriving in onResp are posted back to the same handler and routed
 * to onAuthCallback or onShareCallback. QR-code login goes through IDiffDevOAuth, whose listener
 * draws a full-screen overlay with the QR image and removes it when auth finishes or is cancelled.
 * The appID used by these requests is chosen from the package name in setPackageKey before mWXApi
 * is created.
 */
package com.obvivex.comlib.social;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvivex.comlib.CommUtils;
import com.support.autolayout.AutoFrameLayout;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信SDK
 * 帮助类
 */
public class WXSdk extends SocialSdk{
    /**
     * Message.what codes for requests posted by doLoginIn and weixinShare; handleMessage also uses
     * the literals 3 and 4 for login and share responses from onResp, and 6 for QR-code login.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    /**
     * Created on the first getInstance call and returned unchanged afterwards; the public
     * constructor can still build other instances.
     */
    private static WXSdk instance;
    /**
     * When true, openMiniProgram launches the WeChat app before sending its request; it stays
     * false until setStartWx changes it.
     */
    private boolean _startWx = false;

    /**
     * Overwritten in initSdk and again by setPackageKey; the value left here is the one registered
     * with mWXApi and used by openMiniProgram and QR login.
     */
    public String appID = "YOUR_WECHAT_APP_ID";
    public String appSecret = "";
    /**
     * Null until initSdk runs; the login and share branches of mHandler call it without a null
     * check.
     */
    public IWXAPI mWXApi = null;


    /**
     * Replaced with a fresh instance from DiffDevOAuthFactory on each QR-login message; the cancel
     * button stops whichever auth it holds at that moment.
     */
    private IDiffDevOAuth oauthWeChat;
    /**
     * Null until the first QR code is shown; removeWeChatLayout handles both null and an already
     * detached layout.
     */
    LinearLayout layoutWeChat; //微信扫码的页面是覆盖到启动前的activity上的,而不是跳转到微信sdk,要想将扫码的页面消失,就把包含扫码二维码的布局移除掉
    private ImageView imageWeChat; //微信扫码二维码

    /**
     * Returns the shared instance, constructing it on the first call, which also runs init with
     * CommUtils.sContext.
     */
    public static WXSdk getInstance(){
        if(instance == null) instance = new WXSdk();
        return instance;
    }

    public WXSdk() {
        Log.d("WXSdk","WXSdk 初始化");
        // Passes the context held in CommUtils.sContext to the base-class init.
        init(CommUtils.sContext);
    }

    /**
     * Sets platform and the default classID, picks the appID for this package, then creates and
     * registers mWXApi. The order matters: setPackageKey must run before createWXAPI so that the
     * registered ID is the package-specific one, and the defaults set first remain for any package
     * that setPackageKey does not match.
     */
    protected void initSdk() {
        platform = 2;
        classID = 1;

        appID = "YOUR_WECHAT_APP_ID";
        appSecret = "";

        setPackageKey();

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        mWXApi = WXAPIFactory.createWXAPI(mContext.getApplicationContext(), appID);
        mWXApi.registerApp(appID);
    }

	/**
	 * Queues a share request; the handler sends it with mWXApi on the main thread, and the result
	 * comes back through onResp and onShareCallback.
	 */
	public void weixinShare(SendMessageToWX.Req req) {
		Message msg = new Message();
		msg.what = RETURN_MSG_TYPE_SHARE;
		msg.obj = req;
		mHandler.sendMessage(msg);
	}

	public void setStartWx(boolean st){
		this._startWx = st;
	}
	/**
	 * 打开小程序链接接口
	 */
	public void openMiniProgram(String userName, String path) {
		Log.d("App ID：",appID);
		Log.d("小程序ID：",userName);
		Log.d("小程序跳转路径：",String.valueOf(path));
		// 先拉起微信
		if (_startWx) {
			Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
			mContext.startActivity(intent);
		}

		// Uses a separate IWXAPI created and registered for the current appID rather than mWXApi,
		// and sends the request directly on the calling thread instead of going through mHandler.
		IWXAPI api = WXAPIFactory.createWXAPI(mContext.getApplicationContext(), appID);
		api.registerApp(appID);
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = userName;  // 原始ID
		// A null or empty path leaves req.path unset, so no page path is sent.
		if(path != null && !path.equals("")) {
			req.path = path;            //拉起小程序页面的可带参路径
		}
		req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
		api.sendReq(req);

	}

    /**
     * Runs on the main looper, so every SDK request and response it handles is processed on the UI
     * thread, in posting order, whichever thread called the public methods.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Object obj = msg.obj;
            switch (msg.what) {
                case RETURN_MSG_TYPE_LOGIN:
                    // 微信登陆
                    if (mWXApi.isWXAppInstalled()) {
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wx_login";
                        mWXApi.sendReq(req);
                    } else {
                        cbLoginWXUninstall();
                    }
                    break;

                case RETURN_MSG_TYPE_SHARE:
                    // 微信分享
                    SendMessageToWX.Req  req  = (SendMessageToWX.Req ) msg.obj;
                    mWXApi.sendReq(req);
                    break;
                case 3:
                    // 登录回调
                    if (obj != null) {
                        onAuthCallback((SendAuth.Resp) obj);
                    } else {
                        cbLoginFailed("微信登录出现未知异常");
                    }

                    break;
                case 4:
                    // 分享回调
                    if (obj != null) {
                        SendMessageToWX.Resp resp = (SendMessageToWX.Resp) obj;
                        onShareCallback(resp);
                    }
                    break;
                case 6:
                    // 扫码登录
                    oauthWeChat = DiffDevOAuthFactory.getDiffDevOAuth();
                    try {
                        // obj is the JSON string from doLoginInWXQRCode and must hold noncestr,
                        // timestamp and signature. If parsing fails or a key is missing, the
                        // exception is only printed, no auth starts and no login callback is sent.
                        JSONObject testjs = new JSONObject(((String) obj));
                        String testnon = testjs.getString("noncestr");
                        String testtime = testjs.getString("timestamp");
                        String testsign = testjs.getString("signature");
                        // Starts QR login for the current appID; the SDK reports the QR image and
                        // the final result through mOAuthListener.
                        oauthWeChat.auth(appID, "snsapi_userinfo", testnon, testtime, testsign, mOAuthListener);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
        }

    };

    OAuthListener mOAuthListener = new OAuthListener(){
        //微信终端返回user授权Callback
        @Override
        public void onAuthFinish(OAuthErrCode errCode, String authCode) {
            // The overlay is removed on every outcome before the result is reported.
            removeWeChatLayout();
            // Success forwards the auth code to third_login_check, cancel maps to error_code 1,
            // and any other OAuthErrCode is reported by its string form as error_msg with
            // error_code 2.
            if (errCode == OAuthErrCode.WechatAuth_Err_OK) {
                cbStartLoginCheck(authCode);
            } else if (errCode == OAuthErrCode.WechatAuth_Err_Cancel) {
                cbLoginCancel();
            } else {
                cbLoginFailed(String.valueOf(errCode));
            }
        }

        //二维码内容返回Callback，通常可以用来重新生成二维码
        @Override
        public void onAuthGotQrcode(String qrcodeUrl, byte[] imgBuf) {
            Log.e("SGS", "onAuthGotQrcode");

            // Removing any earlier overlay first means a refreshed QR code replaces the old screen
            // instead of stacking a second one on top of it.
            removeWeChatLayout();

            //生成内容,并显示
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

            layoutWeChat = new LinearLayout(mContext);
            layoutWeChat.setLayoutParams(layoutParams);
            layoutWeChat.setGravity(Gravity.TOP);// 设置嵌套布局的重心位置
            layoutWeChat.setOrientation(LinearLayout.VERTICAL);// 设置嵌套按照垂直（竖直）方向摆放
            layoutWeChat.setBackgroundColor(Color.parseColor("#fff0f0f0"));

            TextView cancelLogin = new TextView(mContext);
            cancelLogin.setText("   取消");
            cancelLogin.setTextSize(18);
            cancelLogin.setBackgroundColor(Color.parseColor("#ff2b2b2b"));
            cancelLogin.setTextColor(Color.parseColor("#ffffffff"));
            cancelLogin.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            cancelLogin.setMovementMethod(LinkMovementMethod.getInstance());

            // Cancelling closes the overlay and stops the auth held in oauthWeChat.
            cancelLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeWeChatLayout();
                    oauthWeChat.stopAuth();
                }
            });
            layoutWeChat.addView(cancelLogin);

            // Centres the QR image and its captions in the space below the cancel bar.
            LinearLayout layoutQrCode = new LinearLayout(mContext);
            layoutQrCode.setLayoutParams(layoutParams);
            layoutQrCode.setGravity(Gravity.CENTER);// 设置嵌套布局的重心位置
            layoutQrCode.setOrientation(LinearLayout.VERTICAL);// 设置嵌套按照垂直（竖直）方向摆放
            layoutWeChat.addView(layoutQrCode);

            imageWeChat = new ImageView(mContext);
            imageWeChat.setImageBitmap(null);
            // Decodes the image bytes delivered by the SDK into the bitmap shown as the QR code.
            Bitmap bitmap =  BitmapFactory.decodeByteArray(imgBuf, 0, imgBuf.length, new BitmapFactory.Options()); //生成位图
            imageWeChat.setImageBitmap(bitmap);

            // The square QR view's side is half the smaller screen dimension: on a 1080x1920
            // display w is 540 and h is 960, so minW is 540 pixels.
            Display display = mContext.getWindowManager().getDefaultDisplay();
            int w = display.getWidth() /2;
            int h = display.getHeight() /2;
            int minW = w<h?w:h;
            imageWeChat.setLayoutParams(new AutoFrameLayout.LayoutParams(minW, minW));
            layoutQrCode.addView(imageWeChat);

            TextView tips = new TextView(mContext);
            // A blank line in 5sp text acts as a small gap between the QR image and the caption.
            tips.setText(" ");
            tips.setTextSize(5);
            tips.setGravity(Gravity.CENTER);
            layoutQrCode.addView(tips);

            TextView wxSao = new TextView(mContext);
            wxSao.setText("使用微信扫一扫登录游戏");
            wxSao.setTextSize(21);
            wxSao.setTextColor(Color.parseColor("#ff000000"));
            wxSao.setGravity(Gravity.CENTER);
            wxSao.setTypeface(Typeface.DEFAULT_BOLD);
            layoutQrCode.addView(wxSao);

            // Attached as an extra content view of mContext, which therefore must offer
            // addContentView and getWindowManager, as an Activity does.
            mContext.addContentView(layoutWeChat, layoutParams);
        }

        //二维码被扫Callback
        @Override
        public void onQrcodeScanned() {
        }
    };

    /**
     * Maps an auth response to a login callback. Denied falls through to user-cancel, and both
     * call cbLoginCancel. Success forwards resp.code to cbStartLoginCheck. Any other code reports
     * resp.errStr as a failure with error_code 2.
     */
    protected void onAuthCallback(SendAuth.Resp resp) {
        Log.d("WXSdk", "onAuthCallback" + resp.errCode);
        switch (resp.errCode) {

		case BaseResp.ErrCode.ERR_AUTH_DENIED:
            // 授权拒绝
		case BaseResp.ErrCode.ERR_USER_CANCEL:
            // 取消授权/微信
            cbLoginCancel();
            break;

		case BaseResp.ErrCode.ERR_OK:
            Log.d("WXSdk", "onAuthCallback 成功");
            cbStartLoginCheck(resp.code);
            break;
		default:
            cbLoginFailed(resp.errStr);
            break;
		}
	}


	/**
	 * Turns a share response into a callBackResult payload. Success sends nothing; user cancel
	 * sends a ShowTips message. Auth-denied and every other code send a LogReport error entry with
	 * id 20004, and only the default case puts errCode and errStr into msg, so errCode -3 appears
	 * as "errCode:-3" in the text.
	 */
	protected void onShareCallback(SendMessageToWX.Resp resp) {
        JSONObject parameter = new JSONObject();
		switch(resp.errCode){
            case BaseResp.ErrCode.ERR_OK:
				break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
				try {
                    parameter.put("name", "ShowTips");
                    parameter.put("tips", "分享取消");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callBackResult(parameter);
				break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
				try {
					parameter.put("name", "LogReport");
					parameter.put("id", "20004");
					parameter.put("logtype", "error");
					parameter.put("source", "sgs_client_custom_logs");
					parameter.put("title", "安卓微信分享");
					parameter.put("msg", "分享未被授权");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callBackResult(parameter);

				break;
            default:
                try {
                    parameter.put("name", "LogReport");
                    parameter.put("id", "20004");
                    parameter.put("logtype","error");
                    parameter.put("source", "sgs_client_custom_logs");
                    parameter.put("title", "安卓微信分享");
                    parameter.put("msg", "分享失败 errCode:"+resp.errCode + " errorStr:" +resp.errStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callBackResult(parameter);
                break;
        }
	}

	/**
	 * Entry point for responses delivered from WeChat. Login and share responses are posted to
	 * mHandler with what 3 and 4, so they are handled on the main thread; mini-program responses
	 * are only logged, and null or other types are ignored.
	 */
	public void onResp(BaseResp resp) {
        Log.d("WXSdk","有回调了");
        if (resp == null) return;
        Log.d("WXSdk","有回调了AA");

		int msgType = resp.getType();
		if (msgType == ConstantsAPI.COMMAND_SENDAUTH) {
			// 微信登陆回调
            Log.d("WXSdk","登录回调");
			Message msg = new Message();
			msg.what = 3;
			msg.obj = resp;
			mHandler.sendMessage(msg);
		} else if (msgType == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
			// 微信分享回调
            Log.d("WXSdk","分享回调");
			Message msg = new Message();
			msg.what = 4;
			msg.obj = resp;
			mHandler.sendMessage(msg);
		} else if (msgType == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {

			// extMsg holds the data the mini program passes back; it is logged but not forwarded
			// anywhere.
			WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
			String extraData =launchMiniProResp.extMsg; //对应小程序组件 <button open-type="launchApp"> 中的 app-parameter 属性
            Log.d("对应小程序组件信息返回 ： ", extraData);
		}
	}

    /**
     * Chooses appID, appSecret and sometimes classID by exact package-name match, and the first
     * equal name wins. Unlisted packages, and branches that leave classID alone, keep what initSdk
     * set before the call: the default appID and classID 1. Any exception is printed, and the
     * values assigned up to that point are kept.
     */
    private void setPackageKey() {
        try {
            String packageName = mContext.getPackageName();

            if (packageName.equals("com.bf.sgs.hdexp")) {
                appID = "YOUR_WECHAT_APP_ID";
                appSecret = "";
                classID = 1;
            } else if (packageName.equals("com.bf.sgs.hdexp.test")) {
                appID = "YOUR_WECHAT_APP_ID_2";
                appSecret = "";
                classID = 2;
            } else if (packageName.equals("com.calnelor.sgs")) {
                appID = "YOUR_WECHAT_APP_ID_3";
                appSecret = "";
            } else if (packageName.equals("bf.sgs.hdexp")) {
                // virtual channel id is 61118
                int virtualChannelID = CommUtils.getAndroidChannelId();

                // Only channel ID 61118 selects this ID; every other value, including zero or
                // negative, takes the default branch.
                if (virtualChannelID > 0 && virtualChannelID == 61118) {
                    appID = "YOUR_WECHAT_APP_ID_4";
                    appSecret = "";
                } else {
                    // default
                    appID = "YOUR_WECHAT_APP_ID_5";
                    appSecret = "";
                }
                // classID 3 is set for both channel outcomes.
                classID = 3;
            } else if (packageName.equals("com.tencent.tmgp.sgswx")) {
                appID = "YOUR_WECHAT_APP_ID_6";
                appSecret = "";
                classID = 3;
            } else if (packageName.equals("yk.mozi.shousha")) {
                appID = "YOUR_WECHAT_APP_ID_7";
                appSecret = "";
                classID = 6;
            } else if (packageName.equals("com.sgshd.nearme.gamecenter")) {
                appID = "YOUR_WECHAT_APP_ID_8";
                appSecret = "";

            } else if (packageName.equals("com.bf.sgs.hdexp.vivo")) {
                appID = "YOUR_WECHAT_APP_ID_9";
                appSecret = "";

            } else if (packageName.equals("com.bf.sgs.hdexp.huawei")) {
                appID = "YOUR_WECHAT_APP_ID_10";
                appSecret = "";

            } else if (packageName.equals("com.bf.sgs.hdexp.uc")) {
                appID = "YOUR_WECHAT_APP_ID_11";
                appSecret = "";

            } else if (packageName.equals("com.bf.sgs.hdexp.mi")) {
                appID = "YOUR_WECHAT_APP_ID_12";
                appSecret = "";

            } else if (packageName.equals("com.bf.sgs.hdexp.m4399")) {
                appID = "YOUR_WECHAT_APP_ID_13";
                appSecret = "";

            } else if (packageName.equals("com.bf.sgs.mz")) {
                appID = "YOUR_WECHAT_APP_ID_14";
                appSecret = "";

            } else if (packageName.equals("com.bf.sgsa.hdexp.baidu")) {
                appID = "YOUR_WECHAT_APP_ID_15";
                appSecret = "";
            }  else if (packageName.equals("com.bf.sgs.hdexp.qh360")) {
                appID = "YOUR_WECHAT_APP_ID_16";
                appSecret = "";
            } else if (packageName.equals("com.bf.sgs.hdexp.am")) {
                appID = "YOUR_WECHAT_APP_ID_17";
                appSecret = "";
            } else if (packageName.equals("com.bf.sgs.hdexp.yyh")) {
                appID = "YOUR_WECHAT_APP_ID_18";
                appSecret = "";
            } else if (packageName.equals("com.bf.sgs.hdexp.dangle")) {
                appID = "YOUR_WECHAT_APP_ID_19";
                appSecret = "";
            } else if (packageName.equals("com.bf.sgs.hdexp.mzw")) {
                appID = "YOUR_WECHAT_APP_ID_20";
                appSecret = "";
            } else if (packageName.equals("com.bf.sgs.hdexp.coolpad")) {
                appID = "YOUR_WECHAT_APP_ID_21";
                appSecret = "";
            } else if (packageName.equals("com.bf.sgs.hdexp.lenovo")) {
                appID = "YOUR_WECHAT_APP_ID_22";
                appSecret = "";
            } else if (packageName.equals("com.bf.sgs.hdexp.nubia")) {
                appID = "YOUR_WECHAT_APP_ID_23";
                appSecret = "";
            } else if (packageName.equals("com.bf.sgs.hdexp.htc")) {
                appID = "YOUR_WECHAT_APP_ID_24";
                appSecret = "";
            } else if (packageName.equals("com.bf.sgs.hdexp.bilibili")) {
                appID = "YOUR_WECHAT_APP_ID_25";
                appSecret = "";
            } else if (packageName.equals("com.huya.berry.bf.sgs2.hdexp")) {
                appID = "YOUR_WECHAT_APP_ID_26";
                appSecret = "";
            } else if (packageName.equals("com.bf.sgs.hdexp.sogou.com")) {
                appID = "YOUR_WECHAT_APP_ID_27";
                appSecret = "";
            } else if (packageName.equals("com.bf.sgs.hdexp.cloudgame")) {
                appID = "YOUR_WECHAT_APP_ID_28";
                appSecret = "";
            } else if (packageName.equals("com.bf.sgs.hdexp.bd")) {
                appID = "YOUR_WECHAT_APP_ID_29";
                appSecret = "";

                classID = 5;
            }else if (packageName.equals("com.bf.sgs")) {
                appID = "YOUR_WECHAT_APP_ID_30";
                appSecret = "";
            }else if (packageName.equals("com.bf.sgs.mi")) {
                appID = "YOUR_WECHAT_APP_ID_31";
                appSecret = "";
            }else if (packageName.equals("com.bf.sgsa.baidu")) {
                appID = "YOUR_WECHAT_APP_ID_32";
                appSecret = "";
            }else if (packageName.equals("com.bf.sgs.qh360")) {
                appID = "YOUR_WECHAT_APP_ID_33";
                appSecret = "";
            } else if (packageName.equals("com.bf.sgs.yyh")) {
                appID = "YOUR_WECHAT_APP_ID_34";
                appSecret = "";
            } else if (packageName.equals("com.bf.sgs.duoku")) {
                appID = "YOUR_WECHAT_APP_ID_35";
                appSecret = "";
            } else if (packageName.equals("com.tencent.tmgp.sgs")) {
                appID = "YOUR_WECHAT_APP_ID_36";
                appSecret = "";
            } else if (packageName.equals("com.bf.sgs.hdexp.manba.tyy")) {
                appID = "YOUR_WECHAT_APP_ID_37";
                appSecret = "";
            } else if (packageName.equals("com.bf.sgs.hdexp.samsung")) {
                appID = "YOUR_WECHAT_APP_ID_38";
                appSecret = "";
            } else if (packageName.equals("com.bf.sgs.hdexp.kuaishou")) {
                appID = "YOUR_WECHAT_APP_ID_39";
                appSecret = "";
            } else if (packageName.equals("bf.sgszb.hdexp")) {
                appID = "YOUR_WECHAT_APP_ID_40";
                appSecret = "";

                classID = 7;
            }else if (packageName.equals("bf.sgsbq.hdexp")) {
                appID = "YOUR_WECHAT_APP_ID_41";
                appSecret = "";

                classID = 7;
            }
            else if (packageName.equals("com.bf.sgs.hdexp.bytedance.gamecenter")) {
                appID = "YOUR_WECHAT_APP_ID_42";
                appSecret = "";

            }
            else if (packageName.equals("yk.dycs.shousha")) {
                appID = "YOUR_WECHAT_APP_ID_43";
                appSecret = "";
                classID = 8;
            } else if (packageName.equals("com.bf.sgszhp.hdexp.huawei")) {
                appID = "YOUR_WECHAT_APP_ID_44";
                appSecret = "";
            } else if (packageName.equals("com.bf.sgs.hdexp.ld")) {
                appID = "YOUR_WECHAT_APP_ID_45";
                appSecret = "";
            } else if (packageName.equals("com.bf.sgs.hdexp.yofun") || packageName.equals("com.bf.sgs.hdexp.yofun.mumu")) {
                appID = "YOUR_WECHAT_APP_ID_46";
                appSecret = "";
            }


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 调起登陆
	 */
    public void doLoginIn() {
        // Only posts a message; the install check and the SendAuth request happen later in
        // mHandler on the main thread.
        mHandler.sendEmptyMessage(RETURN_MSG_TYPE_LOGIN);
    }

    /**
     * Queues QR-code login; the JSON string is parsed and auth is started on the main thread by
     * mHandler.
     */
    public void doLoginInWXQRCode(String qrcodeParams) {
        Message msg = new Message();
        msg.what = 6;
        msg.obj = qrcodeParams;
        mHandler.sendMessage(msg);
    }

	/**
	 * 调起登出
	 */
    public void doLoginOut() {
        // Logging out only emits the QQWX_logout event with success false; no WeChat SDK call is
        // made.
        cbLogout();
    }

	/**
	 * 查看是否登录
	 */
	public boolean isLogined() {
		// Returns false on every call, since this class keeps no login state.
		return false;
	}

	public void cbLogout() {
        JSONObject parameter = new JSONObject();
		try {
			parameter.put("name", "QQWX_logout");
			parameter.put("success", false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callBackResult(parameter);
	}

	// SSO 自动登录
    public void checkSSOLogin() {
        // Only emits the third_login_wx_refresh_token event; no WeChat request is made here.
        JSONObject parameter = new JSONObject();
		try {
			parameter.put("name", "third_login_wx_refresh_token");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callBackResult(parameter);
	}

	/**
	 * The three QQWX_login failure callbacks differ only by error_code: 1 for cancel, 2 for
	 * failure with a message, and 3 here, when WeChat is not installed.
	 */
	public void cbLoginWXUninstall() {
        JSONObject parameter = new JSONObject();
		try {
			parameter.put("name", "QQWX_login");
			parameter.put("success", false);
			parameter.put("error_code", 3);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callBackResult(parameter);
	}

	public void cbLoginCancel() {
        JSONObject parameter = new JSONObject();
		try {
			parameter.put("name", "QQWX_login");
			parameter.put("success", false);
			parameter.put("error_code", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callBackResult(parameter);
	}

	/**
	 * errorMsg may be resp.errStr, an OAuthErrCode string or fixed text, depending on the caller.
	 */
	public void cbLoginFailed(String errorMsg) {
        JSONObject parameter = new JSONObject();
		try {
			parameter.put("name", "QQWX_login");
			parameter.put("success", false);
			parameter.put("error_code", 2);
			parameter.put("error_msg", errorMsg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callBackResult(parameter);
	}

	// 开始第三方登入检查
    public void cbStartLoginCheck(String code) {
        JSONObject parameter = new JSONObject();
		try {
			parameter.put("name", "third_login_check");
			parameter.put("code", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callBackResult(parameter);
	}

    /**
     * Does nothing when no overlay was ever built or it is already detached; layoutWeChat keeps
     * the old view reference after removal.
     */
    private void removeWeChatLayout() {
        if (layoutWeChat != null) {
            ViewGroup parentViewGroup = (ViewGroup) layoutWeChat.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(layoutWeChat);
            }
        }
    }


}
