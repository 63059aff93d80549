package com.calnelor.video.scene;

import android.view.View;

class VideoLandscapeScene$5 implements View.OnClickListener {
  VideoLandscapeScene scene;

  /**
   * Same action as VideoLandscapeScene$4: both call setIsLandScape(false).
   */
  public void onClick(View view) {
    if (this.scene.callback != null) {
      this.scene.callback.setIsLandScape(false);
    }

  }
}
