package com.bf.sgs;

import android.util.Log;
import android.view.MotionEvent;
import com.bf.sgs.anim.TGpin;
import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.single.SingleGame;
import com.bf.sgs.spellui.UI_BuYi;
import com.bf.sgs.spellui.UI_GongXin;
import com.bf.sgs.spellui.UI_GuHuo;
import com.bf.sgs.spellui.UI_GuZheng;
import com.bf.sgs.spellui.UI_HuaShenGl;
import com.bf.sgs.spellui.UI_KuangFeng_DaWu;
import com.bf.sgs.spellui.UI_LuoYing;
import com.bf.sgs.spellui.UI_QiXing;
import com.bf.sgs.spellui.UI_QiaoBian;
import com.bf.sgs.spellui.UI_SheLie;
import com.bf.sgs.spellui.UI_YeYan;
import com.bf.sgs.ui.Button;
import com.bf.sgs.ui.cImgButton;
import com.bf.sgs.view.PreGameStart;
import com.bf.sgs.view.TableInside;
import java.util.Vector;
import javax.microedition.khronos.opengles.GL10;
import library.opengles.CTexture;

public class GameTable implements GLSurfaceView.Renderer {
	public static UI_GuHuo m_guHuo;
	public static int s_status;
	public static int sWidth = 0, sHeight = 0;
	// 位置信息
	static int[] PlayersPosX = { 3, 3, 3, 131, 315, 315, 315 };
	static int[] PlayersPosY = { 138, 70, 2, 2, 2, 70, 138 };
	static Player[] Players = new Player[7];
	private static DrawHelper canvas;
	// 我的信息
	public static Player m_me;
	public static byte m_meFigure;
	public int m_headBgX, m_headBgY;

	GL10 gl;
	CTexture[] ctResults;
	CTexture texRect_three;
	boolean isSelectingCountry;
	cImgButton mBtnResultBack;
	cImgButton mBtnResultGoOn;
	public IGMenu mIGMenu;
	TGpin mPausePin;
	TGpin mTGpin;
	UI_BuYi mUiBuYi;
	UI_GongXin mUiGongXin;
	UI_GuZheng mUiGuZheng;
	UI_HuaShenGl mUiHuaShenGL;
	UI_KuangFeng_DaWu mUiKuangFeng_DaWu;
	UI_LuoYing mUiLuoYing;
	UI_QiXing mUiQiXing;
	UI_QiaoBian mUiQiaoBian;
	UI_SheLie mUiSheLie;
	UI_YeYan mUiYeYan;
	int touchx;
	int touchy;
	int vs1CharH;
	int vs1CharW;
	int vs1SelCharX;
	int vs1SelCharY;
	int vs1SelOff = 78;
	DealTouch DT = new DealTouch(this);
	int m_taoAph = 255;
	public TableInside m_table;
	public PreGameStart m_start;

	float xOff, xOffB, xOffS;
	float[] xOff0, xOff1, xOff2;
	/**
	 * Rebuilds the per-card x offsets so the array length always matches the current hand size.
	 * Without timeFlag every card gets xOff, and xOffB/xOffS collapse to xOff. With timeFlag,
	 * cards from startId through startId + 2*mCN inclusive get xOffB and the rest get xOffS. For
	 * example, startId 3 and mCN 1 widen cards 3, 4 and 5.
	 */
	void setCardOff() {
		if (m_me == null)
			return;
		if (m_me.m_handCardList == null)
			return;
		calcCardOff();
		xOff0 = new float[m_me.m_handCardList.size()];
		if (!timeFlag) {
			xOffB = xOffS = xOff;
			for (int i = 0; i < m_me.m_handCardList.size(); i++) {
				xOff0[i] = xOff;
			}
		} else {
			for (int i = 0; i < m_me.m_handCardList.size(); i++) {
				if (i >= startId && i <= startId + mCN * 2) {
					xOff0[i] = xOffB;
				} else {
					xOff0[i] = xOffS;
				}
			}
		}
	}

