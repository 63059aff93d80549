package com.bf.sgs;

import com.bf.sgs.action.Action_SpellEffect;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.msg.MsgGameUsePlayCard;
import com.bf.sgs.msg.MsgMoveCard;
import com.bf.sgs.msg.MsgReconnGame;
import com.bf.sgs.msg.MsgRoleOptTargetNtf;
import com.bf.sgs.msg.MsgRoleSpellOptRep;
import com.bf.sgs.msg.MsgTriggerSpellEnq;
import com.bf.sgs.msg.MsgUseSpell;
import com.bf.sgs.spellui.UI_BuYi;
import com.bf.sgs.spellui.UI_CardDialog;
import com.bf.sgs.spellui.UI_GongXin;
import com.bf.sgs.spellui.UI_GuHuo;
import com.bf.sgs.spellui.UI_GuZheng;
import com.bf.sgs.spellui.UI_HuaShenGl;
import com.bf.sgs.spellui.UI_LuoYing;
import com.bf.sgs.spellui.UI_QiXing;
import com.bf.sgs.spellui.UI_SheLie;
import com.bf.sgs.xml.SpellDatParser;
import com.bf.sgs.xml.XmlWarriorHandler;

import java.util.Arrays;

/**
 * In-game messages that GameTable.recPack2 hands on: each one is read into the players, their
 * cards and the table's state. Card zones of a move: 1 deck, 2 discard pile, 5 hand, 6 equipment.
 * Game phases: 3 draw, 4 play, 5 discard, 6 end.
 */
public class DealMsg {
	static final int ZONE_DISCARD = 2, ZONE_HAND = 5, ZONE_EQUIP = 6, ZONE_SHOWN = 7;

	/**
	 * 20812 [short result][int goods id]: the answer to using a goods item; it ends the 手气卡 offer
	 * as CancelPlay does.
	 */
	public void ProcessRoleGoodSRep(GameTable gt, byte[] p) {
		MainActivity.mSwitchView.mDealLogicFrame.ShowTip(zym.getShortFromPack(p, 0) == 0 ? "道具使用成功" : "道具使用失败", 0);
		if (gt.m_shouqiFlag) {
			gt.m_shouqiFlag = false;
			gt.m_flagText = false;
			gt.timeFlag = false;
			gt.delSelButton();
			gt.ActiveConfirmPlayButton(false);
			gt.ActiveCancelPlayButton(false);
		}
	}

	/** 20810 [seat][seconds]: the server offers that seat a 手气卡 to swap its hand. */
	public void PrccessTriggerGoods(GameTable gt, byte[] p) {
		if (p[0] != GameTable.m_mySeat)
			return;
		gt.m_shouqiFlag = true;
		gt.m_numShouQiCard = p[1];
		gt.ActiveConfirmPlayButton(true);
		gt.ActiveCancelPlayButton(true);
	}

	/** 21209: cards leave one zone and enter another. */
	public void ProcessMoveCard(GameTable gt, MsgMoveCard m) {
		for (int i = 0; i < m.dataCnt; i++) {
			PlayCard c = GameTable.GetPlayCard(m.data[i]);
			Player from = GameTable.GetPlayer(m.fromId);
			Player to = GameTable.GetPlayer(m.toId);
			if (m.fromZone == ZONE_HAND)
				leaveHand(gt, m.fromId, c);
			else if (m.fromZone == ZONE_EQUIP && from != null)
				from.m_equipCardList.remove(c);
			if (c == null)
				continue;
			if (m.fromZone == ZONE_SHOWN) { // taken: it stays on show, dark, with its taker's name
				c.m_isLight = false;
				c.charId = to != null && to.GetCharacterCard() != null ? to.GetCharacterCard().m_id : 0;
			}
			if (m.toZone == ZONE_HAND) {
				if (m.toId == GameTable.m_mySeat && gt.m_me != null) {
					c.m_isSel = false;
					c.m_isLight = false;
					c.m_vis = true;
					gt.m_me.m_handCardList.add(c);
				} else {
					gt.addPlayersHandCount((byte) m.toId, 1);
				}
			} else if (m.toZone == ZONE_EQUIP && to != null) {
				to.m_equipCardList.add(c);
			} else if (m.toZone == ZONE_DISCARD) {
				gt.AddShowCard(c);
			} else if (m.toZone == ZONE_SHOWN && i < GameTable.m_otherCardList.length) {
				c.m_isLight = false;
				c.charId = -1;
				GameTable.m_otherCardList[i] = c;
				gt.m_flagWgfd = true;
			}
		}
		if (m.fromZone == ZONE_SHOWN && !wuGuLeft(true)) { // all taken: 五谷丰登 is over
			gt.m_flagWgfd = false;
			for (int i = 0; i < GameTable.m_otherCardList.length; i++) {
				if (GameTable.m_otherCardList[i] != null)
					GameTable.m_otherCardList[i].charId = -1;
				GameTable.m_otherCardList[i] = null;
			}
		}
		handChanged(gt);
	}

