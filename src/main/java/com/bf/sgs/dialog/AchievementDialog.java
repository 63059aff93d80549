package com.bf.sgs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Achievement window, kept in MainActivity.Achievement. current is the nickname whose
 * achievements it shows; a new login clears it.
 */
public class AchievementDialog extends Dialog {

	public static String current;

	public AchievementDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public void closeDialog() {
		try {
			if (isShowing()) {
				dismiss();
			}
		} catch (Exception e) {
		}
	}
}
