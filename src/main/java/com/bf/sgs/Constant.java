package com.bf.sgs;

/**
 * Layout offsets the touch code shares with GameTable's drawing: the third play button sits
 * ToScaled(340) right of buttonPox (GameTable.displayButton), and the two GuanXing rows
 * ToScaled(72) and ToScaled(236) below m_guanXinPoY.
 */
public class Constant {
	public static int m_buttonOff = zym.ToScaled(340);
	public static int m_guanXinH = zym.ToScaled(72);
	public static int m_guanXinH2 = zym.ToScaled(236);
}
