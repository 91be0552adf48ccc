/*
 * Lists nearby shops in a RecyclerView. Each row shows the shop image or a default icon, a closed
 * marker, the name, address and distance, and one badge per offered service. Every view is set on
 * both branches of its condition, so a recycled row never carries state from the shop it showed
 * before.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseRecycleAdapter;
import com.melnoro.jiayibao.bean.MainHomeNearbyShopBean;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.shehuan.niv.NiceImageView;

public class PropertyShopListAdapter extends BaseRecycleAdapter<MainHomeNearbyShopBean> {

    public PropertyShopListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ViewHolder(mInflater.inflate(R.layout.shop_list_nearby_shoper_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        MainHomeNearbyShopBean shopBean = getList().get(position);
        // A non-empty URL is loaded through ImageLoader, with the default shop icon given to
        // DisplayUtil's display options.
        if (!TextUtils.isEmpty(shopBean.getShopsImg())) {
            ImageLoader.getInstance().displayImage(shopBean.getShopsImg(), viewHolder.shopImg, DisplayUtil.getDisplayImageOptions(R.mipmap.main_home_default_shop_icon));
        } else {
            // Cancelling stops a load started for an earlier shop from landing in this recycled
            // image view after the default icon is set.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.shopImg);
            viewHolder.shopImg.setImageResource(R.mipmap.main_home_default_shop_icon);
        }
        // Only status 3 shows the closed marker; every other status hides it.
        if (shopBean.getStatus() == 3) {
            viewHolder.shutUpShopBtn.setVisibility(View.VISIBLE);
        } else {
            viewHolder.shutUpShopBtn.setVisibility(View.GONE);
        }
        viewHolder.shopName.setText(shopBean.getName());
        viewHolder.shopAddress.setText(shopBean.getAddress());
        // Appends the unit directly to the distance value, for example 2.5 becomes "2.5km".
        viewHolder.shopDistance.setText(shopBean.getDis() + "km");
        // Each service flag shows its badge only when it equals 1. Any other value, 0 included,
        // hides the badge.
        viewHolder.keepFitLayout.setVisibility(shopBean.getMaintain() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.beautyLayout.setVisibility(shopBean.getCarBeauty() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.repairLayout.setVisibility(shopBean.getRepairs() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.helpLayout.setVisibility(shopBean.getRescue() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.washLayout.setVisibility(shopBean.getCarWash() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Caches every view of the shop row once per holder.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private NiceImageView shopImg;
        private TextView shopOrderCount, shopName, shopAddress, shopDistance;
        private LinearLayout beautyLayout, washLayout, repairLayout, keepFitLayout, helpLayout;
        private ImageView shutUpShopBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            shopOrderCount = itemView.findViewById(R.id.shopOrderCount);
            shopName = itemView.findViewById(R.id.shopName);
            shopAddress = itemView.findViewById(R.id.shopAddress);
            shopDistance = itemView.findViewById(R.id.shopDistance);
            beautyLayout = itemView.findViewById(R.id.beautyLayout);
            washLayout = itemView.findViewById(R.id.washLayout);
            repairLayout = itemView.findViewById(R.id.repairLayout);
            keepFitLayout = itemView.findViewById(R.id.keepFitLayout);
            helpLayout = itemView.findViewById(R.id.helpLayout);
            shopImg = itemView.findViewById(R.id.shopImg);
            shutUpShopBtn = itemView.findViewById(R.id.shutUpShopBtn);
        }
    }
}
