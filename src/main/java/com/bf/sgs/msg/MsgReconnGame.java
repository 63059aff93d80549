/*
 * Decodes a reconnect snapshot from a byte array into one record per player. init moves a single
 * index cursor through the data: a 4-byte card-deal value, a 1-byte player count, then one
 * fixed-layout block per player. The block layout depends on Def.GAMEVRESION. Version 10087 drops
 * three bytes and reads 12 state entries instead of 20. The nested classes are inner classes, so
 * init creates them through the enclosing instance.
 */
package com.bf.sgs.msg;

import com.bf.sgs.Def;
import com.bf.sgs.zym;

public class MsgReconnGame{
	public int uCardDeal;
	public byte uPlayerCount;
	public ReconnPlayer[] mPlayer;
	
	public void init(byte[] data){
		int index = 0;
		uCardDeal = zym.getIntFromPack(data, index);
		index += 4;
		uPlayerCount = (byte)data[index];
		index++;
		// Only the player count controls the outer loop. The hand, equip, judge and state counts
		// read later never limit how many entries are read.
		mPlayer = new ReconnPlayer[uPlayerCount];
		for(int i = 0; i < uPlayerCount; i++){
			mPlayer[i] = new ReconnPlayer();
			zym.pt("index"+index);
			mPlayer[i].uSeatID = (byte)data[index];
			index++;
			mPlayer[i].uPhase = zym.getShortFromPack(data, index);
			index += 2;
			mPlayer[i].uFigure = zym.getShortFromPack(data, index);
			index += 2;
			mPlayer[i].uCharID = zym.getShortFromPack(data, index);
			index += 2;
			mPlayer[i].uHpCur = (byte)data[index];	
			index++;
			// A player block is 102 bytes under version 10087 and 145 bytes otherwise: this branch
			// adds 3 bytes, and the state loop adds 8 more five-byte entries.
			if(Def.GAMEVRESION==10087){
				// this version's packet carries no max hp, country or gender
			}
			else{
				mPlayer[i].uMaxHp = (byte)data[index];
				index++;
				mPlayer[i].uCountry = (byte)data[index];
				index++;
				mPlayer[i].uGender = (byte)data[index];
				index++;
			}
			
			mPlayer[i].bDead = (byte)data[index];
			index++;
			mPlayer[i].uOnLineState = (byte)data[index];
			index++;
			mPlayer[i].uHandCount = zym.getShortFromPack(data, index);
			index += 2;
			mPlayer[i].uEquipCount = zym.getShortFromPack(data, index);
			index += 2;
			// The four equip shorts are read at index, index+2, index+4 and index+6 without moving
			// the cursor, and the next step then skips all 8 bytes at once.
			for(byte j = 0; j < 4; j++){
				mPlayer[i].aEquipCard[j] = zym.getShortFromPack(data, index+j*2);
			}
			index += 8;
			mPlayer[i].uJudgeCount = zym.getShortFromPack(data, index);
			index += 2;
			// Each of the four judge slots takes 4 bytes, a card id followed by a spell id, so
			// this loop advances 16 bytes.
			for(byte j = 0; j < 4; j++){
				mPlayer[i].aJudgeCard[j] = new SReconnCardSpell();
				mPlayer[i].aJudgeCard[j].uCardID = zym.getShortFromPack(data, index);
				index += 2;
				mPlayer[i].aJudgeCard[j].uSpellID = zym.getShortFromPack(data, index);
				index += 2;
			}
			mPlayer[i].uStateCount = zym.getShortFromPack(data, index);
			index += 2;
			// aState always has 20 slots. Under version 10087 only the first 12 are filled, and
			// slots 12 to 19 stay null.
			for(byte j = 0; j < (Def.GAMEVRESION==10087?12:20);j++){
				mPlayer[i].aState[j] = new SReconnState();
				mPlayer[i].aState[j].uDataID = (byte)data[index];
				index++;
				mPlayer[i].aState[j].uArg = zym.getIntFromPack(data, index);
				index += 4;
			}
		}

		
	}
	
	public class ReconnPlayer{
		public byte uSeatID;
		public short uPhase;
		public short uFigure;
		public short uCharID;
		public byte uHpCur;
		public byte uMaxHp;
		public byte uCountry;
		public byte uGender;
		public byte bDead;
		public byte uOnLineState;
		public short uHandCount;
		public short uEquipCount;
		public short[] aEquipCard = new short[4];
		public short uJudgeCount;
		public SReconnCardSpell[] aJudgeCard = new SReconnCardSpell[4];
		public short uStateCount;
		public SReconnState[] aState = new SReconnState[20];
	}
	
	public class SReconnState{
		public byte uDataID;
		public int uArg;
	}
	
	public class SReconnCardSpell{
		public short uCardID;
		public short uSpellID;
	}
}
