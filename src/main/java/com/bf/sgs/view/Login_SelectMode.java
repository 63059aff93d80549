/*
 * Builds and drives the login screen's mode-selection panel. init draws a gradient background and
 * loads the mode images. It turns each entry of MainActivity.mSgsModeInfo into a right-hand
 * button, then creates one left-hand button per non-empty category, an optional shop button and a
 * back button. getModePic both picks an image index and counts modes per category, so it must run
 * for every mode before the left array is sized from those counts. Entering the tournament
 * category tries section 3, then 2, then the first listed section, and sends an enter-page
 * request. init also starts VersionCheck, which may open an update dialog.
 */
package com.bf.sgs.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.bf.sgs.Def;
import com.bf.sgs.GameUtil;
import com.bf.sgs.common.ButtonFrame;
import com.bf.sgs.common.MsgFrame;
import com.bf.sgs.common.NewStartHttp;
import com.bf.sgs.dialog.ShowInfo;
import com.bf.sgs.dialog.UpdateDown;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.info.SgsModeInfo;
import com.bf.sgs.info.SgsSectionInfo;
import com.bf.sgs.match.cfg.Match;
import com.bf.sgs.match.cfg.MatchCfgParser_sax;

import org.json.JSONArray;
import org.json.JSONObject;

public class Login_SelectMode extends BaseView {
	/* 内容区域背景 */
	Bitmap ModeBg;
	/* 选择标识图片 */
	Bitmap ModeChoose;
	/* 回退按钮 */
	ButtonFrame Back;
	/* 左侧选中图标 */
	Bitmap SelectSword;
	/* 右侧身份场 */
	Bitmap IdentityImg[];
	/* 右侧锦标赛教学 */
	Bitmap TournamentImg[];
	/* 新手 */
	Bitmap noviceImg;
	Bitmap ModeMatch;
	/* 互动商城 */
	Bitmap ToolShop[];
	/* 左侧菜单按钮 */
	ButtonFrame[] Mode_left;
	/* 右侧菜单按钮 */
	ButtonFrame[] Mode_right;
	/* 回退按钮 */
	Bitmap[] backImg;
	/**
	 * Top-left corner of the background panel. It is recomputed in init only when the mode list
	 * exists; otherwise the initial 100 and 0 stay.
	 */
	int pos_x = 100;
	int pos_y;
	/**
	 * Category code of the preselected left button: 1 identity, 2 tournament, 5 match. Only init
	 * writes it.
	 */
	int nCurrentSelectMode;

	/**
	 * Per-category mode counts, filled as a side effect of getModePic. init resets them to zero
	 * before its mode loop, and they decide which left buttons exist.
	 */
	int identity_count;
	int tournament_count;
	int novice_count;
	int match_count;

	ShowInfo showinfo;
	MatchUtil mMatchDlg;

	/**
	 * Index in Mode_left of the tournament button. It stays 0 when there is no tournament
	 * category. paint, the back button's up key and doActionDown all read it.
	 */
	int mCurSelIndex = 0;

	public int getPos_x() {
		return pos_x;
	}

	/* 关联外部类 */
	MainActivity mActivity;

	/* 构造函数 */
	public Login_SelectMode(Context context, MainActivity Activity) {
		super(context);
		// Registers the view with its layout at construction. Bitmaps and buttons are created
		// later, in init.
		addToLayout(this);
		this.mActivity = Activity;
	}

	/**
	 * Returns 0 before init or when drawBg returned null, so the centering math in init then
	 * treats the panel as zero-sized.
	 */
	public int getMainWidth() {
		if (ModeBg != null) {
			return ModeBg.getWidth();
		} else {
			return 0;
		}
	}

	public int getMainHeight() {
		if (ModeBg != null) {
			return ModeBg.getHeight();
		} else {
			return 0;
		}
	}

