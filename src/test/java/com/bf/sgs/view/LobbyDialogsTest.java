package com.bf.sgs.view;

import static org.junit.Assert.assertEquals;

import com.bf.sgs.hdexp.MainActivity;

import launch.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LobbyDialogsTest {

	/**
	 * The lobby's room search (input 5) refuses an empty number and, on a remote's OK, reports one
	 * not found; at a table reached by quick start, the pick-general card, none owned, is to be
	 * bought and used (prompt 17), which the server turns down for want of 元宝.
	 */
	@Test
	public void lobbyPromptsAndInputsReachTheServer() throws Exception {
		try (AutoCloseable servers = Launch.servers()) {
			MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
			Bot.toLobby(act);
			play(act, "tap 717 249", "tap 329 277"); // find, OK
			assertEquals("输入栏不能为空", ShadowToast.getTextOfLatestToast());
			play(act, "text 9", "key DPAD_DOWN", "key ENTER"); // a number; a remote's OK
			Bot.until(() -> "没有找到该房间".equals(ShadowToast.getTextOfLatestToast()));

			play(act, "tap 720 200"); // quick start
			Bot.until(() -> MainActivity.mSwitchView.currentView == SwitchView.TABLEINSIDEVIEW);
			TableInside table = MainActivity.mSwitchView.mTableInside;
			play(act, "tap " + table.dianjiang_x + " " + table.dianjiang_y, "tap 325 302", "tap 325 261");
			Bot.until(() -> "元宝不足".equals(ShadowToast.getTextOfLatestToast()));
		}
	}

	static void play(MainActivity act, String... steps) {
		for (String step : steps)
			Launch.play(act, step);
	}
}
