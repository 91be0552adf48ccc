/*
 * Shows RefuelChargeBean amounts as tiles, and a tapped tile becomes the single selected one. The
 * selection lives in each bean's select flag, which both setView and the click handler use.
 * setView draws a row from that flag. A tap on a row's layout clears the flag on every item, sets
 * it on the tapped item, tells an optional item listener the position, and redraws the list.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.RefuelChargeBean;

public class RefuelChargeAdapter extends BaseListAdapter<RefuelChargeBean> {

    /**
     * Optional; when null, taps still move the selection but nobody is notified.
     */
    AdapterView.OnItemClickListener onItemClickListener;

    public RefuelChargeAdapter(Context context) {
        super(context);
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void setView(final int position, final RefuelChargeBean data, BaseViewHolder viewHolder) {

        ViewHolder holder = (ViewHolder) viewHolder;
        // Price followed by 元; for example, a price of 100 shows as 100元.
        holder.refuelOneChargeText.setText(data.getPrice() +"元");

        // Both branches set the background, the text color and the check icon's visibility, so a
        // row's look depends only on its own bean and not on what the view showed before.
        if(data.isSelect()){

            holder.refuelOneChargeLayout.setBackground(ctx.getResources().getDrawable(R.drawable.blue_03_corner_shape));
            holder.refuelOneChargeText.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));
            holder.refuelOneChargeImg.setVisibility(View.VISIBLE);

        }else {
            holder.refuelOneChargeLayout.setBackground(ctx.getResources().getDrawable(R.drawable.gray_corners_shape));
            holder.refuelOneChargeText.setTextColor(ctx.getResources().getColor(R.color.color_gray));
            holder.refuelOneChargeImg.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, so it captures this row's position.
        holder.refuelOneChargeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every flag is cleared before one is set, which leaves exactly one item selected.
                // For example, with item 1 selected among items 0–3, tapping item 3 leaves only
                // item 3 selected.
                for(int i = 0;i<getList().size();i++){

                    getList().get(i).setSelect(false);

                }

                getList().get(position).setSelect(true);

                if(null != onItemClickListener) {
                    // No parent or view is passed and the id is 0, so only the position carries
                    // meaning for the listener.
                    onItemClickListener.onItemClick(null,null,position,0);
                }

                // Redraws every row so the previously selected tile loses its highlight.
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.refuel_charge_item;
    }

    public class ViewHolder extends BaseViewHolder {
        TextView refuelOneChargeText;
        ImageView refuelOneChargeImg;
        RelativeLayout refuelOneChargeLayout;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