	/** My hand changed: its count follows it (the keys read it) and the cards are laid out again. */
	void handChanged(GameTable gt) {
		if (gt.m_me != null)
			gt.m_me.m_handCardCount = gt.m_me.m_handCardList.size();
		gt.setCardOff();
	}

	/** A card leaves the hand of seat: my own hand holds the card, the others' only a count. */
	void leaveHand(GameTable gt, int seat, PlayCard c) {
		if (seat == GameTable.m_mySeat) {
			if (gt.m_me != null && c != null)
				gt.m_me.m_handCardList.remove(c);
		} else {
			gt.addPlayersHandCount((byte) seat, -1);
		}
	}

	/**
	 * 21210 [seat][short card][target count][param count][targets]: a card is played, shown and
	 * written to the game's log.
	 */
	public void ProccesUseCard(GameTable gt, byte[] p) {
		PlayCard c = GameTable.GetPlayCard(zym.getShortFromPack(p, 1));
		if (c == null)
			return;
		leaveHand(gt, p[0], c);
		handChanged(gt);
		gt.AddShowCard(c);
		gt.msgUsePlayCard = new MsgGameUsePlayCard();
		gt.msgUsePlayCard.srcSeatId = p[0];
		gt.msgUsePlayCard.cardId = (short) c.GetCardId();
		gt.msgUsePlayCard.spellId = c.GetSpellId();
		gt.msgUsePlayCard.destCount = p[3];
		gt.msgUsePlayCard.destSeatId = Arrays.copyOfRange(p, 5, 5 + Math.max(0, Math.min(p[3], p.length - 5)));
		gt.A_flag = true;
		gt.ProcessGameCardView(p[0], gt.msgUsePlayCard.destSeatId, gt.msgUsePlayCard.destSeatId.length, c.GetCardId());
		Player src = GameTable.GetPlayer(p[0]);
		if (p[0] != GameTable.m_mySeat && src != null) {
			gt.m_isMan = src.GetCharacterGender();
			gt.playGameSound(c.GetSpellId());
		}
	}

	/**
	 * 21212: a character skill is used; the cards it spends are shown, its name over the user's
	 * head, and a limited or wake skill is marked used.
	 */
	public void ProcessUseSpell(GameTable gt, MsgUseSpell m) {
		Player src = GameTable.GetPlayer(m.srcSeatId);
		Spell sp = SpellDatParser.getSpell(m.spellId);
		if (src != null && sp != null) {
			src.setSkillAnim(m.spellId);
			src.mUsedLimitedSkill |= sp.m_kind == Spell.KIND_LIMITED;
			src.mUsedWakeSkill |= sp.m_kind == Spell.KIND_WAKE;
		}
		for (int i = 0; i < m.useCardCount; i++) {
			PlayCard c = GameTable.GetPlayCard(m.datas[m.destCount + i]);
			leaveHand(gt, m.srcSeatId, c);
			if (c != null)
				gt.AddShowCard(c);
		}
		handChanged(gt);
	}

