package com.bf.sgs;

import android.util.Log;
import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.msg.MsgMoveCard;
import com.bf.sgs.ui.Button;
import com.bf.sgs.ui.MoveHead;
import java.util.ArrayList;
import java.util.Vector;

// This file shows one section of the GameTable class. The section handles touch input for
// the weapon, spell, fan-jian, guan-xin, wgfd, bu-qu and one-vs-one character selection
// views, and builds and sends the related packets. It relies on these members declared
// elsewhere in the class:
//   public static boolean InsideRectangle(float x, float y, float cardx, float cardy, float w, float h)
//   public static void SendPacket(PacketBase msg)
//   public static void SendMoveCard(MsgMoveCard msg)
//   public static void SendSelHandCard(short spellId, short cardId)
//   public void send(int cmd)
//   public static void SendPacket(byte[] content, int OPCode)
public class GameTable implements GLSurfaceView.Renderer {
	public static Player m_me;
	MoveHead[] mHead;
	static byte m_mySeat;
	static PlayCard[] m_otherCardList;
	static ArrayList<SpellButton> mSpellBtns = new ArrayList<SpellButton>();
	public int cardInDialog_FJ_Index = -1;
	public short cardW = 73;
	public short cardH = 103;

	public static short weaponPoX = 6;
	public static short weaponPoY = 209;

	PlayCard[] m_guanXin = new PlayCard[10];
	boolean m_guanXinFlag = false;
	Button b_guanXin;

	/**
	 * Pool of up to eight characters; meSelVis[i] is false while that character sits in orderChar.
	 */
	Player[] meSelChar = new Player[8];
	/**
	 * The three ordered picks, with null marking an empty slot.
	 */
	Player[] orderChar = new Player[3];
	boolean[] meSelVis = new boolean[8];
	boolean m_setOrder = false;
	boolean m_setFigure = false;
	int vs1SelOff = 78;
	int vs1SelFigX;
	int vs1SelFigY;
	int vs1SelCharX;
	int vs1SelCharY;
	int vs1SelMeX;
	int vs1SelMeY;
	int vs1ListX;
	int vs1ListY;
	int vs1CharW;
	int vs1CharH;

	byte m_selCharNum = 5;
	short selCardId ;
	
	byte m_guanXinCnt;

	boolean m_flagBQ = false;
	Button b_buquIcon;
	boolean m_flagBQ2 = false;
	Button b_buquEnter;
	Button b_buquCancel;
	byte buQudisCardCount;
	Vector<PlayCard> BuQuCardList = new Vector<PlayCard>();

	boolean m_fanJianFlag = false;
	short m_fanJianX = 30;
	short m_fanJianY = 40;
	short m_fanJianClor;

	boolean m_flagWgfd = false;
	short wgfdPosX = 67;
	short wgfdPosY = 22;
	short wgfdX[] = { 50, 122, 194, 266, 50, 122, 194, 266, };
	short wgfdY[] = { 45, 45, 45, 45, 150, 150, 150, 150, };

	short spellPosX = 67;
	short spellPosY = 22;
	short spellOff = 150;

	Player d_spellPlayer;

	PlayCard[] d_spellequipHand;

	byte d_spellHandSel = -1;
	byte d_spellEquipSel = -1;
	byte d_spellJudgeSel = -1;
	int d_spellId = 0;
	byte d_spellhandCount = 0;
	byte d_spellequipCount = 0;

	int m_spellFont = 0;
	boolean m_flagSpell = false;
	byte m_guanXinType = 0;

	short buttonPox = 295;
	short buttonPoy = 238;
	byte buttonIndex = 0;

	boolean m_weapTouch = false;
	int m_weapTouchId = 0;

	public boolean m_flagText = false;

