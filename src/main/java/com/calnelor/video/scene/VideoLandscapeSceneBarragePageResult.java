/*
 * Stores a loaded page of barrages under its type, using an empty list when data is null, and
 * clears the loading flag on success or failure.
 */
package com.calnelor.video.scene;

import com.calnelor.video.http.HttpResultSubscriber;

import java.util.ArrayList;
import java.util.List;

class VideoLandscapeSceneBarragePageResult extends HttpResultSubscriber {
  VideoLandscapeScene scene;
  int type;

  public void onSuccess(Object data, long expire) {
    List list = (List)data;
    if (list == null) {
      list = new ArrayList(0);
    }

    this.scene.barrageLists.put(this.type, list);
    this.scene.loadingPages.remove(this.type);
  }

  public void onFailure(int statusCode, Throwable throwable) {
    this.scene.loadingPages.remove(this.type);
  }
}
