/*
 * Lets the user top up a balance through WeChat Pay. Tapping the charge button checks that an
 * amount was entered and that a user is logged in. It then posts the amount to the recharge
 * endpoint. On success the reply is parsed into a WxPayBean, which weixinPay turns into a PayReq
 * and sends through the IWXAPI created in initView. The payment outcome comes back as an
 * app-internal broadcast. The receiver registered in initView shows a toast for that broadcast and
 * closes the screen on success, and onDestroy unregisters it.
 */
package com.melnoro.jiayibao.activity.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.WxPayBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MyBulletChargeActivity extends BaseActivity {

    EditText chargePrice;
    Button wxChargeBtn;

    /**
     * Created once in initWechat and reused for every payment, so weixinPay must not run before
     * initView.
     */
    private IWXAPI msgApi;
    private PayReq req;

    @Override
    protected int getContentView() {
        return R.layout.my_bullet_charge_layout;
    }

    @Override
    protected void initView() {
        hideToolbarLine();
        setTitle("充值");
        // Raises the soft keyboard for the amount field as soon as the screen is set up.
        MyTools.showSoftInputFromWindow(this, chargePrice);
        initWechat();
        initWxPayListener();
    }

    private void initWechat() {
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
    }


    /**
     * Copies the server-signed fields one to one into the request, so the request is only as valid
     * as the server's signature. The request is sent with the appid the server returned, which is
     * registered first.
     */
    public void weixinPay(WxPayBean params) {

        req = new PayReq();
        req.appId = params.getAppid();
        req.partnerId = params.getPartnerid();
        req.prepayId = params.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = params.getNoncestr();
        req.timeStamp = params.getTimestamp();
        req.sign = params.getSign();
        MLog.e("pay_weixin", "=====调起微信支付=====");
        msgApi.registerApp(params.getAppid());
        MLog.e("pay_weixin", "=====发送=====");
        msgApi.sendReq(req);
    }


    //接收微信支付结果通知
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A type of 0 in the extras means the payment succeeded; any other value is shown as a
            // failure and keeps the screen open for another try.
            if (intent.getAction().equals("com.melnoro.jiayibao.payresult")) {
                Bundle b = intent.getExtras();
                int type = b.getInt("type");
                if (type == 0) {
                    MyToast("充值成功");
                    finish();
                } else
                    MyToast("充值失败");
            }
        }
    };

    private void initWxPayListener() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melnoro.jiayibao.payresult");
        // Registered as not exported, so only broadcasts from this app reach the payment-result
        // receiver.
        ContextCompat.registerReceiver(ctx, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Must be paired with the registration done in initView, since unregistering a receiver that
     * is not registered throws.
     */
    public void destroyBroadcastReceiver() {
        ctx.unregisterReceiver(receiver);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        wxChargeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.wxChargeBtn:
                // A blank or whitespace-only amount such as "  " trims to length 0 and only shows
                // a prompt.
                if (chargePrice.getEditableText().toString().trim().length() == 0) {
                    MyToast("请输入充值金额");
                } else {
                    // A user id of "" or "0" counts as not logged in and opens the login screen
                    // instead of charging.
                    if (UserUtil.getUserId(ctx).equals("") || UserUtil.getUserId(ctx).equals("0"))
                        startActivity(new Intent(ctx, LoginActivity.class));
                    else
                        reChargeData(chargePrice.getEditableText().toString().trim());
                }
                break;
        }
    }

    /**
     * 充值
     */
    private void reChargeData(String amount) {
        // The amount is sent as the trimmed text from the input field, without any numeric check
        // here.
        ApiParams params = new ApiParams();
        params.put("amount", amount);
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/wallet/recharge",
                false, new ApiCallBack() {
                    @Override
                    public void receive(Result result) {
                        // The progress dialog is dismissed before either branch, so it closes on
                        // both success and failure.
                        dismissProgress();
                        if (result.isSuccess()) {
                            // The whole response body, not a nested field, is mapped onto
                            // WxPayBean.
                            WxPayBean b = JSON.parseObject(result.getAllResult(), WxPayBean.class);
                            weixinPay(b);
                        } else {
                            result.toast(ctx);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyBroadcastReceiver();
    }


}
