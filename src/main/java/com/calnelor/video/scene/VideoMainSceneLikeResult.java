/*
 * Applies a finished like or unlike request to the portrait scene. A failure only shows a toast
 * and leaves the model and views unchanged.
 */
package com.calnelor.video.scene;

import com.calnelor.video.http.HttpResultSubscriber;
import com.calnelor.video.utils.NumFormatUtils;
import com.calnelor.video.utils.ToastUtils;

class VideoMainSceneLikeResult extends HttpResultSubscriber {
  final VideoMainScene scene;
  final boolean like;

  VideoMainSceneLikeResult(VideoMainScene scene, boolean like) {
    this.scene = scene;
    this.like = like;
  }

  @Override
  public void onFailure(int statusCode, Throwable throwable) {
    ToastUtils.showToast(throwable.getMessage());
  }

  /**
   * Skipped without a video model. diggCount rises by one on a like and falls by one on an unlike,
   * e.g. 10 becomes 11 or 9, and the like animation plays only when liking.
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
