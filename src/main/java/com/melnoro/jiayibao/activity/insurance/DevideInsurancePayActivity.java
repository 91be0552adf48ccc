/*
 * Runs the first payment of an instalment insurance purchase: it loads the amounts, balances and
 * coupons for one quote and order, lets the user offset the payable total with a coupon, prepaid
 * balance and points, then submits the payment. initData reads the request keys from the intent
 * and calls getApplyPayInfo, whose response fills the four data fields and the labels that the
 * click handlers and setPayWay later read. The three deduction amounts are shared state: each
 * handler recomputes totalPayPrice as getObdamountTotal minus them and enables or disables the
 * other controls so the deductions stay within what is owed. buyBtn sends the chosen amounts to
 * the server, which answers either with an order id, leading to a pay-password screen, or with
 * WeChat payment parameters, whose outcome arrives through a broadcast receiver registered in
 * initView and unregistered in onDestroy.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.MainActivity;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.me.BindXiaojiaCakeActivity;
import com.melnoro.jiayibao.activity.me.MyPayPassInputPasswordActivity;
import com.melnoro.jiayibao.activity.me.ValidateXiaoJiaInsurancePayPasswordActivity;
import com.melnoro.jiayibao.activity.order.OrderPayResultActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.DevideShoufumapPayBean;
import com.melnoro.jiayibao.bean.MyQuotationDetailBean;
import com.melnoro.jiayibao.bean.OrderPayCouponBean;
import com.melnoro.jiayibao.bean.UserInfoBean;
import com.melnoro.jiayibao.bean.WxPayBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.PayOrderCouponSelectListener;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.dialog.OrderPaySelectCouponDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class DevideInsurancePayActivity extends BaseActivity {

    /**
     * Package-private so the view injector in the same package can assign these widgets; they are
     * null before inject and after reset.
     */
    CheckBox depositCheck;
    TextView totalInsurancePrice;
    LinearLayout discountLayout;
    CheckBox remindCheck;
    TextView remindTotalPrice;
    CheckBox jiaCoinCheck;
    TextView jiaCoinTotalPrice;
    Button buyBtn;
    TextView couponName;
    TextView remindText;
    TextView jiaCoinText;
    TextView obdmoneyText;
    TextView devidePayCompany;
    TextView devideFirstPayPrice;
    LinearLayout xiaojiaCakeLayout;
    RelativeLayout remindLayout;
    RelativeLayout jiaCoinLayout;
    TextView HighRiskVehicleTaxPrice;
    TextView commercialPrice;
    /**
     * Request keys sent unchanged to both server calls; initData overwrites these defaults, and
     * getStringExtra gives null when an extra is absent while type falls back to -1.
     */
    private String resultId = "";
    private String orderId = "";
    private int type = -1;

    /**
     * Quote details: supplies the insurer name, the box fee read by getObdmoney, the quote amount
     * and the box code checked before paying.
     */
    private MyQuotationDetailBean detailData;

    /**
     * These stay null until getApplyPayInfo succeeds; the click handlers, setPayWay and
     * userApplyPay dereference them, so they rely on that response having arrived.
     */
    private UserInfoBean userData;
    private List<OrderPayCouponBean> ticketListData;
    private DevideShoufumapPayBean shoufumapPayData;

    //优惠券
    private OrderPayCouponBean selectCoupon;
    //优惠券金额
    private double couponDeductibleAmount = 0;
    //预存款以可抵扣额度：预存款余额小于应付总金额时，为预存款余额，否则为应付总金额
    private double remindDeductibleAmount = 0;
    //总积分可以抵扣金额
    private int jiaCoinDeductibleAmount = 0;

    //应付金额
    private double totalPayPrice;

    /**
     * Created once in initWechat and used by weixinPay; req keeps the most recent payment request
     * sent.
     */
    private IWXAPI msgApi;
    private PayReq req;
    /**
     * Request code that ties the password-validation screen's result back to onActivityResult.
     */
    private static final int ORDER_PAY_CODE = 120;

    /**
     * Created on the first successful load whose coupon list is non-empty and reused afterwards,
     * so a repeated load does not replace its coupon data.
     */
    private OrderPaySelectCouponDialog couponDialog;
    /**
     * Coupon-selection callback built in initListener; it must exist before the load response
     * arrives, because that is when it is handed to the dialog.
     */
    private PayOrderCouponSelectListener mListener;

    @Override
    protected int getContentView() {
        return R.layout.devide_insurance_pay_layout;
    }

    @Override
    protected void initView() {
        setTitle("分期首次支付");
        initWechat();
        initWxPayListener();
    }

    /**
     * Only creates the API object; the app is registered with the server-supplied app id later, in
     * weixinPay, just before each request is sent.
     */
    private void initWechat() {
        msgApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false);
    }

    private void initWxPayListener() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melnoro.jiayibao.payresult");
        // The overload taking a flag is available from API 33; RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= 33) {
            ctx.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ctx.registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * 销毁广播接收器
     */
    public void destroyBroadcastReceiver() {
        // Must be matched by exactly one earlier registration; unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        ctx.unregisterReceiver(receiver);
    }

    @Override
    protected void initListener() {
        discountLayout.setOnClickListener(this);
        // A null p clears the coupon: the label reverts to the prompt text and setPayWay zeroes
        // the coupon deduction.
        mListener = new PayOrderCouponSelectListener() {
            @Override
            public void onChlidClick(OrderPayCouponBean p) {
                selectCoupon = p;
                couponName.setText(p != null ? p.getName() + "¥" + p.getPrice() : "选择抵扣券");
                setPayWay(p);
            }
        };
        // Both checkboxes and the buy button route to this activity's onClick, where their ids are
        // switched on.
        remindCheck.setOnClickListener(this);
        jiaCoinCheck.setOnClickListener(this);
        buyBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.discountLayout://抵扣优惠
                couponDialog.show();
                break;
            case R.id.remindCheck:
                // Recomputed without the prepaid deduction so toggling the box never subtracts it
                // twice; e.g. total 500, coupon 50 and points 30 give 420.
                totalPayPrice = shoufumapPayData.getObdamountTotal() - couponDeductibleAmount - jiaCoinDeductibleAmount;
                if (remindCheck.isChecked()) {
                    //预存款可使用金额大于应付总额
                    if (userData.getRemainTotal() >= totalPayPrice) {
                        // Balance covers the rest, e.g. 1000 against 420: all 420 is deducted and
                        // the payable total becomes 0, so points and the coupon picker are
                        // disabled unless they are already in use.
                        remindDeductibleAmount = totalPayPrice;
                        if (!remindCheck.isChecked()) {
                            remindCheck.setEnabled(false);
                        }
                        if (!jiaCoinCheck.isChecked()) {
                            jiaCoinCheck.setEnabled(false);
                        }
                        if (selectCoupon == null) {
                            discountLayout.setClickable(false);
                        }
                    } else {
                        // Balance falls short, e.g. 100 against 420: all 100 is deducted, leaving
                        // 320, and the coupon picker is made clickable again.
                        remindDeductibleAmount = userData.getRemainTotal();
                        remindCheck.setEnabled(true);
                        // Points are enabled only when at least 1 remains of the quote amount and
                        // more than 1 remains of getBusinessAmount after all deductions; otherwise
                        // the box is disabled unless already ticked, so a ticked box can still be
                        // cleared.
                        if (detailData.getAmount() - couponDeductibleAmount - remindDeductibleAmount - jiaCoinDeductibleAmount < 1) {
                            jiaCoinCheck.setEnabled(false);
                        } else {
                            if (shoufumapPayData.getBusinessAmount() - couponDeductibleAmount - jiaCoinDeductibleAmount - remindDeductibleAmount > 1) {
                                jiaCoinCheck.setEnabled(true);
                            } else {
                                if (!jiaCoinCheck.isChecked()) {
                                    jiaCoinCheck.setEnabled(false);
                                }
                            }
                        }
                        discountLayout.setClickable(true);
                    }
                    // Recomputed with the new prepaid deduction; the label and the button both
                    // show the result.
                    totalPayPrice = shoufumapPayData.getObdamountTotal() - couponDeductibleAmount - remindDeductibleAmount - jiaCoinDeductibleAmount;
                    remindText.setText("抵扣（¥" + MyTools.getDoubleTwoCode(remindDeductibleAmount) + "）");
                    buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
                } else {
                    // Unticking drops the prepaid deduction; totalPayPrice from the start of this
                    // case already excludes it, so the button shows the right sum.
                    remindDeductibleAmount = 0;
                    remindText.setText("");
                    buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
                    remindCheck.setEnabled(true);
                    if (shoufumapPayData.getBusinessAmount() - couponDeductibleAmount - jiaCoinDeductibleAmount - remindDeductibleAmount > 1) {
                        jiaCoinCheck.setEnabled(true);
                    } else {
                        if (!jiaCoinCheck.isChecked()) {
                            jiaCoinCheck.setEnabled(false);
                        }
                    }
                    discountLayout.setClickable(true);
                }
                break;
            case R.id.jiaCoinCheck:
                // Recomputed without the points deduction, mirroring the prepaid case.
                totalPayPrice = shoufumapPayData.getObdamountTotal() - couponDeductibleAmount - remindDeductibleAmount;
                if (jiaCoinCheck.isChecked()) {
                    //积分可使用金额大于应付总额
                    if (userData.getScoreTotal() >= shoufumapPayData.getBusinessAmount() - couponDeductibleAmount - remindDeductibleAmount) {
                        // Points cover the rest of the commercial part: the deduction is that
                        // remainder rounded down to a whole number, e.g. business 300 minus coupon
                        // 50 gives 250, and a remainder of 250.6 would give 250. Points are capped
                        // by getBusinessAmount, not by the full total.
                        jiaCoinDeductibleAmount = (int) Math.floor(shoufumapPayData.getBusinessAmount() - couponDeductibleAmount - remindDeductibleAmount);
                        // Prepaid stays usable only while something is left to pay after points;
                        // otherwise it is disabled unless already ticked.
                        if (totalPayPrice > jiaCoinDeductibleAmount) {
                            remindCheck.setEnabled(true);
                        } else {
                            if (!remindCheck.isChecked()) {
                                remindCheck.setEnabled(false);
                            }
                        }
                        if (!jiaCoinCheck.isChecked()) {
                            jiaCoinCheck.setEnabled(false);
                        }
                        if (selectCoupon == null) {
                            discountLayout.setClickable(false);
                        }
                    } else {
                        // Points fall short, e.g. 100 against 250: all points are used and every
                        // control stays enabled.
                        jiaCoinDeductibleAmount = userData.getScoreTotal();
                        remindCheck.setEnabled(true);
                        jiaCoinCheck.setEnabled(true);
                        discountLayout.setClickable(true);
                    }
                    totalPayPrice = shoufumapPayData.getObdamountTotal() - couponDeductibleAmount - remindDeductibleAmount - jiaCoinDeductibleAmount;
                    jiaCoinText.setText("抵扣（¥" + MyTools.getDoubleTwoCode(jiaCoinDeductibleAmount) + "）");
                    buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");

                } else {
                    // Unticking drops the points deduction; totalPayPrice from the start of this
                    // case already excludes it.
                    jiaCoinDeductibleAmount = 0;
                    jiaCoinText.setText("");
                    buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
                    remindCheck.setEnabled(true);
                    jiaCoinCheck.setEnabled(true);
                    discountLayout.setClickable(true);
                }
                break;
            case R.id.buyBtn:
                // Paying requires the box-fee checkbox to be ticked and a non-empty box code on
                // the quote; without a code the user is sent to the bind screen instead.
                if (!depositCheck.isChecked()) {
                    MyToast("请选择小加盒子使用费！");
                } else {
                    if (detailData == null || detailData.getObdCode() == null || detailData.getObdCode().equals("")) {
                        MyToast("请先购买小加盒子礼包！");
                        ctx.startActivity(new Intent(ctx, BindXiaojiaCakeActivity.class));
                    } else {
                        userApplyPay(true);
                    }
                }
                break;
        }
    }


    @Override
    protected void initData() {
        // Everything else on the screen waits for the request started below.
        resultId = getIntent().getStringExtra("resultId");
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getIntExtra("type", -1);
        getApplyPayInfo(true);
    }


    private void setPayWay(OrderPayCouponBean data) {
        // Starts from the total minus the other two deductions, so each selection replaces the
        // coupon part rather than adding to it.
        totalPayPrice = shoufumapPayData.getObdamountTotal() - remindDeductibleAmount - jiaCoinDeductibleAmount;
        if (data != null) {
            // A coupon worth at least what remains of the commercial part is capped at that
            // remainder, never below 0; e.g. coupon 400, business 300, prepaid 20 and points 30
            // give 250.
            if (data.getPrice() >= shoufumapPayData.getBusinessAmount() - remindDeductibleAmount - jiaCoinDeductibleAmount) {
                couponDeductibleAmount = Math.max(0, shoufumapPayData.getBusinessAmount() - remindDeductibleAmount - jiaCoinDeductibleAmount);
                totalPayPrice = shoufumapPayData.getObdamountTotal() - couponDeductibleAmount - remindDeductibleAmount - jiaCoinDeductibleAmount;
                buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
                // The prepaid and points boxes stay enabled only while the remaining payable
                // exceeds the coupon deduction; otherwise each is disabled unless already ticked.
                if (totalPayPrice > couponDeductibleAmount) {
                    remindCheck.setEnabled(true);
                } else {
                    if (!remindCheck.isChecked())
                        remindCheck.setEnabled(false);
                }
                if (totalPayPrice > couponDeductibleAmount) {
                    if (shoufumapPayData.getBusinessAmount() - couponDeductibleAmount - jiaCoinDeductibleAmount - remindDeductibleAmount > 1) {
                        jiaCoinCheck.setEnabled(true);
                    } else {
                        if (!jiaCoinCheck.isChecked())
                            jiaCoinCheck.setEnabled(false);
                    }
                } else {
                    if (!jiaCoinCheck.isChecked())
                        jiaCoinCheck.setEnabled(false);
                }
                discountLayout.setClickable(true);
            } else {
                // A smaller coupon deducts its full price, e.g. 50 from a total of 500 leaves 450
                // before the other deductions.
                couponDeductibleAmount = data.getPrice();
                totalPayPrice = shoufumapPayData.getObdamountTotal() - couponDeductibleAmount - remindDeductibleAmount - jiaCoinDeductibleAmount;
                buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
                remindCheck.setEnabled(true);
                if (shoufumapPayData.getBusinessAmount() - couponDeductibleAmount - jiaCoinDeductibleAmount - remindDeductibleAmount > 1) {
                    jiaCoinCheck.setEnabled(true);
                } else {
                    if (!jiaCoinCheck.isChecked())
                        jiaCoinCheck.setEnabled(false);
                }
                discountLayout.setClickable(true);
            }
        } else {
            // Clearing the coupon keeps totalPayPrice as computed at the top, which contains no
            // coupon part.
            couponDeductibleAmount = 0;
            buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
            remindCheck.setEnabled(true);
            if (shoufumapPayData.getBusinessAmount() - couponDeductibleAmount - jiaCoinDeductibleAmount - remindDeductibleAmount > 1) {
                jiaCoinCheck.setEnabled(true);
            } else {
                if (!jiaCoinCheck.isChecked())
                    jiaCoinCheck.setEnabled(false);
            }
            discountLayout.setClickable(true);
        }
    }


    private void getApplyPayInfo(boolean isShowPro) {
        ApiParams params = new ApiParams();
        params.put("resultId", resultId);
        params.put("orderId", orderId);
        params.put("type", type);

        // The callback dismisses the progress indicator first in both outcomes.
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/insurance/insurancebuy", isShowPro, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject actionData = JSON.parseObject(result.getAllResult());
                    detailData = JSON.parseObject(actionData.getString("insuranceResult"), MyQuotationDetailBean.class);
                    userData = JSON.parseObject(actionData.getString("uservo"), UserInfoBean.class);
                    ticketListData = JSON.parseArray(actionData.getString("ticketList"), OrderPayCouponBean.class);
                    shoufumapPayData = JSON.parseObject(actionData.getString("shoufumap"), DevideShoufumapPayBean.class);
                    // Shows the sum of getForceAmounts and getVehicleAndVesselTaxs in one label.
                    HighRiskVehicleTaxPrice.setText("¥" + (shoufumapPayData.getForceAmounts() + shoufumapPayData.getVehicleAndVesselTaxs()));
                    commercialPrice.setText("¥" + shoufumapPayData.getBusinessAmount());
                    totalInsurancePrice.setText("¥" + shoufumapPayData.getObdamountTotal());
                    remindTotalPrice.setText("¥" + userData.getRemainTotal());
                    jiaCoinTotalPrice.setText(userData.getScoreTotal() + "");
                    devidePayCompany.setText(detailData.getInsuranceCompany());
                    devideFirstPayPrice.setText("¥" + shoufumapPayData.getShoufu());
                    buyBtn.setText("合计¥" + shoufumapPayData.getObdamountTotal() + " 确认支付");
                    // Starting payable total, before any deduction is chosen; the handlers then
                    // subtract from getObdamountTotal, not from this value.
                    totalPayPrice = shoufumapPayData.getObdamountTotal();
                    obdmoneyText.setText("小加盒子使用费¥" + detailData.getObdmoney());
                    // Each deduction row is shown only when the user has a positive balance for
                    // it; zero or less hides the row.
                    if (userData.getRemainTotal() > 0) {
                        remindLayout.setVisibility(View.VISIBLE);
                    } else {
                        remindLayout.setVisibility(View.GONE);
                    }
                    if (userData.getScoreTotal() > 0) {
                        jiaCoinLayout.setVisibility(View.VISIBLE);
                    } else {
                        jiaCoinLayout.setVisibility(View.GONE);
                    }
                    // The box-fee row is hidden when the fee is zero or negative.
                    if (detailData.getObdmoney() <= 0) {
                        xiaojiaCakeLayout.setVisibility(View.GONE);
                    } else {
                        xiaojiaCakeLayout.setVisibility(View.VISIBLE);
                    }
                    if (ticketListData.size() > 0) {
                        discountLayout.setVisibility(View.VISIBLE);
                        if (couponDialog == null) {
                            couponDialog = new OrderPaySelectCouponDialog(ctx);
                            couponDialog.setData(ticketListData);
                            couponDialog.setDialogListener(mListener);
                        }
                    } else {
                        discountLayout.setVisibility(View.GONE);
                    }
                } else {
                    result.toast(ctx);
                    // On failure the error is toasted and ErrorHappen gets a retry callback that
                    // repeats this request with the same progress setting.
                    ErrorHappen(result.getCode(), new DataErrorCallBack() {
                        @Override
                        public void onRetry() {
                            getApplyPayInfo(isShowPro);
                        }
                    });
                }
            }
        });
    }

    /**
     * 支付
     */
    private void userApplyPay(boolean isShowPro) {

        ApiParams params = new ApiParams();
        //报价单id
        params.put("quoteResultId", resultId);
        //从后台获取的订单id
        params.put("id", orderId);
        // amount is the full total, while payMoney below is that total less all three deductions,
        // e.g. 500 - 50 - 30 - 100 = 320.
        params.put("amount", String.valueOf(shoufumapPayData.getObdamountTotal()));
        //预存款抵扣
        params.put("remainTotal", String.valueOf(remindDeductibleAmount));
        //积分抵扣
        params.put("deductionScore", jiaCoinDeductibleAmount);
        // Always sent as 0 from this screen.
        params.put("insuranceScore", 0);
        //支付总额-优惠券-积分抵扣-预存款
        params.put("payMoney", String.valueOf(shoufumapPayData.getObdamountTotal() - couponDeductibleAmount - jiaCoinDeductibleAmount - remindDeductibleAmount));
        //汽车id
        params.put("carId", UserUtil.getCarId(ctx));
        //优惠券
        if (selectCoupon != null) {
            // The coupon's id goes with its capped deduction, not its face price; with no coupon
            // both are sent as the string "0".
            params.put("ticketId", selectCoupon.getId());
            params.put("ticketMoney", String.valueOf(couponDeductibleAmount));
        } else {
            params.put("ticketId", "0");
            params.put("ticketMoney", "0");
        }
        //obd费用
        params.put("obdmoney", String.valueOf(detailData.getObdmoney()));
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/insurance/wxpay", isShowPro, new ApiCallBack() {

            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject actionData = JSON.parseObject(result.getAllResult());
                    // A response carrying orderId leads to the pay-password screen; any other
                    // success is parsed as WeChat prepay data.
                    if (actionData.containsKey("orderId")) {
                        validatePayPassword();
                    } else {
                        WxPayBean wxPayData = JSON.parseObject(result.getAllResult(), WxPayBean.class);
                        weixinPay(wxPayData);
                    }
                } else if (result.getResultCode() == 3) {
                    // Result code 3 opens the pay-password screen with type 1 instead of showing
                    // the error.
                    startActivity(new Intent(ctx, MyPayPassInputPasswordActivity.class).putExtra("type", 1));
                } else {
                    result.toast(ctx);
                }
            }
        });
    }


    /**
     * 微信支付
     */
    public void weixinPay(WxPayBean wxPayData) {
        // Fills a WeChat SDK PayReq from the server's prepay fields; packageValue is the fixed
        // value the SDK's app payment expects.
        req = new PayReq();
        req.appId = wxPayData.getAppid();
        req.partnerId = wxPayData.getPartnerid();
        req.prepayId = wxPayData.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxPayData.getNoncestr();
        req.timeStamp = wxPayData.getTimestamp();
        req.sign = wxPayData.getSign();

        MLog.e("pay_weixin", "=====调起微信支付=====");
        // Registers the server-supplied app id before sending, so the request is tied to that id.
        msgApi.registerApp(wxPayData.getAppid());
        MLog.e("pay_weixin", "=====发送=====");
        msgApi.sendReq(req);
    }

    /**
     * 微信支付回调广播
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the action registered in initWxPayListener is handled.
            if (intent.getAction().equals("com.melnoro.jiayibao.payresult")) {
                Bundle b = intent.getExtras();
                // This local type shadows the activity's field; 0 maps to payType 1 on the result
                // screen and any other value to payType 0, and a missing key reads as 0.
                int type = b.getInt("type");
                if (type == 0) {//支付成功

                    startActivity(new Intent(ctx, OrderPayResultActivity.class).putExtra("payType", 1));
                } else {//支付失败
                    startActivity(new Intent(ctx, OrderPayResultActivity.class).putExtra("payType", 0));
                }
            }
        }
    };

    private void validatePayPassword() {
        Intent intent = new Intent(ctx, ValidateXiaoJiaInsurancePayPasswordActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", 0);
        // The outcome returns through onActivityResult under ORDER_PAY_CODE.
        startActivityForResult(intent, ORDER_PAY_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful password validation for this request leaves the screen; any other
        // result keeps the user here.
        if (requestCode == ORDER_PAY_CODE && resultCode == Activity.RESULT_OK) {
            Intent i = new Intent(ctx, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity instance and removes
            // the screens above it rather than stacking a new one; index and categoryIndex go with
            // the intent.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.putExtra("index", 1);
            i.putExtra("categoryIndex", 1);
            startActivity(i);
            MyToast("支付完成");
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initView, so the receiver does not outlive the
        // activity.
        destroyBroadcastReceiver();
    }
}
