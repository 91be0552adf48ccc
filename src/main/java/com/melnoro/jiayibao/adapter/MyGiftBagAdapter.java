/*
 * Fills gift-coupon rows in a list. Each row takes its coupon name, remaining count and use limit
 * from the item at its position. The validity dates and shop name come from the three strings
 * passed once to the constructor, so they are the same on every row. An expiry tag appears when
 * the end date is near, and the base adapter gets the layout from getContentView and the holder
 * from getViewHolder.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.MyGiftTicketBean;
import com.melnoro.jiayibao.util.MyTools;

public class MyGiftBagAdapter extends BaseListAdapter<MyGiftTicketBean> {

    /**
     * These three values apply to every row; the constructor replaces the empty defaults, and
     * setView also handles a null endDate.
     */
    private String startDate = "";
    private String endDate = "";
    private String sellerName = "";

    public MyGiftBagAdapter(Context ctx, String startDate, String endDate, String sellerName){
        super(ctx);
        this.sellerName = sellerName;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public BaseViewHolder getViewHolder(View layout) {
        return new ViewHolder(layout);
    }

    /**
     * The annotated fields are set by MyGiftBagAdapter$ViewHolder$$ViewInjector.inject; the
     * constructor body adds nothing.
     */
    public class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.useBtn)
        RelativeLayout useBtn;
        @InjectView(R.id.giftName)
        TextView giftName;
        @InjectView(R.id.giftCount)
        TextView giftCount;
        @InjectView(R.id.giftDate)
        TextView giftDate;
        @InjectView(R.id.limitCount)
        TextView limitCount;
        @InjectView(R.id.shopName)
        TextView shopName;
        @InjectView(R.id.getDateTime)
        TextView getDateTime;
        @InjectView(R.id.outOfDate)
        TextView outOfDate;

        public ViewHolder(View v) {
            super(v);

        }
    }

    @Override
    public void setView(final int position, MyGiftTicketBean t, BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The row is read from the list by position rather than from the t argument.
        MyGiftTicketBean item = getList().get(position);
        holder.giftName.setText(item.getName()+"券");
        holder.giftDate.setText("使用期限："+"即日起至"+endDate);
        holder.getDateTime.setText("领券日期："+startDate);
        holder.giftCount.setText(item.getRemainTotal()+"张");
        // A numberlimit of 1 shows the "unlimited" label stacked one character per line. Any other
        // value shows the remaining total with the count word on the next line, so 3 gives "3\n次".
        holder.limitCount.setText(item.getNumberlimit()==1? "无\n限\n次": item.getRemainTotal()+"\n次");
        holder.shopName.setText(sellerName);
        // The expiry tag is always set to VISIBLE or GONE, so a recycled row never keeps an
        // earlier row's state; with no end date it is hidden.
        if(endDate!=null && !endDate.equals("")) {
            int days = MyTools.getDayToDay(MyTools.getCurrentDayTime(), endDate);
            // A day count of 2 or less from MyTools.getDayToDay for today against endDate shows
            // the tag, and this includes zero and negative counts; a count of 5 hides it.
            if(days<=2){
                holder.outOfDate.setVisibility(View.VISIBLE);
            }else{
                holder.outOfDate.setVisibility(View.GONE);
            }
        }else{
            holder.outOfDate.setVisibility(View.GONE);
        }


    }

    @Override
    public int getContentView() {
        return R.layout.my_gift_bag_item;
    }
}
