/*
 * An activity that shows either a URL or a raw HTML string in a WebView and handles every
 * navigation itself through goToOthersWay. That method sends tel: links to a call sheet, links
 * under the app's H5 prefix to pushTypeOpen, and everything else back into the WebView.
 * pushTypeOpen opens native screens, the share dialog, the map dialog or login, binding and
 * vehicle screens chosen by an error code; screens started for a result cause onActivityResult to
 * reload reloadUrl with the user id. A WeChat, QQ or Weibo share success calls signApp only while
 * syncLockSign is armed, clearing it first so one arm gives one sign request. Downloads run
 * through DownloaderTask into external storage and are then opened with a VIEW intent typed by
 * getMIMEType.
 */
package com.melnoro.jiayibao.activity.me;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.MainActivity;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.order.MyOrderDetailActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.shareDataBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.event.MainOrderRefreshEvent;
import com.melnoro.jiayibao.listener.DialogIndexSelectListener;
import com.melnoro.jiayibao.listener.ShareToOthersListener;
import com.melnoro.jiayibao.util.DeviceUtil;
import com.melnoro.jiayibao.util.FileUtil;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.ToastUtil;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.DefaultDialog;
import com.melnoro.jiayibao.view.dialog.MapGuideDialog;
import com.melnoro.jiayibao.view.dialog.ShareToOthersBottomDialog;
import com.melnoro.jiayibao.view.dialog.SignAppDialog;
import com.melnoro.jiayibao.wxapi.BindWeiXinActivity;
import com.melnoro.jiayibao.wxapi.OnResponseListener;
import com.melnoro.jiayibao.wxapi.WXShare;
import com.loopj.android.http.HttpGet;
import com.m7.imkfsdk.KfStartHelper;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 显示网页，如果Extra：isUrl == true是网址，否则是字符串
 *
 */
public class HelpWebViewActivity extends BaseActivity implements WbShareCallback, View.OnClickListener {

    /**
     * The four views below are assigned by HelpWebViewActivity$$ViewInjector.inject from the
     * layout ids webview, loadprogressbar, customerServiceLayout and weixinLayout, and are nulled
     * by its reset.
     */
    WebView myWebView;
    ProgressBar loadprogressbar;
    LinearLayout customerServiceLayout;
    LinearLayout weixinLayout;

    /**
     * Created on the first tap of the online service entry and reused for later taps.
     */
    KfStartHelper helper;
    /**
     * Filled in initView with device id, app version code, device model, SDK level and member id.
     */
    Map<String, String> header;

    public static final String Action_webcontent = "webcontent";//intent传输webview的内容
    public static final String Action_url = "isUrl";//intent传输webview的内容是否为url
    /**
     * Same key as the literal "title" that initView passes to setTitle.
     */
    public static final String Action_title = "title";
    /**
     * Same key as the literal "isNeedClose" that initView reads into isNeedClosBtn.
     */
    public static final String Action_isNeedClose = "isNeedClose";
    WXShare wxShare;//微信分享
    private WbShareHandler shareHandler;
    private ShareToOthersListener sharelistener;//监听
    private ShareToOthersBottomDialog shareDialog;
    private Tencent mTencent;
    private BaseUiListener uiListener;
    /**
     * Set true in onResume and false in onPause; the delayed check posted by onRestart reads it.
     */
    private boolean isResume;// 是否在前台
    private ProgressDialog mDialog;
    private DefaultDialog dialog;// 其他情况的弹框（绑定手机、绑定微信、上传车辆信息、车辆审核中、车辆审核未通过）
    private DialogIndexSelectListener indexSelectListener;
    private SignAppDialog signAppDialog;// 签到弹框
    private DialogIndexSelectListener signListener;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     * USER_ORDER_CAR_CHECK_CODE has no case there, so returning from that screen does not reload
     * the page.
     */
    private final int USER_LOGIN_CODE = 102;
    private final int USER_ORDER_BIND_WEIXIN_CODE = 1048;
    private final int USER_ORDER_BIND_PHONE_CODE = 1008;
    private final int USER_ORDER_UPLOAD_CAR_CODE = 1010;// 车辆未上传
    private final int USER_ORDER_CAR_CHECK_CODE = 1011;// 车辆审核中
    private final int USER_ORDER_CAR_FAIL_CODE = 1012;// 车辆审核不通过


    private final String TAG = "WebViewActivity";


    private MapGuideDialog mapGuideDialog;
    /**
     * The initializer is overwritten in initView by the isNeedClose extra, which defaults to
     * false.
     */
    private boolean isNeedClosBtn = true;

