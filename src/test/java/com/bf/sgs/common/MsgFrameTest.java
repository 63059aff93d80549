package com.bf.sgs.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.view.SwitchView;

import gameserver.StandInGameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MsgFrameTest {

	/** A guest login framed by MsgFrame reaches the stand-in, and its framed replies reach DealLogicFrame's dispatch. */
	@Test
	public void guestLoginRoundTripReachesDispatch() throws Exception {
		StandInGameServer server = new StandInGameServer(0).start();
		try {
			MainActivity.MySelfData = null;
			MainActivity.mSwitchView = new SwitchView(RuntimeEnvironment.getApplication(), null);
			MsgFrame frame = MainActivity.mSwitchView.msgframe;
			frame.setIPAndPort("127.0.0.1", server.getPort());
			assertTrue(frame.CreatSocket());
			frame.StartService();
			MsgFrame.SendPacket(new byte[8], 20304);
			for (int i = 0; i < 250 && MainActivity.MySelfData == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			assertEquals("游客" + MainActivity.getMySelfTempID(), MainActivity.MySelfData.nickname);
			assertEquals(8, MainActivity.mSgsModeInfo.elementAt(0).getModel());
			frame.StopService();
		} finally {
			server.close();
		}
	}
}
