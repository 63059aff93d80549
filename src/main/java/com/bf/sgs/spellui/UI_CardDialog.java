package com.bf.sgs.spellui;

import android.view.MotionEvent;

import com.bf.sgs.GameTable;
import com.bf.sgs.GameUtil;
import com.bf.sgs.PlayCard;
import com.bf.sgs.Player;
import com.bf.sgs.Spell;
import com.bf.sgs.msg.MsgMoveCard;
import com.bf.sgs.msg.MsgUseSpell;
import com.bf.sgs.ui.Button;
import com.bf.sgs.ui.CardUi;
import com.bf.sgs.xml.SpellDatParser;
import com.bf.sgs.zym;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * What the skill screens share: a centred panel showing items (cards, in one row or, from mSplit
 * on, a second row) that the player picks by tapping, with OK and Cancel. Each screen says which
 * item may be picked now (canPick), when OK is valid (isOkValid) and what OK sends (answer); a
 * tap on a picked item unpicks it. Cancel declines the skill. A screen set only-showing is a view:
 * nothing can be picked and Cancel just closes it.
 */
public abstract class UI_CardDialog {
	static final int PAD = 12, GAP = 4;

	protected int mSpellId;
	protected ArrayList<PlayCard> mCards = new ArrayList<PlayCard>();
	protected boolean[] mSel = new boolean[0];
	protected int mSplit;
	boolean mShowing, mOnlyShowing;
	int mX, mY, mW, mH;
	int[] mItemX = new int[0], mItemY = new int[0];
	Button mBtnOk = new Button(392, 393, 400), mBtnCancel = new Button(394, 395);

	UI_CardDialog(int spellId) {
		mSpellId = spellId;
	}

	abstract boolean canPick(int i);

	public abstract boolean isOkValid();

	abstract void answer();

	/** Declining: the table's "no response" reply for this skill. */
	void cancel() {
		sendReply(16, mSpellId, 0);
	}

	public void setCards(int[] cardIds) {
		ArrayList<PlayCard> cards = new ArrayList<PlayCard>();
		for (int id : cardIds) {
			PlayCard c = GameTable.GetPlayCard(id);
			cards.add(c != null ? c : new PlayCard(id));
		}
		setCards(cards);
	}

	public void setCards(List<PlayCard> cards) {
		mCards = new ArrayList<PlayCard>(cards);
		mSel = new boolean[count()];
		layout();
	}

	int count() {
		return mCards.size();
	}

	int selCount() {
		int n = 0;
		for (boolean b : mSel)
			n += b ? 1 : 0;
		return n;
	}

	/** The ids of the picked cards in [from, to). */
	ArrayList<Short> selIds(int from, int to) {
		ArrayList<Short> ids = new ArrayList<Short>();
		for (int i = from; i < to && i < mSel.length; i++)
			if (mSel[i])
				ids.add((short) mCards.get(i).GetCardId());
		return ids;
	}

	public void show() {
		mSel = new boolean[count()];
		layout();
		mShowing = true;
	}

	public void dismiss() {
		mShowing = false;
	}

	public boolean isShowing() {
		return mShowing;
	}

	public boolean isOnlyShowing() {
		return mOnlyShowing;
	}

	public void setOnlyShowing(boolean only) {
		mOnlyShowing = only;
	}

	int itemW() {
		return GameUtil.getWidth(122);
	}

	int itemH() {
		return GameUtil.getHeight(122);
	}

	void drawItem(int i, int x, int y) {
		mCards.get(i).draw(x, y);
	}

	/** Centres the panel; a row too wide for the screen overlaps its items. */
	void layout() {
		int n = count(), split = mSplit > 0 && mSplit < n ? mSplit : n;
		int rows = split < n ? 2 : 1, widest = Math.max(1, Math.max(split, n - split));
		int w = itemW(), h = itemH(), maxW = GameTable.sWidth - 2 * PAD;
		mW = Math.max(GameUtil.getWidth(392) * 2 + 3 * PAD, Math.min(maxW, widest * (w + GAP) - GAP + 2 * PAD));
		mH = rows * (h + GAP) + 3 * PAD + GameUtil.getHeight(392);
		mX = (GameTable.sWidth - mW) / 2;
		mY = (GameTable.sHeight - mH) / 2;
		mItemX = new int[n];
		mItemY = new int[n];
		for (int i = 0; i < n; i++) {
			int row = i < split ? 0 : 1, inRow = row == 0 ? split : n - split, k = row == 0 ? i : i - split;
			int step = inRow <= 1 ? 0 : Math.min(w + GAP, (mW - 2 * PAD - w) / (inRow - 1));
			mItemX[i] = mX + (mW - (step * (inRow - 1) + w)) / 2 + k * step;
			mItemY[i] = mY + PAD + row * (h + GAP);
		}
		int by = mY + mH - PAD - GameUtil.getHeight(392);
		mBtnOk.setPox(mX + mW / 2 - PAD / 2 - GameUtil.getWidth(392), by);
		mBtnCancel.setPox(mX + mW / 2 + PAD / 2, by);
	}

