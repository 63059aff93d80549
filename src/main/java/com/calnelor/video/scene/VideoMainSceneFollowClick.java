/*
 * Sends a follow or unfollow request for the video's author and, on success, stores the new state
 * and plays a short animation on the follow button.
 */
package com.calnelor.video.scene;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.calnelor.video.R;
import com.calnelor.video.http.HttpResultSubscriber;
import com.calnelor.video.http.client.FollowClient;
import com.calnelor.video.utils.ToastUtils;

class VideoMainSceneFollowClick implements View.OnClickListener {
  VideoMainScene scene;

  public void onClick(View view) {
    if (this.scene.videoModel != null) {
      // Requests the opposite of the current state: 1 to follow, 2 to unfollow; author must not be
      // null.
      final boolean requestedFocused = !this.scene.videoModel.focused;
      (new FollowClient(this.scene.videoModel.author.userId, requestedFocused ? 1 : 2)).getNetFlowable().subscribe(new HttpResultSubscriber() {
        // Sets the selected icon in either direction. The button rotates from -120 to 0 degrees
        // over 100 ms; because the fade is chained after the rotation, it then waits 1000 ms and
        // fades to zero alpha over 500 ms, ending about 1600 ms after the start.
        public void onSuccess(Object data, long expire) {
          VideoMainSceneFollowClick.this.scene.videoModel.focused = requestedFocused;
          VideoMainSceneFollowClick.this.scene.followButton.setImageResource(R.mipmap.ic_video_focus_selected);
          ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(VideoMainSceneFollowClick.this.scene.followButton, View.ROTATION, new float[]{-120.0F, 0.0F});
          rotateAnimator.setDuration(100L);
          ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(VideoMainSceneFollowClick.this.scene.followButton, View.ALPHA, new float[]{1.0F, 0.0F});
          fadeAnimator.setStartDelay(1000L);
          fadeAnimator.setDuration(500L);
          AnimatorSet animatorSet = new AnimatorSet();
          animatorSet.play(rotateAnimator).before(fadeAnimator);
          animatorSet.start();
        }

        public void onFailure(int statusCode, Throwable throwable) {
          ToastUtils.showToast(throwable.getMessage());
        }
      });
    }

  }
}
