package com.bf.sgs.spellui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bf.sgs.GameTable;

import launch.Launch;

/** Taps on a skill screen through the table, where it lays out its items and OK. */
public class Screens {
	/** A tap on item i, or (-1) on OK. */
	public static void tap(Activity act, UI_CardDialog ui, int i) {
		int x = i < 0 ? ui.mX + ui.mW / 2 - UI_CardDialog.PAD : ui.mItemX[i] + 5;
		int y = i < 0 ? ui.mY + ui.mH - UI_CardDialog.PAD - 2 : ui.mItemY[i] + 5;
		Launch.play(act, "tap " + x + " " + y);
	}

	/** Taps each name of the GuHuo list from the last to the first: each lies on the screen and is declared. */
	public static void tapEachName(Activity act, UI_GuHuo ui) {
		int w = ui.itemW();
		for (int i = ui.mSpellIds.size() - 1; i >= 0; i--) {
			int x = ui.itemX(i, w), y = ui.itemY(i, w);
			assertTrue(x >= 0 && y >= 0 && x + w <= GameTable.sWidth && y + ui.mItemH <= GameTable.sHeight);
			Launch.play(act, "tap " + (x + 5) + " " + (y + 5));
			assertEquals(ui.mSpellIds.get(i).intValue(), GameTable.m_guHuoSpId);
		}
	}
}
