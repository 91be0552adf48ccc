/*
 * Binds property service orders to RecyclerView rows. Each row shows the property name, the status
 * name, the appointment time and a total price. The total depends on the pay mode. The adapter
 * keeps a reference to the owning PropertyOrderListActivity and builds one MapGuideDialog from the
 * context when it is constructed.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.property.PropertyOrderListActivity;
import com.melnoro.jiayibao.base.BaseRecycleAdapter;
import com.melnoro.jiayibao.bean.PropertyOrderListBean;
import com.melnoro.jiayibao.view.dialog.MapGuideDialog;

public class PropertyOrderListAdapter extends BaseRecycleAdapter<PropertyOrderListBean> {

    private PropertyOrderListActivity activity;
    private MapGuideDialog mapGuideDialog;

    public PropertyOrderListAdapter(Context context, PropertyOrderListActivity activity) {
        super(context);
        this.activity = activity;
        // One dialog instance per adapter, created from the same context used for inflation.
        mapGuideDialog = new MapGuideDialog(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ViewHolder(mInflater.inflate(R.layout.property_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        PropertyOrderListBean propertyOrderListBean = getList().get(position);
        viewHolder.shopName.setText(propertyOrderListBean.getPropertyName());
        viewHolder.orderStatus.setText(propertyOrderListBean.getStatusName());
        // Prefixes the arrival time with the appointment time label.
        viewHolder.createOrderTime.setText("预约时间：" + propertyOrderListBean.getArriveTime());
        // For pay mode 0 the shown total combines the hour price with the amount. Every other mode
        // shows the amount alone.
        if (propertyOrderListBean.getPayMode() == 0) {
            // The parentheses make the combination happen before it is appended to the ¥ sign, so
            // numeric values are added rather than joined as text.
            viewHolder.totalPrice.setText("¥" + (propertyOrderListBean.getHourPrice() + propertyOrderListBean.getAmount()));
        } else {
            viewHolder.totalPrice.setText("¥" + propertyOrderListBean.getAmount());
        }

    }

    /**
     * Looks up the row's views once per holder.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView shopName, orderStatus, createOrderTime, confirmPayBtn, carKeepFitText, carRepairText, carHelpText, totalPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            shopName = itemView.findViewById(R.id.shopName);
            orderStatus = itemView.findViewById(R.id.orderStatus);
            createOrderTime = itemView.findViewById(R.id.createOrderTime);
            carKeepFitText = itemView.findViewById(R.id.carKeepFitText);
            carRepairText = itemView.findViewById(R.id.carRepairText);
            carHelpText = itemView.findViewById(R.id.carHelpText);
            totalPrice = itemView.findViewById(R.id.totalPrice);
            confirmPayBtn = itemView.findViewById(R.id.confirmPayBtn);
        }
    }

}
