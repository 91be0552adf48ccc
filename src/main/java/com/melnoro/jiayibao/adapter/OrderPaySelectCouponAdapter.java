/*
 * Shows the coupons that can be picked at order payment. Each row gets the coupon's name and its
 * remaining count. BaseListAdapter supplies the row layout from getContentView and the holder from
 * getViewHolder, then calls setView for each position.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.OrderPayCouponBean;

public class OrderPaySelectCouponAdapter extends BaseListAdapter<OrderPayCouponBean> {

    public OrderPaySelectCouponAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void setView(int position, OrderPayCouponBean orderPayCouponBean, BaseViewHolder baseViewHolder) {
        ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        // Reads the bean from the list by position instead of using the bean passed in.
        OrderPayCouponBean couponBean = getList().get(position);
        viewHolder.couponName.setText(couponBean.getName());
        // Shows the remaining count as a multiplier followed by a count unit, for example "× 3张".
        viewHolder.couponPrice.setText("× " + couponBean.getRemainTotal() + "张");
    }

    @Override
    public int getContentView() {
        return R.layout.order_pay_select_coupon_item;
    }

    /**
     * Fields are package-visible so the generated injector in the same package can assign them.
     */
    public class ViewHolder extends BaseViewHolder {

        TextView couponName, couponPrice;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
