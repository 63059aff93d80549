package com.bf.sgs;

import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.msg.MsgGameUsePlayCard;
import com.bf.sgs.ui.Button;
import com.bf.sgs.ui.HistroyUi;
import com.bf.sgs.xml.SpellDatParser;
import java.util.List;
import java.util.Vector;

public class GameTable implements GLSurfaceView.Renderer
{
	
	public static List< PlayCard > PlayCardList;
	public static Vector<Action > m_actions; // 推送行为数组
	public static Player m_me;
	public static byte m_meFigure;
	static Player[] Players = new Player[7];

	Button b_buquEnter;	
	  
	int m_isMan;

	HistroyUi m_midText;

	MsgGameUsePlayCard msgUsePlayCard ;

	History his = new History();

	boolean m_flagZY = false;

	// 使用该卡牌后的游戏视图处理
	void ProcessGameCardView(byte srcSeatId,byte[] destId,int destCount,int cardId) 
	{
		int clor=-1;
 
		String destCharacterName = "";
		if( destCount>0 )//有目标的时候
		{
			Player desPlayer=GetPlayer( destId[0] );
			if( desPlayer!=null )
			{
				destCharacterName = desPlayer.GetCharacterName();
			}				
		}
		Player srcPlayer = GetPlayer( srcSeatId );
		if( srcPlayer!=null )
		{
			String CharacterName = srcPlayer.GetCharacterName();
			m_isMan = srcPlayer.GetCharacterGender();

			PlayCard pCard = GetPlayCard( cardId );
			if( pCard!=null )
			{		
				int spellId = pCard.GetSpellId();
				
				// Spell ids without a case log nothing.
				switch( spellId )
				{ 
				case 1://杀
					{							
						String skillName = pCard.getColor()+""+pCard.getNum()+"【杀】";
						// Image ids 42 and 43 only change the label text; spellId stays 1.
						if (pCard.m_imgId == 42)
						{
							skillName = pCard.getColor()+""+pCard.getNum()+"【火杀】";
						}
						else if (pCard.m_imgId == 43)
						{
							skillName = pCard.getColor()+""+pCard.getNum()+"【雷杀】";
						} 
						
						zym.pt("sha xiaoguo0");
						// The branches are checked in order and the first match wins. The
						// plain-use branch logs only when there is exactly one target.
						if( HasShaAction(0) )	
						{
							setView();
							zym.pt("sha xiaoguo1");					
							if( destCount==1 )
							{
								his.add( srcSeatId,CharacterName+"对"+destCharacterName+"使用"+skillName, clor );
							}
						}
						else if( HasAction(m_actions.size()-2, 13, 32) )
						{							
							his.add( srcSeatId,CharacterName+"帮刘备对"+destCharacterName+"出了"+skillName, clor );
						}
						else if ( HasAction(0, 1, 8)||HasAction(0, 3, 68) )
						{							
							his.add( srcSeatId,CharacterName+"【决斗】中对"+destCharacterName+"使用了"+skillName, clor );
						}
						else if ( HasAction(0, 1, 9) )
						{		
							his.add( srcSeatId,CharacterName+"使用了卡牌"+skillName, clor );
						} 
						else if ( HasAction(0, 1, 14) )
						{
						 
						}
					}
					break;
				case 2://闪
					{
						if( HasAction(m_actions.size()-2, 13, 43) )
						{
							his.add( srcSeatId,CharacterName+"帮曹操使用了"+pCard.getColor()+""+pCard.getNum()+"【闪】", clor );
						}
						else
						{
							his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【闪】" , clor );
						}
					}
					break;
				case 3://桃
					{
						if( destCount==0)
						{
							his.add( srcSeatId,CharacterName+"对自己使用了"+pCard.getColor()+""+pCard.getNum()+"【桃】", clor );
						}
						else
						{
							his.add( srcSeatId,CharacterName+"对"+destCharacterName+"使用了"+pCard.getColor()+""+pCard.getNum()+"【桃】", clor );
						}
					}
					break;
				case 4://顺手牵羊
					{
		 
						setView();
						his.add( srcSeatId,CharacterName+"对"+destCharacterName+"使用了"+pCard.getColor()+""+pCard.getNum()+"【顺手牵羊】", clor );
						
					}
					break;
				case 5://过河拆桥
					{
						
						setView();
						his.add( srcSeatId,CharacterName+"对"+destCharacterName+"使用了"+pCard.getColor()+""+pCard.getNum()+"【过河拆桥】", clor );
						
					}
					break;
				case 6://五谷丰登				
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【五谷丰登】", clor );
					break;
				case 7://无中生有				
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【无中生有】", clor );
					break;
				case 8://决斗
					setView();
					his.add( srcSeatId, CharacterName+"对"+destCharacterName+"使用了"+pCard.getColor()+""+pCard.getNum()+"【决斗】", clor );
					break;
				case 9://南蛮入侵
					// Marks the user with view 5 and every other occupied seat with view 4. Empty
					// seats are skipped.
					for( int i=0;i< 7;i++ )
					{
						if( Players[i]!=null )
						{
							if( msgUsePlayCard.srcSeatId==Players[i].m_seatId )
							{							
								Players[i].m_ViewId=5;
							}
							else
							{
								Players[i].m_ViewId=4;
							}
						}
					}
					
					// m_me is set separately from the Players loop, so m_me must be non-null. The
					// seat comparison uses msgUsePlayCard, which must already hold this play.
					if( msgUsePlayCard.srcSeatId==m_me.m_seatId )
					{							
						m_me.m_ViewId=5;
					}
					else
					{
						m_me.m_ViewId=4;
					}
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【南蛮入侵】", clor  );
					break;
				case 10://万箭齐发
					for( int i=0;i< 7;i++ )
					{
						if( Players[i]!=null )
						{
							if( msgUsePlayCard.srcSeatId==Players[i].m_seatId )
							{							
								Players[i].m_ViewId=5;
							}
							else
							{
								Players[i].m_ViewId=4;
							}
						}
					}
					
					if( msgUsePlayCard.srcSeatId==m_me.m_seatId )
					{							
						m_me.m_ViewId=5;
					}
					else
					{
						m_me.m_ViewId=4;
					}
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【万箭齐发】" , clor );
					break;
				case 11://闪电
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【闪电】", clor  );
					break;
				case 12://桃园结义	
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【桃园结义】", clor  );
					break;
				case 13://无懈可击
					his.add( srcSeatId, CharacterName+"对"+destCharacterName+"使用了"+pCard.getColor()+""+pCard.getNum()+"【无懈可击】", clor  );
					// The only case that also writes to the middle text panel.
					m_midText.AddText( CharacterName, "使用了卡牌", "【无懈可击",  pCard);
					break;
				case 14://借刀杀人
					{
						// Reads destId[1] without checking destCount, so this card needs at least
						// two target ids. If the second seat has no player, setView is skipped and
						// nothing is logged.
						Player zhishiPlayer=GameTable.GetPlayer( destId[1] );
						if( zhishiPlayer!=null )
						{
							setView();
							his.add( srcSeatId,CharacterName+"对"+destCharacterName+"使用了"+pCard.getColor()+""+pCard.getNum()+"【借刀杀人】", clor  );
							his.add( srcSeatId, "指使其对"+zhishiPlayer.GetCharacterName()+"使用"+pCard.getColor()+""+pCard.getNum()+"【杀】", clor  );
						}						
					}
					break;
				case 15://乐不思蜀
					setView();
					his.add( srcSeatId,CharacterName+"对"+destCharacterName+"使用了"+pCard.getColor()+""+pCard.getNum()+"【乐不思蜀】", clor  );
					break;
				case 16://八卦阵
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【八卦阵】", clor  );
					break;
				case 17://赤兔
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【赤兔】", clor  );
					break;
				case 18://紫骍
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【紫骍】", clor  );
					break;
				case 19://大宛
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【大宛】", clor  );
					break;
				case 20://绝影
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【绝影】", clor  );
					break;
				case 21://的卢
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【的卢】", clor  );
					break;
				case 22://爪黄飞电
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【爪黄飞电】", clor  );
					break;
				case 23://诸葛连弩
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【诸葛连弩】", clor  );
					break;
				case 24://雌雄双股剑
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【雌雄双股剑】", clor  );
					break;
				case 25://青釭剑
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【青釭剑】", clor  );
					break;
				case 26://青龙偃月刀
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【青龙偃月刀】", clor  );
					break;
				case 27://丈八蛇矛
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【丈八蛇矛】", clor  );
					break;
				case 28://贯石斧
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【贯石斧】", clor  );
					break;
				case 29://方天画戟
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【方天画戟】", clor  );
					break;
				case 30://麒麟弓
					his.add( srcSeatId,CharacterName+"使用了卡牌"+pCard.getColor()+""+pCard.getNum()+"【麒麟弓】", clor  );
					break;					
				case 85://铁索连环，无目标时为重铸
					// With no targets, the card is logged as recast and no view change is made.
					if( destCount<=0)
					{
						his.add( srcSeatId,CharacterName+"打出了"+pCard.getColor()+""+pCard.getNum()+ "【铁索连环】进行重铸", clor  );
					}
					else
					{						
						setView();
						Player tempPlayer=null;
						// Starts at 1 because destId[0] is already in destCharacterName. Targets
						// without a character card are left out, so ids A and B give "A和B".
						for( int i=1;i<destId.length;i++ )
						{
							tempPlayer=GameTable.GetPlayer(destId[i]);
							if( tempPlayer!=null && tempPlayer.m_characterCard!=null )
							{
								destCharacterName += "和"+tempPlayer.GetCharacterName();
							}							
						} 
						his.add( srcSeatId,CharacterName+"对"+destCharacterName+"使用了"+pCard.getColor()+""+pCard.getNum()+ "【铁索连环】", clor  );
					}
					break;
				case 83://火攻
					setView();
					his.add( srcSeatId,CharacterName+"对"+destCharacterName+"使用了"+pCard.getColor()+""+pCard.getNum()+"【火攻】", clor  );
					break;
				}
			}
		}
	}

