package com.bf.sgs.ui;

import com.bf.sgs.GameTable;
import com.bf.sgs.GameUtil;
import com.bf.sgs.common.Selected;

/**
 * Image button of the table. frameId picks the image drawn: 0 normal, 1 pressed, 2 disabled (only
 * when a third image is given). The hit area is the size of the normal image at the set position.
 */
public class Button implements Selected {
	public int frameId;
	int[] mImgs;
	int mX, mY;
	boolean mSelected;

	public Button(int normal, int pressed) {
		mImgs = new int[] { normal, pressed };
	}

	public Button(int normal, int pressed, int disabled) {
		mImgs = new int[] { normal, pressed, disabled };
	}

	public void setPox(int x, int y) {
		mX = x;
		mY = y;
	}

	public void display() {
		GameUtil.drawImage(mImgs[Math.max(0, Math.min(frameId, mImgs.length - 1))], mX, mY);
		if (mSelected) {
			GameUtil.drawRect2(null, 0xffffff00, mX, mY, GameUtil.getWidth(mImgs[0]), GameUtil.getHeight(mImgs[0]), 2);
		}
	}

	public boolean isTouch(float x, float y) {
		return GameTable.InsideRectangle(x, y, mX, mY, GameUtil.getWidth(mImgs[0]), GameUtil.getHeight(mImgs[0]));
	}

	public void onUpKeyEvent() {}
	public void onDownKeyEvent() {}
	public void onLeftKeyEvent() {}
	public void onRightKeyEvent() {}
	public void onEnterKeyEvent() {}
	public void onEnterKeyPress() {}
	public void onBackKeyEvent() {}
	public void onSelected() { mSelected = true; }
	public void onUnselected() { mSelected = false; }
}
