/*
 * Creates a PromptDialog on the game activity as a waiting prompt, then turns the same dialog into
 * a message with setValue and shows it again.
 */
package com.bf.sgs.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.bf.sgs.hdexp.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PromptDialogTest {

	@Test
	public void waitingPromptHasNoOkButtonAndMessageClosesOnOk() {
		MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Built with true and 3, the waiting prompt hides its OK button.
		PromptDialog pd = new PromptDialog(act, "登陆中请稍候..", true, 3);
		pd.showDialog();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(pd.pv.button_ok.getVisible());

		// the same prompt turns into a message, as Login_Entry does when the login fails
		pd.setValue("网络连接失败，请稍候再试", false, 1);
		pd.showDialog();
		// The looper is idled after each showDialog so the dialog is on screen before it is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(pd.isShowing());
		// An up event one pixel inside the OK button closes the message.
		pd.pv.doActionUp(pd.pv.button_ok.getPos_x() + 1, pd.pv.button_ok.getPos_y() + 1);
		assertFalse(pd.isShowing());
	}
}
