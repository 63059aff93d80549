/*
 * Runs the game's single Android activity: it loads the native libraries, reads the channel from
 * manifest meta-data, sizes a landscape screen against a 480-pixel reference height, and stacks a
 * GL game view under a static ViewFlipper that holds the SwitchView menus. Much of its state sits
 * in public static fields shared with the rest of the game, such as the player data, the media
 * players, the silent flags and the current view. Lifecycle callbacks pair up: onResume registers
 * the network receiver, acquires the wake lock and restarts music, and onPause undoes each. It
 * also holds helpers for the carrier payment SDKs, SMS charging, crash log upload, zip unpacking
 * and device identifiers.
 */
package com.bf.sgs.hdexp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.bf.sgs.Def;
import com.bf.sgs.GLGameSurfaceView;
import com.bf.sgs.GameTable;
import com.bf.sgs.common.ConfigAbout;
import com.bf.sgs.common.EditTextFrame;
import com.bf.sgs.common.MsgFrame;
import com.bf.sgs.common.StringExpand;
import com.bf.sgs.common.XmlReader;
import com.bf.sgs.dialog.AchievementDialog;
import com.bf.sgs.dialog.GameSetting;
import com.bf.sgs.dialog.GlobalNotic;
import com.bf.sgs.dialog.PackageDialog;
import com.bf.sgs.dialog.PromptDialog;
import com.bf.sgs.dialog.VerifyPrompt;
import com.bf.sgs.info.Achievement;
import com.bf.sgs.info.AreaInfo;
import com.bf.sgs.info.LevelExperienceInfo;
import com.bf.sgs.info.QuestInfo;
import com.bf.sgs.info.SgsModeInfo;
import com.bf.sgs.info.ToolsInfo;
import com.bf.sgs.info.UserBaseData;
import com.bf.sgs.match.cfg.MatchCfgParser_sax;
import com.bf.sgs.match.cfg.MatchRankItem;
import com.bf.sgs.match.cfg.MyMatchScore;
import com.bf.sgs.match.cfg.MyMatchState;
import com.bf.sgs.single.SingleGame;
import com.bf.sgs.snd.SoundManager;
import com.bf.sgs.snd.Speaker;
import com.bf.sgs.view.SwitchView;
import com.bf.sgs.zym;
import com.renvanex.woa.android.OpenAPI;
import com.egame.webfee.EgameFee;
import com.egame.webfee.EgameFeeChannel;
import com.egame.webfee.EgameFeeResultListener;
import com.mato.sdk.proxy.Proxy;
import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import per.songj.lib.ToolAndroidJava;

public class MainActivity extends Activity {
	/**
	 * Created lazily in onResume; whether it is currently registered is tracked separately in
	 * hasregister, so pause and the crash handler only unregister it once.
	 */
	ApnReceiver mApnReceiver;
	private static final int HANDLER_DXPAY = 10;

	public static UserBaseData MySelfData; // 玩家数据
	public static HashMap<String, String> User;
	/**
	 * Set in onCreate: false with scaled 1 when the landscape height is exactly 480 pixels,
	 * otherwise scaled is height divided by 480.
	 */
	public static boolean isScaled; //是否适当缩放
	public static float scaled;
	public static float nGameDensity; // 系统分辨率
	public static int nGameWidth;
	public static int nGameHeight;
	/**
	 * Both filled by startPayYD before its confirmation prompt is shown, and kept in statics for
	 * later use.
	 */
	public static int smsgate;
	public static String sms = "";
	/**
	 * Once set by ApnReceiver, further mobile disconnects show no new warning dialog while it
	 * stays true.
	 */
	public static boolean bApnChangeAndBreak = false;
	public static int creatTableNum = 0;

	// 我的道具
	public static Vector<ToolsInfo> myGood;
	// 商品道具
	public static Vector<ToolsInfo> SgsGood;
	public HashMap<Integer, String> m_Skill; // 技能
	public HashMap<Integer, StringExpand[]> m_GoodsTip; // 道具Tip
	public HashMap<Integer, String> m_Wujiang; // 武将
	
	
	/**
	 * Default channel; onCreate overwrites it with the CHANNEL meta-data value when the manifest
	 * has one.
	 */
	public static int nChannels = 10065;
	public static int hasJPTJ = 0;//是否有Jptj

	public static Vector<LevelExperienceInfo> WenGuanVec; // 文官品阶经验 配置Vector
	public static Vector<LevelExperienceInfo> WuGuanVec; // 武官品阶经验 配置Vector
	public static Vector<LevelExperienceInfo> YongGuanVec; // 勇官品阶经验 配置Vector
	public static AreaInfo[] m_AreaInfo; // 所有的区域信息
	public static ArrayList<MatchRankItem> mMatchTop10 = null;
	public static MyMatchScore mMyScore = null;
	public static Vector<MyMatchState> mMyMatches = null;
	public static Vector<SgsModeInfo> mSgsModeInfo;
	public static int nSectionPos_InArray;
	public static String m_tempStr;
	public static String m_tempStr_2;
	public static String m_tempStr_3;
	public static String m_tempStr_GongGao;
	public static SgsModeInfo m_CurrentInModeInfo;
	public static PackageDialog pd;
 
	public static Vector<QuestInfo> mSgsQuest; // 任务

	public static boolean HasLoginFlag = false;
	public static MediaPlayer BgmediaPlayer = null; // 背景音乐播放器
	public static MediaPlayer SoundPlayer = null; // 音效播放器
	public static MediaPlayer SoundPlayer2 = null; // 音效播放器
	public static MediaPlayer GameBgmediaPlayer = null; // 背景音乐播放器
	public static AchievementDialog Achievement; // 成就
	/**
	 * True between onPause and onResume; every play method returns without sound while it is set.
	 */
	public static boolean onBackGround = false;
	public static boolean bQVGA = false;

	public static int ChannelMode = 0; // 渠道模式
	public static Context context;
	public static GameSetting GameSetting;
	public static Vector<Achievement> myAhievement;
	// 成就
	public static Vector<Achievement> mSgsAhievement;
	public static Achievement myUsingAchieve;
	public static boolean bReConnect = false;
	public static boolean bReConnect1 = false;
	boolean bGotFocusForApp;

	public static String AreaName;
	public static String LCountry;
	public static String MacAddress;
	public static String ModeName;
	public static String SectionName;
	public static String UUID;
	public static FeedbackAgent agent;
	public static boolean bHaveStartOA;
	public static boolean bPauseFromGame;
	/**
	 * bSilentMode mirrors the ringer being silent (see SlientStateCheck), while silentFlag below
	 * comes from the Silence config entry; sound plays only when both are false.
	 */
	public static boolean bSilentMode;
	public static String cur_username;
	public static boolean hasshowAction;
	public static VerifyPrompt mVerifyPrompt;
	public static ViewFlipper mViewFlipper;
	public static int selectAreaID;
	public static boolean silentFlag;
	public static VerifyPrompt vp;
	public static int sumpoint = 0;
	public static int enterNum = 0;
	public static boolean isQuitDiag = false;
	public static boolean bhaveAct = false;
	/**
	 * Set in onResume: 0 while the keyguard is up, 1 once the screen is unlocked.
	 */
	public static int isLock = 0;
	public static String imei = "";
	public static String model = "";
	public static String imsi = "";
	public static int sdkVersion = 0;
	public static String IMSI = "";
	public static String phoneNumber = "";

