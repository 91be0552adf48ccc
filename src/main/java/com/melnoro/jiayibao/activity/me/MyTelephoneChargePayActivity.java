/*
 * Payment screen for a phone top-up. initData reads the number and amount from the intent and
 * fetches the user's balance, coin total and order id. The two checkbox listeners split the amount
 * into a balance deduction, a whole-number coin deduction and the remainder. These are shared
 * fields that the pay requests later send to the server. Confirming either posts the deductions
 * straight away or, when money remains, lets the user choose WeChat or Alipay. Success arrives
 * through a broadcast receiver (WeChat), an Rx subscriber (Alipay) or onActivityResult (password
 * screen), and each opens the record detail screen and finishes.
 */
package com.melnoro.jiayibao.activity.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.PayResult;
import com.melnoro.jiayibao.bean.UserInfoBean;
import com.melnoro.jiayibao.bean.WxPayBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.CallBack;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.dialog.ChoosePayWayDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONObject;

public class MyTelephoneChargePayActivity extends BaseActivity {

    /**
     * Request code that lets onActivityResult recognise the result of the password screen.
     */
    private static final int TELEPHONE_CHARGE_CODE = 134;

    private String mobile = "";//充值电话号码
    private double amount = 0;//充值金额
    /**
     * Set only when the getTelephoneChargeData response arrives; getWeixinPayData sends it as
     * "id".
     */
    private String prorderid = "";//加一宝支付订单号

    /**
     * Filled by getTelephoneChargeData; both checkbox listeners read it, so they rely on that
     * response having arrived.
     */
    private UserInfoBean userData;
    private double remindDeductible = 0;//余额抵扣
    /**
     * An int because the coin listener floors the deduction to whole coins, each coin offsetting
     * one yuan of the amount.
     */
    private int jiaCoinDeductible = 0; //加币抵扣

    /**
     * Recomputed on every checkbox click for the button label; the confirm and pay calls derive
     * the remainder again from amount and both deductions instead of reading this.
     */
    private double totalPayPrice = 0;//抵扣之后支付金额

    private IWXAPI msgApi;
    private PayReq req;

    /**
     * Package-private so the generated injector can assign these fields directly.
     */
    TextView chargePayMoney;
    RelativeLayout balanceLayout;
    CheckBox balancePriceCheck;
    TextView balanceDiscount;

    TextView balancePrice;
    RelativeLayout jiaCoinLayout;
    CheckBox jiaCoinCheck;
    TextView jiaCoinDiscount;
    TextView jiaCoinPrice;
    Button confirmPayBtn;

    @Override
    protected int getContentView() {
        return R.layout.my_telephone_charge_pay_layout;
    }

    @Override
    protected void initView() {
        setTitle("话费支付");
        initWechat();
        initWxPayListener();
    }

    private void initWechat(){
        // weixinPay registers the app id returned by the server on this API object before sending
        // each request.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    }

    private void initWxPayListener(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melnoro.jiayibao.payresult");
        // Not exported, so only this app can deliver the action; onDestroy unregisters it through
        // destroyBroadcastReceiver.
        ContextCompat.registerReceiver(ctx, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.melnoro.jiayibao.payresult")) {
                // A "type" of 0 means WeChat payment succeeded; any other value only shows a
                // failure toast and keeps the screen open for another try.
                int type = intent.getExtras().getInt("type");
                if (type == 0) {
                    startActivity(new Intent(ctx, MyTelephoneRecordDetailActivity.class));
                    MyToast("充值成功");
                    finish();
                } else {
                    MyToast("充值失败");
                }
            }
        }
    };

    public void destroyBroadcastReceiver() {
        ctx.unregisterReceiver(receiver);
    }

