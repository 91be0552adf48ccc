/*
 * Handles WeChat callbacks like its parent but replaces onResp: pay responses are rebroadcast
 * inside this package with WeChat's errCode under the extra type, and other responses are dropped.
 */
package com.melnoro.jiayibao.wxapi;

import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付回调入口：把支付结果以 com.melnoro.jiayibao.payresult 广播发给支付页面，
 * extra "type" 为微信返回码（0 成功，-1 失败，-2 取消）
 */
public class WXPayEntryActivity extends WXEntryActivity {

    private static final String ACTION_PAY_RESULT = "com.melnoro.jiayibao.payresult";

    @Override
    public void onResp(BaseResp resp) {
        // Login and share responses arriving here are only finished, not forwarded.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(ACTION_PAY_RESULT);
            intent.setPackage(getPackageName());
            intent.putExtra("type", resp.errCode);
            sendBroadcast(intent);
        }
        finish();
    }
}
