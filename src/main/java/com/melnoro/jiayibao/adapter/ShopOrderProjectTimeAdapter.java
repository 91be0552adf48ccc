/*
 * Adapts a list of ShopOrderProjectTimeBean time slots into selectable hour-range buttons. The
 * isToday flag decides availability. For today, a slot stays enabled only while the current hour
 * is below its end hour. For other days every slot is enabled. setView also writes that
 * availability back onto the bean in the list, then styles the button by its enabled and selected
 * state.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.ShopOrderProjectTimeBean;
import com.melnoro.jiayibao.util.MyTools;

public class ShopOrderProjectTimeAdapter extends BaseListAdapter<ShopOrderProjectTimeBean> {

    /**
     * Defaults to true, so slots are filtered against the clock until setToday(false) is called.
     */
    private boolean isToday=true;
    public ShopOrderProjectTimeAdapter(Context context) {
        super(context);
    }

    public void setToday(boolean isToday){
        this.isToday = isToday;
        // A full refresh rebinds every row, so each slot's enabled state is worked out again under
        // the new day mode.
        notifyDataSetChanged();
    }

    public boolean isToday() {
        return isToday;
    }

    @Override
    public BaseViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void setView(final int position, ShopOrderProjectTimeBean item, BaseViewHolder holder) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Shows whole hours. A start of 9 and an end of 12 display "9:00~12:00".
        viewHolder.timeDate.setText(item.getBusinessStarHours()+":00~"+item.getBusinessEndHours()+":00");
        if(isToday) {
            MyTools.getCurrentHoursTime();
            // Compares the current hour with the slot's end hour. At 11 a slot ending at 12 is
            // enabled. At 12 or later it is disabled, even if the slot was selected before.
            if (MyTools.getCurrentHoursTime() < item.getBusinessEndHours()) {
                viewHolder.timeDate.setEnabled(true);
                // Records the computed availability on the list element at this position, so the
                // data matches what the button shows.
                getList().get(position).setEnable(true);
                // Selected slots get the blue selected background with white text. Unselected ones
                // get the white background with black text.
                if (item.isSelect()) {
                    viewHolder.timeDate.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.btn_blue_select_bg_selector));
                    viewHolder.timeDate.setTextColor(ctx.getResources().getColor(R.color.color_white));
                } else {
                    viewHolder.timeDate.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.btn_blue_unselect_white_bg_selector));
                    viewHolder.timeDate.setTextColor(ctx.getResources().getColor(R.color.color_black));

                }
            } else {
                // Past slots lose their selected styling and always use the unselect background
                // with black text.
                viewHolder.timeDate.setEnabled(false);
                getList().get(position).setEnable(false);
                viewHolder.timeDate.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.btn_blue_unselect_bg_selector));
                viewHolder.timeDate.setTextColor(ctx.getResources().getColor(R.color.color_black));
            }
        }else{
            viewHolder.timeDate.setEnabled(true);
            getList().get(position).setEnable(true);
            if (item.isSelect()) {
                viewHolder.timeDate.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.btn_blue_select_bg_selector));
                viewHolder.timeDate.setTextColor(ctx.getResources().getColor(R.color.color_white));
            } else {
                viewHolder.timeDate.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.btn_blue_unselect_white_bg_selector));
                viewHolder.timeDate.setTextColor(ctx.getResources().getColor(R.color.color_black));

            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.shop_order_project_time_item;
    }

    /**
     * timeDate is filled by the matching ViewInjector's inject method and cleared by reset.
     */
    public class ViewHolder extends BaseViewHolder {
        TextView timeDate;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
