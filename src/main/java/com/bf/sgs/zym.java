package com.bf.sgs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.Log;
import android.widget.TextView;

import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.utils.ByteTools;

import javax.microedition.khronos.opengles.GL10;

import library.opengles.CTexture;
import library.opengles.ResManager;

/**
 * Game helpers: debug print, scaling from the 480-pixel-high design to the screen
 * (MainActivity.scaled), image sizes and GL drawing by image id through library.opengles, text
 * on a Canvas, and the little-endian packet helpers, which are those of ByteTools.
 */
public class zym extends ByteTools {
	public static int m_moveOff = 0;
	// GL surface size, set by GameUtil.setLayout; GL's y axis points up from the bottom
	static int sWidth;
	static int sHeight;
	static int defaultFontSize;
	private static final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public static void pt(String s) {
		Log.d("sgs", String.valueOf(s));
	}

	public static int xyToScaled(float v) {
		return (int) (v * MainActivity.scaled);
	}

	public static int ToScaled(int v) {
		return (int) (v * MainActivity.scaled);
	}

	public static Bitmap ToScaledBitmap(Bitmap bm) {
		if (bm == null || !MainActivity.isScaled) {
			return bm;
		}
		return Bitmap.createScaledBitmap(bm, Math.max(1, ToScaled(bm.getWidth())),
				Math.max(1, ToScaled(bm.getHeight())), true);
	}

	public static Bitmap toGrayscale(Bitmap bm) {
		Bitmap gray = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		Paint p = new Paint();
		p.setColorFilter(new ColorMatrixColorFilter(cm));
		new Canvas(gray).drawBitmap(bm, 0, 0, p);
		return gray;
	}

	/** Scaled width of image id, 0 when no loaded texture holds it. */
	public static int getWidth(int id) {
		int[] rect = ResManager.Instance().getRect(id);
		return rect != null ? ToScaled(rect[2]) : 0;
	}

	public static int getHeight(int id) {
		int[] rect = ResManager.Instance().getRect(id);
		return rect != null ? ToScaled(rect[3]) : 0;
	}

	/** x that centres image id on the surface. */
	public static int getMidPosX(int id) {
		return (sWidth - getWidth(id)) / 2;
	}

	/** y offset that centres image inner on image outer. */
	public static int getMidPosY(int outer, int inner) {
		return (getHeight(outer) - getHeight(inner)) / 2;
	}

	public static int getStringWidth(String s, int size) {
		synchronized (textPaint) {
			textPaint.setTextSize(size);
			return (int) textPaint.measureText(s);
		}
	}

	public static int getDefaultFontSize(Context context) {
		defaultFontSize = (int) new TextView(context).getTextSize();
		return defaultFontSize;
	}

	static void draw(int id, float x, float y, float w, float h, float srcW, int trans) {
		draw(id, x, y, w, h, srcW, 255, trans);
	}

	static void draw(int id, float x, float y, float w, float h, float srcW, int alpha, int trans) {
		CTexture t = ResManager.Instance().getTexture(id);
		int[] r = ResManager.Instance().getRectInfo(id);
		if (t != null) {
			CTexture.setAlpha(alpha);
			t.drawInRect((int) x, (int) (sHeight - y - h), (int) w, (int) h, 0, r[0], r[1], (int) srcW,
					r[3], 1, trans);
		}
	}

	static float srcWidth(int id) {
		int[] rect = ResManager.Instance().getRect(id);
		return rect != null ? rect[2] : 0;
	}

	public static void drawImage(int id, float x, float y) {
		draw(id, x, y, getWidth(id), getHeight(id), srcWidth(id), 128);
	}

	public static void drawImage(int id, int alpha, float x, float y) {
		draw(id, x, y, getWidth(id), getHeight(id), srcWidth(id), alpha, 128);
	}

	public static void drawImage(int id, float x, float y, float scale, int alpha) {
		draw(id, x, y, getWidth(id) * scale, getHeight(id) * scale, srcWidth(id), alpha, 128);
	}

	/** With scaled false the image keeps its texture size. */
	public static void drawImage(int id, float x, float y, boolean scaled) {
		int[] r = ResManager.Instance().getRect(id);
		if (scaled || r == null) {
			drawImage(id, x, y);
		} else {
			draw(id, x, y, r[2], r[3], r[2], 128);
		}
	}

	/** Draws image id stretched to w by h. */
	public static void drawSpcImage(int id, float x, float y, float w, float h) {
		draw(id, x, y, w, h, srcWidth(id), 128);
	}

	/** Draws the left w pixels of image id, as a bar filled to w. */
	public static void drawRectImage(int id, float x, float y, int w) {
		float scale = getWidth(id) > 0 ? srcWidth(id) / getWidth(id) : 0;
		draw(id, x, y, w, getHeight(id), w * scale, 128);
	}

	public static void drawRect(GL10 gl, int color, float x, float y, float w, float h) {
		CTexture.drawRect(color, (int) x, (int) y, (int) w, (int) h, sHeight);
	}

	public static void fillRect(GL10 gl, int color, float x, float y, float w, float h) {
		CTexture.fillRect(color, x, y, w, h, sHeight);
	}

	/** Fills the rect from color1 through color2 to color3, across or (vertical) downwards. */
	public static void drawGradientRectEx(float x, float y, float w, float h, int color1, int color2,
			int color3, boolean vertical) {
		if (vertical) {
			CTexture.fillGradientRect(color1, color2, x, y, w, h / 2, true, sHeight);
			CTexture.fillGradientRect(color2, color3, x, y + h / 2, w, h / 2, true, sHeight);
		} else {
			CTexture.fillGradientRect(color1, color2, x, y, w / 2, h, false, sHeight);
			CTexture.fillGradientRect(color2, color3, x + w / 2, y, w / 2, h, false, sHeight);
		}
	}

	public static void drawImage(Canvas canvas, Bitmap bm, float x, float y) {
		if (canvas != null && bm != null) {
			canvas.drawBitmap(bm, x, y, null);
		}
	}

	/** Draws str with its top at y, in a font of size pixels. */
	public static void drawString(Canvas canvas, String str, int color, float x, float y, int size) {
		if (canvas != null && str != null) {
			synchronized (textPaint) {
				textPaint.setColor(color);
				textPaint.setTextSize(size);
				canvas.drawText(str, x, y + size, textPaint);
			}
		}
	}
}
