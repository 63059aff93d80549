/*
 * Asks the scene callback to enter landscape mode, if a callback is set.
 */
package com.calnelor.video.scene;

import android.view.View;

class VideoMainSceneLandscapeClick implements View.OnClickListener {
  VideoMainScene scene;

  public void onClick(View view) {
    if (this.scene.callback != null) {
      this.scene.callback.setIsLandScape(true);
    }

  }
}
