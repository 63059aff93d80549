/*
 * Builds its content when shown. The counts and expansion flags are set first through the setters,
 * then showDialog sizes the window and creates a DianJiangView that paints the counts with a
 * confirm and a cancel button. Confirm goes to useCard, and cancel closes the dialog.
 */
package com.bf.sgs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.bf.sgs.zym;
import com.bf.sgs.common.ButtonFrame;
import com.bf.sgs.hdexp.MainActivity;

/**
 * 点将: shows the player's 点将卡 and 神将卡 and uses one 点将卡 for the coming game, through the
 * use-item prompt (VerifyPrompt 8) or, with none left, the buy-and-use prompt (VerifyPrompt 17).
 */
public class DianJiang extends Dialog {

	/** Chat text that tells the table a player has opened 点将; the seat and name follow, '#'-joined. */
	public static final String Enter_DianJiang_Str = "EnterDianJiang";
	/**
	 * The item id handed to the buy-and-use prompt when no 点将卡 is left.
	 */
	static final int DIANJIANG_BASEID = 1002;

	int nDianjiangCard;
	int nShenjiangCard;
	int nShenjiangPlayerId;
	int nExType;
	int size;
	DianJiangView djv;

	public DianJiang(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public void setnDianjiangCard(int count) {
		nDianjiangCard = count;
	}

	public void setnShenjiangCard(int count, int playerId) {
		nShenjiangCard = count;
		nShenjiangPlayerId = playerId;
	}

	/** The table's expansion flags (m_new_ExType) at opening. */
	public void setMode(int exType) {
		nExType = exType;
	}

	/** The expansion flags after the host changed them while the dialog shows. */
	public void setAllType(int exType) {
		nExType = exType;
		// Before the first showDialog djv is null, so only the field changes. postInvalidate
		// queues a repaint, so this may be called off the main thread.
		if (djv != null) {
			djv.postInvalidate();
		}
	}

	public void showDialog() {
		// Font size scales with the game width: a width of 640 gives 640 / 320 * 8 = 16.
		size = (int) (MainActivity.nGameWidth / 320.0f * 8);
		int w = zym.xyToScaled(300), h = zym.xyToScaled(180);
		Window win = getWindow();
		win.setLayout(w, h);
		win.setBackgroundDrawable(new ColorDrawable(0));
		// Each call builds a fresh view, so the buttons are recreated and placed for the current
		// size.
		djv = new DianJiangView(getContext(), w, h);
		setContentView(djv.getInnerView());
		try {
			// The dialog is shown only when it is not already showing. If show throws, the dialog
			// is closed again.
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

	/** Asks to use one 点将卡; the prompt closes this dialog on confirm. */
	void useCard() {
		VerifyPrompt vp;
		// A count above zero opens prompt 8. A count of zero or less opens prompt 17 with the
		// card's id as the item to buy.
		if (nDianjiangCard > 0) {
			vp = new VerifyPrompt(getContext(), 8, MainActivity.mActivity);
			vp.showDialog("确定使用一张点将卡?");
		} else {
			vp = new VerifyPrompt(getContext(), 17, MainActivity.mActivity);
			vp.buyBaseIdList = new int[] { DIANJIANG_BASEID };
			vp.showDialog("点将卡不足，购买并使用一张?");
		}
		// Both branches give the prompt the same name and setSpSet value after it is shown.
		vp.setToolsName("点将卡");
		vp.setSpSet(1);
	}

	class DianJiangView extends DialogBg {
		ButtonFrame button_use, button_cancel;

		public DianJiangView(Context context, int w, int h) {
			super(context, w, h, true, DianJiang.this.getWindow());
		}

		@Override
		public void init() {
			super.init();
			try {
				button_use = new ButtonFrame(createImage("/common_button/common_button_certain_1.png", MainActivity.isScaled),
						createImage("/common_button/common_button_certain_2.png", MainActivity.isScaled), null);
				button_cancel = new ButtonFrame(createImage("/common_button/common_button_cancel_1.png", MainActivity.isScaled),
						createImage("/common_button/common_button_cancel_2.png", MainActivity.isScaled), null);
				// Each button is centred in its half of the width, 12 scaled pixels above the
				// bottom. With width 300 and an 80-wide button, confirm sits at pos_x + 35 and
				// cancel at pos_x + 185.
				int half = width / 2, by = pos_y + height - button_use.getHeight() - zym.xyToScaled(12);
				button_use.setButtonPos(pos_x + (half - button_use.getWidth()) / 2, by);
				button_cancel.setButtonPos(pos_x + half + (half - button_cancel.getWidth()) / 2, by);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void doActionDown(int x, int y) {
			// Both buttons receive the press point.
			super.doActionDown(x, y);
			button_use.doActionDown(x, y);
			button_cancel.doActionDown(x, y);
		}

		@Override
		protected void doActionUp(int x, int y) {
			super.doActionUp(x, y);
			// Only the release point decides the action: inside confirm opens the prompt, inside
			// cancel closes, and anywhere else does nothing.
			if (button_use.isInside(x, y)) {
				button_use.setState(0);
				useCard();
			} else if (button_cancel.isInside(x, y)) {
				button_cancel.setState(0);
				closeDialog();
			}
		}

		@Override
		public void paint(Canvas canvas) {
			super.paint(canvas);
			drawString(canvas, "点将", 0xFFFFFF00, pos_x + (width - getStringWidth("点将", size)) / 2, pos_y + zym.xyToScaled(8), size);
			// Lines are spaced by the font size plus 8 scaled pixels.
			int x = pos_x + zym.xyToScaled(25), y = pos_y + zym.xyToScaled(48), step = size + zym.xyToScaled(8);
			drawString(canvas, "点将卡: " + nDianjiangCard + " 张", 0xFFD6D29F, x, y, size);
			drawString(canvas, "神将卡: " + nShenjiangCard + " 张", 0xFFD6D29F, x, y + step, size);
			drawString(canvas, "使用一张点将卡?", 0xFFFFFF00, x, y + step * 2, size);
			button_use.onPaint(canvas);
			button_cancel.onPaint(canvas);
		}
	}
}
