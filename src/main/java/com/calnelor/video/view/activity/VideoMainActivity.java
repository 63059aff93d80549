/*
 * Hosts MainFragment and adapts the screen to orientation. onCreate reuses the fragment the system
 * restored into the content view, or creates one for the optional videoId extra.
 * onConfigurationChanged hides or shows the tabs and the back button and tells the video list
 * which mode it is in. VideoListChangeListener lets the feed open the current author's page and
 * request landscape or portrait.
 */
package com.calnelor.video.view.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.calnelor.video.base.BaseActivity;
import com.calnelor.video.callback.OnPersonalInfoCallback;
import com.calnelor.video.model.event.CloseDialogEvent;
import com.calnelor.video.utils.RxBus;
import com.calnelor.video.view.fragment.MainFragment;
import com.calnelor.video.view.fragment.VideoHomeFragment;
import com.calnelor.video.view.fragment.VideoListFragment;

/**
 * 短视频主页面：承载 MainFragment（视频首页和我的），可从 extra "videoId" 指定的视频开始播放
 */
public class VideoMainActivity extends BaseActivity {

    MainFragment mainFragment;

    /**
     * Author of the video playing now, reported by the feed through onChange.
     */
    long authorId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String videoId = getIntent().getStringExtra("videoId");
        // After a recreate, the fragment manager has already re-added MainFragment, so it is
        // looked up first instead of adding a second copy.
        mainFragment = (MainFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        boolean restored = mainFragment != null;
        if (!restored) {
            // A missing extra becomes an empty string before it is passed on.
            mainFragment = MainFragment.newInstance(videoId == null ? "" : videoId);
        }
        // Set on both paths, because a restored fragment is a new instance whose plain fields
        // start out null.
        mainFragment.personalInfoCallback = new OnPersonalInfoCallback() {
            @Override
            public void onBack() {
                finish();
            }
        };
        if (!restored) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, mainFragment).commit();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Open dialogs are closed through the event bus before the layout is switched.
        RxBus.getDefault().post(new CloseDialogEvent());
        boolean isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        VideoHomeFragment home = mainFragment.videoHomeFragment;
        // Before the home fragment and its video list exist there is nothing to adjust, so the
        // change stops here.
        if (home == null || home.videoListFragment == null) {
            return;
        }
        // Fullscreen shows the video alone: the tabs and the back button go while in landscape.
        int visibility = isLandScape ? View.GONE : View.VISIBLE;
        mainFragment.homeTab.setVisibility(visibility);
        mainFragment.meTab.setVisibility(visibility);
        mainFragment.tabLine.setVisibility(visibility);
        home.tabLayout.setVisibility(visibility);
        home.backButton.setVisibility(visibility);
        home.videoListFragment.setLandscape(isLandScape);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait first.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The feed's host callbacks: the author's page, the current video and the orientation.
     */
    public class VideoListChangeListener implements VideoListFragment.OnVideoListChangeListener {

        @Override
        public void openPersonalPage() {
            // Uses the authorId last reported through onChange; it is 0 before any report.
            PersonalHomepageActivity.start(VideoMainActivity.this, authorId);
        }

        @Override
        public void onChange(int position, long authorId) {
            VideoMainActivity.this.authorId = authorId;
        }

        @Override
        public void setIsLandScape(boolean landScape) {
            // Locks the requested orientation. The lock holds until another request changes it,
            // such as pressing back while in landscape.
            setRequestedOrientation(landScape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
