/*
 * A bottom-right slide switch that calls the in-game menu's setTuoguanInvalid. In ST_0 only an
 * invisible touch zone exists: a rightward swipe of at least half its width switches to ST_1 and
 * returns 0. In ST_1 paint draws a mark, a background and a knob. Dragging the knob past the
 * middle of its track and releasing switches back to ST_0 and returns 1. Every other touch returns
 * -1, and onTouch does nothing while the current mode's model class is 5.
 */
package com.bf.sgs.anim;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import com.bf.sgs.GameTable;
import com.bf.sgs.GameUtil;
import com.bf.sgs.hdexp.MainActivity;

import javax.microedition.khronos.opengles.GL10;

public class TGpin{
	public static final byte      ST_0   = 0;
	public static final byte      ST_1   = 1;
		 
	public static final byte       TG_RESULT_ON        = 0;
	public static final byte       TG_RESULT_OFF       = 1;
	public static final byte       TG_RESULT_NONE      = (byte) 0xFF;
	
	boolean isEffect = false;
		
	static final int TG_PIN_LEN = 32;
	/**
	 * Static, yet overwritten from the image size by every constructor, so all instances share the
	 * last value set.
	 */
	static int TG_OFF_W = 90;
	static int TG_OFF_H = 34;
	
	int TG_BG_W, TG_BG_H, TG_ON_W, TG_ON_H;
	
	Context mCtx;
	int SCR_W, SCR_H;
	GameTable m_tGame;
	
	byte mState;
	
	int x, y;
	
	int xOffLeft, xOffRight, xOnLeft, xOnRight;
	
	boolean isPressed;
	boolean isPause;
	
	int mBmOff0, mBmOff1, mBmOnBg, mBmOn, mBmOnMark;
	
	public TGpin(Context ctx, GameTable gt, int scrW, int scrH, boolean pause){
		mCtx = ctx;
		SCR_W = scrW;
		SCR_H = scrH;
		m_tGame = gt;
		
		isPause = pause;
		
		setState(ST_0);
		
		mBmOff0 = 1556;
		mBmOff1 = 1556;
		mBmOnBg = 1556;
		
		// Paused tables use a different image for the off and background states.
		if(isPause){
			mBmOff0 = 859;
			mBmOff1 = 859;
			mBmOnBg = 859;
		}
		
		mBmOn = 1555;
		mBmOnMark = 1557;
		
		TG_OFF_W = GameUtil.getWidth(mBmOff0);
		TG_OFF_H = GameUtil.getHeight(mBmOff0);
		TG_BG_W = GameUtil.getWidth(mBmOnBg);
		TG_BG_H = GameUtil.getHeight(mBmOnBg);
		TG_ON_W = GameUtil.getWidth(mBmOn);
		TG_ON_H = GameUtil.getHeight(mBmOn);
		
	}
	
	public void setState(byte st){
		mState = st;
		
		if(mState == ST_0){
			x = SCR_W - TG_PIN_LEN;
			y = SCR_H - TG_OFF_H;
			
			xOffLeft = SCR_W - TG_OFF_W;
			xOffRight = x;
			
		}
		else if(mState == ST_1){
			// Example: for a 200x60 background and a 40-high knob on 1280x720, the knob starts at
			// x = 1088, y = 670.
			x = SCR_W - TG_BG_W + 8;
			y = SCR_H - TG_BG_H + (TG_BG_H - TG_ON_H)/2;
			
			xOnLeft = x;
			xOnRight = SCR_W - TG_ON_W;
		}
	}
	
	public byte getState(){
		return mState;
	}
	
	public void paint(GL10 gl){
		try {
			switch (mState) {
			case ST_1:
				GameUtil.drawImage(mBmOnMark, SCR_W - GameUtil.getWidth(mBmOnMark), SCR_H - GameUtil.getHeight(mBmOnMark));
				GameUtil.drawImage(mBmOnBg, SCR_W - TG_BG_W, SCR_H - TG_BG_H);
				GameUtil.drawImage(mBmOn, x, y);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//0-on, 1-off
	public int onTouch(MotionEvent event){
		if(MainActivity.m_CurrentInModeInfo != null
				&& MainActivity.m_CurrentInModeInfo.getModelClass() 
				== 5)
			return -1;
		int x = (int)event.getX();
		int y = (int)event.getY();
		
		int result = -1;
		
		switch(mState){
		case ST_0:
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				// The press zone reaches 100 px further left than the release zone checked on
				// ACTION_UP.
				if(isInside(x, y, m_tGame.m_headBgX-100, m_tGame.m_headBgY, SCR_W, SCR_H)){
					isPressed = true;
					// Stores the press point in the position fields. The next setState call
					// overwrites it again.
					this.x = x;
					this.y = y;
					Log.d("xxx", "tgpin press down time=" + System.currentTimeMillis());
				 }
				
			}
			else if(event.getAction() == MotionEvent.ACTION_UP){
				if(isPressed){
					isPressed = false;
					Log.d("xxx", "tgpin press up time=" + System.currentTimeMillis());
					if(isInside(x, y, m_tGame.m_headBgX, m_tGame.m_headBgY, SCR_W, SCR_H)){
						// The swipe must cover half the span from m_headBgX to the screen edge.
						// For example, with a width of 1280 and m_headBgX at 1000, the finger must
						// move at least 140 px.
						if((x - this.x) >= (SCR_W - m_tGame.m_headBgX)/2){
					
							m_tGame.mIGMenu.setTuoguanInvalid(true);
							
							setState(ST_1);
							result = 0;
						}
					}
				}
			}
			break;
		case ST_1:
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				// The hit box follows the knob, because this.x changes as the knob is dragged.
				if(isInside(x, y, this.x, this.y, this.x + TG_ON_W, this.y + TG_ON_H)){
					isPressed = true;
				}
			} else if(event.getAction() == MotionEvent.ACTION_MOVE){
				if(isPressed){
					// The knob follows the finger only inside its track, so moves beyond either
					// end leave it where it was.
					if(x >= xOnLeft && x <= xOnRight){
						this.x = x;
					}
					// Once the finger passes the midpoint, isEffect stays true even if it is
					// dragged back before release.
					if(x > xOnLeft + (xOnRight - xOnLeft)/2){
						isEffect = true;
					}
				}
			}else if(event.getAction() == MotionEvent.ACTION_UP){
				if(isPressed){
					isPressed = false;
					if(isEffect){
						setState(ST_0);
						
						isEffect = false;
						
						m_tGame.mIGMenu.setTuoguanInvalid(false);
						
						result = 1;
					}
				}
			}
			
			break;
		}
		return result;
	}

	/**
	 * All edges are inclusive, and it takes right and bottom coordinates, not a width and height.
	 */
	boolean isInside(int x, int y, int left, int top, int right, int bottom){
		if(x>=left&&x<=right&&y>=top&&y<=bottom){
			return true;
		}
		else return false;
	}
}
