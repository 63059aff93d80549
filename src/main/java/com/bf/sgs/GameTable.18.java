package com.bf.sgs;
import android.os.Vibrator;
import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.msg.MsgGameUsePlayCard;
import com.bf.sgs.single.SingleGame;
import com.bf.sgs.snd.SoundManager;
import com.bf.sgs.snd.Speaker;
import java.util.Vector;
import library.opengles.NativeInit;

public class GameTable implements GLSurfaceView.Renderer
{
	Vibrator vibrator;
	
	public static int sHeight;
	public static int s_status=0;
	static int m_gameState= 0;//使用中~
	static int m_curSeatId= 0;//使用中~
	//方向
	static int []PlayersPosX={3,3,3,131,315,315,315};
	static int []PlayersPosY={138,70,2,2,2,70,138};
	
	//每个Player的Seat, name, SelStatus
	static Player []Players=new Player[7];
	static Vector<Player> selPlayers=new Vector<Player>();
	
	//自己的Seat
	static byte m_mySeat=0;
	public static Player m_me=null;
	public static byte m_meFigure;
	public int selFigyre=-1;
	String []PlayersNick={"","","","","","",""};
	byte[]	PlayersFigure={-1,-1,-1,-1,-1,-1,-1};
	//角色分配
	byte m_playerCount;
	byte m_figureId;
	byte m_figure[]=new byte[4];
	byte m_figure2[]=new byte[4];
	//用于区分男女声音
	int m_isMan;
	//各人数下的身份分配表
	byte[][] m_figureSel = { { 1, 1, 1, 1 }, { 1, 1, 2, 1 }, { 1, 1, 3, 1 }, { 1, 1, 2, 2 }, { 1, 2, 3, 1 }, { 1, 2, 4, 1 }, { 1, 2, 3, 2 } };
	boolean m_setFigure=false;
	boolean m_flagPD=false;
	boolean m_pdIsOver=false;
	//非自己角色的Seat记录，特殊使用
	byte PlayerExSeat=8;
	//出牌动画属性
	int A_index1=0;
	MsgGameUsePlayCard msgUsePlayCard;
	int A_index=0;
	int A_index3=0;
	boolean A_flag=false;
	int A_delay=0;
	public boolean m_flagText=false;
	//确定或者取消按钮点击index
	byte buttonIndex=0;
	byte buttonIndex2=0;
	boolean buttonVis=false;
	//选中标记
	short[] selectOff=new short[8];
	short[] selectFrame=new short[8];
	
