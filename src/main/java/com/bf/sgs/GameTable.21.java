package com.bf.sgs;

import com.bf.sgs.anim.TGpin;
import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.common.MsgFrame;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.info.ToolsInfo;
import com.bf.sgs.single.SingleGame;
import com.bf.sgs.spell.Spell_Sha;
import com.bf.sgs.spellui.UI_GuHuo;
import com.bf.sgs.spellui.UI_HuaShenGl;
import com.bf.sgs.ui.HistroyUi;
import com.bf.sgs.ui.MoveCard;
import com.bf.sgs.ui.MoveHead;
import com.bf.sgs.ui.cImgButton;
import java.util.ArrayList;
import java.util.Vector;
import library.opengles.NativeInit;

public class GameTable implements GLSurfaceView.Renderer {

	static byte m_mySeat;// 我的Id
	public static byte m_meFigure;
	public static Player m_me;// 我的对象
	MoveCard m_BackCard;
	public static UI_GuHuo m_guHuo;
	public static int m_guHuoSpId = 0;
	HistroyUi m_midText;
	public static ArrayList<PlayCard> mYeYanCards;
	public static int s_status;
	MoveHead[] mHead;
	byte m_playerCount;
	public static Vector<Action> m_actions;// 动作

	static byte PlayersSeat[] = new byte[7];
	static Player Players[] = new Player[7];
	static ArrayList<SpellButton> mSpellBtns = new ArrayList<SpellButton>();
	static Vector<Player> selPlayers = new Vector<Player>();
	public static int sWidth;// 屏幕宽度
	public static int sHeight; // 屏幕高度
	String m_myNick = "";
	public int cardIndex = -1;
	Player selChar[] = new Player[10];
	boolean selCharFlag = false;
	boolean selHeadFlag = false;
	boolean statusFlag = false;
	History his = new History();
	boolean m_isFirstSelFlag = true;
	String PlayersNick[] = { "", "", "", "", "", "", "" };
	byte PlayersFigure[] = { -1, -1, -1, -1, -1, -1, -1 };
	PlayCard[] m_otherCardList2;
	boolean m_guanXinFlag = false;
	Vector<MoveCard> showCard;
	TGpin mTGpin;
	TGpin mPausePin;
	UI_HuaShenGl mUiHuaShenGL;
	byte[] gameStartPack;
	short selCardId;
	Player meSelChar[] = new Player[8];
	Player othersSelChar[] = new Player[8];
	Player orderChar[] = new Player[3];
	Player othersChar[] = new Player[3];
	byte selIndex = 0;
	boolean meSelVis[] = new boolean[8];
	byte othersSelIndex = 0;
	byte othersListIndex = 0;
	boolean m_setOrder = false;
	boolean m_setList = false;
	boolean m_setFigure = false;
	boolean m_meSelTime = false;
	boolean m_flagSelOper = false;
	boolean m_flagShow1v1Selchar = false;
	boolean m_isSetOrder = false;
	boolean m_flagZY = false;
	boolean m_flagBQ = false;
	boolean m_flagBQ2 = false;
	boolean m_flagPD = false;
	boolean m_pdIsOver = false;
	boolean m_fanJianFlag = false;
	boolean m_flagWgfd = false;
	boolean m_flagSpell = false;
	MoveCard m_moveGiveCard[] = new MoveCard[4];
	Vector<MoveCard> m_renDe = new Vector<MoveCard>();
	boolean m_flagSsqy = false;
	MoveCard m_ssqyCard = new MoveCard();
	boolean m_GscqFlag = false;
	byte m_hlgFigure = 2;
	Vector<PlayCard> useCard = new Vector<PlayCard>();
	short m_fanJianClor;
	public int spellBtn_Index;
	byte buttonIndex3 = 2;
	public myBitmap button_action[];
	boolean buttonAble = true;
	boolean buttonCz = false;
	boolean buttonDirect = false;
	int vs1SelFigX;
	int vs1SelFigY;
	boolean A_flag = false;
	boolean m_flagDG = false;
	public boolean m_flagText = false;
	boolean bAlreadySetChars;
	int m_taoAph = 255;
	static Vector<PlayCard> TunTianCardList = new Vector<PlayCard>();
	Vector<PlayCard> BuQuCardList = new Vector<PlayCard>();
	short m_resPox = 480;

