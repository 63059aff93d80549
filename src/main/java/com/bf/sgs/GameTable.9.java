package com.bf.sgs;

import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.ui.CardUi;
import com.bf.sgs.xml.XmlWarriorHandler;
import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;
import library.opengles.JavaFont;

/**************************************************
 * 游戏界面
 * 包括响应界面所有功能
 *************************************************/
public class GameTable implements GLSurfaceView.Renderer 
{
	public static JavaFont m_gameText;
	public static int sWidth;			//屏幕宽
	GL10 gl;
	
	// 存储玩家数据
	//7个位置的坐标
	static int [] PlayersPosX = {3, 3, 3,  131, 315, 315, 315};
	static int [] PlayersPosY = { 138, 70, 2, 2, 2, 70, 138};
	static Player [] Players = new Player[7];		//用户数组
	
	static PlayCard [] m_otherCardList;			//五谷丰登中展示的牌
	PlayCard [] m_otherCardList2;			//五谷丰登中展示的牌

	public myBitmap[] button_action;		//按钮动作指针

	public int cardIndex = -1;  		//鼠标指针在手牌中的位置
	public int cardInDialog_handcardIndex = -1;       //鼠标指针在使用卡牌的手牌中的位置      给出的参数
	public int cardInDialog_equipIndex = -1;     //鼠标指针在使用卡牌的装备牌中的位置
	public int cardInDialog_judgeIndex = -1;     //鼠标指针在使用卡牌的判定牌中的位置
	public int cardInDialog_WG_Index = -1;     //鼠标指针在选择五谷丰登的位置
	public int cardInDialog_FJ_Index = -1;     //鼠标指针在反间中的位置
	
	public short cardW = 73;
	public short cardH = 103;
	
