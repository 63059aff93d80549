package com.bf.sgs.info;

/** The base data of a user as the server sends it. */
public class UserBaseData {
	public String nickname;
	public int nickname_usertempid;
	public int level;
	public int sex;
	public int vip;
	public long yuanBao;
	public long dianJuan;
	public int cur_achid;
	public int seatPos;
	public int civilian;
	public int pk;
	public int mili;
	public float wpctshenfen;
	public float wpct1v1;
	public float wpct3v3;
	public int runshenfen;
	public int run1v1;
	public int run3v3;
}
