package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Stand-in for AMap's location client (the real one locates through AMap's servers and uploads
 * collected data, which can't be reached here): it answers each startLocation with the device's
 * newest last-known fix from the platform LocationManager.
 * As the real one, it refuses to be created before the privacy policy was shown and agreed.
 */
public class AMapLocationClient {
    /** Error code of a fix the device could not give. */
    public static final int ERROR_NO_FIX = 12;
    private static boolean sPrivacyShown;
    private static boolean sPrivacyAgreed;
    private final Context mContext;
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        sPrivacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        sPrivacyAgreed = isAgree;
    }

    public AMapLocationClient(Context context) throws Exception {
        if (!sPrivacyShown || !sPrivacyAgreed) {
            throw new Exception("the privacy policy must be shown and agreed first");
        }
        mContext = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        if (mListener == null) {
            return;
        }
        Location best = null;
        try {
            LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            best = null;
        }
        mListener.onLocationChanged(best == null ? new AMapLocation("", ERROR_NO_FIX) : new AMapLocation(best));
    }

    public void onDestroy() {
        mListener = null;
    }
}
