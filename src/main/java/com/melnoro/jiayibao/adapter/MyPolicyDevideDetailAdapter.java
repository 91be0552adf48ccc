/*
 * Lists the payment stages of a policy. Each row shows the stage out of the total, the amount, the
 * repayment day and any overdue details, followed by either a status label or a pay button. The
 * pay button opens MDevideInsuranceMoneyPayActivity for that stage. The base adapter calls
 * getContentView for the layout and getViewHolder for the holder.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.policy.MDevideInsuranceMoneyPayActivity;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.MyPolicyStageListBean;

public class MyPolicyDevideDetailAdapter extends BaseListAdapter<MyPolicyStageListBean> {

    public MyPolicyDevideDetailAdapter(Context ctx){
        super(ctx);
    }

    @Override
    public BaseViewHolder getViewHolder(View layout) {
        return new ViewHolder(layout);
    }

    public class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.stageDate)
        TextView stageDate;
        @InjectView(R.id.stagePrice)
        TextView stagePrice;
        @InjectView(R.id.repaymentDate)
        TextView repaymentDate;
        @InjectView(R.id.repaymentStatus)
        TextView repaymentStatus;
        @InjectView(R.id.overdueDate)
        TextView overdueDate;
        @InjectView(R.id.buyBtn)
        TextView buyBtn;

        public ViewHolder(View v) {
            super(v);

        }
    }

    @Override
    public void setView(final int position, MyPolicyStageListBean t, BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // item is final so that the click listener below can capture it.
        final MyPolicyStageListBean item = getList().get(position);
        // Stage and total are joined as "stage/total" plus the period suffix, so stage 3 of 12
        // gives "3/12期".
        holder.stageDate.setText(item.getStage()+"/"+item.getStageTotal()+"期");
        holder.stagePrice.setText("¥"+item.getMoney());
        holder.repaymentDate.setText("还款日"+item.getRepaymentDate());
        // Overdue text appears when either the overdue days or the overdue amount is above zero; 5
        // days and 20 give "(逾期5天，逾期金额¥20)". Otherwise the text is cleared so a reused row drops
        // its old text.
        if(item.getBOCDay()>0 || item.getBOCMoney()>0){
            holder.overdueDate.setText("(逾期"+item.getBOCDay()+"天，逾期金额¥"+item.getBOCMoney()+")");
        }else{
            holder.overdueDate.setText("");
        }

        // Status 0 (awaiting repayment) shows only the pay button, while 1 (repaid) and 2
        // (surrendered) show only the status label. Any other status leaves both views as they
        // were.
        switch (item.getStatus()){
            case 0:
                holder.repaymentStatus.setText("待还款");
                holder.buyBtn.setVisibility(View.VISIBLE);
                holder.repaymentStatus.setVisibility(View.GONE);
                break;
            case 1:
                holder.repaymentStatus.setText("已还款");
                holder.buyBtn.setVisibility(View.GONE);
                holder.repaymentStatus.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.repaymentStatus.setText("已退保");
                holder.buyBtn.setVisibility(View.GONE);
                holder.repaymentStatus.setVisibility(View.VISIBLE);
                break;
        }

        // The listener is set on every bind, whatever the status, and passes the stage id under
        // the "bageId" extra.
        holder.buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ctx, MDevideInsuranceMoneyPayActivity.class);
                intent.putExtra("bageId", item.getId());
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.my_policy_devide_detail_item;
    }

}
