/*
 * Shows a two-page create-role dialog: page 0 takes a nickname and sex, page 1 takes province,
 * city and birthday, and Submit sends everything through MainActivity's logic frame. CreatRole
 * holds the chosen values and loads the province and city list from a binary asset, and its inner
 * CreatRoleView draws the controls and handles touch. Key presses reach whichever control select()
 * last made current, and each control's overrides move the selection to a neighbour. Unset
 * province, city and date values are -1 until a picker sets them, and init() must run before
 * setPage, paint or touch handling, because those use the buttons it creates.
 */
package com.bf.sgs.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bf.sgs.common.ButtonFrame;
import com.bf.sgs.common.EditTextFrame;
import com.bf.sgs.common.MsgFrame;
import com.bf.sgs.common.Selected;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.hdexp.R;
import com.bf.sgs.zym;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * Settings dialog that owns the state shared by both pages; its inner view and the picker
 * callbacks read and write these fields directly.
 */
public class CreatRole extends Dialog {

	CreatRoleView crv;
	/**
	 * Sex choice: 0 means none, 1 is set by the man button and 2 by the woman button.
	 */
	int nsexId;
	/**
	 * Passed through to every create-role request; when it is 1, init keeps the sex from setValue
	 * and a full submit closes the dialog before sending.
	 */
	int nSupplement;
	/**
	 * Birthday parts, each -1 until its picker sets it; picking a year resets month and day to 1,
	 * and picking a month resets day to 1.
	 */
	int nYear;
	int nMonth;
	int nDay;

	/**
	 * Area lists filled once by readAreaCode in the constructor; clean() empties them, and nothing
	 * shown refills them.
	 */
	Vector<AreaCode> Province;
	Vector<AreaCode> City;
	/**
	 * Selected province code and derived city code, each -1 while unset; choosing a province
	 * resets the city to -1.
	 */
	int nProvinceCode;
	int nCityCode;
	/**
	 * Font size for paint's text, computed in showDialog, so paint before showDialog draws with 0.
	 */
	int size;
	/**
	 * Array from setValue, handed unchanged to send_CreatRole_Req.
	 */
	int[] sgXiu;

	public CreatRoleView getCrv() {
		return crv;
	}

	/**
	 * Builds the view at a scaled 308x260, gives the window a transparent background, loads the
	 * area lists and marks province, city and date as unset.
	 */
	public CreatRole(Context context, int page, int n) {
		super(context);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window win = getWindow();
		crv = new CreatRoleView(getContext(), zym.xyToScaled(308),
				zym.xyToScaled(260), page);
		win.setLayout(zym.xyToScaled(308), zym.xyToScaled(260));
		this.setContentView(crv.getInnerView());
		win.setBackgroundDrawable(new ColorDrawable(0));
		nSupplement = n;
		Province = new Vector<CreatRole.AreaCode>();
		City = new Vector<CreatRole.AreaCode>();
		readAreaCode();
		nProvinceCode = -1;
		nCityCode = -1;
		nYear = -1;
		nMonth = -1;
		nDay = -1;
	}

	/**
	 * Font size scales from a 320-wide base, e.g. a game width of 640 gives 640 / 320 * 8 = 16.
	 */
	public void showDialog() {
		size = (int) (MainActivity.nGameWidth / 320.0F * 8.0F);
		try {
			// Errors from show() are caught and ignored, so a failed show leaves the dialog
			// hidden.
			if (!isShowing()) {
				this.show();
			}
		} catch (Exception e) {
		}
	}

	private Selected mCurrentSelected;

	/**
	 * Routes D-pad, Enter and Back presses to the current control on key release only; every
	 * event, release or not, still goes on to the default dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Before any control is selected, keys go only to the default handling.
		if (mCurrentSelected == null) {
			return super.dispatchKeyEvent(event);
		}
		if (event.getAction() == KeyEvent.ACTION_UP) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				System.out.println("你在普通diag点击了确定键");
				mCurrentSelected.onEnterKeyEvent();
				break;
			case KeyEvent.KEYCODE_BACK:
				mCurrentSelected.onBackKeyEvent();
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				mCurrentSelected.onLeftKeyEvent();
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				mCurrentSelected.onUpKeyEvent();
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT: // right
				System.out.println("你在普通diag点击了右方向键");
				mCurrentSelected.onRightKeyEvent();
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				mCurrentSelected.onDownKeyEvent();
				break;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * A null argument is ignored and the current control stays selected; otherwise the old control
	 * is told it lost the selection before the new one gains it.
	 */
	public void select(Selected s) {
		if (s != null) {
			if (mCurrentSelected != null)
				mCurrentSelected.onUnselected();
			s.onSelected();
			mCurrentSelected = s;
		}
	}

