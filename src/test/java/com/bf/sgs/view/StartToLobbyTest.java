package com.bf.sgs.view;

import static com.bf.sgs.view.Bot.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bf.sgs.dialog.CreatRole;
import com.bf.sgs.hdexp.MainActivity;

import launch.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartToLobbyTest {

	MainActivity act;

	void play(String script) {
		for (String step : script.split(";"))
			Launch.play(act, step.trim());
	}

	/**
	 * From the start, as a remote drives it: the login's more games page opens and closes; an
	 * account logs in against the stand-in (a new one makes its role first), the mode screen's Back
	 * logs out, the area list and back logs in again by itself, then a guest logs in and enters the
	 * lobby.
	 */
	@Test
	public void accountAndGuestLogInAndReachTheLobby() throws Exception {
		try (AutoCloseable servers = Launch.servers()) {
			InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
			act = Robolectric.buildActivity(MainActivity.class).setup().get();
			play("wait 3000; tap 330 95; wait 1000"); // the area row
			Login login = MainActivity.mSwitchView.mLoginModule;
			assertEquals(1, login.nStep);
			play("tap 550 328; wait 500"); // more games, and back
			assertEquals(SwitchView.MOREGAME, MainActivity.mSwitchView.currentView);
			play("tap 740 25; wait 1000");
			assertEquals(SwitchView.LOGINVIEW, MainActivity.mSwitchView.currentView);

			// name and password, then the login button; the new account's role: name, sex, OK
			play("key DPAD_LEFT; key DPAD_LEFT; text alice; key DPAD_DOWN; text pw; key DPAD_RIGHT; key DPAD_CENTER");
			until(() -> ShadowDialog.getLatestDialog() instanceof CreatRole && ShadowDialog.getLatestDialog().isShowing());
			play("text Ali; key DPAD_UP; key DPAD_CENTER; key DPAD_DOWN; key DPAD_DOWN; key DPAD_CENTER");
			until(() -> login.nStep == 2);
			assertEquals("Ali", MainActivity.MySelfData.nickname);

			play("key DPAD_DOWN; key DPAD_CENTER; wait 1000"); // the mode screen's Back
			assertEquals(1, login.nStep);

			play("tap 400 370; wait 1000; tap 330 95"); // the login's back, then the area again
			until(() -> login.nStep == 2);
			assertEquals("Ali", MainActivity.MySelfData.nickname);

			play("key DPAD_DOWN; key DPAD_CENTER; wait 1000; tap 551 246; key ENTER"); // Back, guest, OK
			until(() -> login.nStep == 2);
			assertEquals("游客" + MainActivity.getMySelfTempID(), MainActivity.MySelfData.nickname);

			play("key DPAD_CENTER"); // the mode
			until(() -> MainActivity.mSwitchView.currentView == SwitchView.LOBBYVIEW);
			assertTrue(Launch.screens(act).contains("Lobby"));
		}
	}
}
