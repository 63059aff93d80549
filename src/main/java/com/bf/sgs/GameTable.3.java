package com.bf.sgs;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.bf.sgs.anim.TGpin;
import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.common.Selected;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.spellui.UI_GuHuo;
import com.bf.sgs.spellui.UI_HuaShenGl;
import com.bf.sgs.ui.cQxButton;
import java.util.Vector;
import javax.microedition.khronos.opengles.GL10;

public class GameTable implements GLSurfaceView.Renderer {

	public static Vector<Action> m_actions;
	static int m_curSeatId;
	static int m_gameState;
	public static UI_GuHuo m_guHuo;
	static short m_loadingProgress;
	public static Player m_me;
	static byte m_mySeat;
	static byte m_phyLoadingState;
	public static int s_status;
	/**
	 * Seven screen positions indexed by the result of switchSeat.
	 */
	static int[] PlayersPosX = { 3, 3, 3, 131, 315, 315, 315 };
	static int[] PlayersPosY = { 138, 70, 2, 2, 2, 70, 138 };

	public myBitmap[] button_action;
	byte mNoTouchTimes;
	TGpin mTGpin;
	PlayCard m_moveCard;
	short m_moveCardX;
	short m_moveCardY;
	int selHCardId;

	public int cardIndex = -1;//手牌光焦index
	public int selCharIndex = -1;//选将框index
	public int spellBtn_Index;//按钮index

	public boolean isClickSpellBtn = false;//控制btn点操作
	public int selFigyre = -1;

	public short cardW = 73;
	boolean m_guanXinFlag = false;
	boolean m_setFigure = false;
	boolean m_flagWgfd = false;
	boolean m_flagSpell = false;//选项
	Vector<PlayCard> useCard = new Vector<>();

	public boolean m_flagText = false;
	String szmsg = "";
	public boolean timeFlag = false;

