package com.bf.sgs.anim;

/** The frames of an animation: for each frame, the image ids drawn on top of each other. */
public class Anim {
	public int[][] mFrmImgs = new int[0][];
	boolean mFlipH;

	public void setFlipH(boolean flip) {
		mFlipH = flip;
	}
}
