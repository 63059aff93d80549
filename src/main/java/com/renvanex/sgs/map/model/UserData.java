/*
 * Reads the player's nickname, city, district and position from one JSON object into fields that
 * have getters but no setters.
 */
package com.renvanex.sgs.map.model;

import org.json.JSONObject;

/**
 * The player's own map record ("user" of the main page data).
 */
public class UserData {

	private String nickname;
	private String city;
	private String district;
	private double latitude;
	private double longitude;

	/**
	 * Missing keys give empty strings from optString and NaN from optDouble, so a partial record
	 * builds without throwing, and nothing here screens for NaN.
	 */
	public UserData(JSONObject jsonObject) {
		this.nickname = jsonObject.optString("nickname");
		this.city = jsonObject.optString("city");
		this.district = jsonObject.optString("district");
		this.latitude = jsonObject.optDouble("latitude");
		this.longitude = jsonObject.optDouble("longitude");
	}

	public String getNickname() {
		return nickname;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
