/*
 * Plays an online game against a bot, then opens the in-game exit box and taps its confirm button
 * at computed screen coordinates. It then waits for the lobby view and for the bot to have
 * received message 21228.
 */
package com.bf.sgs;

import static com.bf.sgs.view.Bot.until;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;

import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.view.Bot;
import com.bf.sgs.view.SwitchView;

import launch.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ExitToLobbyTest {

	/** In an online game, "确定" of the menu's exit box leaves the table and lands in the lobby. */
	@Test
	public void exitLandsInTheLobby() throws Exception {
		// The servers and the bot are closed when the try ends, even when an assertion fails.
		try (AutoCloseable servers = Launch.servers(); Bot bob = new Bot("鲍勃", 3)) {
			MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
			GameTable gt = SkillScreensTest.toGame(act, bob);
			InGameMenuTest.menu(act, gt, 3); // exit: the third button online, with no pause
			// The confirm button is the second child of the first view in the dialog's content.
			View yes = ((ViewGroup) ((ViewGroup) gt.mExitDlg.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
			int[] at = new int[2];
			yes.getLocationInWindow(at);
			View w = act.getWindow().getDecorView(), d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
			// Assumes the dialog window is centred in the activity's window: half the size
			// difference, plus the button's offset in the dialog and half its size, gives its
			// centre.
			Launch.play(act, "tap " + ((w.getWidth() - d.getWidth()) / 2 + at[0] + yes.getWidth() / 2) + " "
					+ ((w.getHeight() - d.getHeight()) / 2 + at[1] + yes.getHeight() / 2));
			assertFalse(gt.mExitDlg.isShowing());
			until(() -> MainActivity.mSwitchView.currentView == SwitchView.LOBBYVIEW && bob.got.contains(21228));
		}
	}
}
