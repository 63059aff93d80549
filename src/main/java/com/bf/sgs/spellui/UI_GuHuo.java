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

	/**
	 * The names in rows from right to left, the first row's right edge at right and its top at top,
	 * as many names a row as fit between the screen's left edge and right, each further row above
	 * the last; each name h high, gap apart.
	 */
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
			int id = mSpellIds.get(i), x = itemX(i, w), y = itemY(i, w);
			GameUtil.fillRect(gl, id == GameTable.m_guHuoSpId ? 0xe0c08020 : 0xe0302010, x, y, w, h);
			GameTable.m_gameText.drawText(name(id), x + pad, y + (h - GameTable.m_gameText.getFontHeight()) / 2);
		}
	}

	int perRow(int w) {
		return Math.max(1, (mRight + mGap) / (w + mGap));
	}

	int itemX(int i, int w) {
		return mRight - w - i % perRow(w) * (w + mGap);
	}

	int itemY(int i, int w) {
		return mTop - i / perRow(w) * (mItemH + mGap);
	}

	/** A tap on a name picks it; true when a name was hit. */
	public boolean isTouch(int x, int y) {
		if (!mShow)
			return false;
		int w = itemW();
		for (int i = 0; i < mSpellIds.size(); i++) {
			if (GameTable.InsideRectangle(x, y, itemX(i, w), itemY(i, w), w, mItemH)) {
				GameTable.m_guHuoSpId = mSpellIds.get(i);
				return true;
			}
		}
		return false;
	}
}
