package com.bf.sgs;

import android.content.Context;
import com.bf.sgs.anim.TGpin;
import com.bf.sgs.common.GLSurfaceView;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.msg.MsgMoveCard;
import com.bf.sgs.ui.Button;
import javax.microedition.khronos.opengles.GL10;

import library.opengles.CFont;
import library.opengles.CTexture;
import library.opengles.JavaFont;

public class GameTable implements GLSurfaceView.Renderer {
	public IGMenu mIGMenu = null;
	GL10 gl;

	public int cardIndex = -1;
	public int cardInDialog_GX_Index = -1;

	/**
	 * 游戏资源
	 */
	CTexture[] ct_game;
	CTexture[] ct_logo;
	CTexture[] ct_table;

	public static Player m_me;

	private static DrawHelper canvas;
	
	public static int sWidth, sHeight;
	
	TGpin mTGpin;
	TGpin mPausePin;
	public static JavaFont m_gameText;
	CFont mFontNorm;// 字体Texture
	
	static byte m_mySeat;
	public static short weaponPoY = 209;

	/** 加载状态 */
	static byte m_phyLoadingState;
	/** Load 完成度	 */
	static short m_loadingProgress;	

	short m_loadAph = 255;
	
	String[] ct_tableName = { "wtable1.bbm",
			"wtable2.bbm", "wtable3.bbm","wlobby.bbm", "xnum1.bbm", "xnum2.bbm", "xnum3.bbm", "xnum4.bbm", "xnum5.bbm" };

	Button b_buquEnter;
	Button b_buquCancel;
	Button b_buquIcon;
	Button b_zhiyiEnter;
	Button b_zhiyiCancel;
	Button b_guanXin;
	Button b_chongZou;
	
