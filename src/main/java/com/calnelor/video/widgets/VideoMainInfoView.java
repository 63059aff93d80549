/*
 * Shows the overlay for one video: author nickname and avatar, text, follow icon, like and comment
 * counts, and report and landscape entries, all inflated from one layout. Callers bind a video by
 * setting indexListModel, and every click handler reads that field when it is clicked. Like
 * requests and comment dialogs keep the model that was bound when they started. They write their
 * results into that model, and they update the views only if the same model is still bound. Avatar
 * and landscape clicks are passed on to sceneCallback, and each is dropped while it is null.
 */
package com.calnelor.video.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelor.video.R;
import com.calnelor.video.base.ActivityQueueManager;
import com.calnelor.video.event.FocusChangeEvent;
import com.calnelor.video.http.HttpResultSubscriber;
import com.calnelor.video.http.client.FollowClient;
import com.calnelor.video.http.client.VideoLikeClient;
import com.calnelor.video.model.VideoIndexListModel;
import com.calnelor.video.model.VideoInfoModel;
import com.calnelor.video.model.req.ReqReportModel;
import com.calnelor.video.scene.OnSceneCallback;
import com.calnelor.video.utils.AntiShakeClickUtils;
import com.calnelor.video.utils.NumFormatUtils;
import com.calnelor.video.utils.RxBus;
import com.calnelor.video.utils.ToastUtils;
import com.calnelor.video.widgets.dialog.CommentDialog;
import com.calnelor.video.widgets.dialog.ReportDialog;

public class VideoMainInfoView extends ConstraintLayout {
    /**
     * The model currently bound to this view. Async callbacks compare it against the model they
     * captured to tell whether the same video is still on screen.
     */
    public VideoIndexListModel indexListModel;
    public OnSceneCallback sceneCallback;
    public TextView nicknameView;
    public TextView contentView;
    public CircleImageView avatarView;
    public ImageView focusView;
    public CustomLikeButton likeButton;
    public TextView likeNumView;
    public TextView commentNumView;
    private TextView reportView;
    public TextView landscapeView;
    /**
     * Built lazily by the comment click handler and replaced when the bound video's id changes;
     * commentVideoId holds the id of the video it was built for.
     */
    public CommentDialog commentDialog;
    /**
     * Created on the first report click and reused after that, with a fresh report model set
     * before each show.
     */
    private ReportDialog reportDialog;
    private VideoInfoModel videoInfo;
    private long commentVideoId;

    public VideoMainInfoView(Context context) {
        this(context, null);
    }

    public VideoMainInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoMainInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with this view as its parent, so the findViewById calls below
        // resolve its children.
        View root = inflate(context, R.layout.scene_video_main, this);
        nicknameView = root.findViewById(R.id.tv_nickname);
        contentView = root.findViewById(R.id.tv_content);
        avatarView = root.findViewById(R.id.iv_avatar);
        focusView = root.findViewById(R.id.iv_focus);
        likeButton = root.findViewById(R.id.btn_like);
        likeNumView = root.findViewById(R.id.tv_like_num);
        commentNumView = root.findViewById(R.id.tv_comment_num);
        reportView = root.findViewById(R.id.tv_report);
        landscapeView = root.findViewById(R.id.tv_landscape);

