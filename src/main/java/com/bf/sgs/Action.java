package com.bf.sgs;

/**
 * One pending step of the game that the server asked about, queued in GameTable.m_actions. Its
 * type says which subclass it is: 1 Action_PlayCard, 3 Action_UseCharacterSkill, 7 Action_DisCard,
 * 10 Action_AskForTao, 13 Action_AskForCard, 14 Action_SpellTouch, 15 Action_SpellEffect,
 * 16 Action_ShowPlayCard. The getters a type does not use answer -1 (0 for counts, false for
 * IsOver).
 */
public class Action {
	public int m_type;
	public int m_spellId;
	public int m_srcSeatId;
	int m_destSeatId = -1;

	public int GetType() {
		return m_type;
	}

	public int GetSrcSeatId() {
		return m_srcSeatId;
	}

	public int GetSpellId() {
		return m_spellId;
	}

	public int GetCardId() {
		return -1;
	}

	public int GetAskDestSeatId() {
		return -1;
	}

	public void SetDestSeatId(int seatId) {
		m_destSeatId = seatId;
	}

	public int GetDestSeatId() {
		return m_destSeatId;
	}

	public void SetHpForHelp(int hp) {
	}

	public int GetHpForHelp() {
		return 0;
	}

	public int GetSeatReplyType(int seatId) {
		return 0;
	}

	public int GetSeatReplyTaoCnt(int seatId) {
		return 0;
	}

	public boolean IsOver() {
		return false;
	}
}
