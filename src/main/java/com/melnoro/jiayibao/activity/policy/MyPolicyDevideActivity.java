/*
 * Shows one insurance order's instalment plan: this month's payment, the total and remaining
 * amounts, and a list of instalments. initData reads the order id from the launching intent and
 * attaches the list adapter. Every onResume posts that id to /insurance/fenqipay, and the callback
 * fills the views, so coming back from another screen reloads the figures. The pay button opens
 * the instalment payment screen with the current month's id, and the order row opens the policy
 * detail screen for the same order.
 */
package com.melnoro.jiayibao.activity.policy;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.MyPolicyDevideDetailAdapter;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.MyPolicyMonthMapBean;
import com.melnoro.jiayibao.bean.MyPolicyStageListBean;
import com.melnoro.jiayibao.bean.MyQuotationDetailBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.view.NonScrollListView;

import java.util.List;

public class MyPolicyDevideActivity extends BaseActivity {

    TextView monthPayPrice;
    TextView devideTotalPrice;
    TextView payBtn;
    NonScrollListView divideDetailList;
    TextView reimbursement;
    LinearLayout devideLayout;
    ScrollView scrollView;
    private MyPolicyDevideDetailAdapter adapter;
    LinearLayout orderDetailLayout;
    TextView orderDetailName;
    /**
     * Stays empty until initData replaces it with the intent's orderId extra, which is null when
     * that extra was not supplied.
     */
    private String orderId= "";
    private MyQuotationDetailBean policyBaseData;
    /**
     * Set only when a response carries a non-empty monthmap; the pay button passes its id on as
     * bageId.
     */
    MyPolicyMonthMapBean monthMapData;

    @Override
    protected int getContentView() {
        return R.layout.my_policy_devide_layout;
    }

    @Override
    protected void initView() {
        setTitle("分期保单详情");
    }

    @Override
    protected void initListener() {
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // policyBaseData is filled only by a successful response, so until one arrives the
                // button just shows a toast.
                if(policyBaseData == null){
                    MyToast("暂无信息");
                    return;
                }
                Intent intent = new Intent(ctx,MDevideInsuranceMoneyPayActivity.class);
                intent.putExtra("bageId",monthMapData.getId());
                startActivity(intent);
            }
        });
        orderDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx,MyPolicyDetailActivity.class);
                intent.putExtra("orderId",orderId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume with the progress flag set, relying on orderId and the adapter
        // from initData being in place.
        getPolicyData(true);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        // The null check keeps a repeated call from replacing the adapter that the list already
        // shows.
        if (adapter == null) {
            adapter = new MyPolicyDevideDetailAdapter(ctx);
            divideDetailList.setAdapter(adapter);
        }
    }

    /**
     * 分期保单信息
     *
     */
    private void getPolicyData(final boolean show) {
        ApiParams params = new ApiParams();
        params.put("insuranceOrderId", orderId);
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/insurance/fenqipay", show, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject resultJson = JSON.parseObject(result.getAllResult());
                    List<MyPolicyStageListBean> list = JSON.parseArray(resultJson.getString("bystagelist"),MyPolicyStageListBean.class);
                    policyBaseData = JSON.parseObject(resultJson.getString("insuranceResultVo"),MyQuotationDetailBean.class);
                    orderDetailName.setText(policyBaseData.getInsuranceCompany()+"  保险详情");
                    // An absent or empty monthmap means no monthly payment block: the
                    // reimbursement text is shown instead. Otherwise the block shows the month's
                    // money, so a money of 100 reads ¥100.
                    if(resultJson.getString("monthmap") == null || resultJson.getString("monthmap").equals("")){
                        reimbursement.setVisibility(View.VISIBLE);
                        devideLayout.setVisibility(View.GONE);
                    }else{
                        monthMapData = JSON.parseObject(resultJson.getString("monthmap"),MyPolicyMonthMapBean.class);
                        monthPayPrice.setText("¥" + monthMapData.getMoney());
                        reimbursement.setVisibility(View.GONE);
                        devideLayout.setVisibility(View.VISIBLE);
                    }
                    // The doubles are joined in Java's default form, so totals of 1200 and 400
                    // appear as 1200.0 and 400.0 in this line.
                    devideTotalPrice.setText("分期总额¥（"+resultJson.getDouble("moneyTotal")+"） （剩余还款¥"+resultJson.getDouble("notmoneyTotal")+"）");
                    // A null or empty list leaves rows from an earlier load in place; a new list
                    // replaces them and scrolls the page back to the top.
                    if (list != null && list.size() > 0) {
                        adapter.setList(list);
                        scrollView.smoothScrollTo(0, 0);
                    }
                } else {
                    result.toast(ctx);
                    // On failure the message is toasted, and ErrorHappen gets a retry callback
                    // that repeats this request with the same progress flag.
                    ErrorHappen(result.getCode(), new DataErrorCallBack() {
                        @Override
                        public void onRetry() {
                            getPolicyData(show);
                        }
                    });
                }
            }
        });
    }
}
