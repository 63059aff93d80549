/*
 * Plays a list of videos handed over in static fields, opening the one at a chosen position in a
 * VideoListFragment, with a back button and orientation handling. start stores the list and
 * position before launching. onCreate adds the fragment and then, in posted runnables, copies the
 * list into it and opens the video. Rotation hides the back button and passes the mode to the
 * fragment, and back pressed in landscape first returns to portrait.
 */
package com.calnelor.video.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calnelor.video.R;
import com.calnelor.video.base.BaseActivity;
import com.calnelor.video.model.VideoIndexListModel;
import com.calnelor.video.model.event.CloseDialogEvent;
import com.calnelor.video.utils.BaseAppUtils;
import com.calnelor.video.utils.RxBus;
import com.calnelor.video.utils.StatusBarUtils;
import com.calnelor.video.view.fragment.VideoListFragment;

import java.util.List;

public class NewVideoListActivity extends BaseActivity {

    /**
     * Back button, moved down by the status bar height and hidden in landscape.
     */
    private ImageView backButton;

    private FrameLayout fragmentContainer;

    VideoListFragment listFragment;

    /**
     * Static hand-off filled by start and read in onCreate's posted runnable; start keeps the
     * caller's list reference.
     */
    public static List<VideoIndexListModel> videoList;
    public static int videoPosition;

    public static void start(Context context,List<VideoIndexListModel> videoList,int position){
        NewVideoListActivity.videoList = videoList;
        videoPosition = position;

        Intent intent = new Intent(context, NewVideoListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        this.fragmentContainer = (FrameLayout) findViewById(R.id.fl_list);
        backButton = (ImageView)findViewById(R.id.iv_back);

        listFragment = VideoListFragment.newInstance(2,"");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this.fragmentContainer.getId(),listFragment);
        // commit() applies asynchronously, so the fragment's list, adapter and views are used only
        // later, in a posted runnable.
        transaction.commit();

        fragmentContainer.post(new Runnable() {
            @Override
            public void run() {
                VideoListFragment fragment = listFragment;
                List<VideoIndexListModel> allVideo = videoList;
                int position = videoPosition;

                // An empty list or an out-of-range position leaves the fragment untouched; with 5
                // videos, positions 0 to 4 pass and 5 returns.
                if (allVideo==null||allVideo.isEmpty())
                    return;

                if (position<0||position>=allVideo.size())
                    return;

                // Replaces the fragment's contents instead of appending, then notifies the adapter
                // and hides the error view.
                fragment.videoList.clear();
                fragment.videoList.addAll(allVideo);
                fragment.adapter.notifyDataSetChanged();

                fragment.errorView.setVisibility(View.GONE);

                // Posted again so openVideo runs on a later pass, after the adapter has been told
                // of the new data.
                fragment.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        fragment.openVideo(position,0);
                    }
                });
            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 返回按钮下移，避开状态栏
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // Places the button just below the status bar, or at 0 if the height is not found.
        backButton.setY(statusBarHeight);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Asks any open dialog to close before the layout switches.
        RxBus.getDefault().post(new CloseDialogEvent());
        boolean isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        backButton.setVisibility(isLandScape?View.GONE:View.VISIBLE);
        if (listFragment!=null) {
            listFragment.setLandscape(isLandScape);
        }
    }

    @Override
    public void onBackPressed() {

        // In landscape, back only requests portrait and the activity stays; a second press then
        // leaves.
        if (BaseAppUtils.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // Set on the static field before leaving, so the value outlasts this activity.
            VideoListFragment.resumeSkipped = true;
            super.onBackPressed();
        }
    }

    /**
     * Maps the fragment's landscape request onto the requested orientation; onChange and
     * openPersonalPage do nothing.
     */
    public class VideoListChangeListener implements VideoListFragment.OnVideoListChangeListener {
        final NewVideoListActivity activity = NewVideoListActivity.this;

        @Override
        public void setIsLandScape(boolean landscape) {
            if (landscape) {
                // 0 and 1 are the ActivityInfo values SCREEN_ORIENTATION_LANDSCAPE and
                // SCREEN_ORIENTATION_PORTRAIT.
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
}
