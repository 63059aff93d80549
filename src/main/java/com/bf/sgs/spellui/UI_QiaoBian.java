package com.bf.sgs.spellui;

import com.bf.sgs.GameTable;

import java.util.ArrayList;

/**
 * QiaoBian: discard exactly one hand card to skip the phase; the players picked on the table
 * before (at most two) are the ones whose hand cards are then taken.
 */
public class UI_QiaoBian extends UI_CardDialog {
	static final int SPELL_QIAOBIAN = 122;

	ArrayList<Integer> mSeats = new ArrayList<Integer>();

	public UI_QiaoBian() {
		super(SPELL_QIAOBIAN);
	}

	/** Takes the players now picked on the table as the targets. */
	public void setSeatIds() {
		mSeats = selectedSeats();
	}

	@Override
	public void show() {
		if (GameTable.m_me != null)
			setCards(GameTable.m_me.m_handCardList);
		super.show();
	}

	@Override
	boolean canPick(int i) {
		return selCount() == 0;
	}

	@Override
	public boolean isOkValid() {
		return selCount() == 1 && mSeats.size() <= 2;
	}

	@Override
	void answer() {
		sendSpell(SPELL_QIAOBIAN, mSeats, selIds(0, count()));
	}
}
