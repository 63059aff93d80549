/*
 * A row view that inflates a location-setting layout, shows the name of an ActivityData in the
 * map's shared typeface, and hands that same ActivityData to a registered listener when its button
 * is tapped.
 */
package com.renvanex.sgs.map.ctrl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvanex.sgs.map.SgsMapView;
import com.renvanex.sgs.map.model.ActivityData;
import com.obvivex.comlib.R;
import com.support.autolayout.AutoRelativeLayout;

public class GameActivityLocationView extends AutoRelativeLayout implements View.OnClickListener {
    OnSgsActLocationClickListener icallBack = null;
    private ActivityData mActivityData;
    private TextView mTextView;
    private ImageView mSettingButton;

    public GameActivityLocationView(Context context) {
        super(context);
        init(context);
    }

    public GameActivityLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GameActivityLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * In the layout editor it returns right after inflating, so the text and button fields stay
     * null there.
     */
    private void init(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.sgs_activity_location_setting, this, true);
        if (isInEditMode()) {
            return;
        }

        mTextView = (TextView) findViewById(R.id.tvLocation);
        mTextView.getPaint().setTypeface(SgsMapView.getTypeface());
        mSettingButton = (ImageView) findViewById(R.id.btnLocation);
        mSettingButton.setOnClickListener(this);
    }

    public void setOnSgsActLocationClick(
            OnSgsActLocationClickListener l) {
        icallBack = l;
    }

    /**
     * onClick hands this stored object to the listener, so the listener receives the most recent
     * data set here, or null if setData has not been called yet.
     */
    public void setData(ActivityData acdata) {
        mActivityData = acdata;
        mTextView.setText(mActivityData.getName());
    }

    @Override
    public void onClick(View view) {
        if (icallBack != null) {
            icallBack.OnSgsActLocationClick(mActivityData);
        }
    }

    public interface OnSgsActLocationClickListener {
        void OnSgsActLocationClick(ActivityData acdata);
    }
}
