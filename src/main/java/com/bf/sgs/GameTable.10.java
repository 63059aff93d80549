package com.bf.sgs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.bf.sgs.action.Action_SpellEffect;
import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.msg.MsgGameUsePlayCard;
import com.bf.sgs.ui.Button;
import com.bf.sgs.ui.CardUi;
import com.bf.sgs.ui.MoveCard;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import javax.microedition.khronos.opengles.GL10;

public class GameTable implements GLSurfaceView.Renderer {
   
	Context context;
	int m_isMan = 0;
	GL10 gl;
	
	// 选中的牌在弹出框时的索引
	public int cardInDialog_handcardIndex = -1;//选中手牌的索引
	public int cardInDialog_equipIndex = -1;//选中装备牌的索引
	public int cardInDialog_judgeIndex = -1;// 判定区选中的索引
	public int cardInDialog_GX_Index = -1;// 观星中选中的索引
	
	Button b_guanXin;
	PlayCard[] m_guanXin = new PlayCard[10];
	boolean[] m_guanSelt;
	byte m_guanSel = -1;
	short m_guanXinW;
	boolean m_guanXinFlag = false;
	boolean m_flagZY = false;
	public static Player m_me;                      // 我
	public static Vector<Action> m_actions;  // 操作序列
	
	static Player[] Players = new Player[7];//所有的角色 
	
	static byte m_mySeat = 0;
	
	// --------------------选中技能时用到的一些变量-------------------
	Player d_spellPlayer; // 要丢弃牌的玩家
	PlayCard[] d_spellequipHand;  // 装备牌队列
	byte d_spellEquipSel = -1;                  // 选中的是第几个装备牌
	byte d_spellJudgeSel = -1;                  // 选中的判定区的装备牌
	int d_spellId = 0;                          // 选中的技能id
	byte d_spellhandCount = 0;                  // 手牌数目
	byte d_spellequipCount = 0;                 // 装备牌数目
	byte d_spelljudgeCount = 0;                 // 判定区数目
	int m_spellFont;                // 要丢弃的卡牌字体颜色
	boolean m_flagSpell = false;                // 是否在技能操作中
	// --------------------观星时用到的一些变量-------------------
	
	short m_guanXinPoX = 66;
	short m_guanXinPoY = 44;
	short m_guanXinOff = 85;
	
	byte m_guanXinType = 0;                     // 观星的状态
	// -------------------移动卡牌
	static int m_gameState = 0;
	boolean m_flagCard = false;//给牌动画的标志
	short m_moveCardCount = 0;//移动卡牌的张数
	MsgGameUsePlayCard msgUsePlayCard;//卡牌的消息
	MoveCard m_moveGiveCard[] = new MoveCard[4];//移动牌的控制
	Vector<MoveCard> m_renDe = new Vector<MoveCard>();//孙权刘备技能给牌时的牌的容器
	MoveCard m_ssqyCard = new MoveCard();
	boolean m_wgfdFlag = false;
	MoveCard m_wgfd[] = new MoveCard[8];
	byte m_hlgFigure = 2;
	boolean buttonDirect = false;
	
	public boolean m_flagText = false;
	public boolean timeFlag = false;
	String toolName = "";
	boolean m_shouqiFlag = false;
	
	// ---------------------------------------------------------
	
