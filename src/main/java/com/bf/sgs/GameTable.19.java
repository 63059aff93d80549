package com.bf.sgs;

import android.graphics.Point;
import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.ui.CardUi;
import com.bf.sgs.xml.SpellDatParser;
import java.util.ArrayList;
import java.util.Vector;
import javax.microedition.khronos.opengles.GL10;
import library.opengles.JavaFont;

public class GameTable implements GLSurfaceView.Renderer {
	/**
	 * Index i of these arrays is the screen slot of Players[i].
	 */
	static int[] PlayersPosX = { 3, 3, 3, 131, 315, 315, 315 };
	static int[] PlayersPosY = { 138, 70, 2, 2, 2, 70, 138 };
	public static Player m_me;// me
	static int m_emperorID;
	static int m_curSeatId;
	public static int sWidth;// screen Width
	public static int sHeight;// screen Height
	static Player[] Players = new Player[7];
	static byte m_mySeat;

	public static int mHuaShenAnimSeat;
	public static int mHuaShenAnimId;
	public static byte mHuaShenAnimCnt;
	public static boolean isHuaShenMoving;
	GL10 gl;

	private static DrawHelper canvas;
	public static JavaFont m_gameText;

	static ArrayList<SpellButton> mSpellBtns = new ArrayList<SpellButton>();

	/**
	 * 显示距离
	 */
	private int mShowDisStartFrm;
	private boolean bShowDis;
	static Vector<PlayCard> TunTianCardList = new Vector<PlayCard>();

	private myBitmap gameBgSelOther;
	public boolean m_flagTT = false;
	int m_taoAph = 255;

	private void drawShowDis() {
		if (!bShowDis) {
			return;
		}

		if (Players == null) {
			return;
		}

		if (m_me == null || m_me.IsDead()) {
			return;
		}

		// A negative counter draws nothing but still counts up, so it delays the display; frames 0
		// to 79 draw at full opacity.
		if (mShowDisStartFrm >= 0) { // 0~80
			if (mShowDisStartFrm < 80) {
				for (int i = 0; i < Players.length; i++) {
					if (Players[i] != null && !Players[i].IsDead()) {
						int dis = GetDistance(m_mySeat, Players[i].m_seatId);
						// A distance below 1 is drawn as 1, so the digit image index is never
						// below 434.
						if (dis <= 0) {
							dis = 1;
						}

						// 从0~80不透明
						int wid_pref = zym.getWidth(432);// 距离text的widht
						int wid_digit = zym.getWidth(433);// 数字的width
						int hig_pref = zym.getHeight(432);// 距离text的height
						int hig_digit = zym.getHeight(433);// 数字的height

						// The label and digit are centred together inside the head box, then moved
						// one head width to the right of it.
						int x_pref = PlayersPosX[i] + zym.ToScaled(12) + (zym.getWidth(760) - wid_pref - wid_digit) / 2 + zym.getWidth(760);
						int y_pref = PlayersPosY[i] + zym.ToScaled(13) + (zym.getHeight(760) - hig_pref) / 2;
						int x_digit = x_pref + wid_pref;
						int y_digit = PlayersPosY[i] + zym.ToScaled(13) + (zym.getHeight(760) - hig_digit) / 2;

						zym.drawImage(432, 255, x_pref, y_pref);
						zym.drawImage(433 + dis, 255, x_digit, y_digit);
					}
				}
			} else if (mShowDisStartFrm < 160) {
				// 从80~160, 透明度 从255 到0
				int aph = 255 * (160 - mShowDisStartFrm) / 80;

				for (int i = 0; i < Players.length; i++) {
					if (Players[i] != null && !Players[i].IsDead()) {
						int dis = GetDistance(m_mySeat, Players[i].m_seatId);
						if (dis <= 0) {
							dis = 1;
						}

						int wid_pref = zym.getWidth(432);// 距离text的widht
						int wid_digit = zym.getWidth(433);// 数字的width
						int hig_pref = zym.getHeight(432);// 距离text的height
						int hig_digit = zym.getHeight(433);// 数字的height

						int x_pref = PlayersPosX[i] + zym.ToScaled(12) + zym.getWidth(760) + (zym.getWidth(760) - wid_pref - wid_digit) / 2;
						int y_pref = PlayersPosY[i] + zym.ToScaled(13) + (zym.getHeight(760) - hig_pref) / 2;
						int x_digit = x_pref + wid_pref;
						int y_digit = PlayersPosY[i] + zym.ToScaled(13) + (zym.getHeight(760) - hig_digit) / 2;

						zym.drawImage(432, aph, x_pref, y_pref);
						zym.drawImage(433 + dis, aph, x_digit, y_digit);
					}
				}
			} else {
				// Frame 160 hides the display and resets the counter; the increment below then
				// leaves it at 1, not 0.
				bShowDis = false;
				mShowDisStartFrm = 0;
			}
		}

		mShowDisStartFrm++;
	}

