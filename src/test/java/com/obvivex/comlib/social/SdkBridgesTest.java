/*
 * Exercises the app's WeChat, QQ, Douyin, payment, one-tap login, map and passport bridges the way
 * game script calls them, once AppActivity has started. Each test calls a static entry point and
 * runs the main looper so that posted work finishes. It then reads what reached the engine from
 * ShadowSdkHelper.results, handlerResults or Cocos2dxLuaJavaBridge.getResults, or reads the latest
 * toast. WeChat's answers are replayed by weChatAnswers through the SDK's message channel into the
 * matching entry activity. setUp clears recorded results first, so each test can compare whole
 * lists exactly.
 */
package com.obvivex.comlib.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.sgs.hdexp.R;
import com.bf.sgs.hdexp.douyinapi.DouYinEntryActivity;
import com.bf.sgs.hdexp.wxapi.WXEntryActivity;
import com.bf.sgs.hdexp.wxapi.WXPayEntryActivity;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.renvanex.passport.OnCheckAccountExistListener;
import com.renvanex.passport.OnRegisterListener;
import com.renvanex.passport.Passport;
import com.renvanex.sgs.DouyinShare;
import com.renvanex.sgs.SDKTool;
import com.renvanex.sgs.WeiXinShare;
import com.renvanex.sgs.map.AMapHelper;
import com.renvanex.sgs.thirdlogin.LoginUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.diffdev.ShadowDiffDevOAuthFactory;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import launch.Launch;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lib.ShadowSdkHelper;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.UnityTools;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, share, pay, map and passport jobs, started by AppActivity and called as script calls them. */
@RunWith(RobolectricTestRunner.class)
public class SdkBridgesTest {

    /** Clears what the engine and WeChat stand-ins kept; binds the device-risk service as the system would. */
    @Before
    public void setUp() {
        // Both shadows are reset so that results recorded by an earlier test do not appear in this
        // one's lists.
        ShadowSdkHelper.reset();
        ShadowDiffDevOAuthFactory.reset();
        // Registered before the activity starts, so the device-risk binding it makes receives a
        // binder.
        Launch.bindDeviceRiskService();
    }

