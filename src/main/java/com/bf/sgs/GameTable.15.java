package com.bf.sgs;

import android.graphics.Color;
import android.graphics.Point;
import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.msg.MsgGameUsePlayCard;
import com.bf.sgs.ui.CardUi;
import java.util.Vector;
import library.opengles.JavaFont;

/**
 * Seat id 7 stands for the local player, drawn at headPoX/headPoY; seats 0 to 6 index Players,
 * PlayersPosX and PlayersPosY, so 7 must never reach those arrays.
 */
public class GameTable 
	implements GLSurfaceView.Renderer{
	public short headPoX=(short)(103+263);
	public short headPoY=245;
	
	public static int sHeight;
	public static int sWidth;
	public static Player m_me;
	static Player[] Players= new Player[7]; 
	public static Vector<Action> m_actions;   //动作序列
	MsgGameUsePlayCard msgUsePlayCard; 
	public static JavaFont m_gameText;
	boolean m_flagDG=false; //第一个特效动画标志
	byte A_index2=0;     //特效动画index
	byte A_indexSD=0;
	//红色
	byte A_indexHS=0;
	//铁索
	byte A_indexTS=0;
	byte m_daoSeatId=0;
	int m_aphBloodNum=255;
	boolean m_flagSD=false;
	boolean m_flagHS=false;
	boolean m_flagLS=false;
	boolean m_flagPS=false;
	boolean m_flagTS=false;
	boolean m_aphDecBloodFlag=false;
	boolean m_flagAB=false;
	byte m_TaoSeatId=0;
	boolean m_aphAddBloodFlag=false;
	int m_bloodnum;
	public boolean m_flagText=false;
	String szmsg="";
	//显示刀光
	void displayDaoGuang(){
		if(m_flagDG){
			// Seat 7 is drawn at the head position because the seat position arrays only have
			// indexes 0 to 6.
			if(m_daoSeatId==7){
			if(m_flagSD){
				zym.drawImage(1089+A_indexSD, headPoX, headPoY-100);
				if(A_indexSD<3)
					A_indexSD++;
				else{
					m_flagSD=false;
					m_flagDG=false;
				}
			}
			// A_indexHS is shared by the HS and LS effects, so only one of them should run at a
			// time.
			if(m_flagHS){
				zym.drawImage(537+A_indexHS, headPoX-11, headPoY-53);
				if(A_indexHS<7)
					A_indexHS++;
				else{
					A_indexHS=0;
					m_flagHS=false;
					m_flagDG=false;
				}
			}else if(m_flagLS){
				zym.drawImage(565+A_indexHS, headPoX-11, headPoY-53);
				if(A_indexHS<2)
					A_indexHS++;
				else{
					A_indexHS=0;
					m_flagLS=false;
					m_flagDG=false;
				}
			}else if(m_flagTS){
				zym.drawImage(1608+A_indexTS, headPoX, headPoY);
				if(A_indexTS<3)
					A_indexTS++;
				else{
					A_indexTS=0;
					m_flagLS=false;
					m_flagDG=false;
					m_flagTS=false;
				}
			}else if(m_flagPS){
				zym.drawImage(340+A_index2, headPoX-11, headPoY-30);
				if(A_index2<9)
					A_index2++;
				else{
					A_index2=0;
					m_flagPS=false;
					m_flagDG=false;
				}
			}
			}else{
				if(m_flagSD){
					zym.drawImage(1089+A_indexSD, PlayersPosX[m_daoSeatId]+10, PlayersPosY[m_daoSeatId]-70);
					if(A_indexSD<3)
						A_indexSD++;
					else{
						m_flagSD=false;
						m_flagDG=false;
					}
				}
				if(m_flagHS){
					zym.drawImage(537+A_indexHS, PlayersPosX[m_daoSeatId]-11, PlayersPosY[m_daoSeatId]-50);
					if(A_indexHS<7)
						A_indexHS++;
					else{
						A_indexHS=0;
						m_flagHS=false;
						m_flagDG=false;
					}
				}else if(m_flagLS){
					zym.drawImage(565+A_indexHS, PlayersPosX[m_daoSeatId]-11, PlayersPosY[m_daoSeatId]-50);
					if(A_indexHS<7)
						A_indexHS++;
					else{
						A_indexHS=0;
						m_flagLS=false;
						m_flagDG=false;
					}
				}else if(m_flagTS){
					zym.drawImage(1611+A_indexTS, PlayersPosX[m_daoSeatId]+zym.ToScaled(12), PlayersPosY[m_daoSeatId]+zym.ToScaled(13));
					if(A_indexTS<2)
						A_indexTS++;
					else{
						A_indexTS=0;
						m_flagLS=false;
						m_flagDG=false;
						m_flagTS=false;
					}
				}else if(m_flagPS){
					zym.drawImage(340+A_index2, PlayersPosX[m_daoSeatId]+10, PlayersPosY[m_daoSeatId]);
					if(A_index2<9)
						A_index2++;
					else{
						A_index2=0;
						m_flagPS=false;
						m_flagDG=false;
					}
				}
			}
				
		}
		if(m_aphDecBloodFlag){
			if(m_daoSeatId==7)
				CardUi.displayBloodNum(headPoX+20, headPoY+20+m_aphBloodNum*10/255, m_bloodnum, false, m_aphBloodNum);
			else
				CardUi.displayBloodNum(PlayersPosX[m_daoSeatId]+20, PlayersPosY[m_daoSeatId]+20+m_aphBloodNum*10/255, m_bloodnum, false, m_aphBloodNum);
			// Fades by 15 per frame, so a start of 255 takes 17 frames to reach 0. The y offset
			// m_aphBloodNum*10/255 goes from 10 down to 0, so the number drifts up 10 pixels as it
			// fades.
			if(m_aphBloodNum>0)
				m_aphBloodNum-=15;
			else
				m_aphDecBloodFlag=false;
		}
	}
	void displayAddBlood(){
		if(m_flagAB){
			if(m_TaoSeatId==7)
				zym.drawSpcImage(26+A_index2, headPoX, headPoY-20, 140, 140);
			else
				zym.drawSpcImage(26+A_index2, PlayersPosX[m_TaoSeatId], PlayersPosY[m_TaoSeatId]-20, 140, 140);
			// A_index2 is shared with the PS effect in displayDaoGuang. This runs 10 frames, 26 to
			// 35.
			if(A_index2<9)
				A_index2++;
			else{
				A_index2=0;
				m_flagAB=false;
			}
		}
		if(m_aphAddBloodFlag){
			if(m_TaoSeatId==7)
				CardUi.displayBloodNum(headPoX+10, headPoY+10+m_aphBloodNum*10/255, m_bloodnum, true, m_aphBloodNum);
			else
				CardUi.displayBloodNum(PlayersPosX[m_TaoSeatId]+10, PlayersPosY[m_TaoSeatId]+10+m_aphBloodNum*10/255, m_bloodnum, true, m_aphBloodNum);
			if(m_aphBloodNum>0)
				m_aphBloodNum-=15;
			else
				m_aphAddBloodFlag=false;
		}
	}
	
	void displayGameText(){
		if(m_flagText){
			zym.drawImage(1553, zym.getMidPosX(1553), sHeight-zym.ToScaled(165));
			// The black copy is drawn 2 pixels right and 2 lower, before the white one, so it
			// shows as a shadow behind it.
			drawScaledString(szmsg, (sWidth - m_gameText.getTextWidth(szmsg))/2+2, sHeight-zym.ToScaled(154), MainActivity.scaled, Color.BLACK);
			drawScaledString(szmsg, (sWidth - m_gameText.getTextWidth(szmsg))/2, sHeight-zym.ToScaled(156), MainActivity.scaled, Color.WHITE);
		}
	}
	static int[] PlayersPosX={3,3,3,131,315,315,315};
	static int[] PlayersPosY={138,70,2,2,2,70,138};
	public static void drawString(String str, int x,int y, int clr){
		drawScaledString(str,x,y,1.0F,clr);
	}
	public static void drawScaledString(String str,int x,int y,float scaled,int clr){
		if(str==null || "".equals(str.trim())||m_gameText==null)  //str最好能在外面调用前判断一下
			return;
		// Saves and restores the font color, so callers don't leak their color into later draws.
		int nclr=m_gameText.getColor();
		m_gameText.setColor(clr);
		m_gameText.drawScaleText(str, x, y, scaled);
		m_gameText.setColor(nclr);
	}
	public static int getFontHeight(){
		return (m_gameText==null)?0:m_gameText.getFontHeight();
	}
	public static int getTextWidth(String str){
		return (m_gameText == null || str == null)?0:m_gameText.getNoScaledTextWidth(str);
	}
	public static void drawBorderString(String str,int x,int y,int clr2,int clr1,float scaled){
		if(str==null || "".equals(str.trim()))
			return;
		Point[] pt={new Point(0,0),new Point(-1,-1),new Point(1,-1),new Point(-1,1),new Point(1,1),};
		// Runs in reverse so pt[0], the centre in clr2, is drawn last, over the four diagonal
		// copies in clr1.
		for(int i=pt.length-1;i>=0;i--){
			int clr=(i!=0)?clr1:clr2;
			drawScaledString(str, x+pt[i].x, y+pt[i].y, scaled,clr);
		}
	}
	/**
	 * dat[0] is the seat of the new target. With no queued action nothing changes. The source of
	 * the first action gets view 5, and any old view 4 is cleared so the new target is the only
	 * one marked 4.
	 */
	void ProcessChangePlayCardTargetMsg(byte[] dat){
		byte seatId;
		Player player,player2;
		byte destSeatId;
		
		player=GetPlayer(dat[0]);
		seatId=dat[0];
		if(player==null || m_actions.isEmpty()){
			return;
		}
		player2=GetPlayer(m_actions.elementAt(0).GetSrcSeatId());
		destSeatId=seatId;
		if(player2!=null){
			player2.m_ViewId =5;
		}
		
		for(int i=0;i<7;i++){
			if(Players[i]!=null && Players[i].m_ViewId ==4){
				Players[i].m_ViewId = 0;
			}
		}
		player.m_ViewId = 4;
	}
	/**
	 * Marks the source seat with view 5 and the target seats with view 4. For destCount 3, index 0
	 * is covered by the destCount>=1 check.
	 */
	void setView(){
		for(int i=0; i<7; i++){
			if(Players[i]!=null && msgUsePlayCard.srcSeatId==Players[i].m_seatId){		
				Players[i].m_ViewId=5;
				
			}
			if(msgUsePlayCard.destCount>=1 && Players[i]!=null && msgUsePlayCard.destSeatId[0]==Players[i].m_seatId){
				Players[i].m_isSel = false;
				Players[i].m_ViewId=4;
				
			}
			if(msgUsePlayCard.destCount==2 && Players[i]!=null && msgUsePlayCard.destSeatId[1]==Players[i].m_seatId){
				Players[i].m_isSel = false;
				Players[i].m_ViewId=4;
				
			}
			if(msgUsePlayCard.destCount==3 && Players[i]!=null && (msgUsePlayCard.destSeatId[2]==Players[i].m_seatId||msgUsePlayCard.destSeatId[1]==Players[i].m_seatId)){
				Players[i].m_isSel = false;
				Players[i].m_ViewId=4;
				
			}
			
		}
		// The else-if chain means that if the local player is the source, they are never also
		// marked as a target.
		if(msgUsePlayCard.srcSeatId==m_me.m_seatId){		
			m_me.m_ViewId=5;
			
		}else if(msgUsePlayCard.destCount>=1 && msgUsePlayCard.destSeatId[0]==m_me.m_seatId){
			m_me.m_isSel = false;
			m_me.m_ViewId=4;
			
		}else if(msgUsePlayCard.destCount==2 && msgUsePlayCard.destSeatId[1]==m_me.m_seatId){
			m_me.m_isSel = false;
			m_me.m_ViewId=4;
			
		}else if(msgUsePlayCard.destCount==3 && (msgUsePlayCard.destSeatId[2]==m_me.m_seatId||msgUsePlayCard.destSeatId[1]==m_me.m_seatId)){
			m_me.m_isSel = false;
			m_me.m_ViewId=4;
		}
	}
	
}
