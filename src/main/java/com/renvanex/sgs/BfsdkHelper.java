/*
 * Connects the game to analytics, crash reporting and a device-security component. init must run
 * first, since every method uses the static sActivity. init computes the app version from two
 * flist files, starts the analytics SDK with it, and starts the security component when both
 * meta-data keys exist. The event overloads log each event locally through StatisticsData and then
 * forward it. "StandardEvent" payloads go through mHandler to become login or register records.
 * Other events parse a JSON param into a map for BaseSdk, or for "bugly" into crash-report calls.
 * onExcuteFailure reports failures to script code on the GL thread.
 */
package com.renvanex.sgs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.obvivex.analyticssdk.AnalyticsEvent;
import com.obvivex.analyticssdk.BaseSdk;
import com.obvivex.comlib.CommUtils;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.calnelor.fingerprint.utils.Host;
import com.calnelor.jiagu.IDeviceListener;
import com.calnelor.jiagu.YkSafeUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.utils.PSNative;
import org.json.JSONException;
import org.json.JSONObject;

public class BfsdkHelper {
	
	public static Cocos2dxActivity sActivity;
	private static YkSafeUtils utils;
	private static String ykSafeToken = "";
	
	public static void init(Cocos2dxActivity activity) {
		sActivity = activity;
		
		// The version must be known before BaseSdk is initialized, because it is passed in.
		String version = getVersion();
		Log.i("BfsdkHelper", "version=="+ version);
		
		BaseSdk.setAppListGet(false);
		BaseSdk.setRequestPermissionsCount(0);
		
		BaseSdk.initWithoutPrivacy(sActivity, version);
		PSNative.getOpenUDID();
		StatisticsData.getInstance().gameLauch(sActivity);
		
		String key = CommUtils.getMetaData("OBVIVEX_JIAGU_KEY");
		String secret = CommUtils.getMetaData("OBVIVEX_JIAGU_SECRET");
		if (key != null && secret != null) {
			YkSafeUtils.setLogEnable(false);
			Host.setIsOnline(true);
			utils = YkSafeUtils.getInstance(sActivity);
			// The token arrives asynchronously through this listener; until then it stays "".
			utils.init(key, secret, new IDeviceListener() {

				@Override
				public void onDeviceData(String token) {
					ykSafeToken = token;
				}
			});
		}
	}
	
	/**
	 * Returns "" until onDeviceData has fired, and always "" when the meta-data keys are absent.
	 */
	public static String getYkSafeToken() {
		return ykSafeToken;
	}
	
	/**
	 * Returns null when the file does not exist or cannot be opened.
	 */
	public static String getVersion(String fileName) {
		File file = new File(fileName);
		if (file.exists()) {
			try {
				return getVersion(new FileReader(fileName));
			} catch (FileNotFoundException e) {
				return null;
			}
		}
		return null;
	}
	
