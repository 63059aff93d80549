/*
 * Holds process-wide identification values as static strings. init fills most of them from the
 * host application's manifest meta-data and its package version, and the setters can override any
 * value afterwards. All getters read the same shared fields, so they return null until init or a
 * setter has run. oriAppId is filled only through its setter.
 */
package com.renvanex.passport.entry;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Entry information
 * 
 */
public class EntryInfo {
	private static String appId;
	private static String oriAppId;
	private static String channelId;
	private static String productId;

	/**
	 * Get app id
	 * 
	 * @return
	 */
	public static String getAppId() {
		return appId;
	}

	public static String getAreaId() {
		return areaId;
	}

	/**
	 * Get channel id
	 * 
	 * @return
	 */
	public static String getChannelId() {
		return channelId;
	}

	public static String getOriAppId() {
		return oriAppId;
	}

	/**
	 * Get product id
	 * 
	 * @return
	 */
	public static String getProductId() {
		return productId;
	}

	/**
	 * Get version code
	 * 
	 * @return
	 */
	public static String getVersionCode() {
		return versionCode;
	}

	/**
	 * Get version name
	 * 
	 * @return
	 */
	public static String getVersionName() {
		return versionName;
	}

	public static void init(Context context) {
		try {
			// areaId is set before any package lookup, so it is "1" even when the lookup below
			// fails.
			areaId = "1";
			PackageManager pm = context.getPackageManager();
			String pkgName = context.getPackageName();
			// The application must declare meta-data, because the bundle is used directly without
			// a null check.
			Bundle bundle = pm.getApplicationInfo(pkgName,
					PackageManager.GET_META_DATA).metaData;

			// toStringOrNull keeps a missing key as null instead of the string "null". It also
			// turns a non-string meta-data value into its text form.
			appId = toStringOrNull(bundle.get("woa_key_appid"));
			channelId = toStringOrNull(bundle
					.get("woa_key_channelid"));
			productId = toStringOrNull(bundle
					.get("woa_key_productid"));

			PackageInfo info = pm.getPackageInfo(pkgName, 0);

			// The integer version code is stored as text, so a versionCode of 12 becomes "12".
			versionCode = String.valueOf(info.versionCode);
			versionName = info.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			// On failure, fields assigned before the exception keep their new values and the rest
			// keep their previous ones.
			e.printStackTrace();
		}
	}

	/**
	 * Set app id
	 * 
	 * @param appId
	 */
	public static void setAppId(String appId) {
		EntryInfo.appId = appId;
	}

	public static void setAreaId(String areaId) {
		EntryInfo.areaId = areaId;
	}

	/**
	 * Set channel id
	 * 
	 * @param channelId
	 */
	public static void setChannelId(String channelId) {
		EntryInfo.channelId = channelId;
	}

	public static void setOriAppId(String oriAppId) {
		EntryInfo.oriAppId = oriAppId;
	}

	/**
	 * Set product id
	 * 
	 * @param productId
	 */
	public static void setProductId(String productId) {
		EntryInfo.productId = productId;
	}

	/**
	 * Version code
	 * 
	 * @param versionCode
	 */
	public static void setVersionCode(String versionCode) {
		EntryInfo.versionCode = versionCode;
	}

	/**
	 * Set version name
	 * 
	 * @param versionName
	 */
	public static void setVersionName(String versionName) {
		EntryInfo.versionName = versionName;
	}

	private static String toStringOrNull(Object obj) {
		return (obj == null ? null : String.valueOf(obj));
	}

	private static String versionCode;

	private static String versionName;
	private static String areaId;

}
