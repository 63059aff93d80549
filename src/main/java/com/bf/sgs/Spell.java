package com.bf.sgs;

import com.bf.sgs.action.Action_SpellEffect;
import com.bf.sgs.msg.MsgUseSpell;
import com.bf.sgs.spell.Spell_Sha;
import com.bf.sgs.xml.SpellDatParser;

import java.util.Vector;

/**
 * One spell of the spell table (data/Spell.dat, read by SpellDatParser): the effect of a card or
 * a character's skill. Its columns say when it may be used, at whom and with how many cards:
 * <ul>
 * <li>type, the target rule: 0 any other living seat, 1 a seat at distance 1, 2 a seat in attack
 * range (Spell_Sha.IsInAttRange), 3 any living seat, oneself included;</li>
 * <li>kind: 0 normal, 1 locked (acts by itself, never chosen), 2 limited (once a game), 3 wake;</li>
 * <li>use: 1 in one's own play phase, 2 as an answer to what the last action asks, 3 both;</li>
 * <li>ask: the spell of the card this spell asks its targets for (a strike asks for a dodge);</li>
 * <li>as: the card spell this skill stands in for (a skill that plays a red card as a strike).</li>
 * </ul>
 */
public class Spell {
	public static final int KIND_LOCKED = 1;
	public static final int KIND_LIMITED = 2;
	public static final int KIND_WAKE = 3;
	static final int USE_ACTIVE = 1;
	static final int USE_ANSWER = 2;

	public int m_id;
	public String m_name;
	public String m_desc;
	/** The hint shown while the spell is chosen. */
	public String m_rule;
	/** The hint shown when a card of this spell is picked. */
	public String mOperation;
	public int m_type;
	public int m_kind;
	public int m_use;
	public int m_ask;
	public int m_as;
	public int m_minTarget;
	public int m_maxTarget;
	public int m_useCardCount;
	/** The button image; +1 is its selected and +2 its pressed frame. */
	public int m_ImgId;
	/** The image of the spell's name on the character's head. */
	public int m_textImgId;
	/** A checked spell is chosen first and cast with the confirm button; others cast on a tap. */
	public boolean m_check;

	public int GetSpellId() {
		return m_id;
	}

	public String GetName() {
		return m_name;
	}

	public String GetDesc() {
		return m_desc;
	}

	public String GetRule() {
		return m_rule;
	}

	public int GetType() {
		return m_type;
	}

	public int GetMinTargetCount() {
		return m_minTarget;
	}

	public int GetMaxTargetCount() {
		return m_maxTarget;
	}

	public int GetUseCardCount() {
		return m_useCardCount;
	}

	/** True in my own play phase (phase 4; 5 is the discard phase) with nothing pending. */
	static boolean IsMyPlayPhase() {
		return GameTable.m_actions.isEmpty() && GameTable.m_curSeatId == GameTable.m_mySeat
				&& GameTable.m_gameState == 4;
	}

	/**
	 * Whether the spell may be used now (see the class comment). While it is the chosen one (the
	 * selected skill or weapon, or the spell of the selected hand card) it also lights the living
	 * seats it may aim at and darkens the others.
	 */
	public boolean CanUse() {
		boolean use = IsUsableNow();
		if (use && m_maxTarget > 0 && IsChosen()) {
			for (int i = 0; i < 8; i++) {
				Player p = GameTable.GetPlayer(i);
				if (p != null && !p.IsDead())
					p.SetPlayerActive(IsTarget(i));
			}
		}
		return use;
	}