	boolean m_flagPD = false;
	byte [] m_flagPdState = new byte[2];
	boolean m_pdAnFlag = false;
	boolean m_pdAnisWin = false;
	PlayCard [] m_pdCard = new PlayCard [2];
	byte [] m_pdSeat = new byte [2];
	int m_pdAph = 0;
	int m_pingDianFont;
	short m_pingDianX, m_pingDianY;
	/**
	 * Draws the two-card comparison dialog and runs its result fade. Each slot's state is 0 for
	 * nothing, 1 for card back, 2 for card face; seat 0 sits at the left and seat 1 one card width
	 * (cardW) to its right. Runs under the instance lock.
	 */
	synchronized void displayPingDian()
	{
		if( !m_flagPD )
		{
			return;
		}
		CardUi.displayDialog(gl,m_pingDianX,m_pingDianY, zym.ToScaled(200), zym.ToScaled(180),m_pingDianFont );
		float scale = 1.0f;
		float cardw = zym.getWidth(122);
		if(cardw > 0) {
			// Text scale fits five widths of "aa" into the width of image 122, so names shrink or
			// grow with the card art.
			scale = (float)(cardw / (getTextWidth("aa") * 5.0f));
		}
		int m_pdX = m_pingDianX +32;		
		int m_pdY = m_pingDianY + 46;
		
		/**
		 * 拼点状态：0：无 1：牌背 2：牌正
		 */

		if( m_flagPdState[0]==1 )
		{
			zym.drawImage(122, m_pdX, m_pdY);
			String name = GetPlayer(m_pdSeat[0]).GetCharacterCard().getName();
			// Centres the name over the card and puts it two scaled font heights plus 10 above the
			// card bottom. With cardW 73, a text width of 40 and scale 1, x is m_pdX + 16.
			int x = (int)(m_pdX + (cardW - getTextWidth(name) * scale) / 2);
			int y = (int)(m_pdY + (cardH - scale * 2 * getFontHeight() - 10));
			int textClr = 0xffede9cc;
			int borderClr = 0xff000000;
			GameTable.drawBorderString(name,x,y,textClr,borderClr,scale);
		}
		
		// A face-up slot with no card yet is skipped, so a state change can arrive before its card
		// does.
		if( m_flagPdState[0]==2 && m_pdCard[0] != null )
		{
			m_pdCard[0].draw(m_pdX, m_pdY);
			String name = GetPlayer(m_pdSeat[0]).GetCharacterCard().getName();
			int x = (int)(m_pdX + (cardW - getTextWidth(name) * scale) / 2);
			int y = (int)(m_pdY + (cardH - scale*2 * getFontHeight() - 10));
			int textClr = 0xffede9cc;
			int borderClr = 0xff000000;
			GameTable.drawBorderString(name,x,y,textClr,borderClr,scale);
		}
		
		if( m_flagPdState[1]==1 )
		{
			zym.drawImage(122, cardW + m_pdX, m_pdY);
			String name = GetPlayer(m_pdSeat[1]).GetCharacterCard().getName();
			int x = (int)(cardW + m_pdX + (cardW - getTextWidth(name) * scale) / 2);
			int y = (int)(m_pdY + (cardH - scale*2 * getFontHeight() - 10));
			int textClr = 0xffede9cc;
			int borderClr = 0xff000000;
			GameTable.drawBorderString(name,x,y,textClr,borderClr,scale);
		}
		else if( m_flagPdState[1]==2 && m_pdCard[1] != null )
		{
			m_pdCard[1].draw(cardW + m_pdX, m_pdY);
			
			String name = GetPlayer(m_pdSeat[1]).GetCharacterCard().getName();
			int x = (int)(cardW + m_pdX + (cardW - getTextWidth(name) * scale) / 2);
			int y = (int)(m_pdY + (cardH - scale*2 * getFontHeight() - 10));
			int textClr = 0xffede9cc;
			int borderClr = 0xff000000;
			GameTable.drawBorderString(name,x,y,textClr,borderClr,scale);
		}
		
		
		if( m_pdAnFlag )
		{
			if( m_pdAnisWin )
			{
				int winImgId;
				// Win art is image 1571 for the first half of the fade and 1572 once alpha passes
				// 125.
				if( m_pdAph>125 )
				{
					winImgId = 1;
				}
				else
				{
					winImgId = 0;
				}
				winImgId += 1571;
				zym.drawImage(winImgId, m_pdAph, m_pingDianX, m_pingDianY+46);
			}
			else
			{
				zym.drawImage(596, m_pdAph,m_pingDianX, m_pingDianY+46);
			}
			// Alpha climbs 5 per frame, so 0 to 255 takes 51 frames. After the frame drawn at 255,
			// all comparison state is cleared and the dialog closes.
			if( m_pdAph<255 )
			{
				m_pdAph+=5;
			}
			else
			{
				m_pdAnFlag = false;
				m_pdAph = 0;
				
				m_flagPD = false;
				m_pdCard[1] = null;
				m_pdCard[0] = null;
				m_flagPdState[0]=0;
				m_flagPdState[1]=0;
			}
		}
	}
	
