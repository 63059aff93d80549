/*
 * Shows one user's videos as a vertical list that grows page by page through pull-up load-more,
 * fetching either their collected videos or their own posted ones depending on the list type
 * passed in. newInstance stores the type and user id as arguments, setupViews builds the views,
 * adapter, spacing and click handling, and loadData reads the arguments and requests the first
 * page. loadData relies on setupViews having run first, because the response handlers use the
 * refresh layout, adapter and hint view. The adapter, the item spacing and the detail screen all
 * read the one videoList, so each response edits that list in place and then notifies the adapter.
 */
package com.calnelor.video.view.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.calnelor.video.R;
import com.calnelor.video.adapter.VideoCollectAdapter;
import com.calnelor.video.base.BaseFragment;
import com.calnelor.video.http.HttpResultSubscriber;
import com.calnelor.video.http.client.CollectVideoListClient;
import com.calnelor.video.http.client.PostVideoListClient;
import com.calnelor.video.http.client.VideoLikeClient;
import com.calnelor.video.model.ListResult;
import com.calnelor.video.model.VideoIndexListModel;
import com.calnelor.video.utils.DimenUtils;
import com.calnelor.video.utils.ToastUtils;
import com.calnelor.video.view.activity.NewVideoListActivity;
import com.calnelor.video.widgets.SJCustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *Description：作品列表/收藏列表
 */
