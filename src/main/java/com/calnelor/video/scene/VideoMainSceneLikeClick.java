/*
 * Requests the opposite of model.userDigg for the model's video; model and its videoInfo must be
 * set before any click.
 */
package com.calnelor.video.scene;

import android.view.View;

import com.calnelor.video.model.VideoIndexListModel;

class VideoMainSceneLikeClick implements View.OnClickListener {
  VideoMainScene scene;
  VideoIndexListModel model;

  public void onClick(View view) {
    VideoMainScene.likeVideo(this.scene, this.model.videoInfo.videoId, !this.model.userDigg);
  }
}
