package com.bf.sgs.common;

import android.content.Context;

import com.bf.sgs.hdexp.MainActivity;

/** The app's settings (shortcut, UUID, Silence, netcheck, autoStart, LoginPos…), kept in its SharedPreferences. */
public class ConfigAbout {
	static final String PREFS = "config";

	/** The stored value, or null when key was never written. */
	public static String Readconfig(String key) {
		return MainActivity.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void WriteConfig(String key, String value) {
		MainActivity.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
