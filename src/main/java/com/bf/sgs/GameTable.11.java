package com.bf.sgs;
import android.os.Handler;
import android.os.Message;
import com.bf.sgs.action.Action_AskForTao;
import com.bf.sgs.action.Action_DisCard;
import com.bf.sgs.action.Action_SpellEffect;
import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.info.ToolsInfo;
import com.bf.sgs.msg.MsgGameUsePlayCard;
import com.bf.sgs.spellui.UI_KuangFeng_DaWu;
import com.bf.sgs.spellui.UI_QiaoBian;
import com.bf.sgs.spellui.UI_YeYan;
import com.bf.sgs.xml.SpellDatParser;
import java.util.ArrayList;
import java.util.Vector;

public class GameTable implements GLSurfaceView.Renderer{
	
	public static Player m_me;	
	static byte m_mySeat;
	public static boolean m_isHuanTian = false;//是否是换天
	public short cardW = 73;
	public static Vector<Action> m_actions;
	
	boolean m_flagZY = false;
	boolean m_flagMoveCard = false;
	short m_moveCardTouchX, m_moveCardTouchY;
	short m_moveCardX, m_moveCardY;
	Vector<PlayCard> useCard = new Vector<PlayCard>();
	int disCardCount;
	float cardAreaWid;
	int m_isMan;
	
	boolean buttonDirect = false;//是否玩家手动选了牌后直接点击了出牌
	
	MsgGameUsePlayCard msgUsePlayCard;

	UI_KuangFeng_DaWu mUiKuangFeng_DaWu;
	UI_QiaoBian mUiQiaoBian;
	UI_YeYan mUiYeYan;
	public static ArrayList<PlayCard> mYeYanCards;

	public void SetAllPlayerActive(boolean bActive){
		// Seats 0 to 7. Empty seats (null) are skipped.
		for(int i=0;i<8;i++){
			Player p = GetPlayer(i);
			if(p != null){
				p.SetPlayerActive(bActive);
			}
		}
		delSelChar();
	}
	
	/**
	 * Sends the 7-byte reply: seat, byte 2, short 81, byte 1, short flag (1 or 0). It then stops
	 * the countdown and clears m_flagZY so the next confirm does not take this path again.
	 */
	void ConfirmZhiYi(boolean flag){
		byte[] temp = new byte[7];
		int i=0;
		temp[i++] = m_mySeat;
		temp[i++] = 2;
		i = zym.insertShortToPack((short)81, temp, i);
		temp[i++] = 1;
		zym.insertShortToPack((short)(flag?1:0), temp, i);
		GameTable.SendPacket(temp, 21220);
		timeframe = 0;
		timeSpd = 0;
		timeFlag = false;
		m_flagZY = false;
	}
	
