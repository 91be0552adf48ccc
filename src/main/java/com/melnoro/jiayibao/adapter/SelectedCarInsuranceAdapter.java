/*
 * Shows a list of MyGiftTicketBean tickets, each with a name, a validity range, a remaining count
 * and a use button whose click target depends on the ticket's workhour value. The start and end
 * dates come from the constructor, so every row shows the same range.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melnoro.jiayibao.MainActivity;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.refuel.RefuelChargeActivity;
import com.melnoro.jiayibao.activity.shoppingmall.GoodsDetailActivity;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.MyGiftTicketBean;
import com.melnoro.jiayibao.util.H5Helper;

public class SelectedCarInsuranceAdapter extends BaseListAdapter<MyGiftTicketBean> {
    private String startDate = "";
    private String endDate = "";

    public SelectedCarInsuranceAdapter(Context context, String startDate, String endDate){
        super(context);

        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public int getContentView() {
        return R.layout.car_select_insurance_item;
    }

    @Override
    public BaseViewHolder getViewHolder(View layoutView) {
        return new ViewHolder(layoutView);
    }

    @Override
    public void setView(int position, MyGiftTicketBean item, BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;

        final MyGiftTicketBean bean = getList().get(position);
        holder.giftName.setText(bean.getName());
        holder.giftDate.setText("有效日期：" + startDate + " ~ " + endDate);
        holder.giftCount.setText(bean.getRemainTotal() + "张");
        // A workhour of 1 leaves the button blank, matching the click switch, where case 1 does
        // nothing.
        holder.useBtn.setText(bean.getWorkhour() == 1 ? "" : "使\n用");

        // 按券类型跳转到对应的使用页面
        holder.useBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (bean.getWorkhour()){
                    case 0:
                        H5Helper.toCarservices(ctx);
                        break;
                    case 1:
                        break;
                    case 2:
                        Intent intent = new Intent(ctx, MainActivity.class);
                        // With CLEAR_TOP and SINGLE_TOP together, an existing MainActivity in the
                        // task has the activities above it finished and receives this intent
                        // through onNewIntent instead of being recreated; the index extra of 1
                        // travels with it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("index", 1);
                        ctx.startActivity(intent);
                        break;
                    case 3:
                        Intent intent1= new Intent(ctx, GoodsDetailActivity.class);
                        // The giftId extra is a fixed string, the same for every ticket with this
                        // workhour value.
                        intent1.putExtra("giftId", "144");
                        ctx.startActivity(intent1);
                        break;
                    case 4:
                        ctx.startActivity(new Intent(ctx, RefuelChargeActivity.class));
                        break;
                }
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {
        TextView useBtn;

        TextView giftName;
        TextView giftCount;
        TextView giftDate;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
