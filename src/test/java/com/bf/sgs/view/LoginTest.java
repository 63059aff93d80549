package com.bf.sgs.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.bf.sgs.hdexp.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void areaStepWaitsForTheStartScreenThenItsRowLeadsToTheAccountLogin() {
		MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
		MainActivity.mSwitchView.showLoginScreen(0); // as at the end of loading
		Login login = MainActivity.mSwitchView.mLoginModule;
		assertEquals(0, login.getChildCount());

		act.mGameTable.m_start.loadOver = true;
		login.checkDoGameStart(); // the start screen has loaded
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(login.mSelectArea.getView(), login.getChildAt(0));
		assertEquals(0, MainActivity.mSwitchView.mDealLogicFrame.currentView);
		assertEquals(1, login.mSelectArea.vLoginSelectAreaRow.size());

		login.mSelectArea.vLoginSelectAreaRow.get(0).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(1, login.nStep);
		assertSame(login.mLoginEntry.getView(), login.getChildAt(0));
	}
}
