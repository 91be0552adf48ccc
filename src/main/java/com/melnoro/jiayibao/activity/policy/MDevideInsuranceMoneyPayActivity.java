/*
 * Runs an installment insurance payment screen where the amount due can be reduced by a balance
 * offset and a coin offset before paying. initData reads bageId and calls getPayInfoData, which
 * fetches the amount and the user's totals and fills the views. The two checkbox listeners then
 * recompute both offsets and the remaining total, and they share remindDiscountPrice,
 * jiaCoinDiscountPrice and payTotalPrice. The buy button posts these figures to the server.
 * Depending on the reply, the user either goes to a pay-password screen, whose result comes back
 * through onActivityResult, or is sent to WeChat Pay, whose outcome arrives as a payresult
 * broadcast to receiver.
 */
package com.melnoro.jiayibao.activity.policy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.me.ValidateXiaoJiaInsurancePayPasswordActivity;
import com.melnoro.jiayibao.activity.order.DevideInsurancePayedActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.UserInfoBean;
import com.melnoro.jiayibao.bean.WxPayBean;
import com.melnoro.jiayibao.bean.bystagesVoBean;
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

public class MDevideInsuranceMoneyPayActivity extends BaseActivity {
    /**
     * Request code that validatePayPassword uses and onActivityResult checks to recognise the
     * password screen's reply.
     */
    private static final int ORDER_PAY_CODE = 121;
    /**
     * Replaced from the launching intent in initData. It is the key for both server requests and
     * is also passed on as orderId.
     */
    private String bageId = "";
    /**
     * These two are set only when getPayInfoData succeeds, and every click handler dereferences
     * them, so the handlers rely on that load having finished.
     */
    private bystagesVoBean payData;
    private UserInfoBean userData;
    TextView totalInsurancePrice;
    RelativeLayout remindLayout;
    CheckBox remindCheck;
    TextView remindText;
    TextView remindTotalPrice;
    RelativeLayout jiaCoinLayout;
    CheckBox jiaCoinCheck;
    TextView jiaCoinText;
    TextView jiaCoinTotalPrice;
    Button buyBtn;
    LinearLayout  payWayAllLayout;


    /**
     * The part of the amount covered by the balance; it is zero while its checkbox is off.
     */
    private double remindDiscountPrice = 0;
    /**
     * The coin offset, kept as a whole number because the full-cover branch floors it.
     */
    private int jiaCoinDiscountPrice = 0;
    /**
     * The amount still due as shown on buyBtn. getWeixinPayData works out its own payMoney from
     * the two offsets and does not read this field.
     */
    private double payTotalPrice = 0;

    @Override
    protected void initView() {
        setTitle("保险分期支付");
        // The receiver registered here is unregistered in onDestroy.
        initWechat();
        initWxPayListener();
    }

    private IWXAPI msgApi;
    private PayReq req;

    private void initWechat() {
        // weixinPay later registers the app id sent by the server on this same msgApi before it
        // sends the request.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
    }

