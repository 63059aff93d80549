/*
 * Shows a video's comment thread as one flat list of top-level comments, their replies, and a
 * load-more row that follows a comment's loaded replies. Items are typed by their model class:
 * getItemViewType picks the row type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it and wires its clicks. Like taps call CommentLikeClient and change the
 * model only once the server succeeds. Tapping the load-more row either fetches the next page of
 * replies from VideoReplyListClient and inserts it above the row, or collapses the thread by
 * removing the replies already loaded. Reply, reply-to-reply and report actions are passed to the
 * owner through OnItemClickListener.
 */
package com.calnelor.video.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelor.video.R;
import com.calnelor.video.http.HttpResultSubscriber;
import com.calnelor.video.http.client.CommentLikeClient;
import com.calnelor.video.http.client.VideoReplyListClient;
import com.calnelor.video.model.ListResult;
import com.calnelor.video.model.VideoCommentModel;
import com.calnelor.video.model.VideoCommentModelBase;
import com.calnelor.video.model.VideoLoadReplyModel;
import com.calnelor.video.model.VideoReplyModel;
import com.calnelor.video.model.req.ReqReportModel;
import com.calnelor.video.utils.AntiShakeClickUtils;
import com.calnelor.video.utils.GlideUtils;
import com.calnelor.video.utils.NumFormatUtils;
import com.calnelor.video.utils.ToastUtils;
import com.calnelor.video.widgets.CircleImageView;

import java.util.List;

