/*
 * Shows one fragment from a list and hides every other fragment, then records which index is now
 * current.
 */
package com.calnelor.video.tablayout.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentChangeManager
{

    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;
    private int currentIndex;


    public final void showFragment(int index)
    {
        // Each fragment gets its own transaction and commit, so one call schedules as many commits
        // as there are fragments. An index outside 0..size-1 hides all of them. The list and the
        // manager must be non-null when this runs.
        for (int i = 0; i < fragments.size(); i++)
        {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            if (i == index)
            {//判断索引
                //要显示的就显示出来，其余的隐藏
                fragmentTransaction.show(fragment);
            } else
            {
                fragmentTransaction.hide(fragment);
            }
            fragmentTransaction.commit();
        }
        // The index is stored even when it matched no fragment.
        currentIndex = index;
    }
}
