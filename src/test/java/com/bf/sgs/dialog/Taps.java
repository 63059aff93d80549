package com.bf.sgs.dialog;

import android.app.Activity;
import android.view.View;

import com.bf.sgs.common.ButtonFrame;

import launch.Launch;

import org.robolectric.shadows.ShadowDialog;

/** Taps on the dialog that shows, at the screen point where its button is drawn. */
class Taps {
	static void tap(Activity act, ButtonFrame b) {
		View w = act.getWindow().getDecorView(), d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		Launch.play(act, "tap " + ((w.getWidth() - d.getWidth()) / 2 + b.getPos_x() + b.getWidth() / 2) + " "
				+ ((w.getHeight() - d.getHeight()) / 2 + b.getPos_y() + b.getHeight() / 2));
	}
}
