/*
 * A row view that shows a user's city and district, separated by a space and set in the map's
 * shared typeface, and passes the stored UserData to a listener when its button is tapped. Before
 * setData is called, a tap passes null.
 */
package com.renvanex.sgs.map.ctrl;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvanex.sgs.map.SgsMapView;
import com.renvanex.sgs.map.model.UserData;
import com.obvivex.comlib.R;
import com.support.autolayout.AutoRelativeLayout;

public class GameLocationView extends AutoRelativeLayout implements View.OnClickListener {
    OnSgsLocationClickListener icallBack = null;
    private UserData mUserData = null;
    private TextView mTextView;
    private ImageView mSettingButton;

    public GameLocationView(Context context) {
        super(context);
        init(context);
    }

    public GameLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GameLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * In edit mode only the layout is inflated; the text and button fields stay null.
     */
    private void init(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.sgs_location_setting, this, true);

        if (isInEditMode()) {
            return;
        }

        mTextView = (TextView) findViewById(R.id.tvLocation);
        mTextView.getPaint().setTypeface(SgsMapView.getTypeface());
        mSettingButton = (ImageView) findViewById(R.id.btnLocation);
        mSettingButton.setOnClickListener(this);
    }

    public void setOnSgsLocationClick(
            OnSgsLocationClickListener l) {
        icallBack = l;
    }

    /**
     * The text is built with %s, so a null part shows as the word null; for example city "A" with
     * a null district gives "A null".
     */
    public void setData(UserData user) {
        mUserData = user;
        Log.i("setData", String.format("%s %s", mUserData.getCity(), mUserData.getDistrict()));
        mTextView.setText(String.format("%s %s", mUserData.getCity(), mUserData.getDistrict()));
    }

    /**
     * Only the button is wired to this handler; without a listener the tap is ignored.
     */
    @Override
    public void onClick(View view) {
        if (icallBack != null) {
            icallBack.OnSgsLocationClick(mUserData);
        }
    }

    public interface OnSgsLocationClickListener {
        void OnSgsLocationClick(UserData user);
    }
}
