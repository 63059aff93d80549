/*
 * Shows a modal one-field input dialog whose layout, checks and outgoing request depend on an
 * integer type: below 2 sends a login key packet, 2 a sit-down request with a table password, 3 a
 * rename packet, 4 opens an exchange confirmation, 5 a room lookup packet and 6 an HTTP feedback
 * submission. showDialog sizes the window and builds a CheckPsd, which creates the edit field in
 * its constructor and loads images and buttons in init. A touch release on the confirm button, or
 * Enter on it, runs the same checks and send sequence. Key focus lives in mCurrentSelected: select
 * changes it, and dispatchKeyEvent routes D-pad releases to it. Submitting or cancelling ends in
 * closeDialog, which also resets static flags on EditTextFrame and MainActivity.
 */
package com.bf.sgs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;

import com.bf.sgs.common.ButtonFrame;
import com.bf.sgs.common.DealLogicFrame;
import com.bf.sgs.common.EditTextFrame;
import com.bf.sgs.common.HttpFrame;
import com.bf.sgs.common.MsgFrame;
import com.bf.sgs.common.Selected;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.info.ToolsInfo;
import com.bf.sgs.zym;

import java.net.URLEncoder;

public class SimpleInputDialgo extends Dialog {

	/**
	 * Table number passed to send_SitDown_Req for type 2; it is read when the user confirms, so
	 * setTableId must be called before then.
	 */
	int tableid;
	/**
	 * Base font size scaled from 8 at a game width of 320; for example nGameWidth 640 gives 8*2 =
	 * 16. It is set in showDialog before CheckPsd is built, because the type 4 edit field and
	 * every label use it.
	 */
	int size;
	//屏幕的一些信息
	int nDialogWidth, nDialogHeight;
	//屏幕上所有的元素
	CheckPsd cp;

	/**
	 * Element that receives D-pad key releases; while null, keys go only to the default dispatch.
	 */
	private Selected mCurrentSelected;

