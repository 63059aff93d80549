package com.bf.sgs.info;

/** A tool (item) the user owns or the shop sells. */
public class ToolsInfo {
	public int ID;
	public int baseid;
	public String Name;
	public int count;
}
