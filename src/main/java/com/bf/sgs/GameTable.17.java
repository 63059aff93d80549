package com.bf.sgs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import com.bf.sgs.action.Action_PlayCard;
import com.bf.sgs.action.Action_UseCharacterSkill;
import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.ui.cImgButton;
import com.bf.sgs.view.TableInside;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import javax.microedition.khronos.opengles.GL10;
import library.opengles.CTexture;

public class GameTable implements GLSurfaceView.Renderer {
	Context context;
	public TableInside m_table;
	private Paint paint;
	boolean isFirstSelect;
	byte m_playerCount;
	float xOff;

	GL10 gl;
	static byte m_mySeat;
	short m_resPox = 480;
	gameResult[] m_Result = new gameResult[8];

	public static List<PlayCard> PlayCardList;// 牌列表
	public static int sWidth;
	public static int sHeight;
	cImgButton mBtnResultGoOn;

	cImgButton mBtnResultBack;

	/**
	 * Linear search by card id. It returns null when no card matches, and PlayCardList must
	 * already be set.
	 */
	public static PlayCard GetPlayCard(int cardId) {
		Iterator<PlayCard> iter = PlayCardList.iterator();
		while (iter.hasNext()) {
			PlayCard card = iter.next();
			if (card.GetCardId() == cardId) {
				return card;
			}
		}
		return null;
	}

	/***
	 * <pre>
	 * 判断指定动作是否为杀相关动作
	 * 
	 * @param idx 指定动作索引，若数值溢出则忽略
	 * </pre>
	 */
	boolean HasShaAction(int idx) {
		// An index outside m_actions counts as "not a sha action" rather than throwing.
		if (idx < 0 || idx >= m_actions.size())
			return false;

		Action pAction = m_actions.elementAt(idx);

		// Type 1 is a played card and counts only with spell id 1. Type 3 is a character skill and
		// counts only if the source player's spell is 32, 33, 37 or 73. Any other type is false.
		switch (pAction.GetType()) {
		case 1: {
			Action_PlayCard pPlayCardAc = (Action_PlayCard) pAction;
			if (pPlayCardAc == null)
				return false;

			if (pPlayCardAc.GetSpellId() == 1) {
				return true;
			}
			return false;
		}
		case 3: {
			Action_UseCharacterSkill pSpellAc = (Action_UseCharacterSkill) pAction;
			// A missing player or spell gives false.
			Player player = GetPlayer(pSpellAc.GetSrcSeatId());
			if (player == null) {
				return false;
			}
			Spell pSpell = player.GetCharacterSpell(pSpellAc.GetSpellId());
			if (pSpell == null) {
				return false;
			}
			if (pSpell.GetSpellId() == 33 || pSpell.GetSpellId() == 32
					|| pSpell.GetSpellId() == 37 || pSpell.GetSpellId() == 73)
			{
				return true;
			} else {
				return false;
			}
		}

		default: {
			return false;
		}
		}

	}

	/**
	 * Maps a seat id to its slot in Players (0..6), skipping empty slots. It returns 7 when
	 * nothing matches, which is one past the end of PlayersPosX/PlayersPosY.
	 */
	static byte switchSeat(int SeatId) {
		for (byte byNum = 0; byNum < 7; byNum++) {
			if (Players[byNum] == null) {
				continue;
			}
			if (Players[byNum].m_seatId == SeatId) {
				return byNum;
			}
		}
		return 7;
	}

	/**
	 * The fixed top-left corners of the seven other-player slots, indexed by the result of
	 * switchSeat.
	 */
	static int[] PlayersPosX = { 3, 3, 3, 131, 315, 315, 315, };
	static int[] PlayersPosY = { 138, 70, 2, 2, 2, 70, 138, };
	static Player[] Players = new Player[7];

	static Point switchPos(int seat) {
		// The local player's seat is centred horizontally near the bottom of the screen.
		if (seat == m_mySeat)
			return new Point(sWidth >> 1, sHeight - zym.getHeight(494));

		int sc = switchSeat(seat);
		// Centre of the slot: corner + 10 + half the scaled size. An unknown seat (switchSeat
		// gives 7) yields Point(0, 0).
		return sc < PlayersPosX.length ? new Point(PlayersPosX[sc] + 10 + zym.getWidth(760) / 2, PlayersPosY[sc] + 10+ zym.getHeight(760) / 2) : new Point();
	}

