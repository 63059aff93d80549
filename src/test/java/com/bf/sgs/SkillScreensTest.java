package com.bf.sgs;

import static com.bf.sgs.view.Bot.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.spellui.Screens;
import com.bf.sgs.spellui.UI_CardDialog;
import com.bf.sgs.utils.ByteTools;
import com.bf.sgs.view.Bot;
import com.bf.sgs.view.SwitchView;

import gameserver.ServerTables;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

import launch.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SkillScreensTest {

	/**
	 * An online game, the other player's client playing the server's part for my seat (the
	 * stand-in has no rules engine): 蛊惑 takes 桃 at full health, each name of its list takes a tap
	 * and one declares the card; 七星 swaps a star for a hand card; after KuangFeng's ask a seat tap
	 * picks its target and confirm opens the stars; UI_HuaShenGl takes a warrior; UI_SheLie,
	 * UI_GongXin, UI_LuoYing, UI_BuYi and UI_GuZheng each take a card; 观星 puts a card to the
	 * deck's bottom, and its three-and-three screen (410) a diamond but not a heart; each answer
	 * reaches the table. The seat states the server sends show on that seat, and a played card's
	 * marks on the seats clear at my next play.
	 */
	@Test
	public void skillScreensOpenOnTheServersAsks() throws Exception {
		try (AutoCloseable servers = Launch.servers(); Bot bob = new Bot("鲍勃", 3)) {
			MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
			GameTable gt = toGame(act, bob);
			bob.toSeat(0, 21227, (byte) 0, (byte) 7, (byte) 0); // my general: 7, with 蛊惑
			bob.toSeat(0, 21214, (byte) 0, (byte) 1, (byte) 15);
			until(() -> GameTable.m_guHuo != null && GameTable.mSpellBtns.get(0).mVisible);
			InGamePlayTest.tap(act, gt.m_headBgX + 4, gt.m_headBgY + 73);
			PlayCard card = GameTable.m_me.m_handCardList.get(0);
			assertEquals(3, card.GetSpellId()); // 桃, which full health doesn't let me play alone
			InGamePlayTest.tap(act, gt.cardPoX, gt.cardPoY);
			Screens.tapEachName(act, GameTable.m_guHuo); // the first name last
			int declared = GameTable.m_guHuoSpId;
			assertNotEquals(0, declared);
			InGamePlayTest.tap(act, gt.buttonPox, gt.buttonPoy);
			byte[] b = answer(bob, 21212);
			assertEquals(81, s(b, 11));
			assertEquals(declared, ByteTools.getIntFromPack(b, 3));
			assertEquals(card.GetCardId(), s(b, 13));

			bob.toSeat(0, 21227, (byte) 0, (byte) 201, (byte) 0); // general 201: 七星, KuangFeng, DaWu
			ask(bob, 307, 100, 101, 102);
			until(() -> gt.mUiQiXing != null && gt.mUiQiXing.isShowing());
			card = GameTable.m_me.m_handCardList.get(0);
			Screens.tap(act, gt.mUiQiXing, 0);
			Screens.tap(act, gt.mUiQiXing, 3);
			Screens.tap(act, gt.mUiQiXing, -1);
			b = answer(bob, 21209);
			assertEquals(307, s(b, 9));
			assertEquals(Arrays.asList(100, 0, card.GetCardId()), ids(b, 15, 3));

			ask(bob, 308, 100, 101, 102);
			until(() -> GameTable.GetSelectedCharacterSpell() != null);
			int seat = gt.GetPlayerId(1);
			InGamePlayTest.tap(act, GameTable.PlayersPosX[seat], GameTable.PlayersPosY[seat]);
			InGamePlayTest.tap(act, gt.buttonPox, gt.buttonPoy);
			assertTrue(gt.mUiKuangFeng_DaWu.isShowing());
			Screens.tap(act, gt.mUiKuangFeng_DaWu, 1);
			Screens.tap(act, gt.mUiKuangFeng_DaWu, -1);
			b = answer(bob, 21212);
			assertEquals(308, s(b, 11));
			assertEquals(Arrays.asList(1, 101), ids(b, 13, 2)); // the seat, the star

			ask(bob, 135, 2, 3);
			until(() -> gt.mUiHuaShenGL != null && gt.mUiHuaShenGL.isShowing());
			Screens.tap(act, gt.mUiHuaShenGL, 1);
			Screens.tap(act, gt.mUiHuaShenGL, -1);
			b = answer(bob, 21220);
			assertEquals(Arrays.asList(135, 3), Arrays.asList(s(b, 2), s(b, 5)));

			int heart = 0, club = 0, diamond = 0, duel = 0;
			for (PlayCard c : GameTable.PlayCardList) {
				heart = heart == 0 && c.GetColor() == 2 ? c.GetCardId() : heart;
				club = club == 0 && c.GetColor() == 3 ? c.GetCardId() : club;
				diamond = diamond == 0 && c.GetColor() == 0 ? c.GetCardId() : diamond;
				duel = duel == 0 && c.GetSpellId() == 8 ? c.GetCardId() : duel;
			}
			int[][] asks = { { DealMsg.SHELIE, heart }, { DealMsg.GONGXIN, heart }, { DealMsg.LUOYING, club },
					{ DealMsg.BUYI, club }, { DealMsg.GUZHENG, heart } };
			List<Supplier<UI_CardDialog>> screens = Arrays.asList(() -> gt.mUiSheLie, () -> gt.mUiGongXin,
					() -> gt.mUiLuoYing, () -> gt.mUiBuYi, () -> gt.mUiGuZheng);
			for (int i = 0; i < asks.length; i++) {
				Supplier<UI_CardDialog> ui = screens.get(i);
				ask(bob, asks[i][0], asks[i][1]);
				until(() -> ui.get() != null && ui.get().isShowing());
				Screens.tap(act, ui.get(), 0);
				Screens.tap(act, ui.get(), -1);
				b = answer(bob, 21209);
				assertEquals(Arrays.asList(asks[i][0], asks[i][1]), Arrays.asList(s(b, 9), s(b, 15)));
			}

			ask(bob, 35, heart, club); // 观星: the first card from the top row to the bottom one
			until(() -> gt.m_guanXinFlag);
			InGamePlayTest.tap(act, gt.m_guanXinPoX + 17, gt.m_guanXinPoY + Constant.m_guanXinH);
			InGamePlayTest.tap(act, gt.m_guanXinPoX + 17, gt.m_guanXinPoY + Constant.m_guanXinH2);
			InGamePlayTest.tap(act, (GameTable.sWidth - zym.getWidth(109)) / 2, GameTable.sHeight - 80); // OK
			assertFalse(gt.m_guanXinFlag);
			b = answer(bob, 21209);
			assertEquals(35, s(b, 9));
			assertEquals(Arrays.asList(club, 0, heart), ids(b, 15, 3));

			ask(bob, 410, heart, diamond); // 观星's three-and-three screen: only a diamond goes down
			until(() -> gt.m_guanXinFlag);
			int left = gt.m_guanXinPoX + 17, top = gt.m_guanXinPoY + Constant.m_guanXinH;
			InGamePlayTest.tap(act, left, top);
			InGamePlayTest.tap(act, left, gt.m_guanXinPoY + Constant.m_guanXinH2);
			assertNull(gt.m_guanXin[3]); // the heart refused
			InGamePlayTest.tap(act, left, top); // and let go
			InGamePlayTest.tap(act, left + gt.m_guanXinOff, top);
			InGamePlayTest.tap(act, left, gt.m_guanXinPoY + Constant.m_guanXinH2);
			InGamePlayTest.tap(act, (GameTable.sWidth - zym.getWidth(109)) / 2, GameTable.sHeight - 80);
			b = answer(bob, 21209);
			assertEquals(410, s(b, 9));
			assertEquals(Arrays.asList(heart, 0, diamond), ids(b, 15, 3));

			bob.toSeat(0, 21210, (byte) 1, (byte) duel, (byte) 0, (byte) 1, (byte) 0, (byte) 0); // seat 1's 决斗 at me
			until(() -> GameTable.m_me.m_ViewId == 4 && GameTable.GetPlayer(1).m_ViewId == 5);
			bob.toSeat(0, 21214, (byte) 0, (byte) 1, (byte) 15);
			until(() -> GameTable.m_me.m_ViewId == 0 && GameTable.GetPlayer(1).m_ViewId == 0);

			int[] values = { 2, 1, 1, 1, 3, 73, 3, 2, 4 }; // kinds 4 to 12 of 21252
			for (int k = 0; k < values.length; k++) {
				byte[] v = ByteTools.intToBytes(values[k]);
				bob.toSeat(0, 21252, (byte) 1, (byte) (k + 4), v[0], v[1], v[2], v[3]);
			}
			bob.toSeat(0, 21250, (byte) 1, (byte) 2);
			bob.toSeat(0, 21212, (byte) 1, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
					(byte) 0, (byte) 0, (byte) 50, (byte) 1); // 野岩 (306), a limited skill
			Player p = GameTable.GetPlayer(1);
			until(() -> p.mUsedLimitedSkill);
			assertTrue(p.nightmare == 2 && p.m_isTurnOver && p.isDuanChang && p.isZhiChi && p.mFakeWarriorId == 3
					&& p.mFakeSpellId == 73 && p.IsPlayerStateOpen(4) && p.m_restCnt == 2 && p.mSkillAnimSpell == 306);
			assertTrue(gt.getQiXingNum() == 3 && gt.getHuaShenNum() == 2);
		}
	}

	/**
	 * Quick start: I am master at seat 0 of a new table, where the game starts (startGame).
	 */
	static GameTable toGame(MainActivity act, Bot bob) throws Exception {
		ServerTables.random = new Random(136); // my first card: 桃
		Bot.toLobby(act);
		Launch.play(act, "tap 720 200"); // quick start
		until(() -> MainActivity.mSwitchView.currentView == SwitchView.TABLEINSIDEVIEW);
		return startGame(act, bob);
	}

	/**
	 * At the table I am master of, bob joins (seat 1) ready and the game starts; both take a
	 * general and my turn begins.
	 */
	static GameTable startGame(MainActivity act, Bot bob) throws Exception {
		bob.sit();
		bob.send(20508, (byte) 1);
		until(() -> MainActivity.mSwitchView.mTableInside.mTableInsideSeat[1].isbReady());
		Launch.play(act, "tap 675 125"); // start
		GameTable gt = act.mGameTable;
		until(() -> gt.selCharFlag);
		InGamePlayTest.tap(act, gt.selPosX, gt.selPosY);
		InGamePlayTest.tap(act, gt.selPosX, gt.selPosY);
		bob.send(21225, (byte) 4, (byte) 0);
		until(() -> GameTable.m_gameState == 4 && GameTable.m_curSeatId == GameTable.m_mySeat);
		bob.last.clear();
		return gt;
	}

	/** The server's 21217 asking me (seat 0) for the spell, with the ids its screen shows. */
	static void ask(Bot bob, int spell, int... ids) throws IOException {
		byte[] b = new byte[12 + 2 * ids.length];
		b[0] = b[6] = 0;
		ByteTools.insertShortToPack((short) spell, b, 2);
		ByteTools.insertShortToPack((short) spell, b, 4);
		b[11] = (byte) ids.length;
		for (int i = 0; i < ids.length; i++)
			ByteTools.insertShortToPack((short) ids[i], b, 12 + 2 * i);
		bob.toSeat(0, 21217, b);
	}

	/** What my seat answered, as the table shows it to bob. */
	static byte[] answer(Bot bob, int op) throws InterruptedException {
		until(() -> bob.last.containsKey(op));
		return bob.last.remove(op);
	}

	static int s(byte[] b, int at) {
		return ByteTools.getShortFromPack(b, at);
	}

	static List<Integer> ids(byte[] b, int at, int n) {
		Integer[] ids = new Integer[n];
		for (int i = 0; i < n; i++)
			ids[i] = s(b, at + 2 * i);
		return Arrays.asList(ids);
	}
}
