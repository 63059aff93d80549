/*
 * Parses one activity's JSON record into map-ready values. The "center" string becomes a
 * longitude/latitude pair, the "croods" string becomes a list of LatLng points, and the zoom falls
 * back to "ani_min_zoom" when none is given. Everything is parsed once, in the JSON constructor.
 * Afterwards the setters change only the raw fields, not the parsed coordinates or the point list.
 */
package com.renvanex.sgs.map.model;

import android.util.Log;

import com.amap.api.maps2d.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityData {

	private int active_total_score = 0;
	private String begintime;
	private String center;
	private String croods;
	private String endtime;
	private int min_score;
	private String name;
	private String title;
	private String nav_title;
	private int adcode = 0;
	private float zoom;
	private float ani_min_zoom;
	/**
	 * Points parsed from croods; stays null for objects made with the no-argument constructor.
	 */
	private List<LatLng> mCroodList = null;
	private double latitude;
	private double longitude;

	public ActivityData(){}
	
	/**
	 * Missing integer keys read as 0 and missing strings as empty. A center or point that is
	 * present but not numeric makes Double.parseDouble throw NumberFormatException, which reaches
	 * the caller.
	 */
	public ActivityData(JSONObject jsonObject) throws JSONException {
		Log.i("ActivityData", jsonObject.toString());
		this.adcode = jsonObject.optInt("adcode");
		this.active_total_score = jsonObject.optInt("active_total_score");
		this.center = jsonObject.optString("center");
		if(this.center!=null)
		{
			// Expects "lon,lat" with longitude first; any other number of comma parts leaves both
			// coordinates at 0.
			String[] centerArr = center.split(",");
			if(centerArr!=null && centerArr.length==2)
			{
				this.longitude = Double.parseDouble(centerArr[0]);
				this.latitude = Double.parseDouble(centerArr[1]);
			}
		}
		this.croods = jsonObject.optString("croods");
		if(croods!=null)
		{
			mCroodList = new ArrayList<LatLng>();
			// Points are separated by "|" and each point is "lon,lat"; pieces without exactly two
			// parts are skipped.
			String[] temp = croods.split("\\|");
			for(int i=0;i<temp.length;i++)
			{
				if(temp[i]!=null)
				{
					String[] lonlat = temp[i].split(",");
					if(lonlat!=null && lonlat.length==2)
					{
						// LatLng takes latitude first, so the two parts are swapped: "116.4,39.9"
						// becomes LatLng(39.9, 116.4).
						mCroodList.add(new LatLng(Double.parseDouble(lonlat[1]),Double.parseDouble(lonlat[0])));
					}
				}
			}
		}
		// optDouble yields NaN when the key is absent, so this field, and zoom through the
		// fallback below, can be NaN.
		this.ani_min_zoom = (float)jsonObject.optDouble("ani_min_zoom");
		if(jsonObject.has("zoom"))
		{
			this.zoom = (float)jsonObject.optDouble("zoom");
		}
		else
		{
			zoom = ani_min_zoom;
		}
		this.begintime = jsonObject.optString("begin_time");
		this.endtime = jsonObject.optString("end_time");
		this.min_score = jsonObject.optInt("min_score");
		this.name = jsonObject.optString("name");
		this.title = jsonObject.optString("title");
		// Left null when the key is absent, unlike the other strings, which become empty.
		if(jsonObject.has("nav_title"))
		{
			this.nav_title = jsonObject.optString("nav_title");
		}
	}
	
	public List<LatLng> getmCroodList() {
		return mCroodList;
	}

	public int getActive_total_score() {
		return active_total_score;
	}
	public void setActive_total_score(int active_total_score) {
		this.active_total_score = active_total_score;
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
	
	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setCenter(String center) {
		this.center = center;
	}
	public String getCroods() {
		return croods;
	}
	public void setCroods(String croods) {
		this.croods = croods;
	}
	public String getBegintime() {
		return begintime;
	}
	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public int getMin_score() {
		return min_score;
	}
	public void setMin_score(int min_score) {
		this.min_score = min_score;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getNav_title() {
		return nav_title;
	}

	public float getAni_min_zoom() {
		return ani_min_zoom;
	}

	public float getZoom() {
		return zoom;
	}

	
}
