/*
 * Back button of the landscape scene: asks the scene's callback to leave landscape, and does
 * nothing when no callback is set.
 */
package com.calnelor.video.scene;

import android.view.View;

class VideoLandscapeSceneBackClick implements View.OnClickListener {
  VideoLandscapeScene scene;

  /**
   * Same action as VideoLandscapeSceneLandscapeClick: both call setIsLandScape(false).
   */
  public void onClick(View view) {
    if (this.scene.callback != null) {
      this.scene.callback.setIsLandScape(false);
    }

  }
}
