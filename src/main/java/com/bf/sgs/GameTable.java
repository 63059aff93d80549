package com.bf.sgs;

import android.content.Context;
import android.graphics.Paint;
import android.os.Vibrator;
import com.bf.sgs.anim.SgsAnim;
import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.ui.ChatInput;
import com.bf.sgs.view.PreGameStart;
import com.bf.sgs.view.TableInside;
import com.bf.sgs.xml.SaxReadxml;
import com.bf.sgs.xml.SpellDatParser;
import com.bf.sgs.xml.XmlWarriorHandler;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import android.util.Log;
import com.bf.sgs.ui.MoveHead;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.bf.sgs.anim.TGpin;
import com.bf.sgs.common.Selected;
import com.bf.sgs.spellui.UI_GuHuo;
import com.bf.sgs.spellui.UI_HuaShenGl;
import com.bf.sgs.ui.cQxButton;
import javax.microedition.khronos.opengles.GL10;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import com.bf.sgs.dialog.PromptDialog;
import com.bf.sgs.msg.MsgGameUsePlayCard;
import com.bf.sgs.single.SingleGame;
import com.bf.sgs.spellui.UI_BuYi;
import com.bf.sgs.spellui.UI_GongXin;
import com.bf.sgs.spellui.UI_GuZheng;
import com.bf.sgs.spellui.UI_KuangFeng_DaWu;
import com.bf.sgs.spellui.UI_LuoYing;
import com.bf.sgs.spellui.UI_QiXing;
import com.bf.sgs.spellui.UI_QiaoBian;
import com.bf.sgs.spellui.UI_SheLie;
import com.bf.sgs.spellui.UI_YeYan;
import com.bf.sgs.ui.PointAnimFactory;
import library.opengles.CTexture;
import library.opengles.NativeInit;
import com.bf.sgs.info.QuickBuyGoods;
import com.bf.sgs.info.ToolsInfo;
import com.bf.sgs.match.cfg.Match;
import com.bf.sgs.match.cfg.MatchCfgParser_sax;
import com.bf.sgs.ui.HistroyUi;
import com.bf.sgs.ui.MoveCard;
import com.bf.sgs.ui.CardUi;
import com.bf.sgs.ui.SpellButtonFromOut;
import com.bf.sgs.msg.MsgMoveCard;
import com.bf.sgs.ui.Button;
import library.opengles.CFont;
import library.opengles.JavaFont;
import com.bf.sgs.ui.PlayerUi;
import android.graphics.BitmapFactory;
import com.bf.sgs.action.Action_SpellEffect;
import java.io.IOException;
import com.bf.sgs.action.Action_AskForTao;
import com.bf.sgs.action.Action_DisCard;
import com.bf.sgs.ui.cImgButton;
import android.graphics.Point;
import com.bf.sgs.ui.cButton;
import android.graphics.Color;
import com.bf.sgs.action.Action_PlayCard;
import com.bf.sgs.action.Action_UseCharacterSkill;
import java.util.Iterator;
import com.bf.sgs.snd.SoundManager;
import com.bf.sgs.snd.Speaker;
import com.bf.sgs.action.Action_AskForCard;
import com.bf.sgs.action.Action_ShowPlayCard;
import com.bf.sgs.action.Action_SpellTouch;
import com.bf.sgs.msg.MsgUseMultiCard;
import com.bf.sgs.msg.MsgUseSpell;
import com.bf.sgs.common.MsgFrame;
import com.bf.sgs.spell.Spell_Sha;
import com.bf.sgs.dialog.KeyFilter;
import com.bf.sgs.dialog.TestKey;
import com.bf.sgs.info.Achievement;
import com.bf.sgs.msg.MsgReconnGame;
import com.bf.sgs.msg.MsgRoleOptTargetNtf;
import com.bf.sgs.msg.MsgRoleSpellOptRep;
import com.bf.sgs.msg.MsgTriggerSpellEnq;
import com.bf.sgs.ui.InstantListElement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.microedition.khronos.egl.EGLConfig;
import library.opengles.FileManager;
import library.opengles.ResManager;

//游戏台，游戏的主类
/**************************************************
 * 游戏界面
 * 包括响应界面所有功能
 *************************************************/
/**
 * Table renderer and game-table state. Several fields are static, so constructing another table
 * resets them for every holder.
 *
 * Table screen state and key navigation. The static status, player and action list are shared by
 * every handler.
 *
 * Renderer for the game table. updateGame() runs once per frame and switches on s_status: 0 resets
 * the loading bar, 1 loads resources, 2 paints the network table, 3 is the selection phase, 4 is
 * the game in progress, 5 shows the result, 6 is one-on-one selection and 7 is the ready screen.
 *
 * Seat id 7 stands for the local player, drawn at headPoX/headPoY; seats 0 to 6 index Players,
 * PlayersPosX and PlayersPosY, so 7 must never reach those arrays.
 */
public class GameTable  implements GLSurfaceView.Renderer{

	boolean isTapHandCards = false;
	public short cardPoX = 3;
	public short cardPoY = 245;
	public short cardOff = 48;
	int cardWDelta = 7;

	Vector<PlayCard> m_hand = new Vector<PlayCard>();// 牌

	//自己头像显示属性
	public short headPoX = 366;
	public short headPoY = 245; // 自己的武将头像坐标
	short bloodPoX = 399;
	short bloodPoY = 234;
	short countryPoX = 364;
	short countryPoY = 231;
	short sbuttonPoX = 365;
	short sbuttonPoY = 290;
	short sbuttonPoX2 = 421;
	short sbuttonPoY2 = 290;

	boolean m_weapTouch = false;
	int m_weapTouchId = 0;
	//显示状态
	// 状态标志
	public static int s_status = 0;// 本地判断游戏到了哪一步
	short m_tuoGuanPoX = 0;

	int A_index = 0;// 死亡：光点索引
	//出牌动画属性
	int A_index1 = 0;// 死亡：遮罩索引
	int A_index3 = 0;

	boolean A_flag = false;
	int A_spellpox = 91;
	int A_spellpoy = 24;
	int A_delay = 0;

	boolean m_flagState = false;
	byte m_stateId = 0;
	byte m_statecol = 50;
	boolean m_flagDG = false; //第一个特效动画标志
	byte A_index2 = 0; //特效动画index
	byte A_indexSD = 0;
	//红色
	byte A_indexHS = 0;
	//铁索
	byte A_indexTS = 0;
	byte m_daoSeatId = 0;
	int m_aphBloodNum = 255;
	boolean m_flagSD = false;
	boolean m_flagHS = false;
	boolean m_flagLS = false;
	boolean m_flagPS = false;
	boolean m_flagTS = false;
	boolean m_aphDecBloodFlag = false;// 扣血透
	boolean m_flagAB = false;
	byte m_TaoSeatId = 0;
	boolean m_aphAddBloodFlag = false;// 加血透
	public boolean m_flagText = false;

	String szmsg = "";

	int m_taoAph = 255;
	boolean m_bGameStart = false;

	public static int m_width;
	public static int m_height;

	public static List<PlayCard> PlayCardList; // 牌列表

	static PlayCard[] m_otherCardList;

	int mCN = 1;
	int startId = 0;

	boolean isSpreading = false;
	ArrayList<PlayCard> mDealCards = new ArrayList<PlayCard>();

	private static DrawHelper canvas;

	// 动作列表
	//动作序列
	// 推送行为数组
	// 动作
	public static Vector<Action> m_actions; // 操作序列
	Context context; //Context
	GLGameSurfaceView Glview;
	MainActivity m_activity;
	private Paint paint;
	public TableInside m_table; // 牌桌类
	gameResult[] m_Result = new gameResult[8];
	ExitDlg mExitDlg; // 退出对话框
	//手气卡
	boolean m_shouqiFlag = false;

	
	Vibrator vibrator;

Vector<PlayCard> BuQuCardList = new Vector<PlayCard>();

short m_resPox = 480;
short m_resPoy = 0;
boolean m_soundFlag = false;

short A_frame = 0;
int m_sackAngele = 0;

int m_state = 0;

// 选中框动画
//选中标记
short[] selectOff = new short[8];
/**
 * These are per-slot animation counters shared by every selection list, indexed by slot
 * position.
 */
short[] selectFrame = new short[8];
short selectMeOff = 0;
short selectMeFrame = 0;

short timePox = 138;
short timePoy = 193; // 时间图片的坐标
short timeCount = 0;
//计时器属性
public boolean timeFlag = false;
boolean timeFlag2 = true; //初始化的时候默认显示本地玩家的计时条~
float timeframe = 0;
int timeSpd = 0, timeSpd2 = 0;
float timeSpd3 = (float) 0.0;
float timeframeOther = 0;
int timeSpd4 = 0;

boolean selectFlag = false; // 是否显示选择时间
boolean emperorFlag = false; // 是否为选择主公环节

boolean m_isCue = true;

public boolean m_autoSel = false;

public WarrInfoDlg mWarrInfoDlg;

IGMDialog mIGMdlg;

ChatInput mChatDlg;

public PreGameStart m_start; // 开始类

String toolName = "";

public SgsAnim mSgsAnim;

// seat positions used for each number of other players
byte[][] PlayerPos = { { 3 }, { 1, 5 }, { 1, 3, 5 }, { 0, 2, 4, 6 },
		{ 0, 1, 3, 5, 6 }, { 0, 1, 2, 4, 5, 6 },
		{ 0, 1, 2, 3, 4, 5, 6 }

};

/**
 * Three rows of five seats each, all in 0..6.
 */
byte[][] PlayerPos3v3 = { { 0, 1, 3, 4, 5 },
		{ 1, 2, 3, 5, 6 },
		{ 0, 2, 3, 4, 6 }
};
/**
 * Four rows of three seats each, all in 0..6.
 */
byte[][] PlayerPos1v3 = { { 2, 3, 4 },
		{ 2, 5, 6 },
		{ 0, 3, 6 },
		{ 0, 1, 4 }
};

boolean bAlreadySetChars = false;
boolean m_flagAutoSel = false;

/** Hands the game loop's work to the main thread: 0 a long press, 1 back to the lobby, 2 a reconnect (its loading prompt closes). */
Handler mHandler = new Handler() {
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			onLongClick();
		} else if (msg.what == 1) {
			MainActivity.mSwitchView.showLobbyScreen();
		} else if (msg.what == 2 && mPrompt != null) {
			mPrompt.closeDialog();
		}
	}
};
String[] ct_SrcName = { "gameui.bbm", "gamecard.bbm", "gamehead.bbm" };
String[] ct_LiteSrcName = { "gameui_lite.bbm", "gamecard_lite.bbm", "gamehead_lite.bbm" };
byte m_setActType;
public static boolean s_bRunning;

	// 我
	// 我的信息
	// me
	// 我的对象
	public static Player m_me=null; // 玩家对象

	int disCardCount;
	int vs1ListX, vs1ListY, vs1SelMeX, vs1SelMeY;
	/**
	 * Raw pixel step between candidate heads; it is not passed through zym.ToScaled.
	 */
	int vs1SelOff = 78;

	private myBitmap gameBgSelOther, gameBgSelMe, gameBgSelWuqi, gameBgSelFangJu,
			gameBgSelMa1, gameBgSelMa2;
	//按钮动作指针
	public myBitmap[] button_action; // 行动按钮
	private myBitmap button_discard_A, button_discard_B, button_cancleWuXieA,
			button_recoin_A, button_recoin_B;
	private myBitmap oneV1sel08, oneV1sel09;
	private myBitmap[] oneV1sel05up;
	private myBitmap[] oneV1sel05down;
	private myBitmap[] oneV1sel05Twice;
	private myBitmap[] oneV1SelIsMe;

	//鼠标指针在手牌中的位置
	/**
	 * -1 means no hand card is focused.
	 */
	public int cardIndex = -1; //手牌光焦index
	/**
	 * -1 until the WG dialog takes focus, which sets it to 0.
	 */
	public int cardInDialog_WG_Index = -1; //鼠标指针在选择五谷丰登的位置
	public boolean isClickSpellBtn = false; //控制btn点操作
	public boolean isTurnHandCard;

	// -1 marks a 1v1 character slot that is still free
	byte[] sel1vs1Property = new byte[16];

	/**
	 * Loops use only the first m_selCharNum (5) entries.
	 * Pool of up to eight characters; meSelVis[i] is false while that character sits in orderChar.
	 */
	Player[] meSelChar = new Player[8];
	/**
	 * Three order slots. Their character ids are sent in this order once all are filled.
	 * The three ordered picks, with null marking an empty slot.
	 * 选将列表中的武将
	 */
	Player[] orderChar = new Player[3];
	boolean[] meSelVis = new boolean[8];

	boolean m_meSelTime = false;

	DealTouch DT = new DealTouch(this);
	private Vector<myBitmap> myHandCard;

	// 存储玩家数据
	//7个位置的坐标
	// 位置信息
	//方向
	// 画头像的位置
	/**
	 * Seat coordinates are paired by index across the two arrays; for example, seat 3 is at (131,
	 * 2). There are seven seats.
	 * Seven screen positions indexed by the result of switchSeat.
	 * These are parallel to Players: seat i is drawn at (PlayersPosX[i], PlayersPosY[i]).
	 * These are seat positions indexed 0-6, parallel to Players.
	 * The fixed top-left corners of the seven other-player slots, indexed by the result of
	 * switchSeat.
	 * Index i of these arrays is the screen slot of Players[i].
	 * 关键数据:
	 * s_status: 状态标志
	 * m_me: 代表自己
	 * Players[7]: 代表7个玩家
	 */
	static int[] PlayersPosX = { 3, 3, 3, 131, 315, 315, 315 }; //x坐标
	static int[] PlayersPosY = { 138, 70, 2, 2, 2, 70, 138 }; //y坐标

	MoveHead[] mHead;
	byte m_selCharNum = 5;

	boolean m_flagWgfd = false;
	// 是否在技能操作中
	boolean m_flagSpell = false; //选项
	//出牌使用
	Vector<PlayCard> useCard = new Vector<PlayCard>();

	//确定或者取消按钮点击index
	byte buttonIndex = 0;
	byte buttonIndex2 = 0;
	boolean buttonVis = false;
	boolean buttonAble = true;

	/**
	 * Set to the pressed cell's index only around send(21225), then back to -1.
	 */
	short selCardId;
	static int m_curSeatId= 0;//使用中~
	// -------------------移动卡牌
	static int m_gameState = 0;
	public static UI_GuHuo m_guHuo;
	/** Load 完成度	 */
	static short m_loadingProgress;

	//自己的Seat
	// 我的Id
	static byte m_mySeat = 0; // 自己当前的位置编号
	/** 加载状态 */
	static byte m_phyLoadingState;
	//本地玩家未操作而超时的次数
	byte mNoTouchTimes;
	TGpin mTGpin;
	PlayCard m_moveCard;
	short m_moveCardX;
	short m_moveCardY;
	int selHCardId;
	// 当前选中的武将下标
	public int selCharIndex = -1;//选将框index
	public int spellBtn_Index;//按钮index
	public int selFigyre = -1;

	/**
	 * This is also the hit-box size and the uncompressed step for card rows.
	 */
	public short cardW = 73;
	boolean m_guanXinFlag = false;
	boolean m_setFigure = false;

	byte buttonIndex3 = 2;// 出牌按钮左
	boolean buttonCz = false;
	//是否玩家手动选了牌后直接点击了出牌
	boolean buttonDirect = false;// 直接出牌

	// 手牌的偏移
	float xOff;
	float xOffB;
	float xOffS;

	private byte mHuaShenNum;
	private byte mHuaShenSeat;
	cQxButton mBtnHuaShen;
	UI_HuaShenGl mUiHuaShenGL;

	// 神诸葛七星
	/******
	 * 七星
	 ******/
	private byte mQiXingNum; // 神诸葛身上七星的数量

	/** 玩家本轮所能使用的武将牌（待选牌） */
	Player[] selChar = new Player[10];// 选武将

	//屏幕宽
	// screen Width
	public static int sWidth = 0;// 屏幕宽度
	// screen Height
	public static int sHeight = 0;// 屏幕高度

	public static byte m_meFigure;// 玩家自己的阵营

	boolean selCharFlag = false;// 是否为选武将环节
	public int m_headBgX, m_headBgY;//左下角自己玩家头像背景的x,y坐标
	boolean selHeadFlag = false;// 是否为选择人物头像环节

	boolean isSelectingCountry = false;
	public IGMenu mIGMenu = null; // 游戏菜单
	MsgGameUsePlayCard msgUsePlayCard; //卡牌的消息

	CTexture ct_logo[];
	CTexture texRect;
	CTexture texRect_three;

	public PromptDialog mPrompt;

	// 是否按下
	boolean isPressDown;
	long mLongClkStart;
	long LONG_CLICK_TIME = 300;
	TGpin mPausePin;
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

	GL10 gl;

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
	//所有的角色
	//每个Player的Seat, name, SelStatus
	//房间玩家对象
	//玩家资源
	static Player[] Players = new Player[7]; //用户数组
	MoveCard m_BackCard;
	HistroyUi m_midText;
	int m_numShouQiCard;
	Vector<MoveCard> showCard;
	int vs1SelCharX;
	int vs3SelPosX;
	int vs3SelPosY;
	String m_myNick = "";
	boolean statusFlag = false;
	public short cardH = 103;
	String[] PlayersNick = { "", "", "", "", "", "", "" };
	byte[] PlayersFigure = { -1, -1, -1, -1, -1, -1, -1 };
	boolean m_setList = false;
	boolean m_flagSelOper = false;
	int m_scCardW = 75;

	short buttonPoy = 238;
	float[] xOff2;

	static ArrayList<SpellButton> mSpellBtns = new ArrayList<SpellButton>();
	static ArrayList<SpellButtonFromOut> mOutSpellBtns;

	int spellBtnNum = 0;

	int m_meSpellX;
	int m_meSpellX2;
	int spellY;
	CTexture texRect_two;
	public int cardInDialog_GX_Index = -1; // 观星中选中的索引

	/**
	 * 游戏资源
	 */
	CTexture[] ct_game;
	CTexture[] ct_table;
	public static JavaFont m_gameText;
	CFont mFontNorm;// 字体Texture
	public static short weaponPoY = 209;

	short m_loadAph = 255;

	
	String[] ct_tableName = { "wtable1.bbm",
			"wtable2.bbm", "wtable3.bbm","wlobby.bbm", "xnum1.bbm", "xnum2.bbm", "xnum3.bbm", "xnum4.bbm", "xnum5.bbm" };

	Button b_buquEnter;
	Button b_buquCancel;
	Button b_buquIcon;
	Button b_zhiyiEnter;
	Button b_zhiyiCancel;
	Button b_guanXin;
	Button b_chongZou;

	
	short m_fanJianX = 30;
	short m_fanJianY = 40;
	short wgfdPosX = 67;
	short wgfdPosY = 22;
	short spellPosX = 67;
	short spellPosY = 22;
	short spellOff = 150;

	// --------------------观星时用到的一些变量-------------------
	short m_guanXinPoX = 66;
	short m_guanXinPoY = 22 + 22;
	short m_guanXinOff = 85;
	byte m_guanXinCnt;
	byte m_guanXinType = 0; // 观星的状态
	PlayCard[] m_guanXin = new PlayCard[10];

	short m_GscqPosX = 160;
	short m_GscqPosY = 97 - 2;
	short m_wgfdPox = 160;
	short m_wgfdPoy = 97 - 2;
	short selPosY = 100 + 30;
	short selOff = 175 - 75;
	short buttonPox = 67 + 228;

	int m_cardBgX;
	int m_cardBgY;
	int m_eqBgY;

	/** 角色位置 */
	static int PlayersPosX2[] = { 3, 3, 3, 131, 315, 315, 315 };
	static int PlayersPosY2[] = { 138, 70, 2, 2, 2, 70, 138 };
	int PlayersEx[] = { 34, 34, 34, 162, 146, 146, 146, 150 };

	float cardAreaWid;// 屏幕上可以绘制的区域宽

	History his = new History();

	short m_pingDianX, m_pingDianY;
	int xiuLuoX;
	int xiuLuoY;
	int buQuposX = 67;
	int buQuposY = 6;
	int tuntianPosX;
	int tuntianPosY;
	int m_showCardY;
	int vs1CharW;
	int vs1CharH;
	int vs1SelCharY;
	int vs3ListOff;
	int vs3ListX;
	int vs3ListY;
	/** 选将列表中其他人的武将*/
	Player[] othersChar = new Player[3];

	boolean bSgsAnimTested;

	boolean isFirstSelect;
	boolean isSelTwice;
	int vs1SelFigX, vs1SelFigY;
	int vs1SelAph = 255;
	float vs1SelSale = 1.0F;

	/**
	 * The choice pool is two rows of m_selCharNum. Both sel1vs1Char and sel1vs1Property are
	 * indexed the same way, and -1 in the property marks a slot that gets drawn.
	 * 在点将界面中，存储所有可以点将的武将
	 */
	Player[] sel1vs1Char = new Player[16];
	Player[] othersSelChar = new Player[8];
	byte othersSelIndex = 0;
	boolean m_setOrder = false;

	boolean m_setAction = false;

	static Vector<PlayCard> TunTianCardList = new Vector<PlayCard>();
	boolean m_flagShow1v1Selchar = false;
	boolean m_isSetOrder = false;
	boolean m_flagBQ = false; // bu qu
	boolean m_flagBQ2 = false;
	public boolean m_flagTT = false;
	int m_flagTTIcon = -1;
	boolean m_flagXL = false;
	PlayCard [] m_otherCardList2;			//五谷丰登中展示的牌
	// 选中的牌在弹出框时的索引
	//选中手牌的索引
	public int cardInDialog_handcardIndex = -1;       //鼠标指针在使用卡牌的手牌中的位置      给出的参数
	//选中装备牌的索引
	public int cardInDialog_equipIndex = -1;     //鼠标指针在使用卡牌的装备牌中的位置
	// 判定区选中的索引
	public int cardInDialog_judgeIndex = -1;     //鼠标指针在使用卡牌的判定牌中的位置
	public int cardInDialog_FJ_Index = -1;     //鼠标指针在反间中的位置

	
	boolean m_flagPD = false;
	byte [] m_flagPdState = new byte[2];
	boolean m_pdAnFlag = false;
	boolean m_pdAnisWin = false;
	PlayCard [] m_pdCard = new PlayCard [2];
	byte [] m_pdSeat = new byte [2];
	int m_pdAph = 0;
	int m_pingDianFont;
	boolean m_flagMoveCard = false;

	boolean m_fanJianFlag = false;
	/**
	 * Eight slots, two rows of four; onClickCardInWG_byGB relies on this limit of 8.
	 */
	short[] wgfdX = {50,122,194,266,50,122,194,266};
	short[] wgfdY = {45,45,45,45,150,150,150,150};

	// --------------------选中技能时用到的一些变量-------------------
	Player d_spellPlayer; // 要丢弃牌的玩家
	PlayCard[] d_spellequipHand; // 装备牌队列
	byte d_spellHandSel = -1;
	byte d_spellEquipSel = -1; // 选中的是第几个装备牌
	byte d_spellJudgeSel = -1; // 选中的判定区的装备牌
	int d_spellId = 0; // 选中的技能id
	byte d_spellhandCount = 0; // 手牌数目
	byte d_spellequipCount = 0; // 装备牌数目
	byte d_spelljudgeCount = 0; // 判定区数目
	int m_spellFont=0; // 要丢弃的卡牌字体颜色
	//用于区分男女声音
	int m_isMan = 0;
	boolean[] m_guanSelt;
	byte m_guanSel = -1;
	short m_guanXinW;
	boolean m_flagZY = false;
	boolean m_flagCard = false;//给牌动画的标志
	short m_moveCardCount = 0;//移动卡牌的张数
	MoveCard m_moveGiveCard[] = new MoveCard[4];//移动牌的控制
	Vector<MoveCard> m_renDe = new Vector<MoveCard>();//孙权刘备技能给牌时的牌的容器
	MoveCard m_ssqyCard = new MoveCard();
	boolean m_wgfdFlag = false;
	MoveCard m_wgfd[] = new MoveCard[8];
	byte m_hlgFigure = 2;
	public static boolean m_isHuanTian = false;//是否是换天
	short m_moveCardTouchX, m_moveCardTouchY;
	public static ArrayList<PlayCard> mYeYanCards;
	int m_mctx, m_mcty;

	CTexture[] ctResults = null;
	cImgButton mBtnResultBack;
	cImgButton mBtnResultGoOn;
	// 触摸位置
	int touchx;
	int touchy;
	float[] xOff0, xOff1;
	boolean bShowCardInfo;

	int mCrtFrm;

	

	short selPosX = 35;
	byte selChange = 0;
	short buttonOff;
	int buttonState = 112;
	boolean buttonWxkj = false;

	public static short weaponPoX = 6;
	byte buQudisCardCount;
	short m_fanJianClor;
	static public int m_guHuoSpId = 0; // guhuo spell
	int mHnum0;
	boolean isDealing;

	
	int mDealCrtFrm;
	cButton[] mBtnCountries = null;
	int m_bloodnum;
	//角色分配
	byte m_playerCount;
	static Vector<Player> selPlayers=new Vector<Player>(); // 选择的角色
	byte m_figureId;
	byte m_figure[]=new byte[4];
	byte m_figure2[]=new byte[4];
	//各人数下的身份分配表
	byte[][] m_figureSel = { { 1, 1, 1, 1 }, { 1, 1, 2, 1 }, { 1, 1, 3, 1 }, { 1, 1, 2, 2 }, { 1, 2, 3, 1 }, { 1, 2, 4, 1 }, { 1, 2, 3, 2 } };
	boolean m_pdIsOver=false;
	//非自己角色的Seat记录，特殊使用
	byte PlayerExSeat=8;
	float timed;
	/**
	 * 显示距离
	 */
	private int mShowDisStartFrm;
	private boolean bShowDis;
	static int m_emperorID;

	public static int mHuaShenAnimSeat;
	public static int mHuaShenAnimId;
	public static byte mHuaShenAnimCnt;
	public static boolean isHuaShenMoving;

	long m_timeStart;

	//位置和玩家号之间的对应关系
	static byte PlayersSeat[] = new byte[7];
	boolean m_isFirstSelFlag = true;
	byte[] gameStartPack;
	byte selIndex = 0;
	byte othersListIndex = 0;
	boolean m_flagSsqy = false;
	boolean m_GscqFlag = false;

	int toolPos;

	short mCardPileCnt;
	DealMsg DM = new DealMsg();

	boolean m_flagRes2 = true;
	int fpsCnt;
	static int FPS = 0;

	static long s_timeForLimitFps;
    String mStrCardInfo;
    int mCardInfoX;
    int mCardInfoY;

    ResManager resourceManager = ResManager.Instance();

/**
 * Overwrites the shared static state (status, action queue, other-player cards, draw helper,
 * screen size) and makes this table the one MainActivity.mSwitchView refers to.
 */
public	GameTable(Context context, MainActivity activity,GLGameSurfaceView Glview) {
			super();
			s_status = 0;
			this.context=context;
			this.Glview = Glview;
			m_activity = activity;
			m_actions = new Vector<Action>();


			// Eight slots, the same count as m_Result, selectOff and selectFrame.
			m_otherCardList = new PlayCard[8];


			m_table = new TableInside(context);
			MainActivity.mSwitchView.mTableInside = m_table;

			mWarrInfoDlg = new WarrInfoDlg(context, this);

			mExitDlg = new ExitDlg(context, this);


			mSgsAnim = new SgsAnim(m_activity);
			mIGMdlg = new IGMDialog(m_activity, this);

			m_start = new PreGameStart(context, m_activity);

			vibrator = (Vibrator) activity
					.getSystemService(Context.VIBRATOR_SERVICE);


			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			canvas = new DrawHelper();



			// Size is copied once here, so later changes to the MainActivity values are not seen.
			m_width = MainActivity.nGameWidth;
			m_height = MainActivity.nGameHeight;


			SpellDatParser.setContext(context);
			XmlWarriorHandler.setContext(context);
			SpellDatParser.getSpellList();
			XmlWarriorHandler.getWarriors();
			
			// If Cards.xml fails to open or parse, the error is only printed and PlayCardList
			// keeps its earlier value, which is null before the first successful load.
			try {
				InputStream inputStream = context.getAssets().open("Cards.xml");
				PlayCardList = SaxReadxml.readXml(inputStream);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			mChatDlg = new ChatInput(context);

		zym.pt("gouzhaochenggong");
	}

	/**
	 * Builds every focusable bitmap with its key handlers. Each handler moves focus through
	 * MainActivity.mSwitchView.selected and then calls the base handler.
	 */
	void initImg() {
		{
			gameBgSelOther = new myBitmap(488) {
				@Override
				public void onDownKeyEvent() {
					// Focus reaches the action buttons only when they are visible and m_me is not
					// in state 2. buttonIndex 2 skips the primary button; buttonIndex2 of 0 or 1
					// then picks button_action[3] or [4], and 2 leaves focus unchanged. With
					// buttonAble false, focus lands on button_action[3] instead of
					// button_action[buttonIndex].
					if (buttonVis && m_me != null && m_me.m_isState != 2) {
						if (buttonIndex != 2) {
							if (buttonAble) {

								MainActivity.mSwitchView
										.selected(button_action[buttonIndex + 0]);
							} else {

								MainActivity.mSwitchView
										.selected(button_action[3]);
							}
						} else if (buttonIndex2 != 2) {
							MainActivity.mSwitchView
									.selected(button_action[buttonIndex2 + 3]);
						}

					}
					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					MainActivity.mSwitchView.selected(gameBgSelMe);
					super.onLeftKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					// Enter simulates a tap at seat 0's coordinates, (3, 138).
					DT.OnClickSeatPlayer(PlayersPosX[0], PlayersPosY[0]);
					super.onEnterKeyEvent();
				}

			};
			gameBgSelMe = new myBitmap(662) {
				@Override
				public void onUpKeyEvent() {
					super.onUpKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					MainActivity.mSwitchView.selected(gameBgSelOther);
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					super.onEnterKeyEvent();
				}

			};
			gameBgSelWuqi = new myBitmap(496) {
				@Override
				public void onUpKeyEvent() {
					// Same button routing as the table-cell down key.
					if (buttonVis && m_me != null && m_me.m_isState != 2) {
						if (buttonIndex != 2) {
							if (buttonAble) {

								MainActivity.mSwitchView
										.selected(button_action[buttonIndex + 0]);
							} else {

								MainActivity.mSwitchView
										.selected(button_action[3]);
							}
						} else if (buttonIndex2 != 2) {
							MainActivity.mSwitchView
									.selected(button_action[buttonIndex2 + 3]);
						}

					}
					super.onUpKeyEvent();
				}

				@Override
				public void onDownKeyEvent() {
					if (isTurnHandCard == false) {
						set_flagOnCard();
					}
					super.onDownKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					MainActivity.mSwitchView.selected(gameBgSelFangJu);
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {

					m_weapTouch = false;
					// Only lit equipment of type 3 reacts. The select paths break, so at most one
					// such card is picked per press; the deselect path keeps scanning.
					for (int i = 0; i < m_me.m_equipCardList.size(); i++) {
						PlayCard p = m_me.m_equipCardList.elementAt(i);
						zym.pt("p" + p.m_isLight);
						if (p.type == 3 && p.m_isLight) {
							Spell pSpell = GameTable.GetSelectedCharacterSpell();
							if (p.m_isSel == false) {
								// The card is selected on its own only when no character spell is
								// active and the card's spell can be used. useCard is cleared
								// rather than given this card.
								if (pSpell == null && p.GetSpell().CanUse()) {
									p.m_isSel = !p.m_isSel;
									if (p.m_isSel) {
										if (p.GetSpell().GetRule() != null) {
											szmsg = p.GetSpell().GetRule();
											m_flagText = true;
										}
										useCard.clear();
										setCardLight();
										if (GameTable.m_actions.size() == 0
												&& p.GetSpellId() == 27) {
											IsCanUseLieGong();
										}
									}

									break;
								} else {
									// Otherwise the card is marked selected and joins useCard.
									// With a character spell active, it goes in as that spell's
									// card.
									p.m_isSel = true;
								}

								if (pSpell != null) {
									// Spell 121 leaves the players' active flags as they are, as
									// does auto-select mode.
									if (!(pSpell.GetSpellId() == 121)) {
										if (!m_autoSel)
											SetAllPlayerActive(false);
									}
									useCard.add(p);
									// The allowed card count comes from the character spell, not
									// from this card.
									disCardCount = pSpell.GetUseCardCount();
									CancelSelCard();
									pSpell.CanUse();
									setPlayersCue();
								} else {
									useCard.add(p);
									CancelSelCard();
								}
								break;
							} else {
								p.m_isSel = false;
								// With a character spell active, deselecting only drops the card
								// from useCard and reactivates every player.
								if (pSpell != null) {
									useCard.remove(p);
									SetAllPlayerActive(true);
								} else {
									setCardLight();
									Vector<Action> actions = GetAction();
									// Rule text is hidden once no actions are pending.
									if (pSpell == null && actions.isEmpty()) {
										m_flagText = false;
									}
									if (!p.GetSpell().CanUse()) {
										useCard.remove(p);
									}
								}

							}
						}
					}
					super.onEnterKeyEvent();
				}

			};
			gameBgSelFangJu = new myBitmap(497) {

				@Override
				public void onLeftKeyEvent() {
					MainActivity.mSwitchView.selected(gameBgSelWuqi);
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					MainActivity.mSwitchView.selected(gameBgSelMa1);
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					// The argument picks the equipment slot for DT.touchEquip: this cell passes 4,
					// Ma1 passes 6 and Ma2 passes 5.
					DT.touchEquip(4);
					super.onEnterKeyEvent();
				}

				@Override
				public void onUpKeyEvent() {
					// Same button routing as the table-cell down key.
					if (buttonVis && m_me != null && m_me.m_isState != 2) {
						if (buttonIndex != 2) {
							if (buttonAble) {

								MainActivity.mSwitchView
										.selected(button_action[buttonIndex + 0]);
							} else {

								MainActivity.mSwitchView
										.selected(button_action[3]);
							}
						} else if (buttonIndex2 != 2) {
							MainActivity.mSwitchView
									.selected(button_action[buttonIndex2 + 3]);
						}

					}
					super.onUpKeyEvent();
				}

				@Override
				public void onDownKeyEvent() {
					if (isTurnHandCard == false) {
						set_flagOnCard();
					}
					super.onDownKeyEvent();
				}

			};
			gameBgSelMa1 = new myBitmap(498) {

				@Override
				public void onLeftKeyEvent() {
					MainActivity.mSwitchView.selected(gameBgSelFangJu);
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					MainActivity.mSwitchView.selected(gameBgSelMa2);
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					DT.touchEquip(6);
					super.onEnterKeyEvent();
				}

				@Override
				public void onUpKeyEvent() {
					// Same button routing as the table-cell down key.
					if (buttonVis && m_me != null && m_me.m_isState != 2) {
						if (buttonIndex != 2) {
							if (buttonAble) {

								MainActivity.mSwitchView
										.selected(button_action[buttonIndex + 0]);
							} else {

								MainActivity.mSwitchView
										.selected(button_action[3]);
							}
						} else if (buttonIndex2 != 2) {
							MainActivity.mSwitchView
									.selected(button_action[buttonIndex2 + 3]);
						}

					}
					super.onUpKeyEvent();
				}

				@Override
				public void onDownKeyEvent() {
					if (isTurnHandCard == false) {
						set_flagOnCard();
					}
					super.onDownKeyEvent();
				}

			};
			gameBgSelMa2 = new myBitmap(498) {

				@Override
				public void onLeftKeyEvent() {
					super.onLeftKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					DT.touchEquip(5);
					super.onEnterKeyEvent();
				}

				@Override
				public void onUpKeyEvent() {
					// Same button routing as the table-cell down key.
					if (buttonVis && m_me != null && m_me.m_isState != 2) {
						if (buttonIndex != 2) {
							if (buttonAble) {

								MainActivity.mSwitchView
										.selected(button_action[buttonIndex + 0]);
							} else {

								MainActivity.mSwitchView
										.selected(button_action[3]);
							}
						} else if (buttonIndex2 != 2) {
							MainActivity.mSwitchView
									.selected(button_action[buttonIndex2 + 3]);
						}

					}
					super.onUpKeyEvent();
				}

				@Override
				public void onDownKeyEvent() {
					if (isTurnHandCard == false) {
						set_flagOnCard();
					}
					super.onDownKeyEvent();
				}

			};

			oneV1sel08 = new myBitmap(7);
			oneV1sel09 = new myBitmap(8);
			oneV1sel05up = new myBitmap[8];
			oneV1sel05down = new myBitmap[8];
			oneV1sel05Twice = new myBitmap[8];

			button_action = new myBitmap[5];
			button_action[0] = new myBitmap(109) {

				@Override
				public void onDownKeyEvent() {
					// Status 4 drives card play and status 6 the 1v1 ordering cells. Other
					// statuses reach only the base handler.
					switch (s_status) {
					case 4:
						// Hand-card focus is restored only when no hand card is indexed (cardIndex
						// -1).
						if (cardIndex == -1) {
							set_flagOnCard();
						}
						break;
					case 6:
						MainActivity.mSwitchView
								.selected(oneV1sel05Twice[0]);
					// Case 6 falls through into default, which only breaks. Anything added to
					// default would also run after this focus move for status 6.
					default:
						break;
					}
					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {

					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					// Right goes to button_action[3] unless buttonIndex2 is 2.
					if (buttonIndex2 != 2) {
						MainActivity.mSwitchView.selected(button_action[3]);
					}
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					switch (s_status) {
					case 4:
						if (buttonAble) {
							isClickSpellBtn = false;
							ConfirmPlay();
							delSelWxkj();
						
							if (m_me!=null) {
								m_me.bYGBHShow=false;
							}
						}
						// buttonIndex ends at 0 after Enter, whether or not the play was
						// confirmed.
						if (buttonIndex == 1) {
							buttonIndex = 0;
						}
						break;
					case 6:
						for (byte i = 0; i < 3; i++) {
							if (orderChar[i] == null) {
								// Returning here also skips super.onEnterKeyEvent(). All three
								// order slots must hold a character before anything is sent.
								return;
							}
						}
						byte[] p = new byte[3];
						// Ids are narrowed to byte, so an id above 127 arrives negative. The
						// packet is always three bytes, in order-slot sequence.
						p[0] = (byte) orderChar[0].m_characterCard.m_id;
						p[1] = (byte) orderChar[1].m_characterCard.m_id;
						p[2] = (byte) orderChar[2].m_characterCard.m_id;

						buttonIndex = 0;

						GameTable.SendPacket(p, 21239);
						break;
					default:
						break;
					}
					super.onEnterKeyEvent();
				}

				@Override
				public void onUpKeyEvent() {
					switch (s_status) {
					case 4:

						// Both flags may be set. In that case set_InDialogIndex runs first, then
						// the selection is cleared and the WG dialog index restarts at 0.
						if (m_flagSpell) {
							set_InDialogIndex();
						}
						if (m_flagWgfd) {
							MainActivity.mSwitchView.cleanSelect();
							cardInDialog_WG_Index = 0;
						}
						if (!m_flagSpell && !m_flagWgfd) {
						}
						break;
					case 6:
						MainActivity.mSwitchView.selected(oneV1SelIsMe[1]);
						break;
					default:
						break;
					}

					super.onUpKeyEvent();
				}
			};
			button_action[1] = new myBitmap(110) {

				@Override
				public void onDownKeyEvent() {
					switch (s_status) {
					case 4:
						if (isTurnHandCard == false) {
							set_flagOnCard();
						}
						break;
					case 6:
						MainActivity.mSwitchView
								.selected(oneV1sel05Twice[0]);
					// Case 6 falls through into default; keep default empty or status 6 runs it
					// too.
					default:
						break;
					}
					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {

					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					// Right picks button_action[3] or [4] from buttonIndex2 (0 or 1); a value of 2
					// keeps focus.
					if (buttonIndex2 != 2) {
						MainActivity.mSwitchView
								.selected(button_action[buttonIndex2 + 3]);
					}
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					switch (s_status) {
					case 4:
						if (buttonAble) {
							ConfirmPlay();
							delSelWxkj();
							buttonIndex = 1;
							if (m_me!=null) {
								m_me.bYGBHShow=false;
							}
						}
						// buttonIndex leaves this handler as 0 whenever the confirm path ran.
						if (buttonIndex == 1) {
							buttonIndex = 0;
						}
						break;
					case 6:
						for (byte i = 0; i < 3; i++) {
							if (orderChar[i] == null) {
								// Same rule as the confirm button: nothing is sent and the base
								// handler is skipped until all three order slots are filled.
								return;
							}
						}
						byte[] p = new byte[3];
						p[0] = (byte) orderChar[0].m_characterCard.m_id;
						p[1] = (byte) orderChar[1].m_characterCard.m_id;
						p[2] = (byte) orderChar[2].m_characterCard.m_id;

						buttonIndex = 0;

						GameTable.SendPacket(p, 21239);
						break;
					default:
						break;
					}
					super.onEnterKeyEvent();
				}

				@Override
				public void onUpKeyEvent() {
					switch (s_status) {
					case 4:
						if (m_flagWgfd) {
							// Marks every present card in m_otherCardList as selected; null
							// entries are skipped.
							for (byte i = 0; i < m_otherCardList.length; i++) {
								if (m_otherCardList[i] != null) {
									m_otherCardList[i].m_isSel = true;
								}
							}
						}
						if (!m_flagSpell && !m_flagWgfd) {
						}
						break;
					case 6:
						MainActivity.mSwitchView.selected(oneV1SelIsMe[1]);
						break;
					default:
						break;
					}
					super.onUpKeyEvent();
				}
			};
			button_action[4] = new myBitmap(118) {

				@Override
				public void onDownKeyEvent() {
					switch (s_status) {
					case 4:
						if (isTurnHandCard == false) {
							set_flagOnCard();
						}
						break;
					case 6:
						MainActivity.mSwitchView
								.selected(oneV1sel05Twice[0]);
					// Case 6 falls through into default; keep default empty or status 6 runs it
					// too.
					default:
						break;
					}
					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {

					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					if (buttonIndex2 != 2) {
						MainActivity.mSwitchView
								.selected(button_action[buttonIndex2 + 3]);
					}
					super.onRightKeyEvent();
				}

				@Override
				public void onUpKeyEvent() {
					switch (s_status) {
					case 4:
						if (m_flagWgfd) {
							for (byte i = 0; i < m_otherCardList.length; i++) {
								if (m_otherCardList[i] != null) {
									m_otherCardList[i].m_isSel = true;
								}
							}
						}
						break;
					case 6:
						MainActivity.mSwitchView.selected(oneV1SelIsMe[0]);
						break;
					default:
						break;
					}

					super.onUpKeyEvent();
				}

			};
			button_action[2] = new myBitmap(111) {
				@Override
				public void onUpKeyEvent() {
					switch (s_status) {
					case 4:
						if (isTurnHandCard == false) {
							set_flagOnCard();
						}
						if (!m_flagSpell && !m_flagWgfd) {

						}
						break;
					case 6:
						MainActivity.mSwitchView.selected(oneV1SelIsMe[0]);
						break;
					default:
						break;
					}
					super.onUpKeyEvent();
				}

				@Override
				public void onDownKeyEvent() {
					switch (s_status) {
					case 6:
						MainActivity.mSwitchView
								.selected(oneV1sel05Twice[0]);
					// Case 6 falls through into default; keep default empty or status 6 runs it
					// too.
					default:
						break;
					}

					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					// Left returns to the primary button only when it is both visible and enabled.
					if (buttonVis && buttonAble) {
						MainActivity.mSwitchView
								.selected(button_action[buttonIndex + 0]);
					}

					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					switch (s_status) {
					case 4:
						// Cancel acts only when buttonIndex2 is 0.
						if (buttonIndex2 == 0) {
							CancelPlay();
							delSelWxkj();
							
							if (m_me!=null) {
								m_me.bYGBHShow=false;
							}
						}
						break;
					default:
						break;
					}
					super.onEnterKeyEvent();
				}
			};
			button_action[3] = new myBitmap(112) {
				@Override
				public void onUpKeyEvent() {
					switch (s_status) {
					case 4:
						if (m_flagWgfd) {
							MainActivity.mSwitchView.cleanSelect();
							cardInDialog_WG_Index = 0;
						}
						if (!m_flagSpell && !m_flagWgfd) {
						}
						break;
					case 6:
						MainActivity.mSwitchView.selected(oneV1SelIsMe[0]);
						break;
					default:
						break;
					}

					super.onUpKeyEvent();
				}

				@Override
				public void onDownKeyEvent() {

					switch (s_status) {
					case 4:
						if (isTurnHandCard == false) {
							set_flagOnCard();
						}
						break;
					case 6:
						MainActivity.mSwitchView
								.selected(oneV1sel05Twice[0]);
					// Case 6 falls through into default; keep default empty or status 6 runs it
					// too.
					default:
						break;
					}

					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					if (buttonVis && buttonAble) {
						MainActivity.mSwitchView
								.selected(button_action[buttonIndex + 0]);
					}

					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					switch (s_status) {
					case 4:
						// Cancel acts only when buttonIndex2 is 0; this path also clears
						// isClickSpellBtn.
						if (buttonIndex2 == 0) {
							isClickSpellBtn = false;
							CancelPlay();
							delSelWxkj();
						
							if (m_me!=null) {
								m_me.bYGBHShow=false;
							}
						}
						break;
					default:
						break;
					}
					super.onEnterKeyEvent();
				}
			};
			button_discard_A = new myBitmap(113);
			button_discard_B = new myBitmap(114);
			button_cancleWuXieA = new myBitmap(115) {
				@Override
				public void onUpKeyEvent() {
					super.onUpKeyEvent();
				}

				@Override
				public void onDownKeyEvent() {
					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					super.onLeftKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					super.onEnterKeyEvent();
				}
			};
			button_cancleWuXieA = new myBitmap(116);
			button_recoin_A = new myBitmap(283);
			button_recoin_B = new myBitmap(284);
			myHandCard = new Vector();

			oneV1sel05up[0] = new myBitmap(4) {

				@Override
				public void onDownKeyEvent() {
					// sel1vs1Property[0..4] back the top cells oneV1sel05up[0..4], and [5..9] back
					// the bottom cells oneV1sel05down[0..4]. Down tries the bottom row from the
					// centre out: 7, 6, 8, 5, 9, which is down[2], down[1], down[3], down[0],
					// down[4]. Focus stays put when all five are taken.
					if (sel1vs1Property[7] != -1) {
						if (sel1vs1Property[6] != -1) {
							if (sel1vs1Property[8] != -1) {
								if (sel1vs1Property[5] != -1) {
									if (sel1vs1Property[9] != -1) {
										System.out.println("下面武将都被选了，按键下不去了");
									} else {
										MainActivity.mSwitchView
												.selected(oneV1sel05down[4]);
									}
								} else {
									MainActivity.mSwitchView
											.selected(oneV1sel05down[0]);
								}
							} else {
								MainActivity.mSwitchView
										.selected(oneV1sel05down[3]);
							}
						} else {
							MainActivity.mSwitchView
									.selected(oneV1sel05down[1]);
						}
					} else {
						MainActivity.mSwitchView
								.selected(oneV1sel05down[2]);
					}

					super.onDownKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					// Moves right to the nearest free top cell. If 1..4 are all taken, focus
					// stays.
					for (int i = 1; i < 5; i++) {
						if (sel1vs1Property[i] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05up[i]);
							break;
						}
					}

					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (m_meSelTime) {
						// send reads selCardId while it holds this cell's index (0..9, matching
						// sel1vs1Property). It returns to -1 right after, so no pick lingers.
						// Picks are sent only while m_meSelTime is set.
						selCardId = 0;
						send(21225);
						System.out.println("发送selCardId 为 ："+selCardId);
						selCardId = -1;
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05up[1] = new myBitmap(4) {
				@Override
				public void onDownKeyEvent() {
					if (sel1vs1Property[7] != -1) {
						if (sel1vs1Property[6] != -1) {
							if (sel1vs1Property[8] != -1) {
								if (sel1vs1Property[5] != -1) {
									if (sel1vs1Property[9] != -1) {
										System.out.println("下面武将都被选了，按键下不去了");
									} else {
										MainActivity.mSwitchView
												.selected(oneV1sel05down[4]);
									}
								} else {
									MainActivity.mSwitchView
											.selected(oneV1sel05down[0]);
								}
							} else {
								MainActivity.mSwitchView
										.selected(oneV1sel05down[3]);
							}
						} else {
							MainActivity.mSwitchView
									.selected(oneV1sel05down[1]);
						}
					} else {
						MainActivity.mSwitchView
								.selected(oneV1sel05down[2]);
					}

					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					if (sel1vs1Property[0] == -1) {
						MainActivity.mSwitchView
								.selected(oneV1sel05up[0]);
					} else {
						System.out.println("左边武将已被选");
					}
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					for (int i = 2; i < 5; i++) {
						if (sel1vs1Property[i] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05up[i]);
							break;
						}
					}
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (m_meSelTime) {

						selCardId = 1;
						send(21225);
						
						selCardId = -1;
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05up[2] = new myBitmap(4) {
				@Override
				public void onDownKeyEvent() {
					if (sel1vs1Property[7] != -1) {
						if (sel1vs1Property[6] != -1) {
							if (sel1vs1Property[8] != -1) {
								if (sel1vs1Property[5] != -1) {
									if (sel1vs1Property[9] != -1) {
										System.out.println("下面武将都被选了，按键下不去了");
									} else {
										MainActivity.mSwitchView
												.selected(oneV1sel05down[4]);
									}
								} else {
									MainActivity.mSwitchView
											.selected(oneV1sel05down[0]);
								}
							} else {
								MainActivity.mSwitchView
										.selected(oneV1sel05down[3]);
							}
						} else {
							MainActivity.mSwitchView
									.selected(oneV1sel05down[1]);
						}
					} else {
						MainActivity.mSwitchView
								.selected(oneV1sel05down[2]);
					}

					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					if (sel1vs1Property[1] == -1) {
						MainActivity.mSwitchView
								.selected(oneV1sel05up[1]);
					} else {
						if (sel1vs1Property[0] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05up[0]);
						}
					}
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					if (sel1vs1Property[3] == -1) {
						MainActivity.mSwitchView
								.selected(oneV1sel05up[3]);
					} else {
						if (sel1vs1Property[4] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05up[4]);
						}
					}
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (m_meSelTime) {

						selCardId = 2;
						send(21225);
			
						selCardId = -1;
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05up[3] = new myBitmap(4) {
				@Override
				public void onDownKeyEvent() {
					if (sel1vs1Property[7] != -1) {
						if (sel1vs1Property[6] != -1) {
							if (sel1vs1Property[8] != -1) {
								if (sel1vs1Property[5] != -1) {
									if (sel1vs1Property[9] != -1) {
										System.out.println("下面武将都被选了，按键下不去了");
									} else {
										MainActivity.mSwitchView
												.selected(oneV1sel05down[4]);
									}
								} else {
									MainActivity.mSwitchView
											.selected(oneV1sel05down[0]);
								}
							} else {
								MainActivity.mSwitchView
										.selected(oneV1sel05down[3]);
							}
						} else {
							MainActivity.mSwitchView
									.selected(oneV1sel05down[1]);
						}
					} else {
						MainActivity.mSwitchView
								.selected(oneV1sel05down[2]);
					}

					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					// Scans left from the nearest neighbour, so index 2 is tried before 1 and 0.
					for (int i = 2; i >= 0; i--) {
						if (sel1vs1Property[i] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05up[i]);
							break;
						}
					}
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					if (sel1vs1Property[4] == -1) {
						MainActivity.mSwitchView
								.selected(oneV1sel05up[4]);
					} else {
						System.out.println("右边武将已被选");
					}
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (m_meSelTime) {

						selCardId = 3;
						send(21225);
				
						selCardId = -1;
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05up[4] = new myBitmap(4) {
				@Override
				public void onDownKeyEvent() {
					if (sel1vs1Property[7] != -1) {
						if (sel1vs1Property[6] != -1) {
							if (sel1vs1Property[8] != -1) {
								if (sel1vs1Property[5] != -1) {
									if (sel1vs1Property[9] != -1) {
										System.out.println("下面武将都被选了，按键下不去了");
									} else {
										MainActivity.mSwitchView
												.selected(oneV1sel05down[4]);
									}
								} else {
									MainActivity.mSwitchView
											.selected(oneV1sel05down[0]);
								}
							} else {
								MainActivity.mSwitchView
										.selected(oneV1sel05down[3]);
							}
						} else {
							MainActivity.mSwitchView
									.selected(oneV1sel05down[1]);
						}
					} else {
						MainActivity.mSwitchView
								.selected(oneV1sel05down[2]);
					}

					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					for (int i = 3; i >= 0; i--) {
						if (sel1vs1Property[i] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05up[i]);
							break;
						}
					}
					super.onLeftKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (m_meSelTime) {

						selCardId = 4;
						send(21225);
			
						selCardId = -1;
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05down[0] = new myBitmap(4) {

				@Override
				public void onUpKeyEvent() {
					// Up mirrors the down search on the top row: 2, 1, 3, 0, 4, mapping directly
					// to up[2], up[1], up[3], up[0], up[4].
					if (sel1vs1Property[2] != -1) {
						if (sel1vs1Property[1] != -1) {
							if (sel1vs1Property[3] != -1) {
								if (sel1vs1Property[0] != -1) {
									if (sel1vs1Property[4] != -1) {
										System.out.println("下面武将都被选了，按键下不去了");
									} else {
										MainActivity.mSwitchView
												.selected(oneV1sel05up[4]);
									}
								} else {
									MainActivity.mSwitchView
											.selected(oneV1sel05up[0]);
								}
							} else {
								MainActivity.mSwitchView
										.selected(oneV1sel05up[3]);
							}
						} else {
							MainActivity.mSwitchView
									.selected(oneV1sel05up[1]);
						}
					} else {
						MainActivity.mSwitchView
								.selected(oneV1sel05up[2]);
					}

					super.onUpKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					// Bottom-row index i maps to cell i - 5. Here the first free index of 6..9
					// gets focus; for example, 6 taken and 7 free selects down[2].
					for (int i = 6; i < 10; i++) {
						if (sel1vs1Property[i] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05down[i - 5]);
							break;
						}
					}
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (m_meSelTime) {

						selCardId = 5;
						send(21225);
			
						selCardId = -1;
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05down[1] = new myBitmap(4) {

				@Override
				public void onUpKeyEvent() {
					if (sel1vs1Property[2] != -1) {
						if (sel1vs1Property[1] != -1) {
							if (sel1vs1Property[3] != -1) {
								if (sel1vs1Property[0] != -1) {
									if (sel1vs1Property[4] != -1) {
										System.out.println("下面武将都被选了，按键下不去了");
									} else {
										MainActivity.mSwitchView
												.selected(oneV1sel05up[4]);
									}
								} else {
									MainActivity.mSwitchView
											.selected(oneV1sel05up[0]);
								}
							} else {
								MainActivity.mSwitchView
										.selected(oneV1sel05up[3]);
							}
						} else {
							MainActivity.mSwitchView
									.selected(oneV1sel05up[1]);
						}
					} else {
						MainActivity.mSwitchView
								.selected(oneV1sel05up[2]);
					}

					super.onUpKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					if (sel1vs1Property[5] == -1) {
						MainActivity.mSwitchView
								.selected(oneV1sel05down[0]);
					} else {
						System.out.println("（下方）左边武将已被选");
					}
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					for (int i = 7; i < 10; i++) {
						if (sel1vs1Property[i] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05down[i - 5]);
							break;
						}
					}
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (m_meSelTime) {

						selCardId = 6;
						send(21225);
			
						selCardId = -1;
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05down[2] = new myBitmap(4) {

				@Override
				public void onUpKeyEvent() {
					if (sel1vs1Property[2] != -1) {
						if (sel1vs1Property[1] != -1) {
							if (sel1vs1Property[3] != -1) {
								if (sel1vs1Property[0] != -1) {
									if (sel1vs1Property[4] != -1) {
										System.out.println("下面武将都被选了，按键下不去了");
									} else {
										MainActivity.mSwitchView
												.selected(oneV1sel05up[4]);
									}
								} else {
									MainActivity.mSwitchView
											.selected(oneV1sel05up[0]);
								}
							} else {
								MainActivity.mSwitchView
										.selected(oneV1sel05up[3]);
							}
						} else {
							MainActivity.mSwitchView
									.selected(oneV1sel05up[1]);
						}
					} else {
						MainActivity.mSwitchView
								.selected(oneV1sel05up[2]);
					}

					super.onUpKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					if (sel1vs1Property[6] == -1) {
						MainActivity.mSwitchView
								.selected(oneV1sel05down[1]);
					} else {
						if (sel1vs1Property[5] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05down[0]);
						}
					}
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					if (sel1vs1Property[8] == -1) {
						MainActivity.mSwitchView
								.selected(oneV1sel05down[3]);
					} else {
						if (sel1vs1Property[9] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05down[4]);
						}
					}
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (m_meSelTime) {

						selCardId = 7;
						send(21225);
			
						selCardId = -1;
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05down[3] = new myBitmap(4) {

				@Override
				public void onUpKeyEvent() {
					if (sel1vs1Property[2] != -1) {
						if (sel1vs1Property[1] != -1) {
							if (sel1vs1Property[3] != -1) {
								if (sel1vs1Property[0] != -1) {
									if (sel1vs1Property[4] != -1) {
										System.out.println("下面武将都被选了，按键下不去了");
									} else {
										MainActivity.mSwitchView
												.selected(oneV1sel05up[4]);
									}
								} else {
									MainActivity.mSwitchView
											.selected(oneV1sel05up[0]);
								}
							} else {
								MainActivity.mSwitchView
										.selected(oneV1sel05up[3]);
							}
						} else {
							MainActivity.mSwitchView
									.selected(oneV1sel05up[1]);
						}
					} else {
						MainActivity.mSwitchView
								.selected(oneV1sel05up[2]);
					}

					super.onUpKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					// Scans left from the nearest neighbour; index 7 maps to down[2].
					for (int i = 7; i >= 5; i--) {
						if (sel1vs1Property[i] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05down[i - 5]);
							break;
						}
					}
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					if (sel1vs1Property[9] == -1) {
						MainActivity.mSwitchView
								.selected(oneV1sel05down[4]);
					} else {
						System.out.println("右边武将已选");
					}
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (m_meSelTime) {

						selCardId = 8;
						send(21225);
			
						selCardId = -1;
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05down[4] = new myBitmap(4) {

				@Override
				public void onUpKeyEvent() {
					if (sel1vs1Property[2] != -1) {
						if (sel1vs1Property[1] != -1) {
							if (sel1vs1Property[3] != -1) {
								if (sel1vs1Property[0] != -1) {
									if (sel1vs1Property[4] != -1) {
										System.out.println("下面武将都被选了，按键下不去了");
									} else {
										MainActivity.mSwitchView
												.selected(oneV1sel05up[4]);
									}
								} else {
									MainActivity.mSwitchView
											.selected(oneV1sel05up[0]);
								}
							} else {
								MainActivity.mSwitchView
										.selected(oneV1sel05up[3]);
							}
						} else {
							MainActivity.mSwitchView
									.selected(oneV1sel05up[1]);
						}
					} else {
						MainActivity.mSwitchView
								.selected(oneV1sel05up[2]);
					}

					super.onUpKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					for (int i = 8; i >= 5; i--) {
						if (sel1vs1Property[i] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05down[i - 5]);
							break;
						}
					}
					super.onLeftKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (m_meSelTime) {

						selCardId = 9;
						send(21225);
				
						selCardId = -1;
					}
					super.onEnterKeyEvent();
				}

			};

			oneV1sel05Twice[0] = new myBitmap(4) {

				@Override
				public void onUpKeyEvent() {
					if (oneV1SelIsMe[0] != null) {
						MainActivity.mSwitchView.selected(oneV1SelIsMe[1]);
					}

					super.onUpKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					MainActivity.mSwitchView
							.selected(oneV1sel05Twice[1]);
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					// Candidate 0 is present and shown. It either trades places with a marked
					// order slot or moves into the first empty one.
					if (meSelChar[0] != null && (meSelVis[0] == true)) {
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null && (meSelVis[j] == true)) {
								meSelChar[j].m_isSel = false;
							}
						}

						int tmp = -1;
						// The loop has no break, so if several order slots are marked, the last
						// one wins.
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								tmp = j;
							}
						}
						// A swap changes only the arrays. No head animation starts, and
						// meSelVis[0] stays true.
						if (tmp != -1) {
							Player tmp2 = meSelChar[0];
							meSelChar[0] = orderChar[tmp];
							orderChar[tmp] = tmp2;

							orderChar[tmp].m_isSel = false;
							meSelChar[0].m_isSel = false;
						} else {
							// When all three order slots are full and none is marked, the press
							// changes nothing.
							for (byte k = 0; k < 3; k++) {
								if (orderChar[k] == null) {

									orderChar[k] = meSelChar[0];

									meSelChar[0].m_isSel = false;
									meSelVis[0] = false;
									orderChar[k].m_isSel = false;
									orderChar[k].m_isActive = false;

									mHead[0].m_player = orderChar[k];

									// The head flies from candidate position n (vs1SelMeX + 78 *
									// n, unscaled) to list slot k (vs1ListX + k steps of
									// ToScaled(98) + ToScaled(23)). For n = 0 and k = 2, that is
									// from vs1SelMeX to two scaled steps plus ToScaled(23) past
									// vs1ListX.
									mHead[0].setSrcPos(vs1SelMeX
											+ vs1SelOff * 0, vs1SelMeY);

									mHead[0].setDecPos(vs1ListX
											+ zym.ToScaled(98) * k
											+ zym.ToScaled(23), vs1ListY
											+ zym.ToScaled(21));

									mHead[0]
											.setMeSpd(orderChar[k].m_characterCard.mHeadImgId_other);
									// This return also skips super.onEnterKeyEvent(). Base
									// handling runs only on the swap path, or when all three order
									// slots were already full.
									return;
								}
							}
						}
					} else {
						// Candidate 0 is empty or hidden. A marked order entry comes back here,
						// its order slot becomes null, and the head animates in reverse.
						int tmp = -1;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								tmp = j;
							}
						}
						if (tmp != -1) {
							meSelChar[0] = orderChar[tmp];
							orderChar[tmp].m_isSel = false;
							orderChar[tmp] = null;
							meSelChar[0].m_isSel = false;
							meSelVis[0] = true;

							mHead[0].setSrcPos(
									vs1ListX + zym.ToScaled(98) * tmp
											+ zym.ToScaled(23), vs1ListY
											+ zym.ToScaled(21));

							mHead[0].setDecPos(vs1SelMeX
									+ vs1SelOff * 0, vs1SelMeY);

							mHead[0]
									.setMeSpd(meSelChar[0].m_characterCard.mHeadImgId_other);

						}
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05Twice[1] = new myBitmap(4) {

				@Override
				public void onUpKeyEvent() {
					MainActivity.mSwitchView.selected(oneV1SelIsMe[1]);
					super.onUpKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					MainActivity.mSwitchView
							.selected(oneV1sel05Twice[0]);
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					MainActivity.mSwitchView
							.selected(oneV1sel05Twice[2]);
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (meSelChar[1] != null && (meSelVis[1] == true)) {
						// Marks on all visible candidates are cleared first, so only order-slot
						// marks decide what happens next.
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null && (meSelVis[j] == true)) {
								meSelChar[j].m_isSel = false;
							}
						}

						int tmp = -1;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								tmp = j;
							}
						}
						if (tmp != -1) {
							Player tmp2 = meSelChar[1];
							meSelChar[1] = orderChar[tmp];
							orderChar[tmp] = tmp2;

							orderChar[tmp].m_isSel = false;
							meSelChar[1].m_isSel = false;
						} else {
							for (byte k = 0; k < 3; k++) {
								if (orderChar[k] == null) {

									orderChar[k] = meSelChar[1];

									meSelChar[1].m_isSel = false;
									meSelVis[1] = false;
									orderChar[k].m_isSel = false;
									orderChar[k].m_isActive = false;

									mHead[1].m_player = orderChar[k];

									mHead[1].setSrcPos(vs1SelMeX
											+ vs1SelOff * 1, vs1SelMeY);

									mHead[1].setDecPos(vs1ListX
											+ zym.ToScaled(98) * k
											+ zym.ToScaled(23), vs1ListY
											+ zym.ToScaled(21));

									mHead[1]
											.setMeSpd(orderChar[k].m_characterCard.mHeadImgId_other);
									return;
								}
							}
						}
					} else {
						int tmp = -1;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								tmp = j;
							}
						}
						if (tmp != -1) {
							meSelChar[1] = orderChar[tmp];
							orderChar[tmp].m_isSel = false;
							orderChar[tmp] = null;
							meSelChar[1].m_isSel = false;
							meSelVis[1] = true;

							mHead[1].setSrcPos(
									vs1ListX + zym.ToScaled(98) * tmp
											+ zym.ToScaled(23), vs1ListY
											+ zym.ToScaled(21));

							mHead[1].setDecPos(vs1SelMeX
									+ vs1SelOff * 1, vs1SelMeY);

							mHead[1]
									.setMeSpd(meSelChar[1].m_characterCard.mHeadImgId_other);

						}
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05Twice[2] = new myBitmap(4) {

				@Override
				public void onUpKeyEvent() {
					MainActivity.mSwitchView.selected(oneV1SelIsMe[1]);
					super.onUpKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					MainActivity.mSwitchView
							.selected(oneV1sel05Twice[1]);
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					MainActivity.mSwitchView
							.selected(oneV1sel05Twice[3]);
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (meSelChar[2] != null && (meSelVis[2] == true)) {
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null && (meSelVis[j] == true)) {
								meSelChar[j].m_isSel = false;
							}
						}

						int tmp = -1;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								tmp = j;
							}
						}
						if (tmp != -1) {
							Player tmp2 = meSelChar[2];
							meSelChar[2] = orderChar[tmp];
							orderChar[tmp] = tmp2;

							orderChar[tmp].m_isSel = false;
							meSelChar[2].m_isSel = false;
						} else {
							for (byte k = 0; k < 3; k++) {
								if (orderChar[k] == null) {

									orderChar[k] = meSelChar[2];

									meSelChar[2].m_isSel = false;
									meSelVis[2] = false;
									orderChar[k].m_isSel = false;
									orderChar[k].m_isActive = false;

									mHead[2].m_player = orderChar[k];

									mHead[2].setSrcPos(vs1SelMeX
											+ vs1SelOff * 2, vs1SelMeY);

									mHead[2].setDecPos(vs1ListX
											+ zym.ToScaled(98) * k
											+ zym.ToScaled(23), vs1ListY
											+ zym.ToScaled(21));

									mHead[2]
											.setMeSpd(orderChar[k].m_characterCard.mHeadImgId_other);
									return;
								}
							}
						}
					} else {
						int tmp = -1;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								tmp = j;
							}
						}
						if (tmp != -1) {
							meSelChar[2] = orderChar[tmp];
							orderChar[tmp].m_isSel = false;
							orderChar[tmp] = null;
							meSelChar[2].m_isSel = false;
							meSelVis[2] = true;

							mHead[2].setSrcPos(
									vs1ListX + zym.ToScaled(98) * tmp
											+ zym.ToScaled(23), vs1ListY
											+ zym.ToScaled(21));

							mHead[2].setDecPos(vs1SelMeX
									+ vs1SelOff * 2, vs1SelMeY);

							mHead[2]
									.setMeSpd(meSelChar[2].m_characterCard.mHeadImgId_other);

						}
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05Twice[3] = new myBitmap(4) {

				@Override
				public void onUpKeyEvent() {
					MainActivity.mSwitchView.selected(oneV1SelIsMe[1]);
					super.onUpKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					MainActivity.mSwitchView
							.selected(oneV1sel05Twice[2]);
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					MainActivity.mSwitchView
							.selected(oneV1sel05Twice[4]);
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (meSelChar[3] != null && (meSelVis[3] == true)) {
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null && (meSelVis[j] == true)) {
								meSelChar[j].m_isSel = false;
							}
						}

						int tmp = -1;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								tmp = j;
							}
						}
						if (tmp != -1) {
							Player tmp2 = meSelChar[3];
							meSelChar[3] = orderChar[tmp];
							orderChar[tmp] = tmp2;

							orderChar[tmp].m_isSel = false;
							meSelChar[3].m_isSel = false;
						} else {
							for (byte k = 0; k < 3; k++) {
								if (orderChar[k] == null) {

									orderChar[k] = meSelChar[3];

									meSelChar[3].m_isSel = false;
									meSelVis[3] = false;
									orderChar[k].m_isSel = false;
									orderChar[k].m_isActive = false;

									mHead[3].m_player = orderChar[k];

									mHead[3].setSrcPos(vs1SelMeX
											+ vs1SelOff * 3, vs1SelMeY);

									mHead[3].setDecPos(vs1ListX
											+ zym.ToScaled(98) * k
											+ zym.ToScaled(23), vs1ListY
											+ zym.ToScaled(21));

									mHead[3]
											.setMeSpd(orderChar[k].m_characterCard.mHeadImgId_other);
									return;
								}
							}
						}
					} else {
						int tmp = -1;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								tmp = j;
							}
						}
						if (tmp != -1) {
							meSelChar[3] = orderChar[tmp];
							orderChar[tmp].m_isSel = false;
							orderChar[tmp] = null;
							meSelChar[3].m_isSel = false;
							meSelVis[3] = true;

							mHead[3].setSrcPos(
									vs1ListX + zym.ToScaled(98) * tmp
											+ zym.ToScaled(23), vs1ListY
											+ zym.ToScaled(21));

							mHead[3].setDecPos(vs1SelMeX
									+ vs1SelOff * 3, vs1SelMeY);

							mHead[3]
									.setMeSpd(meSelChar[3].m_characterCard.mHeadImgId_other);

						}
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05Twice[4] = new myBitmap(4) {

				@Override
				public void onUpKeyEvent() {
					MainActivity.mSwitchView.selected(oneV1SelIsMe[1]);
					super.onUpKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					MainActivity.mSwitchView
							.selected(oneV1sel05Twice[3]);
					super.onLeftKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (meSelChar[4] != null && (meSelVis[4] == true)) {
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null && (meSelVis[j] == true)) {
								meSelChar[j].m_isSel = false;
							}
						}

						int tmp = -1;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								tmp = j;
							}
						}
						if (tmp != -1) {
							Player tmp2 = meSelChar[4];
							meSelChar[4] = orderChar[tmp];
							orderChar[tmp] = tmp2;

							orderChar[tmp].m_isSel = false;
							meSelChar[4].m_isSel = false;
						} else {
							for (byte k = 0; k < 3; k++) {
								if (orderChar[k] == null) {

									orderChar[k] = meSelChar[4];

									meSelChar[4].m_isSel = false;
									meSelVis[4] = false;
									orderChar[k].m_isSel = false;
									orderChar[k].m_isActive = false;

									mHead[4].m_player = orderChar[k];

									mHead[4].setSrcPos(vs1SelMeX
											+ vs1SelOff * 4, vs1SelMeY);

									mHead[4].setDecPos(vs1ListX
											+ zym.ToScaled(98) * k
											+ zym.ToScaled(23), vs1ListY
											+ zym.ToScaled(21));

									mHead[4]
											.setMeSpd(orderChar[k].m_characterCard.mHeadImgId_other);
									return;
								}
							}
						}
					} else {
						int tmp = -1;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								tmp = j;
							}
						}
						if (tmp != -1) {
							meSelChar[4] = orderChar[tmp];
							orderChar[tmp].m_isSel = false;
							orderChar[tmp] = null;
							meSelChar[4].m_isSel = false;
							meSelVis[4] = true;

							mHead[4].setSrcPos(
									vs1ListX + zym.ToScaled(98) * tmp
											+ zym.ToScaled(23), vs1ListY
											+ zym.ToScaled(21));

							mHead[4].setDecPos(vs1SelMeX
									+ vs1SelOff * 4, vs1SelMeY);

							mHead[4]
									.setMeSpd(meSelChar[4].m_characterCard.mHeadImgId_other);

						}
					}
					super.onEnterKeyEvent();
				}

			};
			// Model 23 picks from eight heads a row; its last three cells are plain ones.
			for (int i = 5; i < 8; i++) {
				oneV1sel05up[i] = new myBitmap(4);
				oneV1sel05down[i] = new myBitmap(4);
				oneV1sel05Twice[i] = new myBitmap(4);
			}
			// Handlers read oneV1SelIsMe only when a key arrives, so creating it after the cells
			// that refer to it works, provided no key event is dispatched before initImg returns.
			oneV1SelIsMe = new myBitmap[5];
			oneV1SelIsMe[0] = new myBitmap(4) {

				@Override
				public void onDownKeyEvent() {
					// With buttonIndex 0, down reaches the confirm button; otherwise it goes to
					// the first candidate cell.
					if (buttonIndex == 0) {
						MainActivity.mSwitchView
								.selected(button_action[buttonIndex + 0]);
					} else {
						MainActivity.mSwitchView.selected(oneV1sel05Twice[0]);
					}
					super.onDownKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					MainActivity.mSwitchView.selected(oneV1SelIsMe[1]);
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {

					// Order slot 0 is empty, so a marked, visible candidate moves in and its head
					// animates to the first list position. The loop expects at most one marked
					// candidate; each match overwrites orderChar[0] and is hidden.
					if (orderChar[0] == null) {
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null
									&& (meSelChar[j].m_isSel == true)
									&& (meSelVis[j] == true)) {
								orderChar[0] = meSelChar[j];
								meSelChar[j].m_isSel = false;
								meSelVis[j] = false;
								orderChar[0].m_isSel = false;
								orderChar[0].m_isActive = false;

								mHead[j].m_player = orderChar[0];

								mHead[j].setSrcPos(vs1SelMeX + vs1SelOff * j,
										vs1SelMeY);

								mHead[j].setDecPos(
										vs1ListX + zym.ToScaled(98) * 0
												+ zym.ToScaled(23),
										vs1ListY + zym.ToScaled(21));

								mHead[j]
										.setMeSpd(orderChar[0].m_characterCard.mHeadImgId_other);
								Log.v("debug", "xiaoshi" + j);
							}
						}
						// A marked order entry is then swapped into slot 0. The entry placed just
						// above had m_isSel cleared, so it is not matched here.
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								Player tmp = orderChar[0];
								orderChar[0] = orderChar[j];

								orderChar[j] = tmp;
								orderChar[0].m_isSel = false;
								Log.v("debug", "aa" + j);
							}
						}
					} else {
						// flag records whether any swap happened, so an untouched filled slot can
						// be marked below.
						boolean flag = false;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								Player tmp = orderChar[0];
								orderChar[0] = orderChar[j];
								orderChar[j] = tmp;

								orderChar[j].m_isSel = false;
								orderChar[0].m_isSel = false;
								flag = true;
								Log.v("debug", "aa" + j);
							}
						}
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null
									&& (meSelChar[j].m_isSel == true)
									&& (meSelVis[j] == true)) {
								// The candidate cell receives the previous slot-0 occupant.
								// meSelVis[j] stays true, so it remains visible in the candidate
								// row.
								Player tmp = orderChar[0];
								orderChar[0] = meSelChar[j];

								meSelChar[j] = tmp;
								meSelChar[j].m_isSel = false;
								orderChar[0].m_isSel = false;
								flag = true;
								Log.v("debug", "ab" + j);
							}
						}
						// Reached only when nothing was swapped, so the filled slot is marked for
						// a later swap. A second Enter finds this same slot marked in the loop
						// above, swaps it with itself and clears the mark, so repeated presses
						// toggle it.
						if (orderChar[0].m_isSel == false && !flag) {
							orderChar[0].m_isSel = true;
							Log.v("debug", "ac");
						}

					}

					super.onEnterKeyEvent();
				}

			};
			oneV1SelIsMe[1] = new myBitmap(4) {

				@Override
				public void onDownKeyEvent() {
					if (buttonIndex == 0) {
						MainActivity.mSwitchView
								.selected(button_action[buttonIndex + 0]);
					} else {
						MainActivity.mSwitchView.selected(oneV1sel05Twice[0]);
					}
					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					MainActivity.mSwitchView.selected(oneV1SelIsMe[0]);
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					MainActivity.mSwitchView.selected(oneV1SelIsMe[2]);
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (orderChar[1] == null) {
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null
									&& (meSelChar[j].m_isSel == true)
									&& (meSelVis[j] == true)) {
								orderChar[1] = meSelChar[j];
								meSelChar[j].m_isSel = false;
								meSelVis[j] = false;
								orderChar[1].m_isSel = false;
								orderChar[1].m_isActive = false;

								mHead[j].m_player = orderChar[1];

								mHead[j].setSrcPos(vs1SelMeX + vs1SelOff * j,
										vs1SelMeY);

								mHead[j].setDecPos(
										vs1ListX + zym.ToScaled(98) * 1
												+ zym.ToScaled(23),
										vs1ListY + zym.ToScaled(21));

								mHead[j]
										.setMeSpd(orderChar[1].m_characterCard.mHeadImgId_other);
								Log.v("debug", "xiaoshi" + j);
							}
						}
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								Player tmp = orderChar[1];
								orderChar[1] = orderChar[j];

								orderChar[j] = tmp;
								orderChar[1].m_isSel = false;
								Log.v("debug", "aa" + j);
							}
						}
					} else {
						boolean flag = false;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								Player tmp = orderChar[1];
								orderChar[1] = orderChar[j];
								orderChar[j] = tmp;

								orderChar[j].m_isSel = false;
								orderChar[1].m_isSel = false;
								flag = true;
								Log.v("debug", "aa" + j);
							}
						}
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null
									&& (meSelChar[j].m_isSel == true)
									&& (meSelVis[j] == true)) {
								Player tmp = orderChar[1];
								orderChar[1] = meSelChar[j];

								meSelChar[j] = tmp;
								meSelChar[j].m_isSel = false;
								orderChar[1].m_isSel = false;
								flag = true;
								Log.v("debug", "ab" + j);
							}
						}
						// Same toggle as order slot 0: a second Enter clears the mark through the
						// self-swap above.
						if (orderChar[1].m_isSel == false && !flag) {
							orderChar[1].m_isSel = true;
							Log.v("debug", "ac");
						}

					}

					super.onEnterKeyEvent();
				}

			};
			oneV1SelIsMe[2] = new myBitmap(4) {

				@Override
				public void onDownKeyEvent() {
					if (buttonIndex == 0) {
						MainActivity.mSwitchView
								.selected(button_action[buttonIndex + 0]);
					} else {
						MainActivity.mSwitchView.selected(oneV1sel05Twice[0]);
					}
					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					MainActivity.mSwitchView.selected(oneV1SelIsMe[1]);
					super.onLeftKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (orderChar[2] == null) {
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null
									&& (meSelChar[j].m_isSel == true)
									&& (meSelVis[j] == true)) {
								orderChar[2] = meSelChar[j];
								meSelChar[j].m_isSel = false;
								meSelVis[j] = false;
								orderChar[2].m_isSel = false;
								orderChar[2].m_isActive = false;

								mHead[j].m_player = orderChar[2];

								mHead[j].setSrcPos(vs1SelMeX + vs1SelOff * j,
										vs1SelMeY);

								mHead[j]
										.setDecPos(
												vs1ListX + zym.ToScaled(98)
														* 2
														+ zym
																.ToScaled(23),
												vs1ListY
														+ zym
																.ToScaled(21));

								mHead[j]
										.setMeSpd(orderChar[2].m_characterCard.mHeadImgId_other);
								Log.v("debug", "xiaoshi" + j);
							}
						}
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								Player tmp = orderChar[2];
								orderChar[2] = orderChar[j];

								orderChar[j] = tmp;
								orderChar[2].m_isSel = false;
								Log.v("debug", "aa" + j);
							}
						}
					} else {
						boolean flag = false;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								Player tmp = orderChar[2];
								orderChar[2] = orderChar[j];
								orderChar[j] = tmp;

								orderChar[j].m_isSel = false;
								orderChar[2].m_isSel = false;
								flag = true;
								Log.v("debug", "aa" + j);
							}
						}
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null
									&& (meSelChar[j].m_isSel == true)
									&& (meSelVis[j] == true)) {
								Player tmp = orderChar[2];
								orderChar[2] = meSelChar[j];

								meSelChar[j] = tmp;
								meSelChar[j].m_isSel = false;
								orderChar[2].m_isSel = false;
								flag = true;
								Log.v("debug", "ab" + j);
							}
						}
						// Same toggle as order slot 0: a second Enter clears the mark through the
						// self-swap above.
						if (orderChar[2].m_isSel == false && !flag) {
							orderChar[2].m_isSel = true;
							Log.v("debug", "ac");
						}

					}

					super.onEnterKeyEvent();
				}

			};
		}
	}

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
					byte[] p = { (byte) 1 };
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

				lightHandBySelectedSpell();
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

	public int getQiXingNum() {
		return mQiXingNum;
	}

	/**
	 * Stored as a byte, so values above 127 wrap to negative.
	 */
	public void setQiXingNum(int a) {
		mQiXingNum = (byte) a;
	}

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
					MainActivity.mSwitchView.mDealLogicFrame.ShowTip("单机试玩有些支持不住，请尝试重启程序",
							Toast.LENGTH_SHORT);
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
					MainActivity.mSwitchView.mDealLogicFrame.ShowTip("单机试玩有些支持不住，请尝试重启程序",
							Toast.LENGTH_SHORT);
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

	public void IsReConnect() {
		if (statusFlag) {
			// 1v1 modes and 1v1 matches go through the character pick screen
			boolean is1v1 = false;
			// Model 9 is always treated as 1v1. In model class 5, the 1v1 flag comes from the
			// configured match whose id equals the current matchId.
			if (MainActivity.m_CurrentInModeInfo.getModel() == 9) {
				is1v1 = true;
			} else if (MainActivity.m_CurrentInModeInfo.getModelClass() == 5) {
				for (Match m : MatchCfgParser_sax.getMatchList()) {
					if (m != null && m.mId == MainActivity.m_CurrentInModeInfo.matchId) {
						is1v1 = m.is1v1();
					}
				}
			}
			if (MainActivity.getReConnect()) {
				// Message 2 is sent on every call for as long as the reconnect flag is set.
				mHandler.sendEmptyMessage(2);
				if (is1v1) {
					// While the 1v1 list is unset, status 6 is chosen but statusFlag stays set, so
					// this block runs again on the next call. With the list set and the game not
					// yet started, nothing changes and the reconnect flag stays on.
					if (!m_setList) {
						s_status = 6;
						MainActivity.setReConnect(false);
					} else if (m_bGameStart) {
						s_status = 4;
						m_bGameStart = false;
						statusFlag = false;
						MainActivity.setReConnect(false);
						mIGMenu.setInvalid(false);
					}
				} else if (m_bGameStart) {
					s_status = 4;
					MainActivity.setReConnect(false);
					m_bGameStart = false;
					statusFlag = false;
					mIGMenu.setInvalid(false);
					if (MainActivity.mSwitchView.mDealLogicFrame.mTableSetting != null) {
						mIGMenu.setChatInvalid(MainActivity.mSwitchView.mDealLogicFrame.mTableSetting.is_chat);
					}
				} else {
					MainActivity.setReConnect(false);
					s_status = 3;
					statusFlag = false;
				}
			} else if (is1v1) {
				s_status = 6;
				statusFlag = false;
				// Centres five head slots of vs1SelOff each. With sWidth 480 and a step of 78,
				// this gives (480 - 390) / 2 = 45.
				vs1SelCharX = (sWidth - vs1SelOff * 5) / 2;
				vs1SelMeX = (sWidth - zym.getWidth(5) * 5) / 2;
			} else {
				if (MainActivity.m_CurrentInModeInfo.getModel() == 23) {
					s_status = 6;
					// Model 23 uses the pick screen with eight heads instead of five.
					m_selCharNum = 8;
					vs1SelCharX = (sWidth - vs1SelOff * 8) / 2;
					vs1SelMeX = (sWidth - zym.getWidth(5) * 8) / 2;
				} else {
					s_status = 3;
				}
				statusFlag = false;
			}
		}
	}

	void displayShouQiCard() {
		if (m_shouqiFlag) {
			int x = zym.getMidPosX(1093);
			int y = sHeight - zym.getHeight(1093) - zym.getHeight(495) - zym.ToScaled(100);
			int fx = zym.getWidth(1093) + x - zym.getWidth(477) * 2;
			int fy = zym.getHeight(1093) + y - zym.getHeight(477) - 10;
			zym.drawImage(1093, x, y);
			// countdown drawn as two digit images
			int z = m_numShouQiCard / 10;
			int d = m_numShouQiCard % 10;
			// At 60 or below, the background switches to the gradient whose middle colour is
			// -65536, which is opaque red.
			if (m_numShouQiCard <= 60) {
				zym.drawGradientRectEx(fx, fy, zym.getWidth(477) * 2, zym.getHeight(477), 805240832, -65536, 805240832,
						false);
			} else {
				zym.drawGradientRectEx(fx, fy, zym.getWidth(477) * 2, zym.getHeight(477), 805306336, -32, 805306336,
						false);
			}
			zym.drawImage(z + 477, fx, fy);
			zym.drawImage(d + 477, zym.getWidth(477) + fx, fy);
			QuickBuyGoods goods = MainActivity.mSwitchView.mDealLogicFrame.getQuickBuyGoodsByType(1003);
			ToolsInfo gi = MainActivity.mSwitchView.mDealLogicFrame.getGoodsByName("\u624b\u6c14\u5361");
			if (gi != null && (gi == null || gi.count != 0) || goods == null) {
				szmsg = "\u4f60\u662f\u5426\u8981\u4f7f\u7528\u9053\u5177\u300e\u624b\u6c14\u5361\u300f\uff0c\u66ff\u6362\u5f53\u524d\u624b\u724c?(\u5f53\u524d\u4e3a"
						+ gi.count + "\u5f20)";
			} else if (MainActivity.mSwitchView.mDealLogicFrame.needQuickBuy(1003)) {
				szmsg = "\u4f60\u662f\u5426\u6d88\u8d39" + goods.goodsPrices
						+ "\u5143\u5b9d\uff0c\u66ff\u6362\u5f53\u524d\u624b\u724c?(\u5f53\u524d\u4e3a"
						+ MainActivity.MySelfData.yuanBao + "\u5143\u5b9d)";
			} else {
				szmsg = "\u4f60\u662f\u5426\u8981\u4f7f\u7528\u9053\u5177\u300e\u624b\u6c14\u5361\u300f\uff0c\u66ff\u6362\u5f53\u524d\u624b\u724c?(\u5f53\u524d\u4e3a"
						+ gi.count + "\u5f20)";
			}
		}
	}

	void displaySelChar3V3() {
		for (int i = 0; i < selChar.length; i++) {
			if (selChar[i] != null) {
				// two rows of five heads
				int frameX = this.vs3SelPosX - 6;
				// Indices 0 to 4 fill the top row and 5 to 9 the second row, one image-4 height
				// lower, with vs1SelOff between columns.
				float frameDrawX = (i < 5 ? i : i - 5) * vs1SelOff + frameX;
				int frameY = this.vs3SelPosY - 6;
				zym.drawImage(4, frameDrawX, (i < 5 ? 0 : zym.getHeight(4)) + frameY);
				int mHeadImgId_other = selChar[i].m_characterCard.mHeadImgId_other;
				int vs3SelPosX = this.vs3SelPosX;
				float headX = (i < 5 ? i : i - 5) * vs1SelOff + vs3SelPosX;
				int vs3SelPosY = this.vs3SelPosY;
				zym.drawImage(mHeadImgId_other, headX, (i < 5 ? 0 : zym.getHeight(4)) + vs3SelPosY);
				if (!selChar[i].m_isActive) {
					GL10 gl = this.gl;
					int vs3SelPosX1 = this.vs3SelPosX;
					float maskX = (i < 5 ? i : i - 5) * vs1SelOff + vs3SelPosX1;
					int vs3SelPosY1 = this.vs3SelPosY;
					zym.fillRect(gl, -1610612736, maskX, (i < 5 ? 0 : zym.getHeight(4)) + vs3SelPosY1,
							zym.getWidth(selChar[i].m_characterCard.mHeadImgId_other),
							zym.getHeight(selChar[i].m_characterCard.mHeadImgId_other));
				}
				if (selChar[i].m_isSel) {
					if (selectFrame[0]++ % 6 == 0) {
						selectOff[0] = (short) (selectOff[0] < 5 ? selectOff[0] + 1 : 0);
						selectFrame[0] = 0;
					}
					// The selection highlight cycles through images 520 to 525. Every selected
					// head here shares animation slot 0.
					int selImgId = selectOff[0] + 520;
					int vs3SelPosX1 = this.vs3SelPosX;
					int selX = (i < 5 ? i : i - 5) * vs1SelOff + vs3SelPosX1 - 6;
					int selY = this.vs3SelPosY - 6;
					zym.drawSpcImage(selImgId, selX, (i < 5 ? 0 : zym.getHeight(4)) + selY, zym.ToScaled(80),
							zym.ToScaled(80));
				}
			}
		}
	}

	void displaySelCharOperation() {
		if (m_flagSelOper) {
			drawSelCharOperation();
		}
	}

	void drawSelCharOperation() {
		zym.drawImage(0, vs1ListX, vs1ListY);
		for (byte i = 0; i < 3; i++) {
			if (orderChar[i] != null && orderChar[i].m_isActive) {
				zym.drawImage(orderChar[i].m_characterCard.mHeadImgId_other,
						vs1ListX + zym.ToScaled(98) * i + zym.ToScaled(23), vs1ListY + zym.ToScaled(21));
				// Heads that are dead, or in state 3 with m_gameState of 6 or more, are greyed out
				// instead of highlighted.
				if (orderChar[i].IsPlayerStateOpen(3) && orderChar[i].m_gameState >= 6 || orderChar[i].IsDead()) {
					zym.fillRect(gl, -1610612736, vs1ListX + zym.ToScaled(98) * i + zym.ToScaled(23),
							vs1ListY + zym.ToScaled(21), zym.getWidth(orderChar[i].m_characterCard.mHeadImgId_other),
							zym.getHeight(orderChar[i].m_characterCard.mHeadImgId_other));
				} else if (orderChar[i].m_isSel) {
					// Each of the three order slots keeps its own animation counter.
					if (selectFrame[i]++ % 10 == 0) {
						selectOff[i] = (short) (selectOff[i] < 5 ? selectOff[i] + 1 : 0);
						selectFrame[i] = 0;
					}
					zym.drawSpcImage(selectOff[i] + 520, vs1ListX + zym.ToScaled(22) + zym.ToScaled(98) * i - 6,
							vs1ListY + zym.ToScaled(21) - 6, zym.ToScaled(80), zym.ToScaled(80));
				}
			}
		}
	}

	void displayMiddleText() {
		m_midText.display();
	}

	void displayMoveHead() {
		// mHead is expected to hold at least 16 entries; null slots are skipped.
		for (byte i = 0; i < 16; i++) {
			if (mHead[i] != null && mHead[i].m_isVis) {
				mHead[i].disPlayCard();
			}
		}
	}

	void displayOtherFigure(int i) {
		int figX = PlayersPosX[i];
		int figY = PlayersPosY[i] + zym.ToScaled(2);
		if (MainActivity.m_CurrentInModeInfo.getModel() == 17) {
			switch (PlayersFigure[i]) {
			case 1:
				zym.drawImage(467, figX, figY);
				break;
			case 2:
				zym.drawImage(471, figX, figY);
				break;
			case 3:
				zym.drawImage(472, figX, figY);
				break;
			case 4:
				zym.drawImage(465, figX, figY);
				break;
			default:
				break;
			}
		} else if (MainActivity.m_CurrentInModeInfo.is3v3()) {
			switch (Players[i].m_figure) {
			case 1:
				zym.drawImage(470, figX, figY);
				break;
			case 2:
				zym.drawImage(469, figX, figY);
				break;
			case 3:
				zym.drawImage(466, figX, figY);
				break;
			case 4:
				zym.drawImage(468, figX, figY);
				break;
			default:
				break;
			}
		} else if (Players[i].m_figure == 0) {
			zym.drawImage(464, figX, figY);
		} else {
			// Figure images are contiguous from 489 for figure 1.
			zym.drawImage(Players[i].m_figure + 489 - 1, figX, figY);
		}
	}

	void displayMeFigure() {
		int figX = m_headBgX + zym.ToScaled(16);
		int figY = m_headBgY + zym.ToScaled(24);
		if (MainActivity.m_CurrentInModeInfo.getModel() == 17) {
			switch (m_meFigure) {
			case 1:
				zym.drawImage(467, figX, figY);
				break;
			case 2:
				zym.drawImage(471, figX, figY);
				break;
			case 3:
				zym.drawImage(472, figX, figY);
				break;
			default:
				zym.drawImage(465, figX, figY);
				break;
			}
		} else if (MainActivity.m_CurrentInModeInfo.is3v3()) {
			switch (m_meFigure) {
			case 1:
				zym.drawImage(470, figX, figY);
				break;
			case 2:
				zym.drawImage(469, figX, figY);
				break;
			case 3:
				zym.drawImage(466, figX, figY);
				break;
			case 4:
				zym.drawImage(468, figX, figY);
				break;
			default:
				break;
			}
		} else {
			// Here m_meFigure 0 maps to image 488, while other players with figure 0 get image
			// 464.
			zym.drawImage(m_meFigure + 489 - 1, figX, figY);
		}
	}

	void checkTSblink() {
		boolean isTSsel = false;
		if (GetSelectHandCardCount() == 1 && GetSelectPlayerCount() == 1) {
			PlayCard card = GetSelectedHandCard(1);
			Player p = GetPlayer(GetSelectPlayerSeatId(1));
			Spell wSpell = GetSelectWeapSpell();
			if (p != null && p.IsPlayerStateOpen(4)) {
				if (card.GetSpellId() == 83) {
					isTSsel = true;
				} else if (card.GetSpellId() == 1) {
					if (card.m_imgId != 1) {
						isTSsel = true;
					} else if (wSpell != null && wSpell.GetSpellId() == 87) {
						isTSsel = true;
					}
				}
			}
		}
		if (GetSelectPlayerCount() == 1 && HasActionSpell(m_actions.size() - 1, 15, 78)
				&& IsTarget(m_actions.size() - 1, m_mySeat)) {
			Player p = GetPlayer(GetSelectPlayerSeatId(1));
			if (p != null && p.IsPlayerStateOpen(4)) {
				isTSsel = true;
			}
		}
		Spell char_spell = GetSelectedCharacterSpell();
		Spell weap_spell = GetSelectWeapSpell();
		// A selected character or weapon skill always turns the blink off, whatever was worked out
		// above.
		if (char_spell != null || weap_spell != null) {
			isTSsel = false;
		}
		// Only players in state 4 have their blink flag updated; the others keep their old value.
		for (int i = 0; i < 8; i++) {
			Player p = GetPlayer(i);
			if (p != null && p.IsPlayerStateOpen(4)) {
				p.setTSBlink(isTSsel);
			}
		}
	}

	public void setAchiv(String nick, String achvName) {
		// The local nickname is checked first. Other nicknames map to Players by the same seat
		// index as PlayersNick, and a null nick matches nobody.
		if (m_myNick.equals(nick)) {
			if (m_me != null) {
				m_me.addAchv(achvName);
			}
		} else {
			for (int i = 0; i < PlayersNick.length; i++) {
				if (nick != null && nick.equals(PlayersNick[i]) && Players[i] != null) {
					Players[i].addAchv(achvName);
				}
			}
		}
	}

	void displayGetBackCard() {
		if (m_BackCard != null) {
			m_BackCard.disPlayCard();
		}
	}

	synchronized void displayShowCard() {
		if (showCard.size() > 0) {
			byte i;
			for (i = 0; i < showCard.size(); i++) {
				PlayCard p = showCard.elementAt(i).m_card;
				if (!showCard.elementAt(i).m_isVis) {
					if (!p.m_back && !showCard.elementAt(i).m_isAph) {
						float cardw = zym.getWidth(122);
						if (cardw > 0.0F) {
							float narrowScale = cardw / (getTextWidth("aa") * 5);
						}
						float scale = cardw / (getTextWidth("aa") * 4);
						// slide the card towards its target x
						int cardx;
						if (p.x1 < p.x2) {
							cardx = p.x1 + 2;
							p.x1 = cardx;
						} else {
							cardx = p.x2;
						}
						// Cards are centred vertically, leaving 60 px at the bottom.
						int cardy = (sHeight - cardH - 60) / 2;
						p.draw(p.m_aph, cardx, cardy);
						if (p.charId != -1) {
							String name = XmlWarriorHandler.getCharacter(p.charId).getName();
							int x = (int) (cardx + (cardW - getTextWidth(name) * scale) / 2.0F);
							int y = (int) (cardH + cardy - 2.0F * scale * getFontHeight() - 10.0F);
							// Alpha goes in the top byte of the ARGB colour. An m_aph of 255 gives
							// 0xFFEDE9CC.
							int textClr = p.m_aph << 24 | 0xede9cc;
							int borderClr = p.m_aph << 24;
							drawBorderString(name, x, y, textClr, borderClr, scale);
						}
						if (p.action == 1) {
							String name = "\u5f03\u724c";
							int x = (int) (cardx + (cardW - getTextWidth(name) * scale) / 2.0F);
							int y = (int) (cardy + (cardH - getFontHeight() * scale - 5.0F));
							int textClr = p.m_aph << 24 | 0xffff00;
							int borderClr = p.m_aph << 24 | 0x3125;
							drawBorderString(name, x, y, textClr, borderClr, scale);
						} else if (p.action == 2) {
							if (p.toCharId != -1) {
								String name = "\u5bf9 " + XmlWarriorHandler.getCharacter(p.toCharId).getName();
								int x = (int) (cardx + (cardW - getTextWidth(name) * scale) / 2.0F);
								int y = (int) (cardy + (cardH - getFontHeight() * scale - 5.0F));
								int textClr = p.m_aph << 24 | 0xede9cc;
								int borderClr = p.m_aph << 24;
								drawBorderString(name, x, y, textClr, borderClr, scale);
							}
						} else if (p.action == 3) {
							String name = SpellDatParser.getSpell(p.spellId).GetName();
							int x = (int) (cardx + (cardW - getTextWidth(name) * scale) / 2.0F);
							int y = (int) (cardy + (cardH - getFontHeight() * scale - 5.0F));
							int textClr = p.m_aph << 24 | 0xffff00;
							int borderClr = p.m_aph << 24 | 0x3125;
							drawBorderString(name, x, y, textClr, borderClr, scale);
						}
						if (p.m_isDark && p.m_time > 10) {
							GL10 gl = this.gl;
							int darkX;
							if (p.x1 < p.x2) {
								darkX = p.x1 + 2;
								p.x1 = darkX;
							} else {
								darkX = p.x2;
							}
							zym.fillRect(gl, 1627389952, darkX, (sHeight - cardH - 60) / 2, cardW, cardH);
						}
						if (p.spellId == 81 && p.m_ghId != 0) {
							int m_aph = p.m_aph;
							int markX;
							if (p.x1 < p.x2) {
								markX = p.x1 + 2;
								p.x1 = markX;
							} else {
								markX = p.x2;
							}
							zym.drawImage(501, m_aph, markX, (sHeight - cardH - 60) / 2 + zym.getMidPosY(122, 501));
							int x = (zym.getWidth(122) - (int) (0.7 * zym.getWidth(p.m_ghId))) / 2;
							int y = (zym.getHeight(122) - (int) (0.7 * zym.getHeight(p.m_ghId))) / 2;
							int m_ghId = p.m_ghId;
							int ghX;
							if (p.x1 < p.x2) {
								ghX = p.x1 + 2;
								p.x1 = ghX;
							} else {
								ghX = p.x2 + x;
							}
							zym.drawImage(m_ghId, ghX, (sHeight - cardH - 60) / 2 + y, 0.7F, p.m_aph);
						}
					}
					// fade out during the last ten ticks
					if (p.m_timeFlag) {
						if (p.m_time > 0) {
							if (p.m_time <= 10) {
								p.m_aph -= 25;
							}
							p.m_time--;
						} else {
							// Fields are reset once the time runs out, and the pass below removes
							// the card.
							p.action = 0;
							p.charId = 0;
							p.m_isDark = false;
						}
					}
				}
			}
			// drop expired cards and re-centre the rest
			for (i = 0; i < showCard.size(); i++) {
				// Removing inside this loop shifts the later entries down by one. The survivors
				// are then re-slotted from the last element to the first, so the newest card takes
				// the leftmost slot. With sWidth 480, three cards left, a step of 75 and cardW 73,
				// the start is (480 - 150 - 73) / 2 = 128, giving slots 128, 203 and 278.
				if (showCard.elementAt(i).m_card.m_time <= 0) {
					showCard.remove(i);
					byte j = (byte) (showCard.size() - 1);
					byte k = 0;
					while (j >= 0) {
						showCard.elementAt(j).m_card.x2 = (sWidth - (showCard.size() - 1) * m_scCardW - cardW) / 2
								+ m_scCardW * k;
						j--;
						k++;
					}
				}
			}
			return;
		}
	}

	void setShowCardOff() {
		if (s_status == 4) {
			if (showCard.size() * zym.ToScaled(75) > sWidth - 10 - zym.getWidth(488) * 2) {
				// When the cards would overflow, the step shrinks to fit between the two margin
				// images. With sWidth 480, image 488 40 wide and six cards: (480 - 10 - 80 - 73) /
				// 6 - 1 = 51. This is only recalculated in status 4.
				m_scCardW = (short) ((sWidth - 10 - zym.getWidth(488) * 2 - cardW) / showCard.size() - 1);
			} else {
				m_scCardW = zym.ToScaled(75);
			}
		}
	}

	synchronized void AddShowCard(PlayCard card) {
		// Forty ticks are added. Once m_timeFlag is set, the last 10 ticks each take 25 off alpha,
		// so 255 ends at 5. The flag starts false here, so the countdown and fade wait until
		// something else sets it.
		card.m_time += 40;
		card.m_aph = 255;
		card.m_timeFlag = false;
		card.m_isDark = false;
		card.m_vis = true;
		MoveCard m = new MoveCard();
		m.add(card);
		m.m_isVis = false;
		showCard.add(m);
		byte i = (byte) (showCard.size() - 1);
		byte k = 0;
		while (i >= 0) {
			// The step depends on the current card count, so it must be refreshed after the add
			// and before any slot is computed.
			setShowCardOff();
			PlayCard p = showCard.elementAt(i).m_card;
			zym.pt("p.m_card.x1" + p.x1);
			if (p == card) {
				// Only the new card is placed straight into its slot. The older cards keep x1 and
				// take a new x2, and displayShowCard slides them 2 px per frame while x1 < x2. The
				// newest card is at the end of the vector and gets k = 0, the leftmost slot. With
				// sWidth 480, two cards and a step of 75, the slots are 165 and 240.
				p.x1 = (sWidth - showCard.size() * m_scCardW) / 2 + m_scCardW * k;
			}
			showCard.elementAt(i).m_card.x2 = (sWidth - showCard.size() * m_scCardW) / 2 + m_scCardW * k;
			i--;
			k++;
		}
	}

	void displayMoveCard2() {

		for (byte i = 0; i < showCard.size(); i++) {
			MoveCard cardUse = showCard.get(i);
			cardUse.disPlayCard2();

		}

	}

	/**
	 * Swaps in the new card for every shown entry with a matching id, keeping its x1 and x2 so the
	 * swap does not jump. A zero m_ghId on the old card leaves the new card's value.
	 */
	synchronized void replaceShowCard(int id, PlayCard card2) {

		for (byte i = 0; i < showCard.size(); i++) {
			if (i >= showCard.size())
				return;
			MoveCard m = showCard.get(i);
			if (m.m_card.GetCardId() == id) {
				card2.m_time += 40;
				card2.m_aph = 255;
				card2.m_timeFlag = false;
				card2.m_isDark = false;
				card2.m_vis = true;
				card2.x1 = m.m_card.x1;
				card2.x2 = m.m_card.x2;

				if (m.m_card.m_ghId != 0)
					card2.m_ghId = m.m_card.m_ghId;

				m.m_card = card2;
			}
		}
	}

	// showcard 新加入卡牌
	synchronized void AddShowCard(PlayCard[] card, int seat) {
		// If any of the given cards is already shown, the whole call returns and nothing is added
		// or laid out. An index error in this check is only logged.
		try {
			for (byte i = 0; i < card.length; i++) {
				for (byte j = 0; j < showCard.size(); j++) {
					if (j >= showCard.size())
						break;
					MoveCard m = showCard.get(j);
					if (m.m_card == card[i])
						return;
				}
			}
		} catch (Exception e) {
			GameUtil.pt("out array");
		}

		for (byte i = 0; i < card.length; i++) {
			// Only cards played with seat -1 are visible at once. Other cards start hidden and fly
			// in from the player's hand or seat.
			card[i].m_time += 40;
			card[i].m_aph = 255;
			card[i].m_timeFlag = false;
			card[i].m_isDark = false;
			card[i].m_vis = (seat == -1);
			MoveCard m = new MoveCard();

			m.add(card[i]);
			if (seat != -1) {
				if (seat == m_me.m_seatId) {
					int[] p = getMeHandCardPos(card[i]);
					m.setSrcX((int) (p[0]));
					m.setSrcY(cardPoY);
				} else {
					int s = switchSeat(seat);
					m.setSrcX(PlayersPosX[s] + 16);
					m.setSrcY(PlayersPosY[s] + 16);
				}

			}
			showCard.add(m);
		}
		int j = 0;
		// Walks from the newest card back, so the newest card gets slot 0, the leftmost. The byte
		// counters cap this at 127 shown cards. With sWidth 480 and two cards, slots start at (480
		// - 150) / 2 = 165, so the newest card sits at 165 and the older one at 240.
		for (byte i = (byte) (showCard.size() - 1); i >= 0; i--, j++) {
			setShowCardOff();
			MoveCard m_mc = showCard.get(i);
			if (m_mc == null)
				break;
			GameUtil.pt("m_mc.m_card.x1" + m_mc.m_card.x1);
			// Only the cards just added get a new target and speed. Older cards keep heading where
			// they were, and only their x2 is recomputed below.
			for (byte l = 0; l < card.length; l++) {
				if (m_mc.m_card == card[l]) {
					m_mc.m_card.x1 = (sWidth - (showCard.size() * m_scCardW)) / 2
							+ m_scCardW * j;
					m_mc.decX = m_mc.m_card.x1;
					// With sHeight 320 this is (320 - 103 - 60) / 2 = 78.
					m_mc.decY = (sHeight - cardH - 60) / 2;
					if (seat != -1) {
						if (seat == m_me.m_seatId)
							m_mc.setMeSpd();
						else
							m_mc.setOtherSpd();
					}
				}
			}
			showCard.elementAt(i).m_card.x2 = (sWidth - (showCard.size() * m_scCardW))
					/ 2 + m_scCardW * j;
		}
	}

	// 获取手牌位置
	synchronized int[] getMeHandCardPos(PlayCard c) {
		// The last matching hand slot wins. A card not in the hand gives k = -1 and the leftmost
		// position.
		int[] p = new int[2];
		int k = -1;
		for (byte i = 0; i < m_me.m_handCardList.size(); i++) {
			if (m_me.m_handCardList.elementAt(i) == c) {
				k = i;
			}
		}

		int l = 0;
		for (byte i = 0; i < k; i++) {
			if ((xOff2 != null) && (i < xOff2.length))
				l += +xOff2[i];
			else
				l += xOff;

		}
		p[0] = cardPoX + l;
		p[1] = cardPoY;

		return p;
	}

	// 获取手牌UI
	PlayCard getMeHandCard(PlayCard c) {

		for (byte i = 0; i < m_me.m_handCardList.size(); i++) {

			if (m_me.m_handCardList.elementAt(i) == c) {

				PlayCard p = null;
				p = m_me.m_handCardList.elementAt(i);
				return p;
			}
		}

		return null;
	}

	// 更新已发动的重复技能按钮
	public void addUsedTimesForSpellBtnsFromOut(int spellId) {
		if (mOutSpellBtns == null)
			return;
		for (SpellButtonFromOut b : mOutSpellBtns) {
			if (b == null)
				continue;
			if (b.getSpellId() == spellId) {
				b.setUsedTimesPerRound(b.getUsedTimesPerRound() + 1);
			}
		}
	}

	public void clearUsedTimesForSpellBtnsFromOut() {
		if (mOutSpellBtns == null)
			return;
		for (SpellButtonFromOut b : mOutSpellBtns) {
			if (b != null) {
				b.setUsedTimesPerRound(0);
			}
		}
	}

	public void appendNewOutSpellButton(int objSeat, int spellId) {
		if (mOutSpellBtns == null) {
			mOutSpellBtns = new ArrayList<SpellButtonFromOut>();
		}
		// A button is kept only once for each pair of seat and spell id.
		for (SpellButtonFromOut b : mOutSpellBtns) {
			if (b != null && b.getObjSeat() == objSeat
					&& b.getSpellId() == spellId) {
				return;
			}
		}
		SpellButtonFromOut btn = new SpellButtonFromOut(objSeat, spellId);
		int x = sWidth - GameUtil.getHeight(488) * 2 - btn.width();
		// Buttons stack upward above buttonPoy. With a height of 30, the first goes at 238 - 40 =
		// 198 and the second at 158.
		int y = buttonPoy - (mOutSpellBtns.size() + 1) * (btn.height() + 10);
		btn.setPos(x, y);
		mOutSpellBtns.add(btn);
	}

	public void clearOutSpellBtns() {
		if (mOutSpellBtns == null)
			return;
		mOutSpellBtns.clear();
	}

	public void drawSpellBtnsFromOut() {
		try {
			if (mOutSpellBtns == null)
				return;
			// Out-of-turn buttons are drawn only while timeFlag is set.
			if (!timeFlag)
				return;
			for (SpellButtonFromOut b : mOutSpellBtns) {
				if (b != null) {
					b.draw(gl);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onTouchSpellBtnsFromOut(MotionEvent event) {
		try {
			if (mOutSpellBtns == null)
				return;
			for (SpellButtonFromOut b : mOutSpellBtns) {
				if (b != null)
					b.onTouch(event);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setOutSpellLight() {
		if (mOutSpellBtns == null)
			return;
		for (SpellButtonFromOut b : mOutSpellBtns) {
			if (b != null)
				b.setLight();
		}
	}

	public void constructSpellButtons(CharacterCard c) {
		// Old buttons are dropped even when the new card is null or has no spells.
		mSpellBtns.clear();
		if (c == null || c.m_spell == null)
			return;
		for (Spell sp : c.m_spell) {
			if (sp != null) {
				SpellButton btn = new SpellButton(sp, this);
				mSpellBtns.add(btn);
			}
		}
	}

	public void appendNewSpellButton(int spellId) {
		if (mSpellBtns == null)
			return;
		for (SpellButton b : mSpellBtns) {
			if (b != null && b.mSpell != null
					&& b.mSpell.GetSpellId() == spellId) {
				return;
			}
		}
		Spell sp = SpellDatParser.getSpell(spellId);
		SpellButton btn = new SpellButton(sp, this);
		mSpellBtns.add(btn);
	}

	static void setSpellStateById(int spellId, int state) {
		if (mSpellBtns == null)
			return;
		// The state is added to the image id when drawing, so only offsets 0 to 2 are accepted.
		if (state < 0 || state > 2)
			return;
		for (SpellButton b : mSpellBtns) {
			if (b != null && b.mSpell.m_id == spellId) {
				b.setState(state);
			}
		}
	}

	static void setSpellLight() {
		if (mSpellBtns == null)
			return;
		for (SpellButton b : mSpellBtns) {
			if (b != null) {
				b.setLight();
			}
		}
	}

	static void setSpellBtnsInvisible() {
		if (mSpellBtns == null)
			return;
		for (SpellButton b : mSpellBtns) {
			if (b != null) {
				b.setVisible(false);
			}
		}
	}

	static void setSpellVisBySpellId(int spellId, boolean mVisible) {
		if (mSpellBtns == null)
			return;
		for (SpellButton b : mSpellBtns) {
			if (b != null && b.mSpell != null && b.mSpell.m_id == spellId) {
				b.setVisible(mVisible);
				// Only the first matching button is changed.
				break;
			}
		}
	}

	// a negative id asks whether any spell button is selected
	public static boolean isSpellBtnSelected(int spellId) {
		boolean temp = false;
		if (mSpellBtns == null)
			return temp;
		if (spellId < 0) {
			for (SpellButton b : mSpellBtns) {
				if (b == null)
					continue;
				if (b.isSelected())
					return true;
			}
		} else {
			for (SpellButton b : mSpellBtns) {
				if (b == null || b.mSpell == null)
					continue;
				if (b.mSpell.GetSpellId() == spellId) {
					temp = b.isSelected();
					break;
				}
			}
		}
		return temp;
	}

	void displayMeSpell() {

		if (m_me == null)
			return;
		if (m_me.GetCharacterCard() == null)
			return;
		if (buttonVis) {
			m_meSpellX = m_headBgX + GameUtil.ToScaled(4);
			m_meSpellX2 = m_headBgX + GameUtil.ToScaled(58);
			spellY = m_headBgY + GameUtil.ToScaled(73);
			ArrayList<SpellButton> BtnShown = new ArrayList<SpellButton>();
			for (SpellButton b : mSpellBtns) {
				if (b == null)
					continue;
				if (b.mSpell == null)
					continue;
				if (!b.mVisible)
					continue;
				if (b.mSpell.m_ImgId == 0)
					continue;
				// spell 31 switches its image with player state 8
				if (b.mSpell.m_id == 31) {
					b.mSpell.m_ImgId = m_me.IsPlayerStateOpen(8) ? 1001
							: 1004;
				}
				BtnShown.add(b);
			}
			// Only two positions exist: the first shown button uses m_meSpellX and every later one
			// uses m_meSpellX2.
			spellBtnNum = BtnShown.size();
			for (int i = 0; i < BtnShown.size(); i++) {
				SpellButton b = BtnShown.get(i);
				b.setPos(i == 0 ? m_meSpellX : m_meSpellX2, spellY);
				int id = b.getState();
				b.draw();
				int f = id + b.mSpell.m_ImgId;
				// The highlight frame is built once, sized from the image of whichever button is
				// drawn first, and then reused.
				if (texRect_two == null) {
					texRect_two = new CTexture();
					Bitmap bm = Bitmap.createBitmap(GameUtil.getWidth(f)
							- GameUtil.ToScaled(10) + 3, GameUtil.getHeight(f)
							- GameUtil.ToScaled(13), Bitmap.Config.ARGB_4444);
					Canvas c = new Canvas(bm);
					Paint paint = new Paint();
					paint.setStrokeWidth(8);
					paint.setColor(0xffffff00);
					paint.setStyle(Paint.Style.STROKE);
					c.drawRect(0, 0, bm.getWidth(), bm.getHeight(), paint);
					texRect_two.initTextureWithData(bm, gl);
				}
				if (i == spellBtn_Index && texRect_two != null) {
					texRect_two.draw(i == 0 ? m_meSpellX + GameUtil.ToScaled(3)
							: m_meSpellX2 + GameUtil.ToScaled(3), spellY
							+ GameUtil.ToScaled(10));
				}

			}
			// With no drawable button, the spell text images are shown instead.
			if (BtnShown.size() <= 0) {
				displayMeSpellFont();
			}
		} else {

			displayMeSpellFont();
		}

	}

	boolean isSpellVis() {
		boolean mIsSpellVis = false;
		if (buttonVis) {
			for (SpellButton btn : mSpellBtns) {
				if (btn == null || btn.mSpell == null || !btn.mVisible
						|| btn.mSpell.m_ImgId == 0) {
					continue;
				} else {
					mIsSpellVis = true;
					break;
				}
			}
		}
		return mIsSpellVis;
	}

	boolean onClick_SpellBtn() {
		int x = 0, y = spellY;
		// Picks from the visible buttons; here only null or hidden buttons are left out. An index
		// past that list falls back to the full list. Always returns false.
		if (spellBtn_Index != -1) {

			x = spellBtn_Index == 0 ? m_meSpellX : m_meSpellX2;
			ArrayList<SpellButton> BtnShown = new ArrayList<SpellButton>();
			for (SpellButton b : mSpellBtns) {
				if (b == null || !b.mVisible)
					continue;
				BtnShown.add(b);
			}
			if (spellBtn_Index >= 0 && spellBtn_Index < BtnShown.size()) {
				SpellButton btn = BtnShown.get(spellBtn_Index);
				if (btn != null) {
					btn.doActionDown(x, y);
					btn.doActionUp(x, y);
				}
			} else if (spellBtn_Index >= 0 && spellBtn_Index < mSpellBtns.size()) {
				SpellButton btn = mSpellBtns.get(spellBtn_Index);
				if (btn != null) {
					btn.doActionDown(x, y);
					btn.doActionUp(x, y);
				}
			}
		}
		return false;
	}

	void displayMeSpellFont() {

		if (m_me == null)
			return;
		if (m_me.GetCharacterCard() == null)
			return;
		int[] spellImgs = m_me.GetCharacterCard().m_spellImgs;

		// While isDuanChang is set, the text comes from the character's original spells, not from
		// the current card.
		if (m_me.isDuanChang) {
			CharacterCard origin = XmlWarriorHandler.getCharacter(m_me
					.GetCharacterCard().GetCardId());
			if (origin.mSpellIds != null && origin.mSpellIds.length > 0) {
				spellImgs = new int[origin.mSpellIds.length];
				for (int i = 0; i < origin.mSpellIds.length; i++) {
					int id = origin.mSpellIds[i];
					spellImgs[i] = CharacterCard.getSpellTextImgId(id);
				}
			} else {
				spellImgs = null;
			}
		}

		ArrayList<Integer> spellIds = new ArrayList<Integer>();
		if (spellImgs != null)
			for (int i : spellImgs) {
				if (i != 0)
					spellIds.add(i);
			}
		if (spellIds.size() > 0) {
			// The area is split evenly among the spells, and each image is capped at the width of
			// image 1282 and centred in its slot. With a slot of 66 and a cap of 50, it starts 8
			// pixels in.
			int wid = GameUtil.getWidth(662) / spellIds.size();

			int w = wid;
			int h = GameUtil.getHeight(1282);
			if (w > GameUtil.getWidth(1282)) {
				w = GameUtil.getWidth(1282);
			}
			for (byte i = 0; i < spellIds.size(); i++) {
				int x = headPoX + i * wid + (wid - w) / 2;

				int y = sbuttonPoY;
				GameUtil.drawSpcImage(spellIds.get(i), x, y, w, h);
			}
		}

	}

	void displayMeBlood() {
		CardUi.drawBlood(m_me.m_maxHp, m_me.m_curHp, bloodPoX, bloodPoY, true);

	}

	
	/**
	 * Turns the default pixel values below into screen-relative ones. It runs once sWidth and
	 * sHeight are known and must finish before any Button built from these fields.
	 */
	void initPostion() {
		m_cardBgY = sHeight - zym.getHeight(494);
		m_cardBgX = zym.getWidth(493);
		m_eqBgY = sHeight - zym.getHeight(493);
		m_headBgX = sWidth - zym.getWidth(495);
		m_headBgY = sHeight - zym.getHeight(495);
		cardPoX = (short) (m_cardBgX + zym.ToScaled(1));
		cardPoY = (short) (m_cardBgY + zym.ToScaled(15));
		selOff = (short) (zym.getWidth(183) + 10);
		cardAreaWid = m_headBgX - cardPoX;
		weaponPoY = (short) (m_eqBgY + zym.ToScaled(15));
		headPoX = (short) (m_headBgX + zym.ToScaled(17));
		headPoY = (short) (m_headBgY + zym.ToScaled(30));
		sbuttonPoX = (short) (m_headBgX + zym.ToScaled(23));
		sbuttonPoY = (short) (m_headBgY + zym.ToScaled(95));
		sbuttonPoX2 = (short) (m_headBgX + zym.ToScaled(84));
		sbuttonPoY2 = (short) (m_headBgY + zym.ToScaled(95));
		bloodPoX = (short) (m_headBgX + zym.ToScaled(126));
		bloodPoY = (short) (m_headBgY + zym.ToScaled(21));
		selPosY = (short) (sHeight - zym.getHeight(494) - zym.getHeight(183));
		// For an 800-wide screen, (800 - 380) / 2 = 210, so b_chongZou sits at 210 + 340 = 550.
		buttonPox = (short) ((sWidth - 380) / 2);
		buttonPoy = (short) (sHeight - zym.ToScaled(215));
		m_guanXinPoX = (short) ((sWidth - zym.ToScaled(636)) / 2);
		m_guanXinPoY = (short) ((sHeight - zym.ToScaled(386)) / 2);
		m_guanXinW = (short) zym.ToScaled(636);
		buQuposX = (sWidth - zym.ToScaled(530)) / 2;
		buQuposY = (sHeight - zym.getHeight(494) - zym.ToScaled(242)) / 2;
		tuntianPosX = (sWidth - zym.ToScaled(500)) / 2;
		tuntianPosY = sHeight - zym.getHeight(494) - zym.ToScaled(240);
		cardW = (short) zym.getWidth(122);
		cardH = (short) zym.getHeight(122);

		// 初始化角色位置
		PlayersPosX2[0] = -4;
		PlayersPosY2[0] = sHeight - zym.ToScaled(255);
		PlayersPosX2[1] = -4;
		PlayersPosY2[1] = (sHeight-2 - zym.getHeight(493) - zym.getHeight(488)) / 2;
		PlayersPosX2[2] = zym.ToScaled(100);
		PlayersPosY2[2] = 0;
		PlayersPosX2[3] = (sWidth - 64 - 50 - zym.getWidth(488)) / 2 + 50;
		PlayersPosY2[3] = 0;
		PlayersPosX2[4] = sWidth - zym.getWidth(488) - zym.ToScaled(100);
		PlayersPosY2[4] = 0;
		PlayersPosX2[5] = sWidth - zym.getWidth(488) - 4;
		// Seat 5 shares seat 1's height so the two side seats line up.
		PlayersPosY2[5] = PlayersPosY2[1];
		PlayersPosX2[6] = sWidth - zym.getWidth(488) - 4;
		PlayersPosY2[6] = sHeight - zym.ToScaled(255);
		
		// 五谷丰登位置
		spellPosX = (short) ((sWidth - zym.ToScaled(530)) / 2);
		spellPosY = (short) ((sHeight - zym.ToScaled(290) - zym.getHeight(494)) / 2);
		m_fanJianX = (short) ((sWidth - zym.ToScaled(530)) / 2);
		m_fanJianY = (short) ((sHeight - zym.ToScaled(188) - zym.getHeight(494)) / 2);
		wgfdPosX = (short) ((sWidth - zym.ToScaled(386)) / 2);
		wgfdPosY = (short) ((sHeight - zym.ToScaled(290) - zym.getHeight(494)) / 2);
		m_wgfdPox = (short) ((sWidth - 50) / 2);
		m_wgfdPoy = (short) ((sHeight - zym.getHeight(494)) / 2);
		xiuLuoX = (sWidth - zym.ToScaled(480)) / 2;
		xiuLuoY = (short) ((sHeight - zym.getHeight(494) - zym.ToScaled(252)) / 2);

		m_pingDianX = (short) ((sWidth - zym.ToScaled(200)) / 2);
		m_pingDianY = (short) ((sHeight - zym.getHeight(494) - zym.ToScaled(180)) / 2);
		m_GscqPosX = m_wgfdPox;
		m_GscqPosY = m_wgfdPoy;
		// 计时器动画位置
		timePoy = (short) (sHeight - zym.ToScaled(138));
		timePox = (short) zym.getMidPosX(1549);

		m_showCardY = sHeight - cardH - 60;

		m_scCardW = zym.ToScaled(75);
		PlayersEx[4] = sWidth - 330;
		PlayersEx[5] = sWidth - 330;
		PlayersEx[6] = sWidth - 330;
		vs1SelMeX = (sWidth - zym.getWidth(5) * 5 - 16) / 2;
		vs1SelMeY = sHeight - zym.ToScaled(100);
		vs1ListX = (sWidth - zym.getWidth(0)) / 2;
		vs1ListY = (sHeight - zym.getHeight(495) - zym.getHeight(0)) / 2;
		vs3ListX = vs1ListX + zym.ToScaled(23);
		vs3ListY = vs1ListY + zym.ToScaled(21);
		vs3ListOff = zym.ToScaled(98);
		vs1CharW = zym.getWidth(5);
		vs1CharH = zym.getHeight(5);

		// Key handlers run on this anonymous Button and read the enclosing table's guanXin fields
		// when pressed.
		b_guanXin = new Button(109, 110) {
			public void onUpKeyEvent() {
				MainActivity.mSwitchView.cleanSelect();
				// Moving up puts focus on the first card in the dialog and clears any hand-card
				// selection.
				cardInDialog_GX_Index = 0;
				cardIndex = -1;
				super.onUpKeyEvent();
			};

			public void onEnterKeyEvent() {
				if (m_guanXinFlag) {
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
					msg.cardCnt = (short) (m_guanXinCnt + 1);
					msg.dataCnt = (short) (m_guanXinCnt + 1);
					// Sized for the non-null cards plus one zero separator, so exactly
					// m_guanXinCnt slots of m_guanXin must be non-null; one more would overrun the
					// array.
					msg.data = new short[m_guanXinCnt + 1];
					int j = 0;
					for (int i = 0; i < 10; i++) {
						if (m_guanXin[i] != null) {
							msg.data[j] = (short) m_guanXin[i].GetCardId();
							j++;
						}
						// The zero goes in after slot 4 for type 0 and after slot 2 otherwise,
						// even when that slot is empty. It splits the cards into the group before
						// it and the group after it.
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
					// Header is 15 bytes: four single-byte zone/id fields, two zero shorts, the
					// seat byte, then spellId, cardCnt and dataCnt as shorts. Each data entry adds
					// 2 bytes, so 6 entries give 15 + 12 = 27 bytes.
					byte[] p = new byte[15 + msg.dataCnt * 2];// 如果card 的id 字节是 2 num 也是2 的话		
					int index = 0;
					p[index++] = msg.fromZone;
					p[index++] = msg.toZone;
					p[index++] = msg.fromId;
					p[index++] = msg.toId;
					
					index = zym.insertShortToPack((short) 0,  p, index);
					index = zym.insertShortToPack((short) 0,  p, index);	
					p[index++] = msg.srcSeatId;		
					index = zym.insertShortToPack((short) msg.spellId,  p, index);
					index = zym.insertShortToPack((short) msg.cardCnt,  p, index);	
					index = zym.insertShortToPack((short) msg.dataCnt,  p, index);
					zym.insertShortArray(msg.data,  p, index);

					SendPacket(p, 21209);
					m_guanXinFlag = false;
					for (byte i = 0; i < p.length; i++) {
						zym.pt("" + i + ":"+ p[i]);
					}
				}

				super.onEnterKeyEvent();
			};
		};
		b_guanXin.setPox((sWidth - zym.getWidth(109)) / 2, sHeight - zym.ToScaled(80));
		
		b_chongZou = new Button(283, 284);
		b_chongZou.setPox(buttonPox + 340, buttonPoy);

		vs1SelOff = zym.getHeight(4);
		vs1SelCharX = (sWidth - vs1SelOff * 5) / 2;
		vs1SelCharY = (sHeight - zym.getHeight(495) - zym.getHeight(4) * 2 - zym.ToScaled(16) * 2) / 2;
		spellOff = (short) zym.ToScaled(150);
		m_guanXinOff = (short) zym.ToScaled(85);
	}

	void displayGameBg() {
		zym.drawSpcImage( 579, 0, 0, sWidth, sHeight);

		// 绘制卡片背景
		zym.drawSpcImage( 494, 0, m_cardBgY, sWidth, sHeight);
		// 绘制头像背景
		zym.drawImage(495, m_headBgX, m_headBgY);
		// 绘制装备栏位置背景
		zym.drawImage(493, 0.0F, m_eqBgY);
		zym.drawImage(499, zym.getMidPosX(499), m_cardBgY + 4);
		// The weapon, armor and two horse slot icons are stacked 31 scaled units apart, starting
		// 12 below the equipment background.
		canvas.drawBitmap2(gameBgSelWuqi, zym.ToScaled(6), m_eqBgY + zym.ToScaled(12));
		canvas.drawBitmap2(gameBgSelFangJu, zym.ToScaled(6), m_eqBgY + zym.ToScaled(12) + zym.ToScaled(31));
		canvas.drawBitmap2(gameBgSelMa1, zym.ToScaled(6), m_eqBgY + zym.ToScaled(12) + zym.ToScaled(31) * 2);
		canvas.drawBitmap2(gameBgSelMa2, zym.ToScaled(6), m_eqBgY + zym.ToScaled(12) + zym.ToScaled(31) * 3);
	}

	
	void drawLoadingBar() {

		zym.fillRect(gl, -1, 0.0F, 0.0F, sWidth, sHeight);
	    // The logo textures are created lazily on the first call and kept for later calls.
	    if (ct_logo == null) {
	    	ct_logo = new CTexture[2];
	        ct_logo[0] = new CTexture();
	        ct_logo[0]. initWithBBM(gl, "game/zstart.bbm");
	        ct_logo[1] = new CTexture();
            ct_logo[1]. initWithBBM(gl, "game/zstart1.bbm");
	    }
		int cPosX = zym.ToScaled(150), cPosY = zym.ToScaled(427);
		int rPosX = zym.ToScaled(155);
	
		 zym.drawImage( 595, sWidth - zym.getWidth(595) >> 1, sHeight - zym.getHeight(595) >> 1);
		 // Steps 255, 225, ... 15, -15 and then jumps back to 255, so the fade repeats every nine
		 // frames.
		 m_loadAph = (short) (m_loadAph > 0 ? (m_loadAph - 30) : 255);
	}

	
	boolean loadRes() {
		boolean res = false;
		String[] resFiles = ct_SrcName;
		if (Def.bLiteSrc) {
			resFiles = ct_LiteSrcName;
		}
		// Called once per frame until it returns true, so each state does a small step. Only state
		// 4 can return true, and state 4 never moves to another state.
		switch (m_phyLoadingState) {
		case 0:
			zym.pt("ceshi2222222222222222222222222222");
			System.gc();
			Runtime.getRuntime().gc();
			// Screen size is read here, before initPostion in state 2, which derives every
			// position from sWidth and sHeight.
			sWidth = MainActivity.nGameWidth;
			sHeight = MainActivity.nGameHeight;
			zym.pt("width" + sWidth);
				if (Def.bNeedReloadTextures) {
					if (ct_game!=null) {
						// 平台相关图片删除
						for (CTexture t : ct_game) {
							if (t!=null) {
								t.removeTexture();
							}
						}
						ct_game = null;
					}
					if (ct_table != null) {
						// 游戏图片删除
						for (CTexture t : ct_table) {
							if (t!=null) {
								t.removeTexture();
							}
						}
						ct_table = null;
					}
					
				}
				// Reallocated on every pass through state 0, even when the old textures were not
				// removed.
				ct_game = new CTexture[resFiles.length];
				m_phyLoadingState = 1;

			break;
		case 1: {
			// Anti-aliased filtering is set before each game texture is loaded. State 4 switches
			// to alias filtering only once the table textures are done.
			CTexture.setAntiAliasParameters();
			// One texture per call so the loading screen can redraw between files.
			// m_loadingProgress is static and not reset in state 0, so it must be 0 when this
			// state starts.
			ct_game[m_loadingProgress] = new CTexture();
			ct_game[m_loadingProgress].initWithBBM(gl, "game/" + resFiles[m_loadingProgress]);
			zym.pt("Load res: id=" + m_loadingProgress + ", " + resFiles[m_loadingProgress]);

			m_loadingProgress++;
			if (m_loadingProgress >= resFiles.length) {
				m_phyLoadingState = 2;
			}
			break;
		}
		case 2:
			bSgsAnimTested = false; 
			m_gameText = new JavaFont();
			m_gameText.Load("game/hanziku.uft");
			mFontNorm = new CFont(gl, 256, 64);

			// Must follow the font setup and precede the Button constructions below, whose
			// positions use buQuposX, buQuposY and the other fields set here.
			initPostion();
			if (Def.bNeedReloadTextures) {
				setGamePlayerPos();

			}
			if (his == null) {
				his = new History();
			}

			mIGMenu = new IGMenu(this, MainActivity.nGameWidth, MainActivity.nGameHeight);
			mTGpin = new TGpin(context, this, MainActivity.nGameWidth, MainActivity.nGameHeight, false);
			mPausePin = new TGpin(context, this, MainActivity.nGameWidth, MainActivity.nGameHeight, true);
			// A player already in state 2 when loading finishes starts with the managed-play pin
			// active and the menu option disabled.
			if (m_me != null && m_me.m_isState == 2) {
				mTGpin.setState((byte) 1);
				mIGMenu.setTuoguanInvalid(true);
			}
			b_buquEnter = new Button(392, 393, 400);
			b_buquCancel = new Button(394, 395);
			b_buquIcon = new Button(105, 106);
			b_buquEnter.setPox(buQuposX + zym.ToScaled(40), buQuposY + zym.ToScaled(170));
			b_buquEnter.frameId = 2;
			b_buquCancel.setPox(buQuposX + zym.ToScaled(360), buQuposY + zym.ToScaled(170));
			b_buquEnter.frameId = 2;

			b_zhiyiEnter = new Button(396, 397);
			b_zhiyiCancel = new Button(398, 399);
			b_zhiyiEnter.setPox((sWidth - 644) / 2 + 30, sHeight - 245);
			b_zhiyiCancel.setPox((sWidth - 644) / 2 + 420, sHeight - 245);

			m_phyLoadingState = 3;
			break;
		case 3:
			m_phyLoadingState = 4;
			break;
		case 4: {
			if (!Def.bNeedReloadTextures) {
				if (ct_tableName != null && ct_tableName.length > 0) {
					// The counter is reused from state 1, so it is reset only when the table array
					// is first created.
					if (null == ct_table) {
						m_loadingProgress = 0;
						ct_table = new CTexture[ct_tableName.length];
					}
					ct_table[m_loadingProgress] = new CTexture();
					ct_table[m_loadingProgress].initWithBBM(gl, "game/"+ ct_tableName[m_loadingProgress]);

					m_loadingProgress++;
					if (m_loadingProgress >= ct_tableName.length) {
						zym.pt("22:" + m_loadingProgress);
						res = true;
					}
				} else {
					res = true;
				}
			} else {
				res = true;
			} // 纹理加载完毕
			if (res) {
				CTexture.setAliasParameters();
			}
			break;
		}
		case 5:

			m_phyLoadingState = 6;
			break;
		case 6:

			m_phyLoadingState = 7;
			break;
		}
		return res;
	}

	void displayCharList() {
		if (m_setList) {
			zym.drawImage(2, 12.0F, 22.0F);
			zym.drawImage(1, sWidth-12-zym.getWidth(2),  m_headBgY-zym.getHeight(2)-22);
			byte i;
			// 我方
			for (i = 0; i < 3; i++) {
				// orderChar entries are dereferenced without a null check, so all three must be
				// set whenever m_setList is true. Head image 662 is drawn as image 5.
				if (orderChar[i].m_characterCard.mHeadImgId_me == 662) {
					zym.drawImage(5,
							sWidth-12-zym.getWidth(2)+ zym.ToScaled(34), 
							m_headBgY-zym.getHeight(2)-22+5+ zym.ToScaled(69) * i);
				} else {
					zym.drawImage(orderChar[i].m_characterCard.mHeadImgId_other,
							sWidth-12-zym.getWidth(2)+ zym.ToScaled(34),
							m_headBgY-zym.getHeight(2)-22+5+zym.ToScaled(69)*i);
				}
				if (orderChar[i].m_isDead) {
					// 角色死亡绘制黑色遮罩
					zym.fillRect(gl, 0x80000000,
							 sWidth-12-zym.getWidth(2)+zym.ToScaled(34),
							m_headBgY-zym.getHeight(2)-22+5+zym.ToScaled(69)*i,
							zym.ToScaled(70),
							zym.ToScaled(66));
					// 绘制死人
					zym.drawImage(6,
							sWidth-12-zym.getWidth(2)+zym.ToScaled(34),
							m_headBgY-zym.getHeight(2)-22+12+zym.ToScaled(69)*i);
				}
			}
			// 非我方
			for (i = 0; i < 3; i++) {
				// An empty opponent slot shows image 5 in place of a head.
				if (othersChar[i] != null) {
					zym.drawImage(
							othersChar[i].m_characterCard.mHeadImgId_other, 
							18.0F, 
							zym.ToScaled(69) * i + 27);
					if (othersChar[i].m_isDead) {
						// 角色死亡绘制黑色遮罩
						zym.fillRect(gl, 0x80000000,
								18.0F,
								zym.ToScaled(69)*i+27,
								zym.ToScaled(70),
								zym.ToScaled(66));
						// 绘制死人
						zym.drawImage(
								6,
								19.0F, 
								zym.ToScaled(69) * i + 32);
					}
				} else {
					zym.drawImage(5, 18.0F, zym.ToScaled(69) * i + 27);
				}
			}

		}
	}

	
	//////////////////////////////////////////////////////////////////////////////
	

	void displaySelMove() {
		// 图像移动动画
		if (vs1SelAph > 10) {
			// These are the same two images displayActionSel draws left and right, chosen by the
			// player's figure.
			GameUtil.drawImage((m_meFigure == 1 ? 7
					: 8), vs1SelFigX, vs1SelFigY,
					vs1SelSale, vs1SelAph);

			// The image moves 20 per frame, so it can pass m_headBgX by up to 19.
			if (vs1SelFigX < m_headBgX) {
				vs1SelFigX += 20;
			}

			// Alpha drops 15 and scale drops 0.04 per frame. Starting from 255 and 1.0, after 16
			// frames alpha is 15 and scale is 0.36. The next frame resets everything and sets
			// alpha to 0, which stops the animation.
			if (vs1SelAph > 20) {
				vs1SelAph -= 15;

				if (vs1SelSale > 0.0f) {
					vs1SelSale -= 0.04f;
				}
			} else {
				// This centres the pair of identity boxes: two widths of image 3 plus the 50 gap,
				// matching the layout in displayFigrueSel.
				vs1SelFigX = (sWidth - 50 - GameUtil.getWidth(3) * 2) / 2;
				vs1SelFigY = (sHeight - GameUtil.getHeight(495) - GameUtil.getHeight(3)) / 2;
				vs1SelAph = 0;
			}

			if (vs1SelFigY < sHeight) {
				vs1SelFigY += 20;
			}
		}
	}

	void displayFigrueSel() {
		if (m_setFigure) {// 选择身份
			GameUtil.drawImage(3, vs1SelFigX, vs1SelFigY);

			if (selFigyre == 0) {
				GameUtil.drawRect2(gl, 0xFFFFFF00, vs1SelFigX, vs1SelFigY, GameUtil
						.getWidth(3),  GameUtil
						.getHeight(3), 2);
			}

			GameUtil.drawImage(3, vs1SelFigX + 50 + GameUtil
					.getWidth(3), vs1SelFigY);

			if (selFigyre == 1) {
				GameUtil.drawRect2(gl, 0xFFFFFF00, vs1SelFigX + 50 + GameUtil
						.getWidth(3), vs1SelFigY, GameUtil
						.getWidth(3),  GameUtil
						.getHeight(3), 2);
			}

			
			displayTimeBar( timePox ,  timePoy);
		}
	}

	void displayActionSel() {
		if (m_setAction) {
			canvas.drawBitmap(7, vs1SelFigX, vs1SelFigY, paint);

			canvas.drawBitmap(8, vs1SelFigX + 50 + GameUtil
					.getWidth(3), vs1SelFigY, paint);
		}
	}

// 显示选将界面
synchronized void display1vs1Select() {

	displayFigrueSel();

	if (m_flagShow1v1Selchar) {

		if (MainActivity.m_CurrentInModeInfo.is1v1()) {
			displaySelMove();
		}

		// This is reset after displayFigrueSel has drawn, so while the character list shows, an
		// identity highlight lasts at most one frame.
		selFigyre = -1;

		// 选将列表确定
		if (m_setList) {

			for (byte i = 0; i < 3; i++) {
				// A character with mHeadImgId_me 662 is shown with image 5 instead of its head.
				if (orderChar[i].m_characterCard.mHeadImgId_me == 662) {
					GameUtil.drawImage(5, sWidth - GameUtil.ToScaled(12) - GameUtil.getWidth(2)
							+ GameUtil.ToScaled(34),
							m_headBgY - GameUtil.getHeight(2) - 22
									+ 5 + GameUtil.ToScaled(69) * i);
				} else {
					GameUtil.drawImage(orderChar[i].m_characterCard.mHeadImgId_other, sWidth - GameUtil.ToScaled(12)
							- GameUtil.getWidth(2) + GameUtil.ToScaled(34),
							m_headBgY - GameUtil.getHeight(2) - 22
									+ 5 + GameUtil.ToScaled(69) * i);
				}
			}

			for (byte i = 0; i < 3; i++) {
				GameUtil.drawImage(5, 18.0F , GameUtil
						.ToScaled(69)
						* i + 27);
			}

			// AI 头像
			for (byte i = 0; i < 7; i++) {
				if (null != Players[i]) {
					GameUtil.drawImage(488, PlayersPosX[i],
							PlayersPosY[i]);

					if (Players[i].m_timeFlag) {
						displayTimeBarOthers(
								Players[i], PlayersPosX[i] + GameUtil
										.ToScaled(7),
								PlayersPosY[i] + GameUtil
										.ToScaled(98));

					}

				}

			}

		} else {
			// 选将界面

			if (!m_setOrder)// 选将
			{
				short offx=(short) GameUtil.ToScaled(16);
				short offy=(short) GameUtil.ToScaled(16);
				
				for (byte i = 0; i < m_selCharNum; i++) {

					canvas.drawBitmap2(oneV1sel05up[i],vs1SelCharX+offx+vs1SelOff*i -GameUtil.ToScaled(6), vs1SelCharY+offy -GameUtil.ToScaled(6));

					// 按照头像背景
					if (isFirstSelect) {
						// Only the first of the five top-row slots whose property is -1 gets
						// focus. The flag is cleared so this happens once. If none of them is -1,
						// the flag stays set and the scan repeats.
						for (int j = 0; j < 5; j++) {
							if (sel1vs1Property[j] == -1) {
								MainActivity.mSwitchView.selected(oneV1sel05up[j]);
								isFirstSelect = false;
								break;
							}
						}
					}

					// 选将
					if (null != sel1vs1Char[i] && sel1vs1Property[i] == -1) {
						GameUtil.drawImage(
								sel1vs1Char[i].m_characterCard.mHeadImgId_other,
								vs1SelCharX+offx+vs1SelOff*i, 
								vs1SelCharY+offy
								);
					} else {
						if (null == sel1vs1Char[i]&& sel1vs1Property[i] == -1) {
							GameUtil.drawImage(5, vs1SelCharX+offx+vs1SelOff*i, vs1SelCharY+offy);
						}
					}

					if (selCardId != -1 && selCardId < m_selCharNum) {
						if (selectFrame[i]++ % 10 == 0) {
							// This steps selectOff through 1..5 and back to 0, which picks frame
							// images 520 to 525.
							selectOff[i] = selectOff[i] < 5 ? ((short)(++selectOff[i])) : 0;
							selectFrame[i] = 0;
						}

						GameUtil.drawSpcImage((selectOff[i] + 520),
								vs1SelCharX+offx+selCardId*vs1SelOff -GameUtil.ToScaled(6),
								vs1SelCharY + offy -GameUtil.ToScaled(6),
								GameUtil.ToScaled(80),GameUtil.ToScaled(80));
					}

					if (!m_meSelTime && !m_setOrder) {
						// Half-transparent black dims every choice while it is not the player's
						// turn to pick.
						GameUtil.fillRect(gl, 0x80000000,vs1SelCharX+offx+vs1SelOff*i, vs1SelCharY+offy ,GameUtil.ToScaled(70),GameUtil.ToScaled(66));
					}

				}

				for (byte i = 0; i < m_selCharNum; i++) {

					canvas.drawBitmap2(oneV1sel05down[i],vs1SelCharX+offx+vs1SelOff*i -GameUtil.ToScaled(6), vs1SelCharY+offy+GameUtil.ToScaled(78)-GameUtil.ToScaled(6));

					// The second row uses slots m_selCharNum..2*m_selCharNum-1. Since sel1vs1Char
					// holds 16, m_selCharNum must not exceed 8.
					if (null != sel1vs1Char[m_selCharNum + i]
							&& sel1vs1Property[m_selCharNum + i] == -1) {
						GameUtil.drawImage(
								sel1vs1Char[m_selCharNum + i].m_characterCard.mHeadImgId_other,
								vs1SelCharX+offx+vs1SelOff*i, vs1SelCharY+offy+GameUtil.ToScaled(13)+GameUtil.ToScaled(65) );

					} else {
						if (null == sel1vs1Char[m_selCharNum + i]
								&& sel1vs1Property[m_selCharNum + i] == -1) {
							GameUtil.drawImage(5, vs1SelCharX+offx+vs1SelOff*i, vs1SelCharY+offy+GameUtil.ToScaled(13)+GameUtil.ToScaled(65));

						}

					}

					// A selCardId of m_selCharNum or more points into the second row, at column
					// selCardId - m_selCharNum.
					if (selCardId >= m_selCharNum) {
						if (selectFrame[i]++ % 10 == 0) {
							selectOff[i] = selectOff[i] < 5 ? ((short)(++selectOff[i])) : 0;
							selectFrame[i] = 0;
						}
						
						GameUtil.drawSpcImage(selectOff[i]+ 520 ,vs1SelCharX+offx+vs1SelOff*(selCardId-m_selCharNum) -6, vs1SelCharY+offy+ GameUtil.ToScaled(13)+GameUtil.ToScaled(65)-GameUtil.ToScaled(6),
								GameUtil.ToScaled(80),GameUtil.ToScaled(80));
					}

					if (! m_meSelTime && !m_setOrder) {
						GameUtil.fillRect(gl, 0x80000000,vs1SelCharX+offx+vs1SelOff*(i), vs1SelCharY+offy+GameUtil.ToScaled(13)+GameUtil.ToScaled(65) ,GameUtil.ToScaled(70),GameUtil.ToScaled(66));
					}
				}
				
				
				// 下面头像列表

				displaySelCharList();
			}

			else // 开始游戏
			{
				
				if (m_isSetOrder) {

					// 排序列表背景
					
					GameUtil.drawImage(
							0, vs1ListX,  vs1ListY );

					// Focus is handed to the first slot of the lower list once, and the flag is
					// then cleared.
					if (isSelTwice) {

						MainActivity.mSwitchView.selected(
								oneV1sel05Twice[0]);

						isSelTwice = false;
					}

					for (byte i = 0; i < 3; i++) {

						canvas.drawBitmap2(this.oneV1SelIsMe[i],vs1ListX+  GameUtil.ToScaled(98)*i + GameUtil.ToScaled(23),vs1ListY+ GameUtil.ToScaled(21));

					}

					// 3v3 模式
					if (MainActivity.m_CurrentInModeInfo.is3v3()) {

						GameUtil.drawImage(466, vs1ListX+ GameUtil.ToScaled(23), vs1ListY + GameUtil.ToScaled(21));

						GameUtil.drawImage(468, vs1ListX + GameUtil.ToScaled(98)
								+ GameUtil.ToScaled(23), vs1ListY
								+ GameUtil.ToScaled(21));
						GameUtil.drawImage(466, vs1ListX + GameUtil.ToScaled(98)
								* 2 + GameUtil.ToScaled(23), vs1ListY
								+ GameUtil.ToScaled(21));
					}

					for (byte i = 0; i < 3; i++) {
						// Only ordered characters that are non-null and active are drawn.
						if (null != orderChar[i] && orderChar[i].m_isActive) {

							GameUtil.drawImage(orderChar[i].m_characterCard.mHeadImgId_other,vs1ListX + GameUtil.ToScaled(98)*i + GameUtil.ToScaled(23),vs1ListY+ GameUtil.ToScaled(21));
							
							
							if (orderChar[i].m_isSel) {
								if (selectFrame[i]++ % 10 == 0) {
									selectOff[i] = selectOff[i] < 5 ? ((short)(++selectOff[i])) : 0;
									selectFrame[i] = 0;
								}
								
								GameUtil.drawSpcImage(selectOff[i]+ 520 ,vs1ListX + GameUtil.ToScaled(22)
										+ GameUtil.ToScaled(98) * i - GameUtil.ToScaled(6), vs1ListY
										+ GameUtil.ToScaled(21) - GameUtil.ToScaled(6),
										GameUtil.ToScaled(80),GameUtil.ToScaled(80));
								
							}

						}
					}

					
					// 按钮背景

					canvas.drawBitmap2(button_action[buttonIndex],buttonPox, buttonPoy);			
					
				

					// 下面头像列表

					displaySelCharList();
				}
			}

		}
							
		displayTimeBar( timePox ,  timePoy);
	}
}

void displaySelCharList() {
	for (byte i = 0; i < m_selCharNum; i++) {
		canvas.drawBitmap2(oneV1sel05Twice[i],vs1SelMeX-6+vs1SelOff*i ,vs1SelMeY-GameUtil.ToScaled(6));			
		GameUtil.drawImage(4,vs1SelMeX-6+vs1SelOff*i ,0.0F ); 
	}

	for (byte i = 0; i < m_selCharNum; i++) {

		// Your own picks use mHead[0..n-1] and others' picks use mHead[n..2n-1]. While a MoveHead
		// is visible, the static head is hidden, so mHead needs at least 2*m_selCharNum entries.
		if (null != meSelChar[i] && meSelVis[i] && !mHead[i].m_isVis) {
			GameUtil.drawImage(meSelChar[i].m_characterCard.mHeadImgId_other,
					vs1SelMeX+vs1SelOff*i , vs1SelMeY);
			
			if (meSelChar[i].m_isSel) {
				if (selectFrame[i]++ % 6 == 0) {
					selectOff[i] = selectOff[i] < 5 ? ((short)(++selectOff[i])) : 0;
					selectFrame[i] = 0;
				}
				
				GameUtil.drawSpcImage(selectOff[i]+ 520 ,vs1SelMeX+vs1SelOff*i-GameUtil.ToScaled(6)  , vs1SelMeY-GameUtil.ToScaled(6),GameUtil.ToScaled(80),GameUtil.ToScaled(80));
			}
			

		}

	}
	
	for (byte i = 0; i < m_selCharNum; i++) {

		if (null != othersSelChar[i]
				&& othersSelChar[i].GetCharacterCard().mHeadImgId_me != 662
				&& !mHead[m_selCharNum + i].m_isVis) {
			GameUtil.drawImage(
					othersSelChar[i].m_characterCard.mHeadImgId_other,
					vs1SelMeX+ vs1SelOff*i, 7.0F);
		} else {
			// This branch is reached when the pick is null, has head id 662 or its mHead is shown.
			// The placeholder appears only for a non-null pick below othersSelIndex whose mHead is
			// hidden.
			if (null != othersSelChar[i] && i < othersSelIndex
					&& !mHead[m_selCharNum + i].m_isVis) {
				GameUtil.drawImage(5, vs1SelMeX+ vs1SelOff*i, 7.0F);

			}
		}

	}

}

void displayBuQu() {
	if (m_flagBQ2) {
		b_buquIcon.display();
	}

	if (m_flagBQ) {
		 CardUi.displayDialog(gl, buQuposX, buQuposY, GameUtil.ToScaled(530), GameUtil.ToScaled(242) ,414);
		// 补
		 
		 int cardOff;
			// Below 7 cards the step is a full card width, so the cards do not overlap.
			if(BuQuCardList.size() < 7)
			{
				cardOff = cardW;
			}
			else
			{
				// With 7 or more cards the step shrinks so the last card's right edge still lands
				// ToScaled(480) past the first card's left edge. For example, with a scale of 1,
				// cardW 73 and 9 cards, the step is (480 - 73) / 8 = 50 (integer division). The
				// divisor is at least 6 here, so it is never zero.
				cardOff = (GameUtil.ToScaled(480)-cardW) / (BuQuCardList.size() - 1);
			}
		 

		for (byte i = 0; i < BuQuCardList.size(); i++) {
			if (!BuQuCardList.elementAt(i).m_isSel) {
				BuQuCardList.elementAt(i).draw(
						buQuposX + 32 + i *cardOff, buQuposY + 46);
			} else {
				BuQuCardList.elementAt(i).draw(
						buQuposX + 32+ i * cardOff, buQuposY
								+ 40);

				GameUtil.drawImage(601, buQuposX + 32
						+ i * cardOff - 5, buQuposY + 40 - 6);
			}
		}
		
		b_buquEnter.display();
		b_buquCancel.display();
      
	}
}

void displayTunTianIcon() {
	if (m_flagTTIcon != -1 && TunTianCardList.size() > 0) {
		// m_flagTTIcon is -1 (none), 7 (yourself, drawn at the head position) or a seat index 0..6
		// into PlayersPosX/Y. Any other value would overflow those arrays.
		if (m_flagTTIcon == 7) {
			// 自己

			GameUtil.drawImage(1554, headPoX, headPoY
					+ GameUtil.getHeight(662)
					- GameUtil.getHeight(1554));

			PlayerUi.drawSkillNum(TunTianCardList.size(),
					headPoX + GameUtil.getWidth(1554),
					headPoY + 2
							+ GameUtil.getHeight(662)
							- GameUtil.getHeight(1554));
		} else {
			GameUtil.drawImage(1554, PlayersPosX[m_flagTTIcon]
					+ GameUtil.ToScaled(12), PlayersPosY[m_flagTTIcon]
					+ GameUtil.ToScaled(13)
					+ GameUtil.getHeight(760)
					- GameUtil.getHeight(1554));

			PlayerUi.drawSkillNum(TunTianCardList.size(),
					PlayersPosX[m_flagTTIcon] + 2
							+ GameUtil.ToScaled(12)
							+ GameUtil.getWidth(1554),
					PlayersPosY[m_flagTTIcon]
							+ GameUtil.ToScaled(13)
							+ GameUtil.getHeight(760)
							- GameUtil.getHeight(1554));
		}
	}
}

 void displayTunTian() {
	if (m_flagTT && TunTianCardList.size() > 0) {
		 CardUi.displayDialog(gl, tuntianPosX, tuntianPosY, GameUtil.ToScaled(500), GameUtil.ToScaled(150) ,428);
		 
		 int cardOff;
			if(TunTianCardList.size() < 7)
			{
				cardOff = cardW;
			}
			else
			{
				cardOff = (GameUtil.ToScaled(460)-cardW) / (TunTianCardList.size() - 1);
			}
		 

		for (byte i = 0; i < TunTianCardList.size(); i++) {
			if (!TunTianCardList.elementAt(i).m_isSel) {
				TunTianCardList.elementAt(i).draw(
						tuntianPosX + 32 + i *cardOff, tuntianPosY + 38);
			} else {
				TunTianCardList.elementAt(i).draw(
						tuntianPosX + 32 + i * cardOff, tuntianPosY
								+ 32);

				GameUtil.drawImage(601, tuntianPosX + 32
						+  i * cardOff - 5, tuntianPosY + 32 - 6);
			}
		}
		return ;
	}

	return;
}

/**
 * Returns true only when the tap hits the icon, which toggles the panel. Taps inside the panel can
 * change the selection but still return false.
 */
public boolean OnClickUpTunTian(int mouseX, int mouseY) {
	if (m_flagTTIcon != -1) {
		int w = GameUtil.getWidth(1554);
		int h = GameUtil.getHeight(1554);

		if (m_flagTTIcon == 7) {
			// 自己
			if (InsideRectangle(mouseX, mouseY, headPoX,
					headPoY + GameUtil.getHeight(662)
							- GameUtil.getHeight(1554), w, h)) {
				m_flagTT = !m_flagTT;
				
				// While a character spell is selected, tapping your own icon cannot close the
				// panel.
				if(GetSelectedCharacterSpell()!=null) {
					m_flagTT=true;
				}

				
				return true;
			}			
		} else {			
			if (InsideRectangle(mouseX, mouseY, PlayersPosX[m_flagTTIcon]
					+ GameUtil.ToScaled(12), PlayersPosY[m_flagTTIcon]
					+ GameUtil.ToScaled(13)
					+ GameUtil.getHeight(760)
					- GameUtil.getHeight(1554), w, h)) {
				m_flagTT = !m_flagTT;			
				return true;
			}
		}			
		
		
		// A tap outside the dialog closes the panel, unless the player has spell 139 and a spell
		// is selected.
		if (!InsideRectangle(mouseX, mouseY, tuntianPosX, tuntianPosY,
				GameUtil.ToScaled(500), GameUtil.ToScaled(150))) {
			if(m_me.GetCharacterSpell(139) != null && GetSelectedCharacterSpell()!=null) {
			    m_flagTT = true;
			} else {
			    m_flagTT = false;			    		
			}
		}

		if(m_me.GetCharacterSpell(139) != null && GetSelectedCharacterSpell()!=null) {
			  int cardOff;
			if(TunTianCardList.size() < 7)
			{
				cardOff = cardW;
			}
			else
			{
				// This spacing must stay identical to the one in displayTunTian, or taps will land
				// on a different card than the one drawn there.
				cardOff = (GameUtil.ToScaled(460)-cardW) / (TunTianCardList.size() - 1);
			}
			
			for (byte i = 0; i < TunTianCardList.size(); i++) {
			       // The hit box starts at the raised y (+32) used for a selected card, so it
			       // covers either position of the card.
			       if (InsideRectangle(mouseX, mouseY, tuntianPosX + 32
						+ i * cardOff, tuntianPosY + 32, cardW, cardH)) {
			    	   // At most one card is selected at a time: all others are cleared before
			    	   // this one is set. Tapping the selected card again deselects it.
			    	   if (!TunTianCardList.elementAt(i).m_isSel) {
			    		   for (byte j = 0; j < TunTianCardList
									.size(); j++) {
								if (TunTianCardList.get(j).m_isSel) {
									TunTianCardList.get(j).m_isSel = false;
								}
							}
			    		   TunTianCardList.elementAt(i).m_isSel = true;
			    		      
			    		      
			    		      // Every player's active flag is cleared before the selected spell's
			    		      // CanUse() runs for the new card choice.
			    		      SetAllPlayerActive(false);
			    		      Spell p = GetSelectedCharacterSpell();
			    		      
			    		      if(p!=null) {
			    		    	  
			    		    	  p.CanUse();
			    		    	  
			    		      }
							} else {
								TunTianCardList.elementAt(i).m_isSel = false;								
								
							}
			       }
			}
			

		}

	}

	return false;
}

void disPlayXiuLuo() {
	if (m_flagXL) {
		CardUi.displayDialog(gl, xiuLuoX, xiuLuoY, GameUtil.ToScaled(480), GameUtil.ToScaled(252) ,419);

		// Judge cards are laid at a fixed cardW step with no compression, so a long list runs past
		// the dialog.
		for (byte i = 0; i < m_me.GetNeedJudgeCardList().size(); i++) {
			((Player.JudgeCard) m_me.GetNeedJudgeCardList().elementAt(i)).pJudgeCard
					.draw(xiuLuoX + 32 + cardW * i, xiuLuoY
							+ 46);
		}
		return;
	}


}

	/**
	 * Draws the two-card comparison dialog and runs its result fade. Each slot's state is 0 for
	 * nothing, 1 for card back, 2 for card face; seat 0 sits at the left and seat 1 one card width
	 * (cardW) to its right. Runs under the instance lock.
	 */
	synchronized void displayPingDian()
	{
		if( !m_flagPD )
		{
			return;
		}
		CardUi.displayDialog(gl,m_pingDianX,m_pingDianY, zym.ToScaled(200), zym.ToScaled(180),m_pingDianFont );
		float scale = 1.0f;
		float cardw = zym.getWidth(122);
		if(cardw > 0) {
			// Text scale fits five widths of "aa" into the width of image 122, so names shrink or
			// grow with the card art.
			scale = (float)(cardw / (getTextWidth("aa") * 5.0f));
		}
		int m_pdX = m_pingDianX +32;		
		int m_pdY = m_pingDianY + 46;
		
		/**
		 * 拼点状态：0：无 1：牌背 2：牌正
		 */

		if( m_flagPdState[0]==1 )
		{
			zym.drawImage(122, m_pdX, m_pdY);
			String name = GetPlayer(m_pdSeat[0]).GetCharacterCard().getName();
			// Centres the name over the card and puts it two scaled font heights plus 10 above the
			// card bottom. With cardW 73, a text width of 40 and scale 1, x is m_pdX + 16.
			int x = (int)(m_pdX + (cardW - getTextWidth(name) * scale) / 2);
			int y = (int)(m_pdY + (cardH - scale * 2 * getFontHeight() - 10));
			int textClr = 0xffede9cc;
			int borderClr = 0xff000000;
			GameTable.drawBorderString(name,x,y,textClr,borderClr,scale);
		}
		
		// A face-up slot with no card yet is skipped, so a state change can arrive before its card
		// does.
		if( m_flagPdState[0]==2 && m_pdCard[0] != null )
		{
			m_pdCard[0].draw(m_pdX, m_pdY);
			String name = GetPlayer(m_pdSeat[0]).GetCharacterCard().getName();
			int x = (int)(m_pdX + (cardW - getTextWidth(name) * scale) / 2);
			int y = (int)(m_pdY + (cardH - scale*2 * getFontHeight() - 10));
			int textClr = 0xffede9cc;
			int borderClr = 0xff000000;
			GameTable.drawBorderString(name,x,y,textClr,borderClr,scale);
		}
		
		if( m_flagPdState[1]==1 )
		{
			zym.drawImage(122, cardW + m_pdX, m_pdY);
			String name = GetPlayer(m_pdSeat[1]).GetCharacterCard().getName();
			int x = (int)(cardW + m_pdX + (cardW - getTextWidth(name) * scale) / 2);
			int y = (int)(m_pdY + (cardH - scale*2 * getFontHeight() - 10));
			int textClr = 0xffede9cc;
			int borderClr = 0xff000000;
			GameTable.drawBorderString(name,x,y,textClr,borderClr,scale);
		}
		else if( m_flagPdState[1]==2 && m_pdCard[1] != null )
		{
			m_pdCard[1].draw(cardW + m_pdX, m_pdY);
			
			String name = GetPlayer(m_pdSeat[1]).GetCharacterCard().getName();
			int x = (int)(cardW + m_pdX + (cardW - getTextWidth(name) * scale) / 2);
			int y = (int)(m_pdY + (cardH - scale*2 * getFontHeight() - 10));
			int textClr = 0xffede9cc;
			int borderClr = 0xff000000;
			GameTable.drawBorderString(name,x,y,textClr,borderClr,scale);
		}
		
		
		if( m_pdAnFlag )
		{
			if( m_pdAnisWin )
			{
				int winImgId;
				// Win art is image 1571 for the first half of the fade and 1572 once alpha passes
				// 125.
				if( m_pdAph>125 )
				{
					winImgId = 1;
				}
				else
				{
					winImgId = 0;
				}
				winImgId += 1571;
				zym.drawImage(winImgId, m_pdAph, m_pingDianX, m_pingDianY+46);
			}
			else
			{
				zym.drawImage(596, m_pdAph,m_pingDianX, m_pingDianY+46);
			}
			// Alpha climbs 5 per frame, so 0 to 255 takes 51 frames. After the frame drawn at 255,
			// all comparison state is cleared and the dialog closes.
			if( m_pdAph<255 )
			{
				m_pdAph+=5;
			}
			else
			{
				m_pdAnFlag = false;
				m_pdAph = 0;
				
				m_flagPD = false;
				m_pdCard[1] = null;
				m_pdCard[0] = null;
				m_flagPdState[0]=0;
				m_flagPdState[1]=0;
			}
		}
	}

	
	/**
	 * Shows the skills of the selected entry in selChar across the top of the screen. If several
	 * are marked selected, the one with the highest index wins.
	 */
	void displaySelExplain()
	{
		Player p = null;
		for(byte i=0; i<selChar.length; i++)
		{
			if(selChar[i] != null){
				if(selChar[i].m_isSel){
					p = selChar[i];
				}
			}
		}
		if(p == null){
			return;
		}
		if(p.GetCharacterCard() == null){
			return;
		}
		if(p.GetCharacterCard().m_spell == null){
			return;
		}
		ArrayList<String> spellTexts = new ArrayList<String>();
		for(Spell sp : p.GetCharacterCard().m_spell){
			if(sp!=null)
				spellTexts.add(sp.GetName() + ": " + sp.GetDesc());
		}
		// Returns before any measuring, since line counts need the font.
		if(m_gameText == null){
			return;
		}
		int spanText = 4;
		int nLines = 0;
		for(String text : spellTexts){
			if(text!=null){
				int textW = m_gameText.getTextWidth(text);
				// Lines per text are the ceiling of width over usable width (sWidth minus both
				// margins). For sWidth 800 the usable width is 792, so a 1600-wide text takes 3
				// lines.
				nLines += textW/(sWidth - spanText*2);
				if( textW%(sWidth - spanText*2) != 0){
					nLines ++;
				}
			}
		}
		// With no skill texts, one line is kept for the fallback message.
		if(spellTexts.size() <= 0){
			nLines = 1;
		}
		int textH = nLines * (int)(m_gameText.getFontHeight()*com.bf.sgs.hdexp.MainActivity.scaled);
		zym.fillRect(gl, 0x40000000, 0.0f, 0.0f, sWidth, spanText *2 +textH);
		zym.drawRect(gl, 0xffffffff, 2, 2, sWidth - spanText, textH + spanText + 2);
		int textX = spanText, textY = spanText;
		if(spellTexts.size() > 0){
			for(String text : spellTexts){
				if(text!=null){
					m_gameText.drawMultiText(text, textX, textY, sWidth - spanText*2, new int[]{0,1}, new int[]{0xff00ff00,0xff00ff00});
					int tW = m_gameText.getTextWidth(text);
					// Advances by the same line count used to size the background, so text and box
					// stay in step.
					textY += (int)(m_gameText.getFontHeight()*com.bf.sgs.hdexp.MainActivity.scaled)*(tW/(sWidth - spanText*2) + (tW%(sWidth - spanText*2)!=0?1:0));
				}
			}
		}
		else{
			m_gameText.drawText("\u6682\u4e0d\u652f\u6301\u8be5\u6b66\u5c06\u6216\u8be5\u6b66\u5c06\u65e0\u6280\u80fd", textX, textY);
		}
	}

	void displayMovingCard()
	{
		if( m_flagMoveCard && m_moveCard != null )
		{
			m_moveCard.draw(m_moveCardX, m_moveCardY);
		}
	}

	void displayFanJian()
	{
		if( m_fanJianFlag )
		{
			CardUi.displayDialog(gl,m_fanJianX,m_fanJianY, zym.ToScaled(530), zym.ToScaled(146),410);
			for( byte i=0; i<4; i++ )
			{
				// Four choices, images 473 to 476, one scaled 120 apart; the one at
				// cardInDialog_FJ_Index is outlined.
				zym.drawImage(473+i,m_fanJianX+45+zym.ToScaled(120)*i,m_fanJianY+40);
				if( cardInDialog_FJ_Index == i )
				{
					zym.drawRect(gl, 0xffffff00, m_fanJianX+45+zym.ToScaled(120)*i, m_fanJianY+40, zym.getWidth(473), zym.getHeight(473));
				}
			}
		}
	}

	
	/**
	 * Stops at 3 so the cursor stays on the last of the four choices.
	 */
	void setIndex_Right_InFJ()//控制反间的光标向右移动
	{
		if(cardInDialog_FJ_Index!=3&&m_fanJianFlag)
		{
			cardInDialog_FJ_Index += 1;
		}
	}

	
	void setIndex_Left_InFJ()//控制反间的光标向左移动
	{
		if(cardInDialog_FJ_Index!=0&&m_fanJianFlag)
		{
			cardInDialog_FJ_Index -= 1;
		}
	}

	
	void drawMenu() {
	}

	void displayWgfd()
	{
		if(m_flagWgfd)
		{			
			CardUi.displayDialog(gl,wgfdPosX,wgfdPosY, zym.ToScaled(386),zym.ToScaled(290),404);
			for(byte i=0; i<m_otherCardList.length; i++)
			{
				m_otherCardList2[i] = m_otherCardList[i];
			}
			for( int i=0; i<m_otherCardList2.length; ++i )
			{
				if(m_otherCardList2[i] != null){
					
					m_otherCardList2[i].draw(wgfdPosX + zym.ToScaled(wgfdX[i]),wgfdPosY + zym.ToScaled(wgfdY[i]));
					
					if(i == cardInDialog_WG_Index)
					{
						zym.drawRect(gl, 0xffffff00, wgfdPosX + zym.ToScaled(wgfdX[i]), wgfdPosY + zym.ToScaled(wgfdY[i]), zym.getWidth(122), zym.getHeight(122));
					}
					
					if(m_otherCardList2[i].charId != -1 ){
						float scale = 1.0f;
						float cardw = zym.getWidth(122);
						if(cardw > 0) {
							scale = (float)(cardw / (getTextWidth("aa") * 5.0f));
						}
						String name = XmlWarriorHandler.getCharacter(m_otherCardList2[i].charId).getName();
						int x = (int)(wgfdPosX + zym.ToScaled(wgfdX[i]) + (cardW - getTextWidth(name) * scale) / 2);
						int y = (int)(wgfdPosY + zym.ToScaled(wgfdY[i]) + (cardH - scale*2 * getFontHeight() - 10));
						int textClr = 0xffede9cc;
						int borderClr = 0xff000000;
						GameTable.drawBorderString(name,x,y,textClr,borderClr,scale);
					}
					
					// Dims cards that are not lit, and also lit cards that carry a character.
					if(!m_otherCardList2[i].m_isLight) 
					{
						zym.fillRect(gl, 0x71000000, wgfdPosX + zym.ToScaled(wgfdX[i]), wgfdPosY + zym.ToScaled(wgfdY[i]),cardW,cardH);
					}
					else if(m_otherCardList2[i].charId != -1 )
					{
						zym.fillRect(gl, 0x71000000, wgfdPosX + zym.ToScaled(wgfdX[i]), wgfdPosY + zym.ToScaled(wgfdY[i]),cardW,cardH);
					}
				}
			}
		}
	}

	
	/**
	 * Drops the card cursor and moves focus to the action button at buttonIndex.
	 */
	void setIndexToBtn_InWG()
	{
		cardInDialog_WG_Index = -1;
		MainActivity.mSwitchView.selected(button_action[buttonIndex + 0]);
	}

	
	void setIndex_left_InWG()//控制五谷丰登的光标向左移动
	{
		if(m_flagWgfd && cardInDialog_WG_Index != -1)
		{
			cardInDialog_WG_Index = 0;
		}
	}

	
	void setIndex_right_InWG()//控制五谷丰登的光标向右移动
	{
		if(m_flagWgfd && cardInDialog_WG_Index != -1)
		{
			cardInDialog_WG_Index = 1;
		}
	}

	/**
	 * Sends command 6 for every card that is both selected and lit; always returns false.
	 */
	boolean onClickCardInWG(	)
	{
		if( m_flagWgfd )				//判断五谷丰登对话框开启
		{
			for( int i=0; i<m_otherCardList.length; ++i )
			{
				if( m_otherCardList[i] != null && m_otherCardList[i].m_isSel)				//发送选择五谷丰登的牌命令
				{
					if(m_otherCardList[i].m_isLight)
					{	
						SendSelHandCard(( short ) 6,( short )m_otherCardList[i].GetCardId());	
					}
				}
			}
			return false;
		}
		return false;
	}

	boolean onClickCardInWG_byGB()//点击当前选择的五谷丰登的卡牌
	{
		if( m_flagWgfd && cardInDialog_WG_Index != -1 && cardInDialog_WG_Index <8)				//判断五谷丰登对话框开启
		{
			if(m_otherCardList[cardInDialog_WG_Index] != null && m_otherCardList[cardInDialog_WG_Index].m_isLight)				//发送选择五谷丰登的牌命令
			{
				SendSelHandCard(( short ) 6,( short )m_otherCardList[cardInDialog_WG_Index].GetCardId());	
				// Clears the cursor after sending so a second press does not resend the same pick.
				cardInDialog_WG_Index = -1;
			}
		}
		return false;
	}

	
	/**
	 * Background first, then each occupied seat. Empty seats are skipped and the timer bar shows
	 * only when that player's m_timeFlag is set.
	 */
	void displaySelect()
	{
		displayGameBg();
		for( int i=0; i<Players.length; ++i )			//选择武将的时候其他人的显示效果
		{
			if( Players[i] == null )
			{
				continue;
			}
			zym.drawImage(488, PlayersPosX[i], PlayersPosY[i]);
			if(Players[i].m_timeFlag)
			{
				displayTimeBarOthers(Players[i],PlayersPosX[i] + zym.ToScaled( 7), PlayersPosY[i] + zym.ToScaled(98));
			}
			int headx = PlayersPosX[i] + zym.ToScaled( 12);
			int heady = PlayersPosY[i] + zym.ToScaled( 13);
			if(Players[i].m_characterCard!=null)
			{
				zym.drawImage(Players[i].m_characterCard.mHeadImgId_other, headx, heady);
				CardUi.drawBlood(Players[i].m_maxHp, Players[i].m_curHp, headx, heady+zym.getHeight(662), false);		//显示血的数目
			}
			
			displayOtherFigure(i);
		}
	}

	
	void removeOther_GB(){
		MainActivity.mSwitchView.cleanSelect();
		isTurnHandCard = false;
		cardIndex = -1;
		spellBtn_Index = -1;
	}

	
	/**
	 * Draws the dialog for picking another player's cards. Layout depends on d_spellId: 5 shows
	 * only equipment of type 5 or 6, 1 shows hand only, 2 shows hand and equipment, any other
	 * value adds judge cards. Cursor outlines appear only while timeFlag is set.
	 */
	void displaySpell()
	{
		if( m_flagSpell )
		{
			int offeq = zym.ToScaled(73);
			int off = offeq;
			if(d_spellId == 5){
				CardUi.displayDialog(gl,spellPosX,spellPosY, zym.ToScaled(530), zym.ToScaled(290),405);
				for( int i=0; i<d_spellequipCount; i++ )
				{
					if( d_spellequipHand[i].GetType() == 5 || d_spellequipHand[i].GetType() == 6 ){
						if( d_spellEquipSel == i )
						{
							d_spellequipHand[i].draw(spellPosX + 30 + i*off, spellPosY + spellOff - 4);
						}
						else
						{
							d_spellequipHand[i].draw(spellPosX + 30 + i*off, spellPosY + spellOff);
						}				
						if( cardInDialog_equipIndex == i&&timeFlag )
						{
							zym.drawRect(gl, 0xffffff00, i*off+(spellPosX + 30), (d_spellEquipSel == i)?(spellPosY + spellOff - 4):(spellPosY + spellOff), zym.getWidth(122) + zym.ToScaled(2), zym.getHeight(122) + zym.ToScaled(2));
						}
					}
				}
			}
			else{
			CardUi.displayDialog(gl,spellPosX,spellPosY, zym.ToScaled(530), zym.ToScaled(290),m_spellFont);
			if( d_spellhandCount > 6 )
			{
				// More than six hand cards overlap to fit a fixed span. At scale 1, ten cards give
				// (480 - 73) / 9 = 45 pixels apart.
				off = (zym.ToScaled(480) - offeq) / ((int)d_spellhandCount-1);
			}
			for( int i=0; i<d_spellhandCount; i++ )
			{
				// The picked hand card is lifted 8 pixels; equipment and judge cards lift 4.
				if( d_spellHandSel == i )
				{
					zym.drawImage(122, spellPosX + 30 + i*off, spellPosY + 32);
				}
				else
				{
					zym.drawImage(122, spellPosX + 30 + i*off, spellPosY + 40);
				}
				if( cardInDialog_handcardIndex == i &&timeFlag )
				{
					zym.drawRect(gl, 0xffffff00, i*off+(spellPosX + 30), (d_spellHandSel == i)?(spellPosY + 32):(spellPosY + 40), zym.getWidth(122) + zym.ToScaled(2), zym.getHeight(122) + zym.ToScaled(2));
				}
			}
			if(d_spellId==1)
			{
				return;
			}
			// Restores full spacing, since the hand row may have narrowed it.
			off = offeq;
			for( int i=0; i<d_spellequipCount; i++ )
			{
				if( d_spellEquipSel == i )
				{
					d_spellequipHand[i].draw(spellPosX + 30 + i*off, spellPosY + spellOff - 4);
				}
				else
				{
					d_spellequipHand[i].draw(spellPosX + 30 + i*off, spellPosY + spellOff);
				}				
				if( cardInDialog_equipIndex == i&&timeFlag )
				{
					zym.drawRect(gl, 0xffffff00, i*off+(spellPosX + 30), (d_spellEquipSel == i)?(spellPosY + spellOff - 4):(spellPosY + spellOff), zym.getWidth(122) + zym.ToScaled(2), zym.getHeight(122) + zym.ToScaled(2));
				}
				else
				{
					if( d_spellequipCount == 0 && d_spellhandCount == 0 && d_spelljudgeCount > 0 )
					{
						zym.drawRect(gl, 0xffffff00, i*off+(spellPosX + zym.ToScaled(350)), (d_spellJudgeSel == i)?(spellPosY + spellOff - 4):(spellPosY + spellOff), zym.getWidth(122) + zym.ToScaled(2), zym.getHeight(122) + zym.ToScaled(2));
					}
				}
			}
			if(d_spellId==2)
			{
				return;
			}
			// Judge cards start at a scaled x of 350 and use the full card spacing.
			for( int i=0; i<d_spellPlayer.m_needJudgeCardList.size(); i++ )
			{
				if( d_spellJudgeSel == i )
				{
					d_spellPlayer.m_needJudgeCardList.elementAt(i).pJudgeCard.draw(spellPosX + zym.ToScaled(350) + i*off, spellPosY + spellOff - 4);
				}
				else
				{
					d_spellPlayer.m_needJudgeCardList.elementAt(i).pJudgeCard.draw(spellPosX + zym.ToScaled(350) + i*off, spellPosY + spellOff);
				}				
				if( cardInDialog_judgeIndex == i&&timeFlag )
				{
					zym.drawRect(gl, 0xffffff00, i*off+(spellPosX + zym.ToScaled(350)), (d_spellJudgeSel == i)?(spellPosY + spellOff - 4):(spellPosY + spellOff), zym.getWidth(122) + zym.ToScaled(2), zym.getHeight(122) + zym.ToScaled(2));
				}
			}
			}
		}
	}

	
	// ---------------------------------------------------------
	
	//响应在弹出框中的点击事件
	boolean onClickInDialog(){
			if (m_flagSpell) {
				short m_isSelSpell = 4;
				// Font 409 changes the code sent with a hand-card pick from 4 to 44.
				if (m_spellFont == 409){
					m_isSelSpell = 44;
				}
				
				// Under spell 5 a hand-card pick is not sent here.
				if (d_spellId != 5){
					if (cardInDialog_handcardIndex != -1) {
						// 技能要抛弃新的一张牌的包已经完成

						zym.pt("touch sel" + cardInDialog_handcardIndex);
						SendSelHandCard(m_isSelSpell, (short) 0);
						m_flagSpell = false;
						cardInDialog_handcardIndex = -1;
						cardInDialog_equipIndex = -1;
						cardInDialog_judgeIndex = -1;
					}
				}
				
				if (d_spellId == 1) {/*最后一张也要保留*/
				}else {
					if (cardInDialog_equipIndex != -1){
						SendSelHandCard((short) 4, 
								(short)d_spellequipHand[cardInDialog_equipIndex].GetCardId());
						if (d_spellId != 5){
							m_flagSpell = false;
							cardInDialog_handcardIndex = -1;
							cardInDialog_equipIndex = -1;
							cardInDialog_judgeIndex = -1;
						}else {
							//个貂蝉的判断
							if (d_spellequipHand[cardInDialog_equipIndex].GetType() == 5 || 
									d_spellequipHand[cardInDialog_equipIndex].GetType() == 6){
								m_flagSpell = false;
							}
								
							cardInDialog_handcardIndex = -1;
							cardInDialog_equipIndex = -1;
							cardInDialog_judgeIndex = -1;
						}
						
						d_spellEquipSel = -1;
					}
					if (d_spellId == 2) {//全部要保留
					}else {
						
						// The body acts at most once. The first pass resets
						// cardInDialog_judgeIndex to -1, so later passes find nothing to do.
						for (int i = 0 ; i < d_spellPlayer.m_needJudgeCardList.size(); i++){
								
							if (cardInDialog_judgeIndex != -1){

									// 技能要抛弃新的一张牌的包已经完成
									SendSelHandCard((short) 4, 
											(short)d_spellPlayer.m_needJudgeCardList.
											 elementAt(cardInDialog_judgeIndex).pJudgeCard.GetCardId());
									
									// The judge card is removed from the local list right after
									// its id is sent.
									d_spellPlayer.m_needJudgeCardList.
												removeElementAt(cardInDialog_judgeIndex);
									
									m_flagSpell = false;
									cardInDialog_handcardIndex = -1;
									cardInDialog_equipIndex = -1;
									cardInDialog_judgeIndex = -1;//丢弃后要把这个值设为-1,方便下一次点击
									d_spellJudgeSel = -1;
							}
						}
						return false;
					}
				}
			}
	
		return false;
	}

	
	//设置在弹出框中点击的索引.
	void set_InDialogIndex(){
		//直接把点到手牌,点到装备牌,点到判定区牌的相应索引设置就行.
		if (d_spellhandCount > 0){
			cardInDialog_equipIndex = -1;
			cardInDialog_judgeIndex = -1;
			cardInDialog_handcardIndex = 0;
		}else if (d_spellequipCount > 0 && d_spellhandCount <=0){
			cardInDialog_judgeIndex = -1;
			cardInDialog_handcardIndex = -1;
			cardInDialog_equipIndex = 0;
		}else if (d_spelljudgeCount > 0 && d_spellhandCount <= 0  &&
						d_spellequipCount <= 0){
			cardInDialog_handcardIndex = -1;
			cardInDialog_equipIndex = -1;
			cardInDialog_judgeIndex = 0;
		}
	}

	
	
	void set_InDialog_Left(){
		//当再次点击弹出框的牌时,看点到的到底是手牌还是装备牌或者是判定区中的牌
		//1.判断牌的索引在不在合法范围内
		if (d_spellhandCount > 0){
			if (cardInDialog_handcardIndex != -1 && cardInDialog_handcardIndex-1 >= 0){
				if (cardInDialog_handcardIndex == 0){
					return;
				}
				cardInDialog_handcardIndex -= 1;
			}
		}
		
		
		if (d_spellequipCount > 0){
				if (cardInDialog_equipIndex != -1 && cardInDialog_equipIndex-1 >= 0){
					if (cardInDialog_equipIndex == 0){
						return;
					}
					cardInDialog_equipIndex -= 1;
				}
		}
		
		if (d_spelljudgeCount > 0){
				if (cardInDialog_judgeIndex != -1){
					if (cardInDialog_judgeIndex == 0){
						// Moving left from the first judge card jumps to equipment slot 0, not to
						// the last equipment card. This happens only if there is equipment.
						if (d_spellequipCount > 0){
							cardInDialog_judgeIndex = -1;
							cardInDialog_equipIndex = 0;
						}
					}else {
						cardInDialog_judgeIndex -= 1;
					}
				}
		}
	}

	
	
	
	void set_InDialog_Right(){
		//当再次点击弹出框的牌时,看点到的到底是手牌还是装备牌或者是判定区中的牌
		//1.判断牌的索引在不在合法范围内
		if (d_spellhandCount > 0){
			if (cardInDialog_handcardIndex != -1 && cardInDialog_handcardIndex+1 < d_spellhandCount){
				if (cardInDialog_handcardIndex >= d_spellhandCount -1){
					return ;
				}
				
				cardInDialog_handcardIndex += 1;

			}
		}
		
		
		if (d_spellequipCount > 0){
				if (cardInDialog_equipIndex != -1){
					// Moving right from the last equipment card moves focus to judge slot 0.
					if (cardInDialog_equipIndex >= d_spellequipCount-1){
						cardInDialog_equipIndex = -1;
						cardInDialog_judgeIndex = 0;
						return;
					}
					cardInDialog_equipIndex += 1;
				}
		}
		
		if (d_spelljudgeCount > 0){
				if (cardInDialog_judgeIndex != -1){
					if ((cardInDialog_judgeIndex+1) >= d_spelljudgeCount){
						return;
					}
					if (cardInDialog_judgeIndex < d_spelljudgeCount-1){
						cardInDialog_judgeIndex += 1;
					}
				}
		}
	}

	
	
	
	
	
	//由装备或是判定区向上的跳动
	void set_InDialog_Up(){
		// Up always lands on hand card 0, whatever column was focused below.
		if (cardInDialog_handcardIndex == -1){
			if (d_spellhandCount != 0){
				if ((d_spellequipCount > 0) || d_spelljudgeCount > 0){
					if (cardInDialog_equipIndex != -1 || 
								cardInDialog_judgeIndex != -1){
						
						cardInDialog_equipIndex = -1;
						cardInDialog_judgeIndex = -1;
						cardInDialog_handcardIndex = 0;
						return;
					}
				}
			}
		}
	}

	
	
	//由手牌向下的又回到装备牌或判定区的跳动
	void set_InDialog_Down(){
		if (cardInDialog_equipIndex == -1 && 
				cardInDialog_judgeIndex == -1){
			if (d_spellhandCount > 0){
				if (cardInDialog_handcardIndex != -1){
					// Down from the hands goes to equipment 0, or to judge 0 when there is no
					// equipment.
					if (d_spellequipCount > 0){
						cardInDialog_handcardIndex = -1;
						cardInDialog_equipIndex = 0;
					}else if (d_spelljudgeCount > 0){
						cardInDialog_handcardIndex = -1;
						cardInDialog_judgeIndex = 0;
					}
				}
			}
		}
	}

	
	// ---------------------------------------------------------
	void displayGuanXin(){
		// 绘制观星
		if (m_guanXinFlag){
			if (m_guanXinType == 0){
				CardUi.displayDialog(gl, m_guanXinPoX, m_guanXinPoY, m_guanXinW,
						zym.ToScaled(386), 411);
				// (m_guanXinW - scaled 124) / 2 centers a 124-wide image. For example, with a
				// width of 300 at scale 1 it is drawn 88 pixels in.
				zym.drawImage(412, m_guanXinPoX + (m_guanXinW - zym.ToScaled(124)) / 2, m_guanXinPoY + 32);
				zym.drawImage(413, m_guanXinPoX + (m_guanXinW - zym.ToScaled(124)) / 2, 
						m_guanXinPoY + zym.ToScaled(190));
			}else{
				CardUi.displayDialog(gl, m_guanXinPoX, m_guanXinPoY, m_guanXinW,
						zym.ToScaled(386), 417);
				zym.drawImage(412, m_guanXinPoX + (m_guanXinW - zym.ToScaled(124)) / 2, m_guanXinPoY + 32);
				zym.drawImage(418, m_guanXinPoX + (m_guanXinW - zym.ToScaled(124)) / 2,
						m_guanXinPoY + zym.ToScaled(190));
			}
			
			for (byte i = 0; i < (m_guanXinType == 0 ? 10 : 6); i++) {
				int startPox = m_guanXinPoX + zym.ToScaled(34);
				int t;
				if (m_guanXinType == 0)
				{
					t = 4;
				}
				else
				{
					t = 2;
				}
			
				// Column and row come from the slot index. For type 0, t is 4, so slots 0 to 4
				// fill the top row and slots 5 to 9 fill the bottom row at columns 0 to 4 (slot 7
				// is column 7-4-1 = 2). For type 1, t is 2 and only 6 slots are drawn: slots 0 to
				// 2 go on top and slots 3 to 5 go below.
				int x = startPox + (i > t ? i-t-1 : i) * m_guanXinOff;
				int y = m_guanXinPoY+(i > t ? zym.ToScaled(236) : zym.ToScaled(72));
				zym.drawImage(391, x-3, y-6);
				
				if (m_guanXin[i] != null){
					m_guanXin[i].draw(x, m_guanXinPoY+(i > t ? zym.ToScaled(236) : zym.ToScaled(72)));
					if (m_guanSel == i) zym.drawImage(601, x-5 , m_guanXinPoY+(i > t ? zym.ToScaled(236) : zym.ToScaled(72))-6);
				}
				
				if (i == cardInDialog_GX_Index){
					zym.drawRect(gl, 0xffff0000, x, m_guanXinPoY+(i > t ? 
										zym.ToScaled(236) : zym.ToScaled(72)), 
								zym.getWidth(122), zym.getHeight(122));
				}
			}
			b_guanXin.display();
		}
	}

	
	
	void setCardIndexInGX_Left(){
		if (m_guanXinFlag){
			if (cardInDialog_GX_Index != -1){
				// Slots 0 and 5 start the two five-wide rows, so left stops there.
				if (cardInDialog_GX_Index == 0 || cardInDialog_GX_Index == 5){
					return;
				}
				cardInDialog_GX_Index--;
			}
		}
	}

	
	
	void setCardIndexInGX_Right(){
		if (m_guanXinFlag){
			if (cardInDialog_GX_Index != -1){
				// Slots 4 and 9 end the rows, so right stops there.
				if (cardInDialog_GX_Index == 4 || cardInDialog_GX_Index == 9){
					return;
				}
				cardInDialog_GX_Index++;
			}
		}
	}

	
	
	void setCardIndexInGX_UP(){
		if (m_guanXinFlag){
			if (cardInDialog_GX_Index != -1){
				// Up from the bottom row always goes to slot 0, not the slot above.
				if (cardInDialog_GX_Index > 4 && cardInDialog_GX_Index < 10){
					cardInDialog_GX_Index = 0;
				}
			}
		}
	}

	
	
	void setCardIndexInGX_Down(){
		if (m_guanXinFlag){
			if (cardInDialog_GX_Index != -1){
				if (cardInDialog_GX_Index < 5){
					cardInDialog_GX_Index = 5;
				}else{
					cardInDialog_GX_Index = -1;
					MainActivity.mSwitchView.selected(b_guanXin);
				}
			}
		}
	}

	
	
	
	
	boolean onClickDialog_InGx()
	{
		if (m_guanXinFlag) {
			
			if (cardInDialog_GX_Index != -1){
				// m_guanXin has 10 slots, so any index from 10 up is ignored.
				if (cardInDialog_GX_Index >= 10){
					return false;
				}
				
				if (m_guanXinType == 0){
					
				}
				if (m_guanXinType == 1){
					// In type 1, a picked card whose color is not 0 cannot be dropped into the
					// bottom slots (index above 2). The click is ignored and the card stays
					// picked.
					if (cardInDialog_GX_Index > 2){
						if (m_guanSel != -1){
							if (m_guanXin[m_guanSel] != null){
									if (m_guanXin[m_guanSel].GetColor() != 0){
										return false;
									}
								}
							}
					}
				}
			}else{
				return false;
			}
			
			// 选中第几张
			if (m_guanXin[cardInDialog_GX_Index] != null && m_guanSel == -1){
					m_guanSelt[cardInDialog_GX_Index] = true;
					m_guanSel = (byte)cardInDialog_GX_Index;
					zym.pt("m_guanSel" + m_guanSel);
			}else{
				if (m_guanSel != -1){
					PlayCard tmp = m_guanXin[m_guanSel];
					m_guanXin[m_guanSel] = m_guanXin[cardInDialog_GX_Index];
					m_guanXin[cardInDialog_GX_Index] = tmp;
					m_guanSel = -1;
				}
			}
		}
		return false;
	}

	
	
	
	
	// 显示移动牌的动画
	public void displayGiveCard() {
		if (m_flagCard){
			// Only the first 4 moves can be drawn, since m_moveGiveCard holds 4.
			for (byte i = 0;i < m_moveCardCount ; i ++){
				if (i < 4){
					if (m_moveGiveCard[i] != null){
						m_moveGiveCard[i].disAphCard();
					}
				}
			}
			
		}
	}

	
	
	public void displayRenDe() {
		for (byte i =0;i < m_renDe.size() ; i ++){
			if (m_renDe.get(i) != null){
				m_renDe.get(i).disPlayCard();
			}
		}
		//内存安全释放
		for (byte i = 0;i < m_renDe.size();i ++){
			if (m_renDe.get(i) != null){
				if (!m_renDe.get(i).m_isVis){
					m_renDe.remove(i);
				}
			}
		}
	}

	

	
	
	public void displaySsqy() {
		m_ssqyCard.disPlayCard();
	}

	
	
	
	void displayWgfdMove() {
		if (m_wgfdFlag) {
			for (byte i = 0; i < 8; i++) {
				if (m_wgfd[i] != null){
					m_wgfd[i].disPlayCard();
				}
			}
		}
	}

	
	
	public Bitmap createImage(int sImg) {
		Bitmap p = null;
		try {
			// Any decode failure is swallowed, and the caller gets null.
			p = BitmapFactory.decodeResource(context.getResources(), sImg);
		} catch (Exception e) {

		}

		return p;
	}

	

	public Bitmap createImage(String resource) throws IOException {
	
		String s = resource;
		// Asset paths have no leading slash, so one is stripped.
		if (resource.startsWith("/")) {
			s = resource.substring(1, resource.length());
		}
		return createImage(context.getAssets().open(s));
	}

	public Bitmap createImage(InputStream stream) throws IOException {
		Bitmap p = null;
		p = BitmapFactory.decodeStream(stream);
		return p;
	}

	
	
	byte getShowHLGPlayerSeat() {

		for (byte i = 0; i < 7; i++) {
			if (Players[i] != null && (Players[i].m_figure == m_hlgFigure)) {

				return (byte) (Players[i].m_seatId);

			}
		}
		// Returns 0 when no seated player has the m_hlgFigure figure.
		return 0;
	}

	byte getShow3v3PlayerSeat() {
		for (byte i = 0; i < 7; i++) {
			if (Players[i] != null && (Players[i].m_figure == 1)) {

				return (byte) (Players[i].m_seatId);
			}
		}
		// Returns 0 when no seated player has figure 1.
		return 0;
	}

	
	
	
	// 取消操作
	void CancelPlay() {
		
		Player me = GetPlayer(m_mySeat);
		if (me != null) {
			if (m_shouqiFlag) {
				m_shouqiFlag = false;
				toolName = "手气卡";
				send(20813);
				m_flagText = false;
				timeFlag = false;
				delSelButton();
				ActiveConfirmPlayButton(false);
				ActiveCancelPlayButton(false);
			} else if (m_flagZY) {
				ConfirmZhiYi(false);
			} else {
				if (buttonDirect) {
					Card pCard = GetSelectedHandCard(1);
					if (pCard != null) {
						
						//这个技能在这么一些牌的使用时 一言断喝 赵云的龙胆 
						//急救 黄盖苦肉时,如果是最后一张牌时 点了取消,则直接使用这张牌
						byte[] p = new byte[6];
						int index = 0;
						p[index++] = GetMySeatId();
						index = zym.insertShortToPack((short)
									pCard.GetCardId(), p, index);
						p[index++] = 0;
						p[index++] = 1;// 是否有目标
						p[index++] = 0;
						SendPacket(p, 21210);
						
						buttonDirect = false;
						ActiveConfirmPlayButton(false);
						ActiveCancelPlayButton(false);

						
						// This message is only built to look up the spell id for the sound. The
						// packet above is what gets sent.
						msgUsePlayCard = new MsgGameUsePlayCard();
					
						msgUsePlayCard.srcSeatId = (byte) m_me.m_seatId;
						msgUsePlayCard.cardId = (short) pCard.GetCardId();
						msgUsePlayCard.spellId = GetPlayCard
						(msgUsePlayCard.cardId).GetSpellId();
						m_isMan = m_me.GetCharacterGender();
						playGameSound(msgUsePlayCard.spellId);
						
						// Returning here skips the generic give-up packet and the hand-card reset
						// below.
						return;
					}

				}
				boolean flag = false;
				// 有操作
				if (HasAction(m_actions.size() - 1, 7, 
						-1) && m_gameState == 5)
				{
					//什么都不做
				}
				else
				{
					if (HasAction(m_actions.size() - 1, 15, -1))
					{

						// An action found with type 15 is cast to Action_SpellEffect here.
						Action_SpellEffect pTouchAc = (Action_SpellEffect) m_actions
								.lastElement();
						if (pTouchAc.triggerSpellId == 0)
						{
							int index = 0;
							// The 21220 layout is seat, a sub-code byte, a short spell id, 1, and
							// a short argument: 1+1+2+1+2 = 7 bytes.
							byte[] p = new byte[7];
							p[index++] = m_mySeat;
							p[index++] = 16;
							index = zym.insertShortToPack((short)0, p, index);
							p[index++] = 1;
							// The packet is already full, so the returned index is not needed.
							zym.insertShortToPack((short)0, p, index);
							SendPacket(p, 21220);
							
							flag = true;// 不响应
						}
						// These checks do not exclude one another, so a single cancel can send
						// more than one 21220 packet.
						if (pTouchAc.m_spellId == 96){
							//倾国 闭月
							int index = 0;
							byte[] p = new byte[7];
							p[index++] = m_mySeat;
							p[index++] = 16;
							index = zym.insertShortToPack((short)96, p, index);
							p[index++] = 1;
							zym.insertShortToPack((short)0, p, index);
							SendPacket(p, 21220);

							flag = true;// 不响应
						}
						if (pTouchAc.m_spellId == 108 || pTouchAc.m_spellId == 111 ||
										pTouchAc.m_spellId == 126 || pTouchAc.m_spellId == 405){
							if (pTouchAc.m_spellType == 0x18){
								//奋迅 潜袭 谦逊 无言 都是放弃的协议
								int index = 0;
								byte[] p = new byte[7];
								p[index++] = m_mySeat;
								p[index++] = 16;
								index = zym.insertShortToPack
								((short)pTouchAc.m_spellId, p, index);
								
								p[index++] = 1;
								if (pTouchAc.m_spellId == 126)
									//也就是无言
									zym.insertShortToPack((short)2, p, index);
								else if (pTouchAc.m_spellId == 405){
									// 潜袭的情况
									zym.insertShortToPack((short)1, p, index);
								}
								else{
									zym.insertShortToPack((short)0, p, index);
								}
								
								SendPacket(p, 21220);

								flag = true;// 不响应
							}
						}
						if (pTouchAc != null)
						{
							// This is sent only when the trigger is 43 and my own character lacks
							// spell 43.
							if (pTouchAc.triggerSpellId == 43 && m_me.GetCharacterSpell(43) == null)
							{
							
							byte[] p = new byte[7];
							int index = 0;
							p[index++] = m_mySeat;
							p[index++] = 1;
							index = zym.insertShortToPack((short)43, p, index);
							p[index++] = 1;
							zym.insertShortToPack((short)0, p, index);
							SendPacket(p, 21220);

							flag = true; // 不响应
							}
						}
						// 黄月英
						if (pTouchAc.triggerSpellId == 305)
						{
							if(pTouchAc.m_spellId == 305){
								zym.pt("qinyin, cancel=reduce blood");
								int index = 0;
								byte[] p = new byte[7];
								p[index++] = m_mySeat;
								p[index++] = 0;
								index = zym.insertShortToPack((short)305, p, index);
								p[index++] = 1;
								zym.insertShortToPack((short)0, p, index);
								SendPacket(p, 21220);

								flag = true;// 不响应
							}
						}
						else
							if (pTouchAc.triggerSpellId == 313)
							{

								byte[] p = new byte[7];

								int index = 0;
								p[index++] = m_mySeat;
								p[index++] = 0;
								index = zym.insertShortToPack(
											(short) 313, p, index);
								
								p[index++] = 1;
								zym.insertShortToPack((short)0, p, index);
								SendPacket(p, 21220);
								
								flag = true;// 不响应
							}
					}

					// The generic 21219 give-up packet goes out only when no spell-specific
					// refusal was sent above. Its 3 bytes are the seat and a short code.
					if (!flag){
						// 放弃出牌或技能,只可以在自己的出牌阶段和被动技能的阶段
						// 出牌的取消是在动作数小于1的时候
						byte[] p = new byte[3];
						int index = 0;
						p[index++] = m_mySeat;
						short t;
						// The code is 1 only in my state 4 with an empty action queue; otherwise
						// it is 2.
						if (m_me.m_gameState == 4 && 
									m_actions.size() <= 0){
							//第一次摸牌就不可以取消了
							t = 1;
							
							zym.pt("ass");
						}else {
							t = 2;
							
							zym.pt("ass22");
						}
						zym.insertShortToPack(t, p, index);
						SendPacket(p, 21219);
					}
		
					for (int j = 0; j < m_me.m_handCardList.size(); j++) {
						m_me.m_handCardList.elementAt(j).m_isSel = false;
						m_me.m_handCardList.elementAt(j).m_isLight = false;
					}

					m_flagText = false;
					timeFlag = false;
					delSelButton();
					ActiveConfirmPlayButton(false);
					ActiveCancelPlayButton(false);
				}
			}
		}
	
	}

	public void SetAllPlayerActive(boolean bActive){
		// Seats 0 to 7. Empty seats (null) are skipped.
		for(int i=0;i<8;i++){
			Player p = GetPlayer(i);
			if(p != null){
				p.SetPlayerActive(bActive);
			}
		}
		delSelChar();
	}

	
	/**
	 * Sends the 7-byte reply: seat, byte 2, short 81, byte 1, short flag (1 or 0). It then stops
	 * the countdown and clears m_flagZY so the next confirm does not take this path again.
	 */
	void ConfirmZhiYi(boolean flag){
		byte[] temp = new byte[7];
		int i=0;
		temp[i++] = m_mySeat;
		temp[i++] = 2;
		i = zym.insertShortToPack((short)81, temp, i);
		temp[i++] = 1;
		zym.insertShortToPack((short)(flag?1:0), temp, i);
		GameTable.SendPacket(temp, 21220);
		timeframe = 0;
		timeSpd = 0;
		timeFlag = false;
		m_flagZY = false;
	}

	
	void ConfirmPlay(){
		zym.pt("anniu touch");
		Player wp = GetPlayer(m_mySeat);
		if(wp != null){
			if(m_shouqiFlag){
				toolName = "手气卡";
				ToolsInfo gi = MainActivity.mSwitchView.mDealLogicFrame.getGoodsByName(toolName);
				if(gi != null){
					zym.pt("gi.count"+gi.count);
				}
				// True when there is no 手气卡 entry or its count is zero. A quick buy of item 1003
				// is then offered. If it is not available, the tip is shown and the play UI is
				// reset.
				if((gi == null && toolName.equals("手气卡")) || (gi!= null && gi.count == 0 && toolName.equals("手气卡"))){
					boolean flag = MainActivity.mSwitchView.mDealLogicFrame.needQuickBuy(1003);
					zym.pt("flag"+flag);
					if(flag){
						// The purchase result arrives later in the handler. Only what == 0 sends
						// 20811, and what == 1 shows the shortage tip.
						MainActivity.mSwitchView.mDealLogicFrame.doQuickBuy(1003, new Handler() {
							@Override
							public void handleMessage(Message msg) {
								if (msg.what == 0) {
									zym.pt("sss");	
									send(20811);
						        }else if (msg.what == 1) {
						        	MainActivity.mSwitchView.mDealLogicFrame.ShowTip("道具『手气卡』不足", 1);
						        }
							}
						});
					}else{//跳不足提示和
						MainActivity.mSwitchView.mDealLogicFrame.ShowTip("道具『手气卡』不足", 1);
						m_flagText = false;
						timeframe = 0;
						timeFlag = false;
						ActiveConfirmPlayButton(false);
						ActiveCancelPlayButton(false);
						setCardDark();
					}
				}else{
					send(20811);
				}
			}else{
				if(m_flagZY)
				{
					ConfirmZhiYi(true);
				}
				else
				{
					if(buttonDirect)
					{
						PlayCard pCard=GetSelectedHandCard(1);
						if(pCard!=null)
						{
							// Six bytes: seat, short card id, then 0, 1, 1. buttonDirect is
							// cleared so the next confirm goes through normal selection.
							byte[] temp = new byte[6];
							int i=0;
							temp[i++]=GameTable.GetMySeatId();
							i = zym.insertShortToPack((short)pCard.GetCardId(), temp, i);
							temp[i++]=0;
							temp[i++]=1;
							temp[i++]=1;
							GameTable.SendPacket(temp,21210);
							buttonDirect=false;
							ActiveConfirmPlayButton(false);
							ActiveCancelPlayButton(false);
							
							msgUsePlayCard=new MsgGameUsePlayCard();
							msgUsePlayCard.srcSeatId=(byte)m_me.m_seatId;
							msgUsePlayCard.cardId=(short)pCard.GetCardId();
							msgUsePlayCard.spellId=GetPlayCard(msgUsePlayCard.cardId).GetSpellId();
							m_isMan = m_me.GetCharacterGender();
							playGameSound(msgUsePlayCard.spellId);
							
							return;
						}
					}
					int selCount = GetSelectHandCardCount();
					zym.pt("anniu selCount"+selCount);
					boolean bFlag = false;
					short disCardCount=0;//可能要弃牌个数,这里是统计如果要弃牌的张数
					boolean m_isDisEqu=false;
					// Response to a spell effect aimed at me. Each trigger id either sends its own
					// 7-byte reply and returns, or opens a spell dialog.
					if(HasAction(GameTable.m_actions.size() - 1, 15, -1) && AmITarget(GameTable.m_actions.size() - 1)){
						Action_SpellEffect pTouchAc=((Action_SpellEffect)GameTable.m_actions.lastElement());
						zym.pt("anniu selCount"+pTouchAc.m_spellType);
						if(pTouchAc!=null) 
						{
							if(pTouchAc.triggerSpellId==0){
								// Trigger id 0 replies with byte 16, short 0, byte 1, short 1.
								byte[] temp = new byte[7];
								int i=0;
								temp[i++] = (byte) m_mySeat;
								temp[i++] = 16;
								i = zym.insertShortToPack((short)0, temp, i);
								temp[i++] = 1;
								i = zym.insertShortToPack((short)1, temp, i);
								GameTable.SendPacket(temp,21220);
								return;
							}else if(pTouchAc.triggerSpellId==305 && pTouchAc.m_spellId==305){
								zym.pt("qinyin, confirm=add blood");
								byte[] temp = new byte[7];
								int i=0;
								temp[i++] = (byte) m_mySeat;
								
								temp[i++]=0;
								i = zym.insertShortToPack((short)305, temp, i);
								temp[i++] = 1;
								i = zym.insertShortToPack((short)1, temp, i);
								GameTable.SendPacket(temp,21220);
							
								return;
							}
							else if(pTouchAc.triggerSpellId == 308){
								if(mUiKuangFeng_DaWu == null){
									mUiKuangFeng_DaWu = new UI_KuangFeng_DaWu(this);
								}
								mUiKuangFeng_DaWu.setOnlyShowing(false);
								if(!mUiKuangFeng_DaWu.isShowing()){
									mUiKuangFeng_DaWu.setCards(m_me.getQiXingCards(), true);
									mUiKuangFeng_DaWu.show();
								}
								return;
							}else if(pTouchAc.triggerSpellId == 309){
								if(mUiKuangFeng_DaWu == null){
									mUiKuangFeng_DaWu = new UI_KuangFeng_DaWu(this);
								}
								mUiKuangFeng_DaWu.setOnlyShowing(false);
								if(!mUiKuangFeng_DaWu.isShowing()){
									mUiKuangFeng_DaWu.setCards(m_me.getQiXingCards(), false);
									mUiKuangFeng_DaWu.show();
								}
								return;
							}
							else if(pTouchAc.triggerSpellId == 313){
								byte[] temp = new byte[7];
								int i=0;
								temp[i++] = (byte) m_mySeat;
								
								temp[i++]=0;
								i = zym.insertShortToPack((short)313, temp, i);
								temp[i++] = 1;
								i = zym.insertShortToPack((short)1, temp, i);
								GameTable.SendPacket(temp,21220);
								bFlag=true;//表示成功了可以卸载此页面了
							}
							else if(pTouchAc.triggerSpellId == 122 && pTouchAc.m_spellType == 24){
								if(mUiQiaoBian == null){
									mUiQiaoBian = new UI_QiaoBian();
								}
								mUiQiaoBian.setSeatIds();
								mUiQiaoBian.show();
								return;
							}else if(pTouchAc.m_spellId == 405 && pTouchAc.m_spellType == 24){
								byte[] temp = new byte[7];
								int i=0;
								temp[i++] = (byte) m_mySeat;
								
								temp[i++]=0;
								i = zym.insertShortToPack((short)405, temp, i);
								temp[i++] = 1;
								i = zym.insertShortToPack((short)0, temp, i);
								GameTable.SendPacket(temp,21220);
								bFlag=true;//表示成功了可以卸载此页面了
							}
							Spell pSpell= SpellDatParser.getSpell(pTouchAc.triggerSpellId);
							if(pSpell==null)
								return;
							Spell pSpell2 = GetSelectedCharacterSpell();
							if(pSpell2!=null)
							{
								if(pSpell2.CastSpell()){
									m_flagText =false;
									bFlag=true;
								}
							}
							else if(IsMyWeaponSelected())
							{
								zym.pt("sel wujiangjiw ");
								PlayCard pWeapCard = m_me.GetWeaponCard();
								if(pWeapCard!=null ){
										if(pWeapCard.CastSpell()){
											m_flagText =false;
											bFlag=true;
										}
								}
							}
							else if(pSpell.CanUse()) {
									if(pSpell.CastSpell())
									{
										// Sound and A_flag are set only for a single selected
										// card, and only outside the listed spell ids.
										if(GetSelectHandCardCount()==1 && (pTouchAc.m_spellId!=24
											&&pTouchAc.m_spellId!=83
											&&pTouchAc.m_spellId!=49
											&&pTouchAc.m_spellId!=114
											&&pTouchAc.m_spellId!=99
											&&pTouchAc.m_spellId!=407
											&&pTouchAc.m_spellId!=92
											&&pTouchAc.m_spellId!=132
											&&pTouchAc.m_spellId!=130
											&&pTouchAc.m_spellId!=403)){
											zym.pt("beidong chupai ");
											m_flagText =false;
											PlayCard pCard=GetSelectedHandCard(1);
											msgUsePlayCard=new MsgGameUsePlayCard();
											msgUsePlayCard.srcSeatId=(byte)m_me.m_seatId;
											msgUsePlayCard.cardId=(short)pCard.GetCardId();
											msgUsePlayCard.spellId=GetPlayCard(msgUsePlayCard.cardId).GetSpellId();
											m_isMan = m_me.GetCharacterGender();
											// Spells 301 (card color 0) and 404 (card spell 82)
											// play the sound of spell id 1 instead.
											if(m_me.GetCharacterSpell(301) != null && pCard.GetColor() == 0)
												msgUsePlayCard.spellId = 1;
											if(m_me.GetCharacterSpell(404) != null && pCard.GetSpellId() == 82)
												msgUsePlayCard.spellId = 1;
											
											playGameSound(msgUsePlayCard.spellId);
											A_flag = true;
										}
										bFlag=true;
									}
							}
						}
						else
						{
							zym.pt("sss");	
						}
					}
					
					if(HasAction(GameTable.m_actions.size() - 1, 7, -1) )
					{
						zym.pt("anniu touch3");
						Action_DisCard pAc=((Action_DisCard)GameTable.m_actions.lastElement());
						if(pAc!=null) 
						{
							disCardCount=(short)pAc.GetDisCardCount();
							m_isDisEqu=pAc.isDisEq;
						}
						// For spell 315 the selection must match the required count exactly. Only
						// the action's source seat may confirm.
						if(pAc.GetSpellId()==315 && disCardCount!=GetSelectHandCardCount())
							return ;
						if(pAc.GetSrcSeatId()!=m_mySeat)
						{
							return ;
						}
						zym.pt("qipai num"+disCardCount);
					}
					else if(HasAction(GameTable.m_actions.size() - 1, 15, 24))
					{
						disCardCount=1;
					}
					else if(HasAction(GameTable.m_actions.size() - 1, 15, 49))
					{
						disCardCount=2;//要弃出两张牌
					}
					else if(!bFlag)
					{
						zym.pt("anniu touch4");
						Spell pSpell = GetSelectedCharacterSpell();
						// Selected hand cards are added to mYeYanCards once each before the spell
						// is cast.
						if(pSpell != null && pSpell.GetSpellId() == 306 && mUiYeYan != null){
							mUiYeYan.dismiss();
							for(PlayCard c : m_me.m_handCardList){
								if(c.m_isSel && !mYeYanCards.contains(c)){
									mYeYanCards.add(c);
								}
							}
						}
						if(pSpell!=null)//选中玩家武将
						{
							zym.pt("sel wujiangji ");
							if(pSpell.CastSpell()){
								bFlag=true;
							}
						}
						else if(IsMyWeaponSelected())//选中我的武器
						{
							zym.pt("sel wujiangjiw ");
							PlayCard pWeapCard = m_me.GetWeaponCard();
							if(pWeapCard!=null ){
									if(pWeapCard.CastSpell()){
										bFlag=true;
									}
							}
						}
						else if(HasAction(GameTable.m_actions.size() - 1, 10, -1))
						{
							zym.pt("anniu touch5");
							Action_AskForTao taoAc=((Action_AskForTao)GameTable.m_actions.lastElement());
							if(taoAc!=null)
							{
								// Used only while the request is open and no more cards are
								// selected than the HP still needed.
								if(!taoAc.IsOver() && selCount<=taoAc.GetHpForHelp())
								{
									PlayCard pCard=GetSelectedHandCard(1);
									if(pCard==null)
										return;
									if(pCard.CastSpell()){
										bFlag=true;
									}
								}
							}
						}
						else if(selCount==1)//玩家选了一张牌
						{

							PlayCard pCard=GetSelectedHandCard(1);
							if(pCard==null)
								return;
							
							if(pCard.CastSpell()){
								bFlag=true;
								zym.pt("card send succ"+m_isHuanTian);
								// m_isHuanTian lasts for one play: it is cleared and no use-card
								// sound is played.
								if(m_isHuanTian)
								{
									m_isHuanTian = false;
								}else{
									msgUsePlayCard=new MsgGameUsePlayCard();
									msgUsePlayCard.srcSeatId=(byte)m_me.m_seatId;
									msgUsePlayCard.cardId=(short)pCard.GetCardId();
									msgUsePlayCard.spellId=GetPlayCard(msgUsePlayCard.cardId).GetSpellId();
									m_isMan = m_me.GetCharacterGender();
									msgUsePlayCard.destCount=(byte)GetSelectPlayerCount();
									if(m_me.GetCharacterSpell(301) != null && pCard.GetColor() == 0)
										msgUsePlayCard.spellId = 1;
									if(m_me.GetCharacterSpell(404) != null && pCard.GetSpellId() == 82)
										msgUsePlayCard.spellId = 1;
									
									playGameSound(msgUsePlayCard.spellId);
									A_flag = true;
								}
								timeFlag = false;
								ActiveConfirmPlayButton(false);
								ActiveCancelPlayButton(false);
								m_flagText =false;
								SetAllPlayerActive(true);
								setHandCardsAnim(true);
							}
							else
							{
								zym.pt("card send err");
							}
						}
					}
					
					zym.pt("anniu touch6");
					if(disCardCount>0)
					{
						if(m_isDisEqu)
						{
							short d = 0;
							for(int i = 0; i < m_me.m_equipCardList.size(); i++)
							{
								if(m_me.m_equipCardList.elementAt(i).m_isSel)
									d++;
							}
							selCount += d;
							// Equipment selections count toward the limit. At least one card and
							// at most disCardCount may be sent.
							if(disCardCount < selCount || selCount <=0)
								return;
						}
						else
						{
							// For the action with spell 49, exactly two cards are required.
							if(disCardCount < selCount || selCount <= 0 || (HasAction(GameTable.m_actions.size() - 1, 15, 49) && selCount!=2))
								return;
						}
						zym.pt("selCount"+selCount);
						// The header takes 15 bytes: 4 single bytes, 2 shorts, the seat, then 3
						// shorts. Each selected card adds a 2-byte id. For example, 3 cards give
						// 21 bytes. selCount must equal the number of ids written below, equipment
						// included when m_isDisEqu is set.
						byte[] temp = new byte[selCount*2+ 15];
						int m, i=0;
						temp[i++] = 5;
						temp[i++] = 2;
						temp[i++] = m_mySeat;
						temp[i++] = 0;
						i = zym.insertShortToPack((short)0, temp, i);
						i = zym.insertShortToPack((short)0, temp, i);
						temp[i++] = m_mySeat;
						i = zym.insertShortToPack((short)0, temp, i);
						i = zym.insertShortToPack((short)selCount, temp, i);
						i = zym.insertShortToPack((short)selCount, temp, i);
						for(m = 0; m < m_me.m_handCardList.size(); m++)
						{
							if(m_me.m_handCardList.elementAt(m).m_isSel)
								i = zym.insertShortToPack((short)(m_me.m_handCardList.elementAt(m).GetCardId()), temp, i);
						}
						if(m_isDisEqu)
						{
							for(m = 0; m < m_me.m_equipCardList.size(); m++)
							{
								if(m_me.m_equipCardList.elementAt(m).m_isSel)
									i = zym.insertShortToPack((short)m_me.m_equipCardList.elementAt(m).GetCardId(), temp, i);
							}
						}
						
						GameTable.SendPacket(temp,21209);
						timeFlag = false;
						bFlag = true;
					}
					// Character selection is cleared on every path that reaches here. Buttons and
					// highlights are reset only when something was sent or cast.
					delSelChar();
					if(bFlag)
					{
						ActiveConfirmPlayButton(false);
						ActiveCancelPlayButton(false);
						m_flagText =false;
						setCardDark();
						delSelButton();
						delSelWeapon();
					}
				}
			}
		}
	}

	
	void OnMoveCardTouch(short x, short y){//手指拖动牌时的移动事件

		// Dragging starts only after the finger moves up by 5 to 9 pixels from the touch-down
		// point. Smaller moves stay taps, and larger jumps do not start a drag.
		if(!m_flagMoveCard  && m_moveCardTouchY - y < 10 && m_moveCardTouchY - y > 4)
		{
			m_flagMoveCard = true;
			m_mctx=m_moveCardTouchX;
			m_mcty=m_moveCardTouchY;
		}
		
		if(m_flagMoveCard){
			OnMoveSeatPlayer(x, y);
				
			int off= m_mcty-y;
			int off2=m_mctx-x;
			m_mcty=y;
			m_mctx=x;
			zym.pt("m_moveCardX"+x+":"+ m_moveCardX);
			// The card moves only while inside 0..334 by 0..249. An event that finds it outside
			// only clamps it back and applies no offset.
			if(m_moveCardX>-1&&m_moveCardY>-1&&m_moveCardX<335&&m_moveCardY<250)
			{
				m_moveCardX-=off2;
				m_moveCardY-=off;
			}
			else
			{
				if(m_moveCardX<=-1)m_moveCardX=0;
				if(m_moveCardY<=-1)m_moveCardY=0;
				if(m_moveCardX>=335)m_moveCardX=334;
				if(m_moveCardY>=250)m_moveCardY=249;
			}
		}
	}

	/**
	 * Deselects and drops the earliest selected card once more than disCardCount are picked, so
	 * newer picks push out older ones.
	 */
	void CancelSelCard()//取消已选取的牌
	{
		zym.pt("disCardCount"+useCard.size() +disCardCount);
		if(useCard.size()>disCardCount)
		{
			byte j;
			for(j=0;j<m_me.m_handCardList.size();j++)
			{
				if(m_me.m_handCardList.get(j)==useCard.firstElement())
				{
					m_me.m_handCardList.get(j).m_isSel=false;
				}
			}
			for(j=0;j<m_me.m_equipCardList.size();j++)
			{
				if(m_me.m_equipCardList.get(j)==useCard.firstElement())
				{
					m_me.m_equipCardList.get(j).m_isSel=false;
				}
			}
			useCard.remove(0);
		}
	}

	void calcCardOff(){
		if(m_me == null)
			return;
		if(m_me.m_handCardList == null)
			return;
		 // Spreads the hand so the cards fit cardAreaWid. For example, width 400, cardW 73 and 10
		 // cards give (400-73)/9 ≈ 36.3. With one card the divisor is 0, and float division gives
		 // infinity for a positive width difference. With zero cards the divisor is -1, giving a
		 // negative value. The clamp below replaces both with cardW + cardWDelta.
		 xOff = ((float)(cardAreaWid - cardW )) / (m_me.m_handCardList.size() - 1);
		if(xOff > cardW + cardWDelta || xOff <= 0) 
			xOff = cardW + cardWDelta;
		xOffB = xOffS = xOff;
		int N1, N2;
		// For tight spacing (between 2 and 30), N2 cards get the wider gap xOffB and the other N1
		// gaps shrink toward 2. For example, 20 cards, xOff 10, mCN 1 and a small startId give N1
		// 16 and N2 3. Then X = 128, a ≈ 42.7, xOffB ≈ 52.7 and xOffS = 2, so 16*2 + 3*52.7 ≈ 190
		// = 19*10. The total width is kept.
		if(xOff > 2 && xOff < 30)
		{
			float X,X1,a;
			// Near the right end of the hand only mCN*2 gaps are widened instead of mCN*2+1.
			if(startId >= m_me.m_handCardList.size() - 1 - mCN * 2){
				N1 = m_me.m_handCardList.size() - 1 - mCN * 2;
				N2 = mCN * 2;
			}else{
				N1 = m_me.m_handCardList.size() - 1 - (mCN * 2 + 1);
				N2 = mCN * 2 + 1;
			}
			X = N1 * (xOff - 2); 
			a = (X / N2);
			// The wide gap never exceeds cardW. Any space left over (X1) is shared back among the
			// N1 narrow gaps.
			if(xOff + a > cardW){
				xOffB = cardW;
				X1 = N2 * (a - (cardW - xOff));
			}
			else
			{
				xOffB = xOff + a;
				X1 = 0;
			}
			xOffS = (X1 / N1 + 2);
		}
	}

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

	void setCancel(boolean flag) {
		// true selects state 111 and false selects 113.
		buttonState = flag ? 111 : 113;
	}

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

// This section of the GameTable class handles touch input for
// the weapon, spell, fan-jian, guan-xin, wgfd, bu-qu and one-vs-one character selection
// views, and builds and sends the related packets. It relies on these members declared
// elsewhere in the class:
//   public static boolean InsideRectangle(float x, float y, float cardx, float cardy, float w, float h)
//   public static void SendPacket(PacketBase msg)
//   public static void SendMoveCard(MsgMoveCard msg)
//   public static void SendSelHandCard(short spellId, short cardId)
//   public void send(int cmd)
//   public static void SendPacket(byte[] content, int OPCode)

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
				m_guanXinFlag = false;
				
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
			// Each figure button sends its own index, 0 or 1.
			if (InsideRectangle(x, y, vs1SelFigX, vs1SelFigY,
					zym.getWidth(3), zym.getHeight(3))) {
				byte[] p = { 0 };
				SendPacket(p, 21242);
				return true;
			}
			if (InsideRectangle(x, y, vs1SelFigX + 50 + zym.getWidth(3),
					vs1SelFigY, zym.getWidth(3), zym.getHeight(3))) {
				byte[] p = { 1 };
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

	boolean OnClickDownBuQu(int x, int y) {
		if (m_flagBQ) {			
			if (b_buquCancel.isTouch(x, y)) {
				b_buquCancel.frameId = 1;
			}
			
			// Cards can be toggled only while the confirm button is not pressed.
			if (b_buquEnter.frameId == 0)
			{
				int cardOff;
				if (BuQuCardList.size() < 7)
				{
				    cardOff = cardW;					
				}
				else
				{
					// With seven or more cards, the spacing squeezes them into the scaled 480-wide
					// area, e.g. (480 - 73) / (10 - 1) = 45 for ten cards. Because size is at
					// least 7 here, the divisor is never zero.
					cardOff = (zym.ToScaled(480) - cardW) / (BuQuCardList.size() - 1);
				}
				for (byte i = 0; i < BuQuCardList.size(); i++) {
					if (InsideRectangle(x, y, zym.m_moveOff + buQuposX + 32 + i * cardOff, (buQuposY + 40),
							cardW, cardH)) {
						if (!BuQuCardList.elementAt(i).m_isSel) {
							int count = 0;
							for (byte j = 0; j < BuQuCardList.size(); j++) {
								if (BuQuCardList.get(j).m_isSel)
									count++;
							}
							// No more than buQudisCardCount cards can be selected. A tap beyond
							// that returns at once, and the remaining cards are not checked.
							if (count < buQudisCardCount) {
								BuQuCardList.elementAt(i).m_isSel = true;
							} else
								return false;
						} else {
							BuQuCardList.elementAt(i).m_isSel = false;
						}
					}
				}
			}

			if (b_buquEnter.isTouch(x, y) && b_buquEnter.frameId == 0) {
				b_buquEnter.frameId = 1;
			}
		}
		if (m_flagBQ2) {
			if (b_buquIcon.isTouch(x, y)) {
				b_buquIcon.frameId = 1;
			}
		}

		// Always returns false, whether or not the touch hit anything.
		return false;
	}

	boolean OnClickDownGuanXin(int x, int y) {
		if (m_guanXinFlag) {
			int t = m_guanXinType == 0 ? 4 : 2;
			for (byte i = 0; i < (m_guanXinType == 0 ? 10 : 6); i++) {
				// Type 0 has slots 0-4 in the top row and 5-9 in the bottom row, type 1 has 0-2
				// and 3-5. Slot 7 of type 0 sits at column 7 - 4 - 1 = 2, offset 2 * m_guanXinOff.
				if (InsideRectangle(x, y, zym.m_moveOff + (m_guanXinPoX + zym.ToScaled(34) + (i > t ? i
						- t - 1 : i)
						* m_guanXinOff), m_guanXinPoY + (i > t ? zym.ToScaled(236) : zym.ToScaled(72)),
						cardW, cardH)) {
					zym.pt("i" + i);
					// The first tap picks a filled slot. The next tap swaps it with the tapped
					// slot, which may be empty, and clears the pick.
					if (m_guanXin[i] != null && m_guanSel == -1) {
						m_guanSelt[i] = true;
						m_guanSel = i;

						zym.pt("m_guanSel" + m_guanSel);
					}

					else if (m_guanSel != -1) {
						PlayCard tmp = m_guanXin[m_guanSel];
						m_guanXin[m_guanSel] = m_guanXin[i];
						m_guanXin[i] = tmp;
						m_guanSel = -1;
					}
				}
			}
		}
		return false;

	}

	public void displayHandCards() {
		try {
			// The hand is copied into m_hand on every frame, so drawing always uses the current
			// list.
			m_hand.clear();
			for (int i = 0; i < m_me.m_handCardList.size(); i++)
				m_hand.add(m_me.m_handCardList.elementAt(i));

			float cardx = cardPoX;
			float cardy = cardPoY;
						
			for (int i = 0; i < m_hand.size(); i++) 
			{
				// While dealing, only the first mHnum0 hand cards are drawn in place. The rest are
				// drawn by the deal animation below.
				if (isDealing && i >= mHnum0) break;
				
				PlayCard c = m_hand.get(i);

				if (c.m_isSel && c.m_vis) {
					c.draw(cardx, cardy - 10);
					zym.drawImage(601, (int)(cardx -6), (int)(cardy -16));

					if (m_guHuoSpId != 0 && m_me.GetCharacterSpell(81) != null && GetSelectedCharacterSpell() != null) // GuHuo spell										
					{
						zym.drawImage(501, cardx, cardy - 10 + zym.getMidPosY(122, 501));
						int x = ( zym.getWidth(122) - (int)(0.7* zym.getWidth(m_guHuoSpId)) ) /2;
						int y = ( zym.getHeight(122) - (int)(0.7* zym.getHeight(m_guHuoSpId) )) /2;
						zym.drawImage(m_guHuoSpId, x + cardx, cardy - 10+ y, 0.7f, 255);
						
					}
				}
				else if(c.m_vis)
				{
					c.draw(cardx, cardy);
				}

				if (i == cardIndex && isTurnHandCard && timeFlag) {
					if (texRect != null)
						texRect.draw((int) cardx, c.m_isSel ? (int) (cardy - 13)
								: (int) (cardy - 3));
				}

				if (!c.m_isLight && c.m_vis) {
					zym.fillRect(gl, 0xA1000000, cardx, cardy -3, cardW +3, cardH +3);
				}

				if (isSpreading) {
					float newOff = 0, oldOff = 0;
					if (xOff1 != null && i < xOff1.length)
						newOff = xOff1[i];

					if (xOff0 != null && i < xOff0.length)
						oldOff = xOff0[i];

					// Spreading moves each card offset from its xOff0 value to its xOff1 value
					// over 5 frames. Old 48, new 30, frame 2 gives 48 + 2 * (30 - 48) / 5 = 40.8.
					float x = mCrtFrm *(newOff - oldOff) / 5;

					cardx += oldOff + x;										
				} else if (i >= startId && i <= startId + mCN * 2) {
					cardx += xOffB;
				} else {
					cardx += xOffS;
				}
			}

			if (isSpreading) {
				mCrtFrm++;
				if (mCrtFrm >= 5) {
					mCrtFrm = 0;
					isSpreading = false;
					isTapHandCards = false;

					// The arrays swap so that xOff0 holds the finished layout for the next spread
					// or deal. The old array becomes the buffer for xOff1.
					float[] temp = xOff0;
					xOff0 = xOff1;
					xOff1 = temp;
				}
			}

			if (isDealing) {
				float x = cardPoX, x0 = cardPoX;
				final float x2 = cardPoX + cardAreaWid - cardW;
				for (int i = 0; i < mDealCards.size(); i++) {
					x0 = cardPoX;
					// A dealt card's target x sums the offsets of the mHnum0 + i cards before it.
					// Without xOff0, each of those cards counts as cardW.
					for(int j = 0; j < mHnum0 + i; ++j)
					{
						if (xOff0 != null)
						{
							if(j < xOff0.length)
							{
								x0 += xOff0[j];
							}
						}		
						else
							x0 += cardW;
					}
					// At frame 0 the card sits at x2, the rightmost slot. At frame 5 it reaches
					// its target x0.
					float v = (x0 - x2) / 5;
					x = x2 +  mDealCrtFrm * v;

					if (mDealCards.get(i) != null)
						mDealCards.get(i).draw(x, cardPoY);
				}

				// The post-increment draws frame 5 before the reset, so the deal animation lasts
				// six frames, 0 to 5.
				if (mDealCrtFrm++ >= 5) {
					mDealCrtFrm = 0;
					
					isDealing = false;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void displayCharacter() {
		if (m_me == null || m_me.m_characterCard == null)
			return;
				
		int numx, numy;
		int maxCards, crtCards;
		
		numx = zym.getWidth(493);
		numy = sHeight - zym.getHeight(494);

		maxCards = m_me.m_curHp;
		crtCards = (m_me.m_handCardList == null)? 0 : m_me.m_handCardList.size();
		
		if(m_me.GetCharacterSpell(103) != null) {
			int qunCnt = 0;
			
			for (int i = 0 ; i < 8; ++i) {
				Player p = GetPlayer(i);
				if (p == null || p == m_me) continue; 
				if(p.IsDead()) continue;
				if (p.GetCharacterCountry() == 4) {
					++qunCnt;
				}
			}
			
			// Spell 103 raises the shown limit by 2 for each living other player of country 4.
			// With hp 3 and two such players, the limit is 7.
			maxCards += qunCnt * 2;
		} 
		
		if (maxCards < 0) maxCards = 0;
		if (crtCards < 0) crtCards = 0;
		
		drawString(crtCards + "/" + maxCards, numx, numy, 0xFF3C3C3C);
		headPoX = (short) (m_headBgX + zym.ToScaled(17));
		headPoY = (short) (m_headBgY + zym.ToScaled(30));
		
		int warrImg = m_me.m_characterCard.mHeadImgId_me;
		
		if (m_me.isBeingTouched && m_me.mFakeWarriorId > 0) {
			warrImg = CharacterCard.getWarriorHeadImgIdMe(m_me.mFakeWarriorId);
		}
		zym.drawImage(warrImg, headPoX, headPoY);
		
		int[] cnty = {287,286,288,285};
		int country = m_me.GetCharacterCountry();
		// The country badge appears only for card ids 201-208 or with spell 135. It also needs a
		// country from 1 to 4, which indexes cnty at country - 1.
		if(((m_me.GetCharacterCard().GetCardId() > 200 && m_me.GetCharacterCard().GetCardId() <209) || m_me.GetCharacterSpell(135) != null) &&  country >= 1 && country <= 4) {
			zym.drawImage(cnty[country - 1], headPoX + zym.getWidth(662) - zym.getWidth(cnty[0]), headPoY);
		}
				
		if (m_me.m_isTurnOver)
			zym.drawImage(628, headPoX , headPoY);

		if (m_me.m_needJudgeCardList.size() > 0)
			zym.drawImage(600, headPoX , headPoY);

		if (m_me != null && m_me.m_ViewId == 4)
			zym.drawImage(608, headPoX , headPoY);

		if (m_me != null && m_me.m_ViewId == 5)
			zym.drawImage(607, headPoX , headPoY);
		
		
		this.displayMeBlood();
		this.displayMeSpell();
		
		if (m_me.m_isDead) {
			if (m_me.m_restCnt > 0) {
				zym.drawImage(282, zym.getMidPosX(282), sHeight-100);
				zym.drawImage(1094 + m_me.m_restCnt, zym.getMidPosX(1094), sHeight - 70);					
			} else {
				if (MainActivity.m_CurrentInModeInfo.is3v3()) {
					if (m_meFigure == 1 || m_meFigure == 4) {
						zym.drawImage(1607, zym.getMidPosX(350), sHeight - 110);
					} else {
						zym.drawImage(887, zym.getMidPosX(350), sHeight - 110);
					}
				} else {
					zym.drawImage(350 + m_me.m_figure - 1, zym.getMidPosX(350), sHeight - 110);
				}
			}
		}

		if (m_me.IsPlayerStateOpen(6)) {
			zym.drawImage(606, headPoX , headPoY);
		}

		if (m_me.isDuanChang) { // break heart
			String str = "被断肠";
			drawString(str, headPoX + (zym.getWidth(662)- getTextWidth(str))/2, headPoY + (zym.getHeight(662) -getFontHeight() )/2 , 0xFFFF7800);			
		}
		
		if(m_me.isZhiChi) { // zhi chi
			zym.drawImage(1581, headPoX , headPoY + zym.getHeight(662) - zym.getHeight(1581));
		}
		
		if (m_me.mFakeSpellId > 0) {
			Spell sp = SpellDatParser.getSpell(m_me.mFakeSpellId);
			String str = sp.GetName();
			drawString(str, headPoX + (zym.getWidth(662)- getTextWidth(str))/2, headPoY + (zym.getHeight(662) -getFontHeight() )/2 , 0xFFFFFF00);			
		}
		
		if (!m_me.m_isDead && m_me.m_isState > 1 && m_me.m_isState <= 5) {            // m_isState	id: 1105 ~ 1108
			zym.drawImage(1105 + m_me.m_isState - 2, m_headBgX + zym.ToScaled(16), m_headBgY	+ zym.ToScaled(63));
		}
		m_me.drawTS(gl, m_headBgX + 0 + zym.getWidth(1513)/2, m_headBgY + 50 +42);
		
		if (m_me.IsPlayerStateOpen(3) && !m_me.IsDead() && (MainActivity.m_CurrentInModeInfo.getModel() == 17 || (MainActivity.m_CurrentInModeInfo.is3v3() && m_me.m_gameState >= 6))) {
			zym.drawImage(25, m_headBgX + zym.ToScaled(40), m_headBgY + zym.ToScaled(43));
		}
		
		if (!m_me.m_isDead && m_me.m_curHp <= 0 && m_me.askTao) {
			// The alpha drops by 5 each frame and jumps back to 255 after reaching 0, so the pulse
			// repeats.
			m_taoAph = (m_taoAph > 0)? m_taoAph - 5 : 255;
			zym.drawImage( 56, m_taoAph, m_headBgX + zym.ToScaled(27), m_headBgY + zym.ToScaled(35));
		}
			
		if (!m_me.IsDead()) {
			// draw judge marks
			int s = 0;
			for (int t = m_me.m_needJudgeCardList.size() - 1; t >= 0; --t) {				
				Player.JudgeCard j = m_me.m_needJudgeCardList.get(t);
				if (j == null)
					continue;
					
				int jImg = 1451;

				switch(j.spellId) {
				case 11:
					jImg = 1452;
					break;
				case 15:
					jImg = 1451;
					break;
				case 84:
					jImg = 1453;
					break; 
				}
				
				// The first judge mark sits three mark widths left of the head image's right edge.
				// Each later mark moves one width right. The list is walked from last to first.
				int jx = headPoX+ zym.getWidth(662) + (s-3) * zym.getWidth(jImg);
				int jy = headPoY - zym.getHeight(jImg);
				zym.drawImage(jImg, jx, jy);

				++s;
			}
			
			// Each Point holds an image id in x and a count in y. A count of -1 means no number is
			// drawn. Marks stack downward, one per row.
			ArrayList<Point> marks = new ArrayList<Point>();			
				
			if (m_me.nightmare > 0) {
				Point p = new Point(-1,-1);
				p.x = 614;
				p.y = m_me.nightmare;
				marks.add(p);
			}
			
			if (m_me.mRage > 0) { // rage
				Point p = new Point(-1,-1);
				p.x = 625;
				p.y = m_me.mRage;
				marks.add(p);
			}
			
			if(m_me.mbKuangfeng) {
				Point p = new Point(-1,-1);
				p.x = 627;				
				marks.add(p);
			}
			
			if(m_me.mbDaWu) {
				Point p = new Point(-1,-1);
				p.x = 611;				
				marks.add(p);
			}
			
			if(m_me.hasLimitedSpell()) {
				Point p = new Point(-1, -1);
				p.x = m_me.mUsedLimitedSkill? 613 : 612;
				marks.add(p);
			}
			
			if(m_me.mUsedWakeSkill) {
				Point p = new Point(-1, -1);
				p.x = 626;
				marks.add(p);
			}
				
			for (int t=0; t<marks.size(); ++t) {
				Point p = marks.get(t);
				
				int markx = m_headBgX;
				int marky = m_headBgY + zym.ToScaled(15) + zym.getHeight(614) * t;
								
				zym.drawImage(p.x, markx, marky);
				
				if (p.y <= 0) continue;
				
				// Digit images run from 615 for 0 upward. A count of 7 uses 622, and 23 uses 617
				// and 618. Counts of 100 or more show no number.
				if (p.y < 10) {
					int numImg = p.y + 616 - 1;
					zym.drawImage(numImg, markx + zym.getWidth(p.x) - zym.getWidth(numImg),
										marky + zym.getHeight(p.x) - zym.getHeight(numImg));
				} else if (p.y < 100) {
					int tens = p.y/10 + 615;
					int ones = p.y%10 + 615;
					
					zym.drawImage(tens, markx + zym.getWidth(p.x) - zym.getWidth(tens) * 2,
							marky + zym.getHeight(p.x) - zym.getHeight(tens));
					
					zym.drawImage(ones, markx + zym.getWidth(p.x) - zym.getWidth(ones),
							marky + zym.getHeight(p.x) - zym.getHeight(ones));
				}
			}
			
			if (m_me.mYeYan > 0) {
				int yyx = m_headBgX + zym.ToScaled(18);
				int yyy = m_headBgY + zym.ToScaled(25);
				int headW = zym.getWidth(662);
				int headH = zym.getHeight(662);
				
				zym.drawSpcImage(1575, yyx, yyy, headW, headH);
				// Values above 3 are shown as 3, using image 1575 + n.
				int yyNum = (m_me.mYeYan > 3 ? 3 : m_me.mYeYan) + 1575;
				zym.drawImage(yyNum, yyx + headW - zym.getWidth(yyNum), yyy + headH - zym.getHeight(yyNum));
			}
			
		}
		
		displayMeFigure();
		
		m_me.skillAnimate(gl);
		
		m_me.showAchv(m_gameText, m_headBgX - zym.ToScaled(30), m_headBgY + zym.ToScaled(10));

		
		try {
			for (int i = 0; i < m_me.m_equipCardList.size(); i++) {
				PlayCard card = m_me.m_equipCardList.elementAt(i);
				int color = card.m_color;
				int id = card.m_imgId;

				// weaponPoX is a static value and is rewritten for every equipment card before it
				// is drawn.
				if (card.m_isLight)
					weaponPoX = (short) zym.ToScaled(20);
				else
					weaponPoX = (short) zym.ToScaled(9);
				CardUi.drawMeEquip(id, color, weaponPoX, weaponPoY);

				if (card.m_isSel) {
					// The highlight row depends on type: 3 is row 0, 4 row 1, 6 row 2 and 5 row 3.
					int off = zym.ToScaled(31);
					if (card.type == 3) {
						zym.drawImage(1059, weaponPoX, weaponPoY);
					} else if (card.type == 4) {
						zym.drawImage(1059, weaponPoX, weaponPoY + off);
					} else if (card.type == 6) {
						zym.drawImage(1059, weaponPoX, weaponPoY + off * 2);
					} else if (card.type == 5) { 
						zym.drawImage(1059, weaponPoX, weaponPoY + off * 3);
					}					
				}
			}

			if (m_weapTouch) {
				zym.drawImage(1058, weaponPoX - 8, weaponPoY - 8 + m_weapTouchId *  zym.ToScaled(30));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

		
	void drawSelectCountry(GL10 gl) {
		if(!isSelectingCountry || mBtnCountries == null) 
			return;
		
		for (cButton btn : mBtnCountries) {
			if (btn == null)
				continue;
			btn.draw(gl);
		}
	}

	void touchSelectCountry(MotionEvent event) {
		if(!isSelectingCountry || mBtnCountries == null) 
			return;
		
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			zym.pt("sel country press down");
		}
		else if  (event.getAction() == MotionEvent.ACTION_UP) {
			zym.pt("sel country press up");
		}
		
		for (int i = 0; i < mBtnCountries.length; ++i) {
			cButton btn = mBtnCountries[i];
			if ( btn == null)
				continue;
			if (btn.onTouch(event)) {
				// Packet layout: byte 0 is the seat, bytes 1-2 the character id as a short, and
				// byte 3 the country, counted from 1 as button index + 1.
				byte[] pack = new byte[4];
				pack[0] = m_mySeat; // player
				zym.insertShortToPack((short) m_me.GetCharacterCard().m_id, pack, 1); // pid
				pack[3] = (byte) (i+1); // country

				SendPacket(pack, 21256);
				isSelectingCountry = false;
				m_flagText = false;
				timeFlag = false;
				// Only the first button that reports a touch sends a packet.
				break;
			}
		}		
	}

	
	void displayState() {
		// This runs only on the player's own turn. States 2-6 map to images 1455-1459, fading out
		// and sliding right as m_statecol counts down.
		if (m_flagState && m_curSeatId == m_mySeat && m_me.m_gameState > 1 && m_me.m_gameState < 7) {
			if (m_statecol > 0) {
				m_statecol--;
				
				int col = (m_statecol  * 255)   /  40;
				int state = m_me.m_gameState - 2;
				
				// state id: 1455 ~ 1459
				zym.drawImage(1455 + state, col, (40 - m_statecol) / 2 + 160, sHeight - zym.ToScaled(200));
				
			} else {
				m_statecol = 40;
				m_flagState = false;
			}
		}

		for (int i = 0; i < 7; ++i) {
			if (Players[i] != null && Players[i].m_flagState && Players[i].m_gameState > 1 && Players[i].m_gameState < 7) {
				if (Players[i].m_statecol > 0) {
					Players[i].m_statecol--;
					// Other seats fade over 50 frames. A counter of 25 gives alpha 25 * 255 / 50 =
					// 127.
					int col = (Players[i].m_statecol * 255) / 50;
					zym.drawImage(1455 + Players[i].m_gameState - 2,col,  PlayersPosX[i] + (50 - Players[i].m_statecol) / 2,
									   PlayersPosY[i] +  zym.ToScaled(80));
				} else {
					Players[i].m_statecol = 50;
					Players[i].m_flagState = false;
				}
			}
		}
	}

	//显示刀光
	void displayDaoGuang(){
		if(m_flagDG){
			// Seat 7 is drawn at the head position because the seat position arrays only have
			// indexes 0 to 6.
			if(m_daoSeatId==7){
			if(m_flagSD){
				zym.drawImage(1089+A_indexSD, headPoX, headPoY-100);
				if(A_indexSD<3)
					A_indexSD++;
				else{
					m_flagSD=false;
					m_flagDG=false;
				}
			}
			// A_indexHS is shared by the HS and LS effects, so only one of them should run at a
			// time.
			if(m_flagHS){
				zym.drawImage(537+A_indexHS, headPoX-11, headPoY-53);
				if(A_indexHS<7)
					A_indexHS++;
				else{
					A_indexHS=0;
					m_flagHS=false;
					m_flagDG=false;
				}
			}else if(m_flagLS){
				zym.drawImage(565+A_indexHS, headPoX-11, headPoY-53);
				if(A_indexHS<2)
					A_indexHS++;
				else{
					A_indexHS=0;
					m_flagLS=false;
					m_flagDG=false;
				}
			}else if(m_flagTS){
				zym.drawImage(1608+A_indexTS, headPoX, headPoY);
				if(A_indexTS<3)
					A_indexTS++;
				else{
					A_indexTS=0;
					m_flagLS=false;
					m_flagDG=false;
					m_flagTS=false;
				}
			}else if(m_flagPS){
				zym.drawImage(340+A_index2, headPoX-11, headPoY-30);
				if(A_index2<9)
					A_index2++;
				else{
					A_index2=0;
					m_flagPS=false;
					m_flagDG=false;
				}
			}
			}else{
				if(m_flagSD){
					zym.drawImage(1089+A_indexSD, PlayersPosX[m_daoSeatId]+10, PlayersPosY[m_daoSeatId]-70);
					if(A_indexSD<3)
						A_indexSD++;
					else{
						m_flagSD=false;
						m_flagDG=false;
					}
				}
				if(m_flagHS){
					zym.drawImage(537+A_indexHS, PlayersPosX[m_daoSeatId]-11, PlayersPosY[m_daoSeatId]-50);
					if(A_indexHS<7)
						A_indexHS++;
					else{
						A_indexHS=0;
						m_flagHS=false;
						m_flagDG=false;
					}
				}else if(m_flagLS){
					zym.drawImage(565+A_indexHS, PlayersPosX[m_daoSeatId]-11, PlayersPosY[m_daoSeatId]-50);
					if(A_indexHS<7)
						A_indexHS++;
					else{
						A_indexHS=0;
						m_flagLS=false;
						m_flagDG=false;
					}
				}else if(m_flagTS){
					zym.drawImage(1611+A_indexTS, PlayersPosX[m_daoSeatId]+zym.ToScaled(12), PlayersPosY[m_daoSeatId]+zym.ToScaled(13));
					if(A_indexTS<2)
						A_indexTS++;
					else{
						A_indexTS=0;
						m_flagLS=false;
						m_flagDG=false;
						m_flagTS=false;
					}
				}else if(m_flagPS){
					zym.drawImage(340+A_index2, PlayersPosX[m_daoSeatId]+10, PlayersPosY[m_daoSeatId]);
					if(A_index2<9)
						A_index2++;
					else{
						A_index2=0;
						m_flagPS=false;
						m_flagDG=false;
					}
				}
			}
				
		}
		if(m_aphDecBloodFlag){
			if(m_daoSeatId==7)
				CardUi.displayBloodNum(headPoX+20, headPoY+20+m_aphBloodNum*10/255, m_bloodnum, false, m_aphBloodNum);
			else
				CardUi.displayBloodNum(PlayersPosX[m_daoSeatId]+20, PlayersPosY[m_daoSeatId]+20+m_aphBloodNum*10/255, m_bloodnum, false, m_aphBloodNum);
			// Fades by 15 per frame, so a start of 255 takes 17 frames to reach 0. The y offset
			// m_aphBloodNum*10/255 goes from 10 down to 0, so the number drifts up 10 pixels as it
			// fades.
			if(m_aphBloodNum>0)
				m_aphBloodNum-=15;
			else
				m_aphDecBloodFlag=false;
		}
	}

	void displayAddBlood(){
		if(m_flagAB){
			if(m_TaoSeatId==7)
				zym.drawSpcImage(26+A_index2, headPoX, headPoY-20, 140, 140);
			else
				zym.drawSpcImage(26+A_index2, PlayersPosX[m_TaoSeatId], PlayersPosY[m_TaoSeatId]-20, 140, 140);
			// A_index2 is shared with the PS effect in displayDaoGuang. This runs 10 frames, 26 to
			// 35.
			if(A_index2<9)
				A_index2++;
			else{
				A_index2=0;
				m_flagAB=false;
			}
		}
		if(m_aphAddBloodFlag){
			if(m_TaoSeatId==7)
				CardUi.displayBloodNum(headPoX+10, headPoY+10+m_aphBloodNum*10/255, m_bloodnum, true, m_aphBloodNum);
			else
				CardUi.displayBloodNum(PlayersPosX[m_TaoSeatId]+10, PlayersPosY[m_TaoSeatId]+10+m_aphBloodNum*10/255, m_bloodnum, true, m_aphBloodNum);
			if(m_aphBloodNum>0)
				m_aphBloodNum-=15;
			else
				m_aphAddBloodFlag=false;
		}
	}

	
	void displayGameText(){
		if(m_flagText){
			zym.drawImage(1553, zym.getMidPosX(1553), sHeight-zym.ToScaled(165));
			// The black copy is drawn 2 pixels right and 2 lower, before the white one, so it
			// shows as a shadow behind it.
			drawScaledString(szmsg, (sWidth - m_gameText.getTextWidth(szmsg))/2+2, sHeight-zym.ToScaled(154), MainActivity.scaled, Color.BLACK);
			drawScaledString(szmsg, (sWidth - m_gameText.getTextWidth(szmsg))/2, sHeight-zym.ToScaled(156), MainActivity.scaled, Color.WHITE);
		}
	}

	public static void drawString(String str, int x,int y, int clr){
		drawScaledString(str,x,y,1.0F,clr);
	}

	public static void drawScaledString(String str,int x,int y,float scaled,int clr){
		if(str==null || "".equals(str.trim())||m_gameText==null)  //str最好能在外面调用前判断一下
			return;
		// Saves and restores the font color, so callers don't leak their color into later draws.
		int nclr=m_gameText.getColor();
		m_gameText.setColor(clr);
		m_gameText.drawScaleText(str, x, y, scaled);
		m_gameText.setColor(nclr);
	}

	public static int getFontHeight(){
		return (m_gameText==null)?0:m_gameText.getFontHeight();
	}

	public static int getTextWidth(String str){
		return (m_gameText == null || str == null)?0:m_gameText.getNoScaledTextWidth(str);
	}

	public static void drawBorderString(String str,int x,int y,int clr2,int clr1,float scaled){
		if(str==null || "".equals(str.trim()))
			return;
		Point[] pt={new Point(0,0),new Point(-1,-1),new Point(1,-1),new Point(-1,1),new Point(1,1),};
		// Runs in reverse so pt[0], the centre in clr2, is drawn last, over the four diagonal
		// copies in clr1.
		for(int i=pt.length-1;i>=0;i--){
			int clr=(i!=0)?clr1:clr2;
			drawScaledString(str, x+pt[i].x, y+pt[i].y, scaled,clr);
		}
	}

	/**
	 * dat[0] is the seat of the new target. With no queued action nothing changes. The source of
	 * the first action gets view 5, and any old view 4 is cleared so the new target is the only
	 * one marked 4.
	 */
	void ProcessChangePlayCardTargetMsg(byte[] dat){
		byte seatId;
		Player player,player2;
		byte destSeatId;
		
		player=GetPlayer(dat[0]);
		seatId=dat[0];
		if(player==null || m_actions.isEmpty()){
			return;
		}
		player2=GetPlayer(m_actions.elementAt(0).GetSrcSeatId());
		destSeatId=seatId;
		if(player2!=null){
			player2.m_ViewId =5;
		}
		
		for(int i=0;i<7;i++){
			if(Players[i]!=null && Players[i].m_ViewId ==4){
				Players[i].m_ViewId = 0;
			}
		}
		player.m_ViewId = 4;
	}

	/**
	 * Marks the source seat with view 5 and the target seats with view 4. For destCount 3, index 0
	 * is covered by the destCount>=1 check.
	 */
	void setView(){
		for(int i=0; i<7; i++){
			if(Players[i]!=null && msgUsePlayCard.srcSeatId==Players[i].m_seatId){		
				Players[i].m_ViewId=5;
				
			}
			if(msgUsePlayCard.destCount>=1 && Players[i]!=null && msgUsePlayCard.destSeatId[0]==Players[i].m_seatId){
				Players[i].m_isSel = false;
				Players[i].m_ViewId=4;
				
			}
			if(msgUsePlayCard.destCount==2 && Players[i]!=null && msgUsePlayCard.destSeatId[1]==Players[i].m_seatId){
				Players[i].m_isSel = false;
				Players[i].m_ViewId=4;
				
			}
			if(msgUsePlayCard.destCount==3 && Players[i]!=null && (msgUsePlayCard.destSeatId[2]==Players[i].m_seatId||msgUsePlayCard.destSeatId[1]==Players[i].m_seatId)){
				Players[i].m_isSel = false;
				Players[i].m_ViewId=4;
				
			}
			
		}
		// The else-if chain means that if the local player is the source, they are never also
		// marked as a target.
		if(msgUsePlayCard.srcSeatId==m_me.m_seatId){		
			m_me.m_ViewId=5;
			
		}else if(msgUsePlayCard.destCount>=1 && msgUsePlayCard.destSeatId[0]==m_me.m_seatId){
			m_me.m_isSel = false;
			m_me.m_ViewId=4;
			
		}else if(msgUsePlayCard.destCount==2 && msgUsePlayCard.destSeatId[1]==m_me.m_seatId){
			m_me.m_isSel = false;
			m_me.m_ViewId=4;
			
		}else if(msgUsePlayCard.destCount==3 && (msgUsePlayCard.destSeatId[2]==m_me.m_seatId||msgUsePlayCard.destSeatId[1]==m_me.m_seatId)){
			m_me.m_isSel = false;
			m_me.m_ViewId=4;
		}
	}

	// 使用该卡牌后的游戏视图处理
	void ProcessGameCardView(byte srcSeatId,byte[] destId,int destCount,int cardId) 
	{
		int clor=-1;
 
		String destCharacterName = "";
		if( destCount>0 )//有目标的时候
		{
			Player desPlayer=GetPlayer( destId[0] );
			if( desPlayer!=null )
			{
				destCharacterName = desPlayer.GetCharacterName();
			}				
		}
		Player srcPlayer = GetPlayer( srcSeatId );
		if( srcPlayer!=null )
		{
			String CharacterName = srcPlayer.GetCharacterName();
			m_isMan = srcPlayer.GetCharacterGender();

			PlayCard pCard = GetPlayCard( cardId );
			if( pCard!=null )
			{		
				int spellId = pCard.GetSpellId();
				
				// Spell ids without a case log nothing.
				switch( spellId )
				{ 
				case 1://杀
					{							
						String skillName = pCard.getColor()+""+pCard.getNum()+"【杀】";
						// Image ids 42 and 43 only change the label text; spellId stays 1.
						if (pCard.m_imgId == 42)
						{
							skillName = pCard.getColor()+""+pCard.getNum()+"【火杀】";
						}
						else if (pCard.m_imgId == 43)
						{
							skillName = pCard.getColor()+""+pCard.getNum()+"【雷杀】";
						} 
						
						zym.pt("sha xiaoguo0");
						// The branches are checked in order and the first match wins. The
						// plain-use branch logs only when there is exactly one target.
						if( HasShaAction(0) )	
						{
							setView();
							zym.pt("sha xiaoguo1");					
							if( destCount==1 )
							{
								his.add( srcSeatId,CharacterName+"对"+destCharacterName+"使用"+skillName, clor );
							}
						}
						else if( HasAction(m_actions.size()-2, 13, 32) )
						{							
							his.add( srcSeatId,CharacterName+"帮刘备对"+destCharacterName+"出了"+skillName, clor );
						}
						else if ( HasAction(0, 1, 8)||HasAction(0, 3, 68) )
						{							
							his.add( srcSeatId,CharacterName+"【决斗】中对"+destCharacterName+"使用了"+skillName, clor );
						}
						else if ( HasAction(0, 1, 9) )
						{		
							his.add( srcSeatId,CharacterName+"使用了卡牌"+skillName, clor );
						} 
						else if ( HasAction(0, 1, 14) )
						{
						 
						}
					}
					break;
				case 2://闪
					{
						if( HasAction(m_actions.size()-2, 13, 43) )
						{
							his.add( srcSeatId,CharacterName+"帮曹操使用了"+pCard.getColor()+""+pCard.getNum()+"【闪】", clor );
						}
						else
						{
							his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【闪】" , clor );
						}
					}
					break;
				case 3://桃
					{
						if( destCount==0)
						{
							his.add( srcSeatId,CharacterName+"对自己使用了"+pCard.getColor()+""+pCard.getNum()+"【桃】", clor );
						}
						else
						{
							his.add( srcSeatId,CharacterName+"对"+destCharacterName+"使用了"+pCard.getColor()+""+pCard.getNum()+"【桃】", clor );
						}
					}
					break;
				case 4://顺手牵羊
					{
		 
						setView();
						his.add( srcSeatId,CharacterName+"对"+destCharacterName+"使用了"+pCard.getColor()+""+pCard.getNum()+"【顺手牵羊】", clor );
						
					}
					break;
				case 5://过河拆桥
					{
						
						setView();
						his.add( srcSeatId,CharacterName+"对"+destCharacterName+"使用了"+pCard.getColor()+""+pCard.getNum()+"【过河拆桥】", clor );
						
					}
					break;
				case 6://五谷丰登				
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【五谷丰登】", clor );
					break;
				case 7://无中生有				
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【无中生有】", clor );
					break;
				case 8://决斗
					setView();
					his.add( srcSeatId, CharacterName+"对"+destCharacterName+"使用了"+pCard.getColor()+""+pCard.getNum()+"【决斗】", clor );
					break;
				case 9://南蛮入侵
					// Marks the user with view 5 and every other occupied seat with view 4. Empty
					// seats are skipped.
					for( int i=0;i< 7;i++ )
					{
						if( Players[i]!=null )
						{
							if( msgUsePlayCard.srcSeatId==Players[i].m_seatId )
							{							
								Players[i].m_ViewId=5;
							}
							else
							{
								Players[i].m_ViewId=4;
							}
						}
					}
					
					// m_me is set separately from the Players loop, so m_me must be non-null. The
					// seat comparison uses msgUsePlayCard, which must already hold this play.
					if( msgUsePlayCard.srcSeatId==m_me.m_seatId )
					{							
						m_me.m_ViewId=5;
					}
					else
					{
						m_me.m_ViewId=4;
					}
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【南蛮入侵】", clor  );
					break;
				case 10://万箭齐发
					for( int i=0;i< 7;i++ )
					{
						if( Players[i]!=null )
						{
							if( msgUsePlayCard.srcSeatId==Players[i].m_seatId )
							{							
								Players[i].m_ViewId=5;
							}
							else
							{
								Players[i].m_ViewId=4;
							}
						}
					}
					
					if( msgUsePlayCard.srcSeatId==m_me.m_seatId )
					{							
						m_me.m_ViewId=5;
					}
					else
					{
						m_me.m_ViewId=4;
					}
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【万箭齐发】" , clor );
					break;
				case 11://闪电
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【闪电】", clor  );
					break;
				case 12://桃园结义	
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【桃园结义】", clor  );
					break;
				case 13://无懈可击
					his.add( srcSeatId, CharacterName+"对"+destCharacterName+"使用了"+pCard.getColor()+""+pCard.getNum()+"【无懈可击】", clor  );
					// The only case that also writes to the middle text panel.
					m_midText.AddText( CharacterName, "使用了卡牌", "【无懈可击",  pCard);
					break;
				case 14://借刀杀人
					{
						// Reads destId[1] without checking destCount, so this card needs at least
						// two target ids. If the second seat has no player, setView is skipped and
						// nothing is logged.
						Player zhishiPlayer=GameTable.GetPlayer( destId[1] );
						if( zhishiPlayer!=null )
						{
							setView();
							his.add( srcSeatId,CharacterName+"对"+destCharacterName+"使用了"+pCard.getColor()+""+pCard.getNum()+"【借刀杀人】", clor  );
							his.add( srcSeatId, "指使其对"+zhishiPlayer.GetCharacterName()+"使用"+pCard.getColor()+""+pCard.getNum()+"【杀】", clor  );
						}						
					}
					break;
				case 15://乐不思蜀
					setView();
					his.add( srcSeatId,CharacterName+"对"+destCharacterName+"使用了"+pCard.getColor()+""+pCard.getNum()+"【乐不思蜀】", clor  );
					break;
				case 16://八卦阵
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【八卦阵】", clor  );
					break;
				case 17://赤兔
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【赤兔】", clor  );
					break;
				case 18://紫骍
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【紫骍】", clor  );
					break;
				case 19://大宛
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【大宛】", clor  );
					break;
				case 20://绝影
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【绝影】", clor  );
					break;
				case 21://的卢
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【的卢】", clor  );
					break;
				case 22://爪黄飞电
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【爪黄飞电】", clor  );
					break;
				case 23://诸葛连弩
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【诸葛连弩】", clor  );
					break;
				case 24://雌雄双股剑
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【雌雄双股剑】", clor  );
					break;
				case 25://青釭剑
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【青釭剑】", clor  );
					break;
				case 26://青龙偃月刀
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【青龙偃月刀】", clor  );
					break;
				case 27://丈八蛇矛
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【丈八蛇矛】", clor  );
					break;
				case 28://贯石斧
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【贯石斧】", clor  );
					break;
				case 29://方天画戟
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【方天画戟】", clor  );
					break;
				case 30://麒麟弓
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【麒麟弓】", clor  );
					break;					
				case 85://铁索连环，无目标时为重铸
					// With no targets, the card is logged as recast and no view change is made.
					if( destCount<=0)
					{
						his.add( srcSeatId,CharacterName+"打出了"+pCard.getColor()+""+pCard.getNum()+ "【铁索连环】进行重铸", clor  );
					}
					else
					{						
						setView();
						Player tempPlayer=null;
						// Starts at 1 because destId[0] is already in destCharacterName. Targets
						// without a character card are left out, so ids A and B give "A和B".
						for( int i=1;i<destId.length;i++ )
						{
							tempPlayer=GameTable.GetPlayer(destId[i]);
							if( tempPlayer!=null && tempPlayer.m_characterCard!=null )
							{
								destCharacterName += "和"+tempPlayer.GetCharacterName();
							}							
						} 
						his.add( srcSeatId,CharacterName+"对"+destCharacterName+"使用了"+pCard.getColor()+""+pCard.getNum()+ "【铁索连环】", clor  );
					}
					break;
				case 83://火攻
					setView();
					his.add( srcSeatId,CharacterName+"对"+destCharacterName+"使用了"+pCard.getColor()+""+pCard.getNum()+"【火攻】", clor  );
					break;
				}
			}
		}
	}

	// 处理玩家状态标志改变
	void ProcessPlayerFlagChange(byte[] p)
	{
		// Layout is p[0] seat, p[1] on/off flag, p[2] state. Any p[1] other than 1 clears the
		// state to 0, and p[2] is then ignored.
		Player player = GetPlayer(p[0]);
		if (player != null)
		{
			boolean enable = p[1] == 1;
			if (enable)
			{
				player.m_isState = p[2];
			}
			else
			{
				player.m_isState = 0;
			}
		}
	}

	// 处理选择花色
	void ProcessSelColor(byte[] p)
	{
		for (byte i = 0; i < p.length; ++i)
		{
			zym.pt("p:" + p[i]);
		}
		// Both the seat and the choice are shorts, at offsets 0 and 2. Choices outside 0 to 3 log
		// nothing.
		int seat = zym.getShortFromPack(p, 0);
		Player pkPlayer = GetPlayer(seat);
		if (pkPlayer != null)
		{
			int selType = zym.getShortFromPack(p, 0 + 2);
			switch (selType)
			{
				case 0:
					his.add( seat, pkPlayer.GetCharacterName()+"猜测的花色是红桃",-1 );
					break;
				case 1:
					his.add( seat, pkPlayer.GetCharacterName()+"猜测的花色是方块" ,-1);
					break;
				case 2:
					his.add( seat, pkPlayer.GetCharacterName()+"猜测的花色是黑桃" ,-1);
					break;
				case 3:
					his.add( seat, pkPlayer.GetCharacterName()+"猜测的花色是梅花" ,-1);
					break;
			}
		}
	}

	// 处理蛊惑询问回应
	void ProcessGuHuoQuestionRsp(byte[] p)
	{
		int pos = 0;

		// 回应蛊惑的玩家座位ID
		int seatID = p[pos];
		pos += 1;

		Player player = GetPlayer(seatID);
		if (player != null)
		{
			String pname = player.GetCharacterName();

			// 蛊惑所声明的技能ID
			int spellId = zym.getShortFromPack(p, pos);
			pos += 2;

			// 是否质疑
			boolean isFit = p[pos] == 1;

			Spell spell = SpellDatParser.getSpell(spellId);
			if (spell != null)
			{
				String sg = spell.GetName();
				if (isFit)
				{
					his.add( p[0] ,pname+"对于吉的『蛊惑』"+sg ,  -1);
					his.add( p[0],"表示质疑", -1 );
				}
				else
				{
					his.add( p[0],pname+"对于吉的『蛊惑』"+sg, -1);
					his.add( p[0],"表示不质疑", -1 );
				}

				// Cleared only when the spell id resolves. An unknown spell leaves m_flagZY as it
				// was.
				m_flagZY = false;
			}
		}
	}

	  
	
	// 处理玩家信息返回
	void ProcessPlayerInfoInGame(byte[] p)
	{
		// Layout is p[1] figure, p[2] card count, then one card id per byte from p[3].
		m_meFigure = p[1];
		int pos = 1 + 1;

		int handCardCount = p[pos];
		pos += 1;

		// Cards are appended in PlayCardList order, not packet order, and existing hand entries
		// are kept. An id listed twice in the packet adds the card twice.
		for (PlayCard pcard : PlayCardList)
		{
			for (int i = 0; i < handCardCount; ++i)
			{
				if (pcard.GetCardId() == p[pos + i])
				{
					m_me.m_handCardList.add(pcard);
				}
			}
		}
	}

	// 处理弃牌不屈开始
	void ProcessBuQuDisCardRep(byte[] p)
	{
		// p[5] is the number of cards to discard. For example, 2 shows "请弃掉2张『不屈』状态卡牌".
		buQudisCardCount = p[5];
		b_buquEnter.frameId = 0;
		szmsg = "请弃掉" + p[5] + "张『不屈』状态卡牌";
		m_flagText = true;
	}

	/**
	 * Linear search by card id. It returns null when no card matches, and PlayCardList must
	 * already be set.
	 */
	public static PlayCard GetPlayCard(int cardId) {
		Iterator<PlayCard> iter = PlayCardList.iterator();
		while (iter.hasNext()) {
			PlayCard card = iter.next();
			if (card.GetCardId() == cardId) {
				return card;
			}
		}
		return null;
	}

	/***
	 * <pre>
	 * 判断指定动作是否为杀相关动作
	 * 
	 * @param idx 指定动作索引，若数值溢出则忽略
	 * </pre>
	 */
	boolean HasShaAction(int idx) {
		// An index outside m_actions counts as "not a sha action" rather than throwing.
		if (idx < 0 || idx >= m_actions.size())
			return false;

		Action pAction = m_actions.elementAt(idx);

		// Type 1 is a played card and counts only with spell id 1. Type 3 is a character skill and
		// counts only if the source player's spell is 32, 33, 37 or 73. Any other type is false.
		switch (pAction.GetType()) {
		case 1: {
			Action_PlayCard pPlayCardAc = (Action_PlayCard) pAction;
			if (pPlayCardAc == null)
				return false;

			if (pPlayCardAc.GetSpellId() == 1) {
				return true;
			}
			return false;
		}
		case 3: {
			Action_UseCharacterSkill pSpellAc = (Action_UseCharacterSkill) pAction;
			// A missing player or spell gives false.
			Player player = GetPlayer(pSpellAc.GetSrcSeatId());
			if (player == null) {
				return false;
			}
			Spell pSpell = player.GetCharacterSpell(pSpellAc.GetSpellId());
			if (pSpell == null) {
				return false;
			}
			if (pSpell.GetSpellId() == 33 || pSpell.GetSpellId() == 32
					|| pSpell.GetSpellId() == 37 || pSpell.GetSpellId() == 73)
			{
				return true;
			} else {
				return false;
			}
		}

		default: {
			return false;
		}
		}

	}

	/**
	 * Maps a seat id to its slot in Players (0..6), skipping empty slots. It returns 7 when
	 * nothing matches, which is one past the end of PlayersPosX/PlayersPosY.
	 */
	static byte switchSeat(int SeatId) {
		for (byte byNum = 0; byNum < 7; byNum++) {
			if (Players[byNum] == null) {
				continue;
			}
			if (Players[byNum].m_seatId == SeatId) {
				return byNum;
			}
		}
		return 7;
	}

	static Point switchPos(int seat) {
		// The local player's seat is centred horizontally near the bottom of the screen.
		if (seat == m_mySeat)
			return new Point(sWidth >> 1, sHeight - zym.getHeight(494));

		int sc = switchSeat(seat);
		// Centre of the slot: corner + 10 + half the scaled size. An unknown seat (switchSeat
		// gives 7) yields Point(0, 0).
		return sc < PlayersPosX.length ? new Point(PlayersPosX[sc] + 10 + zym.getWidth(760) / 2, PlayersPosY[sc] + 10+ zym.getHeight(760) / 2) : new Point();
	}

	/**
	 * Called every frame. It builds buttons and textures lazily on the first call, slides the
	 * panel in, and shows the buttons once the slide ends. Any exception, such as a missing asset,
	 * is printed and swallowed. Since ctResults then stays null, the build is retried on the next
	 * frame.
	 */
	void drawResult() {
		try {
			if (mBtnResultGoOn == null) {
				int mResGoOnX = (short) (sWidth - zym.getWidth(392) >> 1);
				int mResBtnY = (short) (int) (sHeight - 1.3 * zym.getHeight(392));

				if (MainActivity.m_CurrentInModeInfo.nModelClass == 5) {
					// In mode class 5 both buttons are shown, so Go On moves left to leave room
					// for Back.
					mResGoOnX = (sWidth - zym.getWidth(392) * 2) / 3;
				}
				mBtnResultGoOn = new cImgButton(392, 393, 393) {
					@Override
					public void onEnterKeyEvent() {
						System.out.println("————————师傅响应恩下确定按钮事件");
						// Drops the result textures and resets m_resPox to the full game width, so
						// the next result screen slides in from the right again.
						GameTable.this.releaseRes();
						if (GameTable.this.ctResults != null) {
							for (CTexture t : GameTable.this.ctResults) {
								if (t != null) {
									t.removeTexture();
								}
							}
							GameTable.this.ctResults = null;
						}
						GameTable.this.m_resPox = (short) MainActivity.nGameWidth;
						if(Def.isSingleGame){
							MainActivity.mSwitchView.mDealLogicFrame.currentView = -2;
							MainActivity.mSwitchView.showLoginScreen(0);
						}else{
							if (GameTable.this.m_table != null) {
								MainActivity.mSwitchView.mTableInside.isFirstSelect = true;
								MainActivity.mSwitchView
										.showTableInsideScreen(GameTable.this.m_table
												.isbIsMaster());
							} else {
								GameTable.this.mHandler.sendEmptyMessage(1);
							}
						}
						super.onEnterKeyEvent();
					}
				};

				mBtnResultGoOn.setPos(mResGoOnX, mResBtnY);

				mBtnResultBack = new cImgButton(394, 395, 395);

				mBtnResultBack.setPos(mBtnResultGoOn.width() * 2
						+ mResGoOnX, mResBtnY);

			}
			// The slide moves 48 px per frame and clamps at 0. From the initial 480 that takes 10
			// frames.
			if (m_resPox > 48) {
				m_resPox -= 48;
			} else {
				m_resPox = 0;
			}

			// Textures are rendered once into bitmaps and kept until Go On is pressed.
			if (ctResults == null) {
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(0x99000000);

				Bitmap ttlBg = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"common_dialog/dialog_title_bg.png")));
				Bitmap ttl = zym.ToScaledBitmap(BitmapFactory.decodeStream(context
						.getAssets().open("result/ttl.png")));

				Bitmap achiev = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/achive.png")));
				Bitmap bmFig0 = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_icon1.png")));
				Bitmap bmFig1 = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_icon2.png")));
				Bitmap bmFig2 = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_icon3.png")));
				Bitmap bmFig3 = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_icon4.png")));
				Bitmap bmLine = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/gradline.png")));
				Bitmap bmFig0d = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_icon1_dead.png")));
				Bitmap bmFig1d = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_icon2_dead.png")));
				Bitmap bmFig2d = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_icon3_dead.png")));
				Bitmap bmFig3d = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_icon4_dead.png")));
				Bitmap bmNewbie = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/newbie.png")));

				Bitmap bmFig3v3G_cool = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_3v3_3_cool.png")));
				Bitmap bmFig3v3G_warm = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_3v3_2_warm.png")));
				Bitmap bmFig3v3G_dead = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_3v3_g_dead.png")));
				Bitmap bmFig3v3K_cool = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_3v3_4_cool.png")));
				String[] gameHeader = { "阵营", "武将/昵称", "经验", "功勋", "胜负", "特殊" };
				String[] matchHeader = { "阵营", "武将/昵称", "积分", "附加分", "胜负",
						"特殊" };
				boolean isMatch = false;

				if (MainActivity.m_CurrentInModeInfo != null
						&& MainActivity.m_CurrentInModeInfo.getModelClass() == 5) {
					isMatch = true;
				}
				String[] headerStr = isMatch ? matchHeader : gameHeader;

				int fontHeader = 24;
				int fontText = 20;
				int clrHeader = 0xffb7a475;
				int xspanHeader = 50;
				fontHeader = zym.ToScaled(fontHeader);
				fontText = zym.ToScaled(fontText);
				xspanHeader = zym.ToScaled(xspanHeader);
				paint.setTextSize(fontHeader);
				paint.setColor(clrHeader);
				StringBuffer sb = new StringBuffer();
				for (String h : headerStr) {
					sb.append(h);
				}
				// Table width = the summed header text widths plus one xspanHeader gap between
				// each pair of columns. For six headers that is five gaps.
				int headerWid = (int) (paint.measureText(sb.toString()) + (headerStr.length - 1)
						* xspanHeader);

				bmLine = Bitmap.createScaledBitmap(bmLine, headerWid,
						bmLine.getHeight(), false);

				// Row layout: [0] is the title plus header, [1] is the separator line, and [2..]
				// holds one row per player. m_Result has room for 8 entries, so m_playerCount must
				// not exceed 8.
				Bitmap[] bmpArr = new Bitmap[m_playerCount + 2];
				paint.setTextSize(fontHeader);
				bmpArr[0] = Bitmap.createBitmap(headerWid, ttlBg.getHeight()
						+ 10 + fontHeader, Bitmap.Config.ARGB_4444);
				Canvas bmpCanvas = new Canvas(bmpArr[0]);
				bmpCanvas.drawBitmap(ttlBg, headerWid - ttlBg.getWidth() >> 1,
						0.0F, null);
				bmpCanvas.drawBitmap(ttl, headerWid - ttl.getWidth() >> 1,
						(ttlBg.getHeight() - ttl.getHeight()) >> 1, null);

				// 记录各表头列的中心横坐标
				ArrayList<Integer> hXPosList = new ArrayList<Integer>();
				int startHx = 0;
				for (String h : headerStr) {
					bmpCanvas.drawText(h, startHx, ttlBg.getHeight() + 10
							- paint.ascent(), paint);
					int wid = (int) paint.measureText(h);
					// The stored centre of each column is what every player row aligns to.
					hXPosList.add(wid / 2 + startHx);
					startHx += wid + xspanHeader;
				}

				bmpArr[1] = bmLine;
				paint.setColor(0xffffff00);
				paint.setTextSize(fontText);
				int textH = bmFig0.getHeight() + 4;

				for (byte i = 0; i < m_playerCount; i++) {
					bmpArr[i + 2] = Bitmap.createBitmap(headerWid, textH,
							Bitmap.Config.ARGB_4444);
					Canvas bmpCanvas1 = new Canvas(bmpArr[i + 2]);
					Bitmap icon = bmFig0;
					if (m_Result[i].mStatus != 1) {
						icon = bmFig0d;
					}
					// In 3v3 a figure uses the 3v3 icons. A figure outside 1..4 keeps bmFig0, or
					// bmFig0d when mStatus is not 1.
					if(MainActivity.m_CurrentInModeInfo.is3v3()){
						switch(m_Result[i].mFigure){
						case 1:
							icon = bmFig0;
							if (m_Result[i].mStatus != 1) {
								icon = bmFig0d;
							}
							 break;
						case 2:
							icon = bmFig3v3G_warm;
							if (m_Result[i].mStatus != 1) {
								icon = bmFig3v3G_dead;
							}
							 break;
						case 3:
							icon = bmFig3v3G_cool;
							if (m_Result[i].mStatus != 1) {
								icon = bmFig3v3G_dead;
							}
							 break;
						case 4:
							icon = bmFig3v3K_cool;
							if (m_Result[i].mStatus != 1) {
								icon = bmFig0d;
							}
							 break;
						}
						
					}else{
						switch (m_Result[i].mFigure) {
						case 1:
							icon = bmFig0;
							if (m_Result[i].mStatus != 1) {
								icon = bmFig0d;
							}
							break;
						case 2:
							icon = bmFig1;
							if (m_Result[i].mStatus != 1) {
								icon = bmFig1d;
							}
							break;
						case 3:
							icon = bmFig2;
							if (m_Result[i].mStatus != 1) {
								icon = bmFig2d;
							}
							break;
						case 4:
							icon = bmFig3;
							if (m_Result[i].mStatus != 1) {
								icon = bmFig3d;
							}
							break;
						}
					}
					
					int iconx = hXPosList.get(0) - icon.getWidth() / 2;
					bmpCanvas1.drawBitmap(icon, iconx, textH - icon.getHeight(),
							paint);

					paint.setColorFilter(null);
					String name = String.valueOf(m_Result[i].charName);
					name = name + "/";

					// 昵称最多显示 8 个单字节宽度，超出以 ".." 结尾
					int cnt = 0;
					int c = 0;
					while (c < m_Result[i].szNick.length() && cnt < 8) {
						char ch = m_Result[i].szNick.charAt(c);
						if (ch >= 0 && ch <= 255) {
							cnt++;
						} else {
							cnt += 2;
						}
						name = name + ch;
						c++;
					}
					if (c < m_Result[i].szNick.length()) {
						name = name + "..";
					}

					paint.setTextAlign(Paint.Align.LEFT);

					// The "charName/" prefix is drawn yellow and the nick white. Both are offset
					// so the full combined string is centred on column 1.
					String warrName = String.valueOf(m_Result[i].charName)
							+ "/";
					paint.setColor(0xffffff00);
					bmpCanvas1.drawText(warrName, hXPosList.get(1)
							- paint.measureText(name) / 2, textH
							- paint.descent(), paint);

					paint.setColor(0xffffffff);
					bmpCanvas1.drawText(
							name.substring(warrName.length()),
							hXPosList.get(1) - paint.measureText(name) / 2
									+ paint.measureText(warrName), textH
									- paint.descent(), paint);

					paint.setColor(0xffffff00);

					int score = m_Result[i].mScore;
					String strScore = (score >= 0 ? "+" : "") + score;

					// Match mode shows score + mAdd in column 3. For example, score -3 with mAdd 5
					// gives "+2".
					if (isMatch) {
						strScore = ((m_Result[i].mAdd + score >= 0 ? "+" : "") + (m_Result[i].mAdd + score));
						bmpCanvas1
								.drawText(
										strScore,
										hXPosList.get(3)
												- paint.measureText(strScore),
										textH - paint.descent(), paint);
					} else {
						bmpCanvas1.drawText(strScore,
								hXPosList.get(2) - paint.measureText(strScore),
								textH - paint.descent(), paint);
					}
					if (m_Result[i].mAdd > 0) {
						paint.setColor(0xffffffff);
						if (!isMatch) {
							bmpCanvas1
									.drawText(
											"(+" + (int) m_Result[i].mAdd + ")",
											hXPosList.get(2)
													- paint.measureText(strScore)
													+ paint.measureText(strScore),
											textH - paint.descent(), paint);
						}
					}

					paint.setTextAlign(Paint.Align.CENTER);
					int grace = m_Result[i].mGrace;
					String strGrace = (grace >= 0 ? "+" : "") + grace;
					// A positive grace is red, while zero or negative is green. It goes in column
					// 2 for mode class 5 and in column 3 otherwise.
					if (grace > 0) {
						paint.setColor(0xffff0000);
					} else {
						paint.setColor(0xff00ff00);
					}

					if (MainActivity.m_CurrentInModeInfo != null
							&& MainActivity.m_CurrentInModeInfo.getModelClass() == 5) {
						bmpCanvas1.drawText(strGrace, hXPosList.get(2), textH
								- paint.descent(), paint);
					} else {
						bmpCanvas1.drawText(strGrace, hXPosList.get(3), textH
								- paint.descent(), paint);
					}

					// mResult 0 with no escape is drawn orange. Everything else is drawn blue.
					if (m_Result[i].mResult == 0
							&& m_Result[i].mEscape == 0) {
						paint.setColor(0xffffad2b);
					} else {
						paint.setColor(0xff4dd3ff);
					}
					bmpCanvas1.drawText(m_Result[i].getResult(),
							hXPosList.get(4), textH - paint.descent(), paint);
					paint.setColor(0xffffff00);
					// Before GAMEVRESION 10088 any nonzero mZhanGong shows the achievement icon.
					// From 10088 on, only specific flag values do, and the beginner icon also
					// needs mResult 1.
					if ((Def.GAMEVRESION < 10088 && m_Result[i].mZhanGong != 0)
							|| (Def.GAMEVRESION >= 10088 && m_Result[i].mZhanGong == gameResult.ResultFlag.Flag_get_ach
									.value())) {
						bmpCanvas1.drawBitmap(achiev, hXPosList.get(5)
								- achiev.getWidth() / 2,
								(textH - achiev.getHeight()) / 2, paint);
					} else if (Def.GAMEVRESION >= 10088
							&& m_Result[i].mResult == 1
							&& m_Result[i].mZhanGong == gameResult.ResultFlag.Flag_beginner.value()) {
						bmpCanvas1.drawBitmap(bmNewbie, hXPosList.get(5)
								- bmNewbie.getWidth() / 2,
								(textH - bmNewbie.getHeight()) / 2, paint);
					}
				}
				// Ten slots hold the header, the line and at most 8 player rows. Slots past bmpArr
				// stay null.
				ctResults = new CTexture[10];

				for (int i = 0; i < ctResults.length; i++) {
					if (i < bmpArr.length && bmpArr[i] != null) {
						ctResults[i] = new CTexture();
						ctResults[i].initTextureWithData(bmpArr[i], gl);
					}
				}
				// The pixel data now lives in the GL textures, so the source bitmaps are recycled.
				achiev.recycle();
				bmFig0.recycle();
				bmFig1.recycle();
				bmFig2.recycle();
				bmFig3.recycle();
				bmLine.recycle();
				bmFig0d.recycle();

				bmFig1d.recycle();
				bmFig2d.recycle();
				bmFig3d.recycle();
				bmNewbie.recycle();

				for (int i = 0; i < bmpArr.length; i++) {
					if (bmpArr[i] != null) {
						bmpArr[i].recycle();
					}
					bmpArr[i] = null;
				}
			}
			if (ctResults != null) {
				// The dimmed background and all rows are shifted right by m_resPox while sliding.
				zym.fillRect(gl, 0x99000000, m_resPox, 0.0F, sWidth, sHeight);
				int startY = 10;
				int xOff = sWidth >> 1;
				if (ctResults[0] != null) {
					xOff = sWidth - ctResults[0].getWidth() >> 1;
					ctResults[0].draw(m_resPox + xOff, startY);
					startY += ctResults[0].getHeight();
				}
				if (ctResults[1] != null) {
					ctResults[1].draw(m_resPox + xOff, startY);
					startY += ctResults[1].getHeight();
				}

				for (int i = 0; i < m_playerCount; i++) {
					if ((i + 2) < ctResults.length && ctResults[i + 2] != null) {
						// All player rows share one height, so the row top is startY + height * i.
						int liney = startY + ctResults[i + 2].getHeight() * i;
						// 阵营变化处画分隔线
						if(i > 0){
							int figCrt = m_Result[i].mFigure;
							int figPrev = m_Result[i - 1].mFigure;
							if(MainActivity.m_CurrentInModeInfo.is3v3()){
								if ((figCrt == 1 || figCrt == 2) && (figPrev != 1 && figPrev!=2)) {
									ctResults[1].draw(m_resPox + xOff, liney - 1);
								}
								if ((figCrt == 3 || figCrt == 4) && (figPrev != 3 && figPrev!=4)) {
										ctResults[1].draw(m_resPox + xOff, liney - 1);
								}
								
							}else{
								if ((figCrt == 1 || figCrt == 2) && (figPrev != 1 && figPrev!=2)) {
									ctResults[1].draw(m_resPox + xOff, liney - 1);
								}
								if (figCrt == 3 && figPrev != 3) {
									ctResults[1].draw(m_resPox + xOff, liney - 1);
								}
								if (figCrt == 4 && figPrev != 4) {
									ctResults[1].draw(m_resPox + xOff, liney - 1);
								}
							}
						}
						ctResults[i + 2].draw(m_resPox + xOff,
								liney);

					}
				}

			}
			// Buttons appear and take focus only after the slide has finished. Back appears only
			// in mode class 5.
			if (m_resPox <= 0) {
				mBtnResultGoOn.draw(gl);
				if (MainActivity.m_CurrentInModeInfo.nModelClass == 5)
					mBtnResultBack.draw(gl);
				MainActivity.mSwitchView.selected(mBtnResultGoOn);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
	void setGameInfo()
	{
		if(!MainActivity.m_CurrentInModeInfo.is1v1() && !MainActivity.m_CurrentInModeInfo.is3v3())
		{
			// With two traitors, 6 players use row 3 {1,1,2,2} and 8 players use row 6 {1,2,3,2}.
			// Otherwise 6 players use row 2 and 8 players use row 5. The 1v1 and 3v3 modes keep
			// whatever m_figureId was already set.
			if(MainActivity.mSwitchView.mDealLogicFrame.mTableSetting!=null && MainActivity.mSwitchView.mDealLogicFrame.mTableSetting.is_two_treacherous){
				if(m_playerCount==8)
					m_figureId=6;
				if(m_playerCount==6)
					m_figureId=3;//有内奸~~~
				else if(m_playerCount==7)
					m_figureId=4;//有内奸~~~
				else if(m_playerCount==5)
					m_figureId=1;
				else if(m_playerCount==4)
					m_figureId=0;
			}else{
				if(m_playerCount==4)
					m_figureId=0;
				else if(m_playerCount==5)
					m_figureId=1;
				else if(m_playerCount==6){
					m_figureId=2;
				}else if(m_playerCount==7)
					m_figureId=4;
				else if(m_playerCount==8)
					m_figureId=5;
			}
		}
		// m_figure and m_figure2 always start from the same counts, so both must be cleared before
		// refilling.
		for (int i = 0; i < 4; i++) {
			m_figure[i] = 0;
			m_figure2[i] = 0;
		}
		// Below 4 players no table row is used: 2 players get a lord and a rebel, and 3 players
		// add a traitor.
		if (m_playerCount < 4) {
			m_figure2[0] = 1;
			m_figure[0] = 1;
			if (m_playerCount == 2) {
				m_figure2[2] = 1;
				m_figure[2] = 1;
			}
			if (m_playerCount == 3) {
				m_figure2[3] = 1;
				m_figure2[2] = 1;
				m_figure[3] = 1;
				m_figure[2] = 1;
			}
		} else {
			for (int i = 0; i < 4; i++){
				// Each m_figureSel row lists counts per role in the order logged below: 主公, 忠臣,
				// 反贼, 内奸. For example, 5 players pick row 1 {1,1,2,1}, which gives one lord, one
				// loyalist, two rebels and one traitor.
				m_figure2[i] = m_figureSel[m_figureId][i];
				m_figure[i] = m_figureSel[m_figureId][i];
				}
		}
		zym.pt("figure deploy 人数："+m_playerCount);
		zym.pt("figure deploy 主公="+m_figure[0]+"/"+m_figure2[0]);
		zym.pt("figure deploy 忠臣="+m_figure[1]+"/"+m_figure2[1]);
		zym.pt("figure deploy 反贼="+m_figure[2]+"/"+m_figure2[2]);
		zym.pt("figure deploy 内奸="+m_figure[3]+"/"+m_figure2[3]);
	}

	
	//暂时没用着
	void disPlaySack(int id) {
	}

	
	
	
	void displayAnimation(com.bf.sgs.msg.MsgGameUsePlayCard msgUsePlayCard) 
	{
		// Each spell advances its own frame counter once per call and clears A_flag after the last
		// frame. Spell 1 uses frames 1060–1073, spell 2 uses 1074–1088, spell 3 uses 1503–1511 and
		// spell 82 uses 552–560. Spells 3 and 82 share A_index3.
		if (A_flag) {
			Player srcPlayer = GetPlayer(msgUsePlayCard.srcSeatId);
			if (srcPlayer == null)
				return;
			switch (msgUsePlayCard.spellId) {
			case 1:
				if (msgUsePlayCard.srcSeatId == m_mySeat) {
					zym.drawImage(A_index + 1060, zym.getMidPosX(1060), sHeight - zym.ToScaled(240));
					if (A_index < 13)
						A_index++;
					else {
						A_index = 0;
						A_flag = false;
					}
				} else {
					// If the source seat is not found, tmp stays 0 and the animation is drawn at
					// the first position.
					int tmp = 0;
					for (int i = 0; i < 7; i++) {
						if (Players[i] != null) {
							if (Players[i].m_seatId == msgUsePlayCard.srcSeatId) {
								tmp = i;
								break;
							}
						}
					}
					zym.drawImage(A_index + 1060, PlayersPosX[tmp] + 10, PlayersPosY[tmp] + 20);
					if (A_index < 13)
						A_index++;
					else {
						A_index = 0;
						A_delay=0;
						A_flag = false;
					}
				}
				break;
			case 2:
				if (msgUsePlayCard.srcSeatId == m_mySeat) {
					zym.drawImage(A_index1 + 1074, zym.getMidPosX(1074), sHeight - zym.ToScaled(240));
					if (A_index1 < 14)
						A_index1++;
					else {
						A_index1 = 0;
						A_flag = false;
					}
				} else {
					int tmp = 0;
					for (int i = 0; i < 7; i++) {
						if (Players[i] != null) {
							if (Players[i].m_seatId == msgUsePlayCard.srcSeatId) {
								tmp = i;
								break;
							}
						}
					}
					zym.drawImage(A_index1 + 1074, PlayersPosX[tmp] + 10, PlayersPosY[tmp] + 20);
					if (A_index1 < 14)
						A_index1++;
					else {
						A_index1 = 0;
						A_delay=0;
						A_flag = false;
					}
				}
				break;
			case 3:
				if (msgUsePlayCard.srcSeatId == m_mySeat) {
					zym.drawImage(A_index3 + 1503, zym.getMidPosX(1503), sHeight - zym.ToScaled(240));
					if (A_index3 < 8)
						A_index3++;
					else {
						A_index3 = 0;
						A_flag = false;
					}
				} else {
					int tmp = 0;
					for (int i = 0; i < 7; i++) {
						if (Players[i] != null) {
							if (Players[i].m_seatId == msgUsePlayCard.srcSeatId) {
								tmp = i;
								break;
							}
						}
					}
					zym.drawImage(A_index3 + 1503, PlayersPosX[tmp] + 10, PlayersPosY[tmp] + 20);
					if (A_index3 < 8)
						A_index3++;
					else {
						A_index3 = 0;
						A_flag = false;
					}
				}
				break;
			case 82:
				if (msgUsePlayCard.srcSeatId == m_mySeat) {
					zym.drawImage(A_index3 + 552, zym.getMidPosX(552), sHeight - 240);
					if (A_index3 < 8)
						A_index3++;
					else {
						A_index3 = 0;
						A_flag = false;
					}
				} else {
					int tmp = 0;
					for (int i = 0; i < 7; i++) {
						if (Players[i] != null) {
							if (Players[i].m_seatId == msgUsePlayCard.srcSeatId) {
								tmp = i;
								break;
							}
						}
					}
					zym.drawImage(A_index3 + 552, PlayersPosX[tmp] + 10, PlayersPosY[tmp] + 20);
					if (A_index3 < 8)
						A_index3++;
					else {
						A_index3 = 0;
						A_flag = false;
					}
				}
				break;
			default:
				break;
			}
		}
	}

	void playGameSound(int spellId)
	{
	    //可在此控制技能特效声音~
		switch (spellId) {
		case 85:
			// This spell only plays a sound when it has at least one target.
			if(msgUsePlayCard!=null && msgUsePlayCard.destCount>0){
				Speaker.playCardSnd(spellId, m_isMan == 1);
			}
			break;
		default:
			Speaker.playCardSnd(spellId, m_isMan == 1);
			break;
		case 1:
			PlayCard p= GetPlayCard(msgUsePlayCard.cardId);
			String extString="";
			if(p.m_imgId==42){
				extString="_huosha";
			}
			if(p.m_imgId==43){
				extString="_leisha";
			}
			// For example, spell 1 by a male player with image 42 gives
			// "snd/card_001_m_huosha.ogg".
			String str=String.format("snd/card_%03d_%s%s.ogg", spellId,m_isMan==1?"m":"w",extString);
			SoundManager.playSound(str, false, false);
			break;
		}
	}

	
	public void playVibrator()
	{
		// Vibration is suppressed while the app is in the background, even when the setting is on.
		if(MainActivity.GameSetting.getHandOutShock() && !MainActivity.onBackGround)
			vibrator.vibrate(500L);
	}

	
	void ActiveConfirmPlayButton(boolean val)
	{
		if(val)
		{
			// Enabling the confirm button also resets the special non-local seat to 8.
			PlayerExSeat=8;
			buttonIndex=0;
			buttonVis=true;
		}
		else
		{
			buttonIndex=3;
			delSelWxkj();
			buttonVis=false;
		}
	}

	void ActiveCancelPlayButton(boolean val)
	{
		if(val)                                                                    
		{
			buttonVis=true;
			buttonIndex2=0;
		}
		else
			buttonIndex2=2;
	}	

	
	//选中玩家头像的闪烁框
	void displaySelHead()
	{
		for(int i=0;i<Players.length;i++)
		{
			if(Players[i]!=null && Players[i].m_isSel)
			{
				if(selectFrame[i]++%10==0)
				{
					// The highlight frame cycles through images 520–525.
					selectOff[i]=(short)(selectOff[i]<5?selectOff[i]+1:0);
					selectFrame[i]=0;
				}
				zym.drawSpcImage(selectOff[i]+520,PlayersPosX[i]+zym.ToScaled(6),PlayersPosY[i]+zym.ToScaled(6),zym.ToScaled(80),zym.ToScaled(80));
			}
		}
		if(m_me!=null && m_me.m_isSel)
		{
			if(selectMeFrame++%10==0)
			{
				selectMeOff=(short)(selectMeOff<5?selectMeOff+1:0);
				selectMeFrame=0;
			}
			zym.drawSpcImage(selectMeOff+520,headPoX-6,headPoY-6,zym.ToScaled(110),zym.ToScaled(72));
		}
	}

	
	//本地玩家的计时条
	void displayTimeBar(int x,int y)
	{
		if((Def.isSingleGame && SingleGame.isSinglePause) || m_me==null || m_me.IsDead())
			return;
		if(timeFlag && timeFlag2)
		{
			if(timeframe<zym.getWidth(1550))
			{
				if(timeSpd!=0)
					timed=(float)(zym.getWidth(1550)*30)/(timeSpd*1000);
				timeframe+=timed;
			}
			else
			{
				timeframe=0;
				timeFlag=false;
				// The play buttons stay active while YGBH time remains, so the extra time can
				// still be used after the main bar expires.
				if(!m_me.bYGBHShow || m_me.YGBHRestTime<=0)
				{
					ActiveCancelPlayButton(false);
					ActiveConfirmPlayButton(false);
				}
				m_flagText=false;
			}
			zym.drawImage(1549,x,y);
			zym.drawRectImage(1550,x,y,(int)timeframe);
		}
		if(m_me.bYGBHShow && m_me.YGBHRestTime>0)
		{
			int rectW=zym.getWidth(1579);
			int rectH=zym.getHeight(1579);
			float lPerFrm=(float)rectW/m_me.YGBHMaxTime/33.0f;
			float crtW=m_me.YGBHRestTime*lPerFrm/30.0f;
			zym.drawImage(1549,x,zym.getHeight(1549)+y);
			zym.drawRectImage(1579,x,zym.getHeight(1549)+y,(int)(rectW-crtW));
			// YGBH time is only consumed, 30 per call, while the main bar is not running.
			if(!timeFlag || !timeFlag2)
			{
				m_me.YGBHRestTime-=30;
				NativeInit.drawParticles((int)(x+crtW),zym.getHeight(1549)+y+rectH/2,-7356673);
			}
		}
	}

	
	//其他玩家的计时条
	void displayTimeBarOthers(Player p,int x,int y)
	{
		if((Def.isSingleGame && SingleGame.isSinglePause) || p==null || p.IsDead())
			return;
		if(!p.m_timeFlag && !(p.bYGBHShow && p.YGBHRestTime>0))
			return;
		if(p.m_timeFlag)
		{
			if(p.timeframeOther<zym.getWidth(1552))
			{
				if(timeSpd2!=0)
					timeSpd3=(float)(zym.getWidth(1552)*30)/(timeSpd2*1000);
				p.timeframeOther+=timeSpd3;
			}
			else
			{
				p.timeframeOther=0;
				p.timeSpd4=0;
				p.m_timeFlag=false;
			}
			zym.drawImage(1551,x,y);
			zym.drawRectImage(1552,x,y,(int)p.timeframeOther);
		}
		if(p.bYGBHShow && p.YGBHRestTime>0)
		{
			int rectW=zym.getWidth(1580);
			int rectH=zym.getHeight(1580);
			float lPerFrm=(float)rectW/p.YGBHMaxTime/33.0f;
			float crtW=p.YGBHRestTime*lPerFrm/30.0f;
			zym.drawImage(1551,x,zym.getHeight(1551)+y);
			zym.drawSpcImage(1580,x,zym.getHeight(1551)+y,(int)crtW,rectH);
			if(!p.m_timeFlag)
			{
				p.YGBHRestTime-=30;
				NativeInit.drawParticles((int)(x+crtW),zym.getHeight(1551)+y+rectH/2,-7356673);
			}
		}
	}

	
	void displaySelectTimeBar(float timeframeOther,int x,int y)
	{
		zym.drawImage(1551,x,y);
		zym.drawRectImage(1552,x,y,(int)timeframeOther);
	}

	
	void displaySelectTime()
	{
		if(timeframeOther<zym.getWidth(1552))
		{
			if(timeSpd2!=0)
				timeSpd3=(float)(zym.getWidth(1552)*30)/(timeSpd2*1000);
			timeframeOther+=timeSpd3;
		}
		else
		{
			timeframeOther=0;
			timeSpd4=0;
		}
		for(int i=0;i<Players.length;i++)
		{
			if(Players[i]==null)
				continue;
			// Seats with a nick that are not the lord (figure 1) show the shared selection timer.
			if(!"".equals(PlayersNick[i]) && PlayersFigure[i]!=1)
				displaySelectTimeBar(timeframeOther,PlayersPosX[i]+zym.ToScaled(7),PlayersPosY[i]+zym.ToScaled(98));
			if(Players[i].m_characterCard!=null)
			{
				int headx=PlayersPosX[i]+zym.ToScaled(12);
				int heady=PlayersPosY[i]+zym.ToScaled(13);
				// The faction icon is drawn only for character cards 201–208. Countries 1–4 map in
				// order to images 291, 290, 292 and 289.
				if(Players[i].GetCharacterCard().GetCardId()>200 && Players[i].GetCharacterCard().GetCardId()<209)
				{
					//势力图标
					int[] cnty={291,290,292,289};
					int country=Players[i].GetCharacterCountry();
					if(country>=1 && country<=4)
						zym.drawImage(cnty[country-1],zym.getWidth(760)+headx-zym.getWidth(cnty[0]),heady);
				}
			}
			if(!Players[i].m_isDead && Players[i].m_isState!=1)
				zym.drawImage(Players[i].m_isState+1105-2,PlayersPosX[i]+zym.ToScaled(16),PlayersPosY[i]+zym.ToScaled(74));
		}
	}

	
	void setTimeBar(byte seat,int time)
	{
		// Until m_pdIsOver is set, a new timer replaces every running bar instead of adding to
		// them.
		if(!m_pdIsOver)
		{
			timeFlag=false;
			for(int i=0;i<Players.length;i++)
			{
				if(Players[i]!=null)
					Players[i].m_timeFlag=false;
			}
		}
		// Seat -6 starts every bar at once, including the local one.
		if(seat==-6)
		{
			//所有玩家同时计时
			for(int i=0;i<Players.length;i++)
			{
				if(Players[i]!=null)
				{
					timeSpd2=time;
					Players[i].m_timeFlag=true;
					Players[i].timeframeOther=0;
					Players[i].timeSpd4=0;
				}
			}
			timeSpd=time;
			timeframe=0;
			timeFlag=true;
			useCard.clear();
			selPlayers.clear();
		}
		else if(seat!=m_mySeat)
		{
			for(int i=0;i<Players.length;i++)
			{
				if(Players[i]!=null && seat==Players[i].m_seatId)
				{
					timeSpd2=time;
					Players[i].m_timeFlag=true;
					Players[i].timeframeOther=0;
					Players[i].timeSpd4=0;
					break;
				}
			}
			if(!m_flagPD)
			{
				ActiveCancelPlayButton(false);
				ActiveConfirmPlayButton(false);
				m_flagText=false;
				SetAllPlayerActive(true);
				setCardDark();
				delSelButton();
				if(m_me!=null)
					m_me.m_isActive=false;
			}
		}
		else
		{
			// The local bar is given one second less than the other seats, so it runs out before
			// theirs.
			timeSpd=time-1;
			timeframe=0;
			timeFlag=true;
			useCard.clear();
			selPlayers.clear();
			if(m_gameState==5)
				set_flagOnCard();
			if(s_status==6 && m_setFigure)
				selFigyre=0;
		}
		// Each local timed turn in status 4 counts as untouched. After more than 5, packet 21229
		// with {seat, 2} is sent in online games outside model class 5, and the count restarts.
		if(s_status==4 && m_me!=null && m_me.m_isState!=2)
		{
			if(timeFlag)
				mNoTouchTimes++;
			else if(mNoTouchTimes==4)
				mNoTouchTimes++;
			if(!Def.isSingleGame && MainActivity.m_CurrentInModeInfo!=null && MainActivity.m_CurrentInModeInfo.getModelClass()!=5 && mNoTouchTimes>5)
			{
				byte[] content={m_mySeat,2};
				SendPacket(content,21229);
				mNoTouchTimes=0;
			}
		}
		// Only the seat now being timed keeps its YGBH bar; with seat -6, every living player
		// loses it.
		for(int i=0;i<8;i++)
		{
			Player p=GetPlayer(i);
			if(p!=null && !p.IsDead() && i!=seat)
				p.bYGBHShow=false;
		}
	}

	
	void displaySelectEmperor()
	{
		if(timeframeOther<zym.getWidth(1552))
		{   
				if(timeSpd2!=0)
					timeSpd3=(float)(zym.getWidth(1552)*30)/(timeSpd2*1000);
	        timeframeOther+=timeSpd3;
		}
		else
		{
			timeframeOther=0;
			timeSpd4=0;
		}
		for(int i=0;i<7;i++)
		{
			// During lord selection only the lord's seat shows the timer. Everyone else sees the
			// waiting image 1056.
			if(!PlayersNick[i].equals(""))
				if(PlayersFigure[i]==1)
				{
						displaySelectTimeBar(timeframeOther,PlayersPosX[i]+zym.ToScaled(7),PlayersPosY[i]+zym.ToScaled(98));
				}
		}
		if (m_meFigure != 1)
			zym.drawImage(1056, zym.getMidPosX(1056), sHeight - 40);
	}

	
	public void checkShowDis(){
		try {
			// The spell is taken from the selected character skill first, then the weapon, then a
			// single selected hand card.
			Spell spell=GetSelectedCharacterSpell();
			if(spell==null){
				spell=GetSelectWeapSpell();
			}
			if(spell==null && GetSelectHandCardCount()==1){
				spell=GetSelectedHandCard(1).GetSpell();
			}
			if(spell!=null && (spell.GetMinTargetCount()>0 || spell.GetMaxTargetCount()>0)){
				bShowDis=true;
				// On the local player's own turn in states 5 and 6, the distance display is hidden
				// unless the spell's type is 2.
				if(m_curSeatId==m_mySeat && spell.GetType()!=2 && (m_gameState==5 ||m_gameState==6)){
					bShowDis=false;
				}
				mShowDisStartFrm=0;
			}else{
				bShowDis=false;
				mShowDisStartFrm=0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void drawShowDis() {
		if (!bShowDis) {
			return;
		}

		if (Players == null) {
			return;
		}

		if (m_me == null || m_me.IsDead()) {
			return;
		}

		// A negative counter draws nothing but still counts up, so it delays the display; frames 0
		// to 79 draw at full opacity.
		if (mShowDisStartFrm >= 0) { // 0~80
			if (mShowDisStartFrm < 80) {
				for (int i = 0; i < Players.length; i++) {
					if (Players[i] != null && !Players[i].IsDead()) {
						int dis = GetDistance(m_mySeat, Players[i].m_seatId);
						// A distance below 1 is drawn as 1, so the digit image index is never
						// below 434.
						if (dis <= 0) {
							dis = 1;
						}

						// 从0~80不透明
						int wid_pref = zym.getWidth(432);// 距离text的widht
						int wid_digit = zym.getWidth(433);// 数字的width
						int hig_pref = zym.getHeight(432);// 距离text的height
						int hig_digit = zym.getHeight(433);// 数字的height

						// The label and digit are centred together inside the head box, then moved
						// one head width to the right of it.
						int x_pref = PlayersPosX[i] + zym.ToScaled(12) + (zym.getWidth(760) - wid_pref - wid_digit) / 2 + zym.getWidth(760);
						int y_pref = PlayersPosY[i] + zym.ToScaled(13) + (zym.getHeight(760) - hig_pref) / 2;
						int x_digit = x_pref + wid_pref;
						int y_digit = PlayersPosY[i] + zym.ToScaled(13) + (zym.getHeight(760) - hig_digit) / 2;

						zym.drawImage(432, 255, x_pref, y_pref);
						zym.drawImage(433 + dis, 255, x_digit, y_digit);
					}
				}
			} else if (mShowDisStartFrm < 160) {
				// 从80~160, 透明度 从255 到0
				int aph = 255 * (160 - mShowDisStartFrm) / 80;

				for (int i = 0; i < Players.length; i++) {
					if (Players[i] != null && !Players[i].IsDead()) {
						int dis = GetDistance(m_mySeat, Players[i].m_seatId);
						if (dis <= 0) {
							dis = 1;
						}

						int wid_pref = zym.getWidth(432);// 距离text的widht
						int wid_digit = zym.getWidth(433);// 数字的width
						int hig_pref = zym.getHeight(432);// 距离text的height
						int hig_digit = zym.getHeight(433);// 数字的height

						int x_pref = PlayersPosX[i] + zym.ToScaled(12) + zym.getWidth(760) + (zym.getWidth(760) - wid_pref - wid_digit) / 2;
						int y_pref = PlayersPosY[i] + zym.ToScaled(13) + (zym.getHeight(760) - hig_pref) / 2;
						int x_digit = x_pref + wid_pref;
						int y_digit = PlayersPosY[i] + zym.ToScaled(13) + (zym.getHeight(760) - hig_digit) / 2;

						zym.drawImage(432, aph, x_pref, y_pref);
						zym.drawImage(433 + dis, aph, x_digit, y_digit);
					}
				}
			} else {
				// Frame 160 hides the display and resets the counter; the increment below then
				// leaves it at 1, not 0.
				bShowDis = false;
				mShowDisStartFrm = 0;
			}
		}

		mShowDisStartFrm++;
	}

	public static void setHuaShenAnim(int warrId, int zuociSeat) {
		isHuaShenMoving = true;
		mHuaShenAnimId = warrId;
		mHuaShenAnimSeat = zuociSeat;
		// Calling this while an animation is running restarts it from the screen centre.
		mHuaShenAnimCnt = 0;
	}

	public static void drawHuaShenAnim() {
		if (isHuaShenMoving) {
			try {
				int img = 5;
				if (mHuaShenAnimId > 0) {
					img = CharacterCard.getWarriorHeadImgIdMe(mHuaShenAnimId);
				}
				int w = zym.getWidth(img);
				int h = zym.getHeight(img);
				int srcX = (sWidth - w) >> 1;
				int srcY = (sHeight - h) >> 1;
				Point dstP = GameTable.switchPos(mHuaShenAnimSeat);
				// Ticks 0 to 20 move the head in a straight line from the screen centre to the
				// seat position, with tick 20 landing exactly on it.
				int x = srcX + (dstP.x - srcX) * mHuaShenAnimCnt / 20;
				int y = srcY + (dstP.y - srcY) * mHuaShenAnimCnt / 20;
				if (mHuaShenAnimCnt <= 20) {
					zym.drawImage(img, x, y);
				} else { // 10 counts
					int x1 = dstP.x;
					int y1 = dstP.y;
					// Ticks 21 to 29 hold the head at the seat and fade it, from 229 at tick 21
					// down to 25 at tick 29.
					int alpha = 255 * (30 - mHuaShenAnimCnt) / 10;
					zym.drawImage(img, alpha, x1, y1);
				}
				mHuaShenAnimCnt++;
				if (mHuaShenAnimCnt >= 30) {
					mHuaShenAnimCnt = 0;
					isHuaShenMoving = false;
				}
			} catch (Exception e) {
				// If an exception is thrown before the increment, the counter does not advance and
				// the animation is tried again on the next frame.
				e.printStackTrace();
			}
		}
	}

	public void displayOtherCharacter() {
		for (int i = 0; i < Players.length; i++) {
			if (Players[i] != null && Players[i].m_characterCard != null) {
				canvas.drawBitmap2(gameBgSelOther, PlayersPosX[i], PlayersPosY[i]);
				// head
				int headx = PlayersPosX[i] + zym.ToScaled(12);
				int heady = PlayersPosY[i] + zym.ToScaled(13);
				int warrImg = Players[i].m_characterCard.mHeadImgId_other;
				if (Players[i].isBeingTouched && Players[i].mFakeWarriorId > 0) {
					warrImg = CharacterCard.getWarriorHeadImgIdOther(Players[i].mFakeWarriorId);
				}
				zym.drawImage(warrImg, headx, heady);
				// Country
				int[] cnty = new int[] { 291, 290, 292, 289 };
				int country = Players[i].GetCharacterCountry();
				// The country icon appears only for card ids 201 to 208 or holders of spell 135,
				// and only for countries 1 to 4, which index cnty.
				if (((Players[i].GetCharacterCard().GetCardId() > 200 && Players[i].GetCharacterCard().GetCardId() < 209) || Players[i].GetCharacterSpell(135) != null)
						&& (country >= 1 && country <= 4)) {
					zym.drawImage(cnty[country - 1], (zym.getWidth(760) + headx - zym.getWidth(cnty[0])), heady);
				}

				// turn over
				if (Players[i].m_isTurnOver) {
					zym.drawImage(858, headx, heady);
				}

				if (Players[i].m_needJudgeCardList.size() > 0) {
					zym.drawImage(605, PlayersPosX[i] + zym.ToScaled(12), PlayersPosY[i] + zym.ToScaled(13));
				}

				zym.drawImage(178, PlayersPosX[i] + zym.ToScaled(63), PlayersPosY[i] + zym.ToScaled(63));
				CardUi.drawNum(Players[i].m_handCardCount, PlayersPosX[i] + zym.ToScaled(68), PlayersPosY[i] + zym.ToScaled(65));
				CardUi.drawBlood(Players[i].m_maxHp, Players[i].m_curHp, PlayersPosX[i] + zym.ToScaled(12), PlayersPosY[i] + zym.ToScaled(79), false);

				if (Players[i].isDuanChang) {// 显示被断肠
					String str = ("被断肠");
					drawString(str, (zym.getWidth(760) - getTextWidth(str)) / 2 + headx, (zym.getHeight(760) - getFontHeight()) / 2 + heady, 0xFFFF7800);
				}

				if (Players[i].isZhiChi) {
					zym.drawImage(1581, PlayersPosX[i] + zym.ToScaled(12), PlayersPosY[i] + zym.ToScaled(13) + zym.getHeight(760) - zym.getHeight(1581));
				}

				if (Players[i].mFakeSpellId > 0) {
					Spell sp = SpellDatParser.getSpell(Players[i].mFakeSpellId);
					String str = sp.GetName();
					drawString(str, (zym.getWidth(760) - getTextWidth(str)) / 2 + headx, (zym.getHeight(760) - getFontHeight()) / 2 + heady, 0xFFFFFF00);
				}

				if (Players[i] != null && Players[i].m_ViewId == 4) {// 显示:缘
					zym.drawImage(603, PlayersPosX[i], PlayersPosY[i]);
				}

				if (Players[i] != null && Players[i].m_ViewId == 5) {// 显示:瑞
					zym.drawImage(602, PlayersPosX[i], PlayersPosY[i]);
				}

				// draw sign
				ArrayList<Point> marks = new ArrayList<Point>();

				if (!Players[i].IsDead()) {

					if (Players[i].nightmare > 0) {
						// Each mark reuses a Point: x holds the image id and y holds a count,
						// which stays -1 when no number is shown.
						Point p = new Point(-1, -1);
						p.x = 614;
						p.y = Players[i].nightmare;
						marks.add(p);
					}

					if (Players[i].mRage > 0) {
						Point p = new Point(-1, -1);
						p.x = 625;
						p.y = Players[i].mRage;
						marks.add(p);
					}

					if (Players[i].mbKuangfeng) {
						Point p = new Point(-1, -1);
						p.x = 627;
						marks.add(p);
					}

					if (Players[i].mbDaWu) {
						Point p = new Point(-1, -1);
						p.x = 611;
						marks.add(p);
					}

					if (Players[i].hasLimitedSpell()) {
						Point p = new Point(-1, -1);
						p.x = Players[i].mUsedLimitedSkill ? 613 : 612;
						marks.add(p);
					}

					if (Players[i].mUsedWakeSkill) {
						Point p = new Point(-1, -1);
						p.x = 626;
						marks.add(p);
					}

					for (int t = 0; t < marks.size(); t++) {
						Point p = marks.get(t);
						// Marks are laid out left to right, each step one mark width minus 2
						// scaled pixels, so neighbouring marks overlap slightly.
						int markx = PlayersPosX[i] + zym.ToScaled(83) + (zym.getWidth(p.x) - zym.ToScaled(2)) * t;
						int marky = PlayersPosY[i] + zym.ToScaled(77);

						zym.drawImage(p.x, markx, marky);

						if (p.y > 0) {
							// Counts 1 to 9 use a single image, from 616 to 624. Counts 10 to 99
							// use two digit images, so 23 draws 617 and 618. Counts of 100 or more
							// draw no number.
							if (p.y < 10) {
								int numImg = 616 + p.y - 1;
								zym.drawImage(numImg, markx + zym.getWidth(p.x) - zym.getWidth(numImg), marky + zym.getHeight(p.x) - zym.getHeight(numImg));
							} else if (p.y < 100) {
								int tensImg = 615 + p.y / 10;
								int onesImg = 615 + p.y % 10;
								zym.drawImage(tensImg, markx + zym.getWidth(p.x) - zym.getWidth(tensImg) * 2, marky + zym.getHeight(p.x) - zym.getHeight(tensImg));
								zym.drawImage(onesImg, markx + zym.getWidth(p.x) - zym.getWidth(onesImg), marky + zym.getHeight(p.x) - zym.getHeight(onesImg));
							}
						}
					}
				}

				// draw equipments
				ArrayList<PlayCard> mHorse = new ArrayList<PlayCard>();

				int x_equ2 = PlayersPosX[i] + zym.ToScaled(82);
				int y_equ2 = PlayersPosY[i] + zym.ToScaled(15);
				int yOffSet = zym.ToScaled(20);
				for (PlayCard equip : Players[i].m_equipCardList) {
					if (equip != null) {
						int color = equip.m_color;
						int id = equip.m_imgId;
						// While marks are shown, horses of type 5 and 6 are left out of the
						// equipment list and drawn in the compact row below instead.
						if (marks.size() > 0) {// 有标记的时候绘制+1 or -1坐骑
							if (equip.GetType() == 5 || equip.GetType() == 6) {
								mHorse.add(equip);
							} else {
								CardUi.drawEquip(id, color, x_equ2, y_equ2);
							}
						} else {
							CardUi.drawEquip(id, color, x_equ2, y_equ2);
						}
					}
				}

				if (marks.size() > 0 && mHorse.size() > 0) {// 有标记的时候绘制+1 or -1坐骑
					int horsex = x_equ2;
					int horsey = y_equ2 + yOffSet * 2;
					zym.drawImage(759, horsex, horsey);// 加号或者减号

					// 颜色
					int clrImg = 526;
					int colorW = zym.getWidth(clrImg);
					int signW = zym.getWidth(532);
					int horseW = colorW + signW;

					for (PlayCard horse : mHorse) {
						// A horse whose suit and number match none of these cases keeps the image
						// chosen for the previous horse, or 526 for the first one.
						if (horse.GetColor() == 1 && horse.GetNum() == 13) {
							clrImg = 527;// 黑桃K
						} else if (horse.GetColor() == 3 && horse.GetNum() == 5) {
							clrImg = 526;// 梅花5
						} else if (horse.GetColor() == 0 && horse.GetNum() == 5) {
							clrImg = 529;// 方块5
						} else if (horse.GetColor() == 0 && horse.GetNum() == 13) {
							clrImg = 530;// 方块K
						} else if (horse.GetColor() == 2 && horse.GetNum() == 5) {
							clrImg = 533;// 红桃5
						} else if (horse.GetColor() == 2 && horse.GetNum() == 13) {
							clrImg = 534;// 红桃K
						}

						// A type 6 horse goes in the left quarter of the row and a type 5 horse in
						// the right quarter, each centred on its suit image plus sign.
						int hx = horsex + zym.getWidth(759) / 4 - horseW / 2;
						int hy = horsey;
						if (horse.GetType() == 5) {
							hx = horsex + zym.getWidth(759) * 3 / 4 - horseW / 2;
						}

						float xPos = hx;
						zym.drawImage(clrImg, xPos, hy + (zym.getHeight(759) - zym.getHeight(clrImg)) / 2);// 卡牌花色
						if (horse.GetType() == 6) {// 若是减一坐骑
							// 花色后面跟着个+号
							zym.drawImage(532, hx + colorW, hy + (zym.getHeight(759) - zym.getHeight(532)) / 2);
						} else {
							// 花色后面跟着个-号
							zym.drawImage(531, hx + colorW, hy + (zym.getHeight(759) - zym.getHeight(531)) / 2);
						}
					}
					zym.drawImage(528, horsex + zym.getWidth(759) / 2, horsey);// 分割线
				}

				if (Players[i].m_seatId == m_curSeatId) {
					zym.drawImage(598, PlayersPosX[i], PlayersPosY[i]);// 红色框
				}

				displayTimeBarOthers(Players[i], PlayersPosX[i] + zym.ToScaled(7), PlayersPosY[i] + zym.ToScaled(98));

				// 显示判定
				if (Players[i].m_isState > 1 && Players[i].m_isState <= 5) {
					// States 2 to 5 map to images 1105 to 1108.
					zym.drawImage(1105 + Players[i].m_isState - 2, PlayersPosX[i] + zym.ToScaled(11), PlayersPosY[i] + zym.ToScaled(54));
				}

				if (!Players[i].m_isActive && !Players[i].m_isDead) {
					zym.drawImage(597, PlayersPosX[i], PlayersPosY[i]);
				}
				if (Players[i].IsPlayerStateOpen(6)) {
					zym.drawImage(599, PlayersPosX[i] + zym.ToScaled(12), PlayersPosY[i] + zym.ToScaled(13));
				}

				Players[i].drawTS(gl, 6 + PlayersPosX[i] + zym.getWidth(1513) / 2, PlayersPosY[i] + zym.getHeight(488) / 2);

				if (Players[i].m_isLieGong) {
					zym.drawImage(1560, PlayersPosX[i] + zym.ToScaled(12) + (zym.getWidth(760) - zym.getWidth(1560)) / 2, PlayersPosY[i] + zym.ToScaled(12)
							+ (zym.getHeight(760) - zym.getHeight(1560)) / 2);// 冀死态
				} else if (Players[i].IsPlayerStateOpen(3) && !Players[i].IsDead()) {
					if (MainActivity.m_CurrentInModeInfo.getModel() == 17) {
						zym.drawImage(25, PlayersPosX[i] + zym.ToScaled(12) + (zym.getWidth(760) - zym.getWidth(25)) / 2, PlayersPosY[i] + zym.ToScaled(12)
								+ (zym.getHeight(760) - zym.getHeight(25)) / 2);
					} else if (MainActivity.m_CurrentInModeInfo.is3v3() && Players[i].m_gameState >= 6) {
						zym.drawImage(25, PlayersPosX[i] + zym.ToScaled(12) + (zym.getWidth(760) - zym.getWidth(25)) / 2, PlayersPosY[i] + zym.ToScaled(12)
								+ (zym.getHeight(760) - zym.getHeight(25)) / 2);
					}
				}

				if (!Players[i].m_isDead && Players[i].m_curHp <= 0 && Players[i].askTao) {
					// The pulse value is one field shared by all players, so every dying player
					// drawn in a frame lowers it by 5. It drops from 255 to 0 in 51 steps, then
					// jumps back to 255.
					m_taoAph = m_taoAph > 0 ? m_taoAph - 5 : 255;
					zym.drawImage(56, m_taoAph, PlayersPosX[i] + zym.ToScaled(6), PlayersPosY[i] + zym.ToScaled(28));
				}

				if (Players[i].m_isDead) {
					zym.drawImage(597, PlayersPosX[i], PlayersPosY[i]);
					// 死掉后,画阵营小图标
					if (Players[i].m_restCnt > 0) {

						zym.drawImage(282, PlayersPosX[i] + zym.ToScaled(12), PlayersPosY[i] + zym.ToScaled(26));// 戴符
						// A rest count n draws image 1094 + n.
						zym.drawImage(1094 + Players[i].m_restCnt, PlayersPosX[i] + zym.ToScaled(83), PlayersPosY[i] + zym.ToScaled(56));// 数量

					} else {
						if (MainActivity.m_CurrentInModeInfo.is3v3()) {
							if (Players[i].m_figure == 1 || Players[i].m_figure == 4) {
								zym.drawImage(1607, PlayersPosX[i] + zym.ToScaled(25), PlayersPosY[i] + zym.ToScaled(13));
							} else {
								zym.drawImage(887, PlayersPosX[i] + zym.ToScaled(25), PlayersPosY[i] + zym.ToScaled(13));
							}
						} else {
							// Figure 1 maps to image 350, and each higher figure moves one image
							// up.
							zym.drawImage(350 + Players[i].m_figure - 1, PlayersPosX[i] + zym.ToScaled(25), PlayersPosY[i] + zym.ToScaled(13));
						}
					}
				}
				// ---------------------------------------------------------
				// 排面
				displayOtherFigure(i);
				// ---------------------------------------------------------

				// 显示延时锦囊和判定锦囊
				if (!Players[i].IsDead()) {
					int judgeIndex = 0;
					// The list is walked from last to first, so its last card is drawn at the top.
					// Null entries take no slot, so no gaps appear. Spell ids outside these cases
					// use image 1451.
					for (int t = Players[i].m_needJudgeCardList.size() - 1; t >= 0; t--) {
						Player.JudgeCard j = Players[i].m_needJudgeCardList.get(t);
						if (j != null) {
							int jImg = 1451;
							switch (j.spellId) {
							case 11:
								jImg = 1452;
								break;
							case 15:
								jImg = 1451;
								break;
							case 84:
								jImg = 1453;
								break;
							}

							int jx = PlayersPosX[i] + zym.getWidth(488) - zym.getWidth(jImg);
							int jy = PlayersPosY[i] + zym.ToScaled(45) + zym.getHeight(jImg) * judgeIndex;
							zym.drawImage(jImg, jx, jy);
							judgeIndex++;
						}
					}

					if (Players[i].mYeYan > 0) {
						int yyx = PlayersPosX[i] + zym.ToScaled(12);
						int yyy = PlayersPosY[i] + zym.ToScaled(13);
						zym.drawImage(1575, yyx, yyy);
						// Counts above 3 are drawn as 3, so the number image is always between
						// 1576 and 1578.
						int yyNum = 1575 + ((Players[i].mYeYan > 3) ? 3 : Players[i].mYeYan);
						zym.drawImage(yyNum, yyx + zym.getWidth(760) - zym.getWidth(yyNum), yyy + zym.getHeight(760) - zym.getHeight(yyNum));
					}
				}

				// 绘制技能动画
				Players[i].skillAnimate(gl);

				// 绘制成就
				if (PlayersPosX[i] < sWidth / 2) {
					Players[i].showAchv(m_gameText, PlayersPosX[i], PlayersPosY[i] + zym.ToScaled(10));
				} else {
					Players[i].showAchv(m_gameText, PlayersPosX[i] - zym.ToScaled(20), PlayersPosY[i] + zym.ToScaled(10));
				}

			}
		}
	}

	public static int GetEmperorID() {// 返回主公ID
		return m_emperorID;
	}

	/**
	 * Returns the spell of the first type 3 equipment, and only while the weapon is selected.
	 * Otherwise returns null.
	 */
	static Spell GetSelectWeapSpell() {
		Player player;
		player = GetPlayer(m_mySeat);
		if (player != null) {
			if (IsMyWeaponSelected()) {
				for (int i = 0; i < player.m_equipCardList.size(); i++) {
					PlayCard pCard = player.m_equipCardList.elementAt(i);
					if (pCard != null && pCard.GetType() == 3) {
						return pCard.GetSpell();
					}
				}
			}
		}
		return null;
	}

	/**
	 * 获取所选择的武将技能
	 */
	static Spell GetSelectedCharacterSpell() {
		if (m_me != null && mSpellBtns != null) {
			for (SpellButton btn : mSpellBtns) {
				if (btn != null && btn.getState() == 1) {
					return btn.mSpell;
				}
			}
		}

		return null;
	}

	/**
	 * m_me must not be null here, because it is read before any check.
	 */
	public static int GetSelectHandCardCount() {
		int Count = 0;
		if (m_me.m_handCardList.size() == 0) {
			return 0;
		}

		for (int i = 0; i < m_me.m_handCardList.size(); i++) {
			if (m_me.m_handCardList.elementAt(i).m_isSel) {
				Count++;
			}
		}
		return Count;
	}

	public static int GetSelectTianCardCount() {
		int Count = 0;
		for (byte i = 0; i < TunTianCardList.size(); i++) {
			if (TunTianCardList.elementAt(i).m_isSel) {
				Count++;
			}
		}
		return Count;
	}

	/**
	 * Clears every selection in the list and the flag together.
	 */
	public void InitTunTianUi() {
		for (byte i = 0; i < TunTianCardList.size(); i++) {
			if (TunTianCardList.elementAt(i).m_isSel) {
				TunTianCardList.elementAt(i).m_isSel = false;
			}
		}
		m_flagTT = false;
	}

	/**
	 * Returns only the first selected card, even if several are selected.
	 */
	public static PlayCard GetSelectTianCard() {
		for (byte i = 0; i < TunTianCardList.size(); i++) {
			if (TunTianCardList.elementAt(i).m_isSel) {
				return TunTianCardList.elementAt(i);
			}
		}
		return null;
	}

	public static int GetTunTianCount() {
		return TunTianCardList.size();
	}

	/**
	 * 获得选择的手牌
	 * 
	 * @param idx
	 *            第几张
	 */
	public static PlayCard GetSelectedHandCard(int idx) {
		// idx is 1-based. It is decremented before the test, so idx 1 gives the first selected
		// card. Any idx of 0 or less never matches and yields null.
		for (int i = 0; i < m_me.m_handCardList.size(); i++) {
			if (m_me.m_handCardList.elementAt(i).m_isSel) {
				idx--;
				if (idx == 0) {
					return m_me.m_handCardList.elementAt(i);
				}
			}
		}
		return null;
	}

	/**
	 * 获得选择的装备数
	 */
	public static int GetSelectEquipCardCount() {
		int count = 0;
		for (int i = 0; i < m_me.m_equipCardList.size(); i++) {
			if (m_me.m_equipCardList.elementAt(i) == null) {
				continue;
			}
			if (m_me.m_equipCardList.elementAt(i).m_isSel) {
				count++;
			}
		}
		return count;
	}

	/**
	 * 获得选择的装备
	 * 
	 * @param idx
	 *            第几张
	 */
	public static Card GetSelectEquipCard(int idx) {
		for (int i = 0; i < m_me.m_equipCardList.size(); i++) {
			if (m_me.m_equipCardList.elementAt(i) == null) {
				continue;
			}
			if (m_me.m_equipCardList.elementAt(i).m_isSel) {
				idx--;
				if (idx == 0) {
					return m_me.m_equipCardList.elementAt(i);
				}
			}
		}
		return null;
	}

	// 获得选择的非武器装备
	public static Card GetSelectEquipCard2(int idx) {
		for (int i = 0; i < m_me.m_equipCardList.size(); i++) {
			if (m_me.m_equipCardList.elementAt(i) == null) {
				continue;
			}
			if (m_me.m_equipCardList.elementAt(i).m_isSel
					&& m_me.m_equipCardList.elementAt(i).type != 3) {
				idx--;
				if (idx == 0) {
					return m_me.m_equipCardList.elementAt(i);
				}
			}
		}
		return null;
	}

	public static int GetDistance(int seatId1, int seatId2) {
		Player p1 = GetPlayer(seatId1);
		Player p2 = GetPlayer(seatId2);

		if (p1 == null || p2 == null || !p1.IsRealPlayer()
				|| !p2.IsRealPlayer()) {
			return 100; // 距离无限大
		}

		if (seatId1 == seatId2) {
			return 0;
		}

		int dis;
		int leftDis = 0, rightDis = 0;
		int tempSeatId;
		tempSeatId = seatId1;
		// This walks forward from seat1, counting only seats that hold a real player. It ends
		// because both seats were checked as real above. With real seats 0 to 4, going from 0 to 3
		// gives right 3 and left 2, so the base distance is 2.
		while (tempSeatId != seatId2) {
			tempSeatId = GetNextUnDeadSeatId(tempSeatId);
			rightDis++;// 右侧距离
		}

		tempSeatId = seatId2;
		while (tempSeatId != seatId1) {
			tempSeatId = GetNextUnDeadSeatId(tempSeatId);
			leftDis++;// 左侧距离
		}

		if (leftDis > rightDis) { // 取较小值
			dis = rightDis;
		} else {
			dis = leftDis;
		}
		if (p1 != null && p2 != null) {
			// The source's attack horse and the target's defense horse are added after the shorter
			// way round has been taken.
			dis += p1.GetAttHorseRange(); // 加上马匹距离 矫正距离值
			dis += p2.GetDefHorseRange();
		}
		return dis;
	}

	public static int GetSelectPlayerCount() {
		int re = 0;
		if (m_me.m_isSel)
			re++;
		for (int i = 0; i < Players.length; i++) {
			if (Players[i] != null)
				if (Players[i].m_isSel)
					re++;
		}
		return re;
	}

	public static int GetSelectPlayerSeatId(int idx) {
		// idx is 1-based into selPlayers. An empty list or an idx past its size gives -1.
		if (selPlayers.size() > 0 && idx <= selPlayers.size())
			return selPlayers.elementAt(idx - 1).m_seatId;
		else
			return -1;
	}

	public static int GetNextUnDeadSeatId(int seatId) {
		int destSeatID = -1;

		int tempSeatId = seatId;
		do {
			// Seats wrap from 7 to 0, so seat ids run 0 to 7: the seven others plus m_me. If
			// seatId is the only real player it is returned itself. If there is none, -1 is
			// returned.
			if (tempSeatId == 7) {
				tempSeatId = 0;
			} else {
				tempSeatId++;
			}

			Player p = GetPlayer(tempSeatId);
			if (p != null && p.IsRealPlayer()) {
				destSeatID = tempSeatId;
				break;
			}
		} while (tempSeatId != seatId);
		return destSeatID;
	}

	/**
	 * 取得未死亡玩家数目
	 */
	public static int GetUnDeadPlayerCount() {
		int playerCount = 0;
		// This counts non-dead players, unlike the IsRealPlayer test used for seats and distance.
		for (int i = 0; i < 7; i++) {
			if (Players[i] != null)
				if (!Players[i].m_isDead) {
					playerCount++;
				}
		}
		if (m_me != null)
			if (!m_me.m_isDead) {
				playerCount++;
			}
		return playerCount;
	}

	/**
	 * 操作btn是否可用
	 */

	private void setButtonAble() {
		// The button is always enabled here. The selection indexes and the default button are
		// reset only outside state 5, with no lit cards and no spell in progress.
		buttonAble = true;
		if (m_gameState == 5 || anyCardsIsLight() != 0 || m_flagSpell) {
			return;
		}
		cardIndex = -1;
		spellBtn_Index = -1;
		MainActivity.mSwitchView.selected(button_action[0]);
	}

	synchronized void IsConfirmPlayActive() {
		if (m_me == null || m_shouqiFlag || m_flagZY)
			return;
		// buttonAble is only worked out while the timer flag is on or the YGBH prompt still has
		// time. Otherwise it keeps its last value.
		if (timeFlag || (m_me.bYGBHShow && m_me.YGBHRestTime > 0)) {
			Vector<Action> actions = GetAction();
			if (actions.isEmpty()) {
				Spell pSpell = GetSelectedCharacterSpell();
				if (pSpell == null) {
					pSpell = GetSelectWeapSpell();
				}
				if (pSpell == null) {
					// Unselected cards and cards without a playable spell clear buttonAble. A
					// later selected, playable card still re-enables it and stops the scan.
					for (PlayCard card : m_me.m_handCardList) {
						if (card != null)
							if (card.m_isSel) {
								if (card.GetType() == 3
										&& (card.GetColor() != 0 || m_me
												.GetCharacterSpell(301) == null)) {
									setButtonAble();
									return;
								}

								pSpell = card.GetSpell();
								if (pSpell == null) {
									buttonAble = false;
									continue;
								}
								if (!pSpell.CanPlayAble()) {
									buttonAble = false;
								} else {
									setButtonAble();
									return;
								}
							} else {
								buttonAble = false;
							}
					}
				} else {
					if (pSpell.CanPlayAble()) {
						setButtonAble();
					} else {
						buttonAble = false;
					}
				}
			} else {
				zym.pt("sss");
				if (m_actions.lastElement().m_type == 7) {
					boolean m_isDisEqu = false;
					Action_DisCard pAc = (Action_DisCard) m_actions
							.lastElement();
					if (pAc != null) {
						m_isDisEqu = pAc.isDisEq;
					}
					byte selectedCount = 0;
					if (m_isDisEqu) {
						for (int i = 0; i < m_me.m_equipCardList.size(); i++) {
							if (m_me.m_equipCardList.elementAt(i).m_isSel) {
								selectedCount++;
							}
						}
						for (byte i = 0; i < m_me.m_handCardList.size(); i++) {
							if (m_me.m_handCardList.get(i).m_isSel) {
								selectedCount++;
							}
						}
					} else {
						for (byte i = 0; i < m_me.m_handCardList.size(); i++) {
							if (m_me.m_handCardList.get(i).m_isSel) {
								selectedCount++;
							}
						}
					}
					// A discard with spell id 0 accepts any non-zero count. Otherwise exactly
					// disCardCount cards must be picked, counting equipment only when isDisEq is
					// set.
					if (m_actions.lastElement().m_spellId == 0) {
						if (selectedCount > 0) {
							setButtonAble();
						} else {
							buttonAble = false;
						}
					} else {
						if (selectedCount == disCardCount) {
							setButtonAble();
						} else {
							buttonAble = false;
						}
					}
				} else if (m_actions.lastElement().m_type == 15) {
					Spell pSpell = GetSelectedCharacterSpell();
					if (pSpell == null) {
						pSpell = GetSelectWeapSpell();
					}
					if (pSpell != null) {
						if (pSpell.CanPlayAble()) {
							setButtonAble();
						} else {
							buttonAble = false;
						}
					} else {
						Action_SpellEffect pTouchAc = (Action_SpellEffect) m_actions
								.lastElement();
						if (pTouchAc != null) {
							if (pTouchAc.m_spellType == 22) {
								setButtonAble();
							} else if (pTouchAc.m_spellId == 405) {
								setButtonAble();
							} else {
								// If the trigger spell is not found, buttonAble is left unchanged.
								// Action types other than 7 and 15 leave it unchanged too.
								pSpell = SpellDatParser
										.getSpell(pTouchAc.triggerSpellId);
								if (pSpell != null) {
									if (pSpell.CanPlayAble()) {
										setButtonAble();
									} else {
										buttonAble = false;
									}
								}
							}
						}
					}
				}
			}
		}
	}

	public static Player GetPlayer(int seat) {
		if (seat < 0) {
			return null;
		}
		if (seat == m_mySeat) {
			return m_me;
		}
		for (int i = 0; i < 7; i++) {
			if (Players[i] != null) {
				if (Players[i].m_seatId == seat) {
					return Players[i];
				}
			}
		}
		return null;
	}

	public int GetPlayerId(int seat) {
		if (seat < 0) {
			// 7 means no slot in Players: my own seat, a negative seat, or an unknown one.
			return 7;
		}
		if (seat == m_mySeat) {
			return 7;
		}
		for (int i = 0; i < 7; i++) {
			if (Players[i] != null) {
				if (Players[i].m_seatId == seat) {
					return i;
				}
			}
		}
		return 7;
	}

	public static boolean AmITarget(int acIdx) {
		return IsTarget(acIdx, m_mySeat);
	}

	/**
	 * 跟据牌ID判断是否已经存在
	 * 
	 * @param cardId
	 */
	public static boolean HasCard(int cardId) {
		for (int i = 0; i < m_otherCardList.length; i++) {
			if (m_otherCardList[i] != null) {
				if (m_otherCardList[i].GetCardId() == cardId) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 是否是闪的动作
	 * 
	 * @param idx
	 */
	public static boolean HasShaEffectAction(int idx) {
		if (idx < 0 || idx > m_actions.size() - 1) {
			return false;
		}
		Action pAction = m_actions.elementAt(idx);
		zym.pt("isshancanuse4" + pAction.GetType());
		// Only a spell-effect action whose effect spell is in this list counts.
		if (pAction.GetType() == 15) {
			Action_SpellEffect effectAc = (Action_SpellEffect) m_actions
					.elementAt(idx);
			zym.pt("isshancanuse7" + effectAc.GetEffectSpellId());
			switch (effectAc.GetEffectSpellId()) {
			case 1:
			case 27:
			case 32:
			case 33:
			case 73:
				zym.pt("isshancanuse5");
				return true;
			default:
				break;
			}
		}
		return false;
	}

	public static boolean HasActionSpell(int idx, int type, int spellId) {
		if (idx < 0 || idx > m_actions.size() - 1) {
			return false;
		}
		if (m_actions.elementAt(idx).GetType() != type) {
			return false;
		}

		// Only type 15 compares the trigger spell. Any other type returns false even when it
		// matches.
		if (type == 15) {
			Action_SpellEffect pAc = (Action_SpellEffect) m_actions
					.elementAt(idx);
			if (pAc != null) {
				if (pAc.triggerSpellId == spellId) {
					return true;
				}
			}
		}

		return false;
	}

	public static boolean HasAction(int idx, int type, int spellId) {
		if (idx < 0 || idx > m_actions.size() - 1) {
			return false;
		}

		if (m_actions.elementAt(idx).GetType() != type) {
			return false;
		}

		// A spellId of -1 matches any action of this type. Each case casts to the subclass for its
		// type code, so the two must stay paired.
		if (spellId == -1) {
			return true;
		}

		switch (type) {
		case 1:
			Action_PlayCard pAc = (Action_PlayCard) m_actions.elementAt(idx);
			if (pAc != null) {
				if (pAc.GetSpellId() == spellId) {
					return true;
				}
			}
			break;
		case 15:
			Action_SpellEffect pTryGuess = (Action_SpellEffect) m_actions
					.elementAt(idx);
			if (pTryGuess != null) {
				if (pTryGuess.GetEffectSpellId() == spellId) {
					return true;
				}
			}
			break;
		case 13:
			Action_AskForCard pAskAc = (Action_AskForCard) m_actions
					.elementAt(idx);
			if (pAskAc.GetSpellId() == spellId) {
				return true;
			}
			break;
		case 14:
			Action_SpellTouch pAc4 = (Action_SpellTouch) m_actions
					.elementAt(idx);
			zym.pt("spellId" + spellId + pAc4.GetTouchSpellId());
			if (pAc4 != null) {
				if (pAc4.GetTouchSpellId() == spellId) {
					return true;
				}
			}
			break;
		case 3:
			Action_UseCharacterSkill pAc1 = (Action_UseCharacterSkill) m_actions
					.elementAt(idx);
			if (pAc1.GetSpellId() == spellId) {
				return true;
			}
			break;
		case 16:
			Action_ShowPlayCard showActionPCAc = (Action_ShowPlayCard) m_actions
					.elementAt(idx);
			if (showActionPCAc != null) {
				if (showActionPCAc.GetSpellId() == spellId) {
					return true;
				}
			}
			break;
		case 10:
			// Type 10 matches whatever spellId is given.
			return true;
		case 7:
			Action_DisCard pAc5 = (Action_DisCard) m_actions.elementAt(idx);
			if (pAc5 != null) {
				if (pAc5.m_spellId == spellId) {
					return true;
				}
			}
			break;
		default:
			break;
		}

		return false;
	}

	public static boolean IsMyWeaponSelected() {
		Player pPlayer = GetPlayer(m_mySeat);
		if (pPlayer != null) {
			for (int i = 0; i < m_me.m_equipCardList.size(); i++) {
				if (m_me.m_equipCardList.elementAt(i).type == 3) {
					/* 假如玩家装备上的为武器牌且被选中 */
					if (m_me.m_equipCardList.elementAt(i).m_isSel) {
						return true;
					}
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * 是否是某个玩家或 是否是自己
	 * 
	 * @param acIdx
	 * @param seatId
	 */

	public static boolean IsTarget(int acIdx, int seatId) {
		if (acIdx < 0 || acIdx >= m_actions.size()) {
			return false;
		}

		Player player = GetPlayer(seatId);
		if (player == null) {
			return false;
		}

		Action ac = m_actions.elementAt(acIdx);
		if (ac == null) {
			return false;
		}

		// Types 1, 3 and 15 look only at the first target seat, while 14 and 7 compare the source
		// seat. Types 10 and 11 match any seat that has a player.
		if (ac.GetType() == 1) {
			Action_PlayCard acPlayCard = (Action_PlayCard) ac;
			PlayCard pCard = new PlayCard(ac.GetCardId());
			if (pCard != null) {
				Vector<Integer> destIds = acPlayCard.GetDestSeatIdList();
				if (!destIds.isEmpty() && destIds.elementAt(0) == seatId) {
					return true;
				}
			}
		} else if (ac.GetType() == 3) {
			Action_UseCharacterSkill pCSAc = (Action_UseCharacterSkill) ac;
			Vector<Integer> destIds = pCSAc.GetDestSeatIdList();
			if (!destIds.isEmpty() && destIds.elementAt(0) == seatId) {
				return true;
			}
		} else if (ac.GetType() == 14) {
			Action_SpellTouch pAc = (Action_SpellTouch) ac;
			if (pAc == null) {
				return false;
			}
			if (pAc.GetSrcSeatId() == seatId) {
				return true;
			}
		} else if (ac.GetType() == 15) {
			zym.pt("isshancanuse9");
			Action_SpellEffect pAc = (Action_SpellEffect) ac;
			if (pAc == null) {
				return false;
			}
			if (pAc.GetDestSeatId(0) == seatId) {
				return true;
			}
		} else if (ac.GetType() == 10) {
			return true;
		} else if (ac.GetType() == 11) {
			return true;
		} else if (ac.GetType() == 13) {

			if (ac.GetAskDestSeatId() == seatId) {
				return true;
			}
		} else if (ac.GetType() == 7) {
			if (seatId == ac.GetSrcSeatId()) {
				return true;
			}
		}

		return false;
	}

	public static void SendPacket(PacketBase packet) {

	}

	/**
	 * 发送同时使用多张牌消息给服务器
	 * 
	 * @param msg
	 */
	public static void SendUseMultiCard(MsgUseMultiCard msg) {
		// Layout is three header bytes, then msg.data as big shorts: cardCnt card ids and destCnt
		// seat ids. With cardCnt 2 and destCnt 1 the packet is 3 + 4 + 2 = 9 bytes.
		byte[] p = new byte[3 + msg.cardCnt * 2 + msg.destCnt * 2];
		int index = 0;
		p[index++] = (byte) msg.srcSeatId;
		p[index++] = msg.cardCnt;
		p[index++] = msg.destCnt;
		zym.insertShortArray(msg.data, p, index);
		zym.pt("tao send succ");
		SendPacket(p, 21211);
	}

	/**
	 * 发送使用牌消息给服务器
	 */
	public static void SendPlayCard(MsgGameUsePlayCard msg) {
		// The 5 fixed bytes are the source seat, the card id short, destCount and paramCnt. One
		// byte per target seat follows, so two targets make 7 bytes.
		byte[] p = new byte[5 + msg.destCount];
		int index = 0;
		p[index++] = (byte) msg.srcSeatId;
		index = zym.insertShortToPack(msg.cardId, p, index);
		p[index++] = (byte) msg.destCount;
		p[index++] = (byte) msg.paramCnt;

		if (msg.destCount != 0) {
			zym.insertByteArray(msg.destSeatId, p, index);
		}

		SendPacket(p, 21210);
		for (byte i = 0; i < p.length; ++i) {
			zym.pt(i + "i" + p[i]);
		}
	}

	/**
	 * 发送使用武功技能给服务器
	 */
	public static void SendUseCharacterSpell(MsgUseSpell msg) {
		// The 13 fixed bytes are three count bytes, two ints (8) and the spell id short (2). With
		// destCount 1 and useCardCount 2 the packet is 13 + 2 + 4 = 19 bytes.
		byte[] p = new byte[13 + 2 * msg.destCount + msg.useCardCount * 2];
		int index = 0;
		p[index++] = (byte) msg.srcSeatId;
		p[index++] = (byte) msg.destCount;
		p[index++] = (byte) msg.useCardCount;
		index = zym.insertIntToPack(msg.user_param[0], p, index);
		index = zym.insertIntToPack(msg.user_param[1], p, index);
		index = zym.insertShortToPack(msg.spellId, p, index);

		if (msg.destCount + msg.useCardCount != 0) {
			zym.insertShortArray(msg.datas, p, index);
		}
		SendPacket(p, 21212);
		zym.pt("use char spell succ");
		for (byte i = 0; i < p.length; ++i) {
			zym.pt(i + "i" + p[i]);
		}
	}

	/**
	 * 发送移动牌消息给服务器
	 */
	public static void SendMoveCard(MsgMoveCard msg) {

		// The 15 fixed bytes are four zone/id bytes, two zero shorts, the source seat byte and the
		// spellId, cardCnt and dataCnt shorts. With dataCnt 3 the packet is 15 + 6 = 21 bytes.
		byte[] p = new byte[15 + 2 * msg.dataCnt];
		int index = 0;
		p[index++] = (byte) msg.fromZone;
		p[index++] = (byte) msg.toZone;
		p[index++] = (byte) msg.fromId;
		p[index++] = (byte) msg.toId;
		index = zym.insertShortToPack((short) 0, p, index);
		index = zym.insertShortToPack((short) 0, p, index);
		p[index++] = (byte) msg.srcSeatId;
		index = zym.insertShortToPack(msg.spellId, p, index);
		index = zym.insertShortToPack(msg.cardCnt, p, index);
		index = zym.insertShortToPack(msg.dataCnt, p, index);
		if (msg.dataCnt != 0) {
			zym.insertShortArray(msg.data, p, index);
		}
		SendPacket(p, 21209);
		zym.pt("use move card succ");
		for (byte i = 0; i < p.length; ++i) {
			zym.pt(i + "i" + p[i]);
		}
	}

	public static void SendSelHandCard(short spellId, short cardId) {
		zym.pt("sdfsdfsfsdfdsfsd");
		// This uses the same layout and opcode as SendMoveCard, with zone 0 to 0, from and to my
		// own seat, cardCnt 1 and dataCnt 1. That gives 15 fixed bytes plus one card id short, 17
		// in all.
		byte[] p = new byte[3 + 12 + 2];
		int index = 0;
		p[index++] = 0;
		p[index++] = 0;
		p[index++] = (byte) m_mySeat;
		p[index++] = (byte) m_mySeat;
		index = zym.insertShortToPack((short) 0, p, index);
		index = zym.insertShortToPack((short) 0, p, index);
		p[index++] = (byte) m_mySeat;
		index = zym.insertShortToPack(spellId, p, index);
		index = zym.insertShortToPack((short) 1, p, index);
		index = zym.insertShortToPack((short) 1, p, index);
		zym.insertShortToPack(cardId, p, index);

		SendPacket(p, 21209);
	}

	public void coutTime() {
		long now = System.currentTimeMillis();
		// At most one tick is taken per call. The start is reset to now, so a 3500 ms gap still
		// counts as one second. The count stops at 0.
		if (now - m_timeStart >= 1000) {
			m_timeStart = System.currentTimeMillis();
			if (timeCount > 0) {
				--timeCount;
			}

		}
	}

	void setCardLight() {
		zym.pt("set light");
		setSpellLight();
		buttonDirect = false;
		int i = 0;
		for (i = 0; i < m_me.m_equipCardList.size(); i++)
			if (m_me.m_equipCardList.elementAt(i) != null) {
				m_me.m_equipCardList.elementAt(i).m_isLight = m_me.m_equipCardList
						.elementAt(i).CanUse();
				if (!m_me.m_equipCardList.elementAt(i).m_isLight) {
					// An equip card that can no longer be used also loses its selection. Every
					// hand card is deselected.
					m_me.m_equipCardList.elementAt(i).m_isSel = false;
				}
			}
		for (i = 0; i < m_me.m_handCardList.size(); i++) {
			if (m_me.m_handCardList.elementAt(i) != null) {
				m_me.m_handCardList.elementAt(i).m_isSel = false;
				m_me.m_handCardList.elementAt(i).m_isLight = m_me.m_handCardList
						.elementAt(i).CanUse();
			}
		}
		lightHandBySelectedSpell();

		// Status 6, the wgfd flag or the spell flag leave the per-card flags as they are.
		if (s_status != 6 && !m_flagWgfd && !m_flagSpell) {
			this.set_flagOnCard();
		}

		// The pending cards are cleared only after lighting, so whatever was queued before this
		// call is dropped.
		useCard.clear();
		setOutSpellLight();
	}

	/**
	 * While a skill or weapon that takes hand cards (or skill 306) is selected, every hand card is
	 * lit by its rule (Spell.CanUseCard) rather than by its own use: after each tap, and when the
	 * hand is lit again.
	 */
	void lightHandBySelectedSpell() {
		Spell spell = GetSelectedCharacterSpell();
		if (spell == null)
			spell = GetSelectWeapSpell();
		if (spell != null && (spell.GetSpellId() == 306 || spell.GetUseCardCount() > 0))
			for (PlayCard c : m_me.m_handCardList)
				if (c != null)
					c.m_isLight = spell.CanUseCard(c);
	}

	boolean setCardCue() {
		int t = -1;

		if (m_isCue) {
			zym.pt("自动提示");
			// A lit card with spell 82 is taken at once, without resetting cardIndex or the button
			// selection. Otherwise the first lit card found is taken.
			if (this.HasActionSpell(GameTable.m_actions.size() - 1, 15, 3)) {
				for (int i = 0; i < m_me.m_handCardList.size(); i++) {
					if (m_me.m_handCardList.elementAt(i).m_isLight) {
						// a card with spell 82 is preferred
						if (m_me.m_handCardList.elementAt(i).GetSpellId() == 82) {
							m_me.m_handCardList.elementAt(i).m_isSel = true;
							useCard.add(m_me.m_handCardList.elementAt(i));
							return true;
						} else {
							if (t == -1)
								t = i;
						}
					}

				}
				if (t != -1) {
					m_me.m_handCardList.elementAt(t).m_isSel = true;
					useCard.add(m_me.m_handCardList.elementAt(t));

					cardIndex = -1;
					MainActivity.mSwitchView.cleanSelect();
					spellBtn_Index = -1;
					MainActivity.mSwitchView.selected(button_action[0]);
					return true;
				}
			} else {

				for (int i = 0; i < m_me.m_handCardList.size(); i++) {
					if (m_me.m_handCardList.elementAt(i).m_isLight) {
						m_me.m_handCardList.elementAt(i).m_isSel = true;
						useCard.add(m_me.m_handCardList.elementAt(i));

						cardIndex = -1;
						MainActivity.mSwitchView.cleanSelect();
						spellBtn_Index = -1;
						MainActivity.mSwitchView.selected(button_action[0]);
						return true;
					}

				}
			}

		}
		return false;
	}

	boolean setPlayersCue() {
		if (MainActivity.GameSetting.getAutoTarget()) {
			int index = 0;
			int seat = 0;
			// Only when exactly one live, active player is found is that player picked. The method
			// still returns true whenever the auto-target setting is on, picked or not; false
			// means only that the setting is off.
			for (int i = 0; i < 8; i++) {
				Player a = GetPlayer(i);
				if (a != null && !a.IsDead() && a.m_isActive) {
					index++;
					seat = a.GetSeatID();
				}
			}
			zym.pt("index" + index);
			if (index == 1) {
				Spell s = GetSelectedCharacterSpell();
				if (s == null) {
					s = GetSelectWeapSpell();
				}
				if (s == null
						&& GetSelectedHandCard(1) != null
						&& GetSelectedHandCard(1).GetSpellId() == 11
						&& GetSelectedHandCard(1).GetSpell().GetMinTargetCount() == 0)
					return false;
				if (s == null && GetSelectedHandCard(1) != null
						&& GetSelectedHandCard(1).GetSpellId() == 85)
					return false;
				if (s == null && GetSelectedHandCard(1) != null
						&& GetSelectedHandCard(1).GetSpellId() == 83)
					return false;
				if (s != null && s.GetSpellId() == 68)
					return false;
				Player player = GetPlayer(seat);
				player.m_isSel = true;
				selPlayers.add(player);
				m_autoSel = true;
				// these need a second target in attack range of the first one
				if ((s != null && s.GetSpellId() == 405)
						|| (s == null && GetSelectedHandCard(1) != null && GetSelectedHandCard(
								1).GetSpellId() == 14)) {
					int j = 0;
					for (int i = 0; i < 8; i++) {
						Player player2 = GetPlayer(i);
						if (player2 != null && !player2.IsDead()
								&& selPlayers.get(0).GetSeatID() != i) {
							if (player2.GetCharacterSpell(36) != null
									&& player2.GetHandCardCount() == 0)
								player2.SetPlayerActive(false);
							else if (Spell_Sha.IsInAttRange(
									selPlayers.get(0).m_seatId, i)) {
								j++;
								seat = i;
							}

						}
					}
					// With no candidate or with more than one, the first pick is undone as well.
					// Players dropped by the spell-36 check stay inactive.
					if (j == 1) {
						Player player2 = GetPlayer(seat);
						player2.SetPlayerActive(true);
						player2.m_isSel = true;
						selPlayers.add(player2);
						return true;
					} else {
						m_autoSel = false;
						player.m_isSel = false;
						selPlayers.clear();
						return true;
					}
				}
			}
			return true;
		}
		return false;

	}

	boolean IsCanUseLieGong() {

		// This always returns false. Its effect is marking each live, active other player whose
		// hand count is at least my current HP or at most my weapon range. With HP 3 and range 1,
		// players holding 0, 1 or 3+ cards are marked, and one holding 2 is not. delSelChar clears
		// the marks.
		if (m_me.GetCharacterSpell(71) != null
				&& IsCurrentPlayer(m_mySeat)) {

			for (int i = 0; i < 8; i++) {
				if (i != GetMySeatId()) {
					Player p = GetPlayer(i);
					if (p != null && !p.IsDead() && p.m_isActive
							&& (p.GetHandCardCount() >= m_me.GetCurHp() || p
									.GetHandCardCount() <= m_me
									.GetWeaponAttRange()))
						p.m_isLieGong = true;
				}
			}
		}
		return false;

	}

	void setCardDark() {
		zym.pt("set dark");
		if (m_me != null) {
			for (int i = 0; i < m_me.m_handCardList.size(); i++) {
				if (m_me.m_handCardList.elementAt(i).m_isSel)
					m_me.m_handCardList.elementAt(i).m_isSel = false;
				m_me.m_handCardList.elementAt(i).m_isLight = false;
			}
		}
	}

	void delSelButton() {
		if (mSpellBtns != null) {
			for (SpellButton t : mSpellBtns)
				if (t != null) {
					t.setState(0);
					if (m_guHuo != null) {
						m_guHuoSpId = 0;
						m_guHuo.showView(false);
					}

				}
		}

	}

	void delSelWxkj() {
		if (buttonIndex3 != 2) {
			buttonIndex3 = 2;
		}
	}

	public void delSelChar() {
		m_me.m_isSel = false;
		for (int i = 0; i < 7; i++)
			if (Players[i] != null) {
				Players[i].m_isSel = false;
				if (Players[i].m_isLieGong)
					Players[i].m_isLieGong = false;
			}
		selPlayers.clear();
		m_autoSel = false;
		m_isFirstSelFlag = true;

	}

	void delSelWeapon() {
		int i = 0;
		for (i = 0; i < m_me.m_equipCardList.size(); i++) {

			m_me.m_equipCardList.elementAt(i).m_isLight = false;
			if (m_me.m_equipCardList.elementAt(i).m_isSel)
				m_me.m_equipCardList.elementAt(i).m_isSel = false;
		}

	}

	public void send(int op) {
		byte[] buf;
		int idx = 0;
		switch (op) {
		case 21225:
			// selected card id
			buf = new byte[2];
			idx = zym.insertShortToPack(selCardId, buf, idx);
			SendPacket(buf, op);
			for (byte i = 0; i < buf.length; i++) {
				zym.pt(i + ":" + buf[i]);
			}
			break;
		case 20813:
			buf = new byte[0];
			SendPacket(buf, op);
			break;
		case 21229:
			buf = new byte[2];
			buf[0] = m_mySeat;
			// Sends 2 when my state is 2, else 1.
			buf[1] = (byte) (m_me.m_isState != 2 ? 1 : 2);
			SendPacket(buf, op);
			break;
		case 21223:
			// my figure and seat
			buf = new byte[2];
			buf[0] = m_meFigure;
			buf[1] = m_mySeat;
			SendPacket(buf, op);
			break;

		case 21220:
			// seat, spell 56 and the chosen colour
			buf = new byte[0x7];
			buf[idx++] = m_mySeat;
			buf[idx++] = 0x1;
			int tmpidx = zym.insertShortToPack((short) 56, buf, idx);
			buf[tmpidx++] = 0x1;
			zym.insertShortToPack(m_fanJianClor, buf, tmpidx);
			SendPacket(buf, op);
			break;
		case 20811:
			// use a tool by its name
			ToolsInfo gi = MainActivity.mSwitchView.mDealLogicFrame
					.getGoodsByName(toolName);
			if (gi == null) {
				zym.pt("ya,is null");
			}
			if (gi == null && toolName.equals("换将卡")) {
				MainActivity.mSwitchView.mDealLogicFrame.ShowTip("道具『换将卡』不足", 1);
				return;
			}
			if (gi != null) {
				// Only the two int ids, the short kind and (for the second tool name) the position
				// are written. The remaining bytes of the 26 stay zero. For any other name only
				// the ids go out. A missing item sends nothing, and only the second name shows a
				// tip.
				buf = new byte[26];
				idx = zym.insertIntToPack(gi.ID, buf, idx);
				idx = zym.insertIntToPack(gi.baseid, buf, idx);
				if (toolName.equals("手气卡"))
					idx = zym.insertShortToPack((short) 2, buf, idx);
				else if (toolName.equals("换将卡")) {
					idx = zym.insertShortToPack((short) 3, buf, idx);
					idx = zym.insertIntToPack(toolPos, buf, idx);
				}
				SendPacket(buf, op);
			}
			break;
		}

	}

	public static void testSend(short i, int d) {
		byte[] buf;
		int idx = 0;
		buf = new byte[6];
		// d is cut to its low 8 bits, and the seat is sent widened to a short.
		buf[idx++] = (byte) d;
		buf[idx++] = 2;
		idx = zym.insertShortToPack(m_mySeat, buf, idx);
		idx = zym.insertShortToPack(i, buf, idx);
		SendPacket(buf, 21101);
	}

	public void addPlayersHandCount(byte seat, int count) {
		for (int i = 0; i < 7; i++) {
			// Count may be negative to take cards away. Only the first matching seat changes, and
			// a seat absent from Players changes nothing.
			if (Players[i] != null && seat == Players[i].m_seatId) {
				zym.pt("add card succ"+ Players[i].m_handCardCount +":"+count);
				Players[i].m_handCardCount += count;
				break;
			}
		}
	}

	public static void SendPacket(byte[] content, int OPCode) {
		MsgFrame.SendPacket(content, OPCode);
	}

	void initGameData() {
		NativeInit.initParticles(5, 40);
		PlayersSeat = new byte[7];
		for (int i = 0; i < 7; i++) {
			PlayersNick[i] = "";
			PlayersFigure[i] = -1;
			if (Players[i] != null) {
				Players[i] = null;
			}
		}
		for (byte i = 0; i < selChar.length; i++) {
			selChar[i] = null;
		}
		if (m_me != null) {
			m_me = null;
		}
		showCard = new Vector<MoveCard>();
		m_otherCardList2 = new PlayCard[8];
		m_BackCard = new MoveCard();
		if (his != null) {
			his.clean();
		}
		m_flagBQ = false;
		m_flagBQ2 = false;
		BuQuCardList.clear();
		TunTianCardList.clear();
		m_renDe.clear();
		// sWidth and sHeight must already be set, since the start offset and the 1v1 figure
		// position are taken from them.
		m_resPox = (short) sWidth;
		selectFlag = false;
		selHeadFlag = false;
		A_flag = false;
		m_GscqFlag = false;
		m_flagSsqy = false;
		m_flagDG = false;
		m_guanXinFlag = false;
		m_fanJianFlag = false;
		selCharFlag = false;
		m_taoAph = 0;
		m_flagSelOper = false;
		m_autoSel = false;
		buttonCz = false;
		buttonDirect = false;
		m_pdIsOver = false;
		boolean bCompetition = Def.bCompetition;
		othersSelIndex = 0;
		othersListIndex = 0;
		selIndex = 0;
		m_setList = false;
		m_setOrder = false;
		m_setFigure = false;
		m_meSelTime = false;
		m_flagText = false;
		m_flagWgfd = false;
		m_flagSpell = false;
		m_flagPD = false;
		m_flagZY = false;
		m_playerCount = 0;
		buttonIndex3 = 2;
		m_flagShow1v1Selchar = false;
		m_ssqyCard.m_isVis = false;

		// Only the first 8 of the 10 selChar slots are cleared here. The earlier loop already
		// cleared all ten.
		for (byte i = 0; i < 8; i++) {
			meSelChar[i] = null;
			othersSelChar[i] = null;
			meSelVis[i] = true;
			selChar[i] = null;
		}
		for (byte i = 0; i < 4; i++) {
			m_moveGiveCard[i] = new MoveCard();
		}
		for (byte i = 0; i < 3; i++) {
			orderChar[i] = null;
			othersChar[i] = null;
		}

		mHead = new MoveHead[16];

		for (byte i = 0; i < 16; i++) {
			mHead[i] = new MoveHead();
		}
		m_hlgFigure = 2;
		buttonAble = true;
		bAlreadySetChars = false;
		vs1SelFigX = (sWidth - 50 - zym.getWidth(3) * 2) / 2;
		vs1SelFigY = (sHeight - zym.getHeight(495) - zym.getHeight(3)) / 2;
		mYeYanCards = new ArrayList<PlayCard>();
		m_midText = new HistroyUi();
		m_guHuo = null;
		m_guHuoSpId = 0;
		// 关闭所有UI
		closeAllSpellUIs();
		removeQiXingBtn();
		removeHuaShenBtn();
		this.clearOutSpellBtns();
		if (mUiHuaShenGL != null)
			mUiHuaShenGL.clearWarriors();
		mBtnResultBack = null;
		mBtnResultGoOn = null;
		initImg();
		m_isSetOrder = false;
		isSelTwice = true;
		isTurnHandCard = false;
		isFirstSelect = true;
	}

	public void releaseRes() {
		// Only the flags are reset, and nothing is freed here.
		statusFlag = false;
		s_status = 2;
	}

	public PlayCard GetEquipCard(int type) {
		// Returns the first equip card of that type, or null.
		for (int j = 0; j < m_me.m_equipCardList.size(); j++) {
			if (m_me.m_equipCardList.elementAt(j).type == type)
				return m_me.m_equipCardList.elementAt(j);
		}
		return null;

	}

	void setCardColorLight(int color) {
		int i = 0;
		for (i = 0; i < m_me.m_handCardList.size(); i++) {
			if (m_me.m_handCardList.elementAt(i).m_color == color) {
				m_me.m_handCardList.elementAt(i).m_isLight = true;
				// With character spell 76, colour-2 cards are never lit when colour 2 is asked.
				// When colour 0 is asked they are lit along with the colour-0 cards.
				if (m_me.GetCharacterSpell(76) != null
						&& color == 2)
					m_me.m_handCardList.elementAt(i).m_isLight = false;
			} else {
				m_me.m_handCardList.elementAt(i).m_isLight = false;
				if (m_me.GetCharacterSpell(76) != null
						&& color == 0
						&& m_me.m_handCardList.elementAt(i).m_color == 2)
					m_me.m_handCardList.elementAt(i).m_isLight = true;

			}
		}
	}

	boolean IsHasSpell(int SpellID) {
		if (m_me != null)
			if (m_me.m_handCardList != null)
				for (PlayCard pc : m_me.m_handCardList) {
					int id = pc.GetSpellId();
					// Under spell 301 a colour-0 card counts as spell 1, and under spell 404 a
					// spell-82 card counts as spell 1. Asking for the card's own id then fails. A
					// null m_me or hand list gives false.
					if (m_me.GetCharacterSpell(301) != null
							&& pc.GetColor() == 0)
						id = 1;
					if (m_me.GetCharacterSpell(404) != null
							&& id == 82)
						id = 1;
					if (id == SpellID)
						return true;
				}
		return false;
	}	

	public String getNcik(int seat) {

		if (seat != m_mySeat) {
			// Until the seat table is filled every entry is 0, so seat 0 matches index 0 and gets
			// an empty nickname.
			for (byte i = 0; i < 7; i++)
				if (PlayersSeat[i] == seat)
					return PlayersNick[i];
			return "";
		} else {
			return m_myNick;
		}

	}

	
	


	public int getTmpId(int seat) 
	{
		// Returns -1 when there is no start packet, when the status is 5 or 2, or when no record
		// holds the seat.
		if(gameStartPack == null)
		{
			return -1;
		}
		if(s_status == 5 || s_status == 2)
		{
			return -1;			
		}
		for (byte i = 0; i < 8; i++) 
		{
			// Each seat record in the start packet is 5 bytes: an int at i*5+1 and the seat byte
			// at i*5+5. For example, record 2 reads the int from byte 11 and the seat from byte
			// 15. All eight records are scanned, and the first one matching the seat wins.
			int tmpid = zym.getIntFromPack(gameStartPack, i*5 +1);
			byte st = gameStartPack[i*5 +5];
			if (st == seat)
				return tmpid;
		}
		return -1;
	}

	public void proccessSingleGameStart(byte[] data) {
		statusFlag = true;
		s_status = 2;
		// This must run before the packet is read, because it nulls m_me and every entry of
		// Players.
		initGameData();
		zym.pt("----单机开始游戏----");
		m_mySeat = data[0];
		m_playerCount = data[1];
		m_me = new Player();
		m_me.m_seatId = m_mySeat;
		setGameInfo();
		int tmpIdx = 6;
		int j = 1;
		// the other seats, counted on from mine
		for (int i = tmpIdx; i >= 0; i--, j++)
			PlayersSeat[i] = (byte) ((m_mySeat + j) % 8);

		// data[0] is my seat, data[1] the player count, and from data[2] on the seats that get a
		// Player. Seats not listed stay null, and nicknames follow the order in data.
		for (byte i = 0; i < m_playerCount; i++) {
			for (byte j1 = 0; j1 < PlayersSeat.length; j1++)
				if (PlayersSeat[j1] == data[i + 2]) {
					Players[j1] = new Player();
					Players[j1].m_seatId = PlayersSeat[j1];
					PlayersNick[j1] = "robot" + i;
				}
		}
		SingleGame.SetAiSpeed(2.0F);
		setGamePlayerPos();
		IsReConnect();
		if (mTGpin != null)
			mTGpin.setState((byte) 0);
		if (mPausePin != null)
			mPausePin.setState((byte) 0);
	}

	
	/**
	 * Game start packet holds eight 5-byte slots from offset 1: a 4-byte temp id, then a seat byte
	 * at slot*5+5. It must therefore be at least 41 bytes long.
	 */
	public void ProccesGameStart(byte[] Package) {
		int tmpId;
		byte seat;
		int me_tmpId ;
		
		statusFlag = true;
		initGameData();
		// Model class 5 sends an 8-byte packet with code 20507. Its first int is 3 when
		// reconnecting, else 1, and the second int is 0.
		if (MainActivity.m_CurrentInModeInfo != null
				&& MainActivity.m_CurrentInModeInfo.getModelClass() == 5) {
			byte[] HeadIn = new byte[8];
			int p = 0;
			p = zym.insertIntToPack(
					MainActivity.getReConnect() ? 3 : 1, HeadIn, p);
			zym.insertIntToPack(0, HeadIn, p);
			MsgFrame.SendPacket(HeadIn, 20507);
		}
		
		me_tmpId = MainActivity.getMySelfTempID();
		m_myNick = MainActivity.MySelfData.nickname;
		gameStartPack = Package;
		for (byte i = 0; i < 8; i++) {
			tmpId = zym.getIntFromPack(Package, i * 5 + 1);
			seat = Package[i * 5 + 5];
			// A temp id of 0 marks an empty slot. Only non-zero ids are counted as players.
			if(tmpId!=0){
				m_playerCount++;
				zym.pt("tmpId" + tmpId + ":" + seat);
			}
			if (tmpId == me_tmpId) {
				m_mySeat = seat;
				m_me = new Player();	
				m_me.m_seatId = seat;
				zym.pt("myseat" + tmpId + ":" + seat);
			}
			
		}
		
		setGameInfo();

		// Maps screen positions 6 down to 0 to the seats after mine, wrapping at 8. With my seat
		// 2, positions 6..0 get seats 3,4,5,6,7,0,1. My own seat never appears, so Players holds
		// only the others.
		for (byte i = 1, j = 6; j >= 0; i++, j--) {
			PlayersSeat[j] = (byte) ((m_mySeat + i) % 8);
		}
		for (byte i = 0; i < 8; i++) {
			tmpId = zym.getIntFromPack(Package, i * 5 + 1);
			seat = Package[i * 5 + 5];
			for (byte j = 0; j < 7; j++) {
				if (PlayersSeat[j] == seat && tmpId != 0) {					
					Players[j] = new Player();
					Players[j].m_seatId = seat;
					PlayersNick[j] = MainActivity.getNickName(tmpId);
					zym.pt("PlayersNick[j]" + PlayersSeat[j]);
				}

			}

		}
		setGamePlayerPos();
		// When textures must be reloaded, a loading prompt is shown and IsReConnect is not called
		// here.
		if (Def.bNeedReloadTextures) {
			s_status = 0;
			mPrompt = new PromptDialog(context);
			mPrompt.setValue("游戏资源加载中", true, 2);
			mPrompt.showDialog();
		} else {
			IsReConnect();
		}
	}

	/** 设置七个人位置，最终位置也需根据GetMySeatId()进行设置*/
	public void setGamePlayerPos(){
		zym.pt(">>setGamePlayerPos m_playerCount="+m_playerCount);
		// j counts only occupied positions, so the n-th occupied position takes the n-th entry of
		// the chosen layout row. An out-of-range row or column returns early and leaves the
		// remaining positions unchanged.
		byte j=0;
		for (byte i = 0; i < 7; i++) {
			if (Players[i]==null) continue;
			int id = 0;
			// In 3v3 my seat picks the layout row. Seats 1 and 4 use row 2, seats 0 and 3 use row
			// 1, and any other seat uses row 0.
			if (MainActivity.m_CurrentInModeInfo.is3v3()) {
				if (GetMySeatId() == 1 ) {
					id = 2;
				} else if (GetMySeatId() == 4) {
					id = 2;
				} else if (GetMySeatId() == 0 ) {
					id = 1;
				} else if (GetMySeatId() == 3) {
					id = 1;
				}
			
				if(j>=PlayerPos3v3[id].length){
					return;
				}
				
				PlayersPosX[i] = PlayersPosX2[PlayerPos3v3[id][j]];
				PlayersPosY[i] = PlayersPosY2[PlayerPos3v3[id][j]];
			}else if(MainActivity.m_CurrentInModeInfo.getModel() == 17){
			
				// In this mode my seat id itself is the layout row.
				id=GetMySeatId();
				PlayersPosX[i] = PlayersPosX2[PlayerPos1v3[id][j]];
				PlayersPosY[i] = PlayersPosY2[PlayerPos1v3[id][j]];
			} else {
				// The row follows the player count, so five players use row 3.
				id = m_playerCount - 2;

				if(id<0 || id>=PlayerPos.length){
					return;
				}
				if(j>=PlayerPos[id].length){
					return;
				}
				PlayersPosX[i] = PlayersPosX2[PlayerPos[id][j]];
				PlayersPosY[i] = PlayersPosY2[PlayerPos[id][j]];
			}
			j++;
		}
	}

	
	/**
	 * Package holds [0] seat and [1] count, then 3-byte entries from offset 3: a short character
	 * id and a dead flag at i*3+5. Reading stops at the count, the array size or the packet end.
	 */
	public void ProccesCharacterList(byte[] Package){		
		if(Package[0] == m_mySeat){
			for (byte i = 0; i < Package[1] && i < orderChar.length
					&& i * 3 + 5 < Package.length; i++) {
				orderChar[i] = new Player();
				orderChar[i].SetCharacterCard(XmlWarriorHandler
						.getCharacter(zym.getShortFromPack(Package, i * 3
								+ 3)));
				if (Package[i * 3 + 5] == 0) {
					orderChar[i].m_isDead = false;
				} else {
					orderChar[i].m_isDead = true;
				}
			}
			// A full list of three restarts selection. Pick indexes reset and every present
			// player's timer restarts.
			if(Package[1] == 3){
				othersSelIndex = 0;
				selIndex = 0;
				m_setList = true;
				zym.pt("m_setList"+m_setList);
				for (byte i = 0; i < 7; i++) {
					if(Players[i]==null)continue;
					Players[i].m_timeFlag = true;
					Players[i].timeframeOther = 0;
					Players[i].timeSpd4 = 0;
				}
				timeSpd2 = 20;
				m_flagText = false;
				m_setOrder = false;
			}
		}else{
			othersListIndex = 0;
			for (byte i = 0; i < Package[1] && i < othersChar.length
					&& i * 3 + 5 < Package.length; i++) {
				// Ids of 0 or unknown characters are skipped and leave that slot unchanged.
				// othersListIndex counts only accepted entries.
				int id = zym.getShortFromPack(Package, i* 3+ 3);
				if(id != 0 && XmlWarriorHandler.getCharacter(id) != null){
					othersChar[i] = new Player();
					othersChar[i].SetCharacterCard(XmlWarriorHandler.getCharacter(id));
					othersListIndex++;
					if (Package[i * 3 + 5] == 0) {
						othersChar[i].m_isDead = false;
					} else {
						othersChar[i].m_isDead = true;
					}					
				}
			}
		}
	}

	
	 public synchronized void ProccesSelCharacterResult(byte[] Package) {
		
	
		 // Packet holds [1] picker seat, [2] pool index and [3] warrior id read unsigned. A first
		 // byte of 1 is ignored.
		 if (Package[0] != 1){
			short offx = (short) zym.ToScaled(16);
			short offy = (short) zym.ToScaled(16);
			int warrId = Package[3] & 0xff; 
			if (Package[2] < 0 || Package[2] >= sel1vs1Char.length) {
				return;
			}
			boolean flag = true;
			// Outside 1v1 and 3v3 every pick is handled as mine. In 3v3 the seats one above or
			// below mine also count as mine.
			if (MainActivity.m_CurrentInModeInfo.is1v1()) {
				if (Package[1] == m_mySeat) {
					flag = true;
				} else {
					flag = false;
				}
			}

			if (MainActivity.m_CurrentInModeInfo.is3v3()) {
				if (Package[1] == m_mySeat + 1 || m_mySeat - 1 == Package[1]
						|| Package[1] == m_mySeat) {
					flag = true;
				} else {
					flag = false;
				}
			}
			if(flag){
				System.out.println("服务器是否返回我该玩家选将信息");
				// 我选的将领
				sel1vs1Char[Package[2]] = null;
				sel1vs1Property[Package[2]] = Package[1]; 
				meSelChar[selIndex] = new Player();
				meSelChar[selIndex].SetCharacterCard(XmlWarriorHandler
						.getCharacter(warrId));
				// Pool indexes from m_selCharNum on form a second row. With m_selCharNum 5 and
				// index 7, x gains 2*vs1SelOff (156) and y gains ToScaled(13)+ToScaled(65).
				if (Package[2] >= m_selCharNum) {
					mHead[selIndex]
							.setSrcPos(vs1SelCharX+offx+ (Package[2] - m_selCharNum) * vs1SelOff,
							vs1SelCharY + offy + zym.ToScaled(13)
									+ zym.ToScaled(65));
				} else {
					mHead[selIndex].setSrcPos(vs1SelCharX + offx + Package[2] * vs1SelOff, vs1SelCharY+offy);
				}
				mHead[selIndex].setDecPos(vs1SelMeX + selIndex * vs1SelOff,
						vs1SelMeY);
				mHead[selIndex].setMeSpd(meSelChar[selIndex].m_characterCard.mHeadImgId_other);
				selIndex++;
			}
			else {
				sel1vs1Char[Package[2]] = null;
				sel1vs1Property[Package[2]] = Package[1]; 
				if (XmlWarriorHandler.getCharacter(warrId) != null && othersSelIndex < othersSelChar.length) {
					othersSelChar[othersSelIndex] = new Player();
					othersSelChar[othersSelIndex].SetCharacterCard(XmlWarriorHandler.getCharacter(warrId));
				} else {
					othersSelChar[othersSelIndex] = null;
				}
				// 其他人选的将领
				if (Package[2] >= m_selCharNum) {
					// Others' heads use the mHead slots after the first m_selCharNum, and move to
					// a fixed y of 4.
					mHead[m_selCharNum + othersSelIndex].setSrcPos(vs1SelCharX+offx+ (Package[2] - m_selCharNum) * vs1SelOff,
							vs1SelCharY + offy + zym.ToScaled(13)
									+ zym.ToScaled(65));
				} else {
					mHead[m_selCharNum + othersSelIndex].setSrcPos(vs1SelCharX+offx+ Package[2] * vs1SelOff,
							vs1SelCharY+offy);
				}
				mHead[m_selCharNum + othersSelIndex].setDecPos(vs1SelMeX
						+ othersSelIndex * vs1SelOff, 4);
				// A warrior this client doesn't know leaves the slot empty, and no head moves.
				if (othersSelChar[othersSelIndex] != null)
					mHead[m_selCharNum + othersSelIndex].setMeSpd(othersSelChar[othersSelIndex]
									.m_characterCard.mHeadImgId_other);
				othersSelIndex++;
			}
		}
	} 

	public void recPack2(int cmd, byte[] Package) {
		zym.pt("cmd = " + cmd);
		switch (cmd) {
		case 20612:
			zym.pt("chat 发送错误");
			break;
		case 20613: {
			int pos = 0;
			if (s_status == 4) {
				// ID
				zym.getIntFromPack(Package, pos);
				pos += 4;
				// 内容
				short msgLen = zym.getShortFromPack(Package, pos);
				pos += 2;
				zym.getIntFromPack(Package, pos);
				pos += 4;
				String spokesman = zym.getStringFromPack(Package, 40, pos);
				pos += 40;
				zym.getStringFromPack(Package, 40, pos);
				pos += 40;
				String msg = null;
				msg = zym.getStringFromPack(Package, msgLen, pos);

				zym.pt("chat, " + spokesman + ":" + msg);

				Player speaker = null;
				int chatx = 0, chaty = 0;
				if (spokesman != null) {
					if (spokesman.equals(m_myNick)) {
						speaker = m_me;
						chatx = m_headBgX;
						chaty = m_headBgY;
					} else {
						for (int i = 0; i < PlayersNick.length; i++) {
							if (spokesman.equals(PlayersNick[i])) {
								speaker = Players[i];
								chatx = PlayersPosX[i];
								chaty = PlayersPosY[i];
							}
						}
					}
				}

				if (speaker != null && msg != null && !"".equals(msg)) {
						String text = msg;
						int sndType = -1;
						int sndId = -1;
						int sndParam = -1;
						// "{type:id:param}text" carries a sound to play with the chat text; each
						// number is an int, so other text in braces stays plain text
						final Pattern pat = Pattern
								.compile("\\{(-?\\d{1,9}):(-?\\d{1,9}):(-?\\d{1,9})\\}(.*)");
						final Matcher mat = pat.matcher(msg);
						if (mat != null && mat.matches()) {
							sndType = Integer.parseInt(mat.group(1));
							sndId = Integer.parseInt(mat.group(2));
							sndParam = Integer.parseInt(mat.group(3));
							text = mat.group(4);
						}
						boolean isNeedToBeFiltered = false;
						String warriorName = speaker.GetCharacterName();
						switch (sndType) {
						case 1:
							// base resource ids of the two voice sets, chosen by gender
							if (speaker.GetCharacterGender() == 1) {
								speaker.playSound(2131034113 + sndId);
							} else {
								speaker.playSound(2131034131 + sndId);
							}
							break;
						case 2:
							Speaker.playSkillSnd(sndId, sndParam);
							break;
						case 3:
							Speaker.playDeadWords(sndId);
							break;
						default:
							boolean existInList = false;
							if (mChatDlg != null) {
								ArrayList<InstantListElement> instantList = mChatDlg
										.getInstantList();
								if (instantList != null) {
									for (InstantListElement elem : instantList) {
										if (elem != null
												&& msg.equals(elem.text)) {
											existInList = true;
											switch (elem.type) {
											case 1:
												if (speaker
														.GetCharacterGender() == 1) {
													speaker.playSound(2131034113
															+ elem.id);
												} else {
													speaker.playSound(2131034131
															+ elem.id);
												}
												break;
											case 2:
												Speaker.playSkillSnd(elem.id,
														elem.param);
												break;
											case 3:
												Speaker.playDeadWords(elem.id);
												break;
											default:
												break;
											}
											break;
										}
									}
								}
							}
							// only free text that is not a preset phrase gets filtered
							if (!existInList) {
								isNeedToBeFiltered = true;
							}
							break;
						}
						
						if (isNeedToBeFiltered) {
							final KeyFilter filter = new KeyFilter(
									TestKey.m_key_filter);
							text = filter.replace(text);
						}
						
						speaker.showChat(chatx, chaty, text);
						if (mChatDlg != null) {
							mChatDlg.addChatLog(warriorName + ": " + text);
						}
				}
			}
		}
			break;
		case 20910: {
			short oResultCode = zym.getShortFromPack(Package, 0);
			int oResultParam = zym.getIntFromPack(Package, 2);
			for (Achievement ach : MainActivity.mSgsAhievement) {
				if (ach.ID == oResultCode) {
					setAchiv(m_myNick, ach.Name);
					
					zym.pt("achiv " + "自己获得战功 id=" + oResultCode
							+ ", time=" + oResultParam + " name=" + ach.Name);
					break;
				}
			}
		}
			break;
		case 20911:
			String szNick = zym.getStringFromPack(Package, 40, 0);
			short oResultCode = zym.getShortFromPack(Package, 40);
			int oResultParam = zym.getShortFromPack(Package, 42);
			for (Achievement ach : MainActivity.mSgsAhievement) {
				if (ach.ID == oResultCode) {
					setAchiv(szNick, ach.Name);
					
					zym.pt("achiv " + szNick + "获得战功 id=" + oResultCode
							+ ", time=" + oResultParam + " name=" + ach.Name);
					break;
				}
			}
			break;
		case 20812:
			zym.pt("CC_USER_USING_GOODS_REP");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + "i:" + Package[i]);
			DM.ProcessRoleGoodSRep(this, Package);
			break;
		case 20810:
			zym.pt("GSC_ASK_TRIGGER_GOODS");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + "i:" + Package[i]);
			DM.PrccessTriggerGoods(this, Package);
			break;
		case 21208:
			zym.pt("game start");
			if (Package[0] == 1) {
				if (mTGpin != null && mTGpin.getState() == 1) {
					mTGpin.setState((byte) 0);
					mIGMenu.setTuoguanInvalid(false);
				}
				if (mChatDlg != null) {
					mChatDlg.clearChatLog();
				}
			}
			break;
		case 21209:
			zym.pt("PUB_GS_C_MOVE_CARD");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + ":" + Package[i]);
			MsgMoveCard pMsg = new MsgMoveCard();
			pMsg.init(Package);
			DM.ProcessMoveCard(this, pMsg);
			break;
		case 21210:
			zym.pt("PUB_GS_C_USE_CARD");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + ":" + Package[i]);
			DM.ProccesUseCard(this, Package);
			break;
		case 21212:
			zym.pt("PUB_GS_C_USE_SPELL");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + ":" + Package[i]);
			MsgUseSpell usMsg = new MsgUseSpell();
			usMsg.init(Package);
			DM.ProcessUseSpell(this, usMsg);
			break;
		case 21213:
			zym.pt("GS_C_GAMEPHASE_NTF");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + ":" + Package[i]);
			DM.ProcessGamePhase(this, Package);
			break;
		case 21214:
			zym.pt("GS_C_ROLE_OPT_NTF");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + ":" + Package[i]);
			DM.ProcessRoleOptNtf(this, Package);
			break;
		case 21215:
			zym.pt("GS_C_ROLE_OPT_TARGET_NTF");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + ":" + Package[i]);
			MsgRoleOptTargetNtf ptMsg = new MsgRoleOptTargetNtf();
			ptMsg.init(Package);
			DM.ProcessRoleTargetNtf(this, ptMsg);
			IsConfirmPlayActive();
			break;
		case 21216:
			zym.pt("GS_C_UPDATE_HP_NTF");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + ":" + Package[i]);
			DM.ProcessUpdateHp(this, Package);
			break;
		case 21217:
			zym.pt("GS_C_TRIGGER_SPELL_ENQ");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + ":" + Package[i]);
			MsgTriggerSpellEnq tseMsg = new MsgTriggerSpellEnq();
			tseMsg.init(Package);
			DM.ProcessTriggerSpell(this, tseMsg);
			IsConfirmPlayActive();
			break;
		case 21218:
			zym.pt("GS_C_UPDATE_ROLE_DATA_NTF");
			for (int i = 0; i < Package.length; i++)
				zym.pt("i:" + Package[i]);
			DM.ProcessRoleDataNft(this, Package);
			break;
		case 21220:
			zym.pt("C_GS_ROLE_SPELL_OPT_REP");
			for (int i = 0; i < Package.length; i++)
				zym.pt("i:" + Package[i]);
			MsgRoleSpellOptRep rsoMsg = new MsgRoleSpellOptRep();
			rsoMsg.init(Package);
			DM.ProcessRolseSpellRep(this, rsoMsg);
			break;
		case 21223:
			zym.pt("MSG_GAME_SHOW_FIGURE");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + "i:" + Package[i]);
			DM.ProccesShowFigure(this, Package);
			break;
		case 21224:
			zym.pt("MSG_GAME_DEAL_CHARACTER");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + "i:" + Package[i]);
			DM.ProcessDealCharacter(this, Package);
			break;
		case 21227:
			zym.pt("SMSG_GAME_SET_CHARACTER");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + ":" + Package[i]);
			DM.ProccesSetCharacter(this, Package);
			break;
		case 21228: {
			zym.pt("MSG_GAME_OVER");

			m_playerCount = Package[4];
			int idx = 5;
			// each result entry takes 15 bytes of the packet
			int maxCount = Math.min(m_Result.length, (Package.length - idx) / 15);
			if (m_playerCount > maxCount) {
				m_playerCount = (byte) maxCount;
			}
			for (int i = 0; i < m_playerCount; i++) {
				m_Result[i] = new gameResult();
				m_Result[i].seatId = Package[idx++];
				m_Result[i].mFigure = Package[idx++];
				m_Result[i].mStatus = Package[idx++];
				m_Result[i].mResult = Package[idx++];

				m_Result[i].szNick = getNcik(m_Result[i].seatId);
				zym.pt("m_Result[i].szNick = " + m_Result[i].szNick);

				Player pr = GetPlayer(m_Result[i].seatId);
				if (pr != null) {
					m_Result[i].charName = pr.GetCharacterName();
					if (pr.GetCharacterCard() == null)
						m_Result[i].mWarriorID = 0;
					else
						m_Result[i].mWarriorID = (short) pr
								.GetCharacterCard().m_id;
				}
				if (m_Result[i].seatId == m_mySeat) {
					if (m_Result[i].mResult == 0) {
						m_flagRes2 = false;
					} else
						m_flagRes2 = true;
				}

				m_Result[i].mEscape = Package[idx++];
				m_Result[i].mVip = Package[idx++];
				m_Result[i].mScore = zym.getShortFromPack(Package, idx);
				idx += 2;
				m_Result[i].mGrace = zym.getShortFromPack(Package, idx);
				idx += 2;
				
				m_Result[i].mAdd = zym.getShortFromPack(Package, idx);
				idx += 2;
				m_Result[i].mZhanGong = Package[idx++];
				m_Result[i].mTongQian = zym.getShortFromPack(Package, idx);
				idx += 2;
				zym.pt("...result[" + i + "] = "
						+ m_Result[i].getFigure() + ", seat="
						+ m_Result[i].seatId + ", name=" + m_Result[i].charName
						+ ", " + m_Result[i].getState() + ", result="
						+ m_Result[i].mResult + ", escape=" + m_Result[i].mEscape);

			}
			zym.pt("--------------");
			// order the results: result 0 first, then by camp
			int idx2 = 0;
			gameResult[] tmp = new gameResult[m_Result.length];
			for (int i = 0; i < m_playerCount; i++) {
				if (m_Result[i].mResult == 0) {
					tmp[idx2++] = m_Result[i];
				}
			}
			for (int i = 0; i < m_playerCount; i++) {
				if (m_Result[i].mResult != 0
						&& (m_Result[i].mFigure == 1 || m_Result[i].mFigure == 2)) {
					tmp[idx2++] = m_Result[i];
					zym.pt("...主忠阵营result[" + i + "] = "
							+ m_Result[i].getFigure() + ", "
							+ m_Result[i].getState() + ", result="
							+ m_Result[i].mResult + ", escape="
							+ m_Result[i].mEscape);
				}
			}
			for (int i = 0; i < m_playerCount; i++) {
				if (m_Result[i].mResult != 0 && m_Result[i].mFigure == 3) {
					tmp[idx2++] = m_Result[i];
					zym.pt("...反贼阵营result[" + i + "] = "
							+ m_Result[i].getFigure() + ", "
							+ m_Result[i].getState() + ", result="
							+ m_Result[i].mResult + ", escape="
							+ m_Result[i].mEscape);
				}
			}
			for (int i = 0; i < m_playerCount; i++) {
				if (m_Result[i].mResult != 0
						&& m_Result[i].mFigure == 4) {
					tmp[idx2++] = m_Result[i];
					zym.pt("...内奸阵营result[" + i + "] = "
							+ m_Result[i].getFigure() + ", "
							+ m_Result[i].getState() + ", result="
							+ m_Result[i].mResult + ", escape="
							+ m_Result[i].mEscape);
				}
			}
			for (int i = 0; i < m_playerCount; i++) {
				if (m_Result[i].mResult != 0
						&& m_Result[i].mFigure != 1
						&& m_Result[i].mFigure != 2
						&& m_Result[i].mFigure != 3
						&& m_Result[i].mFigure != 4) {
					tmp[idx2++] = m_Result[i];
					zym.pt("...未知阵营result[" + i + "] = "
							+ m_Result[i].getFigure() + ", "
							+ m_Result[i].getState() + ", result="
							+ m_Result[i].mResult + ", escape="
							+ m_Result[i].mEscape);
				}
			}
			m_Result = tmp;
			gameStartPack = null;
			
			if (s_status != 4) {
				if (mPrompt != null) {
					mPrompt.closeDialog();
				}
			}
			s_status = 5;
			m_resPox = (short) MainActivity.nGameWidth;

			if (ctResults != null) {
				for (CTexture t : ctResults) {
					if (t != null)
						t.removeTexture();
				}
				ctResults = null;
			}
		}
			break;
		case 21229:
			zym.pt("MSG_PLAYER_FLAG_CHANGE");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + "i:" + Package[i]);
			Player p = GameTable.GetPlayer(Package[0]);
			if (p != null) {
				p.m_isState = Package[1];
				if (Package[0] == m_mySeat) {
					if (Package[1] == 2) {
						mTGpin.setState((byte) 1);

						m_shouqiFlag = false;
						
						ActiveConfirmPlayButton(m_shouqiFlag);
						ActiveCancelPlayButton(m_shouqiFlag);
						
						timeFlag = false;

						m_flagText = false;
						
						mIGMenu.mBtnTuoguan.setState(1);
					} else if (Package[1] == 3) {

						byte[] pack = new byte[2];
						pack[0] = m_mySeat;
						pack[1] = 2;
						GameTable.SendPacket(pack, 21229);
						
						mIGMenu.mBtnTuoguan.setState(1);
					}
					else
						mIGMenu.mBtnTuoguan.setState(0);
				}
			}
			break;
		case 21233:
			zym.pt("SMSG_GAME_SHOW_CAN_SEL_CHARACTER");
			for (int i = 0; i < Package.length; i++)
				zym.pt("pack" + i + "::" + Package[i]);
			m_flagShow1v1Selchar = true;
			m_setFigure = false;
			selCardId = -1;
			for (byte i = 0; i < Package[0] && i < sel1vs1Char.length
					&& i * 2 + 2 < Package.length; i++) {
				if (Package[i * 2 + 1] != 0) {
					sel1vs1Char[i] = new Player();
					CharacterCard c = XmlWarriorHandler
							.getCharacter((Package[i * 2 + 1] & 0xff));
					if (c != null)
						sel1vs1Char[i].SetCharacterCard(c);
				} else
					sel1vs1Char[i] = null;

				sel1vs1Property[i] = Package[i * 2 + 2];
			}
			if (MainActivity.m_CurrentInModeInfo.getModel() == 23) {
				s_status = 6;
				m_selCharNum = 8;
				vs1SelCharX = (sWidth - vs1SelOff * m_selCharNum) / 2;
				vs1SelMeX = (sWidth - zym.getWidth(5) * m_selCharNum) / 2;
			}
			break;
		case 21234:
			DM.ProcessAskOperation(this, Package);
			break;
		case 21236:
			DM.ProcessAskOperationRes(this, Package);
			break;
		case 21237:
			// Package[0]: number of warriors to pick, Package[1]: picking seat
			if (Package[1] == m_mySeat) {
				m_meSelTime = true;
				szmsg = "请选择" + Package[0] + "名武将";
			} else {
				m_meSelTime = false;
				if (MainActivity.m_CurrentInModeInfo.is3v3()) {
					if (Package[1] != m_mySeat + 1 && m_mySeat - 1 != Package[1]
							&& Package[1] != m_mySeat) {
						szmsg = "等待对方选择" + Package[0] + "名武将";
					} else {
						szmsg = "等待我方选择" + Package[0] + "名武将";
					}
				} else {
					szmsg = "等待对方选择" + Package[0] + "名武将";
				}
			}
			m_flagText = true;
			setTimeBar(m_mySeat, Package[2]);
			break;
		case 21238:
			zym.pt("SMSG_GAME_SELECT_CHARACTER_RESULT");
			for (int i = 0; i < Package.length; i++)
				zym.pt("pack" + i + "::" + Package[i]);
			ProccesSelCharacterResult(Package);
			break;
		case 21240:
			if (Package[0] == 0)
				m_isSetOrder = false;
			break;
		case 21241:
			zym.pt("SMSG_GAME_PLAYER_DEAD");
			for (int i = 0; i < Package.length; i++) {
				zym.pt(i + ":" + Package[i]);
			}
			DM.ProcessPlayerDead(this, Package);
			break;
		case 21250:
			zym.pt("SMSG_GAME_PLAYER_REST");
			for (int i = 0; i < Package.length; i++) {
				zym.pt("pack" + i + "::" + Package[i]);
			}
			DM.ProcessPlayerRest(this, Package);
			break;
		case 21242:
			zym.pt("CMSG_SELECT_FIGURE");
			for (int i = 0; i < Package.length; i++) {
				zym.pt("pack" + i + "::" + Package[i]);
			}
			setTimeBar(m_mySeat, Package[0]);

			szmsg = "请抽取身份牌决定先行动的一方";
			m_flagText = true;

			vs1SelAph = 0xff;
			vs1SelSale = 1.0f;
			m_setFigure = true;
			break;
		case 21243: {
			zym.pt("SMSG_PLAYER_CHARACTER_LIST");
			for (int i = 0; i < Package.length; i++) {
				zym.pt("pack" + i + "::" + Package[i]);
			}
			ProccesCharacterList(Package);
		}
			break;
		case 21244: {
			for (int i = 0; i < Package.length; i++) {
				zym.pt(String.format(
						"MSG_RECONNECT_GAME %d = %d", i, Package[i]));
			}
			
			MsgReconnGame pRecMsg = new MsgReconnGame();
			pRecMsg.init(Package);
			
			mCardPileCnt = (short) pRecMsg.uCardDeal;
			
			DM.ProcessReconnetGame(this, pRecMsg);
			
		}
			break;
		case 21245: {
			zym.pt("MSG_RECONNECT_GAME_HAND");
			for (int i = 0; i < Package.length; i++) {
				zym.pt(String.format(
						"MSG_RECONNECT_GAME_HAND %d = %d", i, Package[i]));
			}
			int offset = 0;
			short cnt = zym.getShortFromPack(Package, offset);
			offset += 2;

			if (m_me != null && m_me.m_handCardList != null) {
				m_me.m_handCardList.clear();
			}

			Iterator<PlayCard> iterator = PlayCardList.iterator();
			while (iterator.hasNext()) {
				PlayCard card = iterator.next();
				for (int i = 0; i < cnt; i++) {
					if (card.GetCardId() == zym.getShortFromPack(Package, i * 2 + offset)) {
						card.m_vis = true;
						m_me.m_handCardList.add(card);
					}
				}
			}
			
			setCardOff();
		}
			break;
		case 21246:
			zym.pt("MSG_RECONNECT_GAME_ASS");
			for (int i = 0; i < Package.length; i++) {
				zym.pt("pack" + i + "::" + Package[i]);
			}
			DM.ProccesReconetAss(this, Package);
			break;
			
		case 21248: {
			boolean isStop = (Package[0] != 0);
			SingleGame.isSinglePause = isStop;
			zym.pt("isStop="+isStop);
			if (!isStop && SingleGame.msgBuff != null) {
				zym.pt("isStop=11");
				zym.pt("isStop, cmd=" + SingleGame.msgBuff.what);
				MainActivity.mSwitchView.msgframe.mHandler.handleMessage(SingleGame.msgBuff);
			}
			if (mPausePin != null) {
				mPausePin.setState(isStop ? (byte) 1 : (byte) 0);
			}
			if (mIGMenu != null) {
				mIGMenu.setPauseInvalid(isStop);
			}
			break;
		}
		case 21252:
			DM.proccessUpdateRoleDataExNtf(this, Package);
			break;
		case 21255: {
			zym.pt(String.format("ASK selCountry, seat=%1$s, time=%2$d, isMe=%3$b, mySeat=%4$d", Package[0], Package[1], (Package[0] == m_mySeat), m_mySeat));
			if (Package[0] != (byte) -1) {
				setTimeBar(Package[0], Package[1]);
				
				isSelectingCountry = (Package[0] == m_mySeat);
				if (isSelectingCountry) {
					m_flagText = true;
					szmsg = "请选择国家势力（本局内不可改变）";
					mBtnCountries = new cImgButton[4];
					mBtnCountries[0] = new cImgButton(297, 298, 297);
					mBtnCountries[1] = new cImgButton(295, 296, 295);
					mBtnCountries[2] = new cImgButton(299, 300, 299);
					mBtnCountries[3] = new cImgButton(293, 294, 293);
					int SPAN = mBtnCountries[0].width() / 2;
					int x = (sWidth - (mBtnCountries.length * mBtnCountries[0].width()
							+ (mBtnCountries.length - 1) * SPAN)) >> 1;
					int y = m_headBgY - mBtnCountries[0].height() - SPAN;
					for (int i = 0; i < mBtnCountries.length; i++) {
						mBtnCountries[i].setPos(x + i * (mBtnCountries[0].width() + SPAN), y);
					}
				}
			}
		}
			break;
		case 21257: {
			int base = 0;
			int num = Package[base];
			zym.pt(String.format("SET selCountry, cnt=%d =================", num));
			int start = base + 1;
			// each entry: seat (1 byte), character id (2 bytes), country (1 byte)
			for (int i = 0; i < num; i++) {
				byte seat = Package[start + i * 4];
				short charId = zym.getShortFromPack(Package, start + i * 4 + 1);
				byte country = Package[start + i * 4 + 3];
				zym.pt(String.format("SET selCountry, seat=%1$d charId=%2$d country=%3$d, isMe=%4$b", seat, charId, country, (seat == m_mySeat)));
				Player p1 = GetPlayer(seat);
				if (p1 != null && (p1.GetCharacterCard() != null &&
						p1.GetCharacterCard().m_id == charId)) {
					if (seat == m_mySeat) {
						isSelectingCountry = false;
						if (mBtnCountries != null) {
							for (cButton btn : mBtnCountries) {
								if (btn != null) {
								}
							}
							mBtnCountries = null;
						}
					}
					p1.GetCharacterCard().setCountry(country);
				}
			}
		}
			break;
		case 21263: {
			byte seat = Package[0];
			short time = zym.getShortFromPack(Package, 1);
			short mark = zym.getShortFromPack(Package, 3);
			for (int i = 0; i < 8; i++) {
				Player p0 = GetPlayer(i);
				if (p0 != null && !p0.IsDead()) {
					if (i == seat) {
						p0.YGBHRestTime = time * 1000;
						p0.bYGBHShow = true;
						zym.pt(String.format("ygbh [use] seat=%s, rest=%d, mark=%d", p0.GetCharacterName(), time, mark));
					}
					else
						p0.bYGBHShow = false;
				}
			}
		}
			break;
		case 21264: {
			byte seat = Package[0];
			short time = zym.getShortFromPack(Package, 1);
			Player p0 = GetPlayer(seat);
			if (p0 != null && !p0.IsDead()) {
				if (!p0.bYGBHFirstSet) {
					p0.YGBHMaxTime = (byte) time;
					p0.bYGBHFirstSet = true;
				}
				p0.YGBHRestTime = time * 1000;
				zym.pt(String.format("ygbh [update] seat=%s, rest=%d", p0.GetCharacterName(), time));
			}
		}
			break;
			
		case 50005: {
			int value = zym.getIntFromPack(Package, 0);
			byte type = Package[4];
			byte seat = Package[5];
			zym.pt(String.format("SINGLE VALUE_UPDATE type=%d, seat=%d, value=%d", type, seat, value));
		}
			break;
		default:
			break;
		}
	}

	@Override
	public  void onDrawFrame(GL10 gl) {
		try
    	{
    		this.gl = gl;
    		long now = System.currentTimeMillis();
    		updateGame();
    		NativeInit.nativeEndRender();

    		long l = System.currentTimeMillis()-now;
    		// Pads every frame to at least 30 ms, capping the loop near 33 frames per second;
    		// frames slower than that are not padded.
    		if( l < 30 ) {
    			Thread.sleep(30 - l);
    		}

    		now = System.currentTimeMillis();

            // FPS holds the frame count of the last full window of at least one second; the frame
            // that closes a window is not counted.
            if (now - s_timeForLimitFps >= 1000) {
                FPS = fpsCnt;
                fpsCnt = 0;
                s_timeForLimitFps = now;
            } else {
                fpsCnt++;
            }
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
	}

    @Override
    public void onSurfaceChanged(GL10 gl , int w, int h) {
    	GameUtil.pt( ">>onSurfaceChanged" );
    	GameUtil.setLayout( w, h );
    	NativeInit.nativeResize(w, h);
    	NativeInit.setClip(0, 0, w, h);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    	GameUtil.pt("gamecreate");
    	NativeInit.nativeInit();
    	FileManager.setContext(context);
    }

    void drawCardInfo()
	{

    	if( bShowCardInfo )
    	{
    		try{
                // Text width is the width of panel image 166 less 5 pixels of padding on each
                // side.
                int w = GameUtil.getWidth(166) - 2*5;
                int txtW = m_gameText.getTextWidth( mStrCardInfo );
                int fontheight = m_gameText.getFontHeight();
                // Rows needed, rounded up: with txtW 310 and w 146 the text takes 3 rows.
                int row = txtW/w + (txtW%w == 0 ? 0 : 1);
                int h = row * fontheight;

				// The panel is placed above the pressed card, its text height plus 20 pixels
				// higher than the card's top.
				int picY = mCardInfoY-h-20;
				int drawX = mCardInfoX,
					drawY = picY;
				GameUtil.drawImage(166,drawX, drawY );
				drawY += GameUtil.getHeight(166);
                // Repeats middle image 167 enough times to cover h, plus one more so the stack
                // always reaches or passes the text height.
                int n = h / GameUtil.getHeight(167) + 1;
				for( int i = 0; i < n; i++ )
                {
                    GameUtil.drawImage(167, drawX, drawY);
                    drawY += GameUtil.getHeight(167);
                }
                GameUtil.drawImage(166,drawX, drawY,128 );
				m_gameText.drawMultiText(mStrCardInfo, mCardInfoX + 5, mCardInfoY - h -15, w);
    		} catch( Exception e ) {
    		    e.printStackTrace();
    		}
    	}
	}

    // 长按：显示武将信息或手牌说明
    public void onLongClick()
    {
    	Log.d("longclick", "onlongclick in GameTable");
    	// Long press only acts in status 4. Checks run in a fixed order: other players' portraits,
    	// then our own portrait, then hand cards, and the first hit wins.
    	if( s_status == 4 )
    	{
    		Log.d("longclick", "in game playing");
    		int i;
    		for( i = 0; i < Players.length; i++ )
    		{
    			if( Players[i] != null && InsideRectangle(touchx, touchy, PlayersPosX[i], PlayersPosY[i],
    					GameUtil.getWidth(488), GameUtil.getHeight(488)) )
    			{
    				mWarrInfoDlg.showInfo(Players[i]);
    				return;
    			}
    		}
    		if( m_me != null && InsideRectangle(touchx, touchy, headPoX, headPoY,
    				GameUtil.getWidth(662), GameUtil.getHeight(662)) )
    		{
    			mWarrInfoDlg.showInfo(m_me);
    			return;
    		}
    		if( m_me != null && !m_me.IsDead() && m_me.m_handCardList != null )
    		{
    			int cardx = cardPoX;
    			int cardy = cardPoY;
    			for( i = 0; i < m_me.m_handCardList.size(); i++ )
    			{
    				// Hand cards overlap, so each card's hit area is only its visible strip from
    				// xOff0, or xOff when xOff0 does not cover it.
    				int w = (int) (xOff0 != null && i < xOff0.length ? xOff0[i] : xOff);
    				// 最后一张牌完整显示
    				if( i == m_me.m_handCardList.size() - 1 )
    				{
    					w = cardW;
    				}
    				int h = cardH;
    				if( InsideRectangle(touchx, touchy, cardx, cardy, w, h) )
    				{
    					Spell spell = m_me.m_handCardList.get(i).GetSpell();
    					if( spell != null )
    					{
    						mStrCardInfo = spell.GetDesc();
    					}
    					// When the card has no spell, mStrCardInfo keeps its earlier text, but the
    					// panel stays hidden.
    					if( spell != null && mStrCardInfo != null && !"".equals(mStrCardInfo.trim()) )
    					{
    						bShowCardInfo = true;
    					}
    					else
    					{
    						bShowCardInfo = false;
    					}
    					mCardInfoX = cardx;
    					// Moves the panel left by its own width when it would pass the right edge
    					// of the screen.
    					if( mCardInfoX + GameUtil.getWidth(166) > sWidth )
    					{
    						mCardInfoX -= GameUtil.getWidth(166);
    					}
    					mCardInfoY = cardy;
    					return;
    				}
    				cardx += w;
    			}
    		}
    	}
    }

    class DrawHelper{
    	void drawBitmap(myBitmap bmp, int x, int y, Paint paint){
    		System.out.println("是否画了 " +bmp+"了？");
    		GameUtil.drawSpcImage(bmp.id,x,y,bmp.width,bmp.height);
    	}

    	void drawBitmap2(myBitmap bmp, int x, int y){
    		GameUtil.drawImage(bmp.id,x,y);
    		if(bmp.getIsSelect()){
    			// An opaque yellow border marks the selected bitmap, shifted one scaled unit up
    			// and to the left.
    			drawRect(0xffffff00, x - GameUtil.ToScaled(1), y - GameUtil.ToScaled(1),
    					bmp.width, bmp.height);
    		}
    	}

		public void drawBitmap(myBitmap bmp, int x, int y, boolean flipVertical)
		{
				int trans = 128;
				if( flipVertical )
				{
					trans = 64;
				}

			CTexture texture = resourceManager.getTexture(bmp.id);
			int[] rect = resourceManager.getRectInfo(bmp.id);
			if( texture != null )
			{

				// Insets rect[6..9] (left, top, right, bottom) are scaled by the same ratio as the
				// image: with rect[2] 100, bmp.width 200 and rect[6] 4, left becomes 8.
				float scaleX = ((float) bmp.width)/ rect[2];
				float scaleY = ((float) bmp.height)  / rect[3];

            	int left = (int) (rect[6] * scaleX);
            	int top = (int) (rect[7] * scaleY);
            	int right = (int) (rect[8] * scaleX);
            	int bottom = (int) (rect[9] * scaleY);



            	// Turns the top-based y into GL's bottom-based y using m_height, so m_height must
            	// match the current surface height.
            	texture.drawInRect(x + left, m_height - y - bmp.height + bottom,
            			bmp.width - left - right , bmp.height- top - bottom, 0, rect[0],
            			rect[1], rect[2] - rect[6] - rect[8] ,
                      	rect[3] - rect[7] - rect[9],
                        1,
                        trans);
			}

		}

		/**
		 * Draws the outline five times, offset from -2 to +2 pixels, to give a thick border.
		 */
		public void drawRect(int color, int x, int y, int width, int height){
			CTexture.drawRect(color, x-2, y-2, width, height,m_height);
			CTexture.drawRect(color, x-1, y-1, width, height,m_height);
			CTexture.drawRect(color, x,   y,   width, height,m_height);
			CTexture.drawRect(color, x+1, y+1, width, height,m_height);
			CTexture.drawRect(color, x+2, y+2, width, height,m_height);
		}

    	void drawBitmap(int id, int x, int y, Paint paint)
    	{
    		GameUtil.drawImage(id,x,y);
    	}

		void drawSpcImage(int id, int x, int y, int w, int h)
		{
			GameUtil.drawSpcImage(id,x,y,w,h);
		}

		/**
		 * Returns 0 when the resource has no rect.
		 */
		int getWidth(int id){
			int[] rect = resourceManager.getRect(id);
			return rect!=null?resourceManager.getRect(id)[2]:0;
    	}

		int getHeight(int id){
			int[] rect = resourceManager.getRect(id);
			return rect!=null?resourceManager.getRect(id)[3]:0;
    	}
    }

	class myBitmap implements Selected{
		public myBitmap(){}
		public myBitmap(int id){
			setID(id);
		}

		/**
		 * Width and height come from the resource rect through canvas and are converted with
		 * ToScaled.
		 */
		void setID(int id){
			this.id = id;
			int w = GameUtil.ToScaled(canvas.getWidth(id));
			int h = GameUtil.ToScaled(canvas.getHeight(id));
			setBounds(w, h);
		}


		void setBounds(int w, int h){
			this.width = w;
			this.height = h;
		}

		int getWidth(){
			return this.width;
		}
		int getHeight(){
			return this.height;
		}

		boolean getIsSelect(){
			return isSelect;
		}

		//图片的id
		int id;
		int height;
		int width;

		//是否被选上
		boolean isSelect = false;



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
			this.isSelect = true;
		}

		@Override
		public void onUnselected() {
			this.isSelect = false;
		}

	}

	// 显示结果类
	static	   class gameResult
	{

		public short mWarriorID;

        public short mAdd;
        public byte mEscape;

		public byte mResult;
		public byte mVip;
		public String szNick;
		public String charName;

		public short mScore;
		public short mGrace;

		public short mTongQian;


		public byte mFigure;
		public byte mStatus;
		public byte mAchieve;

		public byte mZhanGong;
		public byte seatId;

		public gameResult()
		{
			mResult = 0;
			szNick = "";
			charName = "未知";
			mFigure = 0;
			mStatus = 0;
			mScore = 0;
			mGrace = 0;
		}

		/**
		 * Codes other than 1 to 4 give an empty string.
		 */
		public String getFigure(){
			String result = "";
			if( mFigure == 1 )
				result = "主公";
			else if( mFigure == 2 )
				result = "忠臣";
			else if( mFigure == 4 )
				result = "内奸";
			else if( mFigure == 3 )
				result = "反贼";
			return result;
		}

		public String getState(){

			String result = "";
			if( mStatus == 1 )
				result ="存活 ";
			else if( mStatus == 0 )
				result = "死亡 ";

			return result;
		}

		public String getResult(){
			String result;
			// Escape is checked first, so a player who escaped shows as escaped whatever mResult
			// holds.
			if( mEscape == 1) {
				result = "逃跑";
			} else if( mResult == 0 )
				result =  "胜利" ;
			else if( mResult == 1 )
				result = "败北";
			else if( mResult == -1 )
				result = "平局";
			else result = "未知";
			return result ;

		}
		enum ResultFlag{
			Flag_beginner(1),
			Flag_get_ach(2);

			private byte val;
			ResultFlag(int val) {
				this.val = (byte) val;
			}
			byte value() {
				return val;
			}
		}

	}
}
