/*
 * List adapter of selectable provinces: BaseListAdapter inflates the item layout named by
 * getContentView, wraps it through getViewHolder, and calls setView to fill each row from its
 * bean.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.ApplyForSelectCityBean;

public class ApplyForSelectCityAdapter extends BaseListAdapter<ApplyForSelectCityBean>{

    public ApplyForSelectCityAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public BaseViewHolder getViewHolder(View contextView) {
        return new ViewHolder(contextView);
    }

    @Override
    public void setView(int position, ApplyForSelectCityBean bean, BaseViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        // Shows the province name and colours it with the primary colour when the bean is
        // selected, black otherwise; both branches set a colour, so a reused row never keeps an
        // old highlight.
        vh.cityName.setText(bean.getProvinceName());
        vh.cityName.setTextColor(bean.isSelect()?ctx.getResources().getColor(R.color.colorPrimary):ctx.getResources().getColor(R.color.color_black));
    }

    @Override
    public int getContentView() {
        return R.layout.apply_for_select_city_item;
    }

    public class ViewHolder extends BaseViewHolder{
        @InjectView(R.id.cityName) TextView cityName;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
