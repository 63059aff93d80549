package com.bf.sgs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.ui.CardUi;
import com.bf.sgs.ui.MoveCard;
import com.bf.sgs.ui.SpellButtonFromOut;
import com.bf.sgs.xml.SpellDatParser;
import com.bf.sgs.xml.XmlWarriorHandler;
import java.util.ArrayList;
import java.util.Vector;
import javax.microedition.khronos.opengles.GL10;
import library.opengles.CTexture;

public class GameTable implements GLSurfaceView.Renderer {
	public int m_headBgX, m_headBgY;

	GL10 gl;

	public short cardH = 103;
	int m_scCardW = 75;

	static int[] PlayersPosX = { 3, 3, 3, 131, 315, 315, 315 };
	static int[] PlayersPosY = { 138, 70, 2, 2, 2, 70, 138 };

	public static int sWidth, sHeight;

	short buttonPoy = 238;
	boolean buttonVis = false;

	public short cardPoX = 3;
	public short cardPoY = 240 + 10 - 5;
	public short headPoX = 366;
	short bloodPoX = 399;
	short bloodPoY = 234;
	short sbuttonPoY = 290;
	public static Player m_me;

	public boolean timeFlag = false;

	Vector<MoveCard> showCard;

	void displayMoveCard2() {

		for (byte i = 0; i < showCard.size(); i++) {
			MoveCard cardUse = showCard.get(i);
			cardUse.disPlayCard2();

		}

	}

	/**
	 * Swaps in the new card for every shown entry with a matching id, keeping its x1 and x2 so the
	 * swap does not jump. A zero m_ghId on the old card leaves the new card's value.
	 */
	synchronized void replaceShowCard(int id, PlayCard card2) {

		for (byte i = 0; i < showCard.size(); i++) {
			if (i >= showCard.size())
				return;
			MoveCard m = showCard.get(i);
			if (m.m_card.GetCardId() == id) {
				card2.m_time += 40;
				card2.m_aph = 255;
				card2.m_timeFlag = false;
				card2.m_isDark = false;
				card2.m_vis = true;
				card2.x1 = m.m_card.x1;
				card2.x2 = m.m_card.x2;

				if (m.m_card.m_ghId != 0)
					card2.m_ghId = m.m_card.m_ghId;

				m.m_card = card2;
			}
		}
	}

	float xOff;
	float[] xOff2;

	// showcard 新加入卡牌
	synchronized void AddShowCard(PlayCard[] card, int seat) {
		// If any of the given cards is already shown, the whole call returns and nothing is added
		// or laid out. An index error in this check is only logged.
		try {
			for (byte i = 0; i < card.length; i++) {
				for (byte j = 0; j < showCard.size(); j++) {
					if (j >= showCard.size())
						break;
					MoveCard m = showCard.get(j);
					if (m.m_card == card[i])
						return;
				}
			}
		} catch (Exception e) {
			GameUtil.pt("out array");
		}

		for (byte i = 0; i < card.length; i++) {
			// Only cards played with seat -1 are visible at once. Other cards start hidden and fly
			// in from the player's hand or seat.
			card[i].m_time += 40;
			card[i].m_aph = 255;
			card[i].m_timeFlag = false;
			card[i].m_isDark = false;
			card[i].m_vis = (seat == -1);
			MoveCard m = new MoveCard();

			m.add(card[i]);
			if (seat != -1) {
				if (seat == m_me.m_seatId) {
					int[] p = getMeHandCardPos(card[i]);
					m.setSrcX((int) (p[0]));
					m.setSrcY(cardPoY);
				} else {
					int s = switchSeat(seat);
					m.setSrcX(PlayersPosX[s] + 16);
					m.setSrcY(PlayersPosY[s] + 16);
				}

			}
			showCard.add(m);
		}
		int j = 0;
		// Walks from the newest card back, so the newest card gets slot 0, the leftmost. The byte
		// counters cap this at 127 shown cards. With sWidth 480 and two cards, slots start at (480
		// - 150) / 2 = 165, so the newest card sits at 165 and the older one at 240.
		for (byte i = (byte) (showCard.size() - 1); i >= 0; i--, j++) {
			setShowCardOff();
			MoveCard m_mc = showCard.get(i);
			if (m_mc == null)
				break;
			GameUtil.pt("m_mc.m_card.x1" + m_mc.m_card.x1);
			// Only the cards just added get a new target and speed. Older cards keep heading where
			// they were, and only their x2 is recomputed below.
			for (byte l = 0; l < card.length; l++) {
				if (m_mc.m_card == card[l]) {
					m_mc.m_card.x1 = (sWidth - (showCard.size() * m_scCardW)) / 2
							+ m_scCardW * j;
					m_mc.decX = m_mc.m_card.x1;
					// With sHeight 320 this is (320 - 103 - 60) / 2 = 78.
					m_mc.decY = (sHeight - cardH - 60) / 2;
					if (seat != -1) {
						if (seat == m_me.m_seatId)
							m_mc.setMeSpd();
						else
							m_mc.setOtherSpd();
					}
				}
			}
			showCard.elementAt(i).m_card.x2 = (sWidth - (showCard.size() * m_scCardW))
					/ 2 + m_scCardW * j;
		}
	}

