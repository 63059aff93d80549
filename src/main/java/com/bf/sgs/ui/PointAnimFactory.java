package com.bf.sgs.ui;

import com.bf.sgs.GameUtil;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/** Dots running from a card's user to its target, drawn over the table each frame. */
public class PointAnimFactory {
	static final int FRAMES = 12, DOTS = 5;
	static final ArrayList<int[]> sAnims = new ArrayList<int[]>();

	/** A run from (x0, y0) to (x1, y1). */
	public static synchronized void add(int x0, int y0, int x1, int y1) {
		sAnims.add(new int[] { x0, y0, x1, y1, 0 });
	}

	public static synchronized void update() {
		for (int i = sAnims.size() - 1; i >= 0; i--) {
			if (++sAnims.get(i)[4] > FRAMES)
				sAnims.remove(i);
		}
	}

	public static synchronized void draw(GL10 gl) {
		int size = GameUtil.ToScaled(6);
		for (int[] a : sAnims) {
			// The dots trail behind the head, which reaches the target on the last frame.
			for (int d = 0; d < DOTS; d++) {
				int t = a[4] - d;
				if (t < 0)
					break;
				GameUtil.fillRect(gl, 0xffffd040, a[0] + (a[2] - a[0]) * t / FRAMES, a[1] + (a[3] - a[1]) * t / FRAMES, size, size);
			}
		}
	}
}
