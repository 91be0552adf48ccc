/*
 * Shows sign-in rewards (SigndaysrewardListBean) as a day count with a gift icon. The icon is
 * chosen by the reward's status, and both views are set on every bind.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.SigndaysrewardListBean;

public class SignAppGiftAdapter extends BaseListAdapter<SigndaysrewardListBean> {


    public SignAppGiftAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void setView(final int position, SigndaysrewardListBean item, BaseViewHolder holder) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Adds the suffix 天 to the day count, so 7 days shows "7天".
        viewHolder.giftBagDays.setText(item.getSignrewarddays()+"天");
        // A status of 0 picks sign_gift_second_icon. Any other status picks sign_gift_first_icon,
        // so every status gets one of the two icons.
        if(item.getSignrewardstatus()==0) {
           viewHolder.giftBagImg.setImageResource(R.mipmap.sign_gift_second_icon);
        }else{
            viewHolder.giftBagImg.setImageResource(R.mipmap.sign_gift_first_icon);
        }
    }
    @Override
    public int getContentView() {
        return R.layout.sign_app_gift_item;
    }

    /**
     * The fields are assigned by the matching ViewInjector, not in this constructor.
     */
    public class ViewHolder extends BaseViewHolder{
        ImageView giftBagImg;
        TextView giftBagDays;
        public ViewHolder(View view) {
            super(view);
        }
    }

}
