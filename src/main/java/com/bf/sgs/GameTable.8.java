package com.bf.sgs;

import android.graphics.Paint;
import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.ui.Button;
import com.bf.sgs.ui.CardUi;
import com.bf.sgs.ui.MoveHead;
import com.bf.sgs.ui.PlayerUi;
import java.util.Vector;
import javax.microedition.khronos.opengles.GL10;

public class GameTable implements GLSurfaceView.Renderer {

    private static DrawHelper canvas;
    
	public static 	int   sWidth;
	public static 	int   sHeight;

	public myBitmap[] button_action; // 行动按钮
	
	public static byte   m_meFigure;

	
	public static Player m_me;

	/**
	 * These are parallel to Players: seat i is drawn at (PlayersPosX[i], PlayersPosY[i]).
	 */
	static int[] PlayersPosX = { 3, 3, 3, 131, 315, 315, 315 };
	static int[] PlayersPosY = { 138, 70, 2, 2, 2, 70, 138 };

	static Player[] Players = new Player[7];

	public int m_headBgX;
	public int m_headBgY;

	boolean isFirstSelect;
	boolean isSelTwice;
	int vs1ListX, vs1ListY;
	int vs1SelMeX, vs1SelMeY;
	int vs1SelCharX, vs1SelCharY;
	int vs1SelFigX, vs1SelFigY;
	int xiuLuoX, xiuLuoY;

	boolean m_meSelTime = false;


	private myBitmap[] oneV1SelIsMe;
	private myBitmap[] oneV1sel05up;
	private myBitmap[] oneV1sel05down;
	private myBitmap[] oneV1sel05Twice;
	
	int vs1SelOff = 78;
	int vs1SelAph = 255;
	float vs1SelSale = 1.0F;
	
	
	GL10 gl;
	
	private Paint paint;

	
	Button b_buquEnter;
	Button b_buquCancel;
	Button b_buquIcon;

	MoveHead[] mHead;

	
	/**
	 * The choice pool is two rows of m_selCharNum. Both sel1vs1Char and sel1vs1Property are
	 * indexed the same way, and -1 in the property marks a slot that gets drawn.
	 */
	Player[] sel1vs1Char = new Player[16];
	byte[] sel1vs1Property = new byte[16];
	Player[] meSelChar = new Player[8];
	Player[] othersSelChar = new Player[8];
	Player[] orderChar = new Player[3];
	boolean meSelVis[] = new boolean[8];
	byte othersSelIndex = 0;
	boolean m_setOrder = false;
	boolean m_setList = false;
	boolean m_setFigure = false;

	public int selFigyre = -1;

	/**
	 * This is also the hit-box size and the uncompressed step for card rows.
	 */
	public short cardW = 73;
	public short cardH = 103;

	short selCardId;

	boolean m_setAction = false;

	static Vector<PlayCard> TunTianCardList = new Vector<PlayCard>();
	Vector<PlayCard> BuQuCardList = new Vector<PlayCard>();
	boolean m_flagShow1v1Selchar = false;
	byte m_selCharNum = 5;
	boolean m_isSetOrder = false;
	
	int buQuposX = 67;
	int buQuposY = 6;
	int tuntianPosX;
	int tuntianPosY;
	boolean m_flagBQ = false;
	boolean m_flagBQ2 = false;
	public boolean m_flagTT = false;
	int m_flagTTIcon = -1;
	boolean m_flagXL = false;

	 short   buttonPox = 295, buttonPoy = 238;
	 byte    buttonIndex = 0;

	public short cardOff = 48;
	public short headPoX = 366;
	public short headPoY = 245;

	// 选中框动画
	short[] selectOff = new short[8];
	/**
	 * These are per-slot animation counters shared by every selection list, indexed by slot
	 * position.
	 */
	short[] selectFrame = new short[8];

	short timePox = 138;
	short timePoy = 193;
	
	//////////////////////////////////////////////////////////////////////////////
	

