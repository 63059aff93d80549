/*
 * Shows the pre-login screen: account and password fields plus enter, tourist, register,
 * account-list, feedback, more-games and quit buttons, driven by touch and by D-pad keys. Saved
 * accounts live in a local SQLite table with encrypted passwords. An older table is migrated into
 * it on first use, and the last-used slot is kept under a config key, so init can prefill the
 * fields and may auto-login. A login runs actionLogin, then a background thread opens the socket,
 * then doLogin or doTouristLogin sends a packet. Handler ha reacts to connect failure (0),
 * starting the timeout (1) and the timeout firing (2) by restoring the UI and rotating the server
 * port. init must run before paint or input, since it builds the buttons and their positions.
 */
package com.bf.sgs.view;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bf.sgs.Def;
import com.bf.sgs.common.AgEncrypt;
import com.bf.sgs.common.ButtonFrame;
import com.bf.sgs.common.ConfigAbout;
import com.bf.sgs.common.EditTextFrame;
import com.bf.sgs.common.MsgFrame;
import com.bf.sgs.common.Selected;
import com.bf.sgs.dialog.AchievementDialog;
import com.bf.sgs.dialog.RegisterDialog;
import com.bf.sgs.dialog.ShowInfo;
import com.bf.sgs.dialog.VerifyPrompt;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.hdexp.R;
import com.bf.sgs.zym;
import com.umeng.fb.FeedbackAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 *
登陆前的界面类
 *
 */
public class Login_Entry extends BaseView implements Selected{

	Bitmap FrameBg;
	/**
	 * button_Enter uses state 2 to mean "login in progress". doActionDown, doActionMove and
	 * doActionUp ignore it while in that state, and actionLogin's 3-second timer puts it back to
	 * 0.
	 */
	ButtonFrame button_Enter, button_UserList, button_Quit, button_Register,
			button_Tourist, button_Lock, button_MoreGames, button_FeedBack;
	EditTextFrame UserName, PassWord;
	/**
	 * Dialog that shows the about text sabout when Help is called.
	 */
	ShowInfo showinfo;
	String DBName="SgsAndroid.db";
	String TableName="SgsUserTable";
	String TableNameAdv="SgsUserTableAdv";
	/**
	 * Opened by openDataBase in init and closed in clean. If opening fails it stays null, and
	 * every later query throws into its caller's catch.
	 */
	private  SQLiteDatabase db;
	MainActivity mActivity;
	/**
	 * Rebuilt each time the account-list button is released. AccountView rows dismiss it after a
	 * pick.
	 */
	AlertDialog AccountList;
	ScrollView sv;
	/**
	 * Used only by this class's own AesEncString. recordInfo and getAccountInfo encrypt and
	 * decrypt through mActivity instead.
	 */
	public static AgEncrypt m_Ag;
	boolean showChangeIp = false;
	/**
	 * If the device SDK level is at least this value and MainActivity.hasJPTJ is 1, init loads the
	 * alternate more-games artwork.
	 */
	int showJPSdkVer = 7;//jp tuiguang支持的sdk版本号

	/**
	 * True when there is no usable saved account (none stored, or an empty name or password).
	 * onAnimationEnd then shows the input fields even in auto-login mode.
	 */
	boolean isLoginFlag = false;

