/*
 * An empty scene whose constructor passes a null container and layout to BaseScene.
 */
package com.calnelor.video.scene;

import com.calnelor.video.base.BaseScene;

public class VideoCommentScene extends BaseScene {

    protected VideoCommentScene() {
        super(null, null);
    }

}