	//响应在弹出框中的点击事件
	boolean onClickInDialog(){
			if (m_flagSpell) {
				short m_isSelSpell = 4;
				// Font 409 changes the code sent with a hand-card pick from 4 to 44.
				if (m_spellFont == 409){
					m_isSelSpell = 44;
				}
				
				// Under spell 5 a hand-card pick is not sent here.
				if (d_spellId != 5){
					if (cardInDialog_handcardIndex != -1) {
						// 技能要抛弃新的一张牌的包已经完成

						zym.pt("touch sel" + cardInDialog_handcardIndex);
						SendSelHandCard(m_isSelSpell, (short) 0);
						m_flagSpell = false;
						cardInDialog_handcardIndex = -1;
						cardInDialog_equipIndex = -1;
						cardInDialog_judgeIndex = -1;
					}
				}
				
				if (d_spellId == 1) {/*最后一张也要保留*/
				}else {
					if (cardInDialog_equipIndex != -1){
						SendSelHandCard((short) 4, 
								(short)d_spellequipHand[cardInDialog_equipIndex].GetCardId());
						if (d_spellId != 5){
							m_flagSpell = false;
							cardInDialog_handcardIndex = -1;
							cardInDialog_equipIndex = -1;
							cardInDialog_judgeIndex = -1;
						}else {
							//个貂蝉的判断
							if (d_spellequipHand[cardInDialog_equipIndex].GetType() == 5 || 
									d_spellequipHand[cardInDialog_equipIndex].GetType() == 6){
								m_flagSpell = false;
							}
								
							cardInDialog_handcardIndex = -1;
							cardInDialog_equipIndex = -1;
							cardInDialog_judgeIndex = -1;
						}
						
						d_spellEquipSel = -1;
					}
					if (d_spellId == 2) {//全部要保留
					}else {
						
						// The body acts at most once. The first pass resets
						// cardInDialog_judgeIndex to -1, so later passes find nothing to do.
						for (int i = 0 ; i < d_spellPlayer.m_needJudgeCardList.size(); i++){
								
							if (cardInDialog_judgeIndex != -1){

									// 技能要抛弃新的一张牌的包已经完成
									SendSelHandCard((short) 4, 
											(short)d_spellPlayer.m_needJudgeCardList.
											 elementAt(cardInDialog_judgeIndex).pJudgeCard.GetCardId());
									
									// The judge card is removed from the local list right after
									// its id is sent.
									d_spellPlayer.m_needJudgeCardList.
												removeElementAt(cardInDialog_judgeIndex);
									
									m_flagSpell = false;
									cardInDialog_handcardIndex = -1;
									cardInDialog_equipIndex = -1;
									cardInDialog_judgeIndex = -1;//丢弃后要把这个值设为-1,方便下一次点击
									d_spellJudgeSel = -1;
							}
						}
						return false;
					}
				}
			}
	
		return false;
	}
	
	//设置在弹出框中点击的索引.
	void set_InDialogIndex(){
		//直接把点到手牌,点到装备牌,点到判定区牌的相应索引设置就行.
		if (d_spellhandCount > 0){
			cardInDialog_equipIndex = -1;
			cardInDialog_judgeIndex = -1;
			cardInDialog_handcardIndex = 0;
		}else if (d_spellequipCount > 0 && d_spellhandCount <=0){
			cardInDialog_judgeIndex = -1;
			cardInDialog_handcardIndex = -1;
			cardInDialog_equipIndex = 0;
		}else if (d_spelljudgeCount > 0 && d_spellhandCount <= 0  &&
						d_spellequipCount <= 0){
			cardInDialog_handcardIndex = -1;
			cardInDialog_equipIndex = -1;
			cardInDialog_judgeIndex = 0;
		}
	}
	
	
	void set_InDialog_Left(){
		//当再次点击弹出框的牌时,看点到的到底是手牌还是装备牌或者是判定区中的牌
		//1.判断牌的索引在不在合法范围内
		if (d_spellhandCount > 0){
			if (cardInDialog_handcardIndex != -1 && cardInDialog_handcardIndex-1 >= 0){
				if (cardInDialog_handcardIndex == 0){
					return;
				}
				cardInDialog_handcardIndex -= 1;
			}
		}
		
		
		if (d_spellequipCount > 0){
				if (cardInDialog_equipIndex != -1 && cardInDialog_equipIndex-1 >= 0){
					if (cardInDialog_equipIndex == 0){
						return;
					}
					cardInDialog_equipIndex -= 1;
				}
		}
		
		if (d_spelljudgeCount > 0){
				if (cardInDialog_judgeIndex != -1){
					if (cardInDialog_judgeIndex == 0){
						// Moving left from the first judge card jumps to equipment slot 0, not to
						// the last equipment card. This happens only if there is equipment.
						if (d_spellequipCount > 0){
							cardInDialog_judgeIndex = -1;
							cardInDialog_equipIndex = 0;
						}
					}else {
						cardInDialog_judgeIndex -= 1;
					}
				}
		}
	}
	
	
	
