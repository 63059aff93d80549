/*
 * Offers a static video and chat interface whose methods do nothing or return fixed values, such
 * as 0 for ids and times, false for isPlaying and null for the play source. The constructor stores
 * the activity, layout and itself in static fields, so the most recently built instance is the one
 * they refer to. Two inner runnables capture event or chat data and pass it unchanged to native
 * callbacks when run.
 */
package org.cocos2dx.lib;

import android.widget.FrameLayout;

public class SgsVideoViewHelper {
	private static final String TAG = SgsVideoViewHelper.class.getSimpleName();
	private static Cocos2dxActivity sActivity = null;
	private static FrameLayout mLayout = null;
	private static int videoTag = 0;
	private static SgsVideoViewHelper mInstance = null;

	public SgsVideoViewHelper(Cocos2dxActivity context, FrameLayout mLayout){
		sActivity = context;
		// Although written through this, mLayout is static, so every instance shares one layout.
		this.mLayout = mLayout;

		mInstance = this;
	}

	public static int createVideoView(){
		return 0;
	}
	public static void loadThumb(int videoTag, String path){
	}

	public static void play(int videoTag,int frontWidth, int frontHeight, int lineWidth){
	}

	public static void play(int videoTag, String playUrl, String videoType){
	}

	public static void pause(int videoTag){

	}

	/**
	 * Always false, whatever tag is passed.
	 */
	public static boolean isPlaying(int videoTag){
		
		return false;
	}

	public static int getDuration(int videoTag){
		return 0;
	}

	public static String getPlaySource(int videoTag){
		return null;
	}
	public static int getCurrentPosition(int videoTag){
		return 0;
	}

	public static void seekTo(int postion){
	}

	public static void resume(int videoTag){
	}

	public static void stop(int videoTag){

	}

	public static void setVisible(int videoTag, boolean visible){
	}

	public static void setVideoRect(int videoTag, int left, int top, int width, int height){
	}

	public static void removeVideoView(int videoTag){
	}

	public static void setOpacity(int videoTag, int opacity){

	}

	public static void addVideoEventNtf(int videoTag, String event){

	}

	/**
	 * Non-static inner class, so creating one needs an enclosing helper instance.
	 */
	private class VideoEventRunnable implements Runnable{
		private int mVideoTag;
		private int mVideoEvent;
		private int mVideoEventExtra;
		public VideoEventRunnable(int videoTag, int videoEvent, int videoEventExtra){
			mVideoTag = videoTag;
			mVideoEvent = videoEvent;
			mVideoEventExtra = videoEventExtra;
		}

		public void run(){
			nativeExecuteVideoCallback(mVideoTag, mVideoEvent, mVideoEventExtra);
		}
	}

	/**
	 * Bound to native code; calling it before a library registers it throws UnsatisfiedLinkError.
	 */
	public static native void nativeExecuteVideoCallback(int videoTag, int videoEvent, int videoEventExtra);

	public static void setVideoUrl(int videoTag, int ev, String url){

	}

	public static void setBufferSize(int videoTag,long miBufferSize){

	}

	public static void addDanmaku(int videoTag, String text,  float time,  int fontSize){

	}

	/**
	 * Same pattern as the video runnable, but carries a command id and message string.
	 */
	private class ChatEventRunnable implements Runnable{
		private int mVideoTag;
		private String mCmdId;
		private String mMessage;

		public ChatEventRunnable(int videoTag, String cmdId, String message){
			mVideoTag = videoTag;
			mCmdId = cmdId;
			mMessage = message;
		}
		public void run(){
			nativeExecuteChatCallback(mVideoTag, mCmdId, mMessage);
		}
	}

	public static native void nativeExecuteChatCallback(int videoTag, String cmdId, String message);

	/**
	 * Lifecycle hooks with empty bodies.
	 */
	public void onResume(){
	}

	public void onPause(){
	}

	public void onDestroy(){
	}
}
