package com.bf.sgs.dialog;

/**
 * The words that KeyFilter masks in free chat text.
 */
public class TestKey {

	public static String[] m_key_filter = { "fuck", "shit", "操你", "他妈的", "傻逼", "草泥马", "法轮" };
}