	boolean OnClickDownWeapon(int x, int y) {
		// Rows are stacked off apart below weaponPoY, and the touch id is the row index.
		int off = zym.getHeight(496);
		if (InsideRectangle(x, y, weaponPoX + zym.m_moveOff, weaponPoY,
				zym.ToScaled(118), zym.ToScaled(25))) {
			// A row arms only if an equipment card of its type is present: rows 0 to 3 check types
			// 3, 4, 6 and 5 in that order.
			for (int j = 0; j < m_me.m_equipCardList.size(); j++) {
				if (m_me.m_equipCardList.elementAt(j).type == 3) {
					m_weapTouchId = 0;
					m_weapTouch = true;
				}
			}
		}
		if (InsideRectangle(x, y, weaponPoX + zym.m_moveOff, weaponPoY
				+ off * 1, zym.ToScaled(118), zym.ToScaled(25))) {
			for (int j = 0; j < m_me.m_equipCardList.size(); j++) {
				if (m_me.m_equipCardList.elementAt(j).type == 4) {
					m_weapTouchId = 1;
					m_weapTouch = true;
				}
			}
		}
		if (InsideRectangle(x, y, weaponPoX + zym.m_moveOff, weaponPoY
				+ off * 2, zym.ToScaled(118), zym.ToScaled(25))) {
			for (int j = 0; j < m_me.m_equipCardList.size(); j++) {
				if (m_me.m_equipCardList.elementAt(j).type == 6) {
					m_weapTouchId = 2;
					m_weapTouch = true;
				}
			}
		}
		if (InsideRectangle(x, y, weaponPoX + zym.m_moveOff, weaponPoY
				+ off * 3, zym.ToScaled(118), zym.ToScaled(25))) {
			for (int j = 0; j < m_me.m_equipCardList.size(); j++) {
				if (m_me.m_equipCardList.elementAt(j).type == 5) {
					m_weapTouchId = 3;
					m_weapTouch = true;
				}
			}
		}

		// Never consumes the touch, so later handlers still see it.
		return false;
	}

	boolean OnClickDownSpellButton(int x, int y) {
		if (m_me == null || m_me.m_characterCard == null || mSpellBtns == null)
			return false;

		for (SpellButton btn : mSpellBtns) {
			if (btn != null)
				btn.doActionDown(x, y);
		}

		return false;
	}

	boolean OnMoveSpellButton(int x, int y) {
		return false;
	}

	boolean OnClickUpSpellButton(int x, int y) {
		if (m_me == null || m_me.m_characterCard == null || mSpellBtns == null)
			return false;

		SpellButton selBtn = null;
		// If several buttons report a hit, the last one in the list wins.
		for (SpellButton btn : mSpellBtns) {
			if (btn != null && btn.doActionUp(x, y))
				selBtn = btn;
		}

		if (selBtn == null)
			return false;

		boolean existOtherBtn = false;

		// Only one spell button stays active, so every other non-idle button goes back to state 0.
		for (SpellButton btn : mSpellBtns) {
			if (selBtn == btn)
				continue;
			if (btn != null) {
				if (btn.getState() != 0) {
					btn.setState(0);
					existOtherBtn = true;
				}
			}
		}

		// Another button was reset, so replay the touch on the selected one
		if (existOtherBtn) {
			selBtn.doActionDown(x, y);
			selBtn.doActionUp(x, y);
		}

		return false;
	}

	boolean OnClickDownSpellDialog(int x, int y) {

		if (!m_flagSpell) {
			return false;
		}

		int off;

		if (d_spellhandCount > 6) {
			// Above six cards the spacing shrinks so all cards fit across ToScaled(480). For
			// example, 9 cards with 480 and cardW 73 give (480-73)/8 = 50, so the last card spans
			// 400 to 473. The count is at least 7 here, so the divisor is never zero.
			off = (zym.ToScaled(480) - cardW) / (d_spellhandCount - 1);
		} else {
			off = cardW;
		}

		// Squeezed cards overlap, and the loop keeps the highest index that contains the point.
		for (byte i = 0; i < d_spellhandCount; i++) {
			if (InsideRectangle(x, y, spellPosX + 30 + zym.m_moveOff + i
					* off, spellPosY + 40, cardW, cardH)) {
				zym.pt("touch sel" + i);
				d_spellHandSel = i;
			}
		}

		for (byte i = 0; i < d_spellequipCount; i++) {
			if (InsideRectangle(x, y, spellPosX + 30 + zym.m_moveOff + i
					* cardW, spellPosY + spellOff, cardW, cardH)) {
				d_spellEquipSel = i;
				zym.pt("zhuangbei select succ1");
			}
		}

		for (byte i = 0; i < d_spellPlayer.m_needJudgeCardList.size(); i++) {
			if (InsideRectangle(x, y, spellPosX + zym.ToScaled(350)
					+ zym.m_moveOff + i * cardW, spellPosY + spellOff,
					cardW, cardH)) {
				d_spellJudgeSel = i;
				zym.pt("wugufengdeng send succ");
			}
		}
		
		return false;

	}

