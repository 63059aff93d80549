package com.bf.sgs.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.bf.sgs.GameUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Requests to the game's web service: GET URL?req=<request>&data=<JSON array of {key: value}>,
 * the answer (JSON, "code" 1 for success, else "msg") handed to a callback on the main thread.
 */
public class NewStartHttp {
	/** The web service; a setting so that runs and tests point it at this machine. */
	public static String URL = System.getProperty("sgs.url.web", "http://mobile.example:8000/");
	private static NewStartHttp instance;

	public abstract class HttpCallBack {
		public abstract void dealHttpBack(String result);
	}

	public static synchronized NewStartHttp getInstance() {
		if (instance == null) {
			instance = new NewStartHttp();
		}
		return instance;
	}

	public void putValueToJson(JSONArray array, String key, String value) {
		try {
			array.put(new JSONObject().put(key, value));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setCallBack(final HttpCallBack callBack, String req, JSONArray data) {
		try {
			String url = URL + "?req=" + req + "&data=" + URLEncoder.encode(data.toString(), "utf-8");
			new HttpFrame(url, new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					callBack.dealHttpBack(String.valueOf(msg.obj));
				}
			}).startService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** true when the answer says success; otherwise its msg is logged, and shown when a context is given. */
	public boolean checkState(JSONObject json, Context context) {
		if (json.optInt("code") == 1) {
			return true;
		}
		GameUtil.pt("http state: " + json.optString("msg"));
		if (context != null) {
			Toast.makeText(context, json.optString("msg"), Toast.LENGTH_SHORT).show();
		}
		return false;
	}
}
