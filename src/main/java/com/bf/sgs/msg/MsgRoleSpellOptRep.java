package com.bf.sgs.msg;

import com.bf.sgs.PacketBase;
import com.bf.sgs.utils.ByteTools;

/**
 * A seat's answer to a skill question (opcode 21220), in the layout the table sends it: the
 * source seat byte, the optType byte, the short spellId, the byte dataCnt and dataCnt shorts:
 * 5 + 2 * dataCnt bytes.
 */
public class MsgRoleSpellOptRep extends PacketBase {
	public byte srcSeatId;
	public byte optType;
	public short spellId;
	public byte dataCnt;
	public short[] datas;

	public void init(byte[] p) {
		int index = 0;
		srcSeatId = p[index++];
		optType = p[index++];
		spellId = ByteTools.getShortFromPack(p, index);
		index += 2;
		dataCnt = p[index++];
		datas = new short[dataCnt];
		for (int i = 0; i < dataCnt; i++) {
			datas[i] = ByteTools.getShortFromPack(p, index);
			index += 2;
		}
	}
}