	/**
	 * Shows the skills of the selected entry in selChar across the top of the screen. If several
	 * are marked selected, the one with the highest index wins.
	 */
	void displaySelExplain()
	{
		Player p = null;
		for(byte i=0; i<selChar.length; i++)
		{
			if(selChar[i] != null){
				if(selChar[i].m_isSel){
					p = selChar[i];
				}
			}
		}
		if(p == null){
			return;
		}
		if(p.GetCharacterCard() == null){
			return;
		}
		if(p.GetCharacterCard().m_spell == null){
			return;
		}
		ArrayList<String> spellTexts = new ArrayList<String>();
		for(Spell sp : p.GetCharacterCard().m_spell){
			if(sp!=null)
				spellTexts.add(sp.GetName() + ": " + sp.GetDesc());
		}
		// Returns before any measuring, since line counts need the font.
		if(m_gameText == null){
			return;
		}
		int spanText = 4;
		int nLines = 0;
		for(String text : spellTexts){
			if(text!=null){
				int textW = m_gameText.getTextWidth(text);
				// Lines per text are the ceiling of width over usable width (sWidth minus both
				// margins). For sWidth 800 the usable width is 792, so a 1600-wide text takes 3
				// lines.
				nLines += textW/(sWidth - spanText*2);
				if( textW%(sWidth - spanText*2) != 0){
					nLines ++;
				}
			}
		}
		// With no skill texts, one line is kept for the fallback message.
		if(spellTexts.size() <= 0){
			nLines = 1;
		}
		int textH = nLines * (int)(m_gameText.getFontHeight()*com.bf.sgs.hdexp.MainActivity.scaled);
		zym.fillRect(gl, 0x40000000, 0.0f, 0.0f, sWidth, spanText *2 +textH);
		zym.drawRect(gl, 0xffffffff, 2, 2, sWidth - spanText, textH + spanText + 2);
		int textX = spanText, textY = spanText;
		if(spellTexts.size() > 0){
			for(String text : spellTexts){
				if(text!=null){
					m_gameText.drawMultiText(text, textX, textY, sWidth - spanText*2, new int[]{0,1}, new int[]{0xff00ff00,0xff00ff00});
					int tW = m_gameText.getTextWidth(text);
					// Advances by the same line count used to size the background, so text and box
					// stay in step.
					textY += (int)(m_gameText.getFontHeight()*com.bf.sgs.hdexp.MainActivity.scaled)*(tW/(sWidth - spanText*2) + (tW%(sWidth - spanText*2)!=0?1:0));
				}
			}
		}
		else{
			m_gameText.drawText("\u6682\u4e0d\u652f\u6301\u8be5\u6b66\u5c06\u6216\u8be5\u6b66\u5c06\u65e0\u6280\u80fd", textX, textY);
		}
	}
	
	PlayCard m_moveCard;
	short m_moveCardX;
	short m_moveCardY;
	boolean m_flagMoveCard = false;

	void displayMovingCard()
	{
		if( m_flagMoveCard && m_moveCard != null )
		{
			m_moveCard.draw(m_moveCardX, m_moveCardY);
		}
	}

	boolean m_fanJianFlag = false;
	short m_fanJianX=30,m_fanJianY=40;

	void displayFanJian()
	{
		if( m_fanJianFlag )
		{
			CardUi.displayDialog(gl,m_fanJianX,m_fanJianY, zym.ToScaled(530), zym.ToScaled(146),410);
			for( byte i=0; i<4; i++ )
			{
				// Four choices, images 473 to 476, one scaled 120 apart; the one at
				// cardInDialog_FJ_Index is outlined.
				zym.drawImage(473+i,m_fanJianX+45+zym.ToScaled(120)*i,m_fanJianY+40);
				if( cardInDialog_FJ_Index == i )
				{
					zym.drawRect(gl, 0xffffff00, m_fanJianX+45+zym.ToScaled(120)*i, m_fanJianY+40, zym.getWidth(473), zym.getHeight(473));
				}
			}
		}
	}
	
	/**
	 * Stops at 3 so the cursor stays on the last of the four choices.
	 */
	void setIndex_Right_InFJ()//控制反间的光标向右移动
	{
		if(cardInDialog_FJ_Index!=3&&m_fanJianFlag)
		{
			cardInDialog_FJ_Index += 1;
		}
	}
	
	void setIndex_Left_InFJ()//控制反间的光标向左移动
	{
		if(cardInDialog_FJ_Index!=0&&m_fanJianFlag)
		{
			cardInDialog_FJ_Index -= 1;
		}
	}
	
	void drawMenu() {
	}
	
