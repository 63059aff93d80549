/*
 * Stacks five child views in a FrameLayout and sets their visibility in showRows from mType,
 * mActivityMode and the flags of the last SgsMapData passed to setData. The camera is only three
 * fields: moveCamera overwrites them, onSaveInstanceState and onCreate carry them through a
 * Bundle, and the location, hot-area, activity and ranking handlers change them through
 * moveCamera. The host must forward onCreate, onResume, onPause and onDestroy, which start and
 * stop the one-shot location client. getMapScreenShot draws the view into a PNG and reports its
 * path through AMapHelper.onExcuteResult.
 */
package com.renvanex.sgs.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.renvanex.sgs.map.ctrl.GameActivityLocationView;
import com.renvanex.sgs.map.ctrl.GameActivityView;
import com.renvanex.sgs.map.ctrl.GameLocationView;
import com.renvanex.sgs.map.ctrl.SgsPopUpView;
import com.renvanex.sgs.map.model.ActivityData;
import com.renvanex.sgs.map.model.AreaSortData;
import com.renvanex.sgs.map.model.AreaSortDataUser;
import com.renvanex.sgs.map.model.HotAreaData;
import com.renvanex.sgs.map.model.SgsMapData;
import com.renvanex.sgs.map.model.UserData;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The map screen laid over the game. TYPE 1 is the main page (the player's location row and the
 * hot-area list), TYPE 2 the area ranking (the map alone); activity mode swaps those rows for the
 * activity's title and row. It keeps the camera (centre and zoom) and its own location layer.
 */
public class SgsMapView extends FrameLayout {
    private final int mType;
    private final GameActivityView mActivityView;
    private final GameActivityLocationView mActivityLocationView;
    private final GameLocationView mLocationView;
    private final SgsPopUpView mHotAreasView;
    private final TextView mToastView;
    private boolean mActivityMode = false;
    /**
     * Null until setData is called; while it is null, showRows keeps the rows that depend on data
     * hidden.
     */
    private SgsMapData mData;
    private AMapLocationClient mLocationClient;
    /**
     * Last successful fix; deactivate leaves it in place.
     */
    private AMapLocation mMyLocation;
    /**
     * The location listener reads latitude and longitude both at 0 as a centre that nothing has
     * set yet.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * locationSelf and locationUser keep this zoom and change only the centre.
     */
    private float mZoom = 10f;

    /**
     * Posted by showToastInfo and removed in onDestroy, so it can't run on a destroyed view.
     */
    private final Runnable mHideToast = new Runnable() {
        @Override
        public void run() {
            mToastView.setVisibility(View.GONE);
        }
    };

