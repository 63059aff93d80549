/*
 * Opens the personal page through the scene callback, if one is set.
 */
package com.calnelor.video.scene;

import android.view.View;

class VideoMainSceneAvatarClick implements View.OnClickListener {
  VideoMainScene scene;

  public void onClick(View view) {
    if (this.scene.callback != null) {
      this.scene.callback.openPersonalPage();
    }

  }
}