	/**
	 * Dismisses only if showing and swallows errors, but always sets the global quit flag.
	 */
	public void closeDialog() {
		try {
			if (isShowing()) {
				this.dismiss();
			}
		} catch (Exception e) {
		}
		MainActivity.isQuitDiag = true;
	}

	/**
	 * Sets the sex and nickname before init runs; init keeps this sex only when nSupplement is 1.
	 */
	public void setValue(int sexId, String Name, int[] Val) {
		nsexId = sexId;
		crv.nickName.setText(Name);
		sgXiu = Val;
	}

	/**
	 * Draws and drives both pages; every control exists on both, and setPage only toggles which
	 * ones are visible.
	 */
	public class CreatRoleView extends DialogBg {
		ButtonFrame button_man;
		ButtonFrame button_woman;

		ButtonFrame button_Submit;
		ButtonFrame button_Back;

		ButtonFrame spi_Province;
		ButtonFrame spi_City;

		ButtonFrame spi_Year;
		ButtonFrame spi_Month;
		ButtonFrame spi_Day;

		ButtonFrame button_NextPage;

		ButtonFrame headImg;

		Bitmap inputFrameImg;
		Bitmap linImg;
		Bitmap buttonSelImg;

		Bitmap titleImg;

		EditTextFrame nickName;

		int currentPage;

