package library.opengles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the native renderer's texture: draws nothing, keeps the size of the image it was
 * given and registers the images of a .bbm atlas in ResManager.
 * A .bbm file here is: optional text lines "id x y w h [left top right bottom]", one image of the
 * atlas each, then an empty line, then the PNG of the whole texture. A file that starts with the
 * PNG itself is one texture with no image ids.
 */
public class CTexture {
	int width;
	int height;

	public static void setAntiAliasParameters() {
	}

	public static void setAliasParameters() {
	}

	/** Opacity (0-255) of the draws that follow. */
	public static void setAlpha(int alpha) {
	}

	public static void drawRect(int color, int x, int y, int w, int h, int screenHeight) {
	}

	public static void fillRect(int color, float x, float y, float w, float h, int screenHeight) {
	}

	public static void fillGradientRect(int from, int to, float x, float y, float w, float h,
			boolean vertical, int screenHeight) {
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
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, start, data.length - start, o);
			width = Math.max(o.outWidth, 0);
			height = Math.max(o.outHeight, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initTextureWithData(Bitmap bm, GL10 gl) {
		width = bm.getWidth();
		height = bm.getHeight();
	}

	public void draw(int x, int y) {
	}

	public void drawInRect(int x, int y, int w, int h, float rotate, int srcX, int srcY, int srcW,
			int srcH, float scale, int trans) {
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void removeTexture() {
		ResManager.Instance().remove(this);
		width = 0;
		height = 0;
	}
}