	boolean IsUsableNow() {
		Player me = GameTable.m_me;
		if (me == null || me.IsDead() || m_kind == KIND_LOCKED)
			return false;
		if (m_kind == KIND_LIMITED && me.mUsedLimitedSkill)
			return false;
		if (GameTable.m_actions.isEmpty())
			return (m_use & USE_ACTIVE) != 0 && IsMyPlayPhase() && (m_id != 3 || me.m_curHp < me.m_maxHp);
		if ((m_use & USE_ANSWER) == 0)
			return false;
		int last = GameTable.m_actions.size() - 1;
		Action ac = GameTable.m_actions.lastElement();
		switch (ac.m_type) {
		case 13:
			return ac.GetAskDestSeatId() == GameTable.m_mySeat && Answers(AskedBy(ac.GetSpellId()));
		case 10:
			return Answers(3) || (m_id == 82 && ac.GetDestSeatId() == GameTable.m_mySeat);
		case 15:
			Action_SpellEffect ef = (Action_SpellEffect) ac;
			return GameTable.AmITarget(last) && (ef.triggerSpellId == m_id || Answers(AskedBy(ef.GetEffectSpellId())));
		default:
			return false;
		}
	}

	/** The card spell that the spell spellId asks for (a spell without an ask asks for itself). */
	static int AskedBy(int spellId) {
		Spell s = SpellDatParser.getSpell(spellId);
		return s != null && s.m_ask != 0 ? s.m_ask : spellId;
	}

	boolean Answers(int cardSpellId) {
		return m_id == cardSpellId || m_as == cardSpellId;
	}

	boolean IsChosen() {
		if (GameTable.GetSelectedCharacterSpell() == this || GameTable.GetSelectWeapSpell() == this)
			return true;
		PlayCard c = GameTable.GetSelectHandCardCount() > 0 ? GameTable.GetSelectedHandCard(1) : null;
		return c != null && c.GetSpell() == this;
	}

	/** Whether this spell, cast by me, may aim at the seat. */
	public boolean IsTarget(int seatId) {
		int me = GameTable.m_mySeat;
		if (seatId == me)
			return m_type == 3;
		switch (m_type) {
		case 1:
			return GameTable.GetDistance(me, seatId) <= 1;
		case 2:
			return Spell_Sha.IsInAttRange(me, seatId);
		default:
			return true;
		}
	}

	/** Whether the choice made so far is complete: the targets and cards the spell takes. */
	public boolean CanPlayAble() {
		int n = GameTable.selPlayers.size();
		if (n < m_minTarget || n > m_maxTarget)
			return false;
		return m_useCardCount == 0 || SelectedCards().size() == m_useCardCount;
	}

	/** A card the spell may still take: a selected one, or any while fewer than it needs are. */
	public boolean CanUseCard(PlayCard card) {
		return card != null && m_useCardCount > 0 && (card.m_isSel || SelectedCards().size() < m_useCardCount);
	}

	/**
	 * Sends the use of this spell (opcode 21212) with the selected seats and cards, once the
	 * choice is complete (CanPlayAble); otherwise sends nothing and answers false.
	 */
	public boolean CastSpell() {
		if (!CanPlayAble())
			return false;
		Vector<PlayCard> cards = SelectedCards();
		int n = GameTable.selPlayers.size();
		MsgUseSpell msg = new MsgUseSpell();
		msg.srcSeatId = GameTable.GetMySeatId();
		msg.spellId = (short) m_id;
		msg.destCount = (byte) n;
		msg.useCardCount = (byte) cards.size();
		msg.user_param[0] = m_id == 81 ? GameTable.m_guHuoSpId : 0; // the card 蛊惑 declares
		msg.datas = new short[n + cards.size()];
		for (int i = 0; i < n; i++)
			msg.datas[i] = (short) GameTable.GetSelectPlayerSeatId(i + 1);
		for (int i = 0; i < cards.size(); i++)
			msg.datas[n + i] = (short) cards.elementAt(i).GetCardId();
		GameTable.SendUseCharacterSpell(msg);
		return true;
	}

	/** My selected hand cards, then my selected equipment but the weapon carrying this spell. */
	Vector<PlayCard> SelectedCards() {
		Vector<PlayCard> cards = new Vector<PlayCard>();
		Player me = GameTable.m_me;
		if (me == null)
			return cards;
		for (PlayCard c : me.m_handCardList)
			if (c != null && c.m_isSel)
				cards.add(c);
		for (PlayCard c : me.m_equipCardList)
			if (c != null && c.m_isSel && c.GetSpell() != this)
				cards.add(c);
		return cards;
	}
}
