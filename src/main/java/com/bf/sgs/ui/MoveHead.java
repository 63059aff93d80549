package com.bf.sgs.ui;

import com.bf.sgs.GameUtil;
import com.bf.sgs.Player;

/** A warrior's head flying between the pick row and the order list of the 1v1/3v3 pick. */
public class MoveHead {
	static final int FRAMES = 6;

	public Player m_player;
	public boolean m_isVis;
	int srcX, srcY, decX, decY, img, frames;

	public void setSrcPos(int x, int y) {
		srcX = x;
		srcY = y;
	}

	public void setDecPos(int x, int y) {
		decX = x;
		decY = y;
	}

	/** Starts the flight showing head image img. */
	public void setMeSpd(int headImg) {
		img = headImg;
		frames = 0;
		m_isVis = true;
	}

	public void disPlayCard() {
		if (!m_isVis)
			return;
		frames++;
		GameUtil.drawImage(img, srcX + (decX - srcX) * frames / FRAMES, srcY + (decY - srcY) * frames / FRAMES);
		if (frames >= FRAMES)
			m_isVis = false;
	}
}
