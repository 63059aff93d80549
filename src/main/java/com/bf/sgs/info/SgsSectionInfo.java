package com.bf.sgs.info;

/** One section (channel) of a mode: its entry rules and table sizes. */
public class SgsSectionInfo {
	public int nSection;
	public String Title;
	public String sErrorTips;
	public int nExp;
	public int nGameExMin;
	public int nGameExMax;
	public int nTableUserCntMin;
	public int nTableUserCntMax;
}
