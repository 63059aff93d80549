package com.bf.sgs;

import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.info.QuickBuyGoods;
import com.bf.sgs.info.ToolsInfo;
import com.bf.sgs.match.cfg.Match;
import com.bf.sgs.match.cfg.MatchCfgParser_sax;
import com.bf.sgs.ui.HistroyUi;
import com.bf.sgs.ui.MoveCard;
import com.bf.sgs.ui.MoveHead;
import com.bf.sgs.xml.SpellDatParser;
import com.bf.sgs.xml.XmlWarriorHandler;
import java.util.Vector;
import javax.microedition.khronos.opengles.GL10;

public class GameTable implements GLSurfaceView.Renderer {
	public static Vector<Action> m_actions;
	public static Player m_me;
	public static byte m_meFigure;
	static byte m_mySeat;
	public static int sHeight;
	public static int sWidth;
	public static int s_status;
	static int[] PlayersPosX = { 3, 3, 3, 131, 315, 315, 315 };
	static int[] PlayersPosY = { 138, 70, 2, 2, 2, 70, 138 };
	static Player[] Players = new Player[7];
	GL10 gl;
	MoveHead[] mHead;
	public IGMenu mIGMenu;
	MoveCard m_BackCard;
	public int m_headBgX;
	public int m_headBgY;
	HistroyUi m_midText;
	int m_numShouQiCard;
	Vector<MoveCard> showCard;
	int vs1ListX;
	int vs1ListY;
	int vs1SelCharX;
	int vs1SelMeX;
	int vs3SelPosX;
	int vs3SelPosY;
	String m_myNick = "";
	Player[] selChar = new Player[10];
	boolean statusFlag = false;
	public short cardW = 73;
	public short cardH = 103;
	String[] PlayersNick = { "", "", "", "", "", "", "" };
	byte[] PlayersFigure = { -1, -1, -1, -1, -1, -1, -1 };
	Player[] orderChar = new Player[3];
	boolean m_setList = false;
	boolean m_flagSelOper = false;
	int m_scCardW = 75;
	int vs1SelOff = 78;
	byte m_selCharNum = 5;
	String szmsg = "";
	boolean m_bGameStart = false;
	short[] selectOff = new short[8];
	short[] selectFrame = new short[8];
	boolean m_shouqiFlag = false;

	public void IsReConnect() {
		if (statusFlag) {
			// 1v1 modes and 1v1 matches go through the character pick screen
			boolean is1v1 = false;
			// Model 9 is always treated as 1v1. In model class 5, the 1v1 flag comes from the
			// configured match whose id equals the current matchId.
			if (MainActivity.m_CurrentInModeInfo.getModel() == 9) {
				is1v1 = true;
			} else if (MainActivity.m_CurrentInModeInfo.getModelClass() == 5) {
				for (Match m : MatchCfgParser_sax.getMatchList()) {
					if (m != null && m.mId == MainActivity.m_CurrentInModeInfo.matchId) {
						is1v1 = m.is1v1();
					}
				}
			}
			if (MainActivity.getReConnect()) {
				// Message 2 is sent on every call for as long as the reconnect flag is set.
				mHandler.sendEmptyMessage(2);
				if (is1v1) {
					// While the 1v1 list is unset, status 6 is chosen but statusFlag stays set, so
					// this block runs again on the next call. With the list set and the game not
					// yet started, nothing changes and the reconnect flag stays on.
					if (!m_setList) {
						s_status = 6;
						MainActivity.setReConnect(false);
					} else if (m_bGameStart) {
						s_status = 4;
						m_bGameStart = false;
						statusFlag = false;
						MainActivity.setReConnect(false);
						mIGMenu.setInvalid(false);
					}
				} else if (m_bGameStart) {
					s_status = 4;
					MainActivity.setReConnect(false);
					m_bGameStart = false;
					statusFlag = false;
					mIGMenu.setInvalid(false);
					if (MainActivity.mSwitchView.mDealLogicFrame.mTableSetting != null) {
						mIGMenu.setChatInvalid(MainActivity.mSwitchView.mDealLogicFrame.mTableSetting.is_chat);
					}
				} else {
					MainActivity.setReConnect(false);
					s_status = 3;
					statusFlag = false;
				}
			} else if (is1v1) {
				s_status = 6;
				statusFlag = false;
				// Centres five head slots of vs1SelOff each. With sWidth 480 and a step of 78,
				// this gives (480 - 390) / 2 = 45.
				vs1SelCharX = (sWidth - vs1SelOff * 5) / 2;
				vs1SelMeX = (sWidth - zym.getWidth(5) * 5) / 2;
			} else {
				if (MainActivity.m_CurrentInModeInfo.getModel() == 23) {
					s_status = 6;
					// Model 23 uses the pick screen with eight heads instead of five.
					m_selCharNum = 8;
					vs1SelCharX = (sWidth - vs1SelOff * 8) / 2;
					vs1SelMeX = (sWidth - zym.getWidth(5) * 8) / 2;
				} else {
					s_status = 3;
				}
				statusFlag = false;
			}
		}
	}

