/*
 * Collects the map screen's state from two server responses passed to setData. Index 1 fills the
 * user, activity, participant, zoom limits and hot-area list. Index 2 builds the area ranking and
 * finds the current user in it. The rank search needs has_data and m_userData, so index 1 must be
 * loaded first for my_rank to be set. Objects are only replaced, never cleared, so a later call
 * whose flag is off leaves the earlier object in place.
 */
package com.renvanex.sgs.map.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgsMapData {
		
	/**
	 * Each flag is true when the matching integer in the response is greater than 0.
	 */
	private boolean has_join_active  = false;
	private boolean has_active  = false;
	private boolean has_data  = false;
	//奖品是否领取
	private int prize_status = 0;
	/**
	 * These stay 0 until a response carries the key; a later response without the key keeps the
	 * previous value.
	 */
	private float map_min_zoom = 0;
	private float map_max_zoom = 0;
	//我的奖品
	private String prize_goods = null;
	
	//我的排名
	private int my_rank = 0;
	
	/**
	 * A null object, or any index other than 1 or 2, changes nothing.
	 */
	public void setData(int index,JSONObject jsonobject) throws JSONException
	{
		if(jsonobject == null)
			return;
		//主页面的数据
		if(index==1)
		{
			prize_status = jsonobject.optInt("prize_status");
			prize_goods = jsonobject.optString("prize_goods");
			has_data = jsonobject.optInt("has_data")>0;
			if(has_data)
			{
				m_userData = new UserData(jsonobject.optJSONObject("user"));
			}
			has_active = jsonobject.optInt("has_active")>0;
			if(has_active)
			{
				m_activityData = new ActivityData(jsonobject.optJSONObject("active"));
			}
			has_join_active = jsonobject.optInt("has_join_active")>0;
			if(has_join_active)
			{
				// Participant data is read from the key "acitve_user" exactly as written.
				m_activityUserData = new ActivityUserData(jsonobject.optJSONObject("acitve_user"));
			}
			if(jsonobject.has("map_min_zoom"))
			{
				map_min_zoom = (float)jsonobject.optDouble("map_min_zoom");
			}
			if(jsonobject.has("map_max_zoom"))
			{
				map_max_zoom = (float)jsonobject.optDouble("map_max_zoom");
			}
			JSONArray mHotAreaArray = jsonobject.optJSONArray("hots");
			// The hot-area list is rebuilt on each index-1 call and is empty, not null, when
			// "hots" is absent.
			m_hotAreaList = new ArrayList<HotAreaData>();
			if(mHotAreaArray != null)
			{
				for(int i=0;i<mHotAreaArray.length();i++)
				{
					m_hotAreaList.add(new HotAreaData(mHotAreaArray.optJSONObject(i)));
				}
			}
			Log.i("AMapHelper", "load data1 completed"+m_hotAreaList.size());
		}
		else if(index==2)
		{
			mAreaSortData = new AreaSortData(jsonobject);
			// Reset first, so a rank from an earlier ranking does not survive when the user is no
			// longer listed.
			my_rank = 0;
			Log.i("AMapHelper", "[size="+mAreaSortData.getmAreaSortDataUser().size()+"]");
			if(has_data && mAreaSortData!=null && m_userData!=null && mAreaSortData.getmAreaSortDataUser()!=null)
			{
				for(int i=0;i<mAreaSortData.getmAreaSortDataUser().size();i++)
				{
					// Matches by nickname and stops at the first hit, so the rank is the 1-based
					// list position. For example, with users A, B, C and own nickname B, my_rank
					// becomes 2 and B is marked as me.
					if(mAreaSortData.getmAreaSortDataUser().get(i).getNickname().equals(m_userData.getNickname()))
					{
						my_rank = i+1;
						mAreaSortData.getmAreaSortDataUser().get(i).setIsme(true);
						Log.i("AMapHelper", ""+my_rank);
						break;
					}
				}
			}
			Log.i("AMapHelper", "my_rank="+my_rank);
			Log.i("AMapHelper", "load data2 completed");
		}
	}

	public boolean isHas_join_active() {
		return has_join_active;
	}

	public void setHas_join_active(boolean has_join_active) {
		this.has_join_active = has_join_active;
	}

	public boolean isHas_active() {
		return has_active;
	}

	public void setHas_active(boolean has_active) {
		this.has_active = has_active;
	}

	public boolean isHas_data() {
		return has_data;
	}

	public void setHas_data(boolean has_data) {
		this.has_data = has_data;
	}

	public UserData getM_userData() {
		return m_userData;
	}

	public void setM_userData(UserData m_userData) {
		this.m_userData = m_userData;
	}

	public ActivityData getM_activityData() {
		return m_activityData;
	}

	public void setM_activityData(ActivityData m_activityData) {
		this.m_activityData = m_activityData;
	}

	public ActivityUserData getM_activityUserData() {
		return m_activityUserData;
	}

	public void setM_activityUserData(ActivityUserData m_activityUserData) {
		this.m_activityUserData = m_activityUserData;
	}

	public List<HotAreaData> getM_hotAreaList() {
		return m_hotAreaList;
	}

	public void setM_hotAreaList(List<HotAreaData> m_hotAreaList) {
		this.m_hotAreaList = m_hotAreaList;
	}

	//我的地图数据
	private UserData m_userData = null;
	//活动相关数据
	private ActivityData m_activityData = null;
	//活动地图
	private ActivityUserData m_activityUserData = null;
	//热点地区
	private List<HotAreaData> m_hotAreaList = null;
	//地区排名
	private AreaSortData mAreaSortData = null;
	
	public AreaSortData getmAreaSortData() {
		return mAreaSortData;
	}

	public void setmAreaSortData(AreaSortData mAreaSortData) {
		this.mAreaSortData = mAreaSortData;
	}

	/**
	 * @return the prize_status
	 */
	public int getPrize_status() {
		return prize_status;
	}

	/**
	 * @param prize_status the prize_status to set
	 */
	public void setPrize_status(int prize_status) {
		this.prize_status = prize_status;
	}

	/**
	 * @return the prize_goods
	 */
	public String getPrize_goods() {
		return prize_goods;
	}

	/**
	 * @param prize_goods the prize_goods to set
	 */
	public void setPrize_goods(String prize_goods) {
		this.prize_goods = prize_goods;
	}

	/**
	 * @return the my_rank
	 */
	public int getMy_rank() {
		return my_rank;
	}

	/**
	 * @param my_rank the my_rank to set
	 */
	public void setMy_rank(int my_rank) {
		this.my_rank = my_rank;
	}

	public float getMap_min_zoom() {
		return map_min_zoom;
	}

	public float getMap_max_zoom() {
		return map_max_zoom;
	}

}
