/*
 * Sends a prepared WeChat share request. The first call creates a static IWXAPI from the given
 * activity, and later calls reuse it. If WeChat isn't installed it shows a toast and returns;
 * otherwise it registers the app id and sends req.
 */
package com.melnoro.jiayibao.util;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareUtil {

    public static IWXAPI api;

    /**
     * 分享方法
     */
    public static void ShareWX(Activity activity,SendMessageToWX.Req req) {
        if (api==null){
            api = WXAPIFactory.createWXAPI(activity,"YOUR_WX_APP_ID");
        }
        if (!api.isWXAppInstalled()){
            ToastUtil.toast(activity,"请先安装微微信户端");
            return;
        }
        api.registerApp("YOUR_WX_APP_ID");
        api.sendReq(req);
    }
}