	/**
	 * Every key press resets the idle counter mNoTouchTimes. If the player is in state 2, the
	 * state drops to 1 and packet 21229 is sent before the key itself is handled. The method
	 * always returns true, so no key reaches the default handler.
	 */
	public boolean onDispatchKeyEvent(KeyEvent event) {
		mNoTouchTimes = 0;
		if (m_me.m_isState == 2) {
			m_me.m_isState = 1;
			send(21229);
			mTGpin.setState((byte) 0);
		}
		int keyCode = event.getKeyCode();
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_DOWN:
			System.out.println("游戏中按向下键");
			if (cardIndex != -1 && timeFlag && MainActivity.mSwitchView.mCurrentSelected == null) {
				setCard_DOWN();
			}
			if (MainActivity.mSwitchView.mCurrentSelected != null && !m_guanXinFlag) {
				MainActivity.mSwitchView.mCurrentSelected.onDownKeyEvent();
			}
			if (m_flagSpell && timeFlag) {
				set_InDialog_Down();
			}
			if (m_flagWgfd && timeFlag) {
				setIndexToBtn_InWG();
			}
			setCardIndexInGX_Down();
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			System.out.println("游戏中按向左键");
			if (s_status == 6 && m_setFigure) {
				setFig_left();
			}
			if (MainActivity.mSwitchView.mCurrentSelected != null) {
				MainActivity.mSwitchView.mCurrentSelected.onLeftKeyEvent();
			}
			if (isTurnHandCard && timeFlag) {
				setCard_LEFT();
			}
			if (m_flagSpell && timeFlag) {
				set_InDialog_Left();
			}
			// spellBtn_Index -1 means focus is not on the spell buttons. Left and right pick
			// button 0 or 1 only when that focus is held.
			if (spellBtn_Index != -1) {
				spellBtn_Index = 0;
			}
			if (m_flagWgfd && timeFlag) {
				setIndex_left_InWG();
			}
			if (timeFlag) {
				setIndex_Left_InFJ();
			}
			setCharSel_Left();
			setCardIndexInGX_Left();
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			System.out.println("游戏中按向右键");
			if (s_status == 6 && m_setFigure) {
				setFig_right();
			}
			if (MainActivity.mSwitchView.mCurrentSelected != null) {
				MainActivity.mSwitchView.mCurrentSelected.onRightKeyEvent();
			}
			if (cardIndex != -1) {
				setCard_RIGHT();
			}
			if (m_flagSpell && timeFlag) {
				set_InDialog_Right();
			}
			if (spellBtn_Index != -1) {
				spellBtn_Index = 1;
			}
			if (m_flagWgfd && timeFlag) {
				setIndex_right_InWG();
			}
			if (timeFlag) {
				setIndex_Right_InFJ();
			}
			setCharSel_Right();
			setCardIndexInGX_Right();
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			System.out.println("游戏中按向上键");
			if (MainActivity.mSwitchView.mCurrentSelected != null && !m_guanXinFlag) {
				MainActivity.mSwitchView.mCurrentSelected.onUpKeyEvent();
			}
			if (isTurnHandCard && timeFlag) {
				setCard_UP();
			}
			if (m_flagSpell && timeFlag) {
				set_InDialog_Up();
			}
			if (spellBtn_Index != -1) {
				set_indexToCard();
			}
			setCardIndexInGX_UP();
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			System.out.println("游戏中按进入键");
			if (s_status == 6 && m_setFigure) {
				if (selFigyre == 0) {
					byte[] p = { (byte) 0 };
					SendPacket(p, 21242);
				
				} else {
					byte[] p = { (byte) 0 };
					SendPacket(p, 21242);

				}
				// The break keeps the figure choice from also being treated as a card or dialog
				// click.
				break;
			}
			Selected mCurrentSelected = MainActivity.mSwitchView.mCurrentSelected;
			if (MainActivity.mSwitchView.mCurrentSelected != null) {
				MainActivity.mSwitchView.mCurrentSelected.onEnterKeyEvent();
			}
			// After a card click, focus jumps up to the action button unless the game state is 5
			// or a spell button was clicked.
			if (isTurnHandCard && timeFlag && m_me.m_handCardCount > 0) {
				onClickCard();
				IsConfirmPlayActive();

				if (m_gameState != 5 && !isClickSpellBtn) {
					setCard_UP();
				}
			}

			if (m_flagSpell && timeFlag) {
				onClickInDialog();
			}
			if (m_flagWgfd && timeFlag) {
				onClickCardInWG_byGB();
			}
			if (spellBtn_Index != -1 && timeFlag) {
				onClick_SpellBtn();
				IsConfirmPlayActive();
			}
			OnClickUpFanJian_OnTV();
			if (selCharIndex != -1) {
				onClickSelChar();
			}
			onClickDialog_InGx();
		default:
			break;
		}// end switch
		return true;
	}

	void SetMySeatId(int id) {
		m_mySeat = (byte) id;
	}

	public static byte GetMySeatId() {
		return m_mySeat;
	}

	public static Vector<Action> GetAction() {
		return m_actions;
	}

	public static boolean IsCurrentPlayer(int seat) {
		return seat == m_curSeatId;
	}

	public static int GetGameState() {
		return m_gameState;
	}

	public static void addToYeYanList(int seat, int yeYanNum) {
		Player p = GetPlayer(seat);
		if (p != null && !p.IsDead()) {
			p.mYeYan += yeYanNum;
		}
	}

	/**
	 * The count never goes below 0. Null or dead seats are ignored.
	 */
	public static void removeYeYanFromSeat(int seat, int yeYanNum) {
		Player p = GetPlayer(seat);
		if (p != null && !p.IsDead()) {
			p.mYeYan -= yeYanNum;
			if (p.mYeYan < 0) {
				p.mYeYan = 0;
			}
		}
	}

	public static int getPlayerCntWithYeYan() {
		int n = 0;
		// Seats 0 to 7 are scanned.
		for (byte i = 0; i < 8; i++) {
			Player p = GetPlayer(i);
			if (p != null && !p.IsDead() && p.mYeYan > 0) {
				n++;
			}
		}
		return n;
	}

	void setFig_left() {
		selFigyre = 0;
	}

	void setFig_right() {
		selFigyre = 1;
	}

	int disCardCount;
	public boolean isTurnHandCard;

	byte buttonIndex3 = 2;// 出牌按钮左
	boolean buttonVis = false;
	boolean buttonAble = true;
	boolean buttonCz = false;
	boolean buttonDirect = false;// 直接出牌

	/*******
	 * 光标合成处理
	 *******/
	void setCard_LEFT() {// 左
		// Moves to the nearest lit card on the left. If none is lit, cardIndex stays unchanged.
		if (isTurnHandCard) {
			if (cardIndex > 0) {
				for (int i = cardIndex; i > 0; i--) {
					if (m_me.m_handCardList.elementAt(i - 1).m_isLight) {
						cardIndex = i - 1;
						break;
					}
				}
			}
		}

	}

	/**
	 * Moves to the nearest lit card on the right. If none is lit, cardIndex stays unchanged.
	 */
	void setCard_RIGHT() {// 右
		if ((cardIndex < (m_me.m_handCardList.size() - 1))
				&& (cardIndex != -1)) {
			for (int i = cardIndex + 1; i < m_me.m_handCardList.size(); i++) {
				if (m_me.m_handCardList.elementAt(i).m_isLight
						&& i <= (m_me.m_handCardList.size() - 1)) {
					cardIndex = i;
					break;
				}
			}
		}

	}

	/**
	 * Moves focus from the hand to the action button: button_action[0] when buttonAble, otherwise
	 * button_action[3]. The hand index is cleared to -1.
	 */
	void setCard_UP() {// 上
		if (cardIndex != -1 && buttonVis && m_me != null
				&& m_me.m_isState != 2) {
			if (buttonAble) {
				isTurnHandCard = false;
				cardIndex = -1;
				MainActivity.mSwitchView.selected(button_action[0]);
			} else {
				isTurnHandCard = false;
				cardIndex = -1;
				MainActivity.mSwitchView.selected(button_action[3]);
			}
		}

	}

	/**
	 * Focus goes to spell button 0 only when the spell buttons are visible.
	 */
	void setCard_DOWN() {// 下

		if (cardIndex != -1) {
			if (isSpellVis()) {
				isTurnHandCard = false;
				cardIndex = -1;
				spellBtn_Index = 0;
			}
		}
	}

	/**
	 * With cards in hand this enters the hand. With an empty hand it goes straight to the action
	 * button.
	 */
	void set_indexToCard() {
		if (m_me.m_handCardCount > 0) {
			if (cardIndex == -1) {
				set_flagOnCard();
			}
		} else {
			if (buttonVis && m_me != null
					&& m_me.m_isState != 2) {
				if (buttonAble) {
					spellBtn_Index = -1;
					MainActivity.mSwitchView.selected(button_action[0]);
				} else {
					spellBtn_Index = -1;
					MainActivity.mSwitchView.selected(button_action[3]);
				}
			}
		}
	}

	int mCN = 1;
	int startId = 0;
	boolean isTapHandCards = false;
	public short cardPoX = 3;
	public short cardPoY = 245;
	public short headPoX = 366;
	public short headPoY = 245;

	float xOff;
	float xOffB;
	float xOffS;

	/**
	 * Toggles selection of the hand card at cardIndex. It re-centres the visible window, records
	 * the card for the pending spell or plain play, and finally refreshes spell-button lighting
	 * even when cardIndex is out of range.
	 */
	void onClickCard() {// 选择手卡
		boolean bStartIdMoved = false;
		float cardx = cardPoX;
		float xOff = this.xOff;
		float w;
		// The window covers indices startId to startId + 2 * mCN. Cards inside it use the wide
		// step xOffB, the last card uses the full width cardW, and all others use xOffS.
		if (cardIndex >= startId && cardIndex < startId + 1 + 2 * mCN)
			w = xOffB;
		else if (cardIndex == (m_me.m_handCardList.size() - 1))
			w = cardW;
		else
			w = xOffS;

		if (cardIndex != -1 && cardIndex < m_me.m_handCardList.size())
		{
			if (m_me.m_handCardList.elementAt(cardIndex).m_isLight) {

				isTapHandCards = true;
				selHCardId = cardIndex;

				buttonAble = false;
				buttonDirect = false;

				// The window is re-centred only when the selection falls outside it. With mCN = 1
				// and 10 cards: picking 5 gives startId 4 (window 4..6), picking 1 gives 0, and
				// picking 8 gives 7 (window 7..9). A move triggers setHandCardsAnim at the end.
				if ((selHCardId < startId) || (selHCardId > startId + 2 * mCN)) {
					bStartIdMoved = true;
					if (selHCardId <= mCN) {
						startId = 0;
					} else if (selHCardId >= (m_me.m_handCardList.size() - 1 - mCN)) {

						startId = m_me.m_handCardList.size() - 1 - 2 * mCN;
					} else
						startId = selHCardId - mCN;

				}

				if (m_me.m_handCardList.elementAt(cardIndex).m_isSel == true) {// 选中
					m_me.m_handCardList.elementAt(cardIndex).m_isSel = false;
					useCard.remove(m_me.m_handCardList.elementAt(cardIndex));
					// Deselecting re-enables player targets unless spell 121 is owned and a
					// character spell is selected.
					if ((m_me.GetCharacterSpell(121) == null)
							|| (GetSelectedCharacterSpell() == null)) {
						SetAllPlayerActive(true);
					}
					if (MainActivity.m_CurrentInModeInfo.getModel() == 17
							&& m_me.m_handCardList.elementAt(cardIndex)
									.GetType() == 3) {
						buttonIndex3 = 2;
						buttonCz = false;
					}
					if (m_me.GetCharacterSpell(102) != null
							&& GetSelectedCharacterSpell() != null) {

						m_me.GetCharacterSpell(102).CanUse();
					}
					if (m_me.GetCharacterSpell(81) != null
							&& GetSelectedCharacterSpell() != null
							&& m_guHuo != null) {

						m_guHuo.showView(false);
					}
					Vector<Action> actions = GetAction();

					if (actions.isEmpty() && !IsMyWeaponSelected()
							&& (GetSelectedCharacterSpell() == null)) {
						szmsg = "";
						m_flagText = false;
					}
				} else {

					Vector<Action> actions = GetAction();

					// With no pending action, weapon or character spell, only one card may be
					// selected: the others are cleared and this card's operation text is shown.
					if (actions.isEmpty() && !IsMyWeaponSelected()
							&& (GetSelectedCharacterSpell() == null)) {
						for (int j = 0; j < m_me.m_handCardList.size(); j++) {
							if (j != cardIndex
									&& m_me.m_handCardList.elementAt(j).m_isSel) {
								m_me.m_handCardList.elementAt(j).m_isSel = false;
							}
						}
						szmsg = m_me.m_handCardList.elementAt(cardIndex)
								.GetSpell().mOperation;
						m_flagText = true;

					}
					m_me.m_handCardList.elementAt(cardIndex).m_isSel = true;

					zym.pt("m_me.m_handCardList.elementAt(cardIndex).m_isSel "
							+ m_me.m_handCardList.elementAt(cardIndex).m_isSel);
					// When the last pending action has type 7, the card is only collected into
					// useCard and no targets are offered.
					if (!actions.isEmpty()
							&& actions.lastElement().m_type == 7) {
						useCard.add(m_me.m_handCardList.elementAt(cardIndex));
						CancelSelCard();

					}

					else {
						Spell pSpell = GetSelectedCharacterSpell();
						if (pSpell == null) {
							pSpell = GetSelectWeapSpell();
						}
						// A selected character or weapon spell uses this card as material.
						// disCardCount comes from the spell, and player targets stay enabled only
						// for spell 121.
						if (pSpell != null) {
							if (pSpell.GetSpellId() != 121) {
								SetAllPlayerActive(false);
							}
							useCard.add(m_me.m_handCardList.elementAt(cardIndex));
							disCardCount = pSpell.GetUseCardCount();
							CancelSelCard();

							pSpell.CanUse();

							setPlayersCue();

							if (pSpell.GetSpellId() == 27) {
								IsCanUseLieGong();
							}
							if (pSpell.GetSpellId() == 81) {

								if (m_guHuo != null) {
									m_guHuo.showView(true);
								}
								pSpell.CanUse();
							}
						} else {
							// Plain play from hand: exactly one card, targets are recomputed by
							// CanUse, and the card is lifted 10 pixels above the hand row.
							delSelChar();
							useCard.add(m_me.m_handCardList.elementAt(cardIndex));
							disCardCount = 1;
							CancelSelCard();
							SetAllPlayerActive(false);
							m_me.m_handCardList.elementAt(cardIndex).CanUse();

							m_moveCard = m_me.m_handCardList.elementAt(cardIndex);
							m_moveCardX = (short) cardx;
							m_moveCardY = (short) (cardPoY - 10);
							setPlayersCue();
							if (m_actions.size() == 0) {
								if (m_me.m_handCardList.elementAt(cardIndex)
										.GetSpellId() == 1) {
									IsCanUseLieGong();
								}
							}
							if (m_actions.size() == 0
									&& MainActivity.m_CurrentInModeInfo
											.getModel() == 17
									&& m_me.m_handCardList.elementAt(cardIndex)
											.GetType() == 3) {
								buttonIndex3 = 0;
								buttonCz = true;
							}
							if (m_actions.size() == 0
									&& MainActivity.m_CurrentInModeInfo
											.getModel() == 17
									&& m_me.m_handCardList.elementAt(cardIndex)
											.GetType() != 3) {
								buttonIndex3 = 2;
								buttonCz = false;
							}

							if (m_actions.size() == 0
									&& MainActivity.m_CurrentInModeInfo
											.is3v3()
									&& (m_me.m_handCardList.elementAt(cardIndex)
											.GetSpellId() == 9
											|| m_me.m_handCardList.elementAt(
													cardIndex).GetSpellId() == 10
											|| m_me.m_handCardList.elementAt(
													cardIndex).GetSpellId() == 6 || m_me.m_handCardList
											.elementAt(cardIndex).GetSpellId() == 12
											)) {
								buttonDirect = true;

							}

						}

					}

				}

				Spell spell = GetSelectedCharacterSpell();
				if (spell != null) {
					// Spell 306 recomputes which hand cards stay lit after every click.
					if (spell.GetSpellId() == 306)
					{
						for (PlayCard c : m_me.m_handCardList) {
							if (c != null) {
								c.m_isLight = spell.CanUseCard(c);
							}
						}
					}
				}
			}
			float f = cardx + w;

		}

		if (bStartIdMoved) {
			setHandCardsAnim(false);
		}

		setOutSpellLight();
	}

	void set_flagOnCard() {

		// Does nothing while a spell, wgfd or guanXin dialog is open. Otherwise focus lands on the
		// first lit card, or on index 0 when none is lit or the hand is empty.
		if (m_flagSpell || m_flagWgfd || m_guanXinFlag) {

		} else {
			isTurnHandCard = true;
			MainActivity.mSwitchView.cleanSelect();
			spellBtn_Index = -1;
			if (m_me.m_handCardList.size() != 0) {
				for (int i = 0; i < m_me.m_handCardList.size(); i++) {
					if (m_me.m_handCardList.elementAt(i).m_isLight) {
						cardIndex = i;
						break;

					} else {
						cardIndex = 0;
					}
				}
			} else {
				cardIndex = 0;
			}

		}
	}

	/**
	 * Returns 1 if any hand card is lit, otherwise 0, including for an empty hand.
	 */
	int anyCardsIsLight() {
		int aa = 0;
		for (int i = 0; i < m_me.m_handCardList.size(); i++) {
			if (m_me.m_handCardList.elementAt(i).m_isLight) {
				aa = 1;
				break;
			} else {
				aa = 0;
			}
		}
		return aa;
	}

	public void showHelp() {
	}

	public void reset_Loadingbar() {
		m_loadingProgress = 0;
	}

	/*************************
	 * 游戏状态操作
	 *************************/
	void switchStatus(int x) {
		s_status = x;
	}

	public void reset_Loading() {
		m_phyLoadingState = 0;
	}

	private byte mHuaShenNum;
	private byte mHuaShenSeat;
	cQxButton mBtnHuaShen;
	UI_HuaShenGl mUiHuaShenGL;

	public int getHuaShenNum() {
		return mHuaShenNum;
	}

	/**
	 * Stored as a byte, so values above 127 wrap to negative.
	 */
	public void setHuaShenNum(int a) {
		mHuaShenNum = (byte) a;
	}

	/**
	 * Only the first seat 0..7 owning spell 135 gets the button. mHuaShenSeat stays -1 when none
	 * does, which stops drawHuaShenBtn. The button object is reused across refreshes.
	 */
	public void refreshHuaShenBtn() {
		Player pZuoCi = null;
		mHuaShenSeat = -1;
		for (byte i = 0; i < 8; i++) {
			Player p = GetPlayer(i);
			if (p != null && p.GetCharacterSpell(135) != null) {
				pZuoCi = p;
				mHuaShenSeat = i;
				break;
			}
		}
		if (pZuoCi == null) {
			mBtnHuaShen = null;
		} else {
			if (mBtnHuaShen == null) {
				mBtnHuaShen = new cQxButton(888, 535, 615);
			}
			mBtnHuaShen.setQxNum(mHuaShenNum);
			// player
			if (pZuoCi.m_seatId == m_mySeat) {
				// On the own seat the button is right-aligned on the head panel and active. On
				// other seats it sits on that player's frame, marked invalid.
				mBtnHuaShen.setPos(headPoX + zym.getWidth(662)
						- mBtnHuaShen.width(), headPoY);
				mBtnHuaShen.setInvalid(false);
			} else {
				int id = switchSeat(pZuoCi.m_seatId);
				if (id >= 0 && id < PlayerPos.length) {
					int qxX = PlayersPosX[id]
							+ zym.ToScaled(12) // 左
							+ zym.getWidth(760) // 右
							- mBtnHuaShen.width(); // 减去qx自身宽度
					int qxY = PlayersPosY[id] + zym.ToScaled(13);
					mBtnHuaShen.setPos(qxX, qxY);
					mBtnHuaShen.setInvalid(true);
				}
			}
		}
	}

	void removeHuaShenBtn() {
		mBtnHuaShen = null;
		mHuaShenNum = 0;
	}

	void drawHuaShenBtn(GL10 gl) {
		if (mBtnHuaShen != null && mHuaShenSeat != -1) {
			Player p = GetPlayer(mHuaShenSeat);
			if (p != null && !p.IsDead()) {
				mBtnHuaShen.draw(gl);
			}
		}
	}

	void onTouchHuaShenBtn(MotionEvent event) {
		// Reacts only while the count is above 0. The view is created lazily and always opened in
		// view-only mode.
		if (mBtnHuaShen != null && mHuaShenNum > 0) {
			// touch
			if (mBtnHuaShen.onTouch(event)) {
				if (mUiHuaShenGL == null
						|| (!mUiHuaShenGL.isShowing())) {
					if (mUiHuaShenGL == null) {
						mUiHuaShenGL = new UI_HuaShenGl();
						mUiHuaShenGL.setOnlyShowing(true);
						mUiHuaShenGL.show();
					} else {
						if (!mUiHuaShenGL.isShowing()
								|| mUiHuaShenGL.isOnlyShowing()) {
							mUiHuaShenGL.setOnlyShowing(true);
							mUiHuaShenGL.show();
						}
					}
				}
			}
		}
	}

	/******
	 * 七星
	 ******/
	private byte mQiXingNum;

	public int getQiXingNum() {
		return mQiXingNum;
	}

	/**
	 * Stored as a byte, so values above 127 wrap to negative.
	 */
	public void setQiXingNum(int a) {
		mQiXingNum = (byte) a;
	}

	byte[][] PlayerPos;
}
