/*
 * Shows a merchant's goods (ShopServiceBean) as checkable rows, using the same row layout as
 * ShoperDetailServiceProjectAdapter. Every row shows the name, the present and original prices,
 * the check state and the remarks. The ticket icon and the detail link are always hidden. setList
 * stores a showDialog flag together with the list.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.ShopServiceBean;
import com.melnoro.jiayibao.util.MyTools;

import java.util.List;

public class ShoperServiceAdapter extends BaseListAdapter<ShopServiceBean> {

    private boolean showDialog=false;

    public ShoperServiceAdapter(Context context) {
        super(context);
    }

    public void setList(List<ShopServiceBean> list,boolean showDialog) {
        super.setList(list);
        this.showDialog=showDialog;
    }

    @Override
    public BaseViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void setView(int position, ShopServiceBean data, BaseViewHolder holder) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.serviceName.setText(data.getGoodsName());
        // Hidden on every bind, whatever the bean holds, so these rows never show the ticket icon
        // or the detail link.
        viewHolder.serviceTicket.setVisibility(View.GONE);
        // Prices get a "¥" prefix. A present price of 25 displays "¥25".
        viewHolder.payPrice.setText("¥"+data.getPresentPrice());
        viewHolder.marketPrice.setText("¥"+data.getOriginalPrice());
        viewHolder.serviceCheck.setChecked(data.isSelect());
        viewHolder.serviceContent.setVisibility(View.GONE);
        // Null or empty remarks become an empty string. This also clears text that a recycled row
        // kept from an earlier item.
        if(TextUtils.isEmpty(data.getRemarks())){
            viewHolder.serviceDesc.setText("");
        }else{
            viewHolder.serviceDesc.setText(data.getRemarks());
        }
        MyTools.setTextLine(viewHolder.marketPrice);
    }

    @Override
    public int getContentView() {
        return R.layout.shoper_detail_service_type_item;
    }

    public class ViewHolder extends BaseViewHolder {

        CheckBox serviceCheck;
        TextView serviceName;
        ImageView serviceTicket;
        TextView serviceContent;
        TextView payPrice;
        TextView marketPrice;
        TextView serviceDesc;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
