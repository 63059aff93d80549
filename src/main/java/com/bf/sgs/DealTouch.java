/*
 * Turns touch coordinates into changes on the shared game table: button presses, equipment and
 * hand-card selection, choosing targets on player heads, several character-selection screens and a
 * card-reordering view. Each handler hit-tests with InsideRectangle against positions and sizes
 * read from GameTable, using both its instance fields and statics such as m_me, Players and
 * selPlayers. It then flips selection flags there and usually asks GameTable to recompute lit
 * cards, active players or button states. Some handlers build a small byte payload and pass it to
 * GameTable.SendPacket with a message id. Down and up handlers work in pairs: a confirm press sets
 * buttonIndex to 1, and releasing over the shifted confirm box resets it to 0.
 */
package com.bf.sgs;

import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.msg.MsgGameUsePlayCard;
import com.bf.sgs.spell.Spell_GanLu;
import com.bf.sgs.spell.Spell_QiaoBian;
import com.bf.sgs.spell.Spell_Sha;
import com.bf.sgs.spellui.UI_YeYan;

import java.util.Vector;

/**
 * Keeps no state of its own beyond the table reference; every handler reads and writes that table
 * or GameTable statics.
 */
public class DealTouch {
	GameTable gameTable;
	public DealTouch(GameTable gameTable) {
		this.gameTable = gameTable;
	}
	/**
	 * Runs three independent checks rather than else-if branches, so each area is tested on every
	 * press. Confirm needs buttonAble and cancel needs buttonIndex2 == 0. The third area is used
	 * only while buttonIndex3 is 0: if buttonCz is set it is the b_chongZou button, otherwise a
	 * box at Constant.m_buttonOff. The method returns false in every case.
	 */
	boolean OnClickDownButton(int x, int y) {
		if (InsideRectangle(x, y, gameTable.buttonPox, gameTable.buttonPoy, zym.getWidth(109), zym.getHeight(109)) && gameTable.buttonAble) {
			gameTable.ConfirmPlay();
			gameTable.delSelWxkj();
			// Marks confirm as held down; OnClickUpButton only clears it when the release lands on
			// the confirm box shifted by zym.m_moveOff.
			gameTable.buttonIndex = 1;
			if (GameTable.m_me != null) {
				GameTable.m_me.bYGBHShow = false;
			}
		}
		if (InsideRectangle(x, y, gameTable.buttonPox + gameTable.buttonOff, gameTable.buttonPoy, zym.getWidth(109), zym.getHeight(109)) && gameTable.buttonIndex2 == 0) {
			gameTable.CancelPlay();
			gameTable.delSelWxkj();
			if (GameTable.m_me != null) {
				GameTable.m_me.bYGBHShow = false;
			}
		}
		if (gameTable.buttonIndex3 == 0) {
			if (gameTable.buttonCz) {
				if (gameTable.b_chongZou.isTouch(x, y)) {
					// Nothing is sent and no state changes unless a hand card is selected.
					Card pCard = GameTable.GetSelectedHandCard(1);
					if (pCard != null) {
						MsgGameUsePlayCard msg = new MsgGameUsePlayCard();
						msg.srcSeatId = GameTable.GetMySeatId();
						msg.cardId = (short) pCard.GetCardId();
						msg.destCount = 0;
						msg.paramCnt = 1;
						msg.initDestSeat(1);
						msg.destSeatId[0] = 1;
						// layout: source seat, card id (short), target count, param count, target seats
						byte p[] = new byte[1 * 2 + 4];
						// Buffer size is 1 + 2 + 1 + 1 + 1 = 6 bytes: seat, two bytes of card id,
						// target count, param count and one target-seat byte.
						int i = 0;
						p[i++] = msg.srcSeatId;
						// i takes the value this call returns, so the following bytes are written
						// wherever it reports the short ended.
						i = zym.insertShortToPack(msg.cardId, p, i);
						p[i++] = msg.destCount;
						p[i++] = msg.paramCnt;
						zym.insertByteArray(msg.destSeatId, p, i);
						GameTable.SendPacket(p, 21210);
						// buttonIndex3 = 2 and buttonCz = false shut the outer checks, so further
						// taps on b_chongZou send nothing until buttonIndex3 returns to 0.
						gameTable.buttonIndex3 = 2;
						gameTable.buttonCz = false;
						gameTable.ActiveConfirmPlayButton(false);
						gameTable.ActiveCancelPlayButton(false);
						if (GameTable.m_me != null) {
							GameTable.m_me.bYGBHShow = false;
						}
					}
				}
			} else {
				if (InsideRectangle(x, y, gameTable.buttonPox + Constant.m_buttonOff, gameTable.buttonPoy, zym.getWidth(109), zym.getHeight(109))) {
					// Each tap flips buttonWxkj, so two taps in a row restore the original value.
					gameTable.buttonWxkj = !gameTable.buttonWxkj;
					MainActivity.mSwitchView.mDealLogicFrame.doSendDataCollect(0);
					if (GameTable.m_me != null) {
						GameTable.m_me.bYGBHShow = false;
					}
				}
			}

		}
		return false;
	}
	
	/**
	 * Every box here is offset by zym.m_moveOff from the matching press box. The method returns
	 * true only when it releases a held confirm button, and false otherwise.
	 */
	boolean OnClickUpButton(int x, int y) {
		if (InsideRectangle(x, y, zym.m_moveOff + gameTable.buttonPox, gameTable.buttonPoy, zym.getWidth(109), zym.getHeight(109)) && gameTable.buttonIndex == 1) {
			gameTable.buttonIndex = 0;
			return true;
		}
		InsideRectangle(x, y, zym.m_moveOff + gameTable.buttonPox + gameTable.buttonOff, gameTable.buttonPoy, zym.getWidth(109), zym.getHeight(109));
		// In state 1, releasing over the Constant.m_buttonOff box moves to state 0. Releasing over
		// b_chongZou resets its frame and moves to state 2, and that check runs after the first
		// one.
		if (gameTable.buttonIndex3 == 1) {

			if (InsideRectangle(x, y, zym.m_moveOff + gameTable.buttonPox + Constant.m_buttonOff, gameTable.buttonPoy, zym.getWidth(109), zym.getHeight(109))) {
				gameTable.buttonIndex3 = 0;
			}
			if (gameTable.b_chongZou.isTouch(x, y)) {
				gameTable.b_chongZou.frameId = 0;
				gameTable.buttonIndex3 = 2;
			}
		}
		return false;
	}

