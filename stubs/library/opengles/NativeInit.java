package library.opengles;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native renderer's entry points (libopengles_lib): it keeps the surface size,
 * which the other stand-ins read back, and each frame's draws as a list in the game's
 * coordinates (origin at the top left). A frame runs from nativeBeginRender (or the end of the
 * last one) to nativeEndRender; drawFrame draws the last whole frame on a Canvas.
 */
public class NativeInit {
	static int sWidth;
	static int sHeight;
	private static Rect clip;
	private static List<Draw> frame = new ArrayList<Draw>();
	private static List<Draw> lastFrame = new ArrayList<Draw>();

	/** One recorded draw, replayed on a Canvas. */
	interface Draw {
		void on(Canvas c);
	}

	static void add(Draw d) {
		frame.add(d);
	}

	public static void nativeInit() {
	}

	public static void nativeResize(int w, int h) {
		sWidth = w;
		sHeight = h;
	}

	public static void setClip(int x, int y, int w, int h) {
		clip = new Rect(x, y, x + w, y + h);
		add(clipDraw(clip));
	}

	private static Draw clipDraw(final Rect r) {
		return c -> {
			c.restore();
			c.save();
			c.clipRect(r);
		};
	}

	public static void nativeBeginRender() {
		frame = new ArrayList<Draw>();
		if (clip != null) {
			add(clipDraw(clip));
		}
	}

	public static void nativeEndRender() {
		lastFrame = frame;
		nativeBeginRender();
	}

	/** Draws the last whole frame's list; a clip replaces the inner save's clip. */
	public static void drawFrame(Canvas c) {
		int count = c.save();
		c.save();
		for (Draw d : lastFrame) {
			d.on(c);
		}
		c.restoreToCount(count);
	}

	public static void initParticles(int count, int life) {
	}

	public static void drawParticles(int x, int y, int color) {
	}

	/** The game is laid out on a 480-pixel-high design, so the surface height gives the scale. */
	static float scale() {
		return sHeight > 0 ? sHeight / 480f : 1f;
	}
}