	void displayShouQiCard() {
		if (m_shouqiFlag) {
			int x = zym.getMidPosX(1093);
			int y = sHeight - zym.getHeight(1093) - zym.getHeight(495) - zym.ToScaled(100);
			int fx = zym.getWidth(1093) + x - zym.getWidth(477) * 2;
			int fy = zym.getHeight(1093) + y - zym.getHeight(477) - 10;
			zym.drawImage(1093, x, y);
			// countdown drawn as two digit images
			int z = m_numShouQiCard / 10;
			int d = m_numShouQiCard % 10;
			// At 60 or below, the background switches to the gradient whose middle colour is
			// -65536, which is opaque red.
			if (m_numShouQiCard <= 60) {
				zym.drawGradientRectEx(fx, fy, zym.getWidth(477) * 2, zym.getHeight(477), 805240832, -65536, 805240832,
						false);
			} else {
				zym.drawGradientRectEx(fx, fy, zym.getWidth(477) * 2, zym.getHeight(477), 805306336, -32, 805306336,
						false);
			}
			zym.drawImage(z + 477, fx, fy);
			zym.drawImage(d + 477, zym.getWidth(477) + fx, fy);
			QuickBuyGoods goods = MainActivity.mSwitchView.mDealLogicFrame.getQuickBuyGoodsByType(1003);
			ToolsInfo gi = MainActivity.mSwitchView.mDealLogicFrame.getGoodsByName("\u624b\u6c14\u5361");
			if (gi != null && (gi == null || gi.count != 0) || goods == null) {
				szmsg = "\u4f60\u662f\u5426\u8981\u4f7f\u7528\u9053\u5177\u300e\u624b\u6c14\u5361\u300f\uff0c\u66ff\u6362\u5f53\u524d\u624b\u724c?(\u5f53\u524d\u4e3a"
						+ gi.count + "\u5f20)";
			} else if (MainActivity.mSwitchView.mDealLogicFrame.needQuickBuy(1003)) {
				szmsg = "\u4f60\u662f\u5426\u6d88\u8d39" + goods.goodsPrices
						+ "\u5143\u5b9d\uff0c\u66ff\u6362\u5f53\u524d\u624b\u724c?(\u5f53\u524d\u4e3a"
						+ MainActivity.MySelfData.yuanBao + "\u5143\u5b9d)";
			} else {
				szmsg = "\u4f60\u662f\u5426\u8981\u4f7f\u7528\u9053\u5177\u300e\u624b\u6c14\u5361\u300f\uff0c\u66ff\u6362\u5f53\u524d\u624b\u724c?(\u5f53\u524d\u4e3a"
						+ gi.count + "\u5f20)";
			}
		}
	}

