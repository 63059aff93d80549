package com.bf.sgs.ui;

import android.view.MotionEvent;

import com.bf.sgs.GameTable;
import com.bf.sgs.GameUtil;
import com.bf.sgs.PlayCard;
import com.bf.sgs.Spell;
import com.bf.sgs.msg.MsgUseSpell;
import com.bf.sgs.xml.SpellDatParser;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Button for a skill another seat lends me (objSeat owns it). It is lit in my own play turn while
 * it is unused this round and a hand card fits it; a tap with exactly the skill's card count
 * selected, every card fitting, uses it on objSeat with those cards.
 */
public class SpellButtonFromOut extends cButton {
	int mObjSeat, mSpellId, mUsedTimes;
	Spell mSpell;

	public SpellButtonFromOut(int objSeat, int spellId) {
		mObjSeat = objSeat;
		mSpellId = spellId;
		mSpell = SpellDatParser.getSpell(spellId);
		mInvalid = true;
	}

	public int getObjSeat() {
		return mObjSeat;
	}

	public int getSpellId() {
		return mSpellId;
	}

	public int getUsedTimesPerRound() {
		return mUsedTimes;
	}

	public void setUsedTimesPerRound(int times) {
		mUsedTimes = times;
	}

	public void setLight() {
		boolean lit = false;
		if (mSpell != null && mUsedTimes == 0 && GameTable.m_me != null && !GameTable.m_me.IsDead()
				&& GameTable.m_me.m_gameState == 4 && GameTable.GetAction().isEmpty()) {
			for (PlayCard c : GameTable.m_me.m_handCardList)
				lit |= c != null && mSpell.CanUseCard(c);
		}
		mInvalid = !lit;
	}

	/** The selected hand cards, or null unless they are exactly the skill's count and all fit it. */
	ArrayList<PlayCard> usableSelection() {
		ArrayList<PlayCard> sel = new ArrayList<PlayCard>();
		for (PlayCard c : GameTable.m_me.m_handCardList) {
			if (c != null && c.m_isSel) {
				if (!mSpell.CanUseCard(c))
					return null;
				sel.add(c);
			}
		}
		return sel.size() == mSpell.GetUseCardCount() ? sel : null;
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		if (!super.onTouch(event))
			return false;
		ArrayList<PlayCard> cards = usableSelection();
		if (cards == null)
			return false;
		MsgUseSpell msg = new MsgUseSpell();
		msg.srcSeatId = GameTable.GetMySeatId();
		msg.spellId = (short) mSpellId;
		msg.destCount = 1;
		msg.useCardCount = (byte) cards.size();
		msg.user_param = new int[2];
		msg.datas = new short[1 + cards.size()];
		msg.datas[0] = (short) mObjSeat;
		for (int i = 0; i < cards.size(); i++)
			msg.datas[1 + i] = (short) cards.get(i).GetCardId();
		GameTable.SendUseCharacterSpell(msg);
		return true;
	}

	@Override
	public void draw(GL10 gl) {
		if (mSpell == null)
			return;
		GameUtil.drawImage(mSpell.m_ImgId + (mState == 1 ? 1 : 0), mX, mY);
		drawMarks(gl);
	}

	@Override
	public int width() {
		return mSpell == null ? 0 : GameUtil.getWidth(mSpell.m_ImgId);
	}

	@Override
	public int height() {
		return mSpell == null ? 0 : GameUtil.getHeight(mSpell.m_ImgId);
	}
}
