package com.bf.sgs.spellui;

import com.bf.sgs.GameUtil;

/** BuYi: pick exactly one of the dying player's hand cards, shown face down, to be revealed. */
public class UI_BuYi extends UI_GuZheng {

	public UI_BuYi(int spellId, int[] cardIds) {
		super(spellId, cardIds);
	}

	@Override
	void drawItem(int i, int x, int y) {
		GameUtil.fillRect(null, 0xff802020, x, y, itemW(), itemH());
	}
}