	CTexture[] ctResults;

	/**
	 * Called every frame. It builds buttons and textures lazily on the first call, slides the
	 * panel in, and shows the buttons once the slide ends. Any exception, such as a missing asset,
	 * is printed and swallowed. Since ctResults then stays null, the build is retried on the next
	 * frame.
	 */
	void drawResult() {
		try {
			if (mBtnResultGoOn == null) {
				int mResGoOnX = (short) (sWidth - zym.getWidth(392) >> 1);
				int mResBtnY = (short) (int) (sHeight - 1.3 * zym.getHeight(392));

				if (MainActivity.m_CurrentInModeInfo.nModelClass == 5) {
					// In mode class 5 both buttons are shown, so Go On moves left to leave room
					// for Back.
					mResGoOnX = (sWidth - zym.getWidth(392) * 2) / 3;
				}
				mBtnResultGoOn = new cImgButton(392, 393, 393) {
					@Override
					public void onEnterKeyEvent() {
						System.out.println("————————师傅响应恩下确定按钮事件");
						// Drops the result textures and resets m_resPox to the full game width, so
						// the next result screen slides in from the right again.
						GameTable.this.releaseRes();
						if (GameTable.this.ctResults != null) {
							for (CTexture t : GameTable.this.ctResults) {
								if (t != null) {
									t.removeTexture();
								}
							}
							GameTable.this.ctResults = null;
						}
						GameTable.this.m_resPox = (short) MainActivity.nGameWidth;
						if(Def.isSingleGame){
							MainActivity.mSwitchView.mDealLogicFrame.currentView = -2;
							MainActivity.mSwitchView.showLoginScreen(0);
						}else{
							if (GameTable.this.m_table != null) {
								MainActivity.mSwitchView.mTableInside.isFirstSelect = true;
								MainActivity.mSwitchView
										.showTableInsideScreen(GameTable.this.m_table
												.isbIsMaster());
							} else {
								GameTable.this.mHandler.sendEmptyMessage(1);
							}
						}
						super.onEnterKeyEvent();
					}
				};

				mBtnResultGoOn.setPos(mResGoOnX, mResBtnY);

				mBtnResultBack = new cImgButton(394, 395, 395);

				mBtnResultBack.setPos(mBtnResultGoOn.width() * 2
						+ mResGoOnX, mResBtnY);

			}
			// The slide moves 48 px per frame and clamps at 0. From the initial 480 that takes 10
			// frames.
			if (m_resPox > 48) {
				m_resPox -= 48;
			} else {
				m_resPox = 0;
			}

			// Textures are rendered once into bitmaps and kept until Go On is pressed.
			if (ctResults == null) {
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(0x99000000);

				Bitmap ttlBg = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"common_dialog/dialog_title_bg.png")));
				Bitmap ttl = zym.ToScaledBitmap(BitmapFactory.decodeStream(context
						.getAssets().open("result/ttl.png")));

				Bitmap achiev = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/achive.png")));
				Bitmap bmFig0 = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_icon1.png")));
				Bitmap bmFig1 = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_icon2.png")));
				Bitmap bmFig2 = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_icon3.png")));
				Bitmap bmFig3 = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_icon4.png")));
				Bitmap bmLine = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/gradline.png")));
				Bitmap bmFig0d = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_icon1_dead.png")));
				Bitmap bmFig1d = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_icon2_dead.png")));
				Bitmap bmFig2d = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_icon3_dead.png")));
				Bitmap bmFig3d = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_icon4_dead.png")));
				Bitmap bmNewbie = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/newbie.png")));

				Bitmap bmFig3v3G_cool = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_3v3_3_cool.png")));
				Bitmap bmFig3v3G_warm = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_3v3_2_warm.png")));
				Bitmap bmFig3v3G_dead = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_3v3_g_dead.png")));
				Bitmap bmFig3v3K_cool = zym.ToScaledBitmap(BitmapFactory
						.decodeStream(context.getAssets().open(
								"result/fig_3v3_4_cool.png")));
				String[] gameHeader = { "阵营", "武将/昵称", "经验", "功勋", "胜负", "特殊" };
				String[] matchHeader = { "阵营", "武将/昵称", "积分", "附加分", "胜负",
						"特殊" };
				boolean isMatch = false;

