package com.bf.sgs.ui;

import com.bf.sgs.common.MsgFrame;

import java.nio.charset.Charset;

/**
 * Sends a chat line to the table. Body: int 0 (to the whole table), short byte length, then the
 * GB2312 text; the server answers 20612 on failure and relays the line to each seat as 20613.
 */
public class Chat {
	public static final int OP_CHAT = 20611;

	public static void send(String text) {
		byte[] s = text.getBytes(Charset.forName("GB2312"));
		byte[] p = new byte[6 + s.length];
		p[4] = (byte) s.length;
		p[5] = (byte) (s.length >> 8);
		System.arraycopy(s, 0, p, 6, s.length);
		MsgFrame.SendPacket(p, OP_CHAT);
	}

	/** The pick-general notice goes to the table as a chat line the other clients recognise. */
	public static void sendDianJiangTable(String data) {
		send(data);
	}
}
