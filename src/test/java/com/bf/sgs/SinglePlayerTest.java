package com.bf.sgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.single.SingleGame;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SinglePlayerTest {

	/**
	 * The area screen's single-player button starts a game with no network: the in-process table
	 * deals, my end of play passes the turn round the server's seats and back, and a pause holds
	 * the feed until it is lifted.
	 */
	@Test
	public void singleButtonPlaysAGameRoundWithoutNetwork() {
		MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(3); // loading, then the area screen
		assertEquals(0, MainActivity.mSwitchView.mLoginModule.nStep);
		key(act, KeyEvent.KEYCODE_DPAD_DOWN); // from the area row to the single-player button
		key(act, KeyEvent.KEYCODE_DPAD_CENTER);
		ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		idle(0);
		GameTable gt = act.mGameTable;
		assertTrue(Def.isSingleGame);
		assertEquals(1, GameTable.m_meFigure); // the player is master, so lord
		int others = 0;
		for (Player p : GameTable.Players)
			others += p == null ? 0 : 1;
		assertEquals(4, others);

		gt.onClickSelChar(); // pick the offered lord figure, as two taps on it do
		gt.onClickSelChar();
		idle(3); // the server's seats pick theirs; dealing; my turn: draw 2
		assertNotNull(GameTable.m_me.GetCharacterCard());
		assertEquals(6, GameTable.m_me.m_handCardList.size());

		GameTable.SendPacket(new byte[] { GameTable.m_mySeat, 1, 0 }, 21219); // end of play
		SingleGame.pauseGame(true);
		idle(2);
		assertTrue(SingleGame.isSinglePause);
		assertNotNull(SingleGame.msgBuff);
		assertEquals(6, GameTable.m_me.m_handCardList.size());
		SingleGame.pauseGame(false);
		idle(4); // four server seats end their turns; mine again
		assertEquals(8, GameTable.m_me.m_handCardList.size());
		for (Player p : GameTable.Players)
			if (p != null)
				assertEquals(6, p.m_handCardCount);
	}

	static void key(MainActivity act, int code) {
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		idle(0);
	}

	/** Lets the given seconds pass: the GL view's frames run the game and, in it, the feed. */
	static void idle(int seconds) {
		for (int i = 0; i <= seconds * 10; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
