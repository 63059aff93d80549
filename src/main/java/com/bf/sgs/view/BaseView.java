package com.bf.sgs.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.bf.sgs.common.ButtonFrame;
import com.bf.sgs.common.HttpFrame;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.zym;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Base of the Canvas-drawn screens. The view sits in its own AbsoluteLayout (getView) beside any
 * child views added with addToLayout. Each time it is attached init() runs, and clean() when it
 * is detached; touches go to doActionDown/Move/Up and paint() draws it. A timer can call
 * doTimerTask() and repaint, and startHttpFrame hands an HTTP answer to dealHttpGet.
 */
public abstract class BaseView extends View {
	public Paint paint = new Paint();
	private final AbsoluteLayout layout;
	private Timer timer;

	public BaseView(Context context) {
		super(context);
		layout = new AbsoluteLayout(context);
	}

	public View getView() {
		return layout;
	}

	public void addToLayout(View v) {
		layout.addView(v);
	}

	protected void modifyView(View v, int x, int y, int w, int h) {
		v.setLayoutParams(new AbsoluteLayout.LayoutParams(w, h, x, y));
	}

	protected void modifyViewPos(View v, int x, int y) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		modifyView(v, x, y, lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
				lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/** An image from the assets (path from the assets root), scaled to the screen when scaled is set. */
	public Bitmap createImage(String path, boolean scaled) throws IOException {
		InputStream in = getContext().getAssets().open(path.startsWith("/") ? path.substring(1) : path);
		try {
			Bitmap bm = BitmapFactory.decodeStream(in);
			if (bm == null) {
				throw new IOException("not an image: " + path);
			}
			return scaled ? zym.ToScaledBitmap(bm) : bm;
		} finally {
			in.close();
		}
	}

	public Bitmap createImage(String path) throws IOException {
		return createImage(path, false);
	}

	public void drawImage(Canvas canvas, Bitmap bm, int x, int y) {
		zym.drawImage(canvas, bm, x, y);
	}

	public void drawString(Canvas canvas, String s, int color, int x, int y, int size) {
		zym.drawString(canvas, s, color, x, y, size);
	}

	public int getStringWidth(String s, int size) {
		return zym.getStringWidth(s, size);
	}

	/** Draws num left to right from the digit images nums (nums[d] is digit d). */
	public void drawNum(int num, Canvas canvas, Bitmap[] nums, int x, int y) {
		String digits = String.valueOf(Math.max(num, 0));
		for (int i = 0; i < digits.length(); i++) {
			drawImage(canvas, nums[digits.charAt(i) - '0'], x + nums[0].getWidth() * i, y);
		}
	}

	public void paintButtonFrame(ButtonFrame button, Canvas canvas) {
		if (button != null) {
			button.onPaint(canvas);
		}
	}

	/** Cuts str toward length bytes as the table's TableInside.truncateString does. */
	public String truncateString(String str, int length) {
		return MainActivity.mSwitchView.mTableInside.truncateString(str, length);
	}

	/** Fetches url on HttpFrame's thread (frameType 2: bytes, else text) and gives the answer to dealHttpGet(answer, nType). */
	public void startHttpFrame(MainActivity activity, String url, final int nType, int frameType) {
		new HttpFrame(url, frameType, new Handler(activity.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				dealHttpGet(msg.obj, nType);
			}
		}).startService();
	}

	protected void dealHttpGet(Object ret, int nType) {
	}

	/** With flag set, calls doTimerTask every period ms after delay and repaints; without, stops. */
	protected void StartTimerTask(boolean flag, int period, int delay) {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (flag) {
			timer = new Timer(true);
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					doTimerTask();
					postInvalidate();
				}
			}, delay, period);
		}
	}

	protected int doTimerTask() {
		return 0;
	}

	public void init() {
	}

	public void clean() {
		StartTimerTask(false, 0, 0);
	}

	public void paint(Canvas canvas) {
	}

	protected void doActionDown(int x, int y) {
	}

	protected void doActionMove(int x, int y) {
	}

	protected void doActionUp(int x, int y) {
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		init();
	}

	@Override
	protected void onDetachedFromWindow() {
		clean();
		super.onDetachedFromWindow();
	}

	/** Declared here so that Login, which runs the steps' animations, can call it. */
	@Override
	protected void onAnimationEnd() {
		super.onAnimationEnd();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			doActionDown(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			doActionMove(x, y);
			break;
		case MotionEvent.ACTION_UP:
			doActionUp(x, y);
			break;
		}
		invalidate();
		return true;
	}
}
