package com.bf.sgs.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.Window;
import android.widget.AbsoluteLayout;

import com.bf.sgs.view.BaseView;
import com.bf.sgs.zym;

/**
 * Base of the dialogs' content: a BaseView of the dialog's size that paints the dialog
 * background (gameBg, with a title band when asked) at pos_x, pos_y. The dialog shows
 * getInnerView().
 */
public abstract class DialogBg extends BaseView {
	public Bitmap gameBg;
	public int pos_x;
	public int pos_y;
	public int width;
	public int height;

	public DialogBg(Context context, int w, int h, boolean titleBand, Window window) {
		super(context);
		width = w;
		height = h;
		window.setLayout(w, h);
		((AbsoluteLayout) getView()).addView(this, new AbsoluteLayout.LayoutParams(w, h, 0, 0));
		gameBg = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(gameBg);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		float r = zym.xyToScaled(8);
		p.setColor(0xF0302418);
		c.drawRoundRect(new RectF(0, 0, w, h), r, r, p);
		if (titleBand) {
			p.setColor(0xF05A3A1C);
			c.drawRect(r, r, w - r, zym.xyToScaled(36), p);
		}
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(Math.max(2, zym.xyToScaled(2)));
		p.setColor(0xFFC8A050);
		c.drawRoundRect(new RectF(1, 1, w - 1, h - 1), r, r, p);
	}

	/** A plain inner panel of w by h, drawn under a text field. */
	public Bitmap drawInnerBg(int w, int h) {
		Bitmap bm = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(0xFF1C140C);
		new Canvas(bm).drawRoundRect(new RectF(0, 0, w, h), zym.xyToScaled(6), zym.xyToScaled(6), p);
		return bm;
	}

	public View getInnerView() {
		return getView();
	}

	@Override
	public void paint(Canvas canvas) {
		drawImage(canvas, gameBg, pos_x, pos_y);
	}
}
