package com.bf.sgs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The player's item bag, kept in MainActivity.pd; the lobby closes it on leaving.
 */
public class PackageDialog extends Dialog {

	public PackageDialog(Context context) {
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
