package com.bf.sgs.dialog;

import static com.bf.sgs.dialog.Taps.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.view.Bot;

import java.io.File;
import java.nio.file.Files;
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
public class UpdateDownTest {

	/**
	 * After a guest login (prompt 14) the version check finds the running version below the oldest
	 * one let in: declining the update asks to quit (prompt 5), declining that offers the update
	 * again, which downloads the package and hands it to the installer; BACK's quit prompt (4) then
	 * ends the program.
	 */
	@Test
	public void forcedUpdateIsOfferedUntilDownloadedOrTheProgramQuits() throws Exception {
		try (Launch.Servers servers = Launch.servers()) {
			servers.web.newestVersion = servers.web.oldestVersion = "4.4.0";
			servers.web.apk = new byte[300000];
			new Random(3).nextBytes(servers.web.apk);
			MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
			for (String step : new String[] { "wait 3000", "tap 330 95", "wait 1000", "tap 552 246", "tap 312 251" })
				Launch.play(act, step); // area row, guest button, prompt's OK
			Bot.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDown);
			UpdateDown ud = (UpdateDown) ShadowDialog.getLatestDialog();
			assertEquals(6, ud.type);
			tap(act, ud.udv.button_cancel);
			VerifyPrompt quit = (VerifyPrompt) ShadowDialog.getLatestDialog();
			assertEquals(5, quit.type);
			tap(act, quit.vpv.button_cancel);
			ud = (UpdateDown) ShadowDialog.getLatestDialog();
			assertTrue(ud.isShowing());

			tap(act, ud.udv.button_ok);
			for (int i = 0; i < 100 && ud.isShowing(); i++) {
				Thread.sleep(50);
				Launch.idle(50);
			}
			assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
			Intent install = shadowOf(act).getNextStartedActivity();
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertArrayEquals(servers.web.apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));

			Launch.play(act, "key BACK");
			tap(act, MainActivity.vp.vpv.button_ok);
			assertTrue(act.isFinishing());
			assertTrue(MainActivity.mSwitchView.msgframe.m_bServiceStop);
		}
	}
}
