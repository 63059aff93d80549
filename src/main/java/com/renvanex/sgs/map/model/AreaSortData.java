/*
 * Parses one area's ranking record: its code, parent, counts, name, tips and zoom. It also splits
 * a "lon,lat" center into coordinates, sets an active-area flag, and reads the ranked list of
 * users from the "users" array. Each user is numbered by its array position, so list order is rank
 * order.
 */
package com.renvanex.sgs.map.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaSortData {

	private int adcode;
	private String center;
	/**
	 * No JSON key fills this; it changes only through setLevel.
	 */
	private String level;
	private int fllows;
	private int parent;
	private int user_count;
	private String name;
	private String tips;
	private float zoom;
	private double longitude;
	private double latitude;
	private boolean is_active_area;
	private List<AreaSortDataUser> mAreaSortDataUser = null;

	
	public AreaSortData(JSONObject jsonObject) throws JSONException {
		this.adcode = jsonObject.optInt("adcode");
		this.center = jsonObject.optString("center");
		this.fllows = jsonObject.optInt("fllows");
		this.parent = jsonObject.optInt("parent");
		this.user_count = jsonObject.optInt("user_count");
		this.name = jsonObject.optString("name");
		this.tips = jsonObject.optString("tips");
		this.zoom = (float)jsonObject.optDouble("zoom");
		// Any positive active_area counts as active; 0, a negative value or an absent key means
		// inactive.
		is_active_area = jsonObject.optInt("active_area")>0;
		if(this.center!=null)
		{
			// Longitude comes first. A center without exactly two comma parts leaves both
			// coordinates at 0, and non-numeric parts throw NumberFormatException.
			String[] centerArr = this.center.split(",");
			if(centerArr!=null && centerArr.length==2)
			{
				this.longitude = Double.parseDouble(centerArr[0]);
				this.latitude = Double.parseDouble(centerArr[1]);
			}
		}
		// Created before the users check, so the list is empty rather than null when "users" is
		// missing or is not an array.
		mAreaSortDataUser = new ArrayList<AreaSortDataUser>();
		if(jsonObject.has("users"))
		{
			JSONArray mArray = jsonObject.optJSONArray("users");
			if(mArray != null)
			{
				for(int i=0;i<mArray.length();i++)
				{
					// getJSONObject throws JSONException if an entry is not an object, which
					// aborts the whole constructor.
					AreaSortDataUser user = new AreaSortDataUser(mArray.getJSONObject(i));
					// The index is 1-based: the first array entry gets 1 and the third gets 3.
					user.setIndex(i+1);
					mAreaSortDataUser.add(user);
				}
			}
		}
	}

	public int getAdcode() {
		return adcode;
	}

	public void setAdcode(int adcode) {
		this.adcode = adcode;
	}

	public String getCenter() {
		return center;
	}

	public void setCenter(String center) {
		this.center = center;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public int getFllows() {
		return fllows;
	}

	public void setFllows(int fllows) {
		this.fllows = fllows;
	}

	public int getParent() {
		return parent;
	}

	public void setParent(int parent) {
		this.parent = parent;
	}

	public int getUser_count() {
		return user_count;
	}

	public void setUser_count(int user_count) {
		this.user_count = user_count;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public float getZoom() {
		return zoom;
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public List<AreaSortDataUser> getmAreaSortDataUser() {
		return mAreaSortDataUser;
	}

	public void setmAreaSortDataUser(List<AreaSortDataUser> mAreaSortDataUser) {
		this.mAreaSortDataUser = mAreaSortDataUser;
	}

	public boolean isActive_area() {
		return is_active_area;
	}
	
}
