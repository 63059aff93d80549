package com.bf.sgs.ui;

import com.bf.sgs.GameUtil;

/** Number marks drawn beside a player's head. */
public class PlayerUi {
	/** First of the ten digit images 0..9. */
	static final int DIGIT_IMG = 615;

	public static void drawSkillNum(int num, int x, int y) {
		drawDigits(DIGIT_IMG, num, x, y);
	}

	/** Draws num left to right from x with the digit images base + 0 .. base + 9. */
	static void drawDigits(int base, int num, int x, int y) {
		for (char c : String.valueOf(Math.max(0, num)).toCharArray()) {
			int img = base + (c - '0');
			GameUtil.drawImage(img, x, y);
			x += GameUtil.getWidth(img);
		}
	}
}
