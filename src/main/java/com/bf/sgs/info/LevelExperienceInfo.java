package com.bf.sgs.info;

/** One rank of a level ladder: its title and the experience it starts at. */
public class LevelExperienceInfo {
	public String Title;
	public int nExp;
}
