package com.bf.sgs.view;

import static org.junit.Assert.assertEquals;

import com.bf.sgs.common.DealLogicFrame;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.utils.ByteTools;

import java.io.OutputStream;
import java.net.Socket;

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
	 * The lobby's back prompt (2) returns to the mode select; its room search (input 5) refuses an
	 * empty number and reports one not found; a table with a password (input 2) refuses a wrong
	 * one and seats with the right one; there, the pick-general card, none owned, is to be bought
	 * and used (prompt 17), which the server turns down for want of 元宝.
	 */
	@Test
	public void lobbyPromptsAndInputsReachTheServer() throws Exception {
		try (AutoCloseable servers = Launch.servers(); Socket host = new Socket("127.0.0.1", 41000)) {
			MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
			play(act, "wait 3000", "tap 330 95", "wait 1000", "tap 552 246", "tap 312 251"); // guest login
			Bot.until(() -> MainActivity.mSwitchView.mLoginModule.nStep == 2);
			OutputStream o = host.getOutputStream(); // another guest opens a table with password 8888
			send(o, 20304, new byte[8]);
			send(o, 20401, new byte[] { 2, 2, 5, 0, 0 });
			byte[] sit = new byte[54], setting = new byte[104];
			sit[0] = 2;
			sit[53] = (byte) 255;
			setting[0] = setting[1] = 1;
			setting[7] = 15;
			ByteTools.insertStringToPack("8888", 48, setting, 56);
			send(o, 20501, sit);
			send(o, 20515, setting);
			enterLobby();
			play(act, "tap 714 287", "tap 325 261"); // back, OK
			assertEquals(2, MainActivity.mSwitchView.mLoginModule.nStep);

			enterLobby();
			play(act, "tap 717 249", "tap 329 277"); // find, OK
			assertEquals("输入栏不能为空", ShadowToast.getTextOfLatestToast());
			play(act, "text 9", "tap 329 277");
			Bot.until(() -> "没有找到该房间".equals(ShadowToast.getTextOfLatestToast()));
			play(act, "tap 717 249", "text 1001", "key DPAD_DOWN", "key ENTER"); // the list's number; a remote's OK
			Bot.until(() -> DealLogicFrame.bSearchRoom);

			play(act, "tap 300 68", "text 1234", "tap 329 277"); // the table, its password
			Bot.until(() -> "房间密码错误".equals(ShadowToast.getTextOfLatestToast()));
			play(act, "tap 300 68", "text 8888", "tap 329 277");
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

	/** What the mode select's button does: enter the identity mode's first section. */
	static void enterLobby() throws InterruptedException {
		MainActivity.m_CurrentInModeInfo = MainActivity.mSgsModeInfo.elementAt(0);
		MainActivity.mSwitchView.mDealLogicFrame.send_EnterPage_Req(2, 2, 5, Lobby.show_type);
		Bot.until(() -> MainActivity.mSwitchView.currentView == SwitchView.LOBBYVIEW);
	}

	static void send(OutputStream o, int op, byte[] body) throws Exception {
		o.write(ByteTools.intToBytes(body.length));
		o.write(ByteTools.intToBytes(op));
		o.write(body);
	}
}
