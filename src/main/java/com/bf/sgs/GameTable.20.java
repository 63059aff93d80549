package com.bf.sgs;

import com.bf.sgs.action.Action_AskForCard;
import com.bf.sgs.action.Action_DisCard;
import com.bf.sgs.action.Action_PlayCard;
import com.bf.sgs.action.Action_ShowPlayCard;
import com.bf.sgs.action.Action_SpellEffect;
import com.bf.sgs.action.Action_SpellTouch;
import com.bf.sgs.action.Action_UseCharacterSkill;
import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.msg.MsgGameUsePlayCard;
import com.bf.sgs.msg.MsgMoveCard;
import com.bf.sgs.msg.MsgUseMultiCard;
import com.bf.sgs.msg.MsgUseSpell;
import com.bf.sgs.xml.SpellDatParser;
import java.util.Vector;

public class GameTable implements GLSurfaceView.Renderer {

	public static Vector<Action> m_actions;

	long m_timeStart;

	static Player Players[] = new Player[7];//房间玩家对象

	static byte m_mySeat;

	public int cardIndex = -1;

	int disCardCount;
	public int spellBtn_Index;

	public myBitmap[] button_action;

	/**
	 * 获得选择的手牌
	 * 
	 * @param idx
	 *            第几张
	 */
	public static PlayCard GetSelectedHandCard(int idx) {
		// idx is 1-based. It is decremented before the test, so idx 1 gives the first selected
		// card. Any idx of 0 or less never matches and yields null.
		for (int i = 0; i < m_me.m_handCardList.size(); i++) {
			if (m_me.m_handCardList.elementAt(i).m_isSel) {
				idx--;
				if (idx == 0) {
					return m_me.m_handCardList.elementAt(i);
				}
			}
		}
		return null;
	}

	/**
	 * 获得选择的装备数
	 */
	public static int GetSelectEquipCardCount() {
		int count = 0;
		for (int i = 0; i < m_me.m_equipCardList.size(); i++) {
			if (m_me.m_equipCardList.elementAt(i) == null) {
				continue;
			}
			if (m_me.m_equipCardList.elementAt(i).m_isSel) {
				count++;
			}
		}
		return count;
	}

	/**
	 * 获得选择的装备
	 * 
	 * @param idx
	 *            第几张
	 */
	public static Card GetSelectEquipCard(int idx) {
		for (int i = 0; i < m_me.m_equipCardList.size(); i++) {
			if (m_me.m_equipCardList.elementAt(i) == null) {
				continue;
			}
			if (m_me.m_equipCardList.elementAt(i).m_isSel) {
				idx--;
				if (idx == 0) {
					return m_me.m_equipCardList.elementAt(i);
				}
			}
		}
		return null;
	}

	// 获得选择的非武器装备
	public static Card GetSelectEquipCard2(int idx) {
		for (int i = 0; i < m_me.m_equipCardList.size(); i++) {
			if (m_me.m_equipCardList.elementAt(i) == null) {
				continue;
			}
			if (m_me.m_equipCardList.elementAt(i).m_isSel
					&& m_me.m_equipCardList.elementAt(i).type != 3) {
				idx--;
				if (idx == 0) {
					return m_me.m_equipCardList.elementAt(i);
				}
			}
		}
		return null;
	}

	public static int GetDistance(int seatId1, int seatId2) {
		Player p1 = GetPlayer(seatId1);
		Player p2 = GetPlayer(seatId2);

		if (p1 == null || p2 == null || !p1.IsRealPlayer()
				|| !p2.IsRealPlayer()) {
			return 100; // 距离无限大
		}

		if (seatId1 == seatId2) {
			return 0;
		}

		int dis;
		int leftDis = 0, rightDis = 0;
		int tempSeatId;
		tempSeatId = seatId1;
		// This walks forward from seat1, counting only seats that hold a real player. It ends
		// because both seats were checked as real above. With real seats 0 to 4, going from 0 to 3
		// gives right 3 and left 2, so the base distance is 2.
		while (tempSeatId != seatId2) {
			tempSeatId = GetNextUnDeadSeatId(tempSeatId);
			rightDis++;// 右侧距离
		}

		tempSeatId = seatId2;
		while (tempSeatId != seatId1) {
			tempSeatId = GetNextUnDeadSeatId(tempSeatId);
			leftDis++;// 左侧距离
		}

		if (leftDis > rightDis) { // 取较小值
			dis = rightDis;
		} else {
			dis = leftDis;
		}
		if (p1 != null && p2 != null) {
			// The source's attack horse and the target's defense horse are added after the shorter
			// way round has been taken.
			dis += p1.GetAttHorseRange(); // 加上马匹距离 矫正距离值
			dis += p2.GetDefHorseRange();
		}
		return dis;
	}

