/*
 * A message prompt that runs in one of two modes, chosen by bNeedProgress. In waiting mode there
 * is no OK button, Back and Enter cannot close it, and a timer animates up to three dots. The code
 * that started the wait must close it with closeDialog. In message mode the OK button, Enter or
 * the centre key closes it. setValue can change the text or the mode on a prompt that is already
 * showing.
 */
package com.bf.sgs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.Window;

import com.bf.sgs.zym;
import com.bf.sgs.common.ButtonFrame;
import com.bf.sgs.hdexp.MainActivity;

/**
 * 提示框: a waiting prompt (needProgress, closed by the code that waits) or a message with an OK
 * button.
 */
public class PromptDialog extends Dialog {

	String sMsg = "";
	boolean bNeedProgress;
	int nType;
	int size;
	PromptView pv;

	public PromptDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public PromptDialog(Context context, String msg, boolean needProgress, int type) {
		this(context);
		setValue(msg, needProgress, type);
	}

	public void setValue(String msg, boolean needProgress, int type) {
		// A null message is turned into an empty string, so paint and the width measurement never
		// see null.
		sMsg = msg == null ? "" : msg;
		bNeedProgress = needProgress;
		nType = type;
		// Only redraws the view that exists. The window width, the button's visibility and the dot
		// timer are set up in showDialog and init, so changing the mode here does not update them.
		if (pv != null) {
			pv.postInvalidate();
		}
	}

	public void showDialog() {
		size = (int) (MainActivity.nGameWidth / 320.0f * 8);
		// The width fits the message with 20 scaled units on each side, and never goes below 240
		// scaled units.
		int w = Math.max(zym.xyToScaled(240), zym.getStringWidth(sMsg, size) + zym.xyToScaled(40));
		int h = zym.xyToScaled(110);
		Window win = getWindow();
		win.setLayout(w, h);
		win.setBackgroundDrawable(new ColorDrawable(0));
		pv = new PromptView(getContext(), w, h);
		setContentView(pv.getInnerView());
		// A waiting prompt stays until the code that waits closes it.
		setCancelable(!bNeedProgress);
		try {
			if (!isShowing()) {
				show();
			}
		} catch (Exception e) {
			closeDialog();
		}
	}

	public void closeDialog() {
		try {
			if (isShowing()) {
				dismiss();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Enter or the centre key closes only a message prompt. A waiting prompt passes these keys
		// on unchanged.
		if (!bNeedProgress && event.getAction() == KeyEvent.ACTION_UP
				&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
			closeDialog();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	class PromptView extends DialogBg {
		ButtonFrame button_ok;
		int dots;

		public PromptView(Context context, int w, int h) {
			super(context, w, h, false, PromptDialog.this.getWindow());
		}

		@Override
		public void init() {
			super.init();
			try {
				button_ok = new ButtonFrame(createImage("/common_button/common_button_certain_1.png", MainActivity.isScaled),
						createImage("/common_button/common_button_certain_2.png", MainActivity.isScaled), null);
				button_ok.setButtonPos(pos_x + (width - button_ok.getWidth()) / 2, pos_y + height - button_ok.getHeight() - zym.xyToScaled(10));
				button_ok.setVisible(!bNeedProgress);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (bNeedProgress) {
				// The timer advances the dot count every 400 ms, and only in waiting mode.
				StartTimerTask(true, 400, 0);
			}
		}

		@Override
		protected int doTimerTask() {
			// Cycles through 0, 1, 2, 3 and back to 0.
			dots = (dots + 1) % 4;
			return dots;
		}

		@Override
		protected void doActionDown(int x, int y) {
			super.doActionDown(x, y);
			button_ok.doActionDown(x, y);
		}

		@Override
		protected void doActionMove(int x, int y) {
			super.doActionMove(x, y);
			button_ok.doActionMove(x, y);
		}

		@Override
		protected void doActionUp(int x, int y) {
			super.doActionUp(x, y);
			if (!bNeedProgress && button_ok.isInside(x, y)) {
				button_ok.setState(0);
				closeDialog();
			}
		}

		@Override
		public void clean() {
			super.clean();
			StartTimerTask(false, 0, 0);
			if (button_ok != null) {
				button_ok.clean();
			}
		}

		@Override
		public void paint(Canvas canvas) {
			super.paint(canvas);
			// With two dots, the message becomes the message followed by "..".
			String s = bNeedProgress ? sMsg + "...".substring(0, dots) : sMsg;
			int y = bNeedProgress ? pos_y + (height - size) / 2 : pos_y + zym.xyToScaled(25);
			// The x position is centred on the message without its dots, so the text does not
			// shift as the dots are added.
			drawString(canvas, s, 0xFFD6D29F, pos_x + (width - getStringWidth(sMsg, size)) / 2, y, size);
			button_ok.onPaint(canvas);
		}
	}
}
