/*
 * Shows the paid-orders layout under the title 我的订单. Its data and listener hooks are empty, so it
 * fetches and binds nothing itself.
 */
package com.melnoro.jiayibao.activity.order;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;

/**
 * 已支付
 */
public class OrderPayedActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.order_payed_layout;
    }

    @Override
    protected void initView() {
        setTitle("我的订单");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
