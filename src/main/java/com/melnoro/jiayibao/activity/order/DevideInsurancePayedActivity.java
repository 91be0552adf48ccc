/*
 * Shows a pay message under a fixed title; the message is passed in by the intent that started the
 * screen.
 */
package com.melnoro.jiayibao.activity.order;

import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;

public class DevideInsurancePayedActivity extends BaseActivity {

    TextView payText;

    private String payStr = "";

    @Override
    protected void initView() {
        setTitle("我的保单");
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the caller sets no "payStr" extra, which overwrites the
        // empty default; TextView.setText then shows an empty view.
        payStr = getIntent().getStringExtra("payStr");
        payText.setText(payStr);
    }


    @Override
    protected int getContentView() {
        return R.layout.devide_insurance_payed_layout;
    }

    @Override
    protected void initListener() {

    }
}
