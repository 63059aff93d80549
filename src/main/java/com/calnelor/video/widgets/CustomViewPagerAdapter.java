/*
 * Serves a list of fragments to a FragmentPagerAdapter, one page per list entry, with optional tab
 * titles.
 */
package com.calnelor.video.widgets;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CustomViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied; after changing the list, the caller must notify the adapter.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    public CustomViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
    public CustomViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when given and when there is exactly one per fragment; otherwise
        // the base class title is returned.
        if (titles != null && titles.size()>0 && titles.size() == fragments.size()) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }
}
