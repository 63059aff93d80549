package com.bf.sgs.spellui;

import com.bf.sgs.GameUtil;

/** BuYi: pick exactly one of the dying player's hand cards, shown face down, to be revealed. */
public class UI_BuYi extends UI_CardDialog {

	public UI_BuYi(int spellId, int[] cardIds) {
		super(spellId);
		setCards(cardIds);
	}

	@Override
	void drawItem(int i, int x, int y) {
		GameUtil.fillRect(null, 0xff802020, x, y, itemW(), itemH());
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