public class VideoCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks the owner supplies for actions the adapter cannot finish itself; the position
     * passed is the holder's adapter position at click time.
     */
    public interface OnItemClickListener {

        void commentReply(int position, VideoCommentModel model);

        void replyToReply(int position, VideoReplyModel model);

        /**
         * The view given is always the row's avatar, so the dialog can be anchored on it.
         */
        void showReportDialog(View view, ReqReportModel reportModel);
    }

    /**
     * View-type codes returned by getItemViewType; any value other than the first two produces a
     * load-more row.
     */
    private final int COMMENT_MODE = 1;
    private final int COMMENT_REPLY_MODE = 2;
    private final int COMMENT_LOAD_REPLY_MODE = 3;

    private Context context;
    /**
     * The caller's list is mutated in place when replies are loaded or collapsed, so the owner
     * sees those inserts and removals too.
     */
    List<VideoCommentModelBase> items;
    /**
     * May stay null; every click path checks it and then does nothing.
     */
    public OnItemClickListener listener;
    private LayoutInflater inflater;

    public VideoCommentAdapter(Context context, List<VideoCommentModelBase> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Layout choice follows getItemViewType, so a new row type needs a branch in both methods.
        if (viewType == COMMENT_MODE) {
            return new CommentViewHolder(inflater.inflate(R.layout.item_video_comment, parent, false));
        } else if (viewType == COMMENT_REPLY_MODE) {
            return new ReplyViewHolder(inflater.inflate(R.layout.item_video_comment_replay, parent, false));
        } else {
            return new LoadReplyHolder(inflater.inflate(R.layout.item_video_comment_load_replay, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The three branches cast the item to the class getItemViewType matched, so a list entry
        // that is neither a reply nor a comment must be a VideoLoadReplyModel or the cast fails.
        if (getItemViewType(position) == COMMENT_MODE) {

            final VideoCommentModel model = (VideoCommentModel) items.get(position);

            final CommentViewHolder itemHolder = (CommentViewHolder) holder;

            if (model != null) {
                // 用户信息
                if (model.user != null) {
                    // The default avatar drawable is passed twice, presumably as the placeholder
                    // and as the image shown on error.
                    GlideUtils.loadImage(context, itemHolder.avatar, model.user.avatar, R.mipmap.ic_avatar_default, R.mipmap.ic_avatar_default);
                    itemHolder.nickname.setText(model.user.nick);
                }

                itemHolder.content.setText(model.text);

                // Age is measured against the server's clock stored on the model, not the device
                // clock.
                itemHolder.time.setText(NumFormatUtils.formatRelativeTime(model.createTime, model.serverTime));

                // Zero or negative counts hide the number entirely; only the heart icon stays.
                if (model.diggCount <= 0) {
                    itemHolder.likeCount.setVisibility(View.GONE);
                } else {
                    itemHolder.likeCount.setVisibility(View.VISIBLE);
                    itemHolder.likeCount.setText(NumFormatUtils.formatCount(model.diggCount));
                    // Selected state tints the count the same way as the icon when the user has
                    // already liked.
                    itemHolder.likeCount.setSelected(model.userDigged);
                }
                itemHolder.likeIcon.setSelected(model.userDigged);

                // The icon and the count both toggle the like with identical handlers, so the
                // whole like area is tappable.
                AntiShakeClickUtils.setAntiShakeClickListener(itemHolder.likeIcon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Target state is the opposite of the current one; e.g. userDigged false
                        // gives isLike true, a like request.
                        final boolean isLike = !model.userDigged;
                        // Position is taken at tap time because the bound position can be stale
                        // after rows are inserted or removed above.
                        final int comment_position = holder.getAdapterPosition();

                        if (model != null) {
                            new CommentLikeClient(model.commentId, isLike).getNetFlowable().subscribe(new HttpResultSubscriber() {

                                @Override
                                public void onSuccess(Object o, long serverTime) {
                                    // The model changes only after the server confirms, so a
                                    // failed request leaves the row as it was and only shows a
                                    // toast.
                                    model.userDigged = isLike;

                                    // Example: diggCount 4, liking gives 5; unliking from 1 gives
                                    // 0, which then hides the count on rebind.
                                    model.diggCount = isLike ? model.diggCount + 1 : model.diggCount - 1;
                                    notifyItemChanged(comment_position);
                                }

                                @Override
                                public void onFailure(int code, Throwable e) {
                                    ToastUtils.showToast(e.getMessage());
                                }
                            });
                        }
                    }
                });

                // Same flow as the icon handler above.
                AntiShakeClickUtils.setAntiShakeClickListener(itemHolder.likeCount, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final boolean isLike = !model.userDigged;
                        final int comment_position = holder.getAdapterPosition();
                        if (model != null) {
                            new CommentLikeClient(model.commentId, isLike).getNetFlowable().subscribe(new HttpResultSubscriber() {

                                @Override
                                public void onSuccess(Object o, long serverTime) {
                                    model.userDigged = isLike;

                                    model.diggCount = isLike ? model.diggCount + 1 : model.diggCount - 1;
                                    notifyItemChanged(comment_position);
                                }

                                @Override
                                public void onFailure(int code, Throwable e) {
                                    ToastUtils.showToast(e.getMessage());
                                }
                            });
                        }
                    }
                });

                // A tap on the reply button or anywhere on the row starts a reply to this comment.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.commentReply(holder.getAdapterPosition(), model);
                        }
                    }
                };
                AntiShakeClickUtils.setAntiShakeClickListener(itemHolder.replyButton, clickListener);
                AntiShakeClickUtils.setAntiShakeClickListener(itemHolder.itemView, clickListener);

                // Long press opens the report dialog instead of replying.
                itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            ReqReportModel reportModel = new ReqReportModel();
                            reportModel.type = "comment";
                            // The id is sent as its decimal string, e.g. 1024 becomes "1024".
                            reportModel.objectId = model.commentId + "";
                            listener.showReportDialog(itemHolder.avatar, reportModel);
                        }
                        // Returns true, so the long press is consumed and no click follows it.
                        return true;
                    }
                });
            }

        } else if (getItemViewType(position) == COMMENT_REPLY_MODE) {
            // Reply rows are bound like comment rows, with a nickname that can name the person
            // replied to.
            final VideoReplyModel model = (VideoReplyModel) items.get(position);

            final ReplyViewHolder itemHolder = (ReplyViewHolder) holder;
            if (model != null) {
                // 用户信息
                if (model.user != null) {
                    GlideUtils.loadImage(context, itemHolder.avatar, model.user.avatar, R.mipmap.ic_avatar_default, R.mipmap.ic_avatar_default);

                    // With a target nick the label reads "nick▶target", e.g. "Ann▶Bob"; otherwise
                    // only the author's nick is shown.
                    if (TextUtils.isEmpty(model.replyToNick)) {
                        itemHolder.nickname.setText(model.user.nick);
                    } else {
                        itemHolder.nickname.setText(model.user.nick + "▶" + model.replyToNick);
                    }
                }
                itemHolder.content.setText(model.text);

                // Replies fetched on load-more carry the serverTime stamped on them when the page
                // arrived.
                itemHolder.time.setText(NumFormatUtils.formatRelativeTime(model.createTime, model.serverTime));

                if (model.diggCount <= 0) {
                    itemHolder.likeCount.setVisibility(View.GONE);
                } else {
                    itemHolder.likeCount.setVisibility(View.VISIBLE);
                    itemHolder.likeCount.setText(NumFormatUtils.formatCount(model.diggCount));
                    itemHolder.likeCount.setSelected(model.userDigged);
                }
                itemHolder.likeIcon.setSelected(model.userDigged);

                // Liking a reply uses CommentLikeClient with the reply's own commentId, updating
                // only after success.
                AntiShakeClickUtils.setAntiShakeClickListener(itemHolder.likeIcon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final boolean isLike = !model.userDigged;
                        final int comment_position = holder.getAdapterPosition();

                        if (model != null) {
                            new CommentLikeClient(model.commentId, isLike).getNetFlowable().subscribe(new HttpResultSubscriber() {

                                @Override
                                public void onSuccess(Object o, long serverTime) {
                                    model.userDigged = isLike;

                                    model.diggCount = isLike ? model.diggCount + 1 : model.diggCount - 1;
                                    notifyItemChanged(comment_position);
                                }

                                @Override
                                public void onFailure(int code, Throwable e) {
                                    ToastUtils.showToast(e.getMessage());
                                }
                            });
                        }
                    }
                });

                // Same flow as the reply icon handler above.
                AntiShakeClickUtils.setAntiShakeClickListener(itemHolder.likeCount, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final boolean isLike = !model.userDigged;
                        final int comment_position = holder.getAdapterPosition();
                        if (model != null) {
                            new CommentLikeClient(model.commentId, isLike).getNetFlowable().subscribe(new HttpResultSubscriber() {

                                @Override
                                public void onSuccess(Object o, long serverTime) {
                                    model.userDigged = isLike;

                                    model.diggCount = isLike ? model.diggCount + 1 : model.diggCount - 1;
                                    notifyItemChanged(comment_position);
                                }

                                @Override
                                public void onFailure(int code, Throwable e) {
                                    ToastUtils.showToast(e.getMessage());
                                }
                            });
                        }
                    }
                });

                // Tapping a reply answers that reply rather than the top-level comment.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.replyToReply(holder.getAdapterPosition(), model);
                        }
                    }
                };

                AntiShakeClickUtils.setAntiShakeClickListener(itemHolder.replyButton, clickListener);
                AntiShakeClickUtils.setAntiShakeClickListener(itemHolder.itemView, clickListener);

                itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            ReqReportModel reportModel = new ReqReportModel();
                            reportModel.type = "comment";
                            // Replies are reported with type "comment" as well, by their own
                            // commentId (replyId is the comment they answer).
                            reportModel.objectId = model.commentId + "";
                            listener.showReportDialog(itemHolder.avatar, reportModel);
                        }
                        return true;
                    }
                });
            }
        } else {
            // The load-more row; isExpand true means more replies can be fetched, false means the
            // thread can be collapsed.
            final VideoLoadReplyModel model = (VideoLoadReplyModel) items.get(position);

            final LoadReplyHolder itemHolder = (LoadReplyHolder) holder;

            // The first label invites loading more replies; the second offers to collapse them.
            String text = model.isExpand ? "查看更多回复" : "收起更多回复";
            // The arrow animates only when the label actually changes from a previous non-empty
            // value, so a first bind just sets the text without spinning the arrow.
            if (!TextUtils.isEmpty(itemHolder.replyText.getText())
                    && !TextUtils.equals(itemHolder.replyText.getText(), text)) {
                if (model.isExpand) {
                    // Back to 0° when the row returns to load-more mode, and turned to 180° when
                    // it switches to collapse mode.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(itemHolder.expandArrow, View.ROTATION, 180f, 0f);
                    animator.start();
                } else {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(itemHolder.expandArrow, View.ROTATION, 0f, 180f);
                    animator.start();
                }
            }
            itemHolder.replyText.setText(text);

            // One click handler serves both modes, chosen by isExpand at click time.
            itemHolder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                // Collapse branch: removes the replies loaded for this comment and resets paging
                // so the next tap starts from the first page.
                if (!model.isExpand) {
                    VideoCommentModel comment = null;
                    // Walks up from the load row to the comment it belongs to, matched by
                    // commentId.
                    for (int i=pos - 1; i>=0; i--) {
                        if (items.get(i) instanceof VideoCommentModel) {
                            comment = (VideoCommentModel)items.get(i);
                            if (comment.commentId == model.commentId) {
                                model.isExpand = true;
                                notifyItemChanged(position);
                                // Offset 0 and hasMoreReply true let the next load request start
                                // again from the beginning.
                                comment.replyOffset = 0;
                                comment.hasMoreReply = true;
                                notifyItemChanged(i);

                                //移除已加载的回复item
                                int start = i + 1;
                                // Replies sit between the comment and the load row. Example:
                                // comment at 3, replies at 4–6, load row at 7; start 4, end 7,
                                // three removals at index 4 leave the load row at 4.
                                int end = pos;
                                // Removing at start each time works because each removal shifts
                                // the next reply into that index.
                                for (int j = start; j < end; j++) {
                                    items.remove(start);
                                }
                                notifyItemRangeRemoved(start, end - start);
                                // Rows after the removed range are rebound so positions captured
                                // in their handlers refresh.
                                notifyItemRangeChanged(start, items.size() - start);

                                break;
                            }
                        }
                    }
                    return;
                }

                // Load branch: unlike the collapse search, this stops at the nearest comment above
                // and uses it only if its commentId matches.
                VideoCommentModel commentModel = null;
                for (int i=pos - 1; i>=0; i--) {
                    if (items.get(i) instanceof VideoCommentModel) {
                        VideoCommentModel tmp = (VideoCommentModel)items.get(i);
                        if (tmp.commentId == model.commentId) {
                            commentModel = tmp;
                        }
                        break;
                    }
                }

                if (commentModel == null) return;

                // Fetches only when no request for this comment is in flight, the server said more
                // exist, and the comment has replies at all; repeat taps during a request are
                // ignored.
                if (!commentModel.onLoadingReply
                        && commentModel.hasMoreReply
                        && commentModel.replyCommentTotal > 0) {
                    final VideoCommentModel item = commentModel;
                    // Set before the request and cleared on every outcome below, including
                    // failure, so the comment is never locked out of loading.
                    commentModel.onLoadingReply = true;


                    // replyOffset is the paging cursor returned by the previous page, 0 for the
                    // first.
                    new VideoReplyListClient(item.videoId, item.commentId, item.replyOffset).getNetFlowable()
                            .subscribe(new HttpResultSubscriber<ListResult<VideoReplyModel>>() {
                                @Override
                                public void onSuccess(ListResult<VideoReplyModel> result, long serverTime) {

                                    // The row is found again by identity, since items may have
                                    // moved or been removed while the request ran.
                                    int index = items.indexOf(model);
                                    // If the load row is gone, e.g. after collapsing, the page is
                                    // dropped.
                                    if (index < 0) {
                                        item.onLoadingReply = false;
                                        return;
                                    }

                                    // An empty page inserts nothing and leaves hasMoreReply and
                                    // the label unchanged.
                                    if (result.list == null || result.list.isEmpty()) {
                                        item.onLoadingReply = false;
                                        return;
                                    }
                                    int size = result.list.size();
                                    int position = index;

                                    // Each reply gets the response's server time so its relative
                                    // age is computed against the same clock.
                                    for (VideoReplyModel mo : result.list) {
                                        mo.serverTime = serverTime;
                                    }
                                    // Inserting at the load row's index puts the replies above it
                                    // and pushes the row down; e.g. row at 4 with 10 replies ends
                                    // at 14.
                                    items.addAll(position, result.list);
                                    // With more pages the cursor advances; on the last page the
                                    // row flips to collapse mode.
                                    if (result.hasMore) {
                                        item.replyOffset = result.offset;
                                    } else {
                                        model.isExpand = false;
                                        notifyItemChanged(position);
                                    }
                                    item.hasMoreReply = result.hasMore;
                                    // The inserted range matches the list change just made: size
                                    // rows starting at position.
                                    notifyItemRangeInserted(position, size);

                                    item.onLoadingReply = false;

                                }

                                @Override
                                public void onFailure(int code, Throwable e) {
                                    item.onLoadingReply = false;
                                    ToastUtils.showToast(e.getMessage());
                                }
                            });
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The reply check comes before the comment check, so a reply never takes the comment branch;
     * anything else is the load-more row.
     */
    @Override
    public int getItemViewType(int position) {
        VideoCommentModelBase modelBase = items.get(position);

        if (modelBase instanceof VideoReplyModel) {
            return COMMENT_REPLY_MODE;
        } else if (modelBase instanceof VideoCommentModel) {
            return COMMENT_MODE;
        } else {
            return COMMENT_LOAD_REPLY_MODE;
        }
    }

    /**
     * Holds the load row's label and the arrow rotated when the mode changes.
     */
    public static class LoadReplyHolder extends RecyclerView.ViewHolder {
        TextView replyText;
        View expandArrow;

        public LoadReplyHolder(View itemView) {
            super(itemView);
            replyText = (TextView) itemView.findViewById(R.id.load_reply_text);
            expandArrow = itemView.findViewById(R.id.iv_down);
        }
    }

    /**
     * Views of a top-level comment row; likeCount is hidden when the count is zero.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView nickname;
        TextView content;
        TextView time;
        TextView likeCount;
        TextView replyButton;
        ImageView likeIcon;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            content = (TextView) itemView.findViewById(R.id.tv_comment);

            time = (TextView) itemView.findViewById(R.id.tv_time);

            replyButton = (TextView) itemView.findViewById(R.id.tv_reply);
            likeCount = (TextView) itemView.findViewById(R.id.tv_like_num);//点赞数

            likeIcon = (ImageView) itemView.findViewById(R.id.iv_like);
        }
    }

    /**
     * Same view ids as the comment row, inflated from the reply layout.
     */
    public class ReplyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView nickname;
        TextView content;
        TextView time;
        TextView likeCount;
        TextView replyButton;
        ImageView likeIcon;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            content = (TextView) itemView.findViewById(R.id.tv_comment);
            time = (TextView) itemView.findViewById(R.id.tv_time);

            replyButton = (TextView) itemView.findViewById(R.id.tv_reply);
            likeCount = (TextView) itemView.findViewById(R.id.tv_like_num);

            likeIcon = (ImageView) itemView.findViewById(R.id.iv_like);
        }
    }
}
