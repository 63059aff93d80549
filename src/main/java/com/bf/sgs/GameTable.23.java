package com.bf.sgs;

import com.bf.sgs.anim.TGpin;
import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.dialog.KeyFilter;
import com.bf.sgs.dialog.PromptDialog;
import com.bf.sgs.dialog.TestKey;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.info.Achievement;
import com.bf.sgs.msg.MsgMoveCard;
import com.bf.sgs.msg.MsgReconnGame;
import com.bf.sgs.msg.MsgRoleOptTargetNtf;
import com.bf.sgs.msg.MsgRoleSpellOptRep;
import com.bf.sgs.msg.MsgTriggerSpellEnq;
import com.bf.sgs.msg.MsgUseSpell;
import com.bf.sgs.single.SingleGame;
import com.bf.sgs.snd.Speaker;
import com.bf.sgs.ui.ChatInput;
import com.bf.sgs.ui.InstantListElement;
import com.bf.sgs.ui.cButton;
import com.bf.sgs.ui.cImgButton;
import com.bf.sgs.xml.XmlWarriorHandler;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import library.opengles.CTexture;

public class GameTable implements GLSurfaceView.Renderer { 
	
	public IGMenu mIGMenu;
	public PromptDialog mPrompt;

	public int m_headBgX;
	public int m_headBgY;
	public static Player m_me;
	public static List<PlayCard> PlayCardList;
	public static int sWidth;
	public static int s_status;
	byte m_playerCount;

	static byte m_mySeat;
	static int[] PlayersPosX = { 3, 3, 3, 131, 315, 315, 315 };
	static int[] PlayersPosY = { 138, 70, 2, 2, 2, 70, 138 };
	static Player[] Players = new Player[7];
	String m_myNick = "";
	String[] PlayersNick = { "", "", "", "", "", "", "" };
	byte[] gameStartPack;

	short mCardPileCnt;
	short selCardId;

	Player[] sel1vs1Char = new Player[16];
	byte[] sel1vs1Property = new byte[16];
	boolean m_setFigure = false;
	boolean m_meSelTime = false;
	DealMsg DM = new DealMsg();
	
	int vs1SelOff = 78;
	int vs1SelAph = 255;
	int vs1SelCharX;
	int vs1SelMeX;
	float vs1SelSale = 1.0f;
	boolean m_flagShow1v1Selchar = false;
	byte m_selCharNum = 5;
	boolean m_isSetOrder = false;

	boolean m_flagRes2 = true;

	boolean isSelectingCountry = false;
	cButton[] mBtnCountries = null;
	
	TGpin mTGpin;
	TGpin mPausePin;
	
	public boolean m_flagText = false;
	String szmsg = "";

	short m_resPox = 480;

	ChatInput mChatDlg;
	public boolean timeFlag = false;
	gameResult[] m_Result = new gameResult[8];

	boolean m_shouqiFlag = false;

	CTexture[] ctResults = null;

