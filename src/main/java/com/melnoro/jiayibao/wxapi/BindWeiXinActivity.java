/*
 * Screen with one button that starts WeChat's authorization request for binding. initView creates
 * and registers the WeChat API object and subscribes to EventBus. onClick sends a userinfo-scope
 * auth request if WeChat is installed. The EventBus handler closes the screen when the success
 * code arrives, and onDestroy undoes both registrations.
 */
package com.melnoro.jiayibao.wxapi;

import android.app.Activity;
import android.view.View;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.event.EventMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定微信：向微信申请授权，授权码由 WXEntryActivity 以 EventMessage(1000, code) 发出，
 * 我的页面（UserActivity）收到后换取微信用户信息并绑定；本页收到后以 RESULT_OK 关闭
 */
public class BindWeiXinActivity extends BaseActivity {

    /**
     * Must equal the code WXEntryActivity posts on successful authorization; messages with other
     * codes are ignored.
     */
    private static final int MESSAGE_WXLOGIN_SUCCESS = 1000;

    private IWXAPI api;

    @Override
    protected int getContentView() {
        return R.layout.bind_weixin_layout;
    }

    @Override
    protected void initView() {
        setTitle("绑定微信");
        api = WXAPIFactory.createWXAPI(this, WXShare.APP_ID, true);
        api.registerApp(WXShare.APP_ID);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.bindBtn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs for every view; only the bind button goes further.
        super.onClick(v);
        if (v.getId() != R.id.bindBtn) {
            return;
        }
        if (!api.isWXAppInstalled()) {
            MyToast("请先安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_bind";
        api.sendReq(req);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so setting the result and finishing here happen
     * on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(EventMessage message) {
        if (message.getMessageCode() == MESSAGE_WXLOGIN_SUCCESS) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the finished Activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
        api.unregisterApp();
    }
}
