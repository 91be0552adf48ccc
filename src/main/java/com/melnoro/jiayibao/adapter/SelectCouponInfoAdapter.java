/*
 * Fills each row of a coupon list from an OrderPayCouponBean: name, end date, an optional claim
 * date, remaining count, usage limit, a shop name fixed at construction, and an expiry marker.
 * getContentView and getViewHolder give BaseListAdapter the row layout and holder, and setView
 * writes one bean into one holder.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.OrderPayCouponBean;
import com.melnoro.jiayibao.util.MyTools;

public class SelectCouponInfoAdapter extends BaseListAdapter<OrderPayCouponBean> {
    private String startDate = "";
    private String endDate = "";
    private String sellerName = "";

    public SelectCouponInfoAdapter(Context context, String startDate, String endDate, String sellerName){
        super(context);
        this.sellerName = sellerName;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public int getContentView() {
        return R.layout.my_gift_bag_item;
    }

    @Override
    public BaseViewHolder getViewHolder(View layoutView) {
        return new ViewHolder(layoutView);
    }

    @Override
    public void setView(int position, OrderPayCouponBean item, BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;

        final OrderPayCouponBean bean = getList().get(position);
        holder.giftName.setText(bean.getName() + "券");
        holder.giftDate.setText("使用期限：即日起至" + bean.getEndDate());

        // Visibility is set in both branches because a reused row keeps whatever the previous bean
        // left; a null or empty create time hides the claim-date line.
        if(bean.getCreateTime()!= null &&!bean.getCreateTime().equals("")){
            holder.getDateTime.setVisibility(View.VISIBLE);
            holder.getDateTime.setText("领券日期：" + bean.getCreateTime());
        }else{
            holder.getDateTime.setVisibility(View.GONE);
        }

        holder.giftCount.setText(bean.getRemainTotal() + "张");

        // A numberlimit of 1 shows the vertical unlimited label; any other value shows the
        // remaining count above 次, e.g. remainTotal 3 gives "3\n次".
        holder.limitCount.setText(bean.getNumberlimit() == 1 ? "无\n限\n次" : (bean.getRemainTotal() + "\n次"));

        holder.shopName.setText(sellerName);

        if(bean.getEndDate()!= null &&!bean.getEndDate().equals("")){
            // The marker shows when the day count from the current day to the end date is 2 or
            // less, which also covers negative counts; e.g. 5 hides it and 1 shows it. A missing
            // end date hides it too.
            int days = MyTools.getDayToDay(MyTools.getCurrentDayTime(), bean.getEndDate());

            // 距到期不超过两天时显示即将过期标记
            if(days <= 2){
                holder.outOfDate.setVisibility(View.VISIBLE);
            }else{
                holder.outOfDate.setVisibility(View.GONE);
            }
        }else{
            holder.outOfDate.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends BaseViewHolder {
        RelativeLayout useBtn;

        TextView giftName;
        TextView giftCount;
        TextView giftDate;
        TextView limitCount;
        TextView shopName;
        TextView getDateTime;

        TextView outOfDate;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
