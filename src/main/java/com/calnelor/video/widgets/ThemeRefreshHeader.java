/*
 * Draws a pull-to-refresh header as two filled circles, purple to the right of centre and pink to
 * the left, whose sizes move in opposite directions. The shared radius field drives both circles.
 * onMoving sets it from the drag percent, onReleased animates it back and forth between 10 and 6
 * while refreshing, and onFinish stops that animation. dispatchDraw treats radius as dp and
 * converts it to pixels on every frame.
 */
package com.calnelor.video.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.calnelor.video.R;
import com.calnelor.video.utils.DimenUtils;

public class ThemeRefreshHeader extends InternalAbstract implements RefreshHeader {

    /**
     * Measured in dp; the purple circle uses this value and the pink circle uses 16 minus it, so
     * the two sizes add up to 16 dp before truncation.
     */
    private float radius = 10f;
    private Paint paint = new Paint();
    private ValueAnimator animator;

    public ThemeRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    public ThemeRefreshHeader(Context context) {
        this(context, null);
    }

    public ThemeRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int height = canvas.getHeight();
        int width = canvas.getWidth();

        // The purple circle is centred 10 dp right of the horizontal midline and on the vertical
        // midline.
        int x = getWidth() / 2 + DimenUtils.dip2px(10);
        int y = getHeight() / 2;

        // Casting to int before dip2px drops the fraction, so the circle grows in whole-dp steps;
        // for example, a radius of 7.6 draws a 7 dp circle.
        int purpleRadius = (int) radius;
        purpleRadius = DimenUtils.dip2px(purpleRadius);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_7250ff));
        canvas.drawCircle(x, y, purpleRadius, paint);

        height = canvas.getHeight();
        width = canvas.getWidth();

        // The pink circle mirrors the purple one, 10 dp left of the midline.
        x = getWidth() / 2 - DimenUtils.dip2px(10);
        y = getHeight() / 2;

        // At radius 10 the pink circle is 6 dp, and at radius 6 it is 10 dp, so the two circles
        // swap sizes across the range.
        int pinkRadius = (int) (16 - radius);
        pinkRadius = DimenUtils.dip2px(pinkRadius);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_ff2174));
        canvas.drawCircle(x, y, pinkRadius, paint);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);

        // Clamping percent to 0..1 keeps radius between 10 and 6 even on overdrag; for example,
        // percent 0.5 gives radius 8.
        percent = Math.max(0, Math.min(1, percent));
        radius = 10 - percent * 4;
        invalidate();
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Cancels an animator left from an earlier release, so two animators never write radius at
        // the same time.
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
        animator = new ValueAnimator();
        animator.setFloatValues(10, 6);
        animator.setDuration(300);
        // REVERSE mode with a very large repeat count makes radius pulse from 10 to 6 and back,
        // 300 ms each way, until onFinish cancels it.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(536870911);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (float) animation.getAnimatedValue();
                // Each animation frame writes radius and schedules a redraw so the circles follow
                // it.
                postInvalidate();
            }
        });
        animator.start();

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Stops the pulse and drops the animator; radius keeps whatever value the last update
        // wrote.
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator = null;
        }
        return super.onFinish(layout, success);
    }
}