	void displaySelMove() {
		// 图像移动动画
		if (vs1SelAph > 10) {
			// These are the same two images displayActionSel draws left and right, chosen by the
			// player's figure.
			GameUtil.drawImage((m_meFigure == 1 ? 7
					: 8), vs1SelFigX, vs1SelFigY,
					vs1SelSale, vs1SelAph);

			// The image moves 20 per frame, so it can pass m_headBgX by up to 19.
			if (vs1SelFigX < m_headBgX) {
				vs1SelFigX += 20;
			}

			// Alpha drops 15 and scale drops 0.04 per frame. Starting from 255 and 1.0, after 16
			// frames alpha is 15 and scale is 0.36. The next frame resets everything and sets
			// alpha to 0, which stops the animation.
			if (vs1SelAph > 20) {
				vs1SelAph -= 15;

				if (vs1SelSale > 0.0f) {
					vs1SelSale -= 0.04f;
				}
			} else {
				// This centres the pair of identity boxes: two widths of image 3 plus the 50 gap,
				// matching the layout in displayFigrueSel.
				vs1SelFigX = (sWidth - 50 - GameUtil.getWidth(3) * 2) / 2;
				vs1SelFigY = (sHeight - GameUtil.getHeight(495) - GameUtil.getHeight(3)) / 2;
				vs1SelAph = 0;
			}

			if (vs1SelFigY < sHeight) {
				vs1SelFigY += 20;
			}
		}
	}

	void displayFigrueSel() {
		if (m_setFigure) {// 选择身份
			GameUtil.drawImage(3, vs1SelFigX, vs1SelFigY);

			if (selFigyre == 0) {
				GameUtil.drawRect2(gl, 0xFFFFFF00, vs1SelFigX, vs1SelFigY, GameUtil
						.getWidth(3),  GameUtil
						.getHeight(3), 2);
			}

			GameUtil.drawImage(3, vs1SelFigX + 50 + GameUtil
					.getWidth(3), vs1SelFigY);

			if (selFigyre == 1) {
				GameUtil.drawRect2(gl, 0xFFFFFF00, vs1SelFigX + 50 + GameUtil
						.getWidth(3), vs1SelFigY, GameUtil
						.getWidth(3),  GameUtil
						.getHeight(3), 2);
			}

			
			displayTimeBar( timePox ,  timePoy);
		}
	}