	void displaySelChar3V3() {
		for (int i = 0; i < selChar.length; i++) {
			if (selChar[i] != null) {
				// two rows of five heads
				int frameX = this.vs3SelPosX - 6;
				// Indices 0 to 4 fill the top row and 5 to 9 the second row, one image-4 height
				// lower, with vs1SelOff between columns.
				float frameDrawX = (i < 5 ? i : i - 5) * vs1SelOff + frameX;
				int frameY = this.vs3SelPosY - 6;
				zym.drawImage(4, frameDrawX, (i < 5 ? 0 : zym.getHeight(4)) + frameY);
				int mHeadImgId_other = selChar[i].m_characterCard.mHeadImgId_other;
				int vs3SelPosX = this.vs3SelPosX;
				float headX = (i < 5 ? i : i - 5) * vs1SelOff + vs3SelPosX;
				int vs3SelPosY = this.vs3SelPosY;
				zym.drawImage(mHeadImgId_other, headX, (i < 5 ? 0 : zym.getHeight(4)) + vs3SelPosY);
				if (!selChar[i].m_isActive) {
					GL10 gl = this.gl;
					int vs3SelPosX1 = this.vs3SelPosX;
					float maskX = (i < 5 ? i : i - 5) * vs1SelOff + vs3SelPosX1;
					int vs3SelPosY1 = this.vs3SelPosY;
					zym.fillRect(gl, -1610612736, maskX, (i < 5 ? 0 : zym.getHeight(4)) + vs3SelPosY1,
							zym.getWidth(selChar[i].m_characterCard.mHeadImgId_other),
							zym.getHeight(selChar[i].m_characterCard.mHeadImgId_other));
				}
				if (selChar[i].m_isSel) {
					if (selectFrame[0]++ % 6 == 0) {
						selectOff[0] = (short) (selectOff[0] < 5 ? selectOff[0] + 1 : 0);
						selectFrame[0] = 0;
					}
					// The selection highlight cycles through images 520 to 525. Every selected
					// head here shares animation slot 0.
					int selImgId = selectOff[0] + 520;
					int vs3SelPosX1 = this.vs3SelPosX;
					int selX = (i < 5 ? i : i - 5) * vs1SelOff + vs3SelPosX1 - 6;
					int selY = this.vs3SelPosY - 6;
					zym.drawSpcImage(selImgId, selX, (i < 5 ? 0 : zym.getHeight(4)) + selY, zym.ToScaled(80),
							zym.ToScaled(80));
				}
			}
		}
	}

	void displaySelCharOperation() {
		if (m_flagSelOper) {
			drawSelCharOperation();
		}
	}

	void drawSelCharOperation() {
		zym.drawImage(0, vs1ListX, vs1ListY);
		for (byte i = 0; i < 3; i++) {
			if (orderChar[i] != null && orderChar[i].m_isActive) {
				zym.drawImage(orderChar[i].m_characterCard.mHeadImgId_other,
						vs1ListX + zym.ToScaled(98) * i + zym.ToScaled(23), vs1ListY + zym.ToScaled(21));
				// Heads that are dead, or in state 3 with m_gameState of 6 or more, are greyed out
				// instead of highlighted.
				if (orderChar[i].IsPlayerStateOpen(3) && orderChar[i].m_gameState >= 6 || orderChar[i].IsDead()) {
					zym.fillRect(gl, -1610612736, vs1ListX + zym.ToScaled(98) * i + zym.ToScaled(23),
							vs1ListY + zym.ToScaled(21), zym.getWidth(orderChar[i].m_characterCard.mHeadImgId_other),
							zym.getHeight(orderChar[i].m_characterCard.mHeadImgId_other));
				} else if (orderChar[i].m_isSel) {
					// Each of the three order slots keeps its own animation counter.
					if (selectFrame[i]++ % 10 == 0) {
						selectOff[i] = (short) (selectOff[i] < 5 ? selectOff[i] + 1 : 0);
						selectFrame[i] = 0;
					}
					zym.drawSpcImage(selectOff[i] + 520, vs1ListX + zym.ToScaled(22) + zym.ToScaled(98) * i - 6,
							vs1ListY + zym.ToScaled(21) - 6, zym.ToScaled(80), zym.ToScaled(80));
				}
			}
		}
	}

	void displayMiddleText() {
		m_midText.display();
	}

	void displayMoveHead() {
		// mHead is expected to hold at least 16 entries; null slots are skipped.
		for (byte i = 0; i < 16; i++) {
			if (mHead[i] != null && mHead[i].m_isVis) {
				mHead[i].disPlayCard();
			}
		}
	}