	int toolPos;
	boolean selectFlag = false;
	boolean m_isCue = true;
	public boolean m_autoSel = false;
	cImgButton mBtnResultBack;
	cImgButton mBtnResultGoOn;
	String toolName = "";
	boolean isFirstSelect;
	boolean isSelTwice;
	public boolean isTurnHandCard;

	void setCardLight() {
		zym.pt("set light");
		setSpellLight();
		buttonDirect = false;
		int i = 0;
		for (i = 0; i < m_me.m_equipCardList.size(); i++)
			if (m_me.m_equipCardList.elementAt(i) != null) {
				m_me.m_equipCardList.elementAt(i).m_isLight = m_me.m_equipCardList
						.elementAt(i).CanUse();
				if (!m_me.m_equipCardList.elementAt(i).m_isLight) {
					// An equip card that can no longer be used also loses its selection. Every
					// hand card is deselected.
					m_me.m_equipCardList.elementAt(i).m_isSel = false;
				}
			}
		for (i = 0; i < m_me.m_handCardList.size(); i++) {
			if (m_me.m_handCardList.elementAt(i) != null) {
				m_me.m_handCardList.elementAt(i).m_isSel = false;
				m_me.m_handCardList.elementAt(i).m_isLight = m_me.m_handCardList
						.elementAt(i).CanUse();
			}
		}

		// Status 6, the wgfd flag or the spell flag leave the per-card flags as they are.
		if (s_status != 6 && !m_flagWgfd && !m_flagSpell) {
			this.set_flagOnCard();
		}

		// The pending cards are cleared only after lighting, so whatever was queued before this
		// call is dropped.
		useCard.clear();
		setOutSpellLight();
	}

	boolean setCardCue() {
		int t = -1;

		if (m_isCue) {
			zym.pt("自动提示");
			// A lit card with spell 82 is taken at once, without resetting cardIndex or the button
			// selection. Otherwise the first lit card found is taken.
			if (this.HasActionSpell(GameTable.m_actions.size() - 1, 15, 3)) {
				for (int i = 0; i < m_me.m_handCardList.size(); i++) {
					if (m_me.m_handCardList.elementAt(i).m_isLight) {
						// a card with spell 82 is preferred
						if (m_me.m_handCardList.elementAt(i).GetSpellId() == 82) {
							m_me.m_handCardList.elementAt(i).m_isSel = true;
							useCard.add(m_me.m_handCardList.elementAt(i));
							return true;
						} else {
							if (t == -1)
								t = i;
						}
					}

				}
				if (t != -1) {
					m_me.m_handCardList.elementAt(t).m_isSel = true;
					useCard.add(m_me.m_handCardList.elementAt(t));

					cardIndex = -1;
					MainActivity.mSwitchView.cleanSelect();
					spellBtn_Index = -1;
					MainActivity.mSwitchView.selected(button_action[0]);
					return true;
				}
			} else {

				for (int i = 0; i < m_me.m_handCardList.size(); i++) {
					if (m_me.m_handCardList.elementAt(i).m_isLight) {
						m_me.m_handCardList.elementAt(i).m_isSel = true;
						useCard.add(m_me.m_handCardList.elementAt(i));

						cardIndex = -1;
						MainActivity.mSwitchView.cleanSelect();
						spellBtn_Index = -1;
						MainActivity.mSwitchView.selected(button_action[0]);
						return true;
					}

				}
			}

		}
		return false;
	}

