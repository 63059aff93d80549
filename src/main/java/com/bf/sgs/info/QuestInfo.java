package com.bf.sgs.info;

/** A quest of the user; state 2 means done and not yet collected. */
public class QuestInfo {
	public int ID;
	public int state;
}
