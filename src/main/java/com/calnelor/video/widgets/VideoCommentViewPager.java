/*
 * A pager that moves forward one page, slideInterval milliseconds after a touch ends, and drops
 * that pending move while the finger is moving. onTouch posts a single shared BannerRunnable. The
 * runnable steps to the next page, wraps to the first page after the last one, and posts itself
 * again only while looping is true.
 */
package com.calnelor.video.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VideoCommentViewPager extends CustomSlideViewPager implements View.OnTouchListener {

    /**
     * Delay in milliseconds before each automatic advance.
     */
    private int slideInterval = 3000;
    private Runnable bannerRunnable;
    private boolean looping;

    public VideoCommentViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.setOnTouchListener(VideoCommentViewPager.this);
    }

    public VideoCommentViewPager(final Context context) {
        this(context,null);
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            // The runnable is created on the first release and reused afterwards, so
            // removeCallbacks can find it.
            if (bannerRunnable == null) {
                bannerRunnable = new BannerRunnable();
            }
            postDelayed(bannerRunnable, slideInterval);
            break;
        case MotionEvent.ACTION_MOVE:
            removeCallbacks(bannerRunnable);
            break;
        }
        // Returning false leaves the event to the pager's own swipe handling.
        return false;
    }

    public class BannerRunnable implements Runnable {
        @Override
        public void run() {
            // With no adapter or an empty one, the runnable does nothing and does not post itself
            // again.
            if(null != getAdapter() && 0 != getAdapter().getCount()) {
                int currIndex = getCurrentItem();
                // For example, on page 4 of 5, (4 + 1) % 5 gives 0, so the pager wraps back to the
                // first page.
                currIndex = (currIndex + 1) % getAdapter().getCount();
                setCurrentItem(currIndex);
                // Removes any other queued copy of this runnable, so at most one advance is
                // pending.
                removeCallbacks(this);
                // While looping is false, each release produces a single advance.
                if (looping) {
                    postDelayed(this, slideInterval);
                }
            }
        }
    }

    public void setSlideInterval(int slideInterval) {
        this.slideInterval = slideInterval;
    }
}
