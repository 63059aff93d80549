package com.bf.sgs.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.bf.sgs.hdexp.MainActivity;

import launch.Launch;

@RunWith(RobolectricTestRunner.class)
public class ShopPayTest {

	@Test
	public void shopFromTheLobbyShowsOnceItsLoginIsAnswered() throws Exception {
		try (AutoCloseable servers = Launch.servers()) {
			Robolectric.buildActivity(MainActivity.class).setup();
			SwitchView sv = MainActivity.mSwitchView;
			sv.doLoginShop(0, 1);
			for (int i = 0; i < 200 && sv.currentView != SwitchView.SHOPVIEW; i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals(SwitchView.SHOPVIEW, sv.currentView);
			assertSame(sv.shopview.getView(), MainActivity.mViewFlipper.getChildAt(0));
		}
	}
}
