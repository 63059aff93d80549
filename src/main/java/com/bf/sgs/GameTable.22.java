package com.bf.sgs;

import android.content.Context;
import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.common.MsgFrame;
import com.bf.sgs.dialog.PromptDialog;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.ui.MoveHead;
import com.bf.sgs.xml.XmlWarriorHandler;

public class GameTable implements GLSurfaceView.Renderer {
	public static int s_status = 0; //显示状态
	
	static int[] PlayersPosX = {3,3,3,131,315,315,315};
	static int[] PlayersPosY = {138,70,2,2,2,70,138};
	static int[] PlayersPosX2 = {3,3,3,131,315,315,315};
	static int[] PlayersPosY2 = {138,70,2,2,2,70,138};
	
	//位置和玩家号之间的对应关系
	static byte[] PlayersSeat = new byte[7];
	static byte m_mySeat ;
	static Player[] Players = new Player[7];
	public static Player m_me;
	String m_myNick ="";

	boolean statusFlag = false;
	String[] PlayersNick = {"","","","","","",""};
	
	byte m_playerCount;

	byte[] gameStartPack;
	MoveHead[] mHead;
	public PromptDialog mPrompt;
	public boolean m_flagText = false;
	int timeSpd2 = 0;
	Context context;
	
	/**
	 * Game start packet holds eight 5-byte slots from offset 1: a 4-byte temp id, then a seat byte
	 * at slot*5+5. It must therefore be at least 41 bytes long.
	 */
	public void ProccesGameStart(byte[] Package) {
		int tmpId;
		byte seat;
		int me_tmpId ;
		
		statusFlag = true;
		initGameData();
		// Model class 5 sends an 8-byte packet with code 20507. Its first int is 3 when
		// reconnecting, else 1, and the second int is 0.
		if (MainActivity.m_CurrentInModeInfo != null
				&& MainActivity.m_CurrentInModeInfo.getModelClass() == 5) {
			byte[] HeadIn = new byte[8];
			int p = 0;
			p = zym.insertIntToPack(
					MainActivity.getReConnect() ? 3 : 1, HeadIn, p);
			zym.insertIntToPack(0, HeadIn, p);
			MsgFrame.SendPacket(HeadIn, 20507);
		}
		
		me_tmpId = MainActivity.getMySelfTempID();
		m_myNick = MainActivity.MySelfData.nickname;
		gameStartPack = Package;
		for (byte i = 0; i < 8; i++) {
			tmpId = zym.getIntFromPack(Package, i * 5 + 1);
			seat = Package[i * 5 + 5];
			// A temp id of 0 marks an empty slot. Only non-zero ids are counted as players.
			if(tmpId!=0){
				m_playerCount++;
				zym.pt("tmpId" + tmpId + ":" + seat);
			}
			if (tmpId == me_tmpId) {
				m_mySeat = seat;
				m_me = new Player();	
				zym.pt("myseat" + tmpId + ":" + seat);
			}
			
		}
		
		setGameInfo();

		// Maps screen positions 6 down to 0 to the seats after mine, wrapping at 8. With my seat
		// 2, positions 6..0 get seats 3,4,5,6,7,0,1. My own seat never appears, so Players holds
		// only the others.
		for (byte i = 1, j = 6; j >= 0; i++, j--) {
			PlayersSeat[j] = (byte) ((m_mySeat + i) % 8);
		}
		for (byte i = 0; i < 8; i++) {
			tmpId = zym.getIntFromPack(Package, i * 5 + 1);
			seat = Package[i * 5 + 5];
			for (byte j = 0; j < 7; j++) {
				if (PlayersSeat[j] == seat && tmpId != 0) {					
					Players[j] = new Player();
					Players[j].m_seatId = seat;
					PlayersNick[j] = MainActivity.getNickName(tmpId);
					zym.pt("PlayersNick[j]" + PlayersSeat[j]);
				}

			}

		}
		setGamePlayerPos();
		// When textures must be reloaded, a loading prompt is shown and IsReConnect is not called
		// here.
		if (Def.bNeedReloadTextures) {
			s_status = 0;
			mPrompt = new PromptDialog(context);
			mPrompt.setValue("游戏资源加载中", true, 2);
			mPrompt.showDialog();
		} else {
			IsReConnect();
		}
	}

