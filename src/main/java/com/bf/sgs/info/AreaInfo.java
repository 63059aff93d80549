/*
 * A data record for one game area, filled by its constructor.
 */
package com.bf.sgs.info;

/** One game area (server) of the area list. */
public class AreaInfo {
	public String Name;
	public int AreaID;
	public String IP;
	public int[] Port;
	public short GameVersion;
	public int icon;
	public int bActivities;
	public float nPingTime;
	public String Pwd;
	public boolean RemPwd;

	public AreaInfo(String name, int id, String ip, int[] ports, int version, int icon, int activities) {
		Name = name;
		AreaID = id;
		IP = ip;
		Port = ports;
		// The version is narrowed to a short, so a value outside the short range wraps around.
		GameVersion = (short) version;
		this.icon = icon;
		bActivities = activities;
	}
}