	/** 21213 [seat][phase]: the seat whose turn it is enters a phase; the first starts the game. */
	public void ProcessGamePhase(GameTable gt, byte[] p) {
		GameTable.m_curSeatId = p[0];
		Player pl = GameTable.GetPlayer(p[0]);
		if (pl != null) {
			pl.m_gameState = p[1];
			pl.m_flagState = true;
		}
		if (p[0] == GameTable.m_mySeat) {
			GameTable.m_gameState = p[1];
			gt.m_flagState = true;
		}
		if (GameTable.s_status == 3) {
			GameTable.s_status = 4;
			gt.mIGMenu.setInvalid(false);
		}
	}

	/**
	 * 21214 [seat][operation][seconds]: the seat must act; for me operation 1 is "play cards", and
	 * the phone vibrates when the settings ask for it. The weapon and skill chosen for the play
	 * before are let go, and confirm and cancel are on.
	 */
	public void ProcessRoleOptNtf(GameTable gt, byte[] p) {
		gt.setTimeBar(p[0], p[2]);
		if (p[0] != GameTable.m_mySeat)
			return;
		gt.DelAction();
		gt.DelView();
		gt.delSelWeapon();
		gt.delSelButton();
		gt.playVibrator();
		gt.m_flagText = true;
		gt.szmsg = "请出牌";
		gt.setCardLight();
		gt.ActiveConfirmPlayButton(true);
		gt.ActiveCancelPlayButton(true);
	}

	/**
	 * 21215: a card or skill is aimed at players; each target may answer it. The user of 顺手牵羊 (4)
	 * or 过河拆桥 (5) picks one of the target's cards in the card dialog.
	 */
	public void ProcessRoleTargetNtf(GameTable gt, MsgRoleOptTargetNtf m) {
		if (m.destCount <= 0)
			return;
		Action_SpellEffect a = new Action_SpellEffect(m.srcSeatId, m.spellId, 0, m.destSeatId[0]);
		for (int i = 1; i < m.destCount; i++)
			a.AddDestSeatId(m.destSeatId[i]);
		gt.AddAction(a);
		for (int i = 0; i < m.destCount; i++)
			if (m.destSeatId[i] == GameTable.m_mySeat) {
				gt.m_flagText = true;
				gt.szmsg = "请响应";
				gt.setCardLight();
				gt.ActiveCancelPlayButton(true);
			}
		Player target = GameTable.GetPlayer(m.destSeatId[0]);
		if (m.srcSeatId == GameTable.m_mySeat && (m.spellId == 4 || m.spellId == 5) && target != null) {
			gt.d_spellPlayer = target;
			gt.d_spellId = 0;
			gt.d_spellhandCount = (byte) target.m_handCardCount;
			gt.d_spellequipHand = target.m_equipCardList.toArray(new PlayCard[0]);
			gt.d_spellequipCount = (byte) gt.d_spellequipHand.length;
			gt.d_spelljudgeCount = (byte) target.m_needJudgeCardList.size();
			gt.m_flagSpell = true;
		}
	}

	/** 21216 [seat][hp][max hp]; at no hp the seat is dying and asks for 桃. */
	public void ProcessUpdateHp(GameTable gt, byte[] p) {
		Player pl = GameTable.GetPlayer(p[0]);
		if (pl == null)
			return;
		pl.m_curHp = p[1];
		pl.m_maxHp = p[2];
		pl.askTao = pl.m_curHp <= 0 && !pl.m_isDead;
	}

	/**
	 * 21217: the server asks whether a skill of the seat is to be triggered; 反间 (56) asks its
	 * target to choose a suit. A skill of mine with a screen opens it (skillScreen); another is
	 * chosen on its button and lights the seats it may aim at, so that a seat tap picks its target.
	 */
	public void ProcessTriggerSpell(GameTable gt, MsgTriggerSpellEnq m) {
		Action_SpellEffect a = new Action_SpellEffect(m.srcSeatId, m.spellId, m.spellId, m.srcSeatId);
		a.m_spellType = m.spellType;
		gt.AddAction(a);
		if (m.srcSeatId != GameTable.m_mySeat || skillScreen(gt, m))
			return;
		GameTable.setSpellStateById(m.spellId, 1);
		gt.setCardLight();
		gt.m_fanJianFlag = m.spellId == 56;
		gt.m_flagText = true;
		gt.szmsg = "是否发动技能？";
		gt.ActiveConfirmPlayButton(true);
		gt.ActiveCancelPlayButton(true);
	}

