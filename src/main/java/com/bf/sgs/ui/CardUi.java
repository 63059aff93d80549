package com.bf.sgs.ui;

import com.bf.sgs.GameTable;
import com.bf.sgs.GameUtil;
import com.bf.sgs.PlayCard;

import javax.microedition.khronos.opengles.GL10;

/** Drawing helpers of the table: health, counts, equipment and the frame of the card dialogs. */
public class CardUi {
	static final int HP_ON = 0xff30c030, HP_OFF = 0xff505050;
	static final int SUIT_RED = 0xffe02020, SUIT_BLACK = 0xff202020;

	/**
	 * One square per maximum health point, lit for the current points: in a row for other players,
	 * in a column for me.
	 */
	public static void drawBlood(int maxHp, int curHp, int x, int y, boolean isMe) {
		int size = GameUtil.ToScaled(8);
		for (int i = 0; i < maxHp; i++) {
			int step = i * (size + 2);
			GameUtil.fillRect(null, i < curHp ? HP_ON : HP_OFF, isMe ? x : x + step, isMe ? y + step : y, size, size);
		}
	}

	public static void drawNum(int num, int x, int y) {
		PlayerUi.drawSkillNum(num, x, y);
	}

	/** Rows of the equipment types 3 to 6: weapon, armour, the +1 horse (6), the -1 horse (5). */
	static final int[] EQUIP_ROW = { 0, 0, 0, 0, 1, 3, 2 };

	/**
	 * An equipment's image in the row of its type, rows 20 apart, with its suit as a small mark
	 * before it: red for 0 and 2, black for 1 and 3.
	 */
	public static void drawEquip(int imgId, int color, int x, int y) {
		draw(imgId, color, x, y + row(imgId) * GameUtil.ToScaled(20));
	}

	/** As drawEquip, in my equipment's rows, 31 apart. */
	public static void drawMeEquip(int imgId, int color, int x, int y) {
		draw(imgId, color, x, y + row(imgId) * GameUtil.ToScaled(31));
	}

	static void draw(int imgId, int color, int x, int y) {
		int size = GameUtil.ToScaled(6);
		GameUtil.fillRect(null, color % 2 == 0 ? SUIT_RED : SUIT_BLACK, x, y + size / 2, size, size);
		GameUtil.drawImage(imgId, x + size + 2, y);
	}

	static int row(int imgId) {
		for (PlayCard c : GameTable.PlayCardList)
			if (c.m_imgId == imgId && c.GetType() >= 3)
				return EQUIP_ROW[c.GetType()];
		return 0;
	}

	/** "+n" in green or "-n" in red, faded by alpha (0..255). */
	public static void displayBloodNum(int x, int y, int num, boolean isAdd, int alpha) {
		if (GameTable.m_gameText == null)
			return;
		int clr = GameTable.m_gameText.getColor();
		GameTable.m_gameText.setColor((Math.max(0, Math.min(255, alpha)) << 24) | (isAdd ? 0x30ff30 : 0xff3030));
		GameTable.m_gameText.drawText((isAdd ? "+" : "-") + num, x, y);
		GameTable.m_gameText.setColor(clr);
	}

	/** Dark panel with a border and the title image centred on its top edge. */
	public static void displayDialog(GL10 gl, int x, int y, int w, int h, int titleImg) {
		GameUtil.fillRect(gl, 0xe0201810, x, y, w, h);
		GameUtil.drawRect2(gl, 0xffc8a060, x, y, w, h, 2);
		if (titleImg > 0) {
			GameUtil.drawImage(titleImg, x + (w - GameUtil.getWidth(titleImg)) / 2, y - GameUtil.getHeight(titleImg) / 2);
		}
	}
}