		/**
		 * The nickname box is created here, not in init, and starts as the selected control, so
		 * key input goes to it first.
		 */
		public CreatRoleView(Context context, int w, int h, int page) {
			super(context, w, h, true, CreatRole.this.getWindow());
			currentPage = page;

			nickName = new EditTextFrame(getContext()) {
				// Up moves to the man button and Down to Submit; focus is dropped so the edit box
				// stops taking keys while another control is selected.
				public void onUpKeyEvent() {
					select(button_man);
					nickName.setFocusable(false);
					super.onUpKeyEvent();
				};

				public void onDownKeyEvent() {
					select(button_Submit);
					nickName.setFocusable(false);
					super.onDownKeyEvent();
				};

			};
			// Caps the nickname at 12 characters.
			nickName.setMaxLenth(12);
			nickName.setWatchListen(12);
			addToLayout(nickName);
			select(nickName);
			modifyView(nickName, pos_x + zym.xyToScaled(90), pos_y
					+ zym.xyToScaled(155), zym.xyToScaled(165),
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		/**
		 * Page 0 shows the nickname box, the sex buttons and the head image; any other page shows
		 * the five pickers. Submit is always visible on the second page.
		 */
		public void setPage(int n) {
			currentPage = n;
			if (currentPage == 0) {
				button_NextPage.setVisible(true);
				button_Back.setVisible(true);
				// With no sex chosen the head uses its third image (state 2); man and woman use
				// states 0 and 1.
				if (nsexId == 0) {
					headImg.setState(2);
				} else {
					headImg.setVisible(true);
					if (nsexId == 1) {
						button_man.setSelect(true);
						button_woman.setSelect(false);
						headImg.setState(0);
					} else {
						button_man.setSelect(false);
						button_woman.setSelect(true);
						headImg.setState(1);
					}
				}

				button_man.setVisible(true);
				button_woman.setVisible(true);

				nickName.setVisibility(View.VISIBLE);

				spi_Province.setVisible(false);
				spi_City.setVisible(false);
				spi_Year.setVisible(false);
				spi_Month.setVisible(false);
				spi_Day.setVisible(false);

				button_Submit.setVisible(false);

				// Without the bhaveAct flag there is no second page, so Submit takes Next's place
				// at the same position.
				if (!MainActivity.bhaveAct) {
					button_NextPage.setVisible(false);
					button_Submit.setVisible(true);
				}
			} else {
				button_NextPage.setVisible(false);
				button_Back.setVisible(true);
				headImg.setVisible(false);
				button_man.setVisible(false);
				button_woman.setVisible(false);

				nickName.setVisibility(View.INVISIBLE);

				spi_Province.setVisible(true);
				spi_City.setVisible(true);
				spi_Year.setVisible(true);
				spi_Month.setVisible(true);
				spi_Day.setVisible(true);

				button_Submit.setVisible(true);
			}
		}

		/**
		 * Closes the login dialog first, then loads images, builds the buttons with their key
		 * navigation, places them, and applies the starting page.
		 */
		public void init() {
			super.init();
			if (MainActivity.mSwitchView.mLoginModule != null) {
				MainActivity.mSwitchView.mLoginModule.closeDialog();
			}
			try {
				inputFrameImg = createImage("/common_dialog/dialog_input_frame.png",
						MainActivity.isScaled);

				titleImg = createImage("/common_dialog/dialog_title_creat_role.png",
						MainActivity.isScaled);

				linImg = createImage("/common_dialog/dialog_div_line.png",
						MainActivity.isScaled);

				buttonSelImg = createImage(
						"/common_button/common_button_radio_select.png",
						MainActivity.isScaled);

				// The radio sheet is cut into five equal horizontal bands and the first four are
				// used; e.g. for a 100-pixel-high sheet each band is 20 pixels, and pic3 starts at
				// y = 40.
				Bitmap pic1 = Bitmap.createBitmap(buttonSelImg, 0, 0,
						buttonSelImg.getWidth(), buttonSelImg.getHeight() / 5);
				Bitmap pic2 = Bitmap.createBitmap(buttonSelImg, 0,
						buttonSelImg.getHeight() / 5, buttonSelImg.getWidth(),
						buttonSelImg.getHeight() / 5);
				Bitmap pic3 = Bitmap.createBitmap(buttonSelImg, 0,
						buttonSelImg.getHeight() / 5 * 2,
						buttonSelImg.getWidth(), buttonSelImg.getHeight() / 5);
				Bitmap pic4 = Bitmap.createBitmap(buttonSelImg, 0,
						buttonSelImg.getHeight() / 5 * 3,
						buttonSelImg.getWidth(), buttonSelImg.getHeight() / 5);

				// Selected and unselected sex buttons use different images; setType(2, ...) adds
				// the second pair.
				button_man = new ButtonFrame(pic3, pic4, null) {
					public void onDownKeyEvent() {
						select(nickName);
						nickName.setFocusable(true);
						super.onDownKeyEvent();
					};

					public void onRightKeyEvent() {
						select(button_woman);
						super.onRightKeyEvent();
					};

					// Enter selects this sex, clears the other button, and shows the matching
					// head, the same as a tap on it in doActionUp.
					public void onEnterKeyEvent() {
						button_man.setSelect(true);
						button_woman.setSelect(false);
						button_man.setState(0);

						headImg.setState(0);
						headImg.setVisible(true);
						nsexId = 1;
						super.onEnterKeyEvent();
					};
				};
				button_man.setType(2, pic1, pic2, null);
				button_woman = new ButtonFrame(pic3, pic4, null) {
					public void onLeftKeyEvent() {
						select(button_man);
						super.onLeftKeyEvent();
					};

					public void onEnterKeyEvent() {
						button_woman.setSelect(true);
						button_man.setSelect(false);
						button_woman.setState(0);

						headImg.setState(1);
						headImg.setVisible(true);
						nsexId = 2;
						super.onEnterKeyEvent();
					};

					public void onDownKeyEvent() {
						select(nickName);
						nickName.setFocusable(true);
						super.onDownKeyEvent();
					};
				};
				button_woman.setType(2, pic1, pic2, null);
				headImg = new ButtonFrame(
						createImage(
								"/lobby/lobby_board_info_user_head_man.png",
								MainActivity.isScaled),
						createImage(
								"/lobby/lobby_board_info_user_head_woman.png",
								MainActivity.isScaled),
						createImage(
								"/lobby/lobby_board_info_user_head_unknown.png",
								MainActivity.isScaled));
				button_NextPage = new ButtonFrame(
						createImage("/common_button/common_button_next_page_1.png"),
						createImage("/common_button/common_button_next_page_2.png"),
						null);
				button_Submit = new ButtonFrame(createImage(
						"/common_button/common_button_certain_1.png",
						MainActivity.isScaled),
						createImage("/common_button/common_button_certain_2.png",
								MainActivity.isScaled), null) {
					public void onUpKeyEvent() {
						select(nickName);
						nickName.setFocusable(true);
						super.onUpKeyEvent();
					};

					public void onRightKeyEvent() {
						select(button_Back);
						super.onRightKeyEvent();
					};

					// Submit by key: a nickname that fails checkNicNamePass sends nothing.
					@Override
					public void onEnterKeyEvent() {
						button_Submit.setState(0);
						// 网络交互
						if (MainActivity.mSwitchView.mDealLogicFrame
								.checkNicNamePass(nickName.getText().toString())) {

							// Without bhaveAct only the nickname and sex are required, and a fixed
							// area code 102900 and birthday 19900101 are sent.
							if (!MainActivity.bhaveAct) {
								if (nickName.length() <= 0) {
									MainActivity.mSwitchView.mDealLogicFrame
											.ShowTip("昵称不能为空", 0);
									return;
								}
								if (nsexId == 0) {
									MainActivity.mSwitchView.mDealLogicFrame
											.ShowTip("未选择性别", 0);
									return;
								}
								MainActivity.mSwitchView.mDealLogicFrame
										.send_CreatRole_Req(nsexId, nickName
												.getText().toString(),
												String.valueOf(102900),
												"19900101", nSupplement, sgXiu);
								return;
							}
							if (nProvinceCode < 0) {
								MainActivity.mSwitchView.mDealLogicFrame
										.ShowTip("省份不能为空", 0);
								return;
							}
							if (nCityCode < 0) {
								MainActivity.mSwitchView.mDealLogicFrame
										.ShowTip("省份不能为空", 0);
								return;
							}
							if (nYear < 0 || nCityCode < 0 || nDay < 0) {
								MainActivity.mSwitchView.mDealLogicFrame
										.ShowTip("生日不能为空", 0);
								return;
							}
							// Builds the birthday as yyyyMMdd by padding month and day under 10,
							// e.g. 1990, 3, 7 becomes "19900307".
							StringBuffer day = new StringBuffer();
							day.append(nYear);
							if (nMonth < 10) {
								day.append("0");
							}
							day.append(nMonth);
							if (nDay < 10) {
								day.append("0");
							}
							day.append(nDay);
							// In supplement mode the dialog is closed before the request is sent.
							if (nSupplement == 1) {
								closeDialog();
							}
							MainActivity.mSwitchView.mDealLogicFrame
									.send_CreatRole_Req(nsexId, nickName
											.getText().toString(), String
											.valueOf(nCityCode), day.toString(),
											nSupplement, sgXiu);
							super.onEnterKeyEvent();
						}
					};
				};
				button_Back = new ButtonFrame(createImage(
						"/common_button/common_button_cancel_1.png",
						MainActivity.isScaled),
						createImage("/common_button/common_button_cancel_2.png",
								MainActivity.isScaled), null) {
					@Override
					public void onLeftKeyEvent() {
						select(button_Submit);
						super.onLeftKeyEvent();
					}

					// Cancel sends packet 20205 with no body, stops the message service and closes
					// the dialog.
					@Override
					public void onEnterKeyEvent() {
						button_Back.setState(0);
						// 网络交互
						MsgFrame.SendPacket(null, 20205);
						MainActivity.mSwitchView.msgframe.StopService();
						closeDialog();
						super.onEnterKeyEvent();
					}

					@Override
					public void onUpKeyEvent() {
						select(nickName);
						nickName.setFocusable(true);
						super.onUpKeyEvent();
					}

				};

				// The five pickers are type-3 frames with a drop-down arrow; month and day get a
				// narrower area (126 wide) than the others (180).
				spi_Province = new ButtonFrame(
						createImage("/common_dialog/dialog_input_frame.png"),
						createImage("/login/login_entry_button_userlist_1.png"),
						createImage("/login/login_entry_button_userlist_2.png"));
				spi_Province.setType(3);
				spi_Province.setButtonImgRec(0, 180, 60);

				spi_City = new ButtonFrame(
						createImage("/common_dialog/dialog_input_frame.png"),
						createImage("/login/login_entry_button_userlist_1.png"),
						createImage("/login/login_entry_button_userlist_2.png"));
				spi_City.setType(3);
				spi_City.setButtonImgRec(0, 180, 60);

				spi_Year = new ButtonFrame(
						createImage("/common_dialog/dialog_input_frame.png"),
						createImage("/login/login_entry_button_userlist_1.png"),
						createImage("/login/login_entry_button_userlist_2.png"));
				spi_Year.setType(3);
				spi_Year.setButtonImgRec(0, 180, 60);

				spi_Month = new ButtonFrame(
						createImage("/common_dialog/dialog_input_frame.png"),
						createImage("/login/login_entry_button_userlist_1.png"),
						createImage("/login/login_entry_button_userlist_2.png"));
				spi_Month.setType(3);
				spi_Month.setButtonImgRec(0, 126, 60);

				spi_Day = new ButtonFrame(
						createImage("/common_dialog/dialog_input_frame.png"),
						createImage("/login/login_entry_button_userlist_1.png"),
						createImage("/login/login_entry_button_userlist_2.png"));
				spi_Day.setType(3);
				spi_Day.setButtonImgRec(0, 126, 60);

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Next and Submit share one position; setPage shows only one of them at a time.
			button_NextPage.setButtonPos(pos_x + zym.xyToScaled(41), pos_y
					+ zym.xyToScaled(201));
			button_Back.setButtonPos(pos_x + zym.xyToScaled(170), pos_y
					+ zym.xyToScaled(201));

			headImg.setButtonPos(pos_x + zym.xyToScaled(39), pos_y
					+ zym.xyToScaled(87));

			button_man.setButtonPos(pos_x + zym.xyToScaled(129), pos_y
					+ zym.xyToScaled(99));
			button_woman.setButtonPos(pos_x + zym.xyToScaled(206), pos_y
					+ zym.xyToScaled(99));

			spi_Province.setButtonPos(pos_x + zym.xyToScaled(60), pos_y
					+ zym.xyToScaled(100));
			spi_City.setButtonPos(pos_x + zym.xyToScaled(190), pos_y
					+ zym.xyToScaled(100));

			spi_Year.setButtonPos(pos_x + zym.xyToScaled(60), pos_y
					+ zym.xyToScaled(150));
			spi_Month.setButtonPos(pos_x + zym.xyToScaled(157), pos_y
					+ zym.xyToScaled(150));
			spi_Day.setButtonPos(pos_x + zym.xyToScaled(225), pos_y
					+ zym.xyToScaled(150));

			button_Submit.setButtonPos(pos_x + zym.xyToScaled(41), pos_y
					+ zym.xyToScaled(201));

			// A normal creation always starts with no sex chosen, even if setValue set one.
			if (nSupplement != 1) {
				nsexId = 0; // 普通创建角色
			}
			setPage(currentPage);

		}

		/**
		 * Recycles the bitmaps, releases every button's images and empties the area lists; the
		 * view can't be drawn again after this without another init.
		 */
		public void clean() {
			super.clean();

			if (inputFrameImg != null) {
				inputFrameImg.recycle();
				inputFrameImg = null;
			}

			if (titleImg != null) {
				titleImg.recycle();
				titleImg = null;
			}

			if (linImg != null) {
				linImg.recycle();
				linImg = null;
			}
			if (buttonSelImg != null) {
				buttonSelImg.recycle();
				buttonSelImg = null;
			}
			button_man.clean();
			button_woman.clean();
			headImg.clean();

			button_NextPage.clean();

			button_Submit.clean();
			button_Back.clean();

			spi_Province.clean();
			spi_City.clean();
			spi_Year.clean();
			spi_Month.clean();
			spi_Day.clean();

			Province.clear();
			City.clear();
			MainActivity.mSwitchView.GC();
		}

		/**
		 * The title and the divider are centred using the background and view widths; the labels
		 * change with the page.
		 */
		public void paint(Canvas canvas) {

			super.paint(canvas);

			zym.drawImage(canvas, titleImg, pos_x
					+ (gameBg.getWidth() - titleImg.getWidth()) / 2, pos_y + 4);

			if (currentPage == 0) {
				zym.drawString(canvas, "请创建您的角色", 0xFFD6D29F, pos_x
						+ zym.xyToScaled(40), pos_y
						+ zym.xyToScaled(50), size);

				zym.drawString(canvas, "昵称", 0xFFD6D29F, pos_x
						+ zym.xyToScaled(46), pos_y
						+ zym.xyToScaled(158), size);

				zym.drawImage(canvas, inputFrameImg, pos_x
						+ zym.xyToScaled(84), pos_y
						+ zym.xyToScaled(148));
				// A yellow 5-pixel outline around the nickname box shows while the edit box is
				// active.
				if (EditTextFrame.isSelectedInEdit) {
					drawRectBound(canvas, new Rect(pos_x
							+ zym.xyToScaled(90), pos_y
							+ zym.xyToScaled(153), pos_x
							+ zym.xyToScaled(93) + nickName.getWidth(),
							pos_y + zym.xyToScaled(154)
									+ nickName.getHeight()), 0xffffff00, 5);
				}

				zym.drawString(canvas, "男", 0xFFD6D29F, pos_x
						+ zym.xyToScaled(109), pos_y
						+ zym.xyToScaled(109), size);

				zym.drawString(canvas, "女", 0xFFD6D29F, pos_x
						+ zym.xyToScaled(186), pos_y
						+ zym.xyToScaled(109), size);
			} else {
				zym.drawString(canvas, "请填写您的信息", 0xFFD6D29F, pos_x
						+ zym.xyToScaled(40), pos_y
						+ zym.xyToScaled(50), size);

				zym.drawString(canvas, "省份", 0xFFD6D29F, pos_x
						+ zym.xyToScaled(25), pos_y
						+ zym.xyToScaled(110), size);

				zym.drawString(canvas, "城市", 0xFFD6D29F, pos_x
						+ zym.xyToScaled(155), pos_y
						+ zym.xyToScaled(110), size);

				zym.drawString(canvas, "生日", 0xFFD6D29F, pos_x
						+ zym.xyToScaled(25), pos_y
						+ zym.xyToScaled(160), size);
			}

			// Buttons are painted after the text and images, so they cover anything drawn under
			// them.
			zym.drawImage(canvas, linImg, pos_x + (width - linImg.getWidth())/2,
					pos_y + zym.xyToScaled(77));

			button_NextPage.onPaint(canvas);
			button_Back.onPaint(canvas);
			headImg.onPaint(canvas);
			button_man.onPaint(canvas);
			button_woman.onPaint(canvas);
			spi_Province.onPaint(canvas);
			spi_City.onPaint(canvas);
			spi_Year.onPaint(canvas);
			spi_Month.onPaint(canvas);
			spi_Day.onPaint(canvas);
			button_Submit.onPaint(canvas);

		}

		/**
		 * Touch release: each control is hit-tested in turn and the checks are separate ifs, so
		 * overlapping controls can all react to one tap.
		 */
		protected void doActionUp(int x, int y) {
			super.doActionUp(x, y);

			if (button_man.isInside(x, y)) {
				button_man.setSelect(true);
				button_woman.setSelect(false);
				button_man.setState(0);
				headImg.setState(0);
				headImg.setVisible(true);
				nsexId = 1;
			}
			if (button_woman.isInside(x, y)) {
				button_woman.setSelect(true);
				button_man.setSelect(false);
				button_woman.setState(0);
				headImg.setState(1);
				headImg.setVisible(true);
				nsexId = 2;
			}

			// Next moves to page 1 only when a nickname is entered and a sex is chosen; otherwise
			// it shows a tip and stays.
			if (button_NextPage.isInside(x, y)) {
				button_NextPage.setState(0);
				if (nickName.length() <= 0) {
					MainActivity.mSwitchView.mDealLogicFrame.ShowTip("昵称不能为空",
							0);
					return;
				}
				if (nsexId == 0) {
					MainActivity.mSwitchView.mDealLogicFrame.ShowTip("未选择性别",
							0);
					return;
				}
				setPage(1);
				return;
			}
			// Same checks and request as Submit's Enter key, except that the button's default
			// Enter action is not called here.
			if (button_Submit.isInside(x, y)) {
				button_Submit.setState(0);

				// 网络交互
				if (MainActivity.mSwitchView.mDealLogicFrame
						.checkNicNamePass(nickName.getText().toString())) {

					if (!MainActivity.bhaveAct) {
						if (nickName.length() <= 0) {
							MainActivity.mSwitchView.mDealLogicFrame.ShowTip(
									"昵称不能为空", 0);
							return;
						}
						if (nsexId == 0) {
							MainActivity.mSwitchView.mDealLogicFrame.ShowTip(
									"未选择性别", 0);
							return;
						}
						MainActivity.mSwitchView.mDealLogicFrame
								.send_CreatRole_Req(nsexId, nickName.getText()
										.toString(), String.valueOf(102900),
										"19900101", nSupplement, sgXiu);
						return;
					}
					if (nProvinceCode < 0) {
						MainActivity.mSwitchView.mDealLogicFrame.ShowTip(
								"省份不能为空", 0);
						return;
					}
					if (nCityCode < 0) {
						MainActivity.mSwitchView.mDealLogicFrame.ShowTip(
								"省份不能为空", 0);
						return;
					}
					if (nYear < 0 || nCityCode < 0 || nDay < 0) {
						MainActivity.mSwitchView.mDealLogicFrame.ShowTip(
								"生日不能为空", 0);
						return;
					}
					StringBuffer day = new StringBuffer();
					day.append(nYear);
					if (nMonth < 10) {
						day.append("0");
					}
					day.append(nMonth);
					if (nDay < 10) {
						day.append("0");
					}
					day.append(nDay);
					if (nSupplement == 1) {
						closeDialog();
					}
					MainActivity.mSwitchView.mDealLogicFrame
							.send_CreatRole_Req(nsexId, nickName.getText()
									.toString(), String.valueOf(nCityCode), day
									.toString(), nSupplement, sgXiu);
				} else {
					return;
				}
			}
			if (button_Back.isInside(x, y)) {
				button_Back.setState(0);
				// 网络交互
				MsgFrame.SendPacket(null, 20205);
				MainActivity.mSwitchView.msgframe.StopService();
				closeDialog();
			}
			// The day list length follows the chosen month; an unset month (-1) gives 30 days.
			if (spi_Day.isInside(x, y)) {
				spi_Day.setState(0);

				// number of days in the chosen month
				int day;
				if (nMonth == 2) {
					// Gregorian leap rule: 2000 is leap (divisible by 400), 1900 isn't (divisible
					// by 100 but not 400), 1996 is.
					if ((nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0) {
						zym.pt(nYear + "年是闰年");
						day = 29;
					} else {
						day = 28;
					}
				} else if (nMonth == 1 || nMonth == 3 || nMonth == 5
						|| nMonth == 7 || nMonth == 8 || nMonth == 10
						|| nMonth == 12) {
					day = 31;
				} else {
					day = 30;
				}
				CharSequence[] str = new CharSequence[day];
				for (int i = 1; i < day + 1; i++) {
					str[i - 1] = "" + i + "日";
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(
						getContext());
				builder.setTitle("请选择您的出生日");
				builder.setIcon(R.drawable.icon);
				builder.setItems(str, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// List index 0 is day 1, so the index is shifted by one.
						nDay = item + 1;
						zym.pt("日子是" + nDay);
						spi_Day.setLabel("" + nDay + "日");
					}
				});

				AlertDialog alert = builder.create();
				alert.show();
				// The picker window is sized in raw pixels after show(), without the zym scaling
				// used elsewhere.
				alert.getWindow().setLayout(200, 300);

			}
			if (spi_Month.isInside(x, y)) {
				spi_Month.setState(0);

				CharSequence[] str = new CharSequence[12];

				for (int i = 1; i < 13; i++) {
					str[i - 1] = "" + i + "月";
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(
						getContext());
				builder.setTitle("请选择您的出生月份");
				builder.setIcon(R.drawable.icon);
				builder.setItems(str, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						nMonth = item + 1;
						zym.pt("月份是" + nMonth);
						spi_Month.setLabel("" + nMonth + "月");
						spi_Day.setLabel("1日");
						nDay = 1;
					}
				});

				AlertDialog alert = builder.create();
				alert.show();
				alert.getWindow().setLayout(200, 300);
			}
			if (spi_Year.isInside(x, y)) {
				spi_Year.setState(0);

				// 72 entries cover 1940 to 2011; index 0 gives 1940 and index 71 gives 2011.
				CharSequence[] str = new CharSequence[72];

				for (int i = 1940; i < 2012; i++) {
					str[i - 1940] = "" + i + "年";
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(
						getContext());
				builder.setTitle("请选择您的出生年份");
				builder.setIcon(R.drawable.icon);
				builder.setItems(str, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						nYear = item + 1940;
						zym.pt("年份是" + nYear);
						spi_Year.setLabel("" + nYear + "年");
						spi_Month.setLabel("1月");
						nMonth = 1;
						spi_Day.setLabel("1日");
						nDay = 1;
					}
				});

				AlertDialog alert = builder.create();
				alert.show();
				alert.getWindow().setLayout(200, 300);
			}
			// The city list needs a province first; with no province the tap does nothing.
			if (spi_City.isInside(x, y)) {
				spi_City.setState(0);
				if (nProvinceCode == -1)
					return;

				int size = City.size();
				Vector<CharSequence> tmp = new Vector<CharSequence>();
				for (int i = 0; i < size; i++) {
					// Cities of a province have codes from province * 100 to province * 100 + 99,
					// e.g. province 11 covers 1100 to 1199.
					if (City.elementAt(i).nCode >= nProvinceCode * 100
							&& City.elementAt(i).nCode <= nProvinceCode * 100 + 99) {
						tmp.add(City.elementAt(i).sAreaName);
					}
				}
				size = tmp.size();
				zym.pt("size=" + tmp.size());
				// A single city was already chosen automatically by the province picker, so no
				// list is shown.
				if (size == 1) {
					return;
				} else {
					final CharSequence[] cityItems = new CharSequence[size];
					for (int i = 0; i < size; i++) {
						cityItems[i] = tmp.elementAt(i);

					}

					tmp.clear();
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getContext());
					builder.setTitle("请选择您的城市");
					builder.setIcon(R.drawable.icon);
					builder.setItems(cityItems,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {
									// The city code is built from the list position, not read from
									// the AreaCode; e.g. province 11 and the third entry (index 2)
									// give 1102.
									nCityCode = nProvinceCode * 100 + item;
									zym.pt("name=" + cityItems[item]
											+ ",code=" + nCityCode);
									spi_City.setLabel((String) cityItems[item]);
								}
							});

					AlertDialog alert = builder.create();
					alert.show();
					alert.getWindow().setLayout(300, 300);
				}

			}
			// Lists every province in file order; choosing one sets its code and label.
			if (spi_Province.isInside(x, y)) {
				spi_Province.setState(0);

				int size = Province.size();
				final CharSequence[] provinceItems = new CharSequence[size];
				for (int i = 0; i < size; i++) {
					provinceItems[i] = Province.elementAt(i).sAreaName;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getContext());
				builder.setTitle("请选择您的省份");
				builder.setIcon(R.drawable.icon);
				builder.setItems(provinceItems,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
								zym.pt("name="
										+ Province.elementAt(item).sAreaName
										+ ",code="
										+ Province.elementAt(item).nCode);

								nProvinceCode = Province.elementAt(item).nCode;
								spi_Province.setLabel(Province.elementAt(item).sAreaName);

								// A new province clears any earlier city so no city from another
								// province stays selected.
								nCityCode = -1;
								spi_City.setLabel("---");

								int size = City.size();
								Vector<CharSequence> tmp = new Vector<CharSequence>();
								for (int i = 0; i < size; i++) {
									if (City.elementAt(i).nCode >= nProvinceCode * 100
											&& City.elementAt(i).nCode <= nProvinceCode * 100 + 99) {
										tmp.add(City.elementAt(i).sAreaName);
									}
								}

								size = tmp.size();
								zym.pt("size=" + tmp.size());

								// a province with a single city selects it directly
								if (size == 1) {
									// When a province has exactly one city, its code is taken as
									// province * 100 without opening the city picker.
									nCityCode = nProvinceCode * 100;
									zym.pt("name=" + tmp.elementAt(0)
											+ ",code=" + nCityCode);
									spi_City.setLabel((String) tmp.elementAt(0));
								}

								tmp.clear();
							}
						});