	boolean m_flagWgfd = false;
	short wgfdPosX = 67;
	short wgfdPosY = 22;
	/**
	 * Eight slots, two rows of four; onClickCardInWG_byGB relies on this limit of 8.
	 */
	short[] wgfdX = {50,122,194,266,50,122,194,266};
	short[] wgfdY = {45,45,45,45,150,150,150,150};
	void displayWgfd()
	{
		if(m_flagWgfd)
		{			
			CardUi.displayDialog(gl,wgfdPosX,wgfdPosY, zym.ToScaled(386),zym.ToScaled(290),404);
			for(byte i=0; i<m_otherCardList.length; i++)
			{
				m_otherCardList2[i] = m_otherCardList[i];
			}
			for( int i=0; i<m_otherCardList2.length; ++i )
			{
				if(m_otherCardList2[i] != null){
					
					m_otherCardList2[i].draw(wgfdPosX + zym.ToScaled(wgfdX[i]),wgfdPosY + zym.ToScaled(wgfdY[i]));
					
					if(i == cardInDialog_WG_Index)
					{
						zym.drawRect(gl, 0xffffff00, wgfdPosX + zym.ToScaled(wgfdX[i]), wgfdPosY + zym.ToScaled(wgfdY[i]), zym.getWidth(122), zym.getHeight(122));
					}
					
					if(m_otherCardList2[i].charId != -1 ){
						float scale = 1.0f;
						float cardw = zym.getWidth(122);
						if(cardw > 0) {
							scale = (float)(cardw / (getTextWidth("aa") * 5.0f));
						}
						String name = XmlWarriorHandler.getCharacter(m_otherCardList2[i].charId).getName();
						int x = (int)(wgfdPosX + zym.ToScaled(wgfdX[i]) + (cardW - getTextWidth(name) * scale) / 2);
						int y = (int)(wgfdPosY + zym.ToScaled(wgfdY[i]) + (cardH - scale*2 * getFontHeight() - 10));
						int textClr = 0xffede9cc;
						int borderClr = 0xff000000;
						GameTable.drawBorderString(name,x,y,textClr,borderClr,scale);
					}
					
					// Dims cards that are not lit, and also lit cards that carry a character.
					if(!m_otherCardList2[i].m_isLight) 
					{
						zym.fillRect(gl, 0x71000000, wgfdPosX + zym.ToScaled(wgfdX[i]), wgfdPosY + zym.ToScaled(wgfdY[i]),cardW,cardH);
					}
					else if(m_otherCardList2[i].charId != -1 )
					{
						zym.fillRect(gl, 0x71000000, wgfdPosX + zym.ToScaled(wgfdX[i]), wgfdPosY + zym.ToScaled(wgfdY[i]),cardW,cardH);
					}
				}
			}
		}
	}
	
	/**
	 * Drops the card cursor and moves focus to the action button at buttonIndex.
	 */
	void setIndexToBtn_InWG()
	{
		cardInDialog_WG_Index = -1;
		MainActivity.mSwitchView.selected(button_action[buttonIndex + 0]);
	}
	
	void setIndex_left_InWG()//控制五谷丰登的光标向左移动
	{
		if(m_flagWgfd && cardInDialog_WG_Index != -1)
		{
			cardInDialog_WG_Index = 0;
		}
	}
	
	void setIndex_right_InWG()//控制五谷丰登的光标向右移动
	{
		if(m_flagWgfd && cardInDialog_WG_Index != -1)
		{
			cardInDialog_WG_Index = 1;
		}
	}
	/**
	 * Sends command 6 for every card that is both selected and lit; always returns false.
	 */
	boolean onClickCardInWG(	)
	{
		if( m_flagWgfd )				//判断五谷丰登对话框开启
		{
			for( int i=0; i<m_otherCardList.length; ++i )
			{
				if( m_otherCardList[i] != null && m_otherCardList[i].m_isSel)				//发送选择五谷丰登的牌命令
				{
					if(m_otherCardList[i].m_isLight)
					{	
						SendSelHandCard(( short ) 6,( short )m_otherCardList[i].GetCardId());	
					}
				}
			}
			return false;
		}
		return false;
	}
	boolean onClickCardInWG_byGB()//点击当前选择的五谷丰登的卡牌
	{
		if( m_flagWgfd && cardInDialog_WG_Index != -1 && cardInDialog_WG_Index <8)				//判断五谷丰登对话框开启
		{
			if(m_otherCardList[cardInDialog_WG_Index] != null && m_otherCardList[cardInDialog_WG_Index].m_isLight)				//发送选择五谷丰登的牌命令
			{
				SendSelHandCard(( short ) 6,( short )m_otherCardList[cardInDialog_WG_Index].GetCardId());	
				// Clears the cursor after sending so a second press does not resend the same pick.
				cardInDialog_WG_Index = -1;
			}
		}
		return false;
	}
	
