/*
 * Lets the user pay for a fuel-card top-up. getPayData loads the order price, account balance,
 * coins and coupons from the server, and the user can stack a coupon, balance and coins as
 * deductions. The pay button calls getWeixinPayData, whose reply either opens
 * ValidateRefuelChargePayPasswordActivity for a result or sends a WeChat Pay request, whose
 * outcome this screen learns only from the payresult receiver. The coupon listener and both
 * checkbox handlers share the three deduction fields and totalPayPrice, and each rebuilds the
 * total as the price minus the other deductions.
 */
package com.melnoro.jiayibao.activity.refuel;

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
import com.melnoro.jiayibao.activity.me.MyPayPassInputPasswordActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.OrderPayCouponBean;
import com.melnoro.jiayibao.bean.SinopecOrderVoBean;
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
import com.melnoro.jiayibao.util.ToastUtil;
import com.melnoro.jiayibao.view.dialog.OrderPaySelectCouponDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class RefuelChargePayActivity extends BaseActivity {

    /**
     * These fields are package-private so RefuelChargePayActivity$$ViewInjector can assign them;
     * they are null before its inject and after its reset.
     */
    TextView giftPayPrice;
    LinearLayout discountLayout;
    TextView couponName;
    RelativeLayout remindLayout;
    CheckBox remindCheck;
    TextView remindDiscountPrice;
    TextView remindPriceText;
    RelativeLayout jiaCoinLayout;
    CheckBox jiaCoinCheck;
    TextView jiaCoinDiscountPrice;
    TextView jiaCoinPriceText;
    Button payBtn;
    LinearLayout payWayAllLayout;
    TextView giftName;
    TextView totalPayPrices;


    /**
     * Built in getPayData only when the server returns at least one coupon, which is also the only
     * case in which the discountLayout that opens it is visible.
     */
    private OrderPaySelectCouponDialog couponDialog;
    /**
     * Passed to couponDialog when getPayData's reply creates the dialog, so the dialog gets
     * whatever value this holds at that moment.
     */
    private PayOrderCouponSelectListener mListener;

    /**
     * giftData and userData stay null until getPayData succeeds; the checkbox handlers, the coupon
     * listener and getWeixinPayData all read them.
     */
    private SinopecOrderVoBean giftData;
    private UserInfoBean userData;
    /**
     * The coupon last picked in the dialog, or null. getWeixinPayData sends its id, and the
     * checkbox handlers use it to decide whether the coupon row stays usable.
     */
    private OrderPayCouponBean selectCoupon;
    /**
     * Request code that links validatePayPassword's launch to its result in onActivityResult.
     */
    private static final int ORDER_PAY_CODE = 120;
    /**
     * The -1 and empty strings are only defaults; initData overwrites them from the intent, where
     * a missing string extra becomes null.
     */
    private int refuelCardType = -1;
    private String cardNumber = "";
    private String phoneNum = "";
    private String userName = "";
    private String userIdCard = "";
    /**
     * initData reads this extra with a default of 0, so -1 lasts only until initData runs.
     */
    private int chargePrice = -1;

    /**
     * Deductions in price units for coupon, account balance and coins. The coin deduction is an
     * int because coins cover whole units only, as the floor in the coin handler shows. The
     * handlers rebuild totalPayPrice from the price minus these values, so each deduction must be
     * updated before the total is.
     */
    private double giftBagDeduction = 0;
    private double remindDeduction = 0;
    private int jiaCoinDeduction = 0;
    private double totalPayPrice = 0;

    private IWXAPI msgApi;
    private PayReq req;

    @Override
    protected int getContentView() {
        return R.layout.refuel_charge_pay_layout;
    }

    @Override
    protected void initView() {
        setTitle("油卡充值信息");
        initWechat();
        initWxPayListener();
    }

    private void initWechat() {
        // Creates the WeChat API handle that weixinPay uses; the false argument turns off the
        // SDK's signature check.
        msgApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
    }

    private void initWxPayListener() {
        // Listens for the payresult action. RECEIVER_NOT_EXPORTED keeps out broadcasts from other
        // apps, and the registration is undone only by destroyBroadcastReceiver in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melnoro.jiayibao.payresult");
        ContextCompat.registerReceiver(ctx, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void destroyBroadcastReceiver() {
        // Pairs with the registration in initWxPayListener. Android throws
        // IllegalArgumentException for a receiver that is not registered, so this must run only
        // once.
        ctx.unregisterReceiver(receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.melnoro.jiayibao.payresult")) {
                // The type extra alone decides the outcome. A value of 0 opens the recharge record
                // list and closes this screen; any other value only shows a failure toast and
                // leaves the screen open for another try.
                if (intent.getExtras().getInt("type") == 0) {
                    //支付成功
                    startActivity(new Intent(ctx, RefuelChargeRecordListActivity.class));
                    MyToast("油卡充值成功");
                    finish();

                } else {
                    MyToast("支付失败");
                }
            }
        }
    };


    @Override
    protected void initListener() {
        // Picking a coupon stores it, shows its name with a ×1 suffix and recomputes the coupon
        // deduction; a null item clears both the name and the deduction.
        mListener = new PayOrderCouponSelectListener() {
            @Override
            public void onChlidClick(OrderPayCouponBean item) {
                selectCoupon = item;
                couponName.setText(item != null ? item.getName() + " ×1" : "");
                setDeductionCoupon(item);
            }
        };
        // These four views send their clicks to onClick below; other views reach only
        // super.onClick.
        discountLayout.setOnClickListener(this);
        remindCheck.setOnClickListener(this);
        jiaCoinCheck.setOnClickListener(this);
        payBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.discountLayout:
                couponDialog.show();
                break;
            case R.id.remindCheck:
                // Starts from the price minus coupon and coins, ignoring any earlier balance
                // deduction. Example: price 100, coupon 10 and coins 20 give 70. A balance of 50
                // deducts 50 and leaves 20, while a balance of 80 deducts 70 and leaves 0.
                totalPayPrice = giftData.getPrice() - giftBagDeduction - jiaCoinDeduction;
                if (remindCheck.isChecked()) {
                    // When the balance covers the whole amount, the coupon row and coin box are
                    // disabled unless they are already in use, so nothing can be added to a zero
                    // total. A partial balance leaves both usable.
                    if (userData.getRemainTotal() >= totalPayPrice) {
                        remindDeduction = totalPayPrice;
                        if (selectCoupon != null) {
                            discountLayout.setEnabled(true);
                        } else {
                            discountLayout.setEnabled(false);
                        }
                        if (jiaCoinCheck.isChecked()) {
                            jiaCoinCheck.setEnabled(true);
                        } else {
                            jiaCoinCheck.setEnabled(false);
                        }
                    } else {
                        remindDeduction = userData.getRemainTotal();
                        discountLayout.setEnabled(true);
                        jiaCoinCheck.setEnabled(true);
                    }
                    totalPayPrice = giftData.getPrice() - giftBagDeduction - jiaCoinDeduction - remindDeduction;
                    payBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
                    remindDiscountPrice.setText("抵扣（¥" + MyTools.getDoubleTwoCode(remindDeduction) + "）");

                } else {
                    // When unchecked, totalPayPrice still holds price minus coupon and coins from
                    // the first step, so it is shown as it is. For example, 100 - 10 - 20 shows
                    // 70, and the balance deduction is then cleared.
                    payBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
                    remindDiscountPrice.setText("");
                    remindDeduction = 0;
                    discountLayout.setEnabled(true);
                    jiaCoinCheck.setEnabled(true);
                }

                break;
            case R.id.jiaCoinCheck:
                // Uses the same scheme for coins, starting from the price minus coupon and
                // balance. With 90.5 left and enough coins, the deduction is floor(90.5) = 90 and
                // 0.5 remains, so the balance box stays enabled. With exactly 90 left, nothing
                // remains and the balance box is disabled.
                totalPayPrice = giftData.getPrice() - giftBagDeduction - remindDeduction;
                if (jiaCoinCheck.isChecked()) {
                    if (userData.getScoreTotal() >= totalPayPrice) {
                        jiaCoinDeduction = (int) Math.floor(totalPayPrice);
                        if (totalPayPrice > jiaCoinDeduction) {
                            remindCheck.setEnabled(true);
                        } else {
                            remindCheck.setEnabled(false);
                        }
                        if (selectCoupon != null) {
                            discountLayout.setClickable(true);
                        } else {
                            discountLayout.setClickable(false);
                        }
                    } else {
                        // When there are not enough coins, all of them are used and the other
                        // deductions stay open. For example, 30 coins against 90.5 leave 60.5.
                        jiaCoinDeduction = userData.getScoreTotal();
                        remindCheck.setEnabled(true);
                        discountLayout.setClickable(true);
                    }
                    totalPayPrice = giftData.getPrice() - giftBagDeduction - jiaCoinDeduction - remindDeduction;
                    jiaCoinDiscountPrice.setText("抵扣（¥" + MyTools.getDoubleTwoCode(jiaCoinDeduction) + "）");
                    payBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
                } else {
                    // When unchecked, totalPayPrice holds price minus coupon and balance from the
                    // first step, and that amount is shown.
                    payBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
                    jiaCoinDiscountPrice.setText("");
                    jiaCoinDeduction = 0;
                    discountLayout.setClickable(true);
                    remindCheck.setEnabled(true);

                }
                break;
            case R.id.payBtn:
                getWeixinPayData();
                break;
        }
    }

    private void getWeixinPayData() {
        ApiParams mParams = new ApiParams();
        mParams.put("deductionMoney", remindDeduction);
        mParams.put("deductionScore", jiaCoinDeduction);
        // payMoney is rebuilt from the fields rather than read from totalPayPrice, so it equals
        // the price minus all three deductions at the moment of the tap.
        mParams.put("payMoney", giftData.getPrice() - giftBagDeduction - jiaCoinDeduction - remindDeduction);
        mParams.put("price", giftData.getPrice());
        mParams.put("id", giftData.getId());
        mParams.put("idcard", userIdCard);
        mParams.put("idcardName", userName);
        mParams.put("phone ", phoneNum);
        if (selectCoupon != null) {
            mParams.put("ticketMoney", giftBagDeduction);
            mParams.put("ticketId", selectCoupon.getId());
        } else {
            // Without a coupon, ticketMoney and ticketId are sent as the string "0".
            mParams.put("ticketMoney", "0");
            mParams.put("ticketId", "0");
        }
        // Posts the order with a progress indicator, which the callback dismisses before it
        // branches.
        ApiHelper.post(ctx, getClass().getSimpleName(), mParams, "/order/sinopecpay", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject obj = JSON.parseObject(result.getAllResult());
                    // A prorderid in the reply sends the order id to
                    // ValidateRefuelChargePayPasswordActivity. Otherwise the sinopecpay object
                    // carries the WeChat Pay parameters.
                    if (obj.containsKey("prorderid")) {
                        validatePayPassword(obj.getString("prorderid"));
                    } else {
                        WxPayBean payOrderBean = JSON.parseObject(obj.getString("sinopecpay"), WxPayBean.class);
                        weixinPay(payOrderBean);
                    }
                } else {
                    try {
                        JSONObject object = JSON.parseObject(result.getAllResult());
                        // Result code 3 opens MyPayPassInputPasswordActivity with type 1, and -1
                        // opens the failure screen with the server's msg. Any other code goes to
                        // result.toast. A reply that fails to parse lands in the catch and shows a
                        // network-not-connected toast.
                        if (result.getResultCode() == 3) {
                            startActivity(new Intent(ctx, MyPayPassInputPasswordActivity.class).putExtra("type", 1));
                        } else if (result.getResultCode() == -1) {
                            startActivity(new Intent(ctx, RefuelChargePayFailureActivity.class).putExtra("chargeAmount", object.getString("msg")));
                        } else {
                            result.toast(ctx);
                        }
                    } catch (Exception e) {
                        ToastUtil.toast(ctx, "网络未连接");
                    }
                }
            }
        });
    }

    /**
     * 微信支付
     */
    public void weixinPay(WxPayBean bean) {

        req = new PayReq();

        // Every field except packageValue, including sign, is copied from the server reply, so no
        // signing happens on the device.
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();//微信支付分配的商户号
        req.prepayId = bean.getPrepayid();//微信返回的支付交易会话ID
        req.packageValue = "Sign=WXPay";//固定值Sign=WXPay
        req.nonceStr = bean.getNoncestr();//随机字符串
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();

        MLog.e("pay_weixin", "=====调起微信支付=====");

        // Registers the app id from the server reply, not the id given to createWXAPI, before
        // sending. sendReq only hands the request to WeChat, and nothing here waits for the
        // outcome.
        msgApi.registerApp(bean.getAppid());
        MLog.e("pay_weixin", "=====发送=====");
        msgApi.sendReq(req);

    }

    private void validatePayPassword(String orderId) {
        // The server's order id is passed on, and success returns through onActivityResult under
        // ORDER_PAY_CODE.
        startActivityForResult(new Intent(ctx, ValidateRefuelChargePayPasswordActivity.class).putExtra("orderId", orderId), ORDER_PAY_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ORDER_PAY_CODE) {
            // Only RESULT_OK for this request code counts as paid; any other result leaves the
            // screen as it is so the user can try again.
            if (resultCode == RESULT_OK) {
                startActivity(new Intent(ctx, RefuelChargeRecordListActivity.class));
                MyToast("油卡充值成功");
                finish();
            }
        }
    }

    private void setDeductionCoupon(OrderPayCouponBean item) {
        // Starts from the price minus balance and coins. Example: price 100 with no other
        // deductions and a 10 coupon gives giftBagDeduction 10 and a total of 90. A 120 coupon is
        // capped at 100, the total becomes 0, and the balance and coin boxes are disabled unless
        // already checked. Only payBtn is updated; the price labels keep the full price.
        totalPayPrice = giftData.getPrice() - remindDeduction - jiaCoinDeduction;
        if (item == null) {
            giftBagDeduction = 0;
            remindCheck.setEnabled(true);
            jiaCoinCheck.setEnabled(true);
        } else {
            if (item.getPrice() >= totalPayPrice) {
                giftBagDeduction = totalPayPrice;
                totalPayPrice = 0;
                if (remindCheck.isChecked()) {
                    remindCheck.setEnabled(true);
                } else {
                    remindCheck.setEnabled(false);
                }
                if (jiaCoinCheck.isChecked()) {
                    jiaCoinCheck.setEnabled(true);
                } else {
                    jiaCoinCheck.setEnabled(false);
                }
            } else {
                giftBagDeduction = item.getPrice();
                totalPayPrice = totalPayPrice - giftBagDeduction;
                remindCheck.setEnabled(true);
                jiaCoinCheck.setEnabled(true);
            }
        }
        payBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
    }

    @Override
    protected void initData() {
        // All extras come from the launching screen. cardNumber must be present, because
        // getPayData calls replaceAll on it. The card number is then shown in giftName.
        refuelCardType = getIntent().getIntExtra("refuelCardType", -1);
        cardNumber = getIntent().getStringExtra("cardNumber");
        phoneNum = getIntent().getStringExtra("phoneNum");
        chargePrice = getIntent().getIntExtra("chargePrice", 0);
        userName = getIntent().getStringExtra("userName");
        userIdCard = getIntent().getStringExtra("userIdCard");
        giftName.setText(cardNumber);
        getPayData(true);
    }

    private void getPayData(final boolean showProgress) {
        ApiParams mParams = new ApiParams();
        mParams.put("price", chargePrice);
        mParams.put("gasCardTel", phoneNum);
        // Spaces in the card number are removed before it is sent.
        mParams.put("gameUserId", cardNumber.replaceAll(" ", ""));
        mParams.put("idcard", userIdCard);
        mParams.put("idcardName", userName);
        mParams.put("chargeType", refuelCardType);
        ApiHelper.post(ctx, getClass().getSimpleName(), mParams, "/order/sinopecpayfor", showProgress, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject obj = JSON.parseObject(result.getAllResult());
                    // Reads the order, the user and the coupon list from three keys of the reply.
                    // The button and both price labels start at the full price with no deductions.
                    giftData = JSON.parseObject(obj.getString("sinopecOrderVo"), SinopecOrderVoBean.class);
                    userData = JSON.parseObject(obj.getString("uservo"), UserInfoBean.class);
                    List<OrderPayCouponBean> couponList = JSON.parseArray(obj.getString("servicequancashvoucher"), OrderPayCouponBean.class);
                    payBtn.setText("合计¥" + MyTools.getDoubleTwoCode(giftData.getPrice()) + " 确认支付");
                    giftPayPrice.setText("¥" + giftData.getPrice());
                    totalPayPrices.setText("¥" + giftData.getPrice());

                    if (couponList != null && couponList.size() > 0) {
                        discountLayout.setVisibility(View.VISIBLE);
                        // couponDialog is built only on the first reply that has coupons, so a
                        // later retry keeps the first list.
                        if (couponDialog == null) {
                            couponDialog = new OrderPaySelectCouponDialog(ctx);
                            couponDialog.setData(couponList);
                            couponDialog.setDialogListener(mListener);
                        }
                    } else {
                        discountLayout.setVisibility(View.GONE);
                    }
                    if (userData.getRemainTotal() > 0) {
                        remindLayout.setVisibility(View.VISIBLE);
                        remindPriceText.setText("¥" + userData.getRemainTotal());
                    } else {
                        remindLayout.setVisibility(View.GONE);
                    }
                    if (userData.getScoreTotal() > 0) {
                        jiaCoinLayout.setVisibility(View.VISIBLE);
                        jiaCoinPriceText.setText("" + userData.getScoreTotal());
                        if (userData.getScoreFreeze() != null) {
                            // A scoreFreeze of "1" still shows the coins but locks the checkbox
                            // and greys out the row, so coins cannot be selected.
                            if (userData.getScoreFreeze().equals("1")) {
                                jiaCoinCheck.setButtonDrawable(R.mipmap.jiacoin_lock_check_icon);
                                jiaCoinCheck.setEnabled(false);
                                jiaCoinCheck.setClickable(false);
                                jiaCoinCheck.setTextColor(ctx.getResources().getColor(R.color.color_gray));
                                jiaCoinDiscountPrice.setTextColor(ctx.getResources().getColor(R.color.color_gray));
                                jiaCoinDiscountPrice.setText("(已冻结)");
                                jiaCoinPriceText.setTextColor(ctx.getResources().getColor(R.color.color_gray));
                            }
                        }
                    } else {
                        jiaCoinLayout.setVisibility(View.GONE);
                    }
                    // The whole payment-method block is hidden only when there is neither balance
                    // nor coins.
                    if (userData.getRemainTotal() <= 0 && userData.getScoreTotal() <= 0) {
                        payWayAllLayout.setVisibility(View.GONE);
                    } else {
                        payWayAllLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    result.toast(ctx);
                    // On failure, the retry callback repeats this request with the same progress
                    // setting.
                    ErrorHappen(result.getCode(), new DataErrorCallBack() {
                        @Override
                        public void onRetry() {
                            getPayData(showProgress);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the receiver registration made in initView.
        destroyBroadcastReceiver();
    }

}
