/*
 * Pages through a vertical list of short videos and plays the page the list settles on, moving one
 * shared player container between item views. setupViews builds that container and its seek bar
 * once, and routes snapping, idle scrolls and rebinds of currentIndex into selectPage, while
 * loadVideoList appends server pages to videoList. selectPage detaches and releases the previous
 * player, reports the switch to the server, then builds and starts a new player for the item.
 * progressTicker updates the seek bar every 500 ms and feeds barrages in landscape, and lifecycle
 * and visibility callbacks pause or resume playback through pausePlayback and initFragment.
 */
package com.calnelor.video.view.fragment;

import android.animation.AnimatorSet;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.support.v7.widget.SnapHelper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.calnelor.exoplayer_core.DefaultLoadControl;
import com.calnelor.exoplayer_core.ExoPlaybackException;
import com.calnelor.exoplayer_core.ExoPlayerFactory;
import com.calnelor.exoplayer_core.SimpleExoPlayer;
import com.calnelor.exoplayer_core.source.BaseMediaSource;
import com.calnelor.exoplayer_core.source.ConcatenatingMediaSource;
import com.calnelor.exoplayer_core.source.ExtractorMediaSource;
import com.calnelor.exoplayer_core.source.ShuffleOrder;
import com.calnelor.exoplayer_core.source.hls.HlsMediaSource;
import com.calnelor.exoplayer_core.trackselection.AdaptiveTrackSelection;
import com.calnelor.exoplayer_core.trackselection.DefaultTrackSelector;
import com.calnelor.exoplayer_core.ui.SimpleExoPlayerView;
import com.calnelor.exoplayer_core.upstream.DefaultBandwidthMeter;
import com.calnelor.exoplayer_core.upstream.DefaultDataSourceFactory;
import com.calnelor.exoplayer_core.util.Util;
import com.calnelor.video.R;
import com.calnelor.video.adapter.VideoIndexAdapter;
import com.calnelor.video.base.BaseFragment;
import com.calnelor.video.event.FocusChangeEvent;
import com.calnelor.video.http.HttpResultSubscriber;
import com.calnelor.video.http.client.GetBarrageListClient;
import com.calnelor.video.http.client.SyncVideoStatusClient;
import com.calnelor.video.http.client.VideoListClient;
import io.reactivex.functions.Consumer;
import com.calnelor.video.model.BarrageModel;
import com.calnelor.video.model.VideoIndexListModel;
import com.calnelor.video.model.VideoInfoModel;
import com.calnelor.video.model.VideoTotalModel;
import com.calnelor.video.model.req.ReqSyncVideoStatus;
import com.calnelor.video.utils.BaseAppUtils;
import com.calnelor.video.utils.DimenUtils;
import com.calnelor.video.utils.LogUtils;
import com.calnelor.video.utils.NetWorkChangeReceiver;
import com.calnelor.video.utils.RxBus;
import com.calnelor.video.utils.ScreenUtils;
import com.calnelor.video.utils.ToastUtils;
import com.calnelor.video.utils.ViewUtils;
import com.calnelor.video.view.activity.NewVideoListActivity;
import com.calnelor.video.view.activity.VideoMainActivity;
import com.calnelor.video.widgets.CustomErrorView;
import com.calnelor.video.widgets.CustomLikeView;
import com.calnelor.video.widgets.SJCustomRecyclerView;
import com.calnelor.video.widgets.ThemeRefreshHeader;
import com.calnelor.video.widgets.VideoLandscapeView;
import com.calnelor.video.widgets.VideoMainInfoView;
import com.calnelor.video.widgets.VideoSeekBar;
import com.calnelor.video.widgets.video.ExoVideoPlayerCallback;
import com.calnelor.video.widgets.video.ExoVideoPlayerManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class VideoListFragment extends BaseFragment {

    private static final int coverHeight = DimenUtils.dip2px(190);
    /**
     * A single container for playerView and seekBar that selectPage re-parents into whichever item
     * view it selects. Its current parent tells selectPage whether the player is already on that
     * page, and its tag holds that page's position.
     */
    FrameLayout playerLayout;
    SimpleExoPlayerView playerView;
    VideoSeekBar seekBar;
    ImageView stopIcon;
    public SJCustomRecyclerView recyclerView;
    public VideoIndexAdapter adapter;
    SmartRefreshLayout refreshLayout;
    private ThemeRefreshHeader refreshHeader;
    LinearLayoutManager layoutManager;
    public CustomErrorView errorView;

    /**
     * Player of the currently selected page. It is null until selectPage first runs and again
     * after releasePlayer; initFragment, pausePlayback and releasePlayer check it for null before
     * use.
     */
    ExoVideoPlayerManager playerManager;
    /**
     * The video last attached by selectPage. Its id, together with the seek bar progress, becomes
     * the previous item of the next sync request, and its width and height drive the relayout in
     * setLandscape.
     */
    VideoInfoModel currentVideo;
    private IntentFilter connectivityFilter;

    private NetWorkChangeReceiver networkReceiver;

    /**
     * Read from the arguments in loadData; only the value 1 starts a list request and enables
     * load-more.
     */
    private int openType = 1;
    private String videoId = "";
    /**
     * Position that should hold the player. Snapping, scroll settling and openVideo set it, and a
     * bind of that position posts selectPage again, so a row that is created after the request
     * still receives the player. The initial -1 matches no adapter position.
     */
    private int currentIndex = -1;
    /**
     * Static, so it is shared by every instance: while it is set, the next onResume of any
     * instance clears it instead of restarting playback.
     */
    public static boolean resumeSkipped;
    /**
     * Passed to the adapter in setupViews, so rows read this list directly; loadVideoList appends
     * to it and focus events edit its items in place.
     */
    public List<VideoIndexListModel> videoList = new ArrayList<>();
    boolean loadFailed;
    boolean loading;
    private boolean landscape;

    /**
     * Created on first use and reused for every selection; selectPage overwrites the follow
     * status, item ids and previous play time before each send.
     */
    ReqSyncVideoStatus syncRequest;

    private boolean userVisible;

    /**
     * The bundle keys here must match the ones loadData reads back.
     */
    public static VideoListFragment newInstance(int openType, String videoId) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("open_type", openType);
        bundle.putString("videoId", videoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        // Inflated without a parent, so the root view's layout_* attributes are not applied here.
        return inflater.inflate(R.layout.fragment_video_list, null);
    }

    @Override
    public final void setupViews(View rootView) {
        // Built in code only once; selectPage later moves this one instance, with its player view
        // and seek bar, between item views instead of giving each row its own player.
        playerLayout = new FrameLayout(getActivity());
        playerView = new SimpleExoPlayerView(getActivity());
        playerView.setResizeMode(4);

        // The built-in controls are off; pausing and resuming come from the tap handling below and
        // seeking comes from seekBar.
        playerView.setUseController(false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        playerLayout.addView(playerView, params);

        seekBar = new VideoSeekBar(getActivity());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek the player. progressTicker's setProgress calls also
                // land here with fromUser false, and seeking on them would push the player back to
                // the position it just reported.
                if (!fromUser) {
                    return;
                }

                playerManager.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The last visible holder is treated as the current page. Its info texts stay
                // hidden for the length of the drag and come back in onStopTrackingTouch.
                VideoIndexAdapter.VideoIndexHolder holder = getLastVisibleHolder();
                if (holder != null) {
                    holder.mainInfoView.setTextsVisible(false);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                VideoIndexAdapter.VideoIndexHolder holder = getLastVisibleHolder();
                if (holder != null) {
                    holder.mainInfoView.setTextsVisible(true);
                }
            }
        });
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.BOTTOM;
        // This 44 dp gap matches the value setLandscape restores in portrait; in landscape that
        // method sets it to 0.
        params2.bottomMargin = ScreenUtils.dp2px(44.0F);
        playerLayout.addView(seekBar, params2);

        // Shown when a tap pauses playback and hidden whenever playback starts.
        stopIcon = (ImageView) rootView.findViewById(R.id.iv_stop);

        recyclerView = (SJCustomRecyclerView) rootView.findViewById(R.id.rv_video);
        errorView = (CustomErrorView) rootView.findViewById(R.id.error_view);

        refreshHeader = (ThemeRefreshHeader) rootView.findViewById(R.id.loading);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);

        // The receiver is registered once here and unregistered in onDestroy, and both calls are
        // guarded by an activity check. Its callbacks show centered toasts on a mobile connection
        // and on network errors, and do nothing on Wi-Fi.
        connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        networkReceiver = new NetWorkChangeReceiver(new NetWorkChangeReceiver.OnNetWorkCallback() {

            @Override
            public void onWifi(boolean isBackground) {

            }

            @Override
            public void onMobile(boolean isBackground) {
                ToastUtils.showToastCentered("当前为非wifi环境，请注意流量消耗");
            }

            @Override
            public void onNetError() {
                ToastUtils.showToastCentered("网络不给力，请检查网络");
            }

        });
        if (getActivity() != null) {
            getActivity().registerReceiver(networkReceiver, connectivityFilter);
        }


        recyclerView.setNestedScrollingEnabled(false);
        // While in landscape, vertical scrolling is off so the list cannot page away from the
        // full-screen video; setLandscape switches this flag.
        layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return !landscape;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // Binding goes through bindVideoItem so that the row at currentIndex triggers a new
        // selection every time it is bound, including after notifyDataSetChanged.
        adapter = new VideoIndexAdapter(getActivity(), videoList) {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                bindVideoItem((VideoIndexHolder) holder, position);
            }

            @Override
            public final void bindVideoItem(VideoIndexHolder holder, int position) {
                super.bindVideoItem(holder, position);

                // recyclerView布局完成后再回调选中方法
                Log.d("devuser", "onBindViewHolder position = " + position +
                        ",currentIndex = " + currentIndex);
                // The call is posted so that selectPage runs after layout, when findViewByPosition
                // can return this row. If the player already sits in that row, selectPage returns
                // early, so repeated binds do not restart playback.
                if (position == currentIndex) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            selectPage(currentIndex);
                        }
                    });
                }
            }
        };
        recyclerView.setAdapter(adapter);

        // Clicks are forwarded to changeListener, which is assigned at the end of setupViews. The
        // null checks cover hosts that are neither of the two activity types.
        adapter.listener = new VideoIndexAdapter.OnItemClickListener() {

            @Override
            public void openPersonalPage() {
                if (changeListener != null) {
                    changeListener.openPersonalPage();
                }
            }

            @Override
            public void setIsLandScape(boolean landScape) {
                if (changeListener != null) {
                    changeListener.setIsLandScape(landScape);
                }
                // Entering landscape reveals the bottom actions, and scheduleHideActions hides the
                // barrage buttons again 3 s later.
                if (landScape) {
                    getLastVisibleHolder().landscapeView.showBottomActions();
                    scheduleHideActions();
                }
            }
        };

        // 翻页吸附后选中吸附到的位置
        SnapHelper snapHelper = new PagerSnapHelper() {

            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                // This runs when a fling is released. Selecting the page is posted so the list can
                // lay out the target first. A NO_POSITION result of -1 is dropped by the range
                // check in selectPage.
                final int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);

                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        currentIndex = position;
                        selectPage(position);
                    }
                });

                return position;
            }
        };
        snapHelper.attachToRecyclerView(recyclerView);
        // A slow drag snaps without a fling, so the snapped page is also selected once scrolling
        // settles.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // findSnapView returns the view the helper would snap to. If a fling already
                // selected the same page, selectPage sees the player in that view and returns
                // without reloading.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView != null) {
                        currentIndex = layoutManager.getPosition(snapView);
                        selectPage(currentIndex);
                    }
                }
            }
        });

        // Taps on interactive child views are left to those views; every other touch goes to
        // gestureDetector.
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {

            final GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // A single tap is a toggle. With an active player in portrait, it pauses and
                    // shows the stop icon. In landscape it pauses only when the barrage button is
                    // already visible, and otherwise it reveals the bottom actions for 3 s. With
                    // no active player it resumes through initFragment.
                    final VideoIndexAdapter.VideoIndexHolder holder = getLastVisibleHolder();
                    if (playerManager != null && playerManager.isActive()) {
                        if (landscape) {
                            VideoLandscapeView landscapeView = holder.landscapeView;
                            boolean isCommentDialogOpened = landscapeView.barrageButton != null
                                    && landscapeView.barrageButton.getVisibility() == View.VISIBLE;
                            if (!isCommentDialogOpened) {
                                holder.landscapeView.showBottomActions();
                                scheduleHideActions();
                            } else {
                                stopIcon.setVisibility(View.VISIBLE);
                                pausePlayback();
                            }
                        } else {
                            stopIcon.setVisibility(View.VISIBLE);
                            pausePlayback();
                        }
                    } else {
                        stopIcon.setVisibility(View.GONE);
                        // initFragment starts playback only when a manager exists and is inactive,
                        // so a tap before the first selection does nothing.
                        initFragment();
                    }

                    return super.onSingleTapConfirmed(e);
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    final VideoIndexAdapter.VideoIndexHolder holder = getLastVisibleHolder();
                    if (holder == null) {
                        return super.onDoubleTap(e);
                    }

                    // 在点击处添加心形图标并播放动画
                    CustomLikeView likeView = holder.likeView;
                    FrameLayout.LayoutParams heartParams = new FrameLayout.LayoutParams(DimenUtils.dip2px(100),
                            DimenUtils.dip2px(100));
                    // The heart is placed relative to the tap point in raw pixels. For example, a
                    // tap at (400, 900) gives a left margin of 250 and a top margin of 300 pixels
                    // above the tap, which is 600.
                    heartParams.leftMargin = (int) e.getX() - 150;
                    heartParams.topMargin = (int) e.getY() - 300;
                    ImageView heartView = new ImageView(likeView.context);
                    heartView.setImageResource(R.mipmap.ic_video_heart);
                    likeView.addView(heartView, heartParams);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(CustomLikeView.scale(heartView, "scaleX", 2.0F, 0.9F, 100L, 0L))
                            .with(CustomLikeView.scale(heartView, "scaleY", 2.0F, 0.9F, 100L, 0L))
                            .with(CustomLikeView.rotation(heartView, likeView.rotationAngles[new Random().nextInt(4)]))
                            .with(CustomLikeView.alpha(heartView, 0.0F, 1.0F, 100L, 0L))
                            .with(CustomLikeView.scale(heartView, "scaleX", 0.9F, 1.0F, 50L, 150L))
                            .with(CustomLikeView.scale(heartView, "scaleY", 0.9F, 1.0F, 50L, 150L))
                            .with(CustomLikeView.translation(heartView))
                            .with(CustomLikeView.alpha(heartView, 1.0F, 0.0F, 300L, 400L))
                            .with(CustomLikeView.scale(heartView, "scaleX", 1.0F, 3.0F, 700L, 400L))
                            .with(CustomLikeView.scale(heartView, "scaleY", 1.0F, 3.0F, 700L, 400L));
                    animatorSet.start();
                    // The listener is attached right after start, which still leaves it registered
                    // for the end of this run.
                    animatorSet.addListener(likeView.new HeartAnimatorListener(heartView));

                    // 横竖屏点赞控件不同
                    if (landscape) {
                        VideoLandscapeView landscapeView = holder.landscapeView;
                        // A double tap only likes and never unlikes. It is skipped when the like
                        // button is already selected; otherwise it sends the negation of the
                        // model's current userDigg value.
                        if (!landscapeView.likeButton.isSelected()) {
                            landscapeView.likeVideo(landscapeView.videoModel.videoInfo.videoId, !landscapeView.videoModel.userDigg);
                        }
                   } else {
                        VideoMainInfoView mainInfoView = holder.mainInfoView;
                        if (!mainInfoView.likeButton.isSelected()) {
                            mainInfoView.likeVideo(mainInfoView.indexListModel.videoInfo.videoId, !mainInfoView.indexListModel.userDigg);
                        }
                   }

                    return super.onDoubleTap(e);
                }
            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // If ViewUtils.findTouchedView reports a view under the point inside the touched
                // item, the event is not intercepted and that view handles it. Otherwise the
                // gesture detector's result decides whether the list intercepts the event.
                ViewGroup root = (ViewGroup) recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (root != null && ViewUtils.findTouchedView(root, (int) e.getX(), (int) e.getY()) != null) {
                    return false;
                }

                return gestureDetector.onTouchEvent(e);
            }
        });

        // The refresh layout is used only for load-more, with pull-to-refresh off and a
        // zero-height footer; loading is shown instead through refreshHeader in showLoading.
        refreshLayout.setFooterHeight(0);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);

        // The listener is an inner class of whichever host activity this is. Any other host leaves
        // changeListener null.
        if (getActivity() instanceof VideoMainActivity) {
            VideoMainActivity activity = (VideoMainActivity) getActivity();
            changeListener = activity.new VideoListChangeListener();
        } else if (getActivity() instanceof NewVideoListActivity) {
            NewVideoListActivity activity = (NewVideoListActivity) getActivity();
            changeListener = activity.new VideoListChangeListener();
        }
    }

    @Override
    public final void loadData() {

        if (getArguments() != null) {
            openType = getArguments().getInt("open_type");
            videoId = getArguments().getString("videoId");
        }
        // Other open types keep load-more off and start no request here.
        if (openType == 1) {
            refreshLayout.setEnableLoadMore(true);
            loadVideoList();
        } else {
            refreshLayout.setEnableLoadMore(false);
        }

        // Registered against this fragment and removed in onDestroy. Every item whose author id
        // equals event.userId gets the new focused flag, then all rows are rebound.
        RxBus.getDefault().register(this, FocusChangeEvent.class, new Consumer<FocusChangeEvent>() {
            @Override
            public void accept(FocusChangeEvent event) throws Exception {
                if (videoList == null || videoList.isEmpty()) {
                    return;
                }

                for (int i = 0, size = videoList.size(); i < size; i++) {
                    VideoIndexListModel item = videoList.get(i);
                    if (item != null && item.author != null) {
                        if (item.author.userId == event.userId) {
                            item.focused = event.focused;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadVideoList();
            }
        });

        // Retry reloads through the same path as load-more; the error view is visible only while
        // the list is empty.
        errorView.setonErrorViewCallback(() -> loadVideoList());
    }

    @Override
    public void onResume() {

        super.onResume();

        // resumeSkipped 为真时跳过本次恢复播放
        if (!resumeSkipped) {
            // The hint also gates resuming, so a fragment that is resumed while hidden does not
            // start its player.
            if (getUserVisibleHint()) {
                initFragment();
            }
            return;
        }
        resumeSkipped = false;
    }

    /**
     * Restarts the paused player and schedules the progress ticker to begin 500 ms later. It does
     * nothing before the first selectPage or after releasePlayer, because the manager is null
     * then.
     */
    public final void initFragment() {
        if (playerManager != null && !playerManager.isActive()) {
            playerManager.start();
            stopIcon.setVisibility(View.GONE);
            seekBar.postDelayed(progressTicker, 500L);
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        pausePlayback();
    }

    /**
     * The manager is kept, so initFragment can resume the same video later; the progress ticker is
     * removed so it stops polling.
     */
    final void pausePlayback() {
        if (playerManager != null) {
            LogUtils.getInstance();
            LogUtils.logDebug(getClass(), "exit room释放播放器");
            playerManager.pause();
            seekBar.removeCallbacks(progressTicker);
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        if (getActivity() != null) {
            // Paired with the registration in setupViews.
            getActivity().unregisterReceiver(networkReceiver);
        }
        releasePlayer();

        RxBus.getDefault().unregister(this);

        // Clearing the queue drops any pending hide message from scheduleHideActions.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * The manager is dropped after release, so initFragment and pausePlayback do nothing until
     * selectPage builds a new one.
     */
    final void releasePlayer() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
            seekBar.removeCallbacks(progressTicker);
        }
    }

    /**
     * This flag also controls whether the layout manager can scroll vertically. All rows are
     * rebound for the new orientation, and only landscape videos, where width is greater than
     * height, get the player view resized.
     */
    public final void setLandscape(boolean landscape) {
        this.landscape = landscape;
        adapter.isLandscape = landscape;
        adapter.notifyDataSetChanged();

        if (currentVideo == null) {
            return;
        }

        if (currentVideo.width <= currentVideo.height) {
            // 只有横向视频切换横竖屏时需要调整布局
            return;
        }

        if (playerView != null) {
            // The resize runs 200 ms later and reads the screen size at that moment.
            playerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getLayoutParams();
                    float screenRatio = (float) ScreenUtils.getScreenWidth() / ScreenUtils.getScreenHeight();
                    float ratio = (float) currentVideo.width / currentVideo.height;
                    if (landscape) {
                        // Example: on a 2340x1080 screen, screenRatio is about 2.17 and a
                        // 1920x1080 video has a ratio of about 1.78. The screen is relatively
                        // wider, so height becomes 1080 and width becomes 1920 * 1080 / 1080 =
                        // 1920.
                        if (screenRatio > ratio) {
                            // 满高自适应
                            params.height = ScreenUtils.getScreenHeight();
                            params.width = currentVideo.width * params.height / currentVideo.height;
                        } else {
                            // 满宽自适应
                            params.width = ScreenUtils.getScreenWidth();
                            params.height = currentVideo.height * params.width / currentVideo.width;
                        }
                        params.topMargin = 0;
                        ((ViewGroup.MarginLayoutParams) seekBar.getLayoutParams()).bottomMargin = 0;
                    } else {
                        // 满宽自适应
                        params.width = ScreenUtils.getScreenWidth();
                        // Example: for a 1080-wide portrait screen and a 1920x1080 video, the
                        // height is 1080 * 1080 / 1920 = 607 after integer division.
                        params.height = currentVideo.height * params.width / currentVideo.width;
                        ((ViewGroup.MarginLayoutParams) seekBar.getLayoutParams()).bottomMargin = DimenUtils.dip2px(44);
                    }
                    playerView.requestLayout();
                }
            }, 200);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // Becoming visible resumes the existing player, and becoming hidden pauses it without
        // releasing it.
        if (isVisibleToUser) {
            initFragment();
        } else {
            pausePlayback();
        }
    }

    /**
     * Drives the header's indicator directly through its released and finish callbacks, with no
     * refresh layout argument. selectPage and the player callbacks turn it on and off as buffering
     * changes.
     */
    public final void showLoading(boolean show) {
        if (show) {
            refreshHeader.onReleased(null, 0, 0);
            refreshHeader.setVisibility(View.VISIBLE);
        } else {
            refreshHeader.onFinish(null, false);
            refreshHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Each call requests with the same videoId and appends whatever comes back. The error view
     * stays visible while the list is still empty after either outcome.
     */
    private void loadVideoList() {
        showLoading(true);
        loading = true;
        new VideoListClient(videoId).bind(this).getNetFlowable().subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccess(Object t, long httpCode) {
                VideoTotalModel totalModel = (VideoTotalModel) t;
                loadFailed = false;
                loading = false;
                showLoading(false);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // This is computed before appending, so only the first load that starts from an
                // empty list selects page 0. After a first page of, say, 10 items, later pages
                // only extend the list.
                final boolean selectFirst = videoList.isEmpty();
                if (totalModel != null) {
                    if (videoList == null) {
                        videoList = new ArrayList<VideoIndexListModel>();
                    }
                    if (totalModel.videos != null && !totalModel.videos.isEmpty()) {
                        videoList.addAll(totalModel.videos);
                        int size = adapter.getItemCount();
                        adapter.notifyItemRangeChanged(size, totalModel.videos.size());
                    }
                }

                adapter.notifyDataSetChanged();
                errorView.setVisibility(videoList == null || videoList.size() <= 0 ? View.VISIBLE : View.GONE);

                // 首次加载到数据后选中第一个视频
                if (selectFirst) {
                    // The call is posted so that the rows for the new data are laid out before
                    // selectPage looks up position 0.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("devuser", "getVideoList");
                            selectPage(0);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, Throwable t) {
                ToastUtils.showToast(t.getMessage());
                showLoading(false);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                loading = false;
                loadFailed = true;
                errorView.setVisibility(videoList == null || videoList.size() <= 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Opens the video at position once the list has laid it out: after delay ms it scrolls there
     * and plays it, and it becomes the page that a rebind selects again.
     */
    public final void openVideo(int position, int delay) {
        // Setting currentIndex first means that a bind of that row before the delayed runnable
        // runs also selects it.
        currentIndex = position;
        recyclerView.postDelayed(new SelectPositionRunnable(this, position), delay);
    }

    void selectPage(int position) {
        if (videoList == null || videoList.isEmpty()) {
            return;
        }
        // This also drops the -1 that a snap can report.
        if (position < 0 || position >= videoList.size()) {
            return;
        }

        LogUtils.getInstance();
        long _t = System.currentTimeMillis();
        LogUtils.logInfo(VideoListFragment.class, "onPageSelected=" + position + "  " + _t);
        // Every attached holder's commentDialog reference is cleared on each selection, including
        // when the call returns early below.
        for (int i = 0, size = recyclerView.getChildCount(); i < size; i++) {
            View child = recyclerView.getChildAt(i);
            VideoIndexAdapter.VideoIndexHolder holder = (VideoIndexAdapter.VideoIndexHolder) recyclerView.getChildViewHolder(child);
            if (holder != null) {
                holder.mainInfoView.commentDialog = null;
            }
        }

        VideoIndexListModel itemModel = videoList.get(position);
        // Only items of type 1 that carry videoInfo get the player. For any other item the method
        // returns here, leaving the previous player where it was.
        if (itemModel == null || itemModel.type != 1 || itemModel.videoInfo == null) {
            return;
        }

        LogUtils.getInstance();
        LogUtils.logInfo(VideoIndexAdapter.class, "title==" + itemModel.videoInfo.title);

        // 获取当前可见视图的对象
        View view = layoutManager.findViewByPosition(position);
        LogUtils.getInstance();
        LogUtils.logInfo(VideoListFragment.class, "findViewByPosition=" + position + "  " + view);
        // The row is not laid out yet; for currentIndex, the bind hook repeats this call once the
        // row is bound.
        if (view == null) {
            return;
        }

        // 播放器已在当前页时不重复添加
        if (playerLayout.getParent() != null) {
            if (playerLayout.getParent() == view) {
                LogUtils.getInstance();
                _t = System.currentTimeMillis();
                LogUtils.logInfo(VideoListFragment.class, "playerLayout.getParent() == view " + position + "  " + _t);
                return;
            }

            // The old player is paused and released before the container leaves its row, so only
            // one manager exists at a time.
            pausePlayback();
            releasePlayer();
            ((ViewGroup) playerLayout.getParent()).removeView(playerLayout);
            LogUtils.getInstance();
            _t = System.currentTimeMillis();
            LogUtils.logInfo(VideoListFragment.class, "removeView " + playerLayout.getTag() + "  " + _t);
        }

        // 播放器播放layout
        playerLayout.setTag(position);
        ((ViewGroup) view).addView(playerLayout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LogUtils.getInstance();
        _t = System.currentTimeMillis();
        LogUtils.logInfo(VideoListFragment.class, "addView in ==" + position + "  " + _t);

        // 向服务器同步当前与上一个视频的播放状态
        if (syncRequest == null) {
            syncRequest = new ReqSyncVideoStatus();
        }
        // Example: moving from video A at a progress of 12500 to video B sends itemId B, preItemId
        // A and preItemPlayTime 12500. The very first selection sends preItemId 0. Both outcomes
        // of the request are ignored.
        syncRequest.followerStatus = itemModel.focused;
        final VideoInfoModel videoInfoModel = itemModel.videoInfo;
        if (videoInfoModel == null) {
            return;
        }

        final View backgroundView = view.findViewById(R.id.iv_bg);

        showLoading(true);
        if (syncRequest != null) {
            syncRequest.itemId = videoInfoModel.videoId;
            if (currentVideo != null) {
                syncRequest.preItemId = currentVideo.videoId;
                syncRequest.preItemPlayTime = seekBar.getProgress();
            } else {
                syncRequest.preItemId = 0;
            }
            if (syncRequest != null) {
                new SyncVideoStatusClient(syncRequest).bind(this).getNetFlowable().subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccess(Object t, long httpCode) {
                    }

                    @Override
                    public void onFailure(int code, Throwable t) {
                    }
                });
            }
        }
        // currentVideo is updated only after the request has read the previous video from it.
        currentVideo = videoInfoModel;

        stopIcon.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getLayoutParams();
        // Example: on a screen 1080 wide, a 1280x720 video gets a height of 1080 * 720 / 1280 =
        // 607, while a portrait video fills the full height.
        if (videoInfoModel.width > videoInfoModel.height) {
            // 横向视频满宽自适应
            params.height = ScreenUtils.getScreenWidth() * videoInfoModel.height / videoInfoModel.width;
        } else {
            // 竖向视频铺满高度
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        params.gravity = Gravity.CENTER;
        playerView.requestLayout();

        LogUtils.getInstance();
        LogUtils.logDebug(getClass(), "初始化播放器");
        // A new manager is built for every selection. Its callbacks show the cover image at iv_bg
        // on error, hide it at the first prepared frame, and toggle the loading indicator while
        // buffering.
        playerManager = new ExoVideoPlayerManager(BaseAppUtils.getContext(), new ExoVideoPlayerCallback() {

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                backgroundView.setVisibility(View.VISIBLE);
                showLoading(false);
                LogUtils.getInstance();
                LogUtils.logInfo(VideoListFragment.class, "视频加载失败");
            }

            @Override
            public void onPrepared(SimpleExoPlayer player, boolean firstFrame) {
                if (firstFrame) {
                    showLoading(false);
                    backgroundView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onInterrupt(SimpleExoPlayer player) {
                showLoading(false);
            }

            @Override
            public void onComplete(SimpleExoPlayer player) {
            }

            @Override
            public void onBuffering() {
                showLoading(true);
            }

            @Override
            public void onRenderedFirstFrame() {
                showLoading(false);
            }
        });

        // 时长超过30秒的视频才显示进度条
        boolean longVideo = videoInfoModel.duration / 1000 > 30;
        playerManager.autoPlay = true;

        ExoVideoPlayerManager manager = playerManager;
        String url = videoInfoModel.getUrl();
        manager.resumePosition = 0L;
        // The manager is freshly built, so a player is created here with an adaptive track
        // selector and the default load control.
        if (manager.player == null) {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
            DefaultLoadControl loadControl = new DefaultLoadControl();
            manager.player = ExoPlayerFactory.newSimpleInstance(manager.context, trackSelector, loadControl);
        }
        manager.playerView = playerView;
        manager.playerView.setPlayer(manager.player);
        DefaultBandwidthMeter sourceBandwidthMeter = new DefaultBandwidthMeter();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(manager.context,
                Util.getUserAgent(manager.context, "useExoplayer"), sourceBandwidthMeter);
        // URLs ending in .m3u8 are played as HLS; every other URL uses the extractor source. The
        // single source is wrapped in a ConcatenatingMediaSource.
        BaseMediaSource mediaSource = url.endsWith(".m3u8")
                ? new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url))
                : new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
        manager.player.prepare(new ConcatenatingMediaSource(false, true,
                new ShuffleOrder.DefaultShuffleOrder(0), mediaSource));
        // Registering the manager as player and video listener is what makes the
        // ExoVideoPlayerCallback methods above fire.
        manager.player.addListener(manager);
        manager.player.addVideoListener(manager);
        manager.prepared = true;
        manager.completed = false;
        manager.start();

        if (longVideo) {
            seekBar.setVisibility(View.VISIBLE);
        } else {
            seekBar.setVisibility(View.GONE);
        }

        seekBar.setProgress(0);
        seekBar.duration = videoInfoModel.duration;
        seekBar.totalTimeText = VideoSeekBar.formatTime(videoInfoModel.duration / 1000);
        // The max is the duration in milliseconds, so the player positions that progressTicker
        // writes map one to one onto the bar.
        seekBar.seekBar.setMax(videoInfoModel.duration);
        seekBar.updateProgressText(0);
        seekBar.postDelayed(progressTicker, 500L);

        if (changeListener != null) {
            // The host receives the new position and the author's user id.
            changeListener.onChange(position, itemModel.author.userId);
        }
    }

    // Handler ------------------------------------------------------------------------------------

    private Handler handler = new MyHandler();

    /**
     * Returns the holder of the last visible row, which this class treats as the current page. It
     * returns null when nothing is visible, where the position is -1, or when that row has no
     * view.
     */
    private VideoIndexAdapter.VideoIndexHolder getLastVisibleHolder() {
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        if (lastPosition < 0) {
            return null;
        }
        View view = layoutManager.findViewByPosition(lastPosition);
        if (view == null) {
            return null;
        }

        return (VideoIndexAdapter.VideoIndexHolder) recyclerView.getChildViewHolder(view);
    }

    /**
     * Each call queues another message 3000 ms out, and each message hides the buttons again.
     */
    private void scheduleHideActions() {
        Message message = handler.obtainMessage();
        message.what = 1001;
        handler.sendMessageDelayed(message, 3000);
    }

    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Hides the barrage and send-barrage buttons of the current page's landscape view.
                case 1001: {
                    VideoLandscapeView landscapeView = getLastVisibleHolder().landscapeView;
                    landscapeView.barrageButton.setVisibility(View.GONE);
                    landscapeView.sendBarrageButton.setVisibility(View.GONE);
                }
            }
        }
    }

    // Progress -----------------------------------------------------------------------------------

    final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            // The ticker reschedules itself first, so it keeps running every 500 ms until
            // pausePlayback or releasePlayer removes it.
            seekBar.postDelayed(this, 500L);
            ExoVideoPlayerManager manager = playerManager;
            int progress = (int) (manager.player != null ? manager.player.getCurrentPosition() : 0L);
            seekBar.setProgress(progress);

            // 横屏可见时按当前播放时间分段加载并显示弹幕
            VideoIndexAdapter.VideoIndexHolder holder = getLastVisibleHolder();
            if (holder == null || holder.landscapeView.getVisibility() != View.VISIBLE) {
                return;
            }

            VideoLandscapeView landscapeView = holder.landscapeView;
            if (landscapeView.videoModel == null || landscapeView.videoModel.videoInfo == null) {
                return;
            }
            landscapeView.progress = progress;
            int second = progress / 1000;
            // 每5分钟为一页弹幕
            int page = second / 60 / 5 + 1;
            List<BarrageModel> barrages = landscapeView.barrageCache.get(page);
            // The page is fetched only once: loadingPages marks it as in flight, and this tick
            // ends without showing barrages.
            if (barrages == null && landscapeView.loadingPages.get(page) == null) {
                landscapeView.loadingPages.put(page, Boolean.TRUE);
                new GetBarrageListClient(landscapeView.videoModel.videoInfo.videoId, page).getNetFlowable()
                        .subscribe(landscapeView.new BarrageListSubscriber(page));
                return;
            }
            if (barrages != null && !barrages.isEmpty()) {
                Iterator<BarrageModel> iterator = barrages.iterator();
                while (iterator.hasNext()) {
                    BarrageModel barrage = iterator.next();
                    // Barrages whose showTime, in whole seconds, equals the current second are
                    // shown and then removed from the cache. A second spans about two ticks, so
                    // removal keeps each barrage from showing twice, and seeking back does not
                    // replay it.
                    if (barrage.showTime / 1000 == second) {
                        if (landscapeView.barrageScene != null) {
                            landscapeView.barrageScene.addBarrage(barrage);
                        }
                        iterator.remove();
                    }
                }
            }
        }
    };

    // ChangeListener -----------------------------------------------------------------------------

    public OnVideoListChangeListener changeListener;

    /**
     * Implemented by the host activities' VideoListChangeListener inner classes; setupViews picks
     * one according to the host activity's type.
     */
    public interface OnVideoListChangeListener {

        void openPersonalPage();
        void onChange(int position, long authorId);
        void setIsLandScape(boolean landScape);
    }
}
