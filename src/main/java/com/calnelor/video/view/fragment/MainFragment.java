/*
 * Hosts two pages in a ViewPager with swiping turned off: the video home page and the current
 * user's profile, switched only by the two tab buttons through selectTab. loadData builds both
 * child fragments and the adapter, so it needs setupViews to have found the pager, tabs and
 * background view first. Back presses from either child are forwarded to personalInfoCallback,
 * which the host assigns. Selecting the profile page shows the background view and asks the
 * profile to reload.
 */
package com.calnelor.video.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.calnelor.video.R;
import com.calnelor.video.base.BaseFragment;
import com.calnelor.video.callback.OnPersonalInfoCallback;
import com.calnelor.video.callback.OnVideoHomeCallback;
import com.calnelor.video.utils.DataStorageUtils;
import com.calnelor.video.widgets.CustomSlideViewPager;
import com.calnelor.video.widgets.CustomTabButton;
import com.calnelor.video.widgets.CustomViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *  主页
 * */
public class MainFragment extends BaseFragment {

    // 视频ID
    private String videoId = "";

    public VideoHomeFragment videoHomeFragment;
    private PersonalInfoFragment personalInfoFragment;

    private List<Fragment> fragments = new ArrayList<>();
    private CustomViewPagerAdapter pagerAdapter;

    public OnPersonalInfoCallback personalInfoCallback;

    // 控件
    private CustomSlideViewPager viewPager;
    public CustomTabButton homeTab, meTab;
    public View tabLine;
    private View bgView;

    /**
     * Passes the video id through the arguments bundle under "videoId", which loadData reads back;
     * without arguments videoId stays an empty string.
     */
    public static MainFragment newInstance(String videoId) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putString("videoId", videoId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_main, null);
    }

    @Override
    public final void loadData() {
        if (getArguments() != null) {
            videoId = getArguments().getString("videoId");
        }

        videoHomeFragment = VideoHomeFragment.newInstance(videoId);

        // Both children report back through the same host callback; if none is set, the back press
        // is dropped.
        videoHomeFragment.callback = new OnVideoHomeCallback() {
            @Override
            public void onBack() {
                if (personalInfoCallback != null) {
                    personalInfoCallback.onBack();
                }
            }
        };

        fragments.add(videoHomeFragment);

        personalInfoFragment = PersonalInfoFragment.initFragment();
        // The profile page always gets the stored user id, so it shows the local user's own
        // profile.
        personalInfoFragment.userId = DataStorageUtils.getUserId();
        personalInfoFragment.callback = new OnPersonalInfoCallback() {
            @Override
            public void onBack() {
                if (personalInfoCallback != null) {
                    personalInfoCallback.onBack();
                }
            }
        };
        fragments.add(personalInfoFragment);

        pagerAdapter = new CustomViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With swiping disabled, page changes come only from selectTab.
        viewPager.setSlideEnable(false);

        homeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });

        meTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });

        // Selects the home page before the page listener below is added, so this first selection
        // does not reach that listener.
        selectTab(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each time page 1 is selected the profile is fetched again and the background
                // view shown; selecting page 0 hides it.
                if (position == 1) {
                    bgView.setVisibility(View.VISIBLE);
                    personalInfoFragment.loadProfile();
                } else {
                    bgView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public final void setupViews(View view) {
        viewPager = view.findViewById(R.id.view_pager);

        homeTab = view.findViewById(R.id.view_tab_home);
        meTab = view.findViewById(R.id.view_tab_me);
        bgView = view.findViewById(R.id.view_bg);
        tabLine = view.findViewById(R.id.view_tab_line);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Forwards visibility to the video home page once it exists; before loadData it is null and
     * only this fragment receives the hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (videoHomeFragment != null) {
            videoHomeFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * Moves the pager and marks the tab matching the position as selected and the other as not; a
     * negative position falls back to 0, so -1 shows the home page.
     */
    public final void selectTab(int position) {
        if (position < 0 || position > pagerAdapter.getCount()) {
            position = 0;
        }

        viewPager.setCurrentItem(position);
        homeTab.setSelected(position == 0);
        meTab.setSelected(position == 1);
    }
}
