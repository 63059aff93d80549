package com.bf.sgs.spellui;

import com.bf.sgs.GameTable;
import com.bf.sgs.PlayCard;

import java.util.ArrayList;
import java.util.List;

/**
 * QiXing: the seven-star cards (top row) against my hand (bottom row); any number of stars may be
 * swapped for as many hand cards. OK sends the picked stars, a 0, then the picked hand cards.
 */
public class UI_QiXing extends UI_CardDialog {
	static final int SPELL_QIXING = 307;

	public UI_QiXing(List<PlayCard> stars) {
		super(SPELL_QIXING);
		ArrayList<PlayCard> cards = new ArrayList<PlayCard>(stars);
		mSplit = cards.size();
		if (GameTable.m_me != null)
			cards.addAll(GameTable.m_me.m_handCardList);
		setCards(cards);
	}

	@Override
	boolean canPick(int i) {
		return true;
	}

	@Override
	public boolean isOkValid() {
		return selIds(0, mSplit).size() == selIds(mSplit, count()).size();
	}

	@Override
	void answer() {
		ArrayList<Short> ids = selIds(0, mSplit);
		ids.add((short) 0);
		ids.addAll(selIds(mSplit, count()));
		sendCards(SPELL_QIXING, ids, 0);
	}
}
