/*
 * Runs the lobby screen: it draws the player's info panel, the section buttons and a scrolling
 * list of table rows, and turns touch and key input into section changes, quick-start seat
 * requests, room search and the back prompt. The constructor sizes the scroll area and may start
 * the rank download; init() must run next, because it loads the bitmaps and creates the buttons
 * that the input, paint and table methods use without null checks; clean() recycles the bitmaps
 * and closes the dialogs. Other code keeps the table list current through addTableList, delTable
 * and setEnterPageSuccess. Rank data comes from a chain of five HTTP requests, each started by
 * dealHttpGet when the previous board parses successfully.
 */
package com.bf.sgs.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bf.sgs.Def;
import com.bf.sgs.zym;
import com.bf.sgs.common.ButtonFrame;
import com.bf.sgs.common.DealLogicFrame;
import com.bf.sgs.dialog.MenuDialog;
import com.bf.sgs.dialog.PromptDialog;
import com.bf.sgs.dialog.SimpleInputDialgo;
import com.bf.sgs.dialog.UserDetailInfo;
import com.bf.sgs.dialog.VerifyPrompt;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.info.LevelExperienceInfo;
import com.bf.sgs.info.QuestInfo;
import com.bf.sgs.info.RankDataDJ;
import com.bf.sgs.info.RankDataWG;
import com.bf.sgs.info.RankDataWX;
import com.bf.sgs.info.RankDataYW;
import com.bf.sgs.info.RankDataZG;
import com.bf.sgs.info.RankType;
import com.bf.sgs.info.SgsSectionInfo;
import com.bf.sgs.info.TableListRowInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Lobby extends BaseView {
	
	/**
	 * Table filter for page requests, either 1 or 2. It is static, so the choice outlives a Lobby
	 * instance: init reads it to set button_Show, setShowType flips it, and doEnterPage and
	 * delTable send it with each page request.
	 */
	public static int show_type=1;
	
	Bitmap GameBg;
	Bitmap Title;	
	Bitmap bottomBg;	
	Bitmap vipFrame;	
	Bitmap[] vipImg;	
	Bitmap[] vipNum;
	Bitmap vipLv;
	Bitmap[] TableList_Row;//行背景	
	Bitmap[] upTitle;//上标题
	Bitmap shuangneiImg;
	Bitmap infoBg;
	Bitmap infoHeadBg;	
	Bitmap label_a;
	Bitmap label_b;
	Bitmap label_lr;
	Bitmap label_ud;	
	Bitmap label_num;
	Bitmap label_name;
	Bitmap label_state;
	Bitmap label_count;
	
	public ButtonFrame button_FindOnTV;
	ButtonFrame button_Junior;
	ButtonFrame button_Free;
	ButtonFrame button_Medium;
	ButtonFrame button_Advance;
	ButtonFrame button_Extreme;
	public ButtonFrame button_Refresh;	
	public ButtonFrame button_Find;
	public ButtonFrame button_Show;
	ButtonFrame button_Back;
	ButtonFrame button_Menu;
	ButtonFrame button_QuickGame;
	ButtonFrame headImg;
	
	/**
	 * Table rows in the order they were added or filled. Their order on screen is set separately
	 * by sortTableList, which re-adds them to AreaLinLayout sorted by table id.
	 */
	Vector<LobbyTableListRow> mLobbyTableListRow;
	MainActivity mActivity;	
	/**
	 * Size passed to every drawString call and used as line spacing for the vertical achievement
	 * name, scaled from a 320-wide base: a 1280-wide game gives 1280/320*8 = 32.
	 */
	int size;
	/**
	 * Width of one table row and of the bottom bar: the game width minus the scaled 165 taken by
	 * the info panel side. The row backgrounds and bottomBg are rescaled to this width in init.
	 */
	int nTableListRowBgWidth;
	PromptDialog mPrompt;
	
	UserDetailInfo userdetail;
	SimpleInputDialgo sid;
	MenuDialog md;
	VerifyPrompt vp;
	
	int nInfoBg_pos_x;
	int nInfoBg_pos_y;
	
	boolean bKeyDownFlag=false;
	/**
	 * Title, rank title and win-rate text for the info panel. getLevelDescribe fills them and
	 * paint skips each one while it is still null.
	 */
	String sTitleDescribe;
	String sLevelDescribe;
	String sWPCT;
	
	/**
	 * The rank arrays and positions are static, so one download serves every Lobby instance; the
	 * constructor skips the download once rankDataArrayZG is set.
	 */
	public static RankType[] rankTypeArray = null;// 排行榜类型集合
	public static RankDataZG[] rankDataArrayZG = null;// 排行榜战功数据集合
	public static RankDataDJ[] rankDataArrayDJ = null;// 排行榜等级数据集合
	public static RankDataWG[] rankDataArrayWG = null;// 排行榜文公数据集合
	public static RankDataWX[] rankDataArrayWX = null;// 排行榜武勋数据集合
	public static RankDataYW[] rankDataArrayYW = null;// 排行榜勇武数据集合
	public static int my_Pos_ZG = 0; // 我的排行榜名次 战功
	public static int my_Pos_DJ = 0; // 我的排行榜名次 等级
	public static int my_Pos_WG = 0; // 我的排行榜名次 文公
	public static int my_Pos_WX = 0; // 我的排行榜名次 武勋
	public static int my_Pos_YW = 0; // 我的排行榜名次 勇武
	/**
	 * Request type tags. getRankData hands one to startHttpFrame, and the same value comes back as
	 * nType in dealHttpGet to pick the parsing branch.
	 */
	final int RANK_TYPE = 19;// 排行榜单类型
	final int RANK_DATA_ZHANGONG = 20;// 排行榜战功数据
	final int RANK_DATA_DENGJI = 21;// 排行榜等级数据
	final int RANK_DATA_WENGONG = 22;// 排行榜文公数据
	final int RANK_DATA_WUXUAN = 23;// 排行榜武勋数据
	final int RANK_DATA_YONGWU = 24;// 排行榜勇武数据
	
	/**
	 * Cleared before each page request made here (doEnterPage and the empty-list reload in
	 * delTable); set elsewhere.
	 */
	public static boolean isShow=false;

	/**
	 * Section asked for by the last doEnterPage, or the current section found by init.
	 * setEnterPageSuccess copies it into the current mode info when the server answers.
	 */
	int nRequestEnterSection;
	
	/**
	 * Debounce flag shared by quickStart and the quick-game touch path. While it is true, further
	 * quick-start presses send nothing, and a delayed Runnable clears it after 3000 ms.
	 */
	public boolean repeatTimeForQuickStart=false;
	/**
	 * Handles the key-driven quick start with the same steps as a touch on button_QuickGame: it
	 * stops the pending logic-frame timer, then sends one sit-down request per 3-second window.
	 */
	public void quickStart(){
		System.out.println("是否进入快速开始1");
		// The timer belongs to DealLogicFrame and may be null. Cancelling it and setting
		// bBreak_flag stops that pending task before a new seat is requested.
		if (MainActivity.mSwitchView.mDealLogicFrame.time != null) {
			System.out.println("是否进入快速开始2");
			MainActivity.mSwitchView.mDealLogicFrame.time.cancel();
			MainActivity.mSwitchView.mDealLogicFrame.bBreak_flag = true;
		}
		
		zym.pt("123_repeatTimeForQuickStart=" + repeatTimeForQuickStart);
		
		if (!repeatTimeForQuickStart) {
			repeatTimeForQuickStart = true;
			// The Handler is made on the calling thread, so the reset runs on that thread's looper
			// 3 s later. Example: presses at t=0 s and t=1 s send one request; a press at t=3.5 s
			// sends another.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					zym.pt("123_inrun");
					repeatTimeForQuickStart = false;
				}
			}, 3000);
			MainActivity.mSwitchView.mDealLogicFrame.closeTip();
			MainActivity.mSwitchView.mDealLogicFrame.send_SitDown_Req(
					2, 0, "", 255);
		}
	}
	/**
	 * Animation frame for the VIP icon. doTimerTask keeps it in 0..7 and paint uses it to index
	 * vipImg, which has 8 entries.
	 */
	int count=0;
	/**
	 * Builds the view tree only: the ScrollView and its vertical LinearLayout for table rows, and
	 * the empty row vector. Bitmaps and buttons are created later in init().
	 */
	public Lobby(Context context,MainActivity activity) {
		super(context);
		addToLayout(this);
		mActivity = activity;
		AreaScroll = new ScrollView(getContext());
		AreaLinLayout = new LinearLayout(getContext());
		size= (int)(MainActivity.nGameWidth/320f*8);
		// Example: with a game width of 1280 and zym.xyToScaled(165) = 330, each row is 950 wide.
		nTableListRowBgWidth=MainActivity.nGameWidth-zym.xyToScaled(165);
		// The scroll view is 6 scaled units wider than the row layout inside it, with the same
		// scaled height of 275.
		AreaScroll.setLayoutParams(new ViewGroup.LayoutParams(nTableListRowBgWidth+zym.xyToScaled(6), zym.xyToScaled(275)));
		AreaLinLayout.setLayoutParams(new ViewGroup.LayoutParams(nTableListRowBgWidth, zym.xyToScaled(275)));
		AreaLinLayout.setOrientation(LinearLayout.VERTICAL);
		AreaScroll.setVerticalScrollBarEnabled(true);
		
		addToLayout(AreaScroll);
		
		mLobbyTableListRow= new Vector<LobbyTableListRow>();
		
		// Starts the rank chain (battle merit first, board id 1) only while no battle-merit data
		// is stored. dealHttpGet then asks for the next board after each one parses.
		if (rankDataArrayZG == null) {
			getRankData(RANK_DATA_ZHANGONG, 1);// 获取战功榜
		}

	}
	ScrollView AreaScroll;
	LinearLayout AreaLinLayout;
	 
	/**
	 * Called when the server answers an enter-page request. It commits nRequestEnterSection as the
	 * current section and redraws the section buttons. Each button's default state becomes 0 for
	 * the current section and 2 for every other section, and nSectionPos_InArray records the index
	 * of the current one.
	 */
	public void setEnterPageSuccess(int result){
		zym.pt("result:"+result);
		closeDialog();//关闭提示窗口
		MainActivity.m_CurrentInModeInfo.setSection(nRequestEnterSection);//设置当前频道
		// A result of 1 keeps the existing rows; any other result rebuilds the list as 8 empty
		// rows so the new section's tables can fill it.
		if(result!=1){
			InitTableList();//刷新
		}
		int size = MainActivity.m_CurrentInModeInfo.SectionVec.size();
	
		for (int i = 0; i < size; i++) {
			if (MainActivity.m_CurrentInModeInfo.SectionVec.elementAt(i).nSection==2) {
				if(MainActivity.m_CurrentInModeInfo.getSection()==2){
					button_Junior.setDefaultState(0);
					MainActivity.nSectionPos_InArray=i;
				}else {
					button_Junior.setDefaultState(2);
				}
			}else if(MainActivity.m_CurrentInModeInfo.SectionVec.elementAt(i).nSection==3){
				if(MainActivity.m_CurrentInModeInfo.getSection()==3){
					button_Free.setDefaultState(0);
					MainActivity.nSectionPos_InArray=i;
				}else {
					button_Free.setDefaultState(2);
				}
			}else if(MainActivity.m_CurrentInModeInfo.SectionVec.elementAt(i).nSection==4){
				if(MainActivity.m_CurrentInModeInfo.getSection()==4){
					button_Medium.setDefaultState(0);
					MainActivity.nSectionPos_InArray=i;
				}else {
					button_Medium.setDefaultState(2);
				}
			}else if(MainActivity.m_CurrentInModeInfo.SectionVec.elementAt(i).nSection==5){
				if(MainActivity.m_CurrentInModeInfo.getSection()==5){
					button_Advance.setDefaultState(0);
					MainActivity.nSectionPos_InArray=i;
				}else {
					button_Advance.setDefaultState(2);
				}
			}else if(MainActivity.m_CurrentInModeInfo.SectionVec.elementAt(i).nSection==6){
				if(MainActivity.m_CurrentInModeInfo.getSection()==6){
					button_Extreme.setDefaultState(0);
					MainActivity.nSectionPos_InArray=i;
				}else {
					button_Extreme.setDefaultState(2);
				}
			}
		}
	}
			
	/**
	 * Asks the server to switch to another section. The request is sent only when canIn accepts
	 * the section's info. On a successful send it shows an auto-closing wait prompt and remembers
	 * the section, so that setEnterPageSuccess can commit it later.
	 */
	private void doEnterPage(int section) {
		SgsSectionInfo temp=getSgsSectionInfoBySection(section);
		// getSgsSectionInfoBySection returns null when the section is not in SectionVec, so canIn
		// may receive null.
		if (MainActivity.mSwitchView.mDealLogicFrame.canIn(temp)) {
			MainActivity.enterNum =0;
			isShow=false;
			DealLogicFrame.bSearchRoom=false;
			// If the send fails, nothing is shown and nRequestEnterSection keeps its old value.
			if(!MainActivity.mSwitchView.mDealLogicFrame.send_EnterPage_Req(2,section,MainActivity.m_CurrentInModeInfo.getModel(),show_type)){
				zym.pt("fasong shibai");
			}else{
				showDialog("请求进入频道中，请稍等...", true, 1);
				nRequestEnterSection=section;
			}
		}else {
			// If the check fails for a listed section, its own error text is shown as a tip. An
			// unlisted section (null) gives no feedback.
			if(temp!=null){
				MainActivity.mSwitchView.mDealLogicFrame.closeTip();
				MainActivity.mSwitchView.mDealLogicFrame.ShowTip(temp.sErrorTips, 0);			
			}
		}
	}
	
	/**
	 * Dispatches a touch release to the first control that contains it: the head image, then the
	 * five section buttons, quick game, back, and last the find-on-TV button. Because it is an
	 * else-if chain, overlapping controls only ever trigger the first one in this order.
	 */
	@Override
	protected void doActionUp(int x, int y) {
		super.doActionUp(x,y);
		
		// Opens the player's own detail dialog with position -1, except for tourist logins, which
		// get no response.
		if(headImg!=null&&headImg.isInside(x, y)){
			if(!Login.bIsTouristLogin){
				userdetail.setNickName(MainActivity.MySelfData.nickname);
				userdetail.setPos(-1);
				userdetail.showDialog();
				mActivity.talkingGameEvent("大厅－玩家信息", "UserDetail", "大厅－玩家信息");//统计游戏事件 
				mActivity.umengEvent("26", "UserDetail", "大厅－玩家信息");
			}
		}else
		if(button_Junior.isInside(x, y)){
			// The release restores the button's default state, which doActionMove had set to 1
			// while the finger was over it. Default 0 marks the current section, so tapping the
			// section you are already in sends nothing.
			button_Junior.setState(button_Junior.getDefaultState());
			if(button_Junior.getState()!=0)
			{				
				doEnterPage(2);
				mActivity.talkingGameEvent("大厅－初级", "Junior", "大厅－初级");//统计游戏事件 
				
			}
			
		}else if(button_Free.isInside(x, y)){
			button_Free.setState(button_Free.getDefaultState());
			if(button_Free.getState()!=0){
				doEnterPage(3);
				mActivity.talkingGameEvent("大厅－自由", "Free", "大厅－自由");//统计游戏事件 
			}
			
		}else if(button_Medium.isInside(x, y)){
			button_Medium.setState(button_Medium.getDefaultState());
			if(button_Medium.getState()!=0){
				doEnterPage(4);
				mActivity.talkingGameEvent("大厅－中级", "Medium", "大厅－中级");//统计游戏事件 
			}
			
		}else if(button_Advance.isInside(x, y)){
			button_Advance.setState(button_Advance.getDefaultState());
			if(button_Advance.getState()!=0){
				doEnterPage(5);
				mActivity.talkingGameEvent("大厅－高级", "Advance", "大厅－高级");//统计游戏事件 
			}
			
		}else if(button_Extreme.isInside(x, y)){
			button_Extreme.setState(button_Extreme.getDefaultState());
			if(button_Extreme.getState()!=0){
				doEnterPage(6);
				mActivity.talkingGameEvent("大厅－至尊", "Extreme", "大厅－至尊");//统计游戏事件 
			}
			
		}else if(button_QuickGame.isInside(x, y)){
			// Same flow as quickStart, plus two analytics events. The events are sent on every
			// tap, even when the 3-second debounce suppresses the sit-down request.
			mActivity.talkingGameEvent("大厅－快速开始", "QuickGame", "大厅－快速开始");//统计游戏事件 
			mActivity.umengEvent("24","QuickGame", "大厅－快速开始");
			System.out.println("进入快速开始3");
			if (MainActivity.mSwitchView.mDealLogicFrame.time != null) {
				MainActivity.mSwitchView.mDealLogicFrame.time.cancel();
				System.out.println("进入快速开始4");
				MainActivity.mSwitchView.mDealLogicFrame.bBreak_flag = true;
			}
			
			button_QuickGame.setState(0);
			
			zym.pt("123_repeatTimeForQuickStart="+repeatTimeForQuickStart);
			
			if(!repeatTimeForQuickStart){
				repeatTimeForQuickStart=true;
				new Handler().postDelayed(new Runnable() {
					public void run() {
						zym.pt("123_inrun");
						repeatTimeForQuickStart=false;
					}
				}, 3000);
				MainActivity.mSwitchView.mDealLogicFrame.closeTip();
				MainActivity.mSwitchView.mDealLogicFrame.send_SitDown_Req(2, 0, "", 255);
			}
		}else{
			button_Menu.isInside(x, y);
			// Back asks for confirmation through the VerifyPrompt created in init rather than
			// leaving directly, and resets the back and menu buttons to their idle frame.
			if(button_Back.isInside(x, y)){
				MainActivity.mSwitchView.mDealLogicFrame.closeTip();
				button_Back.setState(0);
				vp.showDialog("返回模式选择");
				button_Menu.setState(0);
				mActivity.talkingGameEvent("大厅－返回", "Back", "大厅－返回");//统计游戏事件 
				mActivity.umengEvent("25","Back", "大厅－返回");
			}else{
				button_Refresh.isInside(x, y);
				button_Find.isInside(x, y);
				// Room search by id. If TestBackGrgoundProgress reports true, only a tip is shown.
				// Otherwise the bottom buttons are reset and a fresh SimpleInputDialgo opens in
				// mode 5.
				if(button_FindOnTV.isInside(x, y)){
					//按ID搜索
					if(mActivity.TestBackGrgoundProgress()){
						MainActivity.mSwitchView.mDealLogicFrame.ShowTip("请关闭其它三国杀相关程序后再尝试该功能，谢谢！",0);
						button_Find.setState(0);
						return;
					}
					button_Show.setState(0);
					button_Find.setState(0);
					button_Refresh.setState(0);
					button_FindOnTV.setState(0);
					new SimpleInputDialgo(getContext()).showDialog(5,"请输入房间号搜索");
					mActivity.talkingGameEvent("大厅－查找房间", "Find", "大厅－查找房间");//统计游戏事件 
					mActivity.umengEvent("23","Find", "大厅－查找房间");
				}else{
					button_Show.isInside(x, y);
				}
			}
		}
	}
	
	/**
	 * Flips the table filter between 1 and 2 and keeps button_Show's selected look in step: select
	 * false goes with 1, select true goes with 2. It only changes the stored value; the next page
	 * request carries it.
	 */
	public void setShowType(){
		zym.pt("change!getselect="+button_Show.getSelect());
		closeDialog();
		if (button_Show.getSelect()) {
			show_type=1;
			button_Show.setSelect(false);
		}else {
			show_type=2;
			button_Show.setSelect(true);
		}
		isShow=false;
	}
	
	
	/**
	 * Forwards a press to every button so each can show its pressed frame. The head image and
	 * table rows are not included; the rows handle their own touches.
	 */
	@Override
	protected void doActionDown(int x, int y) {
		super.doActionDown(x,y);
		button_Junior.doActionDown(x, y);
		button_Free.doActionDown(x, y);
		button_Medium.doActionDown(x, y);		
		button_Advance.doActionDown(x, y);
		button_Extreme.doActionDown(x, y);
		button_QuickGame.doActionDown(x, y);
		button_Menu.doActionDown(x, y);
		button_Back.doActionDown(x, y);
		button_Refresh.doActionDown(x, y);
		button_Find.doActionDown(x, y);
		button_FindOnTV.doActionDown(x, y);
		button_Show.doActionDown(x, y);
	}

	/**
	 * Plain buttons track the move themselves. The section buttons are set by hand: frame 1 while
	 * the finger is over them, and their stored default state (0 or 2) once it leaves.
	 */
	@Override
	protected void doActionMove(int x, int y) {
		super.doActionMove(x,y);
		button_QuickGame.doActionMove(x, y);
		button_Menu.doActionMove(x, y);
		button_Back.doActionMove(x, y);
		button_Refresh.doActionMove(x, y);
		button_Find.doActionMove(x, y);
		button_FindOnTV.doActionMove(x, y);
		button_Show.doActionMove(x, y);
		if(!button_Junior.isInside(x, y)){
			button_Junior.setState(button_Junior.getDefaultState());
		}else button_Junior.setState(1);
		
		if(!button_Free.isInside(x, y)){
			button_Free.setState(button_Free.getDefaultState());
		}else button_Free.setState(1);
		
		if(!button_Medium.isInside(x, y)){
			button_Medium.setState(button_Medium.getDefaultState());
		}else button_Medium.setState(1);

		if(!button_Advance.isInside(x, y)){
			button_Advance.setState(button_Advance.getDefaultState());
		}else button_Advance.setState(1);

		if(!button_Extreme.isInside(x, y)){
			button_Extreme.setState(button_Extreme.getDefaultState());
		}else button_Extreme.setState(1);
		
	}
	
	
	/**
	 * Advances the VIP animation frame. Example: count 7 becomes 8, and 8 % 8 stores and returns
	 * 0, so the value cycles 1..7,0.
	 */
	@Override
	protected int doTimerTask() {
		if(count>10000)count=0;
		return count=(++count)%8;
	}
	/**
	 * Creates the detail dialog lazily and reuses it after that. doActionUp calls userdetail
	 * directly, so it relies on init having called this.
	 */
	public UserDetailInfo getUserDetailInfo(){
		if(userdetail==null)userdetail= new UserDetailInfo(getContext(),false);
		return userdetail;
	}
	
	
	/**
	 * Loads every bitmap and button, lays them out, builds the empty table list and requests the
	 * task data. It must follow the constructor, which sets nTableListRowBgWidth, and it must run
	 * once per instance, because drawTitle recycles upTitle after use.
	 */
	@Override
	public void init() {
		// Only VIP players get the timer task whose count animates the VIP icon in paint.
		if (MainActivity.MySelfData.vip > 0) {
			StartTimerTask(true, 120, 0);
		}
		DealLogicFrame.bSearchRoom=false;
		vp = new VerifyPrompt(getContext(),2,null);
		getUserDetailInfo();
		md=new MenuDialog(getContext());
		
		// Eight VIP animation frames (vipicon_01..08) and ten digit images (Lv_Num0..9) that
		// drawNum uses to show the level.
		vipImg = new Bitmap[8];
		vipNum = new Bitmap[10];
		
		try{
			vipFrame=createImage("/lobby/vipframe.png",MainActivity.isScaled);
			bottomBg=createImage("/lobby/bottom.png",MainActivity.isScaled);
			// The bottom bar and the two row backgrounds are stretched to nTableListRowBgWidth and
			// keep their original height, so they span the row area on any screen width.
			bottomBg = Bitmap.createScaledBitmap(bottomBg, nTableListRowBgWidth, bottomBg.getHeight(), true);
			for(int i=1;i<=vipImg.length;i++){
				vipImg[i-1]=createImage("/lobby/vipicon_0"+i+".png",MainActivity.isScaled);
			}	
			for(int i=0;i<vipNum.length;i++){
				vipNum[i]=createImage("/lobby/Lv_Num"+i+".png",MainActivity.isScaled);
			}
			vipLv =createImage("/lobby/Lv_Num.png",MainActivity.isScaled);
			GameBg = createImage("/lobby/lobby_gamebg.png");
			// The game background is stretched to the full game size, so paint's centering offsets
			// work out to 0.
			GameBg = Bitmap.createScaledBitmap(GameBg, MainActivity.nGameWidth, MainActivity.nGameHeight, true);
			label_a=createImage("/lobby/label_a.png",MainActivity.isScaled);
			label_b=createImage("/lobby/label_b.png",MainActivity.isScaled);
			label_lr=createImage("/lobby/label_lr.png",MainActivity.isScaled);
			label_ud=createImage("/lobby/label_ud.png",MainActivity.isScaled);
			// Left, middle and right title pieces. They are used once by drawTitle to build the
			// Title bitmap and are then recycled.
			upTitle=new Bitmap[3];
			upTitle[0] = createImage("/lobby/lobby_title_up_left.png",MainActivity.isScaled);
			upTitle[1] = createImage("/lobby/lobby_title_up_mid.png",MainActivity.isScaled);
			upTitle[2] = createImage("/lobby/lobby_title_up_right.png",MainActivity.isScaled);
			shuangneiImg = createImage("/lobby/lobby_table_list_row_shuangnei.png",MainActivity.isScaled);
			infoBg	= createImage("/lobby/lobby_board_info_bg.png",MainActivity.isScaled);
			infoHeadBg = createImage("/lobby/lobby_board_info_user_head_bg.png",MainActivity.isScaled);
			
			// Row images: 0 is the normal background, 1 the highlighted one, 2–4 the icons drawn
			// for game_ex bits 2, 4 and 8, and 5 the password lock.
			TableList_Row = new Bitmap[6];
			TableList_Row[0] = createImage("/lobby/lobby_table_list_row_bg_1.png",MainActivity.isScaled);
			TableList_Row[0] = Bitmap.createScaledBitmap(TableList_Row[0], nTableListRowBgWidth, TableList_Row[0].getHeight(), true);
			TableList_Row[1] = createImage("/lobby/lobby_table_list_row_bg_2.png",MainActivity.isScaled);
			TableList_Row[1] = Bitmap.createScaledBitmap(TableList_Row[1], nTableListRowBgWidth, TableList_Row[1].getHeight(), true);
			TableList_Row[2] = createImage("/lobby/lobby_table_list_row_ex.png",MainActivity.isScaled);
			TableList_Row[3] = createImage("/lobby/lobby_table_list_row_feng.png",MainActivity.isScaled);
			TableList_Row[4] = createImage("/lobby/lobby_table_list_row_jun.png",MainActivity.isScaled);
			TableList_Row[5] = createImage("/lobby/lobby_table_list_row_lock.png",MainActivity.isScaled);
			
			label_num = createImage("/lobby/lobby_title_label_num.png",MainActivity.isScaled);
			label_name = createImage("/lobby/lobby_title_label_name.png",MainActivity.isScaled);
			label_state = createImage("/lobby/lobby_title_label_state.png",MainActivity.isScaled);
			label_count = createImage("/lobby/lobby_title_label_count.png",MainActivity.isScaled);
			
			// The section buttons have three frames each; the states 0, 1 and 2 used elsewhere
			// select among them.
			button_Junior=new ButtonFrame(
					createImage("/lobby/lobby_button_junior_1.png",MainActivity.isScaled),
					createImage("/lobby/lobby_button_junior_2.png",MainActivity.isScaled),
					createImage("/lobby/lobby_button_junior_3.png",MainActivity.isScaled));
			button_Free=new ButtonFrame(
					createImage("/lobby/lobby_button_free_1.png",MainActivity.isScaled),
					createImage("/lobby/lobby_button_free_2.png",MainActivity.isScaled),
					createImage("/lobby/lobby_button_free_3.png",MainActivity.isScaled));
			button_Medium=new ButtonFrame(
					createImage("/lobby/lobby_button_medium_1.png",MainActivity.isScaled),
					createImage("/lobby/lobby_button_medium_2.png",MainActivity.isScaled),
					createImage("/lobby/lobby_button_medium_3.png",MainActivity.isScaled));
			button_Advance=new ButtonFrame(
					createImage("/lobby/lobby_button_advance_1.png",MainActivity.isScaled),
					createImage("/lobby/lobby_button_advance_2.png",MainActivity.isScaled),
					createImage("/lobby/lobby_button_advance_3.png",MainActivity.isScaled));
			button_Extreme=new ButtonFrame(
					createImage("/lobby/lobby_button_extreme_1.png",MainActivity.isScaled),
					createImage("/lobby/lobby_button_extreme_2.png",MainActivity.isScaled),
					createImage("/lobby/lobby_button_extreme_3.png",MainActivity.isScaled));
			
			// Key navigation forms a vertical chain: quick game, then find-on-TV, then back. Down
			// and up move focus between neighbours through mSwitchView.selected, and Enter runs
			// the same action as a touch.
			button_QuickGame=new ButtonFrame(
					createImage("/lobby/lobby_button_quickgame_1.png",MainActivity.isScaled),					
					createImage("/lobby/lobby_button_quickgame_2.png",MainActivity.isScaled),
					null){
				@Override
				public void onEnterKeyEvent() {
					quickStart();
					super.onEnterKeyEvent();
				}
				@Override
				public void onDownKeyEvent() {
					MainActivity.mSwitchView.selected(button_FindOnTV);
					super.onDownKeyEvent();
				}
			};
		
			button_Menu=new ButtonFrame(
					createImage("/common_button/common_button_menu_1.png",MainActivity.isScaled),
					createImage("/common_button/common_button_menu_2.png",MainActivity.isScaled),					
					null);
			button_Back=new ButtonFrame(
					createImage("/common_button/common_button_back_1.png",MainActivity.isScaled),					
					createImage("/common_button/common_button_back_2.png",MainActivity.isScaled),
					null){
				@Override
				public void onUpKeyEvent() {
					MainActivity.mSwitchView.selected(button_FindOnTV);
					super.onUpKeyEvent();
				}
				@Override
				public void onEnterKeyEvent() {
					// Same as the back touch, and it also sets isQuitDiag so that the next paint
					// moves key focus back to quick game.
					MainActivity.mSwitchView.mDealLogicFrame.closeTip();
					button_Back.setState(0);
					vp.showDialog("返回模式选择");
					button_Menu.setState(0);
					MainActivity.isQuitDiag=true;
					super.onEnterKeyEvent();
				}
			};
			
			button_Refresh=new ButtonFrame(
					createImage("/lobby/lobby_fresh_page_1.png",MainActivity.isScaled),
					createImage("/lobby/lobby_fresh_page_2.png",MainActivity.isScaled),
					null);
			button_Find=new ButtonFrame(
					createImage("/lobby/lobby_find_room_1.png",MainActivity.isScaled),
					createImage("/lobby/lobby_find_room_2.png",MainActivity.isScaled),
					null);
			
			
			button_FindOnTV=new ButtonFrame(
					createImage("/lobby/lobby_button_findOnTV_1.png",MainActivity.isScaled),
					createImage("/lobby/lobby_button_findOnTV_2.png",MainActivity.isScaled),
					null){
				@Override
				public void onUpKeyEvent() {
					MainActivity.mSwitchView.selected(button_QuickGame);
					super.onUpKeyEvent();
				}
				@Override
				public void onDownKeyEvent() {
					MainActivity.mSwitchView.selected(button_Back);
					super.onDownKeyEvent();
				}
				@Override
				public void onEnterKeyEvent() {
					//按ID搜索
					if(mActivity.TestBackGrgoundProgress()){
						// The tip resets button_Find rather than button_FindOnTV, so the pressed
						// frame of the focused button is left alone.
						MainActivity.mSwitchView.mDealLogicFrame.ShowTip("请关闭其它三国杀相关程序后再尝试该功能，谢谢！",0);
						button_Find.setState(0);
						return;
					}
					button_Show.setState(0);
					button_Find.setState(0);
					button_Refresh.setState(0);
					button_FindOnTV.setState(0);
					new SimpleInputDialgo(getContext()).showDialog(5,"请输入房间号搜索");
					mActivity.talkingGameEvent("大厅－查找房间", "Find", "大厅－查找房间");//统计游戏事件 
					mActivity.umengEvent("23","Find", "大厅－查找房间");
					super.onEnterKeyEvent();
				}
			};
			
			// button_Show has two looks, set through setType with type 2 and switched by
			// setSelect. It starts in the look that matches the static show_type.
			button_Show=new ButtonFrame(
					createImage("/lobby/show_all_1.png",MainActivity.isScaled),
					createImage("/lobby/show_all_2.png",MainActivity.isScaled),
					null);
			button_Show.setType(2,
					createImage("/lobby/show_wait_1.png",MainActivity.isScaled),
					createImage("/lobby/show_wait_2.png",MainActivity.isScaled),
					null);
			if(show_type==1){
				button_Show.setSelect(false);
			}else {
				button_Show.setSelect(true);				
			}
			headImg=new ButtonFrame(
					createImage("/lobby/lobby_board_info_user_head_man.png",MainActivity.isScaled),
					createImage("/lobby/lobby_board_info_user_head_woman.png",MainActivity.isScaled),
					null);
			
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		// All five section buttons start hidden; the SectionVec loop below shows only those the
		// current mode offers.
		sid=new SimpleInputDialgo(getContext());
		button_Junior.setVisible(false);
		button_Free.setVisible(false);
		button_Medium.setVisible(false);
		button_Advance.setVisible(false);
		button_Extreme.setVisible(false);
		// The info panel is anchored to the right edge, and the quick-game, back and find-on-TV
		// buttons are placed at fixed scaled offsets inside it.
		nInfoBg_pos_x=MainActivity.nGameWidth-infoBg.getWidth();
		nInfoBg_pos_y=0;
		
		//设置按钮图片位置
		button_QuickGame.setButtonPos(nInfoBg_pos_x+zym.xyToScaled(20), nInfoBg_pos_y+zym.xyToScaled(172));
		button_Back.setButtonPos(nInfoBg_pos_x+zym.xyToScaled(20), nInfoBg_pos_y+zym.xyToScaled(270));
		// The bottom-bar buttons are vertically centred in bottomBg, placed 290 scaled units down.
		// Refresh sits at the left, show in the middle of the row width, and find at the right
		// end.
		button_Refresh.setButtonPos(zym.xyToScaled(60), zym.xyToScaled(290)+(bottomBg.getHeight()-button_Refresh.getHeight())/2);
		button_Show.setButtonPos(zym.xyToScaled(40)+(nTableListRowBgWidth-button_Show.getWidth())/2, zym.xyToScaled(290)+(bottomBg.getHeight()-button_Refresh.getHeight())/2);
		button_Find.setButtonPos(nTableListRowBgWidth+zym.xyToScaled(20)-button_Find.getWidth(), zym.xyToScaled(290)+(bottomBg.getHeight()-button_Refresh.getHeight())/2);
		button_FindOnTV.setButtonPos(nInfoBg_pos_x+zym.xyToScaled(20), nInfoBg_pos_y+zym.xyToScaled(235));
		// drawTitle must come after the upTitle pieces load and before paint, which draws Title.
		drawTitle();
		// Fills the list with 8 empty rows. Rows created later read the TableList_Row sizes loaded
		// above.
		InitTableList();
		// Sex 1 shows head-image frame 0 and any other value shows frame 1.
		if(MainActivity.MySelfData!=null){
			if(MainActivity.MySelfData.sex==1){
				headImg.setState(0);	
			}else{
				headImg.setState(1);	
			}
			headImg.setButtonPos(nInfoBg_pos_x+zym.xyToScaled(19), nInfoBg_pos_y+zym.xyToScaled(47));
		}
		dealLevelDescribeAndWinnPercentage();
		zym.pt("标签="+sLevelDescribe);
		zym.pt("xxx="+MainActivity.m_CurrentInModeInfo.getSection());
		//设置部分按钮的位置
		int x=zym.xyToScaled(4);
		// Visible section buttons stack down the left side by their index in SectionVec: for index
		// i, y = 42 + 66*i in scaled units. Example: a mode offering only sections 3 and 5 puts
		// Free at row 0 and Advance at row 1.
		int y=zym.xyToScaled(42);
		int interal=zym.xyToScaled(66);
		int size = MainActivity.m_CurrentInModeInfo.SectionVec.size();
		for (int i = 0; i < size; i++) {
			if (MainActivity.m_CurrentInModeInfo.SectionVec.elementAt(i).nSection==2) {
				button_Junior.setVisible(true);
				button_Junior.setButtonPos(x, y+interal*i);
				// Besides marking the current section, this sets nRequestEnterSection, so a later
				// setEnterPageSuccess with no doEnterPage call commits the same section again.
				if(MainActivity.m_CurrentInModeInfo.getSection()==2){
					button_Junior.setDefaultState(0);
					MainActivity.nSectionPos_InArray=i;
					nRequestEnterSection=2;
				}else {
					button_Junior.setDefaultState(2);
				}
			}else if(MainActivity.m_CurrentInModeInfo.SectionVec.elementAt(i).nSection==3){
				button_Free.setVisible(true);
				button_Free.setButtonPos(x, y+interal*i);
				if(MainActivity.m_CurrentInModeInfo.getSection()==3){
					button_Free.setDefaultState(0);
					MainActivity.nSectionPos_InArray=i;
					nRequestEnterSection=3;
				}else {
					button_Free.setDefaultState(2);
				}
			}else if(MainActivity.m_CurrentInModeInfo.SectionVec.elementAt(i).nSection==4){
				button_Medium.setVisible(true);
				button_Medium.setButtonPos(x, y+interal*i);
				if(MainActivity.m_CurrentInModeInfo.getSection()==4){
					button_Medium.setDefaultState(0);
					MainActivity.nSectionPos_InArray=i;
					nRequestEnterSection=4;
				}else {
					button_Medium.setDefaultState(2);
				}
			}else if(MainActivity.m_CurrentInModeInfo.SectionVec.elementAt(i).nSection==5){
				button_Advance.setVisible(true);
				button_Advance.setButtonPos(x, y+interal*i);
				
				if(MainActivity.m_CurrentInModeInfo.getSection()==5){
					button_Advance.setDefaultState(0);
					MainActivity.nSectionPos_InArray=i;
					nRequestEnterSection=5;
				}else {
					button_Advance.setDefaultState(2);
				}
			}else if(MainActivity.m_CurrentInModeInfo.SectionVec.elementAt(i).nSection==6){
				button_Extreme.setVisible(true);
				button_Extreme.setButtonPos(x, y+interal*i);
				if(MainActivity.m_CurrentInModeInfo.getSection()==6){
					button_Extreme.setDefaultState(0);
					MainActivity.nSectionPos_InArray=i;
					nRequestEnterSection=6;
				}else {
					button_Extreme.setDefaultState(2);
				}
			}
		}
		
		//发送获取任务列表协议
		MainActivity.mSwitchView.mDealLogicFrame.send_GetTaskList_Req();
		// Task list and user task data requests go out on each lobby entry. The lookup just after
		// reads whatever task data DealLogicFrame already holds.
		MainActivity.mSwitchView.mDealLogicFrame.send_GetUserTaskDate_Req(0);
		MainActivity.mSwitchView.mDealLogicFrame.send_GetUserTaskDate_Req(1);
		// The quest dialog opens only when task 1 is in state 2 and DealLogicFrame asked for it.
		// The flag is then cleared in every case, so the dialog opens at most once per request.
		QuestInfo qi=MainActivity.mSwitchView.mDealLogicFrame.getTaskById(1);
		if(qi!=null&&qi.state==2&&MainActivity.mSwitchView.mDealLogicFrame.bNeedShowQuest){
			MainActivity.mSwitchView.mDealLogicFrame.mQuestDialog.showDialog();
		}
		MainActivity.mSwitchView.mDealLogicFrame.bNeedShowQuest=false;
		
		// Key focus starts on quick game.
		MainActivity.mSwitchView.selected(button_QuickGame);
		
			
	}
	
	/**
	 * Picks which rank ladder the info panel shows from the mode id: models 1, 2, 5, 15 and 16 use
	 * ladder 0, models 9 and 11 use ladder 1, and models 8, 10, 17 and 23 use ladder 2. Any other
	 * model leaves the previous texts unchanged.
	 */
	public void dealLevelDescribeAndWinnPercentage() {
		int Model = MainActivity.m_CurrentInModeInfo.getModel();
		switch (Model) {// 设置不同模式下的级别头衔
		case 5:
		case 16:
		case 1:
		case 15:
		case 2:
			getLevelDescribe(0);
			break;
		case 9:
		case 11:
			getLevelDescribe(1);
			break;
		case 8:
		case 10:
		case 17:
		case 23:
			getLevelDescribe(2);
			break;
		}
	}
		
	/**
	 * Linear search of SectionVec by section number. It returns null when no entry matches or when
	 * the lookup throws.
	 */
	private SgsSectionInfo getSgsSectionInfoBySection(int section){
		try {
			int size = MainActivity.m_CurrentInModeInfo.SectionVec.size();
			for (int i = 0; i < size; i++) {
				if(MainActivity.m_CurrentInModeInfo.SectionVec.elementAt(i).nSection==section){
					return MainActivity.m_CurrentInModeInfo.SectionVec.elementAt(i);
				}
			}		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
			
	/**
	 * Fills sTitleDescribe, sWPCT and sLevelDescribe for one ladder. The title is taken from the
	 * last threshold the player's points have reached.
	 */
	private void getLevelDescribe(int dataTitleType) {
		int lData = 0;// 文功、勇武、武勋
		Vector<LevelExperienceInfo> temp = null;
		float wpct = 0.0f;
		if (dataTitleType == 0) {
			temp = MainActivity.WenGuanVec;
			sTitleDescribe = "文功";
			lData = MainActivity.MySelfData.civilian;
			wpct = MainActivity.MySelfData.wpctshenfen;
		} else if (dataTitleType == 1) {
			temp = MainActivity.YongGuanVec;
			sTitleDescribe = "勇武";
			lData = MainActivity.MySelfData.pk;
			wpct = MainActivity.MySelfData.wpct1v1;
		} else if (dataTitleType == 2) {
			temp = MainActivity.WuGuanVec;
			sTitleDescribe = "武勋";
			lData = MainActivity.MySelfData.mili;
			wpct = MainActivity.MySelfData.wpct3v3;
		}
		// 对应的胜率
		if (Def.GAMEVRESION == 10088) {
			// For this build the stored rate is divided by 100 before display: 5230 becomes
			// "52.3%". Other builds show the raw float, such as "52.3%" from 52.3.
			float dWpct = wpct / 100.0f;
			sWPCT = dWpct + "%";
		} else {
			sWPCT = wpct + "%";
		}

		if (temp != null) {
			int size = temp.size();
			boolean flag = false;
			// Finds the first level whose nExp is above the player's points and takes the title
			// before it. With thresholds 0, 100, 300 and 150 points, i=2 matches and title 1 is
			// used; with points below the first threshold, title 0 is used.
			for (int i = 0; i < size && !flag; i++) {
				if (temp.elementAt(i).nExp > lData) {
					flag = true;
					if (i - 1 >= 0) {
						sLevelDescribe = temp.elementAt(i - 1).Title;
					}else {
						sLevelDescribe = temp.elementAt(0).Title;
					}
				}
			}
			// If no threshold is above the points, the player is at or past the top level, so the
			// last title is used.
			if(!flag){
				sLevelDescribe = temp.elementAt(size - 1).Title;
			}
		}
	}

	/**
	 * Resets the table list to 8 empty rows and scrolls to the top. It is synchronized with
	 * addTableList, delTable and getTableListRowByTableId, so a table update cannot land in the
	 * middle of the rebuild.
	 */
	public synchronized void InitTableList(){		
		if(AreaLinLayout!=null){
			AreaLinLayout.removeAllViews();
		}
		
		// A ScrollView may host only one direct child, so its old child is removed before the row
		// layout is added again.
		if(AreaScroll!=null){			
			AreaScroll.removeAllViews();
			AreaScroll.addView(AreaLinLayout);
			modifyViewPos(AreaScroll, zym.xyToScaled(40), zym.xyToScaled(33));
		}
		// The old rows are detached from the layout above, so a new vector replaces the list.
		if(mLobbyTableListRow!=null){
			mLobbyTableListRow.clear();
			mLobbyTableListRow=null;
			mLobbyTableListRow= new Vector<LobbyTableListRow>();
		}	
		
		zym.pt("首先初始化8个桌子");
		for(int i=0;i<8;i++){
			LobbyTableListRow lt=new LobbyTableListRow(getContext(),null);
			mLobbyTableListRow.add(lt);
			addTableListRowToLinLayout(mLobbyTableListRow.elementAt(mLobbyTableListRow.size()-1));
		}
		
		if(AreaScroll!=null)
		AreaScroll.scrollTo(0, 0);//滑动条移到页面最顶端
	}
	
	/**
	 * Adds one row view to the list layout. If addView throws, the view is removed and added a
	 * second time.
	 */
	private void addTableListRowToLinLayout(View view){
		try {
			AreaLinLayout.addView(view);
		} catch (Exception e) {
			e.printStackTrace();
			zym.pt("!!!!!!!!!~~~~~~~~~~~~~~@@@@@@@@@@@");
			AreaLinLayout.removeView(view);
			AreaLinLayout.addView(view);
		}
		AreaLinLayout.measure(View.MeasureSpec.EXACTLY, 0);
	}

	public void showDialog(String str,boolean bAutoClose,int flag) {
		// Empty text shows nothing. The PromptDialog is created on first use and reused for every
		// later message.
		if(str.length()>0){
			if(mPrompt==null)mPrompt=new PromptDialog(getContext());
			mPrompt.setValue(str, bAutoClose, flag);
			mPrompt.showDialog();
		}
	}
	
	public void closeDialog() {
		if(mPrompt!=null){
			mPrompt.closeDialog();
		}
	}
	
	/**
	 * Puts a table into the list. A row already holding the same tableid is updated in place and
	 * the method returns without re-sorting. Otherwise the first empty row is filled, or, if none
	 * is empty, a new row is appended without being added to the layout here. Example: with 8 rows
	 * of which 3 are filled, a new table goes into the fourth row; a ninth table in a full list
	 * becomes a new row.
	 */
	public synchronized void addTableList(TableListRowInfo tl){

		int size = mLobbyTableListRow.size();
		boolean flag = false;	
		// flag is still false here, so this pass checks every row for a duplicate id.
		for (int i = 0; i < size && !flag; i++) {	
			if(mLobbyTableListRow.elementAt(i).getTableListRowInfo()!=null&&mLobbyTableListRow.elementAt(i).getTableListRowInfo().tableid==tl.tableid){
				zym.pt("~~~~~~~~~!!!!!!!!!坑爹的重复啊，更新就好");
				mLobbyTableListRow.elementAt(i).setTI(tl);
				return;
			}
		}		
		for (int i = 0; i < size && !flag; i++) {			
			if (mLobbyTableListRow.elementAt(i).isEmpty()) {
				mLobbyTableListRow.elementAt(i).setTI(tl);
				zym.pt("不足8个，更新的");
				flag = true;
			}
		}
		
		if(!flag){
			LobbyTableListRow lt=new LobbyTableListRow(getContext(), tl);
			mLobbyTableListRow.add(lt);	
		}
		// The layout is rebuilt in table-id order after every insert.
		sortTableList();
	} 
	//根据房间号进行排序
    private synchronized void sortTableList(){ 

    	// Empty rows have no table id, so they are given ids from 9019900 upward by their index.
    	// They keep that id in tmpid and sort by it.
    	int size = mLobbyTableListRow.size();
    	Vector<Integer> tmp= new Vector<Integer>();
    	for(int i=0;i<size;i++){
    		tmp.add(mLobbyTableListRow.elementAt(i).getTableId(9019900 + i));
    	}
    	
    	// After sorting the ids, every row is re-added to the layout in ascending id order by
    	// looking up which row owns each id.
    	if(tmp.size()>0){
    		Collections.sort(tmp);
    		AreaLinLayout.removeAllViewsInLayout();
    		AreaLinLayout.removeAllViews();
    		for(int i=0;i<size;i++){
    			for(int j=0;j<size;j++){
    				if(tmp.elementAt(i)==mLobbyTableListRow.elementAt(j).getTableId(-1)){
    					addTableListRowToLinLayout(mLobbyTableListRow.elementAt(j));
    					break;
    				}
    			}
    		}
    	}
    }
	
	/**
	 * Removes the row whose table has the given id. It rebuilds the layout and pads the list back
	 * to 8 rows. If the list is then fully empty and no room search is active, it asks the server
	 * for the page again (request type 4). Nothing happens when no row matches.
	 */
	public synchronized void delTable(int table_id){
		if(mLobbyTableListRow==null){
			zym.pt(table_id + "_mLobbyTableListRow为空");
			return;
		}
		
		int size = mLobbyTableListRow.size();
		boolean flag=false;
		for (int i = 0; i < size && !flag; i++) {
			// Empty rows have no info, so reading their tableid throws. The catch skips them and
			// the search goes on.
			try {
				if (mLobbyTableListRow.elementAt(i).getTableListRowInfo().tableid == table_id) {
					mLobbyTableListRow.remove(i);
					zym.pt("删除桌子成功成功");
					flag=true;
				}
			} catch (Exception e) {
			
			}
		}
		if(flag){
			AreaLinLayout.removeAllViews();
			size =mLobbyTableListRow.size();
			zym.pt("删除后数组大小size="+size);
			for(int i=0;i<size;i++){
				addTableListRowToLinLayout(mLobbyTableListRow.elementAt(i));
			}
			// Pads back to 8 rows. Example: 8 rows minus one removal leaves 7, so one empty row is
			// added; with 10 rows, removing one leaves 9 and nothing is added.
			int size1=8-mLobbyTableListRow.size();
			for(int i=0;i<size1;i++){
				LobbyTableListRow lt=new LobbyTableListRow(getContext(),null);
				mLobbyTableListRow.add(lt);
				addTableListRowToLinLayout(mLobbyTableListRow.elementAt(mLobbyTableListRow.size()-1));		
			}
			// During a room search the list is not reloaded, so a search result can empty it
			// without a new page request.
			if(!DealLogicFrame.bSearchRoom){
				size= mLobbyTableListRow.size();
				zym.pt("size="+size);
				if(size<=8){
					boolean f = false;
					for (int i = 0; i < 8 && !f; i++) {
						if (!mLobbyTableListRow.elementAt(i).isEmpty()) {
							zym.pt("not empty_i="+i);
							f = true;
						}
						zym.pt("f="+i);
					}
					if(!f){
						zym.pt("del check all empty");
						MainActivity.enterNum =0;
						isShow=false;
						MainActivity.mSwitchView.mDealLogicFrame.send_EnterPage_Req(4, MainActivity.m_CurrentInModeInfo.getSection(),
								MainActivity.m_CurrentInModeInfo.getModel(),show_type);
					}
				}
			}
			sortTableList();
		}else {
			zym.pt("没找到该删除的桌子");
		}
	}

	/**
	 * Finds a table's info by id. Passing -1 to getTableId reads an empty row's stored placeholder
	 * without changing it, so placeholder ids can also match and return null info.
	 */
	public synchronized TableListRowInfo getTableListRowByTableId(int table_id){
		if(mLobbyTableListRow!=null){	
			int size = mLobbyTableListRow.size();
			for (int i = 0; i < size; i++) {			
				if(mLobbyTableListRow.elementAt(i).getTableId(-1)==table_id){
					return mLobbyTableListRow.elementAt(i).getTableListRowInfo();
				}
			}
			
			zym.pt(table_id + "_没有找到");
			return null;
		}else{
			zym.pt(table_id + "_mLobbyTableListRow为空");
			return null;
		}
	}
	
	
    /**
     * Builds the Title bitmap once by tiling the three upTitle pieces across the game width, then
     * recycles the pieces. A second call would fail because upTitle is null afterwards.
     */
    public void drawTitle() {
		Title = Bitmap.createBitmap(MainActivity.nGameWidth,
				upTitle[0].getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(Title);
		// The number of middle tiles that fit between the two end caps. The loop draws one more so
		// that a remainder is covered. Example: width 800, end cap 40 and middle 30 give count 24,
		// and 25 tiles reach x = 790.
		int count = (MainActivity.nGameWidth - upTitle[0].getWidth() * 2)
				/ upTitle[1].getWidth();
		zym.pt("drawTitle_count=" + count);
		zym.drawImage(c, upTitle[0], 0, 0);
		int i = 0;
		for (i = 0; i < count + 1; i++) {
			drawImage(c, upTitle[1], upTitle[0].getWidth()
					+ upTitle[1].getWidth() * i, 0);
		}
		// The right cap is drawn last at the far edge, over any middle tile that runs past it.
		drawImage(c, upTitle[2],(MainActivity.nGameWidth- upTitle[2].getWidth()), 0);
		
		if (upTitle != null) {
			for (i = 0; i < upTitle.length; i++) {
				if (upTitle[i] != null) {
					upTitle[i].recycle();
					upTitle[i] = null;
				}
			}
			upTitle = null;
		}

	}
    
	/**
	 * Stops the logic-frame timer and this view's timer task, recycles the lobby bitmaps and
	 * button frames, closes every dialog the lobby may have opened, and then asks mSwitchView to
	 * collect garbage. Nothing here can be painted once this has run.
	 */
	@Override
	public void clean() {
		zym.pt("lobby clean");
		if (MainActivity.mSwitchView.mDealLogicFrame.time != null) {
			MainActivity.mSwitchView.mDealLogicFrame.time.cancel();
			zym.pt("取消");
		}
		
		if(GameBg!=null){
			GameBg.recycle();
			GameBg=null;
		}
		if(Title!=null){
			Title.recycle();
			Title=null;
		}		
		if(shuangneiImg!=null){
			shuangneiImg.recycle();
			shuangneiImg=null;
		}
		if(infoBg!=null){
			infoBg.recycle();
			infoBg=null;
		}
		if(infoHeadBg!=null){
			infoHeadBg.recycle();
			infoHeadBg=null;
		}
		if(label_num!=null){
			label_num.recycle();
			label_num=null;
		}
		if(label_name!=null){
			label_name.recycle();
			label_name=null;
		}
		if(label_state!=null){
			label_state.recycle();
			label_state=null;
		}
		if(label_count!=null){
			label_count.recycle();
			label_count=null;
		}
		if(TableList_Row!=null){
			for(int i=0;i<TableList_Row.length;i++){
				if (TableList_Row[i] != null) {
					TableList_Row[i].recycle();
					TableList_Row[i] = null;
				}
			}
			TableList_Row=null;
		}
		if(button_Extreme!=null)button_Extreme.clean();
		if(button_Advance!=null)button_Advance.clean();
		if(button_Junior!=null)button_Junior.clean();
		if(button_Free!=null)button_Free.clean();
		if(button_Medium!=null)button_Medium.clean();
		if(button_QuickGame!=null)button_QuickGame.clean();
		if(button_Menu!=null)button_Menu.clean();
		if(button_Back!=null)button_Back.clean();

		if(headImg!=null){
			headImg.clean();
			headImg=null;
		}
		StartTimerTask(false, 200, 0);
		if(userdetail!=null)userdetail.closeDialog();
		if(md!=null) md.closeDialog();
		if(vp!=null) vp.closeDialog();
		if(MainActivity.GameSetting!=null) MainActivity.GameSetting.closeDialog();
		if (MainActivity.mSwitchView.mDealLogicFrame.mQuestDialog != null) {
			MainActivity.mSwitchView.mDealLogicFrame.mQuestDialog.closeDialog();
		}
		if(MainActivity.pd!=null)MainActivity.pd.closeDialog();
		if(MainActivity.Achievement!=null) MainActivity.Achievement.closeDialog();
		if(mPrompt!=null) mPrompt.closeDialog();
		MainActivity.mSwitchView.GC();
	}

	/**
	 * Draws the background, title bar, location text, info panel (head image, VIP frame or plain
	 * level, achievement name, nickname, rank title and win rate) and the side buttons. The table
	 * rows and the bottom bar are not drawn here.
	 */
	@Override
	public void paint(Canvas canvas) {
		if(GameBg!=null)
		drawImage(canvas, GameBg, (MainActivity.nGameWidth-GameBg.getWidth())/2, (MainActivity.nGameHeight-GameBg.getHeight())/2);
		drawImage(canvas, Title, 0, 0);
		drawImage(canvas, label_a, MainActivity.nGameWidth/2-zym.xyToScaled(77), 0);
		drawImage(canvas, label_b, MainActivity.nGameWidth/2-zym.xyToScaled(20), 0);
		drawImage(canvas, label_lr, MainActivity.nGameWidth/2+zym.xyToScaled(36), 0);
		drawImage(canvas, label_ud, MainActivity.nGameWidth/2+zym.xyToScaled(118), 0);	
		// Location text in the title bar: area, mode and section names joined with a backslash.
		drawString(canvas, MainActivity.AreaName+"\\"+MainActivity.ModeName+"\\"+MainActivity.SectionName, 0xFFD6D29F, zym.xyToScaled(33), zym.xyToScaled(46)/2-size/2,size);
		drawImage(canvas, infoBg, nInfoBg_pos_x, nInfoBg_pos_y);
		drawImage(canvas, infoHeadBg, nInfoBg_pos_x+zym.xyToScaled(17), nInfoBg_pos_y+zym.xyToScaled(45));
		
		paintButtonFrame(headImg, canvas);
		
		// VIP players get the animated icon (frame chosen by count) and the level drawn with the
		// digit images. Other players get plain yellow "Lv" text.
		if (MainActivity.MySelfData.vip > 0) {
			drawImage(canvas, vipFrame, nInfoBg_pos_x+zym.xyToScaled(15), nInfoBg_pos_y+zym.xyToScaled(43));
			drawImage(canvas, vipImg[count], nInfoBg_pos_x+zym.xyToScaled(15), nInfoBg_pos_y+zym.xyToScaled(44));
			drawImage(canvas, vipLv, nInfoBg_pos_x+zym.xyToScaled(23), nInfoBg_pos_y+zym.xyToScaled(107));
			drawNum(MainActivity.MySelfData.level, canvas, vipNum, nInfoBg_pos_x+zym.xyToScaled(45), nInfoBg_pos_y+zym.xyToScaled(107));
		}else {
			drawString(canvas,"Lv", 0xFFFFFF00, nInfoBg_pos_x+zym.xyToScaled(23), nInfoBg_pos_y+zym.xyToScaled(112),size);
			drawString(canvas,String.valueOf(MainActivity.MySelfData.level), 0xFFFFFF00, nInfoBg_pos_x+zym.xyToScaled(50), nInfoBg_pos_y+zym.xyToScaled(112),size);
		}
		if(MainActivity.myUsingAchieve!=null){
			String name=MainActivity.myUsingAchieve.Name;
			if(name!=null){
				int sLen = name.length();
				// The achievement name is drawn downward one character per line, with size+1
				// between lines. Example: a three-character name at size 32 takes y offsets 0, 33
				// and 66.
				for (int i = 0; i < sLen; i++) {
					if (i + 1 < sLen)
						drawString(canvas, name.substring(i, i + 1), 0xFFE8FF98,
								nInfoBg_pos_x+zym.xyToScaled(91), nInfoBg_pos_y+zym.xyToScaled(56)+(size + 1) * i,size);
					else
						drawString(canvas, name.substring(i, sLen), 0xFFE8FF98,
								nInfoBg_pos_x+zym.xyToScaled(91), nInfoBg_pos_y+zym.xyToScaled(56)+(size + 1) * i,size);
				}
			}
		}
		if (MainActivity.MySelfData != null) {
			String  nickName=MainActivity.MySelfData.nickname;
			if(nickName!=null){						
				try {
					// The length is measured in gb2312 bytes, so a name is cut once it passes 8
					// bytes and ".." is added.
					if(nickName.getBytes("gb2312").length>8){
						nickName=truncateString(nickName,8);
						nickName+="..";
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			drawString(canvas, nickName, 0XFFFFFF00, nInfoBg_pos_x+zym.xyToScaled(24), nInfoBg_pos_y+zym.xyToScaled(100),size);
			
			if(sTitleDescribe!=null)
				drawString(canvas, sTitleDescribe, 0xFFD6D29F, nInfoBg_pos_x+zym.xyToScaled(22), nInfoBg_pos_y+zym.xyToScaled(134),size);
			if(sLevelDescribe!=null)
				drawString(canvas, sLevelDescribe, 0XFFFFFF00, nInfoBg_pos_x+zym.xyToScaled(55),nInfoBg_pos_y+zym.xyToScaled(134),size);
			drawString(canvas, "胜率", 0xFFD6D29F, nInfoBg_pos_x+zym.xyToScaled(24), nInfoBg_pos_y+zym.xyToScaled(150),size);
			if(sWPCT!=null)
				drawString(canvas, sWPCT, 0XFFFFFF00, nInfoBg_pos_x+zym.xyToScaled(55),nInfoBg_pos_y+zym.xyToScaled(150),size);
			
			paintButtonFrame(button_Junior, canvas);
			paintButtonFrame(button_Free, canvas);
			paintButtonFrame(button_Medium, canvas);
			paintButtonFrame(button_Advance, canvas);
			paintButtonFrame(button_Extreme, canvas);
			paintButtonFrame(button_QuickGame, canvas);
			paintButtonFrame(button_Back, canvas);
			paintButtonFrame(button_FindOnTV, canvas);
		}
		// Set when back is confirmed through the key path. The next frame moves key focus to quick
		// game and clears the flag.
		if(MainActivity.isQuitDiag){
			//退出确认框关闭后，焦点回到快速开始按钮
			MainActivity.mSwitchView.selected(button_QuickGame);
			MainActivity.isQuitDiag=false;
		}
	}
		
	/**
	 * 发送获取排行榜数据协议
	 * 
	 * @param type
	 *            请求类型，返回时交给dealHttpGet处理
	 * @param rankid
	 *            榜单ID
	 */
	public void getRankData(int type, int rankid) {
		try {
			zym.pt("开始获取排行榜数据协议.");
			// The nickname is URL-encoded as UTF-8 before going into the query. Any failure while
			// building the request is printed and no request is sent.
			String nickName = URLEncoder.encode(MainActivity.MySelfData.nickname, "utf-8");
			DealLogicFrame mDealLogicFrame = MainActivity.mSwitchView.mDealLogicFrame;
			// The base address comes from the system property sgs.url.rank when it is set,
			// otherwise from the default shown. The query asks for page 1 with 10 entries of board
			// rankid.
			StringBuffer sbRank2 = new StringBuffer(System.getProperty("sgs.url.rank", "http://mobile.example:8000/?"));
			sbRank2.append("req=R.0.2");
			sbRank2.append("&area_id=" + MainActivity.selectAreaID);
			sbRank2.append("&r=" + rankid);
			sbRank2.append("&page=1");
			sbRank2.append("&count=10");
			sbRank2.append("&nickname=" + nickName);
			sbRank2.append("&R01=1");
			// The type value is returned with the response to dealHttpGet.
			startHttpFrame(mActivity, sbRank2.toString(), type, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Parses a rank response by type. Each board branch fills its static array and position and
	 * then requests the next board: battle merit, then level, then civil merit, then martial
	 * merit, then valour. Any error, a non-1 code, an empty count or an empty rank array stops the
	 * chain at that board.
	 */
	@Override
	protected void dealHttpGet(Object retStr, int nType) {
		
		final String resultStr = (String) retStr;
		JSONObject json;
		// A response that is not valid JSON ends here for every request type.
		try {
			json = new JSONObject(resultStr);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		zym.pt("http_return_login=" + resultStr);
		
		switch (nType) {
		// The type list only sets up an empty rankTypeArray of the reported size. The branch then
		// falls into the battle-merit parser, which reads the same response.
		case RANK_TYPE:// 排行榜:获取类型
			try {
				String nickName = URLEncoder.encode(MainActivity.MySelfData.nickname, "utf-8");
				zym.pt("排行榜：进入获取类型case：RANK_TYPE");
				zym.pt("排行榜：用户昵称：" + nickName);
				json = new JSONObject(resultStr);
				int code = json.getInt("code");
				zym.pt("排行榜 rankType code：" + code);
				if (code == 1) {
					// 获取排行榜类型数量
					JSONArray rankType = json.getJSONArray("ranktype");
					int size = rankType.length();
					if (size <= 0) {
						zym.pt("排行榜类型为空。");
						return;
					}

					rankTypeArray = new RankType[size];
					zym.pt("排行榜rankType size：" + size);
				} else {
					zym.pt("获取排行榜类型："
							+ json.getString("msg"));
				}
			} catch (Exception exception) {
				zym.pt("获取排行榜类型出现异常");
			}
			// 无break，继续执行后续分支
		case RANK_DATA_ZHANGONG: // 获取排行榜:战功数据
			zym.pt("排行榜：进入获取战功数据");
			try {
				json = new JSONObject(resultStr);
				int code = json.getInt("code");
				// A code of 1 means data is present; any other code logs the server's msg field.
				if (code == 1) {
					// 获取排行榜总数
					int totalcount = json.getInt("total_count");
					if (totalcount <= 0) {
						zym.pt("排行榜页数为空。");
						return;
					}
					// 获取排行榜页数
					int totalpage = json.getInt("total_page");
					// 获取用户排行榜名次
					my_Pos_ZG = json.getInt("pos");
					zym.pt("我的战功排名：" + my_Pos_ZG);
					// 获取排行榜数据
					JSONArray rankData = json.getJSONArray("rank");
					// 获取排行榜数量
					int size = rankData.length();
					if (size <= 0) {
						zym.pt("排行榜数据为空。");
						return;
					}
					zym.pt("排行榜totalpage：" + totalpage);
					zym.pt("排行榜totalcount：" + totalcount);
					zym.pt("排行榜战功 size：" + size);
					// The array is replaced rather than merged. If an entry fails to parse, the
					// entries before it stay filled and later slots stay null.
					rankDataArrayZG = new RankDataZG[size];

					for (int i = 0; i < size; i++) {
						JSONObject parameter = (JSONObject) rankData.get(i);
						rankDataArrayZG[i] = new RankDataZG();
						// 获取排行榜名次
						int pos = parameter.getInt("pos");
						zym.pt("排行榜pos：" + pos);
						// 获取用户昵称
						String nickname = parameter.getString("nickname");
						zym.pt("排行榜nickname：" + nickname);
						// 获取排行榜数值
						int nvalue = parameter.getInt("nvalue");
						zym.pt("排行榜nvalue：" + nvalue);
						zym.pt("排行榜*************************");
						// 插入数组
						rankDataArrayZG[i].pos = pos;
						rankDataArrayZG[i].nickname = nickname;
						rankDataArrayZG[i].nvalue = nvalue;
					}
					// The next board is requested only after this one has parsed fully. A failure
					// here leaves the later boards empty until the next Lobby is constructed with
					// rankDataArrayZG still null.
					getRankData(RANK_DATA_DENGJI, 2);// 获取等级榜
				} else {
					zym.pt("获取排行榜数据："
							+ json.getString("msg"));
				}
			} catch (Exception e) {
				zym.pt("获取排行榜数据出现异常");
			}
			break;
		case RANK_DATA_DENGJI: // 获取排行榜:等级数据
			zym.pt("排行榜：进入获取等级数据");
			try {
				json = new JSONObject(resultStr);
				int code = json.getInt("code");
				if (code == 1) {
					// 获取排行榜总数
					int totalcount = json.getInt("total_count");
					if (totalcount <= 0) {
						zym.pt("排行榜页数为空。");
						return;
					}
					// 获取排行榜页数
					int totalpage = json.getInt("total_page");
					// 获取用户排行榜名次
					my_Pos_DJ = json.getInt("pos");
					zym.pt("我的等级排名数：" + my_Pos_DJ);
					// 获取排行榜数据
					JSONArray rankData = json.getJSONArray("rank");
					// 获取排行榜数量
					int size = rankData.length();
					if (size <= 0) {
						zym.pt("排行榜数据为空。");
						return;
					}
					zym.pt("排行榜totalpage：" + totalpage);
					zym.pt("排行榜totalcount：" + totalcount);
					zym.pt("排行榜战功 size：" + size);
					rankDataArrayDJ = new RankDataDJ[size];

					for (int i = 0; i < size; i++) {
						JSONObject parameter = (JSONObject) rankData.get(i);
						rankDataArrayDJ[i] = new RankDataDJ();
						// 获取排行榜名次
						int pos = parameter.getInt("pos");
						zym.pt("排行榜pos：" + pos);
						// 获取用户昵称
						String nickname = parameter.getString("nickname");
						zym.pt("排行榜nickname：" + nickname);
						// 获取排行榜数值
						int nvalue = parameter.getInt("nvalue");
						zym.pt("排行榜nvalue：" + nvalue);
						zym.pt("排行榜*************************");
						// 插入数组
						rankDataArrayDJ[i].pos = pos;
						rankDataArrayDJ[i].nickname = nickname;
						rankDataArrayDJ[i].nvalue = nvalue;
					}
					// Board 3 (civil merit) is requested only after the level board parses.
					getRankData(RANK_DATA_WENGONG, 3);// 获取文公榜
				} else {
					zym.pt("获取排行榜数据："
							+ json.getString("msg"));
				}
			} catch (Exception e) {
				zym.pt("获取排行榜数据出现异常");
			}
			break;
		case RANK_DATA_WENGONG: // 获取排行榜:文公数据
			zym.pt("排行榜：进入获取文公数据");
			try {
				json = new JSONObject(resultStr);
				int code = json.getInt("code");
				if (code == 1) {
					// 获取排行榜总数
					int totalcount = json.getInt("total_count");
					if (totalcount <= 0) {
						zym.pt("排行榜页数为空。");
						return;
					}
					// 获取排行榜页数
					int totalpage = json.getInt("total_page");
					// 获取用户排行榜名次
					my_Pos_WG = json.getInt("pos");
					zym.pt("我的文公排名数：" + my_Pos_WG);
					// 获取排行榜数据
					JSONArray rankData = json.getJSONArray("rank");
					// 获取排行榜数量
					int size = rankData.length();
					if (size <= 0) {
						zym.pt("排行榜数据为空。");
						return;
					}
					zym.pt("排行榜totalpage：" + totalpage);
					zym.pt("排行榜totalcount：" + totalcount);
					zym.pt("排行榜战功 size：" + size);
					rankDataArrayWG = new RankDataWG[size];

					for (int i = 0; i < size; i++) {
						JSONObject parameter = (JSONObject) rankData.get(i);
						rankDataArrayWG[i] = new RankDataWG();
						// 获取排行榜名次
						int pos = parameter.getInt("pos");
						zym.pt("排行榜pos：" + pos);
						// 获取用户昵称
						String nickname = parameter.getString("nickname");
						zym.pt("排行榜nickname：" + nickname);
						// 获取排行榜数值
						int nvalue = parameter.getInt("nvalue");
						zym.pt("排行榜nvalue：" + nvalue);
						zym.pt("排行榜*************************");
						// 插入数组
						rankDataArrayWG[i].pos = pos;
						rankDataArrayWG[i].nickname = nickname;
						rankDataArrayWG[i].nvalue = nvalue;
					}
					// Board 4 (martial merit) follows civil merit.
					getRankData(RANK_DATA_WUXUAN, 4);// 获取武勋榜
				} else {
					zym.pt("获取排行榜数据："
							+ json.getString("msg"));
				}
			} catch (Exception e) {
				zym.pt("获取排行榜数据出现异常");
			}
			break;
		case RANK_DATA_WUXUAN: // 获取排行榜:武勋数据
			zym.pt("排行榜：进入获取等级数据");
			try {
				json = new JSONObject(resultStr);
				int code = json.getInt("code");
				if (code == 1) {
					// 获取排行榜总数
					int totalcount = json.getInt("total_count");
					if (totalcount <= 0) {
						zym.pt("排行榜页数为空。");
						return;
					}
					// 获取排行榜页数
					int totalpage = json.getInt("total_page");
					// 获取用户排行榜名次
					my_Pos_WX = json.getInt("pos");
					zym.pt("我的武勋排名数：" + my_Pos_WX);
					// 获取排行榜数据
					JSONArray rankData = json.getJSONArray("rank");
					// 获取排行榜数量
					int size = rankData.length();
					if (size <= 0) {
						zym.pt("排行榜数据为空。");
						return;
					}
					zym.pt("排行榜totalpage：" + totalpage);
					zym.pt("排行榜totalcount：" + totalcount);
					zym.pt("排行榜战功 size：" + size);
					rankDataArrayWX = new RankDataWX[size];

					for (int i = 0; i < size; i++) {
						JSONObject parameter = (JSONObject) rankData.get(i);
						rankDataArrayWX[i] = new RankDataWX();
						// 获取排行榜名次
						int pos = parameter.getInt("pos");
						zym.pt("排行榜pos：" + pos);
						// 获取用户昵称
						String nickname = parameter.getString("nickname");
						zym.pt("排行榜nickname：" + nickname);
						// 获取排行榜数值
						int nvalue = parameter.getInt("nvalue");
						zym.pt("排行榜nvalue：" + nvalue);
						zym.pt("排行榜*************************");
						// 插入数组
						rankDataArrayWX[i].pos = pos;
						rankDataArrayWX[i].nickname = nickname;
						rankDataArrayWX[i].nvalue = nvalue;
					}
					getRankData(RANK_DATA_YONGWU, 5);// 获取勇武榜
				} else {
					zym.pt("获取排行榜数据："
							+ json.getString("msg"));
				}
			} catch (Exception e) {
				zym.pt("获取排行榜数据出现异常");
			}
			break;
		// Valour is the last board: it parses into its array and requests nothing more.
		case RANK_DATA_YONGWU: // 获取排行榜:勇武数据
			zym.pt("排行榜：进入获取等级数据");
			try {
				json = new JSONObject(resultStr);
				int code = json.getInt("code");
				if (code == 1) {
					// 获取排行榜总数
					int totalcount = json.getInt("total_count");
					if (totalcount <= 0) {
						zym.pt("排行榜页数为空。");
						return;
					}
					// 获取排行榜页数
					int totalpage = json.getInt("total_page");
					// 获取用户排行榜名次
					my_Pos_YW = json.getInt("pos");
					zym.pt("我的勇武排名数：" + my_Pos_YW);
					// 获取排行榜数据
					JSONArray rankData = json.getJSONArray("rank");
					// 获取排行榜数量
					int size = rankData.length();
					if (size <= 0) {
						zym.pt("排行榜数据为空。");
						return;
					}
					zym.pt("排行榜totalpage：" + totalpage);
					zym.pt("排行榜totalcount：" + totalcount);
					zym.pt("排行榜战功 size：" + size);
					rankDataArrayYW = new RankDataYW[size];

					for (int i = 0; i < size; i++) {
						JSONObject parameter = (JSONObject) rankData.get(i);
						rankDataArrayYW[i] = new RankDataYW();
						// 获取排行榜名次
						int pos = parameter.getInt("pos");
						zym.pt("排行榜pos：" + pos);
						// 获取用户昵称
						String nickname = parameter.getString("nickname");
						zym.pt("排行榜nickname：" + nickname);
						// 获取排行榜数值
						int nvalue = parameter.getInt("nvalue");
						zym.pt("排行榜nvalue：" + nvalue);
						zym.pt("排行榜*************************");
						// 插入数组
						rankDataArrayYW[i].pos = pos;
						rankDataArrayYW[i].nickname = nickname;
						rankDataArrayYW[i].nvalue = nvalue;
					}
				} else {
					zym.pt("获取排行榜数据："
							+ json.getString("msg"));
				}
			} catch (Exception e) {
				zym.pt("获取排行榜数据出现异常");
			}
			break;
		default:

			break;
		}
	}
	/**
	 * One clickable table row inside the scroll list. A row with no TableListRowInfo is an empty
	 * placeholder that ignores touches and draws only its background.
	 */
	class LobbyTableListRow extends View{

		/**
		 * Null marks an empty placeholder row; setTI keeps isEmpty in step with it.
		 */
		TableListRowInfo mTableListRowInfo=null;
		/**
		 * True while the row should draw its highlighted background. It is set on touch-down or
		 * while a move stays inside the row, and cleared when the row loses focus.
		 */
		boolean insideFlag;
		boolean isEmpty;
		int pos_x;
		int pos_y;
		boolean moveFlag;
		/**
		 * Sort id for an empty row, set by sortTableList through getTableId.
		 */
		int tmpid;
		public LobbyTableListRow(Context context,TableListRowInfo tlri) {
			super(context);
			insideFlag=false;
			moveFlag=false;
			setFocusableInTouchMode(true);			
			// The minimum size comes from the row bitmap, with 10 extra scaled units of height.
			// Rows made before init loads TableList_Row get no minimum size.
			if (TableList_Row!=null&& TableList_Row[0]!=null) {
				setMinimumWidth(TableList_Row[0].getWidth());// 设置View的最小宽高
				setMinimumHeight(TableList_Row[0].getHeight()+zym.ToScaled(10));
			}		
			setTI(tlri);
			pos_x=0;
			pos_y=0;
		}
		public boolean isEmpty() {
			return isEmpty;
		}
		public void setEmpty(boolean isEmpty) {
			this.isEmpty = isEmpty;
		}
		
		/**
		 * Returns the table id when the row holds a table. For an empty row, any num other than -1
		 * is stored as its placeholder id, and the stored value is returned.
		 */
		public int getTableId(int num){
			if(mTableListRowInfo==null){
				if(num!=-1)tmpid=num;				
				return tmpid;
			}
			return mTableListRowInfo.tableid;
		}
		public TableListRowInfo getTableListRowInfo(){
			return mTableListRowInfo;
		}
		/**
		 * Stores the table and prepares its text. show_tableid keeps only the last 4 digits, so
		 * 9019903 shows as "9903". A tableName over 14 gb2312 bytes is cut and gets "..". Null
		 * marks the row empty.
		 */
		public void setTI(TableListRowInfo tlri)
		{		
			mTableListRowInfo=tlri;
			if(tlri==null){
				this.isEmpty=true;
			}else {
				this.isEmpty=false;
				
				String table_s = String.valueOf(mTableListRowInfo.tableid);
				zym.pt("tt1_len="+table_s.length());
				zym.pt("tt1_tableid="+mTableListRowInfo.tableid);
				if (table_s.length() > 4) {
					mTableListRowInfo.show_tableid = table_s.substring(table_s.length()
							- 4, table_s.length());
				}else {
					mTableListRowInfo.show_tableid = table_s;
				}
				zym.pt("tt1_show_tableid="+mTableListRowInfo.show_tableid);
				try {
					zym.pt("len="+mTableListRowInfo.tableName.getBytes("gb2312").length);
					if(mTableListRowInfo.tableName.getBytes("gb2312").length>14){
						mTableListRowInfo.tableName=truncateString(mTableListRowInfo.tableName,14);
						mTableListRowInfo.tableName+="..";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		/**
		 * Tests one game_ex bit. Example: game_ex 6 gives 2 for bit 2, 4 for bit 4 and 0 for bit
		 * 8, so two icons are drawn.
		 */
		private int haveExPackage(int num){
			if(mTableListRowInfo!=null)
			return mTableListRowInfo.game_ex&num;
			else return 0;
		}
		
		/**
		 * Losing focus ends the highlight, so a row left by a drag or by key navigation stops
		 * drawing the pressed background.
		 */
		@Override
		protected void onFocusChanged(boolean gainFocus, int direction,
				Rect previouslyFocusedRect) {
			if(!gainFocus&&insideFlag){
				insideFlag=false;
				postInvalidate();
			}
			super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		}
		@Override
		public boolean onTouchEvent(MotionEvent event) {

			// Empty rows consume the touch so it does nothing.
			if(isEmpty()){
				return true;
			}else {				
				// Down focuses and highlights the row. Up acts unless the finger moved and ended
				// outside. Move checks whether the point is still inside the row background.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					requestFocus();
					bKeyDownFlag=true;
					moveFlag=false;
					insideFlag=true;		
				}else if (event.getAction() == MotionEvent.ACTION_UP) {
					if(moveFlag&&!insideFlag) return true;					

						pos_x = 0;
						pos_y = 0;
						moveFlag = false;
						// A password-protected table opens the password dialog with its id set.
						// Other tables are joined directly with a sit-down request.
						if(mTableListRowInfo.ishavepw==1){
							sid.setTableId(mTableListRowInfo.tableid);
							sid.showDialog(2,"该房间设置了密码，请输入密码");
						}else {
							MainActivity.mSwitchView.mDealLogicFrame.send_SitDown_Req(1,mTableListRowInfo.tableid,"",255);
						}						

				}else if (event.getAction() == MotionEvent.ACTION_MOVE) {		
					moveFlag = true;
					if (TableList_Row==null||TableList_Row[0]==null) {
						return false;
					}		
					// Event coordinates are relative to this view, and pos_x and pos_y are 0, so
					// this tests against the row bitmap's own rectangle.
					if(InsideRectangle((int)event.getX(), (int)event.getY(), pos_x, pos_y, TableList_Row[0].getWidth(), TableList_Row[0].getHeight())){
						insideFlag=true;
					}else
						insideFlag=false;	
				}
			}
			return true;
		}

		/**
		 * Bounds are inclusive on every side: with x2 = 0 and w = 100, both x = 0 and x = 100
		 * count as inside.
		 */
		public  boolean InsideRectangle(int x, int y, int x2, int y2, int w,
				int h) {
			if (x >= x2 && x <= x2 + w && y >= y2 && y <= y2 + h)
				return true; // 在矩形内部
			else
				return false;

		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			try {
				// Highlighted rows draw background 1, others background 0. The table text follows
				// only when the row holds a table.
				if(insideFlag){
					drawImage(canvas, TableList_Row[1], pos_x, pos_y);
				}else {
					drawImage(canvas, TableList_Row[0], pos_x, pos_y);
				}
				if(mTableListRowInfo!=null){		
					String table_s=mTableListRowInfo.show_tableid;
					if (table_s.length() > 4) {
						mTableListRowInfo.show_tableid = table_s.substring(table_s.length()
								- 4, table_s.length());
					}
					drawString(canvas,table_s, 0xFFFFFF00,pos_x+zym.xyToScaled(24), pos_y+getHeight()/2,size);
					// The double-traitor mark is drawn just after the table number, placed by the
					// width of the number text.
					if(mTableListRowInfo.istwo_treacherous==1&&shuangneiImg!=null){				
						int shuangnei_x=pos_x+zym.xyToScaled(24)+zym.getStringWidth(table_s, size);
						drawImage(canvas, shuangneiImg,shuangnei_x , (getHeight()-shuangneiImg.getHeight())/2);
					}
					if(mTableListRowInfo.ishavepw==1){
						drawImage(canvas, TableList_Row[5], pos_x+zym.xyToScaled(3), pos_y+zym.xyToScaled(3));
					}
					drawString(canvas, mTableListRowInfo.tableName, 0XFFFFFF00, pos_x+zym.xyToScaled(72), pos_y+getHeight()/2,size);
				
					// Expansion icons are drawn only when at least 64 scaled units remain past the
					// scaled 271 mark. Each icon starts at the scaled 220 mark and is shifted 21
					// scaled units after each earlier icon.
					if ((nTableListRowBgWidth - pos_x-zym.xyToScaled(271)) >= zym.xyToScaled(64)) {
						int inter_x = 0;
						if (haveExPackage(2) > 0) {
							drawImage(canvas, TableList_Row[2], pos_x
									+ zym.xyToScaled(220) + inter_x, pos_y
									+ (getHeight() - TableList_Row[0].getHeight())/2);
							inter_x += zym.xyToScaled(21);
						}
						if (haveExPackage(4) > 0) {
							drawImage(canvas, TableList_Row[3], pos_x
									+ zym.xyToScaled(220) + inter_x, pos_y
									+ (getHeight() - TableList_Row[0].getHeight())/2);
							inter_x += zym.xyToScaled(21);
						}
						if (haveExPackage(8) > 0) {
							zym.drawImage(canvas, TableList_Row[4], pos_x
									+ zym.xyToScaled(220) + inter_x, pos_y
										+ (getHeight() - TableList_Row[0].getHeight())/2);
							inter_x += zym.xyToScaled(21);
						}
					}
					
					// State 1 shows waiting text and state 2 shows in-game text. Other states show
					// no status.
					if (mTableListRowInfo.tablestate == 1) {
						drawString(canvas, "等待中", 0xFFFF3C00, nTableListRowBgWidth - zym.xyToScaled(80),
								pos_y+getHeight()/2,size);
					} else if (mTableListRowInfo.tablestate == 2) {
						drawString(canvas, "游戏中", 0XFFFFFF00, nTableListRowBgWidth - zym.xyToScaled(80),
								pos_y+getHeight()/2,size);
					}										
					// Player count as current/maximum, near the row's right edge.
					drawString(canvas, mTableListRowInfo.curusercount+"/"+mTableListRowInfo.maxusercount, 0XFFFFFF00,
							nTableListRowBgWidth - zym.xyToScaled(30), pos_y+getHeight()/2,size);					
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}		
		
	}

}