public class VideoCollectListFragment extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private SJCustomRecyclerView recyclerView;
    private TextView hintView;
    VideoCollectAdapter adapter;
    /**
     * Shared with the adapter, the item decoration and the detail screen; response handlers clear
     * and append to this list rather than reassigning it.
     */
    private List<VideoIndexListModel> videoList = new ArrayList<>();
    private long userId = 0;
    /**
     * Paging cursor sent with each request; 0 means the first page, which makes a successful
     * response replace the list instead of appending to it. It advances to the server's offset
     * only while the server reports more data.
     */
    private int offset = 0;
    private int pageSize = 20;
    /**
     * 0 loads collected videos and 1 loads posted videos; any other value makes loadCollectList
     * send no request. Set from the arguments in loadData.
     */
    private int listType ;

    /**
     * Packs the list type and user id into the arguments, which loadData reads back under the same
     * keys.
     */
    public static VideoCollectListFragment newInstance(int type, long userId) {
        VideoCollectListFragment videoCollectListFragment = new VideoCollectListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("list_type", type);
        bundle.putLong("user_id",userId);
        videoCollectListFragment.setArguments(bundle);
        return videoCollectListFragment;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_video_collect_list, null);
    }

    @Override
    public final void setupViews(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        // Pull-down refresh is turned off; pages after the first arrive only through load-more,
        // which calls loadCollectList with the current offset.
        refreshLayout.setEnableRefresh(false);
        recyclerView = view.findViewById(R.id.rv_video);
        hintView = view.findViewById(R.id.tv_hint);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadCollectList();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new VideoCollectAdapter(getActivity(), videoList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@android.support.annotation.NonNull Rect outRect, @android.support.annotation.NonNull View view, @android.support.annotation.NonNull RecyclerView parent, @android.support.annotation.NonNull RecyclerView.State state) {
                // The first row gets 24dp above it and every other row 20dp; the row at the last
                // index of videoList also gets 50dp below. With 3 videos, position 2 gets 20dp on
                // top and 50dp at the bottom.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.top = DimenUtils.dip2px(24);
                }else{
                    outRect.top = DimenUtils.dip2px(20);
                }
                if (position == videoList.size()-1){
                    outRect.bottom = DimenUtils.dip2px(50);
                }
            }
        });
        adapter.onItemClickListener = new VideoCollectAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position, VideoIndexListModel model) {
                // Opens the player screen with the whole accumulated list and the tapped index, so
                // playback starts at that video.
                NewVideoListActivity.start(getActivity(), videoList, position);
            }

            @Override
            public void like(final int position, final VideoIndexListModel model) {
                // Sends the opposite of the current like state, and local state changes only after
                // the server confirms. Example: userDigg false with diggCount 10 requests a like,
                // then on success becomes true with 11; tapping again sends false and brings the
                // count back to 10.
                if (model != null && model.videoInfo != null){
                    VideoLikeClient videoLikeClient = new VideoLikeClient(model.videoInfo.videoId, !model.userDigg);
                    videoLikeClient.getNetFlowable().subscribe(new HttpResultSubscriber() {
                        @Override
                        public void onSuccess(Object t, long serverTime) {
                            model.userDigg = !model.userDigg;
                            model.videoInfo.diggCount = model.userDigg ?
                                    model.videoInfo.diggCount + 1 :
                                    model.videoInfo.diggCount - 1;
                            adapter.notifyItemChanged(position);
                        }

                        @Override
                        public void onFailure(int code, Throwable throwable) {
                            // The model is left untouched on failure, so the row keeps its
                            // previous like state and count.
                            ToastUtils.showToast(throwable.getMessage());
                        }
                    });
                }
            }
        };
    }

    @Override
    public final void loadData() {
        // Without arguments nothing is loaded; getInt defaults the type to 0, the collected list,
        // and getLong defaults the user id to 0.
        if (getArguments() != null){
            listType = getArguments().getInt("list_type", 0);
            userId = getArguments().getLong("user_id");
            loadCollectList();
        }
    }

    private void loadCollectList(){
        if (listType == 0){
            CollectVideoListClient collectVideoListClient = new CollectVideoListClient(userId ,offset, pageSize);
            collectVideoListClient.bind(this).getNetFlowable().subscribe(new HttpResultSubscriber<ListResult<VideoIndexListModel>>() {
                @Override
                public void onSuccess(ListResult<VideoIndexListModel> t, long serverTime) {
                    refreshLayout.finishLoadMore();
                    if (t != null){
                        // A first-page response replaces whatever the list held; later pages
                        // append.
                        if (offset == 0){
                            videoList.clear();
                        }
                        if (t.list != null && !t.list.isEmpty()){
                            // Each video is stamped with the response's server time before it
                            // enters the list.
                            for (VideoIndexListModel model : t.list){
                                if (model.videoInfo != null){
                                    model.videoInfo.serverTime = serverTime;
                                }
                            }
                            videoList.addAll(t.list);
                        }
                        // When hasMore is false the offset stays where it was and load-more is
                        // disabled, so the footer makes no further request.
                        if (t.hasMore){
                            offset = t.offset;
                        }
                        refreshLayout.setEnableLoadMore(t.hasMore);
                        adapter.notifyDataSetChanged();
                        // Visibility is decided by the whole accumulated list, not by this page
                        // alone.
                        hintView.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
                        // The text is set on every response, even when the hint is hidden.
                        hintView.setText("当前暂无任何收藏哦~");
                    }
                }

                @Override
                public void onFailure(int code, Throwable throwable) {
                    // Ends the load-more spinner either way; only a failed first page empties the
                    // list, while a failed later page keeps the rows already shown. The hint view
                    // is not changed here.
                    refreshLayout.finishLoadMore();
                    if (offset == 0){
                        videoList.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }else if (listType == 1){
            // Same flow as the collected-list branch, differing only in the request client and the
            // empty-state text.
            PostVideoListClient postVideoListClient = new PostVideoListClient(userId ,offset, pageSize);
            postVideoListClient.bind(this).getNetFlowable().subscribe(new HttpResultSubscriber<ListResult<VideoIndexListModel>>() {
                @Override
                public void onSuccess(ListResult<VideoIndexListModel> t, long serverTime) {
                    refreshLayout.finishLoadMore();
                    if (t != null){
                        if (offset == 0){
                            videoList.clear();
                        }
                        if (t.list != null && !t.list.isEmpty()){
                            for (VideoIndexListModel model : t.list){
                                if (model.videoInfo != null){
                                    model.videoInfo.serverTime = serverTime;
                                }
                            }
                            videoList.addAll(t.list);
                        }
                        if (t.hasMore){
                            offset = t.offset;
                        }
                        refreshLayout.setEnableLoadMore(t.hasMore);
                        adapter.notifyDataSetChanged();
                        hintView.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
                        hintView.setText("当前暂无任何作品哦~");
                    }
                }

                @Override
                public void onFailure(int code, Throwable throwable) {
                    refreshLayout.finishLoadMore();
                    if (offset == 0){
                        videoList.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
