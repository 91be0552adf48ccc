/*
 * Supplies the cards of a RecyclerView list of merchants. onCreateViewHolder inflates one card
 * layout and wraps it in a holder that finds its child views once. onBindViewHolder then fills
 * that holder from the MerchantBean at the same position in getList(): the logo image, a status
 * marker, the name, the address, the distance, and one badge for each service flag. Each visual
 * property is set on both sides of its condition, because holders are reused for other rows.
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
import com.melnoro.jiayibao.bean.MerchantBean;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.shehuan.niv.NiceImageView;

/**
 * The element type is MerchantBean. mInflater and getList() come from BaseRecycleAdapter.
 */
public class ShopListAdapter extends BaseRecycleAdapter<MerchantBean> {

    public ShopListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The third inflate argument is false, so the card is not attached to parent here.
        // RecyclerView attaches it itself.
        return new ViewHolder(mInflater.inflate(R.layout.shop_list_nearby_shoper_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The position must be a valid index into getList(), or get throws.
        MerchantBean bean = getList().get(position);
        // An empty or null logo shows the default shop icon instead of loading an image.
        if(!TextUtils.isEmpty(bean.getLogo())){
            ImageLoader.getInstance().displayImage(bean.getLogo(), viewHolder.shopImg, DisplayUtil.getDisplayImageOptions(R.mipmap.main_home_default_shop_icon));
        }else{
            // A recycled holder may still have a load pending from an earlier row with a logo.
            // Cancelling it stops that image from later replacing the default icon set on the next
            // line.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.shopImg);
            viewHolder.shopImg.setImageResource(R.mipmap.main_home_default_shop_icon);
        }
        // Only status 3 shows the shutUpShopBtn image. Every other status hides it, so a reused
        // card never keeps the marker from an earlier row.
        if(bean.getStatus()==3){
            viewHolder.shutUpShopBtn.setVisibility(View.VISIBLE);
        }else{
            viewHolder.shutUpShopBtn.setVisibility(View.GONE);
        }
        viewHolder.shopName.setText(bean.getName());
        viewHolder.shopAddress.setText(bean.getAddress());
        // Formats with two decimals, using the default locale's number format. For example, a
        // distance of 3.456 shows as "3.46km".
        viewHolder.shopDistance.setText(String.format("%.2fkm",bean.getDis()));
        // Each service badge shows only when its flag equals exactly 1. Any other value, 0
        // included, removes the badge from the layout with GONE.
        viewHolder.keepFitLayout.setVisibility(bean.getMaintain() ==1?View.VISIBLE:View.GONE);
        viewHolder.beautyLayout.setVisibility(bean.getCarBeauty()==1?View.VISIBLE:View.GONE);
        viewHolder.repairLayout.setVisibility(bean.getRepairs()== 1?View.VISIBLE:View.GONE);
        viewHolder.helpLayout.setVisibility(bean.getRescue()==1?View.VISIBLE:View.GONE);
        viewHolder.washLayout.setVisibility(bean.getCarWash()==1? View.VISIBLE:View.GONE);
    }

    /**
     * Holds the card's child views, which are looked up once per inflated card and not on every
     * bind.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{

        private TextView shopOrderCount;
        private TextView shopName;
        private TextView shopAddress;
        private TextView shopDistance;

        //service type layout
        private LinearLayout beautyLayout;
        private LinearLayout washLayout;
        private LinearLayout repairLayout;
        private LinearLayout keepFitLayout;
        private LinearLayout helpLayout;

        private NiceImageView shopImg;
        private ImageView shutUpShopBtn;


        /**
         * The casts assume the ids in shop_list_nearby_shoper_item have these widget types. A
         * mismatched type throws ClassCastException when the holder is built.
         */
        public ViewHolder(View view) {
            super(view);
            shopOrderCount = (TextView)view.findViewById(R.id.shopOrderCount);
            shopName = (TextView)view.findViewById(R.id.shopName);
            shopAddress = (TextView)view.findViewById(R.id.shopAddress);
            shopDistance = (TextView)view.findViewById(R.id.shopDistance);
            beautyLayout = (LinearLayout)view.findViewById(R.id.beautyLayout);
            washLayout = (LinearLayout)view.findViewById(R.id.washLayout);
            repairLayout = (LinearLayout)view.findViewById(R.id.repairLayout);
            keepFitLayout = (LinearLayout)view.findViewById(R.id.keepFitLayout);
            helpLayout = (LinearLayout)view.findViewById(R.id.helpLayout);
            shopImg = (NiceImageView)view.findViewById(R.id.shopImg);
            shutUpShopBtn = (ImageView)view.findViewById(R.id.shutUpShopBtn);
        }
    }

}
