package com.bf.sgs;

import android.graphics.Point;
import android.view.MotionEvent;
import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.ui.Button;
import com.bf.sgs.ui.CardUi;
import com.bf.sgs.ui.cButton;
import com.bf.sgs.xml.SpellDatParser;
import java.util.ArrayList;
import java.util.Vector;
import javax.microedition.khronos.opengles.GL10;
import library.opengles.CTexture;
import library.opengles.JavaFont;

public class GameTable implements GLSurfaceView.Renderer {
	static int m_curSeatId;
	static public byte m_meFigure;
	static public int m_guHuoSpId = 0; // guhuo spell
	static public int sHeight;

	static byte m_mySeat;
	
	/**
	 * These are seat positions indexed 0-6, parallel to Players.
	 */
	static int[] PlayersPosX = { 3, 3, 3, 131, 315, 315, 315 };
	static int[] PlayersPosY = { 138, 70, 2, 2, 2, 70, 138 };
	static Player[] Players = new Player[7];
	
	static public Player m_me;

	static public short weaponPoX = 6;
	static public short weaponPoY = 209;

	float[] xOff0, xOff1;
	
	static public JavaFont m_gameText;	
	int mCrtFrm;
	public int m_headBgX;
	public int m_headBgY;

	public int cardIndex = -1;
	public short cardW = 73;
	public short cardH = 103;
	PlayCard[] m_guanXin = new PlayCard[10];
	byte m_guanSel = -1;
	boolean m_guanXinFlag = false;
	boolean m_flagBQ = false; // bu qu
	boolean m_flagBQ2 = false;
	int buQuposX = 67;
	int buQuposY = 6;
	short m_guanXinPoX = 66;
	short m_guanXinPoY = 44;
	short m_guanXinOff = 85;
	int mCN = 1;
	int startId = 0;

	boolean isSpreading = false;
	boolean isTapHandCards = false;
	
	public short cardPoX = 3;
	public short cardPoY = 245;
	public short cardOff = 48;

	ArrayList<PlayCard> mDealCards = new ArrayList<PlayCard>();

	Vector<PlayCard> m_hand = new Vector<PlayCard>();

	public short headPoX = 366, headPoY = 245;
	boolean m_weapTouch = false;
	int m_weapTouchId = 0;
	boolean m_flagState = false;
	boolean[] m_guanSelt;
	byte m_statecol = 50;

	public boolean m_flagText = false;

	int m_taoAph = 255;

	Vector<PlayCard> BuQuCardList = new Vector<PlayCard>();

	public boolean timeFlag = false;
	public boolean isTurnHandCard;
	int mHnum0;
	float xOffB;
	float xOffS;
	boolean isDealing;
	float cardAreaWid;
	byte buQudisCardCount;
	Button b_buquIcon;
	Button b_buquEnter;
	Button b_buquCancel;
	GL10 gl;
	CTexture texRect;
	
	int mDealCrtFrm;

	cButton[] mBtnCountries;
	boolean isSelectingCountry;

	boolean OnClickDownBuQu(int x, int y) {
		if (m_flagBQ) {			
			if (b_buquCancel.isTouch(x, y)) {
				b_buquCancel.frameId = 1;
			}
			
			// Cards can be toggled only while the confirm button is not pressed.
			if (b_buquEnter.frameId == 0)
			{
				int cardOff;
				if (BuQuCardList.size() < 7)
				{
				    cardOff = cardW;					
				}
				else
				{
					// With seven or more cards, the spacing squeezes them into the scaled 480-wide
					// area, e.g. (480 - 73) / (10 - 1) = 45 for ten cards. Because size is at
					// least 7 here, the divisor is never zero.
					cardOff = (zym.ToScaled(480) - cardW) / (BuQuCardList.size() - 1);
				}
				for (byte i = 0; i < BuQuCardList.size(); i++) {
					if (InsideRectangle(x, y, zym.m_moveOff + buQuposX + 32 + i * cardOff, (buQuposY + 40),
							cardW, cardH)) {
						if (!BuQuCardList.elementAt(i).m_isSel) {
							int count = 0;
							for (byte j = 0; j < BuQuCardList.size(); j++) {
								if (BuQuCardList.get(j).m_isSel)
									count++;
							}
							// No more than buQudisCardCount cards can be selected. A tap beyond
							// that returns at once, and the remaining cards are not checked.
							if (count < buQudisCardCount) {
								BuQuCardList.elementAt(i).m_isSel = true;
							} else
								return false;
						} else {
							BuQuCardList.elementAt(i).m_isSel = false;
						}
					}
				}
			}

			if (b_buquEnter.isTouch(x, y) && b_buquEnter.frameId == 0) {
				b_buquEnter.frameId = 1;
			}
		}
		if (m_flagBQ2) {
			if (b_buquIcon.isTouch(x, y)) {
				b_buquIcon.frameId = 1;
			}
		}

		// Always returns false, whether or not the touch hit anything.
		return false;
	}

