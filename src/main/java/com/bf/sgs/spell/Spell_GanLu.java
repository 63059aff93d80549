package com.bf.sgs.spell;

import com.bf.sgs.GameTable;
import com.bf.sgs.Player;

/** GanLu (spell 412): two seats swap their equipment. */
public class Spell_GanLu {
	/**
	 * Lights the seats that may still be chosen: any living seat while none is, then, next to the
	 * first choice, the seats whose equipment count differs from it by at most the hp I have lost.
	 * Once two are chosen only they stay lit.
	 */
	public static void updateHeads() {
		Player me = GameTable.m_me;
		int n = GameTable.GetSelectPlayerCount();
		Player first = n > 0 ? GameTable.GetPlayer(GameTable.GetSelectPlayerSeatId(1)) : null;
		for (int i = 0; i < 8; i++) {
			Player p = GameTable.GetPlayer(i);
			if (p == null || p.IsDead())
				continue;
			if (p.m_isSel || n == 0)
				p.SetPlayerActive(true);
			else if (n >= 2 || first == null || me == null)
				p.SetPlayerActive(false);
			else
				p.SetPlayerActive(Math.abs(p.m_equipCardList.size() - first.m_equipCardList.size()) <= me.m_maxHp - me.m_curHp);
		}
	}
}
