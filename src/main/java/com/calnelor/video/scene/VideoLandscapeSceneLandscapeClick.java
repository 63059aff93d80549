/*
 * Asks the scene callback to leave landscape mode, if a callback is set.
 */
package com.calnelor.video.scene;

import android.view.View;

class VideoLandscapeSceneLandscapeClick implements View.OnClickListener {
  VideoLandscapeScene scene;

  public void onClick(View view) {
    if (this.scene.callback != null) {
      this.scene.callback.setIsLandScape(false);
    }

  }
}
