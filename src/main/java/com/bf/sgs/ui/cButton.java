package com.bf.sgs.ui;

import android.view.MotionEvent;

import com.bf.sgs.GameTable;
import com.bf.sgs.GameUtil;
import com.bf.sgs.common.Selected;

import javax.microedition.khronos.opengles.GL10;

/**
 * Touch button drawn on the GL table. State 0 is normal and 1 pressed (or switched on); an invalid
 * button is drawn greyed and ignores touches. onTouch reports a click: press and release both
 * inside the button.
 */
public abstract class cButton implements Selected {
	protected int mX, mY;
	protected int mState;
	protected boolean mInvalid;
	protected boolean mSelected;
	private boolean mPressed;

	public abstract void draw(GL10 gl);

	public abstract int width();

	public abstract int height();

	public void setPos(int x, int y) {
		mX = x;
		mY = y;
	}

	public void setState(int state) {
		mState = state;
	}

	public int getState() {
		return mState;
	}

	public void setInvalid(boolean invalid) {
		mInvalid = invalid;
	}

	public boolean isInside(float x, float y) {
		return GameTable.InsideRectangle(x, y, mX, mY, width(), height());
	}

	public boolean onTouch(MotionEvent event) {
		if (mInvalid)
			return false;
		boolean inside = isInside(event.getX(), event.getY());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mPressed = inside;
			break;
		case MotionEvent.ACTION_UP:
			boolean click = mPressed && inside;
			mPressed = false;
			return click;
		}
		return false;
	}

	/** Greys the button when invalid and outlines it when pressed or selected by the keys. */
	protected void drawMarks(GL10 gl) {
		if (mInvalid) {
			GameUtil.fillRect(gl, 0x80000000, mX, mY, width(), height());
		} else if (mPressed || mSelected) {
			GameUtil.drawRect2(gl, 0xffffff00, mX, mY, width(), height(), 2);
		}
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
