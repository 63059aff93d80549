/*
 * Drives the waiting-room screen of one game table. It lays out the seats and a settings side
 * panel, draws them each frame through OpenGL helpers, turns touches and key presses into ready,
 * start, seat and setting requests, and applies seat and setting updates that arrive from
 * DealLogicFrame. paint loads the images on its first call and draws background, seats and panel
 * on later calls, so initImg must run before initPosition and before any drawing. Touch input
 * passes through doActionDown, doActionMove and doActionUp, which move small integer button states
 * that the draw code reads back as image indexes. Every seat change ends in doCountDown, which may
 * start a one-second countdown; when it runs out on the player's own seat, a message sends them
 * back to the lobby. Most state is held in fields on this object and static fields on
 * MainActivity, written from touch handlers, server callbacks, Handler callbacks and Timer
 * threads.
 */
package com.bf.sgs.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.AbsoluteLayout;

import com.bf.sgs.Def;
import com.bf.sgs.GameTable;
import com.bf.sgs.common.ConfigAbout;
import com.bf.sgs.common.DealLogicFrame;
import com.bf.sgs.common.EditTextFrame;
import com.bf.sgs.common.MsgFrame;
import com.bf.sgs.common.Selected;
import com.bf.sgs.dialog.DianJiang;
import com.bf.sgs.dialog.PromptDialog;
import com.bf.sgs.dialog.UserDetailInfo;
import com.bf.sgs.dialog.VerifyPrompt;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.info.Achievement;
import com.bf.sgs.info.SgsSectionInfo;
import com.bf.sgs.info.TableSetting;
import com.bf.sgs.info.ToolsInfo;
import com.bf.sgs.info.UserBaseData;
import com.bf.sgs.ui.Chat;
import com.bf.sgs.zym;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import library.opengles.CTexture;
import library.opengles.ResManager;

/**
 * Owns the seat array, the side panel and every button state for the table screen. clear, clearAll
 * and removeTextures reset different parts of this state: clear drops seats and settings, clearAll
 * stops timers and flags textures, and removeTextures drops loaded textures and forces a reload.
 */
