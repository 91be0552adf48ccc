/*
 * Shows a conversation-style list of complaint and feedback messages, one ComplaintAndFeedBackBean
 * per row. Each row makes either the client bubble or the service bubble visible, chosen by the
 * bean's type. The client avatar is loaded on every row from the stored user logo, with display
 * options that DisplayUtil builds from a default icon resource. The service avatar is never set
 * here, so it shows whatever the layout gives it.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.ComplaintAndFeedBackBean;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ComplaintAndFeedBackAdapter extends BaseListAdapter<ComplaintAndFeedBackBean> {

    public  ComplaintAndFeedBackAdapter(Context mContext){
        super(mContext);
    }

    @Override
    public BaseViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void setView(int position, ComplaintAndFeedBackBean bean, BaseViewHolder holders) {
        ViewHolder holder = (ViewHolder) holders;
        // The image comes from the current user's logo, not from the bean, so every client row
        // shows the same avatar.
        ImageLoader.getInstance().displayImage(UserUtil.getUserLogo(ctx),
                holder.clientHeaderImg, DisplayUtil.getDisplayImageOptions(R.mipmap.main_home_default_shop_icon));
        // Type 0 marks a client message; any other value, including unexpected ones, goes to the
        // service side. Both visibilities are set in each branch so a reused row never shows both
        // bubbles at once.
        if (bean.getType() == 0) {
            holder.serviceLayout.setVisibility(View.GONE);
            holder.clientLayout.setVisibility(View.VISIBLE);
            holder.clientContent.setText(bean.getContent());
        } else {
            holder.serviceLayout.setVisibility(View.VISIBLE);
            holder.clientLayout.setVisibility(View.GONE);
            holder.serviceContent.setText(bean.getContent());
        }
    }

    @Override
    public int getContentView() {
        return R.layout.complaint_and_feedback_item;
    }

    public class ViewHolder extends BaseViewHolder {
        LinearLayout serviceLayout;
        LinearLayout clientLayout;

        TextView serviceContent;
        TextView clientContent;
        CircleImageView serviceHeaderImg;
        CircleImageView clientHeaderImg;


        public ViewHolder(View v) {
            super(v);
        }
    }

}