	static final int SHELIE = 141, GONGXIN = 142, LUOYING = 143, BUYI = 144, GUZHENG = 145;

	/**
	 * The screen of my skill asked for, filled with the ids of the ask: the cards shown by UI_SheLie,
	 * UI_GongXin, UI_LuoYing, UI_BuYi and UI_GuZheng (SHELIE..GUZHENG), UI_HuaShenGl's (135)
	 * warriors, the cards 观星 (35, 410) arranges; the asks of 七星 (307) and UI_KuangFeng_DaWu (308,
	 * 309) carry my stars, and 七星 swaps them for hand cards. False for a skill without one.
	 */
	boolean skillScreen(GameTable gt, MsgTriggerSpellEnq m) {
		if (m.spellId >= 307 && m.spellId <= 309) {
			GameTable.m_me.mQiXingCards.clear();
			for (int id : m.ids)
				GameTable.m_me.mQiXingCards.add(GameTable.GetPlayCard(id));
		}
		UI_CardDialog ui;
		switch (m.spellId) {
		case SHELIE: ui = gt.mUiSheLie = new UI_SheLie(m.spellId, m.ids); break;
		case GONGXIN: ui = gt.mUiGongXin = new UI_GongXin(m.spellId, m.ids); break;
		case LUOYING: ui = gt.mUiLuoYing = new UI_LuoYing(m.spellId, m.ids); break;
		case BUYI: ui = gt.mUiBuYi = new UI_BuYi(m.spellId, m.ids); break;
		case GUZHENG: ui = gt.mUiGuZheng = new UI_GuZheng(m.spellId, m.ids); break;
		case 307: ui = gt.mUiQiXing = new UI_QiXing(GameTable.m_me.mQiXingCards); break;
		case 135:
			if (gt.mUiHuaShenGL == null)
				gt.mUiHuaShenGL = new UI_HuaShenGl();
			ui = gt.mUiHuaShenGL;
			gt.mUiHuaShenGL.clearWarriors();
			for (int id : m.ids)
				gt.mUiHuaShenGL.addWarrior(id);
			ui.setOnlyShowing(false);
			break;
		case 35: // 观星 (410 with the three-and-three screen): the cards in the top row, to be arranged
		case 410:
			gt.m_guanXinType = (byte) (m.spellId == 35 ? 0 : 1);
			gt.m_guanXinCnt = (byte) m.ids.length;
			gt.m_guanSelt = new boolean[gt.m_guanXin.length];
			gt.m_guanSel = -1;
			for (int i = 0; i < gt.m_guanXin.length; i++)
				gt.m_guanXin[i] = i < m.ids.length ? GameTable.GetPlayCard(m.ids[i]) : null;
			gt.m_guanXinFlag = true;
			return true;
		default: return false;
		}
		ui.show();
		return true;
	}

	/** 21218 [seat][short hand count]. */
	public void ProcessRoleDataNft(GameTable gt, byte[] p) {
		Player pl = GameTable.GetPlayer(p[0]);
		if (pl != null && p[0] != GameTable.m_mySeat)
			pl.m_handCardCount = (byte) zym.getShortFromPack(p, 1);
	}

	/** 21220: a seat answered a skill prompt; my prompt closes when it was mine. */
	public void ProcessRolseSpellRep(GameTable gt, MsgRoleSpellOptRep m) {
		if (m.srcSeatId != GameTable.m_mySeat)
			return;
		gt.DelAction();
		gt.DelView();
		gt.m_flagText = false;
		gt.m_fanJianFlag = false;
		gt.ActiveConfirmPlayButton(false);
		gt.ActiveCancelPlayButton(false);
	}

	/** 21223 [seat][figure]: 1 lord, 2 loyalist, 3 rebel, 4 traitor. */
	public void ProccesShowFigure(GameTable gt, byte[] p) {
		Player pl = GameTable.GetPlayer(p[0]);
		if (pl != null)
			pl.m_figure = p[1];
		if (p[0] == GameTable.m_mySeat)
			GameTable.m_meFigure = p[1];
		else if (gt.GetPlayerId(p[0]) < 7)
			gt.PlayersFigure[gt.GetPlayerId(p[0])] = p[1];
	}

