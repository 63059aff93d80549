/*
 * Sends a follow or unfollow request for the video's author and, on success, stores the new state
 * and sets the follow button's selected state to match.
 */
package com.calnelor.video.scene;

import android.view.View;

import com.calnelor.video.http.HttpResultSubscriber;
import com.calnelor.video.http.client.FollowClient;
import com.calnelor.video.utils.ToastUtils;

class VideoLandscapeSceneFollowClick implements View.OnClickListener {
  VideoLandscapeScene scene;

  public void onClick(View view) {
    if (this.scene.videoModel != null) {
      // Requests the opposite of the current state: 1 to follow, 2 to unfollow. The model keeps
      // its old value until the server succeeds, and author must not be null.
      final boolean requestedFocused = !this.scene.videoModel.focused;
      (new FollowClient(this.scene.videoModel.author.userId, requestedFocused ? 1 : 2)).getNetFlowable().subscribe(new HttpResultSubscriber() {
        public void onSuccess(Object data, long expire) {
          VideoLandscapeSceneFollowClick.this.scene.videoModel.focused = requestedFocused;
          VideoLandscapeSceneFollowClick.this.scene.followButton.setSelected(VideoLandscapeSceneFollowClick.this.scene.videoModel.focused);
        }

        public void onFailure(int statusCode, Throwable throwable) {
          ToastUtils.showToast(throwable.getMessage());
        }
      });
    }

  }
}