				if (MainActivity.m_CurrentInModeInfo != null
						&& MainActivity.m_CurrentInModeInfo.getModelClass() == 5) {
					isMatch = true;
				}
				String[] headerStr = isMatch ? matchHeader : gameHeader;

				int fontHeader = 24;
				int fontText = 20;
				int clrHeader = 0xffb7a475;
				int xspanHeader = 50;
				fontHeader = zym.ToScaled(fontHeader);
				fontText = zym.ToScaled(fontText);
				xspanHeader = zym.ToScaled(xspanHeader);
				paint.setTextSize(fontHeader);
				paint.setColor(clrHeader);
				StringBuffer sb = new StringBuffer();
				for (String h : headerStr) {
					sb.append(h);
				}
				// Table width = the summed header text widths plus one xspanHeader gap between
				// each pair of columns. For six headers that is five gaps.
				int headerWid = (int) (paint.measureText(sb.toString()) + (headerStr.length - 1)
						* xspanHeader);

				bmLine = Bitmap.createScaledBitmap(bmLine, headerWid,
						bmLine.getHeight(), false);

				// Row layout: [0] is the title plus header, [1] is the separator line, and [2..]
				// holds one row per player. m_Result has room for 8 entries, so m_playerCount must
				// not exceed 8.
				Bitmap[] bmpArr = new Bitmap[m_playerCount + 2];
				paint.setTextSize(fontHeader);
				bmpArr[0] = Bitmap.createBitmap(headerWid, ttlBg.getHeight()
						+ 10 + fontHeader, Bitmap.Config.ARGB_4444);
				Canvas bmpCanvas = new Canvas(bmpArr[0]);
				bmpCanvas.drawBitmap(ttlBg, headerWid - ttlBg.getWidth() >> 1,
						0.0F, null);
				bmpCanvas.drawBitmap(ttl, headerWid - ttl.getWidth() >> 1,
						(ttlBg.getHeight() - ttl.getHeight()) >> 1, null);

				// 记录各表头列的中心横坐标
				ArrayList<Integer> hXPosList = new ArrayList<Integer>();
				int startHx = 0;
				for (String h : headerStr) {
					bmpCanvas.drawText(h, startHx, ttlBg.getHeight() + 10
							- paint.ascent(), paint);
					int wid = (int) paint.measureText(h);
					// The stored centre of each column is what every player row aligns to.
					hXPosList.add(wid / 2 + startHx);
					startHx += wid + xspanHeader;
				}

				bmpArr[1] = bmLine;
				paint.setColor(0xffffff00);
				paint.setTextSize(fontText);
				int textH = bmFig0.getHeight() + 4;