	public void draw(GL10 gl) {
		if (!mShowing)
			return;
		CardUi.displayDialog(gl, mX, mY, mW, mH, 0);
		Spell sp = SpellDatParser.getSpell(mSpellId);
		if (sp != null && GameTable.m_gameText != null)
			GameTable.m_gameText.drawText(sp.GetName(), mX + PAD, mY - GameTable.m_gameText.getFontHeight());
		for (int i = 0; i < count(); i++) {
			drawItem(i, mItemX[i], mItemY[i] - (mSel[i] ? GAP * 2 : 0));
			if (mSel[i])
				zym.drawRect(gl, 0xffffff00, mItemX[i], mItemY[i] - GAP * 2, itemW(), itemH());
		}
		if (!mOnlyShowing) {
			if (mBtnOk.frameId != 1)
				mBtnOk.frameId = isOkValid() ? 0 : 2;
			mBtnOk.display();
		}
		mBtnCancel.display();
	}

	public void onTouch(MotionEvent event) {
		if (!mShowing)
			return;
		int x = (int) event.getX(), y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (!mOnlyShowing && mBtnOk.isTouch(x, y) && isOkValid())
				mBtnOk.frameId = 1;
			mBtnCancel.frameId = mBtnCancel.isTouch(x, y) ? 1 : 0;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			mBtnOk.frameId = 0;
			mBtnCancel.frameId = 0;
			if (!mOnlyShowing && mBtnOk.isTouch(x, y)) {
				if (isOkValid()) {
					answer();
					dismiss();
				}
			} else if (mBtnCancel.isTouch(x, y)) {
				if (!mOnlyShowing)
					cancel();
				dismiss();
			} else if (!mOnlyShowing) {
				// Items overlap left to right, so the topmost one under the finger is the last hit.
				for (int i = count() - 1; i >= 0; i--) {
					if (GameTable.InsideRectangle(x, y, mItemX[i], mItemY[i], itemW(), itemH())) {
						if (mSel[i] || canPick(i))
							mSel[i] = !mSel[i];
						break;
					}
				}
			}
		}
	}

	/** The other living players I picked on the table (their heads marked selected). */
	static ArrayList<Integer> selectedSeats() {
		ArrayList<Integer> seats = new ArrayList<Integer>();
		for (int s = 0; s < 8; s++) {
			Player p = GameTable.GetPlayer(s);
			if (p != null && p.m_isSel && !p.IsDead() && p != GameTable.m_me)
				seats.add(s);
		}
		return seats;
	}

	static short[] toArray(List<Short> list) {
		short[] a = new short[list.size()];
		for (int i = 0; i < a.length; i++)
			a[i] = list.get(i);
		return a;
	}

	/** Cards taken or placed by the skill: a 21209 move from and to my seat, toZone 0 or the deck (1). */
	static void sendCards(int spellId, List<Short> ids, int toZone) {
		MsgMoveCard msg = new MsgMoveCard();
		msg.fromId = GameTable.GetMySeatId();
		msg.toId = GameTable.GetMySeatId();
		msg.srcSeatId = GameTable.GetMySeatId();
		msg.toZone = (byte) toZone;
		msg.spellId = (short) spellId;
		msg.cardCnt = (short) ids.size();
		msg.dataCnt = (short) ids.size();
		msg.data = toArray(ids);
		GameTable.SendMoveCard(msg);
	}

	/** The skill used on the given seats with the given cards: a 21212 spell packet. */
	static void sendSpell(int spellId, List<Integer> seats, List<Short> cards) {
		MsgUseSpell msg = new MsgUseSpell();
		msg.srcSeatId = GameTable.GetMySeatId();
		msg.spellId = (short) spellId;
		msg.destCount = (byte) seats.size();
		msg.useCardCount = (byte) cards.size();
		msg.user_param = new int[2];
		ArrayList<Short> data = new ArrayList<Short>();
		for (int s : seats)
			data.add((short) s);
		data.addAll(cards);
		msg.datas = toArray(data);
		GameTable.SendUseCharacterSpell(msg);
	}

	/** The table's 7-byte 21220 answer: seat, sub code, spell id, one short parameter. */
	static void sendReply(int sub, int spellId, int param) {
		byte[] p = new byte[7];
		int i = 0;
		p[i++] = GameTable.GetMySeatId();
		p[i++] = (byte) sub;
		i = zym.insertShortToPack((short) spellId, p, i);
		p[i++] = 1;
		zym.insertShortToPack((short) param, p, i);
		GameTable.SendPacket(p, 21220);
	}
}
