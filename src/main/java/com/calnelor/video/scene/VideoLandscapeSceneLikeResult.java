/*
 * Applies a finished like or unlike request to the landscape scene. A failure only shows a toast
 * and leaves the model and views as they were.
 */
package com.calnelor.video.scene;

import com.calnelor.video.http.HttpResultSubscriber;
import com.calnelor.video.utils.NumFormatUtils;
import com.calnelor.video.utils.ToastUtils;

class VideoLandscapeSceneLikeResult extends HttpResultSubscriber {
  final VideoLandscapeScene scene;
  final boolean like;

  VideoLandscapeSceneLikeResult(VideoLandscapeScene scene, boolean like) {
    this.scene = scene;
    this.like = like;
  }

  @Override
  public void onFailure(int statusCode, Throwable throwable) {
    ToastUtils.showToast(throwable.getMessage());
  }

  /**
   * Skipped when the scene has no video model. The count moves by one in the requested direction,
   * e.g. 99 becomes 100 on a like and 98 on an unlike, and the animation plays only for a like.
   */
  @Override
  public void onSuccess(Object data, long expire) {
    if (this.scene.videoModel != null) {
      this.scene.videoModel.userDigg = this.like;
      this.scene.videoModel.videoInfo.diggCount += this.like ? 1 : -1;
      this.scene.likeCountText.setText(NumFormatUtils.formatCount(this.scene.videoModel.videoInfo.diggCount));
      this.scene.likeCountText.setSelected(this.like);
      this.scene.likeButton.setSelected(this.like);
      if (this.like) {
        this.scene.likeButton.playAnimation();
      }
    }
  }
}
