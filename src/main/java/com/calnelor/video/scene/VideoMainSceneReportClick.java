/*
 * Opens the report dialog for the current video, labelled with type "video" and its id. A tap does
 * nothing until videoModel and its videoInfo are both set.
 */
package com.calnelor.video.scene;

import android.view.View;

import com.calnelor.video.model.req.ReqReportModel;

class VideoMainSceneReportClick implements View.OnClickListener {
  VideoMainScene scene;

  public void onClick(View view) {
    if (this.scene.videoModel != null && this.scene.videoModel.videoInfo != null) {
      ReqReportModel report = new ReqReportModel();
      report.type = "video";
      // The numeric video id is sent as a string, e.g. 123 becomes "123".
      report.objectId = this.scene.videoModel.videoInfo.videoId + "";
      VideoMainScene.showReportDialog(this.scene, report);
    }

  }
}
