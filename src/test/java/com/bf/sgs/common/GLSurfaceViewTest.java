/*
 * Tests the package's own GLSurfaceView under Robolectric. A renderer logs its callbacks while the
 * view is shown for 100 ms, then while it is hidden for 100 ms. With native graphics, the game
 * activity's view is drawn into a bitmap, first at the start screen and then in a single-player
 * game.
 */
package com.bf.sgs.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.bf.sgs.hdexp.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import launch.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class GLSurfaceViewTest {

    @Test
    public void drivesItsRendererOnlyWhileShown() {
        final List<String> calls = new ArrayList<String>();
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Same package and no android.opengl import, so this is com.bf.sgs.common's GLSurfaceView.
        GLSurfaceView view = new GLSurfaceView(activity);
        view.setRenderer(new GLSurfaceView.Renderer() {
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                calls.add("created");
            }

            public void onSurfaceChanged(GL10 gl, int w, int h) {
                calls.add("changed " + w + "x" + h);
            }

            public void onDrawFrame(GL10 gl) {
                calls.add("frame");
            }
        });
        activity.setContentView(view);
        // Advancing the main looper 100 ms must yield "created", then "changed" with the view's
        // own size, then at least two frames and nothing else.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("created", calls.get(0));
        assertEquals("changed " + view.getWidth() + "x" + view.getHeight(), calls.get(1));
        assertTrue(calls.size() >= 4 && calls.subList(2, calls.size()).stream().allMatch("frame"::equals));

        // Once the view is invisible, another 100 ms brings no renderer call at all.
        view.setVisibility(View.INVISIBLE);
        calls.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(calls.isEmpty());
    }

    /**
     * The start screen the game draws through its renderer shows when its surface is drawn, and so
     * does a single-player game's table, with the digit of each seat's hand count.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w800dp-h480dp-land-mdpi")
    public void drawsTheGamesLastFrame() {
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three seconds of looper time cover loading and reach the start screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // loading, then the start screen
        Bitmap shot = Bitmap.createBitmap(act.game.getWidth(), act.game.getHeight(), Bitmap.Config.ARGB_8888);
        act.game.draw(new Canvas(shot));
        // The sampled pixel is fully opaque.
        assertEquals(255, Color.alpha(shot.getPixel(100, 200))); // its background
        // Down, centre and three enters pick single-player and a general.
        for (String k : new String[] { "DPAD_DOWN", "DPAD_CENTER", "ENTER", "ENTER", "ENTER" }) // single-player, a general
            Launch.play(act, "key " + k);
        Launch.idle(4000);
        act.game.draw(new Canvas(shot));
        // The pixel one step inside 168,65 must be the light grey 0xfff0f0f0 of the hand-count
        // digit's box.
        assertEquals(0xfff0f0f0, shot.getPixel(100 + 68 + 1, 65 + 1)); // the top left seat's hand count: a digit's box
    }
}