	AlertDialog ShortCut;
	Thread.UncaughtExceptionHandler mExceptionHandler;
	public GameTable mGameTable;
	/**
	 * Created in onCreate, acquired in onResume and released in onPause, so the two calls stay
	 * paired.
	 */
	PowerManager.WakeLock wakeLock;

	/**
	 * Assigned as the first step of onCreate, before the base class runs, so other code can reach
	 * the live instance.
	 */
	public static MainActivity mActivity;
	public static SwitchView mSwitchView;
	private GlobalNotic m_GlobalNoticDialog;
	public AbsoluteLayout baseContainer;
	/**
	 * Queue of pending notices; every access goes through the synchronized methods below, which
	 * lock on this activity.
	 */
	public Vector<StringExpand> m_sGlobalNoticeString;
	public GLGameSurfaceView game; //Game view

	static {
		// Runs once when the class is loaded, before any instance exists; opengles_lib is loaded
		// before game.
		System.loadLibrary("opengles_lib");
		System.loadLibrary("game");
	}
	
	/**
	 * Drops the queue entirely; the next addGlobalNotice builds a fresh Vector.
	 */
	public synchronized void clearGlobalNotice() {
		if (m_sGlobalNoticeString != null) {
			m_sGlobalNoticeString.clear();
			m_sGlobalNoticeString = null;
		}
	}

	/**
	 * Creates the queue on demand and appends, then asks the notice dialog to show even when se is
	 * null. m_GlobalNoticDialog is built in onCreate, so this must not be called before that.
	 */
	public synchronized void addGlobalNotice(StringExpand se) {
		if (m_sGlobalNoticeString == null) {
			m_sGlobalNoticeString = new Vector<StringExpand>();
		}
		if (se != null) {
			m_sGlobalNoticeString.add(se);
			zym.pt("notice add success");
		}
		m_GlobalNoticDialog.showDialog(false);
	}

	/**
	 * Get the notice
	 * @return notice string
	 */
	public synchronized StringExpand getGlobalNotice() {
		// Takes entries in first-in, first-out order; returns null when the queue is missing or
		// empty.
		StringExpand se = null;
		if (m_sGlobalNoticeString != null && m_sGlobalNoticeString.size() != 0) {
			se = m_sGlobalNoticeString.firstElement();
			m_sGlobalNoticeString.removeElement(se);
			zym.pt("notice remove success");
		}
		return se;
	}

	public static boolean getReConnect() {
		return bReConnect;
	}

	public static boolean getReConnect1() {
		return bReConnect1;
	}

	public static void setReConnect(boolean flag) {
		bReConnect = flag;
	}

	public static void setReConnect1(boolean flag) {
		bReConnect1 = flag;
	}

	@Override
	public void finishActivity(int requestCode) {
		super.finishActivity(requestCode);
		zym.pt("!!561111");
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		zym.pt("finalize");
	}

	@Override
	public void finish() {
		super.finish();
		zym.pt("结束");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		zym.pt("重启");
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only key-up events are routed; key-down and other actions go straight to the base class.
		if(event.getAction() == KeyEvent.ACTION_UP){

		// While the game table has timeFlag set it gets every key-up, and the menu views below are
		// bypassed.
		if (mGameTable != null && mGameTable.timeFlag) {
			mGameTable.onDispatchKeyEvent(event);
		}
		else
		{	
			// Returning false here skips the base class, so with no switch view or no selected
			// page the event goes no further.
			if( mSwitchView == null)
				return false;
			else if( mSwitchView.mCurrentSelected == null)
			{
				return false;
			}else
			{
				// D-pad keys and Enter go to the selected page's handlers; DPAD_CENTER and ENTER
				// both map to onEnterKeyEvent, and other keys only reach the base class.
				switch(event.getKeyCode())
				{
				case KeyEvent.KEYCODE_DPAD_CENTER:
					System.out.println("在页面下点击进入键");
					mSwitchView.mCurrentSelected.onEnterKeyEvent();
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					System.out.println("在页面下点击向下键");
					mSwitchView.mCurrentSelected.onDownKeyEvent();
					break;
				case KeyEvent.KEYCODE_DPAD_UP:
					System.out.println("在页面下点击向上键");
					mSwitchView.mCurrentSelected.onUpKeyEvent();
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					System.out.println("在页面下点击向左键");
					mSwitchView.mCurrentSelected.onLeftKeyEvent();						
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					System.out.println("在页面下点击向右键");
					mSwitchView.mCurrentSelected.onRightKeyEvent();
					break;
				case KeyEvent.KEYCODE_BACK:
					System.out.println("在页面下点击返回键");
					mSwitchView.mCurrentSelected.onBackKeyEvent();						
					break;
				case KeyEvent.KEYCODE_ENTER:
					System.out.println("在页面下点击进入键2");
					mSwitchView.mCurrentSelected.onEnterKeyEvent();							
					break;
				}
			}
			
		}
		}
		// Reached for every event that was not dropped above, including handled key-ups.
		return super.dispatchKeyEvent( event );
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		mActivity = this;
		// MobclickAgent debug mode is switched on first; agent is static and is synced only when
		// an earlier instance already set it.
		MobclickAgent.setDebugMode( true );  
		if (agent != null) {
			agent.sync();
		}
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Get the channel configuration 
		try {
			ApplicationInfo ai = getPackageManager().getApplicationInfo(
					this.getPackageName(), PackageManager.GET_META_DATA);
			// If metaData is null or a value is not an Integer, the exception is caught and the
			// defaults of 10065 and 0 stay in place.
			Object value = ai.metaData.get("CHANNEL");
			if (value != null) {
				nChannels = (Integer) value;
			}
			Object value1 = ai.metaData.get("hasJPTJ");
			if (value1 != null) {
				hasJPTJ = (Integer) value1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Keeps the screen on in addition to the wake lock acquired in onResume.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The helper library gets the activity before SingleGame is initialised and run once, in
		// that order.
		ToolAndroidJava.SetActivity(this);
		SingleGame.Init();
		SingleGame.RunOnce();

		doStartMaa();
		
		// 强制设置横屏、防止代码写反
		if (getRequestedOrientation() != 0) {
			setRequestedOrientation(0);
		}
		context = this; // 保存当前activity引用
		// LCountry and the local Country are the same locale value; only LCountry is kept.
		LCountry = getResources().getConfiguration().locale.getCountry();
		String Country = getResources().getConfiguration().locale.getCountry();
		zym.pt("Country=" + Country);
		clearLog();
		
		// 获取未捕获异常
		mExceptionHandler = new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				ex.printStackTrace();
				getLog(3);

				String exception = getException(ex);
				sendErrorLog(exception, String.valueOf(0));
				try {
					if( mApnReceiver != null && hasregister == true)
					{
						unregisterReceiver(mApnReceiver);
						mApnReceiver = null;
						hasregister = false;
					}
				} catch (Exception e)
				{
					
				}
				
				doStopMaa();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		};
		Thread.setDefaultUncaughtExceptionHandler(mExceptionHandler);

		/* Power Lock */
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
				.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
						"MainActivity");
		/* Create game screen(GLSurfaceView) */
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);

