/*
 * Requests the opposite of model.userDigg for the model's video; model and its videoInfo must be
 * set before any click.
 */
package com.calnelor.video.scene;

import android.view.View;

import com.calnelor.video.model.VideoIndexListModel;

class VideoLandscapeSceneLikeClick implements View.OnClickListener {
  VideoLandscapeScene scene;
  VideoIndexListModel model;

  public void onClick(View view) {
    VideoLandscapeScene.likeVideo(this.scene, this.model.videoInfo.videoId, !this.model.userDigg);
  }
}
