/*
 * Single shared entry point for fingerprint collection: getInstance builds one FingerPrint around
 * a FingerManager. init stores the key and secret in Config and the listener on that manager, then
 * calls sendSafeData. sendSafeData runs collected environment bytes through p8 and then p9, and
 * posts the resulting string to the manager's handler.
 */
package com.calnelor.fingerprint;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import dalralor.auth.net.Config;

import app.device.fingerprint.FingerManager;
import app.device.fingerprint.LogConfig;

/**
 * <p><b>说明：</b>外部调用指纹采集的核心入口</p>
 */
public class FingerPrint {
	/**
	 * Created by the first getInstance call and reused after that, so later context arguments are
	 * ignored.
	 */
	private static FingerPrint instance = null;

	private FingerManager fingerCore = null;

	public static void setLogEnable(final boolean enable) {
		LogConfig.debug = enable;
	}

	public String getLogId() {
		return Config.logId;
	}

	public String getToken() {
		FingerManager fingerCore = this.fingerCore;
		// 优先使用内存中的值，否则读取本地保存的值
		return !TextUtils.isEmpty(Config.token)
				? Config.token
				: fingerCore.context.getSharedPreferences("ykrisk", 0).getString("yid", "");
	}

	/**
	 * 初始化并采集安全数据
	 * @param key
	 * @param secret
	 * @param listener
	 */
	public void init(String key, String secret, IFingerListener listener) {
		Config.appKey = key;
		Config.secret = secret;
		fingerCore.listener = listener;
		sendSafeData();
	}

	/**
	 * 采用设备指纹进行安全数据采集
	 */
	public void sendSafeData() {
		FingerManager fingerCore = this.fingerCore;
		try {
			// Copies the stored token into Config, so later getToken calls can skip the
			// preferences read.
			Config.token = !TextUtils.isEmpty(Config.token)
					? Config.token
					: fingerCore.context.getSharedPreferences("ykrisk", 0).getString("yid", "");
			byte[] collected = fingerCore.envInfo.collect();
			byte[] encrypted = fingerCore.utils.p8(collected);
			String encoded = fingerCore.utils.p9(encrypted);
			Handler handler = fingerCore.handler;
			// With no handler, the collected payload is dropped without notice.
			if (handler != null) {
				Message message = handler.obtainMessage();
				// What value 1 marks this message as the collected payload for whatever handles it
				// on the handler side.
				message.what = 1;
				message.obj = encoded;
				fingerCore.handler.sendMessage(message);
			}
		} catch (Exception e) {
			// Any exception is swallowed here and only logged when LogConfig.debug is set.
			String text = "e = " + e;
			if (LogConfig.debug) {
				Log.d("fpsdk", text);
			}
		}
	}

	private FingerPrint(Context context) {
		fingerCore = new FingerManager(context);
	}

	public static FingerPrint getInstance(Context context) {
		if (instance == null) {
			instance = new FingerPrint(context);
		}
		return instance;
	}
}
