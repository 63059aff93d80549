package library.opengles;

import android.graphics.Paint;

/**
 * Stand-in for the native renderer's bitmap font: draws nothing; text widths come from a Paint of
 * the font's size, scaled like the surface.
 */
public class JavaFont {
	private final Paint paint = new Paint();
	private int color = 0xffffffff;

	public JavaFont() {
		paint.setTextSize(16);
	}

	public void Load(String path) {
	}

	public void drawText(String s, int x, int y) {
	}

	public void drawScaleText(String s, int x, int y, float scale) {
	}

	public void drawMultiText(String s, int x, int y, int w) {
	}

	public void drawMultiText(String s, int x, int y, int w, int[] ranges, int[] colors) {
	}

	public int getNoScaledTextWidth(String s) {
		return (int) paint.measureText(s);
	}

	public int getTextWidth(String s) {
		return (int) (paint.measureText(s) * NativeInit.scale());
	}

	public int getFontHeight() {
		return (int) paint.getTextSize();
	}

	public void setColor(int c) {
		color = c;
	}

	public int getColor() {
		return color;
	}
}
