/*
 * Clips a FrameLayout and all of its drawing to a rectangle whose top-left and top-right corners
 * are rounded while both bottom corners stay square. The radii come from XML attributes in the
 * constructor or from setRadius. onMeasure rebuilds the clip path from the measured size and the
 * current radii, and draw applies that path before normal drawing. A measure pass must therefore
 * run before draw, because draw uses the path that onMeasure creates.
 */
package com.calnelor.video.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calnelor.video.R;

/**
 * 圆角FrameLayout
 * 用于圆角的其一边是直角的情形
 */

public class RoundRectFrameLayout extends FrameLayout {

    private Path path;
    private float[] radii;
    private RectF rect;
    private float leftRadius;
    private float rightRadius;

    public RoundRectFrameLayout(Context context) {
        this(context, null);
    }

    public RoundRectFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FrameLayout skips its own draw pass by default; clearing the flag makes sure draw runs,
        // and with it the clip.
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundRectFrameLayout);
        if (a.hasValue(R.styleable.RoundRectFrameLayout_left_radius)) {
            leftRadius = a.getDimension(R.styleable.RoundRectFrameLayout_left_radius, 0);
        }
        if (a.hasValue(R.styleable.RoundRectFrameLayout_right_radius)) {
            rightRadius = a.getDimension(R.styleable.RoundRectFrameLayout_right_radius, 0);
        }
        float allRadius;
        // The shared radius attribute is read last, so when it is present it overrides both
        // left_radius and right_radius.
        if (a.hasValue(R.styleable.RoundRectFrameLayout_radius)) {
            allRadius = a.getDimension(R.styleable.RoundRectFrameLayout_radius, 0);
            leftRadius = rightRadius = allRadius;
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (path == null) {
            path = new Path();
        }
        if (rect == null) {
            rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        } else {
            rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
        // Each corner takes an x and a y value, so entries 0-1 shape the top-left corner and 2-3
        // the top-right, while the trailing zeros keep the bottom corners square; for example,
        // leftRadius 8 gives an 8 by 8 quarter circle at the top left.
        if (radii == null) {
            // 圆角 左上->右上->右下->左下
            radii = new float[]{leftRadius, leftRadius, rightRadius, rightRadius, 0, 0, 0, 0};
        } else {
            // Later passes rewrite only the top-corner entries; the bottom four stay zero.
            radii[0] = radii[1] = leftRadius;
            radii[2] = radii[3] = rightRadius;
        }
        // Resetting drops the old outline so that a new size or radius does not add a second shape
        // to the path.
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping before super.draw cuts the background, the children and the foreground to the
        // rounded outline.
        canvas.clipPath(path);
        super.draw(canvas);
    }

    /**
     * Sets both top corners to the raw value; requestLayout is needed so onMeasure rebuilds the
     * path, because draw only reads the stored path.
     */
    public void setRadius(int radius) {
        leftRadius = rightRadius = radius;
        requestLayout();
    }
}
