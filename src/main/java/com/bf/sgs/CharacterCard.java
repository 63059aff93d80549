package com.bf.sgs;

import com.bf.sgs.xml.SpellDatParser;
import com.bf.sgs.xml.XmlWarriorHandler;

/**
 * One character (warrior) of the warrior table (data/Warriors.xml): name, country (1 wei, 2 shu,
 * 3 wu, 4 qun; 0 for the gods 201..208, who pick one in the game), gender (1 male), hp, its
 * spells and its images (head in the own seat, head in another seat, the bar of the choosing
 * screen). XmlWarriorHandler.getCharacter hands out a copy per call, so a player's card may
 * change (setCountry, lost spells) without touching the table.
 */
public class CharacterCard {
	public int m_id;
	public String m_name;
	public int m_country;
	public int m_gender;
	public int m_hp;
	public int[] mSpellIds;
	public Spell[] m_spell;
	public int[] m_spellImgs;
	public int mHeadImgId_me;
	public int mHeadImgId_other;
	public int mVBarImgId;

	public CharacterCard() {
	}

	public CharacterCard(CharacterCard c) {
		m_id = c.m_id;
		m_name = c.m_name;
		m_country = c.m_country;
		m_gender = c.m_gender;
		m_hp = c.m_hp;
		mHeadImgId_me = c.mHeadImgId_me;
		mHeadImgId_other = c.mHeadImgId_other;
		mVBarImgId = c.mVBarImgId;
		setSpells(c.mSpellIds.clone());
	}

	/** Sets the spells by id, with their objects and name images. */
	public void setSpells(int[] ids) {
		mSpellIds = ids;
		m_spell = new Spell[ids.length];
		m_spellImgs = new int[ids.length];
		for (int i = 0; i < ids.length; i++) {
			m_spell[i] = SpellDatParser.getSpell(ids[i]);
			m_spellImgs[i] = getSpellTextImgId(ids[i]);
		}
	}

	public int GetCardId() {
		return m_id;
	}

	public String getName() {
		return m_name;
	}

	public void setCountry(int country) {
		m_country = country;
	}

	/** The idx-th spell, or null past the last. */
	public Spell GetSpell(int idx) {
		return m_spell != null && idx >= 0 && idx < m_spell.length ? m_spell[idx] : null;
	}

	/** The own-seat head of warrior warriorId, or the unknown head 662. */
	public static int getWarriorHeadImgIdMe(int warriorId) {
		CharacterCard c = XmlWarriorHandler.getCharacter(warriorId);
		return c != null ? c.mHeadImgId_me : 662;
	}

	/** The other-seat head of warrior warriorId, or the unknown head 760. */
	public static int getWarriorHeadImgIdOther(int warriorId) {
		CharacterCard c = XmlWarriorHandler.getCharacter(warriorId);
		return c != null ? c.mHeadImgId_other : 760;
	}

	/** The name image of spell spellId, 0 for an unknown spell. */
	public static int getSpellTextImgId(int spellId) {
		Spell s = SpellDatParser.getSpell(spellId);
		return s != null ? s.m_textImgId : 0;
	}
}
