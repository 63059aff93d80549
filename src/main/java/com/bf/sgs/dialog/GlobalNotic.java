package com.bf.sgs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bf.sgs.zym;
import com.bf.sgs.common.StringExpand;
import com.bf.sgs.hdexp.MainActivity;

/**
 * 全局公告: a banner at the top of the screen that scrolls the queued notices
 * (MainActivity.getGlobalNotice) one after another and closes when the queue is empty.
 */
public class GlobalNotic extends Dialog {

	StringExpand mCurrent;
	int text_x;
	NoticeView nv;
	Handler mHandler = new Handler(Looper.getMainLooper());

	public GlobalNotic(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * Shows the banner when it is hidden. With bRestart the notice on show is dropped for the next.
	 */
	public void showDialog(final boolean bRestart) {
		// notices may come from the network thread; the window is handled on the main thread
		if (Looper.myLooper() != Looper.getMainLooper()) {
			mHandler.post(new Runnable() {
				public void run() {
					showDialog(bRestart);
				}
			});
			return;
		}
		if (isShowing() && !bRestart) {
			return;
		}
		if (!nextNotice()) {
			closeDialog();
			return;
		}
		int w = MainActivity.nGameWidth * 2 / 3, h = zym.xyToScaled(30);
		Window win = getWindow();
		win.setLayout(w, h);
		win.setGravity(Gravity.TOP);
		win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		win.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		win.setBackgroundDrawable(new ColorDrawable(0x80000000));
		if (nv == null) {
			nv = new NoticeView(getContext(), w, h);
			setContentView(nv.getInnerView());
		}
		try {
			if (!isShowing()) {
				show();
			}
		} catch (Exception e) {
			closeDialog();
		}
	}

	/** Takes the next queued notice and starts it at the right edge; false when none is left. */
	boolean nextNotice() {
		mCurrent = MainActivity.mActivity.getGlobalNotice();
		text_x = MainActivity.nGameWidth * 2 / 3;
		return mCurrent != null;
	}

	/** A notice made without size or colour shows in the default ones. */
	static int fontSize(StringExpand se) {
		return se.nFontSize > 0 ? se.nFontSize : zym.xyToScaled(16);
	}

	public void closeDialog() {
		try {
			if (isShowing()) {
				dismiss();
			}
		} catch (Exception e) {
		}
	}

	class NoticeView extends DialogBg {

		public NoticeView(Context context, int w, int h) {
			super(context, w, h, false, GlobalNotic.this.getWindow());
		}

		@Override
		public void init() {
			super.init();
			StartTimerTask(true, 40, 0);
		}

		@Override
		protected int doTimerTask() {
			StringExpand se = mCurrent;
			if (se == null) {
				return 0;
			}
			text_x -= zym.xyToScaled(3);
			if (text_x + getStringWidth(se.string, fontSize(se)) < 0 && !nextNotice()) {
				mHandler.post(new Runnable() {
					public void run() {
						closeDialog();
					}
				});
			}
			return text_x;
		}

		@Override
		public void clean() {
			super.clean();
			StartTimerTask(false, 0, 0);
			nv = null;
		}

		@Override
		public void paint(Canvas canvas) {
			super.paint(canvas);
			StringExpand se = mCurrent;
			if (se != null) {
				drawString(canvas, se.string, se.color != 0 ? se.color : 0xFFFFFF00, text_x, (height - fontSize(se)) / 2, fontSize(se));
			}
		}
	}
}
