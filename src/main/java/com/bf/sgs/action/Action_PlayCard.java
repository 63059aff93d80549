package com.bf.sgs.action;

import com.bf.sgs.Action;

import java.util.Vector;

/** A card played by a seat at its targets (type 1). */
public class Action_PlayCard extends Action {
	int m_cardId;
	Vector<Integer> m_destSeatIds = new Vector<Integer>();

	public Action_PlayCard(int srcSeatId, int cardId, int spellId) {
		m_type = 1;
		m_srcSeatId = srcSeatId;
		m_cardId = cardId;
		m_spellId = spellId;
	}

	public void AddDestSeatId(int seatId) {
		m_destSeatIds.add(seatId);
	}

	@Override
	public int GetCardId() {
		return m_cardId;
	}

	/** The live list: changes made through it alter this action. */
	public Vector<Integer> GetDestSeatIdList() {
		return m_destSeatIds;
	}
}