	public void recPack2(int cmd, byte[] Package) {
		zym.pt("cmd = " + cmd);
		switch (cmd) {
		case 20612:
			zym.pt("chat 发送错误");
			break;
		case 20613: {
			int pos = 0;
			if (s_status == 4) {
				// ID
				zym.getIntFromPack(Package, pos);
				pos += 4;
				// 内容
				short msgLen = zym.getShortFromPack(Package, pos);
				pos += 2;
				zym.getIntFromPack(Package, pos);
				pos += 4;
				String spokesman = zym.getStringFromPack(Package, 40, pos);
				pos += 40;
				zym.getStringFromPack(Package, 40, pos);
				pos += 40;
				String msg = null;
				msg = zym.getStringFromPack(Package, msgLen, pos);

				zym.pt("chat, " + spokesman + ":" + msg);

				Player speaker = null;
				int chatx = 0, chaty = 0;
				if (spokesman != null) {
					if (spokesman.equals(m_myNick)) {
						speaker = m_me;
						chatx = m_headBgX;
						chaty = m_headBgY;
					} else {
						for (int i = 0; i < PlayersNick.length; i++) {
							if (spokesman.equals(PlayersNick[i])) {
								speaker = Players[i];
								chatx = PlayersPosX[i];
								chaty = PlayersPosY[i];
							}
						}
					}
				}

				if (speaker != null && msg != null && !"".equals(msg)) {
						String text = msg;
						int sndType = -1;
						int sndId = -1;
						int sndParam = -1;
						// "{type:id:param}text" carries a sound to play with the chat text
						final Pattern pat = Pattern
								.compile("\\{(-*\\d+):(-*\\d+):(-*\\d+)\\}(.*)");
						final Matcher mat = pat.matcher(msg);
						if (mat != null && mat.matches()) {
							sndType = Integer.parseInt(mat.group(1));
							sndId = Integer.parseInt(mat.group(2));
							sndParam = Integer.parseInt(mat.group(3));
							text = mat.group(4);
						}
						boolean isNeedToBeFiltered = false;
						String warriorName = speaker.GetCharacterName();
						switch (sndType) {
						case 1:
							// base resource ids of the two voice sets, chosen by gender
							if (speaker.GetCharacterGender() == 1) {
								speaker.playSound(2131034113 + sndId);
							} else {
								speaker.playSound(2131034131 + sndId);
							}
							break;
						case 2:
							Speaker.playSkillSnd(sndId, sndParam);
							break;
						case 3:
							Speaker.playDeadWords(sndId);
							break;
						default:
							boolean existInList = false;
							if (mChatDlg != null) {
								ArrayList<InstantListElement> instantList = mChatDlg
										.getInstantList();
								if (instantList != null) {
									for (InstantListElement elem : instantList) {
										if (elem != null
												&& msg.equals(elem.text)) {
											existInList = true;
											switch (elem.type) {
											case 1:
												if (speaker
														.GetCharacterGender() == 1) {
													speaker.playSound(2131034113
															+ elem.id);
												} else {
													speaker.playSound(2131034131
															+ elem.id);
												}
												break;
											case 2:
												Speaker.playSkillSnd(elem.id,
														elem.param);
												break;
											case 3:
												Speaker.playDeadWords(elem.id);
												break;
											default:
												break;
											}
											break;
										}
									}
								}
							}
							// only free text that is not a preset phrase gets filtered
							if (!existInList) {
								isNeedToBeFiltered = true;
							}
							break;
						}
						
						if (isNeedToBeFiltered) {
							final KeyFilter filter = new KeyFilter(
									TestKey.m_key_filter);
							text = filter.replace(text);
						}
						
						speaker.showChat(chatx, chaty, text);
						if (mChatDlg != null) {
							mChatDlg.addChatLog(warriorName + ": " + text);
						}
				}
			}
		}
			break;
		case 20910: {
			short oResultCode = zym.getShortFromPack(Package, 0);
			int oResultParam = zym.getIntFromPack(Package, 2);
			for (Achievement ach : MainActivity.mSgsAhievement) {
				if (ach.ID == oResultCode) {
					setAchiv(m_myNick, ach.Name);
					
					zym.pt("achiv " + "自己获得战功 id=" + oResultCode
							+ ", time=" + oResultParam + " name=" + ach.Name);
					break;
				}
			}
		}
			break;
		case 20911:
			String szNick = zym.getStringFromPack(Package, 40, 0);
			short oResultCode = zym.getShortFromPack(Package, 40);
			int oResultParam = zym.getShortFromPack(Package, 42);
			for (Achievement ach : MainActivity.mSgsAhievement) {
				if (ach.ID == oResultCode) {
					setAchiv(szNick, ach.Name);
					
					zym.pt("achiv " + szNick + "获得战功 id=" + oResultCode
							+ ", time=" + oResultParam + " name=" + ach.Name);
					break;
				}
			}
			break;
		case 20812:
			zym.pt("CC_USER_USING_GOODS_REP");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + "i:" + Package[i]);
			DM.ProcessRoleGoodSRep(this, Package);
			break;
		case 20810:
			zym.pt("GSC_ASK_TRIGGER_GOODS");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + "i:" + Package[i]);
			DM.PrccessTriggerGoods(this, Package);
			break;
		case 21208:
			zym.pt("game start");
			if (Package[0] == 1) {
				if (mTGpin != null && mTGpin.getState() == 1) {
					mTGpin.setState((byte) 0);
					mIGMenu.setTuoguanInvalid(false);
				}
				if (mChatDlg != null) {
					mChatDlg.clearChatLog();
				}
			}
			break;
		case 21209:
			zym.pt("PUB_GS_C_MOVE_CARD");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + ":" + Package[i]);
			MsgMoveCard pMsg = new MsgMoveCard();
			pMsg.init(Package);
			DM.ProcessMoveCard(this, pMsg);
			break;
		case 21210:
			zym.pt("PUB_GS_C_USE_CARD");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + ":" + Package[i]);
			DM.ProccesUseCard(this, Package);
			break;
		case 21212:
			zym.pt("PUB_GS_C_USE_SPELL");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + ":" + Package[i]);
			MsgUseSpell usMsg = new MsgUseSpell();
			usMsg.init(Package);
			DM.ProcessUseSpell(this, usMsg);
			break;
		case 21213:
			zym.pt("GS_C_GAMEPHASE_NTF");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + ":" + Package[i]);
			DM.ProcessGamePhase(this, Package);
			break;
		case 21214:
			zym.pt("GS_C_ROLE_OPT_NTF");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + ":" + Package[i]);
			DM.ProcessRoleOptNtf(this, Package);
			break;
		case 21215:
			zym.pt("GS_C_ROLE_OPT_TARGET_NTF");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + ":" + Package[i]);
			MsgRoleOptTargetNtf ptMsg = new MsgRoleOptTargetNtf();
			ptMsg.init(Package);
			DM.ProcessRoleTargetNtf(this, ptMsg);
			IsConfirmPlayActive();
			break;
		case 21216:
			zym.pt("GS_C_UPDATE_HP_NTF");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + ":" + Package[i]);
			DM.ProcessUpdateHp(this, Package);
			break;
		case 21217:
			zym.pt("GS_C_TRIGGER_SPELL_ENQ");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + ":" + Package[i]);
			MsgTriggerSpellEnq tseMsg = new MsgTriggerSpellEnq();
			tseMsg.init(Package);
			DM.ProcessTriggerSpell(this, tseMsg);
			IsConfirmPlayActive();
			break;
		case 21218:
			zym.pt("GS_C_UPDATE_ROLE_DATA_NTF");
			for (int i = 0; i < Package.length; i++)
				zym.pt("i:" + Package[i]);
			DM.ProcessRoleDataNft(this, Package);
			break;
		case 21220:
			zym.pt("C_GS_ROLE_SPELL_OPT_REP");
			for (int i = 0; i < Package.length; i++)
				zym.pt("i:" + Package[i]);
			MsgRoleSpellOptRep rsoMsg = new MsgRoleSpellOptRep();
			rsoMsg.init(Package);
			DM.ProcessRolseSpellRep(this, rsoMsg);
			break;
		case 21223:
			zym.pt("MSG_GAME_SHOW_FIGURE");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + "i:" + Package[i]);
			DM.ProccesShowFigure(this, Package);
			break;
		case 21224:
			zym.pt("MSG_GAME_DEAL_CHARACTER");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + "i:" + Package[i]);
			DM.ProcessDealCharacter(this, Package);
			break;
		case 21227:
			zym.pt("SMSG_GAME_SET_CHARACTER");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + ":" + Package[i]);
			DM.ProccesSetCharacter(this, Package);
			break;
		case 21228: {
			zym.pt("MSG_GAME_OVER");

			m_playerCount = Package[4];
			int idx = 5;
			// each result entry takes 15 bytes of the packet
			int maxCount = Math.min(m_Result.length, (Package.length - idx) / 15);
			if (m_playerCount > maxCount) {
				m_playerCount = (byte) maxCount;
			}
			for (int i = 0; i < m_playerCount; i++) {
				m_Result[i] = new gameResult();
				m_Result[i].seatId = Package[idx++];
				m_Result[i].mFigure = Package[idx++];
				m_Result[i].mStatus = Package[idx++];
				m_Result[i].mResult = Package[idx++];

				m_Result[i].szNick = getNcik(m_Result[i].seatId);
				zym.pt("m_Result[i].szNick = " + m_Result[i].szNick);

				Player pr = GetPlayer(m_Result[i].seatId);
				if (pr != null) {
					m_Result[i].charName = pr.GetCharacterName();
					if (pr.GetCharacterCard() == null)
						m_Result[i].mWarriorID = 0;
					else
						m_Result[i].mWarriorID = (short) pr
								.GetCharacterCard().m_id;
				}
				if (m_Result[i].seatId == m_mySeat) {
					if (m_Result[i].mResult == 0) {
						m_flagRes2 = false;
					} else
						m_flagRes2 = true;
				}

				m_Result[i].mEscape = Package[idx++];
				m_Result[i].mVip = Package[idx++];
				m_Result[i].mScore = zym.getShortFromPack(Package, idx);
				idx += 2;
				m_Result[i].mGrace = zym.getShortFromPack(Package, idx);
				idx += 2;
				
				m_Result[i].mAdd = zym.getShortFromPack(Package, idx);
				idx += 2;
				m_Result[i].mZhanGong = Package[idx++];
				m_Result[i].mTongQian = zym.getShortFromPack(Package, idx);
				idx += 2;
				zym.pt("...result[" + i + "] = "
						+ m_Result[i].getFigure() + ", seat="
						+ m_Result[i].seatId + ", name=" + m_Result[i].charName
						+ ", " + m_Result[i].getState() + ", result="
						+ m_Result[i].mResult + ", escape=" + m_Result[i].mEscape);

			}
			zym.pt("--------------");
			// order the results: result 0 first, then by camp
			int idx2 = 0;
			gameResult[] tmp = new gameResult[m_Result.length];
			for (int i = 0; i < m_playerCount; i++) {
				if (m_Result[i].mResult == 0) {
					tmp[idx2++] = m_Result[i];
				}
			}
			for (int i = 0; i < m_playerCount; i++) {
				if (m_Result[i].mResult != 0
						&& (m_Result[i].mFigure == 1 || m_Result[i].mFigure == 2)) {
					tmp[idx2++] = m_Result[i];
					zym.pt("...主忠阵营result[" + i + "] = "
							+ m_Result[i].getFigure() + ", "
							+ m_Result[i].getState() + ", result="
							+ m_Result[i].mResult + ", escape="
							+ m_Result[i].mEscape);
				}
			}
			for (int i = 0; i < m_playerCount; i++) {
				if (m_Result[i].mResult != 0 && m_Result[i].mFigure == 3) {
					tmp[idx2++] = m_Result[i];
					zym.pt("...反贼阵营result[" + i + "] = "
							+ m_Result[i].getFigure() + ", "
							+ m_Result[i].getState() + ", result="
							+ m_Result[i].mResult + ", escape="
							+ m_Result[i].mEscape);
				}
			}
			for (int i = 0; i < m_playerCount; i++) {
				if (m_Result[i].mResult != 0
						&& m_Result[i].mFigure == 4) {
					tmp[idx2++] = m_Result[i];
					zym.pt("...内奸阵营result[" + i + "] = "
							+ m_Result[i].getFigure() + ", "
							+ m_Result[i].getState() + ", result="
							+ m_Result[i].mResult + ", escape="
							+ m_Result[i].mEscape);
				}
			}
			for (int i = 0; i < m_playerCount; i++) {
				if (m_Result[i].mResult != 0
						&& m_Result[i].mFigure != 1
						&& m_Result[i].mFigure != 2
						&& m_Result[i].mFigure != 3
						&& m_Result[i].mFigure != 4) {
					tmp[idx2++] = m_Result[i];
					zym.pt("...未知阵营result[" + i + "] = "
							+ m_Result[i].getFigure() + ", "
							+ m_Result[i].getState() + ", result="
							+ m_Result[i].mResult + ", escape="
							+ m_Result[i].mEscape);
				}
			}
			m_Result = tmp;
			gameStartPack = null;
			
			if (s_status != 4) {
				if (mPrompt != null) {
					mPrompt.closeDialog();
				}
			}
			s_status = 5;
			m_resPox = (short) MainActivity.nGameWidth;

			if (ctResults != null) {
				for (CTexture t : ctResults) {
					if (t != null)
						t.removeTexture();
				}
				ctResults = null;
			}
		}
			break;
		case 21229:
			zym.pt("MSG_PLAYER_FLAG_CHANGE");
			for (int i = 0; i < Package.length; i++)
				zym.pt(i + "i:" + Package[i]);
			Player p = GameTable.GetPlayer(Package[0]);
			if (p != null) {
				p.m_isState = Package[1];
				if (Package[0] == m_mySeat) {
					if (Package[1] == 2) {
						mTGpin.setState((byte) 1);

						m_shouqiFlag = false;
						
						ActiveConfirmPlayButton(m_shouqiFlag);
						ActiveCancelPlayButton(m_shouqiFlag);
						
						timeFlag = false;

						m_flagText = false;
						
						mIGMenu.mBtnTuoguan.setState(1);
					} else if (Package[1] == 3) {

						byte[] pack = new byte[2];
						pack[0] = m_mySeat;
						pack[1] = 2;
						GameTable.SendPacket(pack, 21229);
						
						mIGMenu.mBtnTuoguan.setState(1);
					}
					else
						mIGMenu.mBtnTuoguan.setState(0);
				}
			}
			break;
		case 21233:
			zym.pt("SMSG_GAME_SHOW_CAN_SEL_CHARACTER");
			for (int i = 0; i < Package.length; i++)
				zym.pt("pack" + i + "::" + Package[i]);
			m_flagShow1v1Selchar = true;
			m_setFigure = false;
			selCardId = -1;
			for (byte i = 0; i < Package[0] && i < sel1vs1Char.length
					&& i * 2 + 2 < Package.length; i++) {
				if (Package[i * 2 + 1] != 0) {
					sel1vs1Char[i] = new Player();
					CharacterCard c = XmlWarriorHandler
							.getCharacter((Package[i * 2 + 1] & 0xff));
					if (c != null)
						sel1vs1Char[i].SetCharacterCard(c);
				} else
					sel1vs1Char[i] = null;

				sel1vs1Property[i] = Package[i * 2 + 2];
			}
			if (MainActivity.m_CurrentInModeInfo.getModel() == 23) {
				s_status = 6;
				m_selCharNum = 8;
				vs1SelCharX = (sWidth - vs1SelOff * m_selCharNum) / 2;
				vs1SelMeX = (sWidth - zym.getWidth(5) * m_selCharNum) / 2;
			}
			break;
		case 21234:
			DM.ProcessAskOperation(this, Package);
			break;
		case 21236:
			DM.ProcessAskOperationRes(this, Package);
			break;
		case 21237:
			// Package[0]: number of warriors to pick, Package[1]: picking seat
			if (Package[1] == m_mySeat) {
				m_meSelTime = true;
				szmsg = "请选择" + Package[0] + "名武将";
			} else {
				m_meSelTime = false;
				if (MainActivity.m_CurrentInModeInfo.is3v3()) {
					if (Package[1] != m_mySeat + 1 && m_mySeat - 1 != Package[1]
							&& Package[1] != m_mySeat) {
						szmsg = "等待对方选择" + Package[0] + "名武将";
					} else {
						szmsg = "等待我方选择" + Package[0] + "名武将";
					}
				} else {
					szmsg = "等待对方选择" + Package[0] + "名武将";
				}
			}
			m_flagText = true;
			setTimeBar(m_mySeat, Package[2]);
			break;
		case 21238:
			zym.pt("SMSG_GAME_SELECT_CHARACTER_RESULT");
			for (int i = 0; i < Package.length; i++)
				zym.pt("pack" + i + "::" + Package[i]);
			ProccesSelCharacterResult(Package);
			break;
		case 21240:
			if (Package[0] == 0)
				m_isSetOrder = false;
			break;
		case 21241:
			zym.pt("SMSG_GAME_PLAYER_DEAD");
			for (int i = 0; i < Package.length; i++) {
				zym.pt(i + ":" + Package[i]);
			}
			DM.ProcessPlayerDead(this, Package);
			break;
		case 21250:
			zym.pt("SMSG_GAME_PLAYER_REST");
			for (int i = 0; i < Package.length; i++) {
				zym.pt("pack" + i + "::" + Package[i]);
			}
			DM.ProcessPlayerRest(this, Package);
			break;
		case 21242:
			zym.pt("CMSG_SELECT_FIGURE");
			for (int i = 0; i < Package.length; i++) {
				zym.pt("pack" + i + "::" + Package[i]);
			}
			setTimeBar(m_mySeat, Package[0]);

			szmsg = "请抽取身份牌决定先行动的一方";
			m_flagText = true;

			vs1SelAph = 0xff;
			vs1SelSale = 1.0f;
			m_setFigure = true;
			break;
		case 21243: {
			zym.pt("SMSG_PLAYER_CHARACTER_LIST");
			for (int i = 0; i < Package.length; i++) {
				zym.pt("pack" + i + "::" + Package[i]);
			}
			ProccesCharacterList(Package);
		}
			break;
		case 21244: {
			for (int i = 0; i < Package.length; i++) {
				zym.pt(String.format(
						"MSG_RECONNECT_GAME %d = %d", i, Package[i]));
			}
			
			MsgReconnGame pRecMsg = new MsgReconnGame();
			pRecMsg.init(Package);
			
			mCardPileCnt = (short) pRecMsg.uCardDeal;
			
			DM.ProcessReconnetGame(this, pRecMsg);
			
		}
			break;
		case 21245: {
			zym.pt("MSG_RECONNECT_GAME_HAND");
			for (int i = 0; i < Package.length; i++) {
				zym.pt(String.format(
						"MSG_RECONNECT_GAME_HAND %d = %d", i, Package[i]));
			}
			int offset = 0;
			short cnt = zym.getShortFromPack(Package, offset);
			offset += 2;

			if (m_me != null && m_me.m_handCardList != null) {
				m_me.m_handCardList.clear();
			}

			Iterator<PlayCard> iterator = PlayCardList.iterator();
			while (iterator.hasNext()) {
				PlayCard card = iterator.next();
				for (int i = 0; i < cnt; i++) {
					if (card.GetCardId() == zym.getShortFromPack(Package, i * 2 + offset)) {
						card.m_vis = true;
						m_me.m_handCardList.add(card);
					}
				}
			}
			
			setCardOff();
		}
			break;
		case 21246:
			zym.pt("MSG_RECONNECT_GAME_ASS");
			for (int i = 0; i < Package.length; i++) {
				zym.pt("pack" + i + "::" + Package[i]);
			}
			DM.ProccesReconetAss(this, Package);
			break;
			
		case 21248: {
			boolean isStop = (Package[0] != 0);
			SingleGame.isSinglePause = isStop;
			zym.pt("isStop="+isStop);
			if (!isStop && SingleGame.msgBuff != null) {
				zym.pt("isStop=11");
				zym.pt("isStop, cmd=" + SingleGame.msgBuff.what);
				MainActivity.mSwitchView.msgframe.mHandler.handleMessage(SingleGame.msgBuff);
			}
			if (mPausePin != null) {
				mPausePin.setState(isStop ? (byte) 1 : (byte) 0);
			}
			if (mIGMenu != null) {
				mIGMenu.setPauseInvalid(isStop);
			}
			break;
		}
		case 21252:
			DM.proccessUpdateRoleDataExNtf(this, Package);
			break;
		case 21255: {
			zym.pt(String.format("ASK selCountry, seat=%1$s, time=%2$d, isMe=%3$b, mySeat=%4$d", Package[0], Package[1], (Package[0] == m_mySeat), m_mySeat));
			if (Package[0] != (byte) -1) {
				setTimeBar(Package[0], Package[1]);
				
				isSelectingCountry = (Package[0] == m_mySeat);
				if (isSelectingCountry) {
					m_flagText = true;
					szmsg = "请选择国家势力（本局内不可改变）";
					mBtnCountries = new cImgButton[4];
					mBtnCountries[0] = new cImgButton(297, 298, 297);
					mBtnCountries[1] = new cImgButton(295, 296, 295);
					mBtnCountries[2] = new cImgButton(299, 300, 299);
					mBtnCountries[3] = new cImgButton(293, 294, 293);
					int SPAN = mBtnCountries[0].width() / 2;
					int x = (sWidth - (mBtnCountries.length * mBtnCountries[0].width()
							+ (mBtnCountries.length - 1) * SPAN)) >> 1;
					int y = m_headBgY - mBtnCountries[0].height() - SPAN;
					for (int i = 0; i < mBtnCountries.length; i++) {
						mBtnCountries[i].setPos(x + i * (mBtnCountries[0].width() + SPAN), y);
					}
				}
			}
		}
			break;
		case 21257: {
			int base = 0;
			int num = Package[base];
			zym.pt(String.format("SET selCountry, cnt=%d =================", num));
			int start = base + 1;
			// each entry: seat (1 byte), character id (2 bytes), country (1 byte)
			for (int i = 0; i < num; i++) {
				byte seat = Package[start + i * 4];
				short charId = zym.getShortFromPack(Package, start + i * 4 + 1);
				byte country = Package[start + i * 4 + 3];
				zym.pt(String.format("SET selCountry, seat=%1$d charId=%2$d country=%3$d, isMe=%4$b", seat, charId, country, (seat == m_mySeat)));
				Player p1 = GetPlayer(seat);
				if (p1 != null && (p1.GetCharacterCard() != null &&
						p1.GetCharacterCard().m_id == charId)) {
					if (seat == m_mySeat) {
						isSelectingCountry = false;
						if (mBtnCountries != null) {
							for (cButton btn : mBtnCountries) {
								if (btn != null) {
								}
							}
							mBtnCountries = null;
						}
					}
					p1.GetCharacterCard().setCountry(country);
				}
			}
		}
			break;
		case 21263: {
			byte seat = Package[0];
			short time = zym.getShortFromPack(Package, 1);
			short mark = zym.getShortFromPack(Package, 3);
			for (int i = 0; i < 8; i++) {
				Player p0 = GetPlayer(i);
				if (p0 != null && !p0.IsDead()) {
					if (i == seat) {
						p0.YGBHRestTime = time * 1000;
						p0.bYGBHShow = true;
						zym.pt(String.format("ygbh [use] seat=%s, rest=%d, mark=%d", p0.GetCharacterName(), time, mark));
					}
					else
						p0.bYGBHShow = false;
				}
			}
		}
			break;
		case 21264: {
			byte seat = Package[0];
			short time = zym.getShortFromPack(Package, 1);
			Player p0 = GetPlayer(seat);
			if (p0 != null && !p0.IsDead()) {
				if (!p0.bYGBHFirstSet) {
					p0.YGBHMaxTime = (byte) time;
					p0.bYGBHFirstSet = true;
				}
				p0.YGBHRestTime = time * 1000;
				zym.pt(String.format("ygbh [update] seat=%s, rest=%d", p0.GetCharacterName(), time));
			}
		}
			break;
			
		case 50005: {
			int value = zym.getIntFromPack(Package, 0);
			byte type = Package[4];
			byte seat = Package[5];
			zym.pt(String.format("SINGLE VALUE_UPDATE type=%d, seat=%d, value=%d", type, seat, value));
		}
			break;
		default:
			break;
		}
	}

}
