package com.bf.sgs.view;

import static com.bf.sgs.view.Bot.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bf.sgs.GameTable;
import com.bf.sgs.hdexp.MainActivity;

import launch.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TableInsideTest {

	/**
	 * Quick start seats the player as master of a new six-seat table, and a second player joins.
	 * The master taps where TableInside lays its controls out (the renderer draws placeholders): the
	 * settings panel sends the table setting, the seat buttons close the empty seats (a full table
	 * starts the countdown), the other player's info kicks him, dianjiang opens its dialog, and
	 * start, once the other is ready, opens the game table, which plays once both have picked.
	 */
	@Test
	public void masterSetsTableKicksAndStartsTheGame() throws Exception {
		try (AutoCloseable servers = Launch.servers(); Bot bob = new Bot("鲍勃", 3)) {
			MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
			Bot.toLobby(act);
			Launch.play(act, "tap 720 200"); // quick start
			until(() -> MainActivity.mSwitchView.currentView == SwitchView.TABLEINSIDEVIEW);
			TableInside t = MainActivity.mSwitchView.mTableInside;
			assertTrue(t.isbIsMaster());
			bob.sit();
			// his seat gets his base info (level) and, both playing from 127.0.0.1, the same-IP warning
			until(() -> "鲍勃".equals(t.mTableInsideSeat[1].sUserName) && t.mTableInsideSeat[1].Level == 1
					&& t.mTableInsideSeat[1].needShowIPSame);

			Launch.play(act, "tap 600 120"); // the arrow opens the settings panel
			assertTrue(t.bShowFunction);
			assertFalse(MainActivity.mSwitchView.mDealLogicFrame.mTableSetting.is_chat); // a new table allows chat
			Launch.play(act, "tap 625 180"); // chat off
			Launch.play(act, "tap 663 265"); // modify
			until(() -> MainActivity.mSwitchView.mDealLogicFrame.mTableSetting.is_chat);
			assertFalse(t.bShowFunction);

			bob.send(20508, (byte) 1); // ready
			for (String seat : new String[] { "99 380", "309 68", "249 224", "309 380" })
				Launch.play(act, "tap " + seat); // seats 2 to 5 closed
			until(() -> t.mTableInsideSeat[5].getnClose() == 1 && t.countDownNum > 0);

			Launch.play(act, "tap 30 180"); // bob's head: his info, with a kick button
			Launch.play(act, "tap 300 312"); // its kick button
			Launch.play(act, "tap 312 251"); // VerifyPrompt 7: OK
			until(() -> t.mTableInsideSeat[1].isEmptySeat());

			Launch.play(act, "tap 760 60");
			assertTrue(t.dianjiang.isShowing());
			Launch.play(act, "key BACK");

			bob.sit();
			bob.send(20508, (byte) 1);
			until(() -> t.mTableInsideSeat[1].isbReady());
			Launch.play(act, "tap 675 125"); // start
			until(() -> MainActivity.mSwitchView.currentView == SwitchView.GAMETABLE);
			assertEquals(3, GameTable.s_status); // figures to pick (the in-game jobs)
			GameTable.SendPacket(new byte[] { 1, 0 }, 21225); // the pick's own packet
			bob.send(21225, (byte) 4, (byte) 0);
			until(() -> GameTable.s_status == 4);
		}
	}
}
