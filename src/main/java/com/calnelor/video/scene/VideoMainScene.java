/*
 * Holds the state of the portrait playback overlay; the click and result classes in this package
 * read and write its package-private fields and call its static helpers. It opens the comment and
 * report dialogs, reusing each one once it has been created, and sends like requests whose results
 * are applied by VideoMainSceneLikeResult.
 */
package com.calnelor.video.scene;

import android.widget.ImageView;
import android.widget.TextView;

import com.calnelor.video.base.ActivityQueueManager;
import com.calnelor.video.base.BaseScene;
import com.calnelor.video.http.client.VideoLikeClient;
import com.calnelor.video.model.VideoIndexListModel;
import com.calnelor.video.model.req.ReqReportModel;
import com.calnelor.video.widgets.CustomLikeButton;
import com.calnelor.video.widgets.dialog.CommentDialog;
import com.calnelor.video.widgets.dialog.ReportDialog;

public class VideoMainScene extends BaseScene {

    ImageView followButton;

    CustomLikeButton likeButton;
    TextView likeCountText;

    TextView commentCountText;

    VideoIndexListModel videoModel;

    ReportDialog reportDialog;
    OnSceneCallback callback;
    CommentDialog commentDialog;

    /**
     * Needs a video model with info. The dialog is created once and keeps the video id it was
     * built with. It is shown through the top activity's support fragment manager, so a top
     * activity must exist.
     */
    static void showCommentDialog(VideoMainScene scene) {
        VideoIndexListModel videoModel = scene.videoModel;
        if (videoModel != null && videoModel.videoInfo != null) {
            if (scene.commentDialog == null) {
                scene.commentDialog = new CommentDialog(scene.layout.getContext(), scene.videoModel.videoInfo.videoId);
                scene.commentDialog.callback = new VideoMainSceneCommentCallback(scene);
            }
            scene.commentDialog.showDialog(ActivityQueueManager.getInstance().getTopActivity().getSupportFragmentManager());
        }
    }

    /**
     * Reuses one ReportDialog and sets the given model before each show.
     */
    static void showReportDialog(VideoMainScene scene, ReqReportModel model) {
        if (scene.reportDialog == null) {
            scene.reportDialog = new ReportDialog(scene.layout.getContext());
        }
        scene.reportDialog.setReportModel(model);
        scene.reportDialog.showDialog();
    }

    /**
     * VideoMainSceneLikeResult applies the result to the scene only on success.
     */
    static void likeVideo(VideoMainScene scene, long videoId, boolean like) {
        new VideoLikeClient(videoId, like).getNetFlowable().subscribe(new VideoMainSceneLikeResult(scene, like));
    }

    protected VideoMainScene() {
        super(null, null);
    }

}
