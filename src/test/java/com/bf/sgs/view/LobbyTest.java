package com.bf.sgs.view;

import static com.bf.sgs.view.Bot.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bf.sgs.common.ConfigAbout;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.info.TableListRowInfo;
import com.bf.sgs.utils.ByteTools;

import launch.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LobbyTest {

	/**
	 * In the free section's lobby another player's table with a password shows in the list as it
	 * is made; its password (a wrong one is refused) seats the player there. At the table: ready
	 * and cancel, the auto-prepare box readies, a tap on an empty seat moves there, change table
	 * makes a new table, back returns to the lobby. There, find room by number lists the table, the junior button enters that
	 * section, and back asks and returns to the mode screen.
	 */
	@Test
	public void passwordTableReadyMoveBackFindSectionAndLeave() throws Exception {
		try (AutoCloseable servers = Launch.servers(); Bot bob = new Bot("鲍勃", 3)) {
			MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
			Bot.toLobby(act);
			bob.sit();
			byte[] set = new byte[104];
			set[0] = 1;
			set[7] = 15;
			ByteTools.insertStringToPack("bob", 48, set, 8);
			ByteTools.insertStringToPack("abc", 48, set, 56);
			bob.send(20515, set);
			until(() -> row0() != null && row0().ishavepw == 1);
			int tableId = row0().tableid;

			for (String step : "tap 200 50; text abd; tap 329 277".split("; ")) // the row, a wrong password, OK
				Launch.play(act, step);
			until(() -> "房间密码错误".equals(ShadowToast.getTextOfLatestToast()));
			for (String step : "tap 200 50; text abc; tap 329 277".split("; "))
				Launch.play(act, step);
			until(() -> MainActivity.mSwitchView.currentView == SwitchView.TABLEINSIDEVIEW);
			TableInside t = MainActivity.mSwitchView.mTableInside;
			assertFalse(t.isbIsMaster());

			Launch.play(act, "tap 675 125"); // ready
			until(() -> t.mTableInsideSeat[1].isbReady());
			Launch.play(act, "tap 675 125"); // cancel
			until(() -> !t.mTableInsideSeat[1].isbReady());
			Launch.play(act, "tap 373 440"); // auto-prepare
			until(() -> t.mTableInsideSeat[1].isbReady());
			assertEquals("true", ConfigAbout.Readconfig("autoStart"));
			Launch.play(act, "tap 94 337"); // the empty seat 2
			until(() -> t.m_SelfTableSeatPos == 2);
			Launch.play(act, "tap 675 125"); // cancel: change table waits while ready
			until(() -> !t.mTableInsideSeat[2].isbReady());
			Launch.play(act, "tap 679 260"); // change table: quick start passes the password table by
			until(() -> t.isbIsMaster() && bob.got.contains(20505));
			Launch.play(act, "tap 679 286"); // back
			until(() -> MainActivity.mSwitchView.currentView == SwitchView.LOBBYVIEW);

			for (String step : ("tap 720 250; text " + tableId + "; tap 329 277").split("; ")) // find room
				Launch.play(act, step);
			until(() -> row0() != null && row0().tableid == tableId);
			Launch.play(act, "tap 20 70"); // junior
			until(() -> MainActivity.m_CurrentInModeInfo.getSection() == 2 && row0() == null);
			Launch.play(act, "tap 715 288"); // back: VerifyPrompt 2
			Launch.play(act, "tap 312 251");
			assertEquals(2, MainActivity.mSwitchView.mLoginModule.nStep);
		}
	}

	static TableListRowInfo row0() {
		return MainActivity.mSwitchView.mLobby.mLobbyTableListRow.elementAt(0).getTableListRowInfo();
	}
}
