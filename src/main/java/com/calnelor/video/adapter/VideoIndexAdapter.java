/*
 * Binds a list of video entries to full-screen cards in a RecyclerView, switching each card
 * between a portrait info overlay and a landscape overlay according to the public isLandscape
 * flag. onCreateViewHolder inflates one layout per item, VideoIndexHolder looks up its four child
 * views once, and onBindViewHolder hands every bind to bindVideoItem, which sizes and loads the
 * cover and then fills whichever overlay is active. Both overlays get an OnSceneCallback that
 * forwards to the public listener field. Like taps on either overlay go through anti-shake
 * listeners built on each bind.
 */
package com.calnelor.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calnelor.video.R;
import com.calnelor.video.model.VideoIndexListModel;
import com.calnelor.video.model.VideoInfoModel;
import com.calnelor.video.scene.OnSceneCallback;
import com.calnelor.video.utils.AntiShakeClickUtils;
import com.calnelor.video.utils.DimenUtils;
import com.calnelor.video.utils.GlideUtils;
import com.calnelor.video.utils.LogUtils;
import com.calnelor.video.utils.NumFormatUtils;
import com.calnelor.video.utils.ScreenUtils;
import com.calnelor.video.widgets.CustomLikeView;
import com.calnelor.video.widgets.VideoLandscapeView;
import com.calnelor.video.widgets.VideoMainInfoView;

import java.util.List;

public class VideoIndexAdapter extends RecyclerView.Adapter {


    private Context context;
    public OnItemClickListener listener;
    private List<VideoIndexListModel> videoList;
    /**
     * Read on every bind, so changing it only affects items bound afterwards; cards already on
     * screen keep their overlay until they are rebound.
     */
    public boolean isLandscape;

    /**
     * Receives the two actions the overlays report through OnSceneCallback; the adapter relays
     * them unchanged.
     */
    public interface OnItemClickListener {

        void openPersonalPage();

        void setIsLandScape(boolean isLandScape);
    }

    public VideoIndexAdapter(Context context, List<VideoIndexListModel> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoIndexHolder(LayoutInflater.from(context).inflate(R.layout.item_video_index, parent, false));
    }

    private static final int defaultCoverHeight = DimenUtils.dip2px(190);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // There is a single view type and every holder comes from onCreateViewHolder, so the cast
        // to VideoIndexHolder always holds.
        bindVideoItem((VideoIndexHolder) holder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(((VideoIndexHolder) holder));
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return videoList == null ? 0 : videoList.size();
    }

    /**
     * Looks up the overlay, cover and like views once per inflated item; each later bind reuses
     * these references.
     */
    public class VideoIndexHolder extends RecyclerView.ViewHolder {
        public ImageView backgroundImage;
        public VideoLandscapeView landscapeView;
        public VideoMainInfoView mainInfoView;
        public CustomLikeView likeView;

        public VideoIndexHolder(View itemView) {
            super(itemView);
            landscapeView = itemView.findViewById(R.id.video_landscape);
            backgroundImage = itemView.findViewById(R.id.iv_bg);
            likeView = itemView.findViewById(R.id.like_view);
            mainInfoView = itemView.findViewById(R.id.view_main_info);
        }
    }


