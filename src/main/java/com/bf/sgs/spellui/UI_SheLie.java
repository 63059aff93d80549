package com.bf.sgs.spellui;

/** SheLie: of the cards shown, take exactly one card of each suit present. */
public class UI_SheLie extends UI_CardDialog {

	public UI_SheLie(int spellId, int[] cardIds) {
		super(spellId);
		setCards(cardIds);
	}

	/** No two picked cards share a suit. */
	@Override
	boolean canPick(int i) {
		for (int j = 0; j < count(); j++)
			if (mSel[j] && mCards.get(j).GetColor() == mCards.get(i).GetColor())
				return false;
		return true;
	}

	@Override
	public boolean isOkValid() {
		boolean[] suits = new boolean[4];
		int n = 0;
		for (int i = 0; i < count(); i++) {
			int c = mCards.get(i).GetColor() & 3;
			n += suits[c] ? 0 : 1;
			suits[c] = true;
		}
		return selCount() == n;
	}

	@Override
	void answer() {
		sendCards(mSpellId, selIds(0, count()), 0);
	}
}
