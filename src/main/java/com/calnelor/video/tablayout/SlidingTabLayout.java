/*
 * Builds one text tab per page of a ViewPager and keeps the selected tab in step with the pager.
 * setViewPager fills the tab row from the adapter's page titles and registers this view as the
 * page listener. A tap on a tab calls setCurrentItem, and the pager then reports onPageSelected,
 * which stores currentTab and marks that tab selected. onDraw reads currentTab to paint the
 * indicator between that tab's left and right edges.
 */
package com.calnelor.video.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnelor.video.R;
import com.calnelor.video.utils.ScreenUtils;

/**
 * 滑动标签栏：ViewPager 每页一个标签（标题取自适配器），点击标签切页，选中的标签下画指示条
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private ViewPager viewPager;
    private int currentTab;
    /**
     * In dp; 0 hides the indicator.
     */
    private float indicatorHeight = 2;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to at least the scroll view's width, so the weighted
        // tabs share any spare width.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the indicator would never be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.color_ff2174));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Removing first keeps a repeated setViewPager call on the same pager from registering
        // this listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
            tab.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.video_state_text));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlidingTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        // Marks the pager's current item right away, since no page-change event reports the
        // starting page.
        onPageSelected(viewPager.getCurrentItem());
    }

    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        // Every tab's selected state is rewritten, so only the tab at position stays selected and
        // shows the selected color from its color state list.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        // A null tab (no tabs yet, or currentTab past the last one) or a height of 0 or less draws
        // nothing.
        if (tab != null && indicatorHeight > 0) {
            // The bar spans the tab's left to right edges and ends at the bottom of the view; for
            // example, indicatorHeight 2 gives a bar dp2px(2) pixels tall.
            canvas.drawRect(tab.getLeft(), getHeight() - ScreenUtils.dp2px(indicatorHeight), tab.getRight(), getHeight(),
                    indicatorPaint);
        }
    }
}
