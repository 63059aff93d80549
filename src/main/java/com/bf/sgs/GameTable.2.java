package com.bf.sgs;

import android.util.Log;
import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.ui.MoveHead;
import java.util.Vector;

/**
 * Table screen state and key navigation. The static status, player and action list are shared by
 * every handler.
 */
public class GameTable
		implements GLSurfaceView.Renderer {

	public static int s_status;
	public static Player m_me;
	public static Vector<Action> m_actions;

	int disCardCount;
	int vs1ListX, vs1ListY, vs1SelMeX, vs1SelMeY;
	/**
	 * Raw pixel step between candidate heads; it is not passed through zym.ToScaled.
	 */
	int vs1SelOff = 78;

	private myBitmap gameBgSelOther, gameBgSelMe, gameBgSelWuqi, gameBgSelFangJu,
			gameBgSelMa1, gameBgSelMa2;
	public myBitmap[] button_action;
	private myBitmap button_discard_A, button_discard_B, button_cancleWuXieA,
			button_recoin_A, button_recoin_B;
	private myBitmap oneV1sel08, oneV1sel09;
	private myBitmap[] oneV1sel05up;
	private myBitmap[] oneV1sel05down;
	private myBitmap[] oneV1sel05Twice;
	private myBitmap[] oneV1SelIsMe;

	/**
	 * -1 means no hand card is focused.
	 */
	public int cardIndex = -1;
	/**
	 * -1 until the WG dialog takes focus, which sets it to 0.
	 */
	public int cardInDialog_WG_Index = -1;
	public boolean isClickSpellBtn = false;
	public boolean isTurnHandCard;

	// -1 marks a 1v1 character slot that is still free
	byte[] sel1vs1Property = new byte[16];

	/**
	 * Loops use only the first m_selCharNum (5) entries.
	 */
	Player[] meSelChar = new Player[8];
	/**
	 * Three order slots. Their character ids are sent in this order once all are filled.
	 */
	Player[] orderChar = new Player[3];
	boolean[] meSelVis = new boolean[8];

	boolean m_meSelTime = false;

	DealTouch DT = new DealTouch(this);
	private Vector<myBitmap> myHandCard;

	/**
	 * Seat coordinates are paired by index across the two arrays; for example, seat 3 is at (131,
	 * 2). There are seven seats.
	 */
	static int[] PlayersPosX = { 3, 3, 3, 131, 315, 315, 315 };
	static int[] PlayersPosY = { 138, 70, 2, 2, 2, 70, 138 };

	MoveHead[] mHead;
	byte m_selCharNum = 5;

	boolean m_flagWgfd = false;
	boolean m_flagSpell = false;

	static PlayCard[] m_otherCardList;
	Vector<PlayCard> useCard = new Vector<PlayCard>();
	public boolean m_flagText = false;
	String szmsg = "";

	byte buttonIndex = 0;
	byte buttonIndex2 = 0;
	boolean buttonVis = false;
	boolean buttonAble = true;
	boolean m_weapTouch = false;

	public boolean m_autoSel = false;

	/**
	 * Set to the pressed cell's index only around send(21225), then back to -1.
	 */
	short selCardId;

	/**
	 * Builds every focusable bitmap with its key handlers. Each handler moves focus through
	 * MainActivity.mSwitchView.selected and then calls the base handler.
	 */
	void initImg() {
		{
			gameBgSelOther = new myBitmap(488) {
				@Override
				public void onDownKeyEvent() {
					// Focus reaches the action buttons only when they are visible and m_me is not
					// in state 2. buttonIndex 2 skips the primary button; buttonIndex2 of 0 or 1
					// then picks button_action[3] or [4], and 2 leaves focus unchanged. With
					// buttonAble false, focus lands on button_action[3] instead of
					// button_action[buttonIndex].
					if (buttonVis && m_me != null && m_me.m_isState != 2) {
						if (buttonIndex != 2) {
							if (buttonAble) {

								MainActivity.mSwitchView
										.selected(button_action[buttonIndex + 0]);
							} else {

								MainActivity.mSwitchView
										.selected(button_action[3]);
							}
						} else if (buttonIndex2 != 2) {
							MainActivity.mSwitchView
									.selected(button_action[buttonIndex2 + 3]);
						}

					}
					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					MainActivity.mSwitchView.selected(gameBgSelMe);
					super.onLeftKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					// Enter simulates a tap at seat 0's coordinates, (3, 138).
					DT.OnClickSeatPlayer(PlayersPosX[0], PlayersPosY[0]);
					super.onEnterKeyEvent();
				}

			};
			gameBgSelMe = new myBitmap(662) {
				@Override
				public void onUpKeyEvent() {
					super.onUpKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					MainActivity.mSwitchView.selected(gameBgSelOther);
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					super.onEnterKeyEvent();
				}

			};
			gameBgSelWuqi = new myBitmap(496) {
				@Override
				public void onUpKeyEvent() {
					// Same button routing as the table-cell down key.
					if (buttonVis && m_me != null && m_me.m_isState != 2) {
						if (buttonIndex != 2) {
							if (buttonAble) {

								MainActivity.mSwitchView
										.selected(button_action[buttonIndex + 0]);
							} else {

								MainActivity.mSwitchView
										.selected(button_action[3]);
							}
						} else if (buttonIndex2 != 2) {
							MainActivity.mSwitchView
									.selected(button_action[buttonIndex2 + 3]);
						}

					}
					super.onUpKeyEvent();
				}

				@Override
				public void onDownKeyEvent() {
					if (isTurnHandCard == false) {
						set_flagOnCard();
					}
					super.onDownKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					MainActivity.mSwitchView.selected(gameBgSelFangJu);
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {

					m_weapTouch = false;
					// Only lit equipment of type 3 reacts. The select paths break, so at most one
					// such card is picked per press; the deselect path keeps scanning.
					for (int i = 0; i < m_me.m_equipCardList.size(); i++) {
						PlayCard p = m_me.m_equipCardList.elementAt(i);
						zym.pt("p" + p.m_isLight);
						if (p.type == 3 && p.m_isLight) {
							Spell pSpell = GameTable.GetSelectedCharacterSpell();
							if (p.m_isSel == false) {
								// The card is selected on its own only when no character spell is
								// active and the card's spell can be used. useCard is cleared
								// rather than given this card.
								if (pSpell == null && p.GetSpell().CanUse()) {
									p.m_isSel = !p.m_isSel;
									if (p.m_isSel) {
										if (p.GetSpell().GetRule() != null) {
											szmsg = p.GetSpell().GetRule();
											m_flagText = true;
										}
										useCard.clear();
										setCardLight();
										if (GameTable.m_actions.size() == 0
												&& p.GetSpellId() == 27) {
											IsCanUseLieGong();
										}
									}

									break;
								} else {
									// Otherwise the card is marked selected and joins useCard.
									// With a character spell active, it goes in as that spell's
									// card.
									p.m_isSel = true;
								}

								if (pSpell != null) {
									// Spell 121 leaves the players' active flags as they are, as
									// does auto-select mode.
									if (!(pSpell.GetSpellId() == 121)) {
										if (!m_autoSel)
											SetAllPlayerActive(false);
									}
									useCard.add(p);
									// The allowed card count comes from the character spell, not
									// from this card.
									disCardCount = pSpell.GetUseCardCount();
									CancelSelCard();
									pSpell.CanUse();
									setPlayersCue();
								} else {
									useCard.add(p);
									CancelSelCard();
								}
								break;
							} else {
								p.m_isSel = false;
								// With a character spell active, deselecting only drops the card
								// from useCard and reactivates every player.
								if (pSpell != null) {
									useCard.remove(p);
									SetAllPlayerActive(true);
								} else {
									setCardLight();
									Vector<Action> actions = GetAction();
									// Rule text is hidden once no actions are pending.
									if (pSpell == null && actions.isEmpty()) {
										m_flagText = false;
									}
									if (!p.GetSpell().CanUse()) {
										useCard.remove(p);
									}
								}

							}
						}
					}
					super.onEnterKeyEvent();
				}

			};
			gameBgSelFangJu = new myBitmap(497) {

				@Override
				public void onLeftKeyEvent() {
					MainActivity.mSwitchView.selected(gameBgSelWuqi);
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					MainActivity.mSwitchView.selected(gameBgSelMa1);
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					// The argument picks the equipment slot for DT.touchEquip: this cell passes 4,
					// Ma1 passes 6 and Ma2 passes 5.
					DT.touchEquip(4);
					super.onEnterKeyEvent();
				}

				@Override
				public void onUpKeyEvent() {
					// Same button routing as the table-cell down key.
					if (buttonVis && m_me != null && m_me.m_isState != 2) {
						if (buttonIndex != 2) {
							if (buttonAble) {

								MainActivity.mSwitchView
										.selected(button_action[buttonIndex + 0]);
							} else {

								MainActivity.mSwitchView
										.selected(button_action[3]);
							}
						} else if (buttonIndex2 != 2) {
							MainActivity.mSwitchView
									.selected(button_action[buttonIndex2 + 3]);
						}

					}
					super.onUpKeyEvent();
				}

				@Override
				public void onDownKeyEvent() {
					if (isTurnHandCard == false) {
						set_flagOnCard();
					}
					super.onDownKeyEvent();
				}

			};
			gameBgSelMa1 = new myBitmap(498) {

				@Override
				public void onLeftKeyEvent() {
					MainActivity.mSwitchView.selected(gameBgSelFangJu);
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					MainActivity.mSwitchView.selected(gameBgSelMa2);
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					DT.touchEquip(6);
					super.onEnterKeyEvent();
				}

				@Override
				public void onUpKeyEvent() {
					// Same button routing as the table-cell down key.
					if (buttonVis && m_me != null && m_me.m_isState != 2) {
						if (buttonIndex != 2) {
							if (buttonAble) {

								MainActivity.mSwitchView
										.selected(button_action[buttonIndex + 0]);
							} else {

								MainActivity.mSwitchView
										.selected(button_action[3]);
							}
						} else if (buttonIndex2 != 2) {
							MainActivity.mSwitchView
									.selected(button_action[buttonIndex2 + 3]);
						}

					}
					super.onUpKeyEvent();
				}

				@Override
				public void onDownKeyEvent() {
					if (isTurnHandCard == false) {
						set_flagOnCard();
					}
					super.onDownKeyEvent();
				}

			};
			gameBgSelMa2 = new myBitmap(498) {

				@Override
				public void onLeftKeyEvent() {
					super.onLeftKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					DT.touchEquip(5);
					super.onEnterKeyEvent();
				}

				@Override
				public void onUpKeyEvent() {
					// Same button routing as the table-cell down key.
					if (buttonVis && m_me != null && m_me.m_isState != 2) {
						if (buttonIndex != 2) {
							if (buttonAble) {

								MainActivity.mSwitchView
										.selected(button_action[buttonIndex + 0]);
							} else {

								MainActivity.mSwitchView
										.selected(button_action[3]);
							}
						} else if (buttonIndex2 != 2) {
							MainActivity.mSwitchView
									.selected(button_action[buttonIndex2 + 3]);
						}

					}
					super.onUpKeyEvent();
				}

				@Override
				public void onDownKeyEvent() {
					if (isTurnHandCard == false) {
						set_flagOnCard();
					}
					super.onDownKeyEvent();
				}

			};

			oneV1sel08 = new myBitmap(7);
			oneV1sel09 = new myBitmap(8);
			oneV1sel05up = new myBitmap[5];
			oneV1sel05down = new myBitmap[5];
			oneV1sel05Twice = new myBitmap[5];

			button_action = new myBitmap[5];
			button_action[0] = new myBitmap(109) {

				@Override
				public void onDownKeyEvent() {
					// Status 4 drives card play and status 6 the 1v1 ordering cells. Other
					// statuses reach only the base handler.
					switch (s_status) {
					case 4:
						// Hand-card focus is restored only when no hand card is indexed (cardIndex
						// -1).
						if (cardIndex == -1) {
							set_flagOnCard();
						}
						break;
					case 6:
						MainActivity.mSwitchView
								.selected(oneV1sel05Twice[0]);
					// Case 6 falls through into default, which only breaks. Anything added to
					// default would also run after this focus move for status 6.
					default:
						break;
					}
					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {

					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					// Right goes to button_action[3] unless buttonIndex2 is 2.
					if (buttonIndex2 != 2) {
						MainActivity.mSwitchView.selected(button_action[3]);
					}
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					switch (s_status) {
					case 4:
						if (buttonAble) {
							isClickSpellBtn = false;
							ConfirmPlay();
							delSelWxkj();
						
							if (m_me!=null) {
								m_me.bYGBHShow=false;
							}
						}
						// buttonIndex ends at 0 after Enter, whether or not the play was
						// confirmed.
						if (buttonIndex == 1) {
							buttonIndex = 0;
						}
						break;
					case 6:
						for (byte i = 0; i < 3; i++) {
							if (orderChar[i] == null) {
								// Returning here also skips super.onEnterKeyEvent(). All three
								// order slots must hold a character before anything is sent.
								return;
							}
						}
						byte[] p = new byte[3];
						// Ids are narrowed to byte, so an id above 127 arrives negative. The
						// packet is always three bytes, in order-slot sequence.
						p[0] = (byte) orderChar[0].m_characterCard.m_id;
						p[1] = (byte) orderChar[1].m_characterCard.m_id;
						p[2] = (byte) orderChar[2].m_characterCard.m_id;

						buttonIndex = 0;

						GameTable.SendPacket(p, 21239);
						break;
					default:
						break;
					}
					super.onEnterKeyEvent();
				}

				@Override
				public void onUpKeyEvent() {
					switch (s_status) {
					case 4:

						// Both flags may be set. In that case set_InDialogIndex runs first, then
						// the selection is cleared and the WG dialog index restarts at 0.
						if (m_flagSpell) {
							set_InDialogIndex();
						}
						if (m_flagWgfd) {
							MainActivity.mSwitchView.cleanSelect();
							cardInDialog_WG_Index = 0;
						}
						if (!m_flagSpell && !m_flagWgfd) {
						}
						break;
					case 6:
						MainActivity.mSwitchView.selected(oneV1SelIsMe[1]);
						break;
					default:
						break;
					}

					super.onUpKeyEvent();
				}
			};
			button_action[1] = new myBitmap(110) {

				@Override
				public void onDownKeyEvent() {
					switch (s_status) {
					case 4:
						if (isTurnHandCard == false) {
							set_flagOnCard();
						}
						break;
					case 6:
						MainActivity.mSwitchView
								.selected(oneV1sel05Twice[0]);
					// Case 6 falls through into default; keep default empty or status 6 runs it
					// too.
					default:
						break;
					}
					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {

					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					// Right picks button_action[3] or [4] from buttonIndex2 (0 or 1); a value of 2
					// keeps focus.
					if (buttonIndex2 != 2) {
						MainActivity.mSwitchView
								.selected(button_action[buttonIndex2 + 3]);
					}
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					switch (s_status) {
					case 4:
						if (buttonAble) {
							ConfirmPlay();
							delSelWxkj();
							buttonIndex = 1;
							if (m_me!=null) {
								m_me.bYGBHShow=false;
							}
						}
						// buttonIndex leaves this handler as 0 whenever the confirm path ran.
						if (buttonIndex == 1) {
							buttonIndex = 0;
						}
						break;
					case 6:
						for (byte i = 0; i < 3; i++) {
							if (orderChar[i] == null) {
								// Same rule as the confirm button: nothing is sent and the base
								// handler is skipped until all three order slots are filled.
								return;
							}
						}
						byte[] p = new byte[3];
						p[0] = (byte) orderChar[0].m_characterCard.m_id;
						p[1] = (byte) orderChar[1].m_characterCard.m_id;
						p[2] = (byte) orderChar[2].m_characterCard.m_id;

						buttonIndex = 0;

						GameTable.SendPacket(p, 21239);
						break;
					default:
						break;
					}
					super.onEnterKeyEvent();
				}

				@Override
				public void onUpKeyEvent() {
					switch (s_status) {
					case 4:
						if (m_flagWgfd) {
							// Marks every present card in m_otherCardList as selected; null
							// entries are skipped.
							for (byte i = 0; i < m_otherCardList.length; i++) {
								if (m_otherCardList[i] != null) {
									m_otherCardList[i].m_isSel = true;
								}
							}
						}
						if (!m_flagSpell && !m_flagWgfd) {
						}
						break;
					case 6:
						MainActivity.mSwitchView.selected(oneV1SelIsMe[1]);
						break;
					default:
						break;
					}
					super.onUpKeyEvent();
				}
			};
			button_action[4] = new myBitmap(118) {

				@Override
				public void onDownKeyEvent() {
					switch (s_status) {
					case 4:
						if (isTurnHandCard == false) {
							set_flagOnCard();
						}
						break;
					case 6:
						MainActivity.mSwitchView
								.selected(oneV1sel05Twice[0]);
					// Case 6 falls through into default; keep default empty or status 6 runs it
					// too.
					default:
						break;
					}
					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {

					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					if (buttonIndex2 != 2) {
						MainActivity.mSwitchView
								.selected(button_action[buttonIndex2 + 3]);
					}
					super.onRightKeyEvent();
				}

				@Override
				public void onUpKeyEvent() {
					switch (s_status) {
					case 4:
						if (m_flagWgfd) {
							for (byte i = 0; i < m_otherCardList.length; i++) {
								if (m_otherCardList[i] != null) {
									m_otherCardList[i].m_isSel = true;
								}
							}
						}
						break;
					case 6:
						MainActivity.mSwitchView.selected(oneV1SelIsMe[0]);
						break;
					default:
						break;
					}

					super.onUpKeyEvent();
				}

			};
			button_action[2] = new myBitmap(111) {
				@Override
				public void onUpKeyEvent() {
					switch (s_status) {
					case 4:
						if (isTurnHandCard == false) {
							set_flagOnCard();
						}
						if (!m_flagSpell && !m_flagWgfd) {

						}
						break;
					case 6:
						MainActivity.mSwitchView.selected(oneV1SelIsMe[0]);
						break;
					default:
						break;
					}
					super.onUpKeyEvent();
				}

				@Override
				public void onDownKeyEvent() {
					switch (s_status) {
					case 6:
						MainActivity.mSwitchView
								.selected(oneV1sel05Twice[0]);
					// Case 6 falls through into default; keep default empty or status 6 runs it
					// too.
					default:
						break;
					}

					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					// Left returns to the primary button only when it is both visible and enabled.
					if (buttonVis && buttonAble) {
						MainActivity.mSwitchView
								.selected(button_action[buttonIndex + 0]);
					}

					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					switch (s_status) {
					case 4:
						// Cancel acts only when buttonIndex2 is 0.
						if (buttonIndex2 == 0) {
							CancelPlay();
							delSelWxkj();
							
							if (m_me!=null) {
								m_me.bYGBHShow=false;
							}
						}
						break;
					default:
						break;
					}
					super.onEnterKeyEvent();
				}
			};
			button_action[3] = new myBitmap(112) {
				@Override
				public void onUpKeyEvent() {
					switch (s_status) {
					case 4:
						if (m_flagWgfd) {
							MainActivity.mSwitchView.cleanSelect();
							cardInDialog_WG_Index = 0;
						}
						if (!m_flagSpell && !m_flagWgfd) {
						}
						break;
					case 6:
						MainActivity.mSwitchView.selected(oneV1SelIsMe[0]);
						break;
					default:
						break;
					}

					super.onUpKeyEvent();
				}

				@Override
				public void onDownKeyEvent() {

					switch (s_status) {
					case 4:
						if (isTurnHandCard == false) {
							set_flagOnCard();
						}
						break;
					case 6:
						MainActivity.mSwitchView
								.selected(oneV1sel05Twice[0]);
					// Case 6 falls through into default; keep default empty or status 6 runs it
					// too.
					default:
						break;
					}

					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					if (buttonVis && buttonAble) {
						MainActivity.mSwitchView
								.selected(button_action[buttonIndex + 0]);
					}

					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					switch (s_status) {
					case 4:
						// Cancel acts only when buttonIndex2 is 0; this path also clears
						// isClickSpellBtn.
						if (buttonIndex2 == 0) {
							isClickSpellBtn = false;
							CancelPlay();
							delSelWxkj();
						
							if (m_me!=null) {
								m_me.bYGBHShow=false;
							}
						}
						break;
					default:
						break;
					}
					super.onEnterKeyEvent();
				}
			};
			button_discard_A = new myBitmap(113);
			button_discard_B = new myBitmap(114);
			button_cancleWuXieA = new myBitmap(115) {
				@Override
				public void onUpKeyEvent() {
					super.onUpKeyEvent();
				}

				@Override
				public void onDownKeyEvent() {
					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					super.onLeftKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					super.onEnterKeyEvent();
				}
			};
			button_cancleWuXieA = new myBitmap(116);
			button_recoin_A = new myBitmap(283);
			button_recoin_B = new myBitmap(284);
			myHandCard = new Vector();

			oneV1sel05up[0] = new myBitmap(4) {

				@Override
				public void onDownKeyEvent() {
					// sel1vs1Property[0..4] back the top cells oneV1sel05up[0..4], and [5..9] back
					// the bottom cells oneV1sel05down[0..4]. Down tries the bottom row from the
					// centre out: 7, 6, 8, 5, 9, which is down[2], down[1], down[3], down[0],
					// down[4]. Focus stays put when all five are taken.
					if (sel1vs1Property[7] != -1) {
						if (sel1vs1Property[6] != -1) {
							if (sel1vs1Property[8] != -1) {
								if (sel1vs1Property[5] != -1) {
									if (sel1vs1Property[9] != -1) {
										System.out.println("下面武将都被选了，按键下不去了");
									} else {
										MainActivity.mSwitchView
												.selected(oneV1sel05down[4]);
									}
								} else {
									MainActivity.mSwitchView
											.selected(oneV1sel05down[0]);
								}
							} else {
								MainActivity.mSwitchView
										.selected(oneV1sel05down[3]);
							}
						} else {
							MainActivity.mSwitchView
									.selected(oneV1sel05down[1]);
						}
					} else {
						MainActivity.mSwitchView
								.selected(oneV1sel05down[2]);
					}

					super.onDownKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					// Moves right to the nearest free top cell. If 1..4 are all taken, focus
					// stays.
					for (int i = 1; i < 5; i++) {
						if (sel1vs1Property[i] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05up[i]);
							break;
						}
					}

					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (m_meSelTime) {
						// send reads selCardId while it holds this cell's index (0..9, matching
						// sel1vs1Property). It returns to -1 right after, so no pick lingers.
						// Picks are sent only while m_meSelTime is set.
						selCardId = 0;
						send(21225);
						System.out.println("发送selCardId 为 ："+selCardId);
						selCardId = -1;
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05up[1] = new myBitmap(4) {
				@Override
				public void onDownKeyEvent() {
					if (sel1vs1Property[7] != -1) {
						if (sel1vs1Property[6] != -1) {
							if (sel1vs1Property[8] != -1) {
								if (sel1vs1Property[5] != -1) {
									if (sel1vs1Property[9] != -1) {
										System.out.println("下面武将都被选了，按键下不去了");
									} else {
										MainActivity.mSwitchView
												.selected(oneV1sel05down[4]);
									}
								} else {
									MainActivity.mSwitchView
											.selected(oneV1sel05down[0]);
								}
							} else {
								MainActivity.mSwitchView
										.selected(oneV1sel05down[3]);
							}
						} else {
							MainActivity.mSwitchView
									.selected(oneV1sel05down[1]);
						}
					} else {
						MainActivity.mSwitchView
								.selected(oneV1sel05down[2]);
					}

					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					if (sel1vs1Property[0] == -1) {
						MainActivity.mSwitchView
								.selected(oneV1sel05up[0]);
					} else {
						System.out.println("左边武将已被选");
					}
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					for (int i = 2; i < 5; i++) {
						if (sel1vs1Property[i] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05up[i]);
							break;
						}
					}
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (m_meSelTime) {

						selCardId = 1;
						send(21225);
						
						selCardId = -1;
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05up[2] = new myBitmap(4) {
				@Override
				public void onDownKeyEvent() {
					if (sel1vs1Property[7] != -1) {
						if (sel1vs1Property[6] != -1) {
							if (sel1vs1Property[8] != -1) {
								if (sel1vs1Property[5] != -1) {
									if (sel1vs1Property[9] != -1) {
										System.out.println("下面武将都被选了，按键下不去了");
									} else {
										MainActivity.mSwitchView
												.selected(oneV1sel05down[4]);
									}
								} else {
									MainActivity.mSwitchView
											.selected(oneV1sel05down[0]);
								}
							} else {
								MainActivity.mSwitchView
										.selected(oneV1sel05down[3]);
							}
						} else {
							MainActivity.mSwitchView
									.selected(oneV1sel05down[1]);
						}
					} else {
						MainActivity.mSwitchView
								.selected(oneV1sel05down[2]);
					}

					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					if (sel1vs1Property[1] == -1) {
						MainActivity.mSwitchView
								.selected(oneV1sel05up[1]);
					} else {
						if (sel1vs1Property[0] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05up[0]);
						}
					}
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					if (sel1vs1Property[3] == -1) {
						MainActivity.mSwitchView
								.selected(oneV1sel05up[3]);
					} else {
						if (sel1vs1Property[4] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05up[4]);
						}
					}
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (m_meSelTime) {

						selCardId = 2;
						send(21225);
			
						selCardId = -1;
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05up[3] = new myBitmap(4) {
				@Override
				public void onDownKeyEvent() {
					if (sel1vs1Property[7] != -1) {
						if (sel1vs1Property[6] != -1) {
							if (sel1vs1Property[8] != -1) {
								if (sel1vs1Property[5] != -1) {
									if (sel1vs1Property[9] != -1) {
										System.out.println("下面武将都被选了，按键下不去了");
									} else {
										MainActivity.mSwitchView
												.selected(oneV1sel05down[4]);
									}
								} else {
									MainActivity.mSwitchView
											.selected(oneV1sel05down[0]);
								}
							} else {
								MainActivity.mSwitchView
										.selected(oneV1sel05down[3]);
							}
						} else {
							MainActivity.mSwitchView
									.selected(oneV1sel05down[1]);
						}
					} else {
						MainActivity.mSwitchView
								.selected(oneV1sel05down[2]);
					}

					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					// Scans left from the nearest neighbour, so index 2 is tried before 1 and 0.
					for (int i = 2; i >= 0; i--) {
						if (sel1vs1Property[i] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05up[i]);
							break;
						}
					}
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					if (sel1vs1Property[4] == -1) {
						MainActivity.mSwitchView
								.selected(oneV1sel05up[4]);
					} else {
						System.out.println("右边武将已被选");
					}
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (m_meSelTime) {

						selCardId = 3;
						send(21225);
				
						selCardId = -1;
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05up[4] = new myBitmap(4) {
				@Override
				public void onDownKeyEvent() {
					if (sel1vs1Property[7] != -1) {
						if (sel1vs1Property[6] != -1) {
							if (sel1vs1Property[8] != -1) {
								if (sel1vs1Property[5] != -1) {
									if (sel1vs1Property[9] != -1) {
										System.out.println("下面武将都被选了，按键下不去了");
									} else {
										MainActivity.mSwitchView
												.selected(oneV1sel05down[4]);
									}
								} else {
									MainActivity.mSwitchView
											.selected(oneV1sel05down[0]);
								}
							} else {
								MainActivity.mSwitchView
										.selected(oneV1sel05down[3]);
							}
						} else {
							MainActivity.mSwitchView
									.selected(oneV1sel05down[1]);
						}
					} else {
						MainActivity.mSwitchView
								.selected(oneV1sel05down[2]);
					}

					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					for (int i = 3; i >= 0; i--) {
						if (sel1vs1Property[i] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05up[i]);
							break;
						}
					}
					super.onLeftKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (m_meSelTime) {

						selCardId = 4;
						send(21225);
			
						selCardId = -1;
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05down[0] = new myBitmap(4) {

				@Override
				public void onUpKeyEvent() {
					// Up mirrors the down search on the top row: 2, 1, 3, 0, 4, mapping directly
					// to up[2], up[1], up[3], up[0], up[4].
					if (sel1vs1Property[2] != -1) {
						if (sel1vs1Property[1] != -1) {
							if (sel1vs1Property[3] != -1) {
								if (sel1vs1Property[0] != -1) {
									if (sel1vs1Property[4] != -1) {
										System.out.println("下面武将都被选了，按键下不去了");
									} else {
										MainActivity.mSwitchView
												.selected(oneV1sel05up[4]);
									}
								} else {
									MainActivity.mSwitchView
											.selected(oneV1sel05up[0]);
								}
							} else {
								MainActivity.mSwitchView
										.selected(oneV1sel05up[3]);
							}
						} else {
							MainActivity.mSwitchView
									.selected(oneV1sel05up[1]);
						}
					} else {
						MainActivity.mSwitchView
								.selected(oneV1sel05up[2]);
					}

					super.onUpKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					// Bottom-row index i maps to cell i - 5. Here the first free index of 6..9
					// gets focus; for example, 6 taken and 7 free selects down[2].
					for (int i = 6; i < 10; i++) {
						if (sel1vs1Property[i] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05down[i - 5]);
							break;
						}
					}
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (m_meSelTime) {

						selCardId = 5;
						send(21225);
			
						selCardId = -1;
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05down[1] = new myBitmap(4) {

				@Override
				public void onUpKeyEvent() {
					if (sel1vs1Property[2] != -1) {
						if (sel1vs1Property[1] != -1) {
							if (sel1vs1Property[3] != -1) {
								if (sel1vs1Property[0] != -1) {
									if (sel1vs1Property[4] != -1) {
										System.out.println("下面武将都被选了，按键下不去了");
									} else {
										MainActivity.mSwitchView
												.selected(oneV1sel05up[4]);
									}
								} else {
									MainActivity.mSwitchView
											.selected(oneV1sel05up[0]);
								}
							} else {
								MainActivity.mSwitchView
										.selected(oneV1sel05up[3]);
							}
						} else {
							MainActivity.mSwitchView
									.selected(oneV1sel05up[1]);
						}
					} else {
						MainActivity.mSwitchView
								.selected(oneV1sel05up[2]);
					}

					super.onUpKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					if (sel1vs1Property[5] == -1) {
						MainActivity.mSwitchView
								.selected(oneV1sel05down[0]);
					} else {
						System.out.println("（下方）左边武将已被选");
					}
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					for (int i = 7; i < 10; i++) {
						if (sel1vs1Property[i] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05down[i - 5]);
							break;
						}
					}
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (m_meSelTime) {

						selCardId = 6;
						send(21225);
			
						selCardId = -1;
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05down[2] = new myBitmap(4) {

				@Override
				public void onUpKeyEvent() {
					if (sel1vs1Property[2] != -1) {
						if (sel1vs1Property[1] != -1) {
							if (sel1vs1Property[3] != -1) {
								if (sel1vs1Property[0] != -1) {
									if (sel1vs1Property[4] != -1) {
										System.out.println("下面武将都被选了，按键下不去了");
									} else {
										MainActivity.mSwitchView
												.selected(oneV1sel05up[4]);
									}
								} else {
									MainActivity.mSwitchView
											.selected(oneV1sel05up[0]);
								}
							} else {
								MainActivity.mSwitchView
										.selected(oneV1sel05up[3]);
							}
						} else {
							MainActivity.mSwitchView
									.selected(oneV1sel05up[1]);
						}
					} else {
						MainActivity.mSwitchView
								.selected(oneV1sel05up[2]);
					}

					super.onUpKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					if (sel1vs1Property[6] == -1) {
						MainActivity.mSwitchView
								.selected(oneV1sel05down[1]);
					} else {
						if (sel1vs1Property[5] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05down[0]);
						}
					}
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					if (sel1vs1Property[8] == -1) {
						MainActivity.mSwitchView
								.selected(oneV1sel05down[3]);
					} else {
						if (sel1vs1Property[9] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05down[4]);
						}
					}
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (m_meSelTime) {

						selCardId = 7;
						send(21225);
			
						selCardId = -1;
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05down[3] = new myBitmap(4) {

				@Override
				public void onUpKeyEvent() {
					if (sel1vs1Property[2] != -1) {
						if (sel1vs1Property[1] != -1) {
							if (sel1vs1Property[3] != -1) {
								if (sel1vs1Property[0] != -1) {
									if (sel1vs1Property[4] != -1) {
										System.out.println("下面武将都被选了，按键下不去了");
									} else {
										MainActivity.mSwitchView
												.selected(oneV1sel05up[4]);
									}
								} else {
									MainActivity.mSwitchView
											.selected(oneV1sel05up[0]);
								}
							} else {
								MainActivity.mSwitchView
										.selected(oneV1sel05up[3]);
							}
						} else {
							MainActivity.mSwitchView
									.selected(oneV1sel05up[1]);
						}
					} else {
						MainActivity.mSwitchView
								.selected(oneV1sel05up[2]);
					}

					super.onUpKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					// Scans left from the nearest neighbour; index 7 maps to down[2].
					for (int i = 7; i >= 5; i--) {
						if (sel1vs1Property[i] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05down[i - 5]);
							break;
						}
					}
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					if (sel1vs1Property[9] == -1) {
						MainActivity.mSwitchView
								.selected(oneV1sel05down[4]);
					} else {
						System.out.println("右边武将已选");
					}
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (m_meSelTime) {

						selCardId = 8;
						send(21225);
			
						selCardId = -1;
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05down[4] = new myBitmap(4) {

				@Override
				public void onUpKeyEvent() {
					if (sel1vs1Property[2] != -1) {
						if (sel1vs1Property[1] != -1) {
							if (sel1vs1Property[3] != -1) {
								if (sel1vs1Property[0] != -1) {
									if (sel1vs1Property[4] != -1) {
										System.out.println("下面武将都被选了，按键下不去了");
									} else {
										MainActivity.mSwitchView
												.selected(oneV1sel05up[4]);
									}
								} else {
									MainActivity.mSwitchView
											.selected(oneV1sel05up[0]);
								}
							} else {
								MainActivity.mSwitchView
										.selected(oneV1sel05up[3]);
							}
						} else {
							MainActivity.mSwitchView
									.selected(oneV1sel05up[1]);
						}
					} else {
						MainActivity.mSwitchView
								.selected(oneV1sel05up[2]);
					}

					super.onUpKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					for (int i = 8; i >= 5; i--) {
						if (sel1vs1Property[i] == -1) {
							MainActivity.mSwitchView
									.selected(oneV1sel05down[i - 5]);
							break;
						}
					}
					super.onLeftKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (m_meSelTime) {

						selCardId = 9;
						send(21225);
				
						selCardId = -1;
					}
					super.onEnterKeyEvent();
				}

			};

			oneV1sel05Twice[0] = new myBitmap(4) {

				@Override
				public void onUpKeyEvent() {
					if (oneV1SelIsMe[0] != null) {
						MainActivity.mSwitchView.selected(oneV1SelIsMe[1]);
					}

					super.onUpKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					MainActivity.mSwitchView
							.selected(oneV1sel05Twice[1]);
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					// Candidate 0 is present and shown. It either trades places with a marked
					// order slot or moves into the first empty one.
					if (meSelChar[0] != null && (meSelVis[0] == true)) {
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null && (meSelVis[j] == true)) {
								meSelChar[j].m_isSel = false;
							}
						}

						int tmp = -1;
						// The loop has no break, so if several order slots are marked, the last
						// one wins.
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								tmp = j;
							}
						}
						// A swap changes only the arrays. No head animation starts, and
						// meSelVis[0] stays true.
						if (tmp != -1) {
							Player tmp2 = meSelChar[0];
							meSelChar[0] = orderChar[tmp];
							orderChar[tmp] = tmp2;

							orderChar[tmp].m_isSel = false;
							meSelChar[0].m_isSel = false;
						} else {
							// When all three order slots are full and none is marked, the press
							// changes nothing.
							for (byte k = 0; k < 3; k++) {
								if (orderChar[k] == null) {

									orderChar[k] = meSelChar[0];

									meSelChar[0].m_isSel = false;
									meSelVis[0] = false;
									orderChar[k].m_isSel = false;
									orderChar[k].m_isActive = false;

									mHead[0].m_player = orderChar[k];

									// The head flies from candidate position n (vs1SelMeX + 78 *
									// n, unscaled) to list slot k (vs1ListX + k steps of
									// ToScaled(98) + ToScaled(23)). For n = 0 and k = 2, that is
									// from vs1SelMeX to two scaled steps plus ToScaled(23) past
									// vs1ListX.
									mHead[0].setSrcPos(vs1SelMeX
											+ vs1SelOff * 0, vs1SelMeY);

									mHead[0].setDecPos(vs1ListX
											+ zym.ToScaled(98) * k
											+ zym.ToScaled(23), vs1ListY
											+ zym.ToScaled(21));

									mHead[0]
											.setMeSpd(orderChar[k].m_characterCard.mHeadImgId_other);
									// This return also skips super.onEnterKeyEvent(). Base
									// handling runs only on the swap path, or when all three order
									// slots were already full.
									return;
								}
							}
						}
					} else {
						// Candidate 0 is empty or hidden. A marked order entry comes back here,
						// its order slot becomes null, and the head animates in reverse.
						int tmp = -1;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								tmp = j;
							}
						}
						if (tmp != -1) {
							meSelChar[0] = orderChar[tmp];
							orderChar[tmp].m_isSel = false;
							orderChar[tmp] = null;
							meSelChar[0].m_isSel = false;
							meSelVis[0] = true;

							mHead[0].setSrcPos(
									vs1ListX + zym.ToScaled(98) * tmp
											+ zym.ToScaled(23), vs1ListY
											+ zym.ToScaled(21));

							mHead[0].setDecPos(vs1SelMeX
									+ vs1SelOff * 0, vs1SelMeY);

							mHead[0]
									.setMeSpd(meSelChar[0].m_characterCard.mHeadImgId_other);

						}
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05Twice[1] = new myBitmap(4) {

				@Override
				public void onUpKeyEvent() {
					MainActivity.mSwitchView.selected(oneV1SelIsMe[1]);
					super.onUpKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					MainActivity.mSwitchView
							.selected(oneV1sel05Twice[0]);
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					MainActivity.mSwitchView
							.selected(oneV1sel05Twice[2]);
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (meSelChar[1] != null && (meSelVis[1] == true)) {
						// Marks on all visible candidates are cleared first, so only order-slot
						// marks decide what happens next.
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null && (meSelVis[j] == true)) {
								meSelChar[j].m_isSel = false;
							}
						}

						int tmp = -1;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								tmp = j;
							}
						}
						if (tmp != -1) {
							Player tmp2 = meSelChar[1];
							meSelChar[1] = orderChar[tmp];
							orderChar[tmp] = tmp2;

							orderChar[tmp].m_isSel = false;
							meSelChar[1].m_isSel = false;
						} else {
							for (byte k = 0; k < 3; k++) {
								if (orderChar[k] == null) {

									orderChar[k] = meSelChar[1];

									meSelChar[1].m_isSel = false;
									meSelVis[1] = false;
									orderChar[k].m_isSel = false;
									orderChar[k].m_isActive = false;

									mHead[1].m_player = orderChar[k];

									mHead[1].setSrcPos(vs1SelMeX
											+ vs1SelOff * 1, vs1SelMeY);

									mHead[1].setDecPos(vs1ListX
											+ zym.ToScaled(98) * k
											+ zym.ToScaled(23), vs1ListY
											+ zym.ToScaled(21));

									mHead[1]
											.setMeSpd(orderChar[k].m_characterCard.mHeadImgId_other);
									return;
								}
							}
						}
					} else {
						int tmp = -1;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								tmp = j;
							}
						}
						if (tmp != -1) {
							meSelChar[1] = orderChar[tmp];
							orderChar[tmp].m_isSel = false;
							orderChar[tmp] = null;
							meSelChar[1].m_isSel = false;
							meSelVis[1] = true;

							mHead[1].setSrcPos(
									vs1ListX + zym.ToScaled(98) * tmp
											+ zym.ToScaled(23), vs1ListY
											+ zym.ToScaled(21));

							mHead[1].setDecPos(vs1SelMeX
									+ vs1SelOff * 1, vs1SelMeY);

							mHead[1]
									.setMeSpd(meSelChar[1].m_characterCard.mHeadImgId_other);

						}
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05Twice[2] = new myBitmap(4) {

				@Override
				public void onUpKeyEvent() {
					MainActivity.mSwitchView.selected(oneV1SelIsMe[1]);
					super.onUpKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					MainActivity.mSwitchView
							.selected(oneV1sel05Twice[1]);
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					MainActivity.mSwitchView
							.selected(oneV1sel05Twice[3]);
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (meSelChar[2] != null && (meSelVis[2] == true)) {
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null && (meSelVis[j] == true)) {
								meSelChar[j].m_isSel = false;
							}
						}

						int tmp = -1;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								tmp = j;
							}
						}
						if (tmp != -1) {
							Player tmp2 = meSelChar[2];
							meSelChar[2] = orderChar[tmp];
							orderChar[tmp] = tmp2;

							orderChar[tmp].m_isSel = false;
							meSelChar[2].m_isSel = false;
						} else {
							for (byte k = 0; k < 3; k++) {
								if (orderChar[k] == null) {

									orderChar[k] = meSelChar[2];

									meSelChar[2].m_isSel = false;
									meSelVis[2] = false;
									orderChar[k].m_isSel = false;
									orderChar[k].m_isActive = false;

									mHead[2].m_player = orderChar[k];

									mHead[2].setSrcPos(vs1SelMeX
											+ vs1SelOff * 2, vs1SelMeY);

									mHead[2].setDecPos(vs1ListX
											+ zym.ToScaled(98) * k
											+ zym.ToScaled(23), vs1ListY
											+ zym.ToScaled(21));

									mHead[2]
											.setMeSpd(orderChar[k].m_characterCard.mHeadImgId_other);
									return;
								}
							}
						}
					} else {
						int tmp = -1;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								tmp = j;
							}
						}
						if (tmp != -1) {
							meSelChar[2] = orderChar[tmp];
							orderChar[tmp].m_isSel = false;
							orderChar[tmp] = null;
							meSelChar[2].m_isSel = false;
							meSelVis[2] = true;

							mHead[2].setSrcPos(
									vs1ListX + zym.ToScaled(98) * tmp
											+ zym.ToScaled(23), vs1ListY
											+ zym.ToScaled(21));

							mHead[2].setDecPos(vs1SelMeX
									+ vs1SelOff * 2, vs1SelMeY);

							mHead[2]
									.setMeSpd(meSelChar[2].m_characterCard.mHeadImgId_other);

						}
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05Twice[3] = new myBitmap(4) {

				@Override
				public void onUpKeyEvent() {
					MainActivity.mSwitchView.selected(oneV1SelIsMe[1]);
					super.onUpKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					MainActivity.mSwitchView
							.selected(oneV1sel05Twice[2]);
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					MainActivity.mSwitchView
							.selected(oneV1sel05Twice[4]);
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (meSelChar[3] != null && (meSelVis[3] == true)) {
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null && (meSelVis[j] == true)) {
								meSelChar[j].m_isSel = false;
							}
						}

						int tmp = -1;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								tmp = j;
							}
						}
						if (tmp != -1) {
							Player tmp2 = meSelChar[3];
							meSelChar[3] = orderChar[tmp];
							orderChar[tmp] = tmp2;

							orderChar[tmp].m_isSel = false;
							meSelChar[3].m_isSel = false;
						} else {
							for (byte k = 0; k < 3; k++) {
								if (orderChar[k] == null) {

									orderChar[k] = meSelChar[3];

									meSelChar[3].m_isSel = false;
									meSelVis[3] = false;
									orderChar[k].m_isSel = false;
									orderChar[k].m_isActive = false;

									mHead[3].m_player = orderChar[k];

									mHead[3].setSrcPos(vs1SelMeX
											+ vs1SelOff * 3, vs1SelMeY);

									mHead[3].setDecPos(vs1ListX
											+ zym.ToScaled(98) * k
											+ zym.ToScaled(23), vs1ListY
											+ zym.ToScaled(21));

									mHead[3]
											.setMeSpd(orderChar[k].m_characterCard.mHeadImgId_other);
									return;
								}
							}
						}
					} else {
						int tmp = -1;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								tmp = j;
							}
						}
						if (tmp != -1) {
							meSelChar[3] = orderChar[tmp];
							orderChar[tmp].m_isSel = false;
							orderChar[tmp] = null;
							meSelChar[3].m_isSel = false;
							meSelVis[3] = true;

							mHead[3].setSrcPos(
									vs1ListX + zym.ToScaled(98) * tmp
											+ zym.ToScaled(23), vs1ListY
											+ zym.ToScaled(21));

							mHead[3].setDecPos(vs1SelMeX
									+ vs1SelOff * 3, vs1SelMeY);

							mHead[3]
									.setMeSpd(meSelChar[3].m_characterCard.mHeadImgId_other);

						}
					}
					super.onEnterKeyEvent();
				}

			};
			oneV1sel05Twice[4] = new myBitmap(4) {

				@Override
				public void onUpKeyEvent() {
					MainActivity.mSwitchView.selected(oneV1SelIsMe[1]);
					super.onUpKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					MainActivity.mSwitchView
							.selected(oneV1sel05Twice[3]);
					super.onLeftKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (meSelChar[4] != null && (meSelVis[4] == true)) {
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null && (meSelVis[j] == true)) {
								meSelChar[j].m_isSel = false;
							}
						}

						int tmp = -1;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								tmp = j;
							}
						}
						if (tmp != -1) {
							Player tmp2 = meSelChar[4];
							meSelChar[4] = orderChar[tmp];
							orderChar[tmp] = tmp2;

							orderChar[tmp].m_isSel = false;
							meSelChar[4].m_isSel = false;
						} else {
							for (byte k = 0; k < 3; k++) {
								if (orderChar[k] == null) {

									orderChar[k] = meSelChar[4];

									meSelChar[4].m_isSel = false;
									meSelVis[4] = false;
									orderChar[k].m_isSel = false;
									orderChar[k].m_isActive = false;

									mHead[4].m_player = orderChar[k];

									mHead[4].setSrcPos(vs1SelMeX
											+ vs1SelOff * 4, vs1SelMeY);

									mHead[4].setDecPos(vs1ListX
											+ zym.ToScaled(98) * k
											+ zym.ToScaled(23), vs1ListY
											+ zym.ToScaled(21));

									mHead[4]
											.setMeSpd(orderChar[k].m_characterCard.mHeadImgId_other);
									return;
								}
							}
						}
					} else {
						int tmp = -1;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								tmp = j;
							}
						}
						if (tmp != -1) {
							meSelChar[4] = orderChar[tmp];
							orderChar[tmp].m_isSel = false;
							orderChar[tmp] = null;
							meSelChar[4].m_isSel = false;
							meSelVis[4] = true;

							mHead[4].setSrcPos(
									vs1ListX + zym.ToScaled(98) * tmp
											+ zym.ToScaled(23), vs1ListY
											+ zym.ToScaled(21));

							mHead[4].setDecPos(vs1SelMeX
									+ vs1SelOff * 4, vs1SelMeY);

							mHead[4]
									.setMeSpd(meSelChar[4].m_characterCard.mHeadImgId_other);

						}
					}
					super.onEnterKeyEvent();
				}

			};
			// Handlers read oneV1SelIsMe only when a key arrives, so creating it after the cells
			// that refer to it works, provided no key event is dispatched before initImg returns.
			oneV1SelIsMe = new myBitmap[5];
			oneV1SelIsMe[0] = new myBitmap(4) {

				@Override
				public void onDownKeyEvent() {
					// With buttonIndex 0, down reaches the confirm button; otherwise it goes to
					// the first candidate cell.
					if (buttonIndex == 0) {
						MainActivity.mSwitchView
								.selected(button_action[buttonIndex + 0]);
					} else {
						MainActivity.mSwitchView.selected(oneV1sel05Twice[0]);
					}
					super.onDownKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					MainActivity.mSwitchView.selected(oneV1SelIsMe[1]);
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {

					// Order slot 0 is empty, so a marked, visible candidate moves in and its head
					// animates to the first list position. The loop expects at most one marked
					// candidate; each match overwrites orderChar[0] and is hidden.
					if (orderChar[0] == null) {
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null
									&& (meSelChar[j].m_isSel == true)
									&& (meSelVis[j] == true)) {
								orderChar[0] = meSelChar[j];
								meSelChar[j].m_isSel = false;
								meSelVis[j] = false;
								orderChar[0].m_isSel = false;
								orderChar[0].m_isActive = false;

								mHead[j].m_player = orderChar[0];

								mHead[j].setSrcPos(vs1SelMeX + vs1SelOff * j,
										vs1SelMeY);

								mHead[j].setDecPos(
										vs1ListX + zym.ToScaled(98) * 0
												+ zym.ToScaled(23),
										vs1ListY + zym.ToScaled(21));

								mHead[j]
										.setMeSpd(orderChar[0].m_characterCard.mHeadImgId_other);
								Log.v("debug", "xiaoshi" + j);
							}
						}
						// A marked order entry is then swapped into slot 0. The entry placed just
						// above had m_isSel cleared, so it is not matched here.
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								Player tmp = orderChar[0];
								orderChar[0] = orderChar[j];

								orderChar[j] = tmp;
								orderChar[0].m_isSel = false;
								Log.v("debug", "aa" + j);
							}
						}
					} else {
						// flag records whether any swap happened, so an untouched filled slot can
						// be marked below.
						boolean flag = false;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								Player tmp = orderChar[0];
								orderChar[0] = orderChar[j];
								orderChar[j] = tmp;

								orderChar[j].m_isSel = false;
								orderChar[0].m_isSel = false;
								flag = true;
								Log.v("debug", "aa" + j);
							}
						}
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null
									&& (meSelChar[j].m_isSel == true)
									&& (meSelVis[j] == true)) {
								// The candidate cell receives the previous slot-0 occupant.
								// meSelVis[j] stays true, so it remains visible in the candidate
								// row.
								Player tmp = orderChar[0];
								orderChar[0] = meSelChar[j];

								meSelChar[j] = tmp;
								meSelChar[j].m_isSel = false;
								orderChar[0].m_isSel = false;
								flag = true;
								Log.v("debug", "ab" + j);
							}
						}
						// Reached only when nothing was swapped, so the filled slot is marked for
						// a later swap. A second Enter finds this same slot marked in the loop
						// above, swaps it with itself and clears the mark, so repeated presses
						// toggle it.
						if (orderChar[0].m_isSel == false && !flag) {
							orderChar[0].m_isSel = true;
							Log.v("debug", "ac");
						}

					}

					super.onEnterKeyEvent();
				}

			};
			oneV1SelIsMe[1] = new myBitmap(4) {

				@Override
				public void onDownKeyEvent() {
					if (buttonIndex == 0) {
						MainActivity.mSwitchView
								.selected(button_action[buttonIndex + 0]);
					} else {
						MainActivity.mSwitchView.selected(oneV1sel05Twice[0]);
					}
					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					MainActivity.mSwitchView.selected(oneV1SelIsMe[0]);
					super.onLeftKeyEvent();
				}

				@Override
				public void onRightKeyEvent() {
					MainActivity.mSwitchView.selected(oneV1SelIsMe[2]);
					super.onRightKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (orderChar[1] == null) {
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null
									&& (meSelChar[j].m_isSel == true)
									&& (meSelVis[j] == true)) {
								orderChar[1] = meSelChar[j];
								meSelChar[j].m_isSel = false;
								meSelVis[j] = false;
								orderChar[1].m_isSel = false;
								orderChar[1].m_isActive = false;

								mHead[j].m_player = orderChar[1];

								mHead[j].setSrcPos(vs1SelMeX + vs1SelOff * j,
										vs1SelMeY);

								mHead[j].setDecPos(
										vs1ListX + zym.ToScaled(98) * 1
												+ zym.ToScaled(23),
										vs1ListY + zym.ToScaled(21));

								mHead[j]
										.setMeSpd(orderChar[1].m_characterCard.mHeadImgId_other);
								Log.v("debug", "xiaoshi" + j);
							}
						}
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								Player tmp = orderChar[1];
								orderChar[1] = orderChar[j];

								orderChar[j] = tmp;
								orderChar[1].m_isSel = false;
								Log.v("debug", "aa" + j);
							}
						}
					} else {
						boolean flag = false;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								Player tmp = orderChar[1];
								orderChar[1] = orderChar[j];
								orderChar[j] = tmp;

								orderChar[j].m_isSel = false;
								orderChar[1].m_isSel = false;
								flag = true;
								Log.v("debug", "aa" + j);
							}
						}
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null
									&& (meSelChar[j].m_isSel == true)
									&& (meSelVis[j] == true)) {
								Player tmp = orderChar[1];
								orderChar[1] = meSelChar[j];

								meSelChar[j] = tmp;
								meSelChar[j].m_isSel = false;
								orderChar[1].m_isSel = false;
								flag = true;
								Log.v("debug", "ab" + j);
							}
						}
						// Same toggle as order slot 0: a second Enter clears the mark through the
						// self-swap above.
						if (orderChar[1].m_isSel == false && !flag) {
							orderChar[1].m_isSel = true;
							Log.v("debug", "ac");
						}

					}

					super.onEnterKeyEvent();
				}

			};
			oneV1SelIsMe[2] = new myBitmap(4) {

				@Override
				public void onDownKeyEvent() {
					if (buttonIndex == 0) {
						MainActivity.mSwitchView
								.selected(button_action[buttonIndex + 0]);
					} else {
						MainActivity.mSwitchView.selected(oneV1sel05Twice[0]);
					}
					super.onDownKeyEvent();
				}

				@Override
				public void onLeftKeyEvent() {
					MainActivity.mSwitchView.selected(oneV1SelIsMe[1]);
					super.onLeftKeyEvent();
				}

				@Override
				public void onEnterKeyEvent() {
					if (orderChar[2] == null) {
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null
									&& (meSelChar[j].m_isSel == true)
									&& (meSelVis[j] == true)) {
								orderChar[2] = meSelChar[j];
								meSelChar[j].m_isSel = false;
								meSelVis[j] = false;
								orderChar[2].m_isSel = false;
								orderChar[2].m_isActive = false;

								mHead[j].m_player = orderChar[2];

								mHead[j].setSrcPos(vs1SelMeX + vs1SelOff * j,
										vs1SelMeY);

								mHead[j]
										.setDecPos(
												vs1ListX + zym.ToScaled(98)
														* 2
														+ zym
																.ToScaled(23),
												vs1ListY
														+ zym
																.ToScaled(21));

								mHead[j]
										.setMeSpd(orderChar[2].m_characterCard.mHeadImgId_other);
								Log.v("debug", "xiaoshi" + j);
							}
						}
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								Player tmp = orderChar[2];
								orderChar[2] = orderChar[j];

								orderChar[j] = tmp;
								orderChar[2].m_isSel = false;
								Log.v("debug", "aa" + j);
							}
						}
					} else {
						boolean flag = false;
						for (byte j = 0; j < 3; j++) {
							if (orderChar[j] != null
									&& (orderChar[j].m_isSel == true)) {
								Player tmp = orderChar[2];
								orderChar[2] = orderChar[j];
								orderChar[j] = tmp;

								orderChar[j].m_isSel = false;
								orderChar[2].m_isSel = false;
								flag = true;
								Log.v("debug", "aa" + j);
							}
						}
						for (byte j = 0; j < m_selCharNum; j++) {
							if (meSelChar[j] != null
									&& (meSelChar[j].m_isSel == true)
									&& (meSelVis[j] == true)) {
								Player tmp = orderChar[2];
								orderChar[2] = meSelChar[j];

								meSelChar[j] = tmp;
								meSelChar[j].m_isSel = false;
								orderChar[2].m_isSel = false;
								flag = true;
								Log.v("debug", "ab" + j);
							}
						}
						// Same toggle as order slot 0: a second Enter clears the mark through the
						// self-swap above.
						if (orderChar[2].m_isSel == false && !flag) {
							orderChar[2].m_isSel = true;
							Log.v("debug", "ac");
						}

					}

					super.onEnterKeyEvent();
				}

			};
		}
	}

}
