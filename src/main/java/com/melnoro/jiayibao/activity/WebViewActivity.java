/*
 * Shows a web page or inline HTML inside a FixWebView, and links page JavaScript to native
 * screens, payments, sharing, map navigation and file downloads. initView reads the Intent extras
 * and configures the WebView. It also installs the JavaScript bridge and creates the share, WeChat
 * and chrome-client objects. initListener uses chromeClient and isInTab from initView, and
 * initData loads IntentUrl, so initView has to run before both. Most bridge calls arrive on a
 * WebView thread and are posted to the UI thread. Outcomes come back through onActivityResult, the
 * pay-result broadcast, EventBus messages and SDK share callbacks; these reload the page, call
 * goHfiveHtml or clear syncLockSign.
 */
package com.melnoro.jiayibao.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cn.rendara.galleryfinal.permission.EasyPermissions;
import com.melnoro.jiayibao.MainActivity;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.me.AllCarActivity;
import com.melnoro.jiayibao.activity.me.LoginActivity;
import com.melnoro.jiayibao.activity.order.ChoosePayWayActivity;
import com.melnoro.jiayibao.activity.order.ShareOrderActivity;
import com.melnoro.jiayibao.activity.shoppingmall.GoodsListActivity;
import com.melnoro.jiayibao.activity.twocode.MyTwoCodeActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.base.MyApplication;
import com.melnoro.jiayibao.bean.MerchantBean;
import com.melnoro.jiayibao.bean.PayResult;
import com.melnoro.jiayibao.bean.shareDataBean;
import com.melnoro.jiayibao.bean.wuye.weixinBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.event.EventMessage;
import com.melnoro.jiayibao.listener.DialogIndexSelectListener;
import com.melnoro.jiayibao.listener.ShareToOthersListener;
import com.melnoro.jiayibao.util.DeviceUtil;
import com.melnoro.jiayibao.util.GsonUtil;
import com.melnoro.jiayibao.util.H5Helper;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.PaxWebChromeClient;
import com.melnoro.jiayibao.util.ToastUtil;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.util.Utils;
import com.melnoro.jiayibao.view.FixWebView;
import com.melnoro.jiayibao.view.dialog.MapGuideDialog;
import com.melnoro.jiayibao.view.dialog.ShareToOthersBottomDialog;
import com.melnoro.jiayibao.wxapi.OnResponseListener;
import com.melnoro.jiayibao.wxapi.WXShare;
import com.loopj.android.http.HttpGet;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用的 WebView 页面
 */
public class WebViewActivity extends BaseActivity implements WbShareCallback, EasyPermissions.PermissionCallbacks {
    /**
     * Filled from R.id.webview by WebViewActivity$$ViewInjector; onDestroy destroys it and sets it
     * to null.
     */
    @InjectView(R.id.webview)
    FixWebView myWebView;
    /**
     * Passed to the PaxWebChromeClient constructor in initView.
     */
    @InjectView(R.id.loadprogressbar)
    ProgressBar loadprogressbar;
    /**
     * Request codes matched in onActivityResult. USER_LOGIN_CODE breaks out of the switch into the
     * trailing RESULT_OK reload. BIND_PHONE and BIND_WEIXIN reload only on RESULT_OK. UPLOAD_CAR
     * and CAR_FAIL reload whatever the result.
     */
    private final int USER_LOGIN_CODE = 102;
    private final int USER_ORDER_BIND_WEIXIN_CODE = 1048;
    private final int USER_ORDER_BIND_PHONE_CODE = 1008;
    private final int USER_ORDER_UPLOAD_CAR_CODE = 1010;
    private final int USER_ORDER_CAR_CHECK_CODE = 1011;
    private final int USER_ORDER_CAR_FAIL_CODE = 1012;
    /**
     * Used by createCarServiceOrder; onActivityResult checks it before anything else, so an OK
     * result closes this page without reaching the chrome client.
     */
    private final int FINISH_CODE = 103;
    private final String TAG = WebViewActivity.class.getSimpleName();
    WXShare wxShare;
    String orderId;                                         // 分享的订单 id，分享返回后刷新此订单状态
    /**
     * Intent extra keys. Action_url chooses loadUrl or loadDataWithBaseURL in initData, and
     * Action_webcontent carries the URL or the HTML. Action_title sets the toolbar title, and
     * Action_isNeedClose fills isNeedClosBtn.
     */
    public static final String Action_url = "isUrl";
    public static final String Action_title = "title";
    public static final String Action_webcontent = "webcontent";
    public static final String Action_isNeedClose = "isNeedClose";
    /**
     * The true initializer is always overwritten in initView by the Action_isNeedClose extra,
     * whose default is false. The toolbar back button walks the page history only while this is
     * true.
     */
    private boolean isNeedClosBtn = true;
    /**
     * URL or HTML from Action_webcontent. When it is empty, initView fills it from the insurance
     * or HuZhu helpers. onReceiveMessage also tests it to decide which page to reload.
     */
    String IntentUrl;
    Map<String, String> header;
    /**
     * Spinner shared by showProgressDialog and closeProgressDialog. It is null whenever no spinner
     * is showing, because both the dismiss listener and closeProgressDialog clear it.
     */
    private ProgressDialog mDialog;
    private DialogIndexSelectListener indexSelectListener;
    private DialogIndexSelectListener signListener;


    // 页面是否嵌在 tab 中
    private boolean isInTab;

    /// 互助页面标识，后退时直接关闭页面，不返回网页上一页
    private boolean isHuZhu;

    /**
     * Page-mode flags read from same-named extras in initView. isTY renames the bridge to czb,
     * replaces the user agent and lets setExtraInfoHead add a header. isWS, isAtLife and isYouFen
     * each add a fixed Referer in goToOthersWay, and they make back leave the activity instead of
     * walking history.
     */
    private boolean isTY;
    private boolean isWS;
    private boolean isAtLife;
    private boolean isYouFen;
    /// 保险页面标识
    private boolean isInsureance;

    /// 为 true 时隐藏标题栏
    private boolean isEasyCar;

    /**
     * File-chooser request codes; onActivityResult answers whichever chooser callback is pending
     * with the chosen file.
     */
    private static final int PHOTO_REQUEST = 100;// 调用照相机返回图片文件
    private static final int VIDEO_REQUEST = 120;// 调用视频返回图片文件
    private Uri imageUri;