	short selectMeOff=0;
	short selectMeFrame=0;
	//出牌使用
	Vector<PlayCard> useCard=new Vector<PlayCard>();
	//计时器属性
	public boolean timeFlag=false;
	boolean timeFlag2=true;//初始化的时候默认显示本地玩家的计时条~
	float timeframe=0;
	float timed;
	int timeSpd=0;
	int timeSpd2=0;
	float timeSpd3=0f;
	float timeframeOther=0;
	int timeSpd4=0;
	//自己头像显示属性
	public short headPoX=366;
	public short headPoY=245;
	private int mShowDisStartFrm;
	private boolean bShowDis;
	//本地玩家未操作而超时的次数
	byte mNoTouchTimes;
	
	
	void setGameInfo()
	{
		if(!MainActivity.m_CurrentInModeInfo.is1v1() && !MainActivity.m_CurrentInModeInfo.is3v3())
		{
			// With two traitors, 6 players use row 3 {1,1,2,2} and 8 players use row 6 {1,2,3,2}.
			// Otherwise 6 players use row 2 and 8 players use row 5. The 1v1 and 3v3 modes keep
			// whatever m_figureId was already set.
			if(MainActivity.mSwitchView.mDealLogicFrame.mTableSetting!=null && MainActivity.mSwitchView.mDealLogicFrame.mTableSetting.is_two_treacherous){
				if(m_playerCount==8)
					m_figureId=6;
				if(m_playerCount==6)
					m_figureId=3;//有内奸~~~
				else if(m_playerCount==7)
					m_figureId=4;//有内奸~~~
				else if(m_playerCount==5)
					m_figureId=1;
				else if(m_playerCount==4)
					m_figureId=0;
			}else{
				if(m_playerCount==4)
					m_figureId=0;
				else if(m_playerCount==5)
					m_figureId=1;
				else if(m_playerCount==6){
					m_figureId=2;
				}else if(m_playerCount==7)
					m_figureId=4;
				else if(m_playerCount==8)
					m_figureId=5;
			}
		}
		// m_figure and m_figure2 always start from the same counts, so both must be cleared before
		// refilling.
		for (int i = 0; i < 4; i++) {
			m_figure[i] = 0;
			m_figure2[i] = 0;
		}
		// Below 4 players no table row is used: 2 players get a lord and a rebel, and 3 players
		// add a traitor.
		if (m_playerCount < 4) {
			m_figure2[0] = 1;
			m_figure[0] = 1;
			if (m_playerCount == 2) {
				m_figure2[2] = 1;
				m_figure[2] = 1;
			}
			if (m_playerCount == 3) {
				m_figure2[3] = 1;
				m_figure2[2] = 1;
				m_figure[3] = 1;
				m_figure[2] = 1;
			}
		} else {
			for (int i = 0; i < 4; i++){
				// Each m_figureSel row lists counts per role in the order logged below: 主公, 忠臣,
				// 反贼, 内奸. For example, 5 players pick row 1 {1,1,2,1}, which gives one lord, one
				// loyalist, two rebels and one traitor.
				m_figure2[i] = m_figureSel[m_figureId][i];
				m_figure[i] = m_figureSel[m_figureId][i];
				}
		}
		zym.pt("figure deploy 人数："+m_playerCount);
		zym.pt("figure deploy 主公="+m_figure[0]+"/"+m_figure2[0]);
		zym.pt("figure deploy 忠臣="+m_figure[1]+"/"+m_figure2[1]);
		zym.pt("figure deploy 反贼="+m_figure[2]+"/"+m_figure2[2]);
		zym.pt("figure deploy 内奸="+m_figure[3]+"/"+m_figure2[3]);
	}
	
	//暂时没用着
	void disPlaySack(int id) {
	}
	
	
	