    /***
     * 微信支付结果监听广播器
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        //当收到消息时调用这个方法
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the payresult action is handled. An extra type of 0 means success and any other
            // value means failure; both cases end the screen.
            if (intent.getAction().equals("com.melnoro.jiayibao.payresult")) {
                if (intent.getExtras().getInt("type") == 0) {
                    MyToast("支付成功");
                    finish();
                } else {
                    MyToast("支付失败");
                    finish();
                }
            }
        }
    };

    private void initWxPayListener() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melnoro.jiayibao.payresult");
        // From API 33 on, the receiver is registered as not exported, so other apps cannot deliver
        // this action to it. Earlier versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ctx.registerReceiver(receiver, filter);
        }
    }

    public void destroyBroadcastReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this relies on initWxPayListener having run.
        ctx.unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyBroadcastReceiver();
    }

    @Override
    protected void initListener() {
        remindCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from the amount minus any coin offset, so the balance only covers what
                // the coins left. Example: money 100, coin 30 and balance 50 give 70 due; since 50
                // < 70 the balance takes 50 and 20 remains. With a balance of 80, the balance
                // takes all 70 and the total becomes 0.
                payTotalPrice = payData.getMoney() - jiaCoinDiscountPrice;
                if (remindCheck.isChecked()) {
                    if (userData.getRemainTotal() >= payTotalPrice) {
                        remindDiscountPrice = payTotalPrice;
                        remindText.setText("抵扣（¥" + remindDiscountPrice + "）");
                        payTotalPrice = 0;
                        buyBtn.setText("合计¥0.00 确认支付");
                        // Once nothing is due, an unchecked coin box is disabled so no further
                        // offset can be added. A checked coin box stays enabled so it can still be
                        // cleared.
                        if (jiaCoinCheck.isChecked()) {
                            jiaCoinCheck.setEnabled(true);
                        } else {
                            jiaCoinCheck.setEnabled(false);
                        }
                    } else {
                        remindDiscountPrice = userData.getRemainTotal();
                        remindText.setText("抵扣（¥" + remindDiscountPrice + "）");
                        payTotalPrice = payData.getMoney() - jiaCoinDiscountPrice - remindDiscountPrice;
                        buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(payTotalPrice) + " 确认支付");
                        jiaCoinCheck.setEnabled(true);
                    }
                } else {
                    // Unchecking gives the balance share back to the total and re-enables the coin
                    // box.
                    remindDiscountPrice = 0;
                    payTotalPrice = payData.getMoney() - jiaCoinDiscountPrice;
                    jiaCoinCheck.setEnabled(true);
                    remindText.setText("");
                    buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(payTotalPrice) + " 确认支付");
                }
            }
        });
        jiaCoinCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the balance handler but starts from the amount minus the balance share.
                // Example: money 100.5, no balance and 200 coins give floor(100.5) = 100 off,
                // leaving 0.5 due, so the total can stay above zero here. With 40 coins the offset
                // is 40 and 60.5 is due.
                payTotalPrice = payData.getMoney() - remindDiscountPrice;
                if (jiaCoinCheck.isChecked()) {
                    if (userData.getScoreTotal() >= payTotalPrice) {
                        jiaCoinDiscountPrice = (int) Math.floor(payTotalPrice);
                        jiaCoinText.setText("抵扣（¥" + jiaCoinDiscountPrice + "）");
                        payTotalPrice = payData.getMoney() - remindDiscountPrice - jiaCoinDiscountPrice;
                        buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(payTotalPrice) + " 确认支付");
                        // As in the balance handler, an unchecked balance box is disabled once the
                        // coins reach the amount due.
                        if (remindCheck.isChecked()) {
                            remindCheck.setEnabled(true);
                        } else {
                            remindCheck.setEnabled(false);
                        }
                    } else {
                        jiaCoinDiscountPrice = userData.getScoreTotal();
                        jiaCoinText.setText("抵扣（¥" + jiaCoinDiscountPrice + "）");
                        payTotalPrice = payData.getMoney() - jiaCoinDiscountPrice - remindDiscountPrice;
                        buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(payTotalPrice) + " 确认支付");
                        remindCheck.setEnabled(true);
                    }
                } else {
                    // Unchecking gives the coin share back to the total and re-enables the balance
                    // box.
                    jiaCoinDiscountPrice = 0;
                    payTotalPrice = payData.getMoney() - remindDiscountPrice;
                    remindCheck.setEnabled(true);
                    jiaCoinText.setText("");
                    buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(payTotalPrice) + " 确认支付");
                }
            }
        });
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWeixinPayData();
            }
        });
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent, and that null then replaces the
        // empty default.
        bageId = getIntent().getStringExtra("bageId");
        getPayInfoData(true);
    }

    private void getWeixinPayData() {
        // Sends the full amount, both offsets and the remainder as payMoney = money − balance −
        // coin, for example 100 − 20 − 30 = 50.
        ApiParams params = new ApiParams();
        params.put("id", bageId);
        params.put("money", payData.getMoney());
        params.put("remainTotal", remindDiscountPrice);
        params.put("deductionScore", jiaCoinDiscountPrice);
        params.put("payMoney", payData.getMoney() - remindDiscountPrice - jiaCoinDiscountPrice);
        ApiHelper.post(ctx, this.getClass().getSimpleName(), params, "/insurance/fenqiwxpay", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject resultInfo = JSON.parseObject(result.getAllResult());
                    // A reply that contains orderId leads to the pay-password screen. Any other
                    // reply is read as the signed prepay fields for WeChat Pay.
                    if (resultInfo.containsKey("orderId")) {
                        validatePayPassword();
                    } else {
                        WxPayBean wxPayBean = JSON.parseObject(result.getAllResult(), WxPayBean.class);
                        weixinPay(wxPayBean);
                    }
                } else {
                    result.toast(ctx);
                }
            }
        });
    }

    /**
     * 请求微信支付
     */
    public void weixinPay(WxPayBean wxPayBean) {
        // Fills the PayReq from the server's fields. The payment outcome is not returned here; it
        // arrives later through receiver.
        req = new PayReq();
        req.appId = wxPayBean.getAppid();
        req.partnerId = wxPayBean.getPartnerid();
        req.prepayId = wxPayBean.getPrepayid();
        req.packageValue = "Sign=WXPay";        // 参数固定为Sign=WXPay
        req.nonceStr = wxPayBean.getNoncestr();
        req.timeStamp = wxPayBean.getTimestamp();
        req.sign = wxPayBean.getSign();
        MLog.e("pay_weixin", "=====调起微信支付=====");
        msgApi.registerApp(wxPayBean.getAppid());
        MLog.e("pay_weixin", "=====发送=====");
        msgApi.sendReq(req);
    }

