/*
 * Shows whether a payment succeeded and, on confirm, sends the user on. initData reads payType and
 * orderType from the intent: payType 0 shows the failure icon and text, and any other value shows
 * the success ones. The confirm handler navigates only when payType is exactly 1, so a failure, or
 * any other non-zero value, just closes the screen.
 */
package com.melnoro.jiayibao.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.jiayibao.MainActivity;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.property.PropertyOrderListActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.event.MainOrderRefreshEvent;

import org.greenrobot.eventbus.EventBus;

public class OrderPayResultActivity extends BaseActivity {
    ImageView payIcon;// 状态icon

    TextView payStatus;// 支付状态

    TextView confirmBtn;// 确定按钮

    private int payType = 0;// 支付状态
    private int orderType = 0;

    @Override
    protected int getContentView() {
        return R.layout.order_pay_result_layout;
    }

    @Override
    protected void initView() {
        setTitle("支付结果");
    }

    @Override
    protected void initListener() {
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For orderType 0, a MainOrderRefreshEvent(1) is posted and MainActivity is
                // brought forward with index 3. For any other orderType, MainActivity gets index 0
                // and PropertyOrderListActivity is started on top of it. CLEAR_TOP with SINGLE_TOP
                // reuses a MainActivity already in the task: it drops the activities above it and
                // hands the intent to onNewIntent instead of recreating it.
                if (payType == 1) {
                    if (orderType == 0) {
                        EventBus.getDefault().post(new MainOrderRefreshEvent(1));
                        Intent intent = new Intent(ctx, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("index", 3);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ctx, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("index", 0);
                        startActivity(intent);
                        startActivity(new Intent(ctx, PropertyOrderListActivity.class));
                    }
                }
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        payType = getIntent().getIntExtra("payType", 0);
        orderType = getIntent().getIntExtra("orderType", 0);
        if (payType == 0) {
            payIcon.setImageResource(R.mipmap.pay_fail_icon);
            payStatus.setText("支付失败");
        } else {
            payIcon.setImageResource(R.mipmap.pay_success_icon);
            payStatus.setText("支付成功");
        }
    }
}
