package com.bf.sgs.action;

import com.bf.sgs.Action;

/** A seat asks another one for a card of spell m_spellId, e.g. a dodge against a strike (type 13). */
public class Action_AskForCard extends Action {
	int m_askDestSeatId;

	public Action_AskForCard(int srcSeatId, int askDestSeatId, int spellId) {
		m_type = 13;
		m_srcSeatId = srcSeatId;
		m_askDestSeatId = askDestSeatId;
		m_spellId = spellId;
	}

	@Override
	public int GetAskDestSeatId() {
		return m_askDestSeatId;
	}
}
