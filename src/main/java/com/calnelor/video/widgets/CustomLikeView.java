/*
 * A FrameLayout offering static builders for linear ObjectAnimators (a named property, an upward
 * rise, rotation and fade) and an inner listener that removes a given ImageView from this layout
 * when its animation ends. A view animated with these builders can therefore be taken out of the
 * layout afterwards.
 */
package com.calnelor.video.widgets;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

public class CustomLikeView extends FrameLayout {
    public Context context;

    public CustomLikeView(Context context) {
        this(context, null);
    }

    public CustomLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }



    /**
     * Five rotation values in degrees, symmetric around 0.
     */
    public float[] rotationAngles = new float[]{-30, -20, 0, 20, 30};
    private long initialDelay = 0;
    private long duration = 200;

    /**
     * create ObjectAnimator to animate a given property of the given view
     *
     * @param target       The View to animate
     * @param propertyName The property being animated. Should not be null.
     * @param from         动画开始的值
     * @param to           动画结束的值
     * @param duration     动画时间
     * @param delay        动画开始的延迟
     */
    public static ObjectAnimator scale(View target, String propertyName, float from, float to, long duration, long delay) {
        // Interpolator, start delay and duration are set on an unstarted animator; the caller must
        // start it or add it to a set.
        ObjectAnimator result = ObjectAnimator.ofFloat(target, propertyName, from, to);
        result.setInterpolator(new LinearInterpolator());
        result.setStartDelay(delay);
        result.setDuration(duration);
        return result;
    }

    /**
     * Moves the view 600px up over 800ms, beginning 400ms after start.
     */
    public static ObjectAnimator translation(View view) {
        ObjectAnimator floatUp = ObjectAnimator.ofFloat(view, "translationY", 0, -600);
        floatUp.setInterpolator(new LinearInterpolator());
        floatUp.setStartDelay(400);
        floatUp.setDuration(800);
        return floatUp;
    }

    /**
     * With duration 0, the animator jumps straight to its last value when run; the identity
     * interpolator gives the same output as LinearInterpolator.
     */
    public static ObjectAnimator rotation(View target, float... values) {
        ObjectAnimator result = ObjectAnimator.ofFloat(target, "rotation", values);
        result.setDuration(0);
        result.setStartDelay(0);
        result.setInterpolator(new TimeInterpolator() {
            @Override
            public final float getInterpolation(float input) {
                return input;
            }
        });
        return result;
    }

    /**
     * Same shape as scale, but fixed to the alpha property.
     */
    public static ObjectAnimator alpha(View target, float from, float to, long duration, long delay) {
        ObjectAnimator result = ObjectAnimator.ofFloat(target, "alpha", from, to);
        result.setInterpolator(new LinearInterpolator());
        result.setStartDelay(delay);
        result.setDuration(duration);
        return result;
    }

    public class HeartAnimatorListener extends AnimatorListenerAdapter {
      /**
       * Captures the enclosing layout, so each instance must be created from a CustomLikeView.
       */
      final CustomLikeView likeView = CustomLikeView.this;
      final ImageView imageView;

      public HeartAnimatorListener(ImageView imageView) {
        this.imageView = imageView;
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // removeViewInLayout skips requestLayout, so the removal does not start a layout pass of
        // its own.
        likeView.removeViewInLayout(imageView);
      }
    }
}
