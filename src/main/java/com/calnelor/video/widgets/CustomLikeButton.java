/*
 * Draws a like icon that switches between two bitmaps according to the view's selected state, plus
 * a burst effect: a ring that grows from the center and six dots that fly outward and shrink.
 * playAnimation runs three ObjectAnimators that call the public setters below by property name.
 * Each setter stores a progress value and posts a redraw, and onDraw turns those values into
 * geometry. The bitmaps and center point are assigned only in onSizeChanged, so drawing relies on
 * a size having been set first.
 */
package com.calnelor.video.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.calnelor.video.R;
import com.calnelor.video.utils.ScreenUtils;

//自定义点赞按钮
public class CustomLikeButton extends View {
    //公共参数
    private int centerX;
    /**
     * Horizontal center, reused as the origin of the dots.
     */
    private int centerXCopy;
    private int centerY;


    public CustomLikeButton(Context context) {
        this(context, null);
    }

    public CustomLikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The ring and the dots share one yellow; the ring is a thin 0.5dp stroke and the dots are
        // filled.
        circlePaint.setColor(0xFFFFE63B);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(ScreenUtils.dp2px(0.5f));
        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(0xFFFFE63B);
    }


    //==========测量==========begin====
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputed on each size change. dotSize is a raw 4 pixels, and maxDotDistance keeps a
        // whole dot inside the view horizontally; for example, width 100 gives 50 - 4 = 46.
        centerX = w / 2;
        centerXCopy = centerX;
        centerY = h / 2;
        dotSize = 4;
        maxDotDistance = w / 2.0f - dotSize;
        int minSize = Math.min(w, h);
        int selectedSize = (int) ScreenUtils.dp2px(20);

        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_video_like_selected, options);

        Matrix m = new Matrix();
        // Copies the decoded selected icon at its own size through an identity matrix; both icons
        // are decoded again on every size change.
        selectedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

        normalBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_video_like_normal, options);
    }

    //==========测量==========end====

    Matrix matrix = new Matrix();
    private Bitmap selectedBitmap;
    private Bitmap normalBitmap;
    private AnimatorSet animatorSet;


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The save/restore pair limits the centering translate to the icon, so the ring and dots
        // below are drawn in plain view coordinates.
        canvas.save();

        if (isSelected()) {
            int bitmapWidth = selectedBitmap.getWidth();
            int bitmapHeight = selectedBitmap.getHeight();
            // likeScale 0..1 maps to a drawn size of 50%..100%, and the offset recenters the
            // shrunken bitmap; for example, a 60px icon at scale 0.5 is drawn 30px wide and
            // shifted by an extra 15px.
            float scale = likeScale * 0.5f + 0.5f;
            float testScale = 1.0f - scale;
            float offsetx = (testScale * bitmapWidth) / 2.0f;
            float offsety = (testScale * bitmapHeight) / 2.0f;

            float translateX = (getWidth() - bitmapWidth) / 2.0f + offsetx;
            float translateY = (getHeight() - bitmapHeight) / 2.0f + offsety;
            canvas.translate(translateX, translateY);

            matrix.reset();
            matrix.postScale(scale, scale);
            canvas.drawBitmap(selectedBitmap, matrix, null);

        } else {
            int bitmapWidth = normalBitmap.getWidth();
            int bitmapHeight = normalBitmap.getHeight();

            float translateX = (getWidth() - bitmapWidth) / 2.0f;
            float translateY = (getHeight() - bitmapHeight) / 2.0f;
            canvas.translate(translateX, translateY);

            matrix.reset();
            canvas.drawBitmap(normalBitmap, matrix, null);

        }


        canvas.restore();

        // innerCircleRadius is a fraction of half the width, so a value of 1 reaches the
        // horizontal edge; it is 0 outside the animation, which hides the ring.
        if (innerCircleRadius > 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, innerCircleRadius * centerX, circlePaint);
        }

        // Six dots 60 degrees apart. dotRadius starts at 0 and returns to 0 at the end of the
        // animation, so the dots show only while it runs.
        for (int i = 0; i < 6; i++) {
            double angle = 60 * i * Math.PI / 180;


            int cX = (int) (centerXCopy + dotsDistance * Math.cos(angle));
            int cY = (int) (centerY + dotsDistance * Math.sin(angle));
            canvas.drawCircle(cX, cY, dotRadius, dotPaint);
        }

    }


    /**
     * Linearly remaps fraction from the range a..b to va..vb; for example, 0.15 over 0..0.3 mapped
     * to 0..40 gives 20.
     */
    private static double interpolate(double fraction,
                                      double a,
                                      double b,
                                      double va,
                                      double vb) {
        double f = (fraction - a) / (b - a);
        return va + f * (vb - va);
    }


    /**
     * Reached by name from the innerCircleRadius animator; postInvalidate allows a redraw request
     * from any thread.
     */
    public void setInnerCircleRadius(float radius) {
        innerCircleRadius = radius;
        postInvalidate();
    }

    private float innerCircleRadius = 0;

    private float drawDotsProgress = 0;

    //画点进度
    public void setCurrentDrawDotsProgress(float drawDotsProgress) {
        this.drawDotsProgress = drawDotsProgress;

        if (this.drawDotsProgress < 0.3f) {
            dotsDistance = (float) interpolate(this.drawDotsProgress, 0, 0.3f, 0, maxDotDistance * 0.8f);
        } else {
            dotsDistance = (float) interpolate(this.drawDotsProgress, 0.3f, 1f, 0.8f * maxDotDistance, maxDotDistance);
        }

        if (this.drawDotsProgress < 0.7) {
            dotRadius = dotSize;
        } else {
            dotRadius = (float) interpolate(this.drawDotsProgress, 0.7f, 1f, dotSize, 0);
        }
        postInvalidate();
    }

    //点赞动画
    public void setCurrentLikeScale(float scale) {
        likeScale = scale;
        postInvalidate();
    }


    private Paint circlePaint = new Paint();
    private float dotsDistance = 0;
    private Paint dotPaint;
    private float maxDotDistance;
    private float dotSize; // 点半径
    private float dotRadius = 0;// 点半径初始大小

    /**
     * Starts at 1, so a selected icon drawn without animation appears at full size.
     */
    private float likeScale = 1f;

    //动画
    public final void playAnimation() {
        animatorSet = new AnimatorSet();
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

        ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(this, "innerCircleRadius", 0, 1);
        bounceAnimX.setDuration(650);
        bounceAnimX.setStartDelay(100);
        bounceAnimX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                CustomLikeButton.this.setInnerCircleRadius(0);
            }
        });
        bounceAnimX.setInterpolator(decelerateInterpolator);

        ObjectAnimator dotsAnimX = ObjectAnimator.ofFloat(this, "currentDrawDotsProgress", 0, 1);
        dotsAnimX.setDuration(850);
        dotsAnimX.setStartDelay(200);
        dotsAnimX.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator LikeAnimatorX = ObjectAnimator.ofFloat(this, "currentLikeScale", 0, 1);
        LikeAnimatorX.setDuration(550);
        LikeAnimatorX.setStartDelay(0);
        LikeAnimatorX.setInterpolator(decelerateInterpolator);

        animatorSet.playTogether(bounceAnimX, dotsAnimX, LikeAnimatorX);

        animatorSet.start();
    }
}
