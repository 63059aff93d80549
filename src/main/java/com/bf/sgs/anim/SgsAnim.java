/*
 * Plays a three-part spell animation. Two warrior images slide in from the left and right edges,
 * and a badge pops at screen centre before moving to a destination. Each part is an AnimMove
 * driving an Anim over FrameNode lists built in the constructor from the game screen size. animate
 * draws every part each frame and ends the whole animation on any error. It also records the
 * slowest frame so checkSmooth can judge smoothness against 160 ms. isOver needs all three parts
 * finished.
 */
package com.bf.sgs.anim;

import android.util.Log;

import com.bf.sgs.hdexp.MainActivity;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class SgsAnim {
	   public static final String TAG = SgsAnim.class.getSimpleName();

	static final int SMOOTH_TIME = 160;
	
	private MainActivity mCtx;
	
	private int SCR_W;
	private int SCR_H;

	private AnimMove mMoveWarr0;
	private AnimMove mMoveWarr1;
	private AnimMove mMoveBadget;
	
	private Anim mAnimWarr0;
	private Anim mAnimWarr1;
	private Anim mAnimBadget;
	
	public SgsAnim(MainActivity ctx) {
		mCtx = ctx;
	    
	    SCR_W = MainActivity.nGameWidth;
		SCR_H = MainActivity.nGameHeight;

		mMoveWarr0 = new AnimMove();
		mMoveWarr1 = new AnimMove();
		mMoveBadget = new AnimMove();

		// Example at 1280x720: w is 320 and imgH2 is 314. The left warrior's x runs -20, 320, 330,
		// 350, and the right warrior mirrors it as 1260, 960, 950, 930.
		int w = SCR_W/4;
		int imgH2 = SCR_H/2 - 46;
		ArrayList<FrameNode> mWarr0List = new ArrayList<FrameNode>();
		mWarr0List.add(new FrameNode(-20, imgH2, 0, 8, 1f, false));
		mWarr0List.add(new FrameNode(w, imgH2, 0, 20, 1f, false));
		mWarr0List.add(new FrameNode(w+10, imgH2, 0, 5, 1f, false));
		mWarr0List.add(new FrameNode(w+30, imgH2, 0, 5, 1f, false));
		ArrayList<FrameNode> mWarr1List = new ArrayList<FrameNode>();
		mWarr1List.add(new FrameNode(SCR_W-20, imgH2, 0, 8, 1f, false));
		mWarr1List.add(new FrameNode(SCR_W-w, imgH2, 0, 20, 1f, false));
		mWarr1List.add(new FrameNode(SCR_W-w-10, imgH2, 0, 5, 1f, false));
		mWarr1List.add(new FrameNode(SCR_W-w-30, imgH2, 0, 5, 1f, false));


		mAnimWarr0 = new Anim();
		mAnimWarr1 = new Anim();
		// The right warrior is mirrored so both images face the centre.
		mAnimWarr1.setFlipH(true);
		mAnimBadget = new Anim();

		
		mMoveWarr0.setFrameNodes(0, mWarr0List);
		mMoveWarr1.setFrameNodes(0, mWarr1List);
		// Built with destination 0,0, so the badge ends at the top-left corner unless its nodes
		// are replaced.
		mMoveBadget.setFrameNodes(getBadgetNodes(0, 0));
		
		mMoveWarr0.setAnim(mAnimWarr0);
		mMoveWarr1.setAnim(mAnimWarr1);
		mMoveBadget.setAnim(mAnimBadget);
		
	}
	
	private ArrayList<FrameNode> getBadgetNodes(float dstx, float dsty){
		ArrayList<FrameNode> mBadgetList = new ArrayList<FrameNode>();
		// The first three nodes hold the badge just above centre, then it jumps to the destination
		// point.
		mBadgetList.add(new FrameNode(SCR_W/2, SCR_H/2-20, 0, 5, 1.2f));
		mBadgetList.add(new FrameNode(SCR_W/2, SCR_H/2-20, 0, 20, 1.0f));
		mBadgetList.add(new FrameNode(SCR_W/2, SCR_H/2-20, 0, 5, 1.0f));
		mBadgetList.add(new FrameNode(dstx, dsty, 0, 1, 0.5f));
		mBadgetList.add(new FrameNode(dstx, dsty, 0, 5, 0.5f));
		return mBadgetList;
	}
	
	public void setData(int warr0Img, int warr1Img, int spellID, float dstx, float dsty){
	}

	public void animate(GL10 gl, float scale_factor){
		if(!isOver()){
			long time = System.currentTimeMillis();
			try{
				if (mMoveWarr0 != null) {
					int[][] frms = mAnimWarr0.mFrmImgs;
					// A warrior is drawn only when it has exactly one frame with one image id in
					// [0, 1614). Anything else ends that part immediately instead of drawing.
					if (frms.length == 1 && frms[0].length == 1
							&& frms[0][0] >= 0 && frms[0][0] < 1614)
						mMoveWarr0.draw(gl, scale_factor);
					else
						mMoveWarr0.setOver();
				}
			} catch(Exception e){
				// Any exception ends all three parts, not just the one that failed.
				e.printStackTrace();
				Log.d(TAG, "Spell anim error, warrior0, imgId=" + mAnimWarr0.mFrmImgs[0][0]);
				setOver();
			}
			try{
				if (mMoveWarr1 != null) {
					int[][] frms = mAnimWarr1.mFrmImgs;
					if (frms.length == 1 && frms[0].length == 1
							&& frms[0][0] >= 0 && frms[0][0] < 1614)
						mMoveWarr1.draw(gl, scale_factor);
					else
						mMoveWarr1.setOver();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.d(TAG, "Spell anim error, warrior1, imgId=" + mAnimWarr1.mFrmImgs[0][0]);
				setOver();
			}
			try{
				if (mMoveBadget != null) {
					mMoveBadget.draw(gl, scale_factor);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.d(TAG, "Spell anim error, badge, imgId=" + mAnimBadget.mFrmImgs[0][0]);
				setOver();
			}
			// Measures the drawing time of all three parts together.
			long span = System.currentTimeMillis() - time;
			if (mLongestFrmTime < span)
				mLongestFrmTime = span;
		}
	}
	public void animate(GL10 gl){
			animate(gl, 1);
	}
	
	public void reset() {
		mMoveBadget.reset();
		mMoveWarr0.reset();
		mMoveWarr1.reset();
	}
	
	public void setOver(){
		mMoveBadget.setOver();
		mMoveWarr0.setOver();
		mMoveWarr1.setOver();
	}
	
	long mLongestFrmTime;
	private boolean bSmooth = true;
	/**
	 * Resets the maximum after each call, so each result covers only the frames since the previous
	 * call. For example, a slowest frame of 170 ms gives false.
	 */
	public boolean checkSmooth() {
		if(mLongestFrmTime >= SMOOTH_TIME) bSmooth = false;
		else bSmooth = true;
      	mLongestFrmTime = 0;
      	return bSmooth;
	}
	public boolean isSmooth() { return bSmooth; }
	public void setSmooth(boolean b) { bSmooth = b; }
	
	/**
	 * A missing part counts as not finished.
	 */
	public boolean isOver(){
		return mMoveBadget != null && mMoveWarr0 != null && mMoveWarr1 != null
			   && mMoveBadget.isOver() && mMoveWarr0.isOver() && mMoveWarr1.isOver();
	}
	
}
