package com.bf.sgs.anim;

import com.bf.sgs.zym;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Moves an Anim through its FrameNodes, one tick per draw: after a delay, it holds at the first
 * node, then glides to each next node in that node's ticks, position and scale interpolated
 * linearly; it is over after the last node.
 */
public class AnimMove {
	Anim mAnim;
	ArrayList<FrameNode> mNodes = new ArrayList<FrameNode>();
	int mDelay, mTick;
	boolean mOver;
	float mX, mY, mScale;

	public void setAnim(Anim anim) {
		mAnim = anim;
	}

	public void setFrameNodes(List<FrameNode> nodes) {
		setFrameNodes(0, nodes);
	}

	public void setFrameNodes(int delay, List<FrameNode> nodes) {
		mDelay = delay;
		mNodes = new ArrayList<FrameNode>(nodes);
		reset();
	}

	public void reset() {
		mTick = 0;
		mOver = mNodes.isEmpty();
	}

	public void setOver() {
		mOver = true;
	}

	public boolean isOver() {
		return mOver;
	}

	/** Puts mX, mY, mScale at tick t after the delay; returns the node reached, or -1 once past the end. */
	int locate(int t) {
		FrameNode prev = mNodes.get(0);
		for (int i = 0; i < mNodes.size(); i++) {
			FrameNode n = mNodes.get(i);
			if (t < n.ticks) {
				float f = i == 0 ? 1 : (t + 1) / (float) n.ticks;
				mX = prev.x + (n.x - prev.x) * f;
				mY = prev.y + (n.y - prev.y) * f;
				mScale = prev.scale + (n.scale - prev.scale) * f;
				return i;
			}
			t -= n.ticks;
			prev = n;
		}
		return -1;
	}

	public void draw(GL10 gl, float scaleFactor) {
		if (mOver)
			return;
		int t = mTick++ - mDelay;
		if (t < 0)
			return;
		int node = locate(t);
		if (node < 0) {
			mOver = true;
			return;
		}
		int frm = mNodes.get(node).frm;
		if (mAnim != null && frm < mAnim.mFrmImgs.length) {
			for (int img : mAnim.mFrmImgs[frm])
				zym.drawImage(img, (int) mX, (int) mY, mScale * scaleFactor, 255);
		}
	}
}
