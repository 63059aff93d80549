package com.calnelor.video.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

/**
 * Once the image's animation ends, the image is removed from the like view.
 */
public class CustomLikeViewAnimatorListener extends AnimatorListenerAdapter {
  final CustomLikeView likeView;
  final ImageView imageView;

  public CustomLikeViewAnimatorListener(CustomLikeView likeView, ImageView imageView) {
    this.likeView = likeView;
    this.imageView = imageView;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    // This removal does not request a new layout pass.
    likeView.removeViewInLayout(imageView);
  }
}
