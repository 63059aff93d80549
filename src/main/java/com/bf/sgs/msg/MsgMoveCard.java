package com.bf.sgs.msg;

import com.bf.sgs.PacketBase;
import com.bf.sgs.utils.ByteTools;

/**
 * Cards moved between zones (opcode 21209), in the layout GameTable.SendMoveCard writes: four
 * bytes fromZone, toZone, fromId, toId, two reserved shorts, the source seat byte, then the
 * shorts spellId, cardCnt and dataCnt and dataCnt card-id shorts: 15 + 2 * dataCnt bytes.
 */
public class MsgMoveCard extends PacketBase {
	public byte fromZone;
	public byte toZone;
	public byte fromId;
	public byte toId;
	public byte srcSeatId;
	public short spellId;
	public short cardCnt;
	public short dataCnt;
	public short[] data;

	public void init(byte[] p) {
		int index = 0;
		fromZone = p[index++];
		toZone = p[index++];
		fromId = p[index++];
		toId = p[index++];
		index += 4;
		srcSeatId = p[index++];
		spellId = ByteTools.getShortFromPack(p, index);
		index += 2;
		cardCnt = ByteTools.getShortFromPack(p, index);
		index += 2;
		dataCnt = ByteTools.getShortFromPack(p, index);
		index += 2;
		data = new short[dataCnt];
		for (int i = 0; i < dataCnt; i++) {
			data[i] = ByteTools.getShortFromPack(p, index);
			index += 2;
		}
	}
}
