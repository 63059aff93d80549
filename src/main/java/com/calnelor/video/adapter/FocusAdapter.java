/*
 * Shows followed users as RecyclerView rows inflated from item_focus, each with an avatar, a
 * nickname and a follow button. The adapter keeps the list it was given and binds one FocusModel
 * per row. Taps on the button and on the whole row go to the public listener with the row's
 * position and model, and the caller decides what a follow or row tap does.
 */
package com.calnelor.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnelor.video.R;
import com.calnelor.video.model.FocusModel;
import com.calnelor.video.utils.AntiShakeClickUtils;
import com.calnelor.video.utils.GlideUtils;
import com.calnelor.video.widgets.CircleImageView;

import java.util.List;

/**
 * 关注列表：头像、昵称和关注按钮
 */
public class FocusAdapter extends RecyclerView.Adapter<FocusAdapter.FocusHolder> {

    private Context context;
    private List<FocusModel> focusList;
    /**
     * Read at each tap, not at bind time, so it can be set or replaced after rows are bound; while
     * it is null, taps do nothing.
     */
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onFocus(int position, FocusModel model);

        void onItemClick(int position, FocusModel model);
    }

    public FocusAdapter(Context context, List<FocusModel> focusList) {
        this.context = context;
        this.focusList = focusList;
    }

    @Override
    public FocusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FocusHolder(LayoutInflater.from(context).inflate(R.layout.item_focus, parent, false));
    }

    @Override
    public void onBindViewHolder(final FocusHolder holder, int position) {
        final FocusModel model = focusList.get(position);
        GlideUtils.loadImage(context, holder.avatar, model.avatar, R.mipmap.ic_avatar_default, R.mipmap.ic_avatar_default);
        holder.nickname.setText(model.nick);
        // The selected state is the inverse of focus: a followed user (focus true) shows "已关注"
        // with an unselected button, and an unfollowed one shows "关注" with a selected button.
        holder.focusButton.setText(model.focus ? "已关注" : "关注");
        holder.focusButton.setSelected(!model.focus);
        // Listeners are set again on every bind, so a recycled holder calls back with the model it
        // now shows; the position is read from the holder when the tap happens.
        AntiShakeClickUtils.setAntiShakeClickListener(holder.focusButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onFocus(holder.getAdapterPosition(), model);
                }
            }
        });
        AntiShakeClickUtils.setAntiShakeClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return focusList == null ? 0 : focusList.size();
    }

    static class FocusHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView nickname;
        TextView focusButton;

        FocusHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickname = itemView.findViewById(R.id.tv_nickname);
            focusButton = itemView.findViewById(R.id.tv_focus);
        }
    }
}
