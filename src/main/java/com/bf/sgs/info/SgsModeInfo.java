package com.bf.sgs.info;

import java.util.Vector;

/**
 * One game mode with its sections. Model 9 is the 1v1 mode and model 10 the 3v3 mode; model class
 * 5 is a match, whose rules come from its Match (MatchCfgParser_sax).
 */
public class SgsModeInfo {
	public static int ENTER_INDEX = 0;

	public int nModel;
	public int nModelClass;
	public String sModelDesc;
	public int matchId;
	public Vector<SgsSectionInfo> SectionVec = new Vector<SgsSectionInfo>();
	int nSection;

	public int getModel() {
		return nModel;
	}

	public String getModelName(int model) {
		return sModelDesc;
	}

	public int getModelClass() {
		return nModelClass;
	}

	public int getSection() {
		return nSection;
	}

	public void setSection(int section) {
		nSection = section;
	}

	public boolean is1v1() {
		return nModel == 9;
	}

	public boolean is3v3() {
		return nModel == 10;
	}
}