		int width = lp1.width;
		int height = lp1.height;

		DisplayMetrics DM = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(DM);
		// Build.VERSION.SDK is a string, parsed here into the static int used in the error log.
		sdkVersion = Integer.valueOf(Build.VERSION.SDK);
		nGameWidth = DM.widthPixels;
		nGameHeight = DM.heightPixels;

		nGameDensity = DM.density;
		model = Build.MODEL;
		// Channel 80015 and the MagicBox model add 48 pixels to the reported height before
		// orientation is checked.
		if (nChannels == 80015 ){
			nGameHeight = DM.heightPixels+48;
		}
		if (model.equals("MagicBox")){
			nGameHeight = DM.heightPixels+48;
		}
		// Forces landscape numbers: metrics of width 720 and height 1280 become nGameWidth 1280
		// and nGameHeight 720.
		if (nGameHeight >= nGameWidth) {
			nGameWidth = DM.heightPixels;
			nGameHeight = DM.widthPixels;
		
		}
		if(sdkVersion >= 11){		
		}
		// Reference height of 480: a 720-pixel height gives isScaled true and scaled 720 / 480 =
		// 1.5.
		int wheight = 480;
		if (nGameHeight == wheight) {
			isScaled = false;
			scaled = 1;
		} else {
			isScaled = true;
			scaled = (float) nGameHeight / wheight;
		}
        
		Def.bLiteSrc = false;
		zym.pt("DM.density : " + DM.density + " scaled: "
				+ scaled + " nGameWidth =" + nGameWidth + " nGameHeight:"
				+ nGameHeight+"model="+model);
		SoundManager.setContext(this);
		MatchCfgParser_sax.setContext(this);
		startOA();

		// This VerifyPrompt, type 4 with this activity as its owner, is the one the back key shows
		// in onKeyDown.
		vp = new VerifyPrompt(this, 4, this);
		// The level, mode and quest vectors are created before the level-experience reader is
		// constructed; the reader object itself is not kept.
		WenGuanVec = new Vector<LevelExperienceInfo>();
		WuGuanVec = new Vector<LevelExperienceInfo>();
		YongGuanVec = new Vector<LevelExperienceInfo>();
		mSgsModeInfo = new Vector<SgsModeInfo>();
		mSgsQuest = new Vector<QuestInfo>();

		XmlReader ls = new XmlReader(this, "data/LevelExperience.xml");
		MySelfData = new UserBaseData();
		User = new HashMap<String, String>();
		zym.pt("line a");
		// mSwitchView and mViewFlipper are static, so a recreated activity reuses the existing
		// objects instead of building new ones.
		if(mSwitchView == null)
		{
			mSwitchView = new SwitchView(context, this);
		}
		
		/* Create Switch view and vector for itself */
		if (mViewFlipper == null) {
			mViewFlipper = new ViewFlipper(context);
		}
		mViewFlipper.addView(mSwitchView);
		zym.pt("line b");
		/* Setting config file of game */
		GameSetting = new GameSetting(context, this);
		GameSetting.ReadGameSetting();
		setAnimationAction(context);

		game = new GLGameSurfaceView(context);
		if (mGameTable == null) {
			mGameTable = new GameTable(context, this, game);
		}
		// The GameTable is the renderer of the GL view and also gets key events while its timeFlag
		// is set.
		game.setRender(mGameTable);

