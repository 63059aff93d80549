package com.bf.sgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.single.SingleGame;
import com.bf.sgs.single.SingleSeats;
import com.bf.sgs.ui.ChatInput;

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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class InGameMenuTest {

	/**
	 * A single-player game by the keys, then its menu: the general is taken and 无中生有 played
	 * with the D-pad; the menu opens chat, pauses the game (the pause pin swiped back resumes it),
	 * hands the play to trusteeship (my turns then end at once) and asks before leaving; when a
	 * seat leaves, the result screen shows me as the winner and goes on to the start.
	 */
	@Test
	public void keysMenuAndResult() {
		ServerTables.random = new Random(1468901); // my hand: 过河拆桥, 丈八蛇矛, 南蛮入侵, 万箭齐发, 无中生有, 雌雄双股剑
		MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
		Launch.idle(3000);
		for (String k : new String[] { "DPAD_DOWN", "DPAD_CENTER", "ENTER" }) // single-player
			Launch.play(act, "key " + k);
		GameTable gt = act.mGameTable;
		Launch.play(act, "key ENTER"); // the offered general, taken
		Launch.play(act, "key ENTER");
		Launch.idle(4000);
		List<PlayCard> hand = GameTable.m_me.m_handCardList;
		PlayCard wuZhong = hand.get(4);
		assertEquals(7, wuZhong.GetSpellId());
		for (String k : new String[] { "DPAD_DOWN", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "ENTER", "ENTER" })
			Launch.play(act, "key " + k);
		assertFalse(hand.contains(wuZhong));
		assertTrue(InGamePlayTest.shown(gt, wuZhong));

		menu(act, gt, 2); // chat
		Dialog chat = ShadowDialog.getLatestDialog();
		assertTrue(chat instanceof ChatInput && chat.isShowing());
		Launch.play(act, "key BACK");
		menu(act, gt, 3); // pause
		assertTrue(SingleGame.isSinglePause);
		int x = GameTable.sWidth - 80, y = GameTable.sHeight - 20; // the pause pin's knob
		touch(act, MotionEvent.ACTION_DOWN, x, y);
		touch(act, MotionEvent.ACTION_MOVE, GameTable.sWidth - 45, y);
		touch(act, MotionEvent.ACTION_UP, GameTable.sWidth - 45, y);
		Launch.idle(500);
		assertFalse(SingleGame.isSinglePause);

		int cards = hand.size();
		menu(act, gt, 1); // trusteeship
		assertEquals(2, GameTable.m_me.m_isState);
		Launch.idle(6000);
		assertTrue(hand.size() >= cards + 2); // my turn came round again and ended at once

		menu(act, gt, 4); // exit
		assertTrue(gt.mExitDlg.isShowing());
		Launch.play(act, "key BACK");
		assertFalse(gt.mExitDlg.isShowing());

		SingleSeats.leave(1);
		Launch.idle(1000);
		assertEquals(5, GameTable.s_status);
		String mine = null;
		for (GameTable.gameResult r : gt.m_Result)
			mine = r != null && r.seatId == GameTable.m_mySeat ? r.getResult() : mine;
		assertEquals("胜利", mine); // the seat that left lost
		InGamePlayTest.tap(act, (GameTable.sWidth - zym.getWidth(392)) / 2, (int) (GameTable.sHeight - 1.3 * zym.getHeight(392)));
		Launch.idle(3000);
		assertEquals(0, MainActivity.mSwitchView.mLoginModule.nStep);
	}

	/** Opens the menu and taps its bar's button i (1: trusteeship, 2: chat, 3: pause, 4: exit). */
	static void menu(MainActivity act, GameTable gt, int i) {
		InGamePlayTest.tap(act, gt.mIGMenu.mBarX, 0);
		assertTrue(gt.mIGMenu.isShowBar);
		InGamePlayTest.tap(act, gt.mIGMenu.mBarX, i * gt.mIGMenu.mBtnH);
	}

	static void touch(MainActivity act, int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		act.game.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}
}