	void displayActionSel() {
		if (m_setAction) {
			canvas.drawBitmap(7, vs1SelFigX, vs1SelFigY, paint);

			canvas.drawBitmap(8, vs1SelFigX + 50 + GameUtil
					.getWidth(3), vs1SelFigY, paint);
		}
	}

// 显示选将界面
synchronized void display1vs1Select() {

	displayFigrueSel();

	if (m_flagShow1v1Selchar) {

		if (MainActivity.m_CurrentInModeInfo.is1v1()) {
			displaySelMove();
		}

		// This is reset after displayFigrueSel has drawn, so while the character list shows, an
		// identity highlight lasts at most one frame.
		selFigyre = -1;

		// 选将列表确定
		if (m_setList) {

			for (byte i = 0; i < 3; i++) {
				// A character with mHeadImgId_me 662 is shown with image 5 instead of its head.
				if (orderChar[i].m_characterCard.mHeadImgId_me == 662) {
					GameUtil.drawImage(5, sWidth - GameUtil.ToScaled(12) - GameUtil.getWidth(2)
							+ GameUtil.ToScaled(34),
							m_headBgY - GameUtil.getHeight(2) - 22
									+ 5 + GameUtil.ToScaled(69) * i);
				} else {
					GameUtil.drawImage(orderChar[i].m_characterCard.mHeadImgId_other, sWidth - GameUtil.ToScaled(12)
							- GameUtil.getWidth(2) + GameUtil.ToScaled(34),
							m_headBgY - GameUtil.getHeight(2) - 22
									+ 5 + GameUtil.ToScaled(69) * i);
				}
			}

			for (byte i = 0; i < 3; i++) {
				GameUtil.drawImage(5, 18.0F , GameUtil
						.ToScaled(69)
						* i + 27);
			}

			// AI 头像
			for (byte i = 0; i < 7; i++) {
				if (null != Players[i]) {
					GameUtil.drawImage(488, PlayersPosX[i],
							PlayersPosY[i]);

					if (Players[i].m_timeFlag) {
						displayTimeBarOthers(
								Players[i], PlayersPosX[i] + GameUtil
										.ToScaled(7),
								PlayersPosY[i] + GameUtil
										.ToScaled(98));

					}

				}

			}

		} else {
			// 选将界面

			if (!m_setOrder)// 选将
			{
				short offx=(short) GameUtil.ToScaled(16);
				short offy=(short) GameUtil.ToScaled(16);
				
				for (byte i = 0; i < m_selCharNum; i++) {

					canvas.drawBitmap2(oneV1sel05up[i],vs1SelCharX+offx+vs1SelOff*i -GameUtil.ToScaled(6), vs1SelCharY+offy -GameUtil.ToScaled(6));

					// 按照头像背景
					if (isFirstSelect) {
						// Only the first of the five top-row slots whose property is -1 gets
						// focus. The flag is cleared so this happens once. If none of them is -1,
						// the flag stays set and the scan repeats.
						for (int j = 0; j < 5; j++) {
							if (sel1vs1Property[j] == -1) {
								MainActivity.mSwitchView.selected(oneV1sel05up[j]);
								isFirstSelect = false;
								break;
							}
						}
					}

					// 选将
					if (null != sel1vs1Char[i] && sel1vs1Property[i] == -1) {
						GameUtil.drawImage(
								sel1vs1Char[i].m_characterCard.mHeadImgId_other,
								vs1SelCharX+offx+vs1SelOff*i, 
								vs1SelCharY+offy
								);
					} else {
						if (null == sel1vs1Char[i]&& sel1vs1Property[i] == -1) {
							GameUtil.drawImage(5, vs1SelCharX+offx+vs1SelOff*i, vs1SelCharY+offy);
						}
					}

					if (selCardId != -1 && selCardId < m_selCharNum) {
						if (selectFrame[i]++ % 10 == 0) {
							// This steps selectOff through 1..5 and back to 0, which picks frame
							// images 520 to 525.
							selectOff[i] = selectOff[i] < 5 ? ((short)(++selectOff[i])) : 0;
							selectFrame[i] = 0;
						}

						GameUtil.drawSpcImage((selectOff[i] + 520),
								vs1SelCharX+offx+selCardId*vs1SelOff -GameUtil.ToScaled(6),
								vs1SelCharY + offy -GameUtil.ToScaled(6),
								GameUtil.ToScaled(80),GameUtil.ToScaled(80));
					}

					if (!m_meSelTime && !m_setOrder) {
						// Half-transparent black dims every choice while it is not the player's
						// turn to pick.
						GameUtil.fillRect(gl, 0x80000000,vs1SelCharX+offx+vs1SelOff*i, vs1SelCharY+offy ,GameUtil.ToScaled(70),GameUtil.ToScaled(66));
					}

				}

				for (byte i = 0; i < m_selCharNum; i++) {

					canvas.drawBitmap2(oneV1sel05down[i],vs1SelCharX+offx+vs1SelOff*i -GameUtil.ToScaled(6), vs1SelCharY+offy+GameUtil.ToScaled(78)-GameUtil.ToScaled(6));

					// The second row uses slots m_selCharNum..2*m_selCharNum-1. Since sel1vs1Char
					// holds 16, m_selCharNum must not exceed 8.
					if (null != sel1vs1Char[m_selCharNum + i]
							&& sel1vs1Property[m_selCharNum + i] == -1) {
						GameUtil.drawImage(
								sel1vs1Char[m_selCharNum + i].m_characterCard.mHeadImgId_other,
								vs1SelCharX+offx+vs1SelOff*i, vs1SelCharY+offy+GameUtil.ToScaled(13)+GameUtil.ToScaled(65) );

					} else {
						if (null == sel1vs1Char[m_selCharNum + i]
								&& sel1vs1Property[m_selCharNum + i] == -1) {
							GameUtil.drawImage(5, vs1SelCharX+offx+vs1SelOff*i, vs1SelCharY+offy+GameUtil.ToScaled(13)+GameUtil.ToScaled(65));

						}

					}

					// A selCardId of m_selCharNum or more points into the second row, at column
					// selCardId - m_selCharNum.
					if (selCardId >= m_selCharNum) {
						if (selectFrame[i]++ % 10 == 0) {
							selectOff[i] = selectOff[i] < 5 ? ((short)(++selectOff[i])) : 0;
							selectFrame[i] = 0;
						}
						
						GameUtil.drawSpcImage(selectOff[i]+ 520 ,vs1SelCharX+offx+vs1SelOff*(selCardId-m_selCharNum) -6, vs1SelCharY+offy+ GameUtil.ToScaled(13)+GameUtil.ToScaled(65)-GameUtil.ToScaled(6),
								GameUtil.ToScaled(80),GameUtil.ToScaled(80));
					}

					if (! m_meSelTime && !m_setOrder) {
						GameUtil.fillRect(gl, 0x80000000,vs1SelCharX+offx+vs1SelOff*(i), vs1SelCharY+offy+GameUtil.ToScaled(13)+GameUtil.ToScaled(65) ,GameUtil.ToScaled(70),GameUtil.ToScaled(66));
					}
				}
				
				
				// 下面头像列表

				displaySelCharList();
			}

			else // 开始游戏
			{
				
				if (m_isSetOrder) {

					// 排序列表背景
					
					GameUtil.drawImage(
							0, vs1ListX,  vs1ListY );

					// Focus is handed to the first slot of the lower list once, and the flag is
					// then cleared.
					if (isSelTwice) {

						MainActivity.mSwitchView.selected(
								oneV1sel05Twice[0]);

						isSelTwice = false;
					}

					for (byte i = 0; i < 3; i++) {

						canvas.drawBitmap2(this.oneV1SelIsMe[i],vs1ListX+  GameUtil.ToScaled(98)*i + GameUtil.ToScaled(23),vs1ListY+ GameUtil.ToScaled(21));

					}

					// 3v3 模式
					if (MainActivity.m_CurrentInModeInfo.is3v3()) {

						GameUtil.drawImage(466, vs1ListX+ GameUtil.ToScaled(23), vs1ListY + GameUtil.ToScaled(21));

						GameUtil.drawImage(468, vs1ListX + GameUtil.ToScaled(98)
								+ GameUtil.ToScaled(23), vs1ListY
								+ GameUtil.ToScaled(21));
						GameUtil.drawImage(466, vs1ListX + GameUtil.ToScaled(98)
								* 2 + GameUtil.ToScaled(23), vs1ListY
								+ GameUtil.ToScaled(21));
					}

					for (byte i = 0; i < 3; i++) {
						// Only ordered characters that are non-null and active are drawn.
						if (null != orderChar[i] && orderChar[i].m_isActive) {

							GameUtil.drawImage(orderChar[i].m_characterCard.mHeadImgId_other,vs1ListX + GameUtil.ToScaled(98)*i + GameUtil.ToScaled(23),vs1ListY+ GameUtil.ToScaled(21));
							
							
							if (orderChar[i].m_isSel) {
								if (selectFrame[i]++ % 10 == 0) {
									selectOff[i] = selectOff[i] < 5 ? ((short)(++selectOff[i])) : 0;
									selectFrame[i] = 0;
								}
								
								GameUtil.drawSpcImage(selectOff[i]+ 520 ,vs1ListX + GameUtil.ToScaled(22)
										+ GameUtil.ToScaled(98) * i - GameUtil.ToScaled(6), vs1ListY
										+ GameUtil.ToScaled(21) - GameUtil.ToScaled(6),
										GameUtil.ToScaled(80),GameUtil.ToScaled(80));
								
							}

						}
					}

					
					// 按钮背景

					canvas.drawBitmap2(button_action[buttonIndex],buttonPox, buttonPoy);			
					
				

					// 下面头像列表

					displaySelCharList();
				}
			}

		}
							
		displayTimeBar( timePox ,  timePoy);
	}
}

void displaySelCharList() {
	for (byte i = 0; i < m_selCharNum; i++) {
		canvas.drawBitmap2(oneV1sel05Twice[i],vs1SelMeX-6+vs1SelOff*i ,vs1SelMeY-GameUtil.ToScaled(6));			
		GameUtil.drawImage(4,vs1SelMeX-6+vs1SelOff*i ,0.0F ); 
	}

	for (byte i = 0; i < m_selCharNum; i++) {

		// Your own picks use mHead[0..n-1] and others' picks use mHead[n..2n-1]. While a MoveHead
		// is visible, the static head is hidden, so mHead needs at least 2*m_selCharNum entries.
		if (null != meSelChar[i] && meSelVis[i] && !mHead[i].m_isVis) {
			GameUtil.drawImage(meSelChar[i].m_characterCard.mHeadImgId_other,
					vs1SelMeX+vs1SelOff*i , vs1SelMeY);
			
			if (meSelChar[i].m_isSel) {
				if (selectFrame[i]++ % 6 == 0) {
					selectOff[i] = selectOff[i] < 5 ? ((short)(++selectOff[i])) : 0;
					selectFrame[i] = 0;
				}
				
				GameUtil.drawSpcImage(selectOff[i]+ 520 ,vs1SelMeX+vs1SelOff*i-GameUtil.ToScaled(6)  , vs1SelMeY-GameUtil.ToScaled(6),GameUtil.ToScaled(80),GameUtil.ToScaled(80));
			}
			

		}

	}
	
	for (byte i = 0; i < m_selCharNum; i++) {

		if (null != othersSelChar[i]
				&& othersSelChar[i].GetCharacterCard().mHeadImgId_me != 662
				&& !mHead[m_selCharNum + i].m_isVis) {
			GameUtil.drawImage(
					othersSelChar[i].m_characterCard.mHeadImgId_other,
					vs1SelMeX+ vs1SelOff*i, 7.0F);
		} else {
			// This branch is reached when the pick is null, has head id 662 or its mHead is shown.
			// The placeholder appears only for a non-null pick below othersSelIndex whose mHead is
			// hidden.
			if (null != othersSelChar[i] && i < othersSelIndex
					&& !mHead[m_selCharNum + i].m_isVis) {
				GameUtil.drawImage(5, vs1SelMeX+ vs1SelOff*i, 7.0F);

			}
		}

	}

}

void displayBuQu() {
	if (m_flagBQ2) {
		b_buquIcon.display();
	}

	if (m_flagBQ) {
		 CardUi.displayDialog(gl, buQuposX, buQuposY, GameUtil.ToScaled(530), GameUtil.ToScaled(242) ,414);
		// 补
		 
		 int cardOff;
			// Below 7 cards the step is a full card width, so the cards do not overlap.
			if(BuQuCardList.size() < 7)
			{
				cardOff = cardW;
			}
			else
			{
				// With 7 or more cards the step shrinks so the last card's right edge still lands
				// ToScaled(480) past the first card's left edge. For example, with a scale of 1,
				// cardW 73 and 9 cards, the step is (480 - 73) / 8 = 50 (integer division). The
				// divisor is at least 6 here, so it is never zero.
				cardOff = (GameUtil.ToScaled(480)-cardW) / (BuQuCardList.size() - 1);
			}
		 

		for (byte i = 0; i < BuQuCardList.size(); i++) {
			if (!BuQuCardList.elementAt(i).m_isSel) {
				BuQuCardList.elementAt(i).draw(
						buQuposX + 32 + i *cardOff, buQuposY + 46);
			} else {
				BuQuCardList.elementAt(i).draw(
						buQuposX + 32+ i * cardOff, buQuposY
								+ 40);

				GameUtil.drawImage(601, buQuposX + 32
						+ i * cardOff - 5, buQuposY + 40 - 6);
			}
		}
		
		b_buquEnter.display();
		b_buquCancel.display();
      
	}
}

void displayTunTianIcon() {
	if (m_flagTTIcon != -1 && TunTianCardList.size() > 0) {
		// m_flagTTIcon is -1 (none), 7 (yourself, drawn at the head position) or a seat index 0..6
		// into PlayersPosX/Y. Any other value would overflow those arrays.
		if (m_flagTTIcon == 7) {
			// 自己

			GameUtil.drawImage(1554, headPoX, headPoY
					+ GameUtil.getHeight(662)
					- GameUtil.getHeight(1554));

			PlayerUi.drawSkillNum(TunTianCardList.size(),
					headPoX + GameUtil.getWidth(1554),
					headPoY + 2
							+ GameUtil.getHeight(662)
							- GameUtil.getHeight(1554));
		} else {
			GameUtil.drawImage(1554, PlayersPosX[m_flagTTIcon]
					+ GameUtil.ToScaled(12), PlayersPosY[m_flagTTIcon]
					+ GameUtil.ToScaled(13)
					+ GameUtil.getHeight(760)
					- GameUtil.getHeight(1554));

			PlayerUi.drawSkillNum(TunTianCardList.size(),
					PlayersPosX[m_flagTTIcon] + 2
							+ GameUtil.ToScaled(12)
							+ GameUtil.getWidth(1554),
					PlayersPosY[m_flagTTIcon]
							+ GameUtil.ToScaled(13)
							+ GameUtil.getHeight(760)
							- GameUtil.getHeight(1554));
		}
	}
}

