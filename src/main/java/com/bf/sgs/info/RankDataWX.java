package com.bf.sgs.info;

/** One entry of a ranking list. */
public class RankDataWX {
	public int pos;
	public String nickname;
	public int nvalue;
}