	boolean setPlayersCue() {
		if (MainActivity.GameSetting.getAutoTarget()) {
			int index = 0;
			int seat = 0;
			// Only when exactly one live, active player is found is that player picked. The method
			// still returns true whenever the auto-target setting is on, picked or not; false
			// means only that the setting is off.
			for (int i = 0; i < 8; i++) {
				Player a = GetPlayer(i);
				if (a != null && !a.IsDead() && a.m_isActive) {
					index++;
					seat = a.GetSeatID();
				}
			}
			zym.pt("index" + index);
			if (index == 1) {
				Spell s = GetSelectedCharacterSpell();
				if (s == null) {
					s = GetSelectWeapSpell();
				}
				if (s == null
						&& GetSelectedHandCard(1) != null
						&& GetSelectedHandCard(1).GetSpellId() == 11
						&& GetSelectedHandCard(1).GetSpell().GetMinTargetCount() == 0)
					return false;
				if (s == null && GetSelectedHandCard(1) != null
						&& GetSelectedHandCard(1).GetSpellId() == 85)
					return false;
				if (s == null && GetSelectedHandCard(1) != null
						&& GetSelectedHandCard(1).GetSpellId() == 83)
					return false;
				if (s != null && s.GetSpellId() == 68)
					return false;
				Player player = GetPlayer(seat);
				player.m_isSel = true;
				selPlayers.add(player);
				m_autoSel = true;
				// these need a second target in attack range of the first one
				if ((s != null && s.GetSpellId() == 405)
						|| (s == null && GetSelectedHandCard(1) != null && GetSelectedHandCard(
								1).GetSpellId() == 14)) {
					int j = 0;
					for (int i = 0; i < 8; i++) {
						Player player2 = GetPlayer(i);
						if (player2 != null && !player2.IsDead()
								&& selPlayers.get(0).GetSeatID() != i) {
							if (player2.GetCharacterSpell(36) != null
									&& player2.GetHandCardCount() == 0)
								player2.SetPlayerActive(false);
							else if (Spell_Sha.IsInAttRange(
									selPlayers.get(0).m_seatId, i)) {
								j++;
								seat = i;
							}

						}
					}
					// With no candidate or with more than one, the first pick is undone as well.
					// Players dropped by the spell-36 check stay inactive.
					if (j == 1) {
						Player player2 = GetPlayer(seat);
						player2.SetPlayerActive(true);
						player2.m_isSel = true;
						selPlayers.add(player2);
						return true;
					} else {
						m_autoSel = false;
						player.m_isSel = false;
						selPlayers.clear();
						return true;
					}
				}
			}
			return true;
		}
		return false;

	}

	boolean IsCanUseLieGong() {

		// This always returns false. Its effect is marking each live, active other player whose
		// hand count is at least my current HP or at most my weapon range. With HP 3 and range 1,
		// players holding 0, 1 or 3+ cards are marked, and one holding 2 is not. delSelChar clears
		// the marks.
		if (m_me.GetCharacterSpell(71) != null
				&& IsCurrentPlayer(m_mySeat)) {

			for (int i = 0; i < 8; i++) {
				if (i != GetMySeatId()) {
					Player p = GetPlayer(i);
					if (p != null && !p.IsDead() && p.m_isActive
							&& (p.GetHandCardCount() >= m_me.GetCurHp() || p
									.GetHandCardCount() <= m_me
									.GetWeaponAttRange()))
						p.m_isLieGong = true;
				}
			}
		}
		return false;

	}

	void setCardDark() {
		zym.pt("set dark");
		if (m_me != null) {
			for (int i = 0; i < m_me.m_handCardList.size(); i++) {
				if (m_me.m_handCardList.elementAt(i).m_isSel)
					m_me.m_handCardList.elementAt(i).m_isSel = false;
				m_me.m_handCardList.elementAt(i).m_isLight = false;
			}
		}
	}

	void delSelButton() {
		if (mSpellBtns != null) {
			for (SpellButton t : mSpellBtns)
				if (t != null) {
					t.setState(0);
					if (m_guHuo != null) {
						m_guHuoSpId = 0;
						m_guHuo.showView(false);
					}

				}
		}

	}

	void delSelWxkj() {
		if (buttonIndex3 != 2) {
			buttonIndex3 = 2;
		}
	}

	public void delSelChar() {
		m_me.m_isSel = false;
		for (int i = 0; i < 7; i++)
			if (Players[i] != null) {
				Players[i].m_isSel = false;
				if (Players[i].m_isLieGong)
					Players[i].m_isLieGong = false;
			}
		selPlayers.clear();
		m_autoSel = false;
		m_isFirstSelFlag = true;

	}

