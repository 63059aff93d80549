/*
 * Opens the scene's comment dialog when clicked.
 */
package com.calnelor.video.scene;

import android.view.View;

class VideoMainSceneCommentClick implements View.OnClickListener {
  VideoMainScene scene;

  public void onClick(View view) {
    VideoMainScene.showCommentDialog(this.scene);
  }
}
