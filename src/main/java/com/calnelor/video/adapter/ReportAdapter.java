/*
 * Single-choice list of report reasons: each row shows one reason's content, and only the row at
 * selectedPosition is drawn selected.
 */
package com.calnelor.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calnelor.video.R;
import com.calnelor.video.base.BaseAdapter;
import com.calnelor.video.model.ReportReasonModel;

import java.util.List;

/**
 * 举报原因单选列表
 */
public class ReportAdapter extends BaseAdapter<ReportReasonModel> {

    /**
     * The chosen row; -1 until one is tapped.
     */
    public int selectedPosition = -1;

    public ReportAdapter(Context context, List<ReportReasonModel> reasons) {
        super(context, R.layout.item_report, reasons);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The row's root view is cast directly, so item_report must have a TextView as its root.
        TextView content = (TextView) holder.itemView;
        content.setText(dataList.get(position).content);
        // Applied only while binding, so rows must be rebound to redraw after selectedPosition
        // changes.
        content.setSelected(position == selectedPosition);
    }
}
