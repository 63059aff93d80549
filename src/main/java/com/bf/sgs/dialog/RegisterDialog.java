/*
 * Shows a dialog where a user registers an account by name and password, drawn on a custom
 * background view with hand-placed text fields and image buttons. showDialog builds the inner
 * RegisterView, which loads its images and fields in init and opens on the personal-registration
 * page. D-pad events arrive through dispatchKeyEvent and go to whichever Selected item select last
 * marked, and each item's overrides move the selection between the three fields and the two
 * buttons. Confirming runs doManualAction, which checks the input locally and then calls
 * OpenAPI.userNameRegister. On success the dialog closes and the login module signs in with the
 * new account.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bf.sgs.GameUtil;
import com.bf.sgs.common.ButtonFrame;
import com.bf.sgs.common.EditTextFrame;
import com.bf.sgs.common.Selected;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.view.Login;
import com.renvanex.woa.android.OpenAPI;
import com.renvanex.woa.android.callback.UsernameRegisterCallBack;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterDialog extends Dialog {
	/**
	 * Holds the view built by showDialog; closeDialog sets it back to null.
	 */
	RegisterView rv;
	MainActivity mActivity;
	/**
	 * The item that receives D-pad events; when it is null, dispatchKeyEvent passes keys straight
	 * to the default handling.
	 */
	private Selected mCurrentSelected;
	/**
	 * Index of the input frame to outline in paint: 0 is the account name, 1 the password and 2
	 * the confirmation.
	 */
	private int inAnyEdit = 0;
	boolean isEdit = false;
	
	/**
	 * size is the font size that paint passes to drawString for every label.
	 */
	int size,width,type;
