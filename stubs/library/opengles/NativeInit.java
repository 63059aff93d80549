package library.opengles;

/**
 * Stand-in for the native renderer's entry points (libopengles_lib): it draws nothing and keeps
 * only the surface size, which the other stand-ins read back.
 */
public class NativeInit {
	static int sWidth;
	static int sHeight;

	public static void nativeInit() {
	}

	public static void nativeResize(int w, int h) {
		sWidth = w;
		sHeight = h;
	}

	public static void setClip(int x, int y, int w, int h) {
	}

	public static void nativeBeginRender() {
	}

	public static void nativeEndRender() {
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