	void displayOtherFigure(int i) {
		int figX = PlayersPosX[i];
		int figY = PlayersPosY[i] + zym.ToScaled(2);
		if (MainActivity.m_CurrentInModeInfo.getModel() == 17) {
			switch (PlayersFigure[i]) {
			case 1:
				zym.drawImage(467, figX, figY);
				break;
			case 2:
				zym.drawImage(471, figX, figY);
				break;
			case 3:
				zym.drawImage(472, figX, figY);
				break;
			case 4:
				zym.drawImage(465, figX, figY);
				break;
			default:
				break;
			}
		} else if (MainActivity.m_CurrentInModeInfo.is3v3()) {
			switch (Players[i].m_figure) {
			case 1:
				zym.drawImage(470, figX, figY);
				break;
			case 2:
				zym.drawImage(469, figX, figY);
				break;
			case 3:
				zym.drawImage(466, figX, figY);
				break;
			case 4:
				zym.drawImage(468, figX, figY);
				break;
			default:
				break;
			}
		} else if (Players[i].m_figure == 0) {
			zym.drawImage(464, figX, figY);
		} else {
			// Figure images are contiguous from 489 for figure 1.
			zym.drawImage(Players[i].m_figure + 489 - 1, figX, figY);
		}
	}

	void displayMeFigure() {
		int figX = m_headBgX + zym.ToScaled(16);
		int figY = m_headBgY + zym.ToScaled(24);
		if (MainActivity.m_CurrentInModeInfo.getModel() == 17) {
			switch (m_meFigure) {
			case 1:
				zym.drawImage(467, figX, figY);
				break;
			case 2:
				zym.drawImage(471, figX, figY);
				break;
			case 3:
				zym.drawImage(472, figX, figY);
				break;
			default:
				zym.drawImage(465, figX, figY);
				break;
			}
		} else if (MainActivity.m_CurrentInModeInfo.is3v3()) {
			switch (m_meFigure) {
			case 1:
				zym.drawImage(470, figX, figY);
				break;
			case 2:
				zym.drawImage(469, figX, figY);
				break;
			case 3:
				zym.drawImage(466, figX, figY);
				break;
			case 4:
				zym.drawImage(468, figX, figY);
				break;
			default:
				break;
			}
		} else {
			// Here m_meFigure 0 maps to image 488, while other players with figure 0 get image
			// 464.
			zym.drawImage(m_meFigure + 489 - 1, figX, figY);
		}
	}

	void checkTSblink() {
		boolean isTSsel = false;
		if (GetSelectHandCardCount() == 1 && GetSelectPlayerCount() == 1) {
			PlayCard card = GetSelectedHandCard(1);
			Player p = GetPlayer(GetSelectPlayerSeatId(1));
			Spell wSpell = GetSelectWeapSpell();
			if (p != null && p.IsPlayerStateOpen(4)) {
				if (card.GetSpellId() == 83) {
					isTSsel = true;
				} else if (card.GetSpellId() == 1) {
					if (card.m_imgId != 1) {
						isTSsel = true;
					} else if (wSpell != null && wSpell.GetSpellId() == 87) {
						isTSsel = true;
					}
				}
			}
		}
		if (GetSelectPlayerCount() == 1 && HasActionSpell(m_actions.size() - 1, 15, 78)
				&& IsTarget(m_actions.size() - 1, m_mySeat)) {
			Player p = GetPlayer(GetSelectPlayerSeatId(1));
			if (p != null && p.IsPlayerStateOpen(4)) {
				isTSsel = true;
			}
		}
		Spell char_spell = GetSelectedCharacterSpell();
		Spell weap_spell = GetSelectWeapSpell();
		// A selected character or weapon skill always turns the blink off, whatever was worked out
		// above.
		if (char_spell != null || weap_spell != null) {
			isTSsel = false;
		}
		// Only players in state 4 have their blink flag updated; the others keep their old value.
		for (int i = 0; i < 8; i++) {
			Player p = GetPlayer(i);
			if (p != null && p.IsPlayerStateOpen(4)) {
				p.setTSBlink(isTSsel);
			}
		}
	}

