/*
 * Deferred task queued by VideoListFragment.openVideo: when it runs, it scrolls the fragment's
 * list to the stored position, then calls selectPage so the player attaches to that row.
 */
package com.calnelor.video.view.fragment;

import android.util.Log;

public class SelectPositionRunnable implements Runnable {

    private final VideoListFragment fragment;
    private final int position;

    public SelectPositionRunnable(VideoListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        Log.d("devuser", "setVideoList selectPosition = " + position);
        fragment.recyclerView.scrollToPosition(position);
        fragment.selectPage(position);
    }

}
