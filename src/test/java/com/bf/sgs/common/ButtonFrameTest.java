/*
 * Tests ButtonFrame with blank 40x20 bitmaps: first hit tests and the state changes from touch and
 * focus, then which bitmap onPaint draws for each state. painted catches that bitmap through a
 * Canvas whose drawBitmap only records its argument.
 */
package com.bf.sgs.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ButtonFrameTest {
    private static Bitmap image() {
        return Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
    }

    private static Bitmap painted(ButtonFrame b) {
        // One-slot array so the anonymous Canvas can store the bitmap; null is returned if onPaint
        // draws none.
        final Bitmap[] drawn = new Bitmap[1];
        b.onPaint(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bm, float x, float y, Paint p) {
                drawn[0] = bm;
            }
        });
        return drawn[0];
    }

    @Test
    public void pressFollowsTouchAndFocusWithinItsBounds() {
        ButtonFrame b = new ButtonFrame(image(), image(), null);
        b.setButtonPos(100, 50);
        // At 100,50 the 40x20 image covers x 100 to 139 and y 50 to 69, so x 140 and x 99 miss.
        assertTrue(b.isInside(100, 50));
        assertTrue(b.isInside(139, 69));
        assertFalse(b.isInside(140, 60));
        assertFalse(b.isInside(99, 60));
        // A press outside leaves state 0, a press inside gives 1, and moving out of the bounds
        // returns to 0.
        b.doActionDown(10, 10);
        assertEquals(0, b.getState());
        b.doActionDown(110, 60);
        assertEquals(1, b.getState());
        b.doActionMove(300, 60);
        assertEquals(0, b.getState());
        // Focus shows state 1, and losing it goes back to the default state set here, 2.
        b.setDefaultState(2);
        b.onSelected();
        assertEquals(1, b.getState());
        b.onUnselected();
        assertEquals(2, b.getState());
        // After setBound(90, 20), x 180, past the 40-pixel image, counts as inside.
        b.setBound(90, 20);
        assertTrue(b.isInside(180, 60));
        // A hidden button takes no hits, even at a point that was inside.
        b.setVisible(false);
        assertFalse(b.isInside(110, 60));
    }

    @Test
    public void stateChoosesTheImageAndACheckButtonShowsItsOtherSetUntilSelected() {
        Bitmap normal = image(), pressed = image(), third = image(), unchecked = image();
        ButtonFrame b = new ButtonFrame(normal, pressed, third);
        // States 1 and 2 draw the second and third bitmaps given to the constructor.
        b.setState(1);
        assertSame(pressed, painted(b));
        b.setState(2);
        assertSame(third, painted(b));
        ButtonFrame check = new ButtonFrame(normal, pressed, null);
        // As type 2 with the unchecked set, the check button draws that set until setSelect; after
        // it, the first set's normal image is drawn even at state 2.
        check.setType(2, unchecked, unchecked, null);
        assertSame(unchecked, painted(check));
        check.setSelect();
        assertSame(normal, painted(check));
        check.setState(2);
        assertSame(normal, painted(check));
    }
}