				for (byte i = 0; i < m_playerCount; i++) {
					bmpArr[i + 2] = Bitmap.createBitmap(headerWid, textH,
							Bitmap.Config.ARGB_4444);
					Canvas bmpCanvas1 = new Canvas(bmpArr[i + 2]);
					Bitmap icon = bmFig0;
					if (m_Result[i].mStatus != 1) {
						icon = bmFig0d;
					}
					// In 3v3 a figure uses the 3v3 icons. A figure outside 1..4 keeps bmFig0, or
					// bmFig0d when mStatus is not 1.
					if(MainActivity.m_CurrentInModeInfo.is3v3()){
						switch(m_Result[i].mFigure){
						case 1:
							icon = bmFig0;
							if (m_Result[i].mStatus != 1) {
								icon = bmFig0d;
							}
							 break;
						case 2:
							icon = bmFig3v3G_warm;
							if (m_Result[i].mStatus != 1) {
								icon = bmFig3v3G_dead;
							}
							 break;
						case 3:
							icon = bmFig3v3G_cool;
							if (m_Result[i].mStatus != 1) {
								icon = bmFig3v3G_dead;
							}
							 break;
						case 4:
							icon = bmFig3v3K_cool;
							if (m_Result[i].mStatus != 1) {
								icon = bmFig0d;
							}
							 break;
						}
						
					}else{
						switch (m_Result[i].mFigure) {
						case 1:
							icon = bmFig0;
							if (m_Result[i].mStatus != 1) {
								icon = bmFig0d;
							}
							break;
						case 2:
							icon = bmFig1;
							if (m_Result[i].mStatus != 1) {
								icon = bmFig1d;
							}
							break;
						case 3:
							icon = bmFig2;
							if (m_Result[i].mStatus != 1) {
								icon = bmFig2d;
							}
							break;
						case 4:
							icon = bmFig3;
							if (m_Result[i].mStatus != 1) {
								icon = bmFig3d;
							}
							break;
						}
					}
					
					int iconx = hXPosList.get(0) - icon.getWidth() / 2;
					bmpCanvas1.drawBitmap(icon, iconx, textH - icon.getHeight(),
							paint);

					paint.setColorFilter(null);
					String name = String.valueOf(m_Result[i].charName);
					name = name + "/";

					// 昵称最多显示 8 个单字节宽度，超出以 ".." 结尾
					int cnt = 0;
					int c = 0;
					while (c < m_Result[i].szNick.length() && cnt < 8) {
						char ch = m_Result[i].szNick.charAt(c);
						if (ch >= 0 && ch <= 255) {
							cnt++;
						} else {
							cnt += 2;
						}
						name = name + ch;
						c++;
					}
					if (c < m_Result[i].szNick.length()) {
						name = name + "..";
					}

					paint.setTextAlign(Paint.Align.LEFT);

					// The "charName/" prefix is drawn yellow and the nick white. Both are offset
					// so the full combined string is centred on column 1.
					String warrName = String.valueOf(m_Result[i].charName)
							+ "/";
					paint.setColor(0xffffff00);
					bmpCanvas1.drawText(warrName, hXPosList.get(1)
							- paint.measureText(name) / 2, textH
							- paint.descent(), paint);

					paint.setColor(0xffffffff);
					bmpCanvas1.drawText(
							name.substring(warrName.length()),
							hXPosList.get(1) - paint.measureText(name) / 2
									+ paint.measureText(warrName), textH
									- paint.descent(), paint);

					paint.setColor(0xffffff00);

					int score = m_Result[i].mScore;
					String strScore = (score >= 0 ? "+" : "") + score;

					// Match mode shows score + mAdd in column 3. For example, score -3 with mAdd 5
					// gives "+2".
					if (isMatch) {
						strScore = ((m_Result[i].mAdd + score >= 0 ? "+" : "") + (m_Result[i].mAdd + score));
						bmpCanvas1
								.drawText(
										strScore,
										hXPosList.get(3)
												- paint.measureText(strScore),
										textH - paint.descent(), paint);
					} else {
						bmpCanvas1.drawText(strScore,
								hXPosList.get(2) - paint.measureText(strScore),
								textH - paint.descent(), paint);
					}
					if (m_Result[i].mAdd > 0) {
						paint.setColor(0xffffffff);
						if (!isMatch) {
							bmpCanvas1
									.drawText(
											"(+" + (int) m_Result[i].mAdd + ")",
											hXPosList.get(2)
													- paint.measureText(strScore)
													+ paint.measureText(strScore),
											textH - paint.descent(), paint);
						}
					}

					paint.setTextAlign(Paint.Align.CENTER);
					int grace = m_Result[i].mGrace;
					String strGrace = (grace >= 0 ? "+" : "") + grace;
					// A positive grace is red, while zero or negative is green. It goes in column
					// 2 for mode class 5 and in column 3 otherwise.
					if (grace > 0) {
						paint.setColor(0xffff0000);
					} else {
						paint.setColor(0xff00ff00);
					}

					if (MainActivity.m_CurrentInModeInfo != null
							&& MainActivity.m_CurrentInModeInfo.getModelClass() == 5) {
						bmpCanvas1.drawText(strGrace, hXPosList.get(2), textH
								- paint.descent(), paint);
					} else {
						bmpCanvas1.drawText(strGrace, hXPosList.get(3), textH
								- paint.descent(), paint);
					}

					// mResult 0 with no escape is drawn orange. Everything else is drawn blue.
					if (m_Result[i].mResult == 0
							&& m_Result[i].mEscape == 0) {
						paint.setColor(0xffffad2b);
					} else {
						paint.setColor(0xff4dd3ff);
					}
					bmpCanvas1.drawText(m_Result[i].getResult(),
							hXPosList.get(4), textH - paint.descent(), paint);
					paint.setColor(0xffffff00);
					// Before GAMEVRESION 10088 any nonzero mZhanGong shows the achievement icon.
					// From 10088 on, only specific flag values do, and the beginner icon also
					// needs mResult 1.
					if ((Def.GAMEVRESION < 10088 && m_Result[i].mZhanGong != 0)
							|| (Def.GAMEVRESION >= 10088 && m_Result[i].mZhanGong == gameResult.ResultFlag.Flag_get_ach
									.value())) {
						bmpCanvas1.drawBitmap(achiev, hXPosList.get(5)
								- achiev.getWidth() / 2,
								(textH - achiev.getHeight()) / 2, paint);
					} else if (Def.GAMEVRESION >= 10088
							&& m_Result[i].mResult == 1
							&& m_Result[i].mZhanGong == gameResult.ResultFlag.Flag_beginner.value()) {
						bmpCanvas1.drawBitmap(bmNewbie, hXPosList.get(5)
								- bmNewbie.getWidth() / 2,
								(textH - bmNewbie.getHeight()) / 2, paint);
					}
				}
				// Ten slots hold the header, the line and at most 8 player rows. Slots past bmpArr
				// stay null.
				ctResults = new CTexture[10];

