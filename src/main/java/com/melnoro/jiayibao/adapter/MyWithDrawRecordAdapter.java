/*
 * Lists withdrawal records in a RecyclerView below a fixed header view. Position 0 is always the
 * header and record i sits at position i + 1. getItemCount adds one slot for the header,
 * getItemViewType picks the header type at position 0, and onBindViewHolder skips the header and
 * shifts the position back by one to read the record.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseRecycleAdapter;
import com.melnoro.jiayibao.bean.WithDrawRecordBean;

public class MyWithDrawRecordAdapter extends BaseRecycleAdapter<WithDrawRecordBean> {

    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    /**
     * A single header instance, supplied by the caller and reused as the view of the header
     * holder.
     */
    private View header;

    public MyWithDrawRecordAdapter(Context context, View header) {
        super(context);
        // The constructor rejects null, so the header slot is always counted.
        if (header == null) {
            throw new IllegalArgumentException("header may not be null");
        }
        this.header = header;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? ITEM_VIEW_TYPE_HEADER : ITEM_VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Example: with 3 records the count is 4 (header plus 3). A null list gives 0, so nothing
        // is shown, not even the header.
        int count = 0;
        if (header == null) {
            return mList != null ? mList.size() : count;
        } else {
            count = mList != null ? mList.size() + 1 : count;
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            // Wraps the caller's header view directly rather than inflating a layout.
            return new ViewHolder(header,ITEM_VIEW_TYPE_HEADER);
        }
        return new ViewHolder(mInflater.inflate(R.layout.my_withdraw_record_detail_item, parent, false),ITEM_VIEW_TYPE_ITEM);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            // The header has no bound data, so its holder's fields are never touched.
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        // Subtracting one undoes the header offset: position 1 reads record 0.
        final WithDrawRecordBean item = getList().get(position - 1);
        viewHolder.payStatus.setText(item.getStatusName());
        viewHolder.payMoney.setText(item.getAmount() + "");
        viewHolder.payTime.setText(item.getCreateTime());
        // The fee row appears only for a positive fee and shows it with a leading minus sign.
        // Otherwise the row is hidden, so a recycled row never keeps an earlier fee.
        if (item.getFeilv() > 0) {
            viewHolder.expenseOfTaxLayout.setVisibility(View.VISIBLE);
            viewHolder.expenseOfTax.setText("-" + item.getFeilv());
        } else {
            viewHolder.expenseOfTaxLayout.setVisibility(View.GONE);
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView payStatus, payMoney, payTime, expenseOfTax;
        private LinearLayout expenseOfTaxLayout;

        /**
         * The same constructor serves header and item rows. For the header, the lookups may find
         * nothing, which is harmless because header rows are never bound.
         */
        public ViewHolder(View itemView,int viewType) {
            super(itemView);
            payStatus = itemView.findViewById(R.id.payStatus);
            payMoney = itemView.findViewById(R.id.payMoney);
            payTime = itemView.findViewById(R.id.payTime);
            expenseOfTax = itemView.findViewById(R.id.expenseOfTax);
            expenseOfTaxLayout = itemView.findViewById(R.id.expenseOfTaxLayout);
            if (isHeader(viewType)) {

            }
        }
    }

    /**
     * Only position 0 counts as the header.
     */
    public boolean isHeader(int position) {
        return position == 0;
    }
}
