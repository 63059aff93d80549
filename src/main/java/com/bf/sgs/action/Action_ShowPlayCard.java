package com.bf.sgs.action;

import com.bf.sgs.Action;

/** A seat must show a card for spell m_spellId (type 16). */
public class Action_ShowPlayCard extends Action {
	public Action_ShowPlayCard(int srcSeatId, int spellId) {
		m_type = 16;
		m_srcSeatId = srcSeatId;
		m_spellId = spellId;
	}
}
