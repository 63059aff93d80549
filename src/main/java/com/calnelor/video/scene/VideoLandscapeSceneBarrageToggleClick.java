/*
 * Flips the barrage button's selected state, builds the overlay on first selection, and shows or
 * hides its container to match.
 */
package com.calnelor.video.scene;

import android.view.View;

class VideoLandscapeSceneBarrageToggleClick implements View.OnClickListener {
  VideoLandscapeScene scene;

  public void onClick(View view) {
    this.scene.barrageButton.setSelected(!this.scene.barrageButton.isSelected());
    if (this.scene.barrageButton.isSelected()) {
      VideoLandscapeScene.initBarrageScene(this.scene);
      this.scene.barrageContainer.setVisibility(View.VISIBLE);
    } else {
      this.scene.barrageContainer.setVisibility(View.GONE);
    }

  }
}
