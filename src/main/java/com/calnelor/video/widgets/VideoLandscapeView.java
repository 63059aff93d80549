/*
 * Landscape overlay for a video, with title, back and exit buttons, an author avatar with a focus
 * button, a like button and count, and a barrage panel with a send action. The click handlers read
 * the public fields videoModel, sceneCallback and progress when a tap happens, so those fields
 * must be set before taps arrive. Focus, like and barrage posting each go through a network
 * client, and only the success callback updates videoModel and the views. barrageCache and
 * loadingPages hold per-page barrage data and request flags, which BarrageListSubscriber writes.
 */
package com.calnelor.video.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelor.video.R;
import com.calnelor.video.event.FocusChangeEvent;
import com.calnelor.video.http.HttpResultSubscriber;
import com.calnelor.video.http.client.FollowClient;
import com.calnelor.video.http.client.PostBarrageClient;
import com.calnelor.video.http.client.VideoLikeClient;
import com.calnelor.video.model.BarrageModel;
import com.calnelor.video.model.VideoIndexListModel;
import com.calnelor.video.model.req.ReqBarrage;
import com.calnelor.video.scene.OnSceneCallback;
import com.calnelor.video.scene.VideoBarrageScene;
import com.calnelor.video.utils.AntiShakeClickUtils;
import com.calnelor.video.utils.NumFormatUtils;
import com.calnelor.video.utils.RxBus;
import com.calnelor.video.utils.StatusBarUtils;
import com.calnelor.video.utils.ToastUtils;
import com.calnelor.video.widgets.dialog.InputDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ArrayList;

public class VideoLandscapeView extends ConstraintLayout {

    /**
     * The video shown; most handlers do nothing while it is null, and the like success path also
     * expects its videoInfo to be set.
     */
    public VideoIndexListModel videoModel;
    public CircleImageView avatar;
    public TextView title;
    public TextView likeCount;
    public CustomLikeButton likeButton;
    public OnSceneCallback sceneCallback;
    public TextView sendBarrageButton;
    private ImageView backButton;
    private TextView landscapeButton;
    public ImageView focusButton;
    public ImageView barrageButton;
    private FrameLayout barrageContainer;
    public VideoBarrageScene barrageScene;
    /**
     * Playback position copied into each posted barrage, both as the request's progress and as the
     * local echo's showTime.
     */
    public int progress;

    /**
     * Barrage lists keyed by page index, written on success; a page that returned null is stored
     * as an empty list.
     */
    public Map<Integer, List<BarrageModel>> barrageCache = new HashMap<>();
    /**
     * Page indexes with a request in flight; BarrageListSubscriber removes an entry on both
     * success and failure.
     */
    public Map<Integer, Boolean> loadingPages = new HashMap<>();

    public VideoLandscapeView(Context context) {
        this(context, null);
    }