	/** 21224 [seat][count][short character ids]: the characters I may choose from. */
	public void ProcessDealCharacter(GameTable gt, byte[] p) {
		if (p[0] != GameTable.m_mySeat)
			return;
		int j = GameTable.m_meFigure == 1 ? 0 : 1;
		for (int i = 0; i < p[1] && j < gt.selChar.length; i++) {
			CharacterCard cc = XmlWarriorHandler.getCharacter(zym.getShortFromPack(p, 2 + i * 2));
			if (cc == null)
				continue;
			gt.selChar[j] = new Player();
			gt.selChar[j].SetCharacterCard(cc);
			gt.selChar[j].m_isActive = true;
			j++;
		}
		gt.selCharIndex = GameTable.m_meFigure == 1 ? 0 : 1;
		gt.selCharFlag = true;
		gt.setTimeBar(GameTable.m_mySeat, 20);
	}

	/** 21227 [seat][short character id]: the seat's character is set; mine brings its skill buttons. */
	public void ProccesSetCharacter(GameTable gt, byte[] p) {
		Player pl = GameTable.GetPlayer(p[0]);
		CharacterCard cc = XmlWarriorHandler.getCharacter(zym.getShortFromPack(p, 1));
		if (pl != null && cc != null)
			pl.SetCharacterCard(cc);
		if (p[0] == GameTable.m_mySeat && cc != null) {
			gt.constructSpellButtons(cc);
			GameTable.m_guHuo = GameTable.m_me.GetCharacterSpell(81) != null ? new UI_GuHuo() : null;
			gt.selCharFlag = false;
			gt.selHeadFlag = true;
			Arrays.fill(gt.selChar, null);
		}
	}

	/**
	 * 21234 [seat][short spell][seconds]: the seat is asked to answer with a card, for a dying seat
	 * with 桃 (spell 3), or (spell 6) to take one of 五谷丰登's cards.
	 */
	public void ProcessAskOperation(GameTable gt, byte[] p) {
		gt.setTimeBar(p[0], p[3]);
		if (gt.m_flagWgfd)
			wuGuLeft(p[0] == GameTable.m_mySeat);
		if (p[0] != GameTable.m_mySeat || gt.m_flagWgfd)
			return;
		Player dying = null;
		for (int i = 0; i < 8; i++)
			if (GameTable.GetPlayer(i) != null && GameTable.GetPlayer(i).askTao)
				dying = GameTable.GetPlayer(i);
		if (zym.getShortFromPack(p, 1) == 3 && dying != null) // the dying seat asks me for 桃
			gt.AddAction(new Action_SpellEffect(dying.m_seatId, 3, 3, p[0]));
		else
			gt.AddAction(new Action_SpellEffect(p[0], zym.getShortFromPack(p, 1), 0, p[0]));
		gt.m_flagText = true;
		gt.szmsg = "请出一张牌";
		gt.setCardLight();
		gt.ActiveCancelPlayButton(true);
	}

	/** Whether 五谷丰登 has cards left to take; light: they are lit (mine to pick) or not. */
	boolean wuGuLeft(boolean light) {
		boolean left = false;
		for (PlayCard c : GameTable.m_otherCardList)
			if (c != null && c.charId == -1) {
				c.m_isLight = light;
				left = true;
			}
		return left;
	}

	/** 21236 [seat][result]: the asked seat answered. */
	public void ProcessAskOperationRes(GameTable gt, byte[] p) {
		if (p[0] != GameTable.m_mySeat)
			return;
		gt.DelAction();
		gt.DelView();
		gt.m_flagText = false;
		gt.ActiveConfirmPlayButton(false);
		gt.ActiveCancelPlayButton(false);
	}

	/** 21241 [seat][figure]: the seat is dead and its figure shown. */
	public void ProcessPlayerDead(GameTable gt, byte[] p) {
		Player pl = GameTable.GetPlayer(p[0]);
		if (pl != null) {
			pl.m_isDead = true;
			pl.askTao = false;
		}
		ProccesShowFigure(gt, p);
	}

