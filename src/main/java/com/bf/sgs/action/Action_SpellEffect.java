/*
 * Describes a spell effect as an action of type 15. It holds the source seat, the effect spell id,
 * the spell that triggered it and a growable list of destination seats. The constructor seeds the
 * list with the given destination and also sets the base destination id, so both the list lookup
 * and the inherited getter see it.
 */
package com.bf.sgs.action;

import com.bf.sgs.Action;

import java.util.Vector;

public class Action_SpellEffect extends Action {	
	
	public int m_spellType;
	public int param;
	Vector<Integer> m_destSeatIds = new Vector<Integer>();
	public int triggerSpellId;

	public Action_SpellEffect(int srcSeatId, int effectSpell, int trigSpell, int effectDestSeatId) {
		m_type = 15;
		m_srcSeatId = srcSeatId;
		m_spellId = effectSpell;
		triggerSpellId = trigSpell;
		AddDestSeatId(effectDestSeatId);
		SetDestSeatId(effectDestSeatId);
	}
	
	public void AddDestSeatId(int SeatId){
		m_destSeatIds.add(SeatId);
	}

	public int GetDestSeatId(int destSeatIdx){
		int destSeatId = -1;
		// An index outside the list returns -1 rather than throwing.
		if( (destSeatIdx <0) || (destSeatIdx >= m_destSeatIds.size()) ){
			return destSeatId;
		}
		destSeatId = Integer.parseInt(m_destSeatIds.elementAt(destSeatIdx).toString());
		return destSeatId;
	}	
	
	/**
	 * Returns the field itself, so changes a caller makes to the vector change this action's
	 * targets.
	 */
	Vector<Integer> GetDestSeatIdList(){
		return m_destSeatIds;
	}
	
	void SetEffectSpellId(int spellId) { 
		m_spellId = spellId;
	}

	public int GetEffectSpellId() { 
		return m_spellId;
	}
	

};
