/*
 * Handles a tap on the like count. Scene and model must both be set before any tap, since both are
 * read here without null checks.
 */
package com.calnelor.video.scene;

import android.view.View;

import com.calnelor.video.model.VideoIndexListModel;

class VideoMainSceneLikeCountClick implements View.OnClickListener {
  VideoMainScene scene;
  VideoIndexListModel model;

  /**
   * Same toggle as VideoMainSceneLikeClick, through likeVideo.
   */
  public void onClick(View view) {
    VideoMainScene.likeVideo(this.scene, this.model.videoInfo.videoId, !this.model.userDigg);
  }
}