public RegisterDialog(Context context, MainActivity Activity) {
		super(context);
		mActivity = Activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置为无标题
	}

	public void showDialog() {	
		// Scales an 8-unit font by screen width over a 320 base, capped at 30. For example, a
		// width of 960 gives 24, and 1280 gives 32, which is then capped to 30.
		size = (int)(MainActivity.nGameWidth / 320.0F * 8.0f);
		if(size>30)
			size = 30;
		width = GameUtil.xyToScaled(250.0f);
		// The view and the window layout get the same scaled 330 by 260 box, so the background
		// fills the window exactly.
		rv = new RegisterView(getContext(), GameUtil.xyToScaled(330.0f), GameUtil.xyToScaled(260.0f));
		setContentView(rv.getInnerView());
		Window win = getWindow();
		win.setLayout(GameUtil.xyToScaled(330.0f), GameUtil.xyToScaled(260.0f));
		// A fully transparent window background lets only the drawn dialog image show.
		win.setBackgroundDrawable(new ColorDrawable(0x00000000));
		
		try {
			if (!isShowing()) {
				show();
			}
		} catch (Exception e) {
			closeDialog();
		}
	}
	
	/**
	 * Only key-up events are routed to the selected item, so each press triggers a move once. The
	 * event always continues to super afterwards, which means BACK and Enter keep their default
	 * dialog handling as well.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (mCurrentSelected == null) {
			return super.dispatchKeyEvent(event);
		}
		
		if (event.getAction() == KeyEvent.ACTION_UP) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_DPAD_UP:
				System.out.println("你在注册diag点击了上方向键");
				mCurrentSelected.onUpKeyEvent();
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				System.out.println("你在注册diag点击了下方向键");
				mCurrentSelected.onDownKeyEvent();
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				System.out.println("你在注册diag点击了左方向键");
				mCurrentSelected.onLeftKeyEvent();
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				System.out.println("你在注册diag点击了右方向键");
				mCurrentSelected.onRightKeyEvent();
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				System.out.println("你在注册diag点击了确定键");
				mCurrentSelected.onEnterKeyEvent();
				break;
			case KeyEvent.KEYCODE_BACK:
				mCurrentSelected.onBackKeyEvent();
				break;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	/**
	 * A null argument is ignored and keeps the current selection. Otherwise the old item is told
	 * it is unselected before the new one is told it is selected, so at most one item shows as
	 * highlighted.
	 */
	public void select(Selected s) {
		if (s == null) {
			return;
		}
		if (mCurrentSelected != null) {
			mCurrentSelected.onUnselected();
		}
		s.onSelected();
		mCurrentSelected = s;
	}
	/**
	 * Errors from dismiss are swallowed so the cleanup below always runs. It clears the static
	 * edit-highlight flag, drops the view, asks the switch view to GC, and marks MainActivity as
	 * free to quit dialogs. It also switches off auto-registration, so the next dialog opens with
	 * empty fields.
	 */
	public void closeDialog() {
		try{
		if(isShowing())	dismiss();
		}catch (Exception e) {
		}
		EditTextFrame.isSelectedInEdit = false;
		rv = null;
		MainActivity.mSwitchView.GC();
		MainActivity.isQuitDiag = true;
		MainActivity.mSwitchView.isAutoRegist = false;
	}
	/**
	 * Draws the dialog and handles touches on a DialogBg background, using two pages picked by
	 * currentPage. Page 0 shows the text about phone registration with its buttons, and page 1
	 * shows the three input fields with the confirm and back buttons.
	 */
	class RegisterView extends DialogBg {
		int anyInEdit;
		// 文字输入框
		EditTextFrame userName, passWord, sure_passWord;
		// 内容选项背景
		Bitmap inputFrameImg, titleImg, linImg;
		// 按钮
		ButtonFrame button_PhoneRegister, button_Person, button_Close,
				button_Back, button_Action;
		/*0：手机号快速注册界面*/
		/*1：个性注册界面*/
		int currentPage;
		/**
		 * The progress dialog shown while the network call runs; both the timeout and the register
		 * callback write into it.
		 */
		PromptDialog pd=null;
		/* 构造类*/
		public RegisterView(Context context, int w, int h) {
			super(context, w, h, true, RegisterDialog.this.getWindow());
		}

		/**
		 * Switches pages by showing one set of buttons and fields and hiding the other. Entering
		 * page 1 also selects the confirm button and points the highlight at the confirmation
		 * frame. It clears focus from all three fields, so no soft keyboard opens until a field is
		 * entered.
		 */
		public void setButton(int page) {
			currentPage = page;
			GameUtil.pt("currentPage=" + currentPage);
			if (currentPage == 0) {
				button_PhoneRegister.setVisible(true);
				button_Person.setVisible(true);
				button_Close.setVisible(true);
				button_Back.setVisible(false);
				button_Action.setVisible(false);
				userName.setVisibility(View.INVISIBLE);
				passWord.setVisibility(View.INVISIBLE);
				sure_passWord.setVisibility(View.INVISIBLE);
			} else if (currentPage == 1) {
				button_PhoneRegister.setVisible(false);
				button_Person.setVisible(false);
				button_Close.setVisible(false);
				button_Back.setVisible(true);
				button_Action.setVisible(true);
				userName.setVisibility(View.VISIBLE);
				passWord.setVisibility(View.VISIBLE);
				sure_passWord.setVisibility(View.VISIBLE);
				select(button_Action);
				inAnyEdit = 2;
				userName.clearFocus();
				passWord.clearFocus();
				sure_passWord.clearFocus();
			}
		}
		
		public void init() {
			super.init();
			
			// Back cannot cancel the dialog; it closes only through closeDialog.
			setCancelable(false);
			
			try {
				// Any failure while loading images leaves the later fields null, and the exception
				// is only printed.
				inputFrameImg = createImage("/common_dialog/dialog_input_frame.png", MainActivity.isScaled);
				titleImg = createImage("/common_dialog/dialog_title_creat_role.png", MainActivity.isScaled);
				linImg = createImage("/common_dialog/dialog_div_line.png", MainActivity.isScaled);
				button_PhoneRegister = new ButtonFrame(createImage("/common_button/common_button_phorigster_1.png", MainActivity.isScaled),
						createImage("/common_button/common_button_phorigster_2.png", MainActivity.isScaled), null);
				button_Person = new ButtonFrame(createImage("/common_button/common_button_phoperson_1.png", MainActivity.isScaled),
						createImage("/common_button/common_button_phoperson_2.png", MainActivity.isScaled), null);
				button_Close = new ButtonFrame(createImage("/common_button/common_button_close_big_1.png", MainActivity.isScaled),
						createImage("/common_button/common_button_close_big_2.png", MainActivity.isScaled), null);
				// The back button moves left to confirm and up to the confirmation field. Enter
				// closes the whole dialog, and afterwards the base class handles it as a back key.
				button_Back = new ButtonFrame(createImage("/common_button/common_button_back_big_1.png", MainActivity.isScaled),
						createImage("/common_button/common_button_back_big_2.png", MainActivity.isScaled), null) {
					public void onLeftKeyEvent() {
						select(button_Action);
						super.onLeftKeyEvent();
					}
					public void onEnterKeyEvent() {
						closeDialog();
						super.onBackKeyEvent();
					}
					public void onUpKeyEvent() {
						select(sure_passWord);
						inAnyEdit = 2;
						sure_passWord.requestFocus();
						sure_passWord.setCursorVisible(true);// 设置输入框中的光标是否可见
						sure_passWord.setFocusable(true);//设置输入框可以获得焦点
						super.onUpKeyEvent();
					}
				};
				// Enter on confirm resets the button state and runs the same validation and
				// registration as a tap.
				button_Action = new ButtonFrame(createImage("/common_button/common_button_certain_1.png", MainActivity.isScaled),
						createImage("/common_button/common_button_certain_2.png", MainActivity.isScaled), null) {
					public void onUpKeyEvent() {
						select(sure_passWord);
						inAnyEdit = 2;
						sure_passWord.requestFocus();
						sure_passWord.setCursorVisible(true);// 设置输入框中的光标是否可见
						sure_passWord.setFocusable(true);//设置输入框可以获得焦点
						super.onUpKeyEvent();
					}
					public void onRightKeyEvent() {
						select(button_Back);
						super.onRightKeyEvent();
					}
					public void onEnterKeyEvent() {	
						button_Action.setState(0);
						doManualAction();
						super.onEnterKeyEvent();
					}
				};
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The three fields pass the selection between each other: account name down to
			// password, password down to confirmation, confirmation down to the confirm button.
			// While a field's isEdit flag is set, its up and down keys do nothing. Enter sets the
			// flag, and BACK, seen before the input method handles it, clears it.
			userName = new EditTextFrame(getContext()) {
				public void onDownKeyEvent() {
					if(userName.isEdit) GameUtil.pt("is editing 1......");
					else {
					inAnyEdit = 1;
					select(passWord);
					userName.setCursorVisible(false);
					// On every channel other than 80015, only the field being moved to is made
					// focusable, so D-pad focus cannot drift into the others.
					if(MainActivity.nChannels != 80015){
					userName.setFocusable(false);
					passWord.setFocusable(true);//设置输入框可以获得焦点
					}
					userName.clearFocus();
					passWord.requestFocus();
					passWord.setCursorVisible(true);// 设置输入框中的光标是否可见
					super.onDownKeyEvent();
					}
				}
				 public void onEnterKeyEvent() {
					 userName.isEdit = true;
					 userName.setCursorVisible(true);
					 super.onEnterKeyEvent();
					}
				@Override
				public boolean onKeyPreIme(int keyCode, KeyEvent event) {
					if(event.getKeyCode()==KeyEvent.KEYCODE_BACK)
						userName.isEdit = false;
					return super.onKeyPreIme(keyCode, event);
				}
			};
			userName.setMaxLenth(16);
			// Auto-registration fills in a generated account id; otherwise a hint shows the
			// allowed 4 to 16 letters or digits.
			if(MainActivity.mSwitchView.isAutoRegist&& MainActivity.UUID!=null){
				userName.setText(MainActivity.getRegistId());
			}
			else userName.setHint("4-16位字母或数字");
			userName.clearFocus();
			addToLayout(userName);
		
			passWord = new EditTextFrame(getContext()) {
				public void onUpKeyEvent() {
					if(passWord.isEdit) GameUtil.pt("is editing 2......");
					else{
					select(userName);
					inAnyEdit = 0;
					passWord.setCursorVisible(false);
					if(MainActivity.nChannels != 80015){
					passWord.setFocusable(false);
					userName.setFocusable(true);//设置输入框可以获得焦点
					}
					passWord.clearFocus();
					userName.requestFocus();
					userName.setCursorVisible(true);// 设置输入框中的光标是否可见
					super.onUpKeyEvent();
					}
				}
				public void onEnterKeyEvent() {		
					passWord.isEdit = true;
					super.onEnterKeyEvent();
				}
				public void onDownKeyEvent() {
					if(passWord.isEdit) return;
					select(sure_passWord);
					inAnyEdit = 2;
					passWord.setCursorVisible(false);
					if(MainActivity.nChannels != 80015){
					passWord.setFocusable(false);
					sure_passWord.setFocusable(true);//设置输入框可以获得焦点
					}
					passWord.clearFocus();
					sure_passWord.requestFocus();
					sure_passWord.setCursorVisible(true);// 设置输入框中的光标是否可见
					super.onDownKeyEvent();
				}
				@Override
				public boolean onKeyPreIme(int keyCode, KeyEvent event) {
					if(event.getKeyCode()==KeyEvent.KEYCODE_BACK)
						passWord.isEdit = false;
					return super.onKeyPreIme(keyCode, event);
				}
				
			};
			// Password fields accept at most 10 characters, which matches the upper bound checked
			// in doManualAction.
			passWord.setMaxLenth(10);
			if(MainActivity.mSwitchView.isAutoRegist&& MainActivity.UUID!=null){
				// A random UUID without dashes is 32 hexadecimal characters. Its first 10 fit the
				// limit above and pass the letters-and-digits check.
				passWord.setText(java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 10));
				System.out.println("当前注册账号为："+MainActivity.getRegistId().substring(0,8));
			}
			else passWord.setHint("8-10位字母或数字");
			passWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			passWord.clearFocus();
			addToLayout(passWord);
			
			// Moving down from the confirmation field on a channel other than 80015 makes all
			// three fields unfocusable, so focus leaves the text inputs for the confirm button.
			sure_passWord = new EditTextFrame(getContext()) {
				public void onUpKeyEvent() {
					if(sure_passWord.isEdit) GameUtil.pt("is editing 3......");
					else{
					select(passWord);
					inAnyEdit = 1;
					sure_passWord.clearFocus();
					sure_passWord.setCursorVisible(false);
					if(MainActivity.nChannels != 80015){
					sure_passWord.setFocusable(false);
					passWord.setFocusable(true);//设置输入框可以获得焦点
					}
					passWord.requestFocus();
					passWord.setCursorVisible(true);
					super.onUpKeyEvent();
					}
				}
				  
				public void onDownKeyEvent() {
					if(sure_passWord.isEdit) GameUtil.pt("is editing 4......");
					else{
					sure_passWord.setCursorVisible(false);
					if(MainActivity.nChannels != 80015){
					passWord.setFocusable(false);
					sure_passWord.setFocusable(false);
					userName.setFocusable(false);
					}
					
					sure_passWord.clearFocus();
					select(button_Action);
					super.onDownKeyEvent();
					}
				}
				public void onEnterKeyEvent() {	
					sure_passWord.isEdit = true;
					super.onEnterKeyEvent();
				}
				@Override
				public boolean onKeyPreIme(int keyCode, KeyEvent event) {
					if(event.getKeyCode()==KeyEvent.KEYCODE_BACK)
						sure_passWord.isEdit = false;
					return super.onKeyPreIme(keyCode, event);
				}
			};
			sure_passWord.setMaxLenth(10);
			if(MainActivity.mSwitchView.isAutoRegist&& MainActivity.UUID!=null){
				// Copies the generated password so the match check in doManualAction passes.
				sure_passWord.setText(passWord.getText());
			}
			else sure_passWord.setHint("密码确认");
			sure_passWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			addToLayout(sure_passWord);
			sure_passWord.clearFocus();
			// Apart from channel 80015, all fields start unfocusable and become focusable only
			// through the key handlers above.
			if(MainActivity.nChannels != 80015){
			userName.setFocusable(false);
			passWord.setFocusable(false);
			sure_passWord.setFocusable(false);
			}
			// Each field sits 4 units right and 8 units below its frame image drawn in paint (at
			// 115,62, 115,107 and 115,152), so the text lands inside the frame.
			modifyView(userName,pos_x + GameUtil.xyToScaled(119.0f), pos_y + GameUtil.xyToScaled(70.0f),
					GameUtil.xyToScaled(180.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
			modifyView(passWord,pos_x + GameUtil.xyToScaled(119.0f), pos_y + GameUtil.xyToScaled(115.0f),
					GameUtil.xyToScaled(180.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
			modifyView(sure_passWord,pos_x + GameUtil.xyToScaled(119.0f), pos_y + GameUtil.xyToScaled(160.0f),
					GameUtil.xyToScaled(180.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
			// 快速注册和个性注册按钮
			
				button_PhoneRegister.setButtonPos(pos_x + GameUtil.xyToScaled(203.0f), pos_y + GameUtil.xyToScaled(125.0f));
				// Personal and confirm share one position, and so do close and back; only one of
				// each pair is visible on a given page.
				button_Person.setButtonPos(pos_x + GameUtil.xyToScaled(57.0f), pos_y + GameUtil.xyToScaled(197.0f));
				button_Close.setButtonPos(pos_x + GameUtil.xyToScaled(180.0f), pos_y + GameUtil.xyToScaled(197.0f));
				
				// 确定，返回按钮
				button_Action.setButtonPos(pos_x + GameUtil.xyToScaled(57.0f), pos_y + GameUtil.xyToScaled(197.0f));
				button_Back.setButtonPos(pos_x + GameUtil.xyToScaled(180.0f), pos_y + GameUtil.xyToScaled(197.0f));
			// The dialog always opens on the personal-registration page.
			setButton(1);
		}
		/**
		 * Recycles the bitmaps and releases the buttons, then stops the timer so doTimerTask
		 * cannot fire on a cleaned view.
		 */
		public void clean() {
			super.clean();

			userName = null;
			passWord = null;
			sure_passWord = null;
			
			if (inputFrameImg != null) {
				inputFrameImg.recycle();
				inputFrameImg = null;
			}
			
			if (titleImg != null) {
				titleImg.recycle();
				titleImg = null;
			}
			
			if (linImg != null) {
				linImg.recycle();
				linImg = null;
			}
			if (button_PhoneRegister != null) {
				button_PhoneRegister.clean();
				button_PhoneRegister = null;
			}
			if (button_Close != null) {
				button_Close.clean();
				button_Close = null;
			}
			if (button_Person != null) {
				button_Person.clean();
				button_Person = null;
			}
		
			if (button_Back != null) {
				button_Back.clean();
				button_Back = null;
			}
			if (button_Action != null) {
				button_Action.clean();
				button_Action = null;
			}
			StartTimerTask(false, 0, 0);
		}
		public void paint(Canvas canvas) {
			super.paint(canvas);
			// 标题
			
			drawImage(canvas, titleImg,pos_x + (gameBg.getWidth() - titleImg.getWidth()) / 2,
					pos_y + GameUtil.xyToScaled(4.0f) ); 
			if (currentPage == 0) {
				// 手机帐号注册
				drawString(canvas, "手机帐号注册（推荐）", 0xffffffff,
						pos_x + GameUtil.xyToScaled(27.0f),
						pos_y + GameUtil.xyToScaled(50.0f), RegisterDialog.this.size);
				
				drawString(canvas, "1.手机号码即为登陆名", 0xffd6d29f,
				pos_x + GameUtil.xyToScaled(27.0f),
						pos_y + GameUtil.xyToScaled(80.0f), RegisterDialog.this.size);
				
				drawString(canvas, "2.帐号更安全", 0xffd6d29f,
						pos_x + GameUtil.xyToScaled(27.0f),
								pos_y + GameUtil.xyToScaled(103.0f), RegisterDialog.this.size);
				
				drawString(canvas, "3.获得最新游戏信息", 0xffd6d29f,
						pos_x + GameUtil.xyToScaled(27.0f),
								pos_y + GameUtil.xyToScaled(126.0f), RegisterDialog.this.size);
				
				drawString(canvas, "4.优先测试资格", 0xffd6d29f,
						pos_x + GameUtil.xyToScaled(27.0f),
								pos_y + GameUtil.xyToScaled(149.0f), RegisterDialog.this.size);
				drawImage(canvas, linImg,pos_x + GameUtil.xyToScaled(40.0f),
						pos_y + GameUtil.xyToScaled(170.0f)); 
			} else if (currentPage == 1) {
				// 内容选项
				// 个性注册
				drawString(canvas, "个性注册", 0xffffffff,
						pos_x + GameUtil.xyToScaled(27.0f),
								pos_y + GameUtil.xyToScaled(42.0f), RegisterDialog.this.size);
				drawString(canvas, "账号名", 0xffd6d29f,
				pos_x + GameUtil.xyToScaled(27.0f),
						pos_y +GameUtil.xyToScaled(78.0f), RegisterDialog.this.size);
				drawString(canvas, "密码", 0xffd6d29f,
				pos_x + GameUtil.xyToScaled(27.0f),
						pos_y + GameUtil.xyToScaled(123.0f), RegisterDialog.this.size);
				drawString(canvas, "确认密码", 0xffd6d29f,
				pos_x + GameUtil.xyToScaled(27.0f),
						pos_y + GameUtil.xyToScaled(165.0f), RegisterDialog.this.size);
				// 图片输入框
				drawImage(canvas, inputFrameImg,
						pos_x + GameUtil.xyToScaled(115.0f),
								pos_y +GameUtil.xyToScaled(62.0f)); 
				drawImage(canvas, inputFrameImg,
						pos_x + GameUtil.xyToScaled(115.0f),
						pos_y + GameUtil.xyToScaled(107.0f)); 
				drawImage(canvas, inputFrameImg,
						pos_x + GameUtil.xyToScaled(115.0f),
						pos_y + GameUtil.xyToScaled(152.0f)); 
				
				
				// Outlines the frame for inAnyEdit only while a field is in edit mode. mRect is
				// set to null after each draw, so getRect rebuilds it from the current index on
				// the next frame.
				if(EditTextFrame.isSelectedInEdit){
					drawRectBound(canvas, getRect(inAnyEdit),0xffffff00,5);
					mRect = null;
				}
			}
			button_Person.onPaint(canvas);
			button_Close.onPaint(canvas);
			button_Back.onPaint(canvas);
			button_Action.onPaint(canvas);
		
		}
		/**
		 * A Paint shared by every outline draw; drawRectBound resets it after each use so stroke
		 * settings do not carry over.
		 */
		Paint paint = new Paint();
		private void drawRectBound(Canvas canvas,Rect rect,int color,int size) {
			paint.setColor(color);
			paint.setStrokeWidth(size);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(rect, paint);
			paint.reset();
		}
		Rect mRect;
		/**
		 * Builds a rectangle the size of the frame image at its position for index 0, 1 or 2. It
		 * returns the cached rectangle if one exists, and stays null for any other index.
		 */
		private Rect getRect(int in) {
			if(mRect==null){
			if(in==0)
				mRect = new Rect(pos_x + GameUtil.xyToScaled(115.0f),
						pos_y + GameUtil.xyToScaled(62.0f),
						inputFrameImg.getWidth()+ pos_x + GameUtil.xyToScaled(115.0f),
						inputFrameImg.getHeight()+ pos_y +GameUtil.xyToScaled(62.0f));
			else if(in==1)
				mRect = new Rect(pos_x + GameUtil.xyToScaled(115.0f),
						pos_y + GameUtil.xyToScaled(107.0f),
					inputFrameImg.getWidth()+ pos_x + GameUtil.xyToScaled(115.0f),
					inputFrameImg.getHeight()+ pos_y +GameUtil.xyToScaled(107.0f));
			else if(in==2)
				mRect = new Rect(pos_x + GameUtil.xyToScaled(115.0f),
						pos_y + GameUtil.xyToScaled(152.0f),
					inputFrameImg.getWidth()+ pos_x + GameUtil.xyToScaled(115.0f),
					inputFrameImg.getHeight()+ pos_y +GameUtil.xyToScaled(152.0f));
			}
			return mRect;
		}
		// 分别计算各个控件点击事件
		protected void doActionUp(int x, int y) {
			// Person is checked first, and the close, back and confirm checks run only when the
			// tap is not inside it. Close returns at once, so no later check runs after
			// closeDialog has cleared the view.
			super.doActionUp(x, y);
			if (button_PhoneRegister.isInside(x, y)) {// 快速注册
				button_PhoneRegister.setState(0);
				doAutoAction();
			}
			if (button_Person.isInside(x, y)) {// 个性注册
				button_Person.setState(0);
				setButton(1);
			} else {
				if (button_Close.isInside(x, y)) {// 关闭
					button_Close.setState(0);
					closeDialog();
					return;
				}
				if (button_Back.isInside(x, y)) {// 返回
					button_Back.setState(0);
					setButton(0);
				}
				if (button_Action.isInside(x, y)) {// 确定
					button_Action.setState(0);
					doManualAction();
				}
			}
		}

		/**
		 * Runs when the registration timer expires: it stops the timer and turns the progress
		 * dialog into a timeout message.
		 */
		protected int doTimerTask() {
			GameUtil.pt("时间到鸟");
			StartTimerTask(false, 0, 0);
			pd.setValue("注册超时，请检查网络连接  ", false, 1);
			return 0;
		}

		public void doAutoAction() {
		}

		/**
		 * The checks run in a fixed order and only the first failure is shown: account not empty,
		 * length 4 to 16, no CJK characters, no whitespace, letters and digits only, both
		 * passwords letters and digits only, account starts with a letter, password differs from
		 * the account, passwords not empty, length 6 to 10, and both passwords match. For example,
		 * "9abc" passes every account check up to the first-letter rule and is rejected there.
		 */
		public void doManualAction() {
			// 单纯的帐号名，密码的注册功能...
			String username = userName.getText().toString();
			String password = passWord.getText().toString();

			// 通过各种规则过滤帐号，密码
			if (username.length() <= 0) {
				MainActivity.mSwitchView.mDealLogicFrame.ShowTip("帐号不能为空", 0);
				return;
			}
			
			if (username.length() < 4 || username.length() > 16) {
				MainActivity.mSwitchView.mDealLogicFrame.ShowTip("帐号必须大于4位小于16位", 0);
				return;
			}
			
			// 匹配用户名
			String regEx = "[\u4e00-\u9fa5]";
			Pattern pat = Pattern.compile(regEx);
			Matcher matcher = pat.matcher(username.toString());
			// 如果包含中文字符
			if (matcher.find()) {
				MainActivity.mSwitchView.mDealLogicFrame.ShowTip("帐号中不能有中文", 0);
				return;
			}
			
			// 如果包含空白字符
			boolean mat = username.matches("^(\\s|.*\\s+.*)$");
			if (mat) {
				MainActivity.mSwitchView.mDealLogicFrame.ShowTip("帐号中不许有空格", 0);
				return;
			}
			// 如果包含特殊字符
			mat = username.matches("^[A-Za-z0-9]+$");
			if (!mat) {
				MainActivity.mSwitchView.mDealLogicFrame.ShowTip("帐号中不许有特殊字符", 0);
				return;
			}
			// 如果密码包含特殊字符
			mat = password.matches("^[A-Za-z0-9]+$") && sure_passWord.getText().toString().matches("^[A-Za-z0-9]+$");
			if (!mat) {
				MainActivity.mSwitchView.mDealLogicFrame.ShowTip("密码中不许有特殊字符", 0);
				return;
			}
			
			// 用户名第一位字符必须是字母
			if (Character.isDigit(username.charAt(0))) {
				MainActivity.mSwitchView.mDealLogicFrame.ShowTip("帐号首位必须为字母", 0);
				return;
			}
			
			if (password.compareTo(username) == 0) {
				MainActivity.mSwitchView.mDealLogicFrame.ShowTip("密码不可与用户名相同", 0);
				return;
			}
			
			if (password.length() <= 0 || sure_passWord.getText().length() <= 0) {
				MainActivity.mSwitchView.mDealLogicFrame.ShowTip("密码不能为空", 0);
				return;
			}
			
			if (password.length() <6 || password.length() > 10) {
				MainActivity.mSwitchView.mDealLogicFrame.ShowTip("密码必须大于5位小于11位", 0);
				return;
			}

			if (password.compareTo(sure_passWord.getText().toString()) != 0) {
				MainActivity.mSwitchView.mDealLogicFrame.ShowTip("两次输入的密码不一致，请确认", 0);
				return;
			}
			// From here the request is sent: the progress dialog opens and
			// OpenAPI.userNameRegister runs asynchronously with the callback below.
			MainActivity.mSwitchView.mActivity.startOA();
			pd = new PromptDialog(getContext());
			pd.setValue("联网中", true, 1);
			pd.showDialog();
			
			// 个性注册
			OpenAPI.userNameRegister(new UsernameRegisterCallBack() {
				@Override
				public void callBack(int code, String returnMsg, String username, String arg3) {
					GameUtil.pt("code=" + code + ",returnMsg=" + returnMsg + ",username=" + username);
					// Code 0 means success: both dialogs close, the relogin counter resets, and
					// the session is marked as non-tourist before the account login. Any other
					// code keeps the dialog open and shows the server message.
					if (code == 0) {
						closeDialog();
						pd.closeDialog();
						if (MainActivity.mSwitchView.mLoginModule != null) {
							MainActivity.mSwitchView.mDealLogicFrame.nReloginCount = 0;
							Login.bIsTouristLogin = false;
							MainActivity.mSwitchView.mLoginModule.doAccountLogin(username, password);
						}
					} else {
						pd.setValue(returnMsg, false, 1);
					}
				}
			}, username, password, getContext(), "");
		}
		/**
		 * Passes press and drag positions to all five buttons so each can update its pressed
		 * image; doActionUp then decides which action fires.
		 */
		protected void doActionDown(int x,int y){
			super.doActionDown(x, y);
			button_PhoneRegister.doActionDown(x, y);
			button_Person.doActionDown(x, y);
			button_Close.doActionDown(x, y);
			button_Back.doActionDown(x, y);
			button_Action.doActionDown(x, y);
		}
		protected void doActionMove(int x,int y){
			super.doActionMove(x, y);
			button_PhoneRegister.doActionMove(x, y);
			button_Person.doActionMove(x, y);
			button_Close.doActionMove(x, y);
			button_Back.doActionMove(x, y);
			button_Action.doActionMove(x, y);
		}
	}
}
