package com.amap.api.location;

/**
 * Stand-in for AMap's location options (see AMapLocationClient): the mode and whether one fix is
 * enough.
 */
public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Battery_Saving
    }

    private AMapLocationMode mode = AMapLocationMode.Battery_Saving;
    private boolean onceLocation;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.onceLocation = once;
        return this;
    }
}
