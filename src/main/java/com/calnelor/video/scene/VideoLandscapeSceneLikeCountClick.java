package com.calnelor.video.scene;

import android.view.View;

import com.calnelor.video.model.VideoIndexListModel;

class VideoLandscapeSceneLikeCountClick implements View.OnClickListener {
  VideoLandscapeScene scene;
  VideoIndexListModel model;

  /**
   * Same toggle as VideoLandscapeSceneLikeClick. userDigg changes only after the request succeeds.
   */
  public void onClick(View view) {
    VideoLandscapeScene.likeVideo(this.scene, this.model.videoInfo.videoId, !this.model.userDigg);
  }
}
