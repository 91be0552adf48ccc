/*
 * Lists RefuelRecordBean entries as rows that each show one formatted card number. getContentView
 * supplies the row layout, getViewHolder wraps a row view in a holder, and setView fills that
 * holder for one bean.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.RefuelRecordBean;
import com.melnoro.jiayibao.util.MyTools;

public class RefuelRecordChargeAdapter extends BaseListAdapter<RefuelRecordBean> {

    public RefuelRecordChargeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void setView(int position, RefuelRecordBean data, BaseViewHolder viewHolder) {

        ViewHolder holder = (ViewHolder) viewHolder;

        // The game user id goes through MyTools.getFormatCardNum instead of being shown raw.
        holder.chargeCard.setText(MyTools.getFormatCardNum(data.getGameUserId()));
    }

    @Override
    public int getContentView() {
        return R.layout.refuel_charge_record_item;
    }

    public class ViewHolder extends BaseViewHolder {
        TextView chargeCard;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
