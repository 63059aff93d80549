package com.bf.sgs.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bf.sgs.GameTable;
import com.bf.sgs.common.Selected;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.zym;

import javax.microedition.khronos.opengles.GL10;

import library.opengles.CTexture;

public class PreGameStart implements Selected {

	public Context context;
	CTexture[] ct;
	/**
	 * Stays false until the first paint has loaded textures and computed positions; both paint and
	 * checkDoGameStart branch on it.
	 */
	boolean loadOver;
	
	public int 
	AreaList_up_x=0,
	AreaList_up_y=0,
	AreaList_middle_x=0,
	AreaList_middle_y=0,
	AreaList_down_x=0,
	AreaList_down_y=0;
	

	public  int TotalAreaListWidth;
	public int totalAnnouncementWidth;
	public int totalAnnouncementHeight;
	public int TotalAreaListHeight;
	int height;
	/**
	 * Grows by 11 per frame: the panel top moves up by count, the bottom moves down by count, and
	 * the stretched middle is count*2 tall.
	 */
	public int count=0,
	announcementPos_x,
	move_announcementPos_x,
	announcementPos_y;
	
	int bg_1_x = 0, bg_1_y = 0;
	int bg_2_x = 0, bg_2_y = 0;
	/**
	 * Pixels the background layer moves per frame; pg_x_d is 3, so the second layer scrolls
	 * faster.
	 */
	int bg_width,bg_x_d = 1;
	int pg_1_x = 0, pg_1_y = 0;
	int pg_2_x = 0, pg_2_y = 0;
	int pg_width,pg_x_d = 3;
	int text_a = 100;
	String[] sTexFiles;
	int text_pos_x,text_pos_y,version_pos_x,version_pos_y,log_pos_x,log_pos_y,label_a_pos_x,label_a_pos_y;
	String version=null;
	boolean bAniStop=false;
	boolean bSetGone=false;
	
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this object, so
	 * the start check runs there and not inside the GL paint call.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			checkDoGameStart();
		}
	};
	/**
	 * Only stores the context and the version name, because textures need the GL object that paint
	 * receives.
	 */
	public PreGameStart(Context context , MainActivity activity) {
		
		
		sTexFiles = new String[]{
				"zstart.bbm","zstart1.bbm"
		};
		this.context = context;
		this.loadOver = false;
		this.version = activity.getAppVersionName();
		
	}

	
	public int getWidth(){
		return TotalAreaListWidth;
	}
	
	/**
	 * Worked example with nGameWidth 800 and a scale of 1: announcementPos_x = (800 - (260 + 189))
	 * / 2 = 175, AreaList_up_x = 175 + 189 + 5 = 369, and AreaList_up_y = 29 + 153 / 2 = 105 in
	 * integer math.
	 */
	public void initPos(){
		bg_width = MainActivity.nGameWidth;
		bg_1_x = 0;
		bg_2_x = bg_1_x + MainActivity.nGameWidth;
		bg_1_y = bg_2_y = 0;
		
		pg_width = MainActivity.nGameWidth;
		pg_1_x = 0;
		pg_2_x = pg_1_x + MainActivity.nGameWidth;
		// Height minus height, so both second-layer images sit at y 0.
		pg_1_y = pg_2_y = MainActivity.nGameHeight - MainActivity.nGameHeight;
		
		TotalAreaListWidth = zym.xyToScaled(260.0F);
		totalAnnouncementWidth=zym.xyToScaled(189.0F);
		totalAnnouncementHeight=MainActivity.nGameHeight-zym.xyToScaled(20.0F)-zym.getHeight(582)-zym.getHeight(580);
		height=zym.xyToScaled(153.0F);
		announcementPos_x= (MainActivity.nGameWidth-(TotalAreaListWidth+totalAnnouncementWidth))/2;
		move_announcementPos_x=announcementPos_x;
		
		announcementPos_y = zym.xyToScaled(20.0F);
		
		AreaList_up_x = announcementPos_x+totalAnnouncementWidth+zym.xyToScaled(5.0F);
		AreaList_up_y =  zym.xyToScaled(29.0F)+(height/2);
		
		AreaList_middle_x = AreaList_up_x;
		
		text_pos_x = (MainActivity.nGameWidth-zym.getWidth(1512))/2;
		text_pos_y = (MainActivity.nGameHeight-zym.getHeight(1512))/2+15;
		version_pos_x = MainActivity.nGameWidth-zym.xyToScaled(80.0F);
		version_pos_y = zym.xyToScaled(8.0F);
		log_pos_x = (MainActivity.nGameWidth-zym.getWidth(583))/2;
		log_pos_y = zym.xyToScaled(8.0F);
		label_a_pos_x = (MainActivity.nGameWidth-zym.getWidth(561))*4/5;
		label_a_pos_y = (MainActivity.nGameHeight-zym.getHeight(561))/2;
		
		AreaList_middle_y = AreaList_up_y+zym.getHeight(582);
		
		AreaList_down_x =AreaList_up_x;
		AreaList_down_y =AreaList_up_y+zym.getHeight(582);
		
		TotalAreaListHeight = zym.getHeight(582)+height+zym.getHeight(582);
		MainActivity.mSwitchView.selected(this);
	}
	
	public void paint(GL10 gl){
		if(!loadOver){
			if ( sTexFiles != null ){
				// ct is built only while it is null, so repeated loads after removeTextures create
				// fresh textures.
				if(ct == null){
					ct = new CTexture[sTexFiles.length];
					for ( int i = 0; i < ct.length; i ++ ) {
						ct[i] = new CTexture();
						ct[i].initWithBBM(gl, "game/"+sTexFiles[i]);
					}
				}
			}
			loadOver = true;
			initPos();
			// Posting the check defers it out of the render call, and it sees loadOver already
			// set.
			handler.sendEmptyMessage(0);
		}else{
	        // Counts 100, 104, up to 252, then wraps back to 100 at 256.
	        text_a = text_a+4;
	        if ( text_a >= 255) {
	        	text_a = 100;
			}
	        // Two copies sit side by side; once one has fully left the screen it moves behind the
	        // other. With width 800, bg_1_x reaching -800 while bg_2_x is 0 gives 799, overlapping
	        // by one pixel.
	        bg_1_x -= bg_x_d;
	        bg_2_x -= bg_x_d;
	        zym.drawSpcImage(57, bg_1_x, bg_1_y, MainActivity.nGameWidth,MainActivity.nGameHeight);
	        if ( bg_1_x <= -bg_width) {
				bg_1_x = bg_2_x+bg_width - 1;
			}
	        zym.drawSpcImage(57, bg_2_x, bg_2_y, MainActivity.nGameWidth,MainActivity.nGameHeight);
	        if ( bg_2_x <= -bg_width) {
				bg_2_x = bg_1_x+bg_width - 1;
			}
	        
	        pg_1_x -= pg_x_d;
	        pg_2_x -= pg_x_d;
	        zym.drawSpcImage(860, pg_1_x, pg_1_y, MainActivity.nGameWidth,MainActivity.nGameHeight);
	        if ( pg_1_x <= -pg_width) {
	        	pg_1_x = pg_2_x+pg_width;
	        }
	        zym.drawSpcImage(860, pg_2_x, pg_2_y, MainActivity.nGameWidth,MainActivity.nGameHeight);
	        if ( pg_2_x <= -pg_width) {
	        	pg_2_x = pg_1_x+pg_width;
	        }
	        
	        zym.drawImage(583, log_pos_x, log_pos_y, MainActivity.isScaled);
	        
	        zym.drawImage(561, label_a_pos_x, label_a_pos_y, MainActivity.isScaled);
	        zym.drawImage(562, label_a_pos_x, label_a_pos_y+zym.getHeight(561), MainActivity.isScaled);
	        zym.drawImage(563, label_a_pos_x, label_a_pos_y+zym.getHeight(561)+zym.getHeight(562), MainActivity.isScaled);
	        zym.drawImage(564, label_a_pos_x, label_a_pos_y+zym.getHeight(561)+zym.getHeight(562)+zym.getHeight(563), MainActivity.isScaled);
	        
	        if(MainActivity.mSwitchView.mDealLogicFrame.currentView==0){
				// With AreaList_up_y 105, count goes 11, 22 … 77; at 77 the top reaches 28, which
				// is at most 29, so growth stops. bAniStop makes message 3 go out only once, and
				// only while bSetGone is false.
				if((AreaList_up_y-count)<=zym.xyToScaled(29.0F)){
					if(!bAniStop){
						bAniStop=true;
						if(!bSetGone){
							MainActivity.mSwitchView.mLoginModule.mSelectArea.mHandler.sendEmptyMessage(3);
						}
					}
				}else{
					count+=11;
				}
				// Top cap, middle stretched to count*2, then bottom cap below AreaList_down_y plus
				// count.
				zym.drawSpcImage(582, bg_width/4, AreaList_up_y-count, TotalAreaListWidth, zym.getHeight(582));
				zym.drawSpcImage(581, bg_width/4, AreaList_up_y-count+zym.getHeight(582), TotalAreaListWidth, count*2);
				zym.drawSpcImage(580, bg_width/4, AreaList_down_y+count, TotalAreaListWidth, zym.getHeight(580));
			}
	        
			String copyright_str = "Copyright 2013 Example Studio " +
					"All rights reserved.";
			int copyright_width = GameTable.m_gameText.getTextWidth(copyright_str);

			MainActivity.mSwitchView.mDealLogicFrame.getTextScal();
			int copyright_pos_x = (MainActivity.nGameWidth-copyright_width)/2;
			GameTable.drawScaledString(copyright_str, copyright_pos_x, MainActivity.nGameHeight-zym.xyToScaled(23.0F), MainActivity.mSwitchView.mDealLogicFrame.getTextScal(), -1);
	        GameTable.drawScaledString("V " + version, version_pos_x, version_pos_y, MainActivity.mSwitchView.mDealLogicFrame.getTextScal(),-1);
	        
		}
	}

	/**
	 * Nulling ct and clearing loadOver make the next paint reload the textures and rerun initPos.
	 */
	public void removeTextures(){
		loadOver = false;
		if ( ct != null ) {
        	for ( CTexture tex : ct ) {
        		if ( tex != null ) {
        			tex.removeTexture();
        		}
        	}
        	ct = null;
		}
	}
	/**
	 * Always returns true and forwards only after loading, when the login module exists.
	 */
	public boolean checkDoGameStart(){
		if ( loadOver ){
			if(MainActivity.mSwitchView.mLoginModule!=null){
				MainActivity.mSwitchView.mLoginModule.checkDoGameStart();
			}
		}
		return true;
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
		checkDoGameStart();
	}


	@Override
	public void onEnterKeyPress() {
		
	}


	@Override
	public void onBackKeyEvent() {
		
	}


	@Override
	public void onSelected() {
		
	}


	@Override
	public void onUnselected() {
		
	}
}
