/*
 * Picks one of three images each frame and adds cButton's marks; the hit area takes the normal
 * image's size whatever image shows.
 */
package com.bf.sgs.ui;

import com.bf.sgs.GameUtil;

import javax.microedition.khronos.opengles.GL10;

/** cButton drawn from three images: normal, pressed (or on) and invalid. */
public class cImgButton extends cButton {
	int mImgNormal, mImgPressed, mImgInvalid;

	public cImgButton(int normal, int pressed, int invalid) {
		mImgNormal = normal;
		mImgPressed = pressed;
		mImgInvalid = invalid;
	}

	@Override
	public void draw(GL10 gl) {
		// Invalid outranks state; any state other than 1 draws the normal image.
		GameUtil.drawImage(mInvalid ? mImgInvalid : (mState == 1 ? mImgPressed : mImgNormal), mX, mY);
		drawMarks(gl);
	}

	@Override
	public int width() {
		return GameUtil.getWidth(mImgNormal);
	}

	@Override
	public int height() {
		return GameUtil.getHeight(mImgNormal);
	}
}
