/*
 * ViewHolder that caches findViewById results by id in a SparseArrayCompat, so findView searches
 * the item's hierarchy only on the first lookup of each id. The cast is unchecked, so asking for
 * the wrong view type fails at the caller's assignment. A missing id stores null, and it is
 * searched again on each later lookup.
 */
package com.calnelor.video.base;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <pre>
 *     desc   : ViewHolder
 *     className : BaseVh
 * </pre>
 */
public class BaseVh extends RecyclerView.ViewHolder {
    private SparseArrayCompat<View> viewCache = new SparseArrayCompat<>();

    public BaseVh(View itemView) {
        super(itemView);
    }

    public final <V extends View> V findView(int id) {
        View childView = viewCache.get(id);
        if (childView == null) {
            childView = itemView.findViewById(id);
            viewCache.put(id, childView);
        }
        return (V) childView;
    }
}
