/*
 * Shows an update prompt that lists release notes and version numbers, then downloads the update
 * and shows its progress. The caller wraps text into lines with setText2, optionally sets the URIs
 * and version, and then calls showDialog, which sizes the scrolling text view and shows the
 * dialog. The inner UpdateDownView draws the buttons and, after the ok button, switches to the
 * progress page and starts a DownLoad that reports back through mhandler. Handler messages either
 * update the progress text and bar width or close the dialog and post a tip with the result. Key
 * presses go to whichever ButtonFrame was last passed to select.
 */
package com.bf.sgs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bf.sgs.GameUtil;
import com.bf.sgs.common.ButtonFrame;
import com.bf.sgs.common.Selected;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.view.DownLoad;

public class UpdateDown extends Dialog{
	ScrollView myscroll;
	LinearLayout mylayout;
	ShowView mShowView;
	VerifyPrompt vp;
	
	/**
	 * type chooses button images, text colour and which actions start a download or open the exit
	 * prompt; size is the text size in pixels; downLoadType indexes downLoadUri.
	 */
	int type = 0 , size , myheight = 0,downLoadType;
	String [] sinfo;
	String stype = "" , str = "" ,sdesc = "" ;
	String newVersion = "";
	MainActivity mainActivity;
	Uri[] downLoadUri;
	UpdateDownView udv;
	
	int displaywidth;
	/**
	 * Progress line drawn on page 1; mhandler rebuilds it from each progress message.
	 */
	String DownLoadTextDesc = "0/ 100        速度0 K/S";
	int page;
	Paint paint = new Paint();
	/**
	 * Holds every wrapped line, each ended by ';', across all setText2 calls until showDialog
	 * splits it into sinfo.
	 */
	StringBuffer sb = new StringBuffer();
	private Selected mCurrentSel;
	
	// Splits the text into lines no wider than w, each terminated by ';'
	void displayStr(String str , int w){
		final short m = countStrPos(str, w);    
	    if(m == 0){
	    	sb.append(str+";");
	    }  else {
	    	sb.append(leftStr(str,m)+";");  
	    	displayStr(rightStr(str,m), w);
	    }
	}
	
	/**
	 * Returns the index one before the first prefix wider than w, so the prefix up to that index
	 * still fits; 0 means the whole string fits. A string whose first character alone is wider
	 * than w also yields 0 and is appended whole. It reads the outer size field, so size must be
	 * set before it runs.
	 */
	short countStrPos(String str , int w){
		short res = 0;
		paint.setTextSize(size);
		for(short i = 0; i <= str.length(); i++){	  
			if(paint.measureText(str.substring(0,i)) > w){	    
	       		res = (short)(i - 1);
	       		break;    
	      	} 
	    }
		return res;
	}
	
	String leftStr( String str , int m){   
	    return str.substring(0,m);  
	}


	String rightStr( String str , int m){   
	    return str.substring(m);
	}

	public void setUri(Uri[] u){
		downLoadUri = u;
	}
	
	public UpdateDown(Context context,int type , int page ,MainActivity Activity) {
		super(context);
		this.mainActivity = Activity ;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		this.type = type;
		
		this.downLoadType =0;
		
		if(type == 7)
			downLoadType =2;		
		this.page = page;
		Window win = getWindow();
		// The content view is the inner view of UpdateDownView, 317 by 303 scaled units, matching
		// the window size set next.
		udv = new UpdateDownView(getContext() , GameUtil.xyToScaled(317), GameUtil.xyToScaled(303) , page);
		win.setLayout(GameUtil.xyToScaled(317), GameUtil.xyToScaled(303));
		
		// Wrap width for release-note lines, used by setText2.
		displaywidth = GameUtil.xyToScaled(150);
		setContentView(udv.getInnerView());
		// The transparent window background lets the drawn dialog image show without a frame.
		win.setBackgroundDrawable(new ColorDrawable(0));
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// With no selected button the event goes through the normal path; otherwise D-pad, enter
		// and back key releases also go to the selected button first, and the event is still
		// passed to super afterwards.
		boolean b;
        if (mCurrentSel == null) {
        	b = super.dispatchKeyEvent(event);
        } else {
        if (event.getAction() == KeyEvent.ACTION_UP) {
                switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                	mCurrentSel.onLeftKeyEvent();
              
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                	System.out.println("你在普通diag点击了右方向键");
                	mCurrentSel.onRightKeyEvent();
                	
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                	mCurrentSel.onUpKeyEvent();
                	
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                	mCurrentSel.onDownKeyEvent();
                	
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                	System.out.println("你在普通diag点击了确定键");
                	mCurrentSel.onEnterKeyEvent();
                	
                    break;
                case KeyEvent.KEYCODE_BACK:
                	mCurrentSel.onBackKeyEvent();
                	
                    break;
                default:
                    break;
      
                }
            }
        	b = super.dispatchKeyEvent(event);
        }
        return b;
}
/**
 * A null argument is ignored, so the current selection stays; the old button is unselected before
 * the new one is selected.
 */
