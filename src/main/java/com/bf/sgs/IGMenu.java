package com.bf.sgs;

import android.view.MotionEvent;

import com.bf.sgs.anim.TGpin;
import com.bf.sgs.single.SingleGame;
import com.bf.sgs.ui.cButton;

import javax.microedition.khronos.opengles.GL10;

/**
 * The in-game menu: a button in the top right corner opens a bar with auto-play (tuoguan), chat,
 * pause (single-player only) and exit. While the bar is open it takes every touch; a touch
 * outside it closes it. The whole menu is off while set invalid.
 */
public class IGMenu {
	public boolean isShowBar;
	public cButton mBtnTuoguan;
	cButton mBtnMenu, mBtnChat, mBtnPause, mBtnExit;
	GameTable mGame;
	boolean mInvalid;
	int mBarX, mBtnH;

	public IGMenu(GameTable game, int width, int height) {
		mGame = game;
		int w = GameUtil.ToScaled(72), h = GameUtil.ToScaled(30);
		mBtnMenu = label("菜单", w, h);
		mBtnTuoguan = label("托管", w, h);
		mBtnChat = label("聊天", w, h);
		mBtnPause = label("暂停", w, h);
		mBtnExit = label("退出", w, h);
		mBarX = width - w;
		mBtnH = h;
		mBtnMenu.setPos(mBarX, 0);
	}

	/** A button showing a word on a plain panel, lit while its state is 1. */
	static cButton label(final String text, final int w, final int h) {
		return new cButton() {
			public void draw(GL10 gl) {
				GameUtil.fillRect(gl, mState == 1 ? 0xe0a06020 : 0xe0302010, mX, mY, w, h);
				if (GameTable.m_gameText != null)
					GameTable.m_gameText.drawText(text, mX + (w - GameTable.m_gameText.getTextWidth(text)) / 2, mY + (h - GameTable.m_gameText.getFontHeight()) / 2);
				drawMarks(gl);
			}

			public int width() {
				return w;
			}

			public int height() {
				return h;
			}
		};
	}

	public void setInvalid(boolean invalid) {
		mInvalid = invalid;
		mBtnMenu.setInvalid(invalid);
		if (invalid)
			isShowBar = false;
	}

	public void setChatInvalid(boolean invalid) {
		mBtnChat.setInvalid(invalid);
	}

	public void setPauseInvalid(boolean invalid) {
		mBtnPause.setInvalid(invalid);
	}

	public void setTuoguanInvalid(boolean invalid) {
		mBtnTuoguan.setInvalid(invalid);
	}

	/** The bar's buttons, in a column under the menu button. */
	cButton[] bar() {
		cButton[] bar = Def.isSingleGame ? new cButton[] { mBtnTuoguan, mBtnChat, mBtnPause, mBtnExit }
				: new cButton[] { mBtnTuoguan, mBtnChat, mBtnExit };
		for (int i = 0; i < bar.length; i++)
			bar[i].setPos(mBarX, (i + 1) * mBtnH);
		return bar;
	}

	public void draw(GL10 gl) {
		mBtnMenu.draw(gl);
		if (isShowBar) {
			for (cButton b : bar())
				b.draw(gl);
		}
	}

	public void onTouch(MotionEvent event) {
		if (mInvalid)
			return;
		if (mBtnMenu.onTouch(event)) {
			isShowBar = !isShowBar;
			return;
		}
		if (!isShowBar)
			return;
		boolean hit = mBtnMenu.isInside(event.getX(), event.getY());
		for (cButton b : bar()) {
			hit |= b.isInside(event.getX(), event.getY());
			if (b.onTouch(event)) {
				isShowBar = false;
				act(b);
				return;
			}
		}
		if (!hit && event.getAction() == MotionEvent.ACTION_UP)
			isShowBar = false;
	}

	void act(cButton b) {
		if (b == mBtnTuoguan && GameTable.m_me != null) {
			// Auto-play on, as when the pin is swiped: the server is told and the pin shows it.
			GameTable.m_me.m_isState = 2;
			mGame.send(21229);
			if (mGame.mTGpin != null)
				mGame.mTGpin.setState(TGpin.ST_1);
			setTuoguanInvalid(true);
		} else if (b == mBtnChat) {
			mGame.mChatDlg.show();
		} else if (b == mBtnPause) {
			SingleGame.pauseGame(true);
			if (mGame.mPausePin != null)
				mGame.mPausePin.setState(TGpin.ST_1);
			setPauseInvalid(true);
		} else if (b == mBtnExit) {
			mGame.mExitDlg.show();
		}
	}
}
