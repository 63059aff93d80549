/*
 * A settings dialog with two volume bars (0 to 100) and three on/off switches, working on a copy
 * of the shared static values. showDialog copies the values into edit and builds a new
 * SettingView. Touches on that view change only edit. OK runs confirm, which copies edit back,
 * writes all five entries to the stored configuration and sets the volume of the background
 * players. Cancel closes the dialog and drops the copy, so the next showDialog starts again from
 * the stored values.
 */
package com.bf.sgs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.bf.sgs.zym;
import com.bf.sgs.common.ButtonFrame;
import com.bf.sgs.common.ConfigAbout;
import com.bf.sgs.hdexp.MainActivity;

/**
 * 游戏设置: music and sound volume (0-100), auto target, vibrate on hand-out and the same-IP hint.
 * The values live in the app's settings (ConfigAbout); ReadGameSetting loads them, the dialog's
 * confirm button stores them.
 */
public class GameSetting extends Dialog {

	/**
	 * One index per setting, shared by values, edit and LABELS, so the order of all four arrays
	 * must stay the same.
	 */
	static final String[] KEYS = { "music", "sound", "autoTarget", "handOutShock", "ipHint" };
	/** music, sound, auto target, shock, IP hint; the last three are 0 or 1. */
	static int[] values = { 50, 50, 1, 1, 1 };
	/** The dialog edits this copy; confirm stores it. */
	int[] edit = new int[5];
	MainActivity mActivity;
	SettingView sv;
	int size;

