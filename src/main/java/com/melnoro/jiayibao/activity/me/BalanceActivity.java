/*
 * Shows the user's balance with two decimals and links to withdrawal and the balance detail.
 * initData first shows the value the caller passed in; onResume then asks UserUtil for a fresh
 * balance and replaces the label only when that succeeds with data.
 */
package com.melnoro.jiayibao.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.UserBalance;
import com.melnoro.jiayibao.listener.CallBack;
import com.melnoro.jiayibao.util.UserUtil;

/**
 * 我的余额：显示余额（启动时取 extra "balance"，每次回到本页重新获取），可去提现或查看余额明细
 */
public class BalanceActivity extends BaseActivity {

    TextView balanceLabel;

    @Override
    protected int getContentView() {
        return R.layout.balance_layout;
    }

    @Override
    protected void initView() {
        setTitle("我的余额");
        balanceLabel = findViewById(R.id.balanceLabel);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.withDrawBtn).setOnClickListener(this);
        findViewById(R.id.remindDetailBtn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A missing extra shows 0.00; a balance of 3.5 shows 3.50.
        balanceLabel.setText(String.format("%.02f", getIntent().getDoubleExtra("balance", 0)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, so the figure catches up after a withdrawal started
        // from here.
        UserUtil.refreshUserBalance(new CallBack<UserBalance>() {
            @Override
            public void run(boolean failed, UserBalance data) {
                // On failure or null data the previous figure stays on screen.
                if (!failed && data != null) {
                    balanceLabel.setText(String.format("%.02f", data.getBalance()));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.withDrawBtn:
                startActivity(new Intent(ctx, WithDrawActivity.class));
                break;
            case R.id.remindDetailBtn:
                startActivity(new Intent(ctx, MyRemindRecordDetailActivity.class));
                break;
        }
    }
}
