/*
 * Lists MerchantBean shops for rescue. Each row shows a logo loaded through Universal Image
 * Loader, the shop name, a labelled rescue phone number, the address and the distance. setView
 * sets all five views from one bean on every bind, so a reused row never keeps values from another
 * shop.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.MerchantBean;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RescueShopAdapter extends BaseListAdapter<MerchantBean> {

    public RescueShopAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void setView(int position, MerchantBean data, BaseViewHolder viewHolder) {

        ViewHolder holder = (ViewHolder) viewHolder;
        ImageLoader.getInstance().displayImage(data.getLogo(), holder.shopImg, DisplayUtil.getDisplayImageOptions(R.drawable.default_loading_background));
        holder.shopName.setText(data.getName());
        // The phone number is shown after a fixed label prefix.
        holder.rescuePhoneNumber.setText("救援电话：" + data.getPhone());
        holder.shopAddress.setText(data.getAddress());
        // %.2f rounds to two decimals; for example, a dis of 3.456 shows as 3.46km. The km suffix
        // is added with no unit conversion, and the default locale decides the decimal separator.
        holder.shopDistance.setText(String.format("%.2fkm", data.getDis()));
    }

    @Override
    public int getContentView() {
        return R.layout.rescue_shop_item;
    }

    public class ViewHolder extends BaseViewHolder {
        TextView shopName;
        ImageView shopImg;
        TextView rescuePhoneNumber;
        TextView shopAddress;
        TextView shopDistance;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
