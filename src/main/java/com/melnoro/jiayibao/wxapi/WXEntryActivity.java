/*
 * Receives WeChat's callbacks to the app: the SDK's handleIntent parses each incoming intent and
 * calls back onReq or onResp on this activity, which closes itself after handling. A successful
 * login response becomes an EventMessage on the default EventBus. Every other response type is
 * rebroadcast inside the app's own package, where WXShare's receiver picks it up.
 */
package com.melnoro.jiayibao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melnoro.jiayibao.event.EventMessage;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调入口：授权登录成功时发出 EventMessage(1000, code)，
 * 分享结果以 WXShare.ACTION_SHARE_RESPONSE 广播发给 WXShare
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final int MESSAGE_WXLOGIN_SUCCESS = 1000;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The false argument turns off the SDK's signature check for this instance; an intent the
        // SDK does not recognise makes handleIntent return false and the screen closes at once.
        api = WXAPIFactory.createWXAPI(this, WXShare.APP_ID, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback when the existing activity is
        // reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // Only ERR_OK is forwarded; a cancelled or denied login posts nothing, so subscribers
            // hear of successes only.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new EventMessage(MESSAGE_WXLOGIN_SUCCESS, ((SendAuth.Resp) resp).code));
            }
        } else {
            Intent intent = new Intent(WXShare.ACTION_SHARE_RESPONSE);
            // Limiting the broadcast to this package keeps it from reaching other apps.
            intent.setPackage(getPackageName());
            intent.putExtra(WXShare.EXTRA_ERR_CODE, resp.errCode);
            intent.putExtra(WXShare.EXTRA_ERR_STR, resp.errStr);
            sendBroadcast(intent);
        }
        // Reached in every branch, so the activity never stays on screen.
        finish();
    }
}
