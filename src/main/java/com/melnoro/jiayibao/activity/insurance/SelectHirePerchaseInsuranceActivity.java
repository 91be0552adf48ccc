/*
 * Lets the user choose a down-payment share and a number of instalments for an insurance quote,
 * and shows the down payment and monthly amount the server computes. initData reads the three
 * amounts and resultId from the launching intent and requests figures for the defaults. Each
 * option click updates scale or stage, highlights the picked option in its group, and requests
 * again with the current pair. The next button passes resultId, scale and stage on to the
 * personal-info screen.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;

import butterknife.InjectView;

public class SelectHirePerchaseInsuranceActivity extends BaseActivity {

  @InjectView(R.id.downPaymentPrice)
  TextView downPaymentPrice;
  @InjectView(R.id.firstDownPaymentSelect)
  TextView firstDownPaymentSelect;
  @InjectView(R.id.secondDownPaymentSelect)
  TextView secondDownPaymentSelect;
  @InjectView(R.id.thirdDownPaymentSelect)
  TextView thirdDownPaymentSelect;
  @InjectView(R.id.payMonthlyPrice)
  TextView payMonthlyPrice;
  @InjectView(R.id.sixMonthSelect)
  TextView sixMonthSelect;
  @InjectView(R.id.nineMonthSelect)
  TextView nineMonthSelect;
  @InjectView(R.id.twelveMonthSelect)
  TextView twelveMonthSelect;
  @InjectView(R.id.nextStepBtn)
  Button nextStepBtn;

  /**
   * Premium amounts from the launching intent, sent unchanged with every calculation. Each is 0.0
   * if its extra is missing.
   */
  private double businessAmounts = 0.0;
  private double forceAmounts = 0.0;
  private double vehicleAndVesselTaxs = 0.0;
  /**
   * Replaced in initData by the resultId extra, which becomes null if the intent has none.
   */
  private String resultId="";

  /**
   * Down-payment percentage, one of 0, 10 or 20 to match the three options. The default of 0 is
   * used for the first request.
   */
  private int scale = 0;
  /**
   * Number of instalments, one of 6, 9 or 12; the default is 6.
   */
  private int stage = 6;

  @Override
  protected void initView() {
    setTitle("选择首付");
  }

  @Override
  protected int getContentView() {
    return R.layout.select_hire_perchase_insurance_layout;
  }

  @Override
  protected void initListener() {
    // The activity itself is the click listener, so all seven views route to onClick.
    firstDownPaymentSelect.setOnClickListener(this);
    secondDownPaymentSelect.setOnClickListener(this);
    thirdDownPaymentSelect.setOnClickListener(this);
    sixMonthSelect.setOnClickListener(this);
    nineMonthSelect.setOnClickListener(this);
    twelveMonthSelect.setOnClickListener(this);
    nextStepBtn.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    // Each option case gives the picked view the blue shape and its two siblings the gray shape,
    // then recalculates. The two groups are independent, so picking 20% keeps the period already
    // chosen.
    switch (v.getId()) {
      case R.id.firstDownPaymentSelect:
        // 首付0%
        scale = 0;
        firstDownPaymentSelect.setBackgroundResource(R.drawable.blue_01_corner_shape);
        secondDownPaymentSelect.setBackgroundResource(R.drawable.gray_01_corner_shape);
        thirdDownPaymentSelect.setBackgroundResource(R.drawable.gray_01_corner_shape);
        getDevideBaseData();
        break;
      case R.id.secondDownPaymentSelect:
        // 首付10%
        scale = 10;
        firstDownPaymentSelect.setBackgroundResource(R.drawable.gray_01_corner_shape);
        secondDownPaymentSelect.setBackgroundResource(R.drawable.blue_01_corner_shape);
        thirdDownPaymentSelect.setBackgroundResource(R.drawable.gray_01_corner_shape);
        getDevideBaseData();
        break;
      case R.id.thirdDownPaymentSelect:
        // 首付20%
        scale = 20;
        firstDownPaymentSelect.setBackgroundResource(R.drawable.gray_01_corner_shape);
        secondDownPaymentSelect.setBackgroundResource(R.drawable.gray_01_corner_shape);
        thirdDownPaymentSelect.setBackgroundResource(R.drawable.blue_01_corner_shape);
        getDevideBaseData();
        break;

      case R.id.sixMonthSelect:
        // 6期
        stage = 6;
        sixMonthSelect.setBackgroundResource(R.drawable.blue_01_corner_shape);
        nineMonthSelect.setBackgroundResource(R.drawable.gray_01_corner_shape);
        twelveMonthSelect.setBackgroundResource(R.drawable.gray_01_corner_shape);
        getDevideBaseData();
        break;
      case R.id.nineMonthSelect:
        // 9期
        stage = 9;
        sixMonthSelect.setBackgroundResource(R.drawable.gray_01_corner_shape);
        nineMonthSelect.setBackgroundResource(R.drawable.blue_01_corner_shape);
        twelveMonthSelect.setBackgroundResource(R.drawable.gray_01_corner_shape);
        getDevideBaseData();
        break;
      case R.id.twelveMonthSelect:
        // 12期
        stage = 12;
        sixMonthSelect.setBackgroundResource(R.drawable.gray_01_corner_shape);
        nineMonthSelect.setBackgroundResource(R.drawable.gray_01_corner_shape);
        twelveMonthSelect.setBackgroundResource(R.drawable.blue_01_corner_shape);
        getDevideBaseData();
        break;
      case R.id.nextStepBtn:
        // scale and stage travel as strings: for example, 10% over 9 periods gives firstPayScale
        // "10" and stage "9". The shown prices are not passed on.
        Intent intent = new Intent(ctx, AddDevideInsurancePersonInfoActivity.class);
        intent.putExtra("resultId",resultId);
        intent.putExtra("firstPayScale",""+scale);
        intent.putExtra("stage",""+stage);
        startActivity(intent);
        break;
    }
  }

  @Override
  protected void initData() {
    businessAmounts = getIntent().getDoubleExtra("businessAmounts", 0.0);
    forceAmounts = getIntent().getDoubleExtra("forceAmounts", 0.0);
    vehicleAndVesselTaxs = getIntent().getDoubleExtra("vehicleAndVesselTaxs", 0.0);
    resultId = getIntent().getStringExtra("resultId");
    // Fetches figures for the default 0% and 6 periods, so the prices are filled before any click.
    getDevideBaseData();
  }

  private void getDevideBaseData() {
    ApiParams params = new ApiParams();
    params.put("scale", scale);
    params.put("stage", stage);
    params.put("businessAmounts", businessAmounts);
    params.put("forceAmounts", forceAmounts);
    params.put("vehicleAndVesselTaxs", vehicleAndVesselTaxs);
    // Progress is shown for every calculation and dismissed at the top of the callback, on success
    // or failure.
    ApiHelper.post(ctx, this.getClass().getSimpleName(), params, "/insurance/jisuan", true, new ApiCallBack() {
      @Override
      public void receive(Result result) {
        dismissProgress();
        if (result.isSuccess()) {
          JSONObject jsonObject = JSON.parseObject(result.getAllResult());
          // The "shoufu" value fills the down-payment label and "fenqimoneyAverage" the monthly
          // label. Each is prefixed with ¥ and shown as the server's string.
          downPaymentPrice.setText("¥" + jsonObject.getString("shoufu"));
          payMonthlyPrice.setText("¥" + jsonObject.getString("fenqimoneyAverage"));
        } else {
          result.toast(ctx);
          // Retry recalculates with the scale and stage that are current at retry time.
          ErrorHappen(result.getCode(), new DataErrorCallBack() {
            @Override
            public void onRetry() {
              getDevideBaseData();
            }
          });
        }
      }
    });
  }
}