public class TableInside {
	/**
	 * Static, so constructing a TableInside replaces the helper that every myBitmap uses in setID
	 * to look up image sizes; no myBitmap may be built before the first constructor call has set
	 * it.
	 */
	private static DrawHelper canvas;
	/**
	 * Set true when the player asks for another table and false again in backToLobby; being
	 * static, it can be read without a reference to this object.
	 */
	public static boolean changeTable;
	public static int m_height;
	public static int m_width;
	/**
	 * Flat x,y pairs in unscaled units, pointing at one of the Seat_*_Pos_Array layouts; half its
	 * length is the seat count. Leaving for another table sets it to null, and setSectionInfo
	 * picks it again from the model.
	 */
	int[] Current_Seat_Pos;
	private myBitmap GameBg;
	private myBitmap GameSelfLabel;
	/**
	 * When true, seats in model 17 and 3v3 tables draw a per-seat image under the head;
	 * setSectionInfo sets it for some models and setSeat sets it from the game mode.
	 */
	boolean Mode_g;
	/**
	 * Seat layouts as x,y pairs, scaled with zym.ToScaled when used and filled by doInit; for
	 * example, Seat_2_Pos_Array holds two seats at (56,180) and (287,180).
	 */
	int[] Seat_2_Pos_Array;
	int[] Seat_4g_Pos_Array;
	int[] Seat_4s_Pos_Array;
	int[] Seat_5_Pos_Array;
	int[] Seat_6_Pos_Array;
	int[] Seat_8_Pos_Array;
	private int ShuangNJ_pos_x;
	private int ShuangNJ_pos_y;
	private int StepInverval_pos_x;
	private int StepInverval_pos_y;
	EditTextFrame TablePsd;
	int action_x;
	int action_y;
	int arrow_x;
	int arrow_y;
	int auto_x;
	int auto_y;
	boolean autoflag;
	boolean bIsMaster;
	boolean bShowFunction;
	int back_x;
	int back_y;
	int buttonEX_x;
	int buttonEX_y;
	int buttonFire_x;
	int buttonFire_y;
	int buttonForest_x;
	int buttonForest_y;
	int buttonGod_x;
	int buttonGod_y;
	int buttonHill_x;
	int buttonHill_y;
	int buttonJiang_x;
	int buttonJiang_y;
	int buttonShuangNei_x;
	int buttonShuangNei_y;
	int buttonSp_x;
	int buttonSp_y;
	int buttonWar_x;
	int buttonWar_y;
	int buttonWind_x;
	int buttonWind_y;
	private myBitmap[] button_Action;
	private myBitmap button_Arrow_0;
	private myBitmap button_Arrow_1;
	private myBitmap button_Arrow_2;
	private myBitmap button_Arrow_3;
	private myBitmap button_DianJiang_0;
	private myBitmap button_DianJiang_1;
	private myBitmap button_DianJiang_2;
	private myBitmap button_Modify_0;
	private myBitmap button_Modify_1;
	private myBitmap button_Return_0;
	private myBitmap button_Return_1;
	/**
	 * Indexed by a seat's SeatState: 0 closed, 1 pressed while closed, 2 open, 3 pressed while
	 * open.
	 */
	private myBitmap[] button_SeatState;
	private myBitmap button_changeTabel_0;
	private myBitmap button_changeTabel_1;
	private myBitmap button_changeTabel_2;
	int changtable_x;
	int changtable_y;
	/**
	 * Indexed by seat order for 3v3 tables; six entries for six seats.
	 */
	private myBitmap[] character3v3;
	private myBitmap[] charactor;
	int chat_x;
	int chat_y;
	/**
	 * checkBox[0..3] are indexed by a box state (0 off, 1 pressed while off, 2 on, 3 pressed while
	 * on); checkBox[4] marks an extension that the section forces on.
	 */
	private myBitmap[] checkBox;
	/**
	 * One image per digit 0..9, indexed by digit value in drawCountDown.
	 */
	myBitmap[] countDownBitmap;
	myBitmap countDownBitmapBg;
	/**
	 * Seconds left on the start countdown; countDownCallBack decrements it and each seat's draw
	 * reads it.
	 */
	int countDownNum;
	CTexture[] ct;
	public DianJiang dianjiang;
	int dianjiang_x;
	int dianjiang_y;
	private myBitmap dj_ing;
	int escapeCount;
	int ex_offset_x;
	int ex_offset_y;
	private int funcitionShow_width;
	private myBitmap functionBg;
	int function_x;
	int function_y;
	private myBitmap gameIPSame;
	private myBitmap handOutTimeImg;
	private int handOutTimeImg_pos_x;
	private int handOutTimeImg_pos_y;
	private myBitmap infoHeadBg;
	private myBitmap infoHead_0;
	private myBitmap infoHead_1;
	/**
	 * Layout that hosts the password EditTextFrame; it is set through setInnerView and must be set
	 * before mHandler can place the field.
	 */
	public AbsoluteLayout innerView;
	private myBitmap inputFrameImg;
	int input_x;
	int input_y;
	boolean isshowarrow;
	/**
	 * False until the first paint call has loaded images and positions. The touch handlers ignore
	 * input while it is false, and removeTextures sets it back to false to force a reload.
	 */
	boolean loadOver;
	PromptDialog mPrompt;
	SgsSectionInfo mSgsSectionInfo;
	TableInsideFunction mTableInsideFunction;
	public TableInsideSeat[] mTableInsideSeat;
	TableSetting mTableSetting;
	/**
	 * Array index of the player's own seat. draw uses it to pick the highlighted name colour and
	 * the self label, and seat moves update it.
	 */
	int m_SelfTableSeatPos;
	int modebg_x;
	int modebg_y;
	int modify_x;
	int modify_y;
	public Timer mytime;
	/**
	 * Index of the seat last tapped on its head or shown in the detail dialog. The point-generals
	 * message and the seat-move request both read it, and it starts at 0.
	 */
	int nDesSeatId;
	/**
	 * nEx, nFire, nForest, nGod, nHill, nJiang, nSP, nWar and nWind hold per-section availability
	 * from setSectionInfo: 0 hides a box, 1 lets the master toggle it, and 2 shows it locked on.
	 */
	int nEx;
	int nFire;
	int nForest;
	int nGod;
	int nHill;
	int nJiang;
	/**
	 * Array index of the leader found by the last doCountDown, or -1 when there is none.
	 */
	int nMasterSeat;
	int nSP;
	int nTableCount;
	int nWar;
	int nWind;
	/**
	 * Holds whichever of bits 512 and 1024 the current setting has on; the Jiang box sets or
	 * clears exactly these bits.
	 */
	int nYiJiangValue;
	/**
	 * True for models 8, 10, 17 and 23, which show the mode picker and reposition their seats
	 * through setSeat.
	 */
	boolean needMode;
	int psdbg_x;
	int psdbg_y;
	public VerifyPrompt quickBuyVP;
	/**
	 * Set by the table-change paths, clearAll and removeTextures; init resets it to false.
	 */
	boolean removeTableName;
	private myBitmap seat_HeadBg_Off;
	private myBitmap seat_HeadBg_On;
	private myBitmap seat_HeadState_Forbidden;
	private myBitmap seat_HeadState_Leader;
	private myBitmap seat_HeadState_Ready;
	private int showAuto_pos_x;
	private int showAuto_pos_y;
	private myBitmap showAuto_start;
	private myBitmap show_Ex_0;
	private myBitmap show_Ex_1;
	private myBitmap show_Fire_0;
	private myBitmap show_Fire_1;
	private myBitmap show_Forest_0;
	private myBitmap show_Forest_1;
	private myBitmap show_God_0;
	private myBitmap show_God_1;
	private myBitmap show_Hill_0;
	private myBitmap show_Hill_1;
	private myBitmap show_Normal;
	private myBitmap show_War_0;
	private myBitmap show_War_1;
	private myBitmap show_Wind_0;
	private myBitmap show_Wind_1;
	/**
	 * Base text size in pixels, 14 units scaled; names use size - 1, and achievement letters are
	 * spaced size apart.
	 */
	int size;
	int spibg_x;
	int spibg_y;
	CTexture tableName;
	private myBitmap tableNameImg;
	private int tableNameImg_pos_x;
	private int tableNameImg_pos_y;
	private int tableid_pos_x;
	private int tableid_pos_y;
	private int tablename_pos_x;
	private int tablename_pos_y;
	/**
	 * Step time last received from the server, drawn in the header; unlike
	 * mTableSetting.step_inverval, it does not change when the master picks a new value in the
	 * panel.
	 */
	int temp_StepInverval;
	/**
	 * Drives doTimerTask every 200 ms; StartTimerTask cancels it before making a new one, so only
	 * one runs at a time.
	 */
	Timer timer;
	UserDetailInfo userdetail;
	/**
	 * Rebuilt with capacity nTableCount on each setSectionInfo call; doCountDown fills it with the
	 * unready seats that do not hold the leader.
	 */
	Vector<Integer> vUnReadySeat;
	private myBitmap vipFrame;
	private myBitmap vipLv;
	ResManager resourceManager = ResManager.Instance();
	/**
	 * These sizes match the animation counters: count cycles 0..7 for vipImg, tCount cycles 0..10
	 * for Ani, and vipNum holds the digits 0..9.
	 */
	private myBitmap[] vipImg = new myBitmap[8];
	private myBitmap[] vipNum = new myBitmap[10];
	private myBitmap[] Ani = new myBitmap[11];
	/**
	 * Choices offered by the step-time dialog, in seconds; the index of the picked item selects
	 * the value.
	 */
	int[] Step_Inverval_Array = { 10, 15, 20, 25, 30 };
	int count1 = 0;
	/**
	 * Recomputed on every panel draw, starting at 1 to count the master.
	 */
	int ReadyPlayercount = 1;
	int cur_count = 0;
	int cur_close = 0;
	int ex = 0;
	int wind = 0;
	int forest = 0;
	int hill = 0;
	int fire = 0;
	int god = 0;
	int war = 0;
	/**
	 * Each extension box state runs 0 off, 1 pressed while off, 2 on, 3 pressed while on.
	 * doActionDown moves 0 to 1 and 2 to 3, doActionUp moves 1 to 2 and 3 to 0, and the value
	 * indexes checkBox directly.
	 */
	int buttonEX = 0;
	int buttonWind = 0;
	int buttonForest = 0;
	int buttonHill = 0;
	int buttonFire = 0;
	int buttonGod = 0;
	int buttonWar = 0;
	int buttonSp = 0;
	int buttonJiang = 0;
	int buttonShuangNei = 0;
	/**
	 * Panel arrow state: 0 closed, 1 pressed while closed, 2 open, 3 pressed while open. Releasing
	 * on 1 opens the panel and releasing on 3 closes it.
	 */
	int arrow = 0;
	/**
	 * 2 disables the point-generals button (1v1, model 17 and 3v3 tables), 1 shows it pressed, and
	 * 0 is idle.
	 */
	int dianjiangstate = 0;
	/**
	 * Indexes button_Action: 0 not ready, 1 pressed while not ready, 2 ready, 3 pressed while
	 * ready, 4 master may start, 5 start pressed, 6 master may not start yet.
	 */
	int action = 0;
	/**
	 * Raised on press and set to 1 or 0 while dragging; backToLobby puts it back to 0.
	 */
	int back = 0;
	/**
	 * Change-table button: 0 idle, 1 pressed, 2 disabled while the player's own seat is ready.
	 */
	int changtablestate = 0;
	/**
	 * Auto-ready box using the 0..3 box states; the on state is saved as the autoStart config
	 * value.
	 */
	int auto = 0;
	/**
	 * Chat box using the 0..3 box states; 2 maps to mTableSetting.is_chat being true.
	 */
	int chat = 0;
	int modify = 0;
	/**
	 * count cycles 0..7 for the VIP frame animation, and tCount cycles 0..10 for the action-button
	 * animation and the point-generals blink; both advance in doTimerTask.
	 */
	int count = 0;
	int tCount = 0;
	/**
	 * A Handler made with no Looper argument binds to the Looper of the thread that constructs
	 * this object, so the countdown ticks run on that thread.
	 */
	Handler counrDownHandel = new Handler();
	// Counts down once per second until countDownNum drops below zero.
	private Runnable countDownCallBack = new Runnable() {
		@Override
		public void run() {
			// With startTimer(12), the value reads 11 after one second and -1 after thirteen
			// seconds, when the chain stops. drawCountDown shows only 9 down to 0, so digits
			// appear from the third second, and the seat reacts to -1 at the end.
			countDownNum--;
			if (countDownNum >= 0) {
				counrDownHandel.postDelayed(countDownCallBack, 1000L);
			} else {
				zym.pt("countDownNum=" + countDownNum);
				stopCountDown();
			}
		}
	};
	// what == 99 leaves the table; 0 places the password input, 1 fills in the password.
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message paramMessage) {
			// 99 is posted by drawCountDown when the player's own countdown runs out.
			if (paramMessage.what == 99) {
				backToLobby(false);
			} else {
				// Created lazily on the first message, then placed and filled below.
				if (TablePsd == null)
					TablePsd = new EditTextFrame(context);
				if (innerView != null) {
					try {
						// Removing first keeps the field from being added to innerView twice;
						// addView on a view that already has a parent throws, and the catch
						// retries once.
						removeInput();
						innerView.addView(TablePsd);
					} catch (Exception e) {
						e.printStackTrace();
						try {
							removeInput();
							innerView.addView(TablePsd);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
				}
				switch (paramMessage.what) {
				case 0:
					try {
						AbsoluteLayout.LayoutParams ly = (AbsoluteLayout.LayoutParams) TablePsd
								.getLayoutParams();
						if (ly != null) {
							// Places the field over the password box at psdbg, inset by 4 and 6
							// scaled units and 100 units wide; setButtonPos posts this case after
							// moving psdbg.
							ly.x = psdbg_x + zym.xyToScaled(4.0F);
							ly.y = psdbg_y + zym.xyToScaled(6.0F);
							ly.width = zym.xyToScaled(100.0F);
							ly.height = AbsoluteLayout.LayoutParams.WRAP_CONTENT;
							TablePsd.setLayoutParams(ly);
						}
					} catch (Exception e) {
					}
					break;
				case 1:
					if (TablePsd != null && mTableSetting != null) {
						// doTableSetting posts case 1 so that the field shows the table password
						// received from the server.
						TablePsd.setText(mTableSetting.tbl_new_pw);
					}
					break;
				default:
					break;
				}
			}
		}
	};
	/**
	 * Texture files under game/ that paint loads into ct when Def.bNeedReloadTextures is set.
	 */
	String[] mTexFiles = { "gamebg.bbm", "wtable1.bbm", "wtable2.bbm", "wtable3.bbm", "wlobby.bbm",
			"xnum1.bbm", "xnum2.bbm", "xnum3.bbm", "xnum4.bbm", "xnum5.bbm" };
	public Context context;
	private Paint paint;
	/**
	 * When true, the next panel draw moves key focus to the current action button and clears this
	 * flag.
	 */
	public boolean isFirstSelect;

	/**
	 * Images and screen positions are not built here; the first paint call builds them.
	 */
	public TableInside(Context context) {
		this.context = context;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Replaces the static helper shared by every myBitmap before any image is built.
		canvas = new DrawHelper();
		m_width = MainActivity.nGameWidth;
		m_height = MainActivity.nGameHeight;
		doInit();
		isFirstSelect = true;
	}

	/**
	 * Reads infoHeadBg's width, so it must run after initImg. Seat_8_Pos_Array[8] is 286, the x of
	 * the fifth seat in the eight-seat layout, so the header text starts to the right of that
	 * column: scaled 286, plus the head width, plus 10 units.
	 */
	private void initPosition() {
		size = zym.xyToScaled(14.0F);
		funcitionShow_width = zym.xyToScaled(176.0F);
		function_x = MainActivity.nGameWidth - funcitionShow_width;
		function_y = 0;
		tableid_pos_x = zym.ToScaled(this.Seat_8_Pos_Array[8]) + infoHeadBg.getWidth() + zym.xyToScaled(10.0F);
		tableid_pos_y = zym.xyToScaled(6.0F);
		tablename_pos_x = tableid_pos_x;
		tablename_pos_y = zym.xyToScaled(20.0F);
		tableNameImg_pos_x = tableid_pos_x;
		tableNameImg_pos_y = zym.xyToScaled(56.0F);
		StepInverval_pos_x = tablename_pos_x + zym.xyToScaled(60.0F);
		StepInverval_pos_y = zym.xyToScaled(39.0F);
		handOutTimeImg_pos_x = tableid_pos_x;
		handOutTimeImg_pos_y = zym.xyToScaled(40.0F);
		ShuangNJ_pos_x = tableid_pos_x;
		ShuangNJ_pos_y = zym.xyToScaled(70.0F);
		showAuto_pos_x = tablename_pos_x + zym.xyToScaled(30.0F);
		// The auto-ready row sits 40 units above the bottom edge of the game area.
		showAuto_pos_y = MainActivity.nGameHeight - zym.xyToScaled(40.0F);
		auto_x = tablename_pos_x;
		auto_y = showAuto_pos_y - zym.xyToScaled(5.0F);
	}

	/**
	 * Reuses one PromptDialog, replacing its text and type on each call.
	 */
	public void showDialog(String msg, boolean needProgress, int type) {
		if (mPrompt == null) {
			mPrompt = new PromptDialog(context);
		}
		mPrompt.setValue(msg, needProgress, type);
		mPrompt.showDialog();
	}

	public void closeDialog() {
		if (mPrompt != null) {
			mPrompt.closeDialog();
		}
	}

	/**
	 * Also hides every seat's countdown digits; the loop relies on mTableInsideSeat being set
	 * whenever nTableCount is above zero.
	 */
	public void closeAllDialog() {
		if (mPrompt != null) {
			mPrompt.closeDialog();
		}
		if (dianjiang != null) {
			dianjiang.closeDialog();
		}
		if (quickBuyVP != null) {
			quickBuyVP.closeDialog();
			// Dropped so that a later quick-buy prompt is created fresh.
			quickBuyVP = null;
		}
		if (userdetail != null) {
			userdetail.closeDialog();
		}
		if (MainActivity.Achievement != null) {
			MainActivity.Achievement.closeDialog();
		}
		for (int i = 0; i < nTableCount; i++) {
			mTableInsideSeat[i].needShowCountDown = false;
		}
	}

	/**
	 * Becoming master moves the action button to the start state 4, shows the panel arrow and asks
	 * the next draw to focus the button. Losing master only hides the arrow and leaves action
	 * unchanged.
	 */
	public void setbIsMaster(boolean isMaster) {
		this.bIsMaster = isMaster;
		if (isMaster) {
			action = 4;
			isFirstSelect = true;
			isshowarrow = true;
		} else {
			isshowarrow = false;
		}
	}

	public boolean isbIsMaster() {
		return bIsMaster;
	}

	/**
	 * Marks the leader's seat and decides whether the player is now master. With a GameTable
	 * present, getTmpId maps the seat to a temp id: -1 falls back to matching seat positions, and
	 * any other id is matched against each seat's nTempId. Without a GameTable, seat positions are
	 * matched directly. Only the temp-id path and the no-GameTable path call AutoPrepare when the
	 * player becomes leader.
	 */
	public void setMaster(int seatId) {
		zym.pt("seatId=" + seatId);
		zym.pt("m_SelfTableSeatPos=" + m_SelfTableSeatPos);
		zym.pt("MainActivity.getMySelfTempID()="
				+ MainActivity.getMySelfTempID());
		if (MainActivity.mSwitchView.mGameTable != null) {
			int tempId = MainActivity.mSwitchView.mGameTable.getTmpId(seatId);
			zym.pt("tempId=" + tempId);
			if (tempId == -1) {
				if (mTableInsideSeat != null) {
					for (int i = 0; i < nTableCount; i++) {
						zym.pt(i + "_mTableInsideSeat.getSeatPos()="
								+ mTableInsideSeat[i].getSeatPos());
						// Empty seats carry seatPos -1, so they never match a real seat id.
						if (seatId == mTableInsideSeat[i].getSeatPos()) {
							mTableInsideSeat[i].setbLeader(true);
							zym.pt(i + "_mTableInsideSeat.getnTempId()="
									+ mTableInsideSeat[i].getnTempId());
							if (mTableInsideSeat[i].getnTempId() == MainActivity
									.getMySelfTempID()) {
								this.setbIsMaster(true);
								changtablestate = 0;
							} else {
								this.setbIsMaster(false);
							}
						} else {
							mTableInsideSeat[i].setbLeader(false);
						}
					}
				}
			} else {
				zym.pt("新方法");
				if (mTableInsideSeat != null) {
					if (tempId == MainActivity.MySelfData.nickname_usertempid) {
						zym.pt("自己是新盟主");
						changtablestate = 0;
						this.setbIsMaster(true);
						AutoPrepare();
					} else {
						this.setbIsMaster(false);
					}
					// Shadows the size field; here it is just the seat count.
					int size = mTableInsideSeat.length;
					for (int i = 0; i < size; i++) {
						if (mTableInsideSeat[i].nTempId == tempId) {
							mTableInsideSeat[i].setbLeader(true);
						} else {
							mTableInsideSeat[i].setbLeader(false);
						}
					}
				}
			}
		} else {
			zym.pt("mGameTable为null");
			if (mTableInsideSeat != null) {
				for (int i = 0; i < nTableCount; i++) {
					zym.pt(i + "_mTableInsideSeat.getSeatPos()="
							+ mTableInsideSeat[i].getSeatPos());
					if (seatId == mTableInsideSeat[i].getSeatPos()) {
						mTableInsideSeat[i].setbLeader(true);
						zym.pt(i + "_mTableInsideSeat.getnTempId()="
								+ mTableInsideSeat[i].getnTempId());
						if (mTableInsideSeat[i].getnTempId() == MainActivity
								.getMySelfTempID()) {
							changtablestate = 0;
							this.setbIsMaster(true);
							this.AutoPrepare();
						} else {
							this.setbIsMaster(false);
						}
					} else {
						mTableInsideSeat[i].setbLeader(false);
					}
				}
			}
		}
	}

	/**
	 * A negative value is ignored. Stopping first leaves at most one callback chain queued, and
	 * the first tick lands one second after the call.
	 */
	public void startTimer(int val) {
		if (val >= 0) {
			stopCountDown();
			countDownNum = val;
			counrDownHandel.postDelayed(countDownCallBack, 1000L);
		}
	}

	public void stopCountDown() {
		counrDownHandel.removeCallbacks(countDownCallBack);
	}

	public void setDianjiangCardCount(int i) {
		if (dianjiang != null) {
			dianjiang.setnDianjiangCard(i);
		}
	}

	public void setShenjiangCardCount(int ShenjiangCount, int nplayerID) {
		if (dianjiang != null) {
			dianjiang.setnShenjiangCard(ShenjiangCount, nplayerID);
		}
	}

	public void setDianjiangButtonState(int state) {
		dianjiangstate = state;
	}

	/**
	 * Clears the VIP level on every seat whose name equals userName; the seat's level display then
	 * falls back to the plain Lv text.
	 */
	public void setUserVIP(String userName) {
		if (mTableInsideSeat != null) {
			int size = mTableInsideSeat.length;
			for (int i = 0; i < size; i++) {
				if (mTableInsideSeat[i].getsUserName() != null
						&& mTableInsideSeat[i].getsUserName().contentEquals(
								userName)) {
					zym.pt(userName + "的玩家失去vip权限");
					mTableInsideSeat[i].setVip(0);
				}
			}
		}
	}

	/**
	 * Matches the player who left by temp id only; the reason and the seat id are logged but take
	 * no part in the match.
	 */
	public void setLeaveTable(int nLeaveReason, int tempid, int seatid) {
		zym.pt("tempid=" + tempid);
		zym.pt("seatid=" + seatid);
		if (mTableInsideSeat != null) {
			int size = mTableInsideSeat.length;
			for (int i = 0; i < size; i++) {
				// Empties every seat with this temp id, which also re-runs the IP pairing and the
				// countdown check.
				if (mTableInsideSeat[i].nTempId == tempid) {
					zym.pt("找到离开的玩家了");
					mTableInsideSeat[i].setEmptySeat();
				}
			}
		}
	}

	/**
	 * Acts only when the IP hint setting is on; it stores the address on the matching seat and
	 * compares it with every other seat.
	 */
	public void setTableInsideSeatIP(String ip, int tempid) {
		if (MainActivity.GameSetting.getIPhint()) {
			if (mTableInsideSeat != null) {
				int size = mTableInsideSeat.length;
				for (int i = 0; i < size; i++) {
					if (mTableInsideSeat[i].nTempId == tempid) {
						mTableInsideSeat[i].playerIP = ip;
						zym.pt("20535_" + mTableInsideSeat[i].sUserName
								+ "_ip=" + ip);
						setNeedShowIPSameOrNot(i);
					}
				}
			}
		}
	}

	/**
	 * Clearing every flag first is needed because setNeedShowIPSameOrNot only ever sets flags, so
	 * a seat whose match has left would otherwise keep its mark.
	 */
	public void reSetNeedShowIPSame() {
		if (MainActivity.GameSetting.getIPhint()) {
			if (mTableInsideSeat != null) {
				int size = mTableInsideSeat.length;
				for (int i = 0; i < size; i++) {
					mTableInsideSeat[i].needShowIPSame = false;
				}
				for (int i = 0; i < size; i++) {
					setNeedShowIPSameOrNot(i);
				}
			}
		}
	}

	/**
	 * Sets the point-generals flag on every seat whose name matches; draw blinks dj_ing on such
	 * seats.
	 */
	public void setDianJiangOrNot(String sUserName, boolean isdianjiang) {
		if (mTableInsideSeat != null) {
			int size = mTableInsideSeat.length;
			for (int i = 0; i < size; i++) {
				if (mTableInsideSeat[i] != null && mTableInsideSeat[i].sUserName!=null && mTableInsideSeat[i].sUserName.equals(sUserName)) {
					mTableInsideSeat[i].dianJiangFlag=isdianjiang;
					zym.pt("用户名："+sUserName);
					zym.pt(mTableInsideSeat[i].seatPos+"#"+mTableInsideSeat[i].sUserName+"dianjiangFlag = "+isdianjiang);
				}
			}
		}
	}

	/**
	 * seatpos is an array index. Both seats are marked when another seat has a non-empty address
	 * equal to this seat's; for example, seats 1 and 3 sharing an address both show gameIPSame.
	 */
	public void setNeedShowIPSameOrNot(int seatpos) {
		if (mTableInsideSeat != null) {
			int size = mTableInsideSeat.length;
			for (int i = 0; i < size; i++) {
				if (i != seatpos && mTableInsideSeat[i]!=null &&
						mTableInsideSeat[i].playerIP != null
						&& mTableInsideSeat[i].playerIP.length() > 0
						&& (mTableInsideSeat[seatpos].playerIP != null && mTableInsideSeat[i].playerIP
								.contentEquals(mTableInsideSeat[seatpos].playerIP))) {
					zym.pt("20535_"+mTableInsideSeat[seatpos].sUserName+"_IP和="+mTableInsideSeat[i].sUserName+ "相同");
					mTableInsideSeat[seatpos].needShowIPSame = true;
					mTableInsideSeat[i].needShowIPSame = true;
				}
			}
		}
	}

	/**
	 * Fills a seat from a server message. Any open prompt closes first, and a missing seat array
	 * triggers init, which builds it. For the player's own id, it also records the seat index,
	 * level, VIP, achievement and escape rate from MainActivity.MySelfData.
	 */
	public void setTableInsideSeat(int id, String sUserName, byte sexId,
			byte desseatpos, boolean isMaster, boolean isReady) {
		closeDialog();
		if (mTableInsideSeat == null) {
			init();
		}
		// desseatpos must be a valid index of a built seat; otherwise only a log line is written,
		// though the packet below still goes out.
		if (mTableInsideSeat != null
				&& (desseatpos >= 0 && desseatpos < mTableInsideSeat.length)
				&& mTableInsideSeat[desseatpos] != null) {
			mTableInsideSeat[desseatpos].nTempId = id;
			mTableInsideSeat[desseatpos].sUserName = sUserName;
			try {
				// Names longer than 8 bytes in GB2312 are cut by truncateString and get "..": ten
				// ASCII letters become the first eight letters plus "..".
				if (sUserName.getBytes("gb2312").length > 8) {
					mTableInsideSeat[desseatpos].sUserShortName = truncateString(
							sUserName, 8);
					mTableInsideSeat[desseatpos].sUserShortName += "..";
				} else {
					mTableInsideSeat[desseatpos].sUserShortName = sUserName;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			mTableInsideSeat[desseatpos].setSexId(sexId);
			mTableInsideSeat[desseatpos].seatPos = desseatpos;
			mTableInsideSeat[desseatpos].bLeader = isMaster;
			mTableInsideSeat[desseatpos].bReady = isReady;

			zym.pt("id=" + id);
			zym.pt("tempid="
					+ MainActivity.MySelfData.nickname_usertempid);
			// nickname_usertempid identifies the player, so only their own seat copies local
			// profile data.
			if (id == MainActivity.MySelfData.nickname_usertempid) {
				zym.pt("id=" + id + ",selfid="
						+ MainActivity.MySelfData.nickname_usertempid);
				m_SelfTableSeatPos = desseatpos;
				mTableInsideSeat[desseatpos].Level = MainActivity.MySelfData.level;
				this.setbIsMaster(isMaster);
				mTableInsideSeat[desseatpos].vip = MainActivity.MySelfData.vip;
				mTableInsideSeat[desseatpos].achievement = MainActivity.myUsingAchieve;
				changtablestate = 0;
				mTableInsideSeat[desseatpos].escapePercent = setEscapePercent(MainActivity.MySelfData);
			}
		} else {
			zym.pt("setTableInsideSeat_该座位不存在?seatpos=" + desseatpos);
		}
		// With the IP hint on, an 8-byte packet holding two ints, 1 and the seat's temp id, goes
		// out under code 20534.
		if (MainActivity.GameSetting.getIPhint()) {
			byte[] p = new byte[8];
			int len = 0;
			len = zym.insertIntToPack(1, p, len);
			zym.insertIntToPack(id, p, len);
			MsgFrame.SendPacket(p, 20534);
		}
	}

	/**
	 * Returns 1 or 0 from the ready flag, or -1 when there is no seat array or the index is out of
	 * range, since the exception is swallowed.
	 */
	public int getTableSeatReady(int seatpos) {
		try {
			if (mTableInsideSeat != null) {
				return mTableInsideSeat[seatpos].bReady ? 1 : 0;
			}
		} catch (Exception e) {
		}
		zym.pt(seatpos + "_空");
		return -1;
	}

	/**
	 * Stores the incoming object in DealLogicFrame and copies its fields into a private setting
	 * that the panel edits, so the received object stays as it was. Button states are then rebuilt
	 * from the bit flags in m_new_ExType.
	 */
	public void doTableSetting(boolean first, TableSetting mTableSetting) {
		MainActivity.mSwitchView.mDealLogicFrame.mTableSetting = mTableSetting;
		// The private copy is created once and afterwards overwritten field by field, so panel
		// edits made before this call are lost.
		if (this.mTableSetting == null) {
			this.mTableSetting = new TableSetting();
		}
		this.mTableSetting.gamemode = mTableSetting.gamemode;
		this.mTableSetting.is_chat = mTableSetting.is_chat;
		if (this.mTableSetting.is_chat) {
			chat = 2;
		} else {
			chat = 0;
		}
		this.mTableSetting.is_lookon = mTableSetting.is_lookon;
		this.mTableSetting.is_two_treacherous = mTableSetting.is_two_treacherous;
		this.mTableSetting.m_new_ExType = mTableSetting.m_new_ExType;
		if (this.mTableSetting.is_two_treacherous) {
			buttonShuangNei = 2;
		} else {
			buttonShuangNei = 0;
		}
		// Example: m_new_ExType with 512 set and 1024 clear gives nYiJiangValue 512, so the Jiang
		// box then toggles only 512; with neither bit set, it is 0 and toggling changes nothing.
		nYiJiangValue = 0;
		if (DealLogicFrame.IsBitFlagSet(this.mTableSetting.m_new_ExType, 512))
			nYiJiangValue += 512;
		if (DealLogicFrame.IsBitFlagSet(this.mTableSetting.m_new_ExType, 1024))
			nYiJiangValue += 1024;
		this.mTableSetting.step_inverval = mTableSetting.step_inverval;
		this.mTableSetting.tbl_id = mTableSetting.tbl_id;
		this.mTableSetting.tbl_new_name = mTableSetting.tbl_new_name;
		this.mTableSetting.tbl_new_pw = mTableSetting.tbl_new_pw;
		this.mTableSetting.is_1v1_ban_4char = mTableSetting.is_1v1_ban_4char;
		zym.pt("first=" + first);
		// Posted rather than done directly, so the EditTextFrame text changes on the Handler's
		// thread.
		mHandler.sendEmptyMessage(1);
		temp_StepInverval = mTableSetting.step_inverval;
		// Refreshes the point-generals dialog only while it is showing.
		if (dianjiang != null) {
			if (dianjiang.isShowing()) {
				dianjiang.setAllType(this.mTableSetting.m_new_ExType);
			}
		}
		// Each box becomes 2 (on) when its bit is set and 0 otherwise, so any pressed state is
		// dropped.
		if (DealLogicFrame.IsBitFlagSet(this.mTableSetting.m_new_ExType, 2)) {
			buttonEX = 2;
		} else {
			buttonEX = 0;
		}
		if (DealLogicFrame.IsBitFlagSet(this.mTableSetting.m_new_ExType, 4)) {
			buttonWind = 2;
		} else {
			buttonWind = 0;
		}
		if (DealLogicFrame.IsBitFlagSet(this.mTableSetting.m_new_ExType, 8)) {
			buttonWar = 2;
		} else {
			buttonWar = 0;
		}
		if (DealLogicFrame.IsBitFlagSet(this.mTableSetting.m_new_ExType, 64)) {
			buttonHill = 2;
		} else {
			buttonHill = 0;
		}
		if (DealLogicFrame.IsBitFlagSet(this.mTableSetting.m_new_ExType, 32)) {
			buttonForest = 2;
		} else {
			buttonForest = 0;
		}
		if (DealLogicFrame.IsBitFlagSet(this.mTableSetting.m_new_ExType, 128)) {
			buttonGod = 2;
		} else {
			buttonGod = 0;
		}
		if (DealLogicFrame.IsBitFlagSet(this.mTableSetting.m_new_ExType, 16)) {
			buttonFire = 2;
		} else {
			buttonFire = 0;
		}
		if (DealLogicFrame.IsBitFlagSet(this.mTableSetting.m_new_ExType, 256)) {
			buttonSp = 2;
		} else {
			buttonSp = 0;
		}
		// The Jiang box is on when either of its two bits is set.
		boolean isYiJiangA = DealLogicFrame.IsBitFlagSet(this.mTableSetting.m_new_ExType, 512);
		boolean isYiJiangB = DealLogicFrame.IsBitFlagSet(this.mTableSetting.m_new_ExType, 1024);
		if (isYiJiangA || isYiJiangB) {
			buttonJiang = 2;
		} else {
			buttonJiang = 0;
		}

		// These flags choose lit or dim extension artwork in the panel. They read the incoming
		// object, which at this point holds the same m_new_ExType as the copy.
		if (DealLogicFrame.IsBitFlagSet(mTableSetting.m_new_ExType, 2)) {
			ex = 1;
		} else {
			ex = 0;
		}
		if (DealLogicFrame.IsBitFlagSet(mTableSetting.m_new_ExType, 4)) {
			wind = 1;
		} else {
			wind = 0;
		}
		if (DealLogicFrame.IsBitFlagSet(mTableSetting.m_new_ExType, 8)) {
			war = 1;
		} else {
			war = 0;
		}
		if (DealLogicFrame.IsBitFlagSet(mTableSetting.m_new_ExType, 16)) {
			fire = 1;
		} else {
			fire = 0;
		}
		if (DealLogicFrame.IsBitFlagSet(mTableSetting.m_new_ExType, 32)) {
			forest = 1;
		} else {
			forest = 0;
		}
		if (DealLogicFrame.IsBitFlagSet(mTableSetting.m_new_ExType, 64)) {
			hill = 1;
		} else {
			hill = 0;
		}
		if (DealLogicFrame.IsBitFlagSet(mTableSetting.m_new_ExType, 128)) {
			god = 1;
		} else {
			god = 0;
		}
		// Repositions the seats for mode-dependent layouts now that gamemode is known.
		setSeat();
	}

	/**
	 * Picks the rate for the current mode (1v1, 3v3, otherwise the default field) and divides it
	 * by 100: a stored 1234 becomes 12.34.
	 */
	public float setEscapePercent(UserBaseData temp_data) {
		float escapePercent;
		if (MainActivity.m_CurrentInModeInfo.is1v1()) {
			escapePercent = temp_data.run1v1;
		} else if (MainActivity.m_CurrentInModeInfo.is3v3()) {
			escapePercent = temp_data.run3v3;
		} else {
			escapePercent = temp_data.runshenfen;
		}
		return escapePercent / 100.0F;
	}

	/**
	 * Applies profile data to every seat whose name equals the nickname, with the achievement
	 * looked up by cur_achid in MainActivity.mSgsAhievement; an id not in the list passes null.
	 */
	public void setTableState(UserBaseData temp_data) {
		Achievement temp_Achievement = null;
		if (mTableInsideSeat != null) {
			for (int i = 0; i < nTableCount; i++) {
				if ((mTableInsideSeat[i].sUserName != null)
						&& (mTableInsideSeat[i].sUserName.contentEquals(temp_data.nickname))) {
					if (MainActivity.mSgsAhievement != null) {
						for (int j = 0; j < MainActivity.mSgsAhievement.size(); j++) {
							if ((temp_data.cur_achid == MainActivity.mSgsAhievement.get(j).ID)) {
								temp_Achievement = MainActivity.mSgsAhievement.get(j);
								break;
							}
						}
					}
					zym.pt("name:" + temp_data.nickname + ",level:" + temp_data.level);
					mTableInsideSeat[i].setValue(temp_data, temp_Achievement);
				}
			}
		}
	}

	/**
	 * Returns 3 when no seat has the name, 1 when the matching seat holds a ready VIP, and 2
	 * otherwise; only the first match counts.
	 */
	public int canKickOut(String name) {
		int ret = 3;
		if (mTableInsideSeat != null) {
			for (int i = 0; i < nTableCount; i++) {
				if ((mTableInsideSeat[i].sUserName != null)
						&& (mTableInsideSeat[i].sUserName.contentEquals(name))) {
					if (mTableInsideSeat[i].vip > 0
							&& mTableInsideSeat[i].bReady) {
						zym.pt("已准备的会员不能踢");
						ret = 1;
					} else {
						ret = 2;
					}
					return ret;
				}
			}
		}
		return ret;
	}

	public int getnDesSeatId() {
		return nDesSeatId;
	}

	/**
	 * A master only has the auto box cleared. For anyone else it reads autoStart: any value other
	 * than null or "false" ticks the box, marks the action as ready and sends a ready request;
	 * otherwise both states go back to 0.
	 */
	public void AutoPrepare() {
		String beStart = ConfigAbout.Readconfig("autoStart");
		if (this.isbIsMaster()) {
			auto = 0;
		} else {
			auto = 0;
			action = 0;
			if (!(beStart == null || beStart.contentEquals("false"))) {
				auto = 2;
				action = 2;
				MainActivity.mSwitchView.mDealLogicFrame.send_Ready_Req(1);
			} else {
				auto = 0;
				action = 0;
			}
		}
	}

	/**
	 * Uses action 2 or 3, the two ready states, as the player's ready flag; a master is left
	 * alone.
	 */
	public void setReady() {
		if (isbIsMaster()) {
			zym.pt("是房主?坑爹啊");
		} else {
			zym.pt("设置准备:" + m_SelfTableSeatPos + ",action" + action);
			setSeatState((byte) m_SelfTableSeatPos, (action == 3)
					|| (action == 2));
		}
	}

	/**
	 * nOperType 1 closes des_seat and 2 opens it, in both cases only if the seat is empty; 4
	 * empties des_seat when its name equals UserName; 3 moves a player from src_seat to des_seat.
	 */
	public void dealTableSeatChange(int nOperType, String UserName,
			byte des_seat, byte src_seat) {
		if (nOperType == 1 || nOperType == 2) {
			if (mTableInsideSeat != null
					&& mTableInsideSeat[des_seat] != null) {
				if (!mTableInsideSeat[des_seat].isEmptySeat()) {
					zym.pt("查询bug_不能关闭非空的位子");
				} else {
					int state;
					// Operation 1 stores nClose 1 (closed), and operation 2 stores 0.
					if (nOperType == 1) {
						state = 1;
					} else {
						state = 0;
					}
					mTableInsideSeat[des_seat].setnClose(state);
				}
			} else {
				zym.pt("查询bug_悲剧了22");
			}
		} else if (nOperType == 4) {
			if (mTableInsideSeat != null) {
				if (mTableInsideSeat[des_seat] == null) {
					zym.pt("查询bug_des_seat:" + des_seat);
				}
				if (mTableInsideSeat[des_seat] != null
						&& mTableInsideSeat[des_seat].getsUserName() == null) {
					zym.pt("查询bug_name is null");
				}
				if (mTableInsideSeat[des_seat] != null
						&& mTableInsideSeat[des_seat].getsUserName() != null
						&& mTableInsideSeat[des_seat].getsUserName()
								.contentEquals(UserName)) {
					mTableInsideSeat[des_seat].setEmptySeat();
				} else {
					zym.pt("查询bug_踢出去失败，要踢用户名=" + UserName);
				}
			}
		} else if (nOperType == 3) {
			// The move branch checks both indexes against the array length before using them.
			if (mTableInsideSeat != null && mTableInsideSeat[src_seat] != null) {
				if (des_seat < 0 || src_seat < 0
						|| des_seat >= this.mTableInsideSeat.length
						|| src_seat >= this.mTableInsideSeat.length) {
					zym.pt("查询bug_des_seat=" + des_seat + ",src_seat="
							+ src_seat + ",mTableInsideSeat.length="
							+ this.mTableInsideSeat.length);
					return;
				}
				// Updated before the copy, so the next draw highlights the player's new seat.
				if (src_seat == m_SelfTableSeatPos) {
					m_SelfTableSeatPos = des_seat;
				}
				// The copy must come before src_seat is emptied, because setEmptySeat wipes the
				// name and flags being copied.
				mTableInsideSeat[des_seat]
						.seatCopy(mTableInsideSeat[src_seat], des_seat);
				mTableInsideSeat[src_seat].setEmptySeat();
				// changeMyAchieve indexes seats by MySelfData.seatPos, so that value follows the
				// move too.
				if (UserName.contentEquals(MainActivity.MySelfData.nickname)) {
					MainActivity.MySelfData.seatPos = des_seat;
				}
			} else {
				zym.pt("悲剧了33");
			}
		}
	}

	/**
	 * Resets per-table state and builds the seat layout for the current model. The 200 ms
	 * animation timer restarts, the model picks the table-type image and decides whether the mode
	 * picker shows, and setSectionInfo(true) creates the seats before the panel is built, since
	 * the panel layout reads the availability values set there.
	 */
	public void init() {
		escapeCount = 0;
		StartTimerTask(true, 200, 0);
		zym.pt("clean and init table info");
		chat = 0;
		buttonShuangNei = 0;
		removeTableName = false;
		if (dianjiang == null) {
			dianjiang = new DianJiang(context);
		}
		if (MainActivity.m_CurrentInModeInfo == null) {
			zym.pt("nani~~is null");
		} else {
			needMode = false;
			zym.pt("model=" + MainActivity.m_CurrentInModeInfo.getModel());
			// The number passed to myBitmap is a resource id; for models not listed here,
			// tableNameImg keeps whatever it held before.
			switch (MainActivity.m_CurrentInModeInfo.getModel()) {
			case 1:
				tableNameImg = new myBitmap(586);
				break;
			case 2:
				tableNameImg = new myBitmap(588);
				break;
			case 5:
				tableNameImg = new myBitmap(584);
				break;
			case 8:
				tableNameImg = new myBitmap(592);
				needMode = true;
				break;
			case 9:
				tableNameImg = new myBitmap(589);
				break;
			case 10:
				tableNameImg = new myBitmap(593);
				needMode = true;
				break;
			case 11:
				tableNameImg = new myBitmap(590);
				break;
			case 15:
				tableNameImg = new myBitmap(587);
				break;
			case 16:
				tableNameImg = new myBitmap(585);
				break;
			case 17:
				tableNameImg = new myBitmap(591);
				needMode = true;
				break;
			case 23:
				tableNameImg = new myBitmap(594);
				needMode = true;
				break;
			default:
				break;
			}
			// The point-generals button starts disabled (2) for 1v1, model 17 and 3v3 tables.
			if (MainActivity.m_CurrentInModeInfo.is1v1()
					|| MainActivity.m_CurrentInModeInfo.getModel() == 17
					|| MainActivity.m_CurrentInModeInfo.is3v3())
				dianjiangstate = 2;
			else
				dianjiangstate = 0;
			setSectionInfo(true);

			if (tableNameImg != null) {
				tableNameImg.setBounds(zym.xyToScaled(106.0F), zym.xyToScaled(18.0F));
			}
			funcitionShow_width = zym.xyToScaled(176.0F);
			function_x = MainActivity.nGameWidth - funcitionShow_width;
			function_y = 0;
			// Built after setSectionInfo, because its constructor lays out the boxes from the
			// availability values set there.
			mTableInsideFunction = new TableInsideFunction(function_x, function_y);
			bShowFunction = false;
			// When MainActivity.getReConnect1() is true, profile data is requested for every value
			// in MainActivity.User, and the flag is cleared so this runs once.
			if (MainActivity.getReConnect1()) {
				Iterator<Map.Entry<String, String>> iter = MainActivity.User.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry entry = iter.next();
					String name = entry.getValue().toString();
					MainActivity.mSwitchView.mDealLogicFrame.send_Userbaseinfo_Req(name);
				}
				MainActivity.setReConnect1(false);
			}
			setSeat();

			ToolsInfo gi = MainActivity.mSwitchView.mDealLogicFrame.getGoodsByName("身份卡");
			if (gi == null) {
				zym.pt("直接返回");
			}
		}
	}

	/**
	 * Looks up the section, chooses the seat layout for the model and sets nTableCount to half the
	 * layout's length: model 5 uses Seat_5_Pos_Array, ten ints, so five seats. On the first call
	 * it also works out which extension boxes are offered and creates the seats if none exist.
	 */
	public void setSectionInfo(boolean isFirst) {
		// A bad section index leaves mSgsSectionInfo unchanged, after printing the exception.
		try {
			mSgsSectionInfo = MainActivity.m_CurrentInModeInfo.SectionVec
					.elementAt(MainActivity.nSectionPos_InArray);
		} catch (Exception e) {
			e.printStackTrace();
		}

		switch (MainActivity.m_CurrentInModeInfo.getModel()) {
		case 1:
		case 2:
		case 15:
			Current_Seat_Pos = Seat_8_Pos_Array;
			break;
		case 5:
		case 16:
			Current_Seat_Pos = Seat_5_Pos_Array;
			break;
		case 8:
		case 10:
		case 23:
			Current_Seat_Pos = Seat_6_Pos_Array;
			// Models 8, 10 and 23 turn Mode_g on and model 17 turns it off; the other models leave
			// it unchanged.
			Mode_g = true;
			break;
		case 9:
		case 11:
			Current_Seat_Pos = Seat_2_Pos_Array;
			break;
		case 17:
			Current_Seat_Pos = Seat_4s_Pos_Array;
			Mode_g = false;
			break;
		default:
			break;
		}
		if (Current_Seat_Pos != null) {
			nTableCount = Current_Seat_Pos.length / 2;
			zym.pt("nTableCount:" + nTableCount);
			vUnReadySeat = new Vector<Integer>(nTableCount);
			// Max bits are tested before Min bits, so a bit present in both ends at 2, locked on.
			if (isFirst) {
				nEx = 0;
				nWar = 0;
				nWind = 0;
				nFire = 0;
				nForest = 0;
				nHill = 0;
				nGod = 0;
				nSP = 0;
				nJiang = 0;

				// Extensions allowed in this section become selectable (1)...
				if (DealLogicFrame.IsBitFlagSet(mSgsSectionInfo.nGameExMax, 2))
					nEx = 1;
				if (DealLogicFrame.IsBitFlagSet(mSgsSectionInfo.nGameExMax, 8))
					nWar = 1;
				if (DealLogicFrame.IsBitFlagSet(mSgsSectionInfo.nGameExMax, 4))
					nWind = 1;
				if (DealLogicFrame.IsBitFlagSet(mSgsSectionInfo.nGameExMax, 64))
					nHill = 1;
				if (DealLogicFrame.IsBitFlagSet(mSgsSectionInfo.nGameExMax, 32))
					nForest = 1;
				if (DealLogicFrame.IsBitFlagSet(mSgsSectionInfo.nGameExMax, 128))
					nGod = 1;
				if (DealLogicFrame.IsBitFlagSet(mSgsSectionInfo.nGameExMax, 16))
					nFire = 1;
				if (DealLogicFrame.IsBitFlagSet(mSgsSectionInfo.nGameExMax, 256))
					nSP = 1;
				if (DealLogicFrame.IsBitFlagSet(mSgsSectionInfo.nGameExMax, 512))
					nJiang = 1;
				if (DealLogicFrame.IsBitFlagSet(mSgsSectionInfo.nGameExMax, 1024))
					nJiang = 1;

				// ...and mandatory ones are locked (2).
				if (DealLogicFrame.IsBitFlagSet(mSgsSectionInfo.nGameExMin, 2))
					nEx = 2;
				if (DealLogicFrame.IsBitFlagSet(mSgsSectionInfo.nGameExMin, 8))
					nWar = 2;
				if (DealLogicFrame.IsBitFlagSet(mSgsSectionInfo.nGameExMin, 4))
					nWind = 2;
				if (DealLogicFrame.IsBitFlagSet(mSgsSectionInfo.nGameExMin, 64))
					nHill = 2;
				if (DealLogicFrame.IsBitFlagSet(mSgsSectionInfo.nGameExMin, 32))
					nForest = 2;
				if (DealLogicFrame.IsBitFlagSet(mSgsSectionInfo.nGameExMin, 128))
					nGod = 2;
				if (DealLogicFrame.IsBitFlagSet(mSgsSectionInfo.nGameExMin, 16))
					nFire = 2;
				if (DealLogicFrame.IsBitFlagSet(mSgsSectionInfo.nGameExMin, 256))
					nSP = 2;
				if (DealLogicFrame.IsBitFlagSet(mSgsSectionInfo.nGameExMin, 512))
					nJiang = 2;
				if (DealLogicFrame.IsBitFlagSet(mSgsSectionInfo.nGameExMin, 1024))
					nJiang = 2;
				// Seats are created only when the array is missing, so later calls reuse the
				// existing seats and setSeat just moves them.
				if (mTableInsideSeat == null) {
					mTableInsideSeat = new TableInsideSeat[nTableCount];
					for (int i = 0; i < nTableCount; i++) {
						if (mTableInsideSeat[i] == null)
							mTableInsideSeat[i] = new TableInsideSeat(
									zym.ToScaled(Current_Seat_Pos[i * 2]),
									zym.ToScaled(Current_Seat_Pos[i * 2 + 1]), i);
					}
				}
			}
		}
	}

	/**
	 * Opens the detail dialog for the next occupied seat after seat_position in one direction,
	 * wrapping round. On a five-seat table from seat 2, update_forward 1 visits 3, 4, 0, 1, and
	 * any other value visits 1, 0, 4, 3. The first seat with a non-tourist name wins.
	 */
	public void sendReqPlayerInfo(int update_forward, int seat_position) {
		if (nTableCount > 0) {
			// One slot per other seat, so seat_position itself is never visited; unfilled slots
			// stay -1 and are skipped.
			int[] seatNeedErgodic = new int[nTableCount - 1];
			int len = seatNeedErgodic.length;
			for (int i = 0; i < len; i++) {
				seatNeedErgodic[i] = -1;
			}
			int seatCount = 0;
			if (update_forward == 1) {
				if (seat_position == nTableCount - 1) {
					for (int i = 0; i < nTableCount - 1; i++) {
						seatNeedErgodic[seatCount++] = i;
					}
				} else {
					for (int i = seat_position + 1; i <= nTableCount - 1; i++) {
						seatNeedErgodic[seatCount++] = i;
					}
					for (int i = 0; i < seat_position; i++) {
						if (seatCount < len) {
							seatNeedErgodic[seatCount++] = i;
						} else {
							break;
						}
					}
				}
			} else {
				if (seat_position == 0) {
					for (int i = nTableCount - 1; i > 0; i--) {
						seatNeedErgodic[seatCount++] = i;
					}
				} else {
					for (int i = seat_position - 1; i >= 0; i--) {
						seatNeedErgodic[seatCount++] = i;
					}
					for (int i = nTableCount - 1; i > seat_position; i--) {
						if (seatCount < len) {
							seatNeedErgodic[seatCount++] = i;
						} else {
							break;
						}
					}
				}
			}
			for (int i = 0; i < len; i++) {
				if (seatNeedErgodic[i] >= 0
						&& seatNeedErgodic[i] < nTableCount
						&& mTableInsideSeat[seatNeedErgodic[i]] != null
						&& mTableInsideSeat[seatNeedErgodic[i]].sUserName != null
						&& mTableInsideSeat[seatNeedErgodic[i]].sUserName
								.length() > 0
						&& !mTableInsideSeat[seatNeedErgodic[i]].sUserName
								.contentEquals("")
						&& !MainActivity.mSwitchView.mDealLogicFrame.isTouristLogin(mTableInsideSeat[seatNeedErgodic[i]].sUserName)) {
					userdetail.setNickName(mTableInsideSeat[seatNeedErgodic[i]].sUserName);
					userdetail.setPos(seatNeedErgodic[i]);
					nDesSeatId = seatNeedErgodic[i];
					// The dialog shows only while DealLogicFrame.bClick is false, but the name,
					// the position and nDesSeatId change either way.
					if (!MainActivity.mSwitchView.mDealLogicFrame.bClick)
						userdetail.showDialog();
					return;
				}
			}
		}
	}

	/**
	 * Created on first use; doInit calls this, so userdetail is set before any touch handler reads
	 * it.
	 */
	public UserDetailInfo getUserDetailInfo() {
		if (userdetail == null) {
			userdetail = new UserDetailInfo(context, true);
		}
		return userdetail;
	}

	/**
	 * Each layout lists x,y pairs in unscaled units: 4g and 4s have four seats, 5 has five, 6 has
	 * six, 8 has eight and 2 has two.
	 */
	private void doInit() {
		getUserDetailInfo();

		Seat_4g_Pos_Array = new int[] { 296, 179, 106, 27, 106, 179, 106, 345 };
		Seat_4s_Pos_Array = new int[] { 86, 87, 86, 275, 286, 87, 286, 275 };
		Seat_5_Pos_Array = new int[] { 106, 27, 26, 179, 106, 345, 296, 83, 296, 279 };
		Seat_6_Pos_Array = new int[] { 86, 17, 26, 173, 86, 329, 296, 17, 236, 173, 296, 329 };
		Seat_8_Pos_Array = new int[] { 86, 7, 26, 123, 26, 239, 86, 355, 286, 7,
				226, 123, 226, 239, 286, 355 };
		Seat_2_Pos_Array = new int[] { 56, 180, 287, 180 };
		loadOver = false;
	}

	/**
	 * -1 is ignored. For the player's own seat, ready sets the action to 2 and disables changing
	 * table (2); not ready sets both back to 0.
	 */
	public void setSeatState(byte nSeatId, boolean state) {
		zym.pt("seatid:" + nSeatId);
		if (nSeatId == -1)
			return;
		if (mTableInsideSeat != null && mTableInsideSeat[nSeatId] != null) {
			mTableInsideSeat[nSeatId].setbReady(state);
			zym.pt("seatid=" + nSeatId + "State=" + state);
			if (nSeatId == m_SelfTableSeatPos) {
				if (state) {
					action = 2;
					changtablestate = 2;
				} else {
					action = 0;
					changtablestate = 0;
				}
			}
		} else {
			zym.pt("setLeaveTable_该座位不存在?seatpos=" + nSeatId);
		}
	}

	/**
	 * seat_state must hold at least nTableCount entries, one close value per seat.
	 */
	public void doTableSeatState(byte[] seat_state) {
		if (mTableInsideSeat != null) {
			for (int i = 0; i < nTableCount; i++) {
				zym.pt(i + "_state=" + seat_state[i]);
				mTableInsideSeat[i].setnClose(seat_state[i]);
			}
		} else {
			zym.pt("悲剧了11");
		}
	}

	/**
	 * True except for 1v1, model 17 and 3v3 tables, where seats cannot be opened or closed.
	 */
	public boolean needShowOpenCloseSeatButton() {
		return !MainActivity.m_CurrentInModeInfo.is1v1()
				&& MainActivity.m_CurrentInModeInfo.getModel() != 17
				&& !MainActivity.m_CurrentInModeInfo.is3v3();
	}

	/**
	 * Runs every 200 ms: tCount repeats every 11 ticks (2.2 s), count every 8 ticks (1.6 s), and
	 * escapeCount every 46 ticks (9.2 s).
	 */
	protected void doTimerTask() {
		tCount = (tCount + 1) % 11;
		if (tCount > 10000)
			tCount = 0;
		count = (count + 1) % 8;
		if (count > 10000)
			count = 0;
		escapeCount++;
		if (escapeCount > 45)
			escapeCount = 0;
	}

	/**
	 * flag true replaces any running timer with a new daemon Timer that calls doTimerTask after
	 * delay ms and then every period ms; flag false only cancels the timer.
	 */
	protected void StartTimerTask(boolean flag, int period, int delay) {
		if (flag) {
			if (timer != null) {
				timer.cancel();
			}
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					doTimerTask();
				}
			};
			this.timer = new Timer(true);
			timer.schedule(task, delay, period);
		} else {
			if (timer != null) {
				timer.cancel();
			}
		}
	}

	/**
	 * Builds every image from its resource id, with sizes taken from the resource rectangles and
	 * scaled by zym.ToScaled. Some buttons are anonymous subclasses whose key handlers move focus
	 * and send ready or start requests.
	 */
	private void initImg() {
		GameSelfLabel = new myBitmap(1057);
		GameBg = new myBitmap(579);
		GameBg.setBounds(MainActivity.nGameWidth, MainActivity.nGameHeight);
		handOutTimeImg = new myBitmap(1498);
		showAuto_start = new myBitmap(1462);
		charactor = new myBitmap[4];
		for (int i = 0; i < charactor.length; i++) {
			charactor[i] = new myBitmap(i + 179);
		}
		infoHeadBg = new myBitmap(575);
		vipFrame = new myBitmap(1562);
		seat_HeadBg_On = new myBitmap(1500);
		seat_HeadBg_Off = new myBitmap(1499);
		seat_HeadState_Forbidden = new myBitmap(1492);
		seat_HeadState_Ready = new myBitmap(1502);
		seat_HeadState_Leader = new myBitmap(1501);
		// The order matches the SeatState values, so button_SeatState[SeatState] picks the right
		// picture.
		button_SeatState = new myBitmap[4];
		button_SeatState[0] = new myBitmap(1470);
		button_SeatState[1] = new myBitmap(1471);
		button_SeatState[2] = new myBitmap(1468);
		button_SeatState[3] = new myBitmap(1469);
		infoHead_0 = new myBitmap(576);
		infoHead_1 = new myBitmap(578);
		dj_ing = new myBitmap(443);
		vipLv = new myBitmap(13);
		for (int i = 0; i < vipImg.length; i++) {
			vipImg[i] = new myBitmap(i + 1563);
		}
		for (int i = 0; i < vipNum.length; i++) {
			vipNum[i] = new myBitmap(i + 14);
		}

		functionBg = new myBitmap(1493);
		gameIPSame = new myBitmap(551);
		button_DianJiang_0 = new myBitmap(1465);
		button_DianJiang_1 = new myBitmap(1466);
		button_DianJiang_2 = new myBitmap(1467);
		// Seven entries, one per action state 0..6.
		button_Action = new myBitmap[7];
		// Key focus path: down moves focus to the change-table button. Enter moves focus to
		// button_Action[2] and toggles between not ready (0) and ready (2), sending the matching
		// request, or sends the start request in state 4. Keys use only states 0, 2 and 4; touch
		// also uses the pressed states.
		button_Action[0] = new myBitmap(1472) {
			@Override
			public void onDownKeyEvent() {
				MainActivity.mSwitchView.selected(button_changeTabel_0);
				super.onDownKeyEvent();
			}

			@Override
			public void onEnterKeyEvent() {
				MainActivity.mSwitchView.selected(button_Action[2]);
				zym.pt("action:" + action);
				if (action == 0) {
					action = 2;
					MainActivity.mSwitchView.mDealLogicFrame.send_Ready_Req(1);
				} else if (action == 2) {
					MainActivity.mSwitchView.mDealLogicFrame.send_Ready_Req(0);
					action = 0;
				} else if (action == 4) {
					zym.pt("start action:" + action);
					MainActivity.mSwitchView.mDealLogicFrame.send_Start_Game_Req();
					action = 4;
				}
				super.onEnterKeyEvent();
			}
		};
		button_Action[1] = new myBitmap(1473);
		// Same enter handling as entry 0, without the focus change.
		button_Action[2] = new myBitmap(1463) {
			@Override
			public void onEnterKeyEvent() {
				zym.pt("action:" + action);
				if (action == 0) {
					action = 2;
					MainActivity.mSwitchView.mDealLogicFrame.send_Ready_Req(1);
				} else if (action == 2) {
					MainActivity.mSwitchView.mDealLogicFrame.send_Ready_Req(0);
					action = 0;
				} else if (action == 4) {
					zym.pt("start action:" + action);
					MainActivity.mSwitchView.mDealLogicFrame.send_Start_Game_Req();
					action = 4;
				}
				super.onEnterKeyEvent();
			}
		};
		button_Action[3] = new myBitmap(1464);
		button_Action[4] = new myBitmap(1474) {
			@Override
			public void onDownKeyEvent() {
				MainActivity.mSwitchView.selected(button_changeTabel_0);
				super.onDownKeyEvent();
			}

			@Override
			public void onEnterKeyEvent() {
				zym.pt("action:" + action);
				if (action == 0) {
					action = 2;
					MainActivity.mSwitchView.mDealLogicFrame.send_Ready_Req(1);
				} else if (action == 2) {
					MainActivity.mSwitchView.mDealLogicFrame.send_Ready_Req(0);
					action = 0;
				} else if (action == 4) {
					zym.pt("start action:" + action);
					MainActivity.mSwitchView.mDealLogicFrame.send_Start_Game_Req();
					action = 4;
				}
				super.onEnterKeyEvent();
			}
		};
		button_Action[5] = new myBitmap(1475);
		// State 6 (master cannot start) has no enter handling; down only moves focus.
		button_Action[6] = new myBitmap(1476) {
			@Override
			public void onDownKeyEvent() {
				System.out.println("是否要选取换桌按钮");
				MainActivity.mSwitchView.selected(button_changeTabel_0);
				super.onDownKeyEvent();
			}
		};

		show_Normal = new myBitmap(1487);

		show_Ex_0 = new myBitmap(1477);
		show_Ex_1 = new myBitmap(1478);
		show_Wind_0 = new myBitmap(1490);
		show_Wind_1 = new myBitmap(1491);
		show_Fire_0 = new myBitmap(1479);
		show_Fire_1 = new myBitmap(1480);
		show_Forest_0 = new myBitmap(1481);
		show_Forest_1 = new myBitmap(1482);
		show_Hill_0 = new myBitmap(1485);
		show_Hill_1 = new myBitmap(1486);
		show_War_0 = new myBitmap(1488);
		show_War_1 = new myBitmap(1489);
		show_God_0 = new myBitmap(1483);
		show_God_1 = new myBitmap(1484);

		button_Arrow_0 = new myBitmap(1494);
		button_Arrow_1 = new myBitmap(1495);
		button_Arrow_2 = new myBitmap(1496);
		button_Arrow_3 = new myBitmap(1497);
		button_Return_0 = new myBitmap(305);
		button_Return_1 = new myBitmap(306);
		// Up returns focus to whichever action button is current. Enter runs the same change-table
		// steps as a tap, unless changing table is disabled.
		button_changeTabel_0 = new myBitmap(119) {
			@Override
			public void onUpKeyEvent() {
				MainActivity.mSwitchView.selected(button_Action[action]);
				super.onUpKeyEvent();
			}

			@Override
			public void onEnterKeyEvent() {
				if (changtablestate != 2) {
					zym.pt("changtablestate:" + changtablestate);
					changtablestate = 0;
					changeTable = true;
					zym.pt("huanzhuo");
					if (mytime != null) {
						mytime.cancel();
					}
					// Leaves the table, then forgets its settings, layout and players locally
					// before asking for a new seat.
					MainActivity.mSwitchView.mDealLogicFrame.send_LeaveTable_Req(0, 1, 1, true);
					stopCountDown();
					removeTableName = true;
					if (mTableSetting != null) {
						mTableSetting = null;
					}
					if (Current_Seat_Pos != null) {
						Current_Seat_Pos = null;
					}
					for (int i = 0; i < nTableCount; i++) {
						mTableInsideSeat[i].setEmptySeat();
					}
					showDialog("请求换桌中，请稍等...", true, 2);
					count1 = 0;
					mytime = new Timer(true);
					mytime.schedule(new TimerTask() {
						@Override
						public void run() {
							// No Looper.loop() runs here, so the Timer thread leaves this task. The
							// cancel() below stops the 1 s repeat after the first sit-down request,
							// which goes out 2 s after the click.
							Looper.prepare();
							MainActivity.mSwitchView.mDealLogicFrame.send_SitDown_Req(2, 0, "", 255);
							if (mytime != null) {
								mytime.cancel();
							}
						}
					}, 2000L, 1000L);
					// If the panel was open it is closed, and the arrow resets.
					if (arrow == 2) {
						zym.pt("select");
						function_x = MainActivity.nGameWidth - funcitionShow_width;
						bShowFunction = false;
					}
					arrow = 0;
					mTableInsideFunction.setButtonPos(function_x, function_y);
				}
				super.onEnterKeyEvent();
			}
		};
		button_changeTabel_1 = new myBitmap(120);
		button_changeTabel_2 = new myBitmap(121);
		button_Modify_0 = new myBitmap(307);
		button_Modify_1 = new myBitmap(308);
		inputFrameImg = new myBitmap(401);
		// Ani holds 11 frames, one per tCount value.
		for (int i = 0; i < Ani.length; i++) {
			Ani[i] = new myBitmap(i + 43);
		}
		checkBox = new myBitmap[5];
		for (int i = 0; i < checkBox.length; i++) {
			checkBox[i] = new myBitmap(i + 309);
		}

		// Indexed by seatSequenceNumber; entries 0 and 2 share one image, as do entries 3 and 5.
		character3v3 = new myBitmap[6];
		character3v3[0] = new myBitmap(466);
		character3v3[1] = new myBitmap(468);
		character3v3[2] = new myBitmap(466);
		character3v3[3] = new myBitmap(469);
		character3v3[4] = new myBitmap(470);
		character3v3[5] = new myBitmap(469);
		countDownBitmap = new myBitmap[10];
		for (int i = 0; i < countDownBitmap.length; i++) {
			countDownBitmap[i] = new myBitmap(i + 477);
		}
		countDownBitmapBg = new myBitmap(487);
	}

	/**
	 * The first call after construction or removeTextures only loads and returns without drawing.
	 * Later calls draw background, seats and panel in that order, so the panel lies on top.
	 */
	public void paint(GL10 gl) {
		if (!loadOver) {
			if (Def.bNeedReloadTextures) {
				// Textures load only while ct is null, so once per reload.
				if (mTexFiles != null && ct == null) {
					ct = new CTexture[mTexFiles.length];
					for (int i = 0; i < ct.length; i++) {
						ct[i] = new CTexture();
						ct[i].initWithBBM(gl, "game/" + mTexFiles[i]);
						zym.pt("table: res[" + i + "]=" + mTexFiles[i]);
					}
				}
				// init runs only on a reload, building the seats for the current model.
				init();
			}
			zym.pt("3 is over");
			loadOver = true;
			// initImg must come before initPosition, which reads image widths.
			initImg();
			initPosition();
			zym.pt("res load over!!!!");
		} else {
			drawBg(gl);
			drawSeat(gl);
			drawFunction(gl);
		}
	}

	private void drawFunction(GL10 gl) {
		if (mTableInsideFunction != null)
			mTableInsideFunction.draw(gl);
	}

	/**
	 * Draws the background, then the header text from the current setting, then the table-type
	 * image.
	 */
	private void drawBg(GL10 gl) {
		canvas.drawBitmap(GameBg, 0, 0, paint);
		if (mTableSetting != null) {
			// Long ids keep only their last four digits: 123456 is shown as 3456.
			String tableNum = String.valueOf(mTableSetting.tbl_id);
			if (tableNum.length() > 4) {
				tableNum = tableNum.substring(tableNum.length() - 4,
						tableNum.length());
			}
			if (mTableSetting.is_chat) {
				GameTable.drawScaledString("（禁聊）", (int) (tableid_pos_x + size * 5.5),
						tableid_pos_y, MainActivity.mSwitchView.mDealLogicFrame.getTextScal(), 0xFFFF8000);
			}
			GameTable.drawScaledString("房间号:" + tableNum, tableid_pos_x,
					tableid_pos_y, MainActivity.mSwitchView.mDealLogicFrame.getTextScal(), 0xFFFFFFFF);

			// drawText renders the name into a texture on first use and returns it, so storing the
			// result reuses the texture each frame; an empty name returns null.
			tableName = drawText(gl, tableName, mTableSetting.tbl_new_name,
					0xFFFFFFFF, tablename_pos_x, tablename_pos_y, size);
			GameTable.drawScaledString(temp_StepInverval + "秒",
					StepInverval_pos_x, StepInverval_pos_y,
					MainActivity.mSwitchView.mDealLogicFrame.getTextScal(), 0xFFFFFFFF);
			// The two-traitor label appears only on sections with eight seats.
			if (mSgsSectionInfo.nTableUserCntMax == 8
					&& mTableSetting.is_two_treacherous) {
				GameTable.drawScaledString("双内场", ShuangNJ_pos_x,
						ShuangNJ_pos_y,
						MainActivity.mSwitchView.mDealLogicFrame.getTextScal(), 0xFFFFFFFF);
			}
		}
		if (tableNameImg != null) {
			canvas.drawBitmap(tableNameImg, tableNameImg_pos_x, tableNameImg_pos_y, paint);
			if (needMode && mTableSetting != null) {
				String gamemode = "";
				if (mTableSetting.gamemode == 1)
					gamemode = "随机位置";
				else if (mTableSetting.gamemode == 2)
					gamemode = "固定位置";
				else if (mTableSetting.gamemode == 3)
					gamemode = "团队模式";
				GameTable.drawScaledString(gamemode, tableNameImg_pos_x,
						tableNameImg_pos_y + tableNameImg.getHeight(),
						MainActivity.mSwitchView.mDealLogicFrame.getTextScal(), 0xFFFFFFFF);
			}
		}
		canvas.drawBitmap(handOutTimeImg, handOutTimeImg_pos_x, handOutTimeImg_pos_y, paint);
		isbIsMaster();
		// The texture is freed here, inside paint, once another path has set removeTableName; init
		// clears the flag.
		if (removeTableName && tableName != null) {
			tableName.removeTexture();
			tableName = null;
		}
	}

	private void drawSeat(GL10 gl) {
		if (mTableInsideSeat != null) {
			for (int i = 0; i < nTableCount; i++) {
				if (mTableInsideSeat[i] != null)
					mTableInsideSeat[i].draw(gl);
			}
		}
	}

	/**
	 * Cuts str to a byte budget, counting any character whose default encoding takes more than one
	 * byte as two. With length 8 and two Chinese characters followed by six letters, the two
	 * Chinese characters lower the limit to 6, so the result is those two characters and four
	 * letters. A length below 1 gives "", and a string within the budget comes back unchanged.
	 */
	public String truncateString(String str, int length) {
		if (length < 1) {
			str = "";
		} else if (length < str.getBytes().length) {
			// One element per character, indexed by character position.
			String[] ss = str.split("");
			// Multi-byte characters count double toward the byte limit.
			for (int i = 0; i < length; i++) {
				if (ss[i].getBytes().length > 1) {
					length--;
				}
			}
			// The adjusted length is the number of characters kept.
			StringBuilder sb = new StringBuilder("");
			for (int i = 0; i < length; i++) {
				sb.append(ss[i]);
			}
			str = sb.toString();
		}
		return str;
	}

	/**
	 * Sends the leave request, calls showLobbyScreen unless currentView is 1, asks for the lobby
	 * page for the current section and model, then clears the table data. isDisconnect is passed
	 * through to the leave request.
	 */
	public void backToLobby(boolean isDisconnect) {
		changeTable = false;
		MainActivity.mSwitchView.mDealLogicFrame.bAutoRefresh_flag = false;
		MainActivity.mSwitchView.mDealLogicFrame.send_LeaveTable_Req(0, 1, 0, isDisconnect);
		if (MainActivity.mSwitchView.currentView != 1) {
			MainActivity.mSwitchView.showLobbyScreen();
		}
		MainActivity.enterNum = 0;
		Lobby.isShow = false;
		MainActivity.mSwitchView.mDealLogicFrame.send_EnterPage_Req(
				2, MainActivity.m_CurrentInModeInfo.getSection(),
				MainActivity.m_CurrentInModeInfo.getModel(), Lobby.show_type);
		// clear nulls the seat array, so the next seat update rebuilds it through init.
		this.clear();
		back = 0;
	}

	/**
	 * Handles a finger lift. Regions are tested in a fixed order and the first hit wins: the panel
	 * arrow first, then the seat buttons (only while the panel is closed), then the
	 * point-generals, action, change-table, back, mode, step-time, auto, modify, chat, two-traitor
	 * and extension boxes.
	 */
	public void doActionUp(int x, int y) {
		if (loadOver) {
			if (isshowarrow
					&& getEventImage(x, y, arrow_x, arrow_y, button_Arrow_0)) {
				if (arrow == 3) {
					function_x = MainActivity.nGameWidth - funcitionShow_width;
					bShowFunction = false;
					arrow = 0;
				} else if (arrow == 1) {
					function_x = MainActivity.nGameWidth - functionBg.getWidth();
					bShowFunction = true;
					arrow = 2;
				}
				mTableInsideFunction.setButtonPos(function_x, function_y);
				// Opening or closing the panel reloads the last setting passed to doTableSetting,
				// which drops any unsent edits in the panel.
				if (MainActivity.mSwitchView.mDealLogicFrame.mTableSetting != null) {
					zym.pt("MainActivity.mSwitchView.mDealLogicFrame.mTableSetting:" + MainActivity.mSwitchView.mDealLogicFrame.mTableSetting.step_inverval);
					doTableSetting(false, MainActivity.mSwitchView.mDealLogicFrame.mTableSetting);
				}
			} else {
				if (!bShowFunction) {
					for (int i = 0; i < nTableCount; i++) {
						if (getEventImage(x, y, mTableInsideSeat[i].state_pos_x, mTableInsideSeat[i].state_pos_y, button_SeatState[0])
								&& needShowOpenCloseSeatButton()
								&& mTableInsideSeat[i].isEmptySeat()) {
							// Updates the look before the server answers: a seat pressed while
							// closed (1) is drawn open (2), and any other becomes closed (0).
							if (mTableInsideSeat[i].SeatState == 1)
								mTableInsideSeat[i].SeatState = 2;
							else
								mTableInsideSeat[i].SeatState = 0;
							// A closed seat is asked to open (2), and an open one to close (1).
							int nOperType;
							if (mTableInsideSeat[i].getnClose() == 1) {
								nOperType = 2;
							} else {
								nOperType = 1;
							}
							MainActivity.mSwitchView.mDealLogicFrame.send_Operate_TableSeat_Req(nOperType, (byte) i);
							return;
						}
						// Tapping a head on an occupied, non-tourist seat opens the detail dialog.
						// On an empty seat that is not closed, it sends request 3 with this seat
						// index, which dealTableSeatChange later applies as a move.
						if (getEventImage(x, y,
								mTableInsideSeat[i].head_pos_x,
								mTableInsideSeat[i].head_pos_y, infoHead_0)) {
							nDesSeatId = i;
							if (mTableInsideSeat[i].sUserName != null
									&& mTableInsideSeat[i].sUserName.length() > 0) {
								if (!MainActivity.mSwitchView.mDealLogicFrame.isTouristLogin(mTableInsideSeat[i].sUserName)) {
									userdetail.setNickName(mTableInsideSeat[i].sUserName);
									userdetail.setPos(i);
									if (!MainActivity.mSwitchView.mDealLogicFrame.bClick) {
										userdetail.showDialog();
									}
								}
								return;
							}
							if (mTableInsideSeat[i].getnClose() != 1) {
								MainActivity.mSwitchView.mDealLogicFrame.send_Operate_TableSeat_Req(3, (byte) MainActivity.mSwitchView.mTableInside.getnDesSeatId());
							}
							return;
						}
					}
				}
				// Opens the dialog in the table's extension mode and passes
				// Chat.sendDianJiangTable a string of the form marker#seat#name, using nDesSeatId,
				// the seat last tapped.
				if (getEventImage(x, y, dianjiang_x, dianjiang_y, button_DianJiang_0)) {
					if (dianjiangstate != 2) {
						dianjiangstate = 0;
						if (mTableSetting != null) {
							dianjiang.setMode(mTableSetting.m_new_ExType);
							dianjiang.showDialog();
							zym.pt("点将 nDesSeatId: " + nDesSeatId);
							String jdata = DianJiang.Enter_DianJiang_Str + "#" + nDesSeatId + "#" + mTableInsideSeat[nDesSeatId].sUserName;
							Chat.sendDianJiangTable(jdata);
						}
					}
				} else if (getEventImage(x, y, action_x,
						action_y, button_Action[0])) {
					zym.pt("action:" + action);
					// Touch uses the pressed states from doActionDown: 1 becomes ready, 3 becomes
					// not ready, and 4 sends start. For a master, the panel draw sets action to 4
					// or 6 every frame, so the pressed start state 5 lasts only until the next
					// frame.
					if (action == 1) {
						action = 2;
						MainActivity.mSwitchView.mDealLogicFrame.send_Ready_Req(1);
					} else if (action == 3) {
						MainActivity.mSwitchView.mDealLogicFrame.send_Ready_Req(0);
						action = 0;
					} else if (action == 4) {
						zym.pt("start action:" + action);
						MainActivity.mSwitchView.mDealLogicFrame
								.send_Start_Game_Req();
						action = 4;
					}
				} else if (changtablestate != 2 && getEventImage(x, y, changtable_x, changtable_y, button_changeTabel_0)) {
					zym.pt("changtablestate:" + changtablestate);
					// Same sequence as the change-table key handler in initImg.
					changtablestate = 0;
					changeTable = true;
					zym.pt("huanzhuo");
					if (mytime != null) {
						mytime.cancel();
					}
					MainActivity.mSwitchView.mDealLogicFrame.send_LeaveTable_Req(0, 1, 1, true);
					stopCountDown();
					removeTableName = true;
					if (mTableSetting != null) {
						mTableSetting = null;
					}
					if (Current_Seat_Pos != null) {
						Current_Seat_Pos = null;
					}
					for (int i = 0; i < nTableCount; i++) {
						mTableInsideSeat[i].setEmptySeat();
					}
					showDialog("请求换桌中，请稍等...", true, 2);
					count1 = 0;
					mytime = new Timer(true);
					mytime.schedule(new TimerTask() {
						@Override
						public void run() {
							// Same Looper arrangement as the key path: cancel() stops the
							// repeats.
							Looper.prepare();
							MainActivity.mSwitchView.mDealLogicFrame.send_SitDown_Req(2, 0, "", 255);
							if (mytime != null) {
								mytime.cancel();
							}
						}
					}, 2000L, 1000L);
					if (arrow == 2) {
						zym.pt("select");
						function_x = MainActivity.nGameWidth - funcitionShow_width;
						bShowFunction = false;
					}
					arrow = 0;
					mTableInsideFunction.setButtonPos(function_x, function_y);
				} else if (getEventImage(x, y, back_x, back_y, button_Return_0)) {
					backToLobby(true);
				} else if (needMode && getEventImage(x, y, modebg_x, modebg_y, inputFrameImg)) {
					// Two choices; the second reads team mode for 3v3 tables and fixed position
					// otherwise.
					CharSequence[] items = new CharSequence[2];
					items[0] = "随机位置";
					if (MainActivity.m_CurrentInModeInfo.is3v3())
						items[1] = "团队模式";
					else
						items[1] = "固定位置";
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle("模式选择");
					Drawable da = context.getResources().getDrawable(context.getResources().getIdentifier("icon", "drawable", context.getPackageName()));
					builder.setIcon(da);
					builder.setItems(items, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int item) {
							zym.pt("item=" + item);
							// gamemode is item + 1, and the second item in 3v3 goes one further:
							// picking it gives 3 there, while elsewhere it gives 2. The choice
							// changes only the local setting until modify sends it.
							mTableSetting.gamemode = item + 1;
							if (item == 1 && MainActivity.m_CurrentInModeInfo.is3v3())
								mTableSetting.gamemode++;
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
					alert.getWindow().setLayout(400, 600);
				} else if (getEventImage(x, y, spibg_x, spibg_y, inputFrameImg)) {
					// The item index maps through Step_Inverval_Array: item 2 sets 20 seconds.
					int count = Step_Inverval_Array.length;
					CharSequence[] items = new CharSequence[count];
					for (int i = 0; i < count; i++)
						items[i] = Step_Inverval_Array[i] + "秒";
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle("请设置出手时间");
					Drawable da = context.getResources().getDrawable(context.getResources().getIdentifier("icon", "drawable", context.getPackageName()));
					builder.setIcon(da);
					builder.setItems(items, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int item) {
							mTableSetting.step_inverval = Step_Inverval_Array[item];
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
					alert.getWindow().setLayout(zym.xyToScaled(300.0F), zym.xyToScaled(300.0F));
				} else if (!isbIsMaster()
						&& getEventImage(x, y, auto_x, auto_y, checkBox[0])) {
					// Turning the box on saves "true"; turning it off saves "false" and reports
					// data collection 1.
					if (auto == 1) {
						auto = 2;
					} else if (auto == 3) {
						zym.pt("取消自动准备");
						auto = 0;
						MainActivity.mSwitchView.mDealLogicFrame.doSendDataCollect(1);
					}
					ConfigAbout.WriteConfig("autoStart",
							(auto == 2) ? "true" : "false");
					zym.pt("auto:" + auto);
					// Ticking the box while not ready also readies the player at once.
					if (auto == 2 && action == 0) {
						action = 2;
						MainActivity.mSwitchView.mDealLogicFrame.send_Ready_Req(1);
					}
				} else if (getEventImage(x, y, modify_x, modify_y, button_Modify_0)) {
					modify = 0;
					if (mTableSetting != null) {
						// Sends the edited setting with the name unchanged and whatever text the
						// password field holds, then closes the panel.
						MainActivity.mSwitchView.mDealLogicFrame.send_Master_Modify_Tablesetting_Req(
								mTableSetting, mTableSetting.tbl_new_name,
								TablePsd.getText().toString());
					} else {
						zym.pt("没规则，修改毛?");
					}
					if (bShowFunction) {
						zym.pt("select");
						function_x = MainActivity.nGameWidth - funcitionShow_width;
						bShowFunction = false;
					}
					arrow = 0;
					mTableInsideFunction.setButtonPos(function_x, function_y);
				} else if (getEventImage(x, y, chat_x, chat_y, inputFrameImg) && mTableSetting != null) {
					// Same 0..3 box cycle; on (2) means chat is blocked, stored as is_chat true.
					if (chat == 1) {
						chat = 2;
					} else if (chat == 3) {
						chat = 0;
					}
					if (chat == 2) {
						mTableSetting.is_chat = true;
					} else {
						mTableSetting.is_chat = false;
					}
				} else if (getEventImage(x, y, buttonShuangNei_x, buttonShuangNei_y, inputFrameImg)
						&& mTableSetting != null) {
					if (buttonShuangNei == 1) {
						buttonShuangNei = 2;
					} else if (buttonShuangNei == 3) {
						buttonShuangNei = 0;
					}
					if (buttonShuangNei == 2) {
						mTableSetting.is_two_treacherous = true;
					} else {
						mTableSetting.is_two_treacherous = false;
					}
				} else if (getEventImage(x, y, buttonEX_x, buttonEX_y, checkBox[0]) && mTableSetting != null) {
					// A locked box (2) ignores taps.
					if (nEx != 2) {
						if (buttonEX == 1) {
							buttonEX = 2;
						} else if (buttonEX == 3) {
							buttonEX = 0;
						}
						// Setting or clearing the bit keeps bit 2 of m_new_ExType equal to the
						// box state; the other extension boxes below do the same with their bits.
						if (buttonEX == 2) {
							mTableSetting.m_new_ExType |= 2;
						} else {
							mTableSetting.m_new_ExType &= ~2;
						}
					}
				} else if (getEventImage(x, y, buttonWar_x, buttonWar_y, checkBox[0]) && mTableSetting != null) {
					if (nWar != 2) {
						if (buttonWar == 1) {
							buttonWar = 2;
						} else if (buttonWar == 3) {
							buttonWar = 0;
						}
						if (buttonWar == 2) {
							mTableSetting.m_new_ExType |= 8;
						} else {
							mTableSetting.m_new_ExType &= ~8;
						}
					}
				} else if (getEventImage(x, y, buttonWind_x, buttonWind_y, checkBox[0]) && mTableSetting != null) {
					if (nWind != 2) {
						if (buttonWind == 1) {
							buttonWind = 2;
						} else if (buttonWind == 3) {
							buttonWind = 0;
						}
						if (buttonWind == 2) {
							mTableSetting.m_new_ExType |= 4;
						} else {
							mTableSetting.m_new_ExType &= ~4;
						}
					}
				} else if (getEventImage(x, y, buttonFire_x, buttonFire_y, checkBox[0]) && mTableSetting != null) {
					if (nFire != 2) {
						if (buttonFire == 1) {
							buttonFire = 2;
						} else if (buttonFire == 3) {
							buttonFire = 0;
						}
						if (buttonFire == 2) {
							mTableSetting.m_new_ExType |= 16;
						} else {
							mTableSetting.m_new_ExType &= ~16;
						}
					}
				} else if (getEventImage(x, y, buttonForest_x, buttonForest_y, checkBox[0]) && mTableSetting != null) {
					if (nForest != 2) {
						if (buttonForest == 1) {
							buttonForest = 2;
						} else if (buttonForest == 3) {
							buttonForest = 0;
						}
						if (buttonForest == 2) {
							mTableSetting.m_new_ExType |= 32;
						} else {
							mTableSetting.m_new_ExType &= ~32;
						}
					}
				} else if (getEventImage(x, y, buttonHill_x, buttonHill_y, checkBox[0]) && mTableSetting != null) {
					if (nHill != 2) {
						if (buttonHill == 1) {
							buttonHill = 2;
						} else if (buttonHill == 3) {
							buttonHill = 0;
						}
						if (buttonHill == 2) {
							mTableSetting.m_new_ExType |= 64;
						} else {
							mTableSetting.m_new_ExType &= ~64;
						}
					}
				} else if (getEventImage(x, y, buttonGod_x, buttonGod_y, checkBox[0]) && mTableSetting != null) {
					if (nGod != 2) {
						if (buttonGod == 1) {
							buttonGod = 2;
						} else if (buttonGod == 3) {
							buttonGod = 0;
						}
						if (buttonGod == 2) {
							mTableSetting.m_new_ExType |= 128;
						} else {
							mTableSetting.m_new_ExType &= ~128;
						}
					}
				} else if (getEventImage(x, y, buttonSp_x, buttonSp_y, checkBox[0]) && mTableSetting != null) {
					if (nSP != 2) {
						if (buttonSp == 1) {
							buttonSp = 2;
						} else if (buttonSp == 3) {
							buttonSp = 0;
						}
						if (buttonSp == 2) {
							mTableSetting.m_new_ExType |= 256;
						} else {
							mTableSetting.m_new_ExType &= ~256;
						}
					}
				} else if (getEventImage(x, y, buttonJiang_x, buttonJiang_y, checkBox[0])
						&& mTableSetting != null && nJiang != 2) {
					if (buttonJiang == 1) {
						buttonJiang = 2;
					} else if (buttonJiang == 3) {
						buttonJiang = 0;
					}
					// Uses the bits found in the last received setting; see nYiJiangValue.
					if (buttonJiang == 2) {
						mTableSetting.m_new_ExType |= nYiJiangValue;
					} else {
						mTableSetting.m_new_ExType &= ~nYiJiangValue;
					}
				}
			}
		}
	}

	/**
	 * Handles a finger press. It only moves states into their pressed forms, the first matching
	 * region wins, and no request is sent here.
	 */
	public void doActionDown(int x, int y) {
		if (loadOver) {
			// Seat buttons react only when the panel is closed and the table type allows seats to
			// be opened and closed.
			if (!bShowFunction && needShowOpenCloseSeatButton()) {
				for (int i = 0; i < nTableCount; i++) {
					if (getEventImage(x, y, mTableInsideSeat[i].state_pos_x,
							mTableInsideSeat[i].state_pos_y, button_SeatState[0])) {
						if (mTableInsideSeat[i].getnClose() == 1) {
							mTableInsideSeat[i].SeatState = 1;
						} else {
							mTableInsideSeat[i].SeatState = 3;
						}
						return;
					}
				}
			}
			// Pressing a disabled (2) point-generals button leaves it disabled.
			if (getEventImage(x, y, dianjiang_x, dianjiang_y,
					button_DianJiang_0)) {
				if (dianjiangstate != 2) {
					dianjiangstate = 1;
				}
			} else if (isshowarrow
					&& getEventImage(x, y, arrow_x, arrow_y, button_Arrow_0)) {
				if (arrow == 0) {
					arrow = 1;
				} else if (arrow == 2) {
					arrow = 3;
				}
			} else if (getEventImage(x, y, action_x, action_y, button_Action[0])) {
				zym.pt("down action:" + action);
				if (action == 0) {
					action = 1;
				} else if (action == 2) {
					action = 3;
				} else if (action == 4) {
					action = 5;
				}
			} else if (!isbIsMaster()
					&& getEventImage(x, y, auto_x, auto_y, checkBox[0])) {
				if (auto == 0) {
					auto = 1;
				} else if (auto == 2) {
					auto = 3;
				}
			} else if (getEventImage(x, y, chat_x, chat_y, inputFrameImg)) {
				if (chat == 0) {
					chat = 1;
				} else if (chat == 2) {
					chat = 3;
				}
			} else if (getEventImage(x, y, buttonShuangNei_x, buttonShuangNei_y, inputFrameImg)) {
				if (buttonShuangNei == 0) {
					buttonShuangNei = 1;
				} else if (buttonShuangNei == 2) {
					buttonShuangNei = 3;
				}
			} else if (getEventImage(x, y, buttonEX_x, buttonEX_y, checkBox[0])) {
				if (nEx != 2) {
					if (buttonEX == 0) {
						buttonEX = 1;
					} else if (buttonEX == 2) {
						buttonEX = 3;
					}
				}
			} else if (getEventImage(x, y, buttonWar_x, buttonWar_y, checkBox[0])) {
				if (nWar != 2) {
					if (buttonWar == 0) {
						buttonWar = 1;
					} else if (buttonWar == 2) {
						buttonWar = 3;
					}
				}
			} else if (getEventImage(x, y, buttonWind_x, buttonWind_y, checkBox[0])) {
				if (nWind != 2) {
					if (buttonWind == 0) {
						buttonWind = 1;
					} else if (buttonWind == 2) {
						buttonWind = 3;
					}
				}
			} else if (getEventImage(x, y, buttonFire_x, buttonFire_y, checkBox[0])) {
				if (nFire != 2) {
					if (buttonFire == 0) {
						buttonFire = 1;
					} else if (buttonFire == 2) {
						buttonFire = 3;
					}
				}
			} else if (getEventImage(x, y, buttonHill_x, buttonHill_y, checkBox[0])) {
				if (nHill != 2) {
					if (buttonHill == 0) {
						buttonHill = 1;
					} else if (buttonHill == 2) {
						buttonHill = 3;
					}
				}
			} else if (getEventImage(x, y, buttonForest_x, buttonForest_y, checkBox[0])) {
				if (nForest != 2) {
					if (buttonForest == 0) {
						buttonForest = 1;
					} else if (buttonForest == 2) {
						buttonForest = 3;
					}
				}
			} else if (getEventImage(x, y, buttonGod_x,
					buttonGod_y, checkBox[0])) {
				if (nGod != 2) {
					if (buttonGod == 0) {
						buttonGod = 1;
					} else if (buttonGod == 2) {
						buttonGod = 3;
					}
				}
			} else if (getEventImage(x, y, buttonSp_x, buttonSp_y, checkBox[0])) {
				if (nSP != 2) {
					if (buttonSp == 0) {
						buttonSp = 1;
					} else if (buttonSp == 2) {
						buttonSp = 3;
					}
				}
			} else if (getEventImage(x, y, buttonJiang_x, buttonJiang_y, checkBox[0])) {
				if (nJiang != 2) {
					if (buttonJiang == 0) {
						buttonJiang = 1;
					} else if (buttonJiang == 2) {
						buttonJiang = 3;
					}
				}
			} else {
				zym.pt("chang:" + changtablestate);
				// Reached only when no earlier region matched; a disabled change-table button
				// takes no press.
				if (changtablestate != 2 && getEventImage(x, y, changtable_x, changtable_y, button_changeTabel_0)) {
					if (changtablestate == 0) {
						changtablestate = 1;
					}
				} else if (getEventImage(x, y, back_x, back_y, button_Return_0)) {
					back++;
				} else if (getEventImage(x, y, modify_x, modify_y, button_Modify_0)) {
					modify = 1;
				}
			}
		}
	}

	/**
	 * Handles a drag: every seat button and the point-generals, arrow, change-table, back and
	 * modify buttons show pressed while under the finger and normal otherwise.
	 */
	public void doActionMove(int x, int y) {
		if (loadOver) {
			if (!bShowFunction) {
				for (int i = 0; i < nTableCount; i++) {
					// A missing seat ends the whole handler, so the button updates below are
					// skipped too.
					if (mTableInsideSeat[i] == null) {
						return;
					}
					// A seat under the finger shows pressed (1 when closed, 3 when open); the
					// others show their resting look (0 closed, 2 open).
					if (getEventImage(x, y, mTableInsideSeat[i].state_pos_x, mTableInsideSeat[i].state_pos_y, button_SeatState[0]) && needShowOpenCloseSeatButton()) {
						if (mTableInsideSeat[i].getnClose() == 1) {
							mTableInsideSeat[i].SeatState = 1;
						} else {
							mTableInsideSeat[i].SeatState = 3;
						}
					} else {
						if (mTableInsideSeat[i].getnClose() == 1) {
							mTableInsideSeat[i].SeatState = 0;
						} else {
							mTableInsideSeat[i].SeatState = 2;
						}
					}
				}
			}
			if (getEventImage(x, y, dianjiang_x, dianjiang_y, button_DianJiang_0)) {
				if (dianjiangstate != 2) {
					dianjiangstate = 1;
				}
			} else {
				if (dianjiangstate != 2) {
					dianjiangstate = 0;
				}
			}
			if (isshowarrow && getEventImage(x, y, arrow_x, arrow_y, button_Arrow_0)) {
				if (arrow == 0) {
					arrow = 1;
				} else if (arrow == 2) {
					arrow = 3;
				}
			} else {
				if (arrow == 1) {
					arrow = 0;
				} else if (arrow == 3) {
					arrow = 2;
				}
			}
			// A disabled button (2) keeps its state while dragging.
			if (changtablestate != 2) {
				if (getEventImage(x, y, changtable_x, changtable_y, button_changeTabel_0)) {
					changtablestate = 1;
				} else {
					changtablestate = 0;
				}
			}
			if (getEventImage(x, y, back_x, back_y, button_Return_0)) {
				back = 1;
			} else {
				back = 0;
			}

			if (getEventImage(x, y, modify_x, modify_y, button_Modify_0)) {
				modify = 1;
			} else {
				modify = 0;
			}
		}
	}

	// True when (x, y) lies inside img drawn at (c_x, c_y).
	public boolean getEventImage(int x, int y, int c_x, int c_y, myBitmap img) {
		// Edges are inclusive: an image at x 100 with width 40 is hit at x 100 and at x 140.
		return x >= c_x && x <= c_x + img.getWidth() && y >= c_y && y <= c_y + img.getHeight();
	}

	/**
	 * Draws num with one image per digit, left to right. For 305, the loop finds three digits and
	 * sum 1000, then divides sum to 100, 10 and 1, drawing 3, 0 and 5 one digit width apart. Zero
	 * draws one image, and negative numbers draw nothing.
	 */
	public void drawNum(int num, myBitmap[] vipNum, int num_x, int num_y) {
		if (num >= 0) {
			if (num != 0) {
				int count = 0;
				int temp = num;
				int sum = 1;
				while (temp != 0) {
					temp = temp / 10;
					count++;
					sum *= 10;
				}
				for (int qq = 0; qq < count; qq++) {
					sum /= 10;
					canvas.drawBitmap(vipNum[num / sum], vipNum[0].getWidth() * qq + num_x, num_y, paint);
					num = num % sum;
				}
			} else
				canvas.drawBitmap(vipNum[0], num_x, num_y, paint);
		}
	}

	/**
	 * Stops the animation timer and the countdown, frees the name texture, flags every seat to
	 * free its textures on its next draw and closes dialogs; the seats and settings themselves
	 * remain.
	 */
	public void clearAll() {
		zym.pt("clear all");
		dianjiangstate = 0;
		changtablestate = 0;
		StartTimerTask(false, 200, 0);
		stopCountDown();
		removeTableName = true;
		if (tableName != null) {
			tableName.removeTexture();
			tableName = null;
		}
		if (mTableInsideSeat != null) {
			for (int i = 0; i < mTableInsideSeat.length; i++) {
				if (mTableInsideSeat[i] != null) {
					mTableInsideSeat[i].removeflag = true;
				}
			}
		}
		closeAllDialog();
	}

	/**
	 * Forgets the layout, panel, settings and players. nTableCount goes to 0 first, so the
	 * doCountDown inside each setEmptySeat counts no seats and starts no timer.
	 */
	public void clear() {
		zym.pt("clear...");
		if (Current_Seat_Pos != null) {
			Current_Seat_Pos = null;
		}
		nTableCount = 0;
		if (mTableInsideFunction != null) {
			mTableInsideFunction = null;
		}
		if (mTableSetting != null) {
			mTableSetting = null;
		}

		if (mTableInsideSeat != null) {
			for (int i = 0; i < mTableInsideSeat.length; i++) {
				if (mTableInsideSeat[i] != null) {
					mTableInsideSeat[i].setEmptySeat();
				}
			}
		}
		mTableInsideSeat = null;
	}

	/**
	 * Detaches the password field from innerView so that mHandler can add it again.
	 */
	public void removeInput() {
		if (TablePsd != null) {
			if (innerView != null) {
				try {
					innerView.removeView(TablePsd);
				} catch (Exception e) {
					e.printStackTrace();
				}
				innerView.removeView(TablePsd);
			}
		}
	}

	/**
	 * Marks images as not loaded so the next paint reloads them, and frees the loaded textures. On
	 * a reload it also flags the seats to free their own textures on their next draw; System.gc
	 * then requests a collection.
	 */
	public void removeTextures() {
		loadOver = false;
		if (ct != null) {
			for (int i = 0; i < ct.length; i++) {
				if (ct[i] != null) {
					ct[i].removeTexture();
					ct[i] = null;
				}
			}
			ct = null;
		}
		removeTableName = true;
		if (Def.bNeedReloadTextures && mTableInsideSeat != null) {
			for (int i = 0; i < mTableInsideSeat.length; i++) {
				if (mTableInsideSeat[i] != null) {
					mTableInsideSeat[i].removeflag = true;
				}
			}
		}
		System.gc();
	}

	public void setInnerView(AbsoluteLayout innerview) {
		this.innerView = innerview;
	}

	/**
	 * Only tables with a mode picker move their seats. setSectionInfo(false) resets the layout
	 * from the model without rebuilding seats; for model 17, gamemode 1 picks the 4s layout and 2
	 * the 4g layout. gamemode 1 sets Mode_g false, while 2 and 3 set it true. Each seat then gets
	 * the scaled position of its pair.
	 */
	public void setSeat() {
		if (mTableSetting != null) {
			zym.pt("mTableSetting.gamemode :" + mTableSetting.gamemode);

			if (needMode) {
				setSectionInfo(false);
				if (mTableSetting.gamemode == 1) {
					if (MainActivity.m_CurrentInModeInfo.getModel() == 17) {
						Current_Seat_Pos = Seat_4s_Pos_Array;
					}
					Mode_g = false;
				} else if (mTableSetting.gamemode == 2) {
					if (MainActivity.m_CurrentInModeInfo.getModel() == 17) {
						Current_Seat_Pos = Seat_4g_Pos_Array;
					}
					Mode_g = true;
				} else if (mTableSetting.gamemode == 3) {
					Mode_g = true;
				}
				// Needs a seat array and a layout with at least nTableCount pairs.
				for (int i = 0; i < nTableCount; i++) {
					if (mTableInsideSeat[i] != null) {
						int seat_x = zym.ToScaled(Current_Seat_Pos[i * 2]);
						int seat_y = zym.ToScaled(Current_Seat_Pos[i * 2 + 1]);
						zym.pt("seat_x:" + seat_x + ",seat_y:" + seat_y);
						mTableInsideSeat[i].pos_x = seat_x;
						mTableInsideSeat[i].pos_y = seat_y;
						mTableInsideSeat[i].setButtonPos(seat_x, seat_y);
					}
				}
			}
		}
	}

	// Renders str into a texture on first use, then draws it; returns the texture or null.
	public CTexture drawText(GL10 gl, CTexture outTextures, String str, int color, int x, int y, int size) {
		if (str == null || str.length() <= 0) {
			return null;
		}
		try {
			if (outTextures == null) {
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(color);
				paint.setTextSize(size);
				// The bitmap is 2 pixels larger on each side than the text: width is the measured
				// text plus 4, and height is the font height plus 4. ascent is negative, so
				// drawing at 2 - ascent puts the top of the glyphs 2 pixels down.
				int w = (int) (paint.measureText(str) + 4.0F);
				int h = (int) (paint.descent() - paint.ascent() + 4.0F);
				Bitmap texture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
				Canvas c = new Canvas(texture);
				c.drawText(str, 2.0F, 2.0F - paint.ascent(), paint);
				outTextures = new CTexture();
				outTextures.initTextureWithData(texture, gl);
				texture.recycle();
			}
			if (outTextures != null) {
				outTextures.draw(x, y);
				return outTextures;
			} else {
				return null;
			}
		} catch (Exception e) {
			// Any failure returns null, so the caller stores null and the next frame tries again.
			return null;
		}
	}

	/**
	 * Refreshes the player's own seat with the achievement in use, creating one if the seat has
	 * none. removeflag makes the seat free its old letter textures on its next draw, so the new
	 * name is rendered. The seat index comes from MySelfData.seatPos.
	 */
	public void changeMyAchieve() {
		int seatpos = MainActivity.MySelfData.seatPos;
		if (mTableInsideSeat != null && mTableInsideSeat[seatpos] != null
				&& MainActivity.myUsingAchieve != null) {
			zym.pt("tab name:" + MainActivity.myUsingAchieve.Name);
			if (mTableInsideSeat[seatpos].achievement != null) {
				mTableInsideSeat[seatpos].achievement
						.setValue(MainActivity.myUsingAchieve);
			} else {
				zym.pt("mTableInsideSeat[seatpos].achievement is null");
				mTableInsideSeat[seatpos].achievement = new Achievement();
				mTableInsideSeat[seatpos].achievement
						.setValue(MainActivity.myUsingAchieve);
			}
			try {
				mTableInsideSeat[seatpos].removeflag = true;
			} catch (Exception e) {
			}
		}
	}

	// Starts the 12 second start countdown once the table is full and at most one player is not ready.
	public void doCountDown() {
		// Runs only on the table screen (view 2); otherwise nothing changes.
		if (MainActivity.mSwitchView.currentView != 2) {
			zym.pt("回到桌子界面才开始计时!");
		} else if (vUnReadySeat != null) {
			cur_count = 0;
			cur_close = 0;
			vUnReadySeat.clear();
			nMasterSeat = -1;
			// Counts closed seats and occupied seats, finds the leader, lists unready seats not
			// held by the leader, and hides every occupied seat's digits before deciding.
			for (int i = 0; i < nTableCount; i++) {
				if (mTableInsideSeat[i].nClose == 1) {
					cur_close++;
				}
				if (mTableInsideSeat[i].sUserName != null
						&& mTableInsideSeat[i].sUserName.length() > 0) {
					cur_count++;
					if (mTableInsideSeat[i].isbLeader()) {
						nMasterSeat = i;
					}
					if (!mTableInsideSeat[i].isbLeader() && getTableSeatReady(i) == 0) {
						vUnReadySeat.add(Integer.valueOf(i));
					}
					mTableInsideSeat[i].needShowCountDown = false;
				}
			}
			zym.pt("cur_close=" + cur_close + ",cur_count=" + cur_count);
			// Starts only with at least two players, at least the section minimum, and every seat
			// either taken or closed. Example on five seats: four players, one closed seat and one
			// unready player start the countdown and show digits on the leader and on that player.
			if (cur_count >= 2 && cur_count >= mSgsSectionInfo.nTableUserCntMin
					&& cur_close + cur_count == nTableCount) {
				zym.pt("桌子没空位了");
				int cur_prepare_seat = vUnReadySeat.size();
				zym.pt("未准备数=" + cur_prepare_seat);
				if (cur_prepare_seat <= 1) {
					zym.pt("nMasterSeat=" + nMasterSeat);
					// Every check that passes restarts the count at 12, and the seat setters call
					// this method on each change.
					startTimer(12);
					if (nMasterSeat >= 0 && nMasterSeat < nTableCount
							&& mTableInsideSeat[nMasterSeat] != null) {
						mTableInsideSeat[nMasterSeat].needShowCountDown = true;
					}
					if (cur_prepare_seat == 1) {
						mTableInsideSeat[vUnReadySeat.firstElement().intValue()].needShowCountDown = true;
					}
				}
			}
		}
	}

	/**
	 * Wraps the zym drawing calls and the resource manager lookups used by this screen.
	 */
	class DrawHelper {
		myBitmap bitmap;
		Rect mRect;

		/**
		 * A selected image gets five yellow outlines offset from -2 to +2 pixels, which reads as
		 * one thick border.
		 */
		void drawBitmap(myBitmap img, int x, int y, Paint p) {
			zym.drawSpcImage(img.id, x, y, img.width, img.height);
			if (img.getIsSelect()) {
				drawRect(0xFFFFFF00, x - 2, y - 2, img.width, img.height);
				drawRect(0xFFFFFF00, x - 1, y - 1, img.width, img.height);
				drawRect(0xFFFFFF00, x, y, img.width, img.height);
				drawRect(0xFFFFFF00, x + 1, y + 1, img.width, img.height);
				drawRect(0xFFFFFF00, x + 2, y + 2, img.width, img.height);
			}
		}

		void drawBitmap2(myBitmap img, int x, int y) {
			zym.drawImage(img.id, x, y);
			if (img.getIsSelect()) {
				drawRect(0xFFFFFF00, x, y, img.width, img.height);
			}
		}

		private void drawRectBound(Canvas canvas, Rect r, int color, int strokeWidth) {
			paint.setColor(color);
			paint.setStrokeWidth(strokeWidth);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(r, paint);
			paint.reset();
		}

		private Rect getRect(int x, int y, int width, int height) {
			if (mRect == null) {
				mRect = new Rect(x, y, x + width, y + height);
			}
			return mRect;
		}

		/**
		 * Draws a texture from the resource atlas with its trimmed margins: rect[0] and rect[1]
		 * give the source origin, rect[2] and rect[3] the full source size, and rect[6] to rect[9]
		 * the left, top, right and bottom margins, scaled to the target size. GL y runs upward, so
		 * the bottom edge is m_height - y - img.height. The horizontal flag selects 64 or 128 for
		 * the last drawInRect argument.
		 */
		public void drawBitmap(myBitmap img, int x, int y, boolean horizontal) {
			int bitmapTurn;
			if (horizontal) {
				bitmapTurn = 64;
			} else {
				bitmapTurn = 128;
			}
			CTexture tex = resourceManager.getTexture(img.id);
			int[] rect = resourceManager.getRectInfo(img.id);
			if (tex != null) {
				float hScale = (float) img.width / rect[2];
				float vScale = (float) img.height / rect[3];
				int margL = (int) (rect[6] * hScale);
				int margT = (int) (rect[7] * vScale);
				int margR = (int) (rect[8] * hScale);
				int margB = (int) (rect[9] * vScale);
				tex.drawInRect(x + margL, m_height - y - img.height + margB, img.width
						- margL - margR, img.height - margT - margB, 0.0F, rect[0],
						rect[1], rect[2] - rect[6] - rect[8], rect[3] - rect[7]
								- rect[9], 1.0F, bitmapTurn);
			}
		}

		public void drawRect(int color, int x, int y, int w, int h) {
			CTexture.drawRect(color, x, y, w, h, m_height);
		}

		void drawBitmap(int id, int x, int y, Paint p) {
			zym.drawImage(id, x, y);
		}

		void drawSpcImage(int id, int x, int y, int w, int h) {
			zym.drawSpcImage(id, x, y, w, h);
		}

		/**
		 * Unknown ids give 0, so such a myBitmap has zero size.
		 */
		int getWidth(int id) {
			int[] rect = resourceManager.getRect(id);
			return rect != null ? resourceManager.getRect(id)[2] : 0;
		}

		int getHeight(int id) {
			int[] rect = resourceManager.getRect(id);
			return rect != null ? resourceManager.getRect(id)[3] : 0;
		}
	}

	/**
	 * Holds no fields of its own; it positions and draws the settings panel using the outer
	 * object's fields.
	 */
	class TableInsideFunction {
		public TableInsideFunction(int x, int y) {
			setButtonPos(x, y);
		}

		/**
		 * All positions hang off the shared function_x and function_y fields, so callers change
		 * those before calling. chat_y is reset from function_y at the start, so repeated calls do
		 * not drift.
		 */
		public void setButtonPos(int x, int y) {
			dianjiang_x = function_x + zym.xyToScaled(104.0F);
			dianjiang_y = function_y + zym.xyToScaled(28.0F);
			action_x = function_x + zym.xyToScaled(45.0F);
			action_y = function_y + zym.xyToScaled(120.0F);
			back_x = function_x + zym.xyToScaled(50.0F);
			back_y = function_y + zym.xyToScaled(281.0F);
			changtable_x = function_x + zym.xyToScaled(50.0F);
			changtable_y = function_y + zym.xyToScaled(245.0F);
			arrow_x = function_x - zym.xyToScaled(27.0F);
			arrow_y = function_y + zym.xyToScaled(98.0F);
			psdbg_x = function_x + zym.xyToScaled(245.0F);
			psdbg_y = function_y + zym.xyToScaled(29.0F);
			spibg_x = function_x + zym.xyToScaled(245.0F);
			spibg_y = psdbg_y + zym.xyToScaled(35.0F);
			modebg_x = function_x + zym.xyToScaled(245.0F);
			modebg_y = spibg_y + zym.xyToScaled(35.0F);
			modify_x = function_x + zym.xyToScaled(218.0F);
			modify_y = function_y + zym.xyToScaled(260.0F);
			chat_x = function_x + zym.xyToScaled(180.0F);
			chat_y = function_y + zym.xyToScaled(137.0F);
			buttonShuangNei_x = function_x + zym.xyToScaled(285.0F);
			buttonShuangNei_y = function_y + zym.xyToScaled(238.0F);
			ex_offset_x = zym.xyToScaled(35.0F);
			ex_offset_y = zym.xyToScaled(32.0F);
			// Moves the password field to the new psdbg position on the Handler's thread.
			mHandler.sendEmptyMessage(0);
			// Lay out the extension check boxes in rows, pushing the chat box below them.
			int i = 0;
			if (nEx > 0) {
				buttonEX_x = chat_x + 0 * ex_offset_x;
				buttonEX_y = chat_y + i / 2 * ex_offset_y;
				i++;
				chat_y = buttonEX_y;
			}
			if (nWar > 0) {
				buttonWar_x = chat_x + (i % 2 * ex_offset_x);
				buttonWar_y = chat_y + (i / 2 * ex_offset_y);
				i++;
				chat_y = buttonWar_y;
			}
			// EX and War share a two-column first row; the next row begins one row below.
			if (nEx > 0 || nWar > 0) {
				i = 0;
				chat_y += ex_offset_y;
			}
			// The remaining boxes flow four per row. With every box offered, Wind, Fire, Forest
			// and Hill fill the second row; Hill makes i reach 4, so i resets and God, SP and
			// Jiang start the third row. The chat box then sits 36 units below that row.
			if (nWind > 0) {
				buttonWind_x = chat_x + (i % 4 * ex_offset_x);
				buttonWind_y = chat_y + (i / 4 * ex_offset_y);
				i++;
				chat_y = buttonWind_y;
			}
			if (nFire > 0) {
				buttonFire_x = chat_x + (i % 4 * ex_offset_x);
				buttonFire_y = chat_y + (i / 4 * ex_offset_y);
				i++;
				chat_y = buttonFire_y;
			}
			if (nForest > 0) {
				buttonForest_x = chat_x + (i % 4 * ex_offset_x);
				buttonForest_y = chat_y + (i / 4 * ex_offset_y);
				i++;
				chat_y = buttonForest_y;
			}
			if (nHill > 0) {
				buttonHill_x = chat_x + (i % 4 * ex_offset_x);
				buttonHill_y = chat_y + (i / 4 * ex_offset_y);
				i++;
				// A full row of four resets the column and moves the next row down.
				if ((i / 4) >= 1) {
					i = 0;
					chat_y = buttonHill_y + ex_offset_y;
				}
			}
			if (nGod > 0) {
				buttonGod_x = chat_x + (i % 4 * ex_offset_x);
				buttonGod_y = chat_y + (i / 4 * ex_offset_y);
				i++;
				if ((i / 4) >= 1) {
					i = 0;
					chat_y = buttonGod_y + ex_offset_y;
				}
			}
			if (nSP > 0) {
				buttonSp_x = chat_x + (i % 4 * ex_offset_x);
				buttonSp_y = chat_y + (i / 4 * ex_offset_y);
				i++;
				if ((i / 4) >= 1) {
					i = 0;
					chat_y = buttonSp_y + ex_offset_y;
				}
			}
			if (nJiang > 0) {
				buttonJiang_x = chat_x + (i % 4 * ex_offset_x);
				buttonJiang_y = chat_y + (i / 4 * ex_offset_y);
				i++;
				if ((i / 4) >= 1) {
					chat_y = buttonJiang_y + ex_offset_y;
				}
			}
			chat_y += zym.xyToScaled(36.0F);
		}

		/**
		 * Draws the panel: a dark veil over the screen while it is open, the extension artwork,
		 * the action, arrow and change-table buttons, the setting fields, the offered extension
		 * boxes, the chat box, the modify button and the action animation.
		 */
		public void draw(GL10 gl) {
			if (bShowFunction) {
				zym.fillRect(gl, 0x88000000, 0.0F, 0.0F,
						MainActivity.nGameWidth, MainActivity.nGameHeight);
			}
			canvas.drawBitmap(functionBg, function_x, function_y, paint);
			canvas.drawBitmap(show_Normal, function_x + zym.xyToScaled(98.0F),
					function_y + zym.xyToScaled(82.0F), paint);
			if (ex == 0) {
				canvas.drawBitmap(show_Ex_0, function_x + zym.xyToScaled(58.0F),
						function_y + zym.xyToScaled(78.0F), paint);
			} else {
				canvas.drawBitmap(show_Ex_1, function_x + zym.xyToScaled(58.0F),
						function_y + zym.xyToScaled(78.0F), paint);
			}
			if (wind == 0) {
				canvas.drawBitmap(show_Wind_0, function_x + zym.xyToScaled(23.0F),
						function_y + zym.xyToScaled(95.0F), paint);
			} else {
				canvas.drawBitmap(show_Wind_1, function_x + zym.xyToScaled(23.0F),
						function_y + zym.xyToScaled(95.0F), paint);
			}

			if (fire == 0) {
				canvas.drawBitmap(show_Fire_0, function_x + zym.xyToScaled(4.0F),
						function_y + zym.xyToScaled(126.0F), paint);
			} else {
				canvas.drawBitmap(show_Fire_1, function_x + zym.xyToScaled(4.0F),
						function_y + zym.xyToScaled(126.0F), paint);
			}
			if (forest == 0) {
				canvas.drawBitmap(show_Forest_0, function_x + zym.xyToScaled(4.0F),
						function_y + zym.xyToScaled(165.0F), paint);
			} else {
				canvas.drawBitmap(show_Forest_1, function_x + zym.xyToScaled(4.0F),
						function_y + zym.xyToScaled(165.0F), paint);
			}

			if (war == 0) {
				canvas.drawBitmap(show_War_0, function_x + zym.xyToScaled(25.0F),
						function_y + zym.xyToScaled(200.0F), paint);
			} else {
				canvas.drawBitmap(show_War_1, function_x + zym.xyToScaled(25.0F),
						function_y + zym.xyToScaled(200.0F), paint);
			}
			if (hill == 0) {
				canvas.drawBitmap(show_Hill_0, function_x + zym.xyToScaled(58.0F),
						function_y + zym.xyToScaled(212.0F), paint);
			} else {
				canvas.drawBitmap(show_Hill_1, function_x + zym.xyToScaled(58.0F),
						function_y + zym.xyToScaled(212.0F), paint);
			}

			if (god == 0) {
				canvas.drawBitmap(show_God_0, function_x + zym.xyToScaled(98.0F),
						function_y + zym.xyToScaled(208.0F), paint);
			} else {
				canvas.drawBitmap(show_God_1, function_x + zym.xyToScaled(98.0F),
						function_y + zym.xyToScaled(208.0F), paint);
			}

			if (dianjiangstate != 0) {
			}
			// For a master, the action button is recomputed each frame. ReadyPlayercount counts
			// the master plus each ready player who is not the leader, and cur_count rises with
			// it. With a section minimum of 2 and one other player ready, the count is 2, so the
			// button becomes start (4); otherwise it is 6.
			ReadyPlayercount = 1;
			cur_count = 0;
			cur_close = 0;
			if (isbIsMaster()) {
				for (int i = 0; i < nTableCount; i++) {
					if (mTableInsideSeat[i].nClose == 1) {
						cur_close++;
					}
					if (!mTableInsideSeat[i].isbLeader()
							&& getTableSeatReady(i) == 1) {
						cur_count++;
						ReadyPlayercount++;
					}
				}
				Log.d("TableInside", "cur_count:" + cur_count + ",cur_close:" + cur_close + ",ReadyPlayercount:" + ReadyPlayercount + ",mSgsSectionInfo.nTableUserCntMin:" + mSgsSectionInfo.nTableUserCntMin);
				if (mSgsSectionInfo != null
						&& ReadyPlayercount >= mSgsSectionInfo.nTableUserCntMin
						&& cur_count == ReadyPlayercount - 1) {
					action = 4;
					isFirstSelect = true;
				} else {
					action = 6;
				}
			}

			// Moves key focus to the action button once, after it has changed role.
			if (isFirstSelect) {
				MainActivity.mSwitchView.selected(button_Action[action]);
				isFirstSelect = false;
			}

			canvas.drawBitmap(button_Action[action], action_x, action_y, paint);

			if (isshowarrow) {
				if (arrow == 0) {
					canvas.drawBitmap(button_Arrow_0, arrow_x, arrow_y, paint);
				} else if (arrow == 1) {
					canvas.drawBitmap(button_Arrow_1, arrow_x, arrow_y, paint);
				} else if (arrow == 2) {
					canvas.drawBitmap(button_Arrow_2, arrow_x, arrow_y, paint);
				} else {
					canvas.drawBitmap(button_Arrow_3, arrow_x, arrow_y, paint);
				}
			}
			if (changtablestate == 0) {
				canvas.drawBitmap(button_changeTabel_0, changtable_x, changtable_y, paint);
			} else if (changtablestate == 1) {
				canvas.drawBitmap(button_changeTabel_1, changtable_x, changtable_y, paint);
			} else {
				canvas.drawBitmap(button_changeTabel_2, changtable_x, changtable_y, paint);
			}

			GameTable.drawScaledString("修改密码", function_x + zym.xyToScaled(180.0F),
					function_y + zym.xyToScaled(29.0F), MainActivity.mSwitchView.mDealLogicFrame.getTextScal(),
					0xFFF2F0CA);
			GameTable.drawScaledString("出手时间", function_x + zym.xyToScaled(180.0F),
					function_y + zym.xyToScaled(65.0F), MainActivity.mSwitchView.mDealLogicFrame.getTextScal(),
					0xFFF2F0CA);
			inputFrameImg.setBounds(zym.xyToScaled(100.0F), zym.xyToScaled(30.0F));
			canvas.drawBitmap(inputFrameImg, psdbg_x, psdbg_y, paint);
			canvas.drawBitmap(inputFrameImg, spibg_x, spibg_y, paint);
			if (needMode) {
				canvas.drawBitmap(inputFrameImg, modebg_x, modebg_y, paint);
				GameTable.drawScaledString("模式选择", function_x + zym.xyToScaled(180.0F), function_y + zym.xyToScaled(101.0F), MainActivity.mSwitchView.mDealLogicFrame.getTextScal(), 0xFFF2F0CA);
			}
			if (mTableSetting != null) {
				GameTable.drawScaledString(mTableSetting.step_inverval + "秒", spibg_x + zym.xyToScaled(10.0F), spibg_y + (inputFrameImg.height - 14) / 2, MainActivity.mSwitchView.mDealLogicFrame.getTextScal(), 0xFFF2F0CA);
				if (needMode) {
					String gamemode = null;
					if (mTableSetting.gamemode == 1)
						gamemode = "随机位置";
					else if (mTableSetting.gamemode == 2)
						gamemode = "固定位置";
					else if (mTableSetting.gamemode == 3)
						gamemode = "团队模式";
					GameTable.drawScaledString(gamemode, modebg_x + zym.xyToScaled(10.0F), modebg_y + (inputFrameImg.height - 14) / 2, MainActivity.mSwitchView.mDealLogicFrame.getTextScal(), 0xFFF2F0CA);
				}
			}
			if (nEx > 0) {
				GameTable.drawScaledString("EX", buttonEX_x + zym.xyToScaled(20), buttonEX_y + zym.xyToScaled(5.0F), MainActivity.mSwitchView.mDealLogicFrame.getTextScal(), 0xFFF2F0CA);
				// 1 draws the box in its current state; 2 draws the locked image.
				if (nEx == 1)
					canvas.drawBitmap(checkBox[buttonEX], buttonEX_x, buttonEX_y, paint);
				else
					canvas.drawBitmap(checkBox[4], buttonEX_x, buttonEX_y, paint);
			}

			if (nWar > 0) {
				GameTable.drawScaledString("军", buttonWar_x + zym.xyToScaled(20), buttonWar_y + zym.xyToScaled(5.0F), MainActivity.mSwitchView.mDealLogicFrame.getTextScal(), 0xFFF2F0CA);
				if (nWar == 1)
					canvas.drawBitmap(checkBox[buttonWar], buttonWar_x, buttonWar_y, paint);
				else
					canvas.drawBitmap(checkBox[4], buttonWar_x, buttonWar_y, paint);
			}

			if (nWind > 0) {
				GameTable.drawScaledString("风", buttonWind_x + zym.xyToScaled(20), buttonWind_y + zym.xyToScaled(5.0F), MainActivity.mSwitchView.mDealLogicFrame.getTextScal(), 0xFFF2F0CA);
				if (nWind == 1)
					canvas.drawBitmap(checkBox[buttonWind], buttonWind_x, buttonWind_y, paint);
				else
					canvas.drawBitmap(checkBox[4], buttonWind_x, buttonWind_y, paint);
			}

			if (nHill > 0) {
				GameTable.drawScaledString("山", buttonHill_x + zym.xyToScaled(20), buttonHill_y + zym.xyToScaled(5.0F), MainActivity.mSwitchView.mDealLogicFrame.getTextScal(), 0xFFF2F0CA);
				if (nHill == 1)
					canvas.drawBitmap(checkBox[buttonHill], buttonHill_x, buttonHill_y, paint);
				else
					canvas.drawBitmap(checkBox[4], buttonHill_x, buttonHill_y, paint);
			}

			if (nForest > 0) {
				GameTable.drawScaledString("林", buttonForest_x + zym.xyToScaled(20), buttonForest_y + zym.xyToScaled(5.0F), MainActivity.mSwitchView.mDealLogicFrame.getTextScal(), 0xFFF2F0CA);
				if (nForest == 1)
					canvas.drawBitmap(checkBox[buttonForest], buttonForest_x, buttonForest_y, paint);
				else
					canvas.drawBitmap(checkBox[4], buttonForest_x, buttonForest_y, paint);
			}

			if (nGod > 0) {
				GameTable.drawScaledString("神", buttonGod_x + zym.xyToScaled(20), buttonGod_y + zym.xyToScaled(5.0F), MainActivity.mSwitchView.mDealLogicFrame.getTextScal(), 0xFFF2F0CA);
				if (nGod == 1)
					canvas.drawBitmap(checkBox[buttonGod], buttonGod_x, buttonGod_y, paint);
				else
					canvas.drawBitmap(checkBox[4], buttonGod_x, buttonGod_y, paint);
			}

			if (nFire > 0) {
				GameTable.drawScaledString("火", buttonFire_x + zym.xyToScaled(20), buttonFire_y + zym.xyToScaled(5.0F), MainActivity.mSwitchView.mDealLogicFrame.getTextScal(), 0xFFF2F0CA);
				if (nFire == 1)
					canvas.drawBitmap(checkBox[buttonFire], buttonFire_x, buttonFire_y, paint);
				else
					canvas.drawBitmap(checkBox[4], buttonFire_x, buttonFire_y, paint);
			}

			if (nSP > 0) {
				GameTable.drawScaledString("SP", buttonSp_x + zym.xyToScaled(20), buttonSp_y + zym.xyToScaled(5.0F), MainActivity.mSwitchView.mDealLogicFrame.getTextScal(), 0xFFF2F0CA);
				if (nSP == 1)
					canvas.drawBitmap(checkBox[buttonSp], buttonSp_x, buttonSp_y, paint);
				else
					canvas.drawBitmap(checkBox[4], buttonSp_x, buttonSp_y, paint);
			}

			if (nJiang > 0) {
				GameTable.drawScaledString("将", buttonJiang_x + zym.xyToScaled(20), buttonJiang_y + zym.xyToScaled(5.0F), MainActivity.mSwitchView.mDealLogicFrame.getTextScal(), 0xFFF2F0CA);
				if (nJiang == 1)
					canvas.drawBitmap(checkBox[buttonJiang], buttonJiang_x, buttonJiang_y, paint);
				else
					canvas.drawBitmap(checkBox[4], buttonJiang_x, buttonJiang_y, paint);
			}

			// The two-traitor box appears only on eight-seat sections.
			if (mSgsSectionInfo.nTableUserCntMax == 8) {
				GameTable.drawScaledString("双内", buttonShuangNei_x + zym.xyToScaled(20), buttonShuangNei_y + zym.xyToScaled(5.0F), MainActivity.mSwitchView.mDealLogicFrame.getTextScal(), 0xFFF2F0CA);
				canvas.drawBitmap(checkBox[buttonShuangNei], buttonShuangNei_x, buttonShuangNei_y, paint);
			}

			GameTable.drawScaledString("聊天屏蔽", chat_x + zym.xyToScaled(20), chat_y + zym.xyToScaled(5.0F), MainActivity.mSwitchView.mDealLogicFrame.getTextScal(), 0xFFF2F0CA);
			canvas.drawBitmap(checkBox[chat], chat_x, chat_y, paint);
			if (modify == 0) {
				canvas.drawBitmap(button_Modify_0, modify_x, modify_y, paint);
			}
			if (modify == 1) {
				canvas.drawBitmap(button_Modify_1, modify_x, modify_y, paint);
			}

			// The animation overlays the button in the not-ready and start states.
			if (action == 4 || action == 0) {
				canvas.drawBitmap(Ani[tCount], action_x, action_y, paint);
			}
		}
	}

	/**
	 * One seat's player data, drawing positions and textures. seatPos -1 marks an empty seat,
	 * while seatSequenceNumber is the fixed array index and picks the per-seat images.
	 */
	public class TableInsideSeat {
		int Level;
		int achi_pos_x;
		int achi_pos_y;
		Achievement achievement;
		boolean bLeader;
		boolean bReady;
		public boolean dianJiangFlag;
		float escapePercent;
		int head_pos_x;
		int head_pos_y;
		int lv_pos_x;
		int lv_pos_y;
		int nClose;
		int nTempId;
		int nickname_pos_x;
		int nickname_pos_y;
		boolean removeflag;
		String sShowName;
		String sUserName;
		String sUserShortName;
		byte sexId;
		int state_pos_x;
		int state_pos_y;
		int tag_pos_x;
		int tag_pos_y;
		CTexture texName;
		int vip;
		int vip_pos_x;
		int vip_pos_y;
		int vipframe_pos_x;
		int vipframe_pos_y;
		byte seatPos = -1;
		/**
		 * Indexes button_SeatState; 2 is the open, unpressed look.
		 */
		int SeatState = 2;
		int pos_x;
		int pos_y;
		private int seatSequenceNumber;
		public boolean needShowIPSame;
		public String playerIP;
		CTexture[] achievementNameTexture;
		int countDownBg_x;
		int countDownBg_y;
		public boolean needShowCountDown;

		public TableInsideSeat(int pos_x, int pos_y, int number) {
			this.pos_x = pos_x;
			this.pos_y = pos_y;
			setButtonPos(pos_x, pos_y);
			seatSequenceNumber = number;
			this.needShowIPSame = false;
			this.playerIP = null;
			// One texture per letter of the achievement name, up to five letters.
			achievementNameTexture = new CTexture[5];
			countDownBg_x = -1;
			countDownBg_y = -1;
			needShowCountDown = false;
		}

		public void setDianJiangFlag(boolean dianJiangFlag) {
			this.dianJiangFlag = dianJiangFlag;
		}

		/**
		 * Each part of the seat is drawn at a fixed scaled offset from the seat's top-left corner.
		 */
		private void setButtonPos(int x, int y) {
			head_pos_x = (x + zym.xyToScaled(3.0F));
			head_pos_y = (y + zym.xyToScaled(3.0F));
			tag_pos_x = (x + zym.xyToScaled(10.0F));
			tag_pos_y = (y + zym.xyToScaled(8.0F));
			nickname_pos_x = (x + zym.xyToScaled(2.0F));
			nickname_pos_y = (y + zym.xyToScaled(44.0F));
			lv_pos_x = (x + zym.xyToScaled(6.0F));
			lv_pos_y = (y + zym.xyToScaled(60.0F));
			vipframe_pos_x = (x - zym.xyToScaled(2.7F));
			vipframe_pos_y = (y - zym.xyToScaled(2.7F));
			vip_pos_x = (x + zym.xyToScaled(72.0F));
			vip_pos_y = y;
			achi_pos_x = (x + zym.xyToScaled(72.0F));
			achi_pos_y = (y + zym.xyToScaled(20.0F));
			state_pos_x = (x + zym.xyToScaled(8.0F));
			state_pos_y = (y + zym.xyToScaled(46.0F));
		}

		public void setVip(int vip) {
			this.vip = vip;
		}

		/**
		 * Copies the player's data but not positions or textures; seatpos -1 keeps the current
		 * seatPos. setnClose re-runs doCountDown before the IP, escape-rate and point-generals
		 * fields are copied.
		 */
		public void seatCopy(TableInsideSeat mTableInsideSeat, byte seatpos) {
			nTempId = mTableInsideSeat.nTempId;
			bLeader = mTableInsideSeat.bLeader;
			bReady = mTableInsideSeat.bReady;
			sUserName = mTableInsideSeat.sUserName;
			sUserShortName = mTableInsideSeat.sUserShortName;
			if (seatpos != -1)
				this.seatPos = seatpos;
			setSexId(mTableInsideSeat.sexId);
			Level = mTableInsideSeat.Level;
			vip = mTableInsideSeat.vip;
			achievement = mTableInsideSeat.achievement;
			setnClose(mTableInsideSeat.nClose);
			this.playerIP = mTableInsideSeat.playerIP;
			this.needShowIPSame = mTableInsideSeat.needShowIPSame;
			this.escapePercent = mTableInsideSeat.escapePercent;
			this.dianJiangFlag = mTableInsideSeat.dianJiangFlag;
		}

		/**
		 * Fills in profile data, shortens the name the same way as setTableInsideSeat, sends the
		 * code 20534 packet when the IP hint is on, then re-runs the countdown check; the escape
		 * rate is set after that check.
		 */
		public void setValue(UserBaseData temp_data, Achievement temp_Achievement) {
			nTempId = temp_data.nickname_usertempid;
			setSexId((byte) temp_data.sex);
			Level = temp_data.level;
			achievement = temp_Achievement;
			vip = temp_data.vip;

			zym.pt("name" + sUserName);
			zym.pt("v=" + vip);
			zym.pt("sexid=" + sexId);
			try {
				if (sUserName.getBytes("gb2312").length > 8) {
					sUserShortName = truncateString(sUserName, 8);
					sUserShortName += "..";
				} else {
					sUserShortName = sUserName;
				}
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			if (MainActivity.GameSetting.getIPhint()) {
				byte[] p = new byte[8];
				int len = 0;
				len = zym.insertIntToPack(1, p, len);
				zym.insertIntToPack(nTempId, p, len);
				MsgFrame.SendPacket(p, 20534);
			}
			doCountDown();
			escapePercent = setEscapePercent(temp_data);
		}

		/**
		 * Empty when seatPos is -1 or the name is null or "".
		 */
		public boolean isEmptySeat() {
			return seatPos == -1 || sUserName == null || sUserName.length() <= 0;
		}

		/**
		 * Marks the seat empty and flags its textures for freeing; a leader seat keeps its
		 * nTempId. It then re-runs the IP pairing and the countdown check for the table.
		 */
		public void setEmptySeat() {
			removeflag = true;
			if (!bLeader)
				nTempId = -1;
			seatPos = -1;
			sUserName = "";
			sUserShortName = "";
			if (achievement != null) {
				achievement = null;
			}
			vip = 0;
			this.needShowIPSame = false;
			this.playerIP = null;
			reSetNeedShowIPSame();
			doCountDown();
		}

		public int getnClose() {
			return nClose;
		}

		/**
		 * A closed seat (1) shows the closed look 0, and any other value shows the open look 2.
		 * The countdown check re-runs because a closed seat counts toward a full table.
		 */
		public void setnClose(int nClose) {
			this.nClose = nClose;
			if (nClose == 1) {
				SeatState = 0;
			} else {
				SeatState = 2;
			}
			zym.pt("nclose:" + nClose);
			doCountDown();
		}

		public int getnTempId() {
			return nTempId;
		}

		public void setnTempId(int nTempId) {
			this.nTempId = nTempId;
		}

		public boolean isbLeader() {
			return bLeader;
		}

		public void setbLeader(boolean bLeader) {
			this.bLeader = bLeader;
			doCountDown();
		}

		public boolean isbReady() {
			return bReady;
		}

		/**
		 * A change of ready state re-runs the countdown check.
		 */
		public void setbReady(boolean bReady) {
			this.bReady = bReady;
			doCountDown();
		}

		public String getsUserName() {
			return sUserName;
		}

		public void setsUserName(String sUserName) {
			this.sUserName = sUserName;
		}

		public byte getSeatPos() {
			return seatPos;
		}

		public void setSeatPos(byte seatPos) {
			this.seatPos = seatPos;
		}

		public byte getSexId() {
			return sexId;
		}

		public void setSexId(byte sexId) {
			this.sexId = sexId;
			zym.pt("last sexid:" + sexId);
		}

		/**
		 * Draws the seat. An occupied seat shows its head, leader or ready tag, name, VIP frame,
		 * level or escape rate, point-generals blink, achievement letters, IP warning and
		 * countdown. An empty seat shows an open or closed head and, for a master, the seat
		 * button. Textures flagged by removeflag are freed at the end.
		 */
		public synchronized void draw(GL10 gl) {
			// The countdown background is centred on the head background once, on the first draw
			// after the images exist.
			if (countDownBitmapBg != null && countDownBg_x < 0) {
				countDownBg_x = pos_x + (infoHeadBg.getWidth() - countDownBitmapBg.getWidth()) / 2;
				countDownBg_y = pos_y + (infoHeadBg.getHeight() - countDownBitmapBg.getHeight()) / 2;
			}
			canvas.drawBitmap(infoHeadBg, pos_x, pos_y, paint);
			if (sUserName != null && sUserName.length() > 0) {
				// sexId 1 picks one head image, and any other value picks the other.
				if (sexId == 1) {
					canvas.drawBitmap(infoHead_0, head_pos_x, head_pos_y, paint);
				} else {
					canvas.drawBitmap(infoHead_1, head_pos_x, head_pos_y, paint);
				}
				if (bLeader) {
					canvas.drawBitmap(seat_HeadState_Leader, tag_pos_x, tag_pos_y, paint);
				} else if (bReady) {
					canvas.drawBitmap(seat_HeadState_Ready, tag_pos_x, tag_pos_y, paint);
				}
				// The player's own seat gets an orange name and the self label.
				if (m_SelfTableSeatPos == this.getSeatPos()) {
					this.texName = drawText(gl, texName, sUserShortName, 0xFFFF8000, nickname_pos_x, nickname_pos_y, size - 1);
					canvas.drawBitmap(GameSelfLabel, pos_x, pos_y, paint);
				} else {
					this.texName = drawText(gl, texName, sUserShortName, 0xFFFFFFFF, nickname_pos_x, nickname_pos_y, size - 1);
				}
				int delay_height = 0;
				if (vip > 0) {
					canvas.drawBitmap(vipFrame, vipframe_pos_x, vipframe_pos_y, paint);
					canvas.drawBitmap(vipImg[count], vipframe_pos_x, vipframe_pos_y, paint);
				}
				// Part of each timer cycle shows the escape rate, fading in and out, instead of the level.
				if ((escapeCount / 5) >= 5 && (escapeCount / 5) <= 9) {
					int color = 0xFFFF0000;
					if (escapePercent < 10.0F)
						color = 0xFFFFFF00;
					// value runs 0 to 20 across escapeCount 25 to 45. Alpha rises through 0, 85,
					// 170 and 255 over values 0 to 3 and falls through 170, 85 and 0 over values
					// 18 to 20, fading in and out around a steady middle. Rates under 10 are drawn
					// yellow and the rest red.
					int value = escapeCount - 25;
					if (value <= 3)
						color = Color.argb(85 * value, Color.red(color), Color.green(color), Color.blue(color));
					if (value > 17)
						color = Color.argb(85 * (20 - value), Color.red(color), Color.green(color), Color.blue(color));

					GameTable.drawScaledString("逃率:" + escapePercent + "%",
							nickname_pos_x, lv_pos_y - delay_height,
							MainActivity.mSwitchView.mDealLogicFrame.getTextScal() * 0.9F, color);
				} else if (vip > 0) {
					canvas.drawBitmap(vipLv, lv_pos_x, lv_pos_y, paint);
					drawNum(Level, vipNum, (lv_pos_x + vipLv.width), lv_pos_y);
				} else {
					GameTable.drawScaledString("Lv:" + Level,
							lv_pos_x, lv_pos_y - delay_height,
							MainActivity.mSwitchView.mDealLogicFrame.getTextScal(), 0xFFFFFF00);
				}

				// tCount 0..5 out of 0..10 shows the badge for about 1.2 s of each 2.2 s cycle.
				if (tCount <= 5 && dianJiangFlag) {
					int diangjiangzhongPos_x = pos_x;
					int diangjiangzhongPos_y = head_pos_y + (infoHead_0.getHeight() - gameIPSame.getHeight());
					canvas.drawBitmap(dj_ing, diangjiangzhongPos_x, diangjiangzhongPos_y, paint);
				}

				try {
					if (this.achievement != null && this.achievement.Name != null) {
						String copy_name = this.achievement.Name;
						int length = copy_name.length();
						if (length > 5)
							length = 5;
						// Letters stack down from the seat's top, one size apart, up to five of
						// them.
						achi_pos_y = pos_y;
						for (int i = 0; i < length; i++) {
							this.achievementNameTexture[i] = drawText(gl, achievementNameTexture[i], copy_name.substring(i, i + 1), 0xFFE8FF98, achi_pos_x, achi_pos_y + (size * i) + 1, size - 1);
						}
					}
				} catch (Exception e) {
				}
				if (needShowIPSame) {
					canvas.drawBitmap(gameIPSame, pos_x, head_pos_y + (infoHead_0.getHeight() - gameIPSame.getHeight()), paint);
				}
				if (needShowCountDown) {
					drawCountDown(countDownBg_x, countDownBg_y, countDownNum);
				}
			} else {
				if (getnClose() == 1) {
					canvas.drawBitmap(seat_HeadBg_Off, head_pos_x, head_pos_y, paint);
					canvas.drawBitmap(seat_HeadState_Forbidden, tag_pos_x, tag_pos_y, paint);
				} else {
					canvas.drawBitmap(seat_HeadBg_On, head_pos_x, head_pos_y, paint);
				}
				if (needShowOpenCloseSeatButton() && bIsMaster)
					canvas.drawBitmap(button_SeatState[SeatState], state_pos_x, state_pos_y, paint);
			}
			// In model 17 and 3v3 tables with Mode_g on, each seat shows its own image from
			// charactor or character3v3 by seat order, placed below the seat's top by the height
			// of the VIP image.
			if ((MainActivity.m_CurrentInModeInfo.nModel == 17 || MainActivity.m_CurrentInModeInfo.is3v3())
					&& Mode_g) {
				if (MainActivity.m_CurrentInModeInfo.is3v3()) {
					canvas.drawBitmap(
							character3v3[seatSequenceNumber],
							mTableInsideSeat[seatSequenceNumber].pos_x - 4,
							mTableInsideSeat[seatSequenceNumber].pos_y - 4 + vipImg[0].getHeight(),
							paint);
				} else {
					canvas.drawBitmap(
							charactor[seatSequenceNumber],
							mTableInsideSeat[seatSequenceNumber].pos_x - 4,
							mTableInsideSeat[seatSequenceNumber].pos_y - 4 + vipImg[0].getHeight(),
							paint);
				}
			}

			// removeflag is cleared only once a texture has actually been freed, so a request made
			// before any texture exists waits for the next one.
			if (removeflag) {
				if (texName != null) {
					texName.removeTexture();
					texName = null;
					removeflag = false;
				}
				for (int i = 0; i < achievementNameTexture.length; i++) {
					if (achievementNameTexture != null && achievementNameTexture[i] != null) {
						achievementNameTexture[i].removeTexture();
						achievementNameTexture[i] = null;
						removeflag = false;
					}
				}
			}
		}

		/**
		 * Draws the digits of num centred on the background, but only for 0..9 and once the
		 * background position is known. For num below zero it hides the countdown; on the player's
		 * own seat it also posts 99, which returns them to the lobby.
		 */
		public void drawCountDown(int x, int y, int num) {
			if (num >= 0 && num < 10 && x >= 0) {
				canvas.drawBitmap(countDownBitmapBg, x, y, paint);
				int num_y = y + (countDownBitmapBg.getHeight() - countDownBitmap[0].getHeight()) / 2;
				int count = 0;
				int sum = 1;
				int n = num;
				// Counts the digits and sets sum to 10 raised to that count; zero counts as one
				// digit.
				if (n != 0) {
					while (n != 0) {
						n = n / 10;
						count++;
						sum = sum * 10;
					}
				} else {
					count = 1;
					sum = sum * 10;
				}
				int countDownNeedW;
				if (count > 1) {
					countDownNeedW = countDownBitmap[0].getWidth() * 2;
				} else {
					countDownNeedW = countDownBitmap[0].getWidth();
				}
				int num_x = x + (countDownBitmapBg.getWidth() - countDownNeedW) / 2;
				for (int i = 0; i < count; i++) {
					sum = sum / 10;
					canvas.drawBitmap(countDownBitmap[num / sum], num_x + (countDownBitmap[0].getWidth() * i), num_y, paint);
					num = num % sum;
				}
			} else if (num < 0) {
				// Cleared first so that later frames do not post the message again.
				needShowCountDown = false;
				if (MainActivity.MySelfData.nickname_usertempid == this.nTempId) {
					zym.pt("只发送自己离开,name=" + MainActivity.MySelfData.nickname);
					mHandler.sendEmptyMessage(99);
				}
			}
		}
	}

	/**
	 * An image handle: a resource id plus a scaled size, with a selection flag that key focus sets
	 * and DrawHelper outlines. Its key handlers do nothing unless a subclass overrides them.
	 */
	class myBitmap implements Selected {
		int height;
		int id;
		int width;
		boolean isSelect = false;

		public myBitmap() {
		}

		public myBitmap(int id) {
			setID(id);
		}

		void setID(int id) {
			this.id = id;
			// Sizes come from the static helper and are then scaled.
			int w = zym.ToScaled(canvas.getWidth(id));
			int h = zym.ToScaled(canvas.getHeight(id));
			setBounds(w, h);
		}

		void setBounds(int width, int height) {
			this.width = width;
			this.height = height;
		}

		int getWidth() {
			return width;
		}

		int getHeight() {
			return height;
		}

		boolean getIsSelect() {
			return isSelect;
		}

		@Override
		public void onUpKeyEvent() {
		}

		@Override
		public void onDownKeyEvent() {
		}

		@Override
		public void onLeftKeyEvent() {
		}

		@Override
		public void onRightKeyEvent() {
		}

		@Override
		public void onEnterKeyEvent() {
		}

		@Override
		public void onEnterKeyPress() {
		}

		@Override
		public void onBackKeyEvent() {
		}

		@Override
		public void onSelected() {
			isSelect = true;
		}

		@Override
		public void onUnselected() {
			isSelect = false;
		}
	}

	/**
	 * Once flag is set true and run starts on a thread, it checks the clock without pausing until
	 * five seconds have passed since currenttime, then sends one start request and stops.
	 */
	class myCountThread implements Runnable {
		boolean flag;
		long currenttime = 0L;
		long sumTime = 0L;

		public void setcurrenttime(long curtime) {
			currenttime = curtime;
		}

		@Override
		public void run() {
			while (flag) {
				sumTime = System.currentTimeMillis() - currenttime;
				if (sumTime >= 5000L) {
					MainActivity.mSwitchView.mDealLogicFrame.send_Start_Game_Req();
					flag = false;
				}
			}
		}
	}
}