	/**
	 * Turns the default pixel values below into screen-relative ones. It runs once sWidth and
	 * sHeight are known and must finish before any Button built from these fields.
	 */
	void initPostion() {
		m_cardBgY = sHeight - zym.getHeight(494);
		m_cardBgX = zym.getWidth(493);
		m_eqBgY = sHeight - zym.getHeight(493);
		m_headBgX = sWidth - zym.getWidth(495);
		m_headBgY = sHeight - zym.getHeight(495);
		cardPoX = (short) (m_cardBgX + zym.ToScaled(1));
		cardPoY = (short) (m_cardBgY + zym.ToScaled(15));
		selOff = (short) (zym.getWidth(183) + 10);
		cardAreaWid = m_headBgX - cardPoX;
		weaponPoY = (short) (m_eqBgY + zym.ToScaled(15));
		headPoX = (short) (m_headBgX + zym.ToScaled(17));
		headPoY = (short) (m_headBgY + zym.ToScaled(30));
		sbuttonPoX = (short) (m_headBgX + zym.ToScaled(23));
		sbuttonPoY = (short) (m_headBgY + zym.ToScaled(95));
		sbuttonPoX2 = (short) (m_headBgX + zym.ToScaled(84));
		sbuttonPoY2 = (short) (m_headBgY + zym.ToScaled(95));
		bloodPoX = (short) (m_headBgX + zym.ToScaled(126));
		bloodPoY = (short) (m_headBgY + zym.ToScaled(21));
		selPosY = (short) (sHeight - zym.getHeight(494) - zym.getHeight(183));
		// For an 800-wide screen, (800 - 380) / 2 = 210, so b_chongZou sits at 210 + 340 = 550.
		buttonPox = (short) ((sWidth - 380) / 2);
		buttonPoy = (short) (sHeight - zym.ToScaled(215));
		m_guanXinPoX = (short) ((sWidth - zym.ToScaled(636)) / 2);
		m_guanXinPoY = (short) ((sHeight - zym.ToScaled(386)) / 2);
		buQuposX = (sWidth - zym.ToScaled(530)) / 2;
		buQuposY = (sHeight - zym.getHeight(494) - zym.ToScaled(242)) / 2;
		tuntianPosX = (sWidth - zym.ToScaled(500)) / 2;
		tuntianPosY = sHeight - zym.getHeight(494) - zym.ToScaled(240);
		cardW = (short) zym.getWidth(122);
		cardH = (short) zym.getHeight(122);

		// 初始化角色位置
		PlayersPosX2[0] = -4;
		PlayersPosY2[0] = sHeight - zym.ToScaled(255);
		PlayersPosX2[1] = -4;
		PlayersPosY2[1] = (sHeight-2 - zym.getHeight(493) - zym.getHeight(488)) / 2;
		PlayersPosX2[2] = zym.ToScaled(100);
		PlayersPosY2[2] = 0;
		PlayersPosX2[3] = (sWidth - 64 - 50 - zym.getWidth(488)) / 2 + 50;
		PlayersPosY2[3] = 0;
		PlayersPosX2[4] = sWidth - zym.getWidth(488) - zym.ToScaled(100);
		PlayersPosY2[4] = 0;
		PlayersPosX2[5] = sWidth - zym.getWidth(488) - 4;
		// Seat 5 shares seat 1's height so the two side seats line up.
		PlayersPosY2[5] = PlayersPosY2[1];
		PlayersPosX2[6] = sWidth - zym.getWidth(488) - 4;
		PlayersPosY2[6] = sHeight - zym.ToScaled(255);
		
		// 五谷丰登位置
		spellPosX = (short) ((sWidth - zym.ToScaled(530)) / 2);
		spellPosY = (short) ((sHeight - zym.ToScaled(290) - zym.getHeight(494)) / 2);
		m_fanJianX = (short) ((sWidth - zym.ToScaled(530)) / 2);
		m_fanJianY = (short) ((sHeight - zym.ToScaled(188) - zym.getHeight(494)) / 2);
		wgfdPosX = (short) ((sWidth - zym.ToScaled(386)) / 2);
		wgfdPosY = (short) ((sHeight - zym.ToScaled(290) - zym.getHeight(494)) / 2);
		m_wgfdPox = (short) ((sWidth - 50) / 2);
		m_wgfdPoy = (short) ((sHeight - zym.getHeight(494)) / 2);
		xiuLuoX = (sWidth - zym.ToScaled(480)) / 2;
		xiuLuoY = (short) ((sHeight - zym.getHeight(494) - zym.ToScaled(252)) / 2);

		m_pingDianX = (short) ((sWidth - zym.ToScaled(200)) / 2);
		m_pingDianY = (short) ((sHeight - zym.getHeight(494) - zym.ToScaled(180)) / 2);
		m_GscqPosX = m_wgfdPox;
		m_GscqPosY = m_wgfdPoy;
		// 计时器动画位置
		timePoy = (short) (sHeight - zym.ToScaled(138));
		timePox = (short) zym.getMidPosX(1549);

		m_showCardY = sHeight - cardH - 60;

		m_scCardW = zym.ToScaled(75);
		PlayersEx[4] = sWidth - 330;
		PlayersEx[5] = sWidth - 330;
		PlayersEx[6] = sWidth - 330;
		vs1SelMeX = (sWidth - zym.getWidth(5) * 5 - 16) / 2;
		vs1SelMeY = sHeight - zym.ToScaled(100);
		vs1ListX = (sWidth - zym.getWidth(0)) / 2;
		vs1ListY = (sHeight - zym.getHeight(495) - zym.getHeight(0)) / 2;
		vs3ListX = vs1ListX + zym.ToScaled(23);
		vs3ListY = vs1ListY + zym.ToScaled(21);
		vs3ListOff = zym.ToScaled(98);
		vs1CharW = zym.getWidth(5);
		vs1CharH = zym.getHeight(5);

		// Key handlers run on this anonymous Button and read the enclosing table's guanXin fields
		// when pressed.
		b_guanXin = new Button(109, 110) {
			public void onUpKeyEvent() {
				MainActivity.mSwitchView.cleanSelect();
				// Moving up puts focus on the first card in the dialog and clears any hand-card
				// selection.
				cardInDialog_GX_Index = 0;
				cardIndex = -1;
				super.onUpKeyEvent();
			};

			public void onEnterKeyEvent() {
				if (m_guanXinFlag) {
					MsgMoveCard msg = new MsgMoveCard();
					msg.fromZone = 8;
					msg.toZone = 1;
					msg.fromId = 35;
					msg.toId = 0;
					msg.srcSeatId = m_mySeat;
					if (m_guanXinType == 0) {
						msg.spellId = 35;
					} else {
						msg.spellId = 410;
					}
					msg.cardCnt = (short) (m_guanXinCnt + 1);
					msg.dataCnt = (short) (m_guanXinCnt + 1);
					// Sized for the non-null cards plus one zero separator, so exactly
					// m_guanXinCnt slots of m_guanXin must be non-null; one more would overrun the
					// array.
					msg.data = new short[m_guanXinCnt + 1];
					int j = 0;
					for (int i = 0; i < 10; i++) {
						if (m_guanXin[i] != null) {
							msg.data[j] = (short) m_guanXin[i].GetCardId();
							j++;
						}
						// The zero goes in after slot 4 for type 0 and after slot 2 otherwise,
						// even when that slot is empty. It splits the cards into the group before
						// it and the group after it.
						if (m_guanXinType == 0) {
							if (i == 4) {
								msg.data[j] = 0;
								j++;
							}
						} else {
							if (i == 2) {
								msg.data[j] = 0;
								j++;
							}
						}

					}
					// Header is 15 bytes: four single-byte zone/id fields, two zero shorts, the
					// seat byte, then spellId, cardCnt and dataCnt as shorts. Each data entry adds
					// 2 bytes, so 6 entries give 15 + 12 = 27 bytes.
					byte[] p = new byte[15 + msg.dataCnt * 2];// 如果card 的id 字节是 2 num 也是2 的话		
					int index = 0;
					p[index++] = msg.fromZone;
					p[index++] = msg.toZone;
					p[index++] = msg.fromId;
					p[index++] = msg.toId;
					
					index = zym.insertShortToPack((short) 0,  p, index);
					index = zym.insertShortToPack((short) 0,  p, index);	
					p[index++] = msg.srcSeatId;		
					index = zym.insertShortToPack((short) msg.spellId,  p, index);
					index = zym.insertShortToPack((short) msg.cardCnt,  p, index);	
					index = zym.insertShortToPack((short) msg.dataCnt,  p, index);
					zym.insertShortArray(msg.data,  p, index);

					SendPacket(p, 21209);
					for (byte i = 0; i < p.length; i++) {
						zym.pt("" + i + ":"+ p[i]);
					}
				}

				super.onEnterKeyEvent();
			};
		};
		b_guanXin.setPox((sWidth - zym.getWidth(109)) / 2, sHeight - zym.ToScaled(80));
		
		b_chongZou = new Button(283, 284);
		b_chongZou.setPox(buttonPox + 340, buttonPoy);

		vs1SelOff = zym.getHeight(4);
		vs1SelCharX = (sWidth - vs1SelOff * 5) / 2;
		vs1SelCharY = (sHeight - zym.getHeight(495) - zym.getHeight(4) * 2 - zym.ToScaled(16) * 2) / 2;
		spellOff = (short) zym.ToScaled(150);
		m_guanXinOff = (short) zym.ToScaled(85);
	}
	void displayGameBg() {
		zym.drawSpcImage( 579, 0, 0, sWidth, sHeight);

		// 绘制卡片背景
		zym.drawSpcImage( 494, 0, m_cardBgY, sWidth, sHeight);
		// 绘制头像背景
		zym.drawImage(495, m_headBgX, m_headBgY);
		// 绘制装备栏位置背景
		zym.drawImage(493, 0.0F, m_eqBgY);
		zym.drawImage(499, zym.getMidPosX(499), m_cardBgY + 4);
		// The weapon, armor and two horse slot icons are stacked 31 scaled units apart, starting
		// 12 below the equipment background.
		canvas.drawBitmap2(gameBgSelWuqi, zym.ToScaled(6), m_eqBgY + zym.ToScaled(12));
		canvas.drawBitmap2(gameBgSelFangJu, zym.ToScaled(6), m_eqBgY + zym.ToScaled(12) + zym.ToScaled(31));
		canvas.drawBitmap2(gameBgSelMa1, zym.ToScaled(6), m_eqBgY + zym.ToScaled(12) + zym.ToScaled(31) * 2);
		canvas.drawBitmap2(gameBgSelMa2, zym.ToScaled(6), m_eqBgY + zym.ToScaled(12) + zym.ToScaled(31) * 3);
	}
	
