package com.bf.sgs.single;

/** The server's seats of the in-process single-player table, for tests. */
public class SingleSeats {
	/** The server's seat i (1..) leaves the table, as a player leaving a running game does. */
	public static void leave(int i) {
		SingleGame.sTables.onPacket(SingleGame.sSeats[i], 20504, new byte[0]);
	}
}