    @Override
    protected void initListener() {

        //余额抵扣选中事件
        balancePriceCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //减去加币抵扣金额
                totalPayPrice = amount - jiaCoinDeductible;

                if (balancePriceCheck.isChecked()) {
                    // Balance covers the whole rest, so nothing is left to pay. The coin box stays
                    // enabled only if it is already checked, letting the user remove coins but not
                    // add them.
                    if (userData.getRemainTotal() >= totalPayPrice) {
                        remindDeductible = totalPayPrice;
                        totalPayPrice = 0;
                        if (jiaCoinCheck.isChecked()) {
                            jiaCoinCheck.setEnabled(true);
                        } else {
                            jiaCoinCheck.setEnabled(false);
                        }

                    } else {
                        remindDeductible = userData.getRemainTotal();
                        totalPayPrice = amount - jiaCoinDeductible - remindDeductible;
                        jiaCoinCheck.setEnabled(true);
                    }
                    balanceDiscount.setText("抵扣（¥" + MyTools.getDoubleTwoCode(remindDeductible) + "）");
                    confirmPayBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
                } else {
                    // Unchecking drops the balance part; totalPayPrice already holds amount minus
                    // coins from the first step.
                    remindDeductible = 0;
                    balanceDiscount.setText("");
                    confirmPayBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
                    jiaCoinCheck.setEnabled(true);
                }
            }
        });

        //加币抵扣选中事件
        jiaCoinCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //减去余额抵扣金额
                totalPayPrice = amount - remindDeductible;

                if (jiaCoinCheck.isChecked()) {
                    if (userData.getScoreTotal() >= totalPayPrice) {
                        jiaCoinDeductible = (int) Math.floor(totalPayPrice);
                        totalPayPrice = amount - jiaCoinDeductible - remindDeductible;
                        // The balance box stays usable while it is checked or money still remains;
                        // otherwise there is nothing left for it to cover.
                        if (balancePriceCheck.isChecked() || totalPayPrice > 0) {
                            balancePriceCheck.setEnabled(true);
                        } else {
                            balancePriceCheck.setEnabled(false);
                        }
                    } else {
                        // Not enough coins: all are used. Example: 10 coins against 29.5 leaves
                        // 19.5.
                        jiaCoinDeductible = userData.getScoreTotal();
                        totalPayPrice = amount - jiaCoinDeductible - remindDeductible;
                        balancePriceCheck.setEnabled(true);
                    }
                    jiaCoinDiscount.setText("抵扣（¥" + MyTools.getDoubleTwoCode(jiaCoinDeductible) + "）");
                    confirmPayBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
                } else {
                    jiaCoinDeductible = 0;
                    jiaCoinDiscount.setText("");
                    confirmPayBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
                    balancePriceCheck.setEnabled(true);
                }
            }
        });

        //确认支付事件
        confirmPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recomputed from the fields so the check matches the deductions actually sent.
                double payMoney = amount - remindDeductible - jiaCoinDeductible;

                // When deductions cover everything, the same order request is sent; its response
                // then leads to password validation instead of WeChat.
                if (payMoney <= 0) {
                    // 无需另付金额时直接走抵扣支付接口
                    getWeixinPayData();
                } else {
                    showPayWay();
                }
            }
        });
    }

    /**
     * 选择支付方式
     */
    void showPayWay() {
        ChoosePayWayDialog choosePayWayDialog = new ChoosePayWayDialog(this);
        choosePayWayDialog.showWithCallback(new CallBack<Integer>() {
            @Override
            public void run(boolean isError, Integer result) {
                // 1 selects WeChat; any other value goes to Alipay. isError is not consulted.
                if (result == 1) {
                    getWeixinPayData();
                } else {
                    aliPay();
                }

            }
        });
    }

    // 创建支付宝订单
    void aliPay() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Uses a fixed sample name when no user name is stored.
            jsonObject.put("userName", UserUtil.getUserName(ctx).equals("")? "示例用户": UserUtil.getUserName(ctx));
            jsonObject.put("totalAmount", amount);
            jsonObject.put("balance", remindDeductible);
            jsonObject.put("jybCurrency", jiaCoinDeductible);
            jsonObject.put("payAmount", amount - remindDeductible - jiaCoinDeductible);
        } catch (Exception e) {

        }
        // First Alipay step: the server creates the recharge order and returns orderNumber, price
        // and body under "data" for createAliPayOrder.
        ApiHelper.postJSON(this, getClass().getSimpleName(), jsonObject, String.format("%s/third/app/recharge/telephoneCharge", Constants.URL_NEW), true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result.getAllResult()).getJSONObject("data");
                    createAliPayOrder(jsonObject.getString("orderNumber"), jsonObject.getString("price"), jsonObject.getString("body"));
                } else {
                    result.toast(MyTelephoneChargePayActivity.this);
                }
            }
        });
    }

    /**
     * Second Alipay step: exchanges the order for the signed pay-info string in the response's
     * "data", which alipayAndroid hands to the SDK.
     */
    void createAliPayOrder(String orderNumber, String price, String body) {
        ApiParams params = new ApiParams();
        params.put("orderNumber", orderNumber);
        params.put("price", price);
        params.put("body", body);
        params.put("subject", "话费充值");
        params.put("payType", "APP_PAY");
        ApiHelper.post(this, getClass().getSimpleName(), params, String.format("%s/third/alipay/order/getPayInfo", Constants.URL_NEW), true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if(result.isSuccess()) {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    alipayAndroid(jsonObject.getString("data"));
                } else {
                    result.toast(MyTelephoneChargePayActivity.this);
                }

            }
        });
    }

    void alipayAndroid(final String orderInfo) {

        // payV2 blocks until the Alipay flow ends, so subscribeOn runs it on the io scheduler.
        // observeOn delivers the result on the main thread, where the UI calls are allowed.
        Observable.create(new ObservableOnSubscribe<PayResult>() {

            @Override
            public void subscribe(ObservableEmitter<PayResult> e) throws Exception {
                PayTask alipay = new PayTask(MyTelephoneChargePayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                PayResult payResult = new PayResult(result);
                e.onNext(payResult);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<PayResult>() {
            @Override
            public void accept(PayResult payResult) throws Exception {
                String resultStatus = payResult.getResultStatus();
                // Only status "9000" leads to the success screen; other statuses leave the screen
                // as it is without a message.
                if (TextUtils.equals(resultStatus, "9000")) {
                    startActivity(new Intent(ctx, MyTelephoneRecordDetailActivity.class));
                    MyToast("充值成功");
                    finish();

                }
            }
        });

    }

    /**
     * 微信支付
     */
    private void getWeixinPayData() {
        // One endpoint serves both the fully deducted case and WeChat; it sends the order id from
        // the initial load, the phone number, both deductions and the remaining amount.
        ApiParams params = new ApiParams();
        params.put("id", prorderid);
        params.put("phone", mobile);
        params.put("deductionMoney", remindDeductible);
        params.put("deductionScore", jiaCoinDeductible);
        params.put("payMoney", amount - remindDeductible - jiaCoinDeductible);
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/order/rechargephonepay", true, new ApiCallBack() {

            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    // The response shape picks the path: a "prorderid" key means a password is
                    // needed. Otherwise "phonerechargepay" holds the WeChat prepay fields.
                    if (jsonObject.containsKey("prorderid")) {
                        validatePayPassword(jsonObject.getString("prorderid"));
                    } else {
                        WxPayBean wxPayBean = JSON.parseObject(jsonObject.getString("phonerechargepay"), WxPayBean.class);
                        weixinPay(wxPayBean);
                    }
                } else {
                    // On failure, the reminder screen opens with the server's message passed as
                    // "chargeAmount".
                    Intent intent = new Intent(ctx, TelephoneChargeJiaCoinRemindActivity.class);
                    intent.putExtra("chargeAmount", result.getMsg());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 验证支付密码
     */
    private void validatePayPassword(String orderId) {
        Intent intent = new Intent(ctx, ValidatePasswordToPayActivity.class);
        intent.putExtra("orderId", orderId);
        startActivityForResult(intent, TELEPHONE_CHARGE_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to this request finishes the screen; a cancelled password entry
        // leaves the user here to pay again.
        if (requestCode == TELEPHONE_CHARGE_CODE && resultCode == RESULT_OK) {
            //密码支付成功回调
            startActivity(new Intent(ctx, MyTelephoneRecordDetailActivity.class));
            MyToast("支付完成");
            finish();
        }
    }

    /**
     * Copies the server's prepay fields into a PayReq and sends it to WeChat; the outcome comes
     * back through the broadcast receiver, not through this method.
     */
    public void weixinPay(WxPayBean wxPayBean) {
        req = new PayReq();
        req.appId = wxPayBean.getAppid();
        req.partnerId = wxPayBean.getPartnerid();
        req.prepayId = wxPayBean.getPrepayid();
        // WeChat app payments use this fixed package value.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxPayBean.getNoncestr();
        req.timeStamp = wxPayBean.getTimestamp();
        req.sign = wxPayBean.getSign();
        MLog.e("pay_weixin", "=====调起微信支付=====");
        msgApi.registerApp(wxPayBean.getAppid());
        MLog.e("pay_weixin", "=====发送=====");
        msgApi.sendReq(req);
    }

    @Override
    protected void initData() {
        // mobile is null if the extra is absent; amount defaults to 0.
        mobile = getIntent().getStringExtra("mobile");
        amount = getIntent().getDoubleExtra("amount", 0);
        // Shows the raw double, while the totals elsewhere are formatted through getDoubleTwoCode.
        chargePayMoney.setText("¥" + amount);
        getTelephoneChargeData();
    }

    /**
     * 获取用户余额与加币数额
     */
    private void getTelephoneChargeData() {
        ApiParams params = new ApiParams();
        params.put("price", amount);
        params.put("phone", mobile);
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/userapp/rechargephonepayfor", true, new ApiCallBack() {

            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    userData = JSON.parseObject(jsonObject.getString("uservo"), UserInfoBean.class);
                    // Kept for getWeixinPayData, which sends it as the order id.
                    prorderid = jsonObject.getString("prorderid");
                    balancePrice.setText("¥" + userData.getRemainTotal());
                    jiaCoinPrice.setText("" + userData.getScoreTotal());

                    //余额
                    if (userData.getRemainTotal() > 0) {
                        balanceLayout.setVisibility(View.VISIBLE);
                    } else {
                        balanceLayout.setVisibility(View.GONE);
                    }

                    //加币
                    if (userData.getScoreTotal() > 0) {
                        jiaCoinLayout.setVisibility(View.VISIBLE);
                        //加币是否冻结，"1"为冻结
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
                        // With no coins, the row stays visible but locked and greyed, with an
                        // empty discount label.
                        jiaCoinLayout.setVisibility(View.VISIBLE);
                        jiaCoinCheck.setButtonDrawable(R.mipmap.jiacoin_lock_check_icon);
                        jiaCoinCheck.setEnabled(false);
                        jiaCoinCheck.setClickable(false);
                        jiaCoinCheck.setTextColor(ctx.getResources().getColor(R.color.color_gray));
                        jiaCoinDiscount.setTextColor(ctx.getResources().getColor(R.color.color_gray));
                        jiaCoinDiscount.setText("");
                        jiaCoinPrice.setTextColor(ctx.getResources().getColor(R.color.color_gray));
                    }

                    // No deduction is selected yet, so the initial total is the full amount.
                    confirmPayBtn.setText("合计¥" + MyTools.getDoubleTwoCode(amount) + " 确认支付");

                } else {
                    result.toast(ctx);
                    // On failure, both deduction rows are hidden and userData stays null.
                    balanceLayout.setVisibility(View.GONE);
                    jiaCoinLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initWxPayListener; it runs after super.onDestroy because
        // ctx is still usable for the call.
        destroyBroadcastReceiver();
    }
}
