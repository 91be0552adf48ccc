/*
 * Shows a phone-recharge notice whose single label displays the "chargeAmount" string passed in
 * the launching intent.
 */
package com.melnoro.jiayibao.activity.me;

import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;

public class TelephoneChargeJiaCoinRemindActivity extends BaseActivity {

    TextView jiaCoinName;

    private String chargeAmount = "";

    @Override
    protected int getContentView() {
        return R.layout.telephone_charge_jiacoin_layout;
    }

    @Override
    protected void initView() {
        setTitle("话费充值");
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is missing, which replaces the "" default.
        chargeAmount = getIntent().getStringExtra("chargeAmount");
        jiaCoinName.setText(chargeAmount);
    }

    @Override
    protected void initListener() {

    }
}
