package com.bf.sgs.msg;

import com.bf.sgs.PacketBase;
import com.bf.sgs.utils.ByteTools;

/**
 * The targets a seat chose for a card or skill (opcode 21215): the source seat byte, the shorts
 * cardId (0: none) and spellId, the byte destCount, then one byte per target seat:
 * 6 + destCount bytes.
 */
public class MsgRoleOptTargetNtf extends PacketBase {
	public byte srcSeatId;
	public short cardId;
	public short spellId;
	public byte destCount;
	public byte[] destSeatId;

	public void init(byte[] p) {
		int index = 0;
		srcSeatId = p[index++];
		cardId = ByteTools.getShortFromPack(p, index);
		index += 2;
		spellId = ByteTools.getShortFromPack(p, index);
		index += 2;
		destCount = p[index++];
		destSeatId = new byte[destCount];
		for (int i = 0; i < destCount; i++) {
			destSeatId[i] = p[index++];
		}
	}
}