	/** 21250 [seat][turns]: the dead seat rests that many turns; its head shows the count. */
	public void ProcessPlayerRest(GameTable gt, byte[] p) {
		Player pl = GameTable.GetPlayer(p[0]);
		if (pl != null)
			pl.m_restCnt = p[1];
	}

	/** 21244: the game state of every seat after a reconnect. */
	public void ProcessReconnetGame(GameTable gt, MsgReconnGame m) {
		for (int i = 0; i < m.uPlayerCount; i++) {
			MsgReconnGame.ReconnPlayer r = m.mPlayer[i];
			Player pl = GameTable.GetPlayer(r.uSeatID);
			if (pl == null)
				continue;
			pl.m_gameState = (byte) r.uPhase;
			pl.m_figure = (byte) r.uFigure;
			pl.m_curHp = r.uHpCur;
			pl.m_maxHp = r.uMaxHp;
			pl.m_isDead = r.bDead != 0;
			pl.m_handCardCount = (byte) r.uHandCount;
			CharacterCard cc = XmlWarriorHandler.getCharacter(r.uCharID);
			if (cc != null)
				pl.SetCharacterCard(cc);
			pl.m_equipCardList.clear();
			for (int j = 0; j < r.uEquipCount && j < 4; j++) {
				PlayCard c = GameTable.GetPlayCard(r.aEquipCard[j]);
				if (c != null)
					pl.m_equipCardList.add(c);
			}
			if (r.uSeatID == GameTable.m_mySeat) {
				GameTable.m_meFigure = (byte) r.uFigure;
				GameTable.m_gameState = r.uPhase;
			} else if (gt.GetPlayerId(r.uSeatID) < 7) {
				gt.PlayersFigure[gt.GetPlayerId(r.uSeatID)] = (byte) r.uFigure;
			}
		}
		gt.m_bGameStart = true;
	}

	/** 21246 [seat whose turn it is][phase][short deck count]. */
	public void ProccesReconetAss(GameTable gt, byte[] p) {
		GameTable.m_curSeatId = p[0];
		Player pl = GameTable.GetPlayer(p[0]);
		if (pl != null)
			pl.m_gameState = p[1];
		gt.mCardPileCnt = zym.getShortFromPack(p, 2);
	}

	/** 21252 [seat][kind][int value]: 1 rage, 2 the mark of skill 308, 3 the mark of skill 309, 4.. roleDataEx. */
	public void proccessUpdateRoleDataExNtf(GameTable gt, byte[] p) {
		Player pl = GameTable.GetPlayer(p[0]);
		if (pl == null)
			return;
		int value = zym.getIntFromPack(p, 2);
		if (p[1] == 1)
			pl.mRage = value;
		else if (p[1] == 2)
			pl.mbKuangfeng = value != 0;
		else if (p[1] == 3)
			pl.mbDaWu = value != 0;
		else
			roleDataEx(gt, pl, p[1], value);
	}

	/**
	 * The other kinds of 21252: 4 nightmare marks, 5 turned over, 6 断肠, 7 isZhiChi, the warrior (8)
	 * and the skill (9) a HuaShen shows, the counts of 七星's stars (10) and HuaShen's warriors (11),
	 * a state (the value) opened (12) or closed (13).
	 */
	void roleDataEx(GameTable gt, Player pl, int kind, int value) {
		switch (kind) {
		case 4: pl.nightmare = value; break;
		case 5: pl.m_isTurnOver = value != 0; break;
		case 6: pl.isDuanChang = value != 0; break;
		case 7: pl.isZhiChi = value != 0; break;
		case 8: pl.mFakeWarriorId = value; break;
		case 9: pl.mFakeSpellId = value; break;
		case 10: gt.setQiXingNum(value); gt.refreshQiXingButton(); break;
		case 11: gt.setHuaShenNum(value); gt.refreshHuaShenBtn(); break;
		case 12:
		case 13: pl.SetPlayerState(value, kind == 12); break;
		default: break;
		}
	}
}
