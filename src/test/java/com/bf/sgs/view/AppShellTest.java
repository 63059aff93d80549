/*
 * Runs the real MainActivity under Robolectric through one long scenario whose steps build on each
 * other. Each step starts from the screen or state the previous step left behind. The media-player
 * hook and the ringer mode are set before the activity starts, so its first music request is
 * already silenced.
 */
package com.bf.sgs.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.view.View;

import com.bf.sgs.common.ConfigAbout;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.web.WebStandIn;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import launch.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AppShellTest {

	/**
	 * The area list's refresh rebuilds it and marks the recommended area, once in 5 s; and the shell
	 * around the screens: with the ringer silent no music plays until volume up; a dropped mobile
	 * link offers a new login; a crash is reported to the error-log address; BACK asks before it
	 * quits.
	 */
	@Test
	public void areaRefreshAndShellJobs() throws Exception {
		List<Object> music = new ArrayList<Object>();
		// Every media source the app prepares is recorded with a 60 s duration; the size of the
		// list shows whether music started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			music.add(source);
			return new ShadowMediaPlayer.MediaInfo(60000, 0);
		});
		((AudioManager) RuntimeEnvironment.getApplication().getSystemService(AudioManager.class)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		int port; // the error-log address: a web stand-in of this test's own
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		WebStandIn web = WebStandIn.start(port);
		System.setProperty("sgs.url.errorlog", "http://127.0.0.1:" + port + "/sgs/2.0/errorlog.asp?");
		try {
			MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
			// Waits past the start screen so the area list exists before its rows are read.
			Launch.play(act, "wait 3000");
			Login_SelectArea area = MainActivity.mSwitchView.mLoginModule.mSelectArea;
			View row = area.vLoginSelectAreaRow.get(0);
			Launch.play(act, "tap 410 59"); // refresh
			// The old row is compared with the new one, and the new one is then kept in row. A
			// second tap within 5 s must leave that same row in place.
			assertNotSame(row, row = area.vLoginSelectAreaRow.get(0));
			assertTrue(area.vLoginSelectAreaRow.get(0).bShowTuijian);
			Launch.play(act, "tap 410 59");
			assertSame(row, area.vLoginSelectAreaRow.get(0));

			assertTrue(MainActivity.bSilentMode);
			assertEquals(0, music.size());
			Launch.play(act, "key VOLUME_UP");
			assertEquals(1, music.size());
			assertEquals(MainActivity.UUID, ConfigAbout.Readconfig("UUID")); // the device id is kept

			// A mobile link marked as disconnected is broadcast together with noConnectivity; the
			// app answers with a dialog that offers a new login.
			NetworkInfo mobile = ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, false, State.DISCONNECTED);
			ReflectionHelpers.setField(mobile, "mTypeName", "mobile");
			act.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("noConnectivity", true).putExtra("networkInfo", mobile));
			Launch.idle(500);
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Launch.idle(1000);
			// Accepting that dialog brings the login module back to step 1.
			assertEquals(1, MainActivity.mSwitchView.mLoginModule.nStep);

			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
			assertTrue(web.received.get(0).contains("exception=java.lang.IllegalStateException: boom"));

			Launch.play(act, "key ENTER"); // the network tip
			Launch.play(act, "key BACK");
			assertTrue(MainActivity.vp.isShowing());
			Launch.play(act, "key ENTER");
			assertTrue(act.isFinishing());
		} finally {
			web.stop();
		}
	}
}
