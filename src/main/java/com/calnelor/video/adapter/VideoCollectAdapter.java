/*
 * Shows a user's videos, posted or favourite, as RecyclerView rows inflated from
 * item_video_collect, each with a cover, a title and a like count. Each row binds one
 * VideoIndexListModel. The like icon and like count both report a like tap, and the whole row
 * reports an item tap. Both go through the public listener with the row's position and model.
 */
package com.calnelor.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calnelor.video.R;
import com.calnelor.video.model.VideoIndexListModel;
import com.calnelor.video.utils.AntiShakeClickUtils;
import com.calnelor.video.utils.GlideUtils;
import com.calnelor.video.utils.NumFormatUtils;

import java.util.List;

/**
 * 作品/收藏列表：封面、标题和点赞
 */
public class VideoCollectAdapter extends RecyclerView.Adapter<VideoCollectAdapter.VideoHolder> {

    private Context context;
    private List<VideoIndexListModel> videoList;
    /**
     * Checked at tap time; while it is null, taps are ignored.
     */
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void itemClick(int position, VideoIndexListModel model);

        void like(int position, VideoIndexListModel model);
    }

    public VideoCollectAdapter(Context context, List<VideoIndexListModel> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_video_collect, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {
        final VideoIndexListModel model = videoList.get(position);
        // A row whose videoInfo is null is blanked, not skipped, because a recycled holder would
        // otherwise keep the cover, title and count of the video it showed before.
        if (model.videoInfo != null) {
            GlideUtils.loadImage(context, holder.cover, model.videoInfo.getBackground(), 0, 0);
            holder.title.setText(model.videoInfo.title);
            // diggCount goes through NumFormatUtils before it is shown.
            holder.likeCount.setText(NumFormatUtils.formatCount(model.videoInfo.diggCount));
        } else {
            // Cancels any Glide load still pending for this view, so it cannot fill the cover
            // after the view is cleared.
            Glide.clear(holder.cover);
            holder.cover.setImageDrawable(null);
            holder.title.setText("");
            holder.likeCount.setText("");
        }
        // The like state comes from userDigg on the model itself, so it is set even when videoInfo
        // is null.
        holder.likeIcon.setSelected(model.userDigg);
        holder.likeCount.setSelected(model.userDigg);
        // One listener serves both the icon and the count, so a tap on either gives the same like
        // callback with the position read at tap time.
        View.OnClickListener likeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.like(holder.getAdapterPosition(), model);
                }
            }
        };
        AntiShakeClickUtils.setAntiShakeClickListener(holder.likeIcon, likeListener);
        AntiShakeClickUtils.setAntiShakeClickListener(holder.likeCount, likeListener);
        AntiShakeClickUtils.setAntiShakeClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.itemClick(holder.getAdapterPosition(), model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return videoList == null ? 0 : videoList.size();
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        ImageView likeIcon;
        TextView likeCount;

        VideoHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            title = itemView.findViewById(R.id.tv_title);
            likeIcon = itemView.findViewById(R.id.iv_like);
            likeCount = itemView.findViewById(R.id.tv_like_num);
        }
    }
}
