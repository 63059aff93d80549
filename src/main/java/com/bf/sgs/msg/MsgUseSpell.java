package com.bf.sgs.msg;

import com.bf.sgs.PacketBase;
import com.bf.sgs.utils.ByteTools;

/**
 * A skill used (opcode 21212), in the layout GameTable.SendUseCharacterSpell writes: the bytes
 * srcSeatId, destCount and useCardCount, the two ints user_param, the short spellId, then
 * destCount target seats and useCardCount card ids as shorts: 13 + 2 * (destCount + useCardCount)
 * bytes.
 */
public class MsgUseSpell extends PacketBase {
	public byte srcSeatId;
	public byte destCount;
	public byte useCardCount;
	public int[] user_param = new int[2];
	public short spellId;
	public short[] datas;

	public void init(byte[] p) {
		int index = 0;
		srcSeatId = p[index++];
		destCount = p[index++];
		useCardCount = p[index++];
		user_param[0] = ByteTools.getIntFromPack(p, index);
		index += 4;
		user_param[1] = ByteTools.getIntFromPack(p, index);
		index += 4;
		spellId = ByteTools.getShortFromPack(p, index);
		index += 2;
		datas = new short[destCount + useCardCount];
		for (int i = 0; i < datas.length; i++) {
			datas[i] = ByteTools.getShortFromPack(p, index);
			index += 2;
		}
	}
}