	public void setAchiv(String nick, String achvName) {
		// The local nickname is checked first. Other nicknames map to Players by the same seat
		// index as PlayersNick, and a null nick matches nobody.
		if (m_myNick.equals(nick)) {
			if (m_me != null) {
				m_me.addAchv(achvName);
			}
		} else {
			for (int i = 0; i < PlayersNick.length; i++) {
				if (nick != null && nick.equals(PlayersNick[i]) && Players[i] != null) {
					Players[i].addAchv(achvName);
				}
			}
		}
	}

	void displayGetBackCard() {
		if (m_BackCard != null) {
			m_BackCard.disPlayCard();
		}
	}

	synchronized void displayShowCard() {
		if (showCard.size() > 0) {
			byte i;
			for (i = 0; i < showCard.size(); i++) {
				PlayCard p = showCard.elementAt(i).m_card;
				if (!showCard.elementAt(i).m_isVis) {
					if (!p.m_back && !showCard.elementAt(i).m_isAph) {
						float cardw = zym.getWidth(122);
						if (cardw > 0.0F) {
							float narrowScale = cardw / (getTextWidth("aa") * 5);
						}
						float scale = cardw / (getTextWidth("aa") * 4);
						// slide the card towards its target x
						int cardx;
						if (p.x1 < p.x2) {
							cardx = p.x1 + 2;
							p.x1 = cardx;
						} else {
							cardx = p.x2;
						}
						// Cards are centred vertically, leaving 60 px at the bottom.
						int cardy = (sHeight - cardH - 60) / 2;
						p.draw(p.m_aph, cardx, cardy);
						if (p.charId != -1) {
							String name = XmlWarriorHandler.getCharacter(p.charId).getName();
							int x = (int) (cardx + (cardW - getTextWidth(name) * scale) / 2.0F);
							int y = (int) (cardH + cardy - 2.0F * scale * getFontHeight() - 10.0F);
							// Alpha goes in the top byte of the ARGB colour. An m_aph of 255 gives
							// 0xFFEDE9CC.
							int textClr = p.m_aph << 24 | 0xede9cc;
							int borderClr = p.m_aph << 24;
							drawBorderString(name, x, y, textClr, borderClr, scale);
						}
						if (p.action == 1) {
							String name = "\u5f03\u724c";
							int x = (int) (cardx + (cardW - getTextWidth(name) * scale) / 2.0F);
							int y = (int) (cardy + (cardH - getFontHeight() * scale - 5.0F));
							int textClr = p.m_aph << 24 | 0xffff00;
							int borderClr = p.m_aph << 24 | 0x3125;
							drawBorderString(name, x, y, textClr, borderClr, scale);
						} else if (p.action == 2) {
							if (p.toCharId != -1) {
								String name = "\u5bf9 " + XmlWarriorHandler.getCharacter(p.toCharId).getName();
								int x = (int) (cardx + (cardW - getTextWidth(name) * scale) / 2.0F);
								int y = (int) (cardy + (cardH - getFontHeight() * scale - 5.0F));
								int textClr = p.m_aph << 24 | 0xede9cc;
								int borderClr = p.m_aph << 24;
								drawBorderString(name, x, y, textClr, borderClr, scale);
							}
						} else if (p.action == 3) {
							String name = SpellDatParser.getSpell(p.spellId).GetName();
							int x = (int) (cardx + (cardW - getTextWidth(name) * scale) / 2.0F);
							int y = (int) (cardy + (cardH - getFontHeight() * scale - 5.0F));
							int textClr = p.m_aph << 24 | 0xffff00;
							int borderClr = p.m_aph << 24 | 0x3125;
							drawBorderString(name, x, y, textClr, borderClr, scale);
						}
						if (p.m_isDark && p.m_time > 10) {
							GL10 gl = this.gl;
							int darkX;
							if (p.x1 < p.x2) {
								darkX = p.x1 + 2;
								p.x1 = darkX;
							} else {
								darkX = p.x2;
							}
							zym.fillRect(gl, 1627389952, darkX, (sHeight - cardH - 60) / 2, cardW, cardH);
						}
						if (p.spellId == 81 && p.m_ghId != 0) {
							int m_aph = p.m_aph;
							int markX;
							if (p.x1 < p.x2) {
								markX = p.x1 + 2;
								p.x1 = markX;
							} else {
								markX = p.x2;
							}
							zym.drawImage(501, m_aph, markX, (sHeight - cardH - 60) / 2 + zym.getMidPosY(122, 501));
							int x = (zym.getWidth(122) - (int) (0.7 * zym.getWidth(p.m_ghId))) / 2;
							int y = (zym.getHeight(122) - (int) (0.7 * zym.getHeight(p.m_ghId))) / 2;
							int m_ghId = p.m_ghId;
							int ghX;
							if (p.x1 < p.x2) {
								ghX = p.x1 + 2;
								p.x1 = ghX;
							} else {
								ghX = p.x2 + x;
							}
							zym.drawImage(m_ghId, ghX, (sHeight - cardH - 60) / 2 + y, 0.7F, p.m_aph);
						}
					}
					// fade out during the last ten ticks
					if (p.m_timeFlag) {
						if (p.m_time > 0) {
							if (p.m_time <= 10) {
								p.m_aph -= 25;
							}
							p.m_time--;
						} else {
							// Fields are reset once the time runs out, and the pass below removes
							// the card.
							p.action = 0;
							p.charId = 0;
							p.m_isDark = false;
						}
					}
				}
			}
			// drop expired cards and re-centre the rest
			for (i = 0; i < showCard.size(); i++) {
				// Removing inside this loop shifts the later entries down by one. The survivors
				// are then re-slotted from the last element to the first, so the newest card takes
				// the leftmost slot. With sWidth 480, three cards left, a step of 75 and cardW 73,
				// the start is (480 - 150 - 73) / 2 = 128, giving slots 128, 203 and 278.
				if (showCard.elementAt(i).m_card.m_time <= 0) {
					showCard.remove(i);
					byte j = (byte) (showCard.size() - 1);
					byte k = 0;
					while (j >= 0) {
						showCard.elementAt(j).m_card.x2 = (sWidth - (showCard.size() - 1) * m_scCardW - cardW) / 2
								+ m_scCardW * k;
						j--;
						k++;
					}
				}
			}
			return;
		}
	}