	void drawLoadingBar() {

		zym.fillRect(gl, -1, 0.0F, 0.0F, sWidth, sHeight);
	    // The logo textures are created lazily on the first call and kept for later calls.
	    if (ct_logo == null) {
	    	ct_logo = new CTexture[2];
	        ct_logo[0] = new CTexture();
	        ct_logo[0]. initWithBBM(gl, "game/zstart.bbm");
	        ct_logo[1] = new CTexture();
            ct_logo[1]. initWithBBM(gl, "game/zstart1.bbm");
	    }
		int cPosX = zym.ToScaled(150), cPosY = zym.ToScaled(427);
		int rPosX = zym.ToScaled(155);
	
		 zym.drawImage( 595, sWidth - zym.getWidth(595) >> 1, sHeight - zym.getHeight(595) >> 1);
		 // Steps 255, 225, ... 15, -15 and then jumps back to 255, so the fade repeats every nine
		 // frames.
		 m_loadAph = (short) (m_loadAph > 0 ? (m_loadAph - 30) : 255);
	}
	
	boolean loadRes() {
		boolean res = false;
		String[] resFiles = ct_SrcName;
		if (Def.bLiteSrc) {
			resFiles = ct_LiteSrcName;
		}
		// Called once per frame until it returns true, so each state does a small step. Only state
		// 4 can return true, and state 4 never moves to another state.
		switch (m_phyLoadingState) {
		case 0:
			zym.pt("ceshi2222222222222222222222222222");
			System.gc();
			Runtime.getRuntime().gc();
			// Screen size is read here, before initPostion in state 2, which derives every
			// position from sWidth and sHeight.
			sWidth = MainActivity.nGameWidth;
			sHeight = MainActivity.nGameHeight;
			zym.pt("width" + sWidth);
				if (Def.bNeedReloadTextures) {
					if (ct_game!=null) {
						// 平台相关图片删除
						for (CTexture t : ct_game) {
							if (t!=null) {
								t.removeTexture();
							}
						}
						ct_game = null;
					}
					if (ct_table != null) {
						// 游戏图片删除
						for (CTexture t : ct_table) {
							if (t!=null) {
								t.removeTexture();
							}
						}
						ct_table = null;
					}
					
				}
				// Reallocated on every pass through state 0, even when the old textures were not
				// removed.
				ct_game = new CTexture[resFiles.length];
				m_phyLoadingState = 1;

			break;
		case 1: {
			// Anti-aliased filtering is set before each game texture is loaded. State 4 switches
			// to alias filtering only once the table textures are done.
			CTexture.setAntiAliasParameters();
			// One texture per call so the loading screen can redraw between files.
			// m_loadingProgress is static and not reset in state 0, so it must be 0 when this
			// state starts.
			ct_game[m_loadingProgress] = new CTexture();
			ct_game[m_loadingProgress].initWithBBM(gl, "game/" + resFiles[m_loadingProgress]);
			zym.pt("Load res: id=" + m_loadingProgress + ", " + resFiles[m_loadingProgress]);

			m_loadingProgress++;
			if (m_loadingProgress >= resFiles.length) {
				m_phyLoadingState = 2;
			}
			break;
		}
		case 2:
			bSgsAnimTested = false; 
			m_gameText = new JavaFont();
			m_gameText.Load("game/hanziku.uft");
			mFontNorm = new CFont(gl, 256, 64);

			// Must follow the font setup and precede the Button constructions below, whose
			// positions use buQuposX, buQuposY and the other fields set here.
			initPostion();
			if (Def.bNeedReloadTextures) {
				setGamePlayerPos();

			}
			if (his == null) {
				his = new History();
			}

			mIGMenu = new IGMenu(this, MainActivity.nGameWidth, MainActivity.nGameHeight);
			mTGpin = new TGpin(context, this, MainActivity.nGameWidth, MainActivity.nGameHeight, false);
			mPausePin = new TGpin(context, this, MainActivity.nGameWidth, MainActivity.nGameHeight, true);
			// A player already in state 2 when loading finishes starts with the managed-play pin
			// active and the menu option disabled.
			if (m_me != null && m_me.m_isState == 2) {
				mTGpin.setState((byte) 1);
				mIGMenu.setTuoguanInvalid(true);
			}
			b_buquEnter = new Button(392, 393, 400);
			b_buquCancel = new Button(394, 395);
			b_buquIcon = new Button(105, 106);
			b_buquEnter.setPox(buQuposX + zym.ToScaled(40), buQuposY + zym.ToScaled(170));
			b_buquEnter.frameId = 2;
			b_buquCancel.setPox(buQuposX + zym.ToScaled(360), buQuposY + zym.ToScaled(170));
			b_buquEnter.frameId = 2;

			b_zhiyiEnter = new Button(396, 397);
			b_zhiyiCancel = new Button(398, 399);
			b_zhiyiEnter.setPox((sWidth - 644) / 2 + 30, sHeight - 245);
			b_zhiyiCancel.setPox((sWidth - 644) / 2 + 420, sHeight - 245);

			m_phyLoadingState = 3;
			break;
		case 3:
			m_phyLoadingState = 4;
			break;
		case 4: {
			if (!Def.bNeedReloadTextures) {
				if (ct_tableName != null && ct_tableName.length > 0) {
					// The counter is reused from state 1, so it is reset only when the table array
					// is first created.
					if (null == ct_table) {
						m_loadingProgress = 0;
						ct_table = new CTexture[ct_tableName.length];
					}
					ct_table[m_loadingProgress] = new CTexture();
					ct_table[m_loadingProgress].initWithBBM(gl, "game/"+ ct_tableName[m_loadingProgress]);

					m_loadingProgress++;
					if (m_loadingProgress >= ct_tableName.length) {
						zym.pt("22:" + m_loadingProgress);
						res = true;
					}
				} else {
					res = true;
				}
			} else {
				res = true;
			} // 纹理加载完毕
			if (res) {
				CTexture.setAliasParameters();
			}
			break;
		}
		case 5:

			m_phyLoadingState = 6;
			break;
		case 6:

			m_phyLoadingState = 7;
			break;
		}
		return res;
	}

