package com.bf.sgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bf.sgs.hdexp.MainActivity;

import gameserver.ServerTables;

import java.util.List;
import java.util.Random;

import launch.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CardDialogTest {

	/**
	 * The table's asks in a single-player game: 五谷丰登 shows a card for each player, I take one
	 * and the others take theirs in turn; asked by the server, I choose my general's kingdom, a suit
	 * for 反间 and give 桃 to a dying seat.
	 */
	@Test
	public void tableAsks() {
		ServerTables.random = new Random(884); // my hand: 五谷丰登, 决斗, 闪, 南蛮入侵, 桃, 闪
		MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
		Launch.idle(3000);
		for (String k : new String[] { "DPAD_DOWN", "DPAD_CENTER", "ENTER" }) // single-player
			Launch.play(act, "key " + k);
		GameTable gt = act.mGameTable;
		InGamePlayTest.tap(act, gt.selPosX, gt.selPosY);
		InGamePlayTest.tap(act, gt.selPosX, gt.selPosY);
		Launch.idle(4000);
		List<PlayCard> hand = GameTable.m_me.m_handCardList;
		int[] others = new int[GameTable.Players.length];
		for (int i = 0; i < others.length; i++)
			others[i] = GameTable.Players[i] == null ? 0 : GameTable.Players[i].m_handCardCount;

		InGamePlayTest.tap(act, gt.cardPoX, gt.cardPoY); // 五谷丰登
		InGamePlayTest.tap(act, gt.buttonPox, gt.buttonPoy);
		assertTrue(gt.m_flagWgfd);
		PlayCard first = GameTable.m_otherCardList[0];
		assertTrue(first.m_isLight);
		InGamePlayTest.tap(act, gt.wgfdPosX + gt.wgfdX[0], gt.wgfdPosY + gt.wgfdY[0]);
		assertTrue(hand.contains(first));
		Launch.idle(3000);
		assertFalse(gt.m_flagWgfd);
		for (int i = 0; i < others.length; i++)
			if (GameTable.Players[i] != null)
				assertEquals(others[i] + 1, GameTable.Players[i].m_handCardCount);

		feed(21255, GameTable.m_mySeat, 15); // choose a kingdom
		int w = gt.mBtnCountries[1].width(), span = w / 2;
		InGamePlayTest.tap(act, (GameTable.sWidth - 4 * w - 3 * span) / 2 + w + span,
				gt.m_headBgY - gt.mBtnCountries[1].height() - span);
		assertEquals(2, GameTable.m_me.GetCharacterCard().m_country);

		feed(21217, GameTable.m_mySeat, 0, 56, 0, 56, 0, GameTable.m_mySeat, 0, 0, 0, 0); // 反间 aimed at me
		assertTrue(gt.m_fanJianFlag);
		InGamePlayTest.tap(act, gt.m_fanJianX + 45 + 120, gt.m_fanJianY + 40); // the second suit
		assertEquals(2, gt.m_fanJianClor);
		assertFalse(gt.m_fanJianFlag);

		Player dying = GameTable.Players[4];
		feed(21216, dying.m_seatId, 0, 4);
		feed(21234, GameTable.m_mySeat, 3, 0, 15); // 桃 asked for
		PlayCard tao = hand.get(3);
		assertEquals(3, tao.GetSpellId());
		InGamePlayTest.tap(act, (int) (gt.cardPoX + 3 * gt.xOffB), gt.cardPoY);
		InGamePlayTest.tap(act, gt.buttonPox, gt.buttonPoy);
		assertFalse(hand.contains(tao));
		assertTrue(InGamePlayTest.shown(gt, tao));
	}

	/** A server packet, handed to the client as the server's link does. */
	static void feed(int op, int... body) {
		byte[] b = new byte[body.length];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) body[i];
		MainActivity.mSwitchView.msgframe.mHandler.obtainMessage(op, b).sendToTarget();
		Launch.idle(500);
	}
}
