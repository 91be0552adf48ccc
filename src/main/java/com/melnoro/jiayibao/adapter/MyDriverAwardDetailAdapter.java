/*
 * Binds driver-reward records to RecyclerView rows. onCreateViewHolder inflates the row layout and
 * caches its three text views in ViewHolder. onBindViewHolder then fills those views from the
 * record at that position in the base adapter's list, and colors the reward amount by the record's
 * ieEnter flag.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseRecycleAdapter;
import com.melnoro.jiayibao.bean.MyDriverAwardBean;

public class MyDriverAwardDetailAdapter extends BaseRecycleAdapter<MyDriverAwardBean> {

    private View header;

    public MyDriverAwardDetailAdapter(Context ctx) {
        super(ctx);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.my_driver_award_list_item, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        ViewHolder holder = (ViewHolder) h;
        MyDriverAwardBean item = getList().get(position);
            holder.driverName.setText(item.getRemark());
            holder.driverDate.setText(item.getCreateDateStr());
            // An ieEnter of 1 colors the amount with colorPrimary, and any other value colors it
            // black; the text is the same in both branches. Setting both text and color on every
            // bind keeps a recycled row from carrying an earlier row's color.
            if (item.getIeEnter()==1){
                // "%d" needs an integral value, so a reward of 50 shows as "50".
                holder.driverAwardPrice.setText(String.format("%d",item.getReward()));
                holder.driverAwardPrice.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));
            }else {
                holder.driverAwardPrice.setText(String.format("%d",item.getReward()));
                holder.driverAwardPrice.setTextColor(ctx.getResources().getColor(R.color.color_black));
            }
    }


    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView driverName;
        private TextView driverDate;
        private TextView driverAwardPrice;

        public ViewHolder(View itemView) {
            super(itemView);

            driverName = itemView.findViewById(R.id.driverName);
            driverDate = itemView.findViewById(R.id.driverDate);
            driverAwardPrice = itemView.findViewById(R.id.driverAwardPrice);
        }
    }
}
