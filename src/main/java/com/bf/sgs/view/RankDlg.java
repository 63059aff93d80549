/*
 * Shows the five rank lists held in Lobby's static arrays as a dialog with a tab strip, one list
 * at a time, and a close button. showDialog sizes the window and installs a new RankView. On every
 * paint that view calls getRows for the selected tab, so it shows whatever the arrays hold at that
 * moment. A tap on the strip changes nTab, which outlives a single showing because it is a field
 * of the dialog.
 */
package com.bf.sgs.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.bf.sgs.zym;
import com.bf.sgs.common.ButtonFrame;
import com.bf.sgs.dialog.DialogBg;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.info.RankDataDJ;
import com.bf.sgs.info.RankDataWG;
import com.bf.sgs.info.RankDataWX;
import com.bf.sgs.info.RankDataYW;
import com.bf.sgs.info.RankDataZG;

import java.util.Vector;

/**
 * 排行榜: the five lists the lobby fetched (Lobby.rankDataArray*), one tab each, with the
 * player's own place.
 */
public class RankDlg extends Dialog {

	static final String[] TABS = { "战功", "等级", "文功", "武勋", "勇武" };
	MainActivity mActivity;
	/**
	 * Index into TABS; any value above 3 falls to the default case of getRows.
	 */
	int nTab;
	int size;

	public RankDlg(MainActivity activity) {
		super(activity);
		mActivity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/** The rows of a tab as "place  nickname  value", and the player's place. */
	static Vector<String> getRows(int tab) {
		Vector<String> rows = new Vector<String>();
		// Stays 0 if the Lobby place is 0, which the last row shows as 未上榜 (not ranked), as it
		// does for any place of 0 or less.
		int myPos = 0;
		switch (tab) {
		case 0:
			// A list the lobby has not filled (null) yields only the player's own-place row.
			if (Lobby.rankDataArrayZG != null)
				for (RankDataZG r : Lobby.rankDataArrayZG) rows.add(r.pos + "  " + r.nickname + "  " + r.nvalue);
			myPos = Lobby.my_Pos_ZG;
			break;
		case 1:
			if (Lobby.rankDataArrayDJ != null)
				for (RankDataDJ r : Lobby.rankDataArrayDJ) rows.add(r.pos + "  " + r.nickname + "  " + r.nvalue);
			myPos = Lobby.my_Pos_DJ;
			break;
		case 2:
			if (Lobby.rankDataArrayWG != null)
				for (RankDataWG r : Lobby.rankDataArrayWG) rows.add(r.pos + "  " + r.nickname + "  " + r.nvalue);
			myPos = Lobby.my_Pos_WG;
			break;
		case 3:
			if (Lobby.rankDataArrayWX != null)
				for (RankDataWX r : Lobby.rankDataArrayWX) rows.add(r.pos + "  " + r.nickname + "  " + r.nvalue);
			myPos = Lobby.my_Pos_WX;
			break;
		default:
			if (Lobby.rankDataArrayYW != null)
				for (RankDataYW r : Lobby.rankDataArrayYW) rows.add(r.pos + "  " + r.nickname + "  " + r.nvalue);
			myPos = Lobby.my_Pos_YW;
			break;
		}
		rows.add(myPos > 0 ? "我的排名: " + myPos : "我的排名: 未上榜");
		return rows;
	}

	public void showDialog() {
		size = (int) (MainActivity.nGameWidth / 320.0f * 8);
		int w = zym.xyToScaled(340), h = zym.xyToScaled(320);
		Window win = getWindow();
		win.setLayout(w, h);
		// A transparent window background leaves the frame drawing to DialogBg.
		win.setBackgroundDrawable(new ColorDrawable(0));
		// A new RankView each time recomputes tabW and the close button position for this size.
		setContentView(new RankView(getContext(), w, h).getInnerView());
		try {
			if (!isShowing()) {
				show();
			}
		} catch (Exception e) {
			// If show throws, the dialog is dismissed rather than left half shown.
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

	class RankView extends DialogBg {
		ButtonFrame close_Button;
		int tabW;

		public RankView(Context context, int w, int h) {
			super(context, w, h, true, RankDlg.this.getWindow());
		}

		@Override
		public void init() {
			super.init();
			// Splits the width minus a 10-pixel margin on each side into five tabs; if width is
			// 340 at scale 1, tabW is 64.
			tabW = (width - zym.xyToScaled(20)) / TABS.length;
			try {
				close_Button = new ButtonFrame(createImage("/common_button/common_button_close_big_1.png", MainActivity.isScaled),
						createImage("/common_button/common_button_close_big_2.png", MainActivity.isScaled), null);
				close_Button.setButtonPos(pos_x + (width - close_Button.getWidth()) / 2,
						pos_y + height - close_Button.getHeight() - zym.xyToScaled(8));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void doActionDown(int x, int y) {
			super.doActionDown(x, y);
			close_Button.doActionDown(x, y);
		}

		@Override
		protected void doActionUp(int x, int y) {
			super.doActionUp(x, y);
			int tabY = pos_y + zym.xyToScaled(8);
			// The strip is two font sizes tall from tabY; taps left of the margin or outside it
			// fall through to the close button check.
			if (y >= tabY && y <= tabY + size * 2 && x >= pos_x + zym.xyToScaled(10)) {
				// With tabW 64 at scale 1, a tap 130 px past the margin gives 130 / 64 = 2, 文功;
				// taps past the last tab are clamped to 4.
				nTab = Math.min(TABS.length - 1, (x - pos_x - zym.xyToScaled(10)) / tabW);
				postInvalidate();
			} else if (close_Button.isInside(x, y)) {
				close_Button.setState(0);
				closeDialog();
			}
		}

		@Override
		public void paint(Canvas canvas) {
			super.paint(canvas);
			int x0 = pos_x + zym.xyToScaled(10), tabY = pos_y + zym.xyToScaled(8);
			for (int i = 0; i < TABS.length; i++) {
				drawString(canvas, TABS[i], i == nTab ? 0xFFFFFF00 : 0xFF8F8F8F, x0 + tabW * i + (tabW - getStringWidth(TABS[i], size)) / 2, tabY, size);
			}
			Vector<String> rows = getRows(nTab);
			// Rows start two font sizes below the tabs so they clear the strip, spaced one font
			// size plus 6 scaled pixels.
			int rowH = size + zym.xyToScaled(6);
			for (int i = 0; i < rows.size(); i++) {
				drawString(canvas, rows.get(i), 0xFFD6D29F, x0 + zym.xyToScaled(10), tabY + size * 2 + rowH * i, size);
			}
			close_Button.onPaint(canvas);
		}
	}
}