	void displayCharList() {
		if (m_setList) {
			zym.drawImage(2, 12.0F, 22.0F);
			zym.drawImage(1, sWidth-12-zym.getWidth(2),  m_headBgY-zym.getHeight(2)-22);
			byte i;
			// 我方
			for (i = 0; i < 3; i++) {
				// orderChar entries are dereferenced without a null check, so all three must be
				// set whenever m_setList is true. Head image 662 is drawn as image 5.
				if (orderChar[i].m_characterCard.mHeadImgId_me == 662) {
					zym.drawImage(5,
							sWidth-12-zym.getWidth(2)+ zym.ToScaled(34), 
							m_headBgY-zym.getHeight(2)-22+5+ zym.ToScaled(69) * i);
				} else {
					zym.drawImage(orderChar[i].m_characterCard.mHeadImgId_other,
							sWidth-12-zym.getWidth(2)+ zym.ToScaled(34),
							m_headBgY-zym.getHeight(2)-22+5+zym.ToScaled(69)*i);
				}
				if (orderChar[i].m_isDead) {
					// 角色死亡绘制黑色遮罩
					zym.fillRect(gl, 0x80000000,
							 sWidth-12-zym.getWidth(2)+zym.ToScaled(34),
							m_headBgY-zym.getHeight(2)-22+5+zym.ToScaled(69)*i,
							zym.ToScaled(70),
							zym.ToScaled(66));
					// 绘制死人
					zym.drawImage(6,
							sWidth-12-zym.getWidth(2)+zym.ToScaled(34),
							m_headBgY-zym.getHeight(2)-22+12+zym.ToScaled(69)*i);
				}
			}
			// 非我方
			for (i = 0; i < 3; i++) {
				// An empty opponent slot shows image 5 in place of a head.
				if (othersChar[i] != null) {
					zym.drawImage(
							othersChar[i].m_characterCard.mHeadImgId_other, 
							18.0F, 
							zym.ToScaled(69) * i + 27);
					if (othersChar[i].m_isDead) {
						// 角色死亡绘制黑色遮罩
						zym.fillRect(gl, 0x80000000,
								18.0F,
								zym.ToScaled(69)*i+27,
								zym.ToScaled(70),
								zym.ToScaled(66));
						// 绘制死人
						zym.drawImage(
								6,
								19.0F, 
								zym.ToScaled(69) * i + 32);
					}
				} else {
					zym.drawImage(5, 18.0F, zym.ToScaled(69) * i + 27);
				}
			}

		}
	}

	
	short m_fanJianX = 30;
	short m_fanJianY = 40;
	short wgfdPosX = 67;
	short wgfdPosY = 22;
	short spellPosX = 67;
	short spellPosY = 22;
	short spellOff = 150;

