package com.bf.sgs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.widget.Toast;
import com.bf.sgs.anim.TGpin;
import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.dialog.PromptDialog;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.msg.MsgGameUsePlayCard;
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
import com.bf.sgs.ui.PointAnimFactory;
import com.bf.sgs.ui.cQxButton;
import com.bf.sgs.view.PreGameStart;
import com.bf.sgs.view.TableInside;
import javax.microedition.khronos.opengles.GL10;
import library.opengles.CTexture;
import library.opengles.NativeInit;

/**
 * Renderer for the game table. updateGame() runs once per frame and switches on s_status: 0 resets
 * the loading bar, 1 loads resources, 2 paints the network table, 3 is the selection phase, 4 is
 * the game in progress, 5 shows the result, 6 is one-on-one selection and 7 is the ready screen.
 */
public class GameTable implements GLSurfaceView.Renderer {

	/** 玩家本轮所能使用的武将牌（待选牌） */
	Player[] selChar = new Player[10];// 选武将

	public static Player m_me;// 玩家对象

	public TableInside m_table;// 牌桌类
	public PreGameStart m_start;// 开始类

	Context context;

	public static int sWidth = 0;// 屏幕宽度
	public static int sHeight = 0;// 屏幕高度

	static int PlayersPosX[] = { 3, 3, 3, 131, 315, 315, 315 };//x坐标
	static int PlayersPosY[] = { 138, 70, 2, 2, 2, 70, 138 };//y坐标

	public static byte m_meFigure;// 玩家自己的阵营

	boolean selCharFlag = false;// 是否为选武将环节
	public int selCharIndex = -1;// 当前选中的武将下标
	public int m_headBgX, m_headBgY;//左下角自己玩家头像背景的x,y坐标
	boolean selHeadFlag = false;// 是否为选择人物头像环节
	public short headPoX = 366, headPoY = 245;// 自己的武将头像坐标
	short timePox = 138, timePoy = 193;// 时间图片的坐标
	boolean selectFlag = false;// 是否显示选择时间
	boolean emperorFlag = false;// 是否为选择主公环节
	boolean isSelectingCountry;

	static byte m_mySeat;// 自己当前的位置编号
	public static int s_status = 0;// 本地判断游戏到了哪一步
	public IGMenu mIGMenu;// 游戏菜单
	short selCardId;
	MsgGameUsePlayCard msgUsePlayCard;

	ExitDlg mExitDlg; // 退出对话框

	CTexture ct_logo[];
	CTexture texRect;
	CTexture texRect_three;

	public PromptDialog mPrompt;

	// 是否按下
	boolean isPressDown;
	long mLongClkStart;
	long LONG_CLICK_TIME = 300;
	byte mNoTouchTimes;
	TGpin mTGpin;
	TGpin mPausePin;

	// 神诸葛七星
	private byte mQiXingNum;// 神诸葛身上七星的数量
	cQxButton mBtnQiXing;// 七星按钮
	UI_QiXing mUiQiXing;// 换星的界面
	private byte mQiXingSeat;// 七星所在玩家的座位

	UI_SheLie mUiSheLie;
	UI_GongXin mUiGongXin;
	UI_YeYan mUiYeYan;
	UI_KuangFeng_DaWu mUiKuangFeng_DaWu;
	UI_LuoYing mUiLuoYing;
	UI_BuYi mUiBuYi;
	UI_QiaoBian mUiQiaoBian;
	UI_GuZheng mUiGuZheng;
	UI_HuaShenGl mUiHuaShenGL;
	public static UI_GuHuo m_guHuo;

	GL10 gl;

	byte[][] PlayerPos;

