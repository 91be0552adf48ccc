/*
 * Lists coin records in a RecyclerView, each row showing the record's remark, creation date and
 * score. The score is colored by the record's ieEnter flag. The adapter uses the shared
 * my_remind_record_item layout, so its holder looks up the remindName, remindTime and remindAmount
 * ids.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseRecycleAdapter;
import com.melnoro.jiayibao.bean.MyJiaCoinRecordBean;

public class MyJiaCoinRecordAdapter extends BaseRecycleAdapter<MyJiaCoinRecordBean> {
    public MyJiaCoinRecordAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.my_remind_record_item, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // The base class binding runs first, and this method then overwrites the row's views.
        super.onBindViewHolder(h, position);
        ViewHolder viewHolder = (ViewHolder) h;
        MyJiaCoinRecordBean recordBean = getList().get(position);

        viewHolder.remindName.setText(recordBean.getRemark());
        viewHolder.remindTime.setText(recordBean.getCreateDateStr());

        // An ieEnter of 1 uses colorPrimary and anything else uses black. Both branches set a
        // color, so a reused row never keeps the previous row's color.
        if (recordBean.getIeEnter() == 1) {
            viewHolder.remindAmount.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));
        } else {
            viewHolder.remindAmount.setTextColor(ctx.getResources().getColor(R.color.color_black));
        }
        // "%.2f" needs a floating-point score and rounds it to two decimals, so 3.456 becomes
        // "3.46"; the decimal separator follows the default locale.
        viewHolder.remindAmount.setText(String.format("%.2f", recordBean.getScore()));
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
