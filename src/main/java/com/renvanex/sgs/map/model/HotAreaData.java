package com.renvanex.sgs.map.model;

import org.json.JSONObject;

/**
 * One hot area of the main page ("hots"); its name is what the drop-down list shows.
 */
public class HotAreaData {

	private String name;
	private double latitude;
	private double longitude;
	private float zoom;

	/**
	 * center is "lon,lat", as in ActivityData and AreaSortData.
	 */
	public HotAreaData(JSONObject jsonObject) {
		this.name = jsonObject.optString("name");
		this.zoom = (float)jsonObject.optDouble("zoom");
		String[] centerArr = jsonObject.optString("center").split(",");
		if(centerArr.length==2)
		{
			this.longitude = Double.parseDouble(centerArr[0]);
			this.latitude = Double.parseDouble(centerArr[1]);
		}
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getZoom() {
		return zoom;
	}

	@Override
	public String toString() {
		return name;
	}
}
