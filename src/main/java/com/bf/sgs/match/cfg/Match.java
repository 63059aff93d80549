package com.bf.sgs.match.cfg;

/**
 * One configured match: its id, name, kind and the three date windows (sign-up, games, prizes)
 * that MatchCfgParser_sax reads from data/MatchCfg.xml. A window holds from its start to its end,
 * both in milliseconds since the epoch.
 */
public class Match {
	public int mId;
	public String mName;
	/** The match's kind from its cfg entry: "1v1" for a 1v1 match. */
	public String cfg;
	long signUpStart, signUpEnd, gameStart, gameEnd, prizeStart, prizeEnd;

	public boolean is1v1() {
		return "1v1".equals(cfg);
	}

	public boolean isInSignUpDate() {
		return isIn(signUpStart, signUpEnd);
	}

	public boolean isInGameDate() {
		return isIn(gameStart, gameEnd);
	}

	public boolean isInPrizeDate() {
		return isIn(prizeStart, prizeEnd);
	}

	private static boolean isIn(long start, long end) {
		long now = System.currentTimeMillis();
		return now >= start && now < end;
	}
}