	// 获取手牌位置
	synchronized int[] getMeHandCardPos(PlayCard c) {
		// The last matching hand slot wins. A card not in the hand gives k = -1 and the leftmost
		// position.
		int[] p = new int[2];
		int k = -1;
		for (byte i = 0; i < m_me.m_handCardList.size(); i++) {
			if (m_me.m_handCardList.elementAt(i) == c) {
				k = i;
			}
		}

		int l = 0;
		for (byte i = 0; i < k; i++) {
			if ((xOff2 != null) && (i < xOff2.length))
				l += +xOff2[i];
			else
				l += xOff;

		}
		p[0] = cardPoX + l;
		p[1] = cardPoY;

		return p;
	}

	// 获取手牌UI
	PlayCard getMeHandCard(PlayCard c) {

		for (byte i = 0; i < m_me.m_handCardList.size(); i++) {

			if (m_me.m_handCardList.elementAt(i) == c) {

				PlayCard p = null;
				p = m_me.m_handCardList.elementAt(i);
				return p;
			}
		}

		return null;
	}

	static ArrayList<SpellButton> mSpellBtns = new ArrayList<SpellButton>();
	static ArrayList<SpellButtonFromOut> mOutSpellBtns;

	int spellBtnNum = 0;

	// 更新已发动的重复技能按钮
	public void addUsedTimesForSpellBtnsFromOut(int spellId) {
		if (mOutSpellBtns == null)
			return;
		for (SpellButtonFromOut b : mOutSpellBtns) {
			if (b == null)
				continue;
			if (b.getSpellId() == spellId) {
				b.setUsedTimesPerRound(b.getUsedTimesPerRound() + 1);
			}
		}
	}

	public void clearUsedTimesForSpellBtnsFromOut() {
		if (mOutSpellBtns == null)
			return;
		for (SpellButtonFromOut b : mOutSpellBtns) {
			if (b != null) {
				b.setUsedTimesPerRound(0);
			}
		}
	}

	public void appendNewOutSpellButton(int objSeat, int spellId) {
		if (mOutSpellBtns == null) {
			mOutSpellBtns = new ArrayList<SpellButtonFromOut>();
		}
		// A button is kept only once for each pair of seat and spell id.
		for (SpellButtonFromOut b : mOutSpellBtns) {
			if (b != null && b.getObjSeat() == objSeat
					&& b.getSpellId() == spellId) {
				return;
			}
		}
		SpellButtonFromOut btn = new SpellButtonFromOut(objSeat, spellId);
		int x = sWidth - GameUtil.getHeight(488) * 2 - btn.width();
		// Buttons stack upward above buttonPoy. With a height of 30, the first goes at 238 - 40 =
		// 198 and the second at 158.
		int y = buttonPoy - (mOutSpellBtns.size() + 1) * (btn.height() + 10);
		btn.setPos(x, y);
		mOutSpellBtns.add(btn);
	}

	public void clearOutSpellBtns() {
		if (mOutSpellBtns == null)
			return;
		mOutSpellBtns.clear();
	}

