package com.bf.sgs.msg;

import com.bf.sgs.PacketBase;
import com.bf.sgs.utils.ByteTools;

/**
 * The server asks whether a seat's skill takes effect (opcode 21217), the data of an
 * Action_SpellEffect: the source seat byte, the spellType byte, the shorts spellId (the skill
 * asked about) and effectSpellId, the target seat byte and the int param: 11 bytes.
 */
public class MsgTriggerSpellEnq extends PacketBase {
	public byte srcSeatId;
	public byte spellType;
	public short spellId;
	public short effectSpellId;
	public byte destSeatId;
	public int param;
	public int[] ids = new int[0];

	public void init(byte[] p) {
		int index = 0;
		srcSeatId = p[index++];
		spellType = p[index++];
		spellId = ByteTools.getShortFromPack(p, index);
		index += 2;
		effectSpellId = ByteTools.getShortFromPack(p, index);
		index += 2;
		destSeatId = p[index++];
		param = ByteTools.getIntFromPack(p, index);
		index += 4;
		if (p.length > index)
			ids = new int[p[index++]];
		for (int i = 0; i < ids.length; i++, index += 2)
			ids[i] = ByteTools.getShortFromPack(p, index);
	}
}