	void displayAnimation(com.bf.sgs.msg.MsgGameUsePlayCard msgUsePlayCard) 
	{
		// Each spell advances its own frame counter once per call and clears A_flag after the last
		// frame. Spell 1 uses frames 1060–1073, spell 2 uses 1074–1088, spell 3 uses 1503–1511 and
		// spell 82 uses 552–560. Spells 3 and 82 share A_index3.
		if (A_flag) {
			Player srcPlayer = GetPlayer(msgUsePlayCard.srcSeatId);
			if (srcPlayer == null)
				return;
			switch (msgUsePlayCard.spellId) {
			case 1:
				if (msgUsePlayCard.srcSeatId == m_mySeat) {
					zym.drawImage(A_index + 1060, zym.getMidPosX(1060), sHeight - zym.ToScaled(240));
					if (A_index < 13)
						A_index++;
					else {
						A_index = 0;
						A_flag = false;
					}
				} else {
					// If the source seat is not found, tmp stays 0 and the animation is drawn at
					// the first position.
					int tmp = 0;
					for (int i = 0; i < 7; i++) {
						if (Players[i] != null) {
							if (Players[i].m_seatId == msgUsePlayCard.srcSeatId) {
								tmp = i;
								break;
							}
						}
					}
					zym.drawImage(A_index + 1060, PlayersPosX[tmp] + 10, PlayersPosY[tmp] + 20);
					if (A_index < 13)
						A_index++;
					else {
						A_index = 0;
						A_delay=0;
						A_flag = false;
					}
				}
				break;
			case 2:
				if (msgUsePlayCard.srcSeatId == m_mySeat) {
					zym.drawImage(A_index1 + 1074, zym.getMidPosX(1074), sHeight - zym.ToScaled(240));
					if (A_index1 < 14)
						A_index1++;
					else {
						A_index1 = 0;
						A_flag = false;
					}
				} else {
					int tmp = 0;
					for (int i = 0; i < 7; i++) {
						if (Players[i] != null) {
							if (Players[i].m_seatId == msgUsePlayCard.srcSeatId) {
								tmp = i;
								break;
							}
						}
					}
					zym.drawImage(A_index1 + 1074, PlayersPosX[tmp] + 10, PlayersPosY[tmp] + 20);
					if (A_index1 < 14)
						A_index1++;
					else {
						A_index1 = 0;
						A_delay=0;
						A_flag = false;
					}
				}
				break;
			case 3:
				if (msgUsePlayCard.srcSeatId == m_mySeat) {
					zym.drawImage(A_index3 + 1503, zym.getMidPosX(1503), sHeight - zym.ToScaled(240));
					if (A_index3 < 8)
						A_index3++;
					else {
						A_index3 = 0;
						A_flag = false;
					}
				} else {
					int tmp = 0;
					for (int i = 0; i < 7; i++) {
						if (Players[i] != null) {
							if (Players[i].m_seatId == msgUsePlayCard.srcSeatId) {
								tmp = i;
								break;
							}
						}
					}
					zym.drawImage(A_index3 + 1503, PlayersPosX[tmp] + 10, PlayersPosY[tmp] + 20);
					if (A_index3 < 8)
						A_index3++;
					else {
						A_index3 = 0;
						A_flag = false;
					}
				}
				break;
			case 82:
				if (msgUsePlayCard.srcSeatId == m_mySeat) {
					zym.drawImage(A_index3 + 552, zym.getMidPosX(552), sHeight - 240);
					if (A_index3 < 8)
						A_index3++;
					else {
						A_index3 = 0;
						A_flag = false;
					}
				} else {
					int tmp = 0;
					for (int i = 0; i < 7; i++) {
						if (Players[i] != null) {
							if (Players[i].m_seatId == msgUsePlayCard.srcSeatId) {
								tmp = i;
								break;
							}
						}
					}
					zym.drawImage(A_index3 + 552, PlayersPosX[tmp] + 10, PlayersPosY[tmp] + 20);
					if (A_index3 < 8)
						A_index3++;
					else {
						A_index3 = 0;
						A_flag = false;
					}
				}
				break;
			default:
				break;
			}
		}
	}
	void playGameSound(int spellId)
	{
	    //可在此控制技能特效声音~
		switch (spellId) {
		case 85:
			// This spell only plays a sound when it has at least one target.
			if(msgUsePlayCard!=null && msgUsePlayCard.destCount>0){
				Speaker.playCardSnd(spellId, m_isMan == 1);
			}
			break;
		default:
			Speaker.playCardSnd(spellId, m_isMan == 1);
			break;
		case 1:
			PlayCard p= GetPlayCard(msgUsePlayCard.cardId);
			String extString="";
			if(p.m_imgId==42){
				extString="_huosha";
			}
			if(p.m_imgId==43){
				extString="_leisha";
			}
			// For example, spell 1 by a male player with image 42 gives
			// "snd/card_001_m_huosha.ogg".
			String str=String.format("snd/card_%03d_%s%s.ogg", spellId,m_isMan==1?"m":"w",extString);
			SoundManager.playSound(str, false, false);
			break;
		}
	}
	
	public void playVibrator()
	{
		// Vibration is suppressed while the app is in the background, even when the setting is on.
		if(MainActivity.GameSetting.getHandOutShock() && !MainActivity.onBackGround)
			vibrator.vibrate(500L);
	}
	