	public void drawSpellBtnsFromOut() {
		try {
			if (mOutSpellBtns == null)
				return;
			// Out-of-turn buttons are drawn only while timeFlag is set.
			if (!timeFlag)
				return;
			for (SpellButtonFromOut b : mOutSpellBtns) {
				if (b != null) {
					b.draw(gl);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onTouchSpellBtnsFromOut(MotionEvent event) {
		try {
			if (mOutSpellBtns == null)
				return;
			for (SpellButtonFromOut b : mOutSpellBtns) {
				if (b != null)
					b.onTouch(event);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setOutSpellLight() {
		if (mOutSpellBtns == null)
			return;
		for (SpellButtonFromOut b : mOutSpellBtns) {
			if (b != null)
				b.setLight();
		}
	}

	public void constructSpellButtons(CharacterCard c) {
		// Old buttons are dropped even when the new card is null or has no spells.
		mSpellBtns.clear();
		if (c == null || c.m_spell == null)
			return;
		for (Spell sp : c.m_spell) {
			if (sp != null) {
				SpellButton btn = new SpellButton(sp, this);
				mSpellBtns.add(btn);
			}
		}
	}

	public void appendNewSpellButton(int spellId) {
		if (mSpellBtns == null)
			return;
		for (SpellButton b : mSpellBtns) {
			if (b != null && b.mSpell != null
					&& b.mSpell.GetSpellId() == spellId) {
				return;
			}
		}
		Spell sp = SpellDatParser.getSpell(spellId);
		SpellButton btn = new SpellButton(sp, this);
		mSpellBtns.add(btn);
	}

	static void setSpellStateById(int spellId, int state) {
		if (mSpellBtns == null)
			return;
		// The state is added to the image id when drawing, so only offsets 0 to 2 are accepted.
		if (state < 0 || state > 2)
			return;
		for (SpellButton b : mSpellBtns) {
			if (b != null && b.mSpell.m_id == spellId) {
				b.setState(state);
			}
		}
	}

	static void setSpellLight() {
		if (mSpellBtns == null)
			return;
		for (SpellButton b : mSpellBtns) {
			if (b != null) {
				b.setLight();
			}
		}
	}

	static void setSpellBtnsInvisible() {
		if (mSpellBtns == null)
			return;
		for (SpellButton b : mSpellBtns) {
			if (b != null) {
				b.setVisible(false);
			}
		}
	}

	static void setSpellVisBySpellId(int spellId, boolean mVisible) {
		if (mSpellBtns == null)
			return;
		for (SpellButton b : mSpellBtns) {
			if (b != null && b.mSpell != null && b.mSpell.m_id == spellId) {
				b.setVisible(mVisible);
				// Only the first matching button is changed.
				break;
			}
		}
	}

	// a negative id asks whether any spell button is selected
	public static boolean isSpellBtnSelected(int spellId) {
		boolean temp = false;
		if (mSpellBtns == null)
			return temp;
		if (spellId < 0) {
			for (SpellButton b : mSpellBtns) {
				if (b == null)
					continue;
				if (b.isSelected())
					return true;
			}
		} else {
			for (SpellButton b : mSpellBtns) {
				if (b == null || b.mSpell == null)
					continue;
				if (b.mSpell.GetSpellId() == spellId) {
					temp = b.isSelected();
					break;
				}
			}
		}
		return temp;
	}

	void displayMeSpell() {

		if (m_me == null)
			return;
		if (m_me.GetCharacterCard() == null)
			return;
		if (buttonVis) {
			m_meSpellX = m_headBgX + GameUtil.ToScaled(4);
			m_meSpellX2 = m_headBgX + GameUtil.ToScaled(58);
			spellY = m_headBgY + GameUtil.ToScaled(73);
			ArrayList<SpellButton> BtnShown = new ArrayList<SpellButton>();
			for (SpellButton b : mSpellBtns) {
				if (b == null)
					continue;
				if (b.mSpell == null)
					continue;
				if (!b.mVisible)
					continue;
				if (b.mSpell.m_ImgId == 0)
					continue;
				// spell 31 switches its image with player state 8
				if (b.mSpell.m_id == 31) {
					b.mSpell.m_ImgId = m_me.IsPlayerStateOpen(8) ? 1001
							: 1004;
				}
				BtnShown.add(b);
			}
			// Only two positions exist: the first shown button uses m_meSpellX and every later one
			// uses m_meSpellX2.
			spellBtnNum = BtnShown.size();
			for (int i = 0; i < BtnShown.size(); i++) {
				SpellButton b = BtnShown.get(i);
				b.setPos(i == 0 ? m_meSpellX : m_meSpellX2, spellY);
				int id = b.getState();
				b.draw();
				int f = id + b.mSpell.m_ImgId;
				// The highlight frame is built once, sized from the image of whichever button is
				// drawn first, and then reused.
				if (texRect_two == null) {
					texRect_two = new CTexture();
					Bitmap bm = Bitmap.createBitmap(GameUtil.getWidth(f)
							- GameUtil.ToScaled(10) + 3, GameUtil.getHeight(f)
							- GameUtil.ToScaled(13), Bitmap.Config.ARGB_4444);
					Canvas c = new Canvas(bm);
					Paint paint = new Paint();
					paint.setStrokeWidth(8);
					paint.setColor(0xffffff00);
					paint.setStyle(Paint.Style.STROKE);
					c.drawRect(0, 0, bm.getWidth(), bm.getHeight(), paint);
					texRect_two.initTextureWithData(bm, gl);
				}
				if (i == spellBtn_Index && texRect_two != null) {
					texRect_two.draw(i == 0 ? m_meSpellX + GameUtil.ToScaled(3)
							: m_meSpellX2 + GameUtil.ToScaled(3), spellY
							+ GameUtil.ToScaled(10));
				}

			}
			// With no drawable button, the spell text images are shown instead.
			if (BtnShown.size() <= 0) {
				displayMeSpellFont();
			}
		} else {

			displayMeSpellFont();
		}

	}

	boolean isSpellVis() {
		boolean mIsSpellVis = false;
		if (buttonVis) {
			for (SpellButton btn : mSpellBtns) {
				if (btn == null || btn.mSpell == null || !btn.mVisible
						|| btn.mSpell.m_ImgId == 0) {
					continue;
				} else {
					mIsSpellVis = true;
					break;
				}
			}
		}
		return mIsSpellVis;
	}

	boolean onClick_SpellBtn() {
		int x = 0, y = spellY;
		// Picks from the visible buttons; here only null or hidden buttons are left out. An index
		// past that list falls back to the full list. Always returns false.
		if (spellBtn_Index != -1) {

			x = spellBtn_Index == 0 ? m_meSpellX : m_meSpellX2;
			ArrayList<SpellButton> BtnShown = new ArrayList<SpellButton>();
			for (SpellButton b : mSpellBtns) {
				if (b == null || !b.mVisible)
					continue;
				BtnShown.add(b);
			}
			if (spellBtn_Index >= 0 && spellBtn_Index < BtnShown.size()) {
				SpellButton btn = BtnShown.get(spellBtn_Index);
				if (btn != null) {
					btn.doActionDown(x, y);
					btn.doActionUp(x, y);
				}
			} else if (spellBtn_Index >= 0 && spellBtn_Index < mSpellBtns.size()) {
				SpellButton btn = mSpellBtns.get(spellBtn_Index);
				if (btn != null) {
					btn.doActionDown(x, y);
					btn.doActionUp(x, y);
				}
			}
		}
		return false;
	}

	void displayMeSpellFont() {

		if (m_me == null)
			return;
		if (m_me.GetCharacterCard() == null)
			return;
		int[] spellImgs = m_me.GetCharacterCard().m_spellImgs;

		// While isDuanChang is set, the text comes from the character's original spells, not from
		// the current card.
		if (m_me.isDuanChang) {
			CharacterCard origin = XmlWarriorHandler.getCharacter(m_me
					.GetCharacterCard().GetCardId());
			if (origin.mSpellIds != null && origin.mSpellIds.length > 0) {
				spellImgs = new int[origin.mSpellIds.length];
				for (int i = 0; i < origin.mSpellIds.length; i++) {
					int id = origin.mSpellIds[i];
					spellImgs[i] = CharacterCard.getSpellTextImgId(id);
				}
			} else {
				spellImgs = null;
			}
		}

		ArrayList<Integer> spellIds = new ArrayList<Integer>();
		if (spellImgs != null)
			for (int i : spellImgs) {
				if (i != 0)
					spellIds.add(i);
			}
		if (spellIds.size() > 0) {
			// The area is split evenly among the spells, and each image is capped at the width of
			// image 1282 and centred in its slot. With a slot of 66 and a cap of 50, it starts 8
			// pixels in.
			int wid = GameUtil.getWidth(662) / spellIds.size();

			int w = wid;
			int h = GameUtil.getHeight(1282);
			if (w > GameUtil.getWidth(1282)) {
				w = GameUtil.getWidth(1282);
			}
			for (byte i = 0; i < spellIds.size(); i++) {
				int x = headPoX + i * wid + (wid - w) / 2;

				int y = sbuttonPoY;
				GameUtil.drawSpcImage(spellIds.get(i), x, y, w, h);
			}
		}

	}

	void displayMeBlood() {
		CardUi.drawBlood(m_me.m_maxHp, m_me.m_curHp, bloodPoX, bloodPoY, true);

	}

	int m_meSpellX;
	int m_meSpellX2;
	int spellY;
	public int spellBtn_Index;
	CTexture texRect_two;
}
