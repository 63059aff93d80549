/*
 * Runs Alipay payments and reports their outcome to the game engine. init stores the cocos2d-x
 * activity and logs the SDK version; init must run before pay, because both use sActivity. pay
 * runs PayTask.payV2 on a new thread and posts the result map to mHandler as a message with what
 * set to 1. The handler wraps the map in PayResult and, on the GL thread, sends a JSON object with
 * the status, memo and result to UnityTools.onSdkExcuteResult.
 */
package com.renvanex.sgs;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.UnityTools;
import org.json.JSONException;
import org.json.JSONObject;

public class AlipayHelper {
	
	private static Cocos2dxActivity sActivity;
	
	public static void init(Cocos2dxActivity activity) {
		sActivity=activity;
		getSDKVersion();
	}

	private static void getSDKVersion() {
		PayTask payTask = new PayTask(sActivity);
		String version = payTask.getVersion();
		Log.d("getSDKVersion", "getSDKVersion:" + version);
	}

	public static void pay(final String orderInfo) {
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(sActivity);
				Map<String, String> result = alipay.payV2(orderInfo, true);

				Log.i("msp", result.toString());

				Message msg = new Message();
				// The value 1 must match the only case that mHandler handles; any other value is
				// ignored.
				msg.what = 1;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// payV2 blocks, so it runs on a worker thread
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	
	/**
	 * The handler has no explicit looper, so it delivers on the looper of the thread that first
	 * initializes this class.
	 */
	private static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				final String resultInfo = payResult.getResult();
				final String memo = payResult.getMemo();
				final String resultStatus = payResult.getResultStatus();
				// Hands off to the engine's GL thread so the script callback runs where the engine
				// expects it.
				sActivity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject json = new JSONObject();
							json.put("name", "alipay");
							json.put("resultStatus", resultStatus);
							json.put("memo", memo);
							json.put("result", resultInfo);

							UnityTools.onSdkExcuteResult(json.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
				break;
			}
			default:
				break;
			}
		}
	};
}