        // 评论
        AntiShakeClickUtils.setAntiShakeClickListener(commentNumView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in a final local so the comment callback below keeps targeting this model
                // even after indexListModel is rebound to another video.
                final VideoIndexListModel videoIndexListModel = indexListModel;
                if (videoIndexListModel ==null || videoIndexListModel.videoInfo == null) {
                    return;
                }
                // The dialog is reused on later clicks and rebuilt when the current video's id
                // differs from the one it was built for.
                if (commentDialog == null || commentVideoId != videoIndexListModel.videoInfo.videoId) {
                    commentVideoId = videoIndexListModel.videoInfo.videoId;
                    commentDialog = new CommentDialog(getContext(), videoIndexListModel.videoInfo.videoId);
                    commentDialog.callback = new CommentDialog.onCommentCallback() {
                        @Override
                        public void onCallback(final int commentCount) {
                            // The count is written to the model the dialog was built for, and the
                            // text is updated only while that model is still shown.
                            if (videoIndexListModel.videoInfo==null){
                                return;
                            }
                            if (videoIndexListModel.videoInfo.commentNum != commentCount) {
                                videoIndexListModel.videoInfo.commentNum = commentCount;
                                if (indexListModel == videoIndexListModel) {
                                    commentNumView.setText(NumFormatUtils.formatCount(videoIndexListModel.videoInfo.commentNum));
                                }
                            }
                        }
                    };
                }
                // The dialog is shown on the top activity's fragment manager, taken from
                // ActivityQueueManager, not through this view's own context.
                commentDialog.showDialog(ActivityQueueManager.getInstance().getTopActivity().getSupportFragmentManager());
            }
        });
        AntiShakeClickUtils.setAntiShakeClickListener(reportView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indexListModel==null||indexListModel.videoInfo==null){
                    return;
                }
                // The report names the video by type and by its id as a decimal string; for
                // example, id 1024 becomes "1024".
                ReqReportModel model = new ReqReportModel();
                model.type = "video";
                model.objectId = indexListModel.videoInfo.videoId + "";
                if (reportDialog == null) {
                    reportDialog = new ReportDialog(getContext());
                }
                reportDialog.setReportModel(model);
                reportDialog.showDialog();
            }
        });
        AntiShakeClickUtils.setAntiShakeClickListener(focusView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indexListModel != null) {
                    // The model and the requested state are fixed at click time, and the success
                    // callback writes that requested state back to the same model.
                    final VideoIndexListModel followModel = indexListModel;
                    final boolean requestedFocused = !followModel.focused;
                    // The second argument is 1 when the model is not yet followed and 2 when it
                    // is.
                    FollowClient followClient = new FollowClient(indexListModel.author.userId, requestedFocused ? 1 : 2);
                    followClient.getNetFlowable().subscribe(new HttpResultSubscriber() {
                        @Override
                        public void onSuccess(Object model, long requestId) {
                            followModel.focused = requestedFocused;
                            focusView.setImageResource(R.mipmap.ic_video_focus_selected);
                            // The icon rotates from -120 to 0 degrees in 100 ms, then waits 1000
                            // ms and fades out over 500 ms, and is hidden at the end.
                            ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(focusView, View.ROTATION, -120, 0);
                            rotateAnim.setDuration(100);
                            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(focusView, View.ALPHA, 1, 0);
                            alphaAnim.setStartDelay(1000);
                            alphaAnim.setDuration(500);
                            AnimatorSet set = new AnimatorSet();
                            set.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The hidden icon gets its alpha back, so a later bind that
                                    // shows it again shows it whole.
                                    focusView.setVisibility(GONE);
                                    focusView.setAlpha(1f);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            // before() chains the two animations, so the fade and its delay start
                            // only after the rotation ends.
                            set.play(rotateAnim).before(alphaAnim);
                            set.start();
                            // Broadcasts the author's id and the new follow state on the default
                            // RxBus.
                            RxBus.getDefault().post(new FocusChangeEvent(followModel.author.userId, followModel.focused));
                        }

                        @Override
                        public void onFailure(int code, Throwable throwable) {
                            // On failure the model and the icon stay as they were, and only the
                            // error message is toasted.
                            ToastUtils.showToast(throwable.getMessage());
                        }
                    });
                }
            }
        });

        AntiShakeClickUtils.setAntiShakeClickListener(avatarView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sceneCallback != null) {
                    sceneCallback.openPersonalPage();
                }
            }
        });
        AntiShakeClickUtils.setAntiShakeClickListener(landscapeView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sceneCallback != null) {
                    sceneCallback.setIsLandScape(true);
                }
            }
        });
    }

    /**
     * GONE removes the two texts from the layout instead of keeping their space.
     */
    public final void setTextsVisible(boolean show) {
        nicknameView.setVisibility(show ? VISIBLE : GONE);
        contentView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Sends a like or unlike for videoId. The bound model is captured before the request, so the
     * result is applied to the video that was shown when the call was made.
     */
    public final void likeVideo(long videoId, final boolean liked) {
        final VideoIndexListModel likedModel = indexListModel;
        VideoLikeClient likeClient;
        likeClient = new VideoLikeClient(videoId, liked);
        likeClient.getNetFlowable().subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccess(Object model, long requestId) {
                if (likedModel==null){
                    return;
                }
                likedModel.userDigg = liked;
                // The count is adjusted locally by one rather than re-read from the server; for
                // example, 10 becomes 11 on a like and 9 on an unlike.
                likedModel.videoInfo.diggCount = liked ? likedModel.videoInfo.diggCount + 1 : likedModel.videoInfo.diggCount - 1;
                // If another model is bound by now, only the captured model keeps the change and
                // the views are left alone.
                if (indexListModel != likedModel) {
                    return;
                }
                likeNumView.setText(NumFormatUtils.formatCount(likedModel.videoInfo.diggCount));
                likeNumView.setSelected(liked);
                likeButton.setSelected(liked);
                // The like animation plays only when liking, not when unliking.
                if (liked) {
                    likeButton.playAnimation();
                }
            }

            @Override
            public void onFailure(int code, Throwable throwable) {
                ToastUtils.showToast(throwable.getMessage());
            }
        });
    }


    public void setVideoInfo(VideoInfoModel videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * Click listener for the like button. It reads userDigg when clicked and sends the opposite,
     * so a model that is already liked sends an unlike.
     */
    public static class DiggClickListener implements View.OnClickListener {
        final VideoMainInfoView videoMainInfoView;
        final VideoIndexListModel model;

        public DiggClickListener(VideoMainInfoView videoMainInfoView, VideoIndexListModel model) {
            this.videoMainInfoView = videoMainInfoView;
            this.model = model;
        }

        @Override
        public void onClick(View v) {
            videoMainInfoView.likeVideo(model.videoInfo.videoId, !model.userDigg);
        }
    }
}
