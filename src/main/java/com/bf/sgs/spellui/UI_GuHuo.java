package com.bf.sgs.spellui;

import com.bf.sgs.GameTable;
import com.bf.sgs.GameUtil;
import com.bf.sgs.PlayCard;
import com.bf.sgs.Spell;
import com.bf.sgs.xml.SpellDatParser;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * GuHuo: the list of card names a hand card may be declared as, every basic and trick card of the
 * deck (types below the equipment types 3..6), each name once. A tap on a name makes it the
 * declared card (GameTable.m_guHuoSpId).
 */
public class UI_GuHuo {
	ArrayList<Integer> mSpellIds = new ArrayList<Integer>();
	boolean mShow;
	int mRight, mTop, mPad, mItemH, mGap;

	public UI_GuHuo() {
		if (GameTable.PlayCardList == null)
			return;
		for (PlayCard c : GameTable.PlayCardList) {
			if (c.GetType() < 3 && !mSpellIds.contains(c.GetSpellId()))
				mSpellIds.add(c.GetSpellId());
		}
	}

	public void showView(boolean show) {
		mShow = show;
	}

	int itemW() {
		int w = 0;
		for (int id : mSpellIds)
			w = Math.max(w, GameTable.m_gameText == null ? 0 : GameTable.m_gameText.getTextWidth(name(id)));
		return w + 2 * mPad;
	}

	static String name(int spellId) {
		Spell sp = SpellDatParser.getSpell(spellId);
		return sp != null ? sp.GetName() : String.valueOf(spellId);
	}

	/** A column of names whose right edge is at right, from top down; each row h high, gap apart. */
	public void display(GL10 gl, int right, int top, int pad, int h, int gap) {
		mRight = right;
		mTop = top;
		mPad = pad;
		mItemH = h;
		mGap = gap;
		if (!mShow || GameTable.m_gameText == null)
			return;
		int w = itemW();
		for (int i = 0; i < mSpellIds.size(); i++) {
			int id = mSpellIds.get(i), y = top + i * (h + gap);
			GameUtil.fillRect(gl, id == GameTable.m_guHuoSpId ? 0xe0c08020 : 0xe0302010, right - w, y, w, h);
			GameTable.m_gameText.drawText(name(id), right - w + pad, y + (h - GameTable.m_gameText.getFontHeight()) / 2);
		}
	}

	/** A tap on a name picks it; true when a name was hit. */
	public boolean isTouch(int x, int y) {
		if (!mShow)
			return false;
		int w = itemW();
		for (int i = 0; i < mSpellIds.size(); i++) {
			if (GameTable.InsideRectangle(x, y, mRight - w, mTop + i * (mItemH + mGap), w, mItemH)) {
				GameTable.m_guHuoSpId = mSpellIds.get(i);
				return true;
			}
		}
		return false;
	}
}
