package com.bf.sgs.view;

import com.bf.sgs.zym;
import com.bf.sgs.common.MsgFrame;

/**
 * Match (比赛) requests to the game server; the answers fill MainActivity.mMatchTop10 and
 * mMyScore.
 */
public class MatchUtil {

	public static final int CLIENT_CMPT_GET_SCORE_RANKS_REQ = 21301;
	public static final int CLIENT_ONE_CMPT_PLAYER_INFO_REQ = 21303;

	/** Asks for the match's top scores. */
	public static void send_CLIENT_CMPT_GET_SCORE_RANKS_REQ(int matchId) {
		send(matchId, CLIENT_CMPT_GET_SCORE_RANKS_REQ);
	}

	/** Asks for the player's own score and state in the match. */
	public static void send_CLIENT_ONE_CMPT_PLAYER_INFO_REQ(int matchId) {
		send(matchId, CLIENT_ONE_CMPT_PLAYER_INFO_REQ);
	}

	static void send(int matchId, int cmd) {
		byte[] p = new byte[4];
		zym.insertIntToPack(matchId, p, 0);
		MsgFrame.SendPacket(p, cmd);
	}
}