	public GameSetting(Context context, MainActivity activity) {
		super(context);
		mActivity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * Loads the stored values; a missing or unreadable entry keeps its default.
	 */
	public static void ReadGameSetting() {
		for (int i = 0; i < KEYS.length; i++) {
			try {
				String s = ConfigAbout.Readconfig(KEYS[i]);
				if (s != null && s.length() > 0) {
					// A number that does not parse throws NumberFormatException, which the catch
					// below takes, so that entry keeps its current value.
					values[i] = Integer.parseInt(s);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes all five entries on every call, not only the ones that changed.
	 */
	static void WriteGameSetting() {
		for (int i = 0; i < KEYS.length; i++) {
			ConfigAbout.WriteConfig(KEYS[i], String.valueOf(values[i]));
		}
	}

	public static int getMusicValue() {
		return values[0];
	}

	public static int getSoundValue() {
		return values[1];
	}

	/**
	 * These getters are instance methods, but they read the static values, so each GameSetting
	 * instance reports the same settings.
	 */
	public boolean getAutoTarget() {
		return values[2] == 1;
	}

	public boolean getHandOutShock() {
		return values[3] == 1;
	}

	public boolean getIPhint() {
		return values[4] == 1;
	}

	public void showDialog() {
		// Copying first means that leaving through cancel or closing the window leaves values
		// unchanged.
		System.arraycopy(values, 0, edit, 0, values.length);
		// Text size grows with the game width, in 8-pixel units per 320 pixels: a 960-pixel-wide
		// game gets size 24.
		size = (int) (MainActivity.nGameWidth / 320.0f * 8);
		int w = zym.xyToScaled(320), h = zym.xyToScaled(260);
		Window win = getWindow();
		win.setLayout(w, h);
		win.setBackgroundDrawable(new ColorDrawable(0));
		// A new view is built on each show, so its bitmaps and button positions are recomputed for
		// the current scale.
		sv = new SettingView(getContext(), w, h);
		setContentView(sv.getInnerView());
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

	/** Stores the edited values and applies the music volume to the playing music. */
	void confirm() {
		// The copy must come before WriteGameSetting, because the write reads values and not edit.
		System.arraycopy(edit, 0, values, 0, values.length);
		WriteGameSetting();
		// The music setting maps to a player volume from 0 to 1: a setting of 50 gives 0.5 on both
		// channels.
		float v = getMusicValue() / 100.0F;
		if (MainActivity.BgmediaPlayer != null) {
			MainActivity.BgmediaPlayer.setVolume(v, v);
		}
		if (MainActivity.GameBgmediaPlayer != null) {
			MainActivity.GameBgmediaPlayer.setVolume(v, v);
		}
		closeDialog();
	}

	static final String[] LABELS = { "音乐", "音效", "自动选择目标", "出牌震动", "同IP提示" };

	/**
	 * Volume rows are bars: a touch sets the value from its position, in steps of 10. The other
	 * rows are check boxes that a touch toggles.
	 */
	class SettingView extends DialogBg {
		Bitmap barBack, barAhead, checkOn, checkOff;
		ButtonFrame button_ok, button_cancel;
		int ctrlX;

		public SettingView(Context context, int w, int h) {
			super(context, w, h, true, GameSetting.this.getWindow());
		}

		int rowY(int i) {
			// Rows are 34 design units apart, starting 48 below the top: row 0 is at 48 and row 4
			// is at 184, before scaling.
			return pos_y + zym.xyToScaled(48 + 34 * i);
		}

		@Override
		public void init() {
			super.init();
			ctrlX = pos_x + zym.xyToScaled(150);
			try {
				barBack = Bitmap.createScaledBitmap(createImage("/userinfo_dialog/userinfo_progress_back.png", MainActivity.isScaled),
						zym.xyToScaled(120), zym.xyToScaled(16), true);
				barAhead = Bitmap.createScaledBitmap(createImage("/userinfo_dialog/userinfo_progress_ahead.png", MainActivity.isScaled),
						zym.xyToScaled(120), zym.xyToScaled(16), true);
				checkOn = createImage("/common_button/common_button_radio_select.png", MainActivity.isScaled);
				checkOff = createImage("/shop/unselect.png", MainActivity.isScaled);
				button_ok = new ButtonFrame(createImage("/common_button/common_button_certain_1.png", MainActivity.isScaled),
						createImage("/common_button/common_button_certain_2.png", MainActivity.isScaled), null);
				button_cancel = new ButtonFrame(createImage("/common_button/common_button_cancel_1.png", MainActivity.isScaled),
						createImage("/common_button/common_button_cancel_2.png", MainActivity.isScaled), null);
				// Each button is centred in its own half of the dialog, 12 scaled units above the
				// bottom edge.
				int half = width / 2, by = pos_y + height - button_ok.getHeight() - zym.xyToScaled(12);
				button_ok.setButtonPos(pos_x + (half - button_ok.getWidth()) / 2, by);
				button_cancel.setButtonPos(pos_x + half + (half - button_cancel.getWidth()) / 2, by);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void doActionDown(int x, int y) {
			super.doActionDown(x, y);
			button_ok.doActionDown(x, y);
			button_cancel.doActionDown(x, y);
		}

		@Override
		protected void doActionUp(int x, int y) {
			super.doActionUp(x, y);
			for (int i = 0; i < 5; i++) {
				Bitmap b = i < 2 ? barBack : checkOn;
				// Bar rows hit-test against the bar's size, and switch rows against the checked
				// image's size.
				if (x >= ctrlX && x <= ctrlX + b.getWidth() && y >= rowY(i) && y <= rowY(i) + b.getHeight()) {
					// The touch offset maps to a multiple of 10: on a 120-pixel bar, an offset of
					// 55 gives round(4.58) = 5, so the value is 50. Because x is bounded by the
					// bar, the result stays between 0 and 100.
					edit[i] = i < 2 ? Math.round((x - ctrlX) * 10f / b.getWidth()) * 10 : 1 - edit[i];
				}
			}
			if (button_ok.isInside(x, y)) {
				button_ok.setState(0);
				confirm();
			} else if (button_cancel.isInside(x, y)) {
				button_cancel.setState(0);
				closeDialog();
			}
			// Redraws after every release, so a changed bar or switch shows at once.
			postInvalidate();
		}

		@Override
		public void paint(Canvas canvas) {
			super.paint(canvas);
			drawString(canvas, "游戏设置", 0xFFFFFF00, pos_x + (width - getStringWidth("游戏设置", size)) / 2, pos_y + zym.xyToScaled(8), size);
			for (int i = 0; i < 5; i++) {
				drawString(canvas, LABELS[i], 0xFFD6D29F, pos_x + zym.xyToScaled(20), rowY(i), size);
				if (i < 2) {
					drawImage(canvas, barBack, ctrlX, rowY(i));
					canvas.save();
					// The filled bar is clipped to the value's share of its width: 50 on a
					// 120-pixel bar shows the first 60 pixels.
					canvas.clipRect(ctrlX, rowY(i), ctrlX + barAhead.getWidth() * edit[i] / 100, rowY(i) + barAhead.getHeight());
					drawImage(canvas, barAhead, ctrlX, rowY(i));
					canvas.restore();
					drawString(canvas, String.valueOf(edit[i]), 0xFFFFFF00, ctrlX + barBack.getWidth() + zym.xyToScaled(8), rowY(i), size);
				} else {
					drawImage(canvas, edit[i] == 1 ? checkOn : checkOff, ctrlX, rowY(i));
				}
			}
			button_ok.onPaint(canvas);
			button_cancel.onPaint(canvas);
		}
	}
}
