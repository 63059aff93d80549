/*
 * Opens the scene's barrage input dialog when clicked.
 */
package com.calnelor.video.scene;

import android.view.View;

class VideoLandscapeSceneBarrageInputClick implements View.OnClickListener {
  VideoLandscapeScene scene;

  public void onClick(View view) {
    VideoLandscapeScene.showBarrageInputDialog(this.scene);
  }
}
