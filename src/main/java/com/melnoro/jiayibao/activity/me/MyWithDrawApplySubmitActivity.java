/*
 * Shows the outcome of a withdrawal request from three intent extras set by MyWithDrawActivity:
 * bankName, bankAmount and isSuccess. initData copies them into fields, sets the two texts and
 * shows exactly one of the success and failure panels. The buttons on both panels only close the
 * screen.
 */
package com.melnoro.jiayibao.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;

/**
 * 提现申请提交结果
 */
public class MyWithDrawApplySubmitActivity extends BaseActivity {

    TextView withDrawWay;
    TextView withDrawAmount;
    Button confirmBtn;
    Button failBtn;
    LinearLayout successLayout;
    LinearLayout failLayout;
    /**
     * Replaced in initData by getStringExtra, which returns null when the extra is absent.
     */
    private String bankName = "";
    private String bankAmount = "";
    private boolean isSuccess = false;

    @Override
    protected void initView() {
        setTitle("提现");
    }

    @Override
    protected int getContentView() {
        return R.layout.my_withdraw_app_submit_layout;
    }

    @Override
    protected void initData() {
        bankName = getIntent().getStringExtra("bankName");
        bankAmount = getIntent().getStringExtra("bankAmount");
        // A missing flag defaults to false, so the failure panel is shown.
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        withDrawWay.setText(bankName);
        withDrawAmount.setText(bankAmount);
        if (isSuccess) {
            successLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
        } else {
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        failBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