	void setShowCardOff() {
		if (s_status == 4) {
			if (showCard.size() * zym.ToScaled(75) > sWidth - 10 - zym.getWidth(488) * 2) {
				// When the cards would overflow, the step shrinks to fit between the two margin
				// images. With sWidth 480, image 488 40 wide and six cards: (480 - 10 - 80 - 73) /
				// 6 - 1 = 51. This is only recalculated in status 4.
				m_scCardW = (short) ((sWidth - 10 - zym.getWidth(488) * 2 - cardW) / showCard.size() - 1);
			} else {
				m_scCardW = zym.ToScaled(75);
			}
		}
	}

	synchronized void AddShowCard(PlayCard card) {
		// Forty ticks are added. Once m_timeFlag is set, the last 10 ticks each take 25 off alpha,
		// so 255 ends at 5. The flag starts false here, so the countdown and fade wait until
		// something else sets it.
		card.m_time += 40;
		card.m_aph = 255;
		card.m_timeFlag = false;
		card.m_isDark = false;
		card.m_vis = true;
		MoveCard m = new MoveCard();
		m.add(card);
		m.m_isVis = false;
		showCard.add(m);
		byte i = (byte) (showCard.size() - 1);
		byte k = 0;
		while (i >= 0) {
			// The step depends on the current card count, so it must be refreshed after the add
			// and before any slot is computed.
			setShowCardOff();
			PlayCard p = showCard.elementAt(i).m_card;
			zym.pt("p.m_card.x1" + p.x1);
			if (p == card) {
				// Only the new card is placed straight into its slot. The older cards keep x1 and
				// take a new x2, and displayShowCard slides them 2 px per frame while x1 < x2. The
				// newest card is at the end of the vector and gets k = 0, the leftmost slot. With
				// sWidth 480, two cards and a step of 75, the slots are 165 and 240.
				p.x1 = (sWidth - showCard.size() * m_scCardW) / 2 + m_scCardW * k;
			}
			showCard.elementAt(i).m_card.x2 = (sWidth - showCard.size() * m_scCardW) / 2 + m_scCardW * k;
			i--;
			k++;
		}
	}
}