    /**
     * Reads the entry at position. A null entry leaves the recycled views exactly as the previous
     * binding left them, and only entries with type 1 get their overlay content filled; other
     * types only get the cover and the overlay visibility set.
     */
    public void bindVideoItem(VideoIndexHolder holder, final int position) {
        VideoIndexListModel indexModel = videoList.get(position);


        if (indexModel != null) {
            VideoInfoModel videoModel = indexModel.videoInfo;
            if (videoModel != null) {

                //设置封面
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.backgroundImage.getLayoutParams();
                // The cover height follows the video's shape: a video wider than tall gets a
                // height scaled to the screen width, and anything else fills the parent.
                int videoWidth = videoModel.width;
                int videoHeight = videoModel.height;
                // Example: on a 1080 px wide screen a 1920x1080 video gets 1080*1080/1920 = 607
                // px, because integer division truncates 607.5. The multiply runs before the
                // divide so the fraction is not lost early. Square or portrait videos (width <=
                // height) take MATCH_PARENT.
                if (videoWidth > videoHeight) {
                    int screenWidth = ScreenUtils.getScreenWidth();
                    //宽度按照 screenWidth ,计算按照比例之后的高度
                    int realHeight = screenWidth * videoHeight / videoWidth;
                    layoutParams.height = realHeight;
                } else {
                    layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                }
                // Centering keeps a shorter, landscape-sized cover in the middle of the card.
                layoutParams.gravity = Gravity.CENTER;

                // Passes 0 for both placeholder and error images, whereas the avatar loads below
                // pass a default avatar resource.
                GlideUtils.loadImage(context, holder.backgroundImage, indexModel.videoInfo.getBackground(),0,0);
                LogUtils.isDebug();
                LogUtils.logInfo(VideoIndexAdapter.class, ",position==" + position + ",加载封面: " + videoModel.getBackground());
            }

            //如果是横屏状态，直接展示横屏视图
            if (isLandscape) {
                // Landscape branch: hide the portrait overlay, show the landscape one, fill it,
                // then return early so none of the portrait binding runs.
                holder.mainInfoView.setVisibility(View.GONE);
                holder.landscapeView.setVisibility(View.VISIBLE);
                VideoLandscapeView landscapeView = holder.landscapeView;
                // A new callback is built on each bind. It reads listener when it is invoked, not
                // when it is created, so a listener set after binding still receives events.
                OnSceneCallback sceneCallback = new OnSceneCallback() {
                    @Override
                    public void openPersonalPage() {
                        if (listener != null) {
                            listener.openPersonalPage();
                        }
                    }

                    @Override
                    public void setIsLandScape(boolean isLandScape) {
                        if (listener != null) {
                            listener.setIsLandScape(isLandScape);
                        }
                    }
                };
                // Only type 1 entries get the landscape view filled.
                if (indexModel != null && indexModel.type == 1) {
                    landscapeView.videoModel = indexModel;
                    landscapeView.sceneCallback = sceneCallback;
                    // The follow button shows only while the entry is not yet followed.
                    landscapeView.focusButton.setVisibility(indexModel.focused ? View.GONE : View.VISIBLE);
                    if (indexModel.author != null) {
                        GlideUtils.loadImage(landscapeView.getContext(), landscapeView.avatar, indexModel.author.avatar,
                                R.mipmap.ic_avatar_default, R.mipmap.ic_avatar_default);
                    }
                    if (indexModel.videoInfo != null) {
                        landscapeView.title.setText(indexModel.videoInfo.title);
                        landscapeView.likeCount.setText(NumFormatUtils.formatCount(indexModel.videoInfo.diggCount));
                        // One listener instance serves both the like button and the like count, so
                        // tapping either runs the same handler with this view and this entry.
                        VideoLandscapeView.DiggClickListener diggClickListener = new VideoLandscapeView.DiggClickListener(landscapeView, indexModel);
                        AntiShakeClickUtils.setAntiShakeClickListener(landscapeView.likeButton, diggClickListener);
                        AntiShakeClickUtils.setAntiShakeClickListener(landscapeView.likeCount, diggClickListener);
                    }
                    // Selection state mirrors whether the user has liked the entry. It sits
                    // outside the videoInfo check, so it is updated even when videoInfo is null.
                    landscapeView.likeButton.setSelected(indexModel.userDigg);
                    landscapeView.likeCount.setSelected(indexModel.userDigg);
                }


                // Skips the portrait binding below.
                return;
            }

            //非横屏状态
            holder.mainInfoView.setVisibility(View.VISIBLE);
            // Portrait branch: the reverse of the landscape visibility pair.
            holder.landscapeView.setVisibility(View.GONE);

            LogUtils.isDebug();
            LogUtils.logInfo(VideoIndexAdapter.class, ",position==" + position + ",title=="
                    + (indexModel.videoInfo != null ? indexModel.videoInfo.title : null));

            VideoMainInfoView mainInfoView = holder.mainInfoView;
            // Same forwarding callback as in the landscape branch, built fresh for the portrait
            // overlay.
            OnSceneCallback sceneCallback = new OnSceneCallback() {
                @Override
                public void openPersonalPage() {
                    if (listener != null) {
                        listener.openPersonalPage();
                    }
                }

                @Override
                public void setIsLandScape(boolean isLandScape) {
                    if (listener != null) {
                        listener.setIsLandScape(isLandScape);
                    }
                }
            };
            if (indexModel != null && indexModel.type == 1) {
                mainInfoView.indexListModel = indexModel;
                mainInfoView.sceneCallback = sceneCallback;
                // The icon is reset to the normal image on each bind, so a recycled view does not
                // keep an image set for an earlier item.
                mainInfoView.focusView.setImageResource(R.mipmap.ic_video_focus_normal);
                mainInfoView.focusView.setVisibility(indexModel.focused ? View.GONE : View.VISIBLE);
                if (indexModel.author != null) {
                    // The nickname is shown with an "@ " prefix; with no author, the text from the
                    // previous binding stays.
                    mainInfoView.nicknameView.setText("@ " + indexModel.author.nick);
                    GlideUtils.loadImage(mainInfoView.getContext(), mainInfoView.avatarView, indexModel.author.avatar,
                            R.mipmap.ic_avatar_default, R.mipmap.ic_avatar_default);
                }
                // The caption is built as #topic# followed by the title. Topic "cats" and title
                // "Nap" give "#cats#Nap". With no topic it is just the title, and with no
                // videoInfo it is only the topic part, or empty.
                StringBuilder builder = new StringBuilder();
                if (indexModel.topic != null) {
                    builder.append("#");
                    builder.append(indexModel.topic.topicName);
                    builder.append("#");
                }
                if (indexModel.videoInfo != null) {
                    // duration is treated as milliseconds and floored to seconds. The landscape
                    // entry shows only for videos wider than tall lasting at least 60 s: 1920x1080
                    // at 75000 ms shows it, while 59999 ms floors to 59 and hides it.
                    int durationSeconds = indexModel.videoInfo.duration / 1000;
                    //横向且时长不少于60秒的视频才显示
                    mainInfoView.landscapeView.setVisibility(
                            indexModel.videoInfo.width <= indexModel.videoInfo.height || durationSeconds < 60 ? View.GONE : View.VISIBLE);
                    builder.append(indexModel.videoInfo.title);
                    mainInfoView.commentNumView.setText(NumFormatUtils.formatCount(indexModel.videoInfo.commentNum));
                    mainInfoView.likeNumView.setText(NumFormatUtils.formatCount(indexModel.videoInfo.diggCount));
                    // As in the landscape branch, the like button and the like count share one
                    // handler tied to this overlay and this entry.
                    VideoMainInfoView.DiggClickListener diggClickListener = new VideoMainInfoView.DiggClickListener(mainInfoView, indexModel);
                    AntiShakeClickUtils.setAntiShakeClickListener(mainInfoView.likeButton, diggClickListener);
                    AntiShakeClickUtils.setAntiShakeClickListener(mainInfoView.likeNumView, diggClickListener);
                }
                // The StringBuilder is passed straight in as a CharSequence.
                mainInfoView.contentView.setText(builder);
                // Set after the videoInfo block, so the like selection state is refreshed even
                // when videoInfo is null.
                mainInfoView.likeButton.setSelected(indexModel.userDigg);
                mainInfoView.likeNumView.setSelected(indexModel.userDigg);
            }


        }
    }
}
