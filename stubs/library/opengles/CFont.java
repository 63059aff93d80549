package library.opengles;

import javax.microedition.khronos.opengles.GL10;

/** Stand-in for the native renderer's font texture: holds nothing and draws nothing. */
public class CFont {
	public CFont(GL10 gl, int width, int height) {
	}
}