	/**
	 * Clears m_weapTouch first and then tests four vertically stacked equipment slots spaced
	 * zym.getHeight(496) apart. The top slot handles type-3 equipment with its own spell logic.
	 * Slots two to four pass types 4, 6 and 5 in that order to touchEquip; for example, a tap at
	 * weaponPoY + 2 × getHeight(496) reaches type 6.
	 */
	boolean OnClickUpWeapon(int x, int y) {
		gameTable.m_weapTouch = false;
		if (InsideRectangle(x, y, GameTable.weaponPoX, GameTable.weaponPoY, zym.getWidth(1582), zym.getHeight(1582))) {
			for (int i = 0; i < GameTable.m_me.m_equipCardList.size(); i++) {
				PlayCard p = GameTable.m_me.m_equipCardList.elementAt(i);
				zym.pt("p" + p.m_isLight);
				// Only lit type-3 equipment reacts. The select paths break after the first card
				// they handle, while the deselect path keeps scanning.
				if (p.type == 3 && p.m_isLight) {
					Spell pSpell = GameTable.GetSelectedCharacterSpell();
					if (!p.m_isSel) {
						// With no character spell selected and a usable equipment spell, the
						// equipment is selected on its own: its rule is shown, useCard is emptied
						// and the cards are lit again. Spell id 27 with no pending actions also
						// triggers IsCanUseLieGong.
						if (pSpell == null && p.GetSpell().CanUse()) {
							p.m_isSel = !p.m_isSel;
							if (p.m_isSel) {
								if (p.GetSpell().GetRule() != null) {
									gameTable.szmsg = p.GetSpell().GetRule();
									gameTable.m_flagText = true;
								}
								gameTable.useCard.clear();
								gameTable.setCardLight();
								if (GameTable.m_actions.size() == 0 && p.GetSpellId() == 27) {
									gameTable.IsCanUseLieGong();
								}
							}
							break;
						}
						// Reached when a character spell is already selected or the equipment
						// spell cannot be used; the equipment becomes material for the selected
						// spell, if any.
						p.m_isSel = true;
						if (pSpell != null) {
							// Spell id 121 leaves players' active state untouched; any other spell
							// deactivates all players unless m_autoSel is on.
							if (pSpell.GetSpellId() != 121) {
								if (!gameTable.m_autoSel) {
									gameTable.SetAllPlayerActive(false);
								}
							}
							gameTable.useCard.add(p);
							// Once the card joins useCard, disCardCount is set to the card count
							// the spell needs, and the spell and player cues are refreshed.
							gameTable.disCardCount = pSpell.GetUseCardCount();
							gameTable.CancelSelCard();
							pSpell.CanUse();
							gameTable.setPlayersCue();
						} else {
							gameTable.useCard.add(p);
							gameTable.CancelSelCard();
						}
						break;
					} else {
						// With a character spell, the card leaves useCard and all players become
						// active again. Otherwise the cards are lit again and the prompt is hidden
						// when no actions are pending. The card leaves useCard only when its spell
						// can no longer be used.
						p.m_isSel = false;
						if (pSpell != null) {
							gameTable.useCard.remove(p);
							gameTable.SetAllPlayerActive(true);
						} else {
							gameTable.setCardLight();

							Vector<Action> actions = GameTable.GetAction();
							if (pSpell == null && actions.isEmpty()) {
								gameTable.m_flagText = false;
							}
							if (!p.GetSpell().CanUse()) {
								gameTable.useCard.remove(p);
							}
						}
					}
				}

			}
		}
		if (InsideRectangle(x, y, GameTable.weaponPoX, GameTable.weaponPoY + zym.getHeight(496), zym.getWidth(1582), zym.getHeight(1582))) {
			touchEquip(4);
		}
		if (InsideRectangle(x, y, GameTable.weaponPoX, GameTable.weaponPoY + zym.getHeight(496) * 2, zym.getWidth(1582), zym.getHeight(1582))) {
			touchEquip(6);
		}
		if (InsideRectangle(x, y, GameTable.weaponPoX, GameTable.weaponPoY + zym.getHeight(496) * 3, zym.getWidth(1582), zym.getHeight(1582))) {
			touchEquip(5);
		}
		return false;
	}

	/**
	 * Toggles only the first lit equipment card of the given type and then takes one of three
	 * paths. If the newest action has type 7, the card simply moves in or out of useCard. A newly
	 * selected card becomes material for the selected character spell or, failing that, the weapon
	 * spell. A deselected card is removed and all players become active again. The method ends by
	 * refreshing the card and the confirm button.
	 */
	void touchEquip(int id) {
		for (int i = 0; i < GameTable.m_me.m_equipCardList.size(); i++) {
			PlayCard p = GameTable.m_me.m_equipCardList.elementAt(i);
			zym.pt("p" + p.m_isLight);
			if (p.m_isLight && p.type == id) {
				p.m_isSel = !p.m_isSel;
				Vector<Action> actions = GameTable.GetAction();
				if (!actions.isEmpty() && GameTable.m_actions.lastElement().m_type == 7) {
					if (p.m_isSel) {
						gameTable.useCard.add(p);
					} else {
						gameTable.useCard.remove(p);
					}
					gameTable.CancelSelCard();
				} else if (p.m_isSel) {
					Spell pSpell = GameTable.GetSelectedCharacterSpell();
					if (pSpell == null) {
						pSpell = GameTable.GetSelectWeapSpell();
					}
					// With neither spell selected, the card stays marked as selected but is not
					// added to useCard.
					if (pSpell != null) {
						if (pSpell.GetSpellId() != 121) {
							if (!gameTable.m_autoSel) {
								gameTable.SetAllPlayerActive(false);
							}
						}
						gameTable.useCard.add(p);
						gameTable.disCardCount = pSpell.GetUseCardCount();
						gameTable.CancelSelCard();
						pSpell.CanUse();
						gameTable.setPlayersCue();
					}
				} else {
					gameTable.useCard.remove(p);
					gameTable.SetAllPlayerActive(true);
				}
				p.CanUse();
				gameTable.IsConfirmPlayActive();
				break;
			}
		}
	}

	/**
	 * Slots form two rows of five: index i < 5 sits in column i of the top row, and larger indices
	 * sit in column i − 5 of a row lower by zym.getHeight(4). For example, i = 7 is column 2 of
	 * the second row. A press only marks the slot; the release sends the choice.
	 */
	boolean OnClickDown3v3SelChar(int x, int y) {
		for (int i = 0; i < gameTable.selChar.length; i++) {
			if (gameTable.selChar[i] != null && gameTable.selChar[i].m_isActive) {
				if (InsideRectangle(x, y, gameTable.vs3SelPosX + (i < 5 ? i : i - 5) * gameTable.vs1SelOff, gameTable.vs3SelPosY + (i < 5 ? 0 : zym.getHeight(4)), zym.getWidth(gameTable.selChar[i].m_characterCard.mHeadImgId_other), zym.getHeight(gameTable.selChar[i].m_characterCard.mHeadImgId_other))) {
					gameTable.selChar[i].m_isSel = true;
				}
			}
		}
		return false;
	}

