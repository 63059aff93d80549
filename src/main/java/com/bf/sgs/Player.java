package com.bf.sgs;

import com.bf.sgs.hdexp.MainActivity;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import library.opengles.JavaFont;

/**
 * One seat of the game table: its character, hp, hand, equipment and judge cards, the states the
 * server reports and what the table shows about it (selection, light, chat, achievement, the
 * chain mark, the timer bars).
 */
public class Player {
	/** A card waiting in the judge zone, with the spell it was placed for (11, 15, 84...). */
	public static class JudgeCard {
		public PlayCard pJudgeCard;
		public int spellId;

		public JudgeCard(PlayCard card, int spellId) {
			pJudgeCard = card;
			this.spellId = spellId;
		}
	}

	static final int SHOW_FRAMES = 90;

	public int m_seatId = -1;
	public int m_figure;
	public int m_curHp;
	public int m_maxHp;
	public boolean m_isDead;
	public boolean m_isSel;
	public boolean m_isActive = true;
	public boolean m_isCanUse = true;
	public boolean m_isChange;
	public boolean m_isTurnOver;
	public boolean m_isLieGong;
	public boolean m_flagState;
	public boolean m_timeFlag;
	/** 1 online, 2 auto-play, 3..5 the other connection states the head shows. */
	public int m_isState;
	public int m_gameState;
	public int m_ViewId;
	public byte m_statecol = 50;
	public int m_restCnt;
	public int m_handCardCount;
	public Vector<PlayCard> m_handCardList = new Vector<PlayCard>();
	public Vector<PlayCard> m_equipCardList = new Vector<PlayCard>();
	public Vector<JudgeCard> m_needJudgeCardList = new Vector<JudgeCard>();
	public Vector<PlayCard> mQiXingCards = new Vector<PlayCard>();
	public CharacterCard m_characterCard;
	/** The spells of the sha states the server reports open for this seat. */
	public Vector<Integer> m_shaStates = new Vector<Integer>();
	/** The player states the server reports open (IsPlayerStateOpen). */
	public boolean[] m_stateOpen = new boolean[32];

	public int mFakeWarriorId;
	public int mFakeSpellId;
	public int mRage;
	public int nightmare;
	public int mYeYan;
	public int mXZ_FP_object = -1;
	public boolean mbKuangfeng;
	public boolean mbDaWu;
	public boolean mUsedLimitedSkill;
	public boolean mUsedWakeSkill;
	public boolean isDuanChang;
	public boolean isZhiChi;
	public boolean isBeingTouched;
	public boolean askTao;
	public boolean bYGBHShow;
	public boolean bYGBHFirstSet;
	public byte YGBHMaxTime;
	public int YGBHRestTime;
	public float timeframeOther;
	public int timeSpd4;

	boolean mTSBlink;
	int mFrame;
	String mAchv;
	int mAchvTime;
	String mChat;
	int mChatX, mChatY, mChatTime;
	int mSkillAnimSpell, mSkillAnimTime;

	public int GetSeatID() {
		return m_seatId;
	}

	public int GetCurHp() {
		return m_curHp;
	}

	public boolean IsDead() {
		return m_isDead;
	}

	/** A living player: the seats that count for distance. */
	public boolean IsRealPlayer() {
		return !m_isDead;
	}

	public CharacterCard GetCharacterCard() {
		return m_characterCard;
	}

	public void SetCharacterCard(CharacterCard card) {
		m_characterCard = card;
		if (card != null && m_maxHp == 0) {
			m_maxHp = card.m_hp;
			m_curHp = card.m_hp;
		}
	}

	public String GetCharacterName() {
		return m_characterCard != null ? m_characterCard.getName() : "";
	}

	public int GetCharacterGender() {
		return m_characterCard != null ? m_characterCard.m_gender : 1;
	}

	public int GetCharacterCountry() {
		return m_characterCard != null ? m_characterCard.m_country : 0;
	}

	/** The character's spell spellId, or null when the character lacks it. */
	public Spell GetCharacterSpell(int spellId) {
		if (m_characterCard == null || m_characterCard.m_spell == null)
			return null;
		for (Spell s : m_characterCard.m_spell)
			if (s != null && s.GetSpellId() == spellId)
				return s;
		return null;
	}