	void delSelWeapon() {
		int i = 0;
		for (i = 0; i < m_me.m_equipCardList.size(); i++) {

			m_me.m_equipCardList.elementAt(i).m_isLight = false;
			if (m_me.m_equipCardList.elementAt(i).m_isSel)
				m_me.m_equipCardList.elementAt(i).m_isSel = false;
		}

	}

	public void send(int op) {
		byte[] buf;
		int idx = 0;
		switch (op) {
		case 21225:
			// selected card id
			buf = new byte[2];
			idx = zym.insertShortToPack(selCardId, buf, idx);
			SendPacket(buf, op);
			for (byte i = 0; i < buf.length; i++) {
				zym.pt(i + ":" + buf[i]);
			}
			break;
		case 20813:
			buf = new byte[0];
			SendPacket(buf, op);
			break;
		case 21229:
			buf = new byte[2];
			buf[0] = m_mySeat;
			// Sends 2 when my state is 2, else 1.
			buf[1] = (byte) (m_me.m_isState != 2 ? 1 : 2);
			SendPacket(buf, op);
			break;
		case 21223:
			// my figure and seat
			buf = new byte[2];
			buf[0] = m_meFigure;
			buf[1] = m_mySeat;
			SendPacket(buf, op);
			break;

		case 21220:
			// seat, spell 56 and the chosen colour
			buf = new byte[0x7];
			buf[idx++] = m_mySeat;
			buf[idx++] = 0x1;
			int tmpidx = zym.insertShortToPack((short) 56, buf, idx);
			buf[tmpidx++] = 0x1;
			zym.insertShortToPack(m_fanJianClor, buf, tmpidx);
			SendPacket(buf, op);
			break;
		case 20811:
			// use a tool by its name
			ToolsInfo gi = MainActivity.mSwitchView.mDealLogicFrame
					.getGoodsByName(toolName);
			if (gi == null) {
				zym.pt("ya,is null");
			}
			if (gi == null && toolName.equals("换将卡")) {
				MainActivity.mSwitchView.mDealLogicFrame.ShowTip("道具『换将卡』不足", 1);
				return;
			}
			if (gi != null) {
				// Only the two int ids, the short kind and (for the second tool name) the position
				// are written. The remaining bytes of the 26 stay zero. For any other name only
				// the ids go out. A missing item sends nothing, and only the second name shows a
				// tip.
				buf = new byte[26];
				idx = zym.insertIntToPack(gi.ID, buf, idx);
				idx = zym.insertIntToPack(gi.baseid, buf, idx);
				if (toolName.equals("手气卡"))
					idx = zym.insertShortToPack((short) 2, buf, idx);
				else if (toolName.equals("换将卡")) {
					idx = zym.insertShortToPack((short) 3, buf, idx);
					idx = zym.insertIntToPack(toolPos, buf, idx);
				}
				SendPacket(buf, op);
			}
			break;
		}

	}

	public static void testSend(short i, int d) {
		byte[] buf;
		int idx = 0;
		buf = new byte[6];
		// d is cut to its low 8 bits, and the seat is sent widened to a short.
		buf[idx++] = (byte) d;
		buf[idx++] = 2;
		idx = zym.insertShortToPack(m_mySeat, buf, idx);
		idx = zym.insertShortToPack(i, buf, idx);
		SendPacket(buf, 21101);
	}

	public void addPlayersHandCount(byte seat, int count) {
		for (int i = 0; i < 7; i++) {
			// Count may be negative to take cards away. Only the first matching seat changes, and
			// a seat absent from Players changes nothing.
			if (Players[i] != null && seat == Players[i].m_seatId) {
				zym.pt("add card succ"+ Players[i].m_handCardCount +":"+count);
				Players[i].m_handCardCount += count;
				break;
			}
		}
	}

	public static void SendPacket(byte[] content, int OPCode) {
		MsgFrame.SendPacket(content, OPCode);
	}