	boolean OnClickUp3v3SelChar(int x, int y) {
		for (int i = 0; i < gameTable.selChar.length; i++) {
			if (gameTable.selChar[i] != null && gameTable.selChar[i].m_isActive) {
				if (InsideRectangle(x, y, gameTable.vs3SelPosX + (i < 5 ? i : i - 5) * gameTable.vs1SelOff, gameTable.vs3SelPosY + (i < 5 ? 0 : zym.getHeight(4)), zym.getWidth(gameTable.selChar[i].m_characterCard.mHeadImgId_other), zym.getHeight(gameTable.selChar[i].m_characterCard.mHeadImgId_other))) {
					gameTable.selChar[i].m_isSel = false;
					// send takes only a message id, so the chosen character reaches it through
					// selCardId, which must be written first.
					gameTable.selCardId = (short) gameTable.selChar[i].m_characterCard.m_id;
					gameTable.send(21225);
				}
			}
		}
		return false;
	}

	/**
	 * Both boxes share one size; the right one starts zym.getWidth(3) + 50 to the right of the
	 * left one. The left box sends payload 0 and the right box sends 1, both under 21242, and a
	 * hit returns true.
	 */
	boolean OnClickFigureSel(int x, int y) {
		if (gameTable.m_setFigure) {
			if (InsideRectangle(x, y, gameTable.vs1SelFigX, gameTable.vs1SelFigY, zym.getWidth(3), zym.getHeight(3))) {
				byte p[] = new byte[1];
				p[0] = (byte) 0;
				GameTable.SendPacket(p, 21242);
				return true;
			}
			if (InsideRectangle(x, y, gameTable.vs1SelFigX + 50 + zym.getWidth(3), gameTable.vs1SelFigY, zym.getWidth(3), zym.getHeight(3))) {
				byte p[] = new byte[1];
				p[0] = (byte) 1;
				GameTable.SendPacket(p, 21242);
				return true;
			}
		}
		return false;
	}

	/**
	 * Uses the same two-row layout as the 3v3 press handler. The first non-null entry under the
	 * finger is marked and the method returns true at once. Each non-null entry the finger misses
	 * clears every entry's selection, so a drag that misses every entry leaves none selected and
	 * returns false.
	 */
	boolean OnClickMove3v3SelChar(int x, int y) {
		boolean z = false;
		for (int i = 0; i < gameTable.selChar.length; i++) {
			if (gameTable.selChar[i] != null) {
				if (InsideRectangle(x, y, gameTable.vs3SelPosX + (i < 5 ? i : i - 5) * gameTable.vs1SelOff, gameTable.vs3SelPosY + (i < 5 ? 0 : zym.getHeight(4)), zym.getWidth(gameTable.selChar[i].m_characterCard.mHeadImgId_other), zym.getHeight(gameTable.selChar[i].m_characterCard.mHeadImgId_other))) {
					gameTable.selChar[i].m_isSel = true;
					return true;
				}
				for (int j = 0; j < gameTable.selChar.length; j++) {
					if (gameTable.selChar[j] != null) {
						gameTable.selChar[j].m_isSel = false;
					}
				}
			}
		}
		return z;
	}

