package com.bf.sgs.spellui;

import android.app.Activity;

import launch.Launch;

/** Taps on a skill screen through the table, where it lays out its items and OK. */
public class Screens {
	/** A tap on item i, or (-1) on OK. */
	public static void tap(Activity act, UI_CardDialog ui, int i) {
		int x = i < 0 ? ui.mX + ui.mW / 2 - UI_CardDialog.PAD : ui.mItemX[i] + 5;
		int y = i < 0 ? ui.mY + ui.mH - UI_CardDialog.PAD - 2 : ui.mItemY[i] + 5;
		Launch.play(act, "tap " + x + " " + y);
	}
}
