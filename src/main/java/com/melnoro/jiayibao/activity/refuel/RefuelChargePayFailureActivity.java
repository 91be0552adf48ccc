/*
 * Shows a failed fuel-card top-up, displaying the text passed in the chargeAmount extra.
 */
package com.melnoro.jiayibao.activity.refuel;

import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;

public class RefuelChargePayFailureActivity extends BaseActivity {
    TextView jiaCoinName;

    private String chargeAmount = "";
    @Override
    protected int getContentView() {
        return R.layout.refuel_charge_pay_failure_layout;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        setTitle("加油卡充值");
    }

    @Override
    protected void initData() {
        // RefuelChargePayActivity passes the server's msg here, so the label shows that message
        // rather than an amount; a missing extra gives empty text.
        chargeAmount = getIntent().getStringExtra("chargeAmount");
        jiaCoinName.setText(chargeAmount);

    }
}