	void set_InDialog_Right(){
		//当再次点击弹出框的牌时,看点到的到底是手牌还是装备牌或者是判定区中的牌
		//1.判断牌的索引在不在合法范围内
		if (d_spellhandCount > 0){
			if (cardInDialog_handcardIndex != -1 && cardInDialog_handcardIndex+1 < d_spellhandCount){
				if (cardInDialog_handcardIndex >= d_spellhandCount -1){
					return ;
				}
				
				cardInDialog_handcardIndex += 1;

			}
		}
		
		
		if (d_spellequipCount > 0){
				if (cardInDialog_equipIndex != -1){
					// Moving right from the last equipment card moves focus to judge slot 0.
					if (cardInDialog_equipIndex >= d_spellequipCount-1){
						cardInDialog_equipIndex = -1;
						cardInDialog_judgeIndex = 0;
						return;
					}
					cardInDialog_equipIndex += 1;
				}
		}
		
		if (d_spelljudgeCount > 0){
				if (cardInDialog_judgeIndex != -1){
					if ((cardInDialog_judgeIndex+1) >= d_spelljudgeCount){
						return;
					}
					if (cardInDialog_judgeIndex < d_spelljudgeCount-1){
						cardInDialog_judgeIndex += 1;
					}
				}
		}
	}
	
	
	
	
	
	//由装备或是判定区向上的跳动
	void set_InDialog_Up(){
		// Up always lands on hand card 0, whatever column was focused below.
		if (cardInDialog_handcardIndex == -1){
			if (d_spellhandCount != 0){
				if ((d_spellequipCount > 0) || d_spelljudgeCount > 0){
					if (cardInDialog_equipIndex != -1 || 
								cardInDialog_judgeIndex != -1){
						
						cardInDialog_equipIndex = -1;
						cardInDialog_judgeIndex = -1;
						cardInDialog_handcardIndex = 0;
						return;
					}
				}
			}
		}
	}
	
	
	//由手牌向下的又回到装备牌或判定区的跳动
	void set_InDialog_Down(){
		if (cardInDialog_equipIndex == -1 && 
				cardInDialog_judgeIndex == -1){
			if (d_spellhandCount > 0){
				if (cardInDialog_handcardIndex != -1){
					// Down from the hands goes to equipment 0, or to judge 0 when there is no
					// equipment.
					if (d_spellequipCount > 0){
						cardInDialog_handcardIndex = -1;
						cardInDialog_equipIndex = 0;
					}else if (d_spelljudgeCount > 0){
						cardInDialog_handcardIndex = -1;
						cardInDialog_judgeIndex = 0;
					}
				}
			}
		}
	}
	
