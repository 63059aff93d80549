package com.bf.sgs.ui;

/**
 * A preset chat phrase: its text and the sound played with it (type 1 a chat voice numbered id,
 * 2 a skill sound id with param, 3 a dying line id).
 */
public class InstantListElement {
	public String text;
	public int type;
	public int id;
	public int param;

	public InstantListElement(String text, int type, int id, int param) {
		this.text = text;
		this.type = type;
		this.id = id;
		this.param = param;
	}
}
