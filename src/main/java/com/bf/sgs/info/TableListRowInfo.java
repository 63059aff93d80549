package com.bf.sgs.info;

/** One row of the lobby's table list. */
public class TableListRowInfo {
	public int tableid;
	public String show_tableid;
	public String tableName;
	public int curusercount;
	public int maxusercount;
	public int tablestate;
	public int ishavepw;
	public int istwo_treacherous;
	public int game_ex;
}
