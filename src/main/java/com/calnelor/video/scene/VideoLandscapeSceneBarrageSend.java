/*
 * Posts text from the input dialog as a barrage for the scene's current video and, once the server
 * accepts it, shows it on the overlay.
 */
package com.calnelor.video.scene;

import com.calnelor.video.http.HttpResultSubscriber;
import com.calnelor.video.http.client.PostBarrageClient;
import com.calnelor.video.model.BarrageModel;
import com.calnelor.video.model.req.ReqBarrage;
import com.calnelor.video.utils.ToastUtils;
import com.calnelor.video.widgets.dialog.InputDialog;

class VideoLandscapeSceneBarrageSend implements InputDialog.OnSendClickListener {
  final VideoLandscapeScene scene;

  VideoLandscapeSceneBarrageSend(VideoLandscapeScene scene) {
    this.scene = scene;
  }

  /**
   * Ignored when the scene has no video model or info. Color, font size and type keep the
   * ReqBarrage defaults, and progress is the scene's playProgress at the moment of sending.
   */
  @Override
  public void onSendClick(String sendText) {
    if (this.scene.videoModel != null && this.scene.videoModel.videoInfo != null) {
      final ReqBarrage barrage = new ReqBarrage();
      barrage.msg = sendText;
      barrage.videoId = this.scene.videoModel.videoInfo.videoId;
      barrage.progress = this.scene.playProgress;
      (new PostBarrageClient(barrage)).getNetFlowable().subscribe(new HttpResultSubscriber() {
        @Override
        public void onFailure(int statusCode, Throwable throwable) {
          ToastUtils.showToast(throwable.getMessage());
        }

        // Copies the request into a BarrageModel, mapping progress to showTime. The barrage is
        // drawn only if the toggle has already created the overlay; otherwise it is posted but not
        // shown.
        @Override
        public void onSuccess(Object data, long expire) {
          BarrageModel model = new BarrageModel();
          model.color = barrage.color;
          model.fontsize = barrage.fontsize;
          model.msg = barrage.msg;
          model.showTime = barrage.progress;
          model.type = barrage.type;
          model.videoId = barrage.videoId;
          if (VideoLandscapeSceneBarrageSend.this.scene.barrageScene != null) {
            VideoLandscapeSceneBarrageSend.this.scene.barrageScene.addBarrage(model);
          }
        }
      });
    }
  }
}
