package com.calnelor.video.scene;

import android.view.View;

class VideoLandscapeScene$3 implements View.OnClickListener {
  VideoLandscapeScene scene;

  /**
   * The dialog opens only if videoModel and its videoInfo are set.
   */
  public void onClick(View view) {
    VideoLandscapeScene.showBarrageInputDialog(this.scene);
  }
}
