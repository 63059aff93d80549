package com.bf.sgs.action;

import com.bf.sgs.Action;

import java.util.Vector;

/** A character skill a seat uses at its targets (type 3). */
public class Action_UseCharacterSkill extends Action {
	Vector<Integer> m_destSeatIds = new Vector<Integer>();

	public Action_UseCharacterSkill(int srcSeatId, int spellId) {
		m_type = 3;
		m_srcSeatId = srcSeatId;
		m_spellId = spellId;
	}

	public void AddDestSeatId(int seatId) {
		m_destSeatIds.add(seatId);
	}

	/** The live list: changes made through it alter this action. */
	public Vector<Integer> GetDestSeatIdList() {
		return m_destSeatIds;
	}
}
