/*
 * Brings the app to the lobby against the in-process servers and has the game server broadcast a
 * notice. It waits for NoticeView, then reads the latest dialog's mCurrent field to compare its
 * text.
 */
package com.bf.sgs.view;

import static com.bf.sgs.view.Bot.until;
import static org.junit.Assert.assertEquals;

import com.bf.sgs.common.StringExpand;
import com.bf.sgs.hdexp.MainActivity;

import launch.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GlobalNoticeTest {

	/** A notice the game server sends everyone shows as the global notice. */
	@Test
	public void serverNoticeShowsAsTheGlobalNotice() throws Exception {
		// Closing the servers in try-with-resources frees them even when a wait times out.
		try (Launch.Servers servers = Launch.servers()) {
			MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
			Bot.toLobby(act);
			servers.game.tables.notice("今晚八点停服维护");
			until(() -> Launch.screens(act).contains("NoticeView"));
			// mCurrent is not exposed, so reflection reads it off the latest dialog.
			StringExpand shown = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "mCurrent");
			assertEquals("今晚八点停服维护", shown.string);
		}
	}
}