	short m_guanXinPoX = 66;
	short m_guanXinPoY = 22 + 22;
	short m_guanXinOff = 85;
	byte m_guanXinCnt;
	byte m_guanXinType = 0;
	PlayCard[] m_guanXin = new PlayCard[10];
	boolean m_guanXinFlag = false;

	short m_GscqPosX = 160;
	short m_GscqPosY = 97 - 2;
	short m_wgfdPox = 160;
	short m_wgfdPoy = 97 - 2;
	short selPosY = 100 + 30;
	short selOff = 175 - 75;
	short buttonPox = 67 + 228;
	short buttonPoy = 238;

	public short cardH = 103;
	public short cardW = 73;
	
	public short cardPoX = 3;
	public short cardPoY = 245;
	public short headPoX = 366;
	public short headPoY = 245;
	short sbuttonPoX = 365;
	short sbuttonPoY = 290;
	short sbuttonPoX2 = 421;
	short sbuttonPoY2 = 290;
	short bloodPoX = 399;
	short bloodPoY = 234;
	short timePox = 138;
	short timePoy = 193;

	int m_cardBgX;
	int m_cardBgY;
	int m_eqBgY;

	public int m_headBgX;
	public int m_headBgY;

	/** 角色位置 */
	static int PlayersPosX2[] = { 3, 3, 3, 131, 315, 315, 315 };
	static int PlayersPosY2[] = { 138, 70, 2, 2, 2, 70, 138 };
	int PlayersEx[] = { 34, 34, 34, 162, 146, 146, 146, 150 };

	float cardAreaWid;// 屏幕上可以绘制的区域宽

	History his = new History();

	short m_pingDianX, m_pingDianY;
	int xiuLuoX;
	int xiuLuoY;
	int buQuposX = 67;
	int buQuposY = 6;
	int tuntianPosX;
	int tuntianPosY;
	int m_showCardY;
	int m_scCardW = 75;
	int vs1CharW;
	int vs1CharH;
	int vs1ListX;
	int vs1ListY;
	int vs1SelCharX;
	int vs1SelCharY;
	int vs1SelMeX;
	int vs1SelMeY;
	int vs1SelOff = 78;
	int vs3ListOff;
	int vs3ListX;
	int vs3ListY;
	Context context;

	Player[] orderChar = new Player[3];
	Player[] othersChar = new Player[3];
	boolean m_setList = false;

	private myBitmap gameBgSelFangJu;
	private myBitmap gameBgSelMa1;
	private myBitmap gameBgSelMa2;
	private myBitmap gameBgSelWuqi;

	boolean bSgsAnimTested;
}
