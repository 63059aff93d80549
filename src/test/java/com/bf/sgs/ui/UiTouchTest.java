/*
 * Checks touch handling for two button kinds and the path of a flying card, with Robolectric
 * supplying MotionEvent. A cImgButton reports a click only when its press and its release both
 * land inside it and it is not marked invalid.
 */
package com.bf.sgs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.bf.sgs.PlayCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UiTouchTest {

	static MotionEvent ev(int action, float x, float y) {
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	@Test
	public void buttonsHitOnlyInsideAndClickOnlyOnPressAndReleaseInside() {
		Button b = new Button(392, 393, 400);
		// The button's corner is put at (100, 50): that point counts as a hit, and one pixel to
		// the left does not.
		b.setPox(100, 50);
		assertTrue(b.isTouch(100, 50));
		assertFalse(b.isTouch(99, 50));

		cImgButton c = new cImgButton(392, 393, 393);
		c.setPos(100, 50);
		c.onTouch(ev(MotionEvent.ACTION_DOWN, 100, 50));
		assertTrue(c.onTouch(ev(MotionEvent.ACTION_UP, 100, 50)));
		c.onTouch(ev(MotionEvent.ACTION_DOWN, 100, 50));
		assertFalse("released outside", c.onTouch(ev(MotionEvent.ACTION_UP, 0, 0)));
		c.onTouch(ev(MotionEvent.ACTION_DOWN, 0, 0));
		assertFalse("pressed outside", c.onTouch(ev(MotionEvent.ACTION_UP, 100, 50)));
		c.setInvalid(true);
		c.onTouch(ev(MotionEvent.ACTION_DOWN, 100, 50));
		assertFalse("invalid", c.onTouch(ev(MotionEvent.ACTION_UP, 100, 50)));
	}

	@Test
	public void movingCardLandsOnItsTargetAndIsThenShownInPlace() {
		PlayCard card = new PlayCard(5);
		card.m_vis = false;
		// The hidden card flies from (10, 300) to (130, 60) and must stop exactly on the target.
		MoveCard m = new MoveCard();
		m.add(card);
		m.setSrcX(10);
		m.setSrcY(300);
		m.decX = 130;
		m.decY = 60;
		m.setOtherSpd();
		int frames = 0;
		// The loop runs while m_isVis is set; the 100-frame cap stops the test if the move never
		// ends.
		while (m.m_isVis && frames < 100) {
			m.disPlayCard2();
			frames++;
		}
		// OTHER_FRAMES frames run with the card still moving, plus the one call that ends the
		// move.
		assertEquals(MoveCard.OTHER_FRAMES + 1, frames);
		assertEquals(130, (int) m.curX);
		assertEquals(60, (int) m.curY);
		assertTrue(card.m_vis);
	}
}