	RegisterDialog rg;
	/**
	 * Static so one pending timeout exists across instances. Message 1 replaces it and message 2
	 * cancels it after it fires.
	 */
	public static Timer logintime; // 登录超时定时器
	/**
	 * Every branch runs only while mSwitchView.mLoginModule exists. Timer threads post here
	 * instead of touching views directly, so the UI work runs on the looper this Handler was bound
	 * to when the view was built.
	 */
	Handler ha = new Handler() { // 接受超时定时器发过来的消息,执行相应的动作
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(MainActivity.mSwitchView.mLoginModule != null){
				// Posted by actionLogin's thread when CreatSocket fails. Auto-login is switched
				// off so the user gets the visible form back, and changPort marks the current port
				// as bad before the next try.
				if (msg.what == 0) { // 连接失败
					if(MainActivity.mSwitchView.mRankDlg != null){
						MainActivity.mSwitchView.mRankDlg.closeDialog();
					}
					Def.isAutoLogin = false;
					MainActivity.mSwitchView.mLoginModule.showDialog("网络连接失败，请稍候再试", false, 1);
					MainActivity.mSwitchView.msgframe.StopService();
					changPort();
					zym.pt("socket连接失败");
					visibleView();
					visibleUserPass();
				} else if (msg.what == 1) { // 启动15秒登录超时定时器
					logintime = new Timer();
					logintime.schedule(new TimerTask() {
						@Override
						public void run() {
							ha.sendEmptyMessage(2);
							return;
						}
					}, 15000);
				} else if (msg.what == 2) { // 执行超时登录退出的操作
					Def.isAutoLogin = false;
					MainActivity.mSwitchView.msgframe.StopService();
					if(MainActivity.mSwitchView.mLoginModule != null
							&&MainActivity.mSwitchView.mLoginModule.nStep == 1){
						MainActivity.mSwitchView.mLoginModule.showDialog("登录超时，请重新登陆", false, 3);
					}
					zym.pt("end");
					// Cancelling after the single scheduled run ends the Timer's background
					// thread.
					logintime.cancel();
					changPort();
					visibleView();
					visibleUserPass();
				}
			}
		}
	};
	String[] array_channel = { "www.studio.example", "www.hiapk.com",
			"www.nduoa.com", "www.datouniao.com", "www.goapk.com",
			"www.gfan.com", "cn.market.android.com", "www.appchina.com",
			"91.com", "www.apkok.com", "www.starandroid.com", "huawei" };
	int channel = 0;
	/**
	 * Builds the about text and the two input fields. Images, buttons and positions are created
	 * later in init.
	 */
	public Login_Entry(Context context, MainActivity Activity) {
		super(context);
		addToLayout(this);
		this.mActivity = Activity;
		// The fields' D-pad overrides keep this flag in step with which field has keyboard
		// selection, and paint uses it to choose which bound to outline.
		isOnUsername = false;
		sabout = "游戏名称："
				+ context.getString(R.string.app_name)
				+ " V"
				+ mActivity.getAppVersionName()
				+ ";注意事项：本游戏需要联网支持，根据游戏运行中会产生数据流量，具体流量资费请询问当地移动运营商。游戏过程体验也会受到联网条件的制约，建议使用免费高速的WLAN接入进行游戏。长时间运行游戏后可能会导致移动设备发热、电量急剧减少，请合理安排游戏时间"
				+ ";官方论坛：bbs.forum.example 手机版专区"
				+ ";官方QQ群：100000000" + ";";
		// D-pad map: down goes to PassWord and right goes to Enter. Each move is skipped while
		// isEdit is true, so arrow keys act on the text during editing.
		UserName = new EditTextFrame(getContext()){

			@Override
			public void onDownKeyEvent() {
				if(!UserName.isEdit){
					UserName.clearFocus();
					UserName.setCursorVisible(false);
					// Outside channel 80015 a field is made focusable only while it is the
					// selected target. That stops touch or IME focus from landing on the field
					// that is not selected.
					if(MainActivity.nChannels != 80015) {
						UserName.setFocusable(false);
						PassWord.setFocusable(true);
					}
					PassWord.requestFocus();
					PassWord.setCursorVisible(true);
					MainActivity.mSwitchView.selected(PassWord);
					isOnUsername = false;
					super.onDownKeyEvent();
				}
			}

			// Enter starts editing. isEdit stays true until Back is caught in onKeyPreIme, before
			// the IME handles it.
			@Override
			public void onEnterKeyEvent() {
				UserName.requestFocus();
				UserName.beginBatchEdit();
				UserName.isEdit = true;
				super.onEnterKeyEvent();
			}

			@Override
			public void onRightKeyEvent() {
				if(!UserName.isEdit){
					UserName.clearFocus();
					UserName.setCursorVisible(false);
					if(MainActivity.nChannels != 80015)
						UserName.setFocusable(false);
					MainActivity.mSwitchView.selected(button_Enter);
					super.onRightKeyEvent();
				}
			}

			@Override
			public boolean onKeyPreIme(int keyCode, KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){
					UserName.isEdit = false;
				}
				return super.onKeyPreIme(keyCode, event);
			}


		};
		UserName.setFocusableInTouchMode(true);
		if(UserName.getText().toString().equals(""))
			MainActivity.mSwitchView.isAutoRegist = true;
		// Mirror of UserName: up returns to UserName, down goes to Register and right goes to
		// Enter, each blocked while editing.
		PassWord = new EditTextFrame(getContext()) {

			@Override
			public void onUpKeyEvent() {
				if(!PassWord.isEdit){
					if(MainActivity.nChannels != 80015)
						PassWord.setFocusable(false);
					PassWord.clearFocus();
					PassWord.setCursorVisible(false);
					UserName.requestFocus();
					UserName.setCursorVisible(true);
					UserName.setFocusable(true);
					MainActivity.mSwitchView.selected(UserName);
					isOnUsername = true;
				super.onUpKeyEvent();
			}
			}

			@Override
			public void onDownKeyEvent() {
				if(!PassWord.isEdit){
					if(MainActivity.nChannels != 80015)
						PassWord.setFocusable(false);
					MainActivity.mSwitchView.selected(button_Register);
					PassWord.clearFocus();
					PassWord.setCursorVisible(false);
				super.onDownKeyEvent();
			}
			}

			@Override
			public void onEnterKeyEvent() {
				PassWord.requestFocus();
				PassWord.beginBatchEdit();
				PassWord.isEdit=true;
				super.onEnterKeyEvent();
			}

			@Override
			public void onRightKeyEvent() {
				if(!PassWord.isEdit){
					if(MainActivity.nChannels != 80015)
						PassWord.setFocusable(false);
					PassWord.clearFocus();
					MainActivity.mSwitchView.selected(button_Enter);
					super.onRightKeyEvent();
				}
			}

			@Override
			public boolean onKeyPreIme(int keyCode, KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){
					PassWord.isEdit = false;
				}
				return super.onKeyPreIme(keyCode, event);
			}
		};
		// Both fields start unfocused. Outside channel 80015 they also start non-focusable, until
		// a D-pad move or a button's left or up key enables one.
		UserName.clearFocus();
		PassWord.clearFocus();
		if(MainActivity.nChannels != 80015){
			UserName.setFocusable(false);
			PassWord.setFocusable(false);
		}
		addToLayout(UserName);
		addToLayout(PassWord);
		showinfo = new ShowInfo(getContext(), 0);
	}


	boolean isOnUsername;

	public int getMainWidth() {
		if(FrameBg != null)
			return FrameBg.getWidth();
		return 0;
	}

	public int getMainHeight() {
		if(FrameBg != null)
			return FrameBg.getHeight();
		return 0;
	}


	int FrameBg_pos_x, FrameBg_pos_y, lock_pos_x, lock_pos_y, enter_pos_x,
			enter_pos_y,about_pos_x,about_pos_y,moregame_pos_x, moregame_pos_y,
			register_pos_x, register_pos_y, back_pos_x, back_pos_y;
	int userlist_pos_x, userlist_pos_y,tourist_pos_x,tourist_pos_y,username_pos_x,username_pos_y,input_width;
	int psd_pos_x, psd_pos_y;
	Vector<accountInfo> m_accountInfo;

	@Override
	public void init() {
		EditTextFrame.isSelectedInEdit = false;
		openDataBase(DBName);
		creatTable(TableName);
		getAccountInfo();
		try {
			FrameBg = createImage("/login/login_entry_frame_bg.png",
					MainActivity.isScaled);

			button_Enter = new ButtonFrame(createImage(
					"/login/login_entry_button_enter_1.png",
					MainActivity.isScaled), createImage(
					"/login/login_entry_button_enter_2.png",
					MainActivity.isScaled), createImage(
					"/login/login_entry_button_enter_3.png",
					MainActivity.isScaled)) {
				// Marks the button as busy, clears the relogin counter and the tourist and
				// single-game flags, then submits whatever the fields hold.
				@Override
				public void onEnterKeyEvent() {
					super.onEnterKeyEvent();
					button_Enter.setState(2);
					MainActivity.mSwitchView.mDealLogicFrame.nReloginCount = 0;
					Login.bIsTouristLogin = false;
					Def.isSingleGame = false;
					actionLogin(UserName.getText().toString(), PassWord.getText().toString());
				}

				@Override
				public void onLeftKeyEvent() {
					UserName.setFocusable(true);
					UserName.requestFocus();
					UserName.setCursorVisible(true);
					MainActivity.mSwitchView.selected(UserName);
					isOnUsername = true;
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					MainActivity.mSwitchView.selected(button_Tourist);
					super.onRightKeyEvent();
				}
			};
			button_Lock = new ButtonFrame(createImage(
					"/login/login_entry_button_lock_1.png",
					MainActivity.isScaled), createImage(
					"/login/login_entry_button_lock_2.png",
					MainActivity.isScaled), null);
			// State 1 means "remember password". recordInfo stores the password only when this is
			// 1, and doActionDown toggles it on press.
			button_Lock.setState(1);
			button_Register = new ButtonFrame(createImage(
					"/login/login_entry_button_register_1.png",
					MainActivity.isScaled), createImage(
					"/login/login_entry_button_register_2.png",
					MainActivity.isScaled), null) {
				@Override
				public void onEnterKeyEvent() {
					button_Register.setState(0);
					rg.showDialog();
					super.onEnterKeyEvent();
				}

				@Override
				public void onUpKeyEvent() {
					PassWord.requestFocus();
					PassWord.setCursorVisible(true);
					PassWord.setFocusable(true);
					MainActivity.mSwitchView.selected(PassWord);
					super.onUpKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					MainActivity.mSwitchView.selected(button_Enter);
					super.onRightKeyEvent();
				}
			};
			button_Quit = new ButtonFrame(createImage(
					"/login/login_entry_button_quit_1.png",
					MainActivity.isScaled), createImage(
					"/login/login_entry_button_quit_2.png",
					MainActivity.isScaled), null);
			button_UserList = new ButtonFrame(createImage(
					"/login/login_entry_button_userlist_1.png",
					MainActivity.isScaled), createImage(
					"/login/login_entry_button_userlist_2.png",
					MainActivity.isScaled), null);

			button_Tourist = new ButtonFrame(createImage(
					"/login/login_entry_button_tourist_1.png",
					MainActivity.isScaled), createImage(
					"/login/login_entry_button_tourist_2.png",
					MainActivity.isScaled), null) {
				// D-pad left goes back to Enter. Enter shows a confirm prompt of type 14 before
				// any tourist login is made.
				@Override
				public void onLeftKeyEvent() {
					MainActivity.mSwitchView.cleanSelect();
					MainActivity.mSwitchView.selected(button_Enter);
					super.onLeftKeyEvent();
				}
				@Override
				public void onEnterKeyEvent() {
					button_Tourist.setState(0);
					VerifyPrompt vp = new VerifyPrompt(
							getContext(), 14, mActivity);
					vp.showDialog("");
					vp.setNewString("您将以游客的身份登录游戏。"
							+";注意：退出游戏后，游客账号信息将被清除。");
					super.onEnterKeyEvent();
				}
			};

			button_FeedBack = new ButtonFrame(createImage(
					"/login/login_entry_button_feedbackr_1.png",
					MainActivity.isScaled), createImage(
					"/login/login_entry_button_feedbackr_2.png",
					MainActivity.isScaled), null);

			// hasJPTJ and the SDK level only pick which images this button uses. Its position and
			// click handling are the same either way.
			if(MainActivity.hasJPTJ == 1 && MainActivity.sdkVersion >= showJPSdkVer){
				button_MoreGames = new ButtonFrame(createImage(
						"/login/login_entry_button_jp_1.png",
						MainActivity.isScaled), createImage(
						"/login/login_entry_button_jp_2.png",
						MainActivity.isScaled), null);
			}else{
				button_MoreGames = new ButtonFrame(createImage(
						"/login/login_entry_button_moregames_1.png",
						MainActivity.isScaled), createImage(
						"/login/login_entry_button_moregames_2.png",
						MainActivity.isScaled), null);
			}
			initPos();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Positions come from the frame's scaled offsets. Example: with a game width of 800 and a
	 * frame 500 wide, FrameBg_pos_x = (800-500)/2 = 150, and Enter sits at 150 + xyToScaled(247).
	 */
	private void initPos() {

		FrameBg_pos_x = (MainActivity.nGameWidth - FrameBg.getWidth()) / 2;

		FrameBg_pos_y = (MainActivity.nGameHeight - FrameBg.getHeight()) / 2;

		lock_pos_x = FrameBg_pos_x + zym.xyToScaled(27.0F);

		lock_pos_y = FrameBg_pos_y + zym.xyToScaled(50.0F);

		enter_pos_x = FrameBg_pos_x + zym.xyToScaled(247.0F);

		enter_pos_y = FrameBg_pos_y + zym.xyToScaled(29.0F);
		
		tourist_pos_x = FrameBg_pos_x + zym.xyToScaled(317.0F);
		
		tourist_pos_y = FrameBg_pos_y + zym.xyToScaled(29.0F);
		
		about_pos_x = FrameBg_pos_x;
		
		about_pos_y = FrameBg_pos_y + FrameBg.getHeight() + zym.xyToScaled(16.0F);

		// Right-aligned under the frame, so its right edge meets the frame's right edge.
		moregame_pos_x = FrameBg_pos_x + FrameBg.getWidth()- button_MoreGames.getWidth();
		moregame_pos_y = FrameBg_pos_y + FrameBg.getHeight() + zym.xyToScaled(16.0F);

		register_pos_x = (MainActivity.nGameWidth - button_Register.getWidth()) / 2;

		register_pos_y = FrameBg_pos_y + FrameBg.getHeight()
				+ button_Register.getHeight() / 2 + zym.xyToScaled(3.0F);
		back_pos_x = register_pos_x;
		back_pos_y = FrameBg_pos_y + FrameBg.getHeight()
				+ button_Register.getHeight() + zym.xyToScaled(7.0F);

		userlist_pos_x = FrameBg_pos_x + zym.xyToScaled(210.0F);
		userlist_pos_y = FrameBg_pos_y + zym.xyToScaled(33.0F);
		input_width = zym.xyToScaled(180.0F);
		username_pos_x = FrameBg_pos_x + zym.xyToScaled(110.0F);
		username_pos_y = FrameBg_pos_y + zym.xyToScaled(33.0F);
		psd_pos_x = FrameBg_pos_x + zym.xyToScaled(110.0F);
		psd_pos_y = FrameBg_pos_y + zym.xyToScaled(68.0F);

		button_Enter.setButtonPos(enter_pos_x, enter_pos_y);
		button_Lock.setButtonPos(lock_pos_x, lock_pos_y);
		button_Register.setButtonPos(register_pos_x, register_pos_y);
		button_Quit.setButtonPos(back_pos_x, back_pos_y);
		button_FeedBack.setButtonPos(about_pos_x, about_pos_y);
		button_MoreGames.setButtonPos(moregame_pos_x, moregame_pos_y);
		button_UserList.setButtonPos(userlist_pos_x, userlist_pos_y);
		button_Tourist.setButtonPos(tourist_pos_x, tourist_pos_y);
		// UserName ends where the list button starts (width xyToScaled(210) - xyToScaled(110)).
		// PassWord adds the button's width, so it reaches under the button.
		modifyView(UserName, username_pos_x, username_pos_y,
				userlist_pos_x - username_pos_x, ViewGroup.LayoutParams.WRAP_CONTENT);
		modifyView(PassWord, psd_pos_x, psd_pos_y, userlist_pos_x
				- username_pos_x + button_UserList.getWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		UserName.setVisibility(View.INVISIBLE);
		UserName.setMaxLenth(48);
		UserName.setHint("请输入您的帐号");
		PassWord.setVisibility(View.INVISIBLE);
		PassWord.setHint("请输入您的密码");
		PassWord.setMaxLenth(48);
		// 密码应隐藏
		PassWord.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// A null list means the table had no rows when getAccountInfo ran, so there is nothing to
		// pick and the list button is hidden.
		if(m_accountInfo == null){
			button_UserList.setVisible(false);
			zym.pt("没有记住的账号和密码。");
			isLoginFlag = true;
		}
		if (m_accountInfo != null && m_accountInfo.size()>0
				&& m_accountInfo.elementAt(0) != null) {// 编辑框登录赋 最新的登陆名和密码
			// The stored slot is clamped. Example: 3 saved accounts and a stored slot of 5 (or -1
			// after a parse error) give 0, and the clamped value is written back.
			int pos = ReadLastLoginPos();
			zym.pt("last Login pos=" + pos);
			if (pos < 0 || pos >= m_accountInfo.size())
				pos = 0;
			WriteLastLoginPos(pos);
			UserName.setText(m_accountInfo.elementAt(pos).Name);
			PassWord.setText(m_accountInfo.elementAt(pos).Pwd);

			if (m_accountInfo.elementAt(pos).RemPwd == 1)
				button_Lock.setState(1);
			else
				button_Lock.setState(0);

			int nameLength = m_accountInfo.elementAt(pos).Name.length();
			int passwordLength = m_accountInfo.elementAt(pos).Pwd.length();
			zym.pt("name长度=" + nameLength
					+ "  password长度=" + passwordLength);
			// Auto-login runs only when Def.isAutoLogin is already true and the saved entry has
			// both a name and a password. An entry saved without "remember" has an empty password,
			// so it never auto-logins.
			if (nameLength > 0 && passwordLength > 0 && Def.isAutoLogin){
				Def.isAutoLogin = true;
				autoLogin();
			}
			isLoginFlag = false;

			if (nameLength == 0 || passwordLength == 0) {
				isLoginFlag = true;
			}
		}
		rg = new RegisterDialog(getContext(), mActivity);
		// Keyboard selection starts on the tourist button.
		MainActivity.mSwitchView.selected(button_Tourist);
	}

	/**
	 * Uses the same clamp as initPos. If no accounts are loaded, the lookup throws and the method
	 * returns "".
	 */
	public String getLastLoginName(){
		try {
			int pos = ReadLastLoginPos();
			zym.pt("last Login pos=" + pos);
			if (pos < 0 || pos >= m_accountInfo.size())
				pos = 0;
			WriteLastLoginPos(pos);
			return m_accountInfo.elementAt(pos).Name;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	public void openDataBase(String DBName) {
		try {
			db = getContext().openOrCreateDatabase(DBName,
					Context.MODE_PRIVATE, null);
		} catch (Exception e) {
		}
	}

	public void closeDataBase() {
		try {
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Three cases. If the old table exists and creating the new one fails, the new one is already
	 * there and the old one is dropped. If the old table exists and the new one is created, the
	 * rows are copied through recordInfo and then the old table is dropped. If the old table is
	 * missing, the new one is created unless it exists.
	 */
	public void creatTable(String TableName) {
		// 判断老表是否存在
		try 
		{
			// 比较老的表是否存在
			SQLiteCursor c = (SQLiteCursor) db.query(this.TableName, null, null, null, null, null, null);
			c.close();
			zym.pt("老的表存在");
			String sql = "create table "
					+ TableNameAdv
					+ " (name text primary key, pwd text, rempwd integer);";
			// execSQL returns false on any SQL error. Here that is read as "new table already
			// exists".
			if(!execSQL(sql))
			{
				// 创建新表失败（新表已存在），则删除旧表
				execSQL("DROP TABLE "+TableName);
				zym.pt("删除旧表");
			}
			else
			{
				zym.pt("创建新表完成,开始导新表数据");
				// 创建表成功，则将老表数据移入新表
				SQLiteCursor c1 = null;
				try 
				{
					String[] columns = new String[]{"name","pwd","rempwd"};
					c1 = (SQLiteCursor) db.query(
							TableName, columns, null, null, null, null, null);

					int rowcount=c1.getCount();
					// The old table is dropped only inside this block. An empty old table stays
					// until a later call, where creating the new table fails and the first branch
					// drops it.
					if(rowcount>=1)
					{
						m_accountInfo = new Vector<accountInfo>();
						// 先获得第一组数据
						c1.moveToFirst(); 
						for(int i=0;i<rowcount;i++)  
						{
							String name=c1.getString(0);
							String pwd=c1.getString(1);
							int rem =c1.getInt(2);
							accountInfo ai=new accountInfo();
							ai.Name=name;
							zym.pt(i+",name="+name);
							ai.Pwd=pwd;
							ai.RemPwd=rem;
							c1.moveToNext(); // 将指针指向下一个
							// Each copied row goes through recordInfo, so it is encrypted, blanked
							// when rempwd is not 1, and the list is reloaded just as for a fresh
							// login.
							recordInfo(ai.Name, ai.Pwd, ai.RemPwd);
						}
						
						c1.close();
						zym.pt("导完数据了");
						// 数据导入完成后删除旧表
						execSQL("DROP TABLE "+TableName);
						zym.pt("删除旧表");

						// 新表创建数据完成
					}
				} 
				catch (Exception e)
				{
					e.printStackTrace();
				}
				finally
				{
					if (c1 != null && !c1.isClosed())
						c1.close();
				}

			}
			
		} 
		catch (Exception e)
		{
			zym.pt("进这里了,看新表在不在");
			try 
			{
				// 比较新表是否存在
				SQLiteCursor c2 = (SQLiteCursor) db.query(
						this.TableNameAdv, null, null, null, null, null, null);
				c2.close();
				zym.pt("新表存在");
			} 
			catch (Exception e2) 
			{
				String sql = "create table " + TableNameAdv
						+ " (name text primary key, pwd text, rempwd integer);";
				execSQL(sql);
				zym.pt("创建新表");
			}
		}
	}

	/**
	 * id is an index into m_accountInfo, and -1 means no match (see AccountView.getLoc). The
	 * chosen index becomes the saved last-login slot.
	 */
	public void doAccountSelect(int id){
		if(id != -1){
			zym.pt("add name=" + m_accountInfo.elementAt(id).Name);
			UserName.setText(m_accountInfo.elementAt(id).Name);
			WriteLastLoginPos(id);
			if(m_accountInfo.elementAt(id).Pwd.length() > 0){
				PassWord.setText(m_accountInfo.elementAt(id).Pwd);
			}else
				PassWord.setText("");
			if (m_accountInfo.elementAt(id).RemPwd == 1)
				button_Lock.setState(1);
			else
				button_Lock.setState(0);

		}
	}
	/**
	 * Saves the account after a successful non-tourist login. The password is the trimmed value
	 * packageLogin stored in MainActivity.m_tempStr_2, and the lock state decides whether it is
	 * kept.
	 */
	public void dealAccount(String Name){
		if (!Login.bIsTouristLogin) {
			recordInfo(Name, MainActivity.m_tempStr_2, button_Lock.getState()==1 ? 1 : 0);
			isNameInAccountInfo(Name);
		}
	}

	// 判断新登陆的用户是否在老的账号中,如果在，则记录为最后登陆位置并返回该账号
	public accountInfo isNameInAccountInfo(String name) {
		if(m_accountInfo != null){
			int count = m_accountInfo.size();
			for (int i = 0; i < count; i++) {
				if(m_accountInfo.elementAt(i).Name.contentEquals(name)){
					WriteLastLoginPos(i);
					return m_accountInfo.elementAt(i);
				}
			}
		}
		return null;
	}

	/**
	 * Upsert keyed by name. When rem is not 1 the stored password is blanked before encryption.
	 * p_pwd keeps the unencrypted value to put back into the field.
	 */
	private void recordInfo(String name, String pwd, int rem)
	{

		ContentValues cv = new ContentValues();
		if(rem != 1)
			pwd = "";
		String p_pwd = pwd;
		pwd = mActivity.AesEncString(pwd);//加密处理
		cv.put("pwd", pwd);
		cv.put("rempwd", rem);

		try {
			// 如果数据库没有此用户,更新方法会返回0,此时加入这个用户数据
			if (db.update(TableNameAdv, cv, "name=?", new String[] { name }) == 0) { // 添加
				ContentValues cv1 = new ContentValues();
				
				cv1.put("pwd", pwd);
				cv1.put("name", name);
				cv1.put("rempwd", Integer.valueOf(rem));
				db.insert(TableNameAdv, "", cv1);
				// Writes the current list size, the index just past the existing entries, as the
				// last slot. getAccountInfo then rebuilds the list with the new row.
				if(m_accountInfo != null)
					WriteLastLoginPos(m_accountInfo.size());
				getAccountInfo();
				UserName.setText(name);
				UserName.getFocus();
				PassWord.setText(p_pwd);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

			// Runs after both update and insert, since at least one account now exists. It is null
			// during the first migration because init builds the buttons afterwards.
			if (button_UserList != null)
				button_UserList.setVisible(true);
	}

	public boolean WriteLastLoginPos(int pos) {
		boolean isSuc = true;
		try {
			ConfigAbout.WriteConfig("LoginPos", pos + "");
		} catch (Exception e) {
			e.printStackTrace();
			isSuc = false;
		}
		return isSuc;
	}

	/**
	 * Returns 0 when the key is missing or empty, and -1 if reading or parsing fails (for example
	 * "abc"). Callers clamp any out-of-range value to 0.
	 */
	public int ReadLastLoginPos() {
		int pos = 0;
		try {
			String LoginPos = ConfigAbout.Readconfig("LoginPos");
			if (LoginPos != null && LoginPos.length() > 0)
				pos = Integer.valueOf(LoginPos);
		} catch (Exception e) {
			e.printStackTrace();
			pos = -1;
		}
		return pos;
	}

	/**
	 * Replaces m_accountInfo only when the table has at least one row. With zero rows the previous
	 * list, possibly null, is kept. Stored passwords are decrypted through mActivity.AesDecString.
	 */
	public void getAccountInfo() {
		try {
			String[] columns = new String[]{"name","pwd","rempwd"};
			SQLiteCursor c = (SQLiteCursor)db.query(this.TableNameAdv,columns,null,null,null,null,null);

			int rowcount=c.getCount();
			if(rowcount>=1)
			{
				m_accountInfo = new Vector<accountInfo>();
				// 先获得第一组数据
				c.moveToFirst();
				for(int i=0;i<rowcount;i++)
				{
					String name=c.getString(0);
					String sss_org_pwd = c.getString(1);
					String pwd=""; 
					int rem = c.getInt(2);

					accountInfo ai=new accountInfo();
					ai.Name=name;
					zym.pt(i+",name="+name);
					pwd= mActivity.AesDecString(sss_org_pwd);
					ai.Pwd=pwd;
					ai.RemPwd=rem;
					m_accountInfo.add(ai);
					c.moveToNext(); // 将指针指向下一个
				}
				c.close();
			}else {
				if(c!=null)
					c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns any SQL exception into false. creatTable depends on this to detect an existing table.
	 */
	public boolean execSQL(String sentence) {

		try {
			db.execSQL(sentence);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public void deleteDataBase(String DBName) {
		try {
			getContext().deleteDatabase(DBName);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The View subclass itself is never shown. getView returns the row inflated from loginlistrow,
	 * and that row is what goes into ll.
	 */
	class AccountView extends View{


		View view=  inflate(getContext(), R.layout.loginlistrow, null);
		TextView m_Name = (TextView)view.findViewById(R.id.LoginAccountText);
		ImageButton m_cancel;
		public AccountView(Context context,String name){
			super(context);
			m_Name.setText(name);
			// On touch-up the row finds its index by name at that moment, so the pick stays right
			// after other rows were deleted. Returning false lets the event carry on.
			m_Name.setOnTouchListener(new OnTouchListener(){

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch(event.getAction()){
					case MotionEvent.ACTION_UP:
						doAccountSelect(getLoc());
						AccountList.dismiss();
						UserName.getFocus();
						break;
					}
					return false;
				}

			});
			m_cancel = (ImageButton)view.findViewById(R.id.LoginCancel);
			m_cancel.setBackgroundResource(R.drawable.logincancel);
			// Delete removes the row from the dialog, the list entry and the database row with
			// that name. It clears both fields if they show that account.
			m_cancel.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					zym.pt("del name="+m_Name.getText());
					try{
						ll.removeView(AccountView.this.view);
						int loc = getLoc();
						if(loc != -1){
							m_accountInfo.remove(loc);
							db.delete(TableNameAdv, "name=?", new String[]{
									m_Name.getText().toString()});
							if(UserName.getText().toString().contentEquals(m_Name.getText())){
								UserName.setText("");
								PassWord.setText("");
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
		}

		/**
		 * Linear search by name, skipping null entries. Returns -1 if the name is no longer in the
		 * list.
		 */
		private int getLoc(){
			int i = 0;
			for (accountInfo element : m_accountInfo) {
				if(element != null 
						&& element.Name.contentEquals(m_Name.getText()))
					return i;
				i++;
			}
			return -1;
		}

		public View getView(){
			return this.view;
		}
		
	}
	LinearLayout ll;

	/**
	 * Moves the input fields by the same x and y offset as the view. UserName gets ToScaled(43)
	 * less width than PassWord.
	 */
	@Override
	protected void modifyViewPos(View view, int x, int y) {
		super.modifyViewPos(view, x, y);
		modifyView(UserName, username_pos_x + x, username_pos_y + y,
				input_width - zym.ToScaled(43), ViewGroup.LayoutParams.WRAP_CONTENT);
		modifyView(PassWord, psd_pos_x + x, psd_pos_y + y, input_width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onAnimationEnd() {
		super.onAnimationEnd();
		zym.pt("动画结束~");
		// 非自动登陆或需手动登陆时显示用户名密码
		if (!Def.isAutoLogin)
		{
			UserName.setVisibility(View.VISIBLE);
			PassWord.setVisibility(View.VISIBLE);
		}
		else 
		{
			if (isLoginFlag) 
			{
				UserName.setVisibility(View.VISIBLE);
				PassWord.setVisibility(View.VISIBLE);
			}
		}
		
		UserName.getFocus();
	}
	
	/**
	 * The parameters shadow the UserName and PassWord fields, so the checks below test the passed
	 * strings. The 3-second timer puts button_Enter back to 0 so it can be pressed again even if
	 * no reply comes.
	 */
	public void actionLogin(String UserName, String PassWord) {
		Timer mytimer = new Timer();
		mytimer.schedule(new TimerTask(){
			public void run() {
				button_Enter.setState(0);
				mytimer.cancel();
				
			}
		}, 3000);
		// Per-account achievement state is cleared before any new login, so nothing carries over
		// from a previous account.
		if(MainActivity.myAhievement != null)
			MainActivity.myAhievement.clear();     //清空自己已领取的成就
		if(MainActivity.myUsingAchieve != null)
			MainActivity.myUsingAchieve = null; //清空自己使用的成就
		if(AchievementDialog.current != null)
			AchievementDialog.current = null; //清空当前人物
		MainActivity.sumpoint = 0;//清空当前成就值
		MainActivity.mSwitchView.msgframe.StopService();
		// Tourist logins skip the empty check, since doTouristLogin sends no credentials.
		if(!Login.bIsTouristLogin && (UserName.length() == 0 || PassWord.length() ==0)){
			MainActivity.mSwitchView.mDealLogicFrame.ShowTip("用户名或密码不能为空", 1);
			return;
		}
		MainActivity.mSwitchView.mLoginModule.showDialog("登陆中请稍候..", true, 3);
		invalidate();
		// Socket creation and sending run off the calling thread. Failure is reported back only
		// through ha message 0.
		new Thread(new Runnable() {

			@Override
			public void run() {
				if(MainActivity.mSwitchView.msgframe.CreatSocket()){
					MainActivity.mSwitchView.msgframe.StartService();
					if(Login.bIsTouristLogin){
						doTouristLogin();
					}else
						doLogin(UserName, PassWord);
				}else{
					ha.sendEmptyMessage(0);
				}
			}
		}).start();
	}
	
	/**
	 * Returns "" for null or empty input and null if encryption throws. ISO-8859-1 maps each byte
	 * to exactly one char and back, so the encrypted bytes survive inside the String.
	 */
	public String AesEncString(String pwd)
	{
		if(pwd == null || pwd.length() == 0)
			return "";
		try{
			byte[] date = m_Ag.encrypt(pwd.getBytes("ISO-8859-1"));
			return new String(date,"ISO-8859-1");
		}catch(Exception e){
		}
		return null;
	}


	/*test递交数据*/
	public void LoginShop(String username, String pwd){
		String p = null;
		try {
			// The encrypted text is URL-encoded because its ISO-8859-1 characters can include
			// reserved or non-ASCII ones.
			p = URLEncoder.encode(AesEncString(pwd), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		startHttpFrame(mActivity,"http://192.168.137.164:888/?req=U.0.1&serverip="+Def.IP+"&user_name="+username
				+"&pwd="+p
				+"&type="+MainActivity.ChannelMode+"&ct=android"
				, 0, -1);
	}

	@Override
	protected void dealHttpGet(Object Str, int nType) {
		String retStr = (String)Str;
		if(retStr != null)
			zym.pt("Str:"+retStr.toString());
		super.dealHttpGet(retStr, nType);
	}


	/**
	 * Each (nextInt % n + n) % n maps a possibly negative int into 0..n-1. Example: n = 3 and
	 * nextInt = -7 give -7 % 3 = -1, then 2 % 3 = 2. Three such draws are summed mod n, so indices
	 * 2, 2 and 1 give 5 % 3 = 2. Returns 0 when n is 0 or less.
	 */
	private int getRandomIndex(int nMaxInexNum){
	     int nIndex = 0;
	     if(nMaxInexNum <= 0)
	            return 0;

	     Random ranNum = new Random();
	     int randomIndex_1 = (ranNum.nextInt() % nMaxInexNum +nMaxInexNum) % nMaxInexNum;
	     int randomIndex_2 = (ranNum.nextInt() % nMaxInexNum +nMaxInexNum) % nMaxInexNum;
	     int randomIndex_3 = (ranNum.nextInt() % nMaxInexNum +nMaxInexNum) % nMaxInexNum;

	     nIndex = (randomIndex_1+randomIndex_2 + randomIndex_3) % nMaxInexNum;

	     return nIndex;
	}
	public void visibleView(){
		this.setVisibility(View.VISIBLE);
	}
	public void visibleUserPass(){
		UserName.setVisibility(View.VISIBLE);
		PassWord.setVisibility(View.VISIBLE);
	}
	/**
	 * GONE also removes the view from layout. autoLogin uses this, and the handler's failure and
	 * timeout paths undo it with visibleView.
	 */
	public void invisibleView(){
		this.setVisibility(View.GONE);
	}
	/**
	 * Marks the current Def.PORT as failed in Def.portCon, then picks at random among ports still
	 * marked usable and applies it to msgframe. Example: PORTS {a,b,c} with PORT a and all usable
	 * gives candidates {b,c}. If every port is marked failed, the port stays unchanged.
	 */
	private void changPort()
	{
		zym.pt("Def.PORT:" + Def.PORT);
		if(Def.PORTS != null){
			for(int i = 0; i < Def.PORTS.length; i++)
			{
				if(Def.PORT == Def.PORTS[i])
				{
					zym.pt("Def.PORT[i]:" + Def.PORTS[i]);
					Def.portCon[i] = false;
				}
			}
			Vector<Integer> myport = new Vector<Integer>();
			for(int j = 0 ; j< Def.portCon.length ; j++)
			{
				if(Def.portCon[j])
				{
					zym.pt("Def.PORT[i]:" + Def.PORTS[j]);
					myport.add(Def.PORTS[j]);
				}
			}

			if(myport.size()>0)
			{
				for(int i=0;i<myport.size();i++)
					zym.pt("myport[i]:" + String.valueOf(myport.get(i)));
				int random=getRandomIndex(myport.size());
				if(myport.get(random)!= null)
				{
					Def.PORT = myport.get(random);
					MainActivity.mSwitchView.msgframe.setIPAndPort(Def.IP, Def.PORT);
				}
				zym.pt("size:" + myport.size()+",random:"+random + ",Def.PORT:" + Def.PORT);
			}
			myport.clear();
		}
	}

	/**
	 * Layout: version, login type, lowercased and trimmed name in 48 bytes, trimmed password in 48
	 * bytes, 40 bytes left zero (new Java arrays are zero-filled), channel 1008 and a reserved 0.
	 * The trimmed name and password are stored in MainActivity for use after the reply (see
	 * dealAccount).
	 */
	private byte[] packageLogin(String UserName, String PassWord) {
		byte[] p = new byte[144];
		int index = 0;
		index = zym.insertShortToPack(Def.GAMEVRESION, p, index); // 版本号
		if (Login.bIsTouristLogin)
			index = zym.insertShortToPack((short) 4, p, index);
		else
			index = zym.insertShortToPack((short) 2, p, index); // 登陆类型 4为游客, 2为普通账号
		String s=UserName.toLowerCase();
		zym.pt("UserName="+s.trim());

		index = zym.insertStringToPack(s.trim(),48, p, index); // 用户名，密码
		MainActivity.m_tempStr = s.trim();

		index = zym.insertStringToPack(PassWord.trim(), 48, p, index);
		MainActivity.m_tempStr_2 = PassWord.trim();
		index = index + 40;
		index = zym.insertShortToPack((short) 1008, p, index); // 渠道号
		index = zym.insertShortToPack((short) 0 , p, index);   // 预留参数
		return p;
	}

	/**
	 * Closes the database and releases the button and background images. It must not run before a
	 * pending recordInfo, which needs db.
	 */
	@Override
	public void clean() {
		// 关闭数据库
		closeDataBase();
		if (button_Enter != null)
			button_Enter.clean();
		if (button_Lock != null)
			button_Lock.clean();
		if (button_Quit != null)
			button_Quit.clean();
		if (button_Register != null)
			button_Register.clean();
		if (button_UserList != null)
			button_UserList.clean();
		if (FrameBg != null) {
			FrameBg.recycle();
			FrameBg = null;
		}
		if (button_Tourist != null) {
			button_Tourist.clean();
			button_Tourist = null;
		}
		rg = null;
		MainActivity.mSwitchView.GC();
	}
	/**
	 * The tourist packet carries two zero ints and no credentials. No timeout message is posted
	 * here, so the 15-second timer covers only account logins.
	 */
	private void doTouristLogin() {
		byte[] p = new byte[8];
		int index = 0;
		index = zym.insertIntToPack(0, p, index);
		index = zym.insertIntToPack(0, p, index);
		MsgFrame.SendPacket(p, 20304);
	}

	/**
	 * Message 1 starts the 15-second timeout only after the packet has been handed to MsgFrame.
	 */
	public void doLogin(String UserName, String PassWord) {
		MsgFrame.SendPacket(packageLogin(UserName, PassWord),
				20201);
		ha.sendEmptyMessage(1);
		MainActivity.enterNum = 0; // 还原点击次数
		MainActivity.mSwitchView.mDealLogicFrame.bAutoRefresh_flag = false;
		MainActivity.mSwitchView.mDealLogicFrame.bHasCancelLoginShop = false;
		MainActivity.mSwitchView.mDealLogicFrame.bHasDianJiang = false;
		MainActivity.mSwitchView.mDealLogicFrame.bHasDianShenfen = false;
	}
	/**
	 * Sets the tourist flag before actionLogin, so the empty-field check is skipped and the socket
	 * thread calls doTouristLogin.
	 */
	public void loginByTourist() {
		Login.bIsTouristLogin = true;
		Def.isSingleGame = false;
		actionLogin(UserName.getText().toString(), PassWord.getText().toString());
	}
	/**
	 * Same steps as pressing Enter, but the whole view is hidden first so the form does not show
	 * during the attempt.
	 */
	public void autoLogin()
	{
			button_Enter.setState(2);
			MainActivity.mSwitchView.mDealLogicFrame.nReloginCount = 0;
			Login.bIsTouristLogin = false;
			Def.isSingleGame = false;
			invisibleView();
			actionLogin(UserName.getText().toString(), PassWord.getText().toString());
	}
	String sabout;
	/**
	 * Only the first button under the touch point is handled, in the order of this else-if chain.
	 * Enter is ignored while its state is 2, so a second tap cannot send a second login.
	 */
	@Override
	protected void doActionUp(int x, int y) {
		super.doActionUp(x, y);

		if (button_Enter.isInside(x, y) && button_Enter.getState() != 2) {
			button_Enter.setState(2);
			MainActivity.mSwitchView.mDealLogicFrame.nReloginCount = 0;
			Login.bIsTouristLogin = false;
			// 非单机身份登陆
			Def.isSingleGame = false;
			actionLogin(UserName.getText().toString(), PassWord.getText().toString());
			mActivity.talkingGameEvent("正常登陆", "Enter", "正常登陆");
			mActivity.umengEvent("4", "Enter", "正常登陆");
		}
		else if (button_Tourist.isInside(x, y)) {
			button_Tourist.setState(0);
			VerifyPrompt vp = new VerifyPrompt(
					getContext(), 14, mActivity);
			vp.showDialog("");
			vp.setNewString("您将以游客的身份登录游戏。"
					+";注意：退出游戏后，游客账号信息将被清除。");
			
			mActivity.talkingGameEvent("游客登陆", "Tourist", "游客登陆");
			mActivity.umengEvent("5", "Tourist", "游客登陆");
		}
		else if (button_Quit.isInside(x, y)) {
			button_Quit.setState(0);
			if(MainActivity.mSwitchView.mLoginModule != null)
				MainActivity.mSwitchView.mLoginModule.showLoginArea();
			Def.isAutoLogin = true;
		} else if (button_Register.isInside(x, y)) {
			button_Register.setState(0);
			rg.showDialog();
			mActivity.talkingGameEvent("注册", "Register", "注册");
			mActivity.umengEvent("6", "Register", "注册");
		} else if (button_FeedBack.isInside(x, y)) {
			button_FeedBack.setState(0);
			MainActivity.agent = new FeedbackAgent(mActivity);
			MainActivity.agent.startFeedbackActivity();
			mActivity.talkingGameEvent("反馈", "FeedBack", "反馈");
			mActivity.umengEvent("7", "FeedBack", "反馈");
		} else if (button_MoreGames.isInside(x, y)) {
			button_MoreGames.setState(0);
			MainActivity.mSwitchView.showMoregameScreen(1);
			mActivity.talkingGameEvent("更多游戏", "MoreGames", "更多游戏");
			mActivity.umengEvent("8", "MoreGames", "更多游戏");
		} else if (button_UserList.isInside(x, y)) {
			button_UserList.setState(0);
			
			// The dialog and its scroll view are rebuilt on every open, and old rows are removed
			// first. If m_accountInfo is null, the loop throws and the catch stops the dialog from
			// showing.
			try {
				AccountList = new AlertDialog.Builder(
						getContext())
						.setPositiveButton(
								"取消",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										// After the dialog closes, the list button is hidden if
										// deletions emptied the list.
										UserName.requestFocus();
										if(m_accountInfo == null
												|| m_accountInfo.size() == 0)
											button_UserList.setVisible(false);
									}
								}).create();
				AccountList.setTitle("请选择帐号");
				AccountList.setIcon(R.drawable.icon);
				if(ll != null)
					ll.removeAllViews();
				if(sv != null)
					sv.removeAllViews();
				sv = new ScrollView(getContext());
				sv.setLayoutParams(new ViewGroup.LayoutParams(zym.xyToScaled(300.0F),
						zym.xyToScaled(300.0F)));
				ll = new LinearLayout(getContext());
				ll.setOrientation(LinearLayout.VERTICAL);
				ll.setLayoutParams(new ViewGroup.LayoutParams(zym.xyToScaled(270.0F), zym.xyToScaled(300.0F)));
				sv.addView(ll);

				for (int i = 0; i < m_accountInfo.size(); i++) {
					AccountView av = new AccountView(getContext(),
							 m_accountInfo.elementAt(i).Name);
					ll.addView(av.getView());
				}
				AccountList.setView(sv);
				AccountList.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	

	public void Help() {//指引
		showinfo.showDialog(sabout);
	}

	/**
	 * Enter reacts to a press only when it is not busy. Lock toggles on press, not on release, so
	 * one tap flips it once.
	 */
	@Override
	protected void doActionDown(int x, int y) {
		super.doActionDown(x, y);
		if(button_Enter.getState()!=2)
		{
		button_Enter.doActionDown(x, y);
		if(button_Enter.isInside(x, y))//普通登陆
		{
			Def.isSingleGame = false;
		}
		}
		if(button_Lock.isInside(x, y))
		{
			if (button_Lock.getState() == 0)
				button_Lock.setState(1);
			else button_Lock.setState(0);
		}
		button_Quit.doActionDown(x, y);
		button_Register.doActionDown(x, y);
		button_UserList.doActionDown(x, y);
		button_FeedBack.doActionDown(x, y);
		button_MoreGames.doActionDown(x, y);
		button_Tourist.doActionDown(x, y);
	}

	@Override
	protected void doActionMove(int x, int y) {
		super.doActionMove(x, y);
		if(button_Enter !=null)
		if(button_Enter.getState()!=2)
		button_Enter.doActionMove(x, y);
		button_Quit.doActionMove(x, y);
		button_Register.doActionMove(x, y);
		button_UserList.doActionMove(x, y);
		button_FeedBack.doActionMove(x, y);
		button_MoreGames.doActionMove(x, y);
		button_Tourist.doActionMove(x, y);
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

	Rect mRect = null;

	/**
	 * Quit, feedback and more-games are not drawn here. When keyboard selection is inside a field,
	 * a 5-pixel opaque yellow outline marks the field named by isOnUsername.
	 */
	@Override
	public void paint(Canvas canvas) {
		if(FrameBg != null)
		drawImage(canvas, FrameBg, FrameBg_pos_x, FrameBg_pos_y);
		paintButtonFrame(button_Enter, canvas);

		paintButtonFrame(button_Lock, canvas);
		paintButtonFrame(button_Register, canvas);
		paintButtonFrame(button_UserList, canvas);

		paintButtonFrame(button_Tourist, canvas);

		if(EditTextFrame.isSelectedInEdit)
		{
			if(isOnUsername)
			{
				drawRectBound(canvas,getRect(0), 0xffffff00,5);
				// Clearing the cache after the username outline makes getRect build a fresh
				// rectangle on the next call.
				mRect = null;
			} else {
				drawRectBound(canvas,getRect(1), 0xffffff00,5);
			}
		}

		// One-shot flag: it is cleared here, field selection is cancelled and the keyboard
		// selection goes back to the tourist button.
		if(MainActivity.isQuitDiag){
			MainActivity.isQuitDiag = false;
			EditTextFrame.isSelectedInEdit = false;
			MainActivity.mSwitchView.selected(button_Tourist);
		}
	}

	/**
	 * Caches the first rectangle it builds in mRect and returns it until mRect is cleared. Both
	 * outlines start 4 scaled units left of the fields' shared x, since psd_pos_x and
	 * username_pos_x use the same offset.
	 */
	private Rect getRect(int i) {
		if(mRect == null)
		{
			if (i == 0) 
			{
				mRect = new Rect(psd_pos_x - zym.xyToScaled(4.0F), username_pos_y, 
						username_pos_x+UserName.getWidth(), 
						username_pos_y + PassWord.getHeight());
			} 
			else
			{
				mRect = new Rect(psd_pos_x - zym.xyToScaled(4.0F), psd_pos_y, 
						psd_pos_x+PassWord.getWidth(), 
						psd_pos_y + PassWord.getHeight());
			}
		}
		return mRect;
	}
	private void drawRectBound(Canvas canvas, Rect rect, int color, int size){
		paint.setColor(color);
		paint.setStrokeWidth(size);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(rect, paint);
		// Resets the shared paint so stroke style and width do not leak into later drawing.
		paint.reset();
	}

	


	@Override
	public void onBackKeyEvent() {
		button_Quit.setState(0);
		if(MainActivity.mSwitchView.mLoginModule != null)
			MainActivity.mSwitchView.mLoginModule.showLoginArea();
		Def.isAutoLogin = true;
	}


	@Override
	public void onEnterKeyPress() {
	}
	
	@Override
	public void onSelected() {
		
	}
	@Override
	public void onUnselected() {
		
	}

	/**
	 * One saved account. Pwd holds decrypted text and is empty when the password was not
	 * remembered. RemPwd 1 means remember and is the default.
	 */
	public class accountInfo {
		public String Name="";
		public String Pwd="";
		int RemPwd = 1;
		public accountInfo() {
		}
	}
}
