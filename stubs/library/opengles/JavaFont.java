package library.opengles;

import android.graphics.Paint;

/**
 * Stand-in for the native renderer's bitmap font: a Paint of the font's size, scaled like the
 * surface, gives text widths and draws the text into NativeInit's frame, its top at y.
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
		drawScaleText(s, x, y, NativeInit.scale());
	}

	public void drawScaleText(String s, int x, int y, float scale) {
		drawMultiText(s, x, y, Integer.MAX_VALUE, null, null, scale);
	}

	public void drawMultiText(String s, int x, int y, int w) {
		drawMultiText(s, x, y, w, null, null);
	}

	/** Wraps s at w pixels; colors[i] colours s from index ranges[i] on. */
	public void drawMultiText(String s, int x, int y, int w, int[] ranges, int[] colors) {
		drawMultiText(s, x, y, w, ranges, colors, NativeInit.scale());
	}

	private void drawMultiText(String s, int x, int y, int w, int[] ranges, int[] colors, float scale) {
		final int base = color;
		final float size = paint.getTextSize() * scale;
		NativeInit.add(c -> {
			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
			p.setTextSize(size);
			float dx = 0;
			float dy = -p.ascent();
			for (int i = 0; i < s.length(); i++) {
				String ch = s.substring(i, i + 1);
				float cw = p.measureText(ch);
				if (dx > 0 && dx + cw > w) {
					dx = 0;
					dy += size;
				}
				p.setColor(base);
				for (int k = 0; ranges != null && k < ranges.length && k < colors.length; k++) {
					if (i >= ranges[k]) {
						p.setColor(colors[k]);
					}
				}
				c.drawText(ch, x + dx, y + dy, p);
				dx += cw;
			}
		});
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