    /**
     * Every test starts AppActivity first; the bridges under test are started by it.
     */
    private AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper that are due now, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** WeChat's answer (WeChat is not installed here), sent through the SDK's own channel to the entry activity. */
    private static void weChatAnswers(Class<? extends Activity> entry, BaseResp resp) {
        Context app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // Writes the answer's fields into the bundle in the form the SDK reads back in the entry
        // activity.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        args.launchMode = 1;
        // Sends the answer the way the WeChat app would, as an activity start aimed at the entry
        // class.
        MMessageActV2.send(app, args);
        // Robolectric records the start instead of performing it, so the entry activity is built
        // from the recorded intent and handles the answer during setup.
        Robolectric.buildActivity(entry, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        idle();
    }

    @Test
    public void weChatLogin() {
        start();
        // Platform 2 is WeChat, as the platform field in each result shows.
        LoginUtils.doLoginIn(2);
        idle();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-1";
        weChatAnswers(WXEntryActivity.class, resp);
        // The first result is the failure with error code 3, recorded when login starts; the
        // second passes the answer's code on for the login check.
        assertEquals("[{\"name\":\"QQWX_login\",\"success\":false,\"error_code\":3,\"platform\":2}, "
                + "{\"name\":\"third_login_check\",\"code\":\"wx-code-1\",\"platform\":2}]", ShadowSdkHelper.results.toString());
    }

    @Test
    public void weChatQrCodeLogin() {
        start();
        // The JSON carries the nonce, timestamp and signature of the QR request.
        LoginUtils.doLoginInWXQRCode("{\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"signature\":\"s1\"}");
        idle();
        LinearLayout overlay = WXSdk.getInstance().layoutWeChat;
        // The QR overlay is attached to a parent while the app waits for a scan.
        assertNotNull(overlay.getParent());
        // Confirming the session with a code acts as the scan: the overlay is detached and the
        // code is passed on, just as with app login.
        ShadowDiffDevOAuthFactory.session.confirm("qr-code-1");
        idle();
        assertNull(overlay.getParent());
        assertEquals("[{\"name\":\"third_login_check\",\"code\":\"qr-code-1\",\"platform\":2}]", ShadowSdkHelper.results.toString());
    }

    @Test
    public void qqLogin() {
        start();
        LoginUtils.doLoginIn(1);
        LoginUtils.checkSSOLogin(1);
        idle();
        // With no QQ client, the two calls give three results in this order: a failed login with
        // code 2, a logout, and a failed session check with a blank nickname and icon URL.
        assertEquals("[{\"name\":\"QQWX_login\",\"success\":false,\"error_code\":2,\"error_msg\":\"未安装QQ客户端\",\"platform\":1}, "
                + "{\"name\":\"QQWX_logout\",\"success\":false,\"platform\":1}, "
                + "{\"name\":\"check_session\",\"success\":false,\"nickname\":\"\",\"iconurl\":\"\",\"platform\":1}]",
                ShadowSdkHelper.results.toString());
    }

    @Test
    public void shareToWeChat() {
        start();
        WeiXinShare.CallFriend(2, "title", "content", "http://127.0.0.1/page", "", 1);
        idle();
        assertEquals("手机上未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Sharing shows the toast, and the cancel answer is then replayed on its own to check how
        // answers are routed.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        weChatAnswers(WXEntryActivity.class, resp);
        // A user-cancel answer turns into a tip for script rather than a login-style result.
        assertEquals("[{\"name\":\"ShowTips\",\"tips\":\"分享取消\",\"platform\":2}]", ShadowSdkHelper.results.toString());
    }

    @Test
    public void shareToQQ() {
        start();
        QQSdk.getInstance().shareToQQ("title", "summary", "http://127.0.0.1/page", "");
        idle();
        assertEquals("分享失败，未安装QQ客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareToDouyin() throws Exception {
        AppActivity activity = start();
        // Registering the Douyin package lets the share go ahead as though that app were
        // installed.
        PackageInfo douyin = new PackageInfo();
        douyin.packageName = DouYinOpenApi.DOUYIN_PACKAGE;
        shadowOf(activity.getPackageManager()).installPackage(douyin);
        File image = new File(activity.getFilesDir(), "share.png");
        // Writes a small file so an image exists at the path; it is handed out as a content URI
        // through the app's file provider.
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[] {1, 2, 3});
        }
        DouyinShare.shareToDouYin(1, "", "", "", image.getPath(), 7);
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(DouYinOpenApi.DOUYIN_PACKAGE, request.getPackage());
        // files/share.png is the filesDir path as the file provider maps it.
        assertEquals("[content://com.bf.sgs.hdexp.fileprovider/files/share.png]",
                request.getStringArrayListExtra(DouYinOpenApi.EXTRA_IMAGES).toString());
        // Douyin's answer is built directly: a publish result with error code 0, which shows the
        // success toast.
        Robolectric.buildActivity(DouYinEntryActivity.class, new Intent(activity, DouYinEntryActivity.class)
                .putExtra(DouYinOpenApi.EXTRA_KIND, DouYinOpenApi.KIND_PUBLISH).putExtra(DouYinOpenApi.EXTRA_ERROR_CODE, 0)).setup();
        idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payEventsAnswerUnpaid() throws Exception {
        start();
        UnityTools.gotoSdkEvent("{\"eventKey\":\"alipay\",\"info\":{\"order_info\":\"app_id=1&biz_content=x\"}}");
        UnityTools.gotoSdkEvent("{\"eventKey\":\"doWeChatPay\",\"info\":{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\","
                + "\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"package\":\"Sign=WXPay\",\"sign\":\"s1\"}}");
        // The answers arrive asynchronously, so the loop sleeps and runs the looper up to 50
        // times, about 2.5 seconds, until both results are in.
        for (int i = 0; i < 50 && ShadowSdkHelper.results.size() < 2; i++) {
            Thread.sleep(50);
            idle();
        }
        // The checks do not depend on the order of arrival: Alipay answers with unpaid status 4000
        // and an empty result, and WeChat pay that could not start answers with status -1.
        assertTrue(ShadowSdkHelper.results.contains("{\"name\":\"alipay\",\"resultStatus\":\"4000\",\"memo\":\"未支付\",\"result\":\"\"}"));
        assertTrue(ShadowSdkHelper.results.contains("{\"name\":\"wechat_pay\",\"success\":true,\"resultStatus\":-1,\"resultMsg\":\"微信支付未能调起\"}"));
    }

    @Test
    public void weChatPayAnswerReachesTheEngine() {
        start();
        PayResp resp = new PayResp();
        // ERR_USER_CANCEL is -2, and it reaches the engine unchanged as resultStatus -2 with the
        // cancel message.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        weChatAnswers(WXPayEntryActivity.class, resp);
        assertEquals("[{\"name\":\"wechat_pay\",\"success\":true,\"resultStatus\":-2,\"resultMsg\":\"支付取消\"}]", ShadowSdkHelper.results.toString());
    }

    @Test
    public void oneTapLogin() {
        start();
        // 31 and 32 are script callback ids; getResults reads what each of those callbacks
        // received.
        SDKTool.initSYSdk("sy-app", 31);
        SDKTool.getSYPhoneToken(1, 0, 32);
        idle();
        // Both calls report status -1 because the carrier service cannot be reached, and the token
        // result echoes type 1 and purpose 0.
        assertEquals("[{\"name\":\"shanyan_init\",\"resultStatus\":-1,\"resultMsg\":\"carrier service unreachable\"}]",
                Cocos2dxLuaJavaBridge.getResults(31).toString());
        assertEquals("[{\"name\":\"shanyan_token\",\"type\":1,\"purpose\":0,\"resultStatus\":-1,\"resultMsg\":\"carrier service unreachable\"}]",
                Cocos2dxLuaJavaBridge.getResults(32).toString());
    }

    @Test
    public void locationAndMap() throws Exception {
        AppActivity activity = start();
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        // The network provider is enabled and given a last known fix, so locating finds latitude
        // 31.2 and longitude 121.5 without waiting for updates.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        AMapHelper.showMapView(1);
        // The user's city and district from this data appear on tvLocation, joined by a space.
        AMapHelper.setData(1, "{\"has_data\":1,\"user\":{\"nickname\":\"me\",\"city\":\"上海\",\"district\":\"浦东\"},"
                + "\"hots\":[{\"name\":\"外滩\",\"center\":\"121.49,31.24\",\"zoom\":15}]}");
        AMapHelper.initLocation();
        // The screenshot for map 1 is written to the cache directory as sgs_map_1.png.
        AMapHelper.getMapScreenShot(1);
        AMapHelper.closeView();
        idle();
        assertEquals(31.2, new JSONObject(AMapHelper.getMyLocationInfo()).getDouble("latitude"), 1e-9);
        assertEquals("上海 浦东", ((TextView) activity.findViewById(R.id.tvLocation)).getText().toString());
        String shot = new File(activity.getCacheDir(), "sgs_map_1.png").getPath();
        // org.json writes each slash as \/, so the expected path is escaped the same way; the
        // three events come in the order screenshot, location refresh, close.
        assertEquals("[3 {\"name\":\"AMAP_SCREEN_SHOT\",\"type\":1,\"path\":\"" + shot.replace("/", "\\/") + "\"}, "
                + "3 {\"name\":\"AMAP_LOCATION_REFRESH\"}, 3 {\"name\":\"AMAP_CLOSE_VIEW\"}]", ShadowSdkHelper.handlerResults.toString());
    }

    @Test
    public void passportCallsAnswerTheirListeners() {
        AppActivity activity = start();
        // Passport is initialised with the activity before its calls.
        Passport.init(activity);
        final List<String> answers = new ArrayList<>();
        Passport.checkAccountExist(activity, new OnCheckAccountExistListener() {
            @Override
            public void onSuccess(boolean exist) {
                answers.add("exist " + exist);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                answers.add(errorCode + " " + errorMsg);
            }
        }, "player1");
        Passport.register(activity, new OnRegisterListener() {
            @Override
            public void onSuccess(String sndaId, String displayAccount, String data) {
                answers.add("registered " + sndaId);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                answers.add(errorCode + " " + errorMsg);
            }
        }, "player1", "secret1");
        // No looper run is needed, because both listeners have answered by the time the calls
        // return, each with error -1. The check call's message names request 13 with one argument,
        // and the register call's message names request 12 with none.
        assertEquals("[-1 passport server unavailable (request 13, 1 args), -1 passport server unavailable (request 12, 0 args)]",
                answers.toString());
    }
}
