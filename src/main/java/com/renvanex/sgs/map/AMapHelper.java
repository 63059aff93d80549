/*
 * Bridges a Cocos2d-x game to an AMap map view and the AMap location client, keeping all state in
 * static fields shared across calls. init must run first, because every thread hop and view
 * construction uses the stored activity. showMapView lazily builds a full-screen layout and an
 * SgsMapView inside it, and the other view operations are posted to the UI thread and act only
 * when a view exists. Results go back to the game through SdkHelper.onExcuteHandlerResult, tagged
 * with TYPE_AMAP_HANDLE. getMyLocationInfo reads the fix from the map view or, failing that, from
 * the one-shot client started by initLocation, and serialises it to JSON.
 */
package com.renvanex.sgs.map;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.renvanex.sgs.SdkHelper;
import com.renvanex.sgs.map.model.SgsMapData;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.json.JSONException;
import org.json.JSONObject;

public class AMapHelper {
    /**
     * Handler type tag passed with every result sent back to the game through SdkHelper; it is
     * public and non-final, so changing it reroutes every callback in this class.
     */
    public static int TYPE_AMAP_HANDLE = 3;
    /**
     * Accumulates data sent from the game through setData; onDestroy replaces it with a fresh
     * instance, so a reference obtained earlier through getData no longer tracks later updates.
     */
    public static SgsMapData sgsMapData = new SgsMapData();
    private static SgsMapView _mapView = null;
    private static FrameLayout _mapLayout = null;
    private static AMapHelper instance = null;
    private static Cocos2dxActivity sActivity;
    public static AMapLocationClient mLocationClient = null;
    /**
     * Last successful fix from the standalone location client; getMyLocationInfo uses it only when
     * the map view has no location of its own.
     */
    public static AMapLocation _MapLocation = null;
    public static AMapLocationListener mLocationListener = new AMapLocationListener() {
        public void onLocationChanged(AMapLocation location) {
            // Fixes with a nonzero error code are ignored entirely, leaving the previous
            // _MapLocation in place.
            if (location.getErrorCode() == 0) {

                // Notify the game only while the map view is on screen
                if (_mapView != null && _mapView.getVisibility() == View.VISIBLE) {
                    // The event is posted to the GL thread so the game handles it on its render
                    // thread; the payload carries only the event name, so the game reads the fix
                    // by calling getMyLocationInfo.
                    sActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("name", "AMAP_LOCATION_REFRESH");
                                SdkHelper.onExcuteHandlerResult(TYPE_AMAP_HANDLE, jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                // Stored whether or not a notification was sent, so the latest fix stays available
                // while the map view is hidden or absent.
                _MapLocation = location;
            }
        }
    };

    private AMapHelper() {

    }

    /**
     * Lazy, unsynchronised singleton; it matters only for the two instance getters, because
     * everything else here is static.
     */
    public static AMapHelper getInstance() {
        if (instance == null) {
            instance = new AMapHelper();
        }
        return instance;
    }

    public static SgsMapData getData() {
        return sgsMapData;
    }

    public SgsMapView getSgsMapView() {
        return _mapView;
    }

    public FrameLayout getFrameLayout() {
        return _mapLayout;
    }

    public static void init(Cocos2dxActivity cocos2dxActivity) {
        sActivity = cocos2dxActivity;
    }


    /**
     * Creates the client only while mLocationClient is null, so repeated calls do nothing until
     * onDestroy clears it. Battery-saving mode with setOnceLocation(true) requests a single fix,
     * delivered to mLocationListener. If the client constructor throws, mLocationClient stays null
     * and a later call tries again.
     */
    public static void initLocation() throws Exception {
        if (mLocationClient == null)
            try {
                mLocationClient = new AMapLocationClient(sActivity);
                mLocationClient.setLocationListener(mLocationListener);
                AMapLocationClientOption e = new AMapLocationClientOption();
                e.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                e.setOnceLocation(true);
                mLocationClient.setLocationOption(e);
                mLocationClient.startLocation();
            } catch (Exception e) {

            }

    }

    /**
     * Passes the bundle to the map view so its SDK state survives activity recreation; does
     * nothing when no view exists.
     */
    public static void onSaveInstanceState(Bundle outState) {
        if (_mapView != null)
            _mapView.onSaveInstanceState(outState);
    }

    /**
     * After this sgsMapData is empty again, as it is at the start.
     */
    public static void onDestroy() {
        if (_mapView != null)
            _mapView.onDestroy();
        // Clearing both references makes the next showMapView build a new layout and a new view.
        _mapView = null;
        _mapLayout = null;
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        // Cleared so the next initLocation creates a new client and requests a new fix.
        mLocationClient = null;
        sgsMapData = new SgsMapData();
    }

    /**
     * Relays the activity lifecycle to the map view so the SDK map can resume; this does nothing
     * without a view.
     */
    public static void onResume(Cocos2dxActivity cocos2dxActivity) {
        if (_mapView != null)
            _mapView.onResume();
    }

    public static void onPause(Cocos2dxActivity cocos2dxActivity) {
        if (_mapView != null) {
            _mapView.onPause();
        }
    }

    public static void showMapView(final int TYPE) {
        Log.i("AMapHelper", "showMapView");
        // The runnable reads _mapView when it runs, so a removeMapView queued before it has
        // already taken effect.
        sActivity.runOnUiThread(new Runnable() {
            public void run() {
                // The layout is created once, sized to the renderer's initial screen size,
                // centred, scaled vertically by mScaleT and laid over the game's content.
                if (_mapLayout == null) {
                    _mapLayout = new FrameLayout(sActivity);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Cocos2dxRenderer.getInitScreenWidth(), Cocos2dxRenderer.getInitScreenHeight());
                    layoutParams.gravity = Gravity.CENTER;
                    _mapLayout.setScaleY(Cocos2dxRenderer.mScaleT);
                    sActivity.addContentView(_mapLayout, layoutParams);
                }
                // A view removed by removeMapView is rebuilt here with this call's TYPE, while an
                // existing view keeps the TYPE it was built with.
                if (null == _mapView && _mapLayout != null) {
                    _mapView = new SgsMapView(sActivity, TYPE);
                    _mapLayout.addView(_mapView);
                    _mapView.onCreate(sActivity.getBundle());
                }
                // Cancels any running animation so the view appears at once.
                _mapView.clearAnimation();
                _mapView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Besides passing the flag, this also makes the view visible, so it reverses an earlier
     * hideMapView as well.
     */
    public static void setActivityMode(final boolean _active) {
        Log.i("AMapHelper", "setActivityMode " + _active);
        sActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (null != _mapView) {
                    _mapView.setActivityMode(_active);
                    _mapView.setVisibility(View.VISIBLE);
                    Log.i("AMapHelper", "setActivityMode222 " + _mapView.getVisibility());
                }
            }
        });
    }

    /**
     * Reads the view state on the calling thread without a UI-thread hop, and returns false when
     * no view exists.
     */
    public static boolean getActivityMode() {
        if (_mapView != null) {
            return _mapView.getActivityMode();
        }
        return false;
    }

    /**
     * Uses the map view's own toast only while the view is actually on screen (isShown also checks
     * its ancestors); otherwise it falls back to a system Toast.
     */
    public static void showToastInfo(final String txt) {
        sActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (_mapView != null && _mapView.isShown() == true) {
                    _mapView.showToastInfo(txt);
                } else {
                    Toast.makeText(sActivity, txt, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public static void hideMapView() {
        Log.i("AMapHelper", "hideMapView");
        sActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (null != _mapView) {
                    Log.i("AMapHelper", "setVisibility(android.view.View.INVISIBLE)");
                    // GONE keeps the view and its map state but gives up its layout space;
                    // showMapView or setActivityMode makes it visible again.
                    _mapView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Deactivates, detaches and destroys the view but keeps the layout, so the next showMapView
     * builds a fresh SgsMapView inside the same layout.
     */
    public static void removeMapView() {
        Log.i("AMapHelper", "removeMapView");
        sActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (null != _mapView) {
                    _mapView.deactivate();
                    Log.i("AMapHelper", "removeView");
                    _mapLayout.removeView(_mapView);
                    _mapView.onDestroy();
                    _mapView = null;
                }
            }
        });
    }

    public static void getMapScreenShot(final int TYPE) {
        Log.i("AMapHelper", "getMapScreenShot");
        sActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (null != _mapView) {
                    _mapView.getMapScreenShot(TYPE);
                }
            }
        });
    }

    /**
     * Angle and rotation are passed through unchanged; only latitude, longitude and zoom are
     * logged.
     */
    public static void moveCamera(final double latitude, final double longitude, final float zoom, final float viewAngle, final float viewRotate) {
        Log.i("AMapHelper", String.format("moveCamera latitude=%f,longitude=%f,zoom=%f", latitude, longitude, zoom));
        sActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (null != _mapView) {
                    _mapView.moveCamera(latitude, longitude, zoom, viewAngle, viewRotate);
                }
            }
        });
    }

    /**
     * Prefers the map view's location and falls back to the last client fix; returns null when
     * neither exists or when building the JSON fails.
     */
    public static String getMyLocationInfo() {
        AMapLocation loc = null;

        if (_mapView != null && _mapView.getMyLocation() != null) {
            loc = _mapView.getMyLocation();

        } else if (_MapLocation != null) {
            loc = _MapLocation;
        }
        // String getters may return null, and JSONObject.put with a null value removes the key, so
        // the game should treat every field as optional.
        if (null != loc) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("adcode", loc.getAdCode());
                jsonObject.put("location_detail", loc.getLocationDetail());
                jsonObject.put("building_id", loc.getBuildingId());
                jsonObject.put("country", loc.getCountry());
                jsonObject.put("province", loc.getProvince());
                jsonObject.put("city", loc.getCity());
                jsonObject.put("citycode", loc.getCityCode());
                jsonObject.put("district", loc.getDistrict());
                jsonObject.put("floor", loc.getFloor());
                jsonObject.put("street", loc.getStreet());
                jsonObject.put("street_num", loc.getStreetNum());
                jsonObject.put("poi_name", loc.getPoiName());
                jsonObject.put("aoi_name", loc.getAoiName());
                jsonObject.put("provider", loc.getProvider());
                jsonObject.put("latitude", loc.getLatitude());
                jsonObject.put("longitude", loc.getLongitude());
                jsonObject.put("altitude", loc.getAltitude());
                jsonObject.put("bearing", loc.getBearing());

                return jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Runs on the caller's thread. Invalid JSON is logged and leaves the model unchanged, yet the
     * view is still refreshed with the existing data for that TYPE.
     */
    public static void setData(final int TYPE, final String data) {
        Log.i("AMapHelper", "setData " + TYPE);
        try {
            JSONObject value = new JSONObject(data);
            sgsMapData.setData(TYPE, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (null != _mapView) {
            _mapView.setData(TYPE, sgsMapData);
        }
    }

    /**
     * Unlike the location and close events, this result goes to the game unchanged on the UI
     * thread.
     */
    public static void onExcuteResult(final String result) {
        sActivity.runOnUiThread(new Runnable() {
            public void run() {
                SdkHelper.onExcuteHandlerResult(TYPE_AMAP_HANDLE, result);
            }
        });
    }

    /**
     * Only sends AMAP_CLOSE_VIEW to the game on the GL thread; the map view itself is neither
     * hidden nor removed here.
     */
    public static void closeView() {
        Log.i("AMapHelper", "closeView");
        sActivity.runOnGLThread(new Runnable() {
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", "AMAP_CLOSE_VIEW");
                    SdkHelper.onExcuteHandlerResult(TYPE_AMAP_HANDLE, jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called on the caller's thread rather than posted to the UI thread, and ignored when no map
     * view exists.
     */
    public static void locationUser(int index) {
        if (_mapView != null) {
            _mapView.locationUser(index);
        }
    }

    public static void locationSelf() {
        if (_mapView != null) {
            _mapView.locationSelf();
        }
    }

}
