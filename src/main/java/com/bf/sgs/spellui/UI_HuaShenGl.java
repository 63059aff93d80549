package com.bf.sgs.spellui;

import com.bf.sgs.CharacterCard;
import com.bf.sgs.GameUtil;

import java.util.ArrayList;

/**
 * HuaShen: the warrior cards held by HuaShen. Only-showing (the head button) it is a view; asked
 * by the server, pick exactly one warrior and OK answers with its id.
 */
public class UI_HuaShenGl extends UI_CardDialog {
	static final int SPELL_HUASHEN = 135;

	ArrayList<Integer> mWarriors = new ArrayList<Integer>();

	public UI_HuaShenGl() {
		super(SPELL_HUASHEN);
	}

	public void addWarrior(int charId) {
		mWarriors.add(charId);
	}

	public void clearWarriors() {
		mWarriors.clear();
	}

	@Override
	int count() {
		return mWarriors.size();
	}

	@Override
	int itemW() {
		return GameUtil.getWidth(CharacterCard.getWarriorHeadImgIdOther(mWarriors.isEmpty() ? 0 : mWarriors.get(0)));
	}

	@Override
	int itemH() {
		return GameUtil.getHeight(CharacterCard.getWarriorHeadImgIdOther(mWarriors.isEmpty() ? 0 : mWarriors.get(0)));
	}

	@Override
	void drawItem(int i, int x, int y) {
		GameUtil.drawImage(CharacterCard.getWarriorHeadImgIdOther(mWarriors.get(i)), x, y);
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
		for (int i = 0; i < count(); i++)
			if (mSel[i])
				sendReply(0, SPELL_HUASHEN, mWarriors.get(i));
	}
}
