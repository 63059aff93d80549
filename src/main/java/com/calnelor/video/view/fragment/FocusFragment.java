/*
 * Shows a paged list of followed users in a pull-to-refresh list, letting the user follow or
 * unfollow each entry or open that user's homepage. Pages come from FocusListClient keyed by
 * offset: loadFocusList appends each page to focusList, which the adapter reads directly, and
 * moves offset forward while the server reports more. initFragment resets offset to 0 so the next
 * response replaces the list instead of extending it. Follow changes go through FollowClient and,
 * on success, update the model in place, broadcast a FocusChangeEvent on RxBus and redraw that
 * row.
 */
package com.calnelor.video.view.fragment;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calnelor.video.R;
import com.calnelor.video.adapter.FocusAdapter;
import com.calnelor.video.base.BaseFragment;
import com.calnelor.video.event.FocusChangeEvent;
import com.calnelor.video.http.HttpResultSubscriber;
import com.calnelor.video.http.client.FocusListClient;
import com.calnelor.video.http.client.FollowClient;
import com.calnelor.video.model.FocusModel;
import com.calnelor.video.model.ListResult;
import com.calnelor.video.utils.DimenUtils;
import com.calnelor.video.utils.RxBus;
import com.calnelor.video.utils.ToastUtils;
import com.calnelor.video.view.activity.PersonalHomepageActivity;
import com.calnelor.video.widgets.SJCustomRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 *  关注
 * */
public class FocusFragment extends BaseFragment {

    // 数据
    private List<FocusModel> focusList = new ArrayList<>();

    // 控件
    private SmartRefreshLayout refreshLayout;
    private SJCustomRecyclerView recyclerView;
    private LinearLayout noDataLayout;
    FocusAdapter adapter;
    /**
     * Offset sent with the next list request; 0 marks the first page and makes the response
     * replace the current rows.
     */
    private int offset = 0;

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_focus, null);
    }

    @Override
    public final void loadData() {
        loadFocusList();
    }

    @Override
    public final void setupViews(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.rv_focus);
        noDataLayout = view.findViewById(R.id.ll_no_data);

        ClassicsHeader classicsHeader = (ClassicsHeader)refreshLayout.getRefreshHeader();
        // Picks a random span below 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms (seven days, which
        // still fits in an int), so the header's last update time lands somewhere in the past
        // week.
        int random = new Random().nextInt(7 * 24 * 60 * 60 * 1000);
        classicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - random));
        classicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        classicsHeader.setSpinnerStyle(SpinnerStyle.Translate);

        adapter = new FocusAdapter(getActivity(), focusList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter = new FocusAdapter(getActivity(), focusList));
        // Every row gets 16dp on the left and right; the first row gets 24dp above it and every
        // other row 28dp; the last row, found by comparing with focusList.size() - 1, also gets
        // 24dp below it.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);

                outRect.left = DimenUtils.dip2px(16);
                outRect.right = DimenUtils.dip2px(16);

                if (position == 0) {
                    outRect.top = DimenUtils.dip2px(24);
                } else {
                    outRect.top = DimenUtils.dip2px(28);
                }

                if (position == focusList.size() - 1) {
                    outRect.bottom = DimenUtils.dip2px(24);
                }
            }
        });
        adapter.onItemClickListener = new FocusAdapter.OnItemClickListener() {
            @Override
            public void onFocus(final int position, final FocusModel model) {
                if (model != null) {
                    // The requested state is the opposite of the current one, so FollowClient gets
                    // 1 when following and 2 when unfollowing; model.focus changes only after the
                    // server succeeds, so a failed call leaves the row as it was.
                    final boolean requestedFocus = !model.focus;
                    new FollowClient(model.userId, requestedFocus ? 1 : 2).bind(FocusFragment.this).getNetFlowable()
                            .subscribe(new HttpResultSubscriber() {
                                @Override
                                public void onSuccess(Object o, long ts) {
                                    model.focus = requestedFocus;

                                    // 发送rxBus
                                    RxBus.getDefault().post(new FocusChangeEvent(model.userId, model.focus));

                                    // Uses the position captured when the click happened and
                                    // redraws that row from the updated model.
                                    adapter.notifyItemChanged(position);
                                }

                                @Override
                                public void onFailure(int code, Throwable e) {
                                   // On failure only the error message is shown; the model and row
                                   // are left unchanged.
                                   ToastUtils.showToast(e.getMessage());
                                }
                            });
                }
            }

            @Override
            public void onItemClick(int position, FocusModel model) {
                if (model != null) {
                    PersonalHomepageActivity.start(getActivity(), model.userId);
                }
            }
        };

        refreshLayout.setFooterHeight(0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the first page through initFragment.
                initFragment();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page at the current offset; this stays reachable only while the
                // last response said hasMore, because setEnableLoadMore follows that flag.
                loadFocusList();
            }
        });
    }

    /**
     * Resets paging and reloads; the list is cleared only when the offset-0 response arrives, so
     * the old rows stay visible until then.
     */
    public final void initFragment() {
        offset = 0;
        loadFocusList();
    }

    private void loadFocusList() {
        new FocusListClient(offset).bind(this).getNetFlowable().subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccess(Object o, long ts) {
                ListResult<FocusModel> result = (ListResult<FocusModel>) o;

                // Both refresh and load-more indicators are stopped whichever gesture started the
                // request, on success and on failure alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // A null result leaves the list, offset and no-data view untouched; only the
                // indicators are stopped.
                if (result != null) {
                    // An offset of 0 marks a fresh load, so earlier rows are dropped before the
                    // new page is added; for example, a refresh after three loaded pages leaves
                    // only the first page returned.
                    if (offset == 0) {
                        focusList.clear();
                    }

                    if (result.list != null && !result.list.isEmpty()) {
                        focusList.addAll(result.list);
                    }

                    // Offset only moves forward while more pages exist; on the last page it stays
                    // put and load more is switched off just below.
                    if (result.hasMore) {
                        offset = result.offset;
                    }

                    refreshLayout.setEnableLoadMore(result.hasMore);
                    adapter.notifyDataSetChanged();
                    // Visibility follows the whole list, not just the page received.
                    noDataLayout.setVisibility(focusList.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(int code, Throwable e) {
                // On failure the list and offset are unchanged, so the next refresh or load more
                // asks for the same page again.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