				AlertDialog alert = builder.create();
				alert.show();
				alert.getWindow().setLayout(300, 300);
			}

		}

		/**
		 * Press and move events are forwarded to every button except the head image so each can
		 * update its pressed look; only release in doActionUp triggers actions.
		 */
		protected void doActionDown(int x, int y) {
			super.doActionDown(x, y);
			button_NextPage.doActionDown(x, y);
			button_Back.doActionDown(x, y);
			button_man.doActionDown(x, y);
			button_woman.doActionDown(x, y);
			spi_Province.doActionDown(x, y);
			spi_City.doActionDown(x, y);
			spi_Year.doActionDown(x, y);
			spi_Month.doActionDown(x, y);
			spi_Day.doActionDown(x, y);
			button_Submit.doActionDown(x, y);
		}

		protected void doActionMove(int x, int y) {
			super.doActionMove(x, y);
			button_NextPage.doActionMove(x, y);
			button_Back.doActionMove(x, y);
			button_man.doActionMove(x, y);
			button_woman.doActionMove(x, y);
			spi_Province.doActionMove(x, y);
			spi_City.doActionMove(x, y);
			spi_Year.doActionMove(x, y);
			spi_Month.doActionMove(x, y);
			spi_Day.doActionMove(x, y);
			button_Submit.doActionMove(x, y);
		};

		/**
		 * Uses the inherited paint for a stroked rectangle, then resets it so later drawing
		 * doesn't keep the stroke style or colour.
		 */
		private void drawRectBound(Canvas canvas, Rect rect, int color, int size) {
			paint.setColor(color);
			paint.setStrokeWidth(size);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(rect, paint);
			paint.reset();
		}

	}

	/**
	 * One row of the area file: a numeric code and the name decoded from the file's text section.
	 */
	class AreaCode {
		int nCode = 0;
		String sAreaName = "";
	}

	/**
	 * Parses the area asset: a 20-byte header, then fixed rows of type, code and text offset, then
	 * NUL-terminated GB2312 names. Type 2 rows become provinces, type 3 rows become cities, and
	 * other types are dropped.
	 */
	private void readAreaCode() {
		AssetManager assetManager = getContext().getAssets();
		InputStream inputStream = null;
		try {
			inputStream = assetManager.open("data/AreaCode.dat");

		} catch (IOException e) {
			e.printStackTrace();
		}

		byte[] data = readTextFile(inputStream);
		int s;
		int s2;
		int index = 0;
		// The header's first word is skipped; the words at offsets 8 and 16 are read but not used.
		index += 4;
		int dwRows = zym.getIntFromPack(data, index);
		index += 4;
		zym.getIntFromPack(data, index);
		index += 4;
		int dwRowLen = zym.getIntFromPack(data, index);
		index += 4;
		zym.getIntFromPack(data, index);
		index += 4;
		// text section starts after the 20-byte header and the fixed-size rows
		int dwTextPos = 0 + 4 + 4 + 4 + 4 + 4 + dwRows * dwRowLen;

		// Each row reads 12 bytes, which matches the file only when dwRowLen is 12.
		for (int i = 0; i < dwRows; i++) {
			AreaCode ac = new AreaCode();

			int nType = zym.getIntFromPack(data, index);
			index += 4;
			ac.nCode = zym.getIntFromPack(data, index);
			index += 4;

			long ldata = zym.getIntFromPack(data, index);
			index += 4;
			// The offset comes from a sign-extended int, so an all-ones word equals 0xFFFFFFFF
			// (int -1) here; it stops parsing and leaves the remaining rows unread.
			if (ldata == 0xFFFFFFFF) {
				return;
			}
			s = (int) (dwTextPos + ldata);
			// A name runs from its offset up to the next zero byte.
			s2 = getPos(data, s);

			byte[] tmp = new byte[s2 - s];
			System.arraycopy(data, s, tmp, 0, s2 - s);

			try {
				ac.sAreaName = new String(tmp, "gb2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			if (nType == 2) {
				Province.add(ac);
			} else if (nType == 3) {
				City.add(ac);
			}
		}
		try {
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads the whole stream in 2048-byte chunks and closes both streams; on an I/O error it
	 * returns whatever was read so far.
	 */
	private byte[] readTextFile(InputStream inputStream) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte[] buf = new byte[2048];
		int len;
		try {
			while ((len = inputStream.read(buf)) != -1) {
				outputStream.write(buf, 0, len);
			}
			outputStream.close();
			inputStream.close();
		} catch (IOException e) {
		}
		return outputStream.toByteArray();
	}

	/**
	 * Looks for a zero byte starting at pos + 1 and stopping before the last byte; if none is
	 * found it returns data.length, so the name runs to the end of the buffer.
	 */
	private int getPos(byte[] data, int pos) {
		int j;
		for (j = pos + 1; j < data.length - 1; j++) {
			if (data[j] == 0) {
				return j;
			}
		}
		return data.length;
	}
}