	boolean OnClickUpSpellDialog(int x, int y) {

		if (!m_flagSpell) {
			return false;
		}
		// Spell id sent for a hand pick is 44 when m_spellFont is 409, otherwise 4.
		short m_isSelSpell = 4;
		if (m_spellFont == 409) {
			m_isSelSpell = 44;
		}

		// d_spellId 5 skips the hand row, 1 skips the equipment and judge rows, and 2 skips only
		// the judge row.
		if (d_spellId != 5) {
			int off;
			// Must use the same spacing as OnClickDownSpellDialog, or press and release would
			// resolve to different cards.
			if (d_spellhandCount > 6) {
				off = (zym.ToScaled(480) - cardW) / (d_spellhandCount - 1);
			} else {
				off = cardW;
			}
			for (int i = 0; i < d_spellhandCount; i++) {
				if (InsideRectangle(x, y, spellPosX + 30 + zym.m_moveOff
						+ i * off, spellPosY + 40, cardW, cardH)) {
					zym.pt("touch sel" + i);
					// A hand pick is sent with card id 0 whichever card was touched, so only the
					// spell id tells it apart.
					SendSelHandCard(m_isSelSpell, (short) 0);
					m_flagSpell = false;
				}
			}
		}
		if (d_spellId != 1) {
			int off = cardW;

			for (int i = 0; i < d_spellequipCount; i++) {
				if (InsideRectangle(x, y, spellPosX + 30 + zym.m_moveOff
						+ i * off, spellPosY + spellOff, cardW, cardH)) {
					SendSelHandCard((short) 4,
							(short) d_spellequipHand[i].GetCardId());
					// Under d_spellId 5 the dialog stays open after an equipment pick unless the
					// card's type is 5 or 6.
					if (d_spellId != 5) {
						m_flagSpell = false;
					} else {
						if (d_spellequipHand[i].GetType() == 5
								|| d_spellequipHand[i].GetType() == 6) {
							m_flagSpell = false;
						}
					}
					d_spellEquipSel = -1;
				}
			}

			if (d_spellId != 2) {

				for (int i = 0; i < d_spellPlayer.m_needJudgeCardList.size(); i++) {
					if (InsideRectangle(
							x,
							y,
							spellPosX + zym.ToScaled(350)
									+ zym.m_moveOff + i * cardW, spellPosY
									+ spellOff, cardW, cardH)) {
						SendSelHandCard(
								(short) 4,
								(short) d_spellPlayer.m_needJudgeCardList
										.elementAt(i).pJudgeCard.GetCardId());
						// The sent judge card is also removed from the local list.
						d_spellPlayer.m_needJudgeCardList.removeElementAt(i);
						m_flagSpell = false;
						d_spellJudgeSel = -1;
					}
				}
			}
		}
		return false;

	}

	boolean OnClickUpFanJian(int x, int y) {
		if (m_fanJianFlag) {
			for (byte i = 0; i < 4; i++) {
				if (InsideRectangle(x, y, zym.m_moveOff + m_fanJianX + 45
						+ zym.ToScaled(120) * i, m_fanJianY + 40,
						zym.ToScaled(80), zym.ToScaled(48))) {
					// Colours run 1 to 4, matching the four zones from left to right.
					m_fanJianClor = (short) (i + 1);
					send(21220);
					m_flagText = false;
				}
			}

		}
		return false;
	}

	boolean OnClickUpFanJian_OnTV() {
		if (m_fanJianFlag) {
				m_fanJianClor = (short) (cardInDialog_FJ_Index + 1);
				send(21220);
				m_flagText = false;
		}
		return false;
	}

