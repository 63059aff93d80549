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

/**
 * Table renderer and game-table state. Several fields are static, so constructing another table
 * resets them for every holder.
 */
public class GameTable  implements GLSurfaceView.Renderer{


	boolean isTapHandCards = false;
	public short cardPoX = 3;
	public short cardPoY = 245;
	public short cardOff = 48;
	int cardWDelta = 7;


	Vector<PlayCard> m_hand = new Vector<PlayCard>();// 牌


	public short headPoX = 366;
	public short headPoY = 245;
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

	public static int s_status;
	short m_tuoGuanPoX = 0;

	int A_index = 0;// 死亡：光点索引
	int A_index1 = 0;// 死亡：遮罩索引
	int A_index3 = 0;

	boolean A_flag = false;
	int A_spellpox = 91;
	int A_spellpoy = 24;
	int A_delay = 0;

	boolean m_flagState = false;
	byte m_stateId = 0;
	byte m_statecol = 50;
	boolean m_flagDG = false;
	byte A_index2 = 0;
	byte A_indexSD = 0;
	byte A_indexHS = 0;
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




	public static List<PlayCard> PlayCardList;

	static PlayCard[] m_otherCardList;

	int mCN = 1;
	int startId = 0;

	boolean isSpreading = false;
	ArrayList<PlayCard> mDealCards = new ArrayList<PlayCard>();


	private static DrawHelper canvas;


	public static Vector<Action> m_actions;
	Context context;
	GLGameSurfaceView Glview;
	MainActivity m_activity;
	private Paint paint;
	public TableInside m_table;
	gameResult[] m_Result = new gameResult[8];
	ExitDlg mExitDlg;
	boolean m_shouqiFlag = false;

	
	Vibrator vibrator;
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


Vector<PlayCard> BuQuCardList = new Vector<PlayCard>();

short m_resPox = 480;
short m_resPoy = 0;
boolean m_soundFlag = false;

short A_frame = 0;
int m_sackAngele = 0;


int m_state = 0;

short[] selectOff = new short[8];
short[] selectFrame = new short[8];
short selectMeOff = 0;
short selectMeFrame = 0;

short timePox = 138;
short timePoy = 193;
short timeCount = 0;
public boolean timeFlag = false;
boolean timeFlag2 = true;
float timeframe = 0;
int timeSpd = 0, timeSpd2 = 0;
float timeSpd3 = (float) 0.0;
float timeframeOther = 0;
int timeSpd4 = 0;

boolean selectFlag = false;
boolean emperorFlag = false;

boolean m_isCue = true;


public boolean m_autoSel = false;

public WarrInfoDlg mWarrInfoDlg;

IGMDialog mIGMdlg;

ChatInput mChatDlg;

public PreGameStart m_start;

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




}