	boolean OnClickDownGuanXin(int x, int y) {
		if (m_guanXinFlag) {
			for (byte i = 0; i < 10; i++) {
				// Slots 0-4 form the top row and slots 5-9 the bottom row. The column is i mod 5,
				// so slot 7 sits at column 2, offset 2 * m_guanXinOff.
				if (InsideRectangle(x, y, zym.m_moveOff + (m_guanXinPoX + zym.ToScaled(34) + (i > 4 ? i
						- 5 : i)
						* m_guanXinOff), m_guanXinPoY + (i > 4 ? zym.ToScaled(236) : zym.ToScaled(72)),
						cardW, cardH)) {
					zym.pt("i" + i);
					// The first tap picks a filled slot. The next tap swaps it with the tapped
					// slot, which may be empty, and clears the pick.
					if (m_guanXin[i] != null && m_guanSel == -1) {
						m_guanSelt[i] = true;
						m_guanSel = i;

						zym.pt("m_guanSel" + m_guanSel);
					}

					else if (m_guanSel != -1) {
						PlayCard tmp = m_guanXin[m_guanSel];
						m_guanXin[m_guanSel] = m_guanXin[i];
						m_guanXin[i] = tmp;
						m_guanSel = -1;
					}
				}
			}
		}
		return false;

	}