	void ActiveConfirmPlayButton(boolean val)
	{
		if(val)
		{
			// Enabling the confirm button also resets the special non-local seat to 8.
			PlayerExSeat=8;
			buttonIndex=0;
			buttonVis=true;
		}
		else
		{
			buttonIndex=3;
			delSelWxkj();
			buttonVis=false;
		}
	}
	void ActiveCancelPlayButton(boolean val)
	{
		if(val)                                                                    
		{
			buttonVis=true;
			buttonIndex2=0;
		}
		else
			buttonIndex2=2;
	}	
	
	//选中玩家头像的闪烁框
	void displaySelHead()
	{
		for(int i=0;i<Players.length;i++)
		{
			if(Players[i]!=null && Players[i].m_isSel)
			{
				if(selectFrame[i]++%10==0)
				{
					// The highlight frame cycles through images 520–525.
					selectOff[i]=(short)(selectOff[i]<5?selectOff[i]+1:0);
					selectFrame[i]=0;
				}
				zym.drawSpcImage(selectOff[i]+520,PlayersPosX[i]+zym.ToScaled(6),PlayersPosY[i]+zym.ToScaled(6),zym.ToScaled(80),zym.ToScaled(80));
			}
		}
		if(m_me!=null && m_me.m_isSel)
		{
			if(selectMeFrame++%10==0)
			{
				selectMeOff=(short)(selectMeOff<5?selectMeOff+1:0);
				selectMeFrame=0;
			}
			zym.drawSpcImage(selectMeOff+520,headPoX-6,headPoY-6,zym.ToScaled(110),zym.ToScaled(72));
		}
	}
	
	//本地玩家的计时条
	void displayTimeBar(int x,int y)
	{
		if((Def.isSingleGame && SingleGame.isSinglePause) || m_me==null || m_me.IsDead())
			return;
		if(timeFlag && timeFlag2)
		{
			if(timeframe<zym.getWidth(1550))
			{
				if(timeSpd!=0)
					timed=(float)(zym.getWidth(1550)*30)/(timeSpd*1000);
				timeframe+=timed;
			}
			else
			{
				timeframe=0;
				timeFlag=false;
				// The play buttons stay active while YGBH time remains, so the extra time can
				// still be used after the main bar expires.
				if(!m_me.bYGBHShow || m_me.YGBHRestTime<=0)
				{
					ActiveCancelPlayButton(false);
					ActiveConfirmPlayButton(false);
				}
				m_flagText=false;
			}
			zym.drawImage(1549,x,y);
			zym.drawRectImage(1550,x,y,(int)timeframe);
		}
		if(m_me.bYGBHShow && m_me.YGBHRestTime>0)
		{
			int rectW=zym.getWidth(1579);
			int rectH=zym.getHeight(1579);
			float lPerFrm=(float)rectW/m_me.YGBHMaxTime/33.0f;
			float crtW=m_me.YGBHRestTime*lPerFrm/30.0f;
			zym.drawImage(1549,x,zym.getHeight(1549)+y);
			zym.drawRectImage(1579,x,zym.getHeight(1549)+y,(int)(rectW-crtW));
			// YGBH time is only consumed, 30 per call, while the main bar is not running.
			if(!timeFlag || !timeFlag2)
			{
				m_me.YGBHRestTime-=30;
				NativeInit.drawParticles((int)(x+crtW),zym.getHeight(1549)+y+rectH/2,-7356673);
			}
		}
	}
	
