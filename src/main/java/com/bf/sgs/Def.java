package com.bf.sgs;

/**
 * Game-wide settings. The server address, ports and protocol version are set from the chosen
 * area (Login_SelectArea); the flags are switched by the screens that own them.
 */
public class Def {
	public static String IP;
	public static int PORT;
	public static int[] PORTS;
	// one entry per PORTS: true while that port is still worth trying (Login_Entry.changPort)
	public static boolean[] portCon;
	public static short GAMEVRESION = 10088;

	public static boolean bCompetition = false;
	public static boolean bLiteSrc = false;
	// network accelerator (com.mato proxy) on or off
	public static boolean bMaaSwitch = false;
	public static boolean bNeedReloadTextures = false;
	public static boolean isAutoLogin = false;
	public static boolean isSingleGame = false;
}