    public VideoLandscapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoLandscapeView(final Context context, final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = inflate(context, R.layout.scene_video_landscape, this);
        backButton = root.findViewById(R.id.iv_back);
        title = root.findViewById(R.id.tv_title);
        // Places the title just below the status bar.
        title.setY(StatusBarUtils.getStatusBarHeight(getContext()));
        // Aligns the back button's vertical centre with the title's, using the heights the views
        // report at this point.
        backButton.setY(title.getY() + (title.getHeight() - backButton.getHeight()) / 2f);
        avatar = root.findViewById(R.id.iv_avatar);
        focusButton = root.findViewById(R.id.iv_focus);
        likeButton = root.findViewById(R.id.iv_like);
        likeCount = root.findViewById(R.id.tv_like_num);
        landscapeButton = root.findViewById(R.id.tv_landscape);
        sendBarrageButton = root.findViewById(R.id.tv_send_barrage);

        barrageButton = root.findViewById(R.id.iv_barrage);
        barrageContainer = root.findViewById(R.id.fl_barrage);

        AntiShakeClickUtils.setAntiShakeClickListener(focusButton, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (videoModel != null) {
                    // The requested state is the inverse of the current one and is sent as 1 when
                    // requesting focused and 2 otherwise.
                    final boolean requestedFocused = !videoModel.focused;
                    new FollowClient(videoModel.author.userId, requestedFocused ? 1 : 2)
                            .getNetFlowable().subscribe(new HttpResultSubscriber() {
                        @Override
                        public void onFailure(final int code, final Throwable e) {
                            ToastUtils.showToast(e.getMessage());
                        }

                        @Override
                        public void onSuccess(final Object data, final long total) {
                            // The model changes only after the server reports success, so a failed
                            // request leaves the state and the icon untouched.
                            videoModel.focused = requestedFocused;
                            focusButton.setImageResource(R.mipmap.ic_video_focus_selected);
                            // Plays a 100 ms turn from -120 to 0 degrees, then, after a further 1
                            // s delay, a 500 ms fade-out.
                            ObjectAnimator focusTransform = ObjectAnimator.ofFloat(focusButton, ROTATION,
                                    -120, 0);
                            focusTransform.setDuration(100);

                            ObjectAnimator alphFix = ObjectAnimator.ofFloat(focusButton, ALPHA, 1, 0);
                            alphFix.setStartDelay(1000);
                            alphFix.setDuration(500);

                            AnimatorSet set = new AnimatorSet();
                            set.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(final Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(final Animator animation) {
                                    // Hides the button, then restores full opacity so it is not
                                    // invisible if it is shown again later.
                                    focusButton.setVisibility(GONE);
                                    focusButton.setAlpha(1f);
                                }

                                @Override
                                public void onAnimationCancel(final Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(final Animator animation) {

                                }
                            });
                            set.play(focusTransform).before(alphFix);
                            set.start();
                            // Broadcasts the author's new focused state on the app's RxBus.
                            RxBus.getDefault().post(
                                    new FocusChangeEvent(videoModel.author.userId, videoModel.focused));
                        }
                    });
                }
            }
        });
        AntiShakeClickUtils.setAntiShakeClickListener(avatar, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (sceneCallback != null) {
                    sceneCallback.openPersonalPage();
                }
            }
        });
        AntiShakeClickUtils.setAntiShakeClickListener(sendBarrageButton, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // videoModel is checked both before the dialog opens and again on send, because
                // the public field can change while the dialog is open.
                if (videoModel != null && videoModel.videoInfo != null) {
                    //弹出input diaog 发送弹幕
                    InputDialog inputDialog = new InputDialog(getContext());
                    inputDialog.setHint("点击发送弹幕");
                    inputDialog.sendListener = new InputDialog.OnSendClickListener() {
                        @Override
                        public void onSendClick(String msg) {
                            if (videoModel != null && videoModel.videoInfo != null) {
                                final ReqBarrage request = new ReqBarrage();
                                request.msg = msg;
                                request.videoId = videoModel.videoInfo.videoId;
                                // progress is read at send time, not when the dialog opened.
                                request.progress = progress;
                                new PostBarrageClient(request).getNetFlowable().subscribe(new HttpResultSubscriber() {
                                    @Override
                                    public void onFailure(int code, Throwable e) {
                                        ToastUtils.showToast(e.getMessage());
                                    }

                                    @Override
                                    public void onSuccess(Object data, long total) {
                                        // The local echo is built from the request rather than the
                                        // response, so color, fontsize and type are whatever the
                                        // request held, and it appears at the progress it was sent
                                        // with.
                                        BarrageModel model = new BarrageModel();
                                        model.color = request.color;
                                        model.fontsize = request.fontsize;
                                        model.msg = request.msg;
                                        model.showTime = request.progress;
                                        model.type = request.type;
                                        model.videoId = request.videoId;
                                        // barrageScene exists only after the barrage panel has
                                        // been switched on at least once.
                                        if (barrageScene != null) {
                                            barrageScene.addBarrage(model);
                                        }
                                    }
                                });
                            }
                        }
                    };
                    inputDialog.show();
                }
            }
        });
        AntiShakeClickUtils.setAntiShakeClickListener(landscapeButton, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (sceneCallback != null) {
                    // The exit button and the back button both leave landscape through this same
                    // callback call.
                    sceneCallback.setIsLandScape(false);
                }
            }
        });

        AntiShakeClickUtils.setAntiShakeClickListener(backButton, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (sceneCallback != null) {
                    sceneCallback.setIsLandScape(false);
                }
            }
        });

        barrageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Selection is toggled first, so the branch below acts on the new state.
                barrageButton.setSelected(!barrageButton.isSelected());
                if (barrageButton.isSelected()) {
                    // The scene is created and entered only on the first opening; later toggles
                    // only show or hide its container.
                    if (barrageScene == null) {
                        barrageScene = VideoBarrageScene
                                .obtain(barrageContainer, R.layout.scene_video_barrage,
                                        getContext());
                        TransitionManager.go(barrageScene);
                    }
                    barrageContainer.setVisibility(VISIBLE);
                } else {
                    barrageContainer.setVisibility(GONE);
                }
            }
        });
        // A simulated click during construction turns barrage display on by default and creates
        // the scene immediately.
        barrageButton.performClick();
    }

    /**
     * Makes the send button and the barrage toggle visible and changes nothing else.
     */
    public final void showBottomActions() {
        sendBarrageButton.setVisibility(VISIBLE);
        barrageButton.setVisibility(VISIBLE);
    }

    /**
     * The server call comes first; the model, the count text, both selected states and, for a
     * like, the animation change only in the success callback.
     */
    public final void likeVideo(long id, final boolean digg) {
        new VideoLikeClient(id, digg).getNetFlowable().subscribe(new HttpResultSubscriber() {
            @Override
            public void onFailure(final int code, final Throwable e) {
                ToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(final Object data, final long total) {
                if (videoModel != null) {
                    videoModel.userDigg = digg;
                    // The count is adjusted locally by one instead of being re-read; for example,
                    // 41 becomes 42 when digg is true and 40 when it is false.
                    videoModel.videoInfo.diggCount =
                            digg ? videoModel.videoInfo.diggCount + 1 : videoModel.videoInfo.diggCount - 1;
                    likeCount.setText(NumFormatUtils.formatCount(videoModel.videoInfo.diggCount));
                    likeCount.setSelected(digg);
                    likeButton.setSelected(digg);
                    if (digg) {
                        likeButton.playAnimation();
                    }
                }
            }
        });
    }

    /**
     * Click handler bound to one model; each tap requests the opposite of model.userDigg, so taps
     * alternate once each success has updated that model.
     */
    public static class DiggClickListener implements View.OnClickListener {
        final VideoIndexListModel model;
        final VideoLandscapeView landscapeView;

        public DiggClickListener(VideoLandscapeView landscapeView, VideoIndexListModel model) {
            this.model = model;
            this.landscapeView = landscapeView;
        }

        @Override
        public void onClick(View v) {
            // Reads the captured model, not landscapeView.videoModel; the toggle stays in step
            // with the displayed state only when both refer to the same object.
            landscapeView.likeVideo(model.videoInfo.videoId, !model.userDigg);
        }
    }

    /**
     * Network callback that stores one page of barrages under its position and clears that page's
     * loading flag.
     */
    public class BarrageListSubscriber extends HttpResultSubscriber {

        final int position;
        final VideoLandscapeView landscapeView = VideoLandscapeView.this;

        public BarrageListSubscriber(final int position) {
            this.position = position;
        }

        @Override
        public void onSuccess(Object data, long total) {
            // Unchecked cast, so data must be a list of BarrageModel; null becomes an empty list,
            // so a successful call always leaves a cache entry.
            List<BarrageModel> models = (List<BarrageModel>) data;
            if (models == null) {
                models = new ArrayList<>(0);
            }
            landscapeView.barrageCache.put(position, models);
            landscapeView.loadingPages.remove(position);
        }

        @Override
        public void onFailure(int code, Throwable e) {
            // On failure only the loading flag is cleared, and no cache entry is written for the
            // page.
            landscapeView.loadingPages.remove(position);
        }
    }
}
