/*
 * Opens a network game through SkillScreensTest.toGame and the chat box through the in-game menu,
 * then has bob send seven table-chat packets. The test waits until the log ends with the last
 * line, checks that the first line kept its braces, and checks that the log is scrolled to its
 * bottom.
 */
package com.bf.sgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Layout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.utils.ByteTools;
import com.bf.sgs.view.Bot;

import launch.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TableChatTest {

	/**
	 * At a network table, with the chat box open, bob's lines reach its log and the newest shows;
	 * a line whose braces hold no sound's numbers is plain text.
	 */
	@Test
	public void tableChatFillsTheOpenChatBox() throws Exception {
		try (AutoCloseable servers = Launch.servers(); Bot bob = new Bot("鲍勃", 3)) {
			MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
			GameTable gt = SkillScreensTest.toGame(act, bob);
			InGameMenuTest.menu(act, gt, 2); // chat
			// The log is the first child of the first child of the dialog's content view.
			TextView log = (TextView) ((ViewGroup) ((ViewGroup) gt.mChatDlg.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
			for (String line : new String[] { "{--1:2:3}一", "二", "三", "四", "五", "六", "七" }) {
				// Each packet is 6 header bytes followed by the GB2312 text, with the text's byte
				// length stored as a short at offset 4; bytes 0 to 3 stay zero.
				byte[] t = line.getBytes("GB2312"), b = new byte[6 + t.length];
				ByteTools.insertShortToPack((short) t.length, b, 4);
				System.arraycopy(t, 0, b, 6, t.length);
				bob.send(20611, b);
			}
			Bot.until(() -> log.getText().toString().endsWith("七"));
			// The braces in the first line hold no sound numbers, so the line shows unchanged
			// after the speaker's ": ".
			assertTrue(log.getText().toString().contains(": {--1:2:3}一\n"));
			// After a pause, the layout line under the last visible pixel must be the log's final
			// line, which holds only when the newest line is scrolled into view.
			Launch.idle(100);
			Layout l = log.getLayout();
			assertEquals(l.getLineCount() - 1, l.getLineForVertical(log.getScrollY() + log.getHeight() - log.getTotalPaddingBottom() - 1));
		}
	}
}
