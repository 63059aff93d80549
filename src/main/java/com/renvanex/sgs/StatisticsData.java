/*
 * Forwards game lifecycle, launch, logout and register events to the analytics SDK, and traces
 * each one through pt, which logs only when DEBUG_SD is set. Logout and register read the activity
 * and user info held in BfsdkHelper's static fields, so those fields must be filled before either
 * call. getIp resolves the device's local IPv4 address into the shared static clientIp.
 * addNotificaction posts a status-bar notification whose optional JSON payload returns to
 * Cocos2dxActivity when the user taps it.
 */
package com.renvanex.sgs;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.bf.sgs.hdexp.R;
import com.obvivex.analyticssdk.AnalyticsEvent;
import com.obvivex.analyticssdk.BaseSdk;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.utils.PSNative;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安卓-行为收集的统一接口，供游戏部分使用：生命周期、启动、登出、注册事件及通知栏消息
 */
public class StatisticsData {
    /**
     * Created by getInstance on its first call; the private constructor makes getInstance the only
     * way to obtain it.
     */
    private static StatisticsData sInstance;
    public static String clientIp = "";
    public static String TAG = "event";

    /**
     * Gates every pt call, so event tracing is silent by default.
     */
    public static boolean DEBUG_SD = false;//是否开启事件跟踪日志


    private StatisticsData() {}

    public static StatisticsData getInstance() {
        if (sInstance == null) {
            sInstance = new StatisticsData();
        }
        return sInstance;
    }

    /**
     * 日志输出 方法
     * @param msg 要输出的消息
     */
    public void pt(String msg) {
        if (DEBUG_SD) {
            Log.i(TAG, msg);
        }
    }

    /**
     * onResume时候调用
     */
    public void onResume(Cocos2dxActivity act) {
        pt("event:onResume事件");
        BaseSdk.onResume(act);
    }

    /**
     * onPause时候调用
     */
    public void onPause(Cocos2dxActivity act) {
        pt("event:onPause事件");
        BaseSdk.onPause(act);
    }
    /**
     * 游戏启动时候需要调用此方法，收集游戏启动的信息
     */
    public void gameLauch(Cocos2dxActivity act) {
        try {
            // The object is created and not kept, so any effect comes from its constructor.
            new AnalyticsEvent.LaunchInfo();
            // The channel id is read only for this trace line.
            pt("event:启动事件,nChannels=" + PSNative.getAndroidChannelId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登出时候调用要在登录登出返回的地方进行调用
     */
    public void gameLogout() {
        try {
            // With no stored user info, no logout event is sent and only the trace line is
            // written.
            if (BfsdkHelper.info == null) {
                pt("event:登出事件-无用户信息");
            } else {
                pt("event:登出事件-有用户信息,userName="+BfsdkHelper.info.user.userName);
                AnalyticsEvent.logout(BfsdkHelper.sActivity, BfsdkHelper.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries Wi-Fi first and, failing that, scans every network interface while an active network
     * is available; if neither path applies, clientIp keeps its previous value.
     */
    public void getIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // 获取IP地址
        if (wifiManager != null && wifiManager.getConnectionInfo() != null && wifiManager.getConnectionInfo().getIpAddress() != 0) {//wifi
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            clientIp = intToIp(ipAddress);
        }  else {// 移动网络
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if(conn != null && conn != null && conn.getActiveNetworkInfo() != null && conn.getActiveNetworkInfo().isAvailable()){
                try {
                    // There is no break, so each non-loopback IPv4 address overwrites clientIp and
                    // the last one enumerated wins.
                    for(Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ){
                        NetworkInterface intf = en.nextElement();
                        for(Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ){
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if(!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address)
                            {
                                clientIp = inetAddress.getHostAddress().toString();
                            }
                        }
                    }
                } catch (Exception e) {
                    clientIp = "127.0.0.1";
                }
            }
        }
    }

    public String intToIp(int i)
    {
        // The int holds the address low byte first, so the lowest byte becomes the first octet;
        // for example, 0x0100A8C0 gives 192.168.0.1. The 0xFF masks keep each octet in the range 0
        // to 255 despite the sign-extending shift.
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + ((i >> 24) & 0xFF);
    }
    /**
     * 注册时候调用要在注册完成跳转的地方进行调用
     * @param userName 用户名
     */
    public void gameRegister(String userName) {//只在操作注册的时候调用
        // Every registration is sent with a fixed user type and user id "0"; only the name varies.
        AnalyticsEvent.RegisterInfo register = new AnalyticsEvent.RegisterInfo();
        register.user.userType = "示例平台";
        register.user.userId = "0";
        register.user.userName = userName;
        AnalyticsEvent.onRegister(BfsdkHelper.sActivity, register);
        getInstance().pt("注册事件：userName="+userName);
    }

    /**
     * On API 26 and later, channel "1" is created on every call, which the platform allows for an
     * existing id; both builders below post to it.
     */
    public void addNotificaction(Context context,String content){
        String title = "三国杀";
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("1", "my_channel", NotificationManager.IMPORTANCE_DEFAULT);
            /**设置渠道属性**/
            notificationChannel.enableLights(true);//指示灯（可定制）
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);//红点(角标)
            notificationManager.createNotificationChannel(notificationChannel);
        }
    	String text = content;
    	String payload = null;
	    try {
	        // getString throws if either key is missing, so text changes only after both reads
	        // succeed; {"content":"hi","payload":"x"} gives text "hi" and payload "x", while plain
	        // "hi" gives text "hi" and payload null.
	        JSONObject jso = new JSONObject(content);
	        String parsedText = jso.getString("content");
	        payload = jso.getString("payload");
	        text = parsedText;
	    } catch (JSONException e) {
	        // 非JSON内容时直接作为通知正文
	    }
    	if(title==null || title.isEmpty())
    		title = "三国杀";
    	if(text==null)
    		text = "";
    	Bundle bunde = new Bundle();
    	bunde.putString("payload",payload);
    	// The payload travels as an extra on the activity intent; with request code 0 and
    	// FLAG_UPDATE_CURRENT, a newer notification replaces the extras, so the latest payload
    	// wins.
    	Intent resultIntent = new Intent(context, Cocos2dxActivity.class).putExtras(bunde);
        // 创建一个通知，附带一个PendingIntent
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        //判断是否是8.0Android.os.Build.VERSION_CODES.O,8.0需要 设置通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        	Log.d("getui","text a");
            // Channel id "1" must match the channel created above or the notification is not shown
            // on API 26 and later.
            Notification notification = new NotificationCompat.Builder(context,"1")
                    .setSmallIcon(R.drawable.icon)//设置小图标
                    .setTicker("TickerText:"+"您有新短消息，请注意查收！")
                    .setContentTitle(title)
                    .setContentText(text)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setContentIntent(mPendingIntent)
                    .setNumber(1)
                    .setChannelId("1")
                    .build();
	        Log.d("getui","text b");
	        // Auto-cancel removes the notification once it is tapped.
	        notification.flags |= Notification.FLAG_AUTO_CANCEL;
	        Log.d("getui","text c");
	        // The fixed id 1 means each new notification replaces the previous one instead of
	        // stacking.
	        notificationManager.notify(1, notification);
        } else { //8.0以下的版本
            Notification build = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher)//设置小图标
                    .setTicker("TickerText:" + "您有新短消息，请注意查收！")
                    .setContentTitle(title)
                    .setContentText(text)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setContentIntent(mPendingIntent)
                    .setNumber(1)
                    .build();
            build.flags |= Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(1, build);
        }
    }
}
