package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/** Stand-in for the Umeng analytics SDK: events go to the log and nowhere else. */
public class MobclickAgent {
	public static void setDebugMode(boolean debug) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId, HashMap<String, String> map) {
		Log.d("MobclickAgent", eventId + " " + map);
	}
}
