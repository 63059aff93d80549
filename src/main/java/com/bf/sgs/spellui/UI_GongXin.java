package com.bf.sgs.spellui;

import android.view.MotionEvent;

import com.bf.sgs.GameUtil;
import com.bf.sgs.ui.Button;

import javax.microedition.khronos.opengles.GL10;

/**
 * GongXin: seeing a player's hand, pick one heart (suit 2); OK discards it, the deck button puts
 * it on top of the deck.
 */
public class UI_GongXin extends UI_CardDialog {
	Button mBtnDeck = new Button(109, 110);

	public UI_GongXin(int spellId, int[] cardIds) {
		super(spellId);
		setCards(cardIds);
	}

	@Override
	boolean canPick(int i) {
		return mCards.get(i).GetColor() == 2 && selCount() == 0;
	}

	@Override
	public boolean isOkValid() {
		return selCount() == 1;
	}

	@Override
	void answer() {
		sendCards(mSpellId, selIds(0, count()), 0);
	}

	@Override
	void layout() {
		super.layout();
		// Beside the panel, level with OK and Cancel.
		mBtnDeck.setPox(mX + mW + PAD, mY + mH - PAD - GameUtil.getHeight(392));
	}

	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
		if (mShowing) {
			mBtnDeck.display();
		}
	}

	@Override
	public void onTouch(MotionEvent event) {
		if (mShowing && event.getAction() == MotionEvent.ACTION_UP && mBtnDeck.isTouch(event.getX(), event.getY())) {
			if (isOkValid()) {
				sendCards(mSpellId, selIds(0, count()), 1);
				dismiss();
			}
			return;
		}
		super.onTouch(event);
	}
}
