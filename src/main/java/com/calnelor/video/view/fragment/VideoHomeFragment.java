/*
 * Hosts two swipeable pages under a tab strip, a FocusFragment at index 0 and a VideoListFragment
 * at index 1, and opens on index 1. setupViews finds the tab strip, back button and pager;
 * loadData then reads the video id argument, places the header under the status bar, builds both
 * child fragments and wires the pager to the tabs. The page order must match the titles list and
 * the index checks in onPageSelected and setUserVisibleHint.
 */
package com.calnelor.video.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.calnelor.video.R;
import com.calnelor.video.base.BaseFragment;
import com.calnelor.video.callback.OnVideoHomeCallback;
import com.calnelor.video.tablayout.SlidingTabLayout;
import com.calnelor.video.utils.AntiShakeClickUtils;
import com.calnelor.video.utils.StatusBarUtils;
import com.calnelor.video.widgets.CustomSlideViewPager;
import com.calnelor.video.widgets.CustomViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description：视频主页
 */
public class VideoHomeFragment extends BaseFragment {
    private String videoId = "";
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles in page order; they must line up with the fragments list built in loadData.
     */
    private List<String> titles = Arrays.asList("关注","推荐");
    private CustomViewPagerAdapter pagerAdapter;
    public SlidingTabLayout tabLayout;
    public ImageView backButton;
    private CustomSlideViewPager viewPager;
    /**
     * Receives back-button taps; while it is null the button does nothing.
     */
    OnVideoHomeCallback callback;
    public VideoListFragment videoListFragment;
    private FocusFragment focusFragment;
    public static VideoHomeFragment newInstance(String videoId) {
        VideoHomeFragment videoHomeFragment = new VideoHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        videoHomeFragment.setArguments(bundle);
        return videoHomeFragment;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_video_home, null);
    }

    @Override
    public final void setupViews(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        backButton = view.findViewById(R.id.iv_back);
        viewPager = view.findViewById(R.id.view_pager);
    }

    @Override
    public final void loadData() {
        if (getArguments() != null) {
            videoId = getArguments().getString("videoId");
        }
        // Places the tab row down by the status bar height, in pixels.
        tabLayout.setY(StatusBarUtils.getStatusBarHeight(getActivity()));
        // Centers the back button vertically on the tab row: for a tab row at y 60 that is 100px
        // tall and a 40px button, y = 60 + (100 - 40) / 2 = 90.
        backButton.setY(tabLayout.getY() + (tabLayout.getHeight() - backButton.getHeight()) / 2.0F);
        AntiShakeClickUtils.setAntiShakeClickListener(backButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null){
                    callback.onBack();
                }
            }
        });
        // The add order sets the page indexes: FocusFragment is page 0 and the video list is page
        // 1, matching titles and the index checks below.
        fragments.add(focusFragment = new FocusFragment());
        fragments.add(videoListFragment = VideoListFragment.newInstance(1, videoId));
        pagerAdapter = new CustomViewPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setSlideEnable(true);
        tabLayout.setViewPager(viewPager);
        // Selected before the listener is attached, so this initial switch to page 1 does not
        // reach onPageSelected.
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // FocusFragment is initialized only when page 0 is selected, not when the pager is
                // built.
                if (position == 0){
                    if (focusFragment != null){
                        focusFragment.initFragment();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Null until loadData has run. The child is told it is visible only when this fragment is
        // visible and the pager shows page 1, so the video list is not treated as visible while
        // page 0 is showing.
        if (videoListFragment != null){
            videoListFragment.setUserVisibleHint(isVisibleToUser && viewPager.getCurrentItem() == 1);
        }
    }
}
