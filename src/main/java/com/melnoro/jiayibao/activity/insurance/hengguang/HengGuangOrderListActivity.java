/*
 * Lists the policies of one phone number. initView reads the phone extra and binds an adapter to
 * the datas list. initData then fetches /open/orderlist with that phone, replaces the contents of
 * datas with the parsed orders and refreshes both the adapter and the empty view. It relies on
 * initView having run first, since datas and adapter are created there.
 */
package com.melnoro.jiayibao.activity.insurance.hengguang;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * 非车险保单列表：按验证过的投保人手机号（extra "phone"）查询，点一项进入保单详情
 */
public class HengGuangOrderListActivity extends BaseActivity {
    RecyclerView orderList;
    View emptyText;
    BaseQuickAdapter<HengGuangOrderDetail, BaseViewHolder> adapter;
    /**
     * The same list object handed to the adapter, so it is changed in place with clear and addAll
     * and then notifyDataSetChanged; swapping in a new list would leave the adapter holding the
     * old one.
     */
    List<HengGuangOrderDetail> datas;
    String phone;

    @Override
    protected int getContentView() {
        return R.layout.activity_hengguang_orderlist;
    }

    @Override
    protected void initView() {
        setTitle("我的保单");
        phone = getIntent().getStringExtra("phone");
        orderList = findViewById(R.id.orderList);
        emptyText = findViewById(R.id.emptyText);
        orderList.setLayoutManager(new LinearLayoutManager(this));
        datas = new ArrayList<>();
        adapter = new BaseQuickAdapter<HengGuangOrderDetail, BaseViewHolder>(R.layout.field_hengguang_order, datas) {
            @Override
            protected void convert(BaseViewHolder helper, final HengGuangOrderDetail item) {
                helper.setText(R.id.titleLabel, item.getProduct_name());
                // Example: premium 12.5 with a null status gives "¥12.50 " with a trailing space.
                helper.setText(R.id.valueLabel, String.format("¥%.2f %s", item.getPremium(), item.getStautsStr() == null ? "" : item.getStautsStr()));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // item is final, so each row's listener opens the detail page for its own
                        // order_no.
                        Intent intent = new Intent(ctx, HengGuangDetailActivity.class);
                        intent.putExtra("order_no", item.getOrder_no());
                        startActivity(intent);
                    }
                });
            }
        };
        orderList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        ApiParams params = new ApiParams();
        params.put("phone", phone);
        // The path sits under /open/, which HengGuanhHlper reports as a HengGuang API.
        ApiHelper.get(ctx, getClass().getSimpleName(), params, "/open/orderlist", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // The progress is dismissed on both the success and the failure branch.
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject data = JSON.parseObject(result.getAllResult()).getJSONObject("data");
                    // A missing data object leaves orders null, so the list is still cleared and
                    // ends empty.
                    List<HengGuangOrderDetail> orders = data == null ? null : JSON.parseArray(data.getString("orders"), HengGuangOrderDetail.class);
                    datas.clear();
                    if (orders != null) {
                        datas.addAll(orders);
                    }
                    adapter.notifyDataSetChanged();
                    // The empty view shows only when no orders were added, including when data was
                    // missing.
                    emptyText.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    result.toast(ctx);
                }
            }
        });
    }
}
