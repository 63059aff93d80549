package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Stand-in for the TalkingData game analytics SDK: events go to the log and nowhere else. */
public class TalkingDataGA {
	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onEvent(Context context, String eventId, Map<String, Object> map) {
		Log.d("TalkingDataGA", eventId + " " + map);
	}
}