	// ---------------------------------------------------------
	void displayGuanXin(){
		// 绘制观星
		if (m_guanXinFlag){
			if (m_guanXinType == 0){
				CardUi.displayDialog(gl, m_guanXinPoX, m_guanXinPoY, m_guanXinW,
						zym.ToScaled(386), 411);
				// (m_guanXinW - scaled 124) / 2 centers a 124-wide image. For example, with a
				// width of 300 at scale 1 it is drawn 88 pixels in.
				zym.drawImage(412, m_guanXinPoX + (m_guanXinW - zym.ToScaled(124)) / 2, m_guanXinPoY + 32);
				zym.drawImage(413, m_guanXinPoX + (m_guanXinW - zym.ToScaled(124)) / 2, 
						m_guanXinPoY + zym.ToScaled(190));
			}else{
				CardUi.displayDialog(gl, m_guanXinPoX, m_guanXinPoY, m_guanXinW,
						zym.ToScaled(386), 417);
				zym.drawImage(412, m_guanXinPoX + (m_guanXinW - zym.ToScaled(124)) / 2, m_guanXinPoY + 32);
				zym.drawImage(418, m_guanXinPoX + (m_guanXinW - zym.ToScaled(124)) / 2,
						m_guanXinPoY + zym.ToScaled(190));
			}
			
			for (byte i = 0; i < (m_guanXinType == 0 ? 10 : 6); i++) {
				int startPox = m_guanXinPoX + zym.ToScaled(34);
				int t;
				if (m_guanXinType == 0)
				{
					t = 4;
				}
				else
				{
					t = 2;
				}
			
				// Column and row come from the slot index. For type 0, t is 4, so slots 0 to 4
				// fill the top row and slots 5 to 9 fill the bottom row at columns 0 to 4 (slot 7
				// is column 7-4-1 = 2). For type 1, t is 2 and only 6 slots are drawn: slots 0 to
				// 2 go on top and slots 3 to 5 go below.
				int x = startPox + (i > t ? i-t-1 : i) * m_guanXinOff;
				int y = m_guanXinPoY+(i > t ? zym.ToScaled(236) : zym.ToScaled(72));
				zym.drawImage(391, x-3, y-6);
				
				if (m_guanXin[i] != null){
					m_guanXin[i].draw(x, m_guanXinPoY+(i > t ? zym.ToScaled(236) : zym.ToScaled(72)));
					if (m_guanSel == i) zym.drawImage(601, x-5 , m_guanXinPoY+(i > t ? zym.ToScaled(236) : zym.ToScaled(72))-6);
				}
				
				if (i == cardInDialog_GX_Index){
					zym.drawRect(gl, 0xffff0000, x, m_guanXinPoY+(i > t ? 
										zym.ToScaled(236) : zym.ToScaled(72)), 
								zym.getWidth(122), zym.getHeight(122));
				}
			}
			b_guanXin.display();
		}
	}
	
	
	void setCardIndexInGX_Left(){
		if (m_guanXinFlag){
			if (cardInDialog_GX_Index != -1){
				// Slots 0 and 5 start the two five-wide rows, so left stops there.
				if (cardInDialog_GX_Index == 0 || cardInDialog_GX_Index == 5){
					return;
				}
				cardInDialog_GX_Index--;
			}
		}
	}
	
	
	void setCardIndexInGX_Right(){
		if (m_guanXinFlag){
			if (cardInDialog_GX_Index != -1){
				// Slots 4 and 9 end the rows, so right stops there.
				if (cardInDialog_GX_Index == 4 || cardInDialog_GX_Index == 9){
					return;
				}
				cardInDialog_GX_Index++;
			}
		}
	}
	
	
	void setCardIndexInGX_UP(){
		if (m_guanXinFlag){
			if (cardInDialog_GX_Index != -1){
				// Up from the bottom row always goes to slot 0, not the slot above.
				if (cardInDialog_GX_Index > 4 && cardInDialog_GX_Index < 10){
					cardInDialog_GX_Index = 0;
				}
			}
		}
	}
	
	
	void setCardIndexInGX_Down(){
		if (m_guanXinFlag){
			if (cardInDialog_GX_Index != -1){
				if (cardInDialog_GX_Index < 5){
					cardInDialog_GX_Index = 5;
				}else{
					cardInDialog_GX_Index = -1;
					MainActivity.mSwitchView.selected(b_guanXin);
				}
			}
		}
	}
	
	
	
	
	boolean onClickDialog_InGx()
	{
		if (m_guanXinFlag) {
			
			if (cardInDialog_GX_Index != -1){
				// m_guanXin has 10 slots, so any index from 10 up is ignored.
				if (cardInDialog_GX_Index >= 10){
					return false;
				}
				
				if (m_guanXinType == 0){
					
				}
				if (m_guanXinType == 1){
					// In type 1, a picked card whose color is not 0 cannot be dropped into the
					// bottom slots (index above 2). The click is ignored and the card stays
					// picked.
					if (cardInDialog_GX_Index > 2){
						if (m_guanSel != -1){
							if (m_guanXin[m_guanSel] != null){
									if (m_guanXin[m_guanSel].GetColor() != 0){
										return false;
									}
								}
							}
					}
				}
			}else{
				return false;
			}
			
			// 选中第几张
			if (m_guanXin[cardInDialog_GX_Index] != null && m_guanSel == -1){
					m_guanSelt[cardInDialog_GX_Index] = true;
					m_guanSel = (byte)cardInDialog_GX_Index;
					zym.pt("m_guanSel" + m_guanSel);
			}else{
				if (m_guanSel != -1){
					PlayCard tmp = m_guanXin[m_guanSel];
					m_guanXin[m_guanSel] = m_guanXin[cardInDialog_GX_Index];
					m_guanXin[cardInDialog_GX_Index] = tmp;
					m_guanSel = -1;
				}
			}
		}
		return false;
	}

	
	
	
	
	// 显示移动牌的动画
	public void displayGiveCard() {
		if (m_flagCard){
			// Only the first 4 moves can be drawn, since m_moveGiveCard holds 4.
			for (byte i = 0;i < m_moveCardCount ; i ++){
				if (i < 4){
					if (m_moveGiveCard[i] != null){
						m_moveGiveCard[i].disAphCard();
					}
				}
			}
			
		}
	}
	
	
	public void displayRenDe() {
		for (byte i =0;i < m_renDe.size() ; i ++){
			if (m_renDe.get(i) != null){
				m_renDe.get(i).disPlayCard();
			}
		}
		//内存安全释放
		for (byte i = 0;i < m_renDe.size();i ++){
			if (m_renDe.get(i) != null){
				if (!m_renDe.get(i).m_isVis){
					m_renDe.remove(i);
				}
			}
		}
	}
	

	
	
