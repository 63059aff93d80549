package com.bf.sgs.ui;

import com.bf.sgs.GameUtil;

import javax.microedition.khronos.opengles.GL10;

/**
 * Counter button on a head (seven stars, HuaShen cards): a background, an icon and the count drawn
 * with the digit images numBase + digit in the lower right corner.
 */
public class cQxButton extends cButton {
	int mImgBg, mImgIcon, mNumBase;
	int mNum;

	public cQxButton(int bg, int icon, int numBase) {
		mImgBg = bg;
		mImgIcon = icon;
		mNumBase = numBase;
	}

	public void setQxNum(int num) {
		mNum = num;
	}

	@Override
	public void draw(GL10 gl) {
		GameUtil.drawImage(mImgBg, mX, mY);
		GameUtil.drawImage(mImgIcon, mX + (width() - GameUtil.getWidth(mImgIcon)) / 2, mY + (height() - GameUtil.getHeight(mImgIcon)) / 2);
		PlayerUi.drawDigits(mNumBase, mNum, mX + width() - GameUtil.getWidth(mNumBase) * String.valueOf(mNum).length(),
				mY + height() - GameUtil.getHeight(mNumBase));
		if (!mInvalid) {
			drawMarks(gl);
		}
	}

	@Override
	public int width() {
		return GameUtil.getWidth(mImgBg);
	}

	@Override
	public int height() {
		return GameUtil.getHeight(mImgBg);
	}
}
