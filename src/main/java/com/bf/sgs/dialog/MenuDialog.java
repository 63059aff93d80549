package com.bf.sgs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The lobby's menu. This build's lobby neither draws nor handles its menu button, so the lobby
 * only builds the menu and closes it on leaving.
 */
public class MenuDialog extends Dialog {

	public MenuDialog(Context context) {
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
