package com.bf.sgs.view;

import static com.bf.sgs.view.Bot.until;
import static org.junit.Assert.assertEquals;

import com.bf.sgs.common.NewStartHttp;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.web.WebStandIn;

import java.net.ServerSocket;

import launch.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AnnouncementTest {

	/** The web service's announcement shows over the area list. */
	@Test
	public void areaListShowsTheAnnouncement() throws Exception {
		int port; // a web stand-in of this test's own: another test JVM may use the default one
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		WebStandIn web = WebStandIn.start(port);
		web.announcement = "新版本#今晚维护;明日开服";
		String url = NewStartHttp.URL;
		// NewStartHttp.URL is static, so the finally block restores it and clears the stored
		// announcement for later tests in the same JVM.
		NewStartHttp.URL = "http://127.0.0.1:" + port + "/";
		try {
			MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
			until(() -> Launch.screens(act).contains("showInfoView"));
			assertEquals("新版本#今晚维护;明日开服", MainActivity.m_tempStr_GongGao);
			assertEquals(0, Login.GongGaoType);
		} finally {
			NewStartHttp.URL = url;
			MainActivity.m_tempStr_GongGao = null;
			web.stop();
		}
	}
}
