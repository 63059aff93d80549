package com.bf.sgs.msg;

import com.bf.sgs.PacketBase;

/**
 * A card played (opcode 21210): GameTable.SendPlayCard writes the source seat byte, the card id
 * short, the bytes destCount and paramCnt, then one byte per target seat.
 */
public class MsgGameUsePlayCard extends PacketBase {
	public byte srcSeatId;
	public short cardId;
	public int spellId;
	public byte destCount;
	public byte paramCnt;
	public byte[] destSeatId = new byte[0];

	public void initDestSeat(int count) {
		destSeatId = new byte[count];
	}
}