public void select(Selected s) {
    if (s != null) {
            if (mCurrentSel != null)
                    mCurrentSel.onUnselected();
            s.onSelected();
            mCurrentSel = s;
    }
}
	public void setVersion(String s){
		newVersion = s;
	}

	public void setText2(String s){
		// Scales a base text size of 8 from a 320-wide layout, for example a 640-wide game gives
		// 16.
		size = (int)( MainActivity.nGameWidth / 320f * 8 ) ;
		// Removes one space-like or '|' character from each end, but only when both ends have one,
		// because the pattern is anchored at both ends.
		sdesc = s.replaceAll("^[   |　](.*)[   |　]$", "$1");
		GameUtil.pt(sdesc);
	
		// ';' in the input marks forced line breaks; each piece is then wrapped on its own to
		// displaywidth.
		String[] ss = sdesc.split(";");
		for(int i=0;i<ss.length;i++){
			displayStr(ss[i], displaywidth);
		}
	}
	
	Handler mhandler = new Handler(){
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			// Code 999 is progress, with arg1 as the percent and arg2 as the speed in K/S; any
			// other code is a final result that closes the dialog.
			if(msg.what == 999){
				DownLoadTextDesc = msg.arg1+"/ 100        速度"+msg.arg2+" K/S";
				// Fill width of the progress bar, for example arg1 = 50 gives half of the 230
				// scaled units, matching the width the progress bitmaps are scaled to.
				DesWidth = (int)(msg.arg1/100f*GameUtil.xyToScaled(230));
			}else{
				closeDialog();
				switch (msg.what) {
				case 1:
					// Code 1 reports that there is not enough space; 4, which the cancel-download
					// button also sets, reports that the user cancelled; 7 reports that the
					// download finished; any other code reports a download error.
					str = "空间不够";
					break;
				case 4:
					str = "您取消了下载";
					break;
				case 7:
					str = "下载完成";
					break;
				default:
					str = "下载错误";
					break;
				}
				MainActivity.mSwitchView.mDealLogicFrame.ShowTip(str,0);
			}
		}
	};
	
	public void showDialog(String s){
		size = (int)( MainActivity.nGameWidth / 320f * 8 ) ;
		stype = s;
		// Requires setText2 to have filled sb first; split drops trailing empty pieces, so the
		// final ';' adds no blank line.
		sinfo = sb.toString().split(";");
		// Each line takes 1.5 times the text size, for example 4 lines at size 16 give 96 pixels,
		// which lets the ScrollView scroll when the text is taller than 130 scaled units.
		myheight = sinfo.length *size*3/2;
		GameUtil.pt("myheight="+myheight+"");
		ViewGroup.LayoutParams p = mShowView.getLayoutParams();
		p.height = myheight;
		mShowView.setLayoutParams(p);
		
		try {
		if(!isShowing())
		show();
		} catch (Exception e) {
			// If showing fails, the dialog is torn down the same way as a normal close.
			closeDialog();
		}
	}
	
	public void closeDialog(){
		try {
			if(isShowing())
			dismiss();
		} catch (Exception e) {
		}
		// Drops the inner view reference and then asks the switch view to collect garbage.
		udv = null;
		MainActivity.mSwitchView.GC();
	}
	
	/**
	 * 更新弹出框
	 */
	class UpdateDownView extends DialogBg{

		public UpdateDownView(Context context, int w, int h, int page) {
			// Builds a ScrollView holding a LinearLayout holding the ShowView for the release
			// notes, placed at 28 by 40 scaled units inside the dialog image.
			super(context, w, h,true, UpdateDown.this.getWindow());
			currentPage = page;
			myscroll = new ScrollView(context);
			mylayout = new LinearLayout(context);
			mShowView = new ShowView(getContext());
				
			myscroll.setLayoutParams(new ViewGroup.LayoutParams(GameUtil.xyToScaled(256+10), GameUtil.xyToScaled(130)));
			mylayout.setLayoutParams(new ViewGroup.LayoutParams(GameUtil.xyToScaled(256+4), GameUtil.xyToScaled(130)));
			addToLayout(myscroll);
			modifyViewPos(myscroll, GameUtil.xyToScaled(28), GameUtil.xyToScaled(14+26));
			myscroll.addView(mylayout);
			mylayout.addView(mShowView);
		}
		
		ButtonFrame button_cancel,button_ok ,button_canceldown;
		Bitmap Img_Title,Img_Progress_Ahead,Img_Progress_Back;
		DownLoad mDownLoad;
		/**
		 * Overwritten in startDownLoad before any download begins.
		 */
		String savePath = "/sdcard/sosotestdownload/";
		String URL2 ="",fileName2="";
		int currentPage;
		
		@Override
		public void init() 
		{
			super.init();
			// Not cancelable, so the back key cannot dismiss the dialog while a download runs;
			// closing only happens through the buttons or a final handler message.
			UpdateDown.this.setCancelable(false);
			vp = new VerifyPrompt(getContext(),5,mainActivity);
			try {
				
				button_canceldown = new ButtonFrame(createImage("/common_button/update_cancel_00.png", MainActivity.isScaled),
						createImage("/common_button/update_cancel_01.png", MainActivity.isScaled), null) {
					public void onEnterKeyEvent() {
						super.onEnterKeyEvent();
						button_canceldown.setState(0);
						// Setting result 4 before stopping marks the stop as a user cancel rather
						// than an error.
						mDownLoad.nDownLoadResult = 4;
						mDownLoad.stopDownLoad();
						if (type == 6) {
							vp.getInfro(sdesc, downLoadUri, type);
							vp.showDialog("确认退出游戏?");
						}
						closeDialog();
					}
				};
				button_ok = new ButtonFrame(createImage("/common_button/update_now_00.png", MainActivity.isScaled),
						createImage("/common_button/update_now_01.png", MainActivity.isScaled), null) {
					public void onRightKeyEvent() {
						super.onRightKeyEvent();
						select(button_cancel);
					}
					public void onEnterKeyEvent() {
						super.onEnterKeyEvent();
						button_ok.setState(0);
						
						switch (type) {
						case 5:
						case 6:
						case 7:
							setPage(1);
							GameUtil.pt("can't in download");
							startDownLoad();
							break;
						default:
							break;
						}
					}
				};
				
				// Type 5 uses the "later" button images and all other types use the plain cancel
				// images; both behave the same, and for type 6 they open the exit prompt before
				// closing.
				if (type == 5) {
					button_cancel = new ButtonFrame(createImage("/common_button/update_later_00.png", MainActivity.isScaled),
							 createImage("/common_button/update_later_01.png", MainActivity.isScaled), null) {
					public void onLeftKeyEvent() {
						super.onLeftKeyEvent();
						select(button_ok);
					}
					public void onEnterKeyEvent() {
						super.onEnterKeyEvent();
						button_cancel.setState(0);
						
						if (type == 6) {
							vp.getInfro(sdesc, downLoadUri, type);
							vp.showDialog("确认退出游戏?");
						}
						closeDialog();
					}
				};
					
				}else {
					button_cancel = new ButtonFrame(createImage("/common_button/common_button_cancel_1.png", MainActivity.isScaled),
							 createImage("/common_button/common_button_cancel_2.png", MainActivity.isScaled), null) {
					public void onLeftKeyEvent() {
						super.onLeftKeyEvent();
						select(button_ok);
					}
					public void onEnterKeyEvent() {
						super.onEnterKeyEvent();
						button_cancel.setState(0);
						
						if (type == 6) {
							vp.getInfro(sdesc, downLoadUri, type);
							vp.showDialog("确认退出游戏?");
						}
						closeDialog();
					}
				};
				}
				
				Img_Title = createImage("/common_dialog/verfidlg_title_update.png", MainActivity.isScaled);
				Img_Progress_Ahead = createImage("/userinfo_dialog/userinfo_progress_ahead.png", MainActivity.isScaled);
				Img_Progress_Back = createImage("/userinfo_dialog/userinfo_progress_back.png", MainActivity.isScaled);
				
				// Button positions are relative to the dialog origin pos_x and pos_y; the
				// cancel-download button sits between the other two and lower, since it is shown
				// alone on page 1.
				button_ok.setButtonPos(pos_x+GameUtil.xyToScaled(27), pos_y+GameUtil.xyToScaled(246));
				
				button_cancel.setButtonPos(pos_x+GameUtil.xyToScaled(192), pos_y+GameUtil.xyToScaled(246));
				button_canceldown.setButtonPos(pos_x+GameUtil.xyToScaled(110), pos_y+GameUtil.xyToScaled(256));
				Img_Progress_Ahead = Bitmap.createScaledBitmap(Img_Progress_Ahead, GameUtil.xyToScaled(230), GameUtil.xyToScaled(9), true);
				Img_Progress_Back = Bitmap.createScaledBitmap(Img_Progress_Back, GameUtil.xyToScaled(230), GameUtil.xyToScaled(9), true);
			} 	catch (Exception e) 
			{
				e.printStackTrace();
			}
			// Runs after the try block, so the page and selection are set even if loading an image
			// threw an exception.
			setPage(currentPage);
		}
		
		// Page 0 shows the version info and ok/cancel, any other page the download progress
		public void setPage(int n){
			currentPage = n;
			if(n == 0){
				button_ok.setVisible(true);
				button_cancel.setVisible(true);
				button_canceldown.setVisible(false);
				select(button_ok);
			}else{
				button_ok.setVisible(false);
				button_cancel.setVisible(false);
				button_canceldown.setVisible(true);
				select(button_canceldown);
			}
		}

		
		@Override
		protected void doActionUp(int x, int y) {
			super.doActionUp(x, y);
			if (button_ok.isInside(x, y)) {
				button_ok.setState(0);
				
				switch (type) {
				case 5:
				case 6:
				case 7:
					setPage(1);
					GameUtil.pt("can't in download");
					startDownLoad();
					break;
				default:
					break;
				}
			}
			if (button_cancel.isInside(x, y)) {
				button_cancel.setState(0);
				
				if (type == 6) {
					vp.getInfro(sdesc, downLoadUri, type);
					vp.showDialog("确认退出游戏?");
				}
				closeDialog();
			}
			if (button_canceldown.isInside(x, y)) {
				button_canceldown.setState(0);
				mDownLoad.nDownLoadResult = 4;
				mDownLoad.stopDownLoad();
					if (type == 6) {
						vp.getInfro(sdesc, downLoadUri, type);
						vp.showDialog("确认退出游戏?");
					}
						closeDialog();
			}
		}

		@Override
		protected void doActionDown(int x, int y) {
			super.doActionDown(x, y);
			button_ok.doActionDown(x, y);
			button_cancel.doActionDown(x, y);
			button_canceldown.doActionDown(x, y);
		}
		@Override
		protected void doActionMove(int x, int y) {
			super.doActionMove(x, y);
			button_ok.doActionMove(x, y);
			button_cancel.doActionMove(x, y);
			button_canceldown.doActionMove(x, y);
		}
		
		@Override
		public void clean(){
			// Releases the button images and recycles the three bitmaps, nulling each so a second
			// clean call does nothing.
			super.clean();
			if (button_ok != null) 
				button_ok.clean();
			if (button_cancel != null) 
				button_cancel.clean();
			if (button_canceldown != null) 
				button_canceldown.clean();
			if (Img_Progress_Ahead != null) {
				Img_Progress_Ahead.recycle();
				Img_Progress_Ahead = null;
			}
			if (Img_Progress_Back != null) {
				Img_Progress_Back.recycle();
				Img_Progress_Back = null;
			}
			if (Img_Title != null) {
				Img_Title.recycle();
				Img_Title = null;
			}
			
		}
		
		@Override
		public void paint(Canvas canvas) {
			super.paint(canvas);
			// The title is centred horizontally on the background image.
			GameUtil.drawImage(canvas, Img_Title, pos_x+(gameBg.getWidth()-Img_Title.getWidth())/2, pos_y+GameUtil.xyToScaled(4));
			
			String str;
			int xPos;
			// Page 0 shows the installed and latest version numbers and stype, in yellow for type
			// 5 and in red for other types.
			if(currentPage == 0){
				
				str = "当前版本号为:"+mainActivity.getAppVersionName();
				xPos = pos_x + GameUtil.xyToScaled(30);
				GameUtil.drawString(canvas,str, Color.YELLOW, xPos, pos_y + GameUtil.xyToScaled(180), size);
				
				str = "最新版本号为:"+newVersion;
				xPos = pos_x + GameUtil.xyToScaled(30);
				GameUtil.drawString(canvas,str, Color.YELLOW, xPos, pos_y + GameUtil.xyToScaled(200), size);
				
				if(type == 5){
					str = stype;
					xPos = pos_x + GameUtil.xyToScaled(30);
					GameUtil.drawString(canvas,str, Color.YELLOW, xPos, pos_y + GameUtil.xyToScaled(220), size);
				}else{
					str = stype;
					xPos = pos_x + GameUtil.xyToScaled(30);
					GameUtil.drawString(canvas,str, Color.RED, xPos, pos_y + GameUtil.xyToScaled(220), size);
				}
			}else
			{
				str = DownLoadTextDesc;
				xPos = pos_x + GameUtil.xyToScaled(40);
				GameUtil.drawString(canvas,str, Color.YELLOW, xPos, pos_y + GameUtil.xyToScaled(195), size-2);
				GameUtil.drawImage(canvas, Img_Progress_Back, GameUtil.xyToScaled(40), GameUtil.xyToScaled(210));
				
				canvas.save();
				// The clip reveals only the first DesWidth pixels of the full bar drawn over the
				// back image, so 0 shows an empty bar and full width shows a full bar.
				canvas.clipRect(GameUtil.xyToScaled(40), GameUtil.xyToScaled(210), GameUtil.xyToScaled(40)+DesWidth, GameUtil.xyToScaled(210) + Img_Progress_Ahead.getHeight());
				GameUtil.drawImage(canvas, Img_Progress_Ahead, GameUtil.xyToScaled(40), GameUtil.xyToScaled(210));
				canvas.restore();
				
			}
			button_canceldown.onPaint(canvas);
			button_ok.onPaint(canvas);
			button_cancel.onPaint(canvas);
		}

		public void startDownLoad() {
			// Saves to external storage when it is mounted, otherwise to the app's private files
			// directory.
			if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
				savePath = "/sdcard/sgsupdate/";
			} else {
				savePath =  mainActivity.getFilesDir().toString() + "/";
			}
			// An out-of-range index falls back to the first URI, for example when type 7 sets 2
			// but only two URIs were given.
			if (downLoadType <0 || downLoadType >= downLoadUri.length) {
				downLoadType = 0;
			}
			int count;
			GameUtil.pt("url = "+downLoadUri[downLoadType].toString());
			// The file name is the text after the last '/'; if it does not contain ".apk" or
			// ".patch" it becomes "sgs.apk".
			count = downLoadUri[downLoadType].toString().lastIndexOf("/");
			URL2 = downLoadUri[downLoadType].toString();
			GameUtil.pt("URL2 = "+URL2);
			if (count != -1) {
				fileName2 = downLoadUri[downLoadType].toString().substring(count+1,downLoadUri[downLoadType].toString().length());
			}
			if (!(fileName2.toLowerCase().contains(".apk") || fileName2.toLowerCase().contains(".patch"))) {
				fileName2 = "sgs.apk";
			}
			GameUtil.pt("fileName2 = "+fileName2);
			if(mDownLoad != null) 
				mDownLoad = null;
			
			// Passing mhandler lets the download post progress and result messages back to this
			// dialog.
			mDownLoad = new DownLoad(URL2,savePath,fileName2,mainActivity,mhandler,downLoadType);
			WifiManager mWifiManager = (WifiManager) mainActivity.getSystemService(Context.WIFI_SERVICE);
			if (mWifiManager != null && mWifiManager.isWifiEnabled()) {
				GameUtil.pt("wifi open");
				// Uses 20 download threads on Wi-Fi and 2 otherwise; both non-Wi-Fi branches use
				// the same count.
				mDownLoad.setThreadNum(20);
			}else{
				GameUtil.pt("wifi not open");
				if(MainActivity.mSwitchView.mActivity.isWapLogin())
				mDownLoad.setThreadNum(2);
				else{
					mDownLoad.setThreadNum(2);
				}
			}
			mDownLoad.startDownLoad();
		}

	}
	
	/**
	 * Filled width of the progress bar in pixels, set only by progress messages.
	 */
	int DesWidth;
	class ShowView extends View{

		public ShowView(Context context) {
			super(context);
			setMinimumWidth(GameUtil.xyToScaled(255));
			setMinimumHeight(GameUtil.xyToScaled(130));
		}
		
		int	pos_x = 0;
		int	pos_y = GameUtil.xyToScaled(14);
		Paint paint = new Paint();
		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// Reads the lines that showDialog splits into sinfo; each line is 1.5 times size below
			// the one before it, the same spacing showDialog uses to set the view height.
			for (int i = 0; i < sinfo.length; i++) {
				drawString(canvas, sinfo[i], Color.WHITE ,pos_x, pos_y + size*3/2*i, size);
			}
		}

		public void drawString(Canvas canvas, String str, int color, int x, int y, int size)
		{
			// Skips null or empty lines; the y value is shifted down by the font descent before
			// the text is drawn.
			if (str != null && str.length() > 0) 
			{
				paint.setColor(color);
				paint.setTextSize(size);
				// setFlags replaces every paint flag with anti-aliasing only.
				paint.setFlags(Paint.ANTI_ALIAS_FLAG);
				if (canvas != null) 
					canvas.drawText(str, x, y+paint.getFontMetrics().descent,paint);
			}
		}
	}
}