    /**
     * Children are drawn in the order they are added, so the toast, added last, sits above the
     * rows. The two bottom-left rows share one corner, but showRows never shows both at once: one
     * needs activity mode off and the other needs it on.
     */
    public SgsMapView(Context context, int TYPE) {
        super(context);
        mType = TYPE;
        setBackgroundColor(Color.rgb(0xe8, 0xe4, 0xd8));
        mActivityView = new GameActivityView(context);
        addView(mActivityView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mHotAreasView = new SgsPopUpView(context);
        addView(mHotAreasView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        mLocationView = new GameLocationView(context);
        addView(mLocationView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
        mActivityLocationView = new GameActivityLocationView(context);
        addView(mActivityLocationView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
        mToastView = new TextView(context);
        mToastView.setBackgroundColor(Color.argb(0xcc, 0, 0, 0));
        mToastView.setTextColor(Color.WHITE);
        mToastView.setPadding(24, 12, 24, 12);
        mToastView.setVisibility(View.GONE);
        addView(mToastView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The row's user argument is ignored; a tap always recentres on the device's own fix.
        mLocationView.setOnSgsLocationClick(new GameLocationView.OnSgsLocationClickListener() {
            @Override
            public void OnSgsLocationClick(UserData user) {
                locationSelf();
            }
        });
        mActivityLocationView.setOnSgsActLocationClick(new GameActivityLocationView.OnSgsActLocationClickListener() {
            @Override
            public void OnSgsActLocationClick(ActivityData acdata) {
                if (acdata != null) {
                    moveCamera(acdata.getLatitude(), acdata.getLongitude(), acdata.getZoom(), 0, 0);
                }
            }
        });
        mHotAreasView.setOnSelectChanged(new SgsPopUpView.OnSelectChangedListener() {
            @Override
            public void OnSelectChanged(HotAreaData hotdata) {
                // The selected area's own zoom replaces the current zoom.
                moveCamera(hotdata.getLatitude(), hotdata.getLongitude(), hotdata.getZoom(), 0, 0);
            }
        });
        // While mData is still null, only the hot-area list can show, and only when mType is 1.
        showRows();
    }

    public static Typeface getTypeface() {
        return Typeface.DEFAULT;
    }

    private void showRows() {
        // Example: with mType 1 and activity mode off, the hot-area list shows, and the location
        // row joins it once the data has has_data. With mType 2 and activity mode off, no row
        // shows.
        boolean mainPage = mType == 1 && !mActivityMode;
        mHotAreasView.setVisibility(mainPage ? View.VISIBLE : View.GONE);
        mLocationView.setVisibility(mainPage && mData != null && mData.isHas_data() ? View.VISIBLE : View.GONE);
        boolean activity = mActivityMode && mData != null && mData.isHas_active();
        mActivityView.setVisibility(activity ? View.VISIBLE : View.GONE);
        mActivityLocationView.setVisibility(activity ? View.VISIBLE : View.GONE);
    }

    /**
     * Restores the camera kept by onSaveInstanceState, then starts the location layer.
     */
    public void onCreate(Bundle savedInstanceState) {
        // The zoom key marks a saved camera; without it the fields keep 0, 0 and 10.
        if (savedInstanceState != null && savedInstanceState.containsKey("sgs_map_zoom")) {
            mLatitude = savedInstanceState.getDouble("sgs_map_latitude");
            mLongitude = savedInstanceState.getDouble("sgs_map_longitude");
            mZoom = savedInstanceState.getFloat("sgs_map_zoom");
        }
        // Restoring before activate lets the first fix see a nonzero centre and leave it alone.
        activate();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble("sgs_map_latitude", mLatitude);
        outState.putDouble("sgs_map_longitude", mLongitude);
        outState.putFloat("sgs_map_zoom", mZoom);
    }

    public void onResume() {
        // activate returns early while a client exists, so onCreate followed by onResume starts
        // only one client.
        activate();
    }

    public void onPause() {
        deactivate();
    }

    public void onDestroy() {
        deactivate();
        // Drops a pending toast hide.
        removeCallbacks(mHideToast);
    }

    /**
     * Starts a one-shot fix for the location layer; the first fix also centres the camera when
     * nothing else has.
     */
    private void activate() {
        if (mLocationClient != null) {
            return;
        }
        try {
            mLocationClient = new AMapLocationClient(getContext());
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // A fix with a nonzero error code is dropped, and the older fix stays.
                    if (location.getErrorCode() == 0) {
                        // Only the first fix, and only while the centre is still 0, 0, moves the
                        // camera, so a restored or already chosen centre wins.
                        if (mMyLocation == null && mLatitude == 0 && mLongitude == 0) {
                            moveCamera(location.getLatitude(), location.getLongitude(), mZoom, 0, 0);
                        }
                        mMyLocation = location;
                    }
                }
            });
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            // One-shot mode: after this fix the client stops, and locationSelf restarts it to ask
            // for another fix.
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.startLocation();
        } catch (Exception e) {
            // A failure is only printed. If the client constructor itself threw, mLocationClient
            // stays null and the next activate tries again.
            e.printStackTrace();
        }
    }

    /**
     * Stops the location layer; the last fix stays for getMyLocation.
     */
    public void deactivate() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            // Clearing the field lets the next activate build a fresh client.
            mLocationClient = null;
        }
    }

    public AMapLocation getMyLocation() {
        return mMyLocation;
    }

