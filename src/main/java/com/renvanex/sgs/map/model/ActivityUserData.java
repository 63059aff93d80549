/*
 * Holds one participant's activity record read from a JSON object: location, score, district and
 * profile fields. Each field is copied once in the constructor and then exposed through plain
 * getters and setters.
 */
package com.renvanex.sgs.map.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityUserData {

	private int adcode = 0;
	private int adcode_updatetime = 0;
	/**
	 * Never read from JSON; it stays 0 unless setOfficialLevel is called.
	 */
	private int officiallevel = 0;
	private String district;
	private int head;
	private float latitude;
	private float longitude;
	private String nickname;
	private int score;
	private int updatetime;
	private int visible;
	private String account;
	
	/**
	 * Absent integer keys become 0 and absent string keys become empty strings.
	 */
	public ActivityUserData(JSONObject jsonObject) throws JSONException {
		this.adcode = jsonObject.optInt("adcode");
		this.adcode_updatetime = jsonObject.optInt("adcode_updatetime");
		this.district = jsonObject.optString("district");
		this.head = jsonObject.optInt("head");
		// Coordinates are narrowed from double to float, and an absent key gives NaN.
		this.latitude = (float)jsonObject.optDouble("latitude");
		this.longitude = (float)jsonObject.optDouble("longitude");
		this.account = jsonObject.optString("account");
		this.nickname = jsonObject.optString("nickname");
		this.score = jsonObject.optInt("score");
		this.updatetime = jsonObject.optInt("updatetime");
		// When "visible" is absent the field keeps its default 0.
		if(jsonObject.has("visible"))
		{
			this.visible = jsonObject.optInt("visible");
		}
	}
	
	public int getAdcode() {
		return adcode;
	}

	public void setAdcode(int adcode) {
		this.adcode = adcode;
	}

	public int getAdcode_updatetime() {
		return adcode_updatetime;
	}

	public void setAdcode_updatetime(int adcode_updatetime) {
		this.adcode_updatetime = adcode_updatetime;
	}

	public int getOfficialLevel() {
		return officiallevel;
	}

	public void setOfficialLevel(int officiallevel) {
		this.officiallevel = officiallevel;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public int getHead() {
		return head;
	}

	public void setHead(int head) {
		this.head = head;
	}

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(int updatetime) {
		this.updatetime = updatetime;
	}

	public int getVisible() {
		return visible;
	}

	public void setVisible(int visible) {
		this.visible = visible;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}

}