	/**
	 * Background first, then each occupied seat. Empty seats are skipped and the timer bar shows
	 * only when that player's m_timeFlag is set.
	 */
	void displaySelect()
	{
		displayGameBg();
		for( int i=0; i<Players.length; ++i )			//选择武将的时候其他人的显示效果
		{
			if( Players[i] == null )
			{
				continue;
			}
			zym.drawImage(488, PlayersPosX[i], PlayersPosY[i]);
			if(Players[i].m_timeFlag)
			{
				displayTimeBarOthers(Players[i],PlayersPosX[i] + zym.ToScaled( 7), PlayersPosY[i] + zym.ToScaled(98));
			}
			int headx = PlayersPosX[i] + zym.ToScaled( 12);
			int heady = PlayersPosY[i] + zym.ToScaled( 13);
			if(Players[i].m_characterCard!=null)
			{
				zym.drawImage(Players[i].m_characterCard.mHeadImgId_other, headx, heady);
				CardUi.drawBlood(Players[i].m_maxHp, Players[i].m_curHp, headx, heady+zym.getHeight(662), false);		//显示血的数目
			}
			
			displayOtherFigure(i);
		}
	}
	
	void removeOther_GB(){
		MainActivity.mSwitchView.cleanSelect();
		isTurnHandCard = false;
		cardIndex = -1;
		spellBtn_Index = -1;
	}
	
	Player[] selChar = new Player[10];
	public boolean isTurnHandCard;
	public int spellBtn_Index;
	
	Player d_spellPlayer;
	PlayCard[] d_spellequipHand;
	
	boolean m_flagSpell = false;
	short spellPosX = 67;
	short spellPosY = 22;
	short spellOff = 150;
	byte d_spellHandSel = -1;
	byte d_spellEquipSel = -1;
	byte d_spellJudgeSel = -1;
	int d_spellId = 0;
	byte d_spellhandCount = 0;
	byte d_spellequipCount = 0;
	byte d_spelljudgeCount = 0;
	int m_spellFont=0;
	
