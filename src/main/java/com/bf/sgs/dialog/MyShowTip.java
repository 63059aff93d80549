package com.bf.sgs.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Tip window of the area screen, which only declares it.
 */
public class MyShowTip extends Dialog {

	public MyShowTip(Context context) {
		super(context);
	}
}