		baseContainer = new AbsoluteLayout(this);
		try {
			// Reused static views may still hang on the previous activity's container; a view with
			// a parent cannot be added again, so each is detached first.
			if(game.getParent()!= null)
            {
            	 ViewGroup vg = (ViewGroup)(game.getParent());
            	 vg.removeView(game);
            }
			// The GL view gets the full computed game size at the origin; the flipper is added
			// after it, so it draws above.
			baseContainer.addView(game, new AbsoluteLayout.LayoutParams(nGameWidth,
					nGameHeight, 0, 0));
			if(mViewFlipper.getParent()!= null)
            {
            	 ViewGroup vg = (ViewGroup)(mViewFlipper.getParent());
            	 vg.removeView(mViewFlipper);
            }
			baseContainer.addView(mViewFlipper);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The game view starts hidden; the menus in the flipper are what the user sees first.
		game.setVisibility(View.INVISIBLE);
		setContentView(baseContainer);
		HasLoginFlag = false;
		
		// 加载技能配置文件
		XmlReader ls2 = new XmlReader(this, "data/Skills.xml");

		// 全局公告界面
		m_GlobalNoticDialog = new GlobalNotic(MainActivity.context);

		// Fills the static UUID before any code calls getRegistId.
		genUUID();
		
		zym.getDefaultFontSize(this);

		// 电信计费接口初始化及回调处理
		EgameFee.init(context, new EgameFeeResultListener() {

			@Override
			public void egameFeeSucceed(int gameUserId, int feeMoney,
					EgameFeeChannel feeChannel) {
				System.out.println("egameFeeSucceed");
				if(mSwitchView.shopview != null)
				{
					if(mSwitchView != null)
						if(mSwitchView.mDealLogicFrame != null)
							mSwitchView.mDealLogicFrame.ShowTip("支付成功，订单确认中，请稍候", 0);
					mSwitchView.shopview.doConfirmChargeDX();
				}
			}

			@Override
			public void egameFeeCancel() {
				System.out.println("egameFeeCancel");
				zym.pt("用户取消充值");
			}

			@Override
			public void egameFeeFailed() {
				System.out.println("egameFeeFailed");
				zym.pt("充值失败，请重试");
			}
		}, gameId, cpCode, serviceCode);
		
		//DX 
		dxHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what)
				{
				case HANDLER_DXPAY:
					EgameFee.payBySms(gameUserID, money, false);
					break;
				}
			}
		};
	}

	private void doStartMaa() {
		// Proxy start and stop both depend on Def.bMaaSwitch, so the two stay matched.
		if( Def.bMaaSwitch ) {
			boolean result = Proxy.start(this);
			zym.pt("result=" + result);
		}
	}
	
	private void doStopMaa() {
		if( Def.bMaaSwitch ) {
			Proxy.stop(); 
		}
	}
	 

	/**
	 * Tears down in order: stops the message service and proxy, clears the game loop flag, empties
	 * the static flipper so a later onCreate can add views again, stops the lock timer, frees the
	 * sound players and ends the process.
	 */
	private void doDestroy() {
		zym.pt("dodestroy");
		mSwitchView.msgframe.StopService();
		doStopMaa();
		if (mGameTable != null) {
			mGameTable.s_bRunning = false;
		}
		mViewFlipper.removeAllViews();

		if (m_lockTimer != null) {
			m_lockTimer.cancel();
			m_lockTimer.purge();
			m_lockTimer = null;
		}
		SoundManager.releasePlayerList();	
		try {
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the upload on the calling thread with 20 second connect and read timeouts. The URL
	 * comes from the sgs.url.errorlog system property when set. The buffer is then reused as a
	 * form body encoded in GB2312, and only the first response line is read. Any failure is
	 * printed and ignored.
	 */
	public void sendErrorLog(String exception, String flag) {
		HttpURLConnection conn = null;
		try {
			StringBuffer uriAPI = new StringBuffer(
					System.getProperty("sgs.url.errorlog", "http://mobile.example:8080/sgs/2.0/errorlog.asp?"));
			conn = (HttpURLConnection) new URL(uriAPI
					.toString()).openConnection();
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setInstanceFollowRedirects(true);
			conn.setConnectTimeout(20 * 1000);
			conn.setReadTimeout(20 * 1000);
			conn.connect();

			uriAPI.delete(0, uriAPI.length());
			uriAPI.append("ct=android_" + flag);
			uriAPI.append("&v=" + sdkVersion);
			uriAPI.append("&m=" + model);
			uriAPI.append("&type=" + nChannels);
			uriAPI.append("&cv=" + getAppVersionName());
			uriAPI.append("&IMEI=" + imei);
			uriAPI.append("&exception=" + exception);
			conn.getOutputStream().write(uriAPI.toString().getBytes("GB2312"));
			conn.getOutputStream().flush();

			BufferedReader reader = new BufferedReader(
					new InputStreamReader(conn.getInputStream()));
			String s = reader.readLine();
			zym.pt("s=" + s);
		} catch (Exception e) {
			e.printStackTrace();
			zym.pt("shibai");
		} finally {
			if (conn != null)
				conn.disconnect();
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		zym.pt("进来了");
		super.onConfigurationChanged(newConfig);
	}



	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		zym.pt("~~~恢复保存的系统资源");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		zym.pt("~~~系统资源不足???");
		Bundle b = new Bundle();
		b.putInt("saa", 1);
		outState.putBundle("sgsKey", b);
	}

	public void clearLog() {
	}

	/**
	 * Runs logcat as a one-shot dump (-d) with timestamps: tag debug at any level, AndroidRuntime
	 * errors, System.err warnings, and every other tag silenced. Returns null if the process
	 * cannot start.
	 */
	public BufferedReader genLogcat() {
		BufferedReader reader = null;
		try {
			ArrayList<String> Line = new ArrayList<String>();
			Line.add("logcat");
			Line.add("-d");
			Line.add("-v");
			Line.add("time");
			Line.add("debug:V");
			Line.add("AndroidRuntime:E");
			Line.add("System.err:W");
			Line.add("*:S");

			Process Pro = Runtime.getRuntime().exec(
					Line.toArray(new String[Line.size()]));
			InputStream inputstream = Pro.getInputStream();
			reader = new BufferedReader(new InputStreamReader(inputstream),
					1024 * 10);
			Line.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reader;
	}

	// 收集log日志
	public void getLog(int type) {
		// type = 3 : 未捕获异常
		if (type == 3) {
			try {
				// Calendar months start at 0, hence the +1; fields are not zero-padded, and the
				// file name is the type, an underscore, the time text and .log.
				BufferedReader br = MainActivity.this.genLogcat();
				Calendar c = Calendar.getInstance();
				int mYear = c.get(Calendar.YEAR); // 获取当前年份
				int mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
				int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
				int mHour = c.get(Calendar.HOUR_OF_DAY); // 获取当前的小时数
				int mMinute = c.get(Calendar.MINUTE); // 获取当前的分钟数
				int mSecond = c.get(Calendar.SECOND); // 获取当前的秒
				StringBuffer time = new StringBuffer();
				time.append(mYear).append("-").append(mMonth).append("-")
						.append(mDay).append("_").append(mHour).append("_")
						.append(mMinute).append("_").append(mSecond);
				String savePath = String.valueOf(type) + "_" + time + ".log";

				// With external storage mounted the dump goes to a folder on the sd card, created
				// when absent; otherwise it goes to private app storage under the same name.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					String pathName = "/sdcard/sgsupdate/";
					File path = new File(pathName);
					File file = new File(pathName + savePath);
					if (!path.exists()) {
						path.mkdir();
					}
					if (!file.exists()) {
						file.createNewFile();
					}
					FileOutputStream stream = new FileOutputStream(file);
					String result;
					while ((result = br.readLine()) != null) {
						stream.write(result.getBytes());
						stream.write("\r\n".getBytes());
					}
					stream.close();
				} else {
					OutputStream os = MainActivity.this.openFileOutput(savePath,
							Context.MODE_PRIVATE);
					OutputStreamWriter osw = new OutputStreamWriter(os);
					String result;
					while ((result = br.readLine()) != null) {
						osw.write(result);
						osw.write("\r\n");
					}
					osw.close();
					os.close();
				}
				br.close();
			} catch (IOException | NullPointerException e) { // genLogcat gives no reader when logcat can't start
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPause() {
		zym.pt(">>onPause");
		super.onPause();
		TalkingDataGA.onPause(this);
	
		MobclickAgent.onPause(this);
		zym.pt("暂停");

		// Unregisters only when onResume actually registered, because unregistering a receiver
		// that is not registered throws.
		if (mApnReceiver != null && hasregister == true)
		{
			unregisterReceiver(mApnReceiver);
			hasregister = false;
		}

		onBackGround = true;
		wakeLock.release();
		SoundManager.releasePlayerList();
		// currentView 3 is the in-game screen; remembering it lets onResume reset the game's
		// loading state.
		if (mSwitchView != null && mSwitchView.currentView == 3) {
			bPauseFromGame = true;
		} else {
			bPauseFromGame = false;
		}
	}

	/**
	 * True only while mApnReceiver is registered; set in onResume, cleared in onPause and the
	 * crash handler.
	 */
	boolean hasregister;
	@Override
	protected void onResume() {
		zym.pt(">>onResume");
		super.onResume();	
		TalkingDataGA.onResume(this);
		MobclickAgent.onResume(this);	
		
		// The receiver is registered only when an active network is available; without one,
		// hasregister stays false.
		boolean netSataus = false;
		ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);  
		if (cwjManager != null && cwjManager.getActiveNetworkInfo() != null) {
		    netSataus = cwjManager.getActiveNetworkInfo()  
		              .isAvailable();
		}
		if(mApnReceiver == null)
		{
	        mApnReceiver = new ApnReceiver();
		}
		if(netSataus == true)
		{
			hasregister = true;
			registerReceiver(mApnReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));  	
		}

		
		// Returning to a paused game resets the loading screen and bar, and when textures must be
		// reloaded it shows a loading prompt, creating that prompt once.
		if (bPauseFromGame && mSwitchView != null
				&& mSwitchView.currentView == 3 && mGameTable != null) {	
			mGameTable.reset_Loading();
			mGameTable.reset_Loadingbar();
			if(Def.bNeedReloadTextures)
			{
				if (mGameTable.mPrompt == null) {
					mGameTable.mPrompt = new PromptDialog(MainActivity.context);
					mGameTable.mPrompt.setValue("游戏资源加载中", true, 2);
				}
				mGameTable.mPrompt.showDialog();
			}
			
		
			zym.pt(">>onResume reset loading");
		}
		// With Def.bNeedReloadTextures set, textures of the table lobby view and of the start
		// screen (status 7) are removed, so they are not used after the GL context returns.
		if (Def.bNeedReloadTextures)
		{
			if((mSwitchView.currentView == 2) && (mSwitchView.mTableInside != null))
				mSwitchView.mTableInside.removeTextures();
			if((GameTable.s_status == 7) && (mGameTable.m_start != null))
			{
				mGameTable.m_start.removeTextures();
			}
		}
		zym.pt("继续");
		wakeLock.acquire();
		bGotFocusForApp = false;
		onBackGround = false;
		SlientStateCheck();
	
		// If the keyguard is still up, music is held back and the timer below polls; otherwise
		// music restarts now, in game or out of game according to currentView.
		KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
    	boolean isScreenLocked = mKeyguardManager.inKeyguardRestrictedInputMode();
    	zym.pt("mKeyguardManager的值："+isScreenLocked);
    	if(isScreenLocked)
    	{
    		isLock=0;
    		SoundManager.releasePlayerList();	
    	}
    	else
    	{
    		isLock = 1;
	    	// Any polling timer from an earlier resume is stopped once the screen is found
	    	// unlocked.
	    	if(m_lockTimer != null)m_lockTimer.cancel();
	    	String silence = ConfigAbout.Readconfig("Silence");
			if (silence != null) {
				silentFlag = (silence.contentEquals("true"));
			}
			zym.pt("silentFlag:" + silentFlag);
			if (!bSilentMode && !silentFlag) {
				zym.pt("test 1");
				if (mSwitchView.currentView == 3) {
					Speaker.playMusicInGame();
				}
				else
				{
					Speaker.playMusicOutGame();
				}
				
			}	
    	}
    	
		
		if(isLock == 0)
		{
			// A cancelled Timer cannot be scheduled again, so a new one is made whenever an old
			// one exists.
			if(m_lockTimer == null)
				m_lockTimer = new Timer();
			else
			{
				m_lockTimer.cancel();
				m_lockTimer = new Timer();
			}
			
			// 屏幕锁定时定时检查是否已解锁，解锁后恢复音乐
			TimerTask timerTask2 = new TimerTask(){
				@Override
				public void run() {
					zym.pt("等待点亮屏幕定时器进来了...");
					KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
			    	boolean isScreenLocked = mKeyguardManager.inKeyguardRestrictedInputMode();
			    	if(!isScreenLocked)
			    	{
			    		isLock = 1;
			    		m_lockTimer.cancel();
				    	zym.pt("取消点亮屏幕定时器...");
				    	String silence = ConfigAbout.Readconfig("Silence");
						if (silence != null) {
							silentFlag = (silence.contentEquals("true"));
						}
						zym.pt("silentFlag:" + silentFlag);
						if (!bSilentMode && !silentFlag) {
								zym.pt("test 1");
							if (mSwitchView.currentView == 3) {
								Speaker.playMusicInGame();
							}
							else
							{
								Speaker.playMusicOutGame();
							}
							
						}
					}	
				}
			};
			// First check after 2000 ms, then every 2000 ms until the keyguard is gone, at which
			// point the task cancels the timer and restarts music unless silent.
			m_lockTimer.schedule(timerTask2,2000,2000);
		}   
  
		zym.pt("test 2");

	}
	
    /**
     * Holds the current unlock-polling timer; replaced in onResume and cancelled in doDestroy.
     */
    Timer m_lockTimer;
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		zym.pt("销毁");
		// getLog writes only for type 3, so this call writes nothing before doDestroy ends the
		// process.
		getLog(1);
		doDestroy();
	}



	/**
	 * 播放声音
	 * 
	 * @param id
	 *            corresponding to the music in tone directory
	 */
	public static void playBgSound(int id) {

		// A new player is made only when none exists or the current one has stopped, so a call
		// with another id while music plays changes nothing.
		if (!onBackGround) {
			
			if (bSilentMode || silentFlag) {
			} else if (BgmediaPlayer == null || !BgmediaPlayer.isPlaying()) {
				releaseMediaPlayer();
				initializeMediaPlayer(id);
				if (BgmediaPlayer != null) {
					BgmediaPlayer.start();
				}
			}
		}
	}

	/**
	 * Same rules as playBgSound, but on the separate in-game player, so lobby and game music have
	 * their own players.
	 */
	public static void playGameBgSound(int id) {
		if (!onBackGround) {
			if (bSilentMode || silentFlag) {
			} else if (GameBgmediaPlayer == null
					|| !GameBgmediaPlayer.isPlaying()) {
				releaseGameMediaPlayer();
				initializeGameMediaPlayer(id);
				if (GameBgmediaPlayer != null) {
					GameBgmediaPlayer.start();
				}
			}
		}
	}

	public static boolean isSoundPlaying() {
		return (SoundPlayer != null) ? SoundPlayer.isPlaying() : false;
	}

	private static void initializeMediaPlayer(int resID) {
		try {
			zym.pt("come???3");
			BgmediaPlayer = MediaPlayer.create(context, resID);
			// Volume setting is 0 to 100 scaled to the 0.0 to 1.0 range MediaPlayer uses: 80 gives
			// 0.8 on both channels. MediaPlayer.create returns null on failure, hence the check.
			float res = GameSetting.getMusicValue() / 100.0F;
			if (BgmediaPlayer != null) {
				BgmediaPlayer.setVolume(res, res);
				BgmediaPlayer.setLooping(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void initializeGameMediaPlayer(int resID) {
		try {
			zym.pt("come???3");
			GameBgmediaPlayer = MediaPlayer.create(context, resID);
			float res = GameSetting.getMusicValue() / 100.0F;
			if (GameBgmediaPlayer != null) {
				GameBgmediaPlayer.setVolume(res, res);
				GameBgmediaPlayer.setLooping(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Effect player with the sound volume setting; it releases itself when playback completes, so
	 * SoundPlayer returns to null.
	 */
	public static void initializeSoundPlayer(int resID) {
		try {
			SoundPlayer = MediaPlayer.create(context, resID);
			float res = GameSetting.getSoundValue() / 100.0F;
			if (SoundPlayer != null) {
				SoundPlayer.setVolume(res, res);
				SoundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer player) {
						releaseSoundPlayer();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void initializeSoundPlayer2(int resID) {
		try {
			SoundPlayer2 = MediaPlayer.create(context, resID);
			float res = GameSetting.getSoundValue() / 100.0F;
			if (SoundPlayer2 != null) {
				SoundPlayer2.setVolume(res, res);
				SoundPlayer2
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer player) {
								releaseSoundPlayer2();
							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gives two effect channels: if the first is still playing, the sound goes to the second
	 * player instead of cutting the first off.
	 */
	public static void playSound(int id) {
		if (!onBackGround) {
			if (isSoundPlaying()) {
				playSound2(id);
			} else {
				if (bSilentMode || silentFlag) {
				} else {
					zym.pt("id=" + id);
					releaseSoundPlayer();
					initializeSoundPlayer(id);
					if (SoundPlayer != null) {
						SoundPlayer.start();
					}
				}
			}
		}
	}

	/**
	 * Restarts the second channel, cutting any sound already on it.
	 */
	public static void playSound2(int id) {
		if (!onBackGround) {
			if (bSilentMode || silentFlag) {
			} else {
				zym.pt("id=" + id);
				releaseSoundPlayer2();
				initializeSoundPlayer2(id);
				if (SoundPlayer2 != null) {
					SoundPlayer2.start();
				}
			}
		}
	}

	/**
	 * Each release method frees the native player and nulls the field, so calling it twice is
	 * harmless.
	 */
	public static void releaseGameMediaPlayer() {
		zym.pt("come???2");
		if (GameBgmediaPlayer != null) {
			GameBgmediaPlayer.release();
			GameBgmediaPlayer = null;
		}
	}

	public static void releaseMediaPlayer() {
		zym.pt("come???2");
		if (BgmediaPlayer != null) {
			BgmediaPlayer.release();
			BgmediaPlayer = null;
		}
	}

	public static void releaseSoundPlayer() {
		if (SoundPlayer != null) {
			SoundPlayer.release();
			SoundPlayer = null;
		}
	}

	public static void releaseSoundPlayer2() {
		if (SoundPlayer2 != null) {
			SoundPlayer2.release();
			SoundPlayer2 = null;
		}
	}


	/**
	 * Returns "" when the version name is missing, empty or the lookup fails.
	 */
	public String getAppVersionName() {
		String versionName = "";
		try {
			PackageManager pm = this.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
			versionName = pi.versionName;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
		}
		return versionName;
	}

	public static int getMySelfTempID() {
		return MySelfData.nickname_usertempid;
	}

	/**
	 * Names are keyed by the id in decimal string form; an unknown id gives "" instead of null.
	 */
	public static String getNickName(int id) {
		zym.pt("id:" + id + ",name:" + User.get(String.valueOf(id)));
		return (User.get(String.valueOf(id)) == null ? "" : User.get(String
				.valueOf(id)));
	}

	private void addShortcut() {
		// The dialog is offered only while the shortcut config is -1 (unset or unreadable); No
		// stores 0 and Yes stores 1, so it is asked once.
		if (ReadShortcutConfig() == -1) {
			ShortCut = new AlertDialog.Builder(this)
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							WriteShortcutConfig(0);
						}
					}).setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									WriteShortcutConfig(1);
									Intent shortcut = new Intent(
											"com.android.launcher.action.INSTALL_SHORTCUT");
									int labelId = getApplicationInfo().labelRes;
									shortcut.putExtra(
											Intent.EXTRA_SHORTCUT_NAME,
											getString(labelId));
									// duplicate false asks the launcher not to add a second copy
									// of an existing shortcut.
									shortcut.putExtra("duplicate", false);
									ComponentName comp;
									// When the package equals the class's Java package, the
									// component class is given as "." plus the local class name,
									// which the platform resolves against the package.
									if (getPackageName().contentEquals(
											MainActivity.class.getPackage()
													.getName())) {
										comp = new ComponentName(
												getPackageName(), "."
														+ MainActivity.this
																.getLocalClassName());
									} else {
										comp = new ComponentName(
												getPackageName(),
												MainActivity.this
														.getLocalClassName());
									}
									zym.pt("classname:"
											+ MainActivity.class.getPackage()
													.getName()
											+ ","
											+ MainActivity.this
													.getLocalClassName());
									Intent intent2 = new Intent(
											Intent.ACTION_MAIN)
											.setComponent(comp);
									intent2.addCategory(Intent.CATEGORY_LAUNCHER);
									shortcut.putExtra(
											Intent.EXTRA_SHORTCUT_INTENT,
											intent2);
									Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource
											.fromContext(context,
													R.drawable.icon);
									shortcut.putExtra(
											Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
											iconRes);
									MainActivity.this
											.sendBroadcast(shortcut);
								}
							}).create();
			ShortCut.setTitle("提示");
			ShortCut.setIcon(R.drawable.icon);
			ShortCut.setMessage("是否创建桌面快捷方式");
			ShortCut.show();
			// The dialog is sized to 300 by 300 after show, run through zym.xyToScaled.
			ShortCut.getWindow().setLayout(zym.xyToScaled(300.0F),
					zym.xyToScaled(300.0F));

			zym.pt("shortcut result:" + ReadShortcutConfig());
		}
	}

	public boolean WriteShortcutConfig(int Value) {
		boolean result;
		try {
			ConfigAbout.WriteConfig("shortcut", String.valueOf(Value));
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Missing, empty or non-numeric values all give -1.
	 */
	public int ReadShortcutConfig() {
		int result = -1;
		try {
			String shortcut = ConfigAbout.Readconfig("shortcut");
			if (shortcut != null && shortcut.length() > 0) {
				result = Integer.valueOf(shortcut);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Only the silent ringer mode counts as silent; vibrate and normal both clear the flag, as
	 * does any failure.
	 */
	public void SlientStateCheck() {
		try {
			AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			if (am != null) {
				if (am.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
					bSilentMode = true;
				} else {
					bSilentMode = false;
				}
			}
		} catch (Exception e) {
			bSilentMode = false;
			e.printStackTrace();
		}

	}

	/**
	 * Forward transitions use the left-push animations and setAnimationBack the right-push ones;
	 * both need mViewFlipper to exist.
	 */
	public static void setAnimationAction(Context context) {
		mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_left_in));
		mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_left_out));
	}

	public static void setAnimationBack(Context context) {
		mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_right_in));
		mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_right_out));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back shows the exit confirmation and returns false without calling the base class, so
		// the default back handling does not run on key-down.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			EditTextFrame.isSelectedInEdit = false;
			vp.showDialog("确认退出游戏?" );
		} else {
			// Raw key codes 10 and 11 send test cards through GameTable.testSend.
			if(event.getKeyCode()==10){
				short cardId2 = 151;
				GameTable.testSend(cardId2, 1);
			}
			if(event.getKeyCode()==11){
				short cardId2 = 8;
				GameTable.testSend(cardId2, 2);
			}

			// Volume up while the ringer flag is silent clears the flag and restarts music for the
			// current screen; the base class still gets the key so volume changes as usual.
			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				if (bSilentMode == true) {
					bSilentMode = false;
				if (mSwitchView.currentView == 3) {
					Speaker.playMusicInGame();
				}
				else
				{
					Speaker.playMusicOutGame();
				}
					
				}
			}
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Only with Wi-Fi off: reads the preferred APN row and returns true when its proxy column is
	 * non-blank. Any failure gives false.
	 */
	public boolean isWapLogin() {
		boolean flag = false;
		try {
			WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null && !wifiManager.isWifiEnabled()) {
				Uri uri = Uri.parse("content://telephony/carriers/preferapn");
				Cursor mCursor = getContentResolver().query(uri, null, null,
						null, null);
				if (mCursor != null) {
					mCursor.moveToNext();
					String proxyStr = mCursor.getString(mCursor
							.getColumnIndex("proxy"));
					if (proxyStr != null && proxyStr.trim().length() > 0) {
						flag = true;
						mCursor.close();
						return flag;
					}
					mCursor.close();
				}
			}
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	/**
	 * Picks the message from the network state: Wi-Fi enabled gives the WLAN text; an available
	 * mobile network gives WAP when the APN proxy holds a fixed host string or the APN name
	 * contains ctwap, else NET; otherwise the default text stays. An exception keeps whatever was
	 * chosen so far.
	 */
	public String NetStateCheck() {
		String result = "网络连接未打开，请选择：";
		try {
			WifiManager mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			if (mWifiManager != null && mWifiManager.isWifiEnabled()) {
				result = "WLAN连接失败，请选择：";
			} else {
				ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				if (cwjManager != null
						&& cwjManager.getActiveNetworkInfo() != null
						&& cwjManager.getActiveNetworkInfo().isAvailable()) {
					Uri uri = Uri.parse("content://telephony/carriers/preferapn");
					Cursor cr = getContentResolver().query(uri, null, null,
							null, null);
					cr.moveToFirst();
					String apn = cr.getString(cr.getColumnIndex("apn"));
					if (cr.getString(cr.getColumnIndex("proxy")).indexOf(
							"10.0.0.172") != -1
							|| apn.indexOf("ctwap") != -1) {
						result = "WAP连接失败，请选择：";
					} else {
						result = "NET连接失败，请选择：";
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * ISO-8859-1 maps each byte to one char and back, so the encrypted bytes survive the String
	 * round trip. Empty or null input gives "", and a failure gives null.
	 */
	public String AesEncString(String pwd) {
		if (pwd == null || pwd.length() == 0) {
			return "";
		}
		String s = null;
		try {
			byte[] date = MsgFrame.m_Ag.encrypt(pwd.getBytes("ISO-8859-1"));
			s = new String(date, "ISO-8859-1");
		} catch (Exception e) {
		}
		return s;
	}

	public String AesDecString(String s1) {
		if (s1 == null || s1.length() == 0) {
			return "";
		}
		String s = null;
		try {
			byte[] date = MsgFrame.m_Ag.decrypt(s1.getBytes("ISO-8859-1"));
			s = new String(date, "ISO-8859-1");
		} catch (Exception e) {

		}
		return s;
	}

	public void startOA() {
		// bHaveStartOA becomes true only after OpenAPI.init returns, so a failed init is tried
		// again on the next call.
		if (!bHaveStartOA) {
			bHaveStartOA = false;
			try {
				OpenAPI.init(this);
				bHaveStartOA = true;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}



	/**
	 * Builds the Throwable's toString followed by every stack frame, each ending in "_", as a
	 * single line for the error upload; the crash handler passes a Throwable, so this overload is
	 * chosen.
	 */
	public static String getException(Throwable ex) {
		try {
			StringBuffer s = new StringBuffer();
			s.append(ex.toString());
			s.append("_");
			StackTraceElement[] messages = ex.getStackTrace();
			int length = messages.length;
			for (int i = 0; i < length; i++) {
				s.append(messages[i].toString());
				s.append("_");
			}
			return s.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Stores the gateway and message in the statics, then shows a type-16 VerifyPrompt asking the
	 * user to confirm the amount and cost.
	 */
	public void startPayYD(int m_smsgate, String m_sms, int yb_count, float cost) {
		smsgate = m_smsgate;
		sms = m_sms;
		zym.pt("短信内容:" + m_sms + "==网关：" + m_smsgate);
		VerifyPrompt vp = new VerifyPrompt(context, 16, null);
		vp.showDialog("您将充值" + yb_count + "元宝将扣取" + cost +"元,确定充值吗？");
	}

	public static void sendSms_YDCharge(
			String phone, String msg) {
        SmsManager manager = SmsManager.getDefault();  
        // A message longer than one SMS is split into parts, each sent separately to the same
        // number; the shop view is then told to confirm the charge.
        ArrayList<String> list = manager.divideMessage(msg);  //因为一条短信有字数限制，因此要将长短信拆分  
        for(String text:list){  
            manager.sendTextMessage(phone, null, text, null, null);  
        } 
        mSwitchView.shopview.doConfirmChargeYD();
	}

	/**
	 * Unlike the Throwable overload, this one writes only the stack frames, without the exception
	 * text.
	 */
	public static String getException(Exception ex) {
		String s = "";
		try {
			StringBuffer s1 = new StringBuffer();
			StackTraceElement[] messages = ex.getStackTrace();
			int length = messages.length;
			for (int i = 0; i < length; i++) {
				s1.append(messages[i].toString());
				s1.append("_");
			}
			return s1.toString();
		} catch (Exception e) {

		}
		return s;
	}

	public static void upZipFile(File zipFile, String folderPath) {
		ZipFile zf;
		try {
			File desDir = new File(folderPath);
			if (!desDir.exists()) {
				desDir.mkdirs();
			}
			// Canonical base path with a trailing separator, so a sibling folder whose name merely
			// starts the same does not pass the prefix test below.
			String basePath = desDir.getCanonicalPath() + File.separator;
			zf = new ZipFile(zipFile);
			for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements();) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				// Each entry is read into memory one byte at a time before any file is touched.
				InputStream in = zf.getInputStream(entry);
				ByteArrayOutputStream dos = new ByteArrayOutputStream();
				while (true) {
					int b = in.read();
					if (b == -1)
						break;

					dos.write(b);
				}

				byte[] sss = dos.toByteArray();
				String str = folderPath + File.separator + entry.getName();
				String str1 = new String(str.getBytes(), "utf-8");
				File desFile = new File(str1);
				// An entry whose resolved path is not under the target folder, for instance one
				// named with ../, is skipped.
				if (!desFile.getCanonicalPath().startsWith(basePath)) {
					in.close();
					continue;
				}
				// A folder entry is made as a folder, for the entries inside it that follow.
				if (entry.isDirectory()) {
					desFile.mkdirs();
					in.close();
					continue;
				}
				// Missing parent folders are created for files whose folder entry did not come
				// first; an existing file is overwritten.
				if (!desFile.exists()) {
					File fileParentDir = desFile.getParentFile();
					if (!fileParentDir.exists()) {
						fileParentDir.mkdirs();
					}
					desFile.createNewFile();
				}
				OutputStream out = new FileOutputStream(desFile);
				out.write(sss);
				in.close();
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 检测其他版本的本游戏进程是否在后台运行
	 */
	public boolean TestBackGrgoundProgress(){
		// Lists package names of the game's builds and drops this app's own package, so only other
		// copies are looked for.
		List<String> packageNames = new ArrayList<String>();
		packageNames.add("com.sgshdexp.nearme.gamecenter");
		packageNames.add("com.sgsstd.nearme.gamecenter");
		packageNames.add("com.bf.sgs.hdexp");
		packageNames.add("com.bf.sgs");
		packageNames.add("com.bf.sgs.hdexp.easou");
		packageNames.add("com.bf.sgs.easou");
		String selfPackageName = getPackageName();
		zym.pt("selfPackageName: " + selfPackageName);
		packageNames.remove(selfPackageName);

		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
	 
	     List<ActivityManager.RunningAppProcessInfo> appPrecesses = activityManager.getRunningAppProcesses();
	     if (appPrecesses == null || "".equals(appPrecesses)) {
	    	 return false;
	     }
	     for (ActivityManager.RunningAppProcessInfo appProcess : appPrecesses) {
	    	 zym.pt("processName:" + appProcess.processName);
	     }
	     int flag = 0;
     	 for (int i=0; i< packageNames.size(); i++) {
		     // Counts processes whose name matches a listed package and whose importance is
		     // IMPORTANCE_BACKGROUND; any match gives true.
		     for (ActivityManager.RunningAppProcessInfo appProcess : appPrecesses) {
		    	 if (appProcess.processName.equals(packageNames.get(i))) {
		    		if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
		    			zym.pt("检测到包名：" + packageNames.get(i) + "在后台运行...");
		    			flag += 1;
		    		}
		    	 }
		     }
     	 }
     	 if (flag > 0) {
    		 return true;
     	 }
     	 return false;
	}
	
	/**
	 * 生成UUID
	 * 将生成的ID存放到config文件中
	 */
	private void genUUID() {
		try {
			// A stored id is reused; only when it is null or empty is a new one chosen and written
			// back. Each fallback, Android ID, then Wi-Fi MAC, then a random UUID, is tried only
			// while UUID is still null.
			UUID = ConfigAbout.Readconfig("UUID");
			if (UUID == null || UUID.length() == 0) {
				TelephonyManager systemService = (TelephonyManager) MainActivity.this.getSystemService(TELEPHONY_SERVICE);
				if (UUID == null) {
					UUID = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
					System.out.println("此时的UUID 为 Android ID");
				}
				if (UUID == null) {
					UUID = getMacAddress();
					System.out.println("此时的UUID 为 MAC 地址");
				}

				if (UUID == null) {
					UUID = java.util.UUID.randomUUID().toString();// 默认生成
					System.out.println("此时的UUID 为 系统随机生成的");
				}
				ConfigAbout.WriteConfig("UUID", UUID);
			}

		} catch (Exception e) {
		}
		// Always called, so MacAddress is refreshed even when a stored id was found.
		getMacAddress();
	}
	
	/**
	 * Prefixes "s80015" to at most the first 8 characters: a 16-character UUID yields "s80015"
	 * plus its first 8, a shorter one is appended whole. UUID must be set by genUUID first.
	 */
	public static String getRegistId(){
		System.out.println("========== uuid :"+UUID.toString());
		return UUID.length()<=8?"s80015"+UUID:"s80015"+UUID.substring(0, 8);	
	}
	
	
	/**
	 * MacAddress is reset to null first, so a failed lookup leaves null; colons are removed from a
	 * found address.
	 */
	public String getMacAddress() {
		try {
			WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			MacAddress = null;
			if (wifi != null) {
				WifiInfo info = wifi.getConnectionInfo();
				if (info != null) {
					MacAddress = info.getMacAddress();
					if (MacAddress != null) {
						MacAddress = MacAddress.replace(":", "");
					}
				}
			}
		} catch (Exception e) {
		}
		return MacAddress;
	}
	
	//talkingData event函数
	public void talkingGameEvent(String eventID, String key, String value)
	{
		// Sends a single key-value pair with the event to TalkingDataGA.
		Map<String, Object> map = new HashMap<String, Object>();  
        map.put(key, value);  
        TalkingDataGA.onEvent(this, eventID, map); 
	}
	
	//友盟event事件函数
	public void umengEvent(String eventID, String key, String value)
	{
		// Same single-pair event, sent through MobclickAgent.
		HashMap<String, String> map = new HashMap<String, String>();  
        map.put(key, value);  
        MobclickAgent.onEvent(MainActivity.this, eventID, map); 
	}


	// 电信计费参数
	int gameId = 241298;
	/**
	 * These three values are read by EgameFee.init in onCreate.
	 */
	String cpCode = "YOUR_CP_CODE";
	String serviceCode = "YOUR_SERVICE_CODE";

	/**
	 * Posts HANDLER_DXPAY to dxHandler, which calls EgameFee.payBySms with gameUserID and money.
	 * The price is divided by 100 with integer division: 1050 gives 10. dxHandler exists only
	 * after onCreate.
	 */
	public void startPayDX(int gamerUserId, int Quantity, int price) {//Quantity not use
		zym.pt("进入电信爱游戏充值接口...");
		Message msg = new Message();
		msg.what = HANDLER_DXPAY;
		dxHandler.sendMessage(msg);
		this.gameUserID = gamerUserId;
		this.money = price/100;
	}
	/**
	 * Written by startPayDX and read by dxHandler when it handles HANDLER_DXPAY.
	 */
	int gameUserID;
	int money;
	private static Handler dxHandler;//触发打开Sms支付
	
	
	
	/**
	 * Puts the three key strings into the meta-data bundle of the ApplicationInfo returned here;
	 * lookup failures are printed.
	 */
	public void setPayKey(String key ,String resp_key ,String mod_key){
		try { 
			ApplicationInfo appinfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			appinfo.metaData.putString("APP_KEY", key);
			appinfo.metaData.putString("APP_RESP_PKEY", resp_key);
			appinfo.metaData.putString("APP_MOD_KEY", mod_key);
		} catch (PackageManager.NameNotFoundException e1) { 
			e1.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 监听网络切换，移动网络断开时提示重新登录
	public class ApnReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Ignored in single-player mode; otherwise reacts only to the connectivity change
			// action.
			if (!Def.isSingleGame && intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
				boolean isBreak = intent.getBooleanExtra("noConnectivity", false);
				WifiManager wifiManager = (WifiManager) MainActivity.this.getSystemService(Context.WIFI_SERVICE);
				wifiManager.getConnectionInfo();
				NetworkInfo tmpInfo = (NetworkInfo) intent.getExtras().get("networkInfo");
				zym.pt("APN切换咯,isBreak=" + isBreak);
				zym.pt(tmpInfo.toString() + " {isConnected = " + tmpInfo.isConnected() + "}");
				zym.pt("tmpInfo.getTypeName()=" + tmpInfo.getTypeName());
				// Only a mobile network that lost connectivity, while no warning is pending, shows
				// the dialog; the flag is set first so further broadcasts add no more dialogs.
				if (tmpInfo.getTypeName().contains("mobile") && isBreak && !bApnChangeAndBreak) {
					try {
						zym.pt("APN改变导致断网");
						bApnChangeAndBreak = true;
						AlertDialog Waring = new AlertDialog.Builder(MainActivity.context)
								.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int whichButton) {
										zym.pt("close");
									}
								}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int whichButton) {
										// Confirming stops the message service, sets the logic
										// view to -3, closes the rank dialog, turns off auto-login
										// and returns to the login screen; any failure is printed.
										zym.pt("重新登陆咯");
										try {
											mSwitchView.msgframe.m_bServiceStop = false;
											new PromptDialog(MainActivity.context,
													"网络连接中断，请重新登录", false, 1).showDialog();
											mSwitchView.msgframe.StopService();
											mSwitchView.mDealLogicFrame.currentView = -3;
											if (mSwitchView.mRankDlg != null) {
												mSwitchView.mRankDlg.closeDialog();
											}
											Def.isAutoLogin = false;
											mSwitchView.showLoginScreen(1);
											if (mSwitchView.mLoginModule != null
													&& mSwitchView.mLoginModule.mLoginEntry != null) {
												mSwitchView.mLoginModule.mLoginEntry.visibleView();
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}).create();
						// Window size 600 by 400 is set before and again after show.
						Waring.getWindow().setLayout(600, 400);
						Waring.setTitle("温馨提示");
						Waring.setIcon(R.drawable.icon);
						Waring.setMessage("检测到您的网络可能由于来电或彩信等原因导致连接中断，重新登陆?");
						Waring.show();
						Waring.getWindow().setLayout(600, 400);
					} catch (Exception e1) {
					}
				}
			}
		}
	}
}