	public static int GetSelectPlayerCount() {
		int re = 0;
		if (m_me.m_isSel)
			re++;
		for (int i = 0; i < Players.length; i++) {
			if (Players[i] != null)
				if (Players[i].m_isSel)
					re++;
		}
		return re;
	}

	public static int GetSelectPlayerSeatId(int idx) {
		// idx is 1-based into selPlayers. An empty list or an idx past its size gives -1.
		if (selPlayers.size() > 0 && idx <= selPlayers.size())
			return selPlayers.elementAt(idx - 1).m_seatId;
		else
			return -1;
	}

	public static int GetNextUnDeadSeatId(int seatId) {
		int destSeatID = -1;

		int tempSeatId = seatId;
		do {
			// Seats wrap from 7 to 0, so seat ids run 0 to 7: the seven others plus m_me. If
			// seatId is the only real player it is returned itself. If there is none, -1 is
			// returned.
			if (tempSeatId == 7) {
				tempSeatId = 0;
			} else {
				tempSeatId++;
			}

			Player p = GetPlayer(tempSeatId);
			if (p != null && p.IsRealPlayer()) {
				destSeatID = tempSeatId;
				break;
			}
		} while (tempSeatId != seatId);
		return destSeatID;
	}

	/**
	 * 取得未死亡玩家数目
	 */
	public static int GetUnDeadPlayerCount() {
		int playerCount = 0;
		// This counts non-dead players, unlike the IsRealPlayer test used for seats and distance.
		for (int i = 0; i < 7; i++) {
			if (Players[i] != null)
				if (!Players[i].m_isDead) {
					playerCount++;
				}
		}
		if (m_me != null)
			if (!m_me.m_isDead) {
				playerCount++;
			}
		return playerCount;
	}

	boolean m_flagSpell = false;

	boolean buttonAble = true;

	/**
	 * 操作btn是否可用
	 */

	private void setButtonAble() {
		// The button is always enabled here. The selection indexes and the default button are
		// reset only outside state 5, with no lit cards and no spell in progress.
		buttonAble = true;
		if (m_gameState == 5 || anyCardsIsLight() != 0 || m_flagSpell) {
			return;
		}
		cardIndex = -1;
		spellBtn_Index = -1;
		MainActivity.mSwitchView.selected(button_action[0]);
	}

	short timeCount = 0;
	public boolean timeFlag = false;

