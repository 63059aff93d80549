package com.bf.sgs.ui;

import com.bf.sgs.GameTable;
import com.bf.sgs.PlayCard;

/** The line of text in the middle of the table telling the last notable play; it fades out. */
public class HistroyUi {
	static final int SHOW_FRAMES = 60, FADE_FRAMES = 15;

	String mText;
	int mFrames;

	public void AddText(String name, String what, String cardName, PlayCard card) {
		mText = name + what + (card != null ? "" + card.getColor() + card.getNum() : "") + cardName + "】";
		mFrames = SHOW_FRAMES;
	}

	public void display() {
		if (mText == null || mFrames <= 0 || GameTable.m_gameText == null)
			return;
		mFrames--;
		int aph = mFrames >= FADE_FRAMES ? 255 : 255 * mFrames / FADE_FRAMES;
		int clr = GameTable.m_gameText.getColor();
		GameTable.m_gameText.setColor(aph << 24 | 0xffff00);
		GameTable.m_gameText.drawText(mText, (GameTable.sWidth - GameTable.m_gameText.getTextWidth(mText)) / 2, GameTable.sHeight / 3);
		GameTable.m_gameText.setColor(clr);
	}
}
