/*
 * A skill button on the game table. doActionDown records a press only when the touch lands inside
 * the button image. doActionUp then either casts the spell at once or, for spells with m_check
 * set, toggles a selected state that resets and prepares card selection on the GameTable. draw
 * chooses the image by adding the state (0 to 2) to the spell's base image id. The button ignores
 * input and draws nothing when the game, the spell or its image id is missing, or when it is
 * hidden. setLight ties visibility to Spell.CanUse.
 */
package com.bf.sgs;

import com.bf.sgs.spellui.UI_YeYan;

public class SpellButton {
	static final byte K_STATE_NORMAL			= 0;
	static final byte K_STATE_SELECTED			= 1;
	static final byte K_STATE_BEING_PRESSED		= 2;
	
	private int mPosx;
	private int mPosy;
	private byte mState;

	Spell mSpell;
	boolean mVisible;
	
	
	GameTable mGame;

	public SpellButton(Spell sp, GameTable gtb) {
		mSpell = sp;
		mGame = gtb;
	}
	
	public void setLight(){
		if(mSpell != null){
			mVisible = mSpell.CanUse();
		}
	}
	public void setVisible(boolean bv){
		mVisible = bv;
	}


	
	boolean isPressedDown = false;  // only set by doActionDown() method

	void doActionDown(int mx, int my)
	{
		if (mGame==null)  return;
		if (mSpell==null) return;
		if (mVisible == false) return;
		if(mSpell.m_ImgId<=0)return;
		
		// Cleared first so that a touch outside the image cannot leave an earlier press pending
		// for doActionUp.
		isPressedDown = false;
		
		// The hit box is the spell image's own width and height at the button position.
		if (GameTable.InsideRectangle(mx, my, mPosx, mPosy, GameUtil.getWidth(mSpell.m_ImgId), GameUtil.getHeight(mSpell.m_ImgId)))
		{
			isPressedDown = true;
				// A press on a button that is already selected keeps the selected state, so the
				// release that follows toggles it off.
				if (getState() == K_STATE_NORMAL)
					setState(K_STATE_BEING_PRESSED);
				else if (getState() == K_STATE_SELECTED) 
					;
		}
	}
	
