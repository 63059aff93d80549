package com.bf.sgs;

import javax.microedition.khronos.opengles.GL10;

import library.opengles.CTexture;

/**
 * The GL screens' name for zym's helpers, plus the surface layout and the draws only they use.
 */
public class GameUtil extends zym {
	public static void setLayout(int w, int h) {
		sWidth = w;
		sHeight = h;
	}

	public static int getDefaultFontSizeNormal() {
		return defaultFontSize;
	}

	/** trans is the renderer's transform flag (128 plain, 64 flipped), as GameTable.DrawHelper passes it. */
	public static void drawImage(int id, int x, int y, int trans) {
		draw(id, x, y, getWidth(id), getHeight(id), srcWidth(id), trans);
	}

	/** Outline lineWidth pixels thick, growing inwards. */
	public static void drawRect2(GL10 gl, int color, int x, int y, int w, int h, int lineWidth) {
		for (int i = 0; i < lineWidth; i++) {
			CTexture.drawRect(color, x + i, y + i, w - 2 * i, h - 2 * i, sHeight);
		}
	}
}
