// Stand-in for the Weibo 4.x share SDK (not served): no Weibo client here, so a share answers cancelled.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public void registerApp() {
    }

    public void setProgressColor(int color) {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (activity instanceof WbShareCallback) {
            new Handler(Looper.getMainLooper()).post(((WbShareCallback) activity)::onWbShareCancel);
        }
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
    }
}
