/*
 * RecyclerView adapter listing vehicles with plate, owner, location and a coloured state label.
 * onCreateViewHolder inflates the row and caches its views. onBindViewHolder runs
 * BaseRecycleAdapter's binding, then fills the row from the bean at that position and maps the
 * getAccStatus value to a label text and colour.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseRecycleAdapter;
import com.melnoro.jiayibao.bean.BussinessManageBean;

public class BussinessManageListAdapter extends BaseRecycleAdapter<BussinessManageBean> {

    public BussinessManageListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.bussiness_manage_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        BussinessManageBean bean = (BussinessManageBean)getList().get(position);

        viewHolder.carNumber.setText(bean.getPlateNumber());
        viewHolder.carUserName.setText(bean.getOwner());
        // The state label first gets the bean's obdCode; that text stays only when the status
        // matches none of the cases below, since each case overwrites it.
        viewHolder.carStatus.setText(bean.getObdCode());
        viewHolder.currentLocation.setText(bean.getAddress());
        // Maps status 0, 1, 2 and -1 to four labels, each with its own colour; e.g. 1 shows 静止 in
        // yellow. Any other value leaves the text colour as the reused row last had it.
        switch (bean.getAccStatus()){
            case 0:
                viewHolder.carStatus.setTextColor(ctx.getResources().getColor(R.color.color_red_09));
                viewHolder.carStatus.setText("离线");
                break;
            case 1:
                viewHolder.carStatus.setTextColor(ctx.getResources().getColor(R.color.color_yellow_04));
                viewHolder.carStatus.setText("静止");
                break;
            case 2:
                viewHolder.carStatus.setTextColor(ctx.getResources().getColor(R.color.color_green_01));
                viewHolder.carStatus.setText("运动");
                break;
            case -1:
                viewHolder.carStatus.setTextColor(ctx.getResources().getColor(R.color.color_blue_08));
                viewHolder.carStatus.setText("解绑");
                break;
        }
    }

    /**
     * Caches the row's views, each found once per inflated row.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{
        private TextView carNumber;
        private TextView carUserName;
        private TextView carStatus;
        private TextView currentDayMile;
        private TextView currentMonthMile;
        private TextView currentLocation;
        public ViewHolder(View view) {
            super(view);
            carNumber = (TextView) view.findViewById(R.id.carNumber);
            carUserName = (TextView) view.findViewById(R.id.carUserName);
            carStatus = (TextView) view.findViewById(R.id.carStatus);
            currentDayMile = (TextView) view.findViewById(R.id.currentDayMile);
            currentMonthMile = (TextView) view.findViewById(R.id.currentMonthMile);
            currentLocation = (TextView) view.findViewById(R.id.currentLocation);
        }
    }
}
