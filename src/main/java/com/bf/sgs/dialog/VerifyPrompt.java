/*
 * A two-button confirmation dialog whose integer kind, given to the constructor, decides what
 * confirming does: login steps, leaving a page or table, quitting the app, buying or using goods,
 * sending raw packets, opening a link, or starting a single-player game. showDialog builds the
 * drawn view, splits the message into one or two centred lines, and shows the window. Input
 * arrives as keys or touches. Keys are sent to whichever ButtonFrame is selected, and touches are
 * hit-tested against both buttons. Setters such as setSpSet, setToolsName, getInfro and the public
 * fields must be filled before confirmation, because clickButtonOK and the cancel path read them.
 * closeDialog ends every path and sets a flag that blocks further touch actions.
 */
package com.bf.sgs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;

import com.bf.sgs.zym;
import com.bf.sgs.common.ButtonFrame;
import com.bf.sgs.common.MsgFrame;
import com.bf.sgs.common.Selected;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.info.ToolsInfo;
import com.bf.sgs.single.SingleGame;

public class VerifyPrompt extends Dialog {
	
	
	/**
	 * Base ids bought one at a time through quick-buy when kind 17 is confirmed; when null,
	 * nothing is bought but the tip still shows.
	 */
	public int[] buyBaseIdList;
	
