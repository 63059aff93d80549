/*
 * Opens the settings dialog twice through MainActivity.GameSetting and taps its rows at computed
 * points; the first edits are confirmed and the second are cancelled. It then resets the values
 * and re-reads the settings to see what was stored.
 */
package com.bf.sgs.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.bf.sgs.hdexp.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class GameSettingTest {

	@Test
	public void confirmStoresTheEditsForReadGameSettingAndCancelDropsThem() {
		Robolectric.buildActivity(MainActivity.class).setup();
		GameSetting gs = MainActivity.GameSetting;
		gs.showDialog();
		shadowOf(Looper.getMainLooper()).idle();
		GameSetting.SettingView v = gs.sv;
		// Row 0 is the music bar, row 2 auto target and row 3 shock; a tap at the bar's far end
		// sets the music to 100.
		v.doActionUp(v.ctrlX + v.barBack.getWidth(), v.rowY(0) + 1); // music bar at its end: 100
		v.doActionUp(v.ctrlX + 1, v.rowY(2) + 1); // auto target off
		v.doActionUp(v.button_ok.getPos_x() + 1, v.button_ok.getPos_y() + 1);
		assertFalse(gs.isShowing());

		gs.showDialog();
		shadowOf(Looper.getMainLooper()).idle();
		v = gs.sv;
		v.doActionUp(v.ctrlX + 1, v.rowY(3) + 1); // shock off, then cancelled
		v.doActionUp(v.button_cancel.getPos_x() + 1, v.button_cancel.getPos_y() + 1);

		// Resetting the values before ReadGameSetting shows that the results come from what
		// confirm stored: music 100, auto target off, and shock still on because its change was
		// cancelled.
		GameSetting.values = new int[] { 0, 0, 1, 0, 0 }; // as at a new start
		GameSetting.ReadGameSetting();
		assertEquals(100, GameSetting.getMusicValue());
		assertFalse(gs.getAutoTarget());
		assertTrue(gs.getHandOutShock());
	}
}
