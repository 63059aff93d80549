package library.opengles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the native renderer's texture: keeps the decoded image it was given, registers the
 * images of a .bbm atlas in ResManager and adds its draws, and the rectangles', to NativeInit's
 * frame. A y with screenHeight is from the top; drawInRect's y is GL's, from the bottom.
 * A .bbm file here is: optional text lines "id x y w h [left top right bottom]", one image of the
 * atlas each, then an empty line, then the PNG of the whole texture. A file that starts with the
 * PNG itself is one texture with no image ids.
 */
public class CTexture {
	int width;
	int height;
	private Bitmap image;
	private static int alpha = 255;

	public static void setAntiAliasParameters() {
	}

	public static void setAliasParameters() {
	}

	/** Opacity (0-255) of the draws that follow. */
	public static void setAlpha(int alpha) {
		CTexture.alpha = alpha;
	}

	public static void drawRect(int color, int x, int y, int w, int h, int screenHeight) {
		NativeInit.add(c -> {
			Paint p = paint(color);
			p.setStyle(Paint.Style.STROKE);
			c.drawRect(x + 0.5f, y + 0.5f, x + w - 0.5f, y + h - 0.5f, p);
		});
	}

	public static void fillRect(int color, float x, float y, float w, float h, int screenHeight) {
		NativeInit.add(c -> c.drawRect(x, y, x + w, y + h, paint(color)));
	}

	public static void fillGradientRect(int from, int to, float x, float y, float w, float h,
			boolean vertical, int screenHeight) {
		NativeInit.add(c -> {
			Paint p = paint(-1);
			p.setShader(new LinearGradient(x, y, vertical ? x : x + w, vertical ? y + h : y, from,
					to, Shader.TileMode.CLAMP));
			c.drawRect(x, y, x + w, y + h, p);
		});
	}

	private static Paint paint(int color) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		return p;
	}

	public void initWithBBM(GL10 gl, String path) {
		try {
			InputStream in = FileManager.open(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			byte[] data = out.toByteArray();
			int start = 0;
			if (data.length > 0 && data[0] != (byte) 0x89) {
				String text = new String(data, "ISO-8859-1");
				int end = text.indexOf("\n\n");
				start = end < 0 ? data.length : end + 2;
				for (String line : text.substring(0, Math.max(end, 0)).split("\n")) {
					String[] f = line.trim().split("\\s+");
					if (f.length >= 5) {
						int[] rect = new int[10];
						for (int i = 1; i < f.length && i < 5; i++) {
							rect[i - 1] = Integer.parseInt(f[i]);
						}
						for (int i = 5; i < f.length && i < 9; i++) {
							rect[i + 1] = Integer.parseInt(f[i]);
						}
						ResManager.Instance().put(Integer.parseInt(f[0]), this, rect);
					}
				}
			}
			image = BitmapFactory.decodeByteArray(data, start, data.length - start);
			width = image != null ? image.getWidth() : 0;
			height = image != null ? image.getHeight() : 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initTextureWithData(Bitmap bm, GL10 gl) {
		// The caller may recycle its bitmap once the texture is made.
		image = bm.copy(Bitmap.Config.ARGB_8888, false);
		width = bm.getWidth();
		height = bm.getHeight();
	}

	public void draw(int x, int y) {
		drawInRect(x, NativeInit.sHeight - y - height, width, height, 0, 0, 0, width, height, 1, 0);
	}

	public void drawInRect(int x, int y, int w, int h, float rotate, int srcX, int srcY, int srcW,
			int srcH, float scale, int trans) {
		final Bitmap bm = image;
		final int a = Math.max(0, Math.min(255, alpha));
		final int top = NativeInit.sHeight - y - h;
		if (bm != null) {
			NativeInit.add(c -> {
				Paint p = new Paint();
				p.setFilterBitmap(false);
				p.setAlpha(a);
				c.save();
				c.rotate(-rotate, x + w / 2f, top + h / 2f);
				c.scale(scale, scale, x + w / 2f, top + h / 2f);
				c.drawBitmap(bm, new Rect(srcX, srcY, srcX + srcW, srcY + srcH),
						new RectF(x, top, x + w, top + h), p);
				c.restore();
			});
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void removeTexture() {
		ResManager.Instance().remove(this);
		image = null;
		width = 0;
		height = 0;
	}
}
