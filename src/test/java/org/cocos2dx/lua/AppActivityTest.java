/*
 * Starts the real AppActivity under Robolectric and calls its script-facing bridges the way script
 * does, then checks what reaches the engine, the shadowed system services or the analytics and
 * crash recorders. Each test launches through start() and drives shadowed connectivity, telephony,
 * notification or web views. It then idles the main looper so that posted work runs before the
 * asserts. Script callbacks are read back from Cocos2dxLuaJavaBridge under the numeric handler id
 * the test passed in, and envelopes are read from ShadowSdkHelper's lists.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.obvivex.analyticssdk.BaseSdk;
import com.renvanex.sgs.BfsdkHelper;
import com.renvanex.sgs.PushReceiver;
import com.renvanex.sgs.SDKTool;
import com.renvanex.sgs.SdkHelper;
import com.renvanex.sgs.StatisticsData;
import com.sun.net.httpserver.HttpServer;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import launch.Launch;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lib.ShadowSdkHelper;
import org.cocos2dx.utils.PSNetwork;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The shell's script bridges, started by AppActivity and called the way script calls them. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** What the system hands the device-risk module (BfsdkHelper.init) binding its service. */
    @Before
    public void bindDeviceRiskService() {
        Launch.bindDeviceRiskService();
    }

    /**
     * setup() runs create, start and resume, so all launch work is done before a bridge is called;
     * each call builds a new activity.
     */
    private AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Bridges that post to the UI thread show no effect until this drains the main looper's queue.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void networkTypeAndReachabilityOnLoopback() throws Exception {
        start();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Both the active network and the Wi-Fi slot get the same connected info, so the type
        // lookup and the status lookup agree.
        shadowOf(cm).setActiveNetworkInfo(wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        assertEquals("NETWORK_WIFI", PSNetwork.getInternetWorkType());
        // A connected Wi-Fi network reports status 1.
        assertEquals(1, PSNetwork.getInternetConnectionStatus());

        // Port 0 lets the system pick a free port, which is read back when the base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Length -1 sends headers with no body; only "/ok" gets 200.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // Reachability follows the status code: 200 gives true, and the 404 for "/gone" gives
            // false.
            assertTrue(PSNetwork.isHostNameReachable(base + "/ok"));
            assertFalse(PSNetwork.isHostNameReachable(base + "/gone"));
        } finally {
            // Stopping in finally keeps a failed assert from leaving the server listening.
            server.stop(0);
        }
    }

    @Test
    public void ipAddressesReachTheScriptFunction() throws Exception {
        start();
        List<String> expected = new ArrayList<>();
        // Rebuilds the expected list in the same interface and address order with loopback left
        // out, since the equality check below depends on order.
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                if (!address.isLoopbackAddress()) {
                    expected.add(address.getHostAddress());
                }
            }
        }
        PSNetwork.getIpAddress(11);
        assertEquals(expected, Cocos2dxLuaJavaBridge.getResults(11));
        // After its single callback, handler 11 is released.
        assertTrue(Cocos2dxLuaJavaBridge.isReleased(11));
    }

    @Test
    public void networkChangeMarksTheFreeFlowCheck() throws Exception {
        AppActivity activity = start();
        // Clearing the flag first means only the broadcast below can set it.
        PSNetwork.setNetChange(false);
        PSNetwork.registerNetMonitor();
        idle();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // Polls up to 50 times at 100 ms, about five seconds, because the flag may be set off the
        // main thread.
        for (int i = 0; i < 50 && !PSNetwork.getNetIsChange(); i++) {
            Thread.sleep(100);
        }
        assertTrue(PSNetwork.getNetIsChange());
    }

    @Test
    public void simChangeReachesTheListener() {
        AppActivity activity = start();
        SdkHelper.registerSimInfoListener(21);
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // A READY SIM shows up as simState 1 in the result below.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        activity.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED"));
        idle();
        assertEquals("[{\"name\":\"sim_info\",\"simState\":1}]", Cocos2dxLuaJavaBridge.getResults(21).toString());
        // Removing the listener keeps it from outliving this test.
        SdkHelper.removeSimInfoListener();
    }

    @Test
    public void videoIsSavedToTheGallery() throws Exception {
        AppActivity activity = start();
        File video = new File(activity.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[] {1, 2, 3});
        }
        SdkHelper.saveVideoToPhotoGallery(new JSONObject().put("title", "a.mp4").put("filepath", video.getPath()).toString(), 22);
        // Each round also idles the main looper, so a result posted back to it gets delivered;
        // resultStatus 0 marks success.
        for (int i = 0; i < 50 && Cocos2dxLuaJavaBridge.getResults(22).isEmpty(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("[{\"name\":\"save_video_to_photo_gallery\",\"resultStatus\":0,\"resultMsg\":\"成功\"}]",
                Cocos2dxLuaJavaBridge.getResults(22).toString());
    }

    @Test
    public void agreementFlagIsKept() {
        start();
        assertFalse(SdkHelper.isAgreement());
        SdkHelper.setAgreement(true);
        // A second launch still reads true, so the flag outlives the first activity.
        start();
        assertTrue(SdkHelper.isAgreement());
    }

    @Test
    public void notificationReopensTheGameWithItsPayload() {
        AppActivity activity = start();
        StatisticsData.getInstance().addNotificaction(activity, "{\"content\":\"new mail\",\"payload\":\"mail:7\"}");
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under id 1.
        Notification notification = shadowOf(nm).getNotification(1);
        assertEquals("new mail", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        // The content intent resolves to an entry whose targetActivity is AppActivity, so tapping
        // it reopens the game.
        assertEquals(AppActivity.class.getName(), activity.getPackageManager().resolveActivity(intent, 0).activityInfo.targetActivity);
        // Launching with that intent is what hands "mail:7" to PushReceiver.
        Robolectric.buildActivity(AppActivity.class, intent).setup();
        assertEquals("mail:7", PushReceiver.getPayLoad());
    }

    @Test
    public void webViewShowsReloadsAndCloses() {
        AppActivity activity = start();
        // The frame's left and height become the layout margin and height checked below.
        UnityTools.ShowWebView("{\"url\":\"http://127.0.0.1:1/notice\",\"left\":10,\"top\":20,\"width\":300,\"height\":200}");
        idle();
        FrameLayout layout = activity.findViewById(android.R.id.content);
        // The web view sits among the direct children of the content root's first child.
        WebView webView = findWebView((FrameLayout) layout.getChildAt(0));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) webView.getLayoutParams();
        assertEquals(10, params.leftMargin);
        assertEquals(200, params.height);
        assertEquals("http://127.0.0.1:1/notice", shadowOf(webView).getLastLoadedUrl());
        UnityTools.ReloadWebView("");
        idle();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        UnityTools.CloseWebView("");
        idle();
        assertNull(findWebView((FrameLayout) layout.getChildAt(0)));
    }

    /**
     * Checks only direct children and returns the first WebView, or null when there is none.
     */
    private static WebView findWebView(FrameLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof WebView) {
                return (WebView) layout.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void analyticsEventsReachTheSdk() {
        start();
        // params is itself a JSON string nested inside the event, so it is escaped twice and
        // recorded as a map.
        UnityTools.uploadMoFangData("{\"event\":\"pay\",\"label\":\"shop\",\"params\":\"{\\\"gold\\\":5}\"}");
        assertEquals("pay shop {gold=5}", BaseSdk.events.get(BaseSdk.events.size() - 1));
        // Neither standard event is recorded until the idle below, which is why both are queued
        // before checking.
        UnityTools.uploadMoFangData("{\"event\":\"StandardEvent\",\"label\":\"登录事件\",\"params\":"
                + "\"{\\\"userType\\\":\\\"\\\",\\\"userName\\\":\\\"u\\\",\\\"areaName\\\":\\\"a1\\\",\\\"failReason\\\":\\\"\\\"}\"}");
        // a second event sent before the first is handled keeps each its own label
        UnityTools.uploadMoFangData("{\"event\":\"StandardEvent\",\"label\":\"注册事件\",\"params\":"
                + "\"{\\\"userType\\\":\\\"\\\",\\\"userName\\\":\\\"v\\\"}\"}");
        idle();
        assertEquals("login 示例厂商 u a1", BaseSdk.events.get(BaseSdk.events.size() - 2));
        assertEquals("register 示例厂商 v", BaseSdk.events.get(BaseSdk.events.size() - 1));
        // The crash-report user id is set from account at once, since it is asserted without
        // idling.
        UnityTools.uploadMoFangData("{\"event\":\"bugly\",\"label\":\"user\",\"params\":\"{\\\"account\\\":\\\"acc9\\\"}\"}");
        assertEquals("acc9", CrashReport.userId);
    }

    @Test
    public void resultEnvelopesReachTheEngine() throws Exception {
        start();
        BfsdkHelper.onExcuteFailure("third_login", 3, "denied");
        SDKTool.callPayResult(-2, "cancel");
        UnityTools.dispatcherCocosEvent("hello");
        idle();
        // A cancel (-2) is still wrapped with success true, and the two envelopes arrive in call
        // order.
        assertEquals("[{\"name\":\"third_login\",\"success\":false,\"code\":3,\"msg\":\"denied\"}, "
                + "{\"name\":\"wechat_pay\",\"success\":true,\"resultStatus\":-2,\"resultMsg\":\"cancel\"}]",
                ShadowSdkHelper.results.toString());
        // The script event travels a separate UI-thread path, so it appears only in
        // uiThreadResults.
        assertEquals("[{\"name\":\"unity_event\",\"data\":\"hello\"}]", ShadowSdkHelper.uiThreadResults.toString());
    }
}