	void ConfirmPlay(){
		zym.pt("anniu touch");
		Player wp = GetPlayer(m_mySeat);
		if(wp != null){
			if(m_shouqiFlag){
				toolName = "手气卡";
				ToolsInfo gi = MainActivity.mSwitchView.mDealLogicFrame.getGoodsByName(toolName);
				if(gi != null){
					zym.pt("gi.count"+gi.count);
				}
				// True when there is no 手气卡 entry or its count is zero. A quick buy of item 1003
				// is then offered. If it is not available, the tip is shown and the play UI is
				// reset.
				if((gi == null && toolName.equals("手气卡")) || (gi!= null && gi.count == 0 && toolName.equals("手气卡"))){
					boolean flag = MainActivity.mSwitchView.mDealLogicFrame.needQuickBuy(1003);
					zym.pt("flag"+flag);
					if(flag){
						// The purchase result arrives later in the handler. Only what == 0 sends
						// 20811, and what == 1 shows the shortage tip.
						MainActivity.mSwitchView.mDealLogicFrame.doQuickBuy(1003, new Handler() {
							@Override
							public void handleMessage(Message msg) {
								if (msg.what == 0) {
									zym.pt("sss");	
									send(20811);
						        }else if (msg.what == 1) {
						        	MainActivity.mSwitchView.mDealLogicFrame.ShowTip("道具『手气卡』不足", 1);
						        }
							}
						});
					}else{//跳不足提示和
						MainActivity.mSwitchView.mDealLogicFrame.ShowTip("道具『手气卡』不足", 1);
						m_flagText = false;
						timeframe = 0;
						timeFlag = false;
						ActiveConfirmPlayButton(false);
						ActiveCancelPlayButton(false);
						setCardDark();
					}
				}else{
					send(20811);
				}
			}else{
				if(m_flagZY)
				{
					ConfirmZhiYi(true);
				}
				else
				{
					if(buttonDirect)
					{
						PlayCard pCard=GetSelectedHandCard(1);
						if(pCard!=null)
						{
							// Six bytes: seat, short card id, then 0, 1, 1. buttonDirect is
							// cleared so the next confirm goes through normal selection.
							byte[] temp = new byte[6];
							int i=0;
							temp[i++]=GameTable.GetMySeatId();
							i = zym.insertShortToPack((short)pCard.GetCardId(), temp, i);
							temp[i++]=0;
							temp[i++]=1;
							temp[i++]=1;
							GameTable.SendPacket(temp,21210);
							buttonDirect=false;
							ActiveConfirmPlayButton(false);
							ActiveCancelPlayButton(false);
							
							msgUsePlayCard=new MsgGameUsePlayCard();
							msgUsePlayCard.srcSeatId=(byte)m_me.m_seatId;
							msgUsePlayCard.cardId=(short)pCard.GetCardId();
							msgUsePlayCard.spellId=GetPlayCard(msgUsePlayCard.cardId).GetSpellId();
							m_isMan = m_me.GetCharacterGender();
							playGameSound(msgUsePlayCard.spellId);
							
							return;
						}
					}
					int selCount = GetSelectHandCardCount();
					zym.pt("anniu selCount"+selCount);
					boolean bFlag = false;
					short disCardCount=0;//可能要弃牌个数,这里是统计如果要弃牌的张数
					boolean m_isDisEqu=false;
					// Response to a spell effect aimed at me. Each trigger id either sends its own
					// 7-byte reply and returns, or opens a spell dialog.
					if(HasAction(GameTable.m_actions.size() - 1, 15, -1) && AmITarget(GameTable.m_actions.size() - 1)){
						Action_SpellEffect pTouchAc=((Action_SpellEffect)GameTable.m_actions.lastElement());
						zym.pt("anniu selCount"+pTouchAc.m_spellType);
						if(pTouchAc!=null) 
						{
							if(pTouchAc.triggerSpellId==0){
								// Trigger id 0 replies with byte 16, short 0, byte 1, short 1.
								byte[] temp = new byte[7];
								int i=0;
								temp[i++] = (byte) m_mySeat;
								temp[i++] = 16;
								i = zym.insertShortToPack((short)0, temp, i);
								temp[i++] = 1;
								i = zym.insertShortToPack((short)1, temp, i);
								GameTable.SendPacket(temp,21220);
								return;
							}else if(pTouchAc.triggerSpellId==305 && pTouchAc.m_spellId==305){
								zym.pt("qinyin, confirm=add blood");
								byte[] temp = new byte[7];
								int i=0;
								temp[i++] = (byte) m_mySeat;
								
								temp[i++]=0;
								i = zym.insertShortToPack((short)305, temp, i);
								temp[i++] = 1;
								i = zym.insertShortToPack((short)1, temp, i);
								GameTable.SendPacket(temp,21220);
							
								return;
							}
							else if(pTouchAc.triggerSpellId == 308){
								if(mUiKuangFeng_DaWu == null){
									mUiKuangFeng_DaWu = new UI_KuangFeng_DaWu(this);
								}
								mUiKuangFeng_DaWu.setOnlyShowing(false);
								if(!mUiKuangFeng_DaWu.isShowing()){
									mUiKuangFeng_DaWu.setCards(m_me.getQiXingCards(), true);
									mUiKuangFeng_DaWu.show();
								}
								return;
							}else if(pTouchAc.triggerSpellId == 309){
								if(mUiKuangFeng_DaWu == null){
									mUiKuangFeng_DaWu = new UI_KuangFeng_DaWu(this);
								}
								mUiKuangFeng_DaWu.setOnlyShowing(false);
								if(!mUiKuangFeng_DaWu.isShowing()){
									mUiKuangFeng_DaWu.setCards(m_me.getQiXingCards(), false);
									mUiKuangFeng_DaWu.show();
								}
								return;
							}
							else if(pTouchAc.triggerSpellId == 313){
								byte[] temp = new byte[7];
								int i=0;
								temp[i++] = (byte) m_mySeat;
								
								temp[i++]=0;
								i = zym.insertShortToPack((short)313, temp, i);
								temp[i++] = 1;
								i = zym.insertShortToPack((short)1, temp, i);
								GameTable.SendPacket(temp,21220);
								bFlag=true;//表示成功了可以卸载此页面了
							}
							else if(pTouchAc.triggerSpellId == 122 && pTouchAc.m_spellType == 24){
								if(mUiQiaoBian == null){
									mUiQiaoBian = new UI_QiaoBian();
								}
								mUiQiaoBian.setSeatIds();
								mUiQiaoBian.show();
								return;
							}else if(pTouchAc.m_spellId == 405 && pTouchAc.m_spellType == 24){
								byte[] temp = new byte[7];
								int i=0;
								temp[i++] = (byte) m_mySeat;
								
								temp[i++]=0;
								i = zym.insertShortToPack((short)405, temp, i);
								temp[i++] = 1;
								i = zym.insertShortToPack((short)0, temp, i);
								GameTable.SendPacket(temp,21220);
								bFlag=true;//表示成功了可以卸载此页面了
							}
							Spell pSpell= SpellDatParser.getSpell(pTouchAc.triggerSpellId);
							if(pSpell==null)
								return;
							Spell pSpell2 = GetSelectedCharacterSpell();
							if(pSpell2!=null)
							{
								if(pSpell2.CastSpell()){
									m_flagText =false;
									bFlag=true;
								}
							}
							else if(IsMyWeaponSelected())
							{
								zym.pt("sel wujiangjiw ");
								PlayCard pWeapCard = m_me.GetWeaponCard();
								if(pWeapCard!=null ){
										if(pWeapCard.CastSpell()){
											m_flagText =false;
											bFlag=true;
										}
								}
							}
							else if(pSpell.CanUse()) {
									if(pSpell.CastSpell())
									{
										// Sound and A_flag are set only for a single selected
										// card, and only outside the listed spell ids.
										if(GetSelectHandCardCount()==1 && (pTouchAc.m_spellId!=24
											&&pTouchAc.m_spellId!=83
											&&pTouchAc.m_spellId!=49
											&&pTouchAc.m_spellId!=114
											&&pTouchAc.m_spellId!=99
											&&pTouchAc.m_spellId!=407
											&&pTouchAc.m_spellId!=92
											&&pTouchAc.m_spellId!=132
											&&pTouchAc.m_spellId!=130
											&&pTouchAc.m_spellId!=403)){
											zym.pt("beidong chupai ");
											m_flagText =false;
											PlayCard pCard=GetSelectedHandCard(1);
											msgUsePlayCard=new MsgGameUsePlayCard();
											msgUsePlayCard.srcSeatId=(byte)m_me.m_seatId;
											msgUsePlayCard.cardId=(short)pCard.GetCardId();
											msgUsePlayCard.spellId=GetPlayCard(msgUsePlayCard.cardId).GetSpellId();
											m_isMan = m_me.GetCharacterGender();
											// Spells 301 (card color 0) and 404 (card spell 82)
											// play the sound of spell id 1 instead.
											if(m_me.GetCharacterSpell(301) != null && pCard.GetColor() == 0)
												msgUsePlayCard.spellId = 1;
											if(m_me.GetCharacterSpell(404) != null && pCard.GetSpellId() == 82)
												msgUsePlayCard.spellId = 1;
											
											playGameSound(msgUsePlayCard.spellId);
											A_flag = true;
										}
										bFlag=true;
									}
							}
						}
						else
						{
							zym.pt("sss");	
						}
					}
					
					if(HasAction(GameTable.m_actions.size() - 1, 7, -1) )
					{
						zym.pt("anniu touch3");
						Action_DisCard pAc=((Action_DisCard)GameTable.m_actions.lastElement());
						if(pAc!=null) 
						{
							disCardCount=(short)pAc.GetDisCardCount();
							m_isDisEqu=pAc.isDisEq;
						}
						// For spell 315 the selection must match the required count exactly. Only
						// the action's source seat may confirm.
						if(pAc.GetSpellId()==315 && disCardCount!=GetSelectHandCardCount())
							return ;
						if(pAc.GetSrcSeatId()!=m_mySeat)
						{
							return ;
						}
						zym.pt("qipai num"+disCardCount);
					}
					else if(HasAction(GameTable.m_actions.size() - 1, 15, 24))
					{
						disCardCount=1;
					}
					else if(HasAction(GameTable.m_actions.size() - 1, 15, 49))
					{
						disCardCount=2;//要弃出两张牌
					}
					else if(!bFlag)
					{
						zym.pt("anniu touch4");
						Spell pSpell = GetSelectedCharacterSpell();
						// Selected hand cards are added to mYeYanCards once each before the spell
						// is cast.
						if(pSpell != null && pSpell.GetSpellId() == 306 && mUiYeYan != null){
							mUiYeYan.dismiss();
							for(PlayCard c : m_me.m_handCardList){
								if(c.m_isSel && !mYeYanCards.contains(c)){
									mYeYanCards.add(c);
								}
							}
						}
						if(pSpell!=null)//选中玩家武将
						{
							zym.pt("sel wujiangji ");
							if(pSpell.CastSpell()){
								bFlag=true;
							}
						}
						else if(IsMyWeaponSelected())//选中我的武器
						{
							zym.pt("sel wujiangjiw ");
							PlayCard pWeapCard = m_me.GetWeaponCard();
							if(pWeapCard!=null ){
									if(pWeapCard.CastSpell()){
										bFlag=true;
									}
							}
						}
						else if(HasAction(GameTable.m_actions.size() - 1, 10, -1))
						{
							zym.pt("anniu touch5");
							Action_AskForTao taoAc=((Action_AskForTao)GameTable.m_actions.lastElement());
							if(taoAc!=null)
							{
								// Used only while the request is open and no more cards are
								// selected than the HP still needed.
								if(!taoAc.IsOver() && selCount<=taoAc.GetHpForHelp())
								{
									PlayCard pCard=GetSelectedHandCard(1);
									if(pCard==null)
										return;
									if(pCard.CastSpell()){
										bFlag=true;
									}
								}
							}
						}
						else if(selCount==1)//玩家选了一张牌
						{

							PlayCard pCard=GetSelectedHandCard(1);
							if(pCard==null)
								return;
							
							if(pCard.CastSpell()){
								bFlag=true;
								zym.pt("card send succ"+m_isHuanTian);
								// m_isHuanTian lasts for one play: it is cleared and no use-card
								// sound is played.
								if(m_isHuanTian)
								{
									m_isHuanTian = false;
								}else{
									msgUsePlayCard=new MsgGameUsePlayCard();
									msgUsePlayCard.srcSeatId=(byte)m_me.m_seatId;
									msgUsePlayCard.cardId=(short)pCard.GetCardId();
									msgUsePlayCard.spellId=GetPlayCard(msgUsePlayCard.cardId).GetSpellId();
									m_isMan = m_me.GetCharacterGender();
									msgUsePlayCard.destCount=(byte)GetSelectPlayerCount();
									if(m_me.GetCharacterSpell(301) != null && pCard.GetColor() == 0)
										msgUsePlayCard.spellId = 1;
									if(m_me.GetCharacterSpell(404) != null && pCard.GetSpellId() == 82)
										msgUsePlayCard.spellId = 1;
									
									playGameSound(msgUsePlayCard.spellId);
									A_flag = true;
								}
								timeFlag = false;
								ActiveConfirmPlayButton(false);
								ActiveCancelPlayButton(false);
								m_flagText =false;
								SetAllPlayerActive(true);
								setHandCardsAnim(true);
							}
							else
							{
								zym.pt("card send err");
							}
						}
					}
					
					zym.pt("anniu touch6");
					if(disCardCount>0)
					{
						if(m_isDisEqu)
						{
							short d = 0;
							for(int i = 0; i < m_me.m_equipCardList.size(); i++)
							{
								if(m_me.m_equipCardList.elementAt(i).m_isSel)
									d++;
							}
							selCount += d;
							// Equipment selections count toward the limit. At least one card and
							// at most disCardCount may be sent.
							if(disCardCount < selCount || selCount <=0)
								return;
						}
						else
						{
							// For the action with spell 49, exactly two cards are required.
							if(disCardCount < selCount || selCount <= 0 || (HasAction(GameTable.m_actions.size() - 1, 15, 49) && selCount!=2))
								return;
						}
						zym.pt("selCount"+selCount);
						// The header takes 15 bytes: 4 single bytes, 2 shorts, the seat, then 3
						// shorts. Each selected card adds a 2-byte id. For example, 3 cards give
						// 21 bytes. selCount must equal the number of ids written below, equipment
						// included when m_isDisEqu is set.
						byte[] temp = new byte[selCount*2+ 15];
						int m, i=0;
						temp[i++] = 5;
						temp[i++] = 2;
						temp[i++] = m_mySeat;
						temp[i++] = 0;
						i = zym.insertShortToPack((short)0, temp, i);
						i = zym.insertShortToPack((short)0, temp, i);
						temp[i++] = m_mySeat;
						i = zym.insertShortToPack((short)0, temp, i);
						i = zym.insertShortToPack((short)selCount, temp, i);
						i = zym.insertShortToPack((short)selCount, temp, i);
						for(m = 0; m < m_me.m_handCardList.size(); m++)
						{
							if(m_me.m_handCardList.elementAt(m).m_isSel)
								i = zym.insertShortToPack((short)(m_me.m_handCardList.elementAt(m).GetCardId()), temp, i);
						}
						if(m_isDisEqu)
						{
							for(m = 0; m < m_me.m_equipCardList.size(); m++)
							{
								if(m_me.m_equipCardList.elementAt(m).m_isSel)
									i = zym.insertShortToPack((short)m_me.m_equipCardList.elementAt(m).GetCardId(), temp, i);
							}
						}
						
						GameTable.SendPacket(temp,21209);
						timeFlag = false;
						bFlag = true;
					}
					// Character selection is cleared on every path that reaches here. Buttons and
					// highlights are reset only when something was sent or cast.
					delSelChar();
					if(bFlag)
					{
						ActiveConfirmPlayButton(false);
						ActiveCancelPlayButton(false);
						m_flagText =false;
						setCardDark();
						delSelButton();
					}
				}
			}
		}
	}
	
