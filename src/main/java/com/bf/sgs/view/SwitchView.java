/*
 * Switches the app's one visible screen among welcome, end, login, lobby, room, game table, shop,
 * match rank and web pages. It does so by replacing the contents of the activity's view flipper
 * and toggling the activity's game surface. Each show method first tears down parts of the
 * previous screen based on currentView, then stores the new screen id there for the next call to
 * read. Shop entry takes two steps: doLoginShop starts the shop login, and showShopView posts to a
 * handler that swaps in the shop page unless that login was cancelled. A single selected item is
 * also tracked through selected and cleanSelect.
 */
package com.bf.sgs.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.bf.sgs.Def;
import com.bf.sgs.GLGameSurfaceView;
import com.bf.sgs.GameTable;
import com.bf.sgs.GameUtil;
import com.bf.sgs.common.DealLogicFrame;
import com.bf.sgs.common.MsgFrame;
import com.bf.sgs.common.Selected;
import com.bf.sgs.dialog.PromptDialog;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.snd.SoundManager;
import com.bf.sgs.snd.Speaker;

public class SwitchView extends View{

	/**
	 * Screen ids held in currentView and lastView; the show methods compare against them to decide
	 * which cleanup steps to run.
	 */
	public static final int LOGINVIEW = 0;
	public static final int LOBBYVIEW = 1;
	public static final int TABLEINSIDEVIEW = 2;
	public static final int GAMETABLE = 3;
	public static final int MOREGAME = 4;
	public static final int SHOPVIEW = 5;
	public static final int MATCH_RANK = 7;
	
	public Welcome mWelcome;
	public MainActivity mActivity;
	public Login mLoginModule;
	public FlushView mFlushView;
	public TableInside mTableInside;
	public Lobby mLobby;
	public DealLogicFrame mDealLogicFrame;
	public MsgFrame msgframe;
	public GameTable mGameTable;
	public Selected mCurrentSelected;
	public PreGameStart pgs;
	
	public RankDlg mRankDlg;
	
	public ShopPay shopview;
	
	public MatchRankView mMatchRankView;
	
	public MyWebView moregame;
	
	public GLGameSurfaceView game;
	
	public PromptDialog ShopTip;
	
	public boolean isAutoRegist = false;
	
	/**
	 * Holds the id of the screen shown last; as a Java int field it reads 0 (LOGINVIEW) until a
	 * show method assigns it.
	 */
	public int currentView;
	
	/**
	 * Assigned only in doLoginShop: an origin of 0 maps to LOGINVIEW, 1 maps to LOBBYVIEW, and any
	 * other value leaves it unchanged.
	 */
	public int lastView;
	
	View innerView;
	
	AbsoluteLayout mAbsoluteLayout;
	/**
	 * Only the logic and message frames are created here; screen modules are built lazily by the
	 * show methods and dropped (set to null) when their screens are left.
	 */
	public SwitchView(Context context, MainActivity Activity) {
		super(context);
		mActivity = Activity;
		mDealLogicFrame = new DealLogicFrame(context, Activity);
		msgframe = new MsgFrame(context, Activity);
		GameUtil.pt("做到这里");
	}

	/**
	 * Builds the welcome screen on first use and makes it the flipper's only child before
	 * advancing to it.
	 */
	public void showWelcomeScreen(){
		if(mWelcome == null){
			mWelcome = new Welcome(getContext(), mActivity);
		}
		mActivity.mViewFlipper.removeAllViews();
   		mActivity.mViewFlipper.addView(mWelcome.getView());
   		mActivity.mViewFlipper.showNext();
   
   		GameUtil.pt("showWelcome");
	}
	
	/**
	 * Login views are detached before the flush view replaces the flipper contents, and the game
	 * surface is hidden so the flipper shows.
	 */
	public void showEndScreen(){
		if(mFlushView == null){
			mFlushView = new FlushView(getContext(), mActivity);
		}
		if(mLoginModule != null){
			mLoginModule.removeAllViews();
		}
		mActivity.game.setVisibility(View.INVISIBLE);
		mActivity.mViewFlipper.setVisibility(View.VISIBLE);
		mActivity.mViewFlipper.removeAllViews();
   		mActivity.mViewFlipper.addView(mFlushView);
   		mActivity.mViewFlipper.showNext();
   
   
   		GameUtil.pt("showEndScreen");
	}
	
