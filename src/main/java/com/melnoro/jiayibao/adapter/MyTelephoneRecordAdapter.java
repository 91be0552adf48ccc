/*
 * Shows phone top-up records as RecyclerView rows. Each row shows the amount with the phone
 * number, the creation time, the order number, and a status label. The item list and inflater come
 * from BaseRecycleAdapter.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseRecycleAdapter;
import com.melnoro.jiayibao.bean.TelephoneChargeBean;
import com.melnoro.jiayibao.util.MyTools;

public class MyTelephoneRecordAdapter extends BaseRecycleAdapter<TelephoneChargeBean> {

    public MyTelephoneRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ViewHolder(mInflater.inflate(R.layout.phone_recharge_recorder, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        TelephoneChargeBean item = getList().get(position);
        viewHolder.remindName.setText(item.getTotalAmount() + "元话费 - " + item.getPhone());
        // The creation stamp is a numeric string passed to MyTools.TimeStamp2Date. A null or
        // non-numeric value makes Long.parseLong throw a NumberFormatException while the row
        // binds.
        viewHolder.dateLabel.setText(MyTools.TimeStamp2Date(Long.parseLong(item.getCreatedStamp()), "yyyy-MM-dd HH:mm:ss"));
        viewHolder.remindTime.setText(String.format("订单号:%s", item.getOrderNumber()));
        // Status codes map as follows: 0 awaiting payment, 1 top-up processing, 2 top-up
        // succeeded, 3 order closed. Every other value, including negatives, shows as top-up
        // failed.
        switch (item.getStatus()) {
            case 0:
                viewHolder.remindAmount.setText("待支付");
                break;
            case 1:
                viewHolder.remindAmount.setText("充值处理中");
                break;
            case 2:
                viewHolder.remindAmount.setText("充值成功");
                break;
            case 3:
                viewHolder.remindAmount.setText("订单关闭");
                break;
            default:
                viewHolder.remindAmount.setText("充值失败");
                break;

        }
    }

    /**
     * Looks up the four text views of the row layout once per holder.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView remindName, remindTime, remindAmount, dateLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            remindName = itemView.findViewById(R.id.remindName);
            remindTime = itemView.findViewById(R.id.remindTime);
            remindAmount = itemView.findViewById(R.id.remindAmount);
            dateLabel = itemView.findViewById(R.id.dateLabel);
        }
    }
}