	void OnMoveCardTouch(short x, short y){//手指拖动牌时的移动事件

		// Dragging starts only after the finger moves up by 5 to 9 pixels from the touch-down
		// point. Smaller moves stay taps, and larger jumps do not start a drag.
		if(!m_flagMoveCard  && m_moveCardTouchY - y < 10 && m_moveCardTouchY - y > 4)
		{
			m_flagMoveCard = true;
			m_mctx=m_moveCardTouchX;
			m_mcty=m_moveCardTouchY;
		}
		
		if(m_flagMoveCard){
			OnMoveSeatPlayer(x, y);
				
			int off= m_mcty-y;
			int off2=m_mctx-x;
			m_mcty=y;
			m_mctx=x;
			zym.pt("m_moveCardX"+x+":"+ m_moveCardX);
			// The card moves only while inside 0..334 by 0..249. An event that finds it outside
			// only clamps it back and applies no offset.
			if(m_moveCardX>-1&&m_moveCardY>-1&&m_moveCardX<335&&m_moveCardY<250)
			{
				m_moveCardX-=off2;
				m_moveCardY-=off;
			}
			else
			{
				if(m_moveCardX<=-1)m_moveCardX=0;
				if(m_moveCardY<=-1)m_moveCardY=0;
				if(m_moveCardX>=335)m_moveCardX=334;
				if(m_moveCardY>=250)m_moveCardY=249;
			}
		}
	}
	int m_mctx, m_mcty;
	/**
	 * Deselects and drops the earliest selected card once more than disCardCount are picked, so
	 * newer picks push out older ones.
	 */
	void CancelSelCard()//取消已选取的牌
	{
		zym.pt("disCardCount"+useCard.size() +disCardCount);
		if(useCard.size()>disCardCount)
		{
			byte j;
			for(j=0;j<m_me.m_handCardList.size();j++)
			{
				if(m_me.m_handCardList.get(j)==useCard.firstElement())
				{
					m_me.m_handCardList.get(j).m_isSel=false;
				}
			}
			for(j=0;j<m_me.m_equipCardList.size();j++)
			{
				if(m_me.m_equipCardList.get(j)==useCard.firstElement())
				{
					m_me.m_equipCardList.get(j).m_isSel=false;
				}
			}
			useCard.remove(0);
		}
	}
	