    /**
     * Holds the URL of the last image the user long-pressed in the page.
     */
    private String imgurl = "";
    /**
     * Taken from the url parameter of a /seller/error link; onActivityResult loads
     * Constants.HttpUrl + "/" + reloadUrl + "/" + userId, e.g. reloadUrl "a/b" and user "42" give
     * HttpUrl + "/a/b/42".
     */
    private String reloadUrl = "";// 错误跳转后需要重新加载的链接
    /**
     * Armed when a WeChat share starts and again at the end of every signApp response. Each
     * success path (WeChat onSuccess, QQ doComplete, onWbShareSuccess, the onRestart check) clears
     * it before calling signApp, so one arm yields at most one sign request.
     */
    private boolean syncLockSign = false;// 签到状态锁
    /**
     * Set when a WeChat share is started and cleared by onResume and by onRestart.
     */
    private boolean isSharing;// 是否处于分享状态中

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo SDK hands its share result back through a new intent; doResultIntent
        // dispatches it to the onWbShare callbacks of this activity.
        shareHandler.doResultIntent(intent, this);  //微博分享回调
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MLog.e("=====onRestart=====");
        // If a share left the activity, this waits one second before deciding whether to sign.
        // isSharing is cleared first, so a later restart does not post a second check.
        if(isSharing){
            isSharing = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Signs only if, one second later, isResume is false (onPause ran after the
                    // last onResume) and the lock is still armed; clearing the lock keeps other
                    // callbacks from signing again.
                    if(!isResume){
                        if(syncLockSign){
                            syncLockSign =false;
                            signApp();
                        }
                    }
                }
            },1000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MLog.e("=====onResume=====");
        isSharing = false;
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * 获取分享的文本模板。
     */
    private TextObject getTextObj(String shareWebtitle, String shareWebdes, String shareWebUrl) {
        // Puts the share title in text and the description in title. The sharelistener builds the
        // Weibo message from this object in its type 4 branch.
        TextObject textObject = new TextObject();
        textObject.text = shareWebtitle;
        textObject.title = shareWebdes;
        textObject.actionUrl = shareWebUrl;
        return textObject;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case USER_LOGIN_CODE:
                if (resultCode == RESULT_OK) {// 从登录击活跳过来的
                    // Runs only when login succeeded. It reloads the page that raised the error,
                    // with the fresh user id appended as the last path segment.
                    myWebView.loadUrl(Constants.HttpUrl + "/" + reloadUrl + "/" + UserUtil.getUserId(ctx));
                }
                break;
            case 10103:// QQ分享回调
            case 10104:
                // QQ share results arrive here and must be forwarded so that uiListener's
                // onComplete, onError or onCancel fires.
                Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
                break;
            case USER_ORDER_BIND_PHONE_CODE:
                if (resultCode == RESULT_OK) {// 从绑定手机跳过来的
                    myWebView.loadUrl(Constants.HttpUrl + "/" + reloadUrl + "/" + UserUtil.getUserId(ctx));
                }
                break;
            case USER_ORDER_UPLOAD_CAR_CODE:
                // Reloads whatever the result code is, unlike the login and binding cases, which
                // need RESULT_OK.
                myWebView.loadUrl(Constants.HttpUrl + "/" + reloadUrl + "/" + UserUtil.getUserId(ctx));
                break;
            case USER_ORDER_CAR_FAIL_CODE:
                myWebView.loadUrl(Constants.HttpUrl + "/" + reloadUrl + "/" + UserUtil.getUserId(ctx));
                break;
            case USER_ORDER_BIND_WEIXIN_CODE://从绑定微信跳过来的
                if (resultCode == RESULT_OK) {
                    myWebView.loadUrl(Constants.HttpUrl + "/" + reloadUrl + "/" + UserUtil.getUserId(ctx));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy. It pairs with the register call in onStart.
        wxShare.unregister();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // wxShare is created in initView, so this call needs initView to have run already.
        wxShare.register();
    }

    @Override
    protected void initView() {
        hideToolbarLine();
        // -1 stands for "no color given", so an extra whose int value is -1 is treated as absent.
        if (-1 != getIntent().getIntExtra("toolBarBgColor", -1)) {
            setToolBarBgColor(getIntent().getIntExtra("toolBarBgColor", -1));
        }
        setTitle(getIntent().getStringExtra("title"));
        header = new HashMap<>();
        // Device, version and member identifiers; the member id is read once here, so a later
        // login does not update this map.
        header.put("Client-Idcard", DeviceUtil.getUUID(ctx));
        header.put("Client-App-Version", "" + MyTools.getVersionCode(ctx));
        header.put("Client-Device-Model", Build.MODEL);
        header.put("Client-System-Version", "" + Build.VERSION.SDK_INT);
        header.put("Member-Id", UserUtil.getUserId(ctx));

        myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.getSettings().setSupportZoom(true);
        myWebView.getSettings().setSupportMultipleWindows(false);
        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许https页面加载http内容
            myWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Caching is turned off and cache and history are wiped, so each open fetches fresh
        // content and canGoBack starts out false.
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        myWebView.clearCache(true);
        myWebView.clearHistory();

        // Drives both the left bar (go back in page history or leave) and whether a right bar
        // close listener is installed in initListener.
        isNeedClosBtn = getIntent().getBooleanExtra("isNeedClose", false);

        // The Tencent instance and uiListener serve shareToQQ; results come back through
        // onActivityResult codes 10103 and 10104.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        uiListener = new BaseUiListener();
        // The Weibo handler must be registered before shareMessage is used; its results come back
        // through onNewIntent.
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
        shareHandler.setProgressColor(0xff33b5e5);

        wxShare = new WXShare(this);
        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {
                // Signs only if a share armed the lock; clearing it first keeps the onRestart
                // fallback from signing a second time for the same share.
                if(syncLockSign){
                    syncLockSign = false;
                    MLog.e("=====分享成功=====");
                    signApp();
                }
            }

            @Override
            public void onCancel() {
                MLog.e("=====分享取消=====");
            }

            @Override
            public void onFail(String reason) {
                MLog.e("=====分享失败=====");
            }
        });
        sharelistener = new ShareToOthersListener() {
            @Override
            public void onConfirm(int type, String title, String desc, String url, String img) {
                shareDataBean item = new shareDataBean();
                item.setTitle(title);
                item.setDescription(desc);
                item.setUrl(url);
                item.setPic(img);
                switch (type) {
                    case 1:// 微信好友
                        // The second argument picks the WeChat target: 0 for friends and 1 for the
                        // moments feed, as the case labels say.
                        wxShare.shareToFriendCircle(item, 0, title, desc, url, img);
                        isSharing = true;
                        syncLockSign = true;
                        break;
                    case 2:// 微信朋友圈
                        wxShare.shareToFriendCircle(item, 1, title, desc, url, img);
                        isSharing = true;
                        syncLockSign = true;
                        break;
                    case 3:
                        shareToQQ(title, desc, url, img);
                        break;
                    case 4:
                        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
                        weiboMessage.textObject = getTextObj(title, desc, url);
                        shareHandler.shareMessage(weiboMessage, false);
                        break;
                    case 5:
                        // The SMS body is the title in book-title marks, then the description, two
                        // spaces and the link, e.g. "《A》B  u".
                        MyTools.doSendSMSTo(ctx, "", "《" + title + "》" + desc + "  " + url);
                        break;
                }
            }
        };
        // Shown by pushTypeOpen for /userapp/appSign links; the user's choice returns through
        // sharelistener.
        shareDialog = new ShareToOthersBottomDialog(ctx, sharelistener);
        dialog = new DefaultDialog(ctx);
        dialog.setBtnCancle("取消");
        dialog.setBtnOk("确定");
        indexSelectListener = new DialogIndexSelectListener() {
            @Override
            public void onChlidViewClick(boolean isOK, int position) {
                if (isOK) {// 取消不做处理
                    switch (position) {
                        case 1:// 请先登录
                            Intent intent = new Intent(ctx, LoginActivity.class);
                            startActivityForResult(intent, USER_LOGIN_CODE);
                            break;
                        case 2:// 绑定微信
                            Intent weixinIntent = new Intent(ctx, BindWeiXinActivity.class);
                            startActivityForResult(weixinIntent, USER_ORDER_BIND_WEIXIN_CODE);
                            break;
                        case 3:// 绑定手机
                            Intent phoneIntent = new Intent(ctx, MyBindPhoneActivity.class);
                            startActivityForResult(phoneIntent, USER_ORDER_BIND_PHONE_CODE);
                            break;
                        case 8://绑定手机
                            Intent bindPhoneIntent = new Intent(ctx, MyBindPhoneActivity.class);
                            startActivityForResult(bindPhoneIntent, USER_ORDER_BIND_PHONE_CODE);
                            break;
                        case 10:// 先上传车辆信息
                            Intent carIntent = new Intent(ctx, UploadNewDriverLicenseActivity.class);
                            startActivityForResult(carIntent, USER_ORDER_UPLOAD_CAR_CODE);
                            break;
                        case 11:// 车辆审核中
                            Intent carIntent1 = new Intent(ctx, UploadNewDriverLicenseActivity.class);
                            // Started with the review-pending code, which onActivityResult does
                            // not handle, so no reload follows.
                            startActivityForResult(carIntent1, USER_ORDER_CAR_CHECK_CODE);
                            break;
                        case 12:// 审核未通过
                            Intent carIntent2 = new Intent(ctx, UploadNewDriverLicenseActivity.class);
                            startActivityForResult(carIntent2, USER_ORDER_CAR_FAIL_CODE);
                            break;
                    }
                }
            }
        };
        dialog.setDialogIndexListener(indexSelectListener);
        signAppDialog = new SignAppDialog(ctx);
        signListener = new DialogIndexSelectListener() {
            @Override
            public void onChlidViewClick(boolean isOK, int position) {
                // Reacts to the position whatever isOK is. The position is the sign result code
                // set in signApp. These screens are started without a result, so returning from
                // them does not reload the page.
                switch (position) {
                    case 8:
                        Intent bindPhoneIntent = new Intent(ctx, MyBindPhoneActivity.class);
                        startActivity(bindPhoneIntent);
                        break;
                    case 10:// 先上传车辆信息
                        Intent intent = new Intent(ctx, UploadNewDriverLicenseActivity.class);
                        startActivity(intent);
                        break;
                    case 12:
                        Intent intent2 = new Intent(ctx, UploadNewDriverLicenseActivity.class);
                        startActivity(intent2);
                        break;
                }
            }
        };
        signAppDialog.setDialogIndexListener(signListener);

        customerServiceLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customerServiceLayout://电话客服
                // Without the permission this only requests it and returns; the call is placed on
                // a later tap made once the permission is granted.
                if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-0000000"));
                ctx.startActivity(intent);
                break;
            case R.id.weixinLayout://在线客服
                // Online service needs a logged-in user; otherwise the login screen opens and this
                // tap ends.
                if (!UserUtil.isLogin(ctx)) {
                    startActivity(new Intent(ctx, LoginActivity.class));
                    return;
                }
                if (helper == null) {
                    helper = new KfStartHelper(HelpWebViewActivity.this, UserUtil.getUserLogo(ctx));
                }
                if (UserUtil.isLogin(ctx)) {
                    helper.initSdkChat("YOUR_KF_ACCESS_ID", UserUtil.getUserName(ctx), UserUtil.getUserId(ctx));
                } else {
                    helper.initSdkChat("YOUR_KF_ACCESS_ID", UserUtil.getUserName(ctx), MyTools.getIMEI(ctx));
                }
                break;
        }
    }

    /**
     * 签到
     */
    private void signApp() {
        ApiParams map = new ApiParams();
        // Posts an empty parameter set to /userapp/sign. Every response dismisses the progress
        // indicator and re-arms syncLockSign at the end.
        ApiHelper.post(ctx, getClass().getSimpleName(), map, "/userapp/sign", true, new ApiCallBack() {
            @Override
            public void receive(com.melnoro.jiayibao.data.Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    // On success the whole result is parsed as JSON for its score, and the result
                    // code becomes the dialog position.
                    JSONObject data = JSON.parseObject(result.getAllResult());
                    signAppDialog.setPosition(result.getResultCode());
                    signAppDialog.setMsg(data.getString("score"), true);
                    signAppDialog.show();
                    // Reloads the raw Action_webcontent extra with loadUrl, without the
                    // placeholder substitution that initData applies.
                    String content = getIntent().getStringExtra(Action_webcontent);
                    myWebView.loadUrl(content);
                } else {
                    // On failure the server message is shown, and the result code lets
                    // signListener route codes 8, 10 and 12 to the binding or upload screens.
                    signAppDialog.setPosition(result.getResultCode());
                    signAppDialog.setMsg(result.getMsg(), false);
                    signAppDialog.show();
                }
                syncLockSign = true;
            }
        });
    }

    public void setLoadingProgress(int process) {
        MLog.e("loading", "" + process);
        // A progress of 0 or below is drawn as 3 so a thin bar stays visible. E.g. 0 shows 3, 55
        // shows 55, and 100 resets to 0 and hides the bar.
        loadprogressbar.setProgress(process > 0 ? process : 3);
        if (process == 100) {
            loadprogressbar.setProgress(0);
            loadprogressbar.setVisibility(View.GONE);
        } else {
            loadprogressbar.setVisibility(View.VISIBLE);
            loadprogressbar.postInvalidate();
        }
    }

    public void goToOthersWay(final Context ctx, final String url, String title, WebView myWebView) {
        // Checked in this order: app H5 prefix, then tel:, then any other non-empty URL loaded in
        // the same WebView, and for an empty URL a toast. The prefix length is passed so
        // pushTypeOpen can cut out the path.
        if (url.startsWith(Constants.HTTPS_H5_TEST_APP)) {
            pushTypeOpen(ctx, Constants.HTTPS_H5_TEST_APP.length(), url, title, myWebView);
        } else if (url != null && !url.equals("") && url.startsWith("tel:")) {
            View rootView = LayoutInflater.from(ctx).inflate(R.layout.call_phone_bottom_layout, null);
            TextView btn_call = (TextView) rootView.findViewById(R.id.call);
            TextView btn_cancel = (TextView) rootView.findViewById(R.id.cancel);
            // The bottom sheet shows the full tel: URL as the call button's text and dials exactly
            // that URI.
            btn_call.setText(url);
            final AlertDialog dialog = new AlertDialog.Builder(ctx)
                    .setView(rootView)
                    .create();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.mystyle);
            window.setBackgroundDrawableResource(R.color.transparent);
            dialog.show();
            btn_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same permission rule as the phone service entry: the first tap only asks for
                    // the permission.
                    if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(HelpWebViewActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                    ctx.startActivity(intent);
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else if (url != null && !url.equals("")) {
            myWebView.loadUrl(url);
        } else {
            ToastUtil.toast(ctx, "没有可以打开的页面");
        }
    }

    /**
     * H5跳转通知
     */
    private void pushTypeOpen(Context ctx, int length, String url, String title, WebView myWebView) {
        // With a query string, the path between the prefix and '?' picks the action, compared
        // ignoring case. E.g. prefix + "/order/userorderdetailview?orderId=7" gives
        // "/order/userorderdetailview" and opens order 7.
        if (url.contains("?")) {
            HashMap params = MyTools.getHttpRequestPrams(url);
            String substring = url.substring(length, url.indexOf("?"));
            if (substring.equalsIgnoreCase("/shop/orderdetail/")) {// 订单详情
                // Renames id to orderId in the parsed parameters; this branch starts no screen and
                // loads no page.
                if (params.containsKey("id")) {
                    params.put("orderId", params.get("id"));
                    params.remove("id");
                } else if (!params.containsKey("orderId")) {
                    ToastUtil.toast(ctx, "未获取到订单ID");
                }
            } else if (substring.equalsIgnoreCase("/userapp/appSign")) {// 分享签到
                // A user id of "" or "0" counts as logged out; login is started for a result so a
                // successful login reloads reloadUrl.
                if (UserUtil.getUserId(ctx).equals("") || UserUtil.getUserId(ctx).equals("0")) {// 未登录
                    Intent intent = new Intent(ctx, LoginActivity.class);
                    startActivityForResult(intent, USER_LOGIN_CODE);
                    return;
                }
                try {
                    MLog.e("====" + URLDecoder.decode(params.get("tile").toString(), "UTF-8"));
                    // Each query value (keys tile, desc, link, imgUrl) is URL-decoded as UTF-8
                    // before it is handed to the share dialog.
                    shareDialog.showDialog(URLDecoder.decode(params.get("tile").toString(), "UTF-8"), URLDecoder.decode(params.get("desc").toString(), "UTF-8"), URLDecoder.decode(params.get("link").toString(), "UTF-8"), URLDecoder.decode(params.get("imgUrl").toString(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (substring.equalsIgnoreCase("/order/orderlistview")) {// 跳到订单列表
                // The event lets the order list refresh. CLEAR_TOP with SINGLE_TOP brings the
                // existing MainActivity to the front on tab index 2, and this activity then
                // closes.
                EventBus.getDefault().post(new MainOrderRefreshEvent());
                Intent intent = new Intent(ctx, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("index", 2);
                ctx.startActivity(intent);
                finish();
            } else if (substring.equalsIgnoreCase("/order/userorderdetailview")) {// 跳到订单详情
                Intent intent = new Intent(ctx, MyOrderDetailActivity.class);
                intent.putExtra("orderId", params.get("orderId").toString());
                ctx.startActivity(intent);
                finish();
            } else if (substring.equalsIgnoreCase("/seller/locationAddress")) {// 跳转到地图导航
                // The map dialog is created once and reused. lng and lat are passed as they stand,
                // and only the name is URL-decoded.
                if (mapGuideDialog == null)
                    mapGuideDialog = new MapGuideDialog(ctx);
                try {
                    mapGuideDialog.setMapData(params.get("lng").toString(), params.get("lat").toString(), URLDecoder.decode(params.get("name").toString(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                mapGuideDialog.show();
            } else if (substring.equalsIgnoreCase("/seller/error")) {// 错误跳转
                // reloadUrl is kept for onActivityResult. The code parameter is parsed as an int,
                // and codes without a case do nothing.
                if (params.containsKey("url"))// 重新返回的链接
                    reloadUrl = (String) params.get("url");
                switch (Integer.parseInt(params.get("code").toString())) {
                    case 1:// 用户未登录
                        // Not logged in shows the login dialog; logged in without a union id opens
                        // WeChat binding.
                        if (UserUtil.getUserId(ctx).equals("") || UserUtil.getUserId(ctx).equals("0")) {// 未登录
                            dialog.setDescription("请先登录？");
                            dialog.setPosition(1);
                            dialog.show();
                        } else if (UserUtil.getUnionId(ctx).equals("")) {// 跳转到绑定微信界面
                            Intent weixinIntent = new Intent(ctx, BindWeiXinActivity.class);
                            startActivityForResult(weixinIntent, USER_ORDER_BIND_WEIXIN_CODE);
                        }
                        // Checked separately from the branch above, so a logged-in user with no
                        // union id and no mobile gets both binding screens started.
                        if (UserUtil.getUserMobile(ctx).equals("")) {// 跳转到绑定手机界面
                            Intent phoneIntent = new Intent(ctx, MyBindPhoneActivity.class);
                            startActivityForResult(phoneIntent, USER_ORDER_BIND_PHONE_CODE);
                        }
                        break;
                    case 15:// 用户已签到
                        dialog.setDescription("用户已签到");
                        dialog.setPosition(15);
                        dialog.show();
                        break;
                    case 17:// 商家账户用户不能用
                        dialog.setDescription("此用户是商家账户，不能使用");
                        dialog.setPosition(17);
                        dialog.show();
                        break;
                    case 28:// 已登录则检查绑定微信和手机，否则去登录
                        // Unlike code 1, this handles one step at a time: login, then WeChat
                        // binding, then phone binding.
                        if (!UserUtil.getUserId(ctx).equals("") && !UserUtil.getUserId(ctx).equals("0")) {
                            if (UserUtil.getUnionId(ctx).equals("")) {
                                Intent weixinIntent = new Intent(ctx, BindWeiXinActivity.class);
                                startActivityForResult(weixinIntent, USER_ORDER_BIND_WEIXIN_CODE);
                            } else if (UserUtil.getUserMobile(ctx).equals("")) {
                                Intent phoneIntent = new Intent(ctx, MyBindPhoneActivity.class);
                                startActivityForResult(phoneIntent, USER_ORDER_BIND_PHONE_CODE);
                            }
                        } else {
                            Intent intent = new Intent(ctx, LoginActivity.class);
                            startActivityForResult(intent, USER_LOGIN_CODE);
                        }
                        break;
                    case 8:// 未绑定手机
                        Intent phoneIntent = new Intent(ctx, MyBindPhoneActivity.class);
                        startActivityForResult(phoneIntent, USER_ORDER_BIND_PHONE_CODE);
                        break;
                    case 10:// 先上传车辆信息
                        dialog.setDescription("请先上传车辆信息");
                        dialog.setPosition(10);
                        dialog.show();
                        break;
                    case 11:// 车辆审核中，请等待...
                        dialog.setDescription("车辆审核中，请等待...");
                        dialog.setPosition(11);
                        dialog.show();
                        break;
                    case 12:// 车辆审核未通过，重新上传
                        dialog.setDescription("车辆审核未通过，重新上传");
                        dialog.setPosition(12);
                        dialog.show();
                        break;
                }
            } else {
                // Any other app path is loaded as an ordinary page.
                myWebView.loadUrl(url);
            }
        } else {
            // Without a query string, only a URL containing the order list path is handled
            // natively; everything else loads in the WebView.
            if (url.contains("/order/orderlistview")) {// 跳到订单列表
                EventBus.getDefault().post(new MainOrderRefreshEvent());
                Intent intent = new Intent(ctx, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("index", 2);
                ctx.startActivity(intent);
                finish();
            } else
                myWebView.loadUrl(url);
        }
    }

    /**
     * 分享到qq好友
     */
    public void shareToQQ(String title, String summary, String targetUrl, String imageUrl) {
        // Keys of the bundle read by Tencent's shareToQQ; the result reaches uiListener through
        // onActivityResult.
        Bundle params = new Bundle();
        params.putString("title", title);// 分享的标题
        params.putString("targetUrl", targetUrl);// 点击后跳转的链接
        params.putString("summary", summary);// 分享的消息摘要
        params.putString("appName", "加一宝");// 标识该消息的来源应用
        params.putString("imageUrl", imageUrl);// 分享的图片URL
        params.putInt("cflag", 2);
        mTencent.shareToQQ(HelpWebViewActivity.this, params, uiListener);
    }

    private class BaseUiListener implements IUiListener {

        protected void doComplete(Object values) {
            // Signs only if a share left the lock armed. onError and onCancel below only show a
            // toast and leave the lock as it is.
            if(syncLockSign){
                syncLockSign = false;
                MLog.e("=====doComplete=====");
                signApp();
            }
        }

        @Override
        public void onComplete(Object o) {
            MyToast("分享成功");
            doComplete(o);
        }

        @Override
        public void onError(UiError uiError) {
            MyToast("分享出错" + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            MyToast("分享取消");
        }
    }


    @Override
    protected void initListener() {
        setLeftBarListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back in page history only when the close button mode is on; otherwise the
                // left bar leaves the activity even if history exists.
                if (myWebView.canGoBack() && isNeedClosBtn)
                    myWebView.goBack();
                else
                    onBackPressed();
            }
        });
        // The right bar gets a listener only in close button mode.
        if (isNeedClosBtn)
            setOnRightBarListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MLog.e("sdfasdfsdfd", "========" + url);
                goToOthersWay(ctx, url, "", view);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Stops the load on any certificate error instead of proceeding.
                handler.cancel();// 证书有误时不继续加载
            }
        });
        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                setLoadingProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        // 设置下载的监听类
        myWebView.setDownloadListener(new MyWebViewDownLoadListener());
        myWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView webview = (WebView) v;
                // Returns false when there is no hit or the hit type is unknown, so default
                // long-press handling runs. It keeps the URL of an image hit in imgurl and
                // consumes the event for every other type.
                WebView.HitTestResult result = webview.getHitTestResult();

                if (null == result) return false;

                //getType()获取此 HitTestResult 的类型。type为int类型

                int type = result.getType();
                if (type == WebView.HitTestResult.UNKNOWN_TYPE) return false;

                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    imgurl = result.getExtra();
                }

                return true;
            }
        });
    }

    /**
     * 监听下载的类
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            // 如果存在SD卡则将下载的文件保存到SD卡中
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // 调用下载的异步任务
                new DownloaderTask().execute(new String[]{url});
            } else {
                // 如果不存在SD卡则弹出提示
                Toast toast = Toast.makeText(ctx, "需要SD卡。", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * 下载文件的异步任务
     */
    private class DownloaderTask extends AsyncTask<String, Void, String> {

        public DownloaderTask() {

        }

        @Override
        protected String doInBackground(String... params) {
            // The file name is the last path segment, decoded, then cut at its last '/' again.
            // E.g. ".../files/a%2Fb.pdf" gives "a%2Fb.pdf", then "a/b.pdf", then "b.pdf".
            String url = params[0];
            // 得到文件名
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            fileName = URLDecoder.decode(fileName);
            // 解码后只保留最后一段，防止写到SD卡目录之外
            fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
            Log.i("tag", "fileName=" + fileName);
            // 获取SD卡的目录
            File dir = Environment.getExternalStorageDirectory();
            File file = new File(dir, fileName);
            // An existing file with the same name is returned as is, without downloading.
            if (file.exists()) {
                Log.i("tag", "The file has already exists.");
                return fileName;
            }
            try {
                DefaultHttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(url);
                HttpResponse response = client.execute(get);
                // Only status 200 is written; any other status or any exception returns null,
                // which onPostExecute reports as a connection error.
                if (200 == response.getStatusLine().getStatusCode()) {
                    InputStream is = response.getEntity().getContent();
                    // 将文件流写入到SD卡中
                    writeToSDCard(fileName, is);
                    is.close();
                    // writeToSDCard catches its own errors and deletes the partial file, so the
                    // file's presence is what tells success here.
                    if (!file.exists()) {
                        return null;
                    }
                    return fileName;
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Closes the spinner that onPreExecute opened. On success it opens the saved file with
            // a viewer chosen by getFileIntent.
            closeProgressDialog();
            if (result == null) {
                Toast toast = Toast.makeText(ctx, "连接错误！请稍后再试！", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                Toast toast = Toast.makeText(ctx, "已保存到SD卡。", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                File dir = Environment.getExternalStorageDirectory();
                File file = new File(dir, result);
                Log.i("tag", "Path=" + file.getAbsolutePath());

                Intent intent = getFileIntent(file);
                startActivity(intent);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

    }

    /**
     * 显示进度条对话框
     */
    private void showProgressDialog() {
        // Only one dialog exists at a time. The dismiss listener clears the field, so a dialog
        // closed by back press lets the next call create a new one.
        if (mDialog == null) {
            mDialog = new ProgressDialog(ctx);
            mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mDialog.setMessage("正在加载 ，请等待...");
            mDialog.setIndeterminate(false);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mDialog = null;
                }
            });
            mDialog.show();
        }
    }

    /**
     * 关闭进度条对话框
     */
    private void closeProgressDialog() {
        // The dismiss also fires the listener set in showProgressDialog, which already nulls
        // mDialog.
        if (mDialog != null) {// 之前的进度框还未消失
            mDialog.dismiss();
            mDialog = null;
        }
    }


    @Override
    protected void initData() {
        // Replaces each placeholder with the stored user value, e.g. "...?uid=jyb_userId" with
        // user "42" becomes "...?uid=42". replaceAll treats its first argument as a regex and its
        // second as a replacement pattern, so '$' or '\' in a user value are read as pattern
        // syntax.
        String content = getIntent().getStringExtra(Action_webcontent);
        if (content.contains("jyb_userId"))
            content = content.replaceAll("jyb_userId", UserUtil.getUserId(ctx));
        if (content.contains("jyb_mobile"))
            content = content.replaceAll("jyb_mobile", UserUtil.getUserMobile(ctx));
        if(content.contains("jyb_opendId"))
            content = content.replaceAll("jyb_opendId",UserUtil.getOpenId(ctx));
        // With isUrl true the content is loaded as a URL; otherwise it is rendered as UTF-8 HTML
        // with no base URL.
        if (getIntent().getBooleanExtra(Action_url, false)) {
            MLog.e(TAG, content);
            myWebView.loadUrl(content);
        } else
            myWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @Override
    protected int getContentView() {
        return R.layout.help_activity_webview;
    }

    @Override
    public void onWbShareSuccess() {
        // Signs if the lock is armed, then reports success whether or not a sign request was made.
        if(syncLockSign){
            syncLockSign = false;
            MLog.e("=====onWbShareSuccess=====");
            signApp();
        }
        MyToast("分享成功");
    }

    @Override
    public void onWbShareCancel() {
        MyToast("分享取消");
    }

    @Override
    public void onWbShareFail() {
        MyToast("分享失败");
    }

    // 点击返回上一页面而不是退出浏览器
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key always walks page history first, whether or not close button mode
        // is on.
        if (keyCode == KeyEvent.KEYCODE_BACK && myWebView.canGoBack()) {
            myWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 根据路径得到file的类型，然后得到其Intent
     */
    public Intent getFileIntent(File file) {
        Uri uri = Uri.fromFile(file);
        String type = getMIMEType(file);
        Log.i("tag", "type=" + type);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, type);
        return intent;
    }

    /**
     * 将输入流写入到SD卡
     */
    public void writeToSDCard(String fileName, InputStream is) {
        // Copies the stream in 2048-byte chunks. On any open or write failure the partial file is
        // deleted, and the output stream is closed in every case. The input stream is left for the
        // caller to close.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File dir = Environment.getExternalStorageDirectory();
            File file = new File(dir, fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                byte[] b = new byte[2048];
                int j = 0;
                while ((j = is.read(b)) != -1) {
                    fos.write(b, 0, j);
                }
                fos.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                file.delete();
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
            } finally {
                FileUtil.closeQuietly(fos);
            }
        } else {
            Log.i("tag", "NO SDCard.");
        }
    }

    /**
     * 根据文件后缀名获得对应的MIME类型。
     */
    private String getMIMEType(File file) {
        String type = "*/*";
        String fName = file.getName();
        /* 获取文件的后缀名 */
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();
        // 在MIME和文件类型的匹配表中找到对应的MIME类型。

        if (end.equals("pdf")) {
            type = "application/pdf";
        } else if (end.equals("m4a") || end.equals("mp3") || end.equals("mid") || end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
            type = "audio/*";
        } else if (end.equals("3gp") || end.equals("mp4")) {
            type = "video/*";
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png") || end.equals("jpeg") || end.equals("bmp")) {
            type = "image/*";
        } else if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        }
        return type;
    }
}
