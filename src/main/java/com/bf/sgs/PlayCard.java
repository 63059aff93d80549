package com.bf.sgs;

import com.bf.sgs.msg.MsgGameUsePlayCard;

/**
 * A card on the table: the printed data of Card plus its state on screen (selected, lit, shown,
 * fading) and the rules for playing it from the hand or using it from the equipment.
 */
public class PlayCard extends Card {
	public boolean m_isSel;
	public boolean m_isLight;
	public boolean m_isDark;
	public boolean m_vis = true;
	public boolean m_back;
	public boolean m_timeFlag;
	public int m_aph = 255;
	public int m_time;
	/** The slide of a shown card: from x1 towards x2. */
	public int x1;
	public int x2;
	/** What the shown card was used for: 1 discarded, 2 given to toCharId, 3 used for spellId. */
	public int action;
	public int charId = -1;
	public int toCharId = -1;
	public int spellId;
	/** The image of the card a GuHuo (spell 81) play named. */
	public int m_ghId;

	public PlayCard(int cardId) {
		m_id = cardId;
	}

	/**
	 * Whether the card may be used now. A discard asked of me takes any card; a card of type 3 to 6
	 * in the hand is put on in my own play phase; otherwise its spell decides (Spell.CanUse), which
	 * also lights the seats it may aim at once the card is selected.
	 */
	public boolean CanUse() {
		Player me = GameTable.m_me;
		if (me == null || me.IsDead())
			return false;
		if (!GameTable.m_actions.isEmpty()) {
			Action last = GameTable.m_actions.lastElement();
			if (last.m_type == 7)
				return last.GetSrcSeatId() == GameTable.GetMySeatId();
		}
		if (type >= 3 && !me.m_equipCardList.contains(this))
			return Spell.IsMyPlayPhase();
		Spell s = GetSpell();
		return s != null && s.CanUse();
	}

	/**
	 * Plays the card at the selected seats (opcode 21210), or, for an equipped weapon, uses its
	 * spell. Nothing is sent, and false comes back, while the number of targets is outside what
	 * the card's spell takes.
	 */
	public boolean CastSpell() {
		Spell s = GetSpell();
		if (GameTable.m_me != null && GameTable.m_me.m_equipCardList.contains(this))
			return s != null && s.CastSpell();
		int n = GameTable.selPlayers.size();
		if (s != null && type < 3 && (n < s.GetMinTargetCount() || n > s.GetMaxTargetCount()))
			return false;
		MsgGameUsePlayCard msg = new MsgGameUsePlayCard();
		msg.srcSeatId = GameTable.GetMySeatId();
		msg.cardId = (short) m_id;
		msg.spellId = m_spellId;
		msg.destCount = (byte) n;
		msg.initDestSeat(n);
		for (int i = 0; i < n; i++)
			msg.destSeatId[i] = (byte) GameTable.GetSelectPlayerSeatId(i + 1);
		GameTable.SendPlayCard(msg);
		return true;
	}

	public void draw(float x, float y) {
		draw(255, x, y);
	}

	/**
	 * Draws the card face (image 122, the card's frame) with its suit, number and name, at alpha
	 * aph.
	 */
	public void draw(int aph, float x, float y) {
		zym.drawImage(122, aph, (int) x, (int) y);
		int red = (m_color == 0 || m_color == 2) ? 0xC00000 : 0x000000;
		GameTable.drawString(getColor() + getNum(), (int) x + 4, (int) y + 4, (aph << 24) | red);
		Spell s = GetSpell();
		if (s != null)
			GameTable.drawString(s.GetName(), (int) x + 4, (int) y + 4 + GameTable.getFontHeight(), (aph << 24) | 0x202020);
	}
}
