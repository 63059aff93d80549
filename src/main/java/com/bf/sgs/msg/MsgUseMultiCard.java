package com.bf.sgs.msg;

import com.bf.sgs.PacketBase;

/**
 * Several cards used at once (opcode 21211): GameTable.SendUseMultiCard writes the bytes
 * srcSeatId, cardCnt and destCnt, then data: cardCnt card ids and destCnt target seats as shorts.
 */
public class MsgUseMultiCard extends PacketBase {
	public byte srcSeatId;
	public byte cardCnt;
	public byte destCnt;
	public short[] data;
}
