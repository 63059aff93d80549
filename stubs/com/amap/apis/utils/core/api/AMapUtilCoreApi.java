package com.amap.apis.utils.core.api;

/**
 * Stand-in for AMap's core switch for collecting extra device data for AMap's servers (see
 * com.amap.api.location.AMapLocationClient): nothing is collected or sent here; the switch is kept.
 */
public class AMapUtilCoreApi {
    public static boolean collectInfoEnable = true;

    public static void setCollectInfoEnable(boolean enable) {
        collectInfoEnable = enable;
    }
}
