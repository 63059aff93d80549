package per.songj.lib;

import android.app.Activity;

/** Stand-in for the native library's Java helper: keeps the activity it is given. */
public class ToolAndroidJava {
	static Activity activity;

	public static void SetActivity(Activity a) {
		activity = a;
	}
}
