/*
 * Holds the state of the landscape playback overlay. Its static helpers are called by the small
 * click and result classes in this package, which read and write its package-private fields
 * directly: the views, the current video model, the callback, the barrage maps and the play
 * position. The barrage overlay is built only when it is first toggled on, and likes change the
 * views only after the server responds.
 */
package com.calnelor.video.scene;

import android.support.transition.TransitionManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelor.video.R;
import com.calnelor.video.base.BaseScene;
import com.calnelor.video.http.client.VideoLikeClient;
import com.calnelor.video.model.BarrageModel;
import com.calnelor.video.model.VideoIndexListModel;
import com.calnelor.video.widgets.CustomLikeButton;
import com.calnelor.video.widgets.dialog.InputDialog;

import java.util.List;
import java.util.Map;

public class VideoLandscapeScene extends BaseScene {

    ImageView followButton;
    CustomLikeButton likeButton;
    TextView likeCountText;
    ImageView barrageButton;

    FrameLayout barrageContainer;

    VideoBarrageScene barrageScene;

    VideoIndexListModel videoModel;

    OnSceneCallback callback;

    /**
     * Barrages keyed by an int type. VideoLandscapeSceneBarragePageResult sets an entry when its load succeeds.
     */
    Map<Integer, List<BarrageModel>> barrageLists;
    /**
     * Marks the barrage types that have a load in flight; the page result removes the entry
     * whether the load succeeds or fails.
     */
    Map<Integer, Boolean> loadingPages;

    /**
     * Current play position, copied into each posted barrage as its progress.
     */
    int playProgress;

    /**
     * Does nothing without a video model and its info. Each call creates a new InputDialog whose
     * send listener posts the text as a barrage.
     */
    static void showBarrageInputDialog(VideoLandscapeScene scene) {
        VideoIndexListModel videoModel = scene.videoModel;
        if (videoModel != null && videoModel.videoInfo != null) {
            InputDialog dialog = new InputDialog(scene.layout.getContext());
            dialog.setHint("点击发送弹幕");
            dialog.sendListener = new VideoLandscapeSceneBarrageSend(scene);
            dialog.show();
        }
    }

    /**
     * Builds the overlay at most once per scene; TransitionManager.go then puts the barrage layout
     * into barrageContainer.
     */
    static void initBarrageScene(VideoLandscapeScene scene) {
        if (scene.barrageScene == null) {
            scene.barrageScene = VideoBarrageScene.obtain(scene.barrageContainer, R.layout.scene_video_barrage, scene.layout.getContext());
            TransitionManager.go(scene.barrageScene);
        }
    }

    static void likeVideo(VideoLandscapeScene scene, long videoId, boolean like) {
        new VideoLikeClient(videoId, like).getNetFlowable().subscribe(new VideoLandscapeSceneLikeResult(scene, like));
    }

    protected VideoLandscapeScene() {
        super(null, null);
    }

}
