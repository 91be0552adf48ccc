/*
 * Lists plain strings as choices with a unit suffix, kilometres or months, chosen once in the
 * constructor by showType and applied to each row in setView.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;

public class ServiceCycleMileAdapter extends BaseListAdapter<String> {
    private int showType = 0;// 0-- 公里；1--个月
    public ServiceCycleMileAdapter(Context context, int showType){
        super(context);

        this.showType = showType;
    }

    @Override
    public int getContentView() {
        return R.layout.service_cycle_mile_item;
    }

    @Override
    public BaseViewHolder getViewHolder(View layoutView) {
        return new ViewHolder(layoutView);
    }

    @Override
    public void setView(int position, String item, BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // A showType of 0 appends " 公里" and any other value appends " 个月"; e.g. item "5000" with
        // showType 0 shows "5000 公里".
        holder.mileName.setText(item + (showType == 0 ? " 公里" : " 个月"));
    }

    public class ViewHolder extends BaseViewHolder {
        TextView mileName;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