	/**
	 * Draws the dialog for picking another player's cards. Layout depends on d_spellId: 5 shows
	 * only equipment of type 5 or 6, 1 shows hand only, 2 shows hand and equipment, any other
	 * value adds judge cards. Cursor outlines appear only while timeFlag is set.
	 */
	void displaySpell()
	{
		if( m_flagSpell )
		{
			int offeq = zym.ToScaled(73);
			int off = offeq;
			if(d_spellId == 5){
				CardUi.displayDialog(gl,spellPosX,spellPosY, zym.ToScaled(530), zym.ToScaled(290),405);
				for( int i=0; i<d_spellequipCount; i++ )
				{
					if( d_spellequipHand[i].GetType() == 5 || d_spellequipHand[i].GetType() == 6 ){
						if( d_spellEquipSel == i )
						{
							d_spellequipHand[i].draw(spellPosX + 30 + i*off, spellPosY + spellOff - 4);
						}
						else
						{
							d_spellequipHand[i].draw(spellPosX + 30 + i*off, spellPosY + spellOff);
						}				
						if( cardInDialog_equipIndex == i&&timeFlag )
						{
							zym.drawRect(gl, 0xffffff00, i*off+(spellPosX + 30), (d_spellEquipSel == i)?(spellPosY + spellOff - 4):(spellPosY + spellOff), zym.getWidth(122) + zym.ToScaled(2), zym.getHeight(122) + zym.ToScaled(2));
						}
					}
				}
			}
			else{
			CardUi.displayDialog(gl,spellPosX,spellPosY, zym.ToScaled(530), zym.ToScaled(290),m_spellFont);
			if( d_spellhandCount > 6 )
			{
				// More than six hand cards overlap to fit a fixed span. At scale 1, ten cards give
				// (480 - 73) / 9 = 45 pixels apart.
				off = (zym.ToScaled(480) - offeq) / ((int)d_spellhandCount-1);
			}
			for( int i=0; i<d_spellhandCount; i++ )
			{
				// The picked hand card is lifted 8 pixels; equipment and judge cards lift 4.
				if( d_spellHandSel == i )
				{
					zym.drawImage(122, spellPosX + 30 + i*off, spellPosY + 32);
				}
				else
				{
					zym.drawImage(122, spellPosX + 30 + i*off, spellPosY + 40);
				}
				if( cardInDialog_handcardIndex == i &&timeFlag )
				{
					zym.drawRect(gl, 0xffffff00, i*off+(spellPosX + 30), (d_spellHandSel == i)?(spellPosY + 32):(spellPosY + 40), zym.getWidth(122) + zym.ToScaled(2), zym.getHeight(122) + zym.ToScaled(2));
				}
			}
			if(d_spellId==1)
			{
				return;
			}
			// Restores full spacing, since the hand row may have narrowed it.
			off = offeq;
			for( int i=0; i<d_spellequipCount; i++ )
			{
				if( d_spellEquipSel == i )
				{
					d_spellequipHand[i].draw(spellPosX + 30 + i*off, spellPosY + spellOff - 4);
				}
				else
				{
					d_spellequipHand[i].draw(spellPosX + 30 + i*off, spellPosY + spellOff);
				}				
				if( cardInDialog_equipIndex == i&&timeFlag )
				{
					zym.drawRect(gl, 0xffffff00, i*off+(spellPosX + 30), (d_spellEquipSel == i)?(spellPosY + spellOff - 4):(spellPosY + spellOff), zym.getWidth(122) + zym.ToScaled(2), zym.getHeight(122) + zym.ToScaled(2));
				}
				else
				{
					if( d_spellequipCount == 0 && d_spellhandCount == 0 && d_spelljudgeCount > 0 )
					{
						zym.drawRect(gl, 0xffffff00, i*off+(spellPosX + zym.ToScaled(350)), (d_spellJudgeSel == i)?(spellPosY + spellOff - 4):(spellPosY + spellOff), zym.getWidth(122) + zym.ToScaled(2), zym.getHeight(122) + zym.ToScaled(2));
					}
				}
			}
			if(d_spellId==2)
			{
				return;
			}
			// Judge cards start at a scaled x of 350 and use the full card spacing.
			for( int i=0; i<d_spellPlayer.m_needJudgeCardList.size(); i++ )
			{
				if( d_spellJudgeSel == i )
				{
					d_spellPlayer.m_needJudgeCardList.elementAt(i).pJudgeCard.draw(spellPosX + zym.ToScaled(350) + i*off, spellPosY + spellOff - 4);
				}
				else
				{
					d_spellPlayer.m_needJudgeCardList.elementAt(i).pJudgeCard.draw(spellPosX + zym.ToScaled(350) + i*off, spellPosY + spellOff);
				}				
				if( cardInDialog_judgeIndex == i&&timeFlag )
				{
					zym.drawRect(gl, 0xffffff00, i*off+(spellPosX + zym.ToScaled(350)), (d_spellJudgeSel == i)?(spellPosY + spellOff - 4):(spellPosY + spellOff), zym.getWidth(122) + zym.ToScaled(2), zym.getHeight(122) + zym.ToScaled(2));
				}
			}
			}
		}
	}
		
	byte buttonIndex = 0;
	public boolean timeFlag = false;
	
}