	synchronized void IsConfirmPlayActive() {
		if (m_me == null || m_shouqiFlag || m_flagZY)
			return;
		// buttonAble is only worked out while the timer flag is on or the YGBH prompt still has
		// time. Otherwise it keeps its last value.
		if (timeFlag || (m_me.bYGBHShow && m_me.YGBHRestTime > 0)) {
			Vector<Action> actions = GetAction();
			if (actions.isEmpty()) {
				Spell pSpell = GetSelectedCharacterSpell();
				if (pSpell == null) {
					pSpell = GetSelectWeapSpell();
				}
				if (pSpell == null) {
					// Unselected cards and cards without a playable spell clear buttonAble. A
					// later selected, playable card still re-enables it and stops the scan.
					for (PlayCard card : m_me.m_handCardList) {
						if (card != null)
							if (card.m_isSel) {
								if (card.GetType() == 3
										&& (card.GetColor() != 0 || m_me
												.GetCharacterSpell(301) == null)) {
									setButtonAble();
									return;
								}

								pSpell = card.GetSpell();
								if (pSpell == null) {
									buttonAble = false;
									continue;
								}
								if (!pSpell.CanPlayAble()) {
									buttonAble = false;
								} else {
									setButtonAble();
									return;
								}
							} else {
								buttonAble = false;
							}
					}
				} else {
					if (pSpell.CanPlayAble()) {
						setButtonAble();
					} else {
						buttonAble = false;
					}
				}
			} else {
				zym.pt("sss");
				if (m_actions.lastElement().m_type == 7) {
					boolean m_isDisEqu = false;
					Action_DisCard pAc = (Action_DisCard) m_actions
							.lastElement();
					if (pAc != null) {
						m_isDisEqu = pAc.isDisEq;
					}
					byte selectedCount = 0;
					if (m_isDisEqu) {
						for (int i = 0; i < m_me.m_equipCardList.size(); i++) {
							if (m_me.m_equipCardList.elementAt(i).m_isSel) {
								selectedCount++;
							}
						}
						for (byte i = 0; i < m_me.m_handCardList.size(); i++) {
							if (m_me.m_handCardList.get(i).m_isSel) {
								selectedCount++;
							}
						}
					} else {
						for (byte i = 0; i < m_me.m_handCardList.size(); i++) {
							if (m_me.m_handCardList.get(i).m_isSel) {
								selectedCount++;
							}
						}
					}
					// A discard with spell id 0 accepts any non-zero count. Otherwise exactly
					// disCardCount cards must be picked, counting equipment only when isDisEq is
					// set.
					if (m_actions.lastElement().m_spellId == 0) {
						if (selectedCount > 0) {
							setButtonAble();
						} else {
							buttonAble = false;
						}
					} else {
						if (selectedCount == disCardCount) {
							setButtonAble();
						} else {
							buttonAble = false;
						}
					}
				} else if (m_actions.lastElement().m_type == 15) {
					Spell pSpell = GetSelectedCharacterSpell();
					if (pSpell == null) {
						pSpell = GetSelectWeapSpell();
					}
					if (pSpell != null) {
						if (pSpell.CanPlayAble()) {
							setButtonAble();
						} else {
							buttonAble = false;
						}
					} else {
						Action_SpellEffect pTouchAc = (Action_SpellEffect) m_actions
								.lastElement();
						if (pTouchAc != null) {
							if (pTouchAc.m_spellType == 22) {
								setButtonAble();
							} else if (pTouchAc.m_spellId == 405) {
								setButtonAble();
							} else {
								// If the trigger spell is not found, buttonAble is left unchanged.
								// Action types other than 7 and 15 leave it unchanged too.
								pSpell = SpellDatParser
										.getSpell(pTouchAc.triggerSpellId);
								if (pSpell != null) {
									if (pSpell.CanPlayAble()) {
										setButtonAble();
									} else {
										buttonAble = false;
									}
								}
							}
						}
					}
				}
			}
		}
	}

	public static Player GetPlayer(int seat) {
		if (seat < 0) {
			return null;
		}
		if (seat == m_mySeat) {
			return m_me;
		}
		for (int i = 0; i < 7; i++) {
			if (Players[i] != null) {
				if (Players[i].m_seatId == seat) {
					return Players[i];
				}
			}
		}
		return null;
	}

	public int GetPlayerId(int seat) {
		if (seat < 0) {
			// 7 means no slot in Players: my own seat, a negative seat, or an unknown one.
			return 7;
		}
		if (seat == m_mySeat) {
			return 7;
		}
		for (int i = 0; i < 7; i++) {
			if (Players[i] != null) {
				if (Players[i].m_seatId == seat) {
					return i;
				}
			}
		}
		return 7;
	}

	public static boolean AmITarget(int acIdx) {
		return IsTarget(acIdx, m_mySeat);
	}

