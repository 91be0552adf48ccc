/*
 * Lists a driver's car check results, one DriverCarCheckBean per row, writing the bean's name into
 * one text view and its description into the result view. No state is kept beyond what
 * BaseListAdapter holds. The row layout and holder come from the overridden factory methods.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.DriverCarCheckBean;

public class DriverCarInfoCheckAdapter extends BaseListAdapter<DriverCarCheckBean> {

    public  DriverCarInfoCheckAdapter(Context mContext){
        super(mContext);
    }

    @Override
    public BaseViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void setView(int position, DriverCarCheckBean bean, BaseViewHolder holders) {
        ViewHolder holder = (ViewHolder) holders;
        // Both texts are set on every call, so a reused row never shows an earlier check's values.
        holder.checkName.setText(bean.getName());
        holder.checkResult.setText(bean.getDesc());
    }

    @Override
    public int getContentView() {
        return R.layout.driver_info_check_list_item;
    }

    public class ViewHolder extends BaseViewHolder {
        TextView checkName;
        TextView checkResult;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
