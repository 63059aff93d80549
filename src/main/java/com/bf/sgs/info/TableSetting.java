package com.bf.sgs.info;

/** The settings of a table that its master may change. */
public class TableSetting {
	public int tbl_id;
	public String tbl_new_name;
	public String tbl_new_pw;
	public int gamemode;
	public int step_inverval;
	public boolean is_chat;
	public boolean is_lookon;
	public boolean is_two_treacherous;
	public boolean is_1v1_ban_4char;
	public int m_new_ExType;
}
