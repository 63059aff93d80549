package com.bf.sgs.view;

import static com.bf.sgs.view.Bot.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bf.sgs.common.DealLogicFrame;
import com.bf.sgs.dialog.CreatRole;
import com.bf.sgs.dialog.VerifyPrompt;
import com.bf.sgs.hdexp.MainActivity;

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

	/** An account given a pick-general card uses it at the table (prompt 8), and has none left. */
	@Test
	public void pickGeneralCardIsUsedAtTheTable() throws Exception {
		try (Launch.Servers servers = Launch.servers()) {
			servers.game.tables.give("carol", 1002, 1);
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
		}
	}
}