	public static void setHuaShenAnim(int warrId, int zuociSeat) {
		isHuaShenMoving = true;
		mHuaShenAnimId = warrId;
		mHuaShenAnimSeat = zuociSeat;
		// Calling this while an animation is running restarts it from the screen centre.
		mHuaShenAnimCnt = 0;
	}

	public static void drawHuaShenAnim() {
		if (isHuaShenMoving) {
			try {
				int img = 5;
				if (mHuaShenAnimId > 0) {
					img = CharacterCard.getWarriorHeadImgIdMe(mHuaShenAnimId);
				}
				int w = zym.getWidth(img);
				int h = zym.getHeight(img);
				int srcX = (sWidth - w) >> 1;
				int srcY = (sHeight - h) >> 1;
				Point dstP = GameTable.switchPos(mHuaShenAnimSeat);
				// Ticks 0 to 20 move the head in a straight line from the screen centre to the
				// seat position, with tick 20 landing exactly on it.
				int x = srcX + (dstP.x - srcX) * mHuaShenAnimCnt / 20;
				int y = srcY + (dstP.y - srcY) * mHuaShenAnimCnt / 20;
				if (mHuaShenAnimCnt <= 20) {
					zym.drawImage(img, x, y);
				} else { // 10 counts
					int x1 = dstP.x;
					int y1 = dstP.y;
					// Ticks 21 to 29 hold the head at the seat and fade it, from 229 at tick 21
					// down to 25 at tick 29.
					int alpha = 255 * (30 - mHuaShenAnimCnt) / 10;
					zym.drawImage(img, alpha, x1, y1);
				}
				mHuaShenAnimCnt++;
				if (mHuaShenAnimCnt >= 30) {
					mHuaShenAnimCnt = 0;
					isHuaShenMoving = false;
				}
			} catch (Exception e) {
				// If an exception is thrown before the increment, the counter does not advance and
				// the animation is tried again on the next frame.
				e.printStackTrace();
			}
		}
	}

