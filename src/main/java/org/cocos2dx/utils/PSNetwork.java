/*
 * Answers network questions for the game. It reports whether Wi-Fi or mobile data is connected,
 * which kind of mobile network is active, and whether a URL answers with HTTP 200. It also
 * provides the device's IP addresses and a subscriber id. Call init first, because most methods
 * read mConnManager or mContext; getNetworkState instead obtains its ConnectivityManager from
 * CommUtils.getActivity(). getIpAddress reports back through a Lua callback handle and then
 * releases it, and netIsChange is a flag read and written only through getNetIsChange and
 * setNetChange.
 */
package org.cocos2dx.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.obvivex.comlib.CommUtils;

import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class PSNetwork {

	static ConnectivityManager mConnManager;
	static Context mContext;
	
	//0kb or  unknown
	public final static int NETWORN_NONE = 0;
	//WiFi 网络
    public final static int NETWORN_WIFI = 1;
    //G2 网络
    public final static int NETWORN_2G = 2;
    //3G + 网络
    public final static int NETWORN_3G = 3;
    //4G 网络
    public final static int NETWORN_4G = 4;
    //unknow mobile
    public final static int NETWORN_MOBILE = 5;
    
    /**
     * Milliseconds, used for both the connect timeout and the read timeout in isHostNameReachable,
     * so one attempt can take about 20 seconds.
     */
    private final static int CONNECTION_TIMEOUT = 10000;

	public static void init(Context context) {
		mContext = context;
		mConnManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * Returns false before init; after that, true only when the Wi-Fi NetworkInfo state is
	 * CONNECTED, not CONNECTING.
	 */
	public static boolean isLocalWiFiAvailable() {
		if (null == mConnManager) {
			return false;
		}

		NetworkInfo wifiNetwork = mConnManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo.State wifiState = wifiNetwork.getState();

		return (NetworkInfo.State.CONNECTED == wifiState);
	}

	/**
	 * Wi-Fi is checked first. The mobile check is wrapped in try because getNetworkInfo can return
	 * null when there is no such radio, and any exception leaves the result false.
	 */
	public static boolean isInternetConnectionAvailable() {

		if (null == mConnManager) {
			return false;
		}
		
		if (isLocalWiFiAvailable()) {
			return true;
		}
		 
		boolean bRet = false;
		try {
			NetworkInfo mobileNetwork = mConnManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo.State mobileState = mobileNetwork.getState();
			bRet = (NetworkInfo.State.CONNECTED == mobileState);
		} catch (Exception e) {
		}

		return bRet;
	}

	/**
	 * Tries the URL up to three times. An attempt that gets any response code ends the loop, and
	 * only thrown exceptions, such as a malformed URL or a timeout, count toward the three. Null
	 * or empty input skips all network work. Only code 200 gives true, so a 404 returns false with
	 * no retry.
	 */
	public static boolean isHostNameReachable(String aHostName) {
		
		int nCount = 0;
		int nCode = 0;
		

		if (aHostName == null || aHostName.length() <= 0) {
			nCode = 0;
		} else {
			while (3 > nCount) {
				try {
					URL url = new URL(aHostName);
					HttpURLConnection urlConn = (HttpURLConnection) url
							.openConnection();
					try {
						urlConn.setConnectTimeout(CONNECTION_TIMEOUT);
						urlConn.setReadTimeout(CONNECTION_TIMEOUT);
						nCode = urlConn.getResponseCode();
					} finally {
						// Runs even when getResponseCode throws, so a failed attempt still
						// disconnects before the retry.
						urlConn.disconnect();
					}
					break;

				} catch (Exception ex) {
					nCount++;
					continue;
				}
			}
			
		}
		
		return HttpURLConnection.HTTP_OK == nCode ;
		
	}

	/**
	 * Maps Wi-Fi to 1, connected mobile data to 2 and anything else to 0; these numbers are
	 * separate from the NETWORN_ constants, where mobile codes run from 2 to 5.
	 */
	public static int getInternetConnectionStatus() {
		int state =0;
		if (PSNetwork.isLocalWiFiAvailable()) {
			state =1;
		}else if(PSNetwork.isInternetConnectionAvailable()){
			state =2;
		}
		return state;
	}
	/**
	 * Requires an active, available network. A Wi-Fi network that is CONNECTED or CONNECTING takes
	 * priority. Otherwise a CONNECTED or CONNECTING mobile network is classified by the active
	 * network's subtype. Every other path, including missing mobile info, ends at NETWORN_NONE.
	 */
	public static int getNetworkState() {
        ConnectivityManager conn = (ConnectivityManager) CommUtils.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if(conn ==null)
            return NETWORN_NONE;
        NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            //NetworkInfo对象为空 则代表没有网络
            NetworkInfo wifiInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            //首先判断手机是否保存了WIFi网络配置,连接Wifi不一定能连接上网络只有才是正确设置了Wifi网络并且可用才可以
            if (wifiInfo != null) {
                NetworkInfo.State state = wifiInfo.getState();
                if(state != null){
                    if(state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                        return NETWORN_WIFI;
                    }
                }
            }
            //获取gprs -手机网络的连接情况
            NetworkInfo gprsInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (gprsInfo != null) {
                NetworkInfo.State gprs = gprsInfo.getState();
                String strSubTypeName = gprsInfo.getSubtypeName();

                if (gprs != null) {
                    if (gprs == NetworkInfo.State.CONNECTED || gprs == NetworkInfo.State.CONNECTING) {
                        // 网络状态为unknow时分别用CDMA(联通和电信对应的制式) TD-SCDMA(移动对应的制式)、
                        switch (networkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS: // 联通2g
                        case TelephonyManager.NETWORK_TYPE_CDMA: // 电信2g
                        case TelephonyManager.NETWORK_TYPE_EDGE: // 移动2g
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            return NETWORN_2G;

                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A: // 电信3g
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            // 现在的3G
                            return NETWORN_3G;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return NETWORN_4G;

                        // Subtypes not listed above are classified by subtype name, ignoring case:
                        // a name such as "wcdma" gives NETWORN_3G, and any other name gives
                        // NETWORN_MOBILE.
                        default:
                            if (strSubTypeName.equalsIgnoreCase("TD-SCDMA")
                                    || strSubTypeName.equalsIgnoreCase("WCDMA")
                                    || strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                                return NETWORN_3G;
                            } else {
                                return NETWORN_MOBILE;
                            }

                        }

                    }
                }

            }
        }

        return NETWORN_NONE;
    }
	
	/**
	 * Converts getNetworkState's code to a label; NETWORN_MOBILE has no case of its own, so it
	 * reports "NETWORK_UNKNOWN".
	 */
	public static String getInternetWorkType() {
		
		int nWorkType = PSNetwork.getNetworkState();
		
		String sType;
		switch (nWorkType) {
		case NETWORN_2G:
			sType = "NETWORK_2G";
			break;
		case NETWORN_3G:
			sType = "NETWORK_3G";
			break;
		case NETWORN_4G:
			sType = "NETWORK_4G";
			break;
		case NETWORN_WIFI:
			sType = "NETWORK_WIFI";
			break;
		case NETWORN_NONE:
			sType = "NETWORK_NO";
			break;

		default:
			sType = "NETWORK_UNKNOWN";
			break;
		}
		
		return sType;
	}

	/**
	 * Returns "" when READ_PHONE_STATE is not granted or the value read is null, so callers never
	 * receive null. On API level 29 and above it returns the ANDROID_ID setting in place of the
	 * subscriber id.
	 */
	public static String getIMSI(){
		TelephonyManager telephonyManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		if (ActivityCompat.checkSelfPermission(mContext,
				Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return  "";
		}


		String imsi;
		if(Build.VERSION.SDK_INT >= 29){
			imsi = Settings.System.getString(mContext.getContentResolver(),Settings.System.ANDROID_ID);
		}else {
			imsi = telephonyManager.getSubscriberId();
		}

		if(imsi == null){
			imsi = "";
		}

		return  imsi;
	}

	/**
	 * Follows exactly the same steps as getIMSI: a permission check, ANDROID_ID on API 29 and
	 * above, the subscriber id below that, and null mapped to "".
	 */
	public static String getMNC(){
		TelephonyManager telephonyManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		if (ActivityCompat.checkSelfPermission(mContext,
				Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return  "";
		}

		String imsi;

		if(Build.VERSION.SDK_INT >= 29){
			imsi = Settings.System.getString(mContext.getContentResolver(),Settings.System.ANDROID_ID);
		}else {
			imsi = telephonyManager.getSubscriberId();
		}

		if(imsi == null){
			imsi = "";
		}

		return  imsi;
	}

	/**
	 * Returns true when getIMSI yields "" (no permission or no value) or when the id starts with
	 * one of the three listed prefixes; any other non-empty id gives false.
	 */
	public static boolean isNeedCheck() {
		String mobileIMSI = getIMSI();

		if (mobileIMSI.length() == 0) {
			return true;
		}
		else if (mobileIMSI.startsWith("46001")
				|| mobileIMSI.startsWith("46006")
				|| mobileIMSI.startsWith("46009")) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * Scans the network interfaces only when the active network is a connected mobile network, and
	 * returns the first non-loopback IPv4 address in enumeration order. On Wi-Fi, with no network,
	 * with no match, or after a SocketException, it returns "".
	 */
	public static String getPrivateIPAddress() {
		//取得联网管理器
		ConnectivityManager manager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		//获取网络的连接情况
		NetworkInfo info = manager.getActiveNetworkInfo();
		//3.判断是否已经连接GPRS网络
		if ((info != null)&&(info.isConnected()) && (info.getType()==ConnectivityManager.TYPE_MOBILE)){
			//4.获取遍历获取本地所有网络接口
			try{
				Enumeration<NetworkInterface> networks = NetworkInterface.getNetworkInterfaces();
				while (networks.hasMoreElements()){
					//5.得到网络接口
					NetworkInterface ni = networks.nextElement();
					Enumeration<InetAddress> addrs = ni.getInetAddresses();
					while (addrs.hasMoreElements()){
						//取第一个非回环的IPv4地址
						InetAddress ina = addrs.nextElement();
						if ((!ina.isLoopbackAddress())&&(ina instanceof Inet4Address)){
							return ina.getHostAddress();

						}
					}
				}
			}catch(SocketException se){
				//如果发现错误，打印异常信息。
				se.printStackTrace();

			}


		}

		return "";
	}

	public static boolean checkInvalidIp(String ip){
		if(ip.equals("10.0.2.15") || ip.equals("10.0.2.15") || ip.equals("127.0.0.1")){
			return true;
		}

		String sSubIp[] = {"192.168.","24.","26.","198.","169."};

		// The bound 5 equals sSubIp.length; if a prefix is added without raising the bound, the
		// new prefix is never checked.
		for (int i = 0; i < 5; i++) {
			String sSubRet =sSubIp[i];
			if(ip.startsWith(sSubRet)){
				return true;
			}
		}

		return false;
	}

	/**
	 * Calls the Lua function once for each non-loopback address, IPv4 or IPv6 alike, so it may
	 * fire several times or not at all. It then releases the handle, and the SocketException path
	 * releases it too, so callers must not reuse callBack after this returns.
	 */
	public static void getIpAddress(final int callBack){
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface networkInterface = en.nextElement();
				for (Enumeration<InetAddress> addresses = networkInterface.getInetAddresses(); addresses.hasMoreElements();) {
					InetAddress address = addresses.nextElement();
					if (!address.isLoopbackAddress()) {
						String ip = address.getHostAddress().toString();
							Log.i("duoku back", ip);
							Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callBack,ip);
					}
				}
			}
			Cocos2dxLuaJavaBridge.releaseLuaFunction(callBack);
		} catch (SocketException e) {
			Cocos2dxLuaJavaBridge.releaseLuaFunction(callBack);
		}
	}

	/**
	 * Moves to the UI thread before calling Cocos2dxActivity.registerNetMonitor, so callers on
	 * other threads, such as the GL thread, can use it.
	 */
	public static void registerNetMonitor() {

		Cocos2dxActivity activity= Cocos2dxActivity.getContext();

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxActivity activity= Cocos2dxActivity.getContext();
				activity.registerNetMonitor();
			}
		});
	}

	static boolean netIsChange = false;

	public static boolean getNetIsChange(){
		return netIsChange;
	}

	public static void setNetChange(boolean value){
		netIsChange =value;
	}
}
