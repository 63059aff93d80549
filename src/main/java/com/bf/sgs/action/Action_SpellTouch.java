package com.bf.sgs.action;

import com.bf.sgs.Action;

/** A seat's skill was triggered and waits for that seat's choice (type 14). */
public class Action_SpellTouch extends Action {
	int m_touchSpellId;

	public Action_SpellTouch(int srcSeatId, int touchSpellId) {
		m_type = 14;
		m_srcSeatId = srcSeatId;
		m_touchSpellId = touchSpellId;
		m_spellId = touchSpellId;
	}

	public int GetTouchSpellId() {
		return m_touchSpellId;
	}
}