	boolean doActionUp(int mx, int my)
	{
		if (mGame==null)  return false;
		if (mSpell==null) return false;
		if (mVisible == false) return false;
		if(mSpell.m_ImgId<=0)return false;
		if(!mGame.buttonVis) return false;
		if(GameTable.m_me==null || GameTable.m_me.IsDead()) return false;
		

		if (isPressedDown){
			if (GameTable.InsideRectangle(mx, my, mPosx, mPosy, GameUtil.getWidth(mSpell.m_ImgId), GameUtil.getHeight(mSpell.m_ImgId)))
			{
				mGame.SetAllPlayerActive(false);
				// For spell id 32 the newest action decides. If it matches HasAction(…, 15, 118),
				// the code falls through to the normal handling below. If it matches
				// HasActionSpell(…, 15, 1), the spell is cast at once even when m_check is set.
				if(mSpell.m_id == 32){
					if(GameTable.HasAction(GameTable.m_actions.size()-1, 15, 118))
						;
					else if(GameTable.HasActionSpell(GameTable.m_actions.size()-1, 15, 1)){
						setState(K_STATE_NORMAL);
						mSpell.CastSpell();
						mGame.m_flagText = false;
						return true;
					}
						
				}
				
				// Spells without m_check fire on release and need no selection step.
				if(!mSpell.m_check){
					setState(K_STATE_NORMAL);
					mSpell.CastSpell();
					mGame.m_flagText = false;
				}
				else{
					mGame.isClickSpellBtn = true;
					
					// A second click on a selected button deselects it: hand-card selections are
					// cleared and the skill-specific UI is undone before returning to normal.
					if (getState() == K_STATE_SELECTED){
						mGame.m_flagText = false;
						for (PlayCard card : GameTable.m_me.m_handCardList) {
							if (card == null) {
								continue;
							}
							card.m_isSel = false;
						}
						if(mSpell.GetSpellId() == 139){// 屯田
							mGame.InitTunTianUi();
						}
						else if(mSpell.GetSpellId() == 81){// 蛊惑
							if(GameTable.m_guHuo != null){
								GameTable.m_guHuoSpId = 0;
								GameTable.m_guHuo.showView(false);
							}
						}
						setState(K_STATE_NORMAL); // 先设置为普通状态
					}
					else{
						// Usability is checked again at release, because conditions may have
						// changed since the button was lit.
						if(!mSpell.CanUse()){
							setState(K_STATE_NORMAL);
							return false;
						}
						if(mSpell.GetSpellId() == 139)// 屯田
							mGame.m_flagTT = true;
						
						setState( K_STATE_SELECTED ); // 再设置为点中状态
						if(mSpell.m_desc != null){
							mGame.szmsg = mSpell.m_rule;
							mGame.m_flagText = true;
						}
						// Tells the table how many cards the spell needs, which the card-selection
						// logic uses afterwards.
						mGame.disCardCount = mSpell.GetUseCardCount();
					}
				
					// Runs after both selecting and deselecting, so card, weapon and character
					// selections are always reset and card highlights recomputed. Then, if a
					// selected character or weapon spell needs zero cards, player targets are cued
					// at once.
					mGame.useCard.clear();
					mGame.delSelWeapon();
					mGame.setCardLight();
					mGame.delSelChar();
					Spell cWeaponSpell = GameTable.GetSelectedCharacterSpell();
					if (cWeaponSpell == null){
						cWeaponSpell = GameTable.GetSelectWeapSpell();
					}
					if (cWeaponSpell != null && cWeaponSpell.GetUseCardCount() == 0){
						mGame.setPlayersCue();
					}
				
					if(mSpell.GetSpellId() == 306){  // 野岩				
						if(mGame.mUiYeYan == null){
							mGame.mUiYeYan = new UI_YeYan();
						}
						// Clears the per-player mYeYan value for seats 0 to 7, then shows or
						// dismisses the panel to match the state just set.
						for(int i = 0 ; i < 8 ;i++){
							Player pl = GameTable.GetPlayer(i);
							if(pl != null)
								pl.mYeYan = 0;
						}
						if(getState() == K_STATE_NORMAL){					
							mGame.mUiYeYan.dismiss();
						}
						else{
							mGame.mUiYeYan.init();
							if(UI_YeYan.has4ColorsForHandCards())
								mGame.mUiYeYan.show();
						}
					}

					
				}
				
				return true;
			}

			// The pointer has been dragged outside the button, cancel.
			if (isPressedDown && getState() == K_STATE_BEING_PRESSED) {
				setState(K_STATE_NORMAL);
			}
		}
		
		return false;
	}
	
    void draw() {
 		if (mGame==null)  return;
		if (mSpell==null) return;
		if (mVisible == false) return;
		if(mSpell.m_ImgId<=0)return;
       
		int clip = 0;

		// Clamps the state into 0..2. For example, selected (1) with m_ImgId 500 draws image 501.
		if(getState()<0 || getState()>2) clip = 0;
		else clip = getState();

		 GameUtil.drawImage(mSpell.m_ImgId + clip, mPosx, mPosy);
	}

	void setX(int x) {
		mPosx = x;
	}

	int getX() {
		return mPosx;
	}

	void setY(int y) {
		mPosy = y;
	}

	int getY() {
		return mPosy;
	}

	void setPos(int x, int y) {
		mPosx = x;
		mPosy = y;
	}
	
	void setState(int state) {
		mState = (byte) state;
	}

	byte getState() {
		return mState;
	}

	/**
	 * Only spells with m_check can report selected. Buttons that cast immediately always return
	 * false here.
	 */
	public boolean isSelected() {
		if ((mSpell!=null) && mSpell.m_check){
			return (mState==K_STATE_SELECTED);
		}
		
		return false;
	}

}
