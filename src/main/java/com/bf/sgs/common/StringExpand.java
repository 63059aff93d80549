package com.bf.sgs.common;

import com.bf.sgs.zym;

/**
 * One line of an announcement or info text: its string, alignment, font size and colour, and the
 * position setPos gives it. The alignment names the kind of line, so lines wrapped off it keep
 * its look: a title is centred, body text left, a signature ("——…") right.
 */
public class StringExpand {
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_RIGHT = 2;

	public String string = "";
	public int nAlign;
	public int nFontSize;
	public int color;
	public int pos_x;
	public int pos_y;

	public void setModeByAlign(int align, String s, int size) {
		nAlign = align;
		string = s;
		nFontSize = size;
		color = align == ALIGN_CENTER ? 0xFFFFCC00 : align == ALIGN_RIGHT ? 0xFFD6D29F : 0xFFFFFFFF;
	}

	public void setTitle(String s) {
		setModeByAlign(ALIGN_CENTER, s, zym.xyToScaled(16));
	}

	public void setMainBody(String s, boolean left, int size) {
		setModeByAlign(left ? ALIGN_LEFT : ALIGN_CENTER, s, size);
	}

	public boolean isSinged(String s) {
		return s != null && s.startsWith("——");
	}

	public void setSinged(String s) {
		setModeByAlign(ALIGN_RIGHT, s, zym.xyToScaled(12));
	}

	/** An empty line. */
	public StringExpand setLineFeed() {
		setModeByAlign(ALIGN_LEFT, "", zym.xyToScaled(12));
		return this;
	}

	/** Places the line at y in a column width pixels wide, by its alignment. */
	public void setPos(int width, int y) {
		int w = zym.getStringWidth(string, nFontSize);
		pos_x = nAlign == ALIGN_CENTER ? (width - w) / 2 : nAlign == ALIGN_RIGHT ? width - w : 0;
		pos_y = y;
	}

	public int getHeight() {
		return nFontSize * 3 / 2;
	}
}