 void displayTunTian() {
	if (m_flagTT && TunTianCardList.size() > 0) {
		 CardUi.displayDialog(gl, tuntianPosX, tuntianPosY, GameUtil.ToScaled(500), GameUtil.ToScaled(150) ,428);
		 
		 int cardOff;
			if(TunTianCardList.size() < 7)
			{
				cardOff = cardW;
			}
			else
			{
				cardOff = (GameUtil.ToScaled(460)-cardW) / (TunTianCardList.size() - 1);
			}
		 

		for (byte i = 0; i < TunTianCardList.size(); i++) {
			if (!TunTianCardList.elementAt(i).m_isSel) {
				TunTianCardList.elementAt(i).draw(
						tuntianPosX + 32 + i *cardOff, tuntianPosY + 38);
			} else {
				TunTianCardList.elementAt(i).draw(
						tuntianPosX + 32 + i * cardOff, tuntianPosY
								+ 32);

				GameUtil.drawImage(601, tuntianPosX + 32
						+  i * cardOff - 5, tuntianPosY + 32 - 6);
			}
		}
		return ;
	}

	return;
}

/**
 * Returns true only when the tap hits the icon, which toggles the panel. Taps inside the panel can
 * change the selection but still return false.
 */
public boolean OnClickUpTunTian(int mouseX, int mouseY) {
	if (m_flagTTIcon != -1) {
		int w = GameUtil.getWidth(1554);
		int h = GameUtil.getHeight(1554);

		if (m_flagTTIcon == 7) {
			// 自己
			if (InsideRectangle(mouseX, mouseY, headPoX,
					headPoY + GameUtil.getHeight(662)
							- GameUtil.getHeight(1554), w, h)) {
				m_flagTT = !m_flagTT;
				
				// While a character spell is selected, tapping your own icon cannot close the
				// panel.
				if(GetSelectedCharacterSpell()!=null) {
					m_flagTT=true;
				}

				
				return true;
			}			
		} else {			
			if (InsideRectangle(mouseX, mouseY, PlayersPosX[m_flagTTIcon]
					+ GameUtil.ToScaled(12), PlayersPosY[m_flagTTIcon]
					+ GameUtil.ToScaled(13)
					+ GameUtil.getHeight(760)
					- GameUtil.getHeight(1554), w, h)) {
				m_flagTT = !m_flagTT;			
				return true;
			}
		}			
		
		
		// A tap outside the dialog closes the panel, unless the player has spell 139 and a spell
		// is selected.
		if (!InsideRectangle(mouseX, mouseY, tuntianPosX, tuntianPosY,
				GameUtil.ToScaled(500), GameUtil.ToScaled(150))) {
			if(m_me.GetCharacterSpell(139) != null && GetSelectedCharacterSpell()!=null) {
			    m_flagTT = true;
			} else {
			    m_flagTT = false;			    		
			}
		}

		if(m_me.GetCharacterSpell(139) != null && GetSelectedCharacterSpell()!=null) {
			  int cardOff;
			if(TunTianCardList.size() < 7)
			{
				cardOff = cardW;
			}
			else
			{
				// This spacing must stay identical to the one in displayTunTian, or taps will land
				// on a different card than the one drawn there.
				cardOff = (GameUtil.ToScaled(460)-cardW) / (TunTianCardList.size() - 1);
			}
			
			for (byte i = 0; i < TunTianCardList.size(); i++) {
			       // The hit box starts at the raised y (+32) used for a selected card, so it
			       // covers either position of the card.
			       if (InsideRectangle(mouseX, mouseY, tuntianPosX + 32
						+ i * cardOff, tuntianPosY + 32, cardW, cardH)) {
			    	   // At most one card is selected at a time: all others are cleared before
			    	   // this one is set. Tapping the selected card again deselects it.
			    	   if (!TunTianCardList.elementAt(i).m_isSel) {
			    		   for (byte j = 0; j < TunTianCardList
									.size(); j++) {
								if (TunTianCardList.get(j).m_isSel) {
									TunTianCardList.get(j).m_isSel = false;
								}
							}
			    		   TunTianCardList.elementAt(i).m_isSel = true;
			    		      
			    		      
			    		      // Every player's active flag is cleared before the selected spell's
			    		      // CanUse() runs for the new card choice.
			    		      SetAllPlayerActive(false);
			    		      Spell p = GetSelectedCharacterSpell();
			    		      
			    		      if(p!=null) {
			    		    	  
			    		    	  p.CanUse();
			    		    	  
			    		      }
							} else {
								TunTianCardList.elementAt(i).m_isSel = false;								
								
							}
			       }
			}
			

		}

	}

	return false;
}

void disPlayXiuLuo() {
	if (m_flagXL) {
		CardUi.displayDialog(gl, xiuLuoX, xiuLuoY, GameUtil.ToScaled(480), GameUtil.ToScaled(252) ,419);

		// Judge cards are laid at a fixed cardW step with no compression, so a long list runs past
		// the dialog.
		for (byte i = 0; i < m_me.GetNeedJudgeCardList().size(); i++) {
			((Player.JudgeCard) m_me.GetNeedJudgeCardList().elementAt(i)).pJudgeCard
					.draw(xiuLuoX + 32 + cardW * i, xiuLuoY
							+ 46);
		}
		return;
	}


}

}
