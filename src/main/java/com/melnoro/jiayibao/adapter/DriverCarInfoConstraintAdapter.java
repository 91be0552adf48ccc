/*
 * Lists driving trip records, one DriverInfoRecordBean per row, showing mileage, date, and the
 * start and end points with their times. At most one row shows its allLayout block: the one whose
 * position equals the stored index. setIndex only stores the value and does not redraw, so callers
 * must refresh the list for a new index to show.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.DriverInfoRecordBean;

public class DriverCarInfoConstraintAdapter extends BaseListAdapter<DriverInfoRecordBean> {

    /**
     * -1 matches no position, so every row starts with its block hidden.
     */
    private int index = -1;
    public  DriverCarInfoConstraintAdapter(Context mContext){
        super(mContext);
    }
    public void setIndex(int i){
        index = i;
    }

    @Override
    public BaseViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void setView(int position, DriverInfoRecordBean bean, BaseViewHolder holders) {
        ViewHolder holder = (ViewHolder) holders;
        // Visibility is set in both branches so a reused row that was expanded collapses again.
        if (index == position) {
            holder.allLayout.setVisibility(View.VISIBLE);
        } else {
            holder.allLayout.setVisibility(View.GONE);
        }
        // Example: a mileage of 12 yields 行程12km; below, the start and end times get a space and
        // 起点 or 终点 appended.
        holder.routeMile.setText("行程" + bean.getMileAge() + "km");
        holder.dateTime.setText(bean.getTotal());
        holder.startTime.setText(bean.getStart() + " 起点");
        holder.startAddress.setText(bean.getStartLocation());
        holder.endTime.setText(bean.getEnd() + " 终点");
        holder.endAddress.setText(bean.getEndLocation());
    }

    @Override
    public int getContentView() {
        return R.layout.driver_info_constraint_item;
    }

    public class ViewHolder extends BaseViewHolder {
        TextView routeMile;
        TextView dateTime;
        TextView startTime;
        TextView startAddress;
        TextView endTime;
        TextView endAddress;
        View allLayout;


        public ViewHolder(View v) {
            super(v);
        }
    }
}
