/*
 * Lists reminder-detail records in a RecyclerView using the shared my_remind_record_item layout.
 * Each row shows the remark, creation date and amount, and the amount's color follows the record's
 * ieEnter flag. The holder caches the three text views once, so binding only sets text and color.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseRecycleAdapter;
import com.melnoro.jiayibao.bean.RemindDetailBean;

public class MyRecmindRecordAdapter extends BaseRecycleAdapter<RemindDetailBean> {

    public MyRecmindRecordAdapter(Context ctx) {
        super(ctx);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.my_remind_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // Any binding done by the base class runs first, and this method then sets every view of
        // the row.
        super.onBindViewHolder(h, position);
        ViewHolder viewHolder = (ViewHolder) h;
        RemindDetailBean recordBean = getList().get(position);

        viewHolder.remindName.setText(recordBean.getRemark());
        viewHolder.remindTime.setText(recordBean.getCreateDateStr());

        // An ieEnter of 1 uses colorPrimary and other values use black; the amount text is the
        // same in both branches. Setting the color on every bind stops a reused row from keeping
        // the old color.
        if (recordBean.getIeEnter() == 1) {
            viewHolder.remindAmount.setText(recordBean.getAmount());
            viewHolder.remindAmount.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));
        } else {
            viewHolder.remindAmount.setText(recordBean.getAmount());
            viewHolder.remindAmount.setTextColor(ctx.getResources().getColor(R.color.color_black));
        }
    }


    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView remindName;
        private TextView remindTime;
        private TextView remindAmount;

        public ViewHolder(View itemView) {
            super(itemView);

            remindName = itemView.findViewById(R.id.remindName);
            remindTime = itemView.findViewById(R.id.remindTime);
            remindAmount = itemView.findViewById(R.id.remindAmount);
        }
    }
}
