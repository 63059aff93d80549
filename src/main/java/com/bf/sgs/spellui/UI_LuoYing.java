package com.bf.sgs.spellui;

/** LuoYing: of the cards that went to the discard pile, take any of the clubs (suit 3). */
public class UI_LuoYing extends UI_CardDialog {

	public UI_LuoYing(int spellId, int[] cardIds) {
		super(spellId);
		setCards(cardIds);
	}

	@Override
	boolean canPick(int i) {
		return mCards.get(i).GetColor() == 3;
	}

	@Override
	public boolean isOkValid() {
		return selCount() > 0;
	}

	@Override
	void answer() {
		sendCards(mSpellId, selIds(0, count()), 0);
	}
}