	void initGameData() {
		NativeInit.initParticles(5, 40);
		PlayersSeat = new byte[7];
		for (int i = 0; i < 7; i++) {
			PlayersNick[i] = "";
			PlayersFigure[i] = -1;
			if (Players[i] != null) {
				Players[i] = null;
			}
		}
		for (byte i = 0; i < selChar.length; i++) {
			selChar[i] = null;
		}
		if (m_me != null) {
			m_me = null;
		}
		showCard = new Vector<MoveCard>();
		m_otherCardList2 = new PlayCard[8];
		m_BackCard = new MoveCard();
		if (his != null) {
			his.clean();
		}
		m_flagBQ = false;
		m_flagBQ2 = false;
		BuQuCardList.clear();
		TunTianCardList.clear();
		m_renDe.clear();
		// sWidth and sHeight must already be set, since the start offset and the 1v1 figure
		// position are taken from them.
		m_resPox = (short) sWidth;
		selectFlag = false;
		selHeadFlag = false;
		A_flag = false;
		m_GscqFlag = false;
		m_flagSsqy = false;
		m_flagDG = false;
		m_guanXinFlag = false;
		m_fanJianFlag = false;
		selCharFlag = false;
		m_taoAph = 0;
		m_flagSelOper = false;
		m_autoSel = false;
		buttonCz = false;
		buttonDirect = false;
		m_pdIsOver = false;
		boolean bCompetition = Def.bCompetition;
		othersSelIndex = 0;
		othersListIndex = 0;
		selIndex = 0;
		m_setList = false;
		m_setOrder = false;
		m_setFigure = false;
		m_meSelTime = false;
		m_flagText = false;
		m_flagWgfd = false;
		m_flagSpell = false;
		m_flagPD = false;
		m_flagZY = false;
		m_playerCount = 0;
		buttonIndex3 = 2;
		m_flagShow1v1Selchar = false;
		m_ssqyCard.m_isVis = false;

		// Only the first 8 of the 10 selChar slots are cleared here. The earlier loop already
		// cleared all ten.
		for (byte i = 0; i < 8; i++) {
			meSelChar[i] = null;
			othersSelChar[i] = null;
			meSelVis[i] = true;
			selChar[i] = null;
		}
		for (byte i = 0; i < 4; i++) {
			m_moveGiveCard[i] = new MoveCard();
		}
		for (byte i = 0; i < 3; i++) {
			orderChar[i] = null;
			othersChar[i] = null;
		}

		mHead = new MoveHead[16];

		for (byte i = 0; i < 16; i++) {
			mHead[i] = new MoveHead();
		}
		m_hlgFigure = 2;
		buttonAble = true;
		bAlreadySetChars = false;
		vs1SelFigX = (sWidth - 50 - zym.getWidth(3) * 2) / 2;
		vs1SelFigY = (sHeight - zym.getHeight(495) - zym.getHeight(3)) / 2;
		mYeYanCards = new ArrayList<PlayCard>();
		m_midText = new HistroyUi();
		m_guHuo = null;
		m_guHuoSpId = 0;
		// 关闭所有UI
		closeAllSpellUIs();
		removeQiXingBtn();
		removeHuaShenBtn();
		this.clearOutSpellBtns();
		if (mUiHuaShenGL != null)
			mUiHuaShenGL.clearWarriors();
		mBtnResultBack = null;
		mBtnResultGoOn = null;
		initImg();
		m_isSetOrder = false;
		isSelTwice = true;
		isTurnHandCard = false;
		isFirstSelect = true;
	}

	public void releaseRes() {
		// Only the flags are reset, and nothing is freed here.
		statusFlag = false;
		s_status = 2;
	}

	public PlayCard GetEquipCard(int type) {
		// Returns the first equip card of that type, or null.
		for (int j = 0; j < m_me.m_equipCardList.size(); j++) {
			if (m_me.m_equipCardList.elementAt(j).type == type)
				return m_me.m_equipCardList.elementAt(j);
		}
		return null;

	}

