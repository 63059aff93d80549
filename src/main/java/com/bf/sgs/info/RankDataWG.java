package com.bf.sgs.info;

/** One entry of a ranking list. */
public class RankDataWG {
	public int pos;
	public String nickname;
	public int nvalue;
}