	public void displaySsqy() {
		m_ssqyCard.disPlayCard();
	}
	
	
	
	void displayWgfdMove() {
		if (m_wgfdFlag) {
			for (byte i = 0; i < 8; i++) {
				if (m_wgfd[i] != null){
					m_wgfd[i].disPlayCard();
				}
			}
		}
	}

	
	
	public Bitmap createImage(int sImg) {
		Bitmap p = null;
		try {
			// Any decode failure is swallowed, and the caller gets null.
			p = BitmapFactory.decodeResource(context.getResources(), sImg);
		} catch (Exception e) {

		}

		return p;
	}
	

	public Bitmap createImage(String resource) throws IOException {
	
		String s = resource;
		// Asset paths have no leading slash, so one is stripped.
		if (resource.startsWith("/")) {
			s = resource.substring(1, resource.length());
		}
		return createImage(context.getAssets().open(s));
	}

	public Bitmap createImage(InputStream stream) throws IOException {
		Bitmap p = null;
		p = BitmapFactory.decodeStream(stream);
		return p;
	}

	
	
	byte getShowHLGPlayerSeat() {

		for (byte i = 0; i < 7; i++) {
			if (Players[i] != null && (Players[i].m_figure == m_hlgFigure)) {

				return (byte) (Players[i].m_seatId);

			}
		}
		// Returns 0 when no seated player has the m_hlgFigure figure.
		return 0;
	}

