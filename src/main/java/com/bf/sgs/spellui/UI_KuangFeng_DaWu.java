package com.bf.sgs.spellui;

import com.bf.sgs.GameTable;
import com.bf.sgs.PlayCard;

import java.util.List;

/**
 * KuangFeng / DaWu: spend seven-star cards on players picked on the table. KuangFeng takes
 * exactly one star and one player; DaWu as many stars as players, at least one. Only-showing, it
 * just shows the stars.
 */
public class UI_KuangFeng_DaWu extends UI_CardDialog {
	static final int SPELL_KUANGFENG = 308, SPELL_DAWU = 309;

	boolean mKuangFeng;

	public UI_KuangFeng_DaWu(GameTable game) {
		super(SPELL_KUANGFENG);
	}

	public void setCards(List<PlayCard> stars, boolean kuangFeng) {
		mKuangFeng = kuangFeng;
		mSpellId = kuangFeng ? SPELL_KUANGFENG : SPELL_DAWU;
		setCards(stars);
	}

	@Override
	boolean canPick(int i) {
		return !mKuangFeng || selCount() == 0;
	}

	/** Called again whenever a player's head is tapped while this screen shows. */
	public boolean checkOkValid() {
		int stars = selCount(), players = selectedSeats().size();
		return mKuangFeng ? stars == 1 && players == 1 : stars > 0 && stars == players;
	}

	@Override
	public boolean isOkValid() {
		return checkOkValid();
	}

	@Override
	void answer() {
		sendSpell(mSpellId, selectedSeats(), selIds(0, count()));
	}
}
