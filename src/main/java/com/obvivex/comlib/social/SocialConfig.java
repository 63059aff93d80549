/*
 * Shared constants: the platform IDs written into every callback, the classID values QQSdk picks
 * from the package name, and the app identifiers the SDKs register with.
 */
package com.obvivex.comlib.social;

public class SocialConfig {

	public static final int PLATFORM_QQ_ID = 1;
	public static final int PLATFORM_WX_ID = 2;
	
	public static final int CLASS_ID_SGS = 1;
	public static final int CLASS_ID_TEST = 2;
	public static final int CLASS_ID_SD = 3;
	public static final int CLASS_ID_UNKOWN = 0;
	public static final int CLASS_ID_TF = 5;
	public static final int CLASS_ID_MZ = 6;
	public static final int CLASS_ID_ZB = 7;
	public static final int CLASS_ID_DYCS = 8;

	public static final String QQ_APPID = "YOUR_QQ_APPID";
	public static final String WX_APPID = "YOUR_WX_APPID";
	public static final String WX_APP_SECRET = "";
	
	public static final String COMPANY_ID = "694";
}
