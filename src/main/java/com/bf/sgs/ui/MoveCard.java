package com.bf.sgs.ui;

import com.bf.sgs.PlayCard;

/**
 * A card flying across the table from (srcX, srcY) to (decX, decY). setMeSpd/setOtherSpd start the
 * flight, cards from my hand being quicker. While m_isVis is set the card is in flight and drawn
 * here; when it lands m_isVis is cleared and m_card.m_vis set, so the table draws it in place.
 */
public class MoveCard {
	static final int ME_FRAMES = 6, OTHER_FRAMES = 12;

	public PlayCard m_card;
	public boolean m_isVis;
	public boolean m_isAph;
	public int decX, decY;
	int srcX, srcY;
	float curX, curY, stepX, stepY;
	int frames, aph = 255;

	public void add(PlayCard card) {
		m_card = card;
		m_isVis = true;
		aph = 255;
	}

	public void setSrcX(int x) {
		srcX = x;
	}

	public void setSrcY(int y) {
		srcY = y;
	}

	public void setMeSpd() {
		start(ME_FRAMES);
	}

	public void setOtherSpd() {
		start(OTHER_FRAMES);
	}

	void start(int n) {
		frames = n;
		curX = srcX;
		curY = srcY;
		stepX = (decX - srcX) / (float) n;
		stepY = (decY - srcY) / (float) n;
	}

	/** Advances one frame; false once the card has landed. */
	boolean step() {
		if (!m_isVis || m_card == null)
			return false;
		if (frames <= 0) {
			m_isVis = false;
			m_card.m_vis = true;
			return false;
		}
		frames--;
		curX = frames == 0 ? decX : curX + stepX;
		curY = frames == 0 ? decY : curY + stepY;
		return true;
	}

	public void disPlayCard() {
		if (step())
			m_card.draw((int) curX, (int) curY);
	}

	/** The flight of a card into the row of shown cards. */
	public void disPlayCard2() {
		disPlayCard();
	}

	/** The flight of a given card, fading out as it goes. */
	public void disAphCard() {
		if (step()) {
			aph = Math.max(0, aph - 255 / (ME_FRAMES + OTHER_FRAMES));
			m_card.draw(aph, (int) curX, (int) curY);
		}
	}
}
