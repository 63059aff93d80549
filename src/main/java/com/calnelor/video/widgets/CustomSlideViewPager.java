/*
 * A ViewPager whose swiping can be switched off. While slideEnabled is false, it neither consumes
 * nor intercepts touches and reports that it cannot scroll horizontally. setCurrentItem(int)
 * always switches pages without the smooth-scroll animation.
 */
package com.calnelor.video.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义滑动viewpager
 *
 */
public class CustomSlideViewPager extends ViewPager {
    private  boolean slideEnabled = true;

    public CustomSlideViewPager(Context context) {
        super(context);
    }

    public CustomSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (slideEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (slideEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (slideEnabled) {
            return super.canScrollHorizontally(direction);
        } else {
            return false;
        }
    }

    /**
     * 设置是否可以滑动页面
     *
     */
    public void setSlideEnable(boolean slideEnabled) {
        this.slideEnabled = slideEnabled;
    }

    @Override
    public void setCurrentItem(int item) {
        // Forces smooth scrolling off even for the one-argument call.
        super.setCurrentItem(item,false);
    }
}
