package com.bf.sgs;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.common.Selected;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import library.opengles.CTexture;
import library.opengles.FileManager;
import library.opengles.JavaFont;
import library.opengles.NativeInit;
import library.opengles.ResManager;

//游戏台，游戏的主类
public class GameTable implements GLSurfaceView.Renderer{

	Context     context; //Context
	/**
	 * 关键数据:
	 * s_status: 状态标志
	 * m_me: 代表自己
	 * Players[7]: 代表7个玩家
	 */


    static int[] 	PlayersPosX = {3,3,3,131,315,315,315};// 画头像的位置
	static int[] 	PlayersPosY = {138,70,2,2,2,70,138};

	// 状态标志
	static public int  s_status;

	static public Player m_me;

	static Player[] Players= new Player[7]; //玩家资源
	int fpsCnt;
	static int FPS = 0;

	static public JavaFont m_gameText;

	public WarrInfoDlg mWarrInfoDlg;

	// 触摸位置
	int touchx;
	int touchy;

	// 手牌的偏移
	float xOff;
	float[] xOff0;

	public short cardW = 73;
	public short cardH = 103;
	public short cardPoX = 3;
	public short cardPoY = 245;

	public short headPoX = 366;
	public short headPoY = 245;

	static long s_timeForLimitFps;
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

	GL10 gl;
    @Override
    public void onSurfaceChanged(GL10 gl , int w, int h) {
    	GameUtil.pt( ">>onSurfaceChanged" );
    	GameUtil.setLayout( w, h );
    	NativeInit.nativeResize(w, h);
    	NativeInit.setClip(0, 0, w, h);
    }

    static public int m_height,sWidth;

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
    String mStrCardInfo;
    int mCardInfoX;
    int mCardInfoY;
    boolean bShowCardInfo;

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


    ResManager resourceManager = ResManager.Instance();
    static private DrawHelper canvas;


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