	//其他玩家的计时条
	void displayTimeBarOthers(Player p,int x,int y)
	{
		if((Def.isSingleGame && SingleGame.isSinglePause) || p==null || p.IsDead())
			return;
		if(!p.m_timeFlag && !(p.bYGBHShow && p.YGBHRestTime>0))
			return;
		if(p.m_timeFlag)
		{
			if(p.timeframeOther<zym.getWidth(1552))
			{
				if(timeSpd2!=0)
					timeSpd3=(float)(zym.getWidth(1552)*30)/(timeSpd2*1000);
				p.timeframeOther+=timeSpd3;
			}
			else
			{
				p.timeframeOther=0;
				p.timeSpd4=0;
				p.m_timeFlag=false;
			}
			zym.drawImage(1551,x,y);
			zym.drawRectImage(1552,x,y,(int)p.timeframeOther);
		}
		if(p.bYGBHShow && p.YGBHRestTime>0)
		{
			int rectW=zym.getWidth(1580);
			int rectH=zym.getHeight(1580);
			float lPerFrm=(float)rectW/p.YGBHMaxTime/33.0f;
			float crtW=p.YGBHRestTime*lPerFrm/30.0f;
			zym.drawImage(1551,x,zym.getHeight(1551)+y);
			zym.drawSpcImage(1580,x,zym.getHeight(1551)+y,(int)crtW,rectH);
			if(!p.m_timeFlag)
			{
				p.YGBHRestTime-=30;
				NativeInit.drawParticles((int)(x+crtW),zym.getHeight(1551)+y+rectH/2,-7356673);
			}
		}
	}
	
	void displaySelectTimeBar(float timeframeOther,int x,int y)
	{
		zym.drawImage(1551,x,y);
		zym.drawRectImage(1552,x,y,(int)timeframeOther);
	}
	
	void displaySelectTime()
	{
		if(timeframeOther<zym.getWidth(1552))
		{
			if(timeSpd2!=0)
				timeSpd3=(float)(zym.getWidth(1552)*30)/(timeSpd2*1000);
			timeframeOther+=timeSpd3;
		}
		else
		{
			timeframeOther=0;
			timeSpd4=0;
		}
		for(int i=0;i<Players.length;i++)
		{
			if(Players[i]==null)
				continue;
			// Seats with a nick that are not the lord (figure 1) show the shared selection timer.
			if(!"".equals(PlayersNick[i]) && PlayersFigure[i]!=1)
				displaySelectTimeBar(timeframeOther,PlayersPosX[i]+zym.ToScaled(7),PlayersPosY[i]+zym.ToScaled(98));
			if(Players[i].m_characterCard!=null)
			{
				int headx=PlayersPosX[i]+zym.ToScaled(12);
				int heady=PlayersPosY[i]+zym.ToScaled(13);
				// The faction icon is drawn only for character cards 201–208. Countries 1–4 map in
				// order to images 291, 290, 292 and 289.
				if(Players[i].GetCharacterCard().GetCardId()>200 && Players[i].GetCharacterCard().GetCardId()<209)
				{
					//势力图标
					int[] cnty={291,290,292,289};
					int country=Players[i].GetCharacterCountry();
					if(country>=1 && country<=4)
						zym.drawImage(cnty[country-1],zym.getWidth(760)+headx-zym.getWidth(cnty[0]),heady);
				}
			}
			if(!Players[i].m_isDead && Players[i].m_isState!=1)
				zym.drawImage(Players[i].m_isState+1105-2,PlayersPosX[i]+zym.ToScaled(16),PlayersPosY[i]+zym.ToScaled(74));
		}
	}
	
