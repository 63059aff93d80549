package com.calnelor.video.view.activity;

import com.calnelor.video.view.fragment.VideoListFragment;

/**
 * Turns the fragment's landscape request into a requested orientation. onChange and
 * openPersonalPage do nothing.
 */
public class NewVideoListActivity$3 implements VideoListFragment.OnVideoListChangeListener {
    final NewVideoListActivity activity;

    public NewVideoListActivity$3(NewVideoListActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void setIsLandScape(boolean landscape) {
        if (landscape) {
            // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE and 1 is SCREEN_ORIENTATION_PORTRAIT.
            this.activity.setRequestedOrientation(0);
        } else {
            this.activity.setRequestedOrientation(1);
        }

    }

    @Override
    public void onChange(int position, long totalTime) {
    }

    @Override
    public void openPersonalPage() {
    }
}
