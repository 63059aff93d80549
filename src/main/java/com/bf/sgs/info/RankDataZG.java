package com.bf.sgs.info;

/** One entry of a ranking list. */
public class RankDataZG {
	public int pos;
	public String nickname;
	public int nvalue;
}