	float xOff;
	float xOffB;
	float xOffS;
	void calcCardOff(){
		if(m_me == null)
			return;
		if(m_me.m_handCardList == null)
			return;
		 // Spreads the hand so the cards fit cardAreaWid. For example, width 400, cardW 73 and 10
		 // cards give (400-73)/9 ≈ 36.3. With one card the divisor is 0, and float division gives
		 // infinity for a positive width difference. With zero cards the divisor is -1, giving a
		 // negative value. The clamp below replaces both with cardW + cardWDelta.
		 xOff = ((float)(cardAreaWid - cardW )) / (m_me.m_handCardList.size() - 1);
		if(xOff > cardW + cardWDelta || xOff <= 0) 
			xOff = cardW + cardWDelta;
		xOffB = xOffS = xOff;
		int N1, N2;
		// For tight spacing (between 2 and 30), N2 cards get the wider gap xOffB and the other N1
		// gaps shrink toward 2. For example, 20 cards, xOff 10, mCN 1 and a small startId give N1
		// 16 and N2 3. Then X = 128, a ≈ 42.7, xOffB ≈ 52.7 and xOffS = 2, so 16*2 + 3*52.7 ≈ 190
		// = 19*10. The total width is kept.
		if(xOff > 2 && xOff < 30)
		{
			float X,X1,a;
			// Near the right end of the hand only mCN*2 gaps are widened instead of mCN*2+1.
			if(startId >= m_me.m_handCardList.size() - 1 - mCN * 2){
				N1 = m_me.m_handCardList.size() - 1 - mCN * 2;
				N2 = mCN * 2;
			}else{
				N1 = m_me.m_handCardList.size() - 1 - (mCN * 2 + 1);
				N2 = mCN * 2 + 1;
			}
			X = N1 * (xOff - 2); 
			a = (X / N2);
			// The wide gap never exceeds cardW. Any space left over (X1) is shared back among the
			// N1 narrow gaps.
			if(xOff + a > cardW){
				xOffB = cardW;
				X1 = N2 * (a - (cardW - xOff));
			}
			else
			{
				xOffB = xOff + a;
				X1 = 0;
			}
			xOffS = (X1 / N1 + 2);
		}
	}
	
	
	int startId = 0;
	int cardWDelta = 7;
	public boolean m_flagText = false;
	int mCN = 1;
	
	boolean A_flag = false;
	float timeframe = 0;
	int timeSpd = 0;
	
	
	public boolean timeFlag = false;
	String toolName = "";
	//手气卡
	boolean m_shouqiFlag = false;
}
