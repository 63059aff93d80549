/*
 * Builds the server-area selection screen shown before login: a scrolling list of area rows, a
 * refresh button, a single-player button and an announcement panel that shows either a web page or
 * plain text wrapped into lines. init loads bitmaps, positions everything from the shared
 * PreGameStart geometry and clears the layouts; setAreaRow later rebuilds the row list. Visibility
 * changes, announcement loading and recommended-row updates are posted as numbered messages to
 * mHandler, which also serves the background ping threads. Each new row can ping its server on its
 * own thread, and the fastest result, kept in mDealLogicFrame.cPingMin, decides which row is
 * marked as recommended. Choosing a row by touch or enter key writes the server address, port
 * list, chosen port and version into Def and MainActivity statics, then opens the login entry.
 */
package com.bf.sgs.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bf.sgs.Def;
import com.bf.sgs.common.ButtonFrame;
import com.bf.sgs.common.ConfigAbout;
import com.bf.sgs.common.Selected;
import com.bf.sgs.common.StringExpand;
import com.bf.sgs.common.XmlReader;
import com.bf.sgs.dialog.MyShowTip;
import com.bf.sgs.dialog.ShowInfo;
import com.bf.sgs.dialog.VerifyPrompt;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.hdexp.R;
import com.bf.sgs.info.AreaInfo;
import com.bf.sgs.zym;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/*选择服务器区*/

public class Login_SelectArea extends BaseView {

	WebView gongGaoWebView;
	ScrollView AreaScroll;
	LinearLayout AreaLinLayout;
	
	ScrollView gongGaoScroll;
	LinearLayout gongGaoLinLayout;
	int innerWidth;
	int innerHeight;
	/**
	 * Wrap width for announcement text; genGongGao splits each line so no drawn line is wider than
	 * this.
	 */
	int displaywidth;
	
	/**
	 * Wrapped announcement lines with their positions; replaced on each plain-text genGongGao,
	 * drawn by ShowGongGaoView, set to null by clean.
	 */
	Vector<StringExpand> m_showcontent;
	Bitmap AreaListRowBg;
	Bitmap TuijianImg;
	
	Bitmap noGonggao_Bitmap;
	int noGonggao_y;
	int noGonggao_x;
	Bitmap title_AnnouncementBitmap;
	int title_AnnouncementBitmap_x;
	int title_AnnouncementBitmap_y;
	
	Bitmap title_AreaListBitmap;
	ButtonFrame fresh_Button;
	ButtonFrame button_Single;
	int single_pos_x;
	int single_pos_y;
	
	int refresh_pos_x;
	int refresh_pos_y;
	int title_AreaListBitmap_x;
	int title_AreaListBitmap_y;
   
	MainActivity mainActivity;//主活动
	/**
	 * Text size scaled from the game width in initPos: nGameWidth / 320 * 8, so a 1280-wide game
	 * gives 32.
	 */
	int size;/*插入字符串的大小*/
    Vector<LoginSelectAreaRow> vLoginSelectAreaRow;/*大区列表行*/
    int nLabelWidth;
    /**
     * Set while a refresh request is pending so a second refresh is ignored; a timer task clears
     * it 5 seconds later.
     */
    boolean bRepeatFrush;
    AlertDialog RateWaring;
    boolean haveShow;
    MyShowTip mst;
    
    
    ShowGongGaoView showGongGaoView;;
    int netset_pos_x;
    int netset_pos_y;
    
   
    int ListIndex = -1;//列表的下标（起始索引）
    /**
     * Set by a row's ACTION_DOWN so the scroll view's touch listener can undo that row's pressed
     * offset once.
     */
    boolean bKeyDownFlag = false;/*按下事件标志*/
    
    public Login_SelectArea(Context context, MainActivity mainactivity) {

        super(context);
        mainActivity = mainactivity;

        // Sizes are in base units passed through zym.xyToScaled; the area scroll and its inner
        // layout share the same box.
        AreaScroll = new ScrollView(getContext());
        AreaLinLayout = new LinearLayout(getContext());
        AreaScroll.setLayoutParams(new ViewGroup.LayoutParams(zym.xyToScaled(266), zym.xyToScaled(120)));
        AreaLinLayout.setLayoutParams(new ViewGroup.LayoutParams(zym.xyToScaled(266), zym.xyToScaled(120)));
        
        gongGaoScroll = new ScrollView(getContext());
        gongGaoLinLayout = new LinearLayout(getContext());
        gongGaoScroll.setLayoutParams(new ViewGroup.LayoutParams(zym.xyToScaled(174), zym.xyToScaled(220)));
        gongGaoLinLayout.setLayoutParams(new ViewGroup.LayoutParams(zym.xyToScaled(168), zym.xyToScaled(220)));
        innerWidth = zym.xyToScaled(174);
        innerHeight = zym.xyToScaled(20);
        displaywidth = zym.xyToScaled(166);
        
        genWebView();
        
        AreaLinLayout.setOrientation(LinearLayout.VERTICAL);
        // Hosts are added in this order; both announcement views start hidden and are only shown
        // once content is ready.
        addToLayout(this);
        addToLayout(AreaScroll);
        addToLayout(gongGaoScroll);
        addToLayout(gongGaoWebView);
        
        gongGaoScroll.setVisibility(View.GONE);
        gongGaoWebView.setVisibility(View.GONE);
        
        // Returns false so the ScrollView still scrolls; the first touch it sees after a row press
        // restores every row to its unpressed offset, so a press that turns into a scroll leaves
        // no row shifted.
        AreaScroll.setOnTouchListener(new View.OnTouchListener() {
        	
        	@Override
        	public boolean onTouch(View v, MotionEvent event) {
        		if (bKeyDownFlag) {
					setAllRowBack();
					bKeyDownFlag = false;
				}
        		return false;
        	}
		});
        vLoginSelectAreaRow = new Vector<LoginSelectAreaRow>();
        showGongGaoView = new ShowGongGaoView(context);
        
        // Dialog that mHandler opens with the announcement text after each list-state message.
        mShowInfo = new ShowInfo(getContext(), 1);
    }
    ShowInfo mShowInfo;
    