	/**
	 * 创建文字按钮
	 * */
	ButtonFrame createTextButton(SgsModeInfo mode, Bitmap bmPressedBg) {
		try {
			String name;
			// A null pressed background falls back to the shared choose image, so callers may pass
			// null.
			if (bmPressedBg == null) {
				bmPressedBg = createImage("/login/login_mode_choose.png", MainActivity.isScaled);
			}
			name = mode.getModelName(mode.getModel());
			Match match = null;
			// Class 5 is a match. The label starts as a fallback of the word for match plus the
			// id, and is replaced by the name of the first configured Match whose mId equals
			// matchId.
			if (mode.getModelClass() == 5) { // 5比赛
				name = "比赛" + "-" + mode.matchId;
				for (Match m : MatchCfgParser_sax.getMatchList()) {
					if (m != null && m.mId == mode.matchId) {
						match = m;
						name = m.mName;
						break;
					}
				}
			}
			Bitmap bmMatchTip = null;
			try {
				if (match != null) {
					// Only the first phase that holds picks the tip. Sign-up is checked before
					// in-game, and in-game before prize. A failure while loading a tip only drops
					// the tip; the button is still built.
					if (match.isInSignUpDate()) {// 报名
						bmMatchTip = createImage("/match/tip_sign.png", MainActivity.isScaled);
					} else if (match.isInGameDate()) {// 比赛中
						bmMatchTip = createImage("/match/tip_match.png", MainActivity.isScaled);
					} else if (match.isInPrizeDate()) {// 领奖
						bmMatchTip = createImage("/match/tip_rwd.png", MainActivity.isScaled);
					} else {
						bmMatchTip = null;
					}
				}
			} catch (Exception e) {

				e.printStackTrace();
			}

			Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			textPaint.setTextSize(GameUtil.getDefaultFontSizeNormal());

			// Text height comes from the font metrics, descent minus the negative ascent, so it
			// covers the full line and not just the glyphs.
			int strH = (int) (textPaint.descent() - textPaint.ascent());
			int strW = (int) (textPaint.measureText(name));

			// The tip sits to the left of the label on the same row, so the widths add and the
			// heights take the larger one.
			if (bmMatchTip != null) {
				strH = Math.max(strH, bmMatchTip.getHeight());
				strW += bmMatchTip.getWidth();
			}
			Bitmap halo = createImage("/login/halo.png", MainActivity.isScaled);
			// The halo is shrunk to 70%, with integer truncation. For example, a 100x40 halo
			// becomes 70x28.
			halo = Bitmap.createScaledBitmap(halo, (int) (halo.getWidth() * 0.7), (int) (halo.getHeight() * 0.7), false);
			int wid = Math.max(strW, halo.getWidth());
			int hig = Math.max(strH, halo.getHeight());
			// The button bitmap is large enough for both the halo and the tip-plus-text block.
			// Both are then centered in it.
			Bitmap bm = Bitmap.createBitmap(wid, hig, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bm);

			canvas.drawBitmap(halo, (wid - halo.getWidth()) / 2, (hig - halo.getHeight()) / 2, paint);
			textPaint.setColor(0xFFFFF5E4);

			if (bmMatchTip != null) {
				canvas.drawBitmap(bmMatchTip, (wid - strW) / 2, (hig - bmMatchTip.getHeight()) / 2, textPaint);
				// Baseline worked example: hig 50, strH 30 and ascent -24 give a baseline of
				// (50-30)/2+24 = 34, which centers the text vertically. The text starts right
				// after the tip.
				canvas.drawText(name, (wid - strW) / 2 + bmMatchTip.getWidth(), (hig - strH) / 2 - textPaint.ascent(), textPaint);

			} else {
				canvas.drawText(name, (wid - strW) / 2, (hig - strH) / 2 - textPaint.ascent(), textPaint);
			}
			return new ButtonFrame(bm, bmPressedBg, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/* 初始化资源 */
	@Override
	public void init() {

		/* 创建导航栏背景 */
		try {
			// The panel spans the full game width, so pos_x later computes to 0. Its height is 230
			// scaled units.
			ModeBg = drawBg(MainActivity.nGameWidth, GameUtil.xyToScaled(230));
			// 右侧身份场
			IdentityImg = new Bitmap[6];
			IdentityImg[0] = createImage("/login/login_mode_identity.png", MainActivity.isScaled);
			IdentityImg[1] = createImage("/login/login_mode_identity_5rbz.png", MainActivity.isScaled);
			IdentityImg[2] = createImage("/login/login_mode_identity_5rjz.png", MainActivity.isScaled);
			IdentityImg[3] = createImage("/login/login_mode_identity_8rbz.png", MainActivity.isScaled);
			IdentityImg[4] = createImage("/login/login_mode_identity_8rjz.png", MainActivity.isScaled);
			IdentityImg[5] = createImage("/login/login_mode_identity_8rsn.png", MainActivity.isScaled);
			// 右侧锦标赛教学
			TournamentImg = new Bitmap[7];
			TournamentImg[0] = createImage("/login/login_mode_tournament.png", MainActivity.isScaled);
			TournamentImg[1] = createImage("/login/login_mode_tournament_1v1bz.png", MainActivity.isScaled);
			TournamentImg[2] = createImage("/login/login_mode_tournament_3v3bz.png", MainActivity.isScaled);
			TournamentImg[3] = createImage("/login/login_mode_tournament_3v3ks.png", MainActivity.isScaled);
			TournamentImg[4] = createImage("/login/login_mode_tournament_1v3hlg.png", MainActivity.isScaled);
			TournamentImg[5] = createImage("/login/login_mode_tournament_1v1ks.png", MainActivity.isScaled);
			TournamentImg[6] = createImage("/login/login_mode_tournament_new3v3.png", MainActivity.isScaled);

			// 右侧新手
			noviceImg = createImage("/login/login_mode_novice.png", MainActivity.isScaled);
			// 右侧比赛
			ModeMatch = createImage("/login/login_mode_match.png", MainActivity.isScaled);
			// 右侧互动商城
			ToolShop = new Bitmap[2];
			ToolShop[0] = createImage("/login/login_mode_shop.png", MainActivity.isScaled);
			ToolShop[1] = createImage("/login/login_mode_shoppay.png", MainActivity.isScaled);
			SelectSword = createImage("/login/login_mode_select_sword.png", MainActivity.isScaled);

			// 选择标识图片
			ModeChoose = createImage("/login/login_mode_choose.png", MainActivity.isScaled);

			backImg = new Bitmap[2];
			for (int i = 0; i < backImg.length; i++) {
				backImg[i] = createImage("/common_button/common_button_back_" + (i + 1) + ".png", MainActivity.isScaled);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Without a mode list, no right-hand buttons are built, the counters keep their previous
		// values and pos_x and pos_y are not recentered.
		if (MainActivity.mSgsModeInfo != null) {
			pos_x = (MainActivity.nGameWidth - getMainWidth()) / 2;
			pos_y = (MainActivity.nGameHeight - getMainHeight()) / 2;
			int Iden_num = 0;// 保存身份场个数
			int Tour_num = 0;
			int match_num = 0;
			int novice_num = 0;
			identity_count = 0;
			tournament_count = 0;
			match_count = 0;
			novice_count = 0;
			int i = 0;
			int size = MainActivity.mSgsModeInfo.size();
			GameUtil.pt("mSgsModeInfo size:" + size);
			// There is one slot per mode plus a final slot for the shop button. The loop below
			// stops before that last slot.
			Mode_right = new ButtonFrame[size + 1];

			// 右侧互动商城
			Mode_right[size] = new ButtonFrame(ToolShop[1], ModeChoose, null);
			Mode_right[size].setType(1);
			Mode_right[size].setGroupId(-1);
			// The shop button uses the same anchor as the first button of each right-hand group:
			// 20 scaled units right of the panel's center line, 30 below its top.
			Mode_right[size].setButtonPos(GameUtil.xyToScaled(20) + pos_x
					+ getMainWidth() / 2, GameUtil.xyToScaled(30) + pos_y);
			for (i = 0; i < Mode_right.length - 1; i++) {
				SgsModeInfo infoXX = MainActivity.mSgsModeInfo.elementAt(i);
				Log.i("lls", "i:" + i + ",model:" + infoXX.nModel + ",model class:" + infoXX.nModelClass + ",desc:" + infoXX.sModelDesc);
				// ENTER_INDEX ends up as the last index whose model is 9. The left tournament
				// button and doActionDown enter sections of that mode.
				if (infoXX.nModel == 9) {
					SgsModeInfo.ENTER_INDEX = i;
				}
				// getModePic must be called for every mode, because it also counts them. Class 4
				// returns -1, so a novice mode gets no right-hand button even though novice_count
				// grows.
				int num = getModePic(MainActivity.mSgsModeInfo.elementAt(i).getModel(), MainActivity.mSgsModeInfo.elementAt(i).getModelClass());
				if (num != -1) {
					/* 身份场 */
					if (MainActivity.mSgsModeInfo.elementAt(i).getModelClass() == 1) {
						Mode_right[i] = new ButtonFrame(IdentityImg[num], ModeChoose, null);
					}/* 锦标赛 */
					else if (MainActivity.mSgsModeInfo.elementAt(i).getModelClass() == 2) {
						// Right-hand tournament buttons override two keys. Left moves focus to
						// Mode_left[1]. Enter picks a section from mode 0, not from ENTER_INDEX.
						Mode_right[i] = new ButtonFrame(TournamentImg[num], ModeChoose, null) {

							@Override
							public void onLeftKeyEvent() {
								MainActivity.mSwitchView.selected(Mode_left[1]);
								super.onLeftKeyEvent();
							}

							@Override
							public void onEnterKeyEvent() {
								int nSection = -1;
								// Section preference order is 3 first, then 2, then the mode's
								// first listed section. Whichever canIn accepts first wins.
								SgsSectionInfo temp = getSgsSectionInfoBySection(0, 3);
								if (MainActivity.mSwitchView.mDealLogicFrame.canIn(temp)) {
									GameUtil.pt("可以进入自由频道");
									nSection = 3;
								}
								if (nSection == -1) {
									temp = getSgsSectionInfoBySection(0, 2);
									if (MainActivity.mSwitchView.mDealLogicFrame.canIn(temp)) {
										GameUtil.pt("可以进入初级频道");
										nSection = 2;
									}
								}
								if (nSection == -1) {
									temp = MainActivity.mSgsModeInfo.elementAt(0).SectionVec.elementAt(0);
									if (MainActivity.mSwitchView.mDealLogicFrame.canIn(temp)) {
										GameUtil.pt("可以进入 存在的第一个频道");
										nSection = temp.nSection;
									}
								}
								// If every candidate is refused, temp holds the last section
								// tried, which is the first listed one. Its error tip is shown
								// after any open tip is closed.
								if (nSection == -1) {
									if (temp != null) {
										GameUtil.pt(temp.sErrorTips);
										MainActivity.mSwitchView.mDealLogicFrame.closeTip();
										MainActivity.mSwitchView.mDealLogicFrame.ShowTip(temp.sErrorTips, Toast.LENGTH_SHORT);
									}
								} else {
									// On success, the chosen section is stored on the mode and the
									// wait dialog is shown. The mode becomes the current one
									// before the enter-page request of type 2 is sent.
									MainActivity.mSgsModeInfo.elementAt(0).setSection(nSection);
									GameUtil.pt("section=" + MainActivity.mSgsModeInfo.elementAt(0).getSection());

									if (MainActivity.mSwitchView.mLoginModule != null) {
										MainActivity.mSwitchView.mLoginModule.showDialog("进入频道，请稍候", true, 2);
									}
									MainActivity.m_CurrentInModeInfo = MainActivity.mSgsModeInfo.elementAt(0);
									Lobby.isShow = false;
									MainActivity.mSwitchView.mDealLogicFrame.bNeedShowQuest = true;
									MainActivity.mSwitchView.mDealLogicFrame.send_EnterPage_Req(2,
											MainActivity.m_CurrentInModeInfo.getSection(), MainActivity.m_CurrentInModeInfo.getModel(), Lobby.show_type);
									super.onEnterKeyEvent();
								}

							}

						};
					}/* 新手 */
					else if (MainActivity.mSgsModeInfo.elementAt(i).getModelClass() == 4) {
						Mode_right[i] = new ButtonFrame(IdentityImg[num], ModeChoose, null);
					}/* 比赛 */
					else if (MainActivity.mSgsModeInfo.get(i).getModelClass() == 5) {
						SgsModeInfo mode = MainActivity.mSgsModeInfo.get(i);
						Mode_right[i] = createTextButton(mode, ModeChoose);
					}

					// Buttons are stacked per category with a per-category counter. For the second
					// identity button of height h, the y position is pos_y + 30s + h + 39s, where
					// s means scaled units.
					if (Mode_right[i] != null) {
						Mode_right[i].setType(1);
						if (MainActivity.mSgsModeInfo.elementAt(i).getModelClass() == 1) {
							Mode_right[i].setButtonPos(GameUtil.xyToScaled(20) + pos_x + getMainWidth() / 2,
									GameUtil.xyToScaled(30) + Mode_right[i].getHeight() * Iden_num + pos_y + GameUtil.xyToScaled(39) * Iden_num);
							Mode_right[i].setGroupId(1);
							Iden_num++;
						}// 判断是否是新手
						else if (MainActivity.mSgsModeInfo.elementAt(i).getModelClass() == 4) {
							Mode_right[i].setButtonPos(GameUtil.xyToScaled(20) + pos_x + getMainWidth() / 2,
									GameUtil.xyToScaled(30) + Mode_right[i].getHeight() * novice_num + pos_y + GameUtil.xyToScaled(39) * novice_num);
							Mode_right[i].setGroupId(4);
							novice_num++;
						} else if (MainActivity.mSgsModeInfo.elementAt(i).getModelClass() == 2) {
							Mode_right[i].setButtonPos(GameUtil.xyToScaled(20) + pos_x + getMainWidth() / 2,
									GameUtil.xyToScaled(30) + Mode_right[i].getHeight() * Tour_num + pos_y + GameUtil.xyToScaled(39) * Tour_num);
							Mode_right[i].setGroupId(2);
							Tour_num++;
						}// 判断是否是比赛
						else if (MainActivity.mSgsModeInfo.get(i).getModelClass() == 5) {
							Mode_right[i].setButtonPos(GameUtil.xyToScaled(20) + pos_x + getMainWidth() / 2,
									GameUtil.xyToScaled(30) + Mode_right[i].getHeight() * match_num + pos_y + GameUtil.xyToScaled(39) * match_num);
							Mode_right[i].setGroupId(5);
							match_num++;
						}
					}
				}
			}
		}

		// In single-game mode the tournament category is hidden. Zeroing its count removes its
		// left button and shrinks Mode_left.
		if (Def.isSingleGame) {
			tournament_count = 0;
		}

		// count is the number of categories that have at least one mode, from 0 to 4.
		int count = 0;// 保持左侧添加至几个
		if (identity_count > 0) {
			count++;
		}
		if (tournament_count > 0) {
			count++;
		}
		if (match_count > 0) {
			count++;
		}
		if (novice_count > 0) {
			count++;
		}
		Log.i("lls", "count=" + count + ",identity_count=" + identity_count + ",tournament_count=" + tournament_count + ",match_count=" + match_count + ",novice_count=" + novice_count);
		Log.i("lls", "isSingleGame=" + Def.isSingleGame);
		GameUtil.pt("count=" + count);
		// Outside single-game mode, slot index count is reserved for the shop button.
		if (Def.isSingleGame) {
			// 不添加商城按钮
			Mode_left = new ButtonFrame[count];
		} else {

			// 多留一个位置 用来添加商城按钮
			Mode_left = new ButtonFrame[count + 1];
		}
		// 左侧身份场
		int num = 0;
		// The remembered mode picks which left button starts selected. Code 4, novice, is mapped
		// to -1, which acts as no preference.
		int lastSelectMode = MainActivity.mSwitchView.mDealLogicFrame.rememberSelectMode;

		if (lastSelectMode == 4) {
			lastSelectMode = -1;
		}
		// 新手
		if (novice_count > 0) {
			// Left buttons go in a fixed order: novice, identity, tournament, match. Each sits 52
			// scaled units below the previous one. The novice button is never preselected.
			Mode_left[num] = new ButtonFrame(noviceImg, SelectSword, null);
			Mode_left[num].setType(1);
			Mode_left[num].setOffsetPos(GameUtil.xyToScaled(-90), 0);
			Mode_left[num].setButtonPos(pos_x + getMainWidth() / 2 - Mode_left[num].getWidth() - GameUtil.xyToScaled(20), GameUtil.xyToScaled(22) + GameUtil.xyToScaled(52) * num
					+ pos_y);
			num++;
		}

		if (identity_count > 0) {
			Mode_left[num] = new ButtonFrame(IdentityImg[0], SelectSword, null);
			Mode_left[num].setType(1);
			Mode_left[num].setOffsetPos(GameUtil.xyToScaled(-90), 0);
			Mode_left[num].setButtonPos(pos_x + getMainWidth() / 2 - Mode_left[num].getWidth() - GameUtil.xyToScaled(20), GameUtil.xyToScaled(22) + GameUtil.xyToScaled(52) * num
					+ pos_y);
			// The identity button is preselected when there is no preference or the remembered
			// code is 1.
			if (lastSelectMode == -1) {
				Mode_left[num].setState(1);
				nCurrentSelectMode = 1;
			} else if (lastSelectMode == 1) {
				Mode_left[num].setState(1);
				nCurrentSelectMode = 1;
			}
			num++;
		}

		// 锦标赛教学场
		if (tournament_count > 0) {
			// Records where the tournament button lands, for example index 1 when an identity
			// button precedes it.
			mCurSelIndex = num;
			Mode_left[num] = new ButtonFrame(TournamentImg[0], SelectSword, null) {

				@Override
				public void onRightKeyEvent() {
					super.onRightKeyEvent();
				}

				@Override
				public void onDownKeyEvent() {
					MainActivity.mSwitchView.selected(Back);
					super.onDownKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					int nSection = -1;
					SgsSectionInfo temp = getSgsSectionInfoBySection(0, 3);
					if (MainActivity.mSwitchView.mDealLogicFrame.canIn(temp)) {
						GameUtil.pt("可以进入自由频道");
						nSection = 3;
					}
					if (nSection == -1) {
						temp = getSgsSectionInfoBySection(0, 2);
						if (MainActivity.mSwitchView.mDealLogicFrame.canIn(temp)) {
							GameUtil.pt("可以进入初级频道");
							nSection = 2;
						}
					}
					if (nSection == -1) {
						// Here the fallback section comes from the mode at ENTER_INDEX, unlike the
						// right-hand tournament buttons, which use mode 0.
						temp = MainActivity.mSgsModeInfo.elementAt(SgsModeInfo.ENTER_INDEX).SectionVec.elementAt(0);
						if (MainActivity.mSwitchView.mDealLogicFrame.canIn(temp)) {
							GameUtil.pt("可以进入 存在的第一个频道");
							nSection = temp.nSection;
						}
					}
					if (nSection == -1) {
						if (temp != null) {
							GameUtil.pt(temp.sErrorTips);
							MainActivity.mSwitchView.mDealLogicFrame.closeTip();
							MainActivity.mSwitchView.mDealLogicFrame.ShowTip(temp.sErrorTips, Toast.LENGTH_SHORT);
						}
					} else {
						MainActivity.mSgsModeInfo.elementAt(SgsModeInfo.ENTER_INDEX).setSection(nSection);
						GameUtil.pt("section=" + MainActivity.mSgsModeInfo.elementAt(SgsModeInfo.ENTER_INDEX).getSection());

						if (MainActivity.mSwitchView.mLoginModule != null) {
							MainActivity.mSwitchView.mLoginModule.showDialog("进入频道，请稍候", true, 2);
						}
						MainActivity.m_CurrentInModeInfo = MainActivity.mSgsModeInfo.elementAt(SgsModeInfo.ENTER_INDEX);
						Lobby.isShow = false;
						MainActivity.mSwitchView.mDealLogicFrame.bNeedShowQuest = true;
						MainActivity.mSwitchView.mDealLogicFrame.send_EnterPage_Req(2, MainActivity.m_CurrentInModeInfo.getSection(), MainActivity.m_CurrentInModeInfo.getModel(),
								Lobby.show_type);
						super.onEnterKeyEvent();
					}

				}

			};
			Mode_left[num].setType(1);
			Mode_left[num].setOffsetPos(GameUtil.xyToScaled(-90), 0);
			// The -20 and +20 cancel out, so this button sits 20 scaled units further right than
			// the other left buttons.
			Mode_left[num].setButtonPos(
					pos_x + getMainWidth() / 2 - Mode_left[num].getWidth() - GameUtil.xyToScaled(20) + GameUtil.xyToScaled(20),
					GameUtil.xyToScaled(22) + GameUtil.xyToScaled(52) * num + pos_y);
			// With no preference, tournament is preselected only when it is the first left button.
			// With a remembered 2, it is preselected regardless of position.
			if (lastSelectMode == -1) {
				if (num == 0) {
					nCurrentSelectMode = 2;
					Mode_left[num].setState(1);
				}
			} else if (lastSelectMode == 2) {
				nCurrentSelectMode = 2;
				Mode_left[num].setState(1);
			}
			num++;
		}
		// 比赛
		if (match_count > 0) {
			Mode_left[num] = new ButtonFrame(ModeMatch, SelectSword, null);
			Mode_left[num].setType(1);
			Mode_left[num].setOffsetPos(GameUtil.xyToScaled(-90), 0);
			Mode_left[num].setButtonPos(pos_x + getMainWidth() / 2 - Mode_left[num].getWidth() - GameUtil.xyToScaled(20), GameUtil.xyToScaled(22) + GameUtil.xyToScaled(52) * num
					+ pos_y);
			if (lastSelectMode == -1) {
				if (num == 0) {
					nCurrentSelectMode = 5;
					Mode_left[num].setState(1);
				}
			} else if (lastSelectMode == 5) {
				nCurrentSelectMode = 5;
				Mode_left[num].setState(1);
			}
			num++;
		}

		// 互动商城
		if (Def.isSingleGame == false) {
			// The shop goes in the reserved last slot. After the category blocks, num equals
			// count, so Mode_left[num] here is this same button and its own width is used.
			Mode_left[count] = new ButtonFrame(ToolShop[0], SelectSword, null);
			Mode_left[count].setType(1);
			Mode_left[count].setOffsetPos(GameUtil.xyToScaled(-90), 0);
			Mode_left[count].setButtonPos(pos_x + getMainWidth() / 2 - Mode_left[num].getWidth() - GameUtil.xyToScaled(20), GameUtil.xyToScaled(200) + pos_y);
		}

		// Key-driven back button. Up returns focus to the tournament-index left button. Enter
		// either leaves single-game mode for the login area, or sends packet 20205, turns off
		// auto-login and reopens the login entry.
		Back = new ButtonFrame(backImg[0], backImg[1], null) {

			@Override
			public void onUpKeyEvent() {
				MainActivity.mSwitchView.selected(Mode_left[mCurSelIndex]);
				super.onUpKeyEvent();
			}

			@Override
			public void onEnterKeyEvent() {
				Back.setState(0);
				if (MainActivity.mSwitchView.mLoginModule != null) {
					if (Def.isSingleGame) {
						Def.isSingleGame = false;
						MainActivity.mSwitchView.mLoginModule.showLoginArea();
					} else {
						MsgFrame.SendPacket(null, 20205);
						Def.isAutoLogin = false;
						MainActivity.mSwitchView.mLoginModule.showLoginEntry();
						if (MainActivity.mSwitchView.mLoginModule.mLoginEntry != null) {
							MainActivity.mSwitchView.mLoginModule.mLoginEntry.visibleView();
						}

					}
				}
				super.onEnterKeyEvent();
			}

		};
		// The back button is placed under the panel's right edge: 12 scaled units in from the
		// right, 10 scaled units below the panel bottom.
		Back.setButtonPos(pos_x + ModeBg.getWidth() - Back.getWidth() - GameUtil.ToScaled(12), pos_y + GameUtil.xyToScaled(10) + ModeBg.getHeight());

		// Initial focus goes to Mode_left[mCurSelIndex], which is slot 0 when there is no
		// tournament button.
		MainActivity.mSwitchView.selected(Mode_left[mCurSelIndex]);
		Log.i("lls", "nCurSelIndex:" + mCurSelIndex);
		// Runs after the buttons exist, so an update dialog opens over a ready panel.
		VersionCheck();
	}

	/* 背景绘制 */
	Bitmap drawBg(int width, int height) {
		Bitmap bg;
		// A width or height that is zero or negative yields null. getMainWidth and getMainHeight
		// then report 0.
		if (width > 0 && height > 0) {

			Bitmap bmLineHalo = null;
			try {
				bmLineHalo = createImage("common_dialog/line_halo.png", MainActivity.isScaled);
			} catch (Exception e) {
				e.printStackTrace();
			}

			bg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bg);

			int haloH = 0;
			if (bmLineHalo != null) {
				haloH = bmLineHalo.getHeight();
			}
			// Each red banner line is a fixed 3 pixels tall and is not scaled.
			int bannerH = 3;

			/* 渐变色 */
			GradientDrawable gdBanner = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { 0x198F0D05, 0xFF8F0D05, 0x198F0D05 });
			gdBanner.setGradientType(GradientDrawable.LINEAR_GRADIENT);
			GradientDrawable gdBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { 0x7F000000, 0xC0000000, 0x7F000000 });
			gdBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
			// When there is no room for two halos and two banners, the whole area is filled with
			// one banner gradient. For example, with haloH 20, heights up to 46 take this branch.
			if (height <= (bannerH + haloH) * 2) {
				// 画banner
				gdBanner.setBounds(0, 0, width, height);
				gdBanner.draw(canvas);
			} else {
				// 横线上下光晕
				if (bmLineHalo != null) {
					Matrix m = new Matrix();
					// A 180-degree rotation flips the halo bitmap for the top edge, so both halos
					// face the panel's interior.
					m.setRotate(180);
					Bitmap upHalo = Bitmap.createBitmap(bmLineHalo, 0, 0, bmLineHalo.getWidth(), bmLineHalo.getHeight(), m, false);
					canvas.drawBitmap(upHalo, 0, 0, null);
					canvas.drawBitmap(bmLineHalo, 0, height - haloH, null);
				}
				// 画banner
				gdBanner.setBounds(0, haloH, width, haloH + bannerH);
				gdBanner.draw(canvas);

				// 画背景
				gdBg.setBounds(0, haloH + bannerH, width, height - bannerH - haloH);
				gdBg.draw(canvas);

				// 画banner
				gdBanner.setBounds(0, height - bannerH - haloH, width, height - haloH);
				gdBanner.draw(canvas);
			}

		} else {
			bg = null;
		}
		return bg;
	}

	/* 发起版本号检测 */
	public void VersionCheck() {
		// The check is skipped once HasLoginFlag is set. The callback sets it, so the check runs
		// until some response arrives.
		if (!MainActivity.HasLoginFlag) {
			final NewStartHttp nsh = NewStartHttp.getInstance();
			final JSONArray jsonArray = new JSONArray();
			// Request fields are added as key/value pairs through NewStartHttp, then sent with the
			// tag C.V.1.
			nsh.putValueToJson(jsonArray, "gameid", "100001");
			nsh.putValueToJson(jsonArray, "areaid", String.valueOf(MainActivity.selectAreaID));
			nsh.putValueToJson(jsonArray, "imei", MainActivity.UUID);
			nsh.putValueToJson(jsonArray, "channel", String.valueOf(MainActivity.nChannels));
			nsh.putValueToJson(jsonArray, "os", "android");
			nsh.putValueToJson(jsonArray, "appversion", mActivity.getAppVersionName());
			nsh.setCallBack(nsh.new HttpCallBack() {
				@Override
				public void dealHttpBack(String result) {
					// The flag is set on any response, even one that fails checkState or does not
					// parse.
					MainActivity.HasLoginFlag = true;
					GameUtil.pt("dealHttpBack=" + result);
					try {
						JSONObject json = new JSONObject(result);
						if (nsh.checkState(json, null)) {

							int is_update = json.getInt("is_update");
							if (is_update == 1) {// 有升级
								JSONObject subJson = json.getJSONObject("update");
								String newVersion = subJson.getString("v");
								int flag = subJson.getInt("utype");
								String content = subJson.getString("content");
								int type = 0;
								String title = null;
								// utype 1, 2 and 3 map to dialog types 5, 6 and 7 with matching
								// titles. Any other value ends the callback without a dialog.
								if (flag == 1) {// 有新版本
									type = 5;
									title = "有新版本了，是否下载?";
								} else if (flag == 2) {
									type = 6;
									title = "客户端版本太低，是否下载?";
								} else if (flag == 3) {
									type = 7;
									title = "增量更新测试，您要尝鲜么?";
								} else {
									return;
								}

								// The url field is a string that itself holds a JSON array, so it
								// is parsed a second time.
								JSONArray urlArray = new JSONArray(subJson.getString("url"));
								int len = urlArray.length();
								// The dialog opens only with exactly three URLs. Each item's s
								// value is used as the array index, so it must be 0, 1 or 2. Any
								// exception ends the callback silently.
								if (len == 3) {
									Uri[] uri = new Uri[len];
									for (int i = 0; i < len; i++) {
										JSONObject item = urlArray.getJSONObject(i);
										int kind = item.getInt("s");
										uri[kind] = Uri.parse(item.getString("url"));
									}
									ud = new UpdateDown(getContext(), type, 0, mActivity);
									ud.setText2(content);
									ud.setVersion(newVersion);
									ud.setUri(uri);
									ud.showDialog(title);
								}

							}

						}
					} catch (Exception e) {
					}

				}
			}, "C.V.1", jsonArray);
		}
	}

	/**
	 * Holds the last update dialog created by the VersionCheck callback.
	 */
	UpdateDown ud;

	/**
	 * Maps a mode's model and class to an index into IdentityImg or TournamentImg, counting the
	 * mode as a side effect. For example, class 1 with model 5 gives 1, which selects
	 * IdentityImg[1]. Class 2 with model 9 gives 1, which selects TournamentImg[1].
	 */
	private int getModePic(int model, int nclass) {
		GameUtil.pt("model=" + model);
		GameUtil.pt("nclass=" + nclass);
		// 判断是否是新手场
		if (nclass == 4) {
			novice_count++;
			return -1;
		}
		// 判断是否是比赛
		if (nclass == 5) {
			match_count++;
			return 0;
		}
		// 判断是否是身份场
		if (nclass == 1) {
			switch (model) {
			case 1:
				identity_count++;
				return 3;
			case 2:
				identity_count++;
				return 5;
			case 5:
				identity_count++;
				return 1;
			case 15:
				identity_count++;
				return 4;
			case 16:
				identity_count++;
				return 2;

			}
		}
		// 判断是否是锦标赛
		else if (nclass == 2) {
			switch (model) {
			case 8:
				tournament_count++;
				return 2;
			case 9:
				tournament_count++;
				return 1;
			case 10:
				tournament_count++;
				return 3;
			case 11:
				tournament_count++;
				return 5;
			case 17:
				tournament_count++;
				return 4;
			case 23:
				tournament_count++;
				return 6;
			}
		}
		// Unlisted models in class 1 or 2, and any other class, are logged, not counted, and
		// return -1.
		GameUtil.pt("传进来的值不对,model=" + model + ",nclass=" + nclass);
		return -1;
	}

	/**
	 * Recycles the loaded bitmaps, cleans every button and clears the references. The null checks
	 * let a second call skip entries already released.
	 */
	@Override
	public void clean() {
		if (ModeBg != null) {
			ModeBg.recycle();
			ModeBg = null;
		}
		if (noviceImg != null) {
			noviceImg.recycle();
			noviceImg = null;
		}

		if (IdentityImg != null) {
			for (int i = 0; i < IdentityImg.length; i++) {
				if (IdentityImg[i] != null) {
					IdentityImg[i].recycle();
					IdentityImg[i] = null;
				}
			}
			IdentityImg = null;
		}
		if (TournamentImg != null) {
			for (int i = 0; i < TournamentImg.length; i++) {
				if (TournamentImg[i] != null) {
					TournamentImg[i].recycle();
					TournamentImg[i] = null;
				}
			}
			TournamentImg = null;
		}
		if (SelectSword != null) {
			SelectSword.recycle();
			SelectSword = null;
		}
		if (ModeChoose != null) {
			ModeChoose.recycle();
			ModeChoose = null;
		}
		if (backImg != null) {
			for (int i = 0; i < backImg.length; i++) {
				if (backImg[i] != null) {
					backImg[i].recycle();
					backImg[i] = null;
				}
			}
		}
		if (Mode_left != null) {
			for (int i = 0; i < Mode_left.length; i++) {
				if (Mode_left[i] != null) {
					Mode_left[i].clean();
					Mode_left[i] = null;
				}
			}
			Mode_left = null;
		}
		if (Mode_right != null) {
			for (int i = 0; i < Mode_right.length; i++) {
				if (Mode_right[i] != null) {
					Mode_right[i].clean();
					Mode_right[i] = null;
				}
			}
			Mode_right = null;
		}
		if (Back != null) {
			Back.clean();
			Back = null;
		}
		// After the references are dropped, cleanup is handed to the switch view's GC.
		MainActivity.mSwitchView.GC();
	}

	/**
	 * 在第Num个模式的频道中, 根据传进来的section 查找匹配
	 */
	public SgsSectionInfo getSgsSectionInfoBySection(int Num, int section) {
		// Returns the first section of mode Num whose nSection matches. It returns null when none
		// match or when the lookup throws, for example when Num is out of range.
		try {
			int size = MainActivity.mSgsModeInfo.elementAt(Num).SectionVec.size();
			for (int i = 0; i < size; i++) {
				if (MainActivity.mSgsModeInfo.elementAt(Num).SectionVec.elementAt(i).nSection == section) {
					return MainActivity.mSgsModeInfo.elementAt(Num).SectionVec.elementAt(i);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/* 触摸抬起处理 */
	@Override
	protected void doActionUp(int x, int y) {
		// A touch released on the back button does what the back key's Enter does. In the
		// non-single-game case it also closes the rank dialog first.
		super.doActionUp(x, y);
		if (Back != null && Back.isInside(x, y)) {
			Back.setState(0);
			if (MainActivity.mSwitchView.mLoginModule != null) {
				if (Def.isSingleGame) {
					Def.isSingleGame = false;
					MainActivity.mSwitchView.mLoginModule.showLoginArea();
				} else {
					if (MainActivity.mSwitchView.mRankDlg != null) {
						MainActivity.mSwitchView.mRankDlg.closeDialog();
					}
					MsgFrame.SendPacket(null, 20205);
					Def.isAutoLogin = false;
					MainActivity.mSwitchView.mLoginModule.showLoginEntry();
					if (MainActivity.mSwitchView.mLoginModule.mLoginEntry != null) {
						MainActivity.mSwitchView.mLoginModule.mLoginEntry.visibleView();
					}

				}
			}
		}

		// 右侧按钮
		if (Mode_right != null) {
			// The last slot is the shop button. It is checked apart from the mode buttons, which
			// the loop below covers.
			int count = Mode_right.length - 1;
			if (Mode_right[count].getVisible() && Mode_right[count].isInside(x, y)) {
				if (Def.isSingleGame) {

				} else {

				}
			}
			// Every non-null right-hand button that is not under the release point is returned to
			// state 0. A visible button that was hit keeps its state.
			for (int i = 0; i < count; i++) {
				if (Mode_right[i] == null || (Mode_right[i].getVisible() && Mode_right[i].isInside(x, y))) {
					continue;
				}
				Mode_right[i].setState(0);
			}
		}
	}

	/* 其他按钮恢复 */
	private void setOtherNormal(int pos) {
		// Expects every Mode_left slot to be non-null. init fills all of them, since num ends
		// equal to count.
		int size = Mode_left.length;
		for (int i = 0; i < size; i++) {
			if (i != pos) {
				Mode_left[i].setState(0);
			}
		}
	}

	/**
	 * A touch press acts only on the tournament button. When it is hit, that button is selected
	 * and the others are cleared.
	 */
	@Override
	protected void doActionDown(int x, int y) {
		super.doActionDown(x, y);
		int num = 0;
		if (tournament_count > 0) {
			if (Mode_left[mCurSelIndex].isInside(x, y)) {
				Mode_left[mCurSelIndex].setState(1);
				setOtherNormal(mCurSelIndex);
				int nSection = -1;
				// Uses the same section order as the tournament key handler: 3, then 2, then the
				// first section of the mode at ENTER_INDEX.
				SgsSectionInfo temp = getSgsSectionInfoBySection(0, 3);
				if (MainActivity.mSwitchView.mDealLogicFrame.canIn(temp)) {
					GameUtil.pt("可以进入自由频道");
					nSection = 3;
				}
				if (nSection == -1) {
					temp = getSgsSectionInfoBySection(0, 2);
					if (MainActivity.mSwitchView.mDealLogicFrame.canIn(temp)) {
						GameUtil.pt("可以进入初级频道");
						nSection = 2;
					}
				}
				if (nSection == -1) {
					temp = MainActivity.mSgsModeInfo.elementAt(SgsModeInfo.ENTER_INDEX).SectionVec.elementAt(0);
					if (MainActivity.mSwitchView.mDealLogicFrame.canIn(temp)) {
						GameUtil.pt("可以进入 存在的第一个频道");
						nSection = temp.nSection;
					}
				}
				if (nSection == -1) {
					if (temp != null) {
						GameUtil.pt(temp.sErrorTips);
						MainActivity.mSwitchView.mDealLogicFrame.closeTip();
						MainActivity.mSwitchView.mDealLogicFrame.ShowTip(temp.sErrorTips, Toast.LENGTH_SHORT);
					}
				} else {
					MainActivity.mSgsModeInfo.elementAt(SgsModeInfo.ENTER_INDEX).setSection(nSection);
					GameUtil.pt("section=" + MainActivity.mSgsModeInfo.elementAt(SgsModeInfo.ENTER_INDEX).getSection());

					if (MainActivity.mSwitchView.mLoginModule != null) {
						MainActivity.mSwitchView.mLoginModule.showDialog("进入频道，请稍候", true, 2);
					}
					MainActivity.m_CurrentInModeInfo = MainActivity.mSgsModeInfo.elementAt(SgsModeInfo.ENTER_INDEX);
					Lobby.isShow = false;
					MainActivity.mSwitchView.mDealLogicFrame.bNeedShowQuest = true;
					MainActivity.mSwitchView.mDealLogicFrame.send_EnterPage_Req(2, MainActivity.m_CurrentInModeInfo.getSection(), MainActivity.m_CurrentInModeInfo.getModel(),
							Lobby.show_type);
					GameUtil.pt("-=-=-=-=- " + MainActivity.m_CurrentInModeInfo.getModel());
					// Only this touch path reports the tournament entry to the two analytics
					// events.
					mActivity.talkingGameEvent("竞技模式", "Tournament", "竞技模式");
					mActivity.umengEvent("10", "Tournament", "竞技模式");
				}
			}
			num++;
		}

	}

	@Override
	protected void doActionMove(int x, int y) {
		super.doActionMove(x, y);
	}

	/**
	 * Draws the background at pos_x and pos_y, then only the left button at mCurSelIndex and the
	 * back button.
	 */
	@Override
	public void paint(Canvas canvas) {
		// 绘制主体背景
		GameUtil.drawImage(canvas, ModeBg, pos_x, pos_y);

		// 绘制按钮
		if (Mode_left != null) {
			int length = Mode_left.length;
			// Only the button at mCurSelIndex is drawn, and only when it exists and is visible.
			if (Mode_left[mCurSelIndex] != null && Mode_left[mCurSelIndex].getVisible()) {
				Mode_left[mCurSelIndex].onPaint(canvas);
			}
		}
		if (Back != null) {
			Back.onPaint(canvas);
		}
		// After a quit dialog, focus is restored to that left button once, and the flag is cleared
		// so the restore does not repeat every frame.
		if (MainActivity.isQuitDiag) {
			MainActivity.mSwitchView.selected(Mode_left[mCurSelIndex]);
			MainActivity.isQuitDiag = false;
		}

	}

}