	/**
	 * 跟据牌ID判断是否已经存在
	 * 
	 * @param cardId
	 */
	public static boolean HasCard(int cardId) {
		for (int i = 0; i < m_otherCardList.length; i++) {
			if (m_otherCardList[i] != null) {
				if (m_otherCardList[i].GetCardId() == cardId) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 是否是闪的动作
	 * 
	 * @param idx
	 */
	public static boolean HasShaEffectAction(int idx) {
		if (idx < 0 || idx > m_actions.size() - 1) {
			return false;
		}
		Action pAction = m_actions.elementAt(idx);
		zym.pt("isshancanuse4" + pAction.GetType());
		// Only a spell-effect action whose effect spell is in this list counts.
		if (pAction.GetType() == 15) {
			Action_SpellEffect effectAc = (Action_SpellEffect) m_actions
					.elementAt(idx);
			zym.pt("isshancanuse7" + effectAc.GetEffectSpellId());
			switch (effectAc.GetEffectSpellId()) {
			case 1:
			case 27:
			case 32:
			case 33:
			case 73:
				zym.pt("isshancanuse5");
				return true;
			default:
				break;
			}
		}
		return false;
	}

	public static boolean HasActionSpell(int idx, int type, int spellId) {
		if (idx < 0 || idx > m_actions.size() - 1) {
			return false;
		}
		if (m_actions.elementAt(idx).GetType() != type) {
			return false;
		}

		// Only type 15 compares the trigger spell. Any other type returns false even when it
		// matches.
		if (type == 15) {
			Action_SpellEffect pAc = (Action_SpellEffect) m_actions
					.elementAt(idx);
			if (pAc != null) {
				if (pAc.triggerSpellId == spellId) {
					return true;
				}
			}
		}

		return false;
	}

	public static boolean HasAction(int idx, int type, int spellId) {
		if (idx < 0 || idx > m_actions.size() - 1) {
			return false;
		}

		if (m_actions.elementAt(idx).GetType() != type) {
			return false;
		}

		// A spellId of -1 matches any action of this type. Each case casts to the subclass for its
		// type code, so the two must stay paired.
		if (spellId == -1) {
			return true;
		}

		switch (type) {
		case 1:
			Action_PlayCard pAc = (Action_PlayCard) m_actions.elementAt(idx);
			if (pAc != null) {
				if (pAc.GetSpellId() == spellId) {
					return true;
				}
			}
			break;
		case 15:
			Action_SpellEffect pTryGuess = (Action_SpellEffect) m_actions
					.elementAt(idx);
			if (pTryGuess != null) {
				if (pTryGuess.GetEffectSpellId() == spellId) {
					return true;
				}
			}
			break;
		case 13:
			Action_AskForCard pAskAc = (Action_AskForCard) m_actions
					.elementAt(idx);
			if (pAskAc.GetSpellId() == spellId) {
				return true;
			}
			break;
		case 14:
			Action_SpellTouch pAc4 = (Action_SpellTouch) m_actions
					.elementAt(idx);
			zym.pt("spellId" + spellId + pAc4.GetTouchSpellId());
			if (pAc4 != null) {
				if (pAc4.GetTouchSpellId() == spellId) {
					return true;
				}
			}
			break;
		case 3:
			Action_UseCharacterSkill pAc1 = (Action_UseCharacterSkill) m_actions
					.elementAt(idx);
			if (pAc1.GetSpellId() == spellId) {
				return true;
			}
			break;
		case 16:
			Action_ShowPlayCard showActionPCAc = (Action_ShowPlayCard) m_actions
					.elementAt(idx);
			if (showActionPCAc != null) {
				if (showActionPCAc.GetSpellId() == spellId) {
					return true;
				}
			}
			break;
		case 10:
			// Type 10 matches whatever spellId is given.
			return true;
		case 7:
			Action_DisCard pAc5 = (Action_DisCard) m_actions.elementAt(idx);
			if (pAc5 != null) {
				if (pAc5.m_spellId == spellId) {
					return true;
				}
			}
			break;
		default:
			break;
		}

		return false;
	}

	public static boolean IsMyWeaponSelected() {
		Player pPlayer = GetPlayer(m_mySeat);
		if (pPlayer != null) {
			for (int i = 0; i < m_me.m_equipCardList.size(); i++) {
				if (m_me.m_equipCardList.elementAt(i).type == 3) {
					/* 假如玩家装备上的为武器牌且被选中 */
					if (m_me.m_equipCardList.elementAt(i).m_isSel) {
						return true;
					}
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * 是否是某个玩家或 是否是自己
	 * 
	 * @param acIdx
	 * @param seatId
	 */

	public static boolean IsTarget(int acIdx, int seatId) {
		if (acIdx < 0 || acIdx >= m_actions.size()) {
			return false;
		}

		Player player = GetPlayer(seatId);
		if (player == null) {
			return false;
		}

		Action ac = m_actions.elementAt(acIdx);
		if (ac == null) {
			return false;
		}

		// Types 1, 3 and 15 look only at the first target seat, while 14 and 7 compare the source
		// seat. Types 10 and 11 match any seat that has a player.
		if (ac.GetType() == 1) {
			Action_PlayCard acPlayCard = (Action_PlayCard) ac;
			PlayCard pCard = new PlayCard(ac.GetCardId());
			if (pCard != null) {
				Vector<Integer> destIds = acPlayCard.GetDestSeatIdList();
				if (!destIds.isEmpty() && destIds.elementAt(0) == seatId) {
					return true;
				}
			}
		} else if (ac.GetType() == 3) {
			Action_UseCharacterSkill pCSAc = (Action_UseCharacterSkill) ac;
			Vector<Integer> destIds = pCSAc.GetDestSeatIdList();
			if (!destIds.isEmpty() && destIds.elementAt(0) == seatId) {
				return true;
			}
		} else if (ac.GetType() == 14) {
			Action_SpellTouch pAc = (Action_SpellTouch) ac;
			if (pAc == null) {
				return false;
			}
			if (pAc.GetSrcSeatId() == seatId) {
				return true;
			}
		} else if (ac.GetType() == 15) {
			zym.pt("isshancanuse9");
			Action_SpellEffect pAc = (Action_SpellEffect) ac;
			if (pAc == null) {
				return false;
			}
			if (pAc.GetDestSeatId(0) == seatId) {
				return true;
			}
		} else if (ac.GetType() == 10) {
			return true;
		} else if (ac.GetType() == 11) {
			return true;
		} else if (ac.GetType() == 13) {

			if (ac.GetAskDestSeatId() == seatId) {
				return true;
			}
		} else if (ac.GetType() == 7) {
			if (seatId == ac.GetSrcSeatId()) {
				return true;
			}
		}

		return false;
	}

	static PlayCard[] m_otherCardList;

	public static void SendPacket(PacketBase packet) {

	}

	/**
	 * 发送同时使用多张牌消息给服务器
	 * 
	 * @param msg
	 */
	public static void SendUseMultiCard(MsgUseMultiCard msg) {
		// Layout is three header bytes, then msg.data as big shorts: cardCnt card ids and destCnt
		// seat ids. With cardCnt 2 and destCnt 1 the packet is 3 + 4 + 2 = 9 bytes.
		byte[] p = new byte[3 + msg.cardCnt * 2 + msg.destCnt * 2];
		int index = 0;
		p[index++] = (byte) msg.srcSeatId;
		p[index++] = msg.cardCnt;
		p[index++] = msg.destCnt;
		zym.insertShortArray(msg.data, p, index);
		zym.pt("tao send succ");
		SendPacket(p, 21211);
	}

	/**
	 * 发送使用牌消息给服务器
	 */
	public static void SendPlayCard(MsgGameUsePlayCard msg) {
		// The 5 fixed bytes are the source seat, the card id short, destCount and paramCnt. One
		// byte per target seat follows, so two targets make 7 bytes.
		byte[] p = new byte[5 + msg.destCount];
		int index = 0;
		p[index++] = (byte) msg.srcSeatId;
		index = zym.insertShortToPack(msg.cardId, p, index);
		p[index++] = (byte) msg.destCount;
		p[index++] = (byte) msg.paramCnt;

		if (msg.destCount != 0) {
			zym.insertByteArray(msg.destSeatId, p, index);
		}

		SendPacket(p, 21210);
		for (byte i = 0; i < p.length; ++i) {
			zym.pt(i + "i" + p[i]);
		}
	}

	/**
	 * 发送使用武功技能给服务器
	 */
	public static void SendUseCharacterSpell(MsgUseSpell msg) {
		// The 13 fixed bytes are three count bytes, two ints (8) and the spell id short (2). With
		// destCount 1 and useCardCount 2 the packet is 13 + 2 + 4 = 19 bytes.
		byte[] p = new byte[13 + 2 * msg.destCount + msg.useCardCount * 2];
		int index = 0;
		p[index++] = (byte) msg.srcSeatId;
		p[index++] = (byte) msg.destCount;
		p[index++] = (byte) msg.useCardCount;
		index = zym.insertIntToPack(msg.user_param[0], p, index);
		index = zym.insertIntToPack(msg.user_param[1], p, index);
		index = zym.insertShortToPack(msg.spellId, p, index);

		if (msg.destCount + msg.useCardCount != 0) {
			zym.insertShortArray(msg.datas, p, index);
		}
		SendPacket(p, 21212);
		zym.pt("use char spell succ");
		for (byte i = 0; i < p.length; ++i) {
			zym.pt(i + "i" + p[i]);
		}
	}

	/**
	 * 发送移动牌消息给服务器
	 */
	public static void SendMoveCard(MsgMoveCard msg) {

		// The 15 fixed bytes are four zone/id bytes, two zero shorts, the source seat byte and the
		// spellId, cardCnt and dataCnt shorts. With dataCnt 3 the packet is 15 + 6 = 21 bytes.
		byte[] p = new byte[15 + 2 * msg.dataCnt];
		int index = 0;
		p[index++] = (byte) msg.fromZone;
		p[index++] = (byte) msg.toZone;
		p[index++] = (byte) msg.fromId;
		p[index++] = (byte) msg.toId;
		index = zym.insertShortToPack((short) 0, p, index);
		index = zym.insertShortToPack((short) 0, p, index);
		p[index++] = (byte) msg.srcSeatId;
		index = zym.insertShortToPack(msg.spellId, p, index);
		index = zym.insertShortToPack(msg.cardCnt, p, index);
		index = zym.insertShortToPack(msg.dataCnt, p, index);
		if (msg.dataCnt != 0) {
			zym.insertShortArray(msg.data, p, index);
		}
		SendPacket(p, 21209);
		zym.pt("use move card succ");
		for (byte i = 0; i < p.length; ++i) {
			zym.pt(i + "i" + p[i]);
		}
	}

	static Vector<Player> selPlayers = new Vector<Player>();// 选择的角色

	public static void SendSelHandCard(short spellId, short cardId) {
		zym.pt("sdfsdfsfsdfdsfsd");
		// This uses the same layout and opcode as SendMoveCard, with zone 0 to 0, from and to my
		// own seat, cardCnt 1 and dataCnt 1. That gives 15 fixed bytes plus one card id short, 17
		// in all.
		byte[] p = new byte[3 + 12 + 2];
		int index = 0;
		p[index++] = 0;
		p[index++] = 0;
		p[index++] = (byte) m_mySeat;
		p[index++] = (byte) m_mySeat;
		index = zym.insertShortToPack((short) 0, p, index);
		index = zym.insertShortToPack((short) 0, p, index);
		p[index++] = (byte) m_mySeat;
		index = zym.insertShortToPack(spellId, p, index);
		index = zym.insertShortToPack((short) 1, p, index);
		index = zym.insertShortToPack((short) 1, p, index);
		zym.insertShortToPack(cardId, p, index);

		SendPacket(p, 21209);
	}

	boolean m_flagZY = false;
	static int m_gameState;
	public static Player m_me;
	boolean m_shouqiFlag = false;

	public void coutTime() {
		long now = System.currentTimeMillis();
		// At most one tick is taken per call. The start is reset to now, so a 3500 ms gap still
		// counts as one second. The count stops at 0.
		if (now - m_timeStart >= 1000) {
			m_timeStart = System.currentTimeMillis();
			if (timeCount > 0) {
				--timeCount;
			}

		}
	}

}