	boolean isSpreading = false;
	/**
	 * Starts a spread animation from frame 0, with start (xOff1) and target (xOff2) set equal. The
	 * widened range around startId is used only when timeFlag and isTapHandCards are both set;
	 * otherwise every card, and both xOffB and xOffS, fall back to xOff.
	 */
	void setHandCardsAnim(boolean bAverage) {
		if (m_me == null)
			return;
		if (m_me.m_handCardList == null)
			return;
		calcCardOff();
		isSpreading = true;
		mCrtFrm = 0;
		xOff1 = new float[m_me.m_handCardList.size()];
		xOff2 = new float[m_me.m_handCardList.size()];
		for (int i = 0; i < m_me.m_handCardList.size(); i++) {
			if (timeFlag && isTapHandCards) {
				if (i >= startId && i <= startId + mCN * 2) {
					xOff2[i] = xOff1[i] = xOffB;
				} else {
					xOff2[i] = xOff1[i] = xOffS;
				}
			} else {
				xOff2[i] = xOff1[i] = xOff;
				xOffB = xOffS = xOff;
			}
		}
	}
	
	/**
	 * Index i must line up with PlayersPosX/PlayersPosY, which hold 7 entries like Players.
	 * ACTION_UP clears every touched flag wherever the finger was lifted. The local touchx/touchy
	 * shadow the fields, so the fields are not updated here.
	 */
	public void checkPlayersTouched(MotionEvent event) {
		try {
			int touchx = (int) event.getX();
			int touchy = (int) event.getY();
			for (int i = 0; i < Players.length; i++) {
				if (Players[i] != null) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						Players[i].isBeingTouched = false;
					} else if (InsideRectangle(touchx, touchy, PlayersPosX[i],
							PlayersPosY[i], zym.getWidth(488),
							zym.getHeight(488))) {
						Players[i].isBeingTouched = true;
					} else
						Players[i].isBeingTouched = false;
				}
			}
			if (m_me != null) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					m_me.isBeingTouched = false;
				} else if (InsideRectangle(touchx, touchy, m_headBgX, m_headBgY,
						zym.getWidth(662), zym.getHeight(662))) {
					m_me.isBeingTouched = true;
				} else
					m_me.isBeingTouched = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 动作列表
	public static Vector<Action> m_actions;

	public int selCharIndex = -1;
	Player[] selChar = new Player[10];

	short m_resPox = 480;
	public boolean timeFlag = false;
	boolean bShowCardInfo;

	public void OnMoveSeatPlayer(int x, int y) {
	}

	public boolean OnClickMenu(int x, int y) {
		return false;
	}
	
	/**
	 * Status 2 skips all overlay handling and goes straight to the table actions below. Whenever
	 * an overlay consumes the event, isPressDown is cleared so the press is not still considered
	 * held. The method always returns true, so no event is passed on.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (s_status != 2) {
			// 客户端菜单
			if (mIGMenu != null) {
				mIGMenu.onTouch(event);
				if (mIGMenu.isShowBar) {
					isPressDown = false;
					return true;
				}
			}

			// 暂停按钮
			if (Def.isSingleGame) {
				if ((mPausePin != null) && (m_me != null)) {
					final int nTgResult = mPausePin.onTouch(event);
					if (nTgResult == 0) {
						isPressDown = false;
						SingleGame.pauseGame(true);
						MainActivity.mSwitchView.mDealLogicFrame.ShowTip(
								"\u6682\u505c\u65f6\u9501\u5c4f\u6216\u540e\u53f0\uff0c\u5d29\u6e83\u4e4b\uff0c\u4e0d\u53ef\u3002",
								1);
						return true;
					} else if (nTgResult == 1) {
						isPressDown = false;
						SingleGame.pauseGame(false);
						return true;
					}
				}
			} else if ((mTGpin != null) && (m_me != null)) {
				final int nTgResult = mTGpin.onTouch(event);
				if (nTgResult == 0) {
					isPressDown = false;
					m_me.m_isState = 2;
					send(21229);
					return true;
				} else if (nTgResult == 1) {
					isPressDown = false;
					m_me.m_isState = 1;
					send(21229);
					return true;
				}
			}

			if (s_status == 4) {
				// 特殊技能
				if (mUiSheLie != null && mUiSheLie.isShowing()) {
					mUiSheLie.onTouch(event);
					return true;
				} else if (mUiGongXin != null && mUiGongXin.isShowing()) {
					mUiGongXin.onTouch(event);
					return true;
				} else if (mUiYeYan != null) {
					mUiYeYan.onTouch(event);
				}
				
				if (mUiQiXing != null && mUiQiXing.isShowing()) {
					mUiQiXing.onTouch(event);
					return true;
				} else if (mUiKuangFeng_DaWu != null) {
					mUiKuangFeng_DaWu.onTouch(event);
				}

				if (mUiLuoYing != null && mUiLuoYing.isShowing()) {
					mUiLuoYing.onTouch(event);
					return true;
				} else if (mUiBuYi != null && mUiBuYi.isShowing()) {
					mUiBuYi.onTouch(event);
					return true;
				} else if (mUiQiaoBian != null && mUiQiaoBian.isShowing()) {
					mUiQiaoBian.onTouch(event);
					return true;
				} else if (mUiGuZheng != null && mUiGuZheng.isShowing()) {
					mUiGuZheng.onTouch(event);
					return true;
				} else if (mUiHuaShenGL != null && mUiHuaShenGL.isShowing()) {
					mUiHuaShenGL.onTouch(event);
					return true;
				}
				
				onTouchQiXingBtn(event);
				onTouchHuaShenBtn(event);
				onTouchSpellBtnsFromOut(event);

				checkPlayersTouched(event);
			}

			touchSelectCountry(event);

			switch (s_status) {
			case 5:
				// Frees the result textures and sets m_resPox to the game width before leaving.
				// Single games go to the login screen, nModelClass 5 goes to the match ranking
				// with the next-game dialog, and otherwise the table screen or handler message 1
				// is used.
				if (this.mBtnResultGoOn != null && this.mBtnResultGoOn.onTouch(event)) {
					releaseRes();
					if (ctResults != null) {
						for (CTexture t : ctResults) {
							if (t != null)
								t.removeTexture();
						}
						ctResults = null;
					}
					m_resPox = (short) MainActivity.nGameWidth;
					if (Def.isSingleGame) {
						MainActivity.mSwitchView.mDealLogicFrame.currentView = -2;
						MainActivity.mSwitchView.showLoginScreen(0);
					} else {
						if(MainActivity.m_CurrentInModeInfo.nModelClass == 5){
							MainActivity.mSwitchView.showMatchRank(MainActivity.m_CurrentInModeInfo.matchId, true);
							if(MainActivity.mSwitchView.mMatchRankView != null){
							MainActivity.mSwitchView.mMatchRankView.mNextGameDlg.showDlg();
							}
						}else if (m_table != null) {
							MainActivity.mSwitchView.showTableInsideScreen(m_table.isbIsMaster());
						}else{
							mHandler.sendEmptyMessage(1);
						}
					}
				}

				if (this.mBtnResultBack != null && this.mBtnResultBack.onTouch(event)) {
					if (MainActivity.m_CurrentInModeInfo.nModelClass == 5) {
						MainActivity.mSwitchView.mDealLogicFrame.currentView = -2;
						MainActivity.mSwitchView.showLoginScreen(2);
					}
				}
				break;
			default:
				break;
			}
		}

		// Records the press start time and position and resets mNoTouchTimes; ACTION_UP resets
		// mLongClkStart again.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mLongClkStart = System.currentTimeMillis();
			isPressDown = true;
			mNoTouchTimes = 0;
			touchx = (int) event.getX();
			touchy = (int) event.getY();
			Log.d("longclick", "Got touch point");
			bShowCardInfo = false;

			int x = (int) event.getX();
			int y = (int) event.getY();
			switch (s_status) {
			case 2:
				m_table.doActionDown(x, y);
				break;
			case 3:
				zym.pt("touch GAME_STATUS_SELECT");
				if (MainActivity.m_CurrentInModeInfo.is3v3()) {
					DT.OnClickDown3v3SelChar(x, y);
				} else
					DT.OnClickDownSelChar(x, y);
				break;
			case 4:
				zym.pt("touch GAME_STATUS_GAME");
				OnClickDowenTestSel(x, y);
				// Action buttons are not pressed while the KuangFeng_DaWu or YeYan panel is
				// showing.
				if ((mUiKuangFeng_DaWu == null || !mUiKuangFeng_DaWu
						.isShowing())
						&& (mUiYeYan == null || !mUiYeYan.isShowing())) {
					DT.OnClickDownButton(x, y);
				}
				// A handled 3v3 action ends the event here, so none of the later click handlers
				// see it.
				if (DT.OnclickDown3v3SelAction(x, y))
					return true;
				DT.OnClickDownGuanXin(x, y);
				OnClickDownBuQu(x, y);
				OnClickDownSpellButton(x, y);
				DT.OnClickHandPlayCard(x, y);
				OnClickDownSpellDialog(x, y);
				OnClickDownWeapon(x, y);
				if (MainActivity.m_CurrentInModeInfo.is3v3()) {
					DT.OnClickDown3v3SelCharOperation(x, y);
				}
				checkShowDis();
				if (m_flagXL) {
					DT.OnClickDownXiuLuo(x, y);
				}

				break;
			case 6:
				if (DT.OnclickDown3v3SelAction(x, y))
					return true;
				// Two rows of m_selCharNum slots. The top row gives ids 0..n-1, and the bottom
				// row, 129 pixels lower (20+19+90), gives n..2n-1. With 5 slots, the third bottom
				// slot is id 7. A later match overwrites an earlier one.
				for (byte i = 0; i < m_selCharNum; i++) {
					if (InsideRectangle(x, y, vs1SelCharX + 23 + vs1SelOff * i,
							vs1SelCharY + 20, vs1CharW, vs1CharH)) {
						selCardId = i;
					}
				}
				for (byte i = 0; i < m_selCharNum; i++) {
					if (InsideRectangle(x, y, vs1SelCharX + 23 + vs1SelOff * i,
							vs1SelCharY + 20 + 19 + 90, vs1CharW, vs1CharH)) {
						selCardId = (short) (m_selCharNum + i);
					}
				}
				if (InsideRectangle(x, y, buttonPox, buttonPoy,
						zym.getWidth(109), zym.getHeight(109))) {
					buttonIndex = 1;
				}
				break;
			case 7:
				this.m_start.checkDoGameStart();
				break;
			default:
				break;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			isPressDown = false;
			mLongClkStart = System.currentTimeMillis();
			int x = (int) event.getX();
			int y = (int) event.getY();
			int offY = sHeight - 22;
			switch (s_status) {
			case 2:
				m_table.doActionUp(x, y);
				break;
			case 3:
				zym.pt("touch GAME_STATUS_SELECT");
				if (MainActivity.m_CurrentInModeInfo.is3v3()) {
					DT.OnClickUp3v3SelChar(x, y);
					DT.OnClickFigureSel(x, y);
				}
				break;
			case 4:
				// A tap on the GuHuo panel only confirms the play and skips every other release
				// handler.
				if (m_guHuo != null && m_guHuo.isTouch(x, y)) {
					IsConfirmPlayActive();
					break;
				}

				if (DT.OnclickDown3v3SelAction(x, y))
					return true;
				OnClickUpFanJian(x, y);
				OnClickUpBuQu(x, y);
				OnClickUpGuanXin(x, y);

				if (DT.OnClickUpButton(x, y))
					return true;
				DT.OnClickUpWeapon(x, y);
				OnClickUpSpellButton(x, y);
				OnClickUpTunTian(x, y);
				// Seat selection is skipped while a card is being moved.
				if (!this.m_flagMoveCard)
					DT.OnClickSeatPlayer(x, y);
				OnClickUpSpellDialog(x, y);
				OnClickUpWgfd(x, y);
				IsConfirmPlayActive();
				if (MainActivity.m_CurrentInModeInfo.is3v3()) {
					DT.OnClickUp3v3SelCharOperation(x, y);
					DT.OnClickFigureSel(x, y);
				}

				break;
			case 6:
				OnClickUp1vs1SelectView(x, y);
				break;
			case 10:
				InsideRectangle(x, y, sWidth - 40, offY, 50, 50);
				break;
			default:
				break;
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Coordinates are narrowed to short here, unlike the int coordinates used for down and
			// up.
			short x = (short) event.getX();
			short y = (short) event.getY();
			switch (s_status) {
			case 2:
				m_table.doActionMove(x, y);
				break;
			case 4:
				OnClickMenu(x, y);
				OnClickDownSpellDialog(x, y);
				OnMoveSpellButton(x, y);
				if (MainActivity.m_CurrentInModeInfo.is3v3()) {
					DT.OnClickMove3v3SelCharOperation(x, y);
				}
				break;
			case 3:
				if (MainActivity.m_CurrentInModeInfo.is3v3()) {
					DT.OnClickMove3v3SelChar(x, y);
				}
				break;
			default:
				break;
			}
		}
		return true;
	}

	boolean isPressDown, isTapHandCards;
	long mLongClkStart;
	byte mNoTouchTimes;

	short selCardId;
	byte m_selCharNum = 5;

	boolean m_flagXL = false;
	boolean m_flagMoveCard = false;
	void AddAction(Action action) {
		m_actions.add(action);
		zym.pt("add act succ");
	}

	/**
	 * Also resets m_taoAph to 0 along with clearing the action list.
	 */
	void DelAction() {
		m_taoAph = 0;
		m_actions.clear();
		zym.pt("del act succ");
	}

	void DelView() {
		for (int i = 0; i < Players.length; i++) {
			if (Players[i] != null) {
				Players[i].m_ViewId = 0;
				Players[i].askTao = false;
			}
		}
		if (m_me != null) {
			m_me.m_ViewId = 0;
			m_me.askTao = false;
		}
	}

	/**
	 * Edges are inclusive, so a box at x 3 with w 10 accepts x from 3 through 13.
	 */
	public static boolean InsideRectangle(float x, float y, float cardx,
			float cardy, float w, float h) {
		if (x >= cardx && x <= cardx + w) {
			if (y >= cardy && y <= cardy + h) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Slot position uses the array index i, so a null entry leaves a gap instead of shifting later
	 * characters left.
	 */
	public void displaySelChar() {
		byte k = 0;
		for (int i = 0; i < selChar.length; i++) {
			if (selChar[i] != null && selChar[i].m_characterCard != null) {
				// A character whose mHeadImgId_me is 662 is drawn with image 1559 and never gets
				// the selection frame.
				if(selChar[i].m_characterCard.mHeadImgId_me == 662)
				{
					zym.drawImage(1559, selPosX
							+ selOff * i, selPosY);
				}
				else
				{
					zym.drawImage(
							selChar[i].m_characterCard.mVBarImgId, selPosX
									+ selOff * i, selPosY);
					if (selCharIndex == i) {
						zym
								.drawRect(
										gl,
										-256,
										selPosX + selOff * i,
										selPosY,
										zym.getWidth(183),
										zym
												.getHeight(183));
						if (texRect_three != null) {
							texRect_three.draw(selPosX + selOff
									* i, selPosY);
						}
					}
				}
				// The change badge is drawn only outside model 17, 3v3 and single games.
				if (MainActivity.m_CurrentInModeInfo.getModel() != 17
						&& !MainActivity.m_CurrentInModeInfo.is3v3()&&!Def.isSingleGame) {
					if (selChar[i].m_isChange && selChar[i].m_isCanUse) {
						zym.drawImage(selChange + 279,
										selPosX + selOff * i, selPosY
												+ zym.getHeight(183)
												- zym.getHeight(279));
					}
				}
				if (!selChar[i].m_isCanUse) {
					zym.drawImage(1558, selPosX
							+ selOff * i
							+ zym.ToScaled(47), selPosY);
				}
				if (selChar[i].m_isSel) {
					zym.drawImage(1049,
							selPosX + selOff * i
									- zym.ToScaled(16),
							selPosY
									- zym.ToScaled(16));
				}
				k++;
			}
		}
		if(MainActivity.m_CurrentInModeInfo.getModel() != 17
				&& !MainActivity.m_CurrentInModeInfo.is3v3()){
			// When m_meFigure is not 1, image 1050 and image 1051 + m_meFigure are drawn;
			// otherwise only 1052 is drawn.
			if (m_meFigure != 1) {
				zym.drawImage(1050, selPosX, selPosY);
				zym.drawImage(m_meFigure + 1051, zym.getMidPosX(1052), sHeight -  zym.ToScaled(60));
			}else {
				zym.drawImage(1052, zym.getMidPosX(1052), sHeight -  zym.ToScaled(60));
			}
		}
	}

	int mCrtFrm;
	int mCN = 1;
	int startId = 0;
	

	short selPosX = 35;
	short selPosY = 130;
	short selOff = 100;
	byte selChange = 0;
	short buttonPox = 295;
	short buttonPoy = 238;
	short buttonOff;
	byte buttonIndex = 0;
	byte buttonIndex2 = 0;
	byte buttonIndex3 = 2;
	int buttonState = 112;
	boolean buttonWxkj = false;
	boolean buttonVis = false;
	boolean buttonAble = true;
	boolean buttonCz = false;
	Button b_chongZou;

	void setCancel(boolean flag) {
		// true selects state 111 and false selects 113.
		buttonState = flag ? 111 : 113;
	}

	boolean buttonDirect = false;
	public myBitmap[] button_action;

	/**
	 * Nothing is drawn during a single-game pause, during country selection, or while m_me's state
	 * is 2. The first row is hidden when buttonIndex is 2.
	 */
	public void displayButton() {
		if (Def.isSingleGame && SingleGame.isSinglePause)
			return;
		if (isSelectingCountry)
			return;
		if (buttonVis && m_me != null && m_me.m_isState != 2) {
			if (buttonIndex != 2) {
				// Layout by visible buttons: with a third button the pair is centred in a scaled
				// 490 with a 170 gap, otherwise in 380 with a 220 gap. When buttonIndex2 is 2, one
				// 109-wide button is centred.
				if (buttonIndex2 != 2) {
					buttonPox = (short) ((sWidth - zym.ToScaled(380)) / 2);
					buttonOff = (short) zym.ToScaled(220);
					if (buttonIndex3 != 2) {
						buttonPox = (short) ((sWidth - zym.ToScaled(490)) / 2);
						buttonOff = (short) zym.ToScaled(170);
					}
				} else {
					buttonPox = (short) ((sWidth - zym.getWidth(109)) / 2);
				}
				if (buttonDirect) {
					zym.drawImage(buttonIndex + 9, buttonPox,
							buttonPoy);
					zym.drawImage(buttonIndex2 + 11, buttonPox
							+ buttonOff, buttonPoy);
				} else {
					if (this.buttonAble) {
						canvas.drawBitmap2(this.button_action[0],
								this.buttonPox, this.buttonPoy);
					} else {
						canvas.drawBitmap2(this.button_action[4],
								this.buttonPox, this.buttonPoy);
					}
					if (buttonIndex2 != 2)
						canvas.drawBitmap2(this.button_action[3],
								this.buttonPox + buttonOff, this.buttonPoy);
				}
			}
			// The third button always sits a scaled 340 to the right of buttonPox, so it follows
			// the centring chosen above.
			if (buttonIndex3 != 2) {
				if (this.buttonCz) {
					b_chongZou
							.setPox(this.buttonPox + zym.ToScaled(340),
									this.buttonPoy);
					b_chongZou.display();
				} else {
					zym.drawImage(buttonIndex3 + 115, buttonPox
							+ zym.ToScaled(340), buttonPoy);
					if (buttonWxkj) {
						zym.drawImage(117, buttonPox
								+ zym.ToScaled(340), buttonPoy);
					}
				}
			}
		}
	}

}
