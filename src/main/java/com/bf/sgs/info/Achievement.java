package com.bf.sgs.info;

/** An achievement (title) a user may show. */
public class Achievement {
	public int ID;
	public String Name;

	public void setValue(Achievement a) {
		if (a != null) {
			ID = a.ID;
			Name = a.Name;
		}
	}
}
