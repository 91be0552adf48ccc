/*
 * Lists gift bags, one GiftBagBean per row, showing the name, the introduction text and a price
 * prefixed with the yuan sign. The row layout and holder come from the two overridden factory
 * methods, and setView writes one bean into one holder.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.GiftBagBean;
import com.melnoro.jiayibao.util.MyTools;

public class GiftCenterBagAdapter extends BaseListAdapter<GiftBagBean> {

    public  GiftCenterBagAdapter(Context mContext){
        super(mContext);
    }

    @Override
    public BaseViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void setView(int position, GiftBagBean bean, BaseViewHolder holders) {
        ViewHolder holder = (ViewHolder) holders;
        // Fetches the bean again from getList at the same position instead of using the bean
        // parameter, which relies on position indexing the adapter's own list.
        GiftBagBean giftBean = getList().get(position);
        holder.giftName.setText(giftBean.getName());
        // The money value is formatted by MyTools.getDoubleTwoCode, and only then is the ¥ sign
        // prepended.
        holder.giftPrice.setText("¥" + MyTools.getDoubleTwoCode(giftBean.getMoney()));
        holder.giftDes.setText(giftBean.getIntroduction());
    }

    @Override
    public int getContentView() {
        return R.layout.gift_bag_item;
    }

    public class ViewHolder extends BaseViewHolder {
        TextView giftName;
        TextView giftDes;
        TextView giftPrice;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
