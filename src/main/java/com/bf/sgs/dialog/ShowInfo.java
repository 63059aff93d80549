/*
 * Shows a text dialog built from one delimited string. The text is split into titled sections and
 * lines, each line is wrapped to a fixed pixel width, and the lines are stacked vertically into
 * m_showcontent. A ShowView draws that list inside a ScrollView on a framed background. The
 * background also holds a title image, a close button and a hint that alternates between red and
 * yellow. closeDialog tears all of this down and resets hasInit, so the next showDialog parses its
 * text afresh.
 */
package com.bf.sgs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bf.sgs.common.ButtonFrame;
import com.bf.sgs.common.StringExpand;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.GameUtil;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class ShowInfo extends Dialog {
	/**
	 * Wrapped lines in display order, each with its stored position; displayStr fills it,
	 * ShowView.onDraw reads it, and clear sets it to null so nothing is drawn.
	 */
	Vector<StringExpand> m_showcontent;

	showInfoView siv;

	ButtonFrame close_Button;

	int width;
	int height;
	int type;
	ShowView sv;
	LinearLayout mylayout;

	ScrollView myscroll;
	Paint paint = new Paint();
	int size;

	int nDialogWindth;
	int nDialogHeight;

	int count = 0;
	int myheight = 0;
	int moffset;
	int displaywidth;
	boolean hasInit = false;

	/**
	 * Only records the type and removes the title bar; every view and size is built later in
	 * showDialog.
	 */
	public ShowInfo(Context context, int _type) {
		super(context);

		type = _type;
		requestWindowFeature(Window.FEATURE_NO_TITLE);

	}

	/**
	 * 按键处理
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean res = true;

		// On key up, Enter or D-pad centre closes the dialog before the event reaches the
		// superclass; all other keys and actions go straight to super, whose result is returned.
		if(event.getAction() == KeyEvent.ACTION_UP){
			switch(event.getKeyCode()){
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				System.out.println("你在普通diag点击了右方向键");
				break;
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				System.out.println("你在普通diag点击了确定键");
				closeDialog();
				break;
			}
			res = super.dispatchKeyEvent(event);
		}else{
			res = super.dispatchKeyEvent(event);
		}

		return res;
	}
	public void showDialog(String contents) {
		if (contents != null && contents.length() > 0) {

			// Text size scales 8 at a 320-pixel base width, so a game width of 640 gives 16;
			// countStrPos and drawString later overwrite the paint size per entry.
			size = (int) (MainActivity.nGameWidth / 320.0F * 8.0F);
			paint.setTextSize(size);
			width = GameUtil.xyToScaled(320.0F);
			height = GameUtil.xyToScaled(180.0F);

			nDialogWindth = GameUtil.xyToScaled(345.0F);
			nDialogHeight = GameUtil.xyToScaled(283.0F);
			moffset = GameUtil.xyToScaled(4.0F);
			displaywidth = GameUtil.xyToScaled(260.0F);
			// Each call builds a new showInfoView, which also recreates sv, myscroll and mylayout,
			// so sv is ready for the getLayoutParams call below.
			siv = new showInfoView(getContext(), GameUtil.xyToScaled(330.0F),
					GameUtil.xyToScaled(270.0F));
			setContentView(siv.getInnerView());
			Window window = getWindow();
			window.setLayout(GameUtil.xyToScaled(330.0F), GameUtil.xyToScaled(270.0F));
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// Content is parsed and laid out only on the first call after the dialog is closed.
			// Later calls while it stays open reuse m_showcontent and ignore the new text.
			if (!hasInit) {
				// 初始化
				m_showcontent = new Vector<StringExpand>();
				int i;
				Vector<StringExpand> sev = new Vector<StringExpand>();
				// Sections are separated by the literal "|,,|". "T#a;b" yields a title T plus
				// tab-indented entries a and b at 12 scaled, while "x;y" yields plain entries x
				// and y at 14 scaled. "T#" splits to one part because trailing empty strings are
				// dropped, so T becomes a plain entry.
				String[] content = contents.split("\\|,,\\|");
				int contlen = content.length;
				GameUtil.pt("size = " + contlen);
				for (i = 0; i < contlen; i++) {
					String[] conts = content[i].split("#");
					if (conts != null) {
						if (conts.length == 2) {
							StringExpand title = new StringExpand();
							title.setTitle(conts[0]);
							sev.add(title);

							String[] ins = conts[1].split(";");
							if (ins != null) {
								int insL = ins.length;
								for (int t = 0; t < insL; t++) {
									StringExpand se = new StringExpand();
									String s = ins[t];
									// Items that isSinged accepts are stored through setSinged
									// instead of as an indented body line.
									if (se.isSinged(s)) {
										se.setSinged(s);
									} else {
										se.setMainBody("\t"+s,true,
												GameUtil.xyToScaled(12.0F));
									}
									sev.add(se);
								}
							}
						} else {
							// conts[0] comes from a split on '#', so it never holds '#'; with
							// three or more parts, only the text before the first '#' is kept.
							if (conts[0].indexOf("#") == -1) {
								String[] _conts = conts[0].split(";");
								if (_conts != null) {
									int _contsL = _conts.length;
									for (int k = 0; k < _contsL; k++) {
										StringExpand se = new StringExpand();
										se.setMainBody(_conts[k], true,
												GameUtil.xyToScaled(14.0F));
										sev.add(se);
									}
								}
							}
						}
					}
				}
				int length = sev.size();
				// Each parsed entry is wrapped to displaywidth, and its pieces are appended to
				// m_showcontent.
				for (i = 0; i < length; i++) {
					StringExpand sd = sev.elementAt(i);
					displayStr(sd, displaywidth);
				}
				length = m_showcontent.size();
				myheight = 0;
				// Entries are stacked top to bottom: heights 20, 20 and 30 give y positions 0, 20
				// and 40, and myheight ends at 70.
				for (i = 0; i < length; i++) {
					StringExpand se = m_showcontent.elementAt(i);
					se.setPos(displaywidth, myheight);
					int sss = se.getHeight();
					myheight += sss;
				}
				GameUtil.pt("myheight:" + myheight);
				hasInit = true;
			}
			// Runs on every call: the ShowView becomes the content height plus a 20-scaled margin
			// so the ScrollView can reach the last line. The updated height also moves the hint
			// drawn in paint.
			ViewGroup.LayoutParams pm = sv.getLayoutParams();
			height = myheight + GameUtil.xyToScaled(20.0F);
			pm.height = height;
			sv.setLayoutParams(pm);

			// A dialog that is already visible is not shown again; if show throws, everything is
			// released through closeDialog.
			try {
				if (!isShowing())
					show();
			} catch (Exception e) {
				closeDialog();
			}
		} else {
			// Null or empty text shows nothing and only triggers the GC call.
			MainActivity.mSwitchView.GC();
		}

	}

	/**
	 * Dialog only calls this for touches no child view consumed, and any such touch closes the
	 * dialog.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		closeDialog();
		return true;
	}

	/**
	 * The background panel's constructor nests ShowView in a LinearLayout in a ScrollView placed
	 * at (28, 40) scaled, and it assigns the outer class's sv, mylayout and myscroll.
	 */
	class showInfoView extends DialogBg {
		/**
		 * Written by the timer thread and read through blinkColor in paint.
		 */
		private int blinkPhase = 0;// 闪烁阶段
		private int blinkColor = 0;// 显示颜色
		Bitmap titleImg;
		Timer timer;

		public showInfoView(Context c, int w, int h) {
			super(c, w, h, true, ShowInfo.this.getWindow());

			myscroll = new ScrollView(c);
			mylayout = new LinearLayout(c);
			sv = new ShowView(c);
			myscroll.setLayoutParams(new ViewGroup.LayoutParams(GameUtil
					.xyToScaled(281.0F), GameUtil.xyToScaled(180.0F)));
			mylayout.setLayoutParams(new ViewGroup.LayoutParams(GameUtil
					.xyToScaled(275.0F), GameUtil.xyToScaled(225.0F)));
			addToLayout(myscroll);
			modifyViewPos(myscroll, GameUtil.xyToScaled(28.0F), GameUtil
					.xyToScaled(40.0F));
			myscroll.addView(mylayout);
			mylayout.addView(sv);
		}

		@Override
		public void init() {
			super.init();

			try {
				close_Button = new ButtonFrame(createImage(
						"/common_button/common_button_close_big_1.png",
						MainActivity.isScaled), createImage(
						"/common_button/common_button_close_big_2.png",
						MainActivity.isScaled), createImage(
						"/common_button/common_button_close_big_2.png",
						MainActivity.isScaled));

				GameUtil.pt("关闭按钮坐标(x,y):" + (width - close_Button.getWidth())
						/ 2
						+ ","
						+ (height - close_Button.getHeight() - GameUtil
								.xyToScaled(16.0F)));

				// Type 0 loads the "about" title image; any other value loads the "notes" one.
				if (type == 0) {
					titleImg = createImage(
							"/common_dialog/dialog_title_about.png",
							MainActivity.isScaled);
				} else {
					titleImg = createImage(
							"/common_dialog/dialog_title_notes.png",
							MainActivity.isScaled);
				}

			} catch (IOException e) {
				GameUtil.pt("error:" + e.getMessage());
				e.printStackTrace();
			}

			// Colour starts red; after 1 ms the timer swaps red and yellow every 300 ms, changing
			// only the value that paint uses.
			blinkColor = 0xFFFF0000;
			timer = new Timer();
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					// 每0.3秒切换一次颜色
					if (blinkPhase == 0) {
						blinkColor = 0xFFFFFF00;
						blinkPhase = 1;
					} else {
						blinkPhase = 0;
						blinkColor = 0xFFFF0000;
					}
				}
			};
			// 启动定时器
			timer.schedule(task, 1L, 300L);
		}

		@Override
		public void clean() {
			super.clean();
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		}

		/**
		 * Also frees the title bitmap and the content list, so a later showDialog must parse the
		 * text again.
		 */
		public void clear() {
			clean();
			if (titleImg != null) {
				titleImg.recycle();
				titleImg = null;
			}
			if (m_showcontent != null) {
				m_showcontent.clear();
				m_showcontent = null;
			}
			if (close_Button != null) {
				close_Button.clean();
			}
		}

		@Override
		protected void doActionDown(int eventx, int eventy) {
			super.doActionDown(eventx, eventy);
			close_Button.doActionDown(eventx, eventy);
		}

		@Override
		protected void doActionUp(int eventx, int eventy) {
			super.doActionUp(eventx, eventy);
			if (close_Button.isInside(eventx, eventy)) {
				GameUtil.pt("关闭公告...");
				close_Button.setState(0);
				closeDialog();
			}
		}

		@Override
		protected void doActionMove(int eventx, int eventy) {
			super.doActionMove(eventx, eventy);
			close_Button.doActionMove(eventx, eventy);
		}

		@Override
		public void paint(Canvas canvas) {
			super.paint(canvas);

			drawImage(canvas, titleImg, pos_x
					+ ((gameBg.getWidth() - titleImg.getWidth()) / 2), pos_y
					+ moffset);

			String str = "按确定或返回关闭公告";

			int x = gameBg.getWidth() / 2 - str.length();
			// Places the hint relative to height, which showDialog sets to the content height plus
			// margin; it is drawn at a quarter of the background width in size 37.
			int y = height - close_Button.getHeight() / 2 - GameUtil.ToScaled(5);
			drawString(canvas, str, blinkColor, gameBg.getWidth() / 4, y, 37);
		}
	}

	/**
	 * Minimum size comes from width and height as they stand when showInfoView constructs it.
	 */
	class ShowView extends View {

		public ShowView(Context context) {
			super(context);
			setMinimumHeight(height);
			setMinimumWidth(width);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			if (m_showcontent != null) {
				int showlength = m_showcontent.size();
				for (int i = 0; i < showlength; i++) {
					StringExpand show = m_showcontent.elementAt(i);
					drawString(canvas, show.string, show.color, show.pos_x,
							show.pos_y, show.nFontSize);
				}
			}
		}

		/**
		 * y is treated as the top of the text; adding size moves it to roughly the baseline. The
		 * outer paint is shared with countStrPos, so colour, flags and size are reset on every
		 * call.
		 */
		public void drawString(Canvas g, String str, int color, int x, int y,
				int size) {
			if (str != null && str.length() > 0) {
				paint.setColor(color);
				paint.setFlags(Paint.ANTI_ALIAS_FLAG);
				paint.setTextSize(size);
				if (g != null) {
					// Returns the length of the longest prefix no wider than w pixels at the entry's
					// font size, or 0 when the whole string fits.
					// A first character wider than w on its own also yields 0, so it stays whole.
					g.drawText(str, x, y + size, paint);
				}
			}
		}
	}

	/**
	 * Recursive wrapping: if countStrPos returns 10, the first 10 characters become one entry and
	 * the rest is wrapped again with the same alignment and font size.
	 */
	void displayStr(StringExpand se, int sWidth) {
		short len = countStrPos(se, sWidth);
		if (len == 0) {
			m_showcontent.add(se);
		} else {
			StringExpand se1 = new StringExpand();
			se1.setModeByAlign(se.nAlign, leftStr(se.string, len),
					se.nFontSize);
			m_showcontent.add(se1);
			StringExpand se2 = new StringExpand();
			se2.setModeByAlign(se.nAlign, rightStr(se.string, len),
					se.nFontSize);
			displayStr(se2, sWidth);
		}
	}

	/**
	 * Measures prefixes of length 0 to full length; if the 4-character prefix is the first wider
	 * than w, the result is 3.
	 */
	short countStrPos(StringExpand se, int w) {
		short n = 0;
		paint.setTextSize(se.nFontSize);
		String s = se.string;
		for (short i = 0; i <= s.length(); i++) {
			if (paint.measureText(s.substring(0, i)) > w) {
				n = (short) (i - 1);
				break;
			}
		}
		return n;
	}

	String leftStr(String _str, int _num) {
		return _str.substring(0, _num);
	}

	String rightStr(String _str, int _num) {
		return _str.substring(_num);
	}

	/**
	 * Dismiss errors are ignored, and the null check on siv keeps repeated calls harmless;
	 * resetting hasInit makes the next showDialog rebuild its content.
	 */
	public void closeDialog() {
		try {
			if (isShowing()) {
				dismiss();
			}
		} catch (Exception e) {

		}
		if (siv != null) {
			siv.clear();
		}
		siv = null;
		hasInit = false;
		MainActivity.mSwitchView.GC();
	}

}
