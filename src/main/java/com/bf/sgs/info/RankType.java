package com.bf.sgs.info;

/** A kind of ranking list. */
public class RankType {
	public int id;
	public String name;
}
