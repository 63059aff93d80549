package com.bf.sgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.bf.sgs.hdexp.MainActivity;

import launch.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LongPressTest {

	/**
	 * In a game, holding a finger on my figure's head for a moment shows its warrior info, each
	 * skill with its text; a tap doesn't.
	 */
	@Test
	public void holdingMyHeadShowsItsWarriorInfo() throws Exception {
		MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (String step : new String[] { "wait 3000", "key DPAD_DOWN", "key DPAD_CENTER", "key ENTER", "wait 1000" })
			Launch.play(act, step); // single-player
		GameTable gt = act.mGameTable;
		gt.onClickSelChar(); // pick the offered lord figure, as two taps on it do
		gt.onClickSelChar();
		Launch.play(act, "wait 3000");
		float x = gt.headPoX, y = gt.headPoY; // my head's corner
		long t = SystemClock.uptimeMillis();
		act.game.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		act.game.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		frames();
		assertFalse(gt.mWarrInfoDlg.isShowing());
		act.game.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		frames();
		assertTrue(gt.mWarrInfoDlg.isShowing());
		assertEquals("魏将1\n【技能43】：技能\n【空城】：锁定技", gt.mWarrInfoDlg.mText.getText().toString());
	}

	/** Half a second of game frames: they time a press by the wall clock. */
	static void frames() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			Thread.sleep(50);
			Launch.idle(50);
		}
	}
}