    private void validatePayPassword() {
        Intent intent = new Intent(ctx, ValidateXiaoJiaInsurancePayPasswordActivity.class);
        // bageId is sent under the orderId key together with type 1, and the reply returns to
        // onActivityResult under ORDER_PAY_CODE.
        intent.putExtra("orderId", bageId);
        intent.putExtra("type", 1);
        startActivityForResult(intent, ORDER_PAY_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the password screen closes this one. Any other result leaves
        // the screen open so the user can try again.
        if (requestCode == ORDER_PAY_CODE && resultCode == RESULT_OK) {
            MyToast("支付完成");
            finish();
        }
    }

    private void getPayInfoData(final boolean show) {
        ApiParams params = new ApiParams();
        params.put("bageId", bageId);
        ApiHelper.post(ctx, this.getClass().getSimpleName(), params, "/insurance/insurancebuyfenqi", show, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                // The reply is parsed before the success check so that the failure branch can read
                // its msg.
                JSONObject resultInfo = JSON.parseObject(result.getAllResult());
                if (result.isSuccess()) {
                    payData = JSON.parseObject(resultInfo.getString("bystagesVo"), bystagesVoBean.class);
                    userData = JSON.parseObject(resultInfo.getString("uservo"), UserInfoBean.class);
                    totalInsurancePrice.setText("¥" + payData.getMoney());
                    // Each offset row is shown only when its total is positive; a total of zero or
                    // less hides the row.
                    if (userData.getRemainTotal() > 0) {
                        remindLayout.setVisibility(View.VISIBLE);
                        remindTotalPrice.setText("¥" + userData.getRemainTotal());
                    } else {
                        remindLayout.setVisibility(View.GONE);
                    }
                    if (userData.getScoreTotal() > 0) {
                        jiaCoinLayout.setVisibility(View.VISIBLE);
                        jiaCoinTotalPrice.setText("¥" + userData.getScoreTotal());
                        if (userData.getScoreFreeze() != null && userData.getScoreFreeze().equals("1")) {//1：冻结
                            // A frozen coin total greys out the whole coin row and disables and
                            // unclicks its checkbox, so the coin offset stays at zero.
                            jiaCoinCheck.setButtonDrawable(R.mipmap.jiacoin_lock_check_icon);
                            jiaCoinCheck.setEnabled(false);
                            jiaCoinCheck.setClickable(false);
                            jiaCoinCheck.setTextColor(ctx.getResources().getColor(R.color.color_gray));
                            jiaCoinText.setTextColor(ctx.getResources().getColor(R.color.color_gray));
                            jiaCoinText.setText("(已冻结)");
                            jiaCoinTotalPrice.setTextColor(ctx.getResources().getColor(R.color.color_gray));
                        }
                    } else {
                        jiaCoinLayout.setVisibility(View.GONE);
                    }
                    // The whole payment-way block is hidden when neither offset has a positive
                    // total.
                    if(userData.getRemainTotal()<=0&&userData.getScoreTotal()<=0){
                        payWayAllLayout.setVisibility(View.GONE);
                    }else{
                        payWayAllLayout.setVerticalGravity(View.VISIBLE);
                    }
                    // The starting total is the full amount with no offsets applied.
                    buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(payData.getMoney()) + " 确认支付");
                    payTotalPrice = payData.getMoney();
                } else {
                    // Result code -1 opens DevideInsurancePayedActivity with the server's msg and
                    // closes this screen. Any other failure shows the error and offers a retry
                    // that repeats this request with the same show flag.
                    if (result.getResultCode() == -1) {
                        startActivity(new Intent(ctx, DevideInsurancePayedActivity.class)
                                .putExtra("payStr", resultInfo.getString("msg")));
                        finish();
                    } else {
                        result.toast(ctx);
                        ErrorHappen(result.getCode(), new DataErrorCallBack() {
                            @Override
                            public void onRetry() {
                                getPayInfoData(show);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.devide_insurance_money_pay_layout;
    }
}