	// 处理玩家状态标志改变
	void ProcessPlayerFlagChange(byte[] p)
	{
		// Layout is p[0] seat, p[1] on/off flag, p[2] state. Any p[1] other than 1 clears the
		// state to 0, and p[2] is then ignored.
		Player player = GetPlayer(p[0]);
		if (player != null)
		{
			boolean enable = p[1] == 1;
			if (enable)
			{
				player.m_isState = p[2];
			}
			else
			{
				player.m_isState = 0;
			}
		}
	}

	// 处理选择花色
	void ProcessSelColor(byte[] p)
	{
		for (byte i = 0; i < p.length; ++i)
		{
			zym.pt("p:" + p[i]);
		}
		// Both the seat and the choice are shorts, at offsets 0 and 2. Choices outside 0 to 3 log
		// nothing.
		int seat = zym.getShortFromPack(p, 0);
		Player pkPlayer = GetPlayer(seat);
		if (pkPlayer != null)
		{
			int selType = zym.getShortFromPack(p, 0 + 2);
			switch (selType)
			{
				case 0:
					his.add( seat, pkPlayer.GetCharacterName()+"猜测的花色是红桃",-1 );
					break;
				case 1:
					his.add( seat, pkPlayer.GetCharacterName()+"猜测的花色是方块" ,-1);
					break;
				case 2:
					his.add( seat, pkPlayer.GetCharacterName()+"猜测的花色是黑桃" ,-1);
					break;
				case 3:
					his.add( seat, pkPlayer.GetCharacterName()+"猜测的花色是梅花" ,-1);
					break;
			}
		}
	}

