package com.bf.sgs.anim;

/**
 * A key frame of an AnimMove: where the animation is (x, y), which frame of its Anim shows, how
 * many ticks the move from the previous node takes (for the first node: how long it holds), the
 * scale, and whether this node is drawn mirrored.
 */
public class FrameNode {
	float x, y, scale;
	int frm, ticks;
	boolean flipH;

	public FrameNode(float x, float y, int frm, int ticks, float scale) {
		this(x, y, frm, ticks, scale, false);
	}

	public FrameNode(float x, float y, int frm, int ticks, float scale, boolean flipH) {
		this.x = x;
		this.y = y;
		this.frm = frm;
		this.ticks = ticks;
		this.scale = scale;
		this.flipH = flipH;
	}
}