	boolean OnClickUpGuanXin(int x, int y) {
		if (m_guanXinFlag) {
			if (b_guanXin.isTouch(x, y)) {
				b_guanXin.frameId = 0;
				MsgMoveCard msg = new MsgMoveCard();
				msg.fromZone = 8;
				msg.toZone = 1;
				msg.fromId = 35;
				msg.toId = 0;
				msg.srcSeatId = m_mySeat;
				if (m_guanXinType == 0) {
					msg.spellId = 35;
				} else {
					msg.spellId = 410;
				}
				msg.cardCnt = (short) (this.m_guanXinCnt + 1);
				msg.dataCnt = (short) (this.m_guanXinCnt + 1);
				// Holds m_guanXinCnt cards plus the zero separator. Null slots in m_guanXin are
				// skipped, and any entry left unfilled stays 0.
				msg.data = new short[m_guanXinCnt + 1];
				int j = 0;
				// A zero entry separates the two card groups
				for (int i = 0; i < 10; i++) {
					if (m_guanXin[i]!=null){
						msg.data[j] = (short) m_guanXin[i].GetCardId();
						j++;
					}
					// Type 0 splits after slot 4, giving slots 0-4 and 5-9. Any other type splits
					// after slot 2.
					if (m_guanXinType == 0) {
						if (i == 4) {
							msg.data[j] = 0;
							j++;
						}
					} else {
						if (i == 2) {
							msg.data[j] = 0;
							j++;
						}
					}
				}
				// The header is 15 bytes: four zone and id bytes, two zero shorts, the seat byte,
				// then spell id, card count and data count as shorts. Each data entry adds two
				// bytes, so with m_guanXinCnt 4 the data count is 5 and the packet is 25 bytes.
				byte p[] = new byte[msg.dataCnt * 2 + 15];
				int index = 0;
				p[index++] = msg.fromZone;
				p[index++] = msg.toZone;
				p[index++] = msg.fromId;
				p[index++] = msg.toId;
				index = zym.insertShortToPack((short) 0, p, index);
				index = zym.insertShortToPack((short) 0, p, index);
				p[index++] = msg.srcSeatId;
				index = zym.insertShortToPack(msg.spellId, p, index);
				index = zym.insertShortToPack(msg.cardCnt, p, index);
				index = zym.insertShortToPack(msg.dataCnt, p, index);
				zym.insertShortArray(msg.data, p, index);
				SendPacket(p, 21209);
				
				for (byte i = 0; i < p.length; i++) {
					zym.pt(i + ":" + p[i]);
				}
				return true;
			}
		}

		return false;
	}

	boolean OnClickUpWgfd(int x, int y) {

		if (m_flagWgfd) {
			// Slot positions come from wgfdX and wgfdY, eight slots in two rows of four. Only lit
			// cards can be picked, and they are sent with spell id 6.
			for (int i = 0; i < m_otherCardList.length; i++) {
				if (InsideRectangle(x, y, wgfdPosX + zym.m_moveOff
						+ zym.ToScaled(wgfdX[i]), wgfdPosY
						+ zym.ToScaled(wgfdY[i]), cardW, cardH)) {
					if (m_otherCardList[i] != null) {
						if (m_otherCardList[i].m_isLight) {
							SendSelHandCard((short) 6,
									(short) m_otherCardList[i].GetCardId());
						}
					}
				}
			}
		}
		return false;
	}

