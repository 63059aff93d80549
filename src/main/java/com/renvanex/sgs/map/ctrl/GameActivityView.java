/*
 * Shows an activity's title in the map's shared typeface inside an inflated layout, with the prize
 * icon hidden from construction; setAcitivityName replaces only the title text.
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
import com.obvivex.comlib.R;
import com.support.autolayout.AutoRelativeLayout;

public class GameActivityView extends AutoRelativeLayout {
    private TextView mTextView;
    private ImageView mPrizeView;

    public GameActivityView(Context context) {
        super(context);
        init(context);
    }

    public GameActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GameActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * An edit-mode preview returns right after inflation, leaving both fields null.
     */
    private void init(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.sgs_activity, this, true);
        if (isInEditMode()) {
            return;
        }

        // Both views are looked up after inflation because the layout is attached to this view as
        // its own children.
        mTextView = (TextView) findViewById(R.id.tvActTitle);
        mPrizeView = (ImageView) findViewById(R.id.prizeIcon);
        mTextView.getPaint().setTypeface(SgsMapView.getTypeface());
        mPrizeView.setVisibility(View.GONE);
    }

    public void setAcitivityName(String data) {
        mTextView.setText(data);
    }

    public void setPrizeStatus(int status) {
        Log.i("AMapHelper", "setPrizeStatus=" + status);
    }
}
