/*
 * Sends web pages and images to a WeChat chat or to Moments through the WeChat SDK and reports the
 * outcome to an OnResponseListener. The outcome comes back as an in-package broadcast from
 * WXEntryActivity, which the private receiver maps to onSuccess, onCancel or onFail. register()
 * must run before sharing, so the SDK knows the app ID and the receiver is listening, and
 * unregister() undoes both. Both share methods first check that WeChat is installed and end in
 * send(), which attaches a square thumbnail and picks the scene.
 */
package com.melnoro.jiayibao.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.bean.shareDataBean;
import com.melnoro.jiayibao.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * 微信分享：网页分享到好友/朋友圈，或把海报图片分享出去；
 * 结果由 WXEntryActivity 以广播发回，register() 之后回调 OnResponseListener
 */
public class WXShare {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String ACTION_SHARE_RESPONSE = "com.melnoro.jiayibao.wxshare.response";
    public static final String EXTRA_ERR_CODE = "errCode";
    public static final String EXTRA_ERR_STR = "errStr";

    /**
     * Thumbnail edge in pixels; send() scales every thumbnail to 150×150 without keeping the
     * aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    private final Context context;
    private final IWXAPI api;
    /**
     * Read by the receiver and by the failure paths; while it is null, results are dropped.
     */
    private OnResponseListener listener;
    /**
     * Keeps the receiver from being registered twice or unregistered when it is not registered.
     */
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener == null) {
                return;
            }
            // A broadcast without an error code counts as ERR_COMM and so reaches onFail, whose
            // message may then be null.
            int errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                listener.onSuccess();
            } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                listener.onCancel();
            } else {
                listener.onFail(intent.getStringExtra(EXTRA_ERR_STR));
            }
        }
    };

    public WXShare(Context context) {
        this.context = context;
        // true asks the SDK to check WeChat's signature, unlike the instance in WXEntryActivity.
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
    }

    public void setListener(OnResponseListener listener) {
        this.listener = listener;
    }

    public void register() {
        // registerApp runs on every call; only the receiver registration is guarded by the flag.
        api.registerApp(APP_ID);
        if (!registered) {
            // RECEIVER_NOT_EXPORTED matches the package-limited broadcast sent by WXEntryActivity.
            ContextCompat.registerReceiver(context, receiver, new IntentFilter(ACTION_SHARE_RESPONSE), ContextCompat.RECEIVER_NOT_EXPORTED);
            registered = true;
        }
    }

    public void unregister() {
        if (registered) {
            // unregisterReceiver throws for a receiver that is not registered, hence the flag
            // check.
            context.unregisterReceiver(receiver);
            registered = false;
        }
        api.unregisterApp();
    }

    /**
     * 分享网页，type 0 微信好友，1 朋友圈；pic 为缩略图地址，取不到时用 app 图标
     */
    public void shareToFriendCircle(shareDataBean data, final int type, String title, String description, String url, String pic) {
        if (!checkInstalled()) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // With no thumbnail address, or an ImageLoader never initialised, the page is shared at
        // once with the app icon as thumbnail.
        if (pic == null || pic.equals("") || !ImageLoader.getInstance().isInited()) {
            send(msg, appLogo(), type);
            return;
        }
        // Loading is asynchronous, so the request is sent from a callback; completion, failure and
        // cancellation each send once, falling back to the app icon when there is no bitmap.
        ImageLoader.getInstance().loadImage(pic, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                send(msg, loadedImage != null ? loadedImage : appLogo(), type);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                send(msg, appLogo(), type);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                send(msg, appLogo(), type);
            }
        });
    }

    /**
     * 分享刚存入相册的海报图片（MyTools.saveShareImageToAlbum 存到 Pictures 目录的最新一张），type 2 微信好友，3 朋友圈
     */
    public void shareToFriendCircle(int type) {
        if (!checkInstalled()) {
            return;
        }
        File latest = null;
        // listFiles returns null when the directory is missing or unreadable, which ends in onFail
        // below.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            for (File file : files) {
                // Keeps the newest .jpg by lastModified; on equal times the first one listed
                // stays, because the test is strictly greater.
                if (file.getName().endsWith(".jpg") && (latest == null || file.lastModified() > latest.lastModified())) {
                    latest = file;
                }
            }
        }
        Bitmap bitmap = latest == null ? null : BitmapFactory.decodeFile(latest.getAbsolutePath());
        if (bitmap == null) {
            if (listener != null) {
                listener.onFail("图片保存失败");
            }
            return;
        }
        // The decoded picture is both the shared image and, scaled, its thumbnail; type 3 maps to
        // 1 (Moments), while 2 and any other value map to 0 (chat).
        send(new WXMediaMessage(new WXImageObject(bitmap)), bitmap, type == 3 ? 1 : 0);
    }

    private boolean checkInstalled() {
        if (api.isWXAppInstalled()) {
            return true;
        }
        // The missing client is reported both as a toast and through onFail, then the share stops.
        ToastUtil.toast(context, "请先安装微信客户端");
        if (listener != null) {
            listener.onFail("请先安装微信客户端");
        }
        return false;
    }

    private Bitmap appLogo() {
        // Decoded afresh on each call.
        return BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_logo);
    }

    private void send(WXMediaMessage msg, Bitmap thumb, int type) {
        // A null thumbnail, such as a failed decode of the logo, leaves the message without one.
        if (thumb != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Built from the current time in milliseconds, so two requests in the same millisecond
        // share an ID.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = msg;
        // Only 1 selects Moments; 0 and every other value go to a chat session.
        req.scene = type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
