/*
 * Keeps the scene's comment count in step with the count that the comment dialog reports.
 */
package com.calnelor.video.scene;

import com.calnelor.video.utils.NumFormatUtils;
import com.calnelor.video.widgets.dialog.CommentDialog;

class VideoMainSceneCommentCallback implements CommentDialog.onCommentCallback {
  final VideoMainScene scene;

  VideoMainSceneCommentCallback(VideoMainScene scene) {
    this.scene = scene;
  }

  /**
   * Updates only when the model has info and the count has changed, e.g. a reported 12 with 11
   * stored sets 12 and refreshes the text.
   */
  @Override
  public void onCallback(int commentNum) {
    if (this.scene.videoModel != null && this.scene.videoModel.videoInfo != null && this.scene.videoModel.videoInfo.commentNum != commentNum) {
      this.scene.videoModel.videoInfo.commentNum = commentNum;
      this.scene.commentCountText.setText(NumFormatUtils.formatCount(this.scene.videoModel.videoInfo.commentNum));
    }
  }
}
