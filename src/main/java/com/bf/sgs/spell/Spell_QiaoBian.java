package com.bf.sgs.spell;

import com.bf.sgs.GameTable;
import com.bf.sgs.Player;

/** QiaoBian (spell 122) in place of drawing: take a hand card from each of up to two seats. */
public class Spell_QiaoBian {
	/**
	 * Lights the other living seats holding hand cards while fewer than two are chosen, and keeps
	 * the chosen ones lit.
	 */
	public static void checkSeat() {
		int n = GameTable.GetSelectPlayerCount();
		for (int i = 0; i < 8; i++) {
			Player p = GameTable.GetPlayer(i);
			if (p == null || p.IsDead())
				continue;
			p.SetPlayerActive(p.m_isSel || (n < 2 && i != GameTable.GetMySeatId() && p.GetHandCardCount() > 0));
		}
	}
}