	Handler hr = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 111) {
				MainActivity.mSwitchView.showLoginScreen(0);
			}
			int what = msg.what;
			int what1 = msg.what;
			int what2 = msg.what;
		}
	};

	/** 刷新神诸葛七星 */
	public void refreshQiXingButton() {
		Player shenZhuGe = null;
		mQiXingSeat = -1;
		// Seats 0 to 7 are scanned, and the first player with spell 307 becomes the holder.
		// mQiXingSeat stays -1 when there is none.
		for (byte i = 0; i < 8; i++) {
			Player p = GetPlayer(i);
			if (p != null && p.GetCharacterSpell(307) != null) {// 拥有七星技能的玩家
				shenZhuGe = p;
				mQiXingSeat = i;
				break;
			}
		}
		if (shenZhuGe == null) {
			mBtnQiXing = null;
		} else {
			if (mBtnQiXing == null) {
				mBtnQiXing = new cQxButton(888, 889, 615);
			}
			// The count shown comes from mQiXingNum, not from the player.
			mBtnQiXing.setQxNum(mQiXingNum);//设置七星数量
			if (shenZhuGe.m_seatId == m_mySeat) {//如果是自己
				mBtnQiXing.setPos(headPoX, headPoY
						+ GameUtil.getHeight(760) - mBtnQiXing.height());//设置位置
				mBtnQiXing.setInvalid(false);
			} else {
				int seat = switchSeat(shenZhuGe.m_seatId);//座位切换
				// If the switched seat is out of range, the button keeps its previous position.
				if (seat >= 0 && seat < PlayerPos.length) {
					int qxX = PlayersPosX[seat] + GameUtil.ToScaled(12);
					int qxY = PlayersPosY[seat] + GameUtil.ToScaled(13)
							+ GameUtil.getHeight(662) - mBtnQiXing.height();
					if(shenZhuGe.m_isState > 1) {
						// Holders with m_isState above 1 get the button moved up by the height of
						// image 1105.
						qxY -= GameUtil.getHeight(1105);
					}
					mBtnQiXing.setPos(qxX, qxY);
					mBtnQiXing.setInvalid(true);
				}
			}
		}
	}

	/** 去掉七星按钮 */
	void removeQiXingBtn() {
		// The count is also reset, so a later refresh shows 0.
		mBtnQiXing = null;
		mQiXingNum = 0;
	}

	/** 绘制七星按钮 */
	void drawQiXingBtn(GL10 gl) {
		// The button is hidden when there is no holder, or when the holder is dead or has
		// isDuanChang set.
		if (mBtnQiXing == null || mQiXingSeat == -1) {
			return;
		}
		Player p = GetPlayer(mQiXingSeat);
		if (p == null || p.IsDead() || p.isDuanChang) {
			return;
		}
		mBtnQiXing.draw(gl);
	}

	/** 点击七星按钮时显示七星牌 */
	void onTouchQiXingBtn(MotionEvent event) {
		if (mBtnQiXing == null || mQiXingNum <= 0) {
			return;
		}
		if (mBtnQiXing.onTouch(event)) {
			// Touches are ignored while the swap UI is open. The star cards are set only when the
			// view is first created; later touches reshow it without refreshing them, and a view
			// showing in selectable mode is left alone.
			if (mUiQiXing != null && mUiQiXing.isShowing()) {
				return;
			}
			if (mUiKuangFeng_DaWu == null) {
				mUiKuangFeng_DaWu = new UI_KuangFeng_DaWu(this);
				mUiKuangFeng_DaWu.setCards(m_me.getQiXingCards(), true);
				mUiKuangFeng_DaWu.setOnlyShowing(true);
				mUiKuangFeng_DaWu.show();
			} else if (!mUiKuangFeng_DaWu.isShowing()
					|| mUiKuangFeng_DaWu.isOnlyShowing()) {
				mUiKuangFeng_DaWu.setOnlyShowing(true);
				mUiKuangFeng_DaWu.show();
			}
		}
	}

	/** 关闭所有技能UI界面显示 */
	void closeAllSpellUIs() {
		if (mUiSheLie != null) {
			mUiSheLie.dismiss();
		}
		if (mUiGongXin != null) {
			mUiGongXin.dismiss();
		}
		if (mUiYeYan != null) {
			mUiYeYan.dismiss();
		}
		if (mUiQiXing != null) {
			mUiQiXing.dismiss();
		}
		if (mUiKuangFeng_DaWu != null) {
			mUiKuangFeng_DaWu.dismiss();
		}
		if (mUiLuoYing != null) {
			mUiLuoYing.dismiss();
		}
		if (mUiBuYi != null) {
			mUiBuYi.dismiss();
		}
		if (mUiQiaoBian != null) {
			mUiQiaoBian.dismiss();
		}
		if (mUiGuZheng != null) {
			mUiGuZheng.dismiss();
		}
		if (mUiHuaShenGL != null) {
			mUiHuaShenGL.dismiss();
		}
	}

	/**
	 * 游戏更新方法
	 */
	public void updateGame() {
		if (Def.isSingleGame) {// 单机模式时候
			SingleGame.RunOnce();
		}

		// 需要重新加载纹理时
		if (Def.bNeedReloadTextures && MainActivity.mSwitchView.currentView == 3
				&& !MainActivity.onBackGround && MainActivity.bPauseFromGame) {
			// While textures must be reloaded, every frame returns here and skips the status
			// switch. bPauseFromGame is cleared only once loadRes() succeeds, so loading is
			// retried each frame until it does.
			if (loadRes()) {
				MainActivity.bPauseFromGame = false;
				if (mPrompt != null) {
					mPrompt.closeDialog();
				}
			}
			return;
		}

		switch (s_status) {
		case 0:// 0.加载状态
			reset_Loadingbar();
			reset_Loading();
			s_status = 1;
			break;

		case 1:
			if (!Def.bNeedReloadTextures) {
				drawLoadingBar();
			}
			if (loadRes()) {// 开始加载资源
				if (mPrompt != null) {
					mPrompt.closeDialog();
				}
				if (!Def.bNeedReloadTextures) {
					s_status = 7;
					// The login screen switch goes through the handler rather than being called
					// directly inside the render call.
					hr.sendEmptyMessage(111);
				} else {
					IsReConnect();
				}

				// 回收这些图片
				if (ct_logo != null) {
					// Logo textures are freed only after loading succeeds. Setting ct_logo to null
					// makes this run once.
					for (CTexture tex : ct_logo) {
						if (tex != null)
							tex.removeTexture();
					}
					ct_logo = null;
				}
			}
			break;
		case 2:
			if (!Def.isSingleGame) {// 不是单机模式的时候
				m_table.paint(gl);
			} else {
				// A single-player game never paints state 2 and goes straight to the game state.
				s_status = 4;
			}
			break;
		case 3:
			if (Def.isSingleGame) {
				long current = System.currentTimeMillis();
				// If no message has arrived for more than 50000 ms, a hint is shown and the timer
				// is reset, so the hint appears at most once every 50 seconds.
				if (current - SingleGame.mTimeRecMsg > 50000) {
					Toast.makeText(context, "单机试玩有些支持不住，请尝试重启程序",
							Toast.LENGTH_SHORT).show();
					SingleGame.mTimeRecMsg = current;
				}
			}
			NativeInit.nativeBeginRender();

			displaySelect();
			if (emperorFlag) {
				displaySelectEmperor();// 选择主公
			}
			if (selectFlag) {
				displaySelectTime();
			}
			mIGMenu.setInvalid(true);
			mIGMenu.draw(gl); // 绘制菜单
			if (selCharFlag) {
				coutTime();// 统计时间
				// An alpha of 0x79 (121 of 255) darkens the table by about 47%.
				GameUtil.fillRect(gl, 0x79000000, 0, 0, sWidth, sHeight);
				if (MainActivity.m_CurrentInModeInfo.is3v3()) {
					displaySelChar3V3();
				} else {
					displaySelChar();
				}
				// 菜单条没有被打开时
				if (!mIGMenu.isShowBar) {
					displaySelExplain();
				}
				displayTimeBar(GameUtil.getMidPosX(1549), sHeight
						- GameUtil.ToScaled(80));
			}
			if (selHeadFlag) {
				// Recomputed every frame from the head background position. The seven-star button
				// also uses these coordinates.
				headPoX = (short) (m_headBgX + GameUtil.ToScaled(17));
				headPoY = (short) (m_headBgY + GameUtil.ToScaled(30));
				// 绘制自己头像
				GameUtil.drawImage(m_me.m_characterCard.mHeadImgId_me,
						headPoX, headPoY);
				// 绘制自己的势力
				if (m_me.GetCharacterCard().GetCardId() > 200
						&& m_me.GetCharacterCard().GetCardId() < 209) {
					int[] cnty = { 287, 286, 288, 285 };
					int country = m_me.GetCharacterCountry();
					// The faction icon is only for card ids 201 to 208 and countries 1 to 4, where
					// country n uses cnty[n-1]. It is right-aligned to image 662.
					if (country >= 1 && country <= 4) {
						GameUtil.drawImage(cnty[country - 1], headPoX
								+ GameUtil.getWidth(662)
								- GameUtil.getWidth(cnty[0]), headPoY);
					}
				}
				displayMeSpell();// 绘制自己技能
				displayMeBlood();// 绘制自己血量
				GameUtil.drawImage(
						1051,
						GameUtil.getMidPosX(1051),
						(sHeight - GameUtil.ToScaled(40)));
			}
			displayMeFigure();// 绘制自己阵营
			if (mTGpin != null) {
				mTGpin.paint(null);
			}
			
			if (Def.isSingleGame && mPausePin != null) {
				mPausePin.paint(gl);
			}

			if (!selCharFlag && isSelectingCountry) {
				displayTimeBar(timePox, timePoy);
			}
			displayGameText();

			// 显示选择势力
			drawSelectCountry(gl);
			displayMiddleText();

			if (MainActivity.m_CurrentInModeInfo.is3v3()) {
				displayFigrueSel();
			}

			break;

		case 4:// 游戏进行中
			if (Def.isSingleGame) {
				long current = System.currentTimeMillis();
				if (current - SingleGame.mTimeRecMsg > 50000) {
					Toast.makeText(context, "单机试玩有些支持不住，请尝试重启程序",
							Toast.LENGTH_SHORT).show();
					SingleGame.mTimeRecMsg = current;
				}
			}
			if (!Def.isSingleGame
					&& MainActivity.m_CurrentInModeInfo != null
					&& MainActivity.m_CurrentInModeInfo.getModelClass() != 5
					&& m_me != null) {
				// After more than 4 idle counts, and while m_isState is not 2, the server gets
				// packet 21229 with {seat, 2} and the count starts again. This only happens in
				// network games whose model class is not 5.
				if (m_me.m_isState != 2 && mNoTouchTimes > 4) {
					// 长时间无点击动作时通知服务器
					byte[] p = { m_mySeat, 2 };
					SendPacket(p, 21229);
					mNoTouchTimes = 0;
				}
			}
			// The outline texture is built once. It is 3 pixels larger than image 122 in each
			// direction, with an 8-pixel yellow stroke, so an image 100 wide gives a 103-wide
			// bitmap.
			if (texRect == null) {
				texRect = new CTexture();
				Bitmap bm = Bitmap.createBitmap(
						GameUtil.getWidth(122) + 3,
						GameUtil.getHeight(122) + 3, Bitmap.Config.ARGB_4444);
				Canvas c = new Canvas(bm);
				Paint p = new Paint();
				p.setStrokeWidth(8);
				p.setColor(0xFFFFFF00);
				p.setStyle(Paint.Style.STROKE);
				c.drawRect(0, 0, bm.getWidth(), bm.getHeight(), p);
				texRect.initTextureWithData(bm, gl);
			}

			if (texRect_three == null) {
				texRect_three = new CTexture();
				Bitmap bm = Bitmap.createBitmap(GameUtil.getWidth(183) + 3,
						GameUtil.getHeight(183) + 3, Bitmap.Config.ARGB_4444);
				Canvas c = new Canvas(bm);
				Paint p = new Paint();
				p.setStrokeWidth(8);
				p.setColor(0xFFFFFF00);
				p.setStyle(Paint.Style.STROKE);
				c.drawRect(0, 0, bm.getWidth(), bm.getHeight(), p);
				texRect_three.initTextureWithData(bm, gl);

			}

			coutTime();// 统计时间

			/*************** 按照以下顺序绘制 *****************************/

			// 绘制游戏桌背景
			displayGameBg();
			displayCharacter();
			// 绘制所有别的玩家
			displayOtherCharacter();

			drawShowDis();
			// 绘制七星按钮
			drawQiXingBtn(gl);

			drawHuaShenBtn(gl);
			// 绘制屯田图标
			displayTunTianIcon();
			displayCharList();

			displayTimeBar(timePox, timePoy);
			// 绘制手牌
			displayHandCards();
			displaySelHead();
			displayShowCard();
			displayAnimation(msgUsePlayCard);
			displayMoveCard2();

			displayDaoGuang();
			// 绘制血量变化
			displayAddBlood();
			displayState();

			displaySpell();
			displayWgfd();
			displayWgfdMove();
			displayFanJian();
			displayBuQu();
			displayTunTian();

			disPlayXiuLuo();
			displayPingDian();

			displayGameText();
			displayGiveCard();
			displayGetBackCard();
			displaySsqy();
			displayRenDe();
			displayGuanXin();

			// 绘制按钮
			displayButton();
			displaySelCharOperation();
			drawSelectCountry(gl);
			displayFigrueSel();
			checkTSblink();

			drawSpellBtnsFromOut();

			drawHuaShenAnim();

			drawCardInfo();

			displayShouQiCard();

			displayActionSel();

			mTGpin.paint(null);
			if (Def.isSingleGame && mPausePin != null) {
				mPausePin.paint(gl);
			}

			// 检查长按时间
			if (isPressDown) {
				// mLongClkStart is refreshed every frame while nothing is pressed, so it holds the
				// last frame before the press. Once the press has lasted 300 ms, message 0 is sent
				// and isPressDown is cleared, so it fires once per press.
				if (System.currentTimeMillis() - mLongClkStart >= LONG_CLICK_TIME) {
					mHandler.sendEmptyMessage(0);
					isPressDown = false;
				}
			} else {
				mLongClkStart = System.currentTimeMillis();
			}

			// 画点动画
			PointAnimFactory.draw(gl);
			PointAnimFactory.update();

			// ----画技能UI界面--/
			if (mUiSheLie != null) {
				mUiSheLie.draw(gl);
			}
			if (mUiGongXin != null) {
				mUiGongXin.draw(gl);
			}
			if (mUiYeYan != null) {
				mUiYeYan.draw(gl);
			}
			if (mUiQiXing != null) {
				mUiQiXing.draw(gl);
			}
			if (mUiKuangFeng_DaWu != null) {
				mUiKuangFeng_DaWu.draw(gl);
			}
			if (mUiLuoYing != null) {
				mUiLuoYing.draw(gl);
			}
			if (mUiBuYi != null) {
				mUiBuYi.draw(gl);
			}
			if (mUiQiaoBian != null) {
				mUiQiaoBian.draw(gl);
			}
			if (mUiGuZheng != null) {
				mUiGuZheng.draw(gl);
			}
			if (mUiHuaShenGL != null) {
				mUiHuaShenGL.draw(gl);
			}
			if (m_guHuo != null) {
				m_guHuo.display(gl, GameUtil.ToScaled(700),
						GameUtil.ToScaled(220), GameUtil.ToScaled(20),
						GameUtil.ToScaled(40), GameUtil.ToScaled(8));
			}
			displayMiddleText();
			break;

		case 5:// 显示输赢界面
			displayGameBg();
			displayOtherCharacter();
			displayCharacter();

			// The character list appears on the result screen only when ChannelMode is 2.
			if (MainActivity.ChannelMode == 2) {
				displayCharList();
			}
			drawResult();
			break;
		case 6:// 一对一选将
			if (!MainActivity.m_CurrentInModeInfo.is3v3()) {
				displayGameBg();
				GameUtil.drawImage(2, 12.0F, 22.0F);

				GameUtil.drawImage(1, sWidth - 12 - GameUtil.getWidth(2),
						m_headBgY - GameUtil.getHeight(2) - 22);
			} else {
				displaySelect();
			}
			displayMeFigure();
			display1vs1Select();
			displayActionSel();
			displayGameText();
			displayMoveHead();
			mIGMenu.setInvalid(true);
			if (mTGpin != null) {
				mTGpin.paint(null);
			}
			if (Def.isSingleGame && mPausePin != null) {
				mPausePin.paint(gl);
			}

			// 显示选择势力
			drawSelectCountry(gl);
			break;

		case 7:// 准备状态
			m_start.paint(gl);
			break;
		}
	}

	/** 点击选中当前下标的武将 */
	boolean onClickSelChar() {
		// Always returns false. selCharIndex must be a valid index into selChar. Clicking the
		// character that is already selected sends 21225 if it has a first spell, and all other
		// selections are cleared.
		if ((mExitDlg == null || !mExitDlg.isShowing()) && selCharFlag) {
			if (m_meFigure != 1) {
				MainActivity.m_CurrentInModeInfo.getModel();
				for (byte j = 0; j < selChar.length; j++) {
					if (selChar[j] != null && selChar[j].m_isSel) {
						if (j != selCharIndex) {
							selChar[j].m_isSel = false;
						} else {
							selCardId = (short) selChar[selCharIndex].m_characterCard.m_id;
							if (selChar[selCharIndex].m_characterCard.GetSpell(0) != null) {
								send(21225);
							}
						}
					}
				}
				if (selChar[selCharIndex] != null && selChar[selCharIndex].m_isActive) {
					selCardId = (short) selChar[selCharIndex].m_characterCard.m_id;
					selChar[selCharIndex].m_isSel = true;
				}
				return false;
			}
			if (selChar[selCharIndex] != null && selChar[selCharIndex].m_isActive) {
				for (byte j = 0; j < selChar.length; j++) {
					if (selChar[j] != null && selChar[j].m_isSel) {
						if (j != selCharIndex) {
							selChar[j].m_isSel = false;
						} else {
							selCardId = (short) selChar[selCharIndex].m_characterCard.m_id;
							if (selChar[selCharIndex].m_characterCard.GetSpell(0) != null) {
								send(21225);
							}
						}
					}
				}
				selCardId = (short) selChar[selCharIndex].m_characterCard.m_id;
				selChar[selCharIndex].m_isSel = true;
				return false;
			}
		}
		return false;
	}

	/** 选将下标左移 */
	void setCharSel_Left() {
		// With m_meFigure 1 the index moves within 0 to 2; otherwise it moves within 1 to 3.
		if ((m_meFigure != 1 ? selCharIndex > 1 : selCharIndex > 0) && selCharFlag) {
			selCharIndex--;
		}
	}

	/** 选将下标右移 */
	void setCharSel_Right() {
		if ((m_meFigure != 1 ? selCharIndex <= 2 : selCharIndex <= 1) && selCharFlag) {
			System.out.println("当前索引为  ：" + selCharIndex);
			System.out.println("待选将有多少  ：" + selChar.length);
			selCharIndex++;
		}
	}

}
