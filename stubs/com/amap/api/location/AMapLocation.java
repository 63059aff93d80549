package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for AMap's location fix (see AMapLocationClient): the device's fix. The address parts
 * come from AMap's reverse-geocoding service, which is not here, so they are empty.
 */
public class AMapLocation extends Location {
    private final int errorCode;

    AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
    }

    AMapLocation(Location location) {
        super(location);
        this.errorCode = 0;
    }

    /** 0 for a fix; AMapLocationClient.ERROR_NO_FIX when the device had none. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getAdCode() {
        return "";
    }

    public String getLocationDetail() {
        return "";
    }

    public String getBuildingId() {
        return "";
    }

    public String getCountry() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getFloor() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }

    public String getPoiName() {
        return "";
    }

    public String getAoiName() {
        return "";
    }
}