	/** 设置七个人位置，最终位置也需根据GetMySeatId()进行设置*/
	public void setGamePlayerPos(){
		zym.pt(">>setGamePlayerPos m_playerCount="+m_playerCount);
		// j counts only occupied positions, so the n-th occupied position takes the n-th entry of
		// the chosen layout row. An out-of-range row or column returns early and leaves the
		// remaining positions unchanged.
		byte j=0;
		for (byte i = 0; i < 7; i++) {
			if (Players[i]==null) continue;
			int id = 0;
			// In 3v3 my seat picks the layout row. Seats 1 and 4 use row 2, seats 0 and 3 use row
			// 1, and any other seat uses row 0.
			if (MainActivity.m_CurrentInModeInfo.is3v3()) {
				if (GetMySeatId() == 1 ) {
					id = 2;
				} else if (GetMySeatId() == 4) {
					id = 2;
				} else if (GetMySeatId() == 0 ) {
					id = 1;
				} else if (GetMySeatId() == 3) {
					id = 1;
				}
			
				if(j>=PlayerPos3v3[id].length){
					return;
				}
				
				PlayersPosX[i] = PlayersPosX2[PlayerPos3v3[id][j]];
				PlayersPosY[i] = PlayersPosY2[PlayerPos3v3[id][j]];
			}else if(MainActivity.m_CurrentInModeInfo.getModel() == 17){
			
				// In this mode my seat id itself is the layout row.
				id=GetMySeatId();
				PlayersPosX[i] = PlayersPosX2[PlayerPos1v3[id][j]];
				PlayersPosY[i] = PlayersPosY2[PlayerPos1v3[id][j]];
			} else {
				// The row follows the player count, so five players use row 3.
				id = m_playerCount - 2;

				if(id<0 || id>=PlayerPos.length){
					return;
				}
				if(j>=PlayerPos[id].length){
					return;
				}
				PlayersPosX[i] = PlayersPosX2[PlayerPos[id][j]];
				PlayersPosY[i] = PlayersPosY2[PlayerPos[id][j]];
			}
			j++;
		}
	}
	byte[][] PlayerPos ;
	byte[][] PlayerPos3v3 ;
	byte[][] PlayerPos1v3;
	
	/** 在点将界面中，存储所有可以点将的武将 */
	Player[] sel1vs1Char = new Player[16];
	byte[] sel1vs1Property = new byte[16];
	Player[] meSelChar = new Player[8];
	Player[] othersSelChar = new Player[8];
	byte selIndex = 0;
	byte othersSelIndex = 0;
	/** 选将列表中的武将*/
	Player[] orderChar = new Player[3];
	/** 选将列表中其他人的武将*/
	Player[] othersChar = new Player[3];
	byte othersListIndex = 0;
	boolean m_setOrder = false;
	boolean m_setList = false;
	int vs1SelCharX;
	int vs1SelCharY;
	int vs1SelMeX;
	int vs1SelMeY;
	int vs1SelOff = 78;
	byte m_selCharNum = 5;
	
	/**
	 * Package holds [0] seat and [1] count, then 3-byte entries from offset 3: a short character
	 * id and a dead flag at i*3+5. Reading stops at the count, the array size or the packet end.
	 */
	public void ProccesCharacterList(byte[] Package){		
		if(Package[0] == m_mySeat){
			for (byte i = 0; i < Package[1] && i < orderChar.length
					&& i * 3 + 5 < Package.length; i++) {
				orderChar[i] = new Player();
				orderChar[i].SetCharacterCard(XmlWarriorHandler
						.getCharacter(zym.getShortFromPack(Package, i * 3
								+ 3)));
				if (Package[i * 3 + 5] == 0) {
					orderChar[i].m_isDead = false;
				} else {
					orderChar[i].m_isDead = true;
				}
			}
			// A full list of three restarts selection. Pick indexes reset and every present
			// player's timer restarts.
			if(Package[1] == 3){
				othersSelIndex = 0;
				selIndex = 0;
				m_setList = true;
				zym.pt("m_setList"+m_setList);
				for (byte i = 0; i < 7; i++) {
					if(Players[i]==null)continue;
					Players[i].m_timeFlag = true;
					Players[i].timeframeOther = 0;
					Players[i].timeSpd4 = 0;
				}
				timeSpd2 = 20;
				m_flagText = false;
				m_setOrder = false;
			}
		}else{
			othersListIndex = 0;
			for (byte i = 0; i < Package[1] && i < othersChar.length
					&& i * 3 + 5 < Package.length; i++) {
				// Ids of 0 or unknown characters are skipped and leave that slot unchanged.
				// othersListIndex counts only accepted entries.
				int id = zym.getShortFromPack(Package, i* 3+ 3);
				if(id != 0 && XmlWarriorHandler.getCharacter(id) != null){
					othersChar[i] = new Player();
					othersChar[i].SetCharacterCard(XmlWarriorHandler.getCharacter(id));
					othersListIndex++;
					if (Package[i * 3 + 5] == 0) {
						othersChar[i].m_isDead = false;
					} else {
						othersChar[i].m_isDead = true;
					}					
				}
			}
		}
	}
	
