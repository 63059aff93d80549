package com.bf.sgs;

import android.app.Dialog;

import com.bf.sgs.hdexp.MainActivity;

/** The in-game menu's dialog window, kept by the table for its game. */
public class IGMDialog extends Dialog {
	public IGMDialog(MainActivity activity, GameTable game) {
		super(activity);
	}
}
