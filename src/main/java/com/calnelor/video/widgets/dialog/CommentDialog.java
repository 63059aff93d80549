/*
 * Bottom dialog that shows a video's comments as one flat list and lets the user post new comments
 * and replies. setupViews wires the views, the adapter and the click handlers, then calls
 * loadComments for the first page. Each load-more passes the offset the server returned and
 * appends the results. The comments list is shared with the adapter and holds comment rows, reply
 * rows and a load-replies placeholder after each comment that has replies, so every change to it
 * is paired with an adapter notify at the same indices. Each successful post raises totalCount,
 * reports it through callback and refreshes the title and the empty view.
 */
package com.calnelor.video.widgets.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.calnelor.video.R;
import com.calnelor.video.adapter.VideoCommentAdapter;
import com.calnelor.video.http.HttpResultSubscriber;
import com.calnelor.video.http.client.PublishCommentClient;
import com.calnelor.video.http.client.VideoCommentListClient;
import com.calnelor.video.model.ListResult;
import com.calnelor.video.model.VideoCommentModel;
import com.calnelor.video.model.VideoCommentModelBase;
import com.calnelor.video.model.VideoLoadReplyModel;
import com.calnelor.video.model.VideoReplyModel;
import com.calnelor.video.model.req.ReqCommentModel;
import com.calnelor.video.model.req.ReqReportModel;
import com.calnelor.video.utils.AntiShakeClickUtils;
import com.calnelor.video.utils.DimenUtils;
import com.calnelor.video.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentDialog extends BaseBottomDialog {

    private long videoId;

    /**
     * Built in setupViews over the comments list; its view types 1 and 2 drive the row insets
     * below.
     */
    VideoCommentAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Flat list handed to the adapter by reference; any change here has to be mirrored by a notify
     * call with the same indices.
     */
    List<VideoCommentModelBase> comments = new ArrayList<>();
    /**
     * Paging cursor sent with the list request. At 0 the next response replaces the list; after
     * that it holds the offset the server returned for the next page.
     */
    private int offset = 0;
    /**
     * The server's hasMore from the last page; it decides whether load-more stays enabled.
     */
    private boolean hasMore;

    RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private final int pageSize = 10;

    // 顶部title
    TextView titleView;
    // 顶部关闭按钮
    private ImageView closeButton;
    // 空布局
    TextView emptyView;
    // 评论
    private TextView commentEntry;

    /**
     * Comment count: set to the server total on every page load and raised locally after each
     * successful post.
     */
    int totalCount;

    Context context;

    /**
     * 评论总数回调
     */
    public onCommentCallback callback;

    public interface onCommentCallback {
        void onCallback(int total);
    }


    /**
     * Keeps the context used by the adapter and the child dialogs, and the id of the video whose
     * comments are loaded and posted.
     */
    public CommentDialog(Context context, long videoId) {
        this.context = context;
        this.videoId = videoId;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_video_comment;
    }


    @Override
    public final void setupViews() {
        closeButton = rootView.findViewById(R.id.iv_close);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv_comment);
        commentEntry = rootView.findViewById(R.id.tv_comment);
        titleView = rootView.findViewById(R.id.tv_title);
        emptyView = rootView.findViewById(R.id.tv_empty);

        // 12 dp, converted to pixels, rounds the corners of the shared content frame.
        int radius = DimenUtils.dip2px(12);
        contentFrame.setRadius(radius);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Only the load-more gesture is used: pull-to-refresh is off and the footer has no height.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setFooterHeight(0F);
        layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoCommentAdapter(context, comments);
        recyclerView.setAdapter(adapter);

        // Load-more calls loadComments, which sends the current offset.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadComments();
            }
        });

        // Row spacing: the first row gets 24 dp on top and the others 27 − 10 = 17 dp. View type 1
        // gets 16 dp on both sides, type 2 is indented 82 − 16 = 66 dp on the left, and the last
        // entry gets 45 dp at the bottom.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // A view with no adapter position (NO_POSITION, −1, for example while it is being
                // removed) falls back to a 17 dp top and a 66 dp left indent.
                if (position < 0) {
                    outRect.top = DimenUtils.dip2px(27 - 10);
                    outRect.left = DimenUtils.dip2px(82 - 16);
                    outRect.right = DimenUtils.dip2px(16);
                    return;
                }
                outRect.top = DimenUtils.dip2px(position == 0 ? 24 : 27 - 10);
                if (adapter.getItemViewType(position) == 1) {
                    outRect.left = DimenUtils.dip2px(16);
                    outRect.right = DimenUtils.dip2px(16);
                } else if (adapter.getItemViewType(position) == 2) {
                    outRect.left = DimenUtils.dip2px(82 - 16);
                    outRect.right = DimenUtils.dip2px(16);
                }
                // Compared with comments.size(), so the 45 dp bottom margin goes on the last entry
                // of the flat list.
                if (position == comments.size() - 1) {
                    outRect.bottom = DimenUtils.dip2px(45);
                }

            }
        });
        adapter.listener = new VideoCommentAdapter.OnItemClickListener() {
            @Override
            public void commentReply(int position, VideoCommentModel comment) {
                // The request targets the tapped comment through replyId; req and position are
                // captured here and read only when the send completes.
                ReqCommentModel req = new ReqCommentModel();
                req.videoId = videoId;
                req.replyId = comment.commentId;
                String hint = "";
                if (comment.user != null) {
                    hint = "回复@" + comment.user.nick;
                }

                // The hint reads "回复@nick" when the comment has a user; nothing is sent until send
                // is tapped in the input dialog.
                InputDialog dialog = new InputDialog(context);
                dialog.setHint(hint);
                dialog.sendListener = new InputDialog.OnSendClickListener() {
                    @Override
                    public void onSendClick(String content) {
                        req.text = content;
                        new PublishCommentClient(req).getNetFlowable().subscribe(new HttpResultSubscriber() {
                            @Override
                            public void onSuccess(Object obj, long serverTime) {
                                // The response is cast to VideoReplyModel; a null model skips the
                                // list update, but the title and empty view are still refreshed.
                                VideoReplyModel model = (VideoReplyModel) obj;
                                if (model != null) {
                                    if (callback != null) {
                                        // Pre-increment, so with totalCount at 10 the listener
                                        // receives 11.
                                        callback.onCallback(++totalCount);
                                    }
                                    // 回复视频
                                    if (req.replyId <= 0 && req.replyToReplyId <= 0) {
                                        VideoCommentModel item = new VideoCommentModel();
                                        item.authorDigged = model.authorDigged;
                                        item.createTime = model.createTime;
                                        item.diggCount = model.diggCount;
                                        item.labelText = model.labelText;
                                        item.labelType = model.labelType;
                                        item.replyCommentTotal = model.replyCommentTotal;
                                        item.text = model.text;
                                        item.user = model.user;
                                        item.userDigged = model.userDigged;
                                        item.videoId = model.videoId;
                                        item.serverTime = serverTime;
                                        item.commentId = model.commentId;

                                        comments.add(0, item);
                                        int size = 1;
                                        if (item.replyCommentTotal > 0) {
                                            VideoLoadReplyModel loadReplyModel = new VideoLoadReplyModel();
                                            loadReplyModel.commentId = item.commentId;
                                            comments.add(loadReplyModel);
                                            size = 2;
                                        }
                                        adapter.notifyItemRangeInserted(0, size);
                                        recyclerView.smoothScrollToPosition(0);
                                    } else {
                                        // Reply branch: the new reply is placed inside the tapped
                                        // comment's group, using the position captured at tap
                                        // time; an out-of-range position inserts nothing.
                                        model.serverTime = serverTime;
                                        if (position >= 0 && position < comments.size()) {
                                            // The tapped row is not a comment, so walk back to the
                                            // nearest comment whose commentId equals replyId and
                                            // insert right after it. For example, tapping index 1
                                            // of [C, r1, load] gives [C, new, r1, load].
                                            if (!(comments.get(position) instanceof VideoCommentModel)) {
                                                for (int i = position - 1; i >= 0; i--) {
                                                    if (!(comments.get(i) instanceof VideoCommentModel)) {
                                                        continue;
                                                    }
                                                    if (comments.get(i).commentId == req.replyId) {
                                                        comments.add(i+1, model);
                                                        adapter.notifyItemRangeInserted(i+1, 1);
                                                        recyclerView.smoothScrollToPosition(i+1);
                                                        break;
                                                    }
                                                }
                                            } else {
                                                VideoCommentModel oldItem = (VideoCommentModel) comments.get(position);
                                                // The comment already has replies, so insert just
                                                // before the first placeholder after it. For
                                                // example, tapping index 0 of [C, load] gives [C,
                                                // new, load].
                                                if (oldItem.replyCommentTotal > 0) {
                                                    for (int i = position + 1; i < comments.size(); i++) {
                                                        if (comments.get(i) instanceof VideoLoadReplyModel) {
                                                            comments.add(i, model);
                                                            adapter.notifyItemRangeInserted(i, 1);
                                                            recyclerView.smoothScrollToPosition(i);
                                                            break;
                                                        }
                                                    }
                                                } else {
                                                    // First reply: raise the count and rebind the
                                                    // comment row, then add the reply and a collapsed
                                                    // placeholder as two rows at position + 1. For
                                                    // example, tapping index 0 of [C, D] gives [C, new,
                                                    // load(C), D].
                                                    oldItem.replyCommentTotal++;
                                                    adapter.notifyItemChanged(position);
                                                    comments.add(position + 1, model);
                                                    VideoLoadReplyModel loadReplyModel = new VideoLoadReplyModel();
                                                    loadReplyModel.commentId = oldItem.commentId;
                                                    loadReplyModel.isExpand = false;
                                                    comments.add(position + 2, loadReplyModel);
                                                    adapter.notifyItemRangeInserted(position + 1, 2);
                                                    recyclerView.smoothScrollToPosition(position + 1);
                                                }

                                            }
                                        }
                                    }
                                }
                                // The title and the empty view reflect the list after every
                                // success.
                                titleView.setText(comments != null && !comments.isEmpty() ? "全部评论" : "暂无评论");
                                emptyView.setVisibility(comments != null && !comments.isEmpty() ?
                                        View.GONE : View.VISIBLE);
                            }

                            @Override
                            public void onFailure(int code, Throwable throwable) {
                                // A failure only shows the error message; the list and totalCount
                                // are left as they were.
                                ToastUtils.showToast(throwable.getMessage());
                            }
                        });
                    }
                };
                dialog.show();
            }

            @Override
            public void replyToReply(int position, VideoReplyModel reply) {
                // replyId is taken from the reply's own replyId field and replyToReplyId from its
                // commentId. The placement below looks for a comment whose commentId equals that
                // replyId, so the new reply joins the same parent's group.
                ReqCommentModel req = new ReqCommentModel();
                req.videoId = videoId;
                req.replyId = reply.replyId;
                req.replyToReplyId = reply.commentId;
                String hint = "";
                if (reply.user != null) {
                    hint = "回复@" + reply.user.nick;
                }

                InputDialog dialog = new InputDialog(context);
                dialog.setHint(hint);
                dialog.sendListener = new InputDialog.OnSendClickListener() {
                    @Override
                    public void onSendClick(String content) {
                        req.text = content;
                        new PublishCommentClient(req).getNetFlowable().subscribe(new HttpResultSubscriber() {
                            @Override
                            public void onSuccess(Object obj, long serverTime) {
                                // The handling matches commentReply's handler, with position being
                                // the tapped reply row.
                                VideoReplyModel model = (VideoReplyModel) obj;
                                if (model != null) {
                                    if (callback != null) {
                                        callback.onCallback(++totalCount);
                                    }
                                    // 回复视频
                                    if (req.replyId <= 0 && req.replyToReplyId <= 0) {
                                        VideoCommentModel item = new VideoCommentModel();
                                        item.authorDigged = model.authorDigged;
                                        item.createTime = model.createTime;
                                        item.diggCount = model.diggCount;
                                        item.labelText = model.labelText;
                                        item.labelType = model.labelType;
                                        item.replyCommentTotal = model.replyCommentTotal;
                                        item.text = model.text;
                                        item.user = model.user;
                                        item.userDigged = model.userDigged;
                                        item.videoId = model.videoId;
                                        item.serverTime = serverTime;
                                        item.commentId = model.commentId;

                                        comments.add(0, item);
                                        int size = 1;
                                        if (item.replyCommentTotal > 0) {
                                            VideoLoadReplyModel loadReplyModel = new VideoLoadReplyModel();
                                            loadReplyModel.commentId = item.commentId;
                                            comments.add(loadReplyModel);
                                            size = 2;
                                        }
                                        adapter.notifyItemRangeInserted(0, size);
                                        recyclerView.smoothScrollToPosition(0);
                                    } else {
                                        model.serverTime = serverTime;
                                        if (position >= 0 && position < comments.size()) {
                                            // The tapped row is not a VideoCommentModel, so search
                                            // back for the comment whose commentId equals replyId
                                            // and insert directly after it.
                                            if (!(comments.get(position) instanceof VideoCommentModel)) {
                                                for (int i = position - 1; i >= 0; i--) {
                                                    if (!(comments.get(i) instanceof VideoCommentModel)) {
                                                        continue;
                                                    }
                                                    if (comments.get(i).commentId == req.replyId) {
                                                        comments.add(i+1, model);
                                                        adapter.notifyItemRangeInserted(i+1, 1);
                                                        recyclerView.smoothScrollToPosition(i+1);
                                                        break;
                                                    }
                                                }
                                            } else {
                                                VideoCommentModel oldItem = (VideoCommentModel) comments.get(position);
                                                if (oldItem.replyCommentTotal > 0) {
                                                    for (int i = position + 1; i < comments.size(); i++) {
                                                        if (comments.get(i) instanceof VideoLoadReplyModel) {
                                                            comments.add(i, model);
                                                            adapter.notifyItemRangeInserted(i, 1);
                                                            recyclerView.smoothScrollToPosition(i);
                                                            break;
                                                        }
                                                    }
                                                } else {
                                                    oldItem.replyCommentTotal++;
                                                    adapter.notifyItemChanged(position);
                                                    comments.add(position + 1, model);
                                                    VideoLoadReplyModel loadReplyModel = new VideoLoadReplyModel();
                                                    loadReplyModel.commentId = oldItem.commentId;
                                                    loadReplyModel.isExpand = false;
                                                    comments.add(position + 2, loadReplyModel);
                                                    adapter.notifyItemRangeInserted(position + 1, 2);
                                                    recyclerView.smoothScrollToPosition(position + 1);
                                                }
                                            }
                                        }
                                    }
                                }
                                titleView.setText(comments != null && !comments.isEmpty() ? "全部评论" : "暂无评论");
                                emptyView.setVisibility(comments != null && !comments.isEmpty() ?
                                        View.GONE : View.VISIBLE);
                            }

                            @Override
                            public void onFailure(int code, Throwable throwable) {
                                ToastUtils.showToast(throwable.getMessage());
                            }
                        });
                    }
                };
                dialog.show();
            }

            @Override
            public void showReportDialog(View view, ReqReportModel model) {
                // Report flow in two steps: the small dialog's button opens a ReportDialog with
                // this row's request model, and then the small dialog is dismissed.
                CommentReportDialog dialog = new CommentReportDialog(context);
                dialog.callback = new CommentReportDialog.OnDialogCallback() {
                    @Override
                    public void showReportDialog() {
                        ReportDialog reportDialog = new ReportDialog(context);
                        reportDialog.setReportModel(model);
                        reportDialog.showDialog();

                        dialog.dismissDialog();
                    }
                };
                dialog.showDialog();
            }
        };
        // Entry point for a new top-level comment on the video; the click listener is installed
        // through AntiShakeClickUtils.
        AntiShakeClickUtils.setAntiShakeClickListener(commentEntry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only videoId and, later, text are set, so the request names no reply target.
                ReqCommentModel req = new ReqCommentModel();
                req.videoId = videoId;
                String hint = "";

                InputDialog dialog = new InputDialog(context);
                dialog.setHint(hint);
                dialog.sendListener = new InputDialog.OnSendClickListener() {
                    @Override
                    public void onSendClick(String content) {
                        req.text = content;
                        new PublishCommentClient(req).getNetFlowable().subscribe(new HttpResultSubscriber() {
                            @Override
                            public void onSuccess(Object obj, long serverTime) {
                                VideoReplyModel model = (VideoReplyModel) obj;
                                if (model != null) {
                                    if (callback != null) {
                                        callback.onCallback(++totalCount);
                                    }
                                    // 回复视频
                                    if (req.replyId <= 0 && req.replyToReplyId <= 0) {
                                        VideoCommentModel item = new VideoCommentModel();
                                        item.authorDigged = model.authorDigged;
                                        item.createTime = model.createTime;
                                        item.diggCount = model.diggCount;
                                        item.labelText = model.labelText;
                                        item.labelType = model.labelType;
                                        item.replyCommentTotal = model.replyCommentTotal;
                                        item.text = model.text;
                                        item.user = model.user;
                                        item.userDigged = model.userDigged;
                                        item.videoId = model.videoId;
                                        item.serverTime = serverTime;
                                        item.commentId = model.commentId;

                                        comments.add(0, item);
                                        int size = 1;
                                        if (item.replyCommentTotal > 0) {
                                            VideoLoadReplyModel loadReplyModel = new VideoLoadReplyModel();
                                            loadReplyModel.commentId = item.commentId;
                                            comments.add(1, loadReplyModel);
                                            size = 2;
                                        }
                                        adapter.notifyItemRangeInserted(0, size);
                                        recyclerView.smoothScrollToPosition(0);
                                    } else {
                                        // Any other response only gets its serverTime stamped;
                                        // nothing is inserted into the list.
                                        model.serverTime = serverTime;
                                    }
                                }
                                titleView.setText(comments != null && !comments.isEmpty() ? "全部评论" : "暂无评论");
                                emptyView.setVisibility(comments != null && !comments.isEmpty() ?
                                        View.GONE : View.VISIBLE);
                            }

                            @Override
                            public void onFailure(int code, Throwable throwable) {
                                ToastUtils.showToast(throwable.getMessage());
                            }
                        });
                    }
                };
                dialog.show();
            }
        });

        // The first page is requested at the end of setup, with offset still 0.
        loadComments();
    }

    /**
     * Requests one page from offset. On success it reports the server total, flattens the page
     * into comment rows plus placeholders, appends them and updates paging and the header.
     */
    private void loadComments() {
        new VideoCommentListClient(videoId, offset).getNetFlowable().subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccess(Object obj, long serverTime) {
                // The response is a list page carrying total, offset, hasMore and the comment
                // list.
                ListResult<VideoCommentModel> result = (ListResult<VideoCommentModel>) obj;
                if (callback != null) {
                    callback.onCallback(totalCount = result.total);
                }
                // An offset of 0 marks the first page, so existing rows are dropped before
                // appending.
                if (offset == 0) {
                    comments.clear();
                }
                if (result.list != null && !result.list.isEmpty()) {
                    List<VideoCommentModelBase> tmpList = new ArrayList<>();
                    // Each comment is stamped with serverTime and followed by a placeholder when
                    // it has replies; for example, A (0 replies) and B (3 replies) become [A, B,
                    // load(B)].
                    for (VideoCommentModel model : result.list) {
                        model.serverTime = serverTime;
                        tmpList.add(model);
                        if (model.replyCommentTotal > 0) {
                            VideoLoadReplyModel reply = new VideoLoadReplyModel();
                            reply.commentId = model.commentId;
                            tmpList.add(reply);
                        }
                    }
                    // The insert range starts at the adapter's count taken before addAll, so this
                    // relies on the adapter counting the same list.
                    int startIndex = adapter.getItemCount();
                    int itemCount = tmpList.size();

                    comments.addAll(tmpList);
                    adapter.notifyItemRangeInserted(startIndex, itemCount);
                }
                // The next request continues from the offset the server returned.
                offset = result.offset;
                hasMore = result.hasMore;
                // The title follows the server total, while the empty view follows the local list.
                titleView.setText(result.total > 0 ? "全部评论" : "暂无评论");
                emptyView.setVisibility(comments != null && !comments.isEmpty() ?
                        View.GONE : View.VISIBLE);

                // Stops the load-more indicator and turns further loading off when hasMore is
                // false.
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableLoadMore(hasMore);

            }

            @Override
            public void onFailure(int code, Throwable throwable) {
                // On failure only the indicator stops; offset is unchanged, so the next load-more
                // asks for the same page again.
                refreshLayout.finishLoadMore();
            }
        });
    }
}