	boolean OnClickUpBuQu(int x, int y) {
		if (m_flagBQ) {
			if (b_buquEnter.isTouch(x, y)) {
				// Enter acts only while its frame is 1.
				if (b_buquEnter.frameId == 1) {

					int selCount = 0;
					// Selected cards are packed to the front of m_otherCardList in list order.
					for (byte i = 0; i < BuQuCardList.size(); i++) {
						if (BuQuCardList.elementAt(i).m_isSel) {
							m_otherCardList[selCount] = BuQuCardList
									.elementAt(i);
							selCount++;
						}
					}

					// Sends only when exactly buQudisCardCount cards are selected. Otherwise the
					// button frame resets to 0 and nothing is sent.
					if (selCount == this.buQudisCardCount) {
						short[] cardId = new short[20];
						for (byte i = 0; i < 20; i++) {
							if (i < buQudisCardCount) {
								cardId[i] = (short) m_otherCardList[i]
										.GetCardId();
							} else {
								cardId[i] = -1;
							}
						}

						MsgMoveCard msg = new MsgMoveCard();
						msg.fromId = m_mySeat;
						msg.toId = m_mySeat;
						msg.srcSeatId = m_mySeat;
						msg.spellId = 77;
						msg.cardCnt = buQudisCardCount;
						msg.dataCnt = buQudisCardCount;
						msg.data = new short[buQudisCardCount];
						for (byte i = 0; i < buQudisCardCount; i++) {
							msg.data[i] = cardId[i];
						}
						SendMoveCard(msg);
						// Frame 2 stops further Enter taps from sending again, since only frame 1
						// acts.
						b_buquEnter.frameId = 2;
						return true;
					} else {
						b_buquEnter.frameId = 0;
						return true;
					}
				}
				return true;
			} else if (b_buquCancel.isTouch(x, y)) {
				zym.pt("buqu");
				if (b_buquCancel.frameId == 1) {
					b_buquCancel.frameId = 0;
				}
				this.m_flagBQ = false;
				return true;
			}
		}
		// The icon toggles the panel only while m_flagBQ2 is set and its frame is 1.
		if (m_flagBQ2) {
			if (b_buquIcon.isTouch(x, y)) {
				if (b_buquIcon.frameId == 1) {
					b_buquIcon.frameId = 0;
					m_flagBQ = !m_flagBQ;
				}
			}
		}
		return false;
	}

	boolean OnClickDowenTestSel(int x, int y) {
		return false;
	}
	