	/**
	 * Shows a waiting prompt kept in ShopTip, reuses the shop page if it already exists (updating
	 * its step and origin), and then starts the shop login. The game surface is hidden here only
	 * when leaving the lobby.
	 */
	public void doLoginShop(int step, int lastactivity) {
		ShopTip = new PromptDialog(getContext(), "登录商城中，请稍候", true, 1);
		ShopTip.showDialog();
		if (mActivity.mSwitchView.currentView == LOBBYVIEW) {
			mActivity.game.setVisibility(View.INVISIBLE);
		}
		if (shopview == null) {
			shopview = new ShopPay(getContext(), mActivity, step, lastactivity);
		} else {
			shopview.setStep(step);
			shopview.lastactivity = lastactivity;
		}
		if (lastactivity == 0) {
			lastView = LOGINVIEW;
		}else if(lastactivity == 1) {
			lastView = LOBBYVIEW;
		}
		// Reset before doLogin so that a cancel from an earlier attempt does not stop showShopView
		// from showing this one.
		mActivity.mSwitchView.mDealLogicFrame.bHasCancelLoginShop = false;
		shopview.doLogin();
	}

	public void showShopView() {
		if (mDealLogicFrame.bHasCancelLoginShop == true) {
			GameUtil.pt("shop_取消登陆商城了!");
		} else {
			// Posting to the handler runs the view swap on the looper thread the handler was bound
			// to when this view was built.
			hander.sendEmptyMessage(0);
		}
	}

