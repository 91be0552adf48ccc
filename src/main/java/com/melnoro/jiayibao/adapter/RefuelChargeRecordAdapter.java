/*
 * Lists recharge records in a RecyclerView, one row per RefuelChargeRecordBean from the base
 * adapter's list. Each row shows a title built from the price, the charge type and the user id,
 * then the creation time, then a status label whose text and color depend on the status code.
 * ViewHolder looks up its three text views once, when the row is inflated. onBindViewHolder only
 * fills them for the record at the given position.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseRecycleAdapter;
import com.melnoro.jiayibao.bean.RefuelChargeRecordBean;

public class RefuelChargeRecordAdapter extends BaseRecycleAdapter<RefuelChargeRecordBean> {


    public RefuelChargeRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        return new ViewHolder(mInflater.inflate(
                R.layout.refuel_record_charge_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;

        RefuelChargeRecordBean bean = getList().get(position);

        // Only types 1 and 2 set remindName; any other type leaves that view untouched. For
        // example, type 1 with price 200 and user id X gives "200元中石化 - X".
        switch (bean.getChargeType()){
            case 1://中石化
                viewHolder.remindName.setText(bean.getPrice()+"元中石化 - " + bean.getGameUserId());
                break;
            case 2://中石油
                viewHolder.remindName.setText(bean.getPrice()+"元中石油 - " + bean.getGameUserId());
                break;
        }
        // The creation time is shown exactly as the bean holds it, with no formatting.
        viewHolder.remindTime.setText(bean.getCreateTime());

        // Statuses 2, 3 and 5 all show 处理中 in black, 6 shows a failure in black, and 7 shows
        // success in the primary color. Any other value clears the text.
        switch (bean.getStatus()){


            case 2: //充值中
                viewHolder.remindAmount.setText("处理中");
                viewHolder.remindAmount.setTextColor(ctx.getResources().getColor(R.color.color_black));
                break;
            case 3: //充值中
                viewHolder.remindAmount.setText("处理中");
                viewHolder.remindAmount.setTextColor(ctx.getResources().getColor(R.color.color_black));
                break;
            case 5: //充值中
                viewHolder.remindAmount.setText("处理中");
                viewHolder.remindAmount.setTextColor(ctx.getResources().getColor(R.color.color_black));
                break;
            case 6: //充值失败
                viewHolder.remindAmount.setText("充值失败");
                viewHolder.remindAmount.setTextColor(ctx.getResources().getColor(R.color.color_black));
                break;
            case 7: //充值成功
                viewHolder.remindAmount.setText("充值成功");
                viewHolder.remindAmount.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));
                break;
            // Clearing the text here means a status outside the listed codes never shows a label
            // set by an earlier bind of the same reused holder.
            default:
                viewHolder.remindAmount.setText("");
                break;
        }
    }


    /**
     * Private, so only this adapter creates it. The cast in onBindViewHolder depends on
     * onCreateViewHolder being the only place holders come from.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView remindName;
        private TextView remindTime;
        private TextView remindAmount;

        public ViewHolder(View view) {
            super(view);
            remindName = (TextView) view.findViewById(R.id.remindName);
            remindTime = (TextView) view.findViewById(R.id.remindTime);
            remindAmount = (TextView) view.findViewById(R.id.remindAmount);

        }

    }




}
