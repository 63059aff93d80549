package com.bf.sgs.view;

import static com.bf.sgs.view.Bot.until;
import static org.junit.Assert.assertEquals;

import com.bf.sgs.GameTable;
import com.bf.sgs.zym;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.utils.ByteTools;

import launch.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayerRecordTest {

	/**
	 * A game the other player leaves: he escaped, I won. Back at the table, his seat shows his
	 * escape rate when he sits again; in the lobby my win rate shows, and follows the record the
	 * server sends there.
	 */
	@Test
	public void recordChangesAfterAGame() throws Exception {
		try (Launch.Servers servers = Launch.servers(); Bot bob = new Bot("鲍勃", 3)) {
			MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
			Bot.toLobby(act);
			assertEquals("0.0%", MainActivity.mSwitchView.mLobby.sWPCT);
			Launch.play(act, "tap 720 200"); // quick start
			until(() -> MainActivity.mSwitchView.currentView == SwitchView.TABLEINSIDEVIEW);
			TableInside t = MainActivity.mSwitchView.mTableInside;
			bob.sit();
			bob.send(20508, (byte) 1);
			until(() -> t.mTableInsideSeat[1].isbReady());
			assertEquals(0f, t.mTableInsideSeat[1].escapePercent, 0);
			Launch.play(act, "tap 675 125"); // start
			until(() -> MainActivity.mSwitchView.currentView == SwitchView.GAMETABLE);
			bob.send(20504, (byte) 1, (byte) 1, (byte) 0, (byte) 0); // he leaves the game
			until(() -> GameTable.s_status == 5); // the result
			Launch.play(act, "tap " + (GameTable.sWidth / 2) + " " + (int) (GameTable.sHeight - 1.3 * zym.getHeight(392) + 5)); // go on
			until(() -> MainActivity.mSwitchView.currentView == SwitchView.TABLEINSIDEVIEW);
			bob.sit();
			until(() -> t.mTableInsideSeat[1].escapePercent == 100f);
			Launch.play(act, "tap 679 286"); // back
			until(() -> MainActivity.mSwitchView.currentView == SwitchView.LOBBYVIEW);
			assertEquals("100.0%", MainActivity.mSwitchView.mLobby.sWPCT);
			byte[] mine = new byte[80]; // the server's next record of mine, while the lobby shows: half won
			ByteTools.insertIntToPack(MainActivity.getMySelfTempID(), mine, 48);
			ByteTools.insertShortToPack((short) 5000, mine, 72);
			servers.game.tables.sendToAll(20518, mine);
			until(() -> "50.0%".equals(MainActivity.mSwitchView.mLobby.sWPCT));
		}
	}
}