	void setTimeBar(byte seat,int time)
	{
		// Until m_pdIsOver is set, a new timer replaces every running bar instead of adding to
		// them.
		if(!m_pdIsOver)
		{
			timeFlag=false;
			for(int i=0;i<Players.length;i++)
			{
				if(Players[i]!=null)
					Players[i].m_timeFlag=false;
			}
		}
		// Seat -6 starts every bar at once, including the local one.
		if(seat==-6)
		{
			//所有玩家同时计时
			for(int i=0;i<Players.length;i++)
			{
				if(Players[i]!=null)
				{
					timeSpd2=time;
					Players[i].m_timeFlag=true;
					Players[i].timeframeOther=0;
					Players[i].timeSpd4=0;
				}
			}
			timeSpd=time;
			timeframe=0;
			timeFlag=true;
			useCard.clear();
			selPlayers.clear();
		}
		else if(seat!=m_mySeat)
		{
			for(int i=0;i<Players.length;i++)
			{
				if(Players[i]!=null && seat==Players[i].m_seatId)
				{
					timeSpd2=time;
					Players[i].m_timeFlag=true;
					Players[i].timeframeOther=0;
					Players[i].timeSpd4=0;
					break;
				}
			}
			if(!m_flagPD)
			{
				ActiveCancelPlayButton(false);
				ActiveConfirmPlayButton(false);
				m_flagText=false;
				SetAllPlayerActive(true);
				setCardDark();
				delSelButton();
				if(m_me!=null)
					m_me.m_isActive=false;
			}
		}
		else
		{
			// The local bar is given one second less than the other seats, so it runs out before
			// theirs.
			timeSpd=time-1;
			timeframe=0;
			timeFlag=true;
			useCard.clear();
			selPlayers.clear();
			if(m_gameState==5)
				set_flagOnCard();
			if(s_status==6 && m_setFigure)
				selFigyre=0;
		}
		// Each local timed turn in status 4 counts as untouched. After more than 5, packet 21229
		// with {seat, 2} is sent in online games outside model class 5, and the count restarts.
		if(s_status==4 && m_me!=null && m_me.m_isState!=2)
		{
			if(timeFlag)
				mNoTouchTimes++;
			else if(mNoTouchTimes==4)
				mNoTouchTimes++;
			if(!Def.isSingleGame && MainActivity.m_CurrentInModeInfo!=null && MainActivity.m_CurrentInModeInfo.getModelClass()!=5 && mNoTouchTimes>5)
			{
				byte[] content={m_mySeat,2};
				SendPacket(content,21229);
				mNoTouchTimes=0;
			}
		}
		// Only the seat now being timed keeps its YGBH bar; with seat -6, every living player
		// loses it.
		for(int i=0;i<8;i++)
		{
			Player p=GetPlayer(i);
			if(p!=null && !p.IsDead() && i!=seat)
				p.bYGBHShow=false;
		}
	}
	
	void displaySelectEmperor()
	{
		if(timeframeOther<zym.getWidth(1552))
		{   
				if(timeSpd2!=0)
					timeSpd3=(float)(zym.getWidth(1552)*30)/(timeSpd2*1000);
	        timeframeOther+=timeSpd3;
		}
		else
		{
			timeframeOther=0;
			timeSpd4=0;
		}
		for(int i=0;i<7;i++)
		{
			// During lord selection only the lord's seat shows the timer. Everyone else sees the
			// waiting image 1056.
			if(!PlayersNick[i].equals(""))
				if(PlayersFigure[i]==1)
				{
						displaySelectTimeBar(timeframeOther,PlayersPosX[i]+zym.ToScaled(7),PlayersPosY[i]+zym.ToScaled(98));
				}
		}
		if (m_meFigure != 1)
			zym.drawImage(1056, zym.getMidPosX(1056), sHeight - 40);
	}
	
	public void checkShowDis(){
		try {
			// The spell is taken from the selected character skill first, then the weapon, then a
			// single selected hand card.
			Spell spell=GetSelectedCharacterSpell();
			if(spell==null){
				spell=GetSelectWeapSpell();
			}
			if(spell==null && GetSelectHandCardCount()==1){
				spell=GetSelectedHandCard(1).GetSpell();
			}
			if(spell!=null && (spell.GetMinTargetCount()>0 || spell.GetMaxTargetCount()>0)){
				bShowDis=true;
				// On the local player's own turn in states 5 and 6, the distance display is hidden
				// unless the spell's type is 2.
				if(m_curSeatId==m_mySeat && spell.GetType()!=2 && (m_gameState==5 ||m_gameState==6)){
					bShowDis=false;
				}
				mShowDisStartFrm=0;
			}else{
				bShowDis=false;
				mShowDisStartFrm=0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
