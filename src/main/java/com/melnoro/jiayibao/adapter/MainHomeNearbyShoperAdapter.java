/*
 * Binds each nearby merchant in a BaseListAdapter list into one row: the logo with rounded
 * corners, a marker for status 3, business hours, name, address, distance and five service badges.
 * getViewHolder wraps the row view in the inner ViewHolder, and getContentView names the row
 * layout. setView sets every view on each call and sets both the visible and the gone state, so a
 * reused row never shows a previous merchant's marker or badges.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.MerchantBean;
import com.melnoro.jiayibao.util.CenterCropRoundCornerTransform;
import com.melnoro.jiayibao.util.Utils;

//首页附近的商家适配器
public class MainHomeNearbyShoperAdapter extends BaseListAdapter<MerchantBean> {
    private Context context;

    public MainHomeNearbyShoperAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void setView(int position, MerchantBean tiem, BaseViewHolder convertView) {
        ViewHolder viewHolder = (ViewHolder) convertView;
        // Reads the merchant from getList() at this position rather than from the tiem argument.
        MerchantBean merchantBean = (MerchantBean) getList().get(position);
        RequestOptions myOptions = RequestOptions.centerCropTransform();
        // Corners of 5dp are converted to pixels, and the placeholder shows until the logo loads.
        BitmapTransformation myTransformation = new CenterCropRoundCornerTransform(Utils.dp2px(context, 5.0F));
        myOptions = RequestOptions.bitmapTransform(myTransformation).placeholder(R.mipmap.placeholder_merchant);
        Glide.with(context).load(merchantBean.getLogo()).apply(myOptions).into(viewHolder.shopImg);
        // Only status 3 shows shutUpShopBtn; every other value hides it.
        if (merchantBean.getStatus() ==3){
            viewHolder.shutUpShopBtn.setVisibility(View.VISIBLE);
        }else {
            viewHolder.shutUpShopBtn.setVisibility(View.GONE);
        }
        // For start 08:00 and end 18:00 the label reads 营业时间: 08:00-18:00.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("营业时间: ");
        stringBuilder.append(merchantBean.getMerchantStartTime());
        stringBuilder.append("-");
        stringBuilder.append(merchantBean.getMerchantEndTime());
        viewHolder.timeLabel.setText(stringBuilder.toString());
        viewHolder.shopName.setText(merchantBean.getName());
        viewHolder.shopAddress.setText(merchantBean.getAddress());
        // Distance is formatted to two decimals with a km suffix, so 1.236 shows as 1.24km.
        viewHolder.shopDistance.setText(String.format("%.2fkm", Double.valueOf(merchantBean.getDis())));
        // Each service flag shows its badge only when it equals 1.
        viewHolder.keepFitLayout.setVisibility(merchantBean.getMaintain() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.beautyLayout.setVisibility(merchantBean.getCarBeauty() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.repairLayout.setVisibility(merchantBean.getRepairs() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.helpLayout.setVisibility(merchantBean.getRescue() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.washLayout.setVisibility(merchantBean.getCarWash() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getContentView() {
        return R.layout.main_home_nearby_shoper_item;
    }

    /**
     * Fields stay package-visible so MainHomeNearbyShoperAdapter$ViewHolder$$ViewInjector in this
     * package can assign them.
     */
    public class ViewHolder extends BaseViewHolder {
        ImageView shopImg;

        TextView shopName;

        LinearLayout keepFitLayout;


        LinearLayout beautyLayout;

        LinearLayout washLayout;

        LinearLayout repairLayout;

        LinearLayout helpLayout;
        TextView shopAddress;

        TextView shopDistance;

        TextView timeLabel;
        ImageView shutUpShopBtn;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
