package com.bf.sgs.spell;

import com.bf.sgs.GameTable;
import com.bf.sgs.Player;

/** The strike's reach: whom a seat may strike. */
public class Spell_Sha {
	/**
	 * Whether destSeatId is in srcSeatId's attack range: another living seat whose distance
	 * (GameTable.GetDistance: seats between them the shorter way round, plus the horses) is at
	 * most the attacker's weapon range (1 without a weapon).
	 */
	public static boolean IsInAttRange(int srcSeatId, int destSeatId) {
		Player src = GameTable.GetPlayer(srcSeatId);
		if (src == null || srcSeatId == destSeatId)
			return false;
		return GameTable.GetDistance(srcSeatId, destSeatId) <= src.GetWeaponAttRange();
	}
}
