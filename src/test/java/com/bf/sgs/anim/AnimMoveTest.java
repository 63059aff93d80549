/*
 * Runs an AnimMove over two frame nodes with one draw per step, passing a null canvas and 1, and
 * records x after each draw.
 */
package com.bf.sgs.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AnimMoveTest {

	@Test
	public void holdsAtTheFirstNodeThenGlidesToTheLastAndEnds() {
		AnimMove m = new AnimMove();
		m.setAnim(new Anim());
		m.setFrameNodes(Arrays.asList(new FrameNode(0, 0, 0, 2, 1f), new FrameNode(100, 40, 0, 4, 0.5f)));
		float[] xs = new float[6];
		for (int i = 0; i < 6; i++) {
			// x holds 0 for two draws and then reaches 100 in four steps of 25, matching the
			// nodes' fourth arguments 2 and 4; y and scale end at the second node's 40 and 0.5,
			// and one more draw ends the animation.
			m.draw(null, 1);
			xs[i] = m.mX;
		}
		assertEquals("[0.0, 0.0, 25.0, 50.0, 75.0, 100.0]", Arrays.toString(xs));
		assertEquals(40f, m.mY, 0.01f);
		assertEquals(0.5f, m.mScale, 0.01f);
		assertFalse(m.isOver());
		m.draw(null, 1);
		assertTrue(m.isOver());
	}
}