	public boolean hasLimitedSpell() {
		if (m_characterCard != null && m_characterCard.m_spell != null)
			for (Spell s : m_characterCard.m_spell)
				if (s != null && s.m_kind == Spell.KIND_LIMITED)
					return true;
		return false;
	}

	/** The cards in hand: the list where it is known (my own seat), else the count. */
	public int GetHandCardCount() {
		return m_handCardList.isEmpty() ? m_handCardCount : m_handCardList.size();
	}

	public Vector<JudgeCard> GetNeedJudgeCardList() {
		return m_needJudgeCardList;
	}

	public Vector<PlayCard> getQiXingCards() {
		return mQiXingCards;
	}

	PlayCard GetEquip(int type) {
		for (PlayCard c : m_equipCardList)
			if (c != null && c.GetType() == type)
				return c;
		return null;
	}

	public PlayCard GetWeaponCard() {
		return GetEquip(3);
	}

	/** The attack range: the weapon's, or 1 without one. */
	public int GetWeaponAttRange() {
		PlayCard w = GetWeaponCard();
		return w != null ? w.m_range : 1;
	}

	/** What an attack horse (type 5) takes off this player's distance to others. */
	public int GetAttHorseRange() {
		return GetEquip(5) != null ? -1 : 0;
	}

	/** What a defence horse (type 6) adds to the others' distance to this player. */
	public int GetDefHorseRange() {
		return GetEquip(6) != null ? 1 : 0;
	}

	public boolean IsEquipOnBySpellId(int spellId) {
		for (PlayCard c : m_equipCardList)
			if (c != null && c.GetSpellId() == spellId)
				return true;
		return false;
	}

	/** Whether a sha state of spell spellId (-1: any) is open for this seat. */
	public boolean HasShaState(int spellId) {
		return spellId == -1 ? !m_shaStates.isEmpty() : m_shaStates.contains(spellId);
	}

	public void SetPlayerState(int stateId, boolean open) {
		if (stateId >= 0 && stateId < m_stateOpen.length)
			m_stateOpen[stateId] = open;
	}

	public boolean IsPlayerStateOpen(int stateId) {
		return stateId >= 0 && stateId < m_stateOpen.length && m_stateOpen[stateId];
	}

	public void SetPlayerActive(boolean active) {
		m_isActive = active;
	}

	/** Plays one of the app's raw sounds (the chat voices). */
	public void playSound(int resId) {
		MainActivity.playSound(resId);
	}

	public void showChat(int x, int y, String text) {
		mChat = text;
		mChatX = x;
		mChatY = y;
		mChatTime = SHOW_FRAMES;
	}

	public void addAchv(String name) {
		mAchv = name;
		mAchvTime = SHOW_FRAMES;
	}

	/** Shows the name of spell spellId over the head for a while (skillAnimate draws it). */
	public void setSkillAnim(int spellId) {
		mSkillAnimSpell = spellId;
		mSkillAnimTime = SHOW_FRAMES;
	}

	/** Draws the achievement just got, and the last chat line, each for SHOW_FRAMES frames. */
	public void showAchv(JavaFont font, int x, int y) {
		if (mAchvTime > 0 && mAchv != null) {
			mAchvTime--;
			font.drawText(mAchv, x, y);
		}
		if (mChatTime > 0 && mChat != null) {
			mChatTime--;
			GameTable.drawString(mChat, mChatX, mChatY - GameTable.getFontHeight(), 0xFFFFFFFF);
		}
	}

	/** Draws the name image of the spell just used, centred above the hand, for SHOW_FRAMES frames. */
	public void skillAnimate(GL10 gl) {
		if (mSkillAnimTime <= 0)
			return;
		mSkillAnimTime--;
		int img = CharacterCard.getSpellTextImgId(mSkillAnimSpell);
		if (img > 0)
			zym.drawImage(img, zym.getMidPosX(img), GameTable.sHeight / 3);
	}

	public void setTSBlink(boolean blink) {
		mTSBlink = blink;
	}

	/** Draws the chain mark (state 4) centred at x, y; it blinks while setTSBlink(true). */
	public void drawTS(GL10 gl, int x, int y) {
		if (!IsPlayerStateOpen(4))
			return;
		mFrame++;
		if (mTSBlink && (mFrame / 8) % 2 == 1)
			return;
		int w = zym.ToScaled(40), h = zym.ToScaled(6);
		zym.fillRect(gl, 0xFFB0B0B0, x - w / 2, y - h / 2, w, h);
	}
}