	void setCardColorLight(int color) {
		int i = 0;
		for (i = 0; i < m_me.m_handCardList.size(); i++) {
			if (m_me.m_handCardList.elementAt(i).m_color == color) {
				m_me.m_handCardList.elementAt(i).m_isLight = true;
				// With character spell 76, colour-2 cards are never lit when colour 2 is asked.
				// When colour 0 is asked they are lit along with the colour-0 cards.
				if (m_me.GetCharacterSpell(76) != null
						&& color == 2)
					m_me.m_handCardList.elementAt(i).m_isLight = false;
			} else {
				m_me.m_handCardList.elementAt(i).m_isLight = false;
				if (m_me.GetCharacterSpell(76) != null
						&& color == 0
						&& m_me.m_handCardList.elementAt(i).m_color == 2)
					m_me.m_handCardList.elementAt(i).m_isLight = true;

			}
		}
	}

	boolean IsHasSpell(int SpellID) {
		if (m_me != null)
			if (m_me.m_handCardList != null)
				for (PlayCard pc : m_me.m_handCardList) {
					int id = pc.GetSpellId();
					// Under spell 301 a colour-0 card counts as spell 1, and under spell 404 a
					// spell-82 card counts as spell 1. Asking for the card's own id then fails. A
					// null m_me or hand list gives false.
					if (m_me.GetCharacterSpell(301) != null
							&& pc.GetColor() == 0)
						id = 1;
					if (m_me.GetCharacterSpell(404) != null
							&& id == 82)
						id = 1;
					if (id == SpellID)
						return true;
				}
		return false;
	}	
	public String getNcik(int seat) {

		if (seat != m_mySeat) {
			// Until the seat table is filled every entry is 0, so seat 0 matches index 0 and gets
			// an empty nickname.
			for (byte i = 0; i < 7; i++)
				if (PlayersSeat[i] == seat)
					return PlayersNick[i];
			return "";
		} else {
			return m_myNick;
		}

	}
	
	


	public int getTmpId(int seat) 
	{
		// Returns -1 when there is no start packet, when the status is 5 or 2, or when no record
		// holds the seat.
		if(gameStartPack == null)
		{
			return -1;
		}
		if(s_status == 5 || s_status == 2)
		{
			return -1;			
		}
		for (byte i = 0; i < 8; i++) 
		{
			// Each seat record in the start packet is 5 bytes: an int at i*5+1 and the seat byte
			// at i*5+5. For example, record 2 reads the int from byte 11 and the seat from byte
			// 15. All eight records are scanned, and the first one matching the seat wins.
			int tmpid = zym.getIntFromPack(gameStartPack, i*5 +1);
			byte st = gameStartPack[i*5 +5];
			if (st == seat)
				return tmpid;
		}
		return -1;
	}

	public void proccessSingleGameStart(byte[] data) {
		statusFlag = true;
		s_status = 2;
		// This must run before the packet is read, because it nulls m_me and every entry of
		// Players.
		initGameData();
		zym.pt("----单机开始游戏----");
		m_mySeat = data[0];
		m_playerCount = data[1];
		m_me = new Player();
		setGameInfo();
		int tmpIdx = 6;
		int j = 1;
		// the other seats, counted on from mine
		for (int i = tmpIdx; i >= 0; i--, j++)
			PlayersSeat[i] = (byte) ((m_mySeat + j) % 8);

		// data[0] is my seat, data[1] the player count, and from data[2] on the seats that get a
		// Player. Seats not listed stay null, and nicknames follow the order in data.
		for (byte i = 0; i < m_playerCount; i++) {
			for (byte j1 = 0; j1 < PlayersSeat.length; j1++)
				if (PlayersSeat[j1] == data[i + 2]) {
					Players[j1] = new Player();
					Players[j1].m_seatId = PlayersSeat[j1];
					PlayersNick[j1] = "robot" + i;
				}
		}
		SingleGame.SetAiSpeed(2.0F);
		setGamePlayerPos();
		IsReConnect();
		if (mTGpin != null)
			mTGpin.setState((byte) 0);
		if (mPausePin != null)
			mPausePin.setState((byte) 0);
	}

}
