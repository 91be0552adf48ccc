/*
 * RecyclerView adapter showing one card of monthly driving figures per vehicle. onCreateViewHolder
 * inflates the card and caches its views in ViewHolder. onBindViewHolder first lets
 * BaseRecycleAdapter do its own binding, then copies the bean at the same position into the text
 * views with unit suffixes added. It also picks a status icon from the row position alone.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseRecycleAdapter;
import com.melnoro.jiayibao.bean.BussinessManageCurrentDataBean;

public class BussinessManageCurrentDataAdapter extends BaseRecycleAdapter<BussinessManageCurrentDataBean> {

    public BussinessManageCurrentDataAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.bussiness_manage_current_data_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        BussinessManageCurrentDataBean bean = (BussinessManageCurrentDataBean) getList().get(position);

        viewHolder.carNumber.setText(bean.getPlateNumber());
        viewHolder.carUserName.setText(bean.getOwer());
        // Values are concatenated exactly as the bean returns them, with no rounding: a mileage of
        // 12.5 shows as 12.5km and a fuel rate of 0.08 as 0.08L/km.
        viewHolder.currentMonthMile.setText(bean.getMonthMile() + "km");
        viewHolder.currentMonthOil.setText(bean.getMonthFuel() + "L");
        viewHolder.currentMonthAverageOil.setText(bean.getKmMonthFuel() + "L/km");
        viewHolder.averageSpeed.setText(bean.getTotalTime() + "h");
        // Counters get an empty string appended, since setText with a bare number would be
        // resolved as a string resource id.
        viewHolder.rapidAccelerationCount.setText(bean.getRapidAccNum() + "");
        viewHolder.rapidDecelerationCount.setText(bean.getRapidDecNum() + "");
        viewHolder.slamBreakCount.setText(bean.getBrakeNum() + "");
        viewHolder.takeSuddenCount.setText(bean.getTurnNum() + "");

        // Clears the previous icon first because holders are reused: rows past position 2 match no
        // case below and so show no icon, not one left over from an earlier row.
        viewHolder.carStatus.setImageBitmap(null);
        // The icon depends only on the position, not on the bean: the first three rows get the
        // three fixed icons in that order.
        switch (position){
            case 0:
                viewHolder.carStatus.setImageResource(R.mipmap.bussiness_manage_zhiye_icon);
                break;
            case 1:
                viewHolder.carStatus.setImageResource(R.mipmap.bussiness_manage_road_icon);
                break;
            case 2:
                viewHolder.carStatus.setImageResource(R.mipmap.bussiness_manage_mile_icon);
                break;
        }
    }

    /**
     * Holds the card's views, each looked up once per inflated view so binding does not search the
     * tree again.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{
        private TextView carNumber;
        private TextView carUserName;
        private TextView currentMonthMile;
        private TextView currentMonthOil;
        private TextView currentMonthAverageOil;
        private TextView averageSpeed;
        private TextView rapidAccelerationCount;
        private TextView rapidDecelerationCount;
        private TextView slamBreakCount;
        private TextView takeSuddenCount;
        private ImageView carStatus;
        public ViewHolder(View view) {
            super(view);
            carNumber = (TextView) view.findViewById(R.id.carNumber);
            carUserName = (TextView) view.findViewById(R.id.carUserName);
            currentMonthMile = (TextView) view.findViewById(R.id.currentMonthMile);
            currentMonthOil = (TextView) view.findViewById(R.id.currentMonthOil);
            currentMonthAverageOil = (TextView) view.findViewById(R.id.currentMonthAverageOil);
            averageSpeed = (TextView) view.findViewById(R.id.averageSpeed);
            rapidAccelerationCount = (TextView) view.findViewById(R.id.rapidAccelerationCount);
            rapidDecelerationCount = (TextView) view.findViewById(R.id.rapidDecelerationCount);
            slamBreakCount = (TextView) view.findViewById(R.id.slamBreakCount);
            takeSuddenCount = (TextView) view.findViewById(R.id.takeSuddenCount);
            carStatus = (ImageView) view.findViewById(R.id.carStatus);
        }
    }
}