    /**
     * Pending chooser callbacks, one taking a single Uri and one taking a Uri array.
     * onActivityResult nulls each one right after answering it, so a callback receives only one
     * value.
     */
    private ValueCallback<Uri> mUploadMessage;// 表单的数据信息
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    // 第三方分享
    private Tencent mTencent;
    /**
     * Shared by shareToQQ and Tencent.onActivityResultData, so QQ share outcomes from either route
     * reach BaseUiListener.
     */
    private BaseUiListener uiListener;
    private IWXAPI msgApi;
    /**
     * Weibo share handler. onNewIntent passes the returning intent to it so the onWbShare
     * callbacks fire, which requires initView to have created it first.
     */
    private WbShareHandler shareHandler;
    // 分享的类型，标识哪一个页面分享出来
    private int shareType;

    /**
     * Created in initView and installed in initListener. onActivityResult gives it every result
     * that is not handled by the two early exits.
     */
    private PaxWebChromeClient chromeClient;

    /**
     * Last image URL the user long-pressed, recorded by the long-click handler.
     */
    private String imgurl = "";

    private boolean videoFlag;
    /**
     * Header name and value supplied by the page through setExtraInfoHead. goToOthersWay adds them
     * only in isTY mode and only when the key is non-empty.
     */
    private String TY_HEADER_KEY = "";
    private String TY_HEADER_VALUE = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Set when a WeChat share starts and cleared by onResume. onRestart reads it before onResume
     * runs, so there it still tells whether the user is coming back from the share app.
     */
    private boolean isSharing;

    /**
     * Weibo reports a share result by delivering a new intent to this activity; doResultIntent
     * dispatches it to the WbShareCallback methods.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareHandler.doResultIntent(intent, this);
    }

    /**
     * In the restart sequence onRestart runs before onResume, so isSharing still holds the share
     * state here. The delayed check clears syncLockSign only if isResume is still false 1000 ms
     * later.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        MLog.e("=====onRestart=====");
        if(isSharing){
            isSharing =false;
            // 判断是否从分享页面回来
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isResume){
                        if(syncLockSign){
                            syncLockSign = false;
                        }
                    }
                }
            },1000);
        }
    }

    /**
     * True between onResume and onPause; read by the delayed check in onRestart.
     */
    private boolean isResume;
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
     * Builds the Weibo text payload for share channel 4. The description becomes the text and
     * shareUrl becomes the action URL.
     */
    private TextObject getTextObj(String description,String title,String shareUrl) {
        TextObject textObject = new TextObject();
        textObject.text = description;
        textObject.title = title;
        textObject.actionUrl = shareUrl;
        return textObject;
    }

    // 刷新订单状态
    void refreshOrderStatus(){
        // Runs when ShareOrderActivity returns OK for request 300. It posts orderId to the order
        // endpoint and reloads the page inside the receive callback. With no orderId recorded it
        // does nothing.
        if(TextUtils.isEmpty(orderId)){
            return;
        }
        ApiParams params = new ApiParams();
        params.put("orderId", orderId);
        ApiHelper.post(self, "", params, String.format("%s%s", Constants.URL_NEW,"/order/app/vehicleOrder/modfiyRunOrder"), false
                , new ApiCallBack() {
                    @Override
                    public void receive(Result data) {
                        myWebView.reload();
                    }
                });
    }

    /**
     * Builds the Uri array for the multi-file chooser and acts only for PHOTO_REQUEST with a
     * pending callback. On OK with no intent it sends imageUri alone. Otherwise it collects the
     * clip items, but a non-null data string replaces them. Any other result sends null.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode,
                                        Intent intent) {
        if (requestCode != PHOTO_REQUEST || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // The data string wins over clip data. With three clip items and a data string,
                // the callback receives one Uri: the parsed data string.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Nulled right after delivery so a later result cannot answer the same chooser again.
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    /**
     * Two early exits come first. Request 300 OK refreshes the shared order, and FINISH_CODE OK
     * closes the page; neither result reaches chromeClient or the base class. Every other result
     * goes to both before the switch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 300 && resultCode == RESULT_OK){
            refreshOrderStatus();
            return;
        }
        if(requestCode == FINISH_CODE && resultCode == RESULT_OK){
            finish();
            return;
        }
        chromeClient.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Answers the pending chooser callback and nulls it. With only one callback pending,
            // the fall-through into VIDEO_REQUEST therefore stops at its null check. If both were
            // pending, the single-Uri one is answered there.
            case PHOTO_REQUEST:
                if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                    return;
                }
                Uri result;
                if (data != null && resultCode == RESULT_OK) {
                    result = data.getData();
                } else {
                    result = null;
                }
                if (mUploadCallbackAboveL != null) { //消息给平台，5.0以上版本
                    onActivityResultAboveL(requestCode, resultCode, data);
                } else if (mUploadMessage != null) { //消息给平台，5.0以下版本
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
                // 继续按 VIDEO_REQUEST 处理
            case VIDEO_REQUEST:
                // An OK result sends data.getData(), which may be null. A non-OK result sends an
                // empty array or Uri.EMPTY instead of null.
                if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                    return;
                }
                Uri result1;
                if (data != null && resultCode == RESULT_OK) {
                    result1 = data.getData();
                } else {
                    result1 = null;
                }
                if (mUploadCallbackAboveL != null) {
                    if (RESULT_OK == resultCode) {
                        mUploadCallbackAboveL.onReceiveValue(new Uri[]{result1});
                        mUploadCallbackAboveL = null;
                    } else {
                        mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
                        mUploadCallbackAboveL = null;
                    }
                } else if (mUploadMessage != null) {
                    if (RESULT_OK == resultCode) {
                        mUploadMessage.onReceiveValue(result1);
                        mUploadMessage = null;
                    } else {
                        mUploadMessage.onReceiveValue(Uri.EMPTY);
                        mUploadMessage = null;
                    }
                }
                // Only this break and USER_LOGIN_CODE's leave the switch normally; every other
                // case returns. So only the chooser path and the login result reach the reload
                // below.
                break;

            case USER_LOGIN_CODE:
                break;
            case USER_ORDER_BIND_PHONE_CODE:
                if(resultCode == RESULT_OK){
                    // The reload target is HttpUrl, reloadUrl and the user id joined by slashes.
                    // For example, reloadUrl "x" and user 42 load HttpUrl + "/x/42".
                    myWebView.loadUrl(Constants.HttpUrl + "/" + reloadUrl + "/" + UserUtil.getUserId(ctx));
                }
                return;
            case USER_ORDER_UPLOAD_CAR_CODE:
                myWebView.loadUrl(Constants.HttpUrl + "/" + reloadUrl + "/" + UserUtil.getUserId(ctx));
                return;
            case USER_ORDER_CAR_FAIL_CODE:

                myWebView.loadUrl(Constants.HttpUrl + "/" + reloadUrl + "/" + UserUtil.getUserId(ctx));

                return;
            case USER_ORDER_BIND_WEIXIN_CODE:
                if(resultCode == RESULT_OK){
                        myWebView.loadUrl(Constants.HttpUrl + "/" + reloadUrl + "/" + UserUtil.getUserId(ctx));

                }
                return;
            // These two request codes are forwarded to the Tencent SDK, which reports the outcome
            // through uiListener.
            case 10103:
            case 10104:
                Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
                return;
            default:
                return;
        }
        // Reached after the VIDEO_REQUEST block, either directly or by falling through from
        // PHOTO_REQUEST, or after USER_LOGIN_CODE.
        if (resultCode == RESULT_OK) {
            myWebView.loadUrl(Constants.HttpUrl + "/" + reloadUrl + "/" + UserUtil.getUserId(ctx));
        }
    }

    /**
     * Removes both clients and loads a blank document before clearHistory and destroy, so no
     * further page callbacks reach the finishing activity. The field is then set to null.
     */
    @Override
    protected void onDestroy() {
        wxShare.unregister();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (myWebView != null){
            myWebView.setWebViewClient(null);
            myWebView.setWebChromeClient(null);
            myWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

            myWebView.clearHistory();
            myWebView.destroy();
            myWebView = null;
        }
        // Releases the pay-result receiver registered in initWxPayListener.
        destroyBroadcastReceiver();

    }

