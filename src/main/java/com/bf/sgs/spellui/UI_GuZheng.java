package com.bf.sgs.spellui;

/** GuZheng: of the cards another player discarded, give back exactly one; the rest are taken. */
public class UI_GuZheng extends UI_CardDialog {

	public UI_GuZheng(int spellId, int[] cardIds) {
		super(spellId);
		setCards(cardIds);
	}

	@Override
	boolean canPick(int i) {
		return selCount() == 0;
	}

	@Override
	public boolean isOkValid() {
		return selCount() == 1;
	}

	@Override
	void answer() {
		sendCards(mSpellId, selIds(0, count()), 0);
	}
}
