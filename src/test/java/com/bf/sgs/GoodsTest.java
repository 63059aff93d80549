package com.bf.sgs;

import static com.bf.sgs.view.Bot.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bf.sgs.common.DealLogicFrame;
import com.bf.sgs.dialog.CreatRole;
import com.bf.sgs.dialog.VerifyPrompt;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.view.Bot;
import com.bf.sgs.view.SwitchView;

import gameserver.ServerTables;

import java.util.List;
import java.util.Random;

import launch.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GoodsTest {

	/**
	 * An account given a pick-general card uses it at the table (prompt 8), and has none left; given
	 * a 手气卡, it is offered one in the game, whose use deals a new hand and ends the offer, so that
	 * confirm plays a card of that hand.
	 */
	@Test
	public void goodsAreUsedAtTheTableAndInTheGame() throws Exception {
		try (Launch.Servers servers = Launch.servers(); Bot bob = new Bot("鲍勃", 3)) {
			servers.game.tables.give("carol", 1002, 1);
			servers.game.tables.give("carol", 1003, 1);
			InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
			MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
			// the area row, a new account's name and password, the login, then its role
			for (String step : ("wait 3000; tap 330 95; wait 1000; key DPAD_LEFT; key DPAD_LEFT; text carol; key DPAD_DOWN; text pw; key DPAD_RIGHT; "
					+ "key DPAD_CENTER").split("; "))
				Launch.play(act, step);
			until(() -> ShadowDialog.getLatestDialog() instanceof CreatRole && ShadowDialog.getLatestDialog().isShowing());
			for (String step : "text Carol; key DPAD_UP; key DPAD_CENTER; key DPAD_DOWN; key DPAD_DOWN; key DPAD_CENTER".split("; "))
				Launch.play(act, step);
			until(() -> MainActivity.mSwitchView.mLoginModule.nStep == 2);
			Launch.play(act, "key DPAD_CENTER");
			until(() -> MainActivity.mSwitchView.currentView == SwitchView.LOBBYVIEW);
			DealLogicFrame dlf = MainActivity.mSwitchView.mDealLogicFrame;
			assertEquals(1, dlf.getGoodsByName("点将卡").count);
			Launch.play(act, "tap 720 200"); // quick start
			until(() -> MainActivity.mSwitchView.currentView == SwitchView.TABLEINSIDEVIEW);
			Launch.play(act, "tap 760 60"); // 点将
			Launch.play(act, "tap 325 302"); // its OK
			assertTrue(ShadowDialog.getLatestDialog() instanceof VerifyPrompt);
			Launch.play(act, "tap 312 251"); // the prompt's OK
			until(() -> dlf.getGoodsByName("点将卡").count == 0);
			assertEquals("道具使用成功", ShadowToast.getTextOfLatestToast());

			ServerTables.random = new Random(36); // the hand after the 手气卡 starts with 无中生有
			GameTable gt = SkillScreensTest.startGame(act, bob);
			until(() -> gt.m_shouqiFlag);
			InGamePlayTest.tap(act, gt.buttonPox, gt.buttonPoy); // confirm: the 手气卡
			List<PlayCard> hand = GameTable.m_me.m_handCardList;
			until(() -> !gt.m_shouqiFlag && hand.get(0).GetSpellId() == 7 && hand.get(0).m_isLight);
			PlayCard wuZhong = hand.get(0);
			InGamePlayTest.tap(act, gt.cardPoX, gt.cardPoY);
			InGamePlayTest.tap(act, gt.buttonPox, gt.buttonPoy);
			until(() -> !hand.contains(wuZhong));
		}
	}
}