	public static String getVersion(Reader reader) {
		BufferedReader bufferedReader= null;
		try {
			bufferedReader = new BufferedReader(reader);
			
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				
				// Captures the quoted text after a ["version"] key: the line ["version"] =
				// "2.0.5", gives 2.0.5.
				Pattern pattern = Pattern.compile("\\[\"version\"\\]\\s*=\\s*\"(.*?)\"");
				Matcher matcher = pattern.matcher(line);
				// Returns on the first match, so the first matching line anywhere in the input
				// wins.
				while (matcher.find()) {
					return matcher.group(1);
				}
			}
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Closes both the given reader and its buffered wrapper, whether or not a match was
			// found.
			if(null != reader) {
				try {
					reader.close();
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Returns null when no line matches.
		return null;
	}
	
	public static String getVersionMax(String version1, String version2) {
		
		// When either side is null or empty, the other one is returned as is.
		if (version1 == null || version2 == null || version1.isEmpty() || version2.isEmpty()) {
			if (version1 == null || version1.isEmpty())
				return version2;
			if (version2 == null || version2.isEmpty())
				return version1;
			return "";
		}
		
		String[] version1Array = version1.split("\\.");
		String[] version2Array = version2.split("\\.");

		int index = 0;
		// 获取最大长度值
		int minLen = version1Array.length > version2Array.length ? version1Array.length : version2Array.length;
		// 版本判断
		while (index < minLen) {
			// A version that is a prefix of the other loses: "1.2" against "1.2.1" returns
			// "1.2.1".
			if (index >= version1Array.length)
				return version2;
			if (index >= version2Array.length)
				return version1;
			// Segments compare as integers, so "1.10" beats "1.9"; each segment must parse as a
			// decimal integer.
			if(Integer.parseInt(version1Array[index]) > Integer.parseInt(version2Array[index]))
				return version1;
			if(Integer.parseInt(version1Array[index]) < Integer.parseInt(version2Array[index]))
				return version2;
			index++;
		}

		// Returns "" only when every segment is equal.
		return "";
	}
	
	public static String getVersion() {
		// Reads the version from both the bundled and the updated file list; the larger one is
		// used.
		String version1 = SdkHelper.onGetAppFlistVersion("res/flist");
		String version2 = SdkHelper.onGetAppFlistVersion("upd/flist");
		
		String max = getVersionMax(version2, version1);
		// getVersionMax gives "" for equal versions, and then either one is the version.
		if (max != null && max.isEmpty() && version1 != null && !version1.isEmpty())
			return version1;
		// null when neither file list yields a version.
		return max;
	}
	
	public static void event(final String name) {
		StatisticsData.getInstance().pt("event:" + name);
		// Each overload logs the event through StatisticsData before forwarding it to BaseSdk.
		BaseSdk.onEvent(sActivity, name);
	}

	public static void event(final String name, final String label) {
		StatisticsData.getInstance().pt("event:" + name + " | label:" + label);
		BaseSdk.onEvent(sActivity, name, label);
	}

	public static void event(final String eventName, final String labelName, String param) {
		
		// 如果字符串为空或者为空字符串，则直接返回，不发送数据
		if (param == null)
			return;
		if (param.length() == 0)
			return;
		
		// Stored statically as well; mHandler reads the label carried with each message.
		BfsdkHelper.labelName = labelName;
		StatisticsData.getInstance().pt("event:" + eventName + " | label:" + labelName +" | param:" + param);
			
		// Standard events are parsed later in mHandler; the label travels in the message bundle.
		if (eventName.equals("StandardEvent")){//标准事件
			try {
				Message msg = new Message();
				msg.what = 1;
				msg.obj = param;
				Bundle data = new Bundle();
				data.putString("labelName", labelName);
				msg.setData(data);
				mHandler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			
			Map<String, Object> map = new HashMap<String, Object>();
			
			try {
				// A param that is not a JSON object throws, is caught below, and no event is sent.
				JSONObject json = new JSONObject(param);
				Iterator<String> iterator = json.keys();
				while (iterator.hasNext()) {
					String key = iterator.next().toString();
					Object value = json.get(key);
					map.put(key, value);
				}
				if (eventName.equals("59")){
					// getString throws when a key is missing, so event "59" is dropped without all
					// three fields.
					String areaName = json.getString("areaName");
					String playerName = json.getString("playerName");
					String level = json.getString("level");
					StatisticsData.getInstance().pt("第三方渠道：areaName="+areaName+",role="+playerName+",grade="+level);
				}else if (eventName.equals("bugly")){
					// Bugly events never reach BaseSdk: label "user" sets the crash-report user id
					// from "account", "log" writes the raw param, and any other label does
					// nothing.
					if (labelName.equals("user")){
						CrashReport.setUserId(new JSONObject(param).getString("account"));
					}else if (labelName.equals("log")){
						BuglyLog.i("sgs", param);
					}
					
					return;
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			// The map holds every top-level key of the JSON param with its parsed value.
			BaseSdk.onEvent(sActivity, eventName, labelName, map);
		}
	}
	
	public static void setAppVersion(String versionName) {
		Log.i("BfsdkHelper", "更新数据采集sdk版本号versionName="+ versionName);
		// Updates the version in both the analytics SDK and the crash reporter.
		BaseSdk.setEnvironment(sActivity, versionName);
		CrashReport.setAppVersion(sActivity, versionName);
	}
	
	public static AnalyticsEvent.LoginInfo info;
	private static String labelName = "";
	public static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					// Uses the label sent with the message, falling back to the static labelName
					// when the bundle lacks one.
					String label = msg.getData().getString("labelName", BfsdkHelper.labelName);
					if (label.equals("登录事件")){
						JSONObject json = new JSONObject((String)msg.obj);
				
						info = new AnalyticsEvent.LoginInfo();
						// An empty userType is replaced by a fixed default; the login record stays
						// in the public static info field.
						info.type = 0;
						info.user.userType = json.getString("userType");
						if (TextUtils.isEmpty(info.user.userType)) {
							info.user.userType = "示例厂商";
						}
		
						info.user.userName = json.getString("userName");
						info.user.areaName = json.getString("areaName");
						info.failReason = json.getString("failReason");
							
						StatisticsData.getInstance().pt("登录事件：logininfo="+ json);
						AnalyticsEvent.onLogin(sActivity, info);
					}else if (label.equals("注册事件")){
						// Builds a local register record, which is not kept after the call.
						JSONObject json = new JSONObject((String)msg.obj);
				
						AnalyticsEvent.RegisterInfo info = new AnalyticsEvent.RegisterInfo();
						info.user.userType = json.getString("userType");
						if (TextUtils.isEmpty(info.user.userType)) {
							info.user.userType = "示例厂商";
						}
						info.user.userName = json.getString("userName");
			
						StatisticsData.getInstance().pt("注册事件：RegisterInfo="+ json);
						AnalyticsEvent.onRegister(sActivity, info);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}		
				break;
			}
		}
	};
	
	public static void onExcuteFailure(final String name, final int code, final String msg) {
		// Runs on the GL thread and sends a result with success false, plus the code and message,
		// to CommUtils.onExcuteResult.
		sActivity.runOnGLThread(new Runnable(){
			@Override
			public void run() {
				StatisticsData.getInstance().pt("name:" + name + " | code:" + code +" | msg:" + msg);
				try {
					JSONObject json = new JSONObject();
					json.put("name", name);
					json.put("success", false);
					json.put("code", code);
					json.put("msg", msg);

					CommUtils.onExcuteResult(json.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void onDestroy() {
		// The security component exists only if init found both meta-data keys.
		if (utils != null)
			utils.destory();
	}
}