	public SimpleInputDialgo(Context context) {
		super(context);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	public void setTableId(int t){
		tableid=t;
	}
	
	/**
	 * Builds a fresh CheckPsd on every call, so the previous one's text and radio choice are not
	 * kept. The window is 306 scaled units wide, and 248 high for type 6 (which needs room for
	 * radio buttons and a multi-line box) or 178 high otherwise.
	 */
	public void showDialog(int type,String label) {
		Window win=getWindow();
		size = (int) (8*(float)((float)MainActivity.nGameWidth/(float)320));
		nDialogWidth=zym.xyToScaled(306);
		if(type==6){//反馈对话框
			nDialogHeight=zym.xyToScaled(248);
		}else{
			nDialogHeight=zym.xyToScaled(178);
		}
		win.setLayout(nDialogWidth, nDialogHeight);
		cp = new CheckPsd(getContext(), nDialogWidth, nDialogHeight,type,label);
		this.setContentView(cp.getInnerView());
		// A fully transparent window background, so only what CheckPsd paints is visible.
		win.setBackgroundDrawable(new ColorDrawable(0));
		// show is skipped when the dialog is already up; if it throws, closeDialog still resets
		// the shared static flags.
		try {
			if (!isShowing())
				show();
		} catch (Exception e) {
			closeDialog();
		}

	}
	/**
	 * Only ACTION_UP of the four arrows, centre and Enter is forwarded, so each press acts once
	 * rather than on both down and up. The event always continues to the default dispatch
	 * afterwards, so the edit field still gets its keys.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (mCurrentSelected == null) {
			return super.dispatchKeyEvent(event);
		}
		switch (event.getAction()) {
		case KeyEvent.ACTION_UP: {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_DPAD_UP: {
				mCurrentSelected.onUpKeyEvent();
				break;
			}
			case KeyEvent.KEYCODE_DPAD_DOWN: {
				mCurrentSelected.onDownKeyEvent();
				break;
			}
			case KeyEvent.KEYCODE_DPAD_LEFT: {
				mCurrentSelected.onLeftKeyEvent();
				break;
			}
			case KeyEvent.KEYCODE_DPAD_RIGHT: {
				mCurrentSelected.onRightKeyEvent();
				break;
			}
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:{
				mCurrentSelected.onEnterKeyEvent();
				break;
			}
			}
		}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * A null argument is ignored and keeps the current focus. The old element gets onUnselected
	 * before the new one gets onSelected; reselecting the same element runs both on it.
	 */
	public void select(Selected s) {
		if (s != null) {
			if (mCurrentSelected != null) {
				mCurrentSelected.onUnselected();
			}
			s.onSelected();
			mCurrentSelected = s;
		}
	}

	/**
	 * The static flags are reset even when the dialog was not showing, and any exception is
	 * swallowed, so this can be called repeatedly.
	 */
	public void closeDialog() {
		try {
			if (isShowing())
				dismiss();
			//添加对停靠切换view的清理，这样每次启动的时候，都为false
			EditTextFrame.isSelectedInEdit=false;
			MainActivity.isQuitDiag=true;
		} catch (Exception e) {

		}
	}
	/**
	 * Painted dialog body: it draws the title, labels and buttons on a canvas, hosts psd as a real
	 * Android view positioned by modifyView, and turns touch events into confirm, cancel or radio
	 * choices.
	 */
	class CheckPsd extends DialogBg {

		Bitmap  inputFrameImg, titleImg, linImg;
		ButtonFrame back;
		Paint paint = new Paint();

		ButtonFrame action;
		String Label;
		EditTextFrame psd ;

		public CheckPsd(Context context, int w, int h,int type,String label) {
			super(context, w, h, true, SimpleInputDialgo.this.getWindow());
			this.type=type;
			this.Label = label;
			 // On the down key the text field gives up focusability and hands focus to the confirm
			 // button; the up-key overrides on action and back make it focusable again.
			 psd=new EditTextFrame(getContext()){
				@Override
				public void onDownKeyEvent(){
					super.onDownKeyEvent();
					//切换焦点到确认按钮
					CheckPsd.this.psd.setFocusable(false);
					SimpleInputDialgo.this.select(CheckPsd.this.action);
				}
			};
			// Per-type field setup: password of up to 14 characters for types 0 to 2, 12
			// characters with a watcher for 3 and 5 (5 with a phone keypad), 140 characters
			// multi-line for 6. For type 4 a new frame built with size and 5 replaces the one
			// above and is capped at the player's point balance, so that frame has no down-key
			// override.
			if (type<=2) {
				psd.setMaxLenth(14);
				psd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			else if(type == 3){
				psd.setMaxLenth(12);
				psd.setWatchListen(12);
			}
			else if(type ==4){
				psd=new EditTextFrame(context,size, 5);
				psd.setMaxCount((int) MainActivity.MySelfData.dianJuan);
				psd.setInputType(InputType.TYPE_CLASS_PHONE);
			}
			else if(type == 5){
				psd.setMaxLenth(12);
				psd.setWatchListen(12);
				psd.setInputType(InputType.TYPE_CLASS_PHONE);		
			}
			else if(type == 6){
				psd.setHint("如果提供您的QQ等联系方式，可以帮助我们客服人员更好地向您了解情况，尽快解决您的问题。官方群：100000001\t100000002\t100000003");
				psd.setSingleLine(false);
				psd.setMaxLenth(140);
			}
			addToLayout(psd);
			// Type 4 draws two extra text lines above the field, so the view goes 96 units down
			// instead of 72. This keeps it just inside the input frame that paint draws at 92 or
			// 70. For type 6, init later moves the view into the feedback box.
			int pos_y=this.pos_y + zym.xyToScaled(72);
			if(type == 4){//点卷兑换
				pos_y=this.pos_y + zym.xyToScaled(96);
			}
			modifyView(psd, this.pos_x + zym
					.xyToScaled(80), pos_y, zym.xyToScaled(160),
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		/**
		 * Built once and cached in mRect, so it needs inputFrameImg loaded by init and keeps its
		 * first position afterwards. Its offsets 76 and 92/70 match where paint draws the input
		 * frame.
		 */
		private Rect getRect() {
			if (mRect == null)
				 mRect = new Rect(pos_x + zym.xyToScaled(76), pos_y
						+ zym.xyToScaled(type == 4 ? 92 : 70), inputFrameImg.getWidth()
						+ pos_x + zym.xyToScaled(76), inputFrameImg
						.getHeight()
						+ pos_y + zym.xyToScaled(type == 4 ? 92 : 70));
			return mRect;
		}

		private void drawRectBound(Canvas canvas, Rect rect, int color,
				int size) {
			paint.setColor(color);
			paint.setStrokeWidth(size);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(rect, paint);
			paint.reset();
		}
		Rect mRect;
		@Override
		protected void doActionUp(int x, int y) {
			super.doActionUp(x, y);
			if (action.isInside(x, y)) {
				action.setSelect();
				action.setState(0);
				// 检查输入框有没有值，没有点击相应的按钮不是，发送请求
				if(type == 6){
					if(psd.getText().length()<10){
						MainActivity.mSwitchView.mDealLogicFrame.ShowTip("输入不能少于10个字", 1);
						return;
					}
				}else{
					
					if (psd.getText().length() <= 0) {
						MainActivity.mSwitchView.mDealLogicFrame.ShowTip("输入栏不能为空", 1);
						return;
						
					}
					
				}
				// Any type below 2, including negative values, goes to the login key path.
				if(type < 2){
					if(MainActivity.mSwitchView.mLoginModule!=null){
						MainActivity.mSwitchView.mLoginModule.showDialog("登陆中请稍候..",true,3);
					}
					send_Login_ReturnKey();
				}else if(type == 2){
					MainActivity.mSwitchView.mDealLogicFrame.send_SitDown_Req(1,tableid,psd.getText().toString(),255);
				}
				else if(type == 3){
					//改名
					String sName = psd.getText().toString();
					if(!MainActivity.mSwitchView.mDealLogicFrame.checkNicNamePass(sName))
					{
						return;
					}
					// Renaming to the current nickname is refused before the rename item is looked
					// up.
					if(MainActivity.MySelfData!=null && MainActivity.MySelfData.nickname!=null && MainActivity.MySelfData.nickname.contentEquals(sName))
					{
						MainActivity.mSwitchView.mDealLogicFrame.ShowTip("昵称和您现在的昵称重复", 0);
						return;
					}
					
					ToolsInfo gi = MainActivity.mSwitchView.mDealLogicFrame.getGoodsByName("更名换姓");
					//找不到改名道具则直接返回
					if(gi==null)
					{
						zym.pt("直接返回");
						return;
					}
					//1-[4] 1－[4] goodID                                                
				    //5-[4] 5－[4] 整个背包里面物品唯一ID
					//9-[2] 9－[2] 位置 0为道具基础信息
					//11-[40] 11－[40] 名称
					byte[] p = new byte[50];
					// The cursor advances 4 + 4 + 2 + 40 bytes, exactly filling the 50-byte buffer
					// in the layout described above.
					int index = 0;
					index = zym.insertIntToPack(gi.ID, p,index );
					index = zym.insertIntToPack(gi.baseid, p, index);
					index = zym.insertShortToPack((short) 0, p,index );
					index = zym.insertStringToPack(psd.getText().toString(), 40, p, index);
					MsgFrame.SendPacket(p, 20811);
					MainActivity.mSwitchView.mDealLogicFrame.ShowTip("请求提交中，请稍后", 0);
				}
				else if(type == 4){//兑换点卷
					// num stays 0 when the text is not a valid int (for example too many digits),
					// so such input gets the same tip as 0 or a negative value.
					int num = 0;
					try{
						num = Integer.parseInt(psd.getText().toString());
					}catch(Exception e){
						
					}
					if(num <=0){
						MainActivity.mSwitchView.mDealLogicFrame.ShowTip("点卷不能为0", 0);
						return;
					}
					if(num > MainActivity.MySelfData.dianJuan){
						MainActivity.mSwitchView.mDealLogicFrame.ShowTip("点卷不足", 0);
						return;
					}
					// The exchange itself is left to VerifyPrompt type 11 with the amount from
					// setSpSet; this dialog closes right after opening it.
					VerifyPrompt vp = new VerifyPrompt(getContext(),11,null);
					vp.setSpSet(num);
					vp.showDialog("兑换"+num+"点卷为"+num+"元宝？");
			}
				else if(type == 5){
					if(psd.getText().toString().length()<=0){
						MainActivity.mSwitchView.mDealLogicFrame.ShowTip("房间号不能为空", 0);
						return;
					}
					// Room ids are the optional prefix plus the input zero-padded on the left to 4
					// digits: "7" becomes prefix + "0007". Input of 4 or more digits is appended
					// unchanged.
					StringBuffer sb = new StringBuffer();
					 if(DealLogicFrame.sRoomNumberPrefix!=null) sb.append(DealLogicFrame.sRoomNumberPrefix);
					int len = psd.getText().toString().length();
					for(int i = len;i<4;i++){
						sb.append("0");
					}
					sb.append(psd.getText().toString());
					zym.pt("send room_id="+sb.toString());
					// 52 bytes: a 4-byte int 1 followed by the room id in a 48-byte string field.
					byte[] p = new byte[52];
					int index = 0;
					index = zym.insertIntToPack(1,p,index);
					index = zym.insertStringToPack(sb.toString(), 48, p, index);
					MsgFrame.SendPacket(p, 0x4fb7);
					MainActivity.mSwitchView.mDealLogicFrame.ShowTip("房间查询中，请稍后", 0);
				}
				else if(type==6){
					try{
						// The base URL comes from the system property when it is set. kind is the
						// radio index, content is URL-encoded as gb2312, and account is the last
						// login name or m_tempStr when there is no login entry. netstate is 0 when
						// checkApnForProxy is true, else 1. Request type 0 lets dealHttpGet report
						// the result. A failure here is only printed, and the dialog still closes.
						StringBuffer sb = new StringBuffer(System.getProperty("sgs.url.feedback", "http://203.0.113.10:5002/sgs/2.0/feedback.asp?"));
						sb.append("kind="+nFeedBackSelectKindNumber);
						sb.append("&content="+URLEncoder.encode(psd.getText().toString(), "gb2312"));
						if(MainActivity.mSwitchView.mLoginModule==null || MainActivity.mSwitchView.mLoginModule.mLoginEntry==null){
							sb.append("&account="+MainActivity.m_tempStr);
						}else{
							sb.append("&account="+MainActivity.mSwitchView.mLoginModule.mLoginEntry.getLastLoginName());
						}
						sb.append("&netstate="+(HttpFrame.checkApnForProxy()?0:1));
						sb.append("&mode=android");
						sb.append("&other=model_"+MainActivity.model+"_sdkversion_"+MainActivity.sdkVersion);
						this.startHttpFrame(MainActivity.mSwitchView.mActivity, sb.toString(),0,1);
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
				SimpleInputDialgo.this.closeDialog();
			}
			if(back.isInside(x, y)){
				back.setSelect();
				back.setState(0);
				SimpleInputDialgo.this.closeDialog();
			}
			//单选按钮响应
			if(radioSelectFeedBackKind != null){
				int count = radioSelectFeedBackKind.length;
				for (int i = 0; i < count; i++) {
					if(InsideRectangle(x,y,radioSelectFeedBackKind[i].getPos_x()-zym.xyToScaled(17),radioSelectFeedBackKind[i].getPos_y() - zym.xyToScaled(17),radioSelectFeedBackKind[i].getWidth() +zym.xyToScaled(34),radioSelectFeedBackKind[i].getHeight()+zym.xyToScaled(34))){
						//判断是否已经被选择
						if(i == nFeedBackSelectKindNumber) return;
						radioSelectFeedBackKind[i].setSelect(true);
						radioSelectFeedBackKind[nFeedBackSelectKindNumber].setSelect(false);
						nFeedBackSelectKindNumber = i;
					}
				}
			}
		}

		@Override
		protected void dealHttpGet(Object retStr, int nType) {
			if(nType == 0){
				String result = (String) retStr;
				zym.pt("http_result="+result);
				if(result.contentEquals("0")){
					MainActivity.mSwitchView.mDealLogicFrame.ShowTip("非常感谢您的反馈，我们会尽快解决您的问题！祝您游戏愉快 ！", 1);
				}else{
					MainActivity.mSwitchView.mDealLogicFrame.ShowTip("发送反馈信息失败，请检查您的网络设置", 1);
				}
			}
			super.dealHttpGet(retStr, nType);
		}

		/**
		 * 177 bytes = 1 type byte + 48-byte account string + 128-byte input string. Only this path
		 * trims the input before packing it.
		 */
		private void send_Login_ReturnKey(){
			byte buff[] = new byte[177];
			int index=0;
			buff[index++]=(byte)this.type;
			index=zym.insertStringToPack(MainActivity.m_tempStr,48,buff,index);
			index=zym.insertStringToPack(psd.getText().toString().trim(),128,buff,index);
			MsgFrame.SendPacket(buff,20204);
		}

		@Override
		protected void doActionDown(int x, int y) {
			super.doActionDown(x, y);
			action.doActionDown(x, y);
			back.doActionDown(x, y);
			if(radioSelectFeedBackKind != null){
				int count = radioSelectFeedBackKind.length;
				for (int i = 0; i < count; i++) {
					radioSelectFeedBackKind[i].doActionDown(x, y);
				}
			}
		}

		@Override
		protected void doActionMove(int x, int y) {
			super.doActionMove(x, y);
			action.doActionMove(x, y);
			back.doActionMove(x, y);
			if(radioSelectFeedBackKind != null){
				int count = radioSelectFeedBackKind.length;
				for (int i = 0; i < count; i++) {
					radioSelectFeedBackKind[i].doActionMove(x, y);
				}
			}		
		}

		@Override
		public void init() {
			super.init();
			try {
				inputFrameImg = createImage("/common_dialog/dialog_input_frame.png", MainActivity.isScaled);
				if(type==3){
					titleImg = createImage("/common_dialog/dialog_title_change_name.png", MainActivity.isScaled);
				}else if(type == 4){
					titleImg = createImage("/common_dialog/dialog_title_exchange.png", MainActivity.isScaled);
				}else if(type == 5){
					titleImg = createImage("/common_dialog/dialog_title_findroom.png", MainActivity.isScaled);
				}
				else if(type == 6){
					//初始化反馈对话框
					int length = strFeedBackKind.length;
					radioSelectFeedBackKind = new ButtonFrame[length];
					for (int i = 0; i < length; i++) {
						radioSelectFeedBackKind[i] = new ButtonFrame(createImage("/shop/select.png", MainActivity.isScaled),createImage("/shop/select.png", MainActivity.isScaled),null);
						radioSelectFeedBackKind[i].setType(2, createImage("/shop/unselect.png", MainActivity.isScaled),createImage("/shop/unselect.png", MainActivity.isScaled),null);
						radioSelectFeedBackKind[i].setGroupId(i);
						radioSelectFeedBackKind[i].setLabel(strFeedBackKind[i], 0, 0, 0, size);
						radioSelectFeedBackKind[i].setBound(radioSelectFeedBackKind[i].getWidth()+getStringWidth(strFeedBackKind[i], size), radioSelectFeedBackKind[i].getHeight());
						radioSelectFeedBackKind[i].setButtonPos(nDialogWidth/3*i+(nDialogWidth/3 - radioSelectFeedBackKind[i].getWidth())/2, pos_y + zym.xyToScaled(37));
					}
					// Backing box for the multi-line feedback field, 80 units narrower than the
					// dialog and half its height.
					innerBg = drawInnerBg(nDialogWidth - zym.xyToScaled(80), nDialogHeight/2);
					titleImg = createImage("/common_dialog/dialog_title_feedback.png", MainActivity.isScaled);
					nFeedBackSelectKindNumber = 0;
					radioSelectFeedBackKind[nFeedBackSelectKindNumber].setSelect();
				}else {
					titleImg = createImage("/common_dialog/dialog_title_check.png", MainActivity.isScaled);
				}
				linImg = createImage("/common_dialog/dialog_div_line.png", MainActivity.isScaled);
				{
					// onEnterKeyEvent below repeats doActionUp's confirm logic for key input, so
					// any change to one path needs the same change in the other.
					action = new ButtonFrame(createImage(type == 6 ? "/common_button/common_button_submit_1.png" : "/common_button/common_button_certain_1.png", MainActivity.isScaled), createImage(
							type == 6 ? "/common_button/common_button_submit_2.png" : "/common_button/common_button_certain_2.png", MainActivity.isScaled), null){
						// Up returns focus to the text field; right moves to cancel, whose left
						// override moves back here.
						@Override
						public void onUpKeyEvent(){
							//切换顶端焦点
							SimpleInputDialgo.this.select(psd);
							psd.setFocusable(true);
							super.onUpKeyEvent();
						}
						@Override
						public void onRightKeyEvent(){
							SimpleInputDialgo.this.select(back);
							super.onRightKeyEvent();
						}
						@Override
						public void onEnterKeyEvent(){
	                        action.setSelect();
                                action.setState(0);
								// 检查输入框有没有值，没有点击相应的按钮不是，发送请求
								if(CheckPsd.this.type == 6){
									if(psd.getText().length()<10){
										MainActivity.mSwitchView.mDealLogicFrame.ShowTip("输入不能少于10个字", 1);
										return;
									}
								}else{
									
									if (psd.getText().length() <= 0) {
										MainActivity.mSwitchView.mDealLogicFrame.ShowTip("输入栏不能为空", 1);
										return;
										
									}
									
								}
								if(CheckPsd.this.type < 2){
									if(MainActivity.mSwitchView.mLoginModule!=null){
										MainActivity.mSwitchView.mLoginModule.showDialog("登陆中请稍候..",true,3);
									}
									send_Login_ReturnKey();
								}else if(CheckPsd.this.type == 2){
									MainActivity.mSwitchView.mDealLogicFrame.send_SitDown_Req(1,tableid,psd.getText().toString(),255);
								}
								else if(CheckPsd.this.type == 3){
									//改名
									String sName = psd.getText().toString();
									if(!MainActivity.mSwitchView.mDealLogicFrame.checkNicNamePass(sName))
									{
										return;
									}
									if(MainActivity.MySelfData!=null && MainActivity.MySelfData.nickname!=null && MainActivity.MySelfData.nickname.contentEquals(sName))
									{
										MainActivity.mSwitchView.mDealLogicFrame.ShowTip("昵称和您现在的昵称重复", 0);
										return;
									}
									
									ToolsInfo gi = MainActivity.mSwitchView.mDealLogicFrame.getGoodsByName("更名换姓");
									//找不到改名道具则直接返回
									if(gi==null)
									{
										zym.pt("直接返回");
										return;
									}
									//1-[4] 1－[4] goodID                                                
								    //5-[4] 5－[4] 整个背包里面物品唯一ID
									//9-[2] 9－[2] 位置 0为道具基础信息
									//11-[40] 11－[40] 名称
									byte[] p = new byte[50];
									int index = 0;
									index = zym.insertIntToPack(gi.ID, p,index );
									index = zym.insertIntToPack(gi.baseid, p, index);
									index = zym.insertShortToPack((short) 0, p,index );
									index = zym.insertStringToPack(psd.getText().toString(), 40, p, index);
									MsgFrame.SendPacket(p, 20811);
									MainActivity.mSwitchView.mDealLogicFrame.ShowTip("请求提交中，请稍后", 0);
								}
								else if(CheckPsd.this.type == 4){//兑换点卷
									int num = 0;
									try{
										num = Integer.parseInt(psd.getText().toString());
									}catch(Exception e){
										
									}
									if(num <=0){
										MainActivity.mSwitchView.mDealLogicFrame.ShowTip("点卷不能为0", 0);
										return;
									}
									if(num > MainActivity.MySelfData.dianJuan){
										MainActivity.mSwitchView.mDealLogicFrame.ShowTip("点卷不足", 0);
										return;
									}
									VerifyPrompt vp = new VerifyPrompt(CheckPsd.this.getContext(),11,null);
									vp.setSpSet(num);
									vp.showDialog("兑换"+num+"点卷为"+num+"元宝？");
							}
								else if(CheckPsd.this.type == 5){
									if(psd.getText().toString().length()<=0){
										MainActivity.mSwitchView.mDealLogicFrame.ShowTip("房间号不能为空", 0);
										return;
									}
									StringBuffer sb = new StringBuffer();
									 if(DealLogicFrame.sRoomNumberPrefix!=null) sb.append(DealLogicFrame.sRoomNumberPrefix);
									int len = psd.getText().toString().length();
									for(int i = len;i<4;i++){
										sb.append("0");
									}
									sb.append(psd.getText().toString());
									zym.pt("send room_id="+sb.toString());
									byte[] p = new byte[52];
									int index = 0;
									index = zym.insertIntToPack(1,p,index);
									index = zym.insertStringToPack(sb.toString(), 48, p, index);
									MsgFrame.SendPacket(p, 0x4fb7);
									MainActivity.mSwitchView.mDealLogicFrame.ShowTip("房间查询中，请稍后", 0);
								}
								else if(CheckPsd.this.type==6){
									try{
										StringBuffer sb = new StringBuffer(System.getProperty("sgs.url.feedback", "http://203.0.113.10:5002/sgs/2.0/feedback.asp?"));
										sb.append("kind="+nFeedBackSelectKindNumber);
										sb.append("&content="+URLEncoder.encode(psd.getText().toString(), "gb2312"));
										if(MainActivity.mSwitchView.mLoginModule==null || MainActivity.mSwitchView.mLoginModule.mLoginEntry==null){
											sb.append("&account="+MainActivity.m_tempStr);
										}else{
											sb.append("&account="+MainActivity.mSwitchView.mLoginModule.mLoginEntry.getLastLoginName());
										}
										sb.append("&netstate="+(HttpFrame.checkApnForProxy()?0:1));
										sb.append("&mode=android");
										sb.append("&other=model_"+MainActivity.model+"_sdkversion_"+MainActivity.sdkVersion);
										CheckPsd.this.startHttpFrame(MainActivity.mSwitchView.mActivity, sb.toString(),0,1);
									}catch (Exception e) {
										e.printStackTrace();
									}
								}
								SimpleInputDialgo.this.closeDialog();
							super.onEnterKeyEvent();
						}
					};
						
				}
				// Cancel button: a touch in doActionUp or Enter here just closes the dialog.
				back = new ButtonFrame(createImage("/common_button/common_button_cancel_1.png", MainActivity.isScaled), createImage(
						"/common_button/common_button_cancel_2.png", MainActivity.isScaled), null){
					@Override
					public void onUpKeyEvent(){
						//切换顶端焦点
						SimpleInputDialgo.this.select(psd);
						psd.setFocusable(true);
						super.onUpKeyEvent();
					}
					@Override
					public void onLeftKeyEvent(){
						SimpleInputDialgo.this.select(action);
						super.onLeftKeyEvent();
					}
					@Override
					public void onEnterKeyEvent(){
                        back.setSelect();
                        back.setState(0);
                        SimpleInputDialgo.this.closeDialog();
						super.onEnterKeyEvent();
					}
				};
				 // The point-balance cap is applied to the field for every type, not only type 4.
				 if(psd!=null)psd.setMaxCount((int)MainActivity.MySelfData.dianJuan);//设置点卷上限
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The field always starts empty; type 4 is then prefilled with 1.
			psd.setText("");
			if(type==6){
				// Button rows sit at y 190 for type 6, 132 for type 4 (the override below) and 110
				// otherwise, matching the window heights chosen in showDialog.
				action.setButtonPos(zym.xyToScaled(42), zym.xyToScaled(190));
				back.setButtonPos(zym.xyToScaled(170), zym.xyToScaled(190));
			}else{
				action.setButtonPos(zym.xyToScaled(42), zym.xyToScaled(110));
				back.setButtonPos(zym.xyToScaled(170), zym.xyToScaled(110));
			}
			if(type ==4) psd.setText("1");
			if(type == 4){
				action.setButtonPos(zym.xyToScaled(42), zym.xyToScaled(132));
				back.setButtonPos(zym.xyToScaled(170), zym.xyToScaled(132));
			}
			else if(type == 6){
				// nRemainHeight is the gap between the bottom of the radio row and the top of the
				// buttons. The box is centred in that gap, and the text view is inset 5 units
				// inside it on each side.
				nRemainHeight = action.getPos_y() - (radioSelectFeedBackKind[0].getPos_y()+radioSelectFeedBackKind[0].getHeight());
				//输入框内容左上对齐
				psd.setGravity(Gravity.LEFT|Gravity.TOP);
				innerBg_x = (nDialogWidth - innerBg.getWidth())/2;
				innerBg_y = radioSelectFeedBackKind[0].getPos_y()+radioSelectFeedBackKind[0].getHeight() + (nRemainHeight - innerBg.getHeight())/2 ;
				modifyView(psd, innerBg_x + zym.xyToScaled(5), innerBg_y + zym.xyToScaled(5), innerBg.getWidth() - zym.xyToScaled(10), innerBg.getHeight() - zym.xyToScaled(10));
			}
			// Initial focus goes to the text field so D-pad input works as soon as the dialog
			// opens.
			SimpleInputDialgo.this.select(psd);
		}

		

		/**
		 * The bounds are inclusive on all four edges.
		 */
		private boolean InsideRectangle(int x, int y, int left, int top, int width, int height) {	
			return x>=left&&x<=left+width&&y>=top&&y<=top+height;
		}

		@Override
		public void clean() {
			super.clean();
			if(inputFrameImg!=null)
			{
				inputFrameImg.recycle();
				inputFrameImg = null;
			}
			if(titleImg!=null)
			{
				titleImg.recycle();
				titleImg = null;
			}
			if(linImg!=null)
			{
				linImg.recycle();
				linImg = null;
			}
			action.clean();
			back.clean();
			if(radioSelectFeedBackKind != null)
			{
				for (int i = 0; i < radioSelectFeedBackKind.length; i++) {
					radioSelectFeedBackKind[i].clean();
				}
			}
			if(innerBg != null && !innerBg.isRecycled())
			{
				innerBg.recycle();
				innerBg = null;
			}
			MainActivity.mSwitchView.GC();
		}
		
		
		/**
		 * Selects the layout, the checks and the request; it is set from the constructor argument.
		 */
		int type = -1;

		/**
		 * The position of each label is the kind number sent with feedback.
		 */
		String[] strFeedBackKind = 
									new String[]{"bug","建议","投诉"};
		ButtonFrame[] radioSelectFeedBackKind;
		int nRemainHeight;
		int innerBg_x;
		int innerBg_y;
		Bitmap innerBg;
		/**
		 * Index of the chosen feedback radio; init sets it to 0.
		 */
		int nFeedBackSelectKindNumber;

		@Override
		public void paint(Canvas canvas) {
			super.paint(canvas);			
			zym.drawImage(canvas, titleImg, pos_x
					+ (gameBg.getWidth() - titleImg
							.getWidth()) / 2, pos_y
					+ zym.xyToScaled(4));
			if (type == 4) {
				zym.drawString(canvas, "点卷元宝1比1兑换", 0xffd6d29f, pos_x
						+ (width - zym.getStringWidth(
								"点卷元宝1比1兑换", size + 2)) / 2,
						pos_y + zym.xyToScaled(37), size + 2);
				String s = "您的点卷:" + MainActivity.MySelfData.dianJuan;
				zym.drawString(canvas, s, 0xffd6d29f, pos_x
						+ (width - zym.getStringWidth(
								"您的点卷:" + MainActivity.MySelfData.dianJuan, size)) / 2,
						pos_y + zym.xyToScaled(57), size);
				zym.drawImage(canvas, linImg, pos_x + (width -linImg.getWidth()) / 2, pos_y + zym.xyToScaled(79));
		
				zym.drawString(canvas, "点卷", 0xffd6d29f, pos_x
						+ zym.xyToScaled(38), pos_y
						+ zym.xyToScaled(103), size);

				zym.drawImage(canvas, inputFrameImg, pos_x + zym.xyToScaled(76), pos_y + zym.xyToScaled(92));

			} else if(type == 6){
				
					if(radioSelectFeedBackKind != null){
						int count = radioSelectFeedBackKind.length;
						for (byte i = 0; i < count; i++) {
							radioSelectFeedBackKind[i].onPaint(canvas);
						}		
						if(innerBg != null){
							drawImage(canvas, innerBg, innerBg_x, innerBg_y);
						}
					}
			}
			else {
				if (Label != null)
					zym.drawString(canvas, Label, 0xffd6d29f, pos_x
							+ zym.xyToScaled(38), pos_y
							+ zym.xyToScaled(37), size);

				zym.drawImage(canvas, linImg, pos_x + (width -linImg.getWidth()) / 2, pos_y
						+ zym.xyToScaled(57));
				zym.drawString(canvas, "输入", 0xffd6d29f, pos_x
						+ zym.xyToScaled(38), pos_y
						+ zym.xyToScaled(80), size);
				zym.drawImage(canvas, inputFrameImg, pos_x + zym.xyToScaled(76),
						 pos_y + zym.xyToScaled(70));
			}
			if (EditTextFrame.isSelectedInEdit) {
				drawRectBound(canvas, getRect(), 0xffffff00, 8);
			}
			action.onPaint(canvas);
			back.onPaint(canvas);
		}
	}
}
