/*
 * Pays for one order by combining a coupon, account balance and jia coins, with whatever remains
 * paid through WeChat. initData reads the order id and types from the intent and posts for the
 * order, user and coupon data; until that reply arrives orderData and userData are null, and the
 * checkbox listeners read both. Those listeners and setPayWay share payTotal, remindPayPrice,
 * jiaCoinPayPrice and selectCouponPayPrice, each recomputing the remaining cash as the amount
 * minus the other deductions. Confirming posts the deductions, and the reply leads to password
 * validation or a WeChat payment. A broadcast or activity result then ends by opening an order
 * list.
 */
package com.melnoro.jiayibao.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.gift.SelectCouponInfoActivity;
import com.melnoro.jiayibao.activity.me.MyPayPassInputPasswordActivity;
import com.melnoro.jiayibao.activity.me.ValidatePayPasswordActivity;
import com.melnoro.jiayibao.activity.property.PropertyOrderListActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.OrderDetailOrderBean;
import com.melnoro.jiayibao.bean.OrderPayCouponBean;
import com.melnoro.jiayibao.bean.UserInfoBean;
import com.melnoro.jiayibao.bean.WxPayBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.util.MyTools;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单支付
 */

public class OrderPayActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell apart the password check, the coupon picker
     * and the pay-password setup.
     */
    private static final int ORDER_PAY_CODE = 120;
    private static final int SELECT_COUPON_CODE = 132;
    private static final int SETTING_PAYPASS_CODE = 1203;

    TextView totalPayPrice;
    LinearLayout discountLayout;
    TextView discountName;
    CheckBox balancePriceCheck;
    TextView balancePrice;
    TextView balanceDiscount;
    CheckBox jiaCoinCheck;
    TextView jiaCoinDiscount;
    TextView jiaCoinPrice;
    TextView totalWxPayPrice;
    Button confirmPayBtn;
    RelativeLayout balanceLayout;
    RelativeLayout jiaCoinLayout;

    private String orderId = "";
    private OrderDetailOrderBean orderData;
    private UserInfoBean userData;
    /**
     * Coupon chosen in the picker, or null when none; a cashVoucher of 0 makes it cover the whole
     * order, any other value makes it cover its price.
     */
    private OrderPayCouponBean selectCoupon;

    @Override
    protected int getContentView() {
        return R.layout.order_pay_layout;
    }

    CheckBox couponCheck;
    LinearLayout couponLayout;

    /**
     * Filled from the order-info reply and passed whole to the coupon picker as a Serializable
     * extra; it is an ArrayList, so the cast holds.
     */
    List<OrderPayCouponBean> couponList = new ArrayList<>();
    /**
     * Money still to pay through WeChat after deductions; the three fields below are the parts
     * covered by balance, coins and coupon. The coin part is an int and is subtracted one coin per
     * currency unit.
     */
    private double payTotal = 0;
    private double remindPayPrice = 0;
    private int jiaCoinPayPrice = 0;
    private double selectCouponPayPrice = 0;

    private PayReq req;
    private IWXAPI msgApi;

    @Override
    protected void initView() {
        setTitle("订单支付");
        initWechat();
        initWxPayListener();
    }

    /**
     * The handle is created with a fixed string here; weixinPay registers it again with the app id
     * from each payment reply before sending.
     */
    private void initWechat() {
        msgApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false);
    }

    /**
     * Fills a PayReq from the server's signed fields; packageValue is the fixed Sign=WXPay value
     * the WeChat pay API expects. This returns once the request is sent, and receiver below
     * listens for the result broadcast.
     */
    public void weixinPay(WxPayBean bean) {
        req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        MLog.e("pay_weixin", "=====调起微信支付=====");
        msgApi.registerApp(bean.getAppid());
        MLog.e("pay_weixin", "=====发送=====");
        msgApi.sendReq(req);
    }

    /**
     * Maps the payresult broadcast to payFinish: an extra type of 0 gives payFinish(1), any other
     * value payFinish(0), and either call opens an order list and closes this screen.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.melnoro.jiayibao.payresult")) {
                int pay_result = intent.getExtras().getInt("type");
                if (pay_result == 0)
                    payFinish(1);
                else
                    payFinish(0);
            }
        }
    };

    /**
     * Registered as not exported, so only broadcasts from this app reach it; it stays registered
     * until onDestroy unregisters it through destroyBroadcastReceiver.
     */
    private void initWxPayListener() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melnoro.jiayibao.payresult");
        ContextCompat.registerReceiver(ctx, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void destroyBroadcastReceiver() {
        ctx.unregisterReceiver(receiver);
    }


    /**
     * orderType 1 selects the property endpoints, and payFinish opens MainOrderActivity only for
     * 0; type 2 hides the jia coin row.
     */
    private int orderType = 0;
    private int type = 0;

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getIntExtra("orderType", 0);
        type = getIntent().getIntExtra("type", 0);
        // The listeners set up in initListener read orderData and userData, which stay null until
        // this request succeeds.
        getOrderPayInfo();
    }

    @Override
    protected void initListener() {
        discountLayout.setOnClickListener(this);
        confirmPayBtn.setOnClickListener(this);


        // Checking the box opens the picker, and its final state is settled in onActivityResult
        // from whether a coupon ends up selected. Unchecking drops the coupon and calls setPayWay
        // with null, which sets the coupon deduction to 0.
        couponCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (couponCheck.isChecked()) {
                    startActivityForResult(
                            new Intent(ctx, SelectCouponInfoActivity.class)
                                    .putExtra("data", (Serializable) couponList)
                            , SELECT_COUPON_CODE);
                } else {
                    selectCoupon = null;
                    discountName.setText("有可用优惠券");
                    setPayWay(selectCoupon);
                }
            }
        });
        balancePriceCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First takes what is left before balance: amount 100, coins 20 and coupon 10
                // leave 70. A balance of 50 takes the else branch, uses all 50 and leaves 20; a
                // balance of 80 covers the full 70, leaving 0, and with no coupon selected the
                // coupon controls are disabled. A balance of exactly 70 also leaves 0 but, failing
                // the strict comparison, keeps every control enabled.
                payTotal = orderData.getAmount() - jiaCoinPayPrice - selectCouponPayPrice;
                if (balancePriceCheck.isChecked()) {
                    if (userData.getRemainTotal() > payTotal) {
                        remindPayPrice = payTotal;
                        if (!balancePriceCheck.isChecked())
                            balancePriceCheck.setEnabled(false);
                        if (!jiaCoinCheck.isChecked())
                            jiaCoinCheck.setEnabled(false);
                        if (selectCoupon == null) {
                            discountLayout.setClickable(false);
                            couponCheck.setEnabled(false);
                        }
                    } else {
                        remindPayPrice = userData.getRemainTotal();
                        balancePriceCheck.setEnabled(true);
                        jiaCoinCheck.setEnabled(true);
                        discountLayout.setClickable(true);
                        couponCheck.setEnabled(true);
                    }
                    payTotal = orderData.getAmount() - jiaCoinPayPrice - remindPayPrice - selectCouponPayPrice;
                    balanceDiscount.setText("抵扣（¥" + MyTools.getDoubleTwoCode(remindPayPrice) + "）");
                    totalWxPayPrice.setText("¥" + MyTools.getDoubleTwoCode(payTotal));
                } else {
                    // Unchecking removes the balance deduction; a full-cover coupon (cashVoucher
                    // 0) keeps the display at 0.00, otherwise the rest is recomputed from coins
                    // and coupon, and every control is enabled again.
                    remindPayPrice = 0;
                    balanceDiscount.setText("");
                    if (selectCoupon != null && selectCoupon.getCashVoucher() == 0) {
                        totalWxPayPrice.setText("¥0.00");
                    } else {
                        payTotal = orderData.getAmount() - jiaCoinPayPrice - selectCouponPayPrice;
                        totalWxPayPrice.setText("¥" + MyTools.getDoubleTwoCode(payTotal));
                    }
                    balancePriceCheck.setEnabled(true);
                    jiaCoinCheck.setEnabled(true);
                    discountLayout.setClickable(true);
                    couponCheck.setEnabled(true);
                }
            }
        });
        jiaCoinCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same shape as the balance listener, but coins are whole: with 45.6 left after
                // coupon and balance and 100 coins, floor gives 45 coins and 0.6 remains, and
                // since 45.6 > 45 the coupon controls stay enabled. A whole remainder such as 45
                // is covered fully, and the coupon controls are disabled when no coupon is
                // selected. With fewer coins than the remainder, every coin is spent.
                payTotal = orderData.getAmount() - selectCouponPayPrice - remindPayPrice;
                if (jiaCoinCheck.isChecked()) {
                    if (userData.getScoreTotal() > payTotal) {
                        jiaCoinPayPrice = (int) Math.floor(payTotal);
                        if (!balancePriceCheck.isChecked())
                            balancePriceCheck.setEnabled(false);
                        if (!jiaCoinCheck.isChecked())
                            jiaCoinCheck.setEnabled(false);
                        if (payTotal > jiaCoinPayPrice) {
                            discountLayout.setClickable(true);
                            couponCheck.setEnabled(true);
                        } else {
                            if (selectCoupon == null) {
                                discountLayout.setClickable(false);
                                couponCheck.setEnabled(false);
                            }
                        }
                    } else {
                        jiaCoinPayPrice = userData.getScoreTotal();
                        balancePriceCheck.setEnabled(true);
                        jiaCoinCheck.setEnabled(true);
                        discountLayout.setClickable(true);
                        couponCheck.setEnabled(true);
                    }
                    payTotal = orderData.getAmount() - jiaCoinPayPrice - remindPayPrice - selectCouponPayPrice;
                    jiaCoinDiscount.setText("抵扣（¥" + MyTools.getDoubleTwoCode(jiaCoinPayPrice) + "）");
                    totalWxPayPrice.setText("¥" + MyTools.getDoubleTwoCode(payTotal));
                } else {
                    // Mirrors the balance uncheck path, clearing the coin deduction instead.
                    jiaCoinPayPrice = 0;
                    jiaCoinDiscount.setText("");
                    if (selectCoupon != null && selectCoupon.getCashVoucher() == 0) {
                        totalWxPayPrice.setText("¥0.00");
                    } else {
                        payTotal = orderData.getAmount() - selectCouponPayPrice - remindPayPrice;
                        totalWxPayPrice.setText("¥" + MyTools.getDoubleTwoCode(payTotal));
                    }
                    balancePriceCheck.setEnabled(true);
                    jiaCoinCheck.setEnabled(true);
                    discountLayout.setClickable(true);
                    couponCheck.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Tapping the coupon row opens the same picker as checking couponCheck, with the same
            // request code.
            case R.id.discountLayout:
                startActivityForResult(
                        new Intent(ctx, SelectCouponInfoActivity.class)
                                .putExtra("data", (Serializable) couponList)
                        , SELECT_COUPON_CODE);
                break;
            case R.id.confirmPayBtn:
                // getWeixinPayData recomputes payMoney from the deductions and does not read
                // payTotal, so this reset does not change what is sent.
                payTotal = orderData.getAmount();
                getWeixinPayData();
                break;
        }
    }

    /**
     * Its type extra is 0 when there is no coupon or the coupon has cashVoucher 1, and 1
     * otherwise; RESULT_OK comes back under ORDER_PAY_CODE and finishes the payment.
     */
    private void validatePayPassword() {
        Intent intent = new Intent(ctx, ValidatePayPasswordActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        intent.putExtra("type", selectCoupon == null || selectCoupon.getCashVoucher() == 1 ? 0 : 1);
        startActivityForResult(intent, ORDER_PAY_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ORDER_PAY_CODE:
                if (resultCode == RESULT_OK) {
                    payFinish(1);
                }
                break;
            // Once a pay password has been set, the coupon is dropped and both boxes are
            // unchecked; setChecked does not fire the click listeners, so setPayWay(null) is what
            // recomputes the display.
            case SETTING_PAYPASS_CODE:
                if (resultCode == RESULT_OK) {
                    selectCoupon = null;
                    balancePriceCheck.setChecked(false);
                    jiaCoinCheck.setChecked(false);
                    setPayWay(selectCoupon);
                }
                break;
            // A cancelled picker leaves the earlier coupon in place; the checkbox is then forced
            // to match whether a coupon is selected, so a box checked only to open the picker
            // reverts, and setPayWay reapplies the coupon or its absence.
            case SELECT_COUPON_CODE:
                if (resultCode == RESULT_OK) {
                    selectCoupon = (OrderPayCouponBean) data.getSerializableExtra("data");
                    discountName.setText(data != null ? selectCoupon.getName() : "有可用优惠券");
                }
                if (selectCoupon != null)
                    couponCheck.setChecked(true);
                else
                    couponCheck.setChecked(false);
                setPayWay(selectCoupon);
                break;
        }
    }

    /**
     * Opens MainOrderActivity when orderType is 0 and the property order list otherwise, then
     * closes this screen.
     */
    void payFinish(int payResult) {
        if (orderType == 0)
            startActivity(new Intent(this, MainOrderActivity.class));
        else
            startActivity(new Intent(this, PropertyOrderListActivity.class));
        finish();
    }

    /**
     * service carries the coupon id only for a cashVoucher 0 coupon and is "0" otherwise, while
     * ticketMoney and ticketMoneyId carry the coupon amount and id for any coupon. payMoney is the
     * amount minus coupon, coins and balance, for example 100 − 10 − 20 − 50 = 20.
     */
    private void getWeixinPayData() {
        ApiParams params = new ApiParams();
        params.put("id", orderId);
        params.put("orderId", orderId);
        params.put("service", selectCoupon == null || selectCoupon.getCashVoucher() != 0 ? "0" : selectCoupon.getId());
        params.put("remainTotal", remindPayPrice);
        params.put("deductionScore", jiaCoinPayPrice);
        params.put("payMoney", orderData.getAmount() - selectCouponPayPrice - jiaCoinPayPrice - remindPayPrice);
        if (selectCoupon != null) {
            params.put("ticketMoney", selectCouponPayPrice);
            params.put("ticketMoneyId", selectCoupon.getId());
        } else {
            params.put("ticketMoney", "0");
            params.put("ticketMoneyId", "0");
        }
        ApiHelper.post(ctx, getClass().getSimpleName(), params, orderType == 1 ? "/order/propertywxpay" : "/order/wxpay"
                , true, new ApiCallBack() {

                    @Override
                    public void receive(Result result) {
                        dismissProgress();

                        // A reply holding an orderId key goes to pay-password validation, and any
                        // other success is read as WeChat pay parameters. Result code 3 opens the
                        // pay-password setup with type 1, whose result returns as
                        // SETTING_PAYPASS_CODE.
                        if (result.isSuccess()) {
                            if (JSON.parseObject(result.getAllResult()).containsKey("orderId")) {
                                validatePayPassword();
                            } else {
                                WxPayBean bean = JSON.parseObject(result.getAllResult(), WxPayBean.class);
                                weixinPay(bean);
                            }
                        } else {
                            if (result.getResultCode() == 3)
                                startActivityForResult(
                                        new Intent(ctx, MyPayPassInputPasswordActivity.class)
                                                .putExtra("type", 1), SETTING_PAYPASS_CODE);
                            else
                                result.toast(ctx);
                        }
                    }
                });
    }

    /**
     * Fills couponList, userData and orderData and sets up the screen with nothing deducted, so
     * the WeChat total starts at the full amount.
     */
    private void getOrderPayInfo() {
        ApiParams params = new ApiParams();
        params.put("orderId", orderId);

        ApiHelper.post(ctx, getClass().getSimpleName(), params, orderType == 1 ? "/order/payPropertyOrderview" : "/order/payorderviewApp"
                , true, new ApiCallBack() {

                    @Override
                    public void receive(Result result) {
                        dismissProgress();

                        if (result.isSuccess()) {
                            JSONObject object = JSON.parseObject(result.getAllResult());
                            // The order bean sits two levels down: the reply's order value is
                            // parsed as an object, and its own order value becomes orderData.
                            JSONObject object1 = JSON.parseObject(object.getString("order"));

                            // Coupons under servicequancashvoucher are appended before those under
                            // servicequan, and the picker receives them in that order.
                            if (object.containsKey("servicequancashvoucher"))
                                couponList.addAll(JSON.parseArray(object.getString("servicequancashvoucher"), OrderPayCouponBean.class));
                            if (object.containsKey("servicequan"))
                                couponList.addAll(JSON.parseArray(object.getString("servicequan"), OrderPayCouponBean.class));
                            userData = JSON.parseObject(object.getString("user"), UserInfoBean.class);
                            orderData = JSON.parseObject(object1.getString("order"), OrderDetailOrderBean.class);
                            totalPayPrice.setText("¥" + orderData.getAmount());
                            balancePrice.setText("¥" + userData.getRemainTotal());
                            jiaCoinPrice.setText(userData.getScoreTotal() + "" );
                            totalWxPayPrice.setText("¥" + MyTools.getDoubleTwoCode(orderData.getAmount()));
                            payTotal = orderData.getAmount();

                            // Rows are shown only when there is something to use: coupons in the
                            // list, a positive balance, or positive coins.
                            if (couponList != null && couponList.size() != 0)
                                couponLayout.setVisibility(View.VISIBLE);
                            else
                                couponLayout.setVisibility(View.GONE);
                            if (userData.getRemainTotal() > 0)
                                balanceLayout.setVisibility(View.VISIBLE);
                            else
                                balanceLayout.setVisibility(View.GONE);

                            if (userData.getScoreTotal() > 0) {
                                // A scoreFreeze of "1" keeps the coin row visible but locked: the
                                // checkbox is disabled and not clickable, its texts turn grey and
                                // a frozen label replaces the discount text.
                                if (userData.getScoreFreeze() != null && userData.getScoreFreeze().equals("1")) {
                                    jiaCoinCheck.setButtonDrawable(R.mipmap.jiacoin_lock_check_icon);
                                    jiaCoinCheck.setEnabled(false);
                                    jiaCoinCheck.setClickable(false);
                                    jiaCoinCheck.setTextColor(ctx.getResources().getColor(R.color.color_gray));
                                    jiaCoinDiscount.setTextColor(ctx.getResources().getColor(R.color.color_gray));
                                    jiaCoinDiscount.setText("(已冻结)");
                                    jiaCoinPrice.setTextColor(ctx.getResources().getColor(R.color.color_gray));
                                }
                            } else {
                                jiaCoinLayout.setVisibility(View.GONE);
                            }

                            // type 2 hides the coin row whatever the coin total; otherwise the row
                            // shows exactly when coins are positive.
                            if (type == 2)
                                jiaCoinLayout.setVisibility(View.GONE);
                            else if (userData.getScoreTotal() > 0)
                                jiaCoinLayout.setVisibility(View.VISIBLE);
                        } else {
                            result.toast(ctx);
                            ErrorHappen(result.getCode(), new DataErrorCallBack() {
                                @Override
                                public void onRetry() {

                                }
                            });
                        }
                    }
                });
    }

    /**
     * A non-null coupon first clears balance and coins, both boxes and their labels, so it applies
     * against the full amount. With cashVoucher 0 it covers everything and 0.00 is shown;
     * otherwise it covers its price up to the amount, so amount 100 with price 30 leaves 70, while
     * price 120 is capped at 100 and leaves 0. When the coupon covers all, the now unchecked
     * balance and coin boxes are disabled.
     */
    private void setPayWay(OrderPayCouponBean bean) {
        payTotal = orderData.getAmount() - jiaCoinPayPrice - remindPayPrice;
        if (bean != null) {
            balancePriceCheck.setChecked(false);
            jiaCoinCheck.setChecked(false);
            balanceDiscount.setText("");
            jiaCoinDiscount.setText("");
            jiaCoinPayPrice = 0;
            remindPayPrice = 0;
            payTotal = orderData.getAmount() - jiaCoinPayPrice - remindPayPrice;
            if (bean.getCashVoucher() == 0) {
                selectCouponPayPrice = orderData.getAmount() - jiaCoinPayPrice - remindPayPrice;
                totalWxPayPrice.setText("¥0.00");
                if (!balancePriceCheck.isChecked())
                    balancePriceCheck.setEnabled(false);
                if (!jiaCoinCheck.isChecked())
                    jiaCoinCheck.setEnabled(false);

                discountLayout.setClickable(true);
                couponCheck.setEnabled(true);
            } else {
                if (bean.getPrice() >= payTotal) {
                    selectCouponPayPrice = payTotal;
                    payTotal = orderData.getAmount() - jiaCoinPayPrice - remindPayPrice - selectCouponPayPrice;
                    totalWxPayPrice.setText("¥" + MyTools.getDoubleTwoCode(payTotal));
                    if (!balancePriceCheck.isChecked())
                        balancePriceCheck.setEnabled(false);
                    if (!jiaCoinCheck.isChecked())
                        jiaCoinCheck.setEnabled(false);
                    discountLayout.setClickable(true);
                    couponCheck.setEnabled(true);
                } else {
                    selectCouponPayPrice = bean.getPrice();
                    payTotal = orderData.getAmount() - jiaCoinPayPrice - remindPayPrice - selectCouponPayPrice;
                    totalWxPayPrice.setText("¥" + MyTools.getDoubleTwoCode(payTotal));
                    balancePriceCheck.setEnabled(true);
                    jiaCoinCheck.setEnabled(true);
                    discountLayout.setClickable(true);
                    couponCheck.setEnabled(true);
                }
            }
        } else {
            // With no coupon the coupon deduction drops to 0, the remainder keeps whatever balance
            // and coin deductions are still held, and every control is enabled again.
            selectCouponPayPrice = 0;
            totalWxPayPrice.setText("¥" + MyTools.getDoubleTwoCode(payTotal));
            balancePriceCheck.setEnabled(true);
            jiaCoinCheck.setEnabled(true);
            discountLayout.setClickable(true);
            couponCheck.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initView, so the receiver does not outlive the
        // activity.
        destroyBroadcastReceiver();
    }
}