	boolean OnClickUp1vs1SelectView(int x, int y) {
		if (m_setFigure) {
			// Both figure buttons send the same one-byte packet.
			if (InsideRectangle(x, y, vs1SelFigX, vs1SelFigY,
					zym.getWidth(3), zym.getHeight(3))) {
				byte[] p = { 0 };
				SendPacket(p, 21242);
				return true;
			}
			if (InsideRectangle(x, y, vs1SelFigX + 50 + zym.getWidth(3),
					vs1SelFigY, zym.getWidth(3), zym.getHeight(3))) {
				byte[] p = { 0 };
				SendPacket(p, 21242);
				return true;
			}
		}

		if (!m_setOrder) {
			for (byte i = 0; i < m_selCharNum; i++) {
				if (InsideRectangle(x, y, vs1SelCharX
						+ zym.ToScaled(16) + vs1SelOff * i, vs1SelCharY
						+ 16, vs1CharW, vs1CharH)) {
					// selCardId holds the picked index only while send(21225) runs and is -1
					// afterwards. The top row gives 0 to m_selCharNum-1 and the bottom row
					// continues from m_selCharNum, e.g. 5 to 9 with the default of 5.
					this.selCardId = i;
					send(21225);
					this.selCardId = -1;
				}
			}
			for (byte i = 0; i < m_selCharNum; i++) {
				if (InsideRectangle(x, y, vs1SelCharX
						+ zym.ToScaled(16) + vs1SelOff * i, vs1SelCharY
						+ zym.ToScaled(94), vs1CharW, vs1CharH)) {
					this.selCardId = (short) (m_selCharNum + i);
					send(21225);
					this.selCardId = -1;
				}
			}

		}

		if (m_setOrder) {
			for (byte i = 0; i < m_selCharNum; i++) {
				if (InsideRectangle(x, y, vs1SelMeX + vs1SelOff * i, vs1SelMeY,
						vs1CharW, vs1CharH)) {
					// A visible pool character either swaps with the selected order slot or moves
					// into the first free slot. In the second case it is hidden in the pool and
					// mHead[i] animates from the pool to the slot.
					if (meSelChar[i] != null && meSelVis[i]) {
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null && meSelVis[j])
								meSelChar[j].m_isSel = false;
						}
						int tmp = -1;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null && orderChar[j].m_isSel)
								tmp = j;
						}
						if (tmp != -1) {
							Player tmp2 = meSelChar[i];
							meSelChar[i] = orderChar[tmp];
							orderChar[tmp] = tmp2;
							orderChar[tmp].m_isSel = false;
							meSelChar[i].m_isSel = false;
							continue;
						}
						// Move the character into the first free order slot
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] == null) {
								orderChar[j] = meSelChar[i];
								meSelChar[i].m_isSel = false;
								meSelVis[i] = false;

								orderChar[j].m_isSel = false;
								orderChar[j].m_isActive = false;
								mHead[i].m_player = orderChar[j];
								mHead[i].setSrcPos(vs1SelMeX + vs1SelOff * i,
										vs1SelMeY);
								mHead[i].setDecPos(vs1ListX
										+ zym.ToScaled(98)* j
										+ zym.ToScaled(23), vs1ListY
										+ zym.ToScaled(21));
								mHead[i].setMeSpd(orderChar[j].m_characterCard.mHeadImgId_other);

								// Returns after the first move, so one tap fills one slot.
								return true;
							}
						}

					} else {
						// Tapping a hidden pool spot while an order slot is selected sends that
						// character back and animates it from the slot to the pool.
						int tmp = -1;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null && orderChar[j].m_isSel)
								tmp = j;
						}
						if (tmp != -1) {
							meSelChar[i] = orderChar[tmp];
							orderChar[tmp].m_isSel = false;
							orderChar[tmp] = null;
							meSelChar[i].m_isSel = false;
							meSelVis[i] = true;

							mHead[i].setSrcPos(vs1ListX
								+ zym.ToScaled(98)* tmp
								+ zym.ToScaled(23), vs1ListY
								+ zym.ToScaled(21));
							
							mHead[i].setDecPos(vs1SelMeX + vs1SelOff * i,
									vs1SelMeY);

							mHead[i].setMeSpd(meSelChar[i].m_characterCard.mHeadImgId_other);

							
						}
					}
				}

			}
			for (byte i = 0; i < 3; i++) {
				if (InsideRectangle(x, y, vs1ListX
						+ zym.ToScaled(98) * i
						+ zym.ToScaled(23), vs1ListY
						+ zym.ToScaled(21), vs1CharW, vs1CharH)) {
					// An empty slot takes the selected order character.
					if (orderChar[i] == null) {
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null && meSelChar[j].m_isSel) {
								if (meSelVis[j]) {

								}
							}

						}
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null && orderChar[j].m_isSel) {
								Player tmp = orderChar[i];
								orderChar[i] = orderChar[j];
								orderChar[j] = tmp;
								orderChar[i].m_isSel = false;
								Log.v("debug", "aa" + j);
							}
						}
					} else {
						// A filled slot swaps with a selected order character or a selected
						// visible pool character. If neither was selected, the slot becomes
						// selected itself.
						boolean flag = false;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null && orderChar[j].m_isSel) {
								Player tmp = orderChar[i];
								orderChar[i] = orderChar[j];
								orderChar[j] = tmp;
								orderChar[j].m_isSel = false;
								orderChar[i].m_isSel = false;
								flag = true;
								Log.v("debug", "aa" + j);
							}
						}
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null && meSelChar[j].m_isSel && meSelVis[j]) {
								Player tmp = orderChar[i];
								orderChar[i] = meSelChar[j];
								meSelChar[j] = tmp;
								meSelChar[j].m_isSel = false;
								orderChar[i].m_isSel = false;
								flag = true;
								Log.v("debug", "ab" + j);
							}
						}
						if (!orderChar[i].m_isSel)
						{
							if (!flag){
								orderChar[i].m_isSel = true;
								Log.v("debug", "ac");
							}
						}
					}
				}
			}

			// Confirm button: sends the chosen order once all three slots are filled
			if (InsideRectangle(x, y, this.buttonPox,
					buttonPoy, zym.getWidth(109), zym
							.getHeight(109))) {
				
				// Nothing is sent until all three slots are filled.
				for (byte i = 0; i < 3; i++) {
					if (orderChar[i] == null)
						return true;
				}
				// The payload is the three character ids as single bytes in slot order.
				byte p[] = { (byte) (orderChar[0]).m_characterCard.m_id,
						(byte) (orderChar[1]).m_characterCard.m_id,
						(byte) (orderChar[2]).m_characterCard.m_id };
				buttonIndex = 0;
				SendPacket(p, 21239);
			}
		}

		return false;
	}
	
	
	
}
