/*
 * Holds one ranked user's nickname and position read from JSON; the rank and the own-user flag are
 * set afterwards through setters.
 */
package com.renvanex.sgs.map.model;

import org.json.JSONObject;

/**
 * One user of an area's ranking; index is the 1-based rank AreaSortData gives it.
 */
public class AreaSortDataUser {

	private int index;
	private boolean isme;
	private String nickname;
	private double latitude;
	private double longitude;

	/**
	 * optString turns a missing nickname into an empty string and optDouble turns a missing
	 * coordinate into NaN; index and isme stay 0 and false until their setters run.
	 */
	public AreaSortDataUser(JSONObject jsonObject) {
		this.nickname = jsonObject.optString("nickname");
		this.latitude = jsonObject.optDouble("latitude");
		this.longitude = jsonObject.optDouble("longitude");
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setIsme(boolean isme) {
		this.isme = isme;
	}

	public String getNickname() {
		return nickname;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
