/*
 * Generic RecyclerView adapter that inflates one fixed layout for every item into a BaseVh and
 * binds only a whole-item click listener. Each click goes to itemClickCallback, which is read at
 * click time so it can be set after binding. It calls either antiShakeClick(view, position, item)
 * or click(item, position), depending on useAntiShakeClick. The public constructor always passes
 * false, so instances made through it use the plain setOnClickListener path.
 */
package com.calnelor.video.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnelor.video.callback.OnItemClickCallback;
import com.calnelor.video.utils.AntiShakeClickUtils;

import java.util.List;

/**
 * <pre>
 *     desc   : 列表适配器
 *     className : BaseAdapter
 * </pre>
 */
public class BaseAdapter<T> extends RecyclerView.Adapter {
    private int layoutResId;
    protected List<T> dataList;
    public Context context;
    /**
     * May stay null; each click checks it and does nothing when no callback is set.
     */
    protected OnItemClickCallback itemClickCallback;

    public final void setOnItemClickCallback(OnItemClickCallback callback) {
        this.itemClickCallback = callback;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new BaseVh(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BaseVh vh = (BaseVh) holder;
        // The position and item are taken from getAdapterPosition and captured in the listener at
        // bind time. If items move without a rebind, a click reports the old values.
        bindClickListener(vh, vh.getAdapterPosition(), dataList.get(vh.getAdapterPosition()));
    }

    /**
     * Overriding subclasses keep the item click only if they call this method.
     */
    public void bindClickListener(BaseVh vh, final int position, final T item) {
        if (useAntiShakeClick) {
            AntiShakeClickUtils.setAntiShakeClickListener(vh.itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickCallback != null)
                        itemClickCallback.antiShakeClick(v, position, item);
                }
            });
        } else {
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickCallback != null)
                        itemClickCallback.click(item, position);
                }
            });
        }


    }

    /**
     * Set only by the private constructor, so it stays false unless that constructor is used.
     */
    private boolean useAntiShakeClick = false;//是否使用防抖动点击

    public BaseAdapter(Context context, int layoutResId, List<T> dataList) {
        this(context, layoutResId, dataList, false);
    }

    private BaseAdapter(Context context, int layoutResId, List<T> dataList, boolean useAntiShakeClick) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.dataList = dataList;
        this.useAntiShakeClick = useAntiShakeClick;
    }
}