	Handler hander = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Once the shop is showing, a repeated message does nothing; login and lobby
			// references are dropped so those screens are rebuilt on their next show.
			if (currentView != SHOPVIEW) {
				if (mLoginModule != null) {
					mLoginModule.removeAllViews();
				}
				mLoginModule = null;
				currentView = SHOPVIEW;
				mLobby = null;
				mActivity.game.setVisibility(View.INVISIBLE);
				mActivity.mViewFlipper
						.setVisibility(android.view.View.VISIBLE);
				mActivity.mViewFlipper.removeAllViews();
				// If the shop page has no view, the flipper is left empty but is still advanced.
				if (shopview != null && shopview.getView() != null) {
					mActivity.mViewFlipper.addView(shopview.getView());
				}
				mActivity.mViewFlipper.showNext();
			}
		}
	};

	
	/**
	 * Sends the rank and player-info requests for the match, refreshes the rank view, and then
	 * swaps it in.
	 */
	public void showMatchRank(int matchId, boolean canStartGame){
		if(mMatchRankView == null){
			mMatchRankView = new MatchRankView(mActivity);
		}
		MatchUtil.send_CLIENT_CMPT_GET_SCORE_RANKS_REQ(matchId);
		MatchUtil.send_CLIENT_ONE_CMPT_PLAYER_INFO_REQ(matchId);
		//显示排名之前初始化
		mMatchRankView.updateView(matchId, canStartGame);
		if(mLoginModule != null){
			mLoginModule.removeAllViews();
			// Setting -2 makes the next showLoginScreen open the login selection mode.
			mDealLogicFrame.currentView = -2;
		}
		mActivity.game.setVisibility(View.GONE);
		
		mActivity.mViewFlipper.setVisibility(android.view.View.VISIBLE);
		mActivity.mViewFlipper.removeAllViews();
   		mActivity.mViewFlipper.addView(mMatchRankView.getView());
   		mActivity.mViewFlipper.showNext();
   		// Leaving the game table switches from in-game music to out-of-game music; the same check
   		// appears in the other show methods.
   		if(currentView == GAMETABLE){
   			SoundManager.releasePlayerList();
   			Speaker.playMusicOutGame();
   			
   		}
   		currentView = MATCH_RANK;
   		GameUtil.pt("Match rank view");
	}
	
	
	public void showNormalRank(){
		if(mRankDlg == null){
			mRankDlg = new RankDlg(mActivity);
		}
		mRankDlg.showDialog();
		GameUtil.pt("Normal rank view");
	}
	
	/**
	 * currentView is set before kind is checked, so it reads MOREGAME even when the method returns
	 * early. Kind 1 picks a page by channel number, kind 2 opens the shop's URL with type 1, and
	 * any other kind changes nothing else.
	 */
	public void showMoregameScreen(int kind) {
		currentView = MOREGAME;
		if(kind == 1)
		{
			if(MainActivity.nChannels == 61024)
			{
				moregame = new MyWebView(getContext(), mActivity, "http://play.cn");
			}
			else if(MainActivity.nChannels == 61023)
			{
				moregame = new MyWebView(getContext(), mActivity, "http://game.10086.cn/a/");
			}
			else
			{
				moregame = new MyWebView(
						getContext(), 
						mActivity, 
						"http://mobile.vendor.example/hezuo/?c="+MainActivity.nChannels);
			}
		}
		else if(kind == 2)
		{
			if(ShopPay.lottrryURL == null)
			{
				return;
			}
			moregame = new MyWebView(
					getContext(), 
					mActivity, 
					ShopPay.lottrryURL);
			moregame.setnType(1);
		}
		else
		{
			return;
		}
		
		if(mLoginModule != null){
			mLoginModule.removeAllViews();
		}
		
		mActivity.game.setVisibility(View.INVISIBLE);
		mActivity.mViewFlipper.setVisibility(android.view.View.VISIBLE);
		mActivity.mViewFlipper.removeAllViews();
   		mActivity.mViewFlipper.addView(moregame.getView());
   		mActivity.mViewFlipper.showNext();
	}
	
	private void invalidateCurrentView(){
		if(currentView == LOGINVIEW && mLoginModule != null){
			mLoginModule.invalidate();
		} else if(currentView == GAMETABLE){
		}
	}
	
	/**
	 * 设置当前选中的项，同时将以前选中的项清空
	 */
	public void selected(Selected sl){
		if(sl == null){
			System.out.println(sl+" 为空");
		} else {
			if(mCurrentSelected != null){
				mCurrentSelected.onUnselected();
			}
			mCurrentSelected = sl;
			mCurrentSelected.onSelected();
		}
	}
	
	/**
	 * 清空当前选中的对象
	 */
	public void cleanSelect(){
		if(mCurrentSelected != null){
			mCurrentSelected.onUnselected();
		}
		mCurrentSelected = null;
	}
	
	
	/**
	 * Sets the table status to 7 first. If the previous screen was the room, its dialogs and timer
	 * are shut down before login takes over.
	 */
	public void showLoginScreen(int step){
		GameTable.s_status = 7;
		if(mTableInside != null)
		{
			mTableInside.removeInput();
		}
		GameUtil.pt("step:"+step);
		if(mLoginModule == null){
			GameUtil.pt("login is null");
			mLoginModule = new Login(getContext(), mActivity, step);
		} else {
			mLoginModule.setStep(step);
		}
		// Going back to login with step 1 ends single-player mode.
		if(step == 1 && Def.isSingleGame){ //返回登陆界面设置单人游戏标志
			Def.isSingleGame = false;
		}
		if(currentView == TABLEINSIDEVIEW)
		{
			// mTableInside is set whenever the room screen was shown, so it is non-null in this
			// branch.
			mTableInside.clearAll();
			mActivity.mGameTable.m_table.closeAllDialog();
			if(mActivity.mGameTable.m_table.mytime != null)
			{
				mActivity.mGameTable.m_table.mytime.cancel();
			}
		}
		
		// The logic frame's marker picks the login sub-screen: -2 opens selection mode and -3
		// opens the entry screen.
		if(MainActivity.mSwitchView.mDealLogicFrame.currentView == -2)
		{
			MainActivity.mSwitchView.mLoginModule.showLoginSelMode();
			
		}
		else if(MainActivity.mSwitchView.mDealLogicFrame.currentView == -3)
		{
			MainActivity.mSwitchView.mLoginModule.showLoginEntry();
		}
		
		// Login is drawn on the game surface, so coming from a flipper screen clears and hides the
		// flipper and shows the surface.
		if(currentView == LOBBYVIEW || currentView == MOREGAME || currentView == SHOPVIEW)
		{
			GameUtil.pt("currentView:"+currentView);
			mActivity.mViewFlipper.removeAllViews();  
			mActivity.mViewFlipper.setVisibility(android.view.View.GONE);
			mActivity.game.setVisibility(View.VISIBLE);
		}
		if(currentView == MATCH_RANK)
		{
			mActivity.game.setVisibility(View.VISIBLE);
			mActivity.mViewFlipper.removeAllViews();
		}
		if(currentView == GAMETABLE)
		{
			System.out.println("~~~~~~~~~~~~~~~切换音乐");
			SoundManager.releasePlayerList();
			Speaker.playMusicOutGame();
			
		}
		currentView = LOGINVIEW;
   		mLobby = null;
   		GC();
   		GameUtil.pt("showLoginScreen");
   		
   		// 清理贴图内存
   		if(Def.bNeedReloadTextures){
   			if(mTableInside != null) mTableInside.removeTextures();
   			if(mActivity.mGameTable.m_start != null) mActivity.mGameTable.m_start.removeTextures();
   		}
	}
		
	/**
	 * mTableInside is always rebound to the game table's room object, which is cleared on every
	 * entry.
	 */
	public void showTableInsideScreen(boolean isMaster){
		
		mTableInside = mActivity.mGameTable.m_table;
		mActivity.mGameTable.m_table.setInnerView(mActivity.baseContainer);
		//每次进来都先清楚一次
		mTableInside.clearAll();
		// When textures stay loaded, the room is cleared only if it was entered from outside the
		// game and room, and it is always re-initialised; otherwise the status is set to 2.
		if(!Def.bNeedReloadTextures) {
			if(currentView != GAMETABLE && currentView!=TABLEINSIDEVIEW){
				mTableInside.clear();
				
			}
			mActivity.mGameTable.m_table.init();
		}
		else {
			GameTable.s_status = 2;
		}
		
		if(currentView == GAMETABLE)
		{
			SoundManager.releasePlayerList();
			Speaker.playMusicOutGame();
			
		}
		//设置房主
		mActivity.mGameTable.m_table.setbIsMaster(isMaster);
		mActivity.mGameTable.m_table.AutoPrepare();
		if(currentView == LOBBYVIEW)
		{
			MainActivity.mSwitchView.mLobby.closeDialog();//关闭对话框
		}
		GameUtil.pt("currentview:"+currentView);
		// A repeated call while already in the room skips the screen swap and countdown but still
		// updates the master flag and auto-prepare.
		if(currentView != TABLEINSIDEVIEW)
		{
			mLobby = null;
			mActivity.mViewFlipper.setVisibility(android.view.View.INVISIBLE);
			mActivity.mViewFlipper.removeAllViews();
			mActivity.game.setVisibility(View.VISIBLE);
			currentView = TABLEINSIDEVIEW;
			mActivity.mGameTable.m_table.closeDialog();
			mTableInside.doCountDown();
			mLoginModule = null;
			GC();
			GameUtil.pt("showTableInsideScreen");
		}
		else
		{
			GameUtil.pt("你妹呀~又来了");
		}
		
		mTableInside.isFirstSelect = true;
	}
	
	/**
	 * Cleanup of the room, prompts and music runs on every call; the flipper swap runs only when
	 * the lobby is not already showing.
	 */
	public void showLobbyScreen(){
		if(mLobby == null){
			mLobby = new Lobby(getContext(), mActivity);
		}
		if(currentView == TABLEINSIDEVIEW)
		{
			mActivity.mGameTable.m_table.closeAllDialog();
			if(mActivity.mGameTable.m_table.mytime != null)
			{
				mActivity.mGameTable.m_table.mytime.cancel();
			}
		}
		if(mTableInside != null)
		{
			mTableInside.removeInput();
		}
		if(MainActivity.GameBgmediaPlayer!=null)
		{
			MainActivity.GameBgmediaPlayer.isPlaying();
		}
		if(currentView == GAMETABLE)
		{
			SoundManager.releasePlayerList();
			Speaker.playMusicOutGame();
			
		}
		
		if(mGameTable != null) {
			if(mGameTable.mPrompt != null) {
				mGameTable.mPrompt.closeDialog();
			}
		}
		if(currentView != LOBBYVIEW)
		{
			if(mLoginModule != null){
				mLoginModule.removeAllViews();
			}
			mActivity.game.setVisibility(View.GONE);

			mActivity.mViewFlipper.setVisibility(android.view.View.VISIBLE);
			mActivity.mViewFlipper.removeAllViews();
	   		mActivity.mViewFlipper.addView(mLobby.getView());
	   		mActivity.mViewFlipper.showNext();
	   		mLoginModule = null;
	   		pgs = null;
	   		// Caps the status at 2: for example, the 7 set by showLoginScreen becomes 2, while
	   		// values from 0 to 2 are kept.
	   		if(GameTable.s_status > 2){
	   			GameTable.s_status = 2;
	   		}
	   		currentView = LOBBYVIEW;
	   		GC();
	   		GameUtil.pt("showLobbyScreen");
		}
   		
   		// 清理贴图内存
   		if(Def.bNeedReloadTextures){
   			if(mTableInside != null) mTableInside.removeTextures();
   		}
	}

	/**
	 * The start payload p goes to the single-player or networked start routine, depending on
	 * Def.isSingleGame.
	 */
	public void showGameTableScreen(byte[]p){
		
		if(mTableInside != null)
		{
			mTableInside.removeInput();
		}
		if(currentView == TABLEINSIDEVIEW)
		{
			mActivity.mGameTable.m_table.closeAllDialog();
			if(mActivity.mGameTable.m_table.mytime != null)
			{
				mActivity.mGameTable.m_table.mytime.cancel();
			}
		}
		if(mLoginModule != null){
			mLoginModule.removeAllViews();
		}
		mActivity.mViewFlipper.removeAllViews();
   		mActivity.mViewFlipper.setVisibility(android.view.View.INVISIBLE);
		if(Def.isSingleGame)
		{
			if(ShopTip != null)
			{
				// A single game can start while the shop prompt is still open, so it is closed
				// here.
				ShopTip.closeDialog();
			}
			
		   	mActivity.mGameTable.proccessSingleGameStart(p);
		}
		else
		{
			mActivity.mGameTable.ProccesGameStart(p);
		}   
		mActivity.game.setVisibility(View.VISIBLE);
	      
   		currentView = GAMETABLE;
   		GC();
   		GameUtil.pt("showTableScreen");
   		
   		// Resets the match rank view so it shows its start button instead of progress when it is
   		// shown again.
   		if(mMatchRankView!=null){
	   		mMatchRankView.showProgressBar(false);
	  		mMatchRankView.showStartButton(true);
   		}
   		
   		//游戏对战音乐
   		SoundManager.releasePlayerList();
		Speaker.playMusicInGame();
		
		mActivity.clearGlobalNotice(); // clear global notice when entering the game
   		// 清理贴图内存
   		if(Def.bNeedReloadTextures){
   			if(mTableInside != null) mTableInside.removeTextures();
   		}
	}
	
	/**
	 * Asks the runtime to collect garbage twice; the JVM may treat both calls as hints. It is
	 * called after the major screen swaps.
	 */
	public void GC() {
		System.gc();
		Runtime.getRuntime().gc();
	}
	
	
	
	/**
	 * The welcome screen is shown as soon as this view is attached to a window.
	 */
	@Override
	protected void onAttachedToWindow(){
		super.onAttachedToWindow();  
		showWelcomeScreen();
		GameUtil.pt("line o");
	}	
}