    @Override
    protected void onStart() {
        super.onStart();
        wxShare.register();
    }

    /**
     * Reads every page-mode extra, applies the WebView settings, exposes the bridge object and
     * creates the share, WeChat and chrome-client objects. Nothing is loaded here; initData
     * performs the first load.
     */
    @Override
    protected void initView() {
        hideToolbarLine();
        if(getIntent().getBooleanExtra("hideBar", false)){
            getToolBar().setVisibility(View.GONE);
        }
        IntentUrl = getIntent().getStringExtra(Action_webcontent);
        isInTab = getIntent().getBooleanExtra("isInTab", false);
        isHuZhu = getIntent().getBooleanExtra("isHuZhu", false);
        isTY = getIntent().getBooleanExtra("isTY", false);
        isWS = getIntent().getBooleanExtra("isWS", false);
        isAtLife = getIntent().getBooleanExtra("isAtLife", false);
        isYouFen = getIntent().getBooleanExtra("isYouFen", false);
        isInsureance = getIntent().getBooleanExtra("isInsureance", false);
        // Assignment inside the condition: isEasyCar keeps the extra's value, and the title bar is
        // hidden when it is true.
        if(isEasyCar = getIntent().getBooleanExtra("isEasyCar", false)){
            HideTitleBar();
        }
        // Fallback when no content was passed. If both flags are set, isHuZhu wins because it is
        // assigned last.
        if(TextUtils.isEmpty(IntentUrl)){
            if(isInsureance){
                IntentUrl = H5Helper.getInsureanceUrl(self);
            }
            if(isHuZhu){
                IntentUrl = H5Helper.getHuZhuUrl(self);
            }
        }
        if(isInTab){
            hideBackBtn();
        }
        // -1 serves as the "not supplied" marker, so a colour whose int value is -1 is treated as
        // absent.
        if (-1 != getIntent().getIntExtra("toolBarBgColor", -1)) {
            setToolBarBgColor(getIntent().getIntExtra("toolBarBgColor", -1));
        }
        setTitle(getIntent().getStringExtra(Action_title));
        initWechat();
        initWxPayListener();

        header = new HashMap<>();
        header.put("Client-Idcard", DeviceUtil.getUUID(ctx));
        header.put("Client-App-Version", String.format("%s", MyTools.getVersionCode(ctx)));
        header.put("Client-Device-Model", android.os.Build.MODEL);
        header.put("Client-System-Version", String.format("%s",android.os.Build.VERSION.SDK_INT));
        header.put("Member-Id", UserUtil.getUserId(ctx));

        myWebView.getSettings().setDefaultTextEncodingName("UTF-8"); // 设置字符集
        myWebView.getSettings().setAllowContentAccess(true);
        // File access is allowed, but pages loaded from file URLs cannot read other files or other
        // origins.
        myWebView.getSettings().setAllowFileAccess(true);
        myWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        myWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setUseWideViewPort(true);

        myWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        myWebView.getSettings().setSupportZoom(false); // 不支持缩放
        // 不支持多窗口
        myWebView.getSettings().setSupportMultipleWindows(false);
        // 定位
        myWebView.getSettings().setGeolocationEnabled(true);
        // 设置是否支持缩放
        myWebView.getSettings().setBuiltInZoomControls(false);
        // 设置适应屏幕
        myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置WebView优先级
        myWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Lets HTTPS pages load HTTP subresources. The mode setter exists only from API 21, hence
        // the version check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            myWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 启用 DOM storage 和数据库存储
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.getSettings().setDatabaseEnabled(true);
        myWebView.setScrollBarStyle(0);
        myWebView.getSettings().setTextZoom(100);
        // initListener reads this for the left-bar history rule and for installing the right-bar
        // listener.
        isNeedClosBtn = getIntent().getBooleanExtra(Action_isNeedClose, false);

        // 第三方分享
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        uiListener = new BaseUiListener();

        // JavaScript name of the bridge object. isTY pages see it as czb and get the user agent
        // JYBAndroid; all other pages see it as messageHandlers.
        String aliasName = "messageHandlers";
        if(isTY){
            aliasName = "czb";
            myWebView.getSettings().setUserAgentString("JYBAndroid");
        }
        // Every @JavascriptInterface method is callable from page JavaScript and runs on a WebView
        // thread, which is why UI work is posted with runOnUiThread. setExtraInfoHead, both
        // appBack overloads, appLogin and alipay act directly.
        myWebView.addJavascriptInterface(new Object() {
            // Keeps one header pair, and a new call replaces the previous one. It is written on
            // the bridge thread and read later by goToOthersWay.
            @JavascriptInterface
            public void setExtraInfoHead(String key, String value){
                TY_HEADER_KEY = key;
                TY_HEADER_VALUE = value;
            }

            // 返回上一页
            @JavascriptInterface
            public void appBack(){
                finish();
            }

            // Overload for pages that pass an argument. The argument is ignored and the page
            // closes either way.
            @JavascriptInterface
            public void appBack(String backInfo){
                finish();
            }

            // Rejects the call with a toast if any of the four values is empty. lat and lng are
            // passed to setMapData in (lng, lat) order, and the dialog label is the constant
            // stationName. The dialog is created once and shared with appNavigation.
            @JavascriptInterface
            public void startNavigate(String lat, String lng, String name, String address) {
                runOnUiThread(() -> {
                if(TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng) || TextUtils.isEmpty(name) || TextUtils.isEmpty(address)){
                    Toast.makeText(ctx, "有不正确的数据", Toast.LENGTH_LONG).show();
                    return;
                }

                if (mapGuideDialog == null) {
                    mapGuideDialog = new MapGuideDialog(ctx);
                }
                String stationName = "加油站";

                try {
                    mapGuideDialog.setMapData(lng, lat, URLDecoder.decode(stationName, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                mapGuideDialog.show();
                });
            }

            // Parses the JSON into weixinBean on the bridge thread and sends the payment on the UI
            // thread. No result comes back here; receiver reacts to the payresult broadcast.
            @JavascriptInterface
            public void PullupWeChatPayment(final String data) {
                final weixinBean bean = GsonUtil.INSTANCE.gsonToBean(String.valueOf(data), weixinBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        weixinPay(bean);
                    }
                });
            }

            @JavascriptInterface
            public void inviteUser(String json){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(self, MyTwoCodeActivity.class));
                    }
                });
            }

            // json,用来跳转『在线』，『拼团』
            @JavascriptInterface
            public void mutual(String json){
                // Returns to MainActivity with index 1. CLEAR_TOP together with SINGLE_TOP reuses
                // a MainActivity already in the task and hands it the index through onNewIntent.
                // This page then finishes. insurance and userCenter do the same with indices 2 and
                // 3.
                runOnUiThread(() -> {
                    Intent intent = new Intent(self, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("index", 1);
                    startActivity(intent);
                    finish();
                });
            }

            // The type field selects the share. 1 and 2 show fixed share content and reload the
            // page. 3 records the order id, trying id and then orderId, and opens
            // ShareOrderActivity. 4 shares the page's title, desc, link and imgUrl with shareType
            // -1. Any other type does nothing.
            @JavascriptInterface
            public void share(String data){
                runOnUiThread(() -> {
                    JSONObject obj = JSON.parseObject(data);
                    String key = obj.getString("type");
                    /// 分享 app 的逻辑
                    if(key.equals("1")){
                        shareType = 1;
                        shareDialog.showDialog("加一宝签到领红包", "来【加一宝】签到，每天领现金红包！", Constants.DOWN_URL, Constants.SHARE_LOGO);
                        myWebView.reload();
                    } else if(key.equals("2")){
                        shareType = 2;
                        shareDialog.showDialog("加一宝幸运大转盘", "【加一宝APP】0元抽1000元话费，扫地机器人，先来先得！", "https://app.example/personalCenter/taskCenter/rotaryTable?fromPath=/personalCenter/taskCenter/rotaryTable", Constants.LUCKY_GOODS_URL);
                        myWebView.reload();
                    } else if(key.equals("3")){
                        JSONObject order = obj.getJSONObject("order");
                        orderId = order.getString("id");
                        if(orderId == null){
                            orderId = order.getString("orderId");
                        }
                        shareOrder(order);
                    }else if(key.equals("4")){
                        shareType = -1;
                        shareDialog.showDialog(obj.getString("title"), obj.getString("desc"), obj.getString("link"), obj.getString("imgUrl"));
                    }
                });
            }
            // 加一宝跳转页面
            @JavascriptInterface
            public void shop(String json){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(self, GoodsListActivity.class));
                    }
                });
            }

            @JavascriptInterface
            public void insurance(final String json){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(self, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("index", 2);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            // Only the id from the JSON is copied into a new MerchantBean before the detail screen
            // opens.
            @JavascriptInterface
            public void merchantDetail(final String json){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject obj = JSON.parseObject(json);
                        MerchantBean tmpM = new MerchantBean();
                        tmpM.setId(obj.getString("id"));
                        H5Helper.toCarServiceDetail(self, tmpM);
                    }
                });
            }

            @JavascriptInterface
            public void userCenter(String json){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(self, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("index", 3);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @JavascriptInterface
            public void carService(String json){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        H5Helper.toCarservices(self);
                    }
                });
            }

            @JavascriptInterface
            public void carServiceOrder(String json){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        H5Helper.toOrderList(self, "");
                    }
                });
            }

            // createdStamp must match yyyy-MM-dd HH:mm:ss. A stamp without the time part fails to
            // parse and shows a data-error toast instead of opening the pay screen. A parsed stamp
            // is passed on as epoch milliseconds.
            @JavascriptInterface
            public void appOrderPay(final String orderStr){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = JSON.parseObject(orderStr);
                        String time = jsonObject.getString("createdStamp");
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date;
                        try {
                            date = format.parse(time);
                            payServiceOrder(jsonObject.getString("orderId"), jsonObject.getString("payAmount"), jsonObject.getIntValue("goodsId"), date.getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                            MyToast("订单数据有误");
                        }
                    }
                });
            }

            @JavascriptInterface
            public void appPay(final String data){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        createCarServiceOrder(data);
                   }
                });
            }

            // The literal "undefined", which JavaScript produces when it stringifies an undefined
            // value, is dropped before posting. Otherwise lat, lng and name go to appNavigation.
            @JavascriptInterface
            public void navigation(final String data){
                if(data.equals("undefined")){
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject obj = JSON.parseObject(data.toString());
                        appNavigation(obj.getString("lat"), obj.getString("lng"), obj.getString("name"));
                    }
                });
            }

            @JavascriptInterface
            public void shopList(){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        H5Helper.toCarservices(self);
                    }
                });
            }

            // Two overloads open the same screen, so pages can call it with or without an
            // argument.
            @JavascriptInterface
            public void userCarList(String json){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(ctx, AllCarActivity.class));
                    }
                });
            }

            @JavascriptInterface
            public void userCarList(){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(ctx, AllCarActivity.class));
                    }
                });
            }

            // Starts LoginActivity with plain startActivity rather than for a result, so a
            // finished login never reaches the USER_LOGIN_CODE branch.
            @JavascriptInterface
            public void appLogin(){
                Intent intent = new Intent(ctx, LoginActivity.class);
                startActivity(intent);

            }

            // Not posted to the UI thread. alipayAndroid runs the payment on the io scheduler and
            // moves back to the main thread itself.
            @JavascriptInterface
            public void alipay(final String orderInfo){
                alipayAndroid(orderInfo);

            }

            // Posts to the UI thread, where saveImageToPhoto checks storage permissions.
            @JavascriptInterface
            public void saveImage(String url){
                runOnUiThread(() -> saveImageToPhoto(url));
            }

            // Forwards the data as EventMessage 103 only when this page sits in a tab. Standalone
            // pages ignore the call.
            @JavascriptInterface
            public void showBack(final String data){
                runOnUiThread(() -> {
                    if(isInTab){
                        EventBus.getDefault().post(new EventMessage(103, data));
                    }
                });
            }

        }, aliasName);

        // 初始化 webView 相关内容
        shareHandler =new WbShareHandler(this);
        // Registered here, and onNewIntent relies on shareHandler already existing.
        shareHandler.registerApp();
        shareHandler.setProgressColor(0xFF33B5E5);

        // Registered in onStart and unregistered in onDestroy. Its success callback clears
        // syncLockSign.
        wxShare = new WXShare(this);
        chromeClient = new PaxWebChromeClient(this, loadprogressbar);

        // Stops parent views from taking over the WebView's touch stream, for example for
        // scrolling. Returning false still lets the WebView handle the event itself.
        myWebView.setOnTouchListener((v, event) -> {
            ((WebView) v).requestDisallowInterceptTouchEvent(true);
            return false;
        });

        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {
                if(syncLockSign){
                    syncLockSign = false;
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(String message) {

            }
        });

        // Handles the channel picked in the share dialog. 1 and 2 call shareToFriendCircle with
        // scene 0 and 1, then set isSharing and syncLockSign and report shareType. 3 goes to QQ
        // and 4 to Weibo. 5 opens an SMS in the form 《title》content, two spaces, link; title A,
        // content B and link L give "《A》B  L".
        sharelistener = new ShareToOthersListener(){
            @Override
            public void onConfirm(int channel, String title, String content, String link, String img) {
                shareDataBean data = new shareDataBean();
                data.setTitle(title);
                data.setDescription(content);
                data.setUrl(link);
                data.setPic(img);
                switch (channel) {
                    case 1:
                        wxShare.shareToFriendCircle(data, 0, title, content, link, img);
                        isSharing = true;
                        syncLockSign = true;
                        UserUtil.reportShare(shareType);
                        break;
                    case 2:
                        wxShare.shareToFriendCircle(data, 1, title, content, link, img);
                        isSharing = true;
                        syncLockSign = true;
                        UserUtil.reportShare(shareType);
                        break;
                    case 3:
                        shareToQQ(title, content, link, img);

                        break;
                    case 4:
                        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                        weiboMessage.textObject = getTextObj(content, title, link);
                        shareHandler.shareMessage(weiboMessage, false);
                        break;
                    case 5:
                        MyTools.doSendSMSTo(ctx, "", "《" + title + "》" + content + "  " + link);
                        break;
                }
            }
        };
        // Built after sharelistener because it takes the listener; the share bridge method shows
        // this dialog.
        shareDialog = new ShareToOthersBottomDialog(ctx, sharelistener, false);
    }

    /**
     * In a tab the back button is hidden, so no left-bar listener is installed there. The left bar
     * walks page history only when isNeedClosBtn is true and history exists; otherwise it defers
     * to onBackPressed and its rules.
     */
    @Override
    protected void initListener() {
        if(!isInTab){
            setLeftBarListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (myWebView.canGoBack() && isNeedClosBtn) {
                        myWebView.goBack();

                    } else {
                        onBackPressed();
                    }
                }
            });
        }

        // Paired with the unregister in onDestroy; onReceiveMessage is then delivered on the main
        // thread.
        EventBus.getDefault().register(this);
        if (isNeedClosBtn) {
            setOnRightBarListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        myWebView.setWebChromeClient(chromeClient);

        myWebView.setWebViewClient(new WebViewClient() {

            // Always returns true, so the WebView never follows a link on its own. Payment schemes
            // go to an ACTION_VIEW activity, and the empty catch swallows the case where no app
            // handles them. Every other URL goes to goToOthersWay, which loads it explicitly.
            // Because of this order, only the tenpay prefix reaches the header branch there from
            // this path.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // url 里含有 vedio 时标记为视频页面
                if (!TextUtils.isEmpty(url)) {
                    videoFlag = url.contains("vedio");
                }
                Log.e("url=====", url);

                if (url.contains("alipays:") || url.startsWith("weixin://")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        WebViewActivity.this.startActivity(intent);
                    } catch (Exception e) {

                    }

                } else {
                    goToOthersWay(ctx, url, "", view);
                }
                return true;
            }

            // The load is cancelled on every certificate error without asking the user.
            @Override
            public void onReceivedSslError(WebView view,
                                           final SslErrorHandler handler, SslError e) {
                // 证书有误时不继续加载
                handler.cancel();
            }

        });
        // Downloads go to MyWebViewDownLoadListener, which saves the file under external storage
        // and then opens it.
        myWebView.setDownloadListener(new MyWebViewDownLoadListener());

        // 长按监听
        myWebView.setOnLongClickListener(new View.OnLongClickListener() {

            // No hit result, or an unknown hit type, returns false so the default handling runs.
            // Every known type consumes the press, and image hits also record their URL.
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                if (null == result)
                    return false;
                int type = result.getType();
                if (type == WebView.HitTestResult.UNKNOWN_TYPE)
                    return false;// 未知

                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    // 获得长按图片的url地址
                    imgurl = result.getExtra();
                }

                return true;
            }
        });

    }

    /**
     * Path segment used by the onActivityResult reloads; it starts as an empty string.
     */
    private String reloadUrl = "";

    /**
     * Fills an empty IntentUrl again, then replaces the jyb_userId, jyb_mobile and jyb_opendId
     * placeholders with the stored user values. For example, "?uid=jyb_userId" with user 42
     * becomes "?uid=42". A URL still ending in ph_mb= after that is replaced by the HuZhu URL.
     */
    @Override
    protected void initData() {

        if(TextUtils.isEmpty(IntentUrl)){
            if(isHuZhu){
                IntentUrl = Utils.getHuZhuUrl(self);
            }
            if(isInsureance){
                IntentUrl = H5Helper.getInsureanceUrl(self);
            }
        }

        String tmpUrl = IntentUrl;

        if(tmpUrl.contains("jyb_userId")){
            tmpUrl = tmpUrl.replaceAll("jyb_userId", UserUtil.getUserId(ctx));
        }

        if(tmpUrl.contains("jyb_mobile")){
            tmpUrl = tmpUrl.replaceAll("jyb_mobile", UserUtil.getUserMobile(ctx));
        }

        if(tmpUrl.contains("jyb_opendId")){
            tmpUrl = tmpUrl.replaceAll("jyb_opendId", UserUtil.getOpenId(ctx));
        }

        if(tmpUrl.endsWith("ph_mb=")){
            tmpUrl = Utils.getHuZhuUrl(this);
        }

        // With Action_url the string is loaded as a URL. Otherwise it is rendered as HTML with no
        // base URL.
        if(getIntent().getBooleanExtra(Action_url, false)){
            myWebView.loadUrl(tmpUrl);
        } else {
            myWebView.loadDataWithBaseURL(null, tmpUrl, "text/html", "utf-8", null);
        }
    }

    /**
     * price must parse as a float, or Float.parseFloat throws on the UI thread. The pay screen is
     * started without a result, unlike createCarServiceOrder.
     */
    void payServiceOrder(String orderId, String price, int goodsId, long createdStamp){
        Intent intent = new Intent(this, ChoosePayWayActivity.class);

        intent.putExtra("orderId", orderId);
        intent.putExtra("price", Float.parseFloat(price));
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("type", 3);
        intent.putExtra("createdStamp", createdStamp);
        startActivity(intent);
    }

    private MapGuideDialog mapGuideDialog;
    /**
     * Creates mapGuideDialog on first use and shares it with startNavigate. The name is
     * URL-decoded, so "A%20B" and "A+B" both show as "A B".
     */
    void appNavigation(String lat, String lng, String name){
        if (mapGuideDialog == null) {
            mapGuideDialog = new MapGuideDialog(ctx);
        }
        String stationName = name;

        try {
            mapGuideDialog.setMapData(lng, lat, URLDecoder.decode(stationName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mapGuideDialog.show();
    }

    /**
     * payV2 runs the payment flow synchronously, so the work is subscribed on the io scheduler and
     * observed on the main thread. Only result status 9000 calls the page's goHfiveHtml; other
     * statuses change nothing.
     */
    void alipayAndroid(final String orderInfo){
        Observable.create(new ObservableOnSubscribe<PayResult>() {
            @Override
            public void subscribe(ObservableEmitter<com.melnoro.jiayibao.bean.PayResult> e) throws Exception {
                PayTask alipay = new PayTask(WebViewActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                e.onNext( new PayResult(result));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<PayResult>() {
            @Override
            public void accept(PayResult payResult) throws Exception {
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    //回调接口传值
                    myWebView.evaluateJavascript("javascript:goHfiveHtml()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Log.e("", "");
                        }
                    });
                }
            }
        });
    }

    /**
     * Maps the order JSON to ShareOrderActivity extras. goodsNumber becomes a string, a missing
     * phone becomes empty, and presentPrice gets two decimals, so "12.5" becomes "12.50". Request
     * 300 makes an OK return refresh the order through refreshOrderStatus.
     */
    public void shareOrder(JSONObject object){
        Intent it = new Intent(self, ShareOrderActivity.class);
        it.putExtra("goodsName", object.getString("goodsName"));
        it.putExtra("goodsNum", String.valueOf(object.getIntValue("goodsNumber")));
        it.putExtra("phone", object.getString("phone") == null ? "" :object.getString("phone"));
        it.putExtra("price", String.format("%.2f", Float.parseFloat(object.getString("presentPrice"))));
        it.putExtra("date", object.getString("createdStamp"));
        it.putExtra("goodsImageUrl", "");
        it.putExtra("isCarService", true);
        startActivityForResult(it, 300);

    }

    /**
     * Set when a WeChat share starts. It is cleared by the WeChat success listener, QQ doComplete,
     * Weibo success, or the delayed check in onRestart.
     */
    private boolean syncLockSign = false;
    //判断是否第三方浏览
    public void goToOthersWay(Context ctx, final String url, String cookie,
                              WebView webView) {
        // Branches in order. URLs under HTTPS_H5_TEST_APP load in place, and tel: URLs open a
        // bottom call dialog. Payment URLs load with extra headers, and the openapp deep link goes
        // to an external app. Any other non-empty URL loads in place, and an empty one only shows
        // a toast.
        if (url.startsWith(Constants.HTTPS_H5_TEST_APP)) { // 全部是app需要处理的url,点击内容等
            pushTypeOpen(ctx, Constants.HTTPS_H5_TEST_APP.length(), url, cookie,
                    webView);
        }
        else if (url != null && !url.equals("")
                && url.startsWith("tel:")) { // 点击拨打电话
            final View inner = LayoutInflater.from(ctx).inflate(R.layout.call_phone_bottom_layout, null);
            TextView call = (TextView) inner.findViewById(R.id.call);
            TextView cancel = (TextView) inner.findViewById(R.id.cancel);
            call.setText(url.replace("tel://", ""));

            AlertDialog dialog = new AlertDialog.Builder(ctx).setView(inner).create();
            Window win = dialog.getWindow();
            win.setGravity(Gravity.BOTTOM);
            win.setWindowAnimations(R.style.mystyle);
            win.setBackgroundDrawableResource(R.color.transparent);
            dialog.show();
            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without CALL_PHONE, this handler only requests the permission with request
                    // code 1 and returns, so the user has to tap call again after granting.
                    if (ActivityCompat.checkSelfPermission(ctx, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(WebViewActivity.this, new String[]{"android.permission.CALL_PHONE"}, 1);
                        return;
                    }
                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse(url));
                    ctx.startActivity(intent);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else if (url != null && !url.equals("")) { // 判断为第三方浏览器打开
            // Payment-page headers. A redirect_url query value becomes the Referer. Then the isTY
            // pair and the fixed Referers for isWS, isAtLife and isYouFen are added in that order,
            // so a later flag's Referer replaces redirect_url's; with redirect_url=R and isWS set,
            // the isWS Referer is sent.
            if (url.contains("alipays:")
                    || url.startsWith("weixin://")
                    || url.startsWith("https://wx.tenpay.com/")) {
                Uri uri = Uri.parse(url);
                Map<String, String> loadHeaders = new HashMap<>();
                for (String key : uri.getQueryParameterNames()) {
                    if (key.equals("redirect_url")) {
                        String value = uri.getQueryParameter(key);
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", value);
                        loadHeaders.putAll(extraHeaders);
                    }
                }

                if(isTY && !TextUtils.isEmpty(TY_HEADER_KEY)){
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put(TY_HEADER_KEY, TY_HEADER_VALUE);
                    loadHeaders.putAll(extraHeaders);
                }

                if(isWS){
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "https://carmobile.wsecar.com/");
                    loadHeaders.putAll(extraHeaders);
                }

                if(isAtLife){
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "https://ac.aitelife.com/");
                    loadHeaders.putAll(extraHeaders);
                }

                if(isYouFen){
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "https://tb.example");
                    loadHeaders.putAll(extraHeaders);
                }
                webView.loadUrl(url, loadHeaders);
            } else if (url.contains("openapp.jdmobile://virtual?")) {
                // Opened only when the checked package is installed; otherwise the link is dropped
                // with no load and no message.
                if (Utils.isInstalApp("com.jingdong.app.mall")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else {
                webView.loadUrl(url);
            }

        } else {
            ToastUtil.toast(ctx, "没有可以打开的页面");
            return;
        }
    }


    /**
     * The amount is the sum of the currency deduction, the balance and the pay amount. For
     * example, jybCurrency 5, balance 10 and payAmount 20 give amount 35 with price 20, and a
     * missing field reads as 0. FINISH_CODE makes an OK result close this page.
     */
    void createCarServiceOrder(final String data){
        JSONObject jsonObject = JSON.parseObject(data);
        Intent it = new Intent(this, ChoosePayWayActivity.class);

        float jbDeducation = jsonObject.getFloatValue("jybCurrency");
        float balance = jsonObject.getFloatValue("balance");
        float price = jsonObject.getFloatValue("payAmount");

        it.putExtra("type", 3);
        it.putExtra("buyNumber", String.valueOf(jsonObject.getIntValue("goodsNumber")));
        it.putExtra("isnoSetmealGoods", jsonObject.getIntValue("isnoSetmealGoods"));
        it.putExtra("jbDeducation", jbDeducation);
        it.putExtra("balanceDecution", jsonObject.getFloatValue("balance"));
        it.putExtra("amount", jbDeducation + balance + price);
        it.putExtra("price", jsonObject.getFloatValue("payAmount"));
        it.putExtra("mobile", UserUtil.getUserMobile(ctx));
        it.putExtra("goodsId", jsonObject.getIntValue("goodsId"));

        // 车牌号
        it.putExtra("plateNumber", jsonObject.getString("plateNumber"));
        it.putExtra("merchantId", jsonObject.getString("merchantId"));
        startActivityForResult(it, FINISH_CODE);
    }

    /**
     * Only message code 101 is handled. Shop-list pages load the nearby-shop URL and stop.
     * Otherwise HuZhu and insurance pages reload their own URL, one after the other if both flags
     * are set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(EventMessage msg){

        if(msg.getMessageCode() == 101){
            if(H5Helper.isShopListUrl(IntentUrl)){
                Log.e("loadUrl", IntentUrl);
                myWebView.loadUrl(H5Helper.getNearShopListUrl(""));
                return;
            }
            if(isHuZhu){
                Log.e("loadUrl", Utils.getHuZhuUrl(this));
                myWebView.loadUrl(Utils.getHuZhuUrl(this));
            }
            if(isInsureance){
                Log.e("loadUrl", H5Helper.getInsureanceUrl(this));
                myWebView.loadUrl(H5Helper.getInsureanceUrl(this));
            }
        }
    }

    /**
     * 在当前 WebView 中打开 app 需要处理的 url
     */
    private void pushTypeOpen(Context ctx, int lastIndex, String url,
                              String cookie, WebView webView) {
        webView.loadUrl(url);
    }

    /**
     * Runs the download off the UI thread. The file name is the URL-decoded last path segment, and
     * names resolving outside the storage root are refused. An existing file is reused without
     * downloading, and only a 200 response is written. Returns the file name, or null on any
     * failure.
     */
    private class DownloaderTask extends AsyncTask<String, Void, String> {

        public DownloaderTask() {

        }

        @Override
        protected String doInBackground(String... params) {
            String url = params[0];
            // For a URL ending "/dir/a%20b.pdf" the name is "a b.pdf". A URL ending in "/" gives
            // an empty name, which resolves to the root itself and fails isInsideFolder.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            fileName = URLDecoder.decode(fileName); // 解决中文乱码
            Log.i("tag", "fileName=" + fileName);

            File existing = new File(Environment.getExternalStorageDirectory(), fileName);
            if (!isInsideFolder(Environment.getExternalStorageDirectory(), existing)) {
                Log.i("tag", "Invalid file name.");
                return null;
            }
            if (existing.exists()) {
                Log.i("tag", "The file has already exists.");
                return fileName;
            }

            HttpGet getRequest = new HttpGet(url);
            try {
                HttpResponse response = new DefaultHttpClient()
                        .execute(getRequest);
                if (200 == response.getStatusLine()
                        .getStatusCode()) {
                    InputStream input = response.getEntity().getContent();

                    writeToSDCard(fileName, input);
                    input.close();

                    return fileName;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        /**
         * Runs on the UI thread and always closes the spinner first. A null result shows the error
         * toast; a file name shows the saved toast and opens the file through getFileIntent.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            closeProgressDialog();
            if (result == null) {
                Toast toast = Toast.makeText(ctx,"连接错误！请稍后再试！", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            Toast toast = Toast.makeText(ctx, "已保存到SD卡。",
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            File file = new File(Environment.getExternalStorageDirectory(),
                    result);
            Log.i("tag", "Path=" + file.getAbsolutePath());

            Intent it = getFileIntent(file);
            startActivity(it);

        }

        /**
         * Shows the spinner before the background work starts; onPostExecute closes it.
         */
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
     * Builds and shows a spinner only when none exists. The dismiss listener resets mDialog if the
     * user cancels with back, so the next call can show a new one.
     */
    private void showProgressDialog() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(ctx);
            mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // 设置ProgressDialog 提示信息
            mDialog.setMessage("正在加载 ，请等待...");
            // 设置ProgressDialog 的进度条是否不明确 false 就是不设置为不明确
            mDialog.setIndeterminate(false);
            // 设置ProgressDialog 是否可以按退回键取消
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

    private void closeProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * VIEW intent for a local file, typed by getMIMEType. NEW_TASK and the default category are
     * added.
     */
    public Intent getFileIntent(File file) {
        Uri uri = Uri.fromFile(file);
        String type = getMIMEType(file);
        Log.i("tag", "type=" + type);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setDataAndType(uri, type);

        return intent;
    }

    /**
     * Ignores the user agent, disposition, MIME type and length. It needs mounted external storage
     * and otherwise only shows a toast.
     */
    private class MyWebViewDownLoadListener implements
            DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {

            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                Toast toast = Toast.makeText(ctx, "需要SD卡。", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            new DownloaderTask().execute(url);
        }
    }

    /**
     * Copies the stream in 2048-byte chunks after checking isInsideFolder again. On a write error
     * it deletes the partial file and rethrows as RuntimeException, which DownloaderTask's catch
     * turns into a null result.
     */
    public void writeToSDCard(String fileName, InputStream input) {
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            File file = Environment.getExternalStorageDirectory();
            File saveFile = new File(file, fileName);
            if (!isInsideFolder(file, saveFile)) {
                Log.i("tag", "Invalid file name.");
                return;
            }
            try (FileOutputStream fos = new FileOutputStream(saveFile)) {
                byte[] buffer = new byte[2048];
                int len = 0;
                while ((len = input.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }

                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            } catch (IOException e) {
                e.printStackTrace();
                saveFile.delete();
                throw new RuntimeException(e);
            }
        } else {
            Log.i("tag", "NO SDCard.");
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first. The separator is
     * appended so a sibling such as /sdcard2 does not match the base /sdcard. Base /sdcard with
     * name "../x" resolves to /x and is rejected. The base itself is rejected too, and an
     * IOException counts as outside.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private String getMIMEType(File file) {
        String type = "*/*";
        String fileName = file.getName();
        // 取得扩展名
        String end = fileName.substring(fileName.lastIndexOf(".") + 1,
                fileName.length()).toLowerCase();
        // 按扩展名的类型决定MIME type
        if (end.equals("pdf")) {
            type = "application/pdf";
        } else if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
                || end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
            type = "audio/*";
        } else if (end.equals("3gp") || end.equals("mp4")) {
            type = "video/*";
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png")
                || end.equals("jpeg") || end.equals("bmp")) {
            type = "image/*";
        } else if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            // 无法识别的类型交给系统选择打开方式
            type = "*/*";
        }
        return type;
    }


    /**
     * Needs both storage permissions. With them, it loads the URL as a bitmap through the
     * application context and saves it when ready. Without them, it asks with request code 1.
     */
    void saveImageToPhoto(String imgUrl){
        String permission[] = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        if(EasyPermissions.hasPermissions(ctx, permission)){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Glide.with(MyApplication.getAppLication()).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Utils.saveImatToPhoto(resource);
                        }
                    });
                }
            });
        } else {
            EasyPermissions.requestPermissions(this, "保存图片需要以下权限:\n\n1.访问设备上的照片", 1, permission);
        }
    }


    /**
     * Fills PayReq from the bean with the fixed package value Sign=WXPay, registers the bean's app
     * id and then sends the request. msgApi must already exist from initWechat.
     */
    public void weixinPay(weixinBean weixinPayBean) {
        PayReq request = new PayReq();
        request.appId = weixinPayBean.getAppid();
        request.partnerId = weixinPayBean.getPartnerId();
        request.prepayId = weixinPayBean.getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = weixinPayBean.getNonceStr();
        request.timeStamp = weixinPayBean.getTimeStamp();
        request.sign = weixinPayBean.getSign();

        MLog.e("pay_weixin", "=====调起微信支付=====");
        msgApi.registerApp(weixinPayBean.getAppid());
        MLog.e("pay_weixin", "=====发送=====");
        msgApi.sendReq(request);
    }

    /**
     * Registered as not exported, so other apps cannot deliver the payresult action to it;
     * destroyBroadcastReceiver unregisters it.
     */
    private void initWxPayListener() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melnoro.jiayibao.payresult");
        ContextCompat.registerReceiver(ctx, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void initWechat() {
        // 微信支付
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    }

    /**
     * An extra type of 0 runs the page's goHfiveHtml and shows the success toast; any other value
     * shows the failure toast.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.melnoro.jiayibao.payresult")) {
                // 支付成功
                if (intent.getExtras().getInt("type") == 0) {
                    myWebView.evaluateJavascript("javascript:goHfiveHtml()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                    MyToast("支付成功");
                } else {
                    MyToast("支付失败");
                }

            }

        }
    };

    /**
     * Called from onDestroy. unregisterReceiver throws IllegalArgumentException if the receiver is
     * not registered, so this must run once and only after initWxPayListener.
     */
    public void destroyBroadcastReceiver() {
        ctx.unregisterReceiver(receiver);
    }

    /**
     * Results reach uiListener, either directly or through Tencent.onActivityResultData in
     * onActivityResult.
     */
    public void shareToQQ(String title, String content, String link, String img) {
        Bundle params = new Bundle();
        params.putString("title", title);// 必填
        params.putString("targetUrl", link);
        params.putString("summary", content);// 选填
        params.putString("appName", "加一宝");// 必填
        params.putString("imageUrl", img);
        params.putInt("cflag", 2);
        mTencent.shareToQQ(WebViewActivity.this, params, uiListener);
    }

    /**
     * Shows a toast for each outcome; only completion clears syncLockSign, through doComplete.
     */
    private class BaseUiListener implements IUiListener {
        protected void doComplete(Object values) {
            if(syncLockSign){
                syncLockSign = false;
                MLog.e("=====doComplete=====");
            }
        }

        @Override
        public void onComplete(Object o) {
            MyToast( "分享成功");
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

    private ShareToOthersBottomDialog shareDialog;
    private ShareToOthersListener sharelistener;


    /**
     * For isWS, isAtLife or isYouFen pages back always leaves the activity. Otherwise HuZhu pages
     * also leave, and other pages walk history while they can.
     */
    @Override
    public void onBackPressed() {
        if (!isWS && !isAtLife && !isYouFen) {
            if (isHuZhu || !myWebView.canGoBack()) {
                super.onBackPressed();
            } else {
                myWebView.goBack();

            }
        } else {
            super.onBackPressed();
        }
    }


    //微博分享回调
    @Override
    public void onWbShareSuccess() {
        // Weibo success clears syncLockSign like the WeChat and QQ paths; cancel and failure only
        // show a toast.
        if(syncLockSign){
            syncLockSign = false;
            MLog.e("=====onWbShareSuccess=====");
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

    /**
     * Takes the back key before onBackPressed. The same history rule applies, but without the
     * isHuZhu exception, so a HuZhu page with history goes back here instead of closing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && myWebView.canGoBack() && !isWS && !isAtLife && !isYouFen) {
            myWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Empty, so a granted storage request does not restart the image save; the page has to call
     * saveImage again.
     */
    @Override
    public void onPermissionsGranted(List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(List<String> perms) {

    }
}
