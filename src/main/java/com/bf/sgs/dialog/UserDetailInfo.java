/*
 * A player-info dialog filled from the table or the lobby: the caller sets the nickname and the
 * seat, then calls showDialog. The lines are rebuilt from MainActivity.MySelfData on every paint,
 * so the player's own figures stay current while the dialog is open. Whether a kick button exists
 * is decided once, in InfoView.init. Tapping it closes this dialog before the kick check and the
 * confirmation run.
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
import com.bf.sgs.info.UserBaseData;
import com.bf.sgs.view.TableInside;

/**
 * 玩家信息: the nickname and, for the player's own entry, level, VIP and money.
 * bInTable tells the table (seats) from the lobby; pos is the seat, -1 for the player's own head.
 * At a table the master gets a kick button for another player's seat: TableInside.canKickOut
 * decides, and VerifyPrompt type 7 asks before the seat the master tapped is kicked.
 */
public class UserDetailInfo extends Dialog {

	boolean bInTable;
	String sNickName = "";
	int nPos = -1;
	int size;
	InfoView iv;

	public UserDetailInfo(Context context, boolean inTable) {
		super(context);
		bInTable = inTable;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public void setNickName(String name) {
		// A null name is turned into an empty string, so the equals checks against the player's
		// own nickname never see null.
		sNickName = name == null ? "" : name;
	}

	public void setPos(int pos) {
		nPos = pos;
	}

	/** The lines the dialog shows. */
	String[] getLines() {
		UserBaseData me = MainActivity.MySelfData;
		// The player's own entry is recognised by comparing nicknames. Any other name, or a
		// missing MySelfData, gets only the public lines.
		if (me == null || !sNickName.equals(me.nickname)) {
			// Seats are shown counting from one, so seat 0 appears as 座位: 1. In the lobby, or for
			// seat -1, the second line is empty.
			return new String[] { "昵称: " + sNickName, bInTable && nPos >= 0 ? "座位: " + (nPos + 1) : "" };
		}
		// The VIP part appears only when vip is above 0.
		return new String[] { "昵称: " + sNickName, "等级: " + me.level + (me.vip > 0 ? "   VIP " + me.vip : ""),
				"元宝: " + me.yuanBao + "   点卷: " + me.dianJuan };
	}

	boolean canKick() {
		TableInside t = MainActivity.mSwitchView.mTableInside;
		// Requires a table, a real seat, the player being master, and a nickname other than the
		// player's own.
		return bInTable && nPos >= 0 && t != null && t.isbIsMaster() && MainActivity.MySelfData != null
				&& !sNickName.equals(MainActivity.MySelfData.nickname);
	}

	public void showDialog() {
		size = (int) (MainActivity.nGameWidth / 320.0f * 8);
		int w = zym.xyToScaled(300), h = zym.xyToScaled(200);
		Window win = getWindow();
		win.setLayout(w, h);
		win.setBackgroundDrawable(new ColorDrawable(0));
		iv = new InfoView(getContext(), w, h);
		setContentView(iv.getInnerView());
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

	class InfoView extends DialogBg {
		ButtonFrame close_Button;
		ButtonFrame kick_Button;

		public InfoView(Context context, int w, int h) {
			super(context, w, h, true, UserDetailInfo.this.getWindow());
		}

		@Override
		public void init() {
			super.init();
			try {
				close_Button = new ButtonFrame(createImage("/common_button/common_button_close_big_1.png", MainActivity.isScaled),
						createImage("/common_button/common_button_close_big_2.png", MainActivity.isScaled), null);
				close_Button.setButtonPos(pos_x + (width - close_Button.getWidth()) / 2,
						pos_y + height - close_Button.getHeight() - zym.xyToScaled(10));
				// The kick button is created only when canKick holds at init. Otherwise it stays
				// null, which is why every later use checks for null.
				if (canKick()) {
					kick_Button = new ButtonFrame(createImage("/common_button/common_button_kick_1.png", MainActivity.isScaled),
							createImage("/common_button/common_button_kick_2.png", MainActivity.isScaled), null);
					kick_Button.setButtonPos(pos_x + zym.xyToScaled(12), pos_y + height - kick_Button.getHeight() - zym.xyToScaled(10));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void doActionDown(int x, int y) {
			super.doActionDown(x, y);
			close_Button.doActionDown(x, y);
			if (kick_Button != null)
				kick_Button.doActionDown(x, y);
		}

		@Override
		protected void doActionUp(int x, int y) {
			super.doActionUp(x, y);
			if (close_Button.isInside(x, y)) {
				close_Button.setState(0);
				closeDialog();
			} else if (kick_Button != null && kick_Button.isInside(x, y)) {
				kick_Button.setState(0);
				// The info dialog is closed first, so the tip or the confirmation that follows is
				// not shown over it.
				closeDialog();
				// canKickOut returning 1 shows a refusal tip, and returning 2 opens the type 7
				// confirmation. Any other result does nothing further.
				int can = MainActivity.mSwitchView.mTableInside.canKickOut(sNickName);
				if (can == 1)
					MainActivity.mSwitchView.mDealLogicFrame.ShowTip("已准备的会员不能踢", 0);
				else if (can == 2)
					new VerifyPrompt(getContext(), 7, null).showDialog("确定将" + sNickName + "请出房间吗?");
			}
		}

		@Override
		public void paint(Canvas canvas) {
			super.paint(canvas);
			drawString(canvas, "玩家信息", 0xFFFFFF00, pos_x + (width - getStringWidth("玩家信息", size)) / 2, pos_y + zym.xyToScaled(8), size);
			String[] lines = getLines();
			for (int i = 0; i < lines.length; i++) {
				// Each line is one text height plus 8 scaled units below the one before, starting
				// 48 scaled units from the top.
				drawString(canvas, lines[i], 0xFFD6D29F, pos_x + zym.xyToScaled(25), pos_y + zym.xyToScaled(48) + (size + zym.xyToScaled(8)) * i, size);
			}
			close_Button.onPaint(canvas);
			if (kick_Button != null)
				kick_Button.onPaint(canvas);
		}
	}
}