	// 处理蛊惑询问回应
	void ProcessGuHuoQuestionRsp(byte[] p)
	{
		int pos = 0;

		// 回应蛊惑的玩家座位ID
		int seatID = p[pos];
		pos += 1;

		Player player = GetPlayer(seatID);
		if (player != null)
		{
			String pname = player.GetCharacterName();

			// 蛊惑所声明的技能ID
			int spellId = zym.getShortFromPack(p, pos);
			pos += 2;

			// 是否质疑
			boolean isFit = p[pos] == 1;

			Spell spell = SpellDatParser.getSpell(spellId);
			if (spell != null)
			{
				String sg = spell.GetName();
				if (isFit)
				{
					his.add( p[0] ,pname+"对于吉的『蛊惑』"+sg ,  -1);
					his.add( p[0],"表示质疑", -1 );
				}
				else
				{
					his.add( p[0],pname+"对于吉的『蛊惑』"+sg, -1);
					his.add( p[0],"表示不质疑", -1 );
				}

				// Cleared only when the spell id resolves. An unknown spell leaves m_flagZY as it
				// was.
				m_flagZY = false;
			}
		}
	}
	  
	
	// 处理玩家信息返回
	void ProcessPlayerInfoInGame(byte[] p)
	{
		// Layout is p[1] figure, p[2] card count, then one card id per byte from p[3].
		m_meFigure = p[1];
		int pos = 1 + 1;

		int handCardCount = p[pos];
		pos += 1;

		// Cards are appended in PlayCardList order, not packet order, and existing hand entries
		// are kept. An id listed twice in the packet adds the card twice.
		for (PlayCard pcard : PlayCardList)
		{
			for (int i = 0; i < handCardCount; ++i)
			{
				if (pcard.GetCardId() == p[pos + i])
				{
					m_me.m_handCardList.add(pcard);
				}
			}
		}
	}

	// 处理弃牌不屈开始
	void ProcessBuQuDisCardRep(byte[] p)
	{
		// p[5] is the number of cards to discard. For example, 2 shows "请弃掉2张『不屈』状态卡牌".
		buQudisCardCount = p[5];
		b_buquEnter.frameId = 0;
		szmsg = "请弃掉" + p[5] + "张『不屈』状态卡牌";
		m_flagText = true;
	}

	byte buQudisCardCount;

	public boolean m_flagText = false;
	String szmsg = "";

	 
}