				for (int i = 0; i < ctResults.length; i++) {
					if (i < bmpArr.length && bmpArr[i] != null) {
						ctResults[i] = new CTexture();
						ctResults[i].initTextureWithData(bmpArr[i], gl);
					}
				}
				// The pixel data now lives in the GL textures, so the source bitmaps are recycled.
				achiev.recycle();
				bmFig0.recycle();
				bmFig1.recycle();
				bmFig2.recycle();
				bmFig3.recycle();
				bmLine.recycle();
				bmFig0d.recycle();

				bmFig1d.recycle();
				bmFig2d.recycle();
				bmFig3d.recycle();
				bmNewbie.recycle();

				for (int i = 0; i < bmpArr.length; i++) {
					if (bmpArr[i] != null) {
						bmpArr[i].recycle();
					}
					bmpArr[i] = null;
				}
			}
			if (ctResults != null) {
				// The dimmed background and all rows are shifted right by m_resPox while sliding.
				zym.fillRect(gl, 0x99000000, m_resPox, 0.0F, sWidth, sHeight);
				int startY = 10;
				int xOff = sWidth >> 1;
				if (ctResults[0] != null) {
					xOff = sWidth - ctResults[0].getWidth() >> 1;
					ctResults[0].draw(m_resPox + xOff, startY);
					startY += ctResults[0].getHeight();
				}
				if (ctResults[1] != null) {
					ctResults[1].draw(m_resPox + xOff, startY);
					startY += ctResults[1].getHeight();
				}

				for (int i = 0; i < m_playerCount; i++) {
					if ((i + 2) < ctResults.length && ctResults[i + 2] != null) {
						// All player rows share one height, so the row top is startY + height * i.
						int liney = startY + ctResults[i + 2].getHeight() * i;
						// 阵营变化处画分隔线
						if(i > 0){
							int figCrt = m_Result[i].mFigure;
							int figPrev = m_Result[i - 1].mFigure;
							if(MainActivity.m_CurrentInModeInfo.is3v3()){
								if ((figCrt == 1 || figCrt == 2) && (figPrev != 1 && figPrev!=2)) {
									ctResults[1].draw(m_resPox + xOff, liney - 1);
								}
								if ((figCrt == 3 || figCrt == 4) && (figPrev != 3 && figPrev!=4)) {
										ctResults[1].draw(m_resPox + xOff, liney - 1);
								}
								
							}else{
								if ((figCrt == 1 || figCrt == 2) && (figPrev != 1 && figPrev!=2)) {
									ctResults[1].draw(m_resPox + xOff, liney - 1);
								}
								if (figCrt == 3 && figPrev != 3) {
									ctResults[1].draw(m_resPox + xOff, liney - 1);
								}
								if (figCrt == 4 && figPrev != 4) {
									ctResults[1].draw(m_resPox + xOff, liney - 1);
								}
							}
						}
						ctResults[i + 2].draw(m_resPox + xOff,
								liney);

					}
				}

			}
			// Buttons appear and take focus only after the slide has finished. Back appears only
			// in mode class 5.
			if (m_resPox <= 0) {
				mBtnResultGoOn.draw(gl);
				if (MainActivity.m_CurrentInModeInfo.nModelClass == 5)
					mBtnResultBack.draw(gl);
				MainActivity.mSwitchView.selected(mBtnResultGoOn);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Vector<Action> m_actions;

}
