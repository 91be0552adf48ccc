/*
 * Lists breakdown entries for a driver's car, one DriverCarBreakDownBean per row, with the bean's
 * message as the row's only text. The base adapter gets the row layout and holder from the two
 * overridden factory methods.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.DriverCarBreakDownBean;

public class DriverCarInfoBreakAdapter extends BaseListAdapter<DriverCarBreakDownBean> {

    public  DriverCarInfoBreakAdapter(Context mContext){
        super(mContext);
    }

    @Override
    public BaseViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void setView(int position, DriverCarBreakDownBean bean, BaseViewHolder holders) {
        ViewHolder holder = (ViewHolder) holders;
        // Concatenating with an empty string makes the text follow String.valueOf rules, so a null
        // message shows as the word null instead of passing null to setText.
        holder.breakName.setText(""+bean.getTcMsg());
    }

    @Override
    public int getContentView() {
        return R.layout.driver_info_break_item;
    }

    public class ViewHolder extends BaseViewHolder {
        TextView breakName;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
