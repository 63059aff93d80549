package com.bf.sgs.action;

import com.bf.sgs.Action;

/**
 * A seat must discard (type 7): disCardCount cards for spell m_spellId (0: the discard phase,
 * where any count is taken), from the hand or, with isDisEq, from hand and equipment.
 */
public class Action_DisCard extends Action {
	public boolean isDisEq;
	int m_disCardCount;

	public Action_DisCard(int srcSeatId, int spellId, int disCardCount, boolean disEq) {
		m_type = 7;
		m_srcSeatId = srcSeatId;
		m_spellId = spellId;
		m_disCardCount = disCardCount;
		isDisEq = disEq;
	}

	public int GetDisCardCount() {
		return m_disCardCount;
	}
}
