package com.bf.sgs;

import com.bf.sgs.xml.SpellDatParser;

/**
 * The printed data of one card of the deck (Cards.xml): its id, the spell it carries, its type
 * (1 basic, 2 trick, 3 weapon, 4 armour, 5 attack horse, 6 defence horse), its suit (0 diamonds,
 * 1 spades, 2 hearts, 3 clubs), its number (1 = A .. 13 = K), its art index and, for a weapon,
 * its attack range.
 */
public class Card {
	static final String[] SUITS = { "方块", "黑桃", "红桃", "梅花" };
	static final String[] NUMS = { "", "A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K" };

	public int m_id;
	public int m_spellId;
	public int type;
	public int m_color;
	public int m_num;
	public int m_imgId;
	public int m_range = 1;

	public int GetCardId() {
		return m_id;
	}

	public int GetSpellId() {
		return m_spellId;
	}

	public Spell GetSpell() {
		return SpellDatParser.getSpell(m_spellId);
	}

	public int GetType() {
		return type;
	}

	public int GetColor() {
		return m_color;
	}

	public int GetNum() {
		return m_num;
	}

	/** The suit's name, as the game log writes it. */
	public String getColor() {
		return m_color >= 0 && m_color < SUITS.length ? SUITS[m_color] : "";
	}

	/** The number as printed on the card: A, 2 .. 10, J, Q, K. */
	public String getNum() {
		return m_num > 0 && m_num < NUMS.length ? NUMS[m_num] : "";
	}
}
