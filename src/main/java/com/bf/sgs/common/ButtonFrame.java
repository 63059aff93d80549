package com.bf.sgs.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bf.sgs.zym;

/**
 * An image button drawn on a Canvas. State 0 shows the normal image, 1 the pressed one and 2 the
 * third (falling back to the normal image when there is none). Types:
 * 0 plain; 1 the pressed image is drawn behind the normal one, centred and moved by setOffsetPos
 * (a selection mark); 2 a check/radio button, showing the images given to setType(2, ...) while
 * it is not selected; 3 a drop-down: the first image is the frame, sized by setButtonImgRec, with
 * the label inside and the second (pressed: third) image as the arrow at its right end.
 * D-pad focus presses the button and leaving restores its default state.
 */
public class ButtonFrame implements Selected {
	public static final int LABEL_COLOR = 0xFFD6D29F;
	private Bitmap[] img;
	private Bitmap[] unselectedImg;
	private int type;
	private int state;
	private int defaultState;
	private boolean select;
	private boolean visible = true;
	private int groupId;
	private int pos_x;
	private int pos_y;
	private int width;
	private int height;
	private int offset_x;
	private int offset_y;
	private String label;
	private int labelAlign;
	private int label_x;
	private int label_y;
	private int labelSize;

	public ButtonFrame(Bitmap normal, Bitmap pressed, Bitmap third) {
		img = new Bitmap[] { normal, pressed, third };
		if (normal != null) {
			width = normal.getWidth();
			height = normal.getHeight();
		}
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setType(int type, Bitmap normal, Bitmap pressed, Bitmap third) {
		this.type = type;
		unselectedImg = new Bitmap[] { normal, pressed, third };
	}

	/** Resizes image index to w by h design units; for a drop-down the frame sets the button's size. */
	public void setButtonImgRec(int index, int w, int h) {
		if (img[index] != null) {
			img[index] = Bitmap.createScaledBitmap(img[index], zym.xyToScaled(w), zym.xyToScaled(h), true);
			if (index == 0) {
				width = img[0].getWidth();
				height = img[0].getHeight();
			}
		}
	}

	public void setButtonPos(int x, int y) {
		pos_x = x;
		pos_y = y;
	}

	public void setOffsetPos(int x, int y) {
		offset_x = x;
		offset_y = y;
	}

	/** Sets the touch area's size, e.g. to take in a label beside the image. */
	public void setBound(int w, int h) {
		width = w;
		height = h;
	}

	public void setGroupId(int id) {
		groupId = id;
	}

	public void setLabel(String s) {
		setLabel(s, 1, 0, 0, zym.xyToScaled(14));
	}

	/** align 0 puts the label after the image, 1 centres it on the button; x, y move it. */
	public void setLabel(String s, int align, int x, int y, int size) {
		label = s;
		labelAlign = align;
		label_x = x;
		label_y = y;
		labelSize = size;
	}

	public int getState() {
		return state;
	}

	public void setState(int s) {
		state = s;
	}

	public int getDefaultState() {
		return defaultState;
	}

	public void setDefaultState(int s) {
		defaultState = s;
		state = s;
	}

	public boolean getSelect() {
		return select;
	}

	public void setSelect() {
		setSelect(true);
	}

	public void setSelect(boolean b) {
		select = b;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean b) {
		visible = b;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getPos_x() {
		return pos_x;
	}

	public int getPos_y() {
		return pos_y;
	}

	public boolean isInside(int x, int y) {
		return visible && x >= pos_x && x < pos_x + width && y >= pos_y && y < pos_y + height;
	}

	/** A touch going down on the button presses it. */
	public void doActionDown(int x, int y) {
		if (isInside(x, y)) {
			state = 1;
		}
	}

	/** A press that slides off the button is undone. */
	public void doActionMove(int x, int y) {
		if (state == 1 && !isInside(x, y)) {
			state = defaultState;
		}
	}

	private Bitmap image(int s) {
		Bitmap[] set = type == 2 && !select && unselectedImg != null ? unselectedImg : img;
		return set[s] != null ? set[s] : set[0];
	}

	public void onPaint(Canvas canvas) {
		if (!visible) {
			return;
		}
		if (type == 3) {
			zym.drawImage(canvas, img[0], pos_x, pos_y);
			Bitmap arrow = img[state == 1 && img[2] != null ? 2 : 1];
			if (arrow != null) {
				zym.drawImage(canvas, arrow, pos_x + width - arrow.getWidth(),
						pos_y + (height - arrow.getHeight()) / 2);
			}
		} else if (type == 1) {
			if (state != 0 && img[1] != null) {
				zym.drawImage(canvas, img[1], pos_x + (width - img[1].getWidth()) / 2 + offset_x,
						pos_y + (height - img[1].getHeight()) / 2 + offset_y);
			}
			zym.drawImage(canvas, img[0], pos_x, pos_y);
		} else {
			zym.drawImage(canvas, image(state), pos_x, pos_y);
		}
		if (label != null) {
			int w = zym.getStringWidth(label, labelSize);
			Bitmap face = image(0);
			int x = labelAlign == 0 && face != null ? pos_x + face.getWidth() : pos_x + (width - w) / 2;
			if (type == 3) {
				x = pos_x + zym.xyToScaled(8);
			}
			zym.drawString(canvas, label, LABEL_COLOR, x + label_x, pos_y + (height - labelSize) / 2 + label_y,
					labelSize);
		}
	}

	/** Lets go of the images. */
	public void clean() {
		img = new Bitmap[3];
		unselectedImg = null;
	}

	public void onUpKeyEvent() {
	}

	public void onDownKeyEvent() {
	}

	public void onLeftKeyEvent() {
	}

	public void onRightKeyEvent() {
	}

	public void onEnterKeyEvent() {
	}

	public void onEnterKeyPress() {
	}

	public void onBackKeyEvent() {
	}

	public void onSelected() {
		state = 1;
	}

	public void onUnselected() {
		state = defaultState;
	}
}