	/**
	 * Three slots spaced vs3ListOff apart are checked only while m_flagSelOper is set. A slot is
	 * marked only if its character exists, is not dead and does not have player state 3 open.
	 */
	boolean OnClickDown3v3SelCharOperation(int x, int y) {
		if (gameTable.m_flagSelOper) {
			for (byte i = 0; i < 3; i++) {
				if (InsideRectangle(x, y, gameTable.vs3ListX + (gameTable.vs3ListOff * i), gameTable.vs3ListY, gameTable.vs1CharW, gameTable.vs1CharH)) {
					if (gameTable.orderChar[i] != null && !gameTable.orderChar[i].IsPlayerStateOpen(3) && !gameTable.orderChar[i].IsDead()) {
						gameTable.orderChar[i].m_isSel = true;
					}
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Uses the same two-box layout as OnClickFigureSel but sends two bytes: m_setActType, then 1
	 * for the left box or 4 for the right box, under 21235.
	 */
	boolean OnclickDown3v3SelAction(int x, int y) {
		if (gameTable.m_setAction) {
			if (InsideRectangle(x, y, gameTable.vs1SelFigX, gameTable.vs1SelFigY, zym.getWidth(3), zym.getHeight(3))) {
				byte p[] = new byte[2];
				p[0] = gameTable.m_setActType;
				p[1] = 1;
				GameTable.SendPacket(p, 21235);
				return true;
			}
			if (InsideRectangle(x, y, gameTable.vs1SelFigX + 50 + zym.getWidth(3), gameTable.vs1SelFigY, zym.getWidth(3), zym.getHeight(3))) {
				byte p[] = new byte[2];
				p[0] = gameTable.m_setActType;
				p[1] = 4;
				GameTable.SendPacket(p, 21235);
				return true;
			}
		}
		return false;
	}

	/**
	 * Each slot the finger is not over clears all orderChar selections and the loop moves on. A
	 * slot the finger is over marks its eligible character and returns true. An ineligible
	 * character under the finger is skipped.
	 */
	boolean OnClickMove3v3SelCharOperation(int x, int y) {
		if (gameTable.m_flagSelOper) {
			for (byte i = 0; i < 3; i++) {
				if (!InsideRectangle(x, y, gameTable.vs3ListX + (gameTable.vs3ListOff * i), gameTable.vs3ListY, gameTable.vs1CharW, gameTable.vs1CharH)) {
					for (byte j = 0; j < gameTable.orderChar.length; j++) {
						if (gameTable.orderChar[j] != null) {
							gameTable.orderChar[j].m_isSel = false;
						}
					}
					continue;
				}
				if (gameTable.orderChar[i] != null && !gameTable.orderChar[i].IsPlayerStateOpen(3) && !gameTable.orderChar[i].IsDead()) {
					gameTable.orderChar[i].m_isSel = true;
				} else {
					continue;
				}
				return true;

			}
		}
		return false;
	}

	/**
	 * Releasing over an eligible slot unmarks it and sends [4, seat id] under 21235, the same id
	 * OnclickDown3v3SelAction uses with the action type as its first byte.
	 */
	boolean OnClickUp3v3SelCharOperation(int x, int y) {
		if (gameTable.m_flagSelOper) {
			for (byte i = 0; i < 3; i++) {
				if (InsideRectangle(x, y, gameTable.vs3ListX + (gameTable.vs3ListOff * i), gameTable.vs3ListY, gameTable.vs1CharW, gameTable.vs1CharH)) {
					if (gameTable.orderChar[i] != null && !gameTable.orderChar[i].IsPlayerStateOpen(3) && !gameTable.orderChar[i].IsDead()) {
						if (gameTable.orderChar[i] != null) {
							gameTable.orderChar[i].m_isSel = false;
							byte p[] = new byte[2];
							int m = 0;
							p[m++] = 4;
							p[m++] = (byte) gameTable.orderChar[i].GetSeatID();
							GameTable.SendPacket(p, 21235);
						}
					}
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Two rows of m_selCharNum slots: the top row is at vs1SelCharY + 12 and the bottom row 66
	 * pixels further down. selCardId here holds a slot index rather than a character id. For
	 * example, with m_selCharNum = 3, the second slot of the bottom row gives 3 + 1 = 4.
	 */
	boolean OnClickDown1vs1SelectView(int x, int y) {
		byte i;
		for (i = 0; i < gameTable.m_selCharNum; i++) {
			if (InsideRectangle(x, y, gameTable.vs1SelCharX + 14 + (gameTable.vs1SelOff * i), gameTable.vs1SelCharY + 12, gameTable.vs1CharW, gameTable.vs1CharH)) {
				gameTable.selCardId = (short) (i);
			}
		}
		for (i = 0; i < gameTable.m_selCharNum; i++) {
			if (InsideRectangle(x, y, gameTable.vs1SelCharX + 14 + (gameTable.vs1SelOff * i), gameTable.vs1SelCharY + 12 + 9 + 45, gameTable.vs1CharW, gameTable.vs1CharH))
				gameTable.selCardId = (short) (gameTable.m_selCharNum + i);
		}

		// Pressing the confirm area also marks the button held, so the matching up handler can
		// release it.
		if (InsideRectangle(x, y, gameTable.buttonPox, gameTable.buttonPoy, zym.getWidth(109), zym.getHeight(109))) {
			gameTable.buttonIndex = 1;
		}

		return false;
	}

	/**
	 * First passes the tap to OnClickDowenTestSel. The rest runs only when no exit dialog is
	 * showing and selCharFlag is set. Cards sit at selPosX + selOff × i with size
	 * zym.getWidth(183). The strip below selPosY + getHeight(183) − getHeight(279) is treated as
	 * the change-card area on cards whose m_isChange is set.
	 */
	boolean OnClickDownSelChar(int x, int y) {
		gameTable.OnClickDowenTestSel(x, y);
		if (((gameTable.mExitDlg == null) || !gameTable.mExitDlg.isShowing()) && gameTable.selCharFlag) {
			if (GameTable.m_meFigure != 1) {
				// Slot 0 is skipped unless the mode model is 17.
				int pos = 1;
				switch (MainActivity.m_CurrentInModeInfo.getModel()) {
				case 17:
					pos = 0;
					break;
				}
				for (int i = pos; i < gameTable.selChar.length; i++) {
					if (InsideRectangle(x, y, gameTable.selPosX + (gameTable.selOff * i), gameTable.selPosY, zym.getWidth(183), zym.getHeight(183))) {
						// Runs before the tapped card is marked, so any other selected entry is
						// cleared. Tapping an entry that is already selected sends 21225 to
						// confirm it, unless the tap lands in the change strip of a changeable
						// card. The send also requires the character to have a spell at index 0.
						for (byte j = 0; j < gameTable.selChar.length; j++) {
							if (gameTable.selChar[j] != null && gameTable.selChar[j].m_isSel) {
								if (j != i) {
									gameTable.selChar[j].m_isSel = false;
								} else {
									gameTable.selCardId = (short) gameTable.selChar[i].m_characterCard.m_id;
									if (y <= gameTable.selPosY + zym.getHeight(183) - zym.getHeight(279) || !gameTable.selChar[i].m_isChange) {
										if (gameTable.selChar[i].m_characterCard.GetSpell(0) != null) {
											gameTable.send(21225);
										}
									}
								}
							}
						}
						if (gameTable.selChar[i] != null && gameTable.selChar[i].m_isActive) {
							gameTable.selCardId = (short) gameTable.selChar[i].m_characterCard.m_id;
							gameTable.selChar[i].m_isSel = true;
							// tapping the lower strip of the card uses a character change card
							if (pos == 1 && y > gameTable.selPosY + zym.getHeight(183) - zym.getHeight(279) && gameTable.selChar[i].m_isChange) {
								gameTable.toolName = "\u6362\u5c06\u5361";
								// Slot i is reported as i − 1 because slot 0 is skipped here; for
								// example, slot 2 gives toolPos 1.
								gameTable.toolPos = i - 1;
								// selChange is 1 only while send(20811) runs and is put back to 0
								// straight after. Clearing m_isChange stops the strip from firing
								// again for this card.
								gameTable.selChange = 1;
								gameTable.send(20811);
								gameTable.selChange = 0;
								gameTable.selChar[i].m_isChange = false;
							}
						}

					}
				}
			} else {
				// When m_meFigure is 1, scanning starts at slot 0. Here the active check comes
				// before other selections are cleared, and toolPos is the slot index itself.
				for (int i = 0; i < gameTable.selChar.length; i++) {
					if (InsideRectangle(x, y, gameTable.selPosX + (gameTable.selOff * i), gameTable.selPosY, zym.getWidth(183), zym.getHeight(183))) {
						if (gameTable.selChar[i] != null && gameTable.selChar[i].m_isActive) {
							for (byte j = 0; j < gameTable.selChar.length; j++) {
								if (gameTable.selChar[j] != null && gameTable.selChar[j].m_isSel) {
									if (j != i) {
										gameTable.selChar[j].m_isSel = false;
									} else {
										gameTable.selCardId = (short) gameTable.selChar[i].m_characterCard.m_id;
										if (y <= gameTable.selPosY + zym.getHeight(183) - zym.getHeight(279) || !gameTable.selChar[i].m_isChange) {
											if (gameTable.selChar[i].m_characterCard.GetSpell(0) != null) {
												gameTable.send(21225);
											}
										}
									}
								}
							}
							gameTable.selCardId = (short) gameTable.selChar[i].m_characterCard.m_id;
							gameTable.selChar[i].m_isSel = true;
							if (y > gameTable.selPosY + zym.getHeight(183) - zym.getHeight(279) && gameTable.selChar[i].m_isChange) {
								gameTable.toolName = "\u6362\u5c06\u5361";
								gameTable.toolPos = i;
								gameTable.selChange = 1;
								gameTable.send(20811);
								gameTable.selChange = 0;
								gameTable.selChar[i].m_isChange = false;
							}

						}
					}
				}

			}
		}
		return false;
	}

	/**
	 * Pressing b_guanXin shows its frame 1. Type 0 has 10 slots split after index 4, and type 1
	 * has 6 slots split after index 2. An index past the split goes on the second row at
	 * Constant.m_guanXinH2, in column i − t − 1; for example, type 0 with i = 7 gives column 2.
	 * Selection takes two taps: the first on a filled slot records m_guanSel, and the second swaps
	 * that card with slot i, which may be empty, then resets m_guanSel to −1.
	 */
	boolean OnClickDownGuanXin(int x, int y) {
		if (gameTable.m_guanXinFlag) {
			if (gameTable.b_guanXin.isTouch(x, y)) {
				gameTable.b_guanXin.frameId = 1;
			}
			for (byte i = 0; i < (gameTable.m_guanXinType == 0 ? 10 : 6); i++) {
				int t;
				if (gameTable.m_guanXinType == 0) {
					t = 4;
				} else {
					t = 2;
				}
				if (InsideRectangle(x, y, gameTable.m_guanXinPoX + 17 + (i > t ? i - t - 1 : i) * gameTable.m_guanXinOff, gameTable.m_guanXinPoY + (i > t ? Constant.m_guanXinH2 : Constant.m_guanXinH), gameTable.cardW, gameTable.cardH)) {
					// In type 1, a held card whose color is not 0 cannot go into the second row (i
					// > 2); such a tap is ignored and the method returns false.
					if (gameTable.m_guanXinType == 1 && i > 2 && gameTable.m_guanSel != (byte) -1 && gameTable.m_guanXin[gameTable.m_guanSel] != null && gameTable.m_guanXin[gameTable.m_guanSel].GetColor() != 0) {
						return false;
					}
					if (gameTable.m_guanXin[i] != null && gameTable.m_guanSel == (byte) -1) {
						gameTable.m_guanSelt[i] = true;
						gameTable.m_guanSel = i;
						zym.pt("m_guanSel" + gameTable.m_guanSel);
					} else {
						if (gameTable.m_guanSel != (byte) -1) {
							PlayCard tmp = gameTable.m_guanXin[gameTable.m_guanSel];
							gameTable.m_guanXin[gameTable.m_guanSel] = gameTable.m_guanXin[i];
							gameTable.m_guanXin[i] = tmp;
							gameTable.m_guanSel = (byte) -1;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Lays the hand out as a fan while hit-testing. Cards in the window from startId to startId +
	 * 2 × mCN step xOffB wide, the last card gets the full cardW, and all others step xOffS. cardx
	 * advances by each step, so hit boxes sit side by side. For example, with mCN = 2 and startId
	 * = 3, cards 3 to 7 are wide.
	 */
	void OnClickHandPlayCard(int x, int y) {

		float cardx = gameTable.cardPoX;
		float cardy = gameTable.cardPoY;
		boolean bStartIdMoved = false;
		for (int i = 0; i < GameTable.m_me.m_handCardList.size(); i++) {
			float xOff = gameTable.xOff;
			float h = gameTable.cardH;
			float w = 0;
			if (i >= gameTable.startId && i < gameTable.startId + gameTable.mCN * 2 + 1) {
				w = gameTable.xOffB;
			} else if (i == GameTable.m_me.m_handCardList.size() - 1) {
				w = gameTable.cardW;
			} else {
				w = gameTable.xOffS;
			}
			if (InsideRectangle(x, y, cardx, cardy, w, h)) {
				// The touch point is saved on any hit, lit or not, presumably as the origin for
				// dragging.
				gameTable.m_moveCardTouchY = (short) y;
				gameTable.m_moveCardTouchX = (short) x;
				if (GameTable.m_me.m_handCardList.elementAt(i).m_isLight) {
					gameTable.isTapHandCards = true;
					gameTable.selHCardId = i;
					gameTable.buttonAble = false;
					gameTable.buttonDirect = false;
					// Recentres the wide window on a card outside it, clamped at both ends. With
					// 10 cards and mCN = 2: card 1 gives startId 0, card 8 (at least 7) gives 10 −
					// 1 − 4 = 5, and card 5 gives 5 − 2 = 3.
					if (gameTable.selHCardId < gameTable.startId || gameTable.selHCardId > gameTable.startId + (gameTable.mCN * 2)) {
						bStartIdMoved = true;
						if (gameTable.selHCardId <= gameTable.mCN) {
							gameTable.startId = 0;
						} else if (gameTable.selHCardId >= GameTable.m_me.m_handCardList.size() - 1 - gameTable.mCN) {
							gameTable.startId = GameTable.m_me.m_handCardList.size() - 1 - (gameTable.mCN * 2);
						} else {
							gameTable.startId = gameTable.selHCardId - gameTable.mCN;
						}

					}
					if (GameTable.m_me.m_handCardList.elementAt(i).m_isSel) {
						GameTable.m_me.m_handCardList.elementAt(i).m_isSel = false;
						gameTable.useCard.remove(GameTable.m_me.m_handCardList.elementAt(i));
						// Players stay as they are only when this character has spell 121 and a
						// character spell is selected.
						if (GameTable.m_me.GetCharacterSpell(121) == null || GameTable.GetSelectedCharacterSpell() == null) {
							gameTable.SetAllPlayerActive(true);
						}
						// In model 17, dropping a type-3 card shuts the b_chongZou path that
						// selecting such a card opens.
						if (MainActivity.m_CurrentInModeInfo.getModel() == 17) {
							if (GameTable.m_me.m_handCardList.elementAt(i).GetType() == 3) {
								gameTable.buttonIndex3 = 2;
								gameTable.buttonCz = false;
							}
						}

						if (GameTable.m_me.GetCharacterSpell(102) != null && GameTable.GetSelectedCharacterSpell() != null) {
							GameTable.m_me.GetCharacterSpell(102).CanUse();
						}
						if (GameTable.m_me.GetCharacterSpell(81) != null && GameTable.GetSelectedCharacterSpell() != null && GameTable.m_guHuo != null) {
							GameTable.m_guHuo.showView(false);
						}
						Vector<Action> actions = GameTable.GetAction();
						if (actions.isEmpty() && !GameTable.IsMyWeaponSelected() && GameTable.GetSelectedCharacterSpell() == null) {
							gameTable.szmsg = "";
							gameTable.m_flagText = false;
						}

					} else {
						Vector<Action> actions = GameTable.GetAction();
						// With no pending action, weapon spell or character spell, the tap is a
						// plain card play: other selected hand cards are cleared and the card's
						// operation text becomes the prompt.
						if (actions.isEmpty() && !GameTable.IsMyWeaponSelected() && GameTable.GetSelectedCharacterSpell() == null) {
							for (int j = 0; j < GameTable.m_me.m_handCardList.size(); j++) {
								if (j != i) {
									if (GameTable.m_me.m_handCardList.elementAt(j).m_isSel) {
										GameTable.m_me.m_handCardList.elementAt(j).m_isSel = false;
									}
								}
							}
							gameTable.szmsg = GameTable.m_me.m_handCardList.elementAt(i).GetSpell().mOperation;

							gameTable.m_flagText = true;
						}
						GameTable.m_me.m_handCardList.elementAt(i).m_isSel = true;
						zym.pt("m_me.m_handCardList.elementAt(i).m_isSel " + GameTable.m_me.m_handCardList.elementAt(i).m_isSel);
						// If the newest action has type 7, the card goes straight into useCard
						// with no spell involved.
						if (!actions.isEmpty() && GameTable.m_actions.lastElement().m_type == 7) {
							gameTable.useCard.add(GameTable.m_me.m_handCardList.elementAt(i));
							gameTable.CancelSelCard();
						} else {
							// The character spell takes precedence over the weapon spell when
							// deciding which spell consumes the card.
							Spell pSpell = GameTable.GetSelectedCharacterSpell();
							if (pSpell == null) {
								pSpell = GameTable.GetSelectWeapSpell();
							}
							if (pSpell != null) {
								if (pSpell.GetSpellId() != 121) {
									gameTable.SetAllPlayerActive(false);
								}
								gameTable.useCard.add(GameTable.m_me.m_handCardList.elementAt(i));
								gameTable.disCardCount = pSpell.GetUseCardCount();
								gameTable.CancelSelCard();
								pSpell.CanUse();
								gameTable.setPlayersCue();
								if (pSpell.GetSpellId() == 27) {
									gameTable.IsCanUseLieGong();
								}
								if (pSpell.GetSpellId() == 81) {
									if (GameTable.m_guHuo != null) {
										GameTable.m_guHuo.showView(true);
									}
									pSpell.CanUse();

								}
							} else {
								// Plain play: the card is the only material (disCardCount = 1) and
								// all players are deactivated before the card's own check lights
								// valid targets. The card also becomes m_moveCard, drawn 10 pixels
								// above the row at this card's x.
								gameTable.delSelChar();
								gameTable.useCard.add(GameTable.m_me.m_handCardList.elementAt(i));
								gameTable.disCardCount = 1;
								gameTable.CancelSelCard();
								gameTable.SetAllPlayerActive(false);
								GameTable.m_me.m_handCardList.elementAt(i).CanUse();
								gameTable.m_moveCard = GameTable.m_me.m_handCardList.elementAt(i);
								gameTable.m_moveCardX = (short) cardx;
								gameTable.m_moveCardY = (short) (gameTable.cardPoY - 10);
								gameTable.setPlayersCue();
								if (GameTable.m_actions.size() == 0 && GameTable.m_me.m_handCardList.elementAt(i).GetSpellId() == 1) {
									gameTable.IsCanUseLieGong();
								}
								// Together these two blocks act as one switch in model 17 with no
								// pending actions: a type-3 card opens the b_chongZou path, and
								// any other type closes it.
								if (GameTable.m_actions.size() == 0 && MainActivity.m_CurrentInModeInfo.getModel() == 17) {
									if (GameTable.m_me.m_handCardList.elementAt(i).GetType() == 3) {

										gameTable.buttonIndex3 = 0;
										gameTable.buttonCz = true;
									}

								}
								if (GameTable.m_actions.size() == 0 && MainActivity.m_CurrentInModeInfo.getModel() == 17) {
									if (GameTable.m_me.m_handCardList.elementAt(i).GetType() != 3) {

										gameTable.buttonIndex3 = 2;
										gameTable.buttonCz = false;
									}

								}
								// buttonDirect was cleared at the start of this lit-card tap, so
								// only the listed spell ids in 3v3 mode with no pending actions
								// turn it back on.
								if (GameTable.m_actions.size() == 0 && MainActivity.m_CurrentInModeInfo.is3v3()) {
									if (GameTable.m_me.m_handCardList.elementAt(i).GetSpellId() == 9 || GameTable.m_me.m_handCardList.elementAt(i).GetSpellId() == 10 || GameTable.m_me.m_handCardList.elementAt(i).GetSpellId() == 6 || GameTable.m_me.m_handCardList.elementAt(i).GetSpellId() == 12) {
										gameTable.buttonDirect = true;
									}
								}
							}
						}
					}
					gameTable.lightHandBySelectedSpell();
				}

			}
			cardx += w;
		}
		if (bStartIdMoved) {
			gameTable.setHandCardsAnim(false);
		}
		// Runs on every call, even if no card was hit; the hand animation runs only when startId
		// changed.
		gameTable.setOutSpellLight();
	}

	/**
	 * Handles a tap on another player's head or on the own head, selecting or
	 * deselecting targets for the current spell or card.
	 * @param x
	 *            tap x coordinate
	 * @param y
	 *            tap y coordinate
	 */
	public void OnClickSeatPlayer(int x, int y) {
		// Does nothing without an own player or while targets are picked automatically.
		if (GameTable.m_me == null || gameTable.m_autoSel)
			return;
		for (int i = 0; i < GameTable.Players.length; i++) {
			// Only living, active players respond, and only while confirm is not held. The loop
			// breaks after the first such hit.
			if (InsideRectangle(x, y, GameTable.PlayersPosX[i], GameTable.PlayersPosY[i], zym.getWidth(488), zym.getHeight(488)) && GameTable.Players[i] != null && !GameTable.Players[i].m_isDead && GameTable.Players[i].m_isActive) {
				if (gameTable.buttonIndex == 0) {

					Spell pSpell = GameTable.GetSelectedCharacterSpell();
					// For spell id 306, when UI_YeYan reports four colors the marker is moved onto
					// or taken back from the head. Otherwise mYeYan toggles between 0 and 1, and
					// no new player is marked while three already are. Target selection below
					// still runs afterwards.
					if (pSpell != null && pSpell.GetSpellId() == 306) {
						if (gameTable.mUiYeYan != null) {
							if (UI_YeYan.has4ColorsForHandCards()) {
								if (gameTable.mUiYeYan.isYeYanSelected()) {
									gameTable.mUiYeYan.moveYeYanToHead(GameTable.PlayersPosX[i], GameTable.PlayersPosY[i], GameTable.Players[i]);
								} else {
									gameTable.mUiYeYan.putBackOneYeYan(GameTable.PlayersPosX[i], GameTable.PlayersPosY[i], GameTable.Players[i]);
								}
								gameTable.setCardLight();
							} else {
								if (GameTable.Players[i].mYeYan > 0) {
									GameTable.Players[i].mYeYan = 0;
								} else {
									if (GameTable.getPlayerCntWithYeYan() < 3) {
										GameTable.Players[i].mYeYan = 1;
									}
								}
							}
						}
					}

					// The spell is taken in this order: character spell, then weapon spell, then
					// the spell of the selected hand card; with none found, the tap only logs.
					if (pSpell == null)
						pSpell = GameTable.GetSelectWeapSpell();
					if (pSpell == null && GameTable.GetSelectedHandCard(1) != null)
						pSpell = GameTable.GetSelectedHandCard(1).GetSpell();
					if (pSpell != null) {
						if (GameTable.Players[i].m_isSel) {
							GameTable.Players[i].m_isSel = false;
							if (pSpell.GetSpellId() != 68 && GameTable.GetSelectedHandCard(1) != null) {
								// For a selected hand card with spell id 14, deselecting the first
								// of several targets also drops the last one.
								if (GameTable.GetSelectedHandCard(1).GetSpellId() == 14) {
									if (GameTable.selPlayers.size() > 1) {
										if (GameTable.selPlayers.get(0) == GameTable.Players[i]) {
											GameTable.selPlayers.lastElement().m_isSel = false;
											GameTable.selPlayers.remove(GameTable.selPlayers.lastElement());
										}
									}
								}
							}
							if (GameTable.m_me.IsEquipOnBySpellId(29) && GameTable.m_me.GetHandCardCount() == 1 && GameTable.GetSelectHandCardCount() == 1) {
								if (GameTable.GetSelectedHandCard(1).GetSpellId() == 1) {
									Vector<Action> actions = GameTable.GetAction();
									int a_size = actions.size() - 1;
									if (GameTable.HasAction(a_size, 15, 118)) {
										// Compares against the first target before the removal
										// below, which would change selPlayers.get(0).
										if (GameTable.selPlayers.get(0) == GameTable.Players[i]) {
											gameTable.SetAllPlayerActive(false);
											pSpell.CanUse();
										}
									}
								}
							}
							GameTable.selPlayers.remove(GameTable.Players[i]);

							// Spell id 68 with no targets left deactivates players who have
							// character spell 36 and an empty hand; adding a first target turns
							// them on again.
							if (pSpell.GetSpellId() == 68 && GameTable.selPlayers.size() == 0) {
								for (int j = 0; j < 8; j++) {
									Player player = GameTable.GetPlayer(j);
									if (player != null && player.GetCharacterSpell(36) != null && player.GetHandCardCount() == 0) {
										player.SetPlayerActive(false);
									}
								}
							} else if (pSpell.GetSpellId() == 412) {
								Spell_GanLu.updateHeads();
							}
							// With the last target gone, everyone is deactivated and the spell
							// check runs again to light valid targets.
							if (GameTable.selPlayers.size() == 0) {
								gameTable.SetAllPlayerActive(false);
								pSpell.CanUse();
							}

						} else {
							// A single-target spell replaces its current target, clearing every
							// other mark including the own player. A multi-target spell ignores
							// taps once its maximum count is reached.
							if (pSpell.GetMaxTargetCount() == 1) {
								if (GameTable.selPlayers.size() >= pSpell.GetMaxTargetCount()) {
									for (byte j = 0; j < GameTable.Players.length; j++) {
										if (j != i) {
											if (GameTable.Players[j] != null && GameTable.Players[j].m_isSel) {
												GameTable.Players[j].m_isSel = false;
											}
										}
									}
									GameTable.m_me.m_isSel = false;
									GameTable.selPlayers.clear();

									GameTable.Players[i].m_isSel = true;
									GameTable.selPlayers.add(GameTable.Players[i]);
								} else {
									GameTable.Players[i].m_isSel = true;
									GameTable.selPlayers.add(GameTable.Players[i]);
								}
							} else {
								zym.pt("selPlayer" + GameTable.selPlayers.size());
								if (GameTable.selPlayers.size() < pSpell.GetMaxTargetCount()) {
									GameTable.Players[i].m_isSel = true;
									GameTable.selPlayers.add(GameTable.Players[i]);
								}
								if (pSpell.GetSpellId() == 68 && GameTable.selPlayers.size() > 0) {
									for (int j = 0; j < 8; j++) {
										Player player = GameTable.GetPlayer(j);
										if (player != null && player.GetCharacterSpell(36) != null && player.GetHandCardCount() == 0) {
											player.SetPlayerActive(true);
										}
									}
								}
								if (GameTable.m_me.IsEquipOnBySpellId(29) && GameTable.m_me.GetHandCardCount() == 1 && GameTable.GetSelectHandCardCount() == 1) {
									if (GameTable.GetSelectedHandCard(1).GetSpellId() == 1) {
										Vector<Action> actions = GameTable.GetAction();
										int a_size = actions.size() - 1;
										if (GameTable.HasAction(a_size, 15, 118)) {
											if (GameTable.Players[i].m_isSel) {
												for (int j = 0; j < 8; j++) {
													Player player = GameTable.GetPlayer(j);
													if (player != null) {
														if (player.GetCharacterSpell(36) == null || player.GetHandCardCount() != 0) {
															player.SetPlayerActive(Spell_Sha.IsInAttRange(GameTable.GetMySeatId(), j));
														}
													}
												}
											}
										}
									}
								}
								// && binds tighter than ||, so this reads (not spell 68 and a
								// selected hand card with spell id 14) or spell id 405. Players
								// are then made active by whether they are in attack range of the
								// first target. Players with spell 36 and no hand cards are active
								// only if they are that first target.
								if (pSpell.GetSpellId() != 68 && GameTable.GetSelectedHandCard(1) != null && GameTable.GetSelectedHandCard(1).GetSpellId() == 14 || pSpell.GetSpellId() == 405) {
									for (int j = 0; j < 8; j++) {
										Player player = GameTable.GetPlayer(j);
										if (player != null && !player.IsDead()) {
											if (player.GetSeatID() != GameTable.m_mySeat || player.GetHandCardCount() != 1 || (player.GetCharacterSpell(36) == null)) {
												if (player.GetCharacterSpell(36) != null && player.GetHandCardCount() == 0) {
													if (GameTable.selPlayers.size() > 0 && GameTable.selPlayers.get(0) == player) {
														player.SetPlayerActive(true);
													} else {
														player.SetPlayerActive(false);
													}
												} else if (GameTable.selPlayers.size() > 0 && Spell_Sha.IsInAttRange(GameTable.selPlayers.get(0).m_seatId, j)) {
													player.SetPlayerActive(true);
												} else {
													player.SetPlayerActive(false);
												}
											}
										}
									}
								} else if (pSpell.GetSpellId() == 412) {
									Spell_GanLu.updateHeads();
								}
							}
						}

						// For spell id 121, the cards are lit again and the prompt switches to a
						// text with the required card count once exactly two targets are chosen.
						if (pSpell.GetSpellId() == 121) {
							gameTable.setCardLight();
							if (GameTable.selPlayers.size() == 2) {
								gameTable.szmsg = "你需要弃" + pSpell.GetUseCardCount() + "张牌";
							} else {
								gameTable.szmsg = "选择其他两名角色，弃掉他们手牌数差的牌，然后交换他们的手牌";
							}
						}

					} else {
						zym.pt("touch sel2");
					}
					if (!GameTable.m_me.HasShaState(-1)) {
						// Applies when the tapped player is the recorded mXZ_FP_object: every
						// other living player is made active by my attack range while that player
						// is selected, and inactive otherwise.
						if (GameTable.m_me.IsEquipOnBySpellId(29) && GameTable.m_me.GetHandCardCount() == 1 && GameTable.GetSelectHandCardCount() == 1 && GameTable.GetSelectedHandCard(1).GetSpell().GetSpellId() == 1 && GameTable.Players[i].GetSeatID() == GameTable.m_me.mXZ_FP_object) {
							for (int j = 0; j < 8; j++) {
								if (j != GameTable.GetMySeatId()) {
									Player p = GameTable.GetPlayer(j);
									if (p != null && !p.IsDead()) {
										if (p.GetSeatID() != GameTable.m_me.mXZ_FP_object) {
											if (p.GetCharacterSpell(36) != null && p.GetHandCardCount() <= 0) {
												p.SetPlayerActive(false);
											} else {
												if (GameTable.Players[i].m_isSel) {
													p.SetPlayerActive(Spell_Sha.IsInAttRange(GameTable.GetMySeatId(), j));
												} else {
													p.SetPlayerActive(false);
												}
											}
										}

									}
								}
							}
						}
					}
					// Refreshes the dialog's OK button after targets change, but only while it is
					// showing.
					if (gameTable.mUiKuangFeng_DaWu != null && gameTable.mUiKuangFeng_DaWu.isShowing()) {
						gameTable.mUiKuangFeng_DaWu.checkOkValid();
					}
					break;

				}

			}
		}
		// Own-head selection follows the same rules as other heads but needs m_me to be active;
		// replacing a single target clears marks only on Players indices 0 to 6.
		if (InsideRectangle(x, y, gameTable.headPoX, gameTable.headPoY, zym.getWidth(662), zym.getHeight(662))) {
			if (GameTable.m_me.m_isActive) {

				Spell pSpell = GameTable.GetSelectedCharacterSpell();
				if (pSpell != null && pSpell.GetSpellId() == 306) {
					if (gameTable.mUiYeYan != null) {
						if (UI_YeYan.has4ColorsForHandCards()) {
							if (gameTable.mUiYeYan.isYeYanSelected()) {
								gameTable.mUiYeYan.moveYeYanToHead(gameTable.headPoX, gameTable.headPoY, GameTable.m_me);
							} else {
								gameTable.mUiYeYan.putBackOneYeYan(gameTable.headPoX, gameTable.headPoY, GameTable.m_me);
							}
							gameTable.setCardLight();
						} else {
							if (GameTable.m_me.mYeYan > 0) {
								GameTable.m_me.mYeYan = 0;
							} else {
								if (GameTable.getPlayerCntWithYeYan() < 3) {
									GameTable.m_me.mYeYan = 1;
								}
							}
						}
					}
				}

				if (pSpell == null) {
					pSpell = GameTable.GetSelectWeapSpell();
				}
				if (pSpell == null && GameTable.GetSelectedHandCard(1) != null) {
					pSpell = GameTable.GetSelectedHandCard(1).GetSpell();
				}
				if (pSpell != null) {
					zym.pt("touch sel1");
					if (GameTable.m_me.m_isSel) {
						GameTable.m_me.m_isSel = false;
						GameTable.selPlayers.remove(GameTable.m_me);
					} else {
						if (pSpell.GetMaxTargetCount() == 1) {
							if (GameTable.selPlayers.size() >= pSpell.GetMaxTargetCount()) {
								for (int i = 0; i < 7; i++) {
									if (GameTable.Players[i] != null && GameTable.Players[i].m_isSel) {
										GameTable.Players[i].m_isSel = false;
									}
								}
								GameTable.selPlayers.clear();
								GameTable.m_me.m_isSel = true;
								GameTable.selPlayers.add(GameTable.m_me);
							} else {
								GameTable.m_me.m_isSel = true;
								GameTable.selPlayers.add(GameTable.m_me);
							}
						} else {
							if (GameTable.selPlayers.size() < pSpell.GetMaxTargetCount()) {
								GameTable.m_me.m_isSel = true;
								GameTable.selPlayers.add(GameTable.m_me);
							}
						}
					}
					if (pSpell.GetSpellId() == 412) {
						Spell_GanLu.updateHeads();
					}
				}
			}
			// Refreshes even when the own player was not active.
			if (gameTable.mUiKuangFeng_DaWu != null && gameTable.mUiKuangFeng_DaWu.isShowing()) {
				gameTable.mUiKuangFeng_DaWu.checkOkValid();
			}
		}

		// Runs after every seat tap, whatever was hit.
		Spell pSpell = GameTable.GetSelectedCharacterSpell();
		if (pSpell != null && pSpell.GetSpellId() == 122) {
			Spell_QiaoBian.checkSeat();
		}
	}

	/**
	 * Judgement cards sit in a row from xiuLuoX + 32, each cardW wide; the first card hit is sent
	 * with id 351 and its card id, and the method returns true.
	 */
	public boolean OnClickDownXiuLuo(int x, int y) {

		for (byte i = 0; i < GameTable.m_me.m_needJudgeCardList.size(); i++) {
			if (InsideRectangle(x, y, gameTable.xiuLuoX + 32 + gameTable.cardW * i, gameTable.xiuLuoY + 46, gameTable.cardW, gameTable.cardH)) {
				GameTable.SendSelHandCard((short) 351, (short) GameTable.m_me.m_needJudgeCardList.get(i).pJudgeCard.GetCardId());
				return true;
			}
		}
		return false;

	}

	/**
	 * All four edges count as inside: a box at (10, 20) with size 5 × 5 contains (15, 25) but not
	 * (16, 25).
	 */
	public boolean InsideRectangle(float x, float y, float cardx, float cardy, float w, float h) {
		if (x >= cardx && x <= cardx + w && y >= cardy && y <= cardy + h)
			return true;
		else
			return false;
	}
}
