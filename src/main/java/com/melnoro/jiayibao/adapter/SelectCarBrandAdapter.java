/*
 * Lists car brands by name and colors each name by the bean's select flag. This adapter only reads
 * that flag and never changes it. Whoever changes a flag has to refresh the adapter before the new
 * color shows.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.SelectCarBrandBean;

public class SelectCarBrandAdapter extends BaseListAdapter<SelectCarBrandBean> {



    public SelectCarBrandAdapter(Context context) {
        super(context);

    }

    @Override
    public BaseViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void setView(int position, SelectCarBrandBean data, BaseViewHolder viewHolder) {

        ViewHolder holder = (ViewHolder) viewHolder;

        holder.brandName.setText(data.getName());

        // Both branches set a color, so a reused row does not keep the previous item's highlight.
        if(data.isSelect()){
            holder.brandName.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));

        }else {
            holder.brandName.setTextColor(ctx.getResources().getColor(R.color.color_black));

        }
    }

    @Override
    public int getContentView() {
        return R.layout.select_car_brand_item;
    }

    public class ViewHolder extends BaseViewHolder {
        TextView brandName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