	private Selected mCurrentSelected;
	/**
	 * Ignores null; otherwise unselects the previous button before selecting the new one, so at
	 * most one button is highlighted.
	 */
	public void select(Selected s){
		if(s != null){
			if(mCurrentSelected != null){
				mCurrentSelected.onUnselected();
			}
			s.onSelected();
			mCurrentSelected = s;
		}
	}
		@Override
		public boolean dispatchKeyEvent(KeyEvent event) {
			if(mCurrentSelected == null){
			return super.dispatchKeyEvent(event);
			}else {
	    	if(event.getAction() == KeyEvent.ACTION_UP){
				switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_ENTER:
				case KeyEvent.KEYCODE_DPAD_CENTER:
					System.out.println("你在普通diag点击了确定键");
					mCurrentSelected.onEnterKeyEvent();
					break;
				case KeyEvent.KEYCODE_BACK:
					mCurrentSelected.onBackKeyEvent();
					break;
				case KeyEvent.KEYCODE_DPAD_UP:
					mCurrentSelected.onUpKeyEvent();
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					mCurrentSelected.onDownKeyEvent();
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					mCurrentSelected.onLeftKeyEvent();
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					System.out.println("你在普通diag点击了右方向键");
					mCurrentSelected.onRightKeyEvent();
					break;
				}
			}
	    	return super.dispatchKeyEvent(event);
			}
		}
	/**
	 * Text size in pixels, set in showDialog and used both to measure the message for splitting
	 * and to draw it.
	 */
	int size;
	String sdesc;
	Uri[] url;
	int downLoadType;
	int type;
	int nSpSave;
	/**
	 * Count or value passed as the last argument to goods requests in kinds 8 and 17, and as the
	 * purchase count in kind 11.
	 */
	public void setSpSet(int spsave){
		nSpSave = spsave;
	}
	public boolean bHaveActFlag;
	public String[] strGoodsInfo;
	public int nShenfen;
	public boolean bUseShenfen;
	/**
	 * Stores the description, download URIs and download type that the cancel path hands to an
	 * UpdateDown dialog when the kind is 5.
	 */
	public void getInfro(String s,Uri[] u,int down){
		zym.pt("sdesc get uri :" + s);
		sdesc = s;
		url = u;
		downLoadType = down;
	}
	VerfyPromptView vpv;
	String[] stype = null;
	MainActivity mainActivity;
	/**
	 * The theme argument is kept as the dialog kind that selects the OK action and the view size;
	 * it is not passed to the Dialog superclass.
	 */
	public VerifyPrompt(Context context, int theme , MainActivity Activity) {
		super(context);
		mainActivity = Activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window win = getWindow();
		win.setLayout(zym.xyToScaled(270), zym.xyToScaled(130));
		win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.type = theme;
	}
	
	UpdateDown ud;
    String ToolsName;
    public void setToolsName(String name){
    	ToolsName = name;
    }
	public void showDialog(String s) {
		// Scales a base size of 8 by screen width over 320; for example, a 960-pixel-wide game
		// gives 960 / 320 * 8 = 24.
		size = (int) (MainActivity.nGameWidth / 320.0f * 8);
		int value = zym.xyToScaled(130);
		if(type == 14){
			vpv = new VerfyPromptView(getContext() , zym.xyToScaled(350), zym.xyToScaled(150));
		}else{
			vpv = new VerfyPromptView(getContext() ,zym.xyToScaled(300), zym.xyToScaled(130));
		}
		this.setContentView(vpv.getInnerView());
		// Messages wider than the scaled 130 limit are cut into two lines at the longest fitting
		// prefix; the second line is not checked for width again.
		if(zym.getStringWidth(s, size) > value){
			stype = new String[2];
			int pos = 0;
			pos = vpv.countStrPos(s, value);
			stype[0]=s.substring(0, pos);
			stype[1]=s.substring(pos);
		}else{
			stype = new String[1];
			stype[0] = s;
		}
		// Cleared on every show, so touches work again after an earlier closeDialog set it.
		bHaveActFlag = false;
		try {
			if (!isShowing()) {
				show();
			}
		} catch (Exception e) {
			closeDialog();
		}
	}
	/**
	 * The drawn content of the dialog: both buttons, the message lines, and touch handling, built
	 * on DialogBg.
	 */
	class VerfyPromptView extends DialogBg {

	      ButtonFrame button_ok;
	      ButtonFrame button_cancel;
		public VerfyPromptView(Context context , int w ,int h) {
			super(context,w,h,false,VerifyPrompt.this.getWindow());
		}
		
		@Override
		public void init() {
			super.init();
			setCancelable(false);
			if(type == 5 || type == 9){
				setCancelable(false);
			}
			try {
				button_ok = new ButtonFrame(
						createImage("/common_button/common_button_certain_1.png",
								MainActivity.isScaled),
						createImage("/common_button/common_button_certain_2.png",
								MainActivity.isScaled), null) {
					
					// Right from OK moves focus to Cancel; Left from Cancel moves it back, so the
					// two buttons form a two-item row.
					@Override
					public void onRightKeyEvent() {
						select(button_cancel);
						super.onRightKeyEvent();
					}
					@Override
					public void onEnterKeyEvent() {
						System.out.println("点击确定按钮");
						clickButtonOK();
						super.onEnterKeyEvent();
					}
				};
				button_cancel = new ButtonFrame(
						createImage("/common_button/common_button_cancel_1.png",MainActivity.isScaled),
						createImage("/common_button/common_button_cancel_2.png",MainActivity.isScaled), null) {

					@Override
					public void onLeftKeyEvent() {
						select(button_ok);
						super.onLeftKeyEvent();
					}
					@Override
					public void onEnterKeyEvent() {
						// Cancel closes the dialog; for kind 5 it then opens a download dialog
						// using the data from getInfro. The touch path in doActionUp repeats this.
						button_cancel.setState(0);
							closeDialog();
							if (type == 5) {
								ud = new UpdateDown(getContext(),
										downLoadType,
										0, mainActivity);
								ud.setText2(sdesc);
								ud.setUri(url);
								ud.showDialog("客户端版本太低，是否下载?");
							}
						super.onEnterKeyEvent();
					}
				};
				// Each button is centred in its half of the view, using OK's width for both; for
				// example, a width of 300 and a button width of 80 put OK at pos_x+35 and Cancel
				// at pos_x+185.
				int width = vpv.width/ 2;
				button_ok.setButtonPos(pos_x+(width -button_ok.getWidth() ) / 2, pos_y+zym.xyToScaled(70));
				button_cancel.setButtonPos(pos_x+width+(width -button_ok.getWidth() ) / 2, pos_y+zym.xyToScaled(70));
				System.out.println("选取OK按钮");
				// OK starts selected so keys work at once.
				select(button_ok);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// length of the longest text prefix no wider than the given width, 0 if the whole text fits
		public short countStrPos(String s, int value) {
			// Example: with each character 40 wide and a limit of 130, the prefixes measure 0, 40,
			// 80, 120 and 160, so i=4 is the first to exceed and 3 is returned.
			short pos = 0;
			paint.setTextSize(size);
			for (short i = 0; i <= s.length(); i++) {
				float temp = paint.measureText(s.substring(0, i));
				if (temp > value) {
					pos = (short) (i - 1);
					break;
				}
			}
			return pos;
		}

			/**
			 * Touch release: the flag check stops a second action once the dialog has been closed.
			 */
			protected void doActionUp(int x, int y) {
				super.doActionUp(x, y);
				if (bHaveActFlag)
					return;
				if (button_ok.isInside(x, y)) {
					clickButtonOK();
				}
				
				if (button_cancel.isInside(x, y)) {
					button_cancel.setState(0);
						closeDialog();
						if (type == 5) {
							ud = new UpdateDown(getContext(),downLoadType,0, mainActivity);
							ud.setText2(sdesc);
							ud.setUri(url);
							ud.showDialog("客户端版本太低，是否下载?");
						}
				}
			}

			/**
			 * Press and move are passed to both buttons so each can track its own pressed state.
			 */
			protected void doActionDown(int x, int y) {
				super.doActionDown(x, y);
				button_ok.doActionDown(x, y);
				button_cancel.doActionDown(x, y);
			}

			protected void doActionMove(int x, int y) {
				super.doActionMove(x, y);
				button_ok.doActionMove(x, y);
				button_cancel.doActionMove(x, y);
			}

			/**
			 * The null checks cover the case where init failed inside its try before the buttons
			 * were built.
			 */
			public void clean() {
				super.clean();
				if (button_ok != null)
					button_ok.clean();
				if (button_cancel != null)
					button_cancel.clean();
			}

			public void paint(Canvas canvas) {
				super.paint(canvas);
				// Only arrays of length 1 or 2 are drawn. A split from setNewString that gives
				// more parts leaves the text undrawn.
				if (button_ok != null&&stype!=null) {
					if( stype.length==1 )
						drawString(
								canvas,
								stype[0],
								-1,
								pos_x
										+ (width - getStringWidth(
												stype[0], size)) / 2,
								(height - button_ok.getHeight() - size)
										/ 2, size);
					else if(stype.length==2){
						// Two lines are drawn a scaled 7 units above and below the single-line
						// baseline, which sits midway in the height left above the buttons.
						drawString(
								canvas,
								stype[0],
								-1,
								pos_x
										+ (width - getStringWidth(
												stype[0], size)) / 2,
								(height - button_ok.getHeight() - size)
										/ 2 - zym.xyToScaled(7), size);
						drawString(
								canvas,
								stype[1],
								-1,
								pos_x
										+ (width - getStringWidth(
												stype[1], size)) / 2,
								(height - button_ok.getHeight() - size)
										/ 2 + zym.xyToScaled(7), size);
					}
				}
				button_ok.onPaint(canvas);
				button_cancel.onPaint(canvas);
			}

			@Override
			public boolean dispatchKeyEvent(KeyEvent event) {
				return super.dispatchKeyEvent(event);
			}
		
		/**
		 * Runs the action for the dialog kind and then always closes the dialog; both the key and
		 * touch paths call it.
		 */
		private void clickButtonOK(){
			button_ok.setState(0);
			switch (type) {
			case 0:
				if(MainActivity.mSwitchView.mLoginModule!=null)
					MainActivity.mSwitchView.mLoginModule.showLoginArea();
				break;
			case 1:
				if(MainActivity.mSwitchView.mLoginModule!=null){
					MsgFrame.SendPacket(null, 20205);
					MainActivity.mSwitchView.mLoginModule.showLoginEntry();
				}
				break;
			case 2:
				if (MainActivity.mSwitchView.mDealLogicFrame.time != null)
					MainActivity.mSwitchView.mDealLogicFrame.time.cancel();
				MainActivity.mSwitchView.mDealLogicFrame.send_Leave_Page();
				MainActivity.mSwitchView.mDealLogicFrame.currentView = -2;
				MainActivity.mSwitchView.showLoginScreen(2);
				break;
			case 3:
				MainActivity.mSwitchView.mDealLogicFrame
				.send_LeaveTable_Req(0,1,0,true);
				break;
			case 4:
			case 5:
				//确定退出游戏
				if (MainActivity.nChannels == 61023
						|| MainActivity.nChannels == 60023) {
					MainActivity.mSwitchView.showEndScreen();
				} else {
				if (MainActivity.mSwitchView.currentView == 1)
					MainActivity.mSwitchView.mDealLogicFrame.send_Leave_Page();
				else if (MainActivity.mSwitchView.currentView == 2)
					MainActivity.mSwitchView.mDealLogicFrame.send_LeaveTable_Req(0, 1, 0,true);
					else if (MainActivity.mSwitchView.currentView == 3)
						MainActivity.mSwitchView.mDealLogicFrame.send_LeaveTable_Req(1, 1, 1,true);
				// After leaving any page or table, the quit path sends packet 20205, stops the
				// message service and finishes the activity.
				MsgFrame.SendPacket(null, 20205);
				MainActivity.mSwitchView.msgframe.StopService();
				mainActivity.finish();
				}
				break;
			case 6:
				MainActivity.mSwitchView.mDealLogicFrame
				.send_LeaveTable_Req(1,1,0,true);
				break;
			case 7:
				//确定踢人
				if(MainActivity.mSwitchView.mTableInside!=null){
				MainActivity.mSwitchView.mDealLogicFrame.
				send_Operate_TableSeat_Req(4,(byte)MainActivity.mSwitchView.mTableInside.getnDesSeatId());
				}
				break;
			case 8:
				// Kind 8 closes the dialog first; the closeDialog at the end runs again, and its
				// isShowing check keeps dismiss from repeating.
				closeDialog();
				if(MainActivity.mSwitchView.mTableInside != null){
					if(MainActivity.mSwitchView.mTableInside.dianjiang != null){
						MainActivity.mSwitchView.mTableInside.dianjiang.closeDialog();
					}
				}
				if(nSpSave > 0){
					// ToolsName must be set here, because contentEquals on a null name throws; a
					// matching card name sends 1 as the second argument, any other name sends 0.
					if(ToolsName.contentEquals("点将卡")){
						MainActivity.mSwitchView.mDealLogicFrame.send_Using_Goods_Req(ToolsName,1,nSpSave);
					}else{
						MainActivity.mSwitchView.mDealLogicFrame.send_Using_Goods_Req(ToolsName,0,nSpSave);
					}
				}
				if(bUseShenfen){
					doUseShenfenCards();
				}
				break;
			case 9:
				AudioManager am = (AudioManager)mainActivity.getSystemService(Context.AUDIO_SERVICE);
				// Sets the global silent-mode flag, then continues into the login area just as
				// kind 0 does.
				MainActivity.bSilentMode = true;
				if(MainActivity.mSwitchView.mLoginModule!=null)
					MainActivity.mSwitchView.mLoginModule.showLoginArea();
				break;
			case 10:
					if(MainActivity.mSwitchView.shopview != null)
							MainActivity.mSwitchView.shopview.doBuyGoods();
				break;
			case 11: 
				ToolsInfo tool = new ToolsInfo();
				// Buys the tool with base id 100007, using nSpSave as the count.
				tool.baseid = 100007;
				tool.count = nSpSave;
				MainActivity.mSwitchView.mDealLogicFrame.send_buyTools(tool);
				break;
			case 12:
				byte[] buf = new byte[50];
				int offset = 0;
				// strGoodsInfo must hold at least two numeric strings, or parseInt throws before
				// anything is sent.
				offset = zym.insertIntToPack(Integer.parseInt(strGoodsInfo[0]), buf, offset);
				offset = zym.insertIntToPack(Integer.parseInt(strGoodsInfo[1]), buf, offset);
				offset = zym.insertShortToPack((short)0, buf, offset);
				offset = zym.insertStringToPack("", 40, buf, offset);
				MsgFrame.SendPacket(buf, 20811);
				MainActivity.mSwitchView.mDealLogicFrame.ShowTip("请求提交中，请稍后", 0);
				break;
			case 13:
				// ToolsName is used as the URI here, so it must hold a link rather than a tool
				// name.
				Uri uri = Uri.parse(ToolsName);
				Intent it = new Intent(Intent.ACTION_VIEW,uri);
				mainActivity.startActivity(it);
				break;
			case 14:
				if(MainActivity.mSwitchView.mLoginModule!=null &&
						MainActivity.mSwitchView.mLoginModule.mLoginEntry!=null)
					MainActivity.mSwitchView.mLoginModule.mLoginEntry.loginByTourist();
				break;
			case 15:
				//请求单机模式
				if(MainActivity.mSwitchView.mLoginModule!=null &&
						MainActivity.mSwitchView.mLoginModule.mSelectArea!=null){
					MainActivity.mSwitchView.mLoginModule.mSelectArea.loginBySingleGame();
					MainActivity.mSwitchView.mDealLogicFrame.rememberSelectMode = 4;
					int size = MainActivity.mSgsModeInfo.size();
					int i;
					// Uses the first mode whose class is 4, creates and runs the single game, and
					// stops; if none matches, only the login switch and remembered mode are
					// applied.
					for (i = 0; i < size; i++) {
						if (MainActivity.mSgsModeInfo.elementAt(i).getModelClass() == 4) {
							MainActivity.m_CurrentInModeInfo = MainActivity.mSgsModeInfo.elementAt(i);
							System.out.println("123456789");
							SingleGame.CreateGame(MainActivity.m_CurrentInModeInfo);
							SingleGame.RunOnce();
							break;
						}
					}
					break;
				}
				break;
			case 16:
				//请求购买移动话费
				if(MainActivity.mSwitchView.shopview != null){
					zym.pt("游戏基地发送短信");
					MainActivity.sendSms_YDCharge(String.valueOf(MainActivity.smsgate), MainActivity.sms);
				}else{
					zym.pt("不在shopview界面...");
				}
				break;
			case 17:
				if(MainActivity.mSwitchView.mTableInside != null){
					if(MainActivity.mSwitchView.mTableInside.dianjiang != null){
						MainActivity.mSwitchView.mTableInside.dianjiang.closeDialog();
					}
				}
				MainActivity.mSwitchView.mDealLogicFrame.ShowTip("请求购买并使用"+ToolsName+"中请稍候", 0);
				if(buyBaseIdList != null){
					int len = buyBaseIdList.length;
					for(int i=0;i<len;i++){
						// Each purchase gets its own Handler on the calling thread's looper. what
						// 0 is success, and arg1 1800 or 1002 picks which item to use next; what 1
						// shows msg.obj as a tip.
						MainActivity.mSwitchView.mDealLogicFrame.doQuickBuy(buyBaseIdList[i], new Handler(){
							@Override
							public void handleMessage(Message msg) {
								if(msg.what == 0){
									if(MainActivity.mSwitchView.mTableInside != null){
													if(MainActivity.mSwitchView.mTableInside.dianjiang != null){
														MainActivity.mSwitchView.mTableInside.dianjiang.closeDialog();
													}
												}
												if(msg.arg1 == 1800){
													doUseShenfenCards();
												}else if(msg.arg1 == 1002){
													MainActivity.mSwitchView.mDealLogicFrame.send_Using_Goods_Req("点将卡",1,nSpSave);
												}
								}else if(msg.what == 1){
									MainActivity.mSwitchView.mDealLogicFrame.ShowTip((String)msg.obj, 0);
								}
							}
							
						});
					}
				}
				break;
			default:
				break;
			}
			// Runs after every kind, so confirming always closes the prompt.
			closeDialog();
		}
	}
		/**
		 * Looks up the owned card by name and, if found, sends packet 20811 with its ID, its base
		 * id, zeros, and the chosen nShenfen value; if none is owned it only logs.
		 */
		public void doUseShenfenCards(){
			ToolsInfo gi = MainActivity.mSwitchView.mDealLogicFrame.getGoodsByName("身份卡");
			if(gi == null){
				zym.pt("无身份卡");
			}else{
				byte[] buf = new byte[18];
				int offset = 0;
				offset = zym.insertIntToPack(gi.ID, buf, offset);
				offset = zym.insertIntToPack(gi.baseid, buf, offset);
				offset = zym.insertShortToPack((short)0, buf, offset);
				offset = zym.insertIntToPack(0, buf, offset);
				offset = zym.insertIntToPack(nShenfen, buf, offset);
				MsgFrame.SendPacket(buf, 20811 );
				}
		
	}
		
	
		public void setNewString(String text){
		// Replaces the message lines with the parts split at ';'. It must be called after
		// showDialog, which overwrites stype.
		stype = new String[2] ;
		stype = text.split(";");
	}
	
	/**
	 * Safe to call repeatedly: dismiss happens only while showing, and any exception from it is
	 * swallowed.
	 */
	public void closeDialog(){
		// Set first so that a touch arriving during teardown is ignored by doActionUp.
		bHaveActFlag = true;
		try{
			if (isShowing()) {
				dismiss();
				}
		}catch (Exception e) {
		}
				// Drops the view, clears the shared selection, triggers the shared GC step, and
				// sets the global quit-dialog flag.
				vpv = null;
		MainActivity.mSwitchView.cleanSelect();
		MainActivity.mSwitchView.GC();
		MainActivity.isQuitDiag = true;
	}
	
}