	public void displayOtherCharacter() {
		for (int i = 0; i < Players.length; i++) {
			if (Players[i] != null && Players[i].m_characterCard != null) {
				canvas.drawBitmap2(gameBgSelOther, PlayersPosX[i], PlayersPosY[i]);
				// head
				int headx = PlayersPosX[i] + zym.ToScaled(12);
				int heady = PlayersPosY[i] + zym.ToScaled(13);
				int warrImg = Players[i].m_characterCard.mHeadImgId_other;
				if (Players[i].isBeingTouched && Players[i].mFakeWarriorId > 0) {
					warrImg = CharacterCard.getWarriorHeadImgIdOther(Players[i].mFakeWarriorId);
				}
				zym.drawImage(warrImg, headx, heady);
				// Country
				int[] cnty = new int[] { 291, 290, 292, 289 };
				int country = Players[i].GetCharacterCountry();
				// The country icon appears only for card ids 201 to 208 or holders of spell 135,
				// and only for countries 1 to 4, which index cnty.
				if (((Players[i].GetCharacterCard().GetCardId() > 200 && Players[i].GetCharacterCard().GetCardId() < 209) || Players[i].GetCharacterSpell(135) != null)
						&& (country >= 1 && country <= 4)) {
					zym.drawImage(cnty[country - 1], (zym.getWidth(760) + headx - zym.getWidth(cnty[0])), heady);
				}

				// turn over
				if (Players[i].m_isTurnOver) {
					zym.drawImage(858, headx, heady);
				}

				if (Players[i].m_needJudgeCardList.size() > 0) {
					zym.drawImage(605, PlayersPosX[i] + zym.ToScaled(12), PlayersPosY[i] + zym.ToScaled(13));
				}

				zym.drawImage(178, PlayersPosX[i] + zym.ToScaled(63), PlayersPosY[i] + zym.ToScaled(63));
				CardUi.drawNum(Players[i].m_handCardCount, PlayersPosX[i] + zym.ToScaled(68), PlayersPosY[i] + zym.ToScaled(65));
				CardUi.drawBlood(Players[i].m_maxHp, Players[i].m_curHp, PlayersPosX[i] + zym.ToScaled(12), PlayersPosY[i] + zym.ToScaled(79), false);

				if (Players[i].isDuanChang) {// 显示被断肠
					String str = ("被断肠");
					drawString(str, (zym.getWidth(760) - getTextWidth(str)) / 2 + headx, (zym.getHeight(760) - getFontHeight()) / 2 + heady, 0xFFFF7800);
				}

				if (Players[i].isZhiChi) {
					zym.drawImage(1581, PlayersPosX[i] + zym.ToScaled(12), PlayersPosY[i] + zym.ToScaled(13) + zym.getHeight(760) - zym.getHeight(1581));
				}

				if (Players[i].mFakeSpellId > 0) {
					Spell sp = SpellDatParser.getSpell(Players[i].mFakeSpellId);
					String str = sp.GetName();
					drawString(str, (zym.getWidth(760) - getTextWidth(str)) / 2 + headx, (zym.getHeight(760) - getFontHeight()) / 2 + heady, 0xFFFFFF00);
				}

				if (Players[i] != null && Players[i].m_ViewId == 4) {// 显示:缘
					zym.drawImage(603, PlayersPosX[i], PlayersPosY[i]);
				}

				if (Players[i] != null && Players[i].m_ViewId == 5) {// 显示:瑞
					zym.drawImage(602, PlayersPosX[i], PlayersPosY[i]);
				}

				// draw sign
				ArrayList<Point> marks = new ArrayList<Point>();

				if (!Players[i].IsDead()) {

					if (Players[i].nightmare > 0) {
						// Each mark reuses a Point: x holds the image id and y holds a count,
						// which stays -1 when no number is shown.
						Point p = new Point(-1, -1);
						p.x = 614;
						p.y = Players[i].nightmare;
						marks.add(p);
					}

					if (Players[i].mRage > 0) {
						Point p = new Point(-1, -1);
						p.x = 625;
						p.y = Players[i].mRage;
						marks.add(p);
					}

					if (Players[i].mbKuangfeng) {
						Point p = new Point(-1, -1);
						p.x = 627;
						marks.add(p);
					}

					if (Players[i].mbDaWu) {
						Point p = new Point(-1, -1);
						p.x = 611;
						marks.add(p);
					}

					if (Players[i].hasLimitedSpell()) {
						Point p = new Point(-1, -1);
						p.x = Players[i].mUsedLimitedSkill ? 613 : 612;
						marks.add(p);
					}

					if (Players[i].mUsedWakeSkill) {
						Point p = new Point(-1, -1);
						p.x = 626;
						marks.add(p);
					}

					for (int t = 0; t < marks.size(); t++) {
						Point p = marks.get(t);
						// Marks are laid out left to right, each step one mark width minus 2
						// scaled pixels, so neighbouring marks overlap slightly.
						int markx = PlayersPosX[i] + zym.ToScaled(83) + (zym.getWidth(p.x) - zym.ToScaled(2)) * t;
						int marky = PlayersPosY[i] + zym.ToScaled(77);

						zym.drawImage(p.x, markx, marky);

						if (p.y > 0) {
							// Counts 1 to 9 use a single image, from 616 to 624. Counts 10 to 99
							// use two digit images, so 23 draws 617 and 618. Counts of 100 or more
							// draw no number.
							if (p.y < 10) {
								int numImg = 616 + p.y - 1;
								zym.drawImage(numImg, markx + zym.getWidth(p.x) - zym.getWidth(numImg), marky + zym.getHeight(p.x) - zym.getHeight(numImg));
							} else if (p.y < 100) {
								int tensImg = 615 + p.y / 10;
								int onesImg = 615 + p.y % 10;
								zym.drawImage(tensImg, markx + zym.getWidth(p.x) - zym.getWidth(tensImg) * 2, marky + zym.getHeight(p.x) - zym.getHeight(tensImg));
								zym.drawImage(onesImg, markx + zym.getWidth(p.x) - zym.getWidth(onesImg), marky + zym.getHeight(p.x) - zym.getHeight(onesImg));
							}
						}
					}
				}

				// draw equipments
				ArrayList<PlayCard> mHorse = new ArrayList<PlayCard>();

				int x_equ2 = PlayersPosX[i] + zym.ToScaled(82);
				int y_equ2 = PlayersPosY[i] + zym.ToScaled(15);
				int yOffSet = zym.ToScaled(20);
				for (PlayCard equip : Players[i].m_equipCardList) {
					if (equip != null) {
						int color = equip.m_color;
						int id = equip.m_imgId;
						// While marks are shown, horses of type 5 and 6 are left out of the
						// equipment list and drawn in the compact row below instead.
						if (marks.size() > 0) {// 有标记的时候绘制+1 or -1坐骑
							if (equip.GetType() == 5 || equip.GetType() == 6) {
								mHorse.add(equip);
							} else {
								CardUi.drawEquip(id, color, x_equ2, y_equ2);
							}
						} else {
							CardUi.drawEquip(id, color, x_equ2, y_equ2);
						}
					}
				}

				if (marks.size() > 0 && mHorse.size() > 0) {// 有标记的时候绘制+1 or -1坐骑
					int horsex = x_equ2;
					int horsey = y_equ2 + yOffSet * 2;
					zym.drawImage(759, horsex, horsey);// 加号或者减号

					// 颜色
					int clrImg = 526;
					int colorW = zym.getWidth(clrImg);
					int signW = zym.getWidth(532);
					int horseW = colorW + signW;

					for (PlayCard horse : mHorse) {
						// A horse whose suit and number match none of these cases keeps the image
						// chosen for the previous horse, or 526 for the first one.
						if (horse.GetColor() == 1 && horse.GetNum() == 13) {
							clrImg = 527;// 黑桃K
						} else if (horse.GetColor() == 3 && horse.GetNum() == 5) {
							clrImg = 526;// 梅花5
						} else if (horse.GetColor() == 0 && horse.GetNum() == 5) {
							clrImg = 529;// 方块5
						} else if (horse.GetColor() == 0 && horse.GetNum() == 13) {
							clrImg = 530;// 方块K
						} else if (horse.GetColor() == 2 && horse.GetNum() == 5) {
							clrImg = 533;// 红桃5
						} else if (horse.GetColor() == 2 && horse.GetNum() == 13) {
							clrImg = 534;// 红桃K
						}

						// A type 6 horse goes in the left quarter of the row and a type 5 horse in
						// the right quarter, each centred on its suit image plus sign.
						int hx = horsex + zym.getWidth(759) / 4 - horseW / 2;
						int hy = horsey;
						if (horse.GetType() == 5) {
							hx = horsex + zym.getWidth(759) * 3 / 4 - horseW / 2;
						}

						float xPos = hx;
						zym.drawImage(clrImg, xPos, hy + (zym.getHeight(759) - zym.getHeight(clrImg)) / 2);// 卡牌花色
						if (horse.GetType() == 6) {// 若是减一坐骑
							// 花色后面跟着个+号
							zym.drawImage(532, hx + colorW, hy + (zym.getHeight(759) - zym.getHeight(532)) / 2);
						} else {
							// 花色后面跟着个-号
							zym.drawImage(531, hx + colorW, hy + (zym.getHeight(759) - zym.getHeight(531)) / 2);
						}
					}
					zym.drawImage(528, horsex + zym.getWidth(759) / 2, horsey);// 分割线
				}

				if (Players[i].m_seatId == m_curSeatId) {
					zym.drawImage(598, PlayersPosX[i], PlayersPosY[i]);// 红色框
				}

				displayTimeBarOthers(Players[i], PlayersPosX[i] + zym.ToScaled(7), PlayersPosY[i] + zym.ToScaled(98));

				// 显示判定
				if (Players[i].m_isState > 1 && Players[i].m_isState <= 5) {
					// States 2 to 5 map to images 1105 to 1108.
					zym.drawImage(1105 + Players[i].m_isState - 2, PlayersPosX[i] + zym.ToScaled(11), PlayersPosY[i] + zym.ToScaled(54));
				}

				if (!Players[i].m_isActive && !Players[i].m_isDead) {
					zym.drawImage(597, PlayersPosX[i], PlayersPosY[i]);
				}
				if (Players[i].IsPlayerStateOpen(6)) {
					zym.drawImage(599, PlayersPosX[i] + zym.ToScaled(12), PlayersPosY[i] + zym.ToScaled(13));
				}

				Players[i].drawTS(gl, 6 + PlayersPosX[i] + zym.getWidth(1513) / 2, PlayersPosY[i] + zym.getHeight(488) / 2);

				if (Players[i].m_isLieGong) {
					zym.drawImage(1560, PlayersPosX[i] + zym.ToScaled(12) + (zym.getWidth(760) - zym.getWidth(1560)) / 2, PlayersPosY[i] + zym.ToScaled(12)
							+ (zym.getHeight(760) - zym.getHeight(1560)) / 2);// 冀死态
				} else if (Players[i].IsPlayerStateOpen(3) && !Players[i].IsDead()) {
					if (MainActivity.m_CurrentInModeInfo.getModel() == 17) {
						zym.drawImage(25, PlayersPosX[i] + zym.ToScaled(12) + (zym.getWidth(760) - zym.getWidth(25)) / 2, PlayersPosY[i] + zym.ToScaled(12)
								+ (zym.getHeight(760) - zym.getHeight(25)) / 2);
					} else if (MainActivity.m_CurrentInModeInfo.is3v3() && Players[i].m_gameState >= 6) {
						zym.drawImage(25, PlayersPosX[i] + zym.ToScaled(12) + (zym.getWidth(760) - zym.getWidth(25)) / 2, PlayersPosY[i] + zym.ToScaled(12)
								+ (zym.getHeight(760) - zym.getHeight(25)) / 2);
					}
				}

				if (!Players[i].m_isDead && Players[i].m_curHp <= 0 && Players[i].askTao) {
					// The pulse value is one field shared by all players, so every dying player
					// drawn in a frame lowers it by 5. It drops from 255 to 0 in 51 steps, then
					// jumps back to 255.
					m_taoAph = m_taoAph > 0 ? m_taoAph - 5 : 255;
					zym.drawImage(56, m_taoAph, PlayersPosX[i] + zym.ToScaled(6), PlayersPosY[i] + zym.ToScaled(28));
				}

				if (Players[i].m_isDead) {
					zym.drawImage(597, PlayersPosX[i], PlayersPosY[i]);
					// 死掉后,画阵营小图标
					if (Players[i].m_restCnt > 0) {

						zym.drawImage(282, PlayersPosX[i] + zym.ToScaled(12), PlayersPosY[i] + zym.ToScaled(26));// 戴符
						// A rest count n draws image 1094 + n.
						zym.drawImage(1094 + Players[i].m_restCnt, PlayersPosX[i] + zym.ToScaled(83), PlayersPosY[i] + zym.ToScaled(56));// 数量

					} else {
						if (MainActivity.m_CurrentInModeInfo.is3v3()) {
							if (Players[i].m_figure == 1 || Players[i].m_figure == 4) {
								zym.drawImage(1607, PlayersPosX[i] + zym.ToScaled(25), PlayersPosY[i] + zym.ToScaled(13));
							} else {
								zym.drawImage(887, PlayersPosX[i] + zym.ToScaled(25), PlayersPosY[i] + zym.ToScaled(13));
							}
						} else {
							// Figure 1 maps to image 350, and each higher figure moves one image
							// up.
							zym.drawImage(350 + Players[i].m_figure - 1, PlayersPosX[i] + zym.ToScaled(25), PlayersPosY[i] + zym.ToScaled(13));
						}
					}
				}
				// ---------------------------------------------------------
				// 排面
				displayOtherFigure(i);
				// ---------------------------------------------------------

				// 显示延时锦囊和判定锦囊
				if (!Players[i].IsDead()) {
					int judgeIndex = 0;
					// The list is walked from last to first, so its last card is drawn at the top.
					// Null entries take no slot, so no gaps appear. Spell ids outside these cases
					// use image 1451.
					for (int t = Players[i].m_needJudgeCardList.size() - 1; t >= 0; t--) {
						Player.JudgeCard j = Players[i].m_needJudgeCardList.get(t);
						if (j != null) {
							int jImg = 1451;
							switch (j.spellId) {
							case 11:
								jImg = 1452;
								break;
							case 15:
								jImg = 1451;
								break;
							case 84:
								jImg = 1453;
								break;
							}

							int jx = PlayersPosX[i] + zym.getWidth(488) - zym.getWidth(jImg);
							int jy = PlayersPosY[i] + zym.ToScaled(45) + zym.getHeight(jImg) * judgeIndex;
							zym.drawImage(jImg, jx, jy);
							judgeIndex++;
						}
					}

					if (Players[i].mYeYan > 0) {
						int yyx = PlayersPosX[i] + zym.ToScaled(12);
						int yyy = PlayersPosY[i] + zym.ToScaled(13);
						zym.drawImage(1575, yyx, yyy);
						// Counts above 3 are drawn as 3, so the number image is always between
						// 1576 and 1578.
						int yyNum = 1575 + ((Players[i].mYeYan > 3) ? 3 : Players[i].mYeYan);
						zym.drawImage(yyNum, yyx + zym.getWidth(760) - zym.getWidth(yyNum), yyy + zym.getHeight(760) - zym.getHeight(yyNum));
					}
				}

				// 绘制技能动画
				Players[i].skillAnimate(gl);

				// 绘制成就
				if (PlayersPosX[i] < sWidth / 2) {
					Players[i].showAchv(m_gameText, PlayersPosX[i], PlayersPosY[i] + zym.ToScaled(10));
				} else {
					Players[i].showAchv(m_gameText, PlayersPosX[i] - zym.ToScaled(20), PlayersPosY[i] + zym.ToScaled(10));
				}

			}
		}
	}

