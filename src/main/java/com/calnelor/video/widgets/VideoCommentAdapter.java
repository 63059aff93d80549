/*
 * Supplies a ViewPager with one freshly inflated comment card per entry in the list passed to the
 * constructor, filling in avatar, nickname, text, relative time and a reply action. Pages are
 * built in instantiateItem and removed in destroyItem, and the view itself serves as the page key.
 * notifyDataSetChanged records the current count, so that the following getItemPosition calls
 * report pages as gone and the pager rebuilds them from the list. Reply taps go to the callback
 * given to setCallback.
 */
package com.calnelor.video.widgets;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnelor.video.R;
import com.calnelor.video.model.VideoCommentModel;
import com.calnelor.video.utils.AntiShakeClickUtils;
import com.calnelor.video.utils.GlideUtils;
import com.calnelor.video.utils.NumFormatUtils;

import java.util.List;

public class VideoCommentAdapter extends PagerAdapter {

    private Context context;
    private List<VideoCommentModel> comments;
    /**
     * How many upcoming getItemPosition calls still answer POSITION_NONE; it is set in
     * notifyDataSetChanged and counted down per call.
     */
    private int lastCount;

    public VideoCommentAdapter(final Context context, final List<VideoCommentModel> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Inflated without a parent; container.addView below attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_scene_video_comment, null);
        CircleImageView avatar = view.findViewById(R.id.iv_avatar);
        TextView nickname = view.findViewById(R.id.tv_nickname);
        TextView content = view.findViewById(R.id.tv_content);
        TextView time = view.findViewById(R.id.tv_time);
        TextView reply = view.findViewById(R.id.tv_reply);

        // position must fall inside the list; a null entry still produces a card, left blank.
        final VideoCommentModel comment = comments.get(position);
        if (comment != null) {
            if (comment.user != null) {
                GlideUtils.loadImage(context, avatar, comment.user.avatar, R.mipmap.ic_avatar_default,
                        R.mipmap.ic_avatar_default);
                nickname.setText(comment.user.nick);
            }
            content.setText(comment.text);
            time.setText(NumFormatUtils.formatRelativeTime(comment.createTime, comment.serverTime));
            // The listener captures this page's comment object, so a tap reports the comment that
            // was bound when the page was built.
            AntiShakeClickUtils.setAntiShakeClickListener(reply, new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (callback != null) {
                        callback.commentReply(comment);
                    }
                }
            });
        }
        // The same view is added to the container and returned as the key, which isViewFromObject
        // compares by identity.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before calling super, so the getItemPosition calls that the refresh triggers already
        // see the new count.
        lastCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public void finishUpdate(final ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(final Object object) {
        // For example, with 3 comments after a refresh, the next three calls return POSITION_NONE
        // and each page is rebuilt; after that the default answer, POSITION_UNCHANGED, applies.
        if (lastCount > 0) {
            lastCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    private ClickCallback callback;

    /**
     * Passing null clears the callback; reply taps then do nothing.
     */
    public void setCallback(final ClickCallback callback) {
        this.callback = callback;
    }

    public interface ClickCallback {
        void commentReply(final VideoCommentModel comment);
    }
}