	 public synchronized void ProccesSelCharacterResult(byte[] Package) {
		
	
		 // Packet holds [1] picker seat, [2] pool index and [3] warrior id read unsigned. A first
		 // byte of 1 is ignored.
		 if (Package[0] != 1){
			short offx = (short) zym.ToScaled(16);
			short offy = (short) zym.ToScaled(16);
			int warrId = Package[3] & 0xff; 
			if (Package[2] < 0 || Package[2] >= sel1vs1Char.length) {
				return;
			}
			boolean flag = true;
			// Outside 1v1 and 3v3 every pick is handled as mine. In 3v3 the seats one above or
			// below mine also count as mine.
			if (MainActivity.m_CurrentInModeInfo.is1v1()) {
				if (Package[1] == m_mySeat) {
					flag = true;
				} else {
					flag = false;
				}
			}

			if (MainActivity.m_CurrentInModeInfo.is3v3()) {
				if (Package[1] == m_mySeat + 1 || m_mySeat - 1 == Package[1]
						|| Package[1] == m_mySeat) {
					flag = true;
				} else {
					flag = false;
				}
			}
			if(flag){
				System.out.println("服务器是否返回我该玩家选将信息");
				// 我选的将领
				sel1vs1Char[Package[2]] = null;
				sel1vs1Property[Package[2]] = Package[1]; 
				meSelChar[selIndex] = new Player();
				meSelChar[selIndex].SetCharacterCard(XmlWarriorHandler
						.getCharacter(warrId));
				// Pool indexes from m_selCharNum on form a second row. With m_selCharNum 5 and
				// index 7, x gains 2*vs1SelOff (156) and y gains ToScaled(13)+ToScaled(65).
				if (Package[2] >= m_selCharNum) {
					mHead[selIndex]
							.setSrcPos(vs1SelCharX+offx+ (Package[2] - m_selCharNum) * vs1SelOff,
							vs1SelCharY + offy + zym.ToScaled(13)
									+ zym.ToScaled(65));
				} else {
					mHead[selIndex].setSrcPos(vs1SelCharX + offx + Package[2] * vs1SelOff, vs1SelCharY+offy);
				}
				mHead[selIndex].setDecPos(vs1SelMeX + selIndex * vs1SelOff,
						vs1SelMeY);
				mHead[selIndex].setMeSpd(meSelChar[selIndex].m_characterCard.mHeadImgId_other);
				selIndex++;
			}
			else {
				sel1vs1Char[Package[2]] = null;
				sel1vs1Property[Package[2]] = Package[1]; 
				if (XmlWarriorHandler.getCharacter(warrId) != null && othersSelIndex < othersSelChar.length) {
					othersSelChar[othersSelIndex] = new Player();
					othersSelChar[othersSelIndex].SetCharacterCard(XmlWarriorHandler.getCharacter(warrId));
				} else {
					othersSelChar[othersSelIndex] = null;
				}
				// 其他人选的将领
				if (Package[2] >= m_selCharNum) {
					// Others' heads use the mHead slots after the first m_selCharNum, and move to
					// a fixed y of 4.
					mHead[m_selCharNum + othersSelIndex].setSrcPos(vs1SelCharX+offx+ (Package[2] - m_selCharNum) * vs1SelOff,
							vs1SelCharY + offy + zym.ToScaled(13)
									+ zym.ToScaled(65));
				} else {
					mHead[m_selCharNum + othersSelIndex].setSrcPos(vs1SelCharX+offx+ Package[2] * vs1SelOff,
							vs1SelCharY+offy);
				}
				mHead[m_selCharNum + othersSelIndex].setDecPos(vs1SelMeX
						+ othersSelIndex * vs1SelOff, 4);
				mHead[m_selCharNum + othersSelIndex].setMeSpd(othersSelChar[othersSelIndex]
								.m_characterCard.mHeadImgId_other);
				othersSelIndex++;
			}
		}
	} 
}