	public static int GetEmperorID() {// 返回主公ID
		return m_emperorID;
	}

	/**
	 * Returns the spell of the first type 3 equipment, and only while the weapon is selected.
	 * Otherwise returns null.
	 */
	static Spell GetSelectWeapSpell() {
		Player player;
		player = GetPlayer(m_mySeat);
		if (player != null) {
			if (IsMyWeaponSelected()) {
				for (int i = 0; i < player.m_equipCardList.size(); i++) {
					PlayCard pCard = player.m_equipCardList.elementAt(i);
					if (pCard != null && pCard.GetType() == 3) {
						return pCard.GetSpell();
					}
				}
			}
		}
		return null;
	}

	/**
	 * 获取所选择的武将技能
	 */
	static Spell GetSelectedCharacterSpell() {
		if (m_me != null && mSpellBtns != null) {
			for (SpellButton btn : mSpellBtns) {
				if (btn != null && btn.getState() == 1) {
					return btn.mSpell;
				}
			}
		}

		return null;
	}

	/**
	 * m_me must not be null here, because it is read before any check.
	 */
	public static int GetSelectHandCardCount() {
		int Count = 0;
		if (m_me.m_handCardList.size() == 0) {
			return 0;
		}

		for (int i = 0; i < m_me.m_handCardList.size(); i++) {
			if (m_me.m_handCardList.elementAt(i).m_isSel) {
				Count++;
			}
		}
		return Count;
	}

	public static int GetSelectTianCardCount() {
		int Count = 0;
		for (byte i = 0; i < TunTianCardList.size(); i++) {
			if (TunTianCardList.elementAt(i).m_isSel) {
				Count++;
			}
		}
		return Count;
	}

	/**
	 * Clears every selection in the list and the flag together.
	 */
	public void InitTunTianUi() {
		for (byte i = 0; i < TunTianCardList.size(); i++) {
			if (TunTianCardList.elementAt(i).m_isSel) {
				TunTianCardList.elementAt(i).m_isSel = false;
			}
		}
		m_flagTT = false;
	}

	/**
	 * Returns only the first selected card, even if several are selected.
	 */
	public static PlayCard GetSelectTianCard() {
		for (byte i = 0; i < TunTianCardList.size(); i++) {
			if (TunTianCardList.elementAt(i).m_isSel) {
				return TunTianCardList.elementAt(i);
			}
		}
		return null;
	}

	public static int GetTunTianCount() {
		return TunTianCardList.size();
	}

}