	public void displayHandCards() {
		try {
			// The hand is copied into m_hand on every frame, so drawing always uses the current
			// list.
			m_hand.clear();
			for (int i = 0; i < m_me.m_handCardList.size(); i++)
				m_hand.add(m_me.m_handCardList.elementAt(i));

			float cardx = cardPoX;
			float cardy = cardPoY;
						
			for (int i = 0; i < m_hand.size(); i++) 
			{
				// While dealing, only the first mHnum0 hand cards are drawn in place. The rest are
				// drawn by the deal animation below.
				if (isDealing && i >= mHnum0) break;
				
				PlayCard c = m_hand.get(i);

				if (c.m_isSel && c.m_vis) {
					c.draw(cardx, cardy - 10);
					zym.drawImage(601, (int)(cardx -6), (int)(cardy -16));

					if (m_guHuoSpId != 0 && m_me.GetCharacterSpell(81) != null && GetSelectedCharacterSpell() != null) // GuHuo spell										
					{
						zym.drawImage(501, cardx, cardy - 10 + zym.getMidPosY(122, 501));
						int x = ( zym.getWidth(122) - (int)(0.7* zym.getWidth(m_guHuoSpId)) ) /2;
						int y = ( zym.getHeight(122) - (int)(0.7* zym.getHeight(m_guHuoSpId) )) /2;
						zym.drawImage(m_guHuoSpId, x + cardx, cardy - 10+ y, 0.7f, 255);
						
					}
				}
				else if(c.m_vis)
				{
					c.draw(cardx, cardy);
				}

				if (i == cardIndex && isTurnHandCard && timeFlag) {
					if (texRect != null)
						texRect.draw((int) cardx, c.m_isSel ? (int) (cardy - 13)
								: (int) (cardy - 3));
				}

				if (!c.m_isLight && c.m_vis) {
					zym.fillRect(gl, 0xA1000000, cardx, cardy -3, cardW +3, cardH +3);
				}

				if (isSpreading) {
					float newOff = 0, oldOff = 0;
					if (xOff1 != null && i < xOff1.length)
						newOff = xOff1[i];

					if (xOff0 != null && i < xOff0.length)
						oldOff = xOff0[i];

					// Spreading moves each card offset from its xOff0 value to its xOff1 value
					// over 5 frames. Old 48, new 30, frame 2 gives 48 + 2 * (30 - 48) / 5 = 40.8.
					float x = mCrtFrm *(newOff - oldOff) / 5;

					cardx += oldOff + x;										
				} else if (i >= startId && i <= startId + mCN * 2) {
					cardx += xOffB;
				} else {
					cardx += xOffS;
				}
			}

			if (isSpreading) {
				mCrtFrm++;
				if (mCrtFrm >= 5) {
					mCrtFrm = 0;
					isSpreading = false;
					isTapHandCards = false;

					// The arrays swap so that xOff0 holds the finished layout for the next spread
					// or deal. The old array becomes the buffer for xOff1.
					float[] temp = xOff0;
					xOff0 = xOff1;
					xOff1 = temp;
				}
			}

			if (isDealing) {
				float x = cardPoX, x0 = cardPoX;
				final float x2 = cardPoX + cardAreaWid - cardW;
				for (int i = 0; i < mDealCards.size(); i++) {
					x0 = cardPoX;
					// A dealt card's target x sums the offsets of the mHnum0 + i cards before it.
					// Without xOff0, each of those cards counts as cardW.
					for(int j = 0; j < mHnum0 + i; ++j)
					{
						if (xOff0 != null)
						{
							if(j < xOff0.length)
							{
								x0 += xOff0[j];
							}
						}		
						else
							x0 += cardW;
					}
					// At frame 0 the card sits at x2, the rightmost slot. At frame 5 it reaches
					// its target x0.
					float v = (x0 - x2) / 5;
					x = x2 +  mDealCrtFrm * v;

					if (mDealCards.get(i) != null)
						mDealCards.get(i).draw(x, cardPoY);
				}

				// The post-increment draws frame 5 before the reset, so the deal animation lasts
				// six frames, 0 to 5.
				if (mDealCrtFrm++ >= 5) {
					mDealCrtFrm = 0;
					
					isDealing = false;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void displayCharacter() {
		if (m_me == null || m_me.m_characterCard == null)
			return;
				
		int numx, numy;
		int maxCards, crtCards;
		
		numx = zym.getWidth(493);
		numy = sHeight - zym.getHeight(494);

		maxCards = m_me.m_curHp;
		crtCards = (m_me.m_handCardList == null)? 0 : m_me.m_handCardList.size();
		
		if(m_me.GetCharacterSpell(103) != null) {
			int qunCnt = 0;
			
			for (int i = 0 ; i < 8; ++i) {
				Player p = GetPlayer(i);
				if (p == null || p == m_me) continue; 
				if(p.IsDead()) continue;
				if (p.GetCharacterCountry() == 4) {
					++qunCnt;
				}
			}
			
			// Spell 103 raises the shown limit by 2 for each living other player of country 4.
			// With hp 3 and two such players, the limit is 7.
			maxCards += qunCnt * 2;
		} 
		
		if (maxCards < 0) maxCards = 0;
		if (crtCards < 0) crtCards = 0;
		
		drawString(crtCards + "/" + maxCards, numx, numy, 0xFF3C3C3C);
		headPoX = (short) (m_headBgX + zym.ToScaled(17));
		headPoY = (short) (m_headBgY + zym.ToScaled(30));
		
		int warrImg = m_me.m_characterCard.mHeadImgId_me;
		
		if (m_me.isBeingTouched && m_me.mFakeWarriorId > 0) {
			warrImg = CharacterCard.getWarriorHeadImgIdMe(m_me.mFakeWarriorId);
		}
		zym.drawImage(warrImg, headPoX, headPoY);
		
		int[] cnty = {287,286,288,285};
		int country = m_me.GetCharacterCountry();
		// The country badge appears only for card ids 201-208 or with spell 135. It also needs a
		// country from 1 to 4, which indexes cnty at country - 1.
		if(((m_me.GetCharacterCard().GetCardId() > 200 && m_me.GetCharacterCard().GetCardId() <209) || m_me.GetCharacterSpell(135) != null) &&  country >= 1 && country <= 4) {
			zym.drawImage(cnty[country - 1], headPoX + zym.getWidth(662) - zym.getWidth(cnty[0]), headPoY);
		}
				
		if (m_me.m_isTurnOver)
			zym.drawImage(628, headPoX , headPoY);

		if (m_me.m_needJudgeCardList.size() > 0)
			zym.drawImage(600, headPoX , headPoY);

		if (m_me != null && m_me.m_ViewId == 4)
			zym.drawImage(608, headPoX , headPoY);

		if (m_me != null && m_me.m_ViewId == 5)
			zym.drawImage(607, headPoX , headPoY);
		
		
		this.displayMeBlood();
		this.displayMeSpell();
		
		if (m_me.m_isDead) {
			if (m_me.m_restCnt > 0) {
				zym.drawImage(282, zym.getMidPosX(282), sHeight-100);
				zym.drawImage(1094 + m_me.m_restCnt, zym.getMidPosX(1094), sHeight - 70);					
			} else {
				if (MainActivity.m_CurrentInModeInfo.is3v3()) {
					if (m_meFigure == 1 || m_meFigure == 4) {
						zym.drawImage(1607, zym.getMidPosX(350), sHeight - 110);
					} else {
						zym.drawImage(887, zym.getMidPosX(350), sHeight - 110);
					}
				} else {
					zym.drawImage(350 + m_me.m_figure - 1, zym.getMidPosX(350), sHeight - 110);
				}
			}
		}

		if (m_me.IsPlayerStateOpen(6)) {
			zym.drawImage(606, headPoX , headPoY);
		}

		if (m_me.isDuanChang) { // break heart
			String str = "被断肠";
			drawString(str, headPoX + (zym.getWidth(662)- getTextWidth(str))/2, headPoY + (zym.getHeight(662) -getFontHeight() )/2 , 0xFFFF7800);			
		}
		
		if(m_me.isZhiChi) { // zhi chi
			zym.drawImage(1581, headPoX , headPoY + zym.getHeight(662) - zym.getHeight(1581));
		}
		
		if (m_me.mFakeSpellId > 0) {
			Spell sp = SpellDatParser.getSpell(m_me.mFakeSpellId);
			String str = sp.GetName();
			drawString(str, headPoX + (zym.getWidth(662)- getTextWidth(str))/2, headPoY + (zym.getHeight(662) -getFontHeight() )/2 , 0xFFFFFF00);			
		}
		
		if (!m_me.m_isDead && m_me.m_isState > 1 && m_me.m_isState <= 5) {            // m_isState	id: 1105 ~ 1108
			zym.drawImage(1105 + m_me.m_isState - 2, m_headBgX + zym.ToScaled(16), m_headBgY	+ zym.ToScaled(63));
		}
		m_me.drawTS(gl, m_headBgX + 0 + zym.getWidth(1513)/2, m_headBgY + 50 +42);
		
		if (m_me.IsPlayerStateOpen(3) && !m_me.IsDead() && (MainActivity.m_CurrentInModeInfo.getModel() == 17 || (MainActivity.m_CurrentInModeInfo.is3v3() && m_me.m_gameState >= 6))) {
			zym.drawImage(25, m_headBgX + zym.ToScaled(40), m_headBgY + zym.ToScaled(43));
		}
		
		if (!m_me.m_isDead && m_me.m_curHp <= 0 && m_me.askTao) {
			// The alpha drops by 5 each frame and jumps back to 255 after reaching 0, so the pulse
			// repeats.
			m_taoAph = (m_taoAph > 0)? m_taoAph - 5 : 255;
			zym.drawImage( 56, m_taoAph, m_headBgX + zym.ToScaled(27), m_headBgY + zym.ToScaled(35));
		}
			
		if (!m_me.IsDead()) {
			// draw judge marks
			int s = 0;
			for (int t = m_me.m_needJudgeCardList.size() - 1; t >= 0; --t) {				
				Player.JudgeCard j = m_me.m_needJudgeCardList.get(t);
				if (j == null)
					continue;
					
				int jImg = 1451;

				switch(j.spellId) {
				case 11:
					jImg = 1452;
					break;
				case 15:
					jImg = 1451;
					break;
				case 84:
					jImg = 1453;
					break; 
				}
				
				// The first judge mark sits three mark widths left of the head image's right edge.
				// Each later mark moves one width right. The list is walked from last to first.
				int jx = headPoX+ zym.getWidth(662) + (s-3) * zym.getWidth(jImg);
				int jy = headPoY - zym.getHeight(jImg);
				zym.drawImage(jImg, jx, jy);

				++s;
			}
			
			// Each Point holds an image id in x and a count in y. A count of -1 means no number is
			// drawn. Marks stack downward, one per row.
			ArrayList<Point> marks = new ArrayList<Point>();			
				
			if (m_me.nightmare > 0) {
				Point p = new Point(-1,-1);
				p.x = 614;
				p.y = m_me.nightmare;
				marks.add(p);
			}
			
			if (m_me.mRage > 0) { // rage
				Point p = new Point(-1,-1);
				p.x = 625;
				p.y = m_me.mRage;
				marks.add(p);
			}
			
			if(m_me.mbKuangfeng) {
				Point p = new Point(-1,-1);
				p.x = 627;				
				marks.add(p);
			}
			
			if(m_me.mbDaWu) {
				Point p = new Point(-1,-1);
				p.x = 611;				
				marks.add(p);
			}
			
			if(m_me.hasLimitedSpell()) {
				Point p = new Point(-1, -1);
				p.x = m_me.mUsedLimitedSkill? 613 : 612;
				marks.add(p);
			}
			
			if(m_me.mUsedWakeSkill) {
				Point p = new Point(-1, -1);
				p.x = 626;
				marks.add(p);
			}
				
			for (int t=0; t<marks.size(); ++t) {
				Point p = marks.get(t);
				
				int markx = m_headBgX;
				int marky = m_headBgY + zym.ToScaled(15) + zym.getHeight(614) * t;
								
				zym.drawImage(p.x, markx, marky);
				
				if (p.y <= 0) continue;
				
				// Digit images run from 615 for 0 upward. A count of 7 uses 622, and 23 uses 617
				// and 618. Counts of 100 or more show no number.
				if (p.y < 10) {
					int numImg = p.y + 616 - 1;
					zym.drawImage(numImg, markx + zym.getWidth(p.x) - zym.getWidth(numImg),
										marky + zym.getHeight(p.x) - zym.getHeight(numImg));
				} else if (p.y < 100) {
					int tens = p.y/10 + 615;
					int ones = p.y%10 + 615;
					
					zym.drawImage(tens, markx + zym.getWidth(p.x) - zym.getWidth(tens) * 2,
							marky + zym.getHeight(p.x) - zym.getHeight(tens));
					
					zym.drawImage(ones, markx + zym.getWidth(p.x) - zym.getWidth(ones),
							marky + zym.getHeight(p.x) - zym.getHeight(ones));
				}
			}
			
			if (m_me.mYeYan > 0) {
				int yyx = m_headBgX + zym.ToScaled(18);
				int yyy = m_headBgY + zym.ToScaled(25);
				int headW = zym.getWidth(662);
				int headH = zym.getHeight(662);
				
				zym.drawSpcImage(1575, yyx, yyy, headW, headH);
				// Values above 3 are shown as 3, using image 1575 + n.
				int yyNum = (m_me.mYeYan > 3 ? 3 : m_me.mYeYan) + 1575;
				zym.drawImage(yyNum, yyx + headW - zym.getWidth(yyNum), yyy + headH - zym.getHeight(yyNum));
			}
			
		}
		
		displayMeFigure();
		
		m_me.skillAnimate(gl);
		
		m_me.showAchv(m_gameText, m_headBgX - zym.ToScaled(30), m_headBgY + zym.ToScaled(10));

		
		try {
			for (int i = 0; i < m_me.m_equipCardList.size(); i++) {
				PlayCard card = m_me.m_equipCardList.elementAt(i);
				int color = card.m_color;
				int id = card.m_imgId;

				// weaponPoX is a static value and is rewritten for every equipment card before it
				// is drawn.
				if (card.m_isLight)
					weaponPoX = (short) zym.ToScaled(20);
				else
					weaponPoX = (short) zym.ToScaled(9);
				CardUi.drawMeEquip(id, color, weaponPoX, weaponPoY);

				if (card.m_isSel) {
					// The highlight row depends on type: 3 is row 0, 4 row 1, 6 row 2 and 5 row 3.
					int off = zym.ToScaled(31);
					if (card.type == 3) {
						zym.drawImage(1059, weaponPoX, weaponPoY);
					} else if (card.type == 4) {
						zym.drawImage(1059, weaponPoX, weaponPoY + off);
					} else if (card.type == 6) {
						zym.drawImage(1059, weaponPoX, weaponPoY + off * 2);
					} else if (card.type == 5) { 
						zym.drawImage(1059, weaponPoX, weaponPoY + off * 3);
					}					
				}
			}

			if (m_weapTouch) {
				zym.drawImage(1058, weaponPoX - 8, weaponPoY - 8 + m_weapTouchId *  zym.ToScaled(30));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
		
	void drawSelectCountry(GL10 gl) {
		if(!isSelectingCountry || mBtnCountries == null) 
			return;
		
		for (cButton btn : mBtnCountries) {
			if (btn == null)
				continue;
			btn.draw(gl);
		}
	}

	void touchSelectCountry(MotionEvent event) {
		if(!isSelectingCountry || mBtnCountries == null) 
			return;
		
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			zym.pt("sel country press down");
		}
		else if  (event.getAction() == MotionEvent.ACTION_UP) {
			zym.pt("sel country press up");
		}
		
		for (int i = 0; i < mBtnCountries.length; ++i) {
			cButton btn = mBtnCountries[i];
			if ( btn == null)
				continue;
			if (btn.onTouch(event)) {
				// Packet layout: byte 0 is the seat, bytes 1-2 the character id as a short, and
				// byte 3 the country, counted from 1 as button index + 1.
				byte[] pack = new byte[4];
				pack[0] = m_mySeat; // player
				zym.insertShortToPack((short) m_me.GetCharacterCard().m_id, pack, 1); // pid
				pack[3] = (byte) (i+1); // country

				SendPacket(pack, 21256);
				isSelectingCountry = false;
				m_flagText = false;
				timeFlag = false;
				// Only the first button that reports a touch sends a packet.
				break;
			}
		}		
	}
	
	void displayState() {
		// This runs only on the player's own turn. States 2-6 map to images 1455-1459, fading out
		// and sliding right as m_statecol counts down.
		if (m_flagState && m_curSeatId == m_mySeat && m_me.m_gameState > 1 && m_me.m_gameState < 7) {
			if (m_statecol > 0) {
				m_statecol--;
				
				int col = (m_statecol  * 255)   /  40;
				int state = m_me.m_gameState - 2;
				
				// state id: 1455 ~ 1459
				zym.drawImage(1455 + state, col, (40 - m_statecol) / 2 + 160, sHeight - zym.ToScaled(200));
				
			} else {
				m_statecol = 40;
				m_flagState = false;
			}
		}

		for (int i = 0; i < 7; ++i) {
			if (Players[i] != null && Players[i].m_flagState && Players[i].m_gameState > 1 && Players[i].m_gameState < 7) {
				if (Players[i].m_statecol > 0) {
					Players[i].m_statecol--;
					// Other seats fade over 50 frames. A counter of 25 gives alpha 25 * 255 / 50 =
					// 127.
					int col = (Players[i].m_statecol * 255) / 50;
					zym.drawImage(1455 + Players[i].m_gameState - 2,col,  PlayersPosX[i] + (50 - Players[i].m_statecol) / 2,
									   PlayersPosY[i] +  zym.ToScaled(80));
				} else {
					Players[i].m_statecol = 50;
					Players[i].m_flagState = false;
				}
			}
		}
	}
}