	byte getShow3v3PlayerSeat() {
		for (byte i = 0; i < 7; i++) {
			if (Players[i] != null && (Players[i].m_figure == 1)) {

				return (byte) (Players[i].m_seatId);
			}
		}
		// Returns 0 when no seated player has figure 1.
		return 0;
	}

	
	
	
	// 取消操作
	void CancelPlay() {
		
		Player me = GetPlayer(m_mySeat);
		if (me != null) {
			if (m_shouqiFlag) {
				m_shouqiFlag = false;
				toolName = "手气卡";
				send(20813);
				m_flagText = false;
				timeFlag = false;
				delSelButton();
				ActiveConfirmPlayButton(false);
				ActiveCancelPlayButton(false);
			} else if (m_flagZY) {
				ConfirmZhiYi(false);
			} else {
				if (buttonDirect) {
					Card pCard = GetSelectedHandCard(1);
					if (pCard != null) {
						
						//这个技能在这么一些牌的使用时 一言断喝 赵云的龙胆 
						//急救 黄盖苦肉时,如果是最后一张牌时 点了取消,则直接使用这张牌
						byte[] p = new byte[6];
						int index = 0;
						p[index++] = GetMySeatId();
						index = zym.insertShortToPack((short)
									pCard.GetCardId(), p, index);
						p[index++] = 0;
						p[index++] = 1;// 是否有目标
						p[index++] = 0;
						SendPacket(p, 21210);
						
						buttonDirect = false;
						ActiveConfirmPlayButton(false);
						ActiveCancelPlayButton(false);

						
						// This message is only built to look up the spell id for the sound. The
						// packet above is what gets sent.
						msgUsePlayCard = new MsgGameUsePlayCard();
					
						msgUsePlayCard.srcSeatId = (byte) m_me.m_seatId;
						msgUsePlayCard.cardId = (short) pCard.GetCardId();
						msgUsePlayCard.spellId = GetPlayCard
						(msgUsePlayCard.cardId).GetSpellId();
						m_isMan = m_me.GetCharacterGender();
						playGameSound(msgUsePlayCard.spellId);
						
						// Returning here skips the generic give-up packet and the hand-card reset
						// below.
						return;
					}

				}
				boolean flag = false;
				// 有操作
				if (HasAction(m_actions.size() - 1, 7, 
						-1) && m_gameState == 5)
				{
					//什么都不做
				}
				else
				{
					if (HasAction(m_actions.size() - 1, 15, -1))
					{

						// An action found with type 15 is cast to Action_SpellEffect here.
						Action_SpellEffect pTouchAc = (Action_SpellEffect) m_actions
								.lastElement();
						if (pTouchAc.triggerSpellId == 0)
						{
							int index = 0;
							// The 21220 layout is seat, a sub-code byte, a short spell id, 1, and
							// a short argument: 1+1+2+1+2 = 7 bytes.
							byte[] p = new byte[7];
							p[index++] = m_mySeat;
							p[index++] = 16;
							index = zym.insertShortToPack((short)0, p, index);
							p[index++] = 1;
							// The packet is already full, so the returned index is not needed.
							zym.insertShortToPack((short)0, p, index);
							SendPacket(p, 21220);
							
							flag = true;// 不响应
						}
						// These checks do not exclude one another, so a single cancel can send
						// more than one 21220 packet.
						if (pTouchAc.m_spellId == 96){
							//倾国 闭月
							int index = 0;
							byte[] p = new byte[7];
							p[index++] = m_mySeat;
							p[index++] = 16;
							index = zym.insertShortToPack((short)96, p, index);
							p[index++] = 1;
							zym.insertShortToPack((short)0, p, index);
							SendPacket(p, 21220);

							flag = true;// 不响应
						}
						if (pTouchAc.m_spellId == 108 || pTouchAc.m_spellId == 111 ||
										pTouchAc.m_spellId == 126 || pTouchAc.m_spellId == 405){
							if (pTouchAc.m_spellType == 0x18){
								//奋迅 潜袭 谦逊 无言 都是放弃的协议
								int index = 0;
								byte[] p = new byte[7];
								p[index++] = m_mySeat;
								p[index++] = 16;
								index = zym.insertShortToPack
								((short)pTouchAc.m_spellId, p, index);
								
								p[index++] = 1;
								if (pTouchAc.m_spellId == 126)
									//也就是无言
									zym.insertShortToPack((short)2, p, index);
								else if (pTouchAc.m_spellId == 405){
									// 潜袭的情况
									zym.insertShortToPack((short)1, p, index);
								}
								else{
									zym.insertShortToPack((short)0, p, index);
								}
								
								SendPacket(p, 21220);

								flag = true;// 不响应
							}
						}
						if (pTouchAc != null)
						{
							// This is sent only when the trigger is 43 and my own character lacks
							// spell 43.
							if (pTouchAc.triggerSpellId == 43 && m_me.GetCharacterSpell(43) == null)
							{
							
							byte[] p = new byte[7];
							int index = 0;
							p[index++] = m_mySeat;
							p[index++] = 1;
							index = zym.insertShortToPack((short)43, p, index);
							p[index++] = 1;
							zym.insertShortToPack((short)0, p, index);
							SendPacket(p, 21220);

							flag = true; // 不响应
							}
						}
						// 黄月英
						if (pTouchAc.triggerSpellId == 305)
						{
							if(pTouchAc.m_spellId == 305){
								zym.pt("qinyin, cancel=reduce blood");
								int index = 0;
								byte[] p = new byte[7];
								p[index++] = m_mySeat;
								p[index++] = 0;
								index = zym.insertShortToPack((short)305, p, index);
								p[index++] = 1;
								zym.insertShortToPack((short)0, p, index);
								SendPacket(p, 21220);

								flag = true;// 不响应
							}
						}
						else
							if (pTouchAc.triggerSpellId == 313)
							{

								byte[] p = new byte[7];

								int index = 0;
								p[index++] = m_mySeat;
								p[index++] = 0;
								index = zym.insertShortToPack(
											(short) 313, p, index);
								
								p[index++] = 1;
								zym.insertShortToPack((short)0, p, index);
								SendPacket(p, 21220);
								
								flag = true;// 不响应
							}
					}

					// The generic 21219 give-up packet goes out only when no spell-specific
					// refusal was sent above. Its 3 bytes are the seat and a short code.
					if (!flag){
						// 放弃出牌或技能,只可以在自己的出牌阶段和被动技能的阶段
						// 出牌的取消是在动作数小于1的时候
						byte[] p = new byte[3];
						int index = 0;
						p[index++] = m_mySeat;
						short t;
						// The code is 1 only in my state 4 with an empty action queue; otherwise
						// it is 2.
						if (m_me.m_gameState == 4 && 
									m_actions.size() <= 0){
							//第一次摸牌就不可以取消了
							t = 1;
							
							zym.pt("ass");
						}else {
							t = 2;
							
							zym.pt("ass22");
						}
						zym.insertShortToPack(t, p, index);
						SendPacket(p, 21219);
					}
		
					for (int j = 0; j < m_me.m_handCardList.size(); j++) {
						m_me.m_handCardList.elementAt(j).m_isSel = false;
						m_me.m_handCardList.elementAt(j).m_isLight = false;
					}

					m_flagText = false;
					timeFlag = false;
					delSelButton();
					ActiveConfirmPlayButton(false);
					ActiveCancelPlayButton(false);
				}
			}
		}
	
	}
}
