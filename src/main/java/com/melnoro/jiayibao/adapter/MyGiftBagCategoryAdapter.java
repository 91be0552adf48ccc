/*
 * Shows gift-bag rows. Each row gets the bag name, an image loaded by ImageLoader, the validity
 * range, and up to three ticket lines giving name and remaining count. The content label and
 * ticket lines have their visibility set on every bind, so recycled rows start from a known state.
 * The base adapter calls getContentView for the layout and getViewHolder for the holder.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.MyGiftBagBean;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyGiftBagCategoryAdapter extends BaseListAdapter<MyGiftBagBean> {


    @Override
    public BaseViewHolder getViewHolder(View layout) {
        return new ViewHolder(layout);
    }

    public class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.couponName)
        TextView couponName;
        @InjectView(R.id.firstText)
        TextView firstText;
        @InjectView(R.id.secondText)
        TextView secondText;
        @InjectView(R.id.thirdText)
        TextView thirdText;
        @InjectView(R.id.couponDate)
        TextView couponDate;
        @InjectView(R.id.discountImg)
        ImageView discountImg;
        @InjectView(R.id.couponContent)
        TextView couponContent;

        public ViewHolder(View v) {
            super(v);

        }
    }

    public MyGiftBagCategoryAdapter(Context ctx){
        super(ctx);
    }

    @Override
    public void setView(final int position, MyGiftBagBean t, BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        MyGiftBagBean item = getList().get(position);

        holder.couponName.setText(item.getName());
        // Only a servicePackId equal to "146" hides the content label. INVISIBLE keeps the label's
        // space in the layout, so the row does not shift. Putting the literal first avoids a
        // NullPointerException when the id is null.
        if("146".equals(item.getServicePackId())){
            holder.couponContent.setVisibility(View.INVISIBLE);
        }else{
            holder.couponContent.setVisibility(View.VISIBLE);
        }
        // All three ticket lines start hidden and the loop reveals one per ticket, so a bag with
        // one ticket shows only firstText.
        holder.firstText.setVisibility(View.GONE);
        holder.secondText.setVisibility(View.GONE);
        holder.thirdText.setVisibility(View.GONE);
        // Tickets past the third are skipped. A ticket named "Wash" with 2 remaining shows
        // "Wash×2". getTicketList() must not return null, because size() is called on it.
        for(int i=0;i<item.getTicketList().size();i++){
            if(i==0){
                holder.firstText.setVisibility(View.VISIBLE);
                holder.firstText.setText(item.getTicketList().get(i).getName()+"×"+item.getTicketList().get(i).getRemainTotal());
            }else if(i==1){
                holder.secondText.setVisibility(View.VISIBLE);
                holder.secondText.setText(item.getTicketList().get(i).getName()+"×"+item.getTicketList().get(i).getRemainTotal());
            }else if(i==2){
                holder.thirdText.setVisibility(View.VISIBLE);
                holder.thirdText.setText(item.getTicketList().get(i).getName()+"×"+item.getTicketList().get(i).getRemainTotal());
            }
        }
        // The image URL comes from the t argument, while the other fields use the item read by
        // position. The default loading drawable comes from the DisplayUtil options.
        ImageLoader.getInstance().displayImage(t.getAppimgorder(), holder.discountImg,
                DisplayUtil.getDisplayImageOptions(R.drawable.default_loading_rectangle_background));
        holder.couponDate.setText("有效日期："+item.getBeginDate()+" ~ "+item.getEndDate());
    }

    @Override
    public int getContentView() {
        return R.layout.my_gift_bag_category_item;
    }

}