    public void setActivityMode(boolean active) {
        mActivityMode = active;
        showRows();
    }

    public boolean getActivityMode() {
        return mActivityMode;
    }

    public void showToastInfo(String txt) {
        mToastView.setText(txt);
        mToastView.setVisibility(View.VISIBLE);
        // Cancelling the pending hide first means each new message stays up for the full 2000 ms.
        removeCallbacks(mHideToast);
        postDelayed(mHideToast, 2000);
    }

    /**
     * Latitude and longitude of the centre; the 2D map has no tilt or rotation, so viewAngle and
     * viewRotate are not used.
     */
    public void moveCamera(double latitude, double longitude, float zoom, float viewAngle, float viewRotate) {
        // Nothing is redrawn here; the new values reach the saved state and later moves that keep
        // mZoom.
        mLatitude = latitude;
        mLongitude = longitude;
        mZoom = zoom;
    }

    /**
     * Writes the screen as a PNG to the cache folder and hands its path to the game as
     * {"name":"AMAP_SCREEN_SHOT","type":TYPE,"path":...}.
     */
    public void getMapScreenShot(int TYPE) {
        // Before layout the size is 0, which createBitmap rejects, so a 1x1 image is drawn
        // instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        // Renders this view with its visible children, including the toast.
        draw(new Canvas(bitmap));
        // One file per TYPE; each later shot of the same TYPE overwrites it.
        File file = new File(getContext().getCacheDir(), "sgs_map_" + TYPE + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            JSONObject json = new JSONObject();
            json.put("name", "AMAP_SCREEN_SHOT");
            json.put("type", TYPE);
            json.put("path", file.getPath());
            // Reached only after the PNG is written; on any failure the error is printed and no
            // message is sent.
            AMapHelper.onExcuteResult(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * index 1 fills the rows of the main page and the activity; index 2 centres the camera on the
     * ranked area.
     */
    public void setData(int index, SgsMapData data) {
        // data must not be null. It replaces mData for every index, so the row flags always come
        // from the latest call.
        mData = data;
        if (index == 1) {
            // Rows are filled only for the sections the data says it has. The other rows keep
            // their earlier contents, and showRows hides them.
            if (data.isHas_data()) {
                mLocationView.setData(data.getM_userData());
            }
            if (data.isHas_active()) {
                mActivityView.setAcitivityName(data.getM_activityData().getTitle());
                mActivityView.setPrizeStatus(data.getPrize_status());
                mActivityLocationView.setData(data.getM_activityData());
            }
            mHotAreasView.setData(data.getM_hotAreaList());
        } else if (index == 2 && data.getmAreaSortData() != null) {
            AreaSortData area = data.getmAreaSortData();
            moveCamera(area.getLatitude(), area.getLongitude(), area.getZoom(), 0, 0);
        }
        showRows();
    }

    /**
     * Centres the camera on the user ranked index (1-based) in the area ranking.
     */
    public void locationUser(int index) {
        // Example: with three ranked users, index 3 reads element 2, and index 0 or 4 does
        // nothing.
        if (mData != null && mData.getmAreaSortData() != null
                && index >= 1 && index <= mData.getmAreaSortData().getmAreaSortDataUser().size()) {
            AreaSortDataUser user = mData.getmAreaSortData().getmAreaSortDataUser().get(index - 1);
            moveCamera(user.getLatitude(), user.getLongitude(), mZoom, 0, 0);
        }
    }

    /**
     * Centres the camera on the player's last fix and asks for a fresh one.
     */
    public void locationSelf() {
        // With no fix yet, nothing moves now; the coming fix then moves the camera only if the
        // centre is still 0, 0.
        if (mMyLocation != null) {
            moveCamera(mMyLocation.getLatitude(), mMyLocation.getLongitude(), mZoom, 0, 0);
        }
        // deactivate must come first because activate does nothing while a client exists. When an
        // older fix existed, the new fix replaces mMyLocation but doesn't move the camera.
        deactivate();
        activate();
    }
}