    private void genWebView() {
    	// The page stays hidden until progress reaches 100, so only a fully loaded announcement is
    	// shown.
    	gongGaoWebView = new WebView(getContext());
    	gongGaoWebView.setLayoutParams(new ViewGroup.LayoutParams(zym.xyToScaled(164), zym.xyToScaled(220)));
    	
		gongGaoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		gongGaoWebView.getSettings().setJavaScriptEnabled(true); //设置是否运行执行javaScript
		gongGaoWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					gongGaoWebView.setVisibility(View.VISIBLE);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		
		// Downloads are not handled in place; the URL is handed to the system as an ACTION_VIEW
		// intent.
		gongGaoWebView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
					long contentLength) {
				Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                MainActivity.mSwitchView.mActivity.startActivity(intent);
			}
			
		});
		
		// Loading the link in the same view and returning true keeps navigation inside the
		// announcement panel.
		gongGaoWebView.setWebViewClient(new WebViewClient(){  
			    @Override
			    public boolean shouldOverrideUrlLoading(WebView view, String url) {
			      view.loadUrl(url);
			      return true;
			    }
			});
	}
    /***
     * 按序号标记推荐大区，序号无效时标记第一行
     * 参数 pos：大区列表索引
     * **/
    private synchronized void setTuijian(int pos) {
    	// Exactly one row ends up flagged: with three rows and pos 5 no index matches, so row 0 is
    	// flagged; an empty list flags nothing.
    	zym.pt("setTuijian_pos="+pos);
    	if (vLoginSelectAreaRow != null) {
			int count = vLoginSelectAreaRow.size();
			zym.pt("setTuijian_count="+count);
			boolean flag = false;
			for (int i = 0; i < count; i++) {
				if (pos==i) {
					flag = true;
					vLoginSelectAreaRow.elementAt(i).bShowTuijian = true;
				} else {
					vLoginSelectAreaRow.elementAt(i).bShowTuijian = false;
				}
			}
			if (count > 0) {
				if (!flag) {
					vLoginSelectAreaRow.firstElement().bShowTuijian = true;
				}
			}
		}
	}	
    
    /**
     * Returns every row to its resting offset; synchronized with the other list methods because
     * rows are rebuilt in setAreaRow.
     */
    private synchronized void setAllRowBack() {
    	if (vLoginSelectAreaRow != null) {
			int count = vLoginSelectAreaRow.size();
			for (int i = 0; i < count; i++) {
				vLoginSelectAreaRow.elementAt(i).setPosBack();
			}
		}
	}
	/**
	  * 初始化图片、按钮及界面布局
	 **/
	@Override
    public void init() {
		zym.pt("---------------进来了吧?");
		// Clears any remembered select mode each time the screen is entered.
		MainActivity.mSwitchView.mDealLogicFrame.rememberSelectMode = -1;
		
		try {
			AreaListRowBg = createImage("/login/login_area_bg.png",MainActivity.isScaled);//加载背景图片到bitmap
			TuijianImg = createImage("/login/login_area_tuijian.png",MainActivity.isScaled);
			
			// Refresh button images: normal, pressed, and a grayscale copy of the normal image.
			fresh_Button = new ButtonFrame(createImage("/common_button/common_button_fresh_list_3.png",MainActivity.isScaled),
					createImage("/common_button/common_button_fresh_list_4.png",MainActivity.isScaled),
					zym.toGrayscale(createImage("/common_button/common_button_fresh_list_3.png",MainActivity.isScaled))) {
				public void onEnterKeyEvent() {
					fresh_Button.setState(1);
					freshAction();
					super.onEnterKeyEvent();
				}
				// Down from the refresh button moves key selection to the first area row, if any.
				public void onDownKeyEvent() {//刷新大区列表按钮
					if (vLoginSelectAreaRow.size() > 0) {
						MainActivity.mSwitchView.selected(vLoginSelectAreaRow.elementAt(0));//选中第一行大区列表
						vLoginSelectAreaRow.elementAt(0).postInvalidate();
					}
					super.onDownKeyEvent();
				}

			};		
			//单机游戏按钮
			button_Single = new ButtonFrame(createImage("/login/login_area_button_single_1.png",MainActivity.isScaled),
					createImage("/login/login_area_button_single_2.png",MainActivity.isScaled),null ){
				// Enter on the single-player button opens the confirmation prompt (type 15) after
				// clearing the current key selection.
				public void onEnterKeyEvent() {
					VerifyPrompt vp = new VerifyPrompt(Login_SelectArea.this.getContext(), 15, mainActivity);
					MainActivity.mSwitchView.cleanSelect();
					vp.showDialog("");
					vp.setNewString("您将和单机AI进行游戏。;注意：该模式不需要联网即可进行。");
					super.onEnterKeyEvent();
				}
				public void onUpKeyEvent() {
					MainActivity.mSwitchView.cleanSelect();
					if (vLoginSelectAreaRow.size() > 0) {
						MainActivity.mSwitchView.selected(vLoginSelectAreaRow.elementAt(0));//上移后，选中第一行大区列表
						vLoginSelectAreaRow.elementAt(0).postInvalidate();
					}
					super.onUpKeyEvent();
				}
			};
			
			title_AreaListBitmap = createImage("/login/login_area_title_listselect_1.png",MainActivity.isScaled);
			title_AnnouncementBitmap = createImage("/login/login_area_title_Ann_1.png",MainActivity.isScaled);
			noGonggao_Bitmap = createImage("/login/login_area_annbg_nocontent_1.png",MainActivity.isScaled);
			// initPos must run after the bitmaps and buttons above exist, because it reads their
			// widths.
			initPos();
		} catch (IOException e) {
			e.printStackTrace();
		}
		//释放大区列表布局
		if (AreaLinLayout != null) {
			// A ScrollView accepts only one child, so both containers are emptied before
			// AreaLinLayout is added again; without this a second init would fail on addView.
			AreaLinLayout.removeAllViews();
		}
		//释放大区列表布局
		if (AreaScroll != null) {
			AreaScroll.removeAllViews();
		}
		//添加大区列表布局
		AreaScroll.addView(AreaLinLayout);//添加大区列表布局
		
		if (gongGaoLinLayout != null) {
			gongGaoLinLayout.removeAllViews();
		}
		
		if (gongGaoScroll != null) {
			gongGaoScroll.removeAllViews();;
		}
		// Builds the announcement from the current stored text; null or empty text leaves the
		// panel hidden.
		genGongGao(MainActivity.m_tempStr_GongGao);

		if(MainActivity.mSwitchView.pgs != null){
			PreGameStart pgs = MainActivity.mSwitchView.pgs;
			
	    	// Replaces the scroll position set in initPos with one based on a quarter of the
	    	// background width.
	    	modifyViewPos(AreaScroll, pgs.bg_width / 4 + (pgs.TotalAreaListWidth - AreaListRowBg.getWidth()) / 2, pgs.announcementPos_y + zym.xyToScaled(60));
		
	    	modifyViewPos(gongGaoScroll, noGonggao_x + zym.xyToScaled(9), noGonggao_y + title_AnnouncementBitmap.getHeight() + zym.xyToScaled(15));

			modifyViewPos(gongGaoWebView, noGonggao_x + zym.xyToScaled(9), noGonggao_y + title_AnnouncementBitmap.getHeight() + zym.xyToScaled(15));
		}
		
		// Resets the shared animation flags; the area list stays hidden until mHandler message 2
		// (once the animation has stopped) or 3 shows it.
		MainActivity.mSwitchView.pgs.bAniStop = false;
		MainActivity.mSwitchView.pgs.bSetGone = false;
		MainActivity.mSwitchView.pgs.count = 11;
		AreaScroll.setVisibility(View.GONE);
		bRepeatFrush = false;       

    } 
	/**
	* 单机
	**/
	public void loginBySingleGame(){
		// Switches to offline mode: the mode list is emptied or created, refilled through the
		// XmlReader constructor (the instance is not kept), then login screen 2 is shown.
		Def.isSingleGame = true;
		if (MainActivity.mSgsModeInfo == null) {
			MainActivity.mSgsModeInfo = new Vector<>();
		} else {
			MainActivity.mSgsModeInfo.clear();
		}
		new XmlReader(getContext(),"data/2Modes.xml");
		Login.bIsTouristLogin = false;
		Def.isSingleGame = true;
      
		MainActivity.mSwitchView.showLoginScreen(2);
	}
	
	private void initPos() {
		// Example: nGameWidth 960 gives 960 / 320 * 8 = 24.
		size = (int)((MainActivity.nGameWidth)/320f*8);

		// When pgs is null every position keeps its earlier value (0 on the first call), yet the
		// buttons are still placed below.
		if (MainActivity.mSwitchView.pgs != null) {
			PreGameStart pgs = MainActivity.mSwitchView.pgs;
			
			modifyViewPos(AreaScroll, pgs.bg_width / 2 + (pgs.TotalAreaListWidth - AreaListRowBg.getWidth()) / 2, 
					pgs.announcementPos_y + zym.xyToScaled(60));
			
			single_pos_x = pgs.bg_width / 4 + (pgs.TotalAreaListWidth - button_Single.getWidth()) / 2;
			// Centres the single-player button between the list height and the announcement
			// height: with 300 and 500 it sits at 300 + 100 = 400.
			single_pos_y = pgs.TotalAreaListHeight + (pgs.totalAnnouncementHeight - pgs.TotalAreaListHeight) / 2;	//单机游戏按钮位置				
			
			refresh_pos_x = pgs.bg_width / 4 + pgs.TotalAreaListWidth - fresh_Button.getWidth() - zym.xyToScaled(15);
			refresh_pos_y = pgs.announcementPos_y + zym.xyToScaled(26);
			
			title_AreaListBitmap_x = pgs.bg_width / 4 + (pgs.TotalAreaListWidth - title_AreaListBitmap.getWidth()) / 2;
			title_AreaListBitmap_y = pgs.announcementPos_y + zym.xyToScaled(13);
	
			title_AnnouncementBitmap_x = pgs.announcementPos_x + (pgs.totalAnnouncementWidth - title_AnnouncementBitmap.getWidth()) / 2;
			title_AnnouncementBitmap_y = pgs.announcementPos_y + zym.xyToScaled(8);
			
			noGonggao_x = pgs.announcementPos_x + (pgs.totalAnnouncementWidth - noGonggao_Bitmap.getWidth()) / 2;
			noGonggao_y = pgs.announcementPos_y;
		}
		
		fresh_Button.setButtonPos(refresh_pos_x, refresh_pos_y);
		fresh_Button.setVisible(true);

		button_Single.setButtonPos(single_pos_x, single_pos_y);
	}
	/**
	* 屏幕触摸事件
	*刷新服务器列表
	*/
	@Override
	protected void doActionUp(int x, int y) {
		// Both buttons are tested independently, so a release over the refresh button and over the
		// single button triggers both.
		super.doActionUp(x, y);
		
		if (fresh_Button.isInside(x, y)) {
			freshAction();
		}

		if (button_Single.isInside(x, y)) {
			button_Single.setState(0);
			VerifyPrompt vp = new VerifyPrompt(getContext(), 15, mainActivity);
			vp.showDialog("");
			vp.setNewString("您将和单机AI进行游戏。;注意：该模式不需要联网即可进行。");
			mainActivity.talkingGameEvent("单机游戏", "single", "单机");
			// Sends the same single-player analytics event through two reporting calls.
			mainActivity.umengEvent("3", "single", "单机");
		}
	
	}
	
	private void freshAction() {
		// State 2 marks the refresh button as locked; any refresh attempt in that state does
		// nothing.
		if (fresh_Button.getState() != 2) {
			fresh_Button.setState(0);
			if (bRepeatFrush) {
				zym.pt("bRepeatCharge_return");
				return;
			}
			mainActivity.talkingGameEvent("刷新列表", "fresh", "刷新列表");
			mainActivity.umengEvent("2", "fresh", "刷新列表");
			// Hides the area list and shows the waiting label until setAreaRow finds area data.
			setFreshListButton(true, "请求列表中，请稍侯...");
			if (MainActivity.mSwitchView.mLoginModule != null) {
				MainActivity.mSwitchView.mLoginModule.getServerList();//获取服务器列表	
			}
			bRepeatFrush = true;
			zym.pt("bRepeatCharge_3="+bRepeatFrush);
			// Any earlier timer is cancelled so only one unlock task is pending; a cancelled Timer
			// cannot be reused, so a new one is made.
			if (m_Timer == null) {
				m_Timer = new Timer();
			} else {
				m_Timer.cancel();
				m_Timer = new Timer();
			}

			// Runs on the timer thread 5 s after scheduling; it clears the repeat flag, cancels
			// itself so the 5 s period never repeats, and unlocks the button.
			TimerTask timerTask= new TimerTask() {
				public void run() {
					bRepeatFrush = false;
					cancel();
					zym.pt("bRepeatCharge_5="+bRepeatFrush);
					fresh_Button.setState(0);		
				};
			};
			zym.pt("bRepeatCharge_4="+bRepeatFrush);
			m_Timer.schedule(timerTask, 5000,5000);
			// Locks the button only after the unlock task has been scheduled.
			fresh_Button.setState(2);
		}
	}
   Timer m_Timer;
	@Override
	protected void doActionDown(int x, int y) {
		super.doActionDown(x, y);
		// A locked refresh button gets no press or move feedback; the single button always does.
		if (fresh_Button.getState() != 2) {
			fresh_Button.doActionDown(x, y);
		}
		button_Single.doActionDown(x, y);
	}
	
	@Override
	protected void doActionMove(int x, int y) {
		super.doActionMove(x, y);
		if (fresh_Button.getState() != 2) {
			fresh_Button.doActionMove(x, y);
		}
		button_Single.doActionMove(x, y);
	}
	
	String Label;
	/*刷新列表按钮 提示 请稍等*/
	public void setFreshListButton(boolean flag, String str) {
		if (flag) {
			Label = str;
			mHandler.sendEmptyMessage(1);
		} else {
			Label = "";
			mHandler.sendEmptyMessage(2);
		}
	}
	
	/**
	 * Stores "1" under the netcheck key; returns false only when the write throws.
	 */
	public boolean WriteNetCheck() {
		boolean boolen = true;
		String netcheck = "1";
		try {
			ConfigAbout.WriteConfig("netcheck", netcheck);
		} catch (Exception e) {
			e.printStackTrace();
			boolen = false;
		}
		return boolen;
	}

	/**
	 * Returns -1 when the key is missing or empty, or when the stored text is not an integer (the
	 * parse exception is caught).
	 */
	public int ReadNetCheck() {
		int netcheck = -1;
		try {
			String Readconfig = ConfigAbout.Readconfig("netcheck");
			if (Readconfig != null && Readconfig.length() > 0) {
				netcheck = Integer.valueOf(Readconfig);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return netcheck;
	}

	/**
	 * Runs one ping with a 512-byte payload and returns the round-trip time in ms, or 999 when
	 * ping exits non-zero, I/O fails or the wait is interrupted. waitFor blocks, so callers run it
	 * off the UI thread.
	 */
	float pingIpAddr(String name, String ipAddress) {
		float temp = 999;
		Process p = null;
		BufferedReader buf = null;
		try {
			// 以参数数组执行，地址不会被拆分成额外的命令参数
			p = Runtime.getRuntime().exec(new String[] {"ping", "-c", "1", "-s", "512", ipAddress});
			buf = new BufferedReader(new InputStreamReader( p.getInputStream()));
			int status = p.waitFor();
			zym.pt(name+"("+ipAddress+")");
			if (status == 0) {//成功
				String line = null;
				// For a line "... time=23.4 ms", index + 5 points at '2' and index2 - 1 drops the
				// space before "ms", giving 23.4; if several lines match, the last wins, and with
				// none the result stays 999.
				while( (line = buf.readLine()) != null) {
					int index = line.indexOf("time=");
					if(index != -1) {
						int index2 = line.indexOf("ms");
						String  sss = line.substring(index + 5, index2 - 1);
						temp = Float.parseFloat(sss);
					}	
				}
				{
					zym.pt(name+"("+ipAddress+")"+" ping ="+temp);
				}
			} else {
				zym.pt("status ="+status);
			}
			buf.close();
		} catch (IOException e) {
			temp = 999;
		} catch (InterruptedException e) {
			temp = 999;
		} finally {
			if (buf != null) {
				try {
					buf.close();
				} catch (IOException e) {
				}
			}
			// All three process streams are closed and the process destroyed on every path.
			if (p != null) {
				try {
					p.getInputStream().close();
					p.getErrorStream().close();
					p.getOutputStream().close();
				} catch (IOException e) {
				}
				p.destroy();
			}
		}
		return temp;
	}
	
	public synchronized void setAreaRow() {
		try {
			// Detaches the old rows from the layout before clearing the vector, so no stale view
			// stays on screen.
			int ncount = vLoginSelectAreaRow.size();
			if (ncount > 0) {
				for (int i = 0; i < ncount; i++) {
					AreaLinLayout.removeView(vLoginSelectAreaRow.get(i));
				}
			}					
			vLoginSelectAreaRow.clear();
		} catch (Exception e) {
		 e.printStackTrace();
		}
		
		// A null or empty area array counts as "still waiting": the label is shown and the list is
		// hidden.
		if (MainActivity.m_AreaInfo == null) {
			setFreshListButton(true, "请求列表中，请稍侯...");
		} else {
			int count = MainActivity.m_AreaInfo.length;
			if (count <= 0) {
				setFreshListButton(true, "请求列表中，请稍侯...");
			} else {
				setFreshListButton(false, "");
				zym.pt("do the area");
				// The list gets a single row from a fixed AreaInfo (server IP from resources, one
				// port), not from the entries of m_AreaInfo.
				AreaInfo ai = new AreaInfo("三国杀TV专区", 1, getContext().getString(R.string.area_server_ip), new int[]{41000}, 10088, 29, 0);
				LoginSelectAreaRow lsar = new LoginSelectAreaRow(getContext(), ai, 0);
				vLoginSelectAreaRow.add(lsar);
				AreaLinLayout.addView(vLoginSelectAreaRow.elementAt(vLoginSelectAreaRow.size() - 1));
				
				// On the first build the flag is still false, so the row constructor above has
				// started a ping and no mark is applied yet; setting it true makes later rebuilds
				// skip pinging and reapply the stored fastest position.
				if (MainActivity.mSwitchView.mDealLogicFrame.bHasPingover) {
					setTuijian(MainActivity.mSwitchView.mDealLogicFrame.cPingMin.pos);
				}
				MainActivity.mSwitchView.mDealLogicFrame.bHasPingover = true;

				if (vLoginSelectAreaRow.size() > 0) {
					// Gives key navigation a starting point on the first row.
					MainActivity.mSwitchView.selected(vLoginSelectAreaRow.elementAt(0));
				}
			}
		}
	}
	
	@Override
	public void clean() {
		// Cancelling the timer stops a pending unlock task from touching the button after cleanup.
		if (m_Timer != null) {
			m_Timer.cancel();
		}
		
        // Bitmaps are recycled and dropped; rows draw with AreaListRowBg and TuijianImg, so clean
        // must run only after the rows are no longer drawn.
        if (AreaListRowBg != null) {
			AreaListRowBg.recycle();
			AreaListRowBg = null;
		}
		

        if (TuijianImg != null) {
        	TuijianImg.recycle();
        	TuijianImg = null;
		}
        
		if (title_AreaListBitmap != null) {
			title_AreaListBitmap.recycle();
			title_AreaListBitmap = null;
		}
		
		if (title_AnnouncementBitmap != null) {
			title_AnnouncementBitmap.recycle();
			title_AnnouncementBitmap = null;
		}

		if (noGonggao_Bitmap != null) {
			noGonggao_Bitmap.recycle();
			noGonggao_Bitmap = null;
		}

		if (m_showcontent != null) {
			m_showcontent.clear();
			m_showcontent = null;
		}

		if (fresh_Button != null) {
			fresh_Button.clean();
		}
		
		if (button_Single != null) {
			button_Single.clean();
			button_Single = null;
		}
		
		MainActivity.mSwitchView.GC();
	}
	/**
	 * 绘画函数
	 */
	@Override
	public void paint(Canvas canvas) {
		// Until the intro animation stops, only the single-player button is drawn.
		if (MainActivity.mSwitchView.pgs.bAniStop) {
			if (Label != null && Label.length() > 0 && MainActivity.mSwitchView.pgs != null) {
				PreGameStart pgs = MainActivity.mSwitchView.pgs;
				// Centres the label under the list: x = bg_width / 4 + (TotalAreaListWidth - label
				// width) / 2, 80 scaled units below the refresh button.
				drawString(canvas, Label, 0xFFD6D29F,pgs.bg_width / 4 + (pgs.TotalAreaListWidth - zym.getStringWidth(Label, size)) / 2, refresh_pos_y + zym.xyToScaled(80), size);
			}
			paintButtonFrame(fresh_Button, canvas);

			drawImage(canvas, title_AreaListBitmap, title_AreaListBitmap_x, title_AreaListBitmap_y);
	
		}
		
		if (MainActivity.m_tempStr_GongGao != null
				&& (MainActivity.m_tempStr_GongGao == null || MainActivity.m_tempStr_GongGao.length() > 0)) {
			if (Login.GongGaoType == 1) {
				gongGaoWebView.getVisibility();
			}
		}
		
		paintButtonFrame(button_Single, canvas);
		
		// One-shot flag: cleared here and used to return key selection to the first row.
		if (MainActivity.isQuitDiag) {
			MainActivity.isQuitDiag = false;
			if (vLoginSelectAreaRow.size() > 0) {
				MainActivity.mSwitchView.selected(vLoginSelectAreaRow.elementAt(0));
			}
		}
	}
	
	public void genGongGao(String s) {
		// Announcement type 1 treats s as a URL and loads it through message 997; any other type
		// parses s as text.
		if (s != null && s.length() > 0) {
			gongGaoScroll.setVisibility(View.GONE);
			gongGaoWebView.setVisibility(View.GONE);
			if (Login.GongGaoType == 1) {
				Message msg = Message.obtain();
				msg.what = 997;
				msg.obj = s;
				mHandler.sendMessage(msg);
			} else {
				m_showcontent=new Vector<StringExpand>();
				Vector<StringExpand> temp = new Vector<StringExpand>();
				// Text format: sections separated by "|,,|"; each is "title#line;line;..." or,
				// with no single '#', just lines split on ';'. Example "A#x;y|,,|z" yields title
				// A, lines x and y, a line feed, then line z.
				String[] str = s.split("\\|,,\\|");
				int size = str.length;
				zym.pt("size = "+size);
				for (int i = 0; i < size; i++) {
					String[] subStr = str[i].split("#");
					if (subStr != null) {
						if (subStr.length == 2) {
							StringExpand se = new StringExpand();
							se.setTitle(subStr[0]);
							temp.add(se);
							String[] content = subStr[1].split(";");
							if (content != null) {
								int num = content.length;
								for (int j = 0; j < num; j++) {
									StringExpand cc = new StringExpand();
									String sss = content[j];
									// Each body line is built one of two ways, depending on
									// StringExpand.isSinged.
									if (!cc.isSinged(sss)) {
										cc.setMainBody(sss,true,zym.xyToScaled(12));
									}else{
										cc.setSinged(sss);
									}
									temp.add(cc);
								}
								temp.add(new StringExpand().setLineFeed());
							}
						} else if (subStr[0].indexOf("#") == -1) {
							String[] sss = subStr[0].split(";");
							if (sss != null) {
								int sSize = sss.length;
								for (int j = 0; j < sSize; j++) {
									StringExpand cc = new StringExpand();
									cc.setMainBody(sss[j],true,zym.xyToScaled(14));
									temp.add(cc);
								}
							}
						}
					}
				}
				int count = temp.size();
				
				// Wraps every entry to displaywidth before any positions are assigned.
				for (int i = 0; i < count; i++) {
					displayStr(temp.elementAt(i),displaywidth);
				}

				int num = m_showcontent.size();
				int myheight=0;
				// Stacks the lines top to bottom: each y is the sum of the heights above it.
				for (int i = 0; i < num; i++) {
					StringExpand se = m_showcontent.elementAt(i);
					se.setPos(displaywidth, myheight);
					myheight += se.getHeight();
				}
				
				zym.pt("myheight:" + myheight);
				Message msg = Message.obtain();
				msg.what = 998;
				// Message 998 resizes the text view to the content height plus 20 scaled units.
				msg.arg1 = zym.xyToScaled(20) + myheight;
				mHandler.sendMessage(msg);
			}
		}
	}
	
	/*按显示宽度把字符串拆成多行，加入显示内容*/
	void displayStr(StringExpand s, int w) {
		// Recursive: if a 25-character string fits 10 characters, the first 10 become a line and
		// the other 15 are wrapped again, until the rest fits and 0 comes back.
		short m = countStrPos(s, w);
		if (m == 0) {
			m_showcontent.add(s);
		} else {
			StringExpand s1 = new StringExpand();
			s1.setModeByAlign(s.nAlign, leftStr(s.string, m), s.nFontSize);
			m_showcontent.add(s1);
			StringExpand s2 = new StringExpand();
			s2.setModeByAlign(s.nAlign, rightStr(s.string, m), s.nFontSize);
			displayStr(s2, w);
		}
	}
	
	/*返回一行能放下的字符数，整串放得下时返回0*/
	short countStrPos(StringExpand se, int w) {
		short res = 0;
		paint.setTextSize(se.nFontSize);
		String str = se.string;
		for (short i = 0; i <= str.length(); i++) {
			if (paint.measureText(str.substring(0, i)) == w) {
				res = i;
				break;
			}
			if (paint.measureText(str.substring(0, i)) > w) {
				res = (short) (i - 1);
				break;
			}
		}
		return res;
	}
	
	String leftStr(String str, int m) {
		return str.substring(0, m);
	}
	
	String rightStr(String str, int m) {
		return str.substring(m);
	}
	
	class ShowGongGaoView extends View {

		public ShowGongGaoView(Context context) {
			super(context);
			setMinimumHeight(innerWidth);
			setMinimumWidth(innerHeight);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// Draws each wrapped line at the position genGongGao stored for it.
			if (m_showcontent!= null) {
			int size = m_showcontent.size();
			for (int i = 0; i < size; i++) {
				StringExpand se = m_showcontent.elementAt(i);
				drawString(canvas, se.string, se.color,
						se.pos_x,
						se.pos_y,
						se.nFontSize);
			}

			
			}
		}
		
		public void drawString(Canvas canvas, String str, int color,
				int x, int y, int size) {
			if (str != null) {
				if (str.length() > 0) {
					paint.setColor(color);
					paint.setFlags(Paint.ANTI_ALIAS_FLAG);
					paint.setTextSize(size);
					if (canvas != null) {
						// Adding size to y makes the stored y the top of the text instead of its
						// baseline.
						canvas.drawText(str, x, y+size, paint);
					}
				}
			}
		}
	}
    
    
    	  /**
    	   * One area row: pressing shifts its image 2 scaled pixels down and right, key selection
    	   * draws a yellow frame, and a touch release or enter key connects settings to its area.
    	   */
    	  class LoginSelectAreaRow extends View implements Selected {
	    	 AreaInfo mAreaInfo;
	    	 int icon;
	    	 String Name;
	    	 boolean actFlag;
	    	 Rect mRect;
	    	 /**
	    	  * insideFlag and moveFlag decide whether a release counts as a selection: a release
	    	  * with no move, or with the pointer still over the row.
	    	  */
	    	 boolean insideFlag = true;
	    	 boolean moveFlag = false;
	    	 
	    	 private boolean isSelected = false;
	    	 public boolean bShowTuijian;//是否显示推荐服务器
	         int pos_x = 0;/*行坐标*/
	         int pos_y = 0;
	         int offset_x = zym.ToScaled(20);
	 	     /**
	 	      * Runs on the thread that created the row; it makes the row visible and plays its
	 	      * wave animation.
	 	      */
	 	     Handler mHandle = new Handler() {
	 			@Override
	 			public void handleMessage(Message msg) {
	 				super.handleMessage(msg);
					LoginSelectAreaRow.this.setVisibility(View.VISIBLE);
					startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.wave_scale));
	 			}
	 		};
	    	 public LoginSelectAreaRow(Context context, AreaInfo ai, final int pos) {
	            super(context);
	            // With a null AreaInfo the row is left without size, data, ping or animation.
	            if (ai != null) {
	            	offset_x = zym.ToScaled(13);
	            	setMinimumWidth(zym.xyToScaled(255));
	                setMinimumHeight(AreaListRowBg.getHeight()); // as tall as its image, which its frame (getRect) spans
	                setFocusableInTouchMode(true);
	                mAreaInfo = ai;
	                setValue(ai.Name, ai.icon,ai.bActivities);
	                pos_x += offset_x;
	    			setVisibility(View.INVISIBLE);
	
	                // The ping result is compared with the shared fastest time; a faster result
	                // replaces it and, through message 4, marks this row as recommended.
	                if (!MainActivity.mSwitchView.mDealLogicFrame.bHasPingover) {
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								mAreaInfo.nPingTime = pingIpAddr(mAreaInfo.Name, mAreaInfo.IP);
								zym.pt("pod_"+pos+mAreaInfo.Name+"_ping="+mAreaInfo.nPingTime);
								zym.pt("nPingMinSpeed="+MainActivity.mSwitchView.mDealLogicFrame.cPingMin.nPingMinSpeed);
								if (mAreaInfo.nPingTime < MainActivity.mSwitchView.mDealLogicFrame.cPingMin.nPingMinSpeed) {
									zym.pt("send");
									Message msg = Message.obtain();
									msg.what = 4;
									msg.arg1 = pos;
									MainActivity.mSwitchView.mDealLogicFrame.cPingMin.nPingMinSpeed = mAreaInfo.nPingTime;
									MainActivity.mSwitchView.mDealLogicFrame.cPingMin.pos = pos;
									mHandler.sendMessage(msg);
								}
							}
						}).start();
					}
	                
	                new Thread(new Runnable() {
						
						@Override
						public void run() {
							long time = System.currentTimeMillis();
							// Staggers the entry animations: the loop checks every 50 ms, so row 0
							// appears after about 50 ms and row 3 after about 300 ms.
							int xxx = pos * 100;
							while (true) {
								if ((System.currentTimeMillis()-time) > xxx) {
									break;
								}				
								try {
									Thread.sleep(50);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							zym.pt("播放动画");
							mHandle.sendEmptyMessage(0);
						}
					}).start();
	            }
	            
	        }
	    	 /*setvalue*/
	    	 private void setValue(String n, int img, int flag) {
	    		 Name = n;
	    		 icon = img;
	    		 // Only a value of 1 marks the area as having activities.
	    		 if (flag == 1) {
	    			 actFlag = true;
				 } else {
					 actFlag = false;
				}
	    	 }
	    	 public void setPosBack() {
	    		 pos_x = offset_x  + 0;
	    		 pos_y = 0;
	    	 }
	    	 /*焦点变化*/
	    	 protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect)  {
	    		 // Losing focus restores the resting offset so a row is not left looking pressed.
	    		 if (!gainFocus) {
	    			 pos_x = offset_x  + 0;
		    		 pos_y = 0;
		    		 postInvalidate();
				 }
	    		 super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	    	 }
	    	 /*屏幕触摸事件*/
	         @Override
	         public boolean onTouchEvent(MotionEvent event) {
        		 // Press: shift the image, take focus and raise bKeyDownFlag so a following scroll
        		 // can undo the shift.
        		 if (event.getAction() == MotionEvent.ACTION_DOWN) {
        			 pos_x = zym.ToScaled(2) + offset_x;
        			 pos_y = zym.ToScaled(2);
        			 requestFocus();
        			 bKeyDownFlag = true;
        			 moveFlag = false;
        		 } else if (event.getAction() == MotionEvent.ACTION_UP){
					// Connects to this area only if the pointer did not move, or is still inside
					// after moving; otherwise the release is just consumed.
					if (!moveFlag || insideFlag) {
						pos_x = offset_x  + 0;
						pos_y = 0;
						Def.IP = mAreaInfo.IP;
						Def.PORTS = mAreaInfo.Port;
						zym.pt("Def.PORTS.length:"+Def.PORTS.length);
						Def.portCon = null;
						// Marks every port of the area as usable before one is picked.
						Def.portCon = new boolean[Def.PORTS.length];
						for (int i = 0; i < Def.PORTS.length; i++) {
							Def.portCon[i] = true;
						}
						int random = getRandomIndex(Def.PORTS.length);
						Def.PORT = mAreaInfo.Port[random];
						MainActivity.AreaName = mAreaInfo.Name;
						MainActivity.mSwitchView.msgframe.setIPAndPort(Def.IP, Def.PORT);
						Def.GAMEVRESION = mAreaInfo.GameVersion;
						zym.pt("1_IP=" + Def.IP);
						zym.pt("1_PORT=" + Def.PORT);
						zym.pt("1_GAMEVRESION=" + (int) Def.GAMEVRESION);
						if (mAreaInfo.bActivities == 1) {
							MainActivity.bhaveAct = true;
						} else {
							MainActivity.bhaveAct = false;
						}
						MainActivity.selectAreaID = mAreaInfo.AreaID;
						MainActivity.mSwitchView.mLoginModule.showLoginEntry();
						// Talking
						mainActivity.talkingGameEvent("选择大区列表","AreaInfo", "大区列表");
						mainActivity.umengEvent("1", "AreaInfo", "大区列表");
						moveFlag = false;
					} else {
						return true;
					}
				} else if(event.getAction() == MotionEvent.ACTION_MOVE) {
					moveFlag = true;
					// The hit area is the row background at its current offset, edges included.
					if (InsideRectangle((int)event.getX(), (int)event.getY(), 
							pos_x, pos_y, 
							AreaListRowBg.getWidth(), 
							AreaListRowBg.getHeight())) {
						pos_x = zym.ToScaled(2) + offset_x;
		        		 pos_y = zym.ToScaled(2);
		        		 insideFlag = true;
					} else {
						pos_x = offset_x  + 0;
						pos_y = 0;
						insideFlag = false;
					}
				}
	        	 // The row consumes every touch event it receives.
	        	 return true;
	         }
	         
	         private int getRandomIndex(int nMaxInexNum) {
	        	 int nIndex = 0;
	        	 // Returns 0 for a count of zero or less; with a single port the result is always
	        	 // 0.
	        	 if (nMaxInexNum <= 0) {
					return 0;
				} else {
					Random ranNum = new Random();
					// (x % n + n) % n maps a negative nextInt into 0..n-1: for n 3 and x -7 it
					// gives (-1 + 3) % 3 = 2. Three such indices are summed and reduced mod n
					// again.
					int randomIndex_1 = (ranNum.nextInt() %nMaxInexNum + nMaxInexNum ) % nMaxInexNum;
					int randomIndex_2 = (ranNum.nextInt() %nMaxInexNum + nMaxInexNum ) % nMaxInexNum;
					int randomIndex_3 = (ranNum.nextInt() %nMaxInexNum + nMaxInexNum ) % nMaxInexNum;
					nIndex = (randomIndex_1 + randomIndex_2 + randomIndex_3) % nMaxInexNum;
					return nIndex;
				}
	         }

	         public boolean InsideRectangle(int mousex, int mousey, int startx, int starty, int w, int h) {
		    	if (mousex >= startx && mousex <= (startx+w) && mousey >= starty && mousey <= (starty+h)) {
		    		return true;
		    	}
		    	return false;
			 }
	    	
	    	 /**
	    	  * 绘画接口
	    	  */
	    	 protected void onDraw(Canvas canvas) {
	    	        super.onDraw(canvas);
	    	        // Drawing order: selection frame, row background, recommended badge on top,
	    	        // then the name to the right of the badge, vertically centred.
	    	        if (isSelected) {
	    	        	drawRectBound(canvas, getRect(), 0xFFFFFF00, 6);
					}
	                drawImage(canvas, AreaListRowBg, pos_x ,pos_y);
	                if (bShowTuijian) {
	                	drawImage(canvas, TuijianImg, pos_x ,pos_y);
					}
	                // The name is drawn only while TuijianImg exists, so after clean the name is
	                // not drawn.
	                if (TuijianImg != null) {
	                	drawString(canvas, Name, 0xFFD6D29F,pos_x + TuijianImg.getWidth() + zym.ToScaled(15), pos_y + getHeight() / 2, size);
					}
	         }
	    	 
	    	 private Rect getRect() {
	    		 // Built once on first use from the offset at that moment, so later press shifts
	    		 // do not move the frame.
	    		 if (mRect == null) {
	    			 mRect = new Rect(pos_x-zym.ToScaled(13), 
		    					 pos_y, pos_x+AreaListRowBg.getWidth()-zym.ToScaled(3), 
		    					 pos_y+AreaListRowBg.getHeight());
				}
	    		 return mRect;
	    	 }
	    	 
	    	private void drawRectBound(Canvas canvas, Rect rect, int color, int size) {
	    		paint.setColor(color);
		    	paint.setStrokeWidth(size);
		    	paint.setStyle(Paint.Style.STROKE);
		    	canvas.drawRect(rect, paint);
		    	// Resetting the shared paint keeps the stroke style and width from reaching later
		    	// drawing.
		    	paint.reset();
			}

			@Override
			public void onUpKeyEvent() {
				isSelected = false;
				MainActivity.mSwitchView.selected(fresh_Button);
				postInvalidate();
			}

			@Override
			public void onDownKeyEvent() {
				isSelected = false;
				MainActivity.mSwitchView.selected(button_Single);
				postInvalidate();
			}

			@Override
			public void onLeftKeyEvent() {
				
			}

			@Override
			public void onRightKeyEvent() {
				
			}

			@Override
			public void onEnterKeyEvent() {
				// Same selection steps as a touch release: set IP, ports and a random port, store
				// the area name, version and activity flag, then show the login entry.
				if (!moveFlag || insideFlag) {
					pos_x = offset_x + 0;
					pos_y = 0;
					Def.IP = mAreaInfo.IP;
					Def.PORTS = mAreaInfo.Port;
					zym.pt("Def.PORTS.length:" + Def.PORTS.length);
					Def.portCon = null;
					Def.portCon = new boolean[Def.PORTS.length];
					for (int i = 0; i < Def.PORTS.length; i++) {
						Def.portCon[i] = true;
					}
					int random = getRandomIndex(Def.PORTS.length);
					Def.PORT = mAreaInfo.Port[random];
					MainActivity.AreaName = mAreaInfo.Name;
					MainActivity.mSwitchView.msgframe.setIPAndPort(Def.IP, Def.PORT);
					Def.GAMEVRESION = mAreaInfo.GameVersion;
					zym.pt("1_IP=" + Def.IP);
					zym.pt("1_PORT=" + Def.PORT);
					zym.pt("1_GAMEVRESION=" + (int) Def.GAMEVRESION);
					if (mAreaInfo.bActivities == 1) {
						MainActivity.bhaveAct = true;
					} else {
						MainActivity.bhaveAct = false;
					}
					MainActivity.selectAreaID = mAreaInfo.AreaID;
					MainActivity.mSwitchView.mLoginModule.showLoginEntry();
					// Talking
					mainActivity.talkingGameEvent("选择大区列表", "AreaInfo", "大区列表");
					mainActivity.umengEvent("1", "AreaInfo", "大区列表");
					moveFlag = false;
				}
			}

			@Override
			public void onEnterKeyPress() {
				
			}

			@Override
			public void onBackKeyEvent() {
				
			}

			@Override
			public void onSelected() {
				isSelected = true;
			}

			@Override
			public void onUnselected() {
				isSelected = false;
			}
	  }
	    
	    /**
	     * Message codes: 997 loads the announcement URL, 998 sets the text view height, 1 hides
	     * the list, 2 shows it once the animation has stopped, 3 shows it at once, 4 marks a
	     * recommended row, and any other code rebuilds the rows. Codes other than 997 and 998 are
	     * ignored while pgs is null.
	     */
	    public Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				System.out.println("====+++++MSG : "+msg.what);

				if (msg.what == 997) {
					gongGaoScroll.setVisibility(View.GONE);
					gongGaoWebView.setVisibility(View.GONE);
					gongGaoWebView.loadUrl((String) msg.obj);
				} else if(msg.what == 998){
					gongGaoScroll.setVisibility(View.GONE);
					gongGaoWebView.setVisibility(View.GONE);
					ViewGroup.LayoutParams p = showGongGaoView.getLayoutParams();
					if (p != null) {
						p.height = msg.arg1;
						innerHeight = msg.arg1;
						showGongGaoView.setLayoutParams(p);
					}

				} else {
					if(MainActivity.mSwitchView.pgs != null){
					if (msg.what == 1) {
						MainActivity.mSwitchView.pgs.bSetGone = true;
						AreaScroll.setVisibility(View.GONE);
					} else if (msg.what == 2) {

						MainActivity.mSwitchView.pgs.bSetGone = false;
						if(MainActivity.mSwitchView.pgs.bAniStop ){
							AreaScroll.setVisibility(View.VISIBLE);
						}
					} else if(msg.what == 3){
						AreaScroll.setVisibility(View.VISIBLE);
					} else if (msg.what == 4) {
						int pos = msg.arg1;
						setTuijian(pos);
					} else {
						setAreaRow();
					}
					// Runs after every list-state message, so each hide, show, mark or rebuild
					// also opens the announcement dialog whenever text exists.
					if (MainActivity.m_tempStr_GongGao != null) {
						mShowInfo.showDialog(MainActivity.m_tempStr_GongGao);
					}
				
					}
				}
			};
		};
}
