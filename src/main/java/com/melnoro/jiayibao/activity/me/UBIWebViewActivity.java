/*
 * Hosts a WebView that shows either a remote page or an inline HTML string passed in the launching
 * Intent, and turns links the page follows into native actions. Each intercepted link goes through
 * goToOthersWay: tel: links get a dial sheet, and links under Constants.HTTPS_H5_TEST_APP go to
 * pushTypeOpen, whose path picks a share sheet, a map, an order screen or a login or binding
 * prompt. Screens opened for a result reload the page in onActivityResult using reloadUrl. Share
 * callbacks from the Tencent, Weibo and WXShare helpers, plus a delayed check in onRestart, call
 * signApp only while syncLockSign is armed. Downloads started by the page are fetched on an
 * AsyncTask into external storage and opened with a viewer chosen by file extension.
 */
package com.melnoro.jiayibao.activity.me;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.InjectView;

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
import com.qiu.niorgai.StatusBarCompat;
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

public class UBIWebViewActivity extends BaseActivity implements WbShareCallback {

    @InjectView(R.id.webview)
    WebView myWebView;
    @InjectView(R.id.loadprogressbar)
    ProgressBar loadprogressbar;
    @InjectView(R.id.backTobtn)
    ImageView backTobtn;

    Map<String, String> header;
    /**
     * Request codes for startActivityForResult. onActivityResult matches on them to decide whether
     * to reload the page; USER_ORDER_CAR_CHECK_CODE has no case there, so returning from that
     * screen reloads nothing.
     */
    private final int USER_LOGIN_CODE = 102;//登陆
    private final int USER_SIGN_LOGIN_CODE = 1023;//签到登陆
    private final int USER_ORDER_BIND_WEIXIN_CODE = 1048;//绑定微信
    private final int USER_ORDER_BIND_PHONE_CODE = 1008;//绑定手机
    private final int USER_ORDER_UPLOAD_CAR_CODE = 1010; //上传行驶证
    private final int USER_ORDER_CAR_CHECK_CODE = 1011; //行驶证审核中
    private final int USER_ORDER_CAR_FAIL_CODE = 1012; //行驶证审核失败回传
    private final int USER_ORDER_USER_SIGNED_CODE = 1015; //用户已签到状态码
    private final int USER_ORDER_COMMERCIAL_CODE = 1017;//商家账户
    private DefaultDialog dialog;
    private final String TAG = "WebViewActivity";
    private MapGuideDialog mapGuideDialog;
    /**
     * Read from Action_isNeedClose in initView, defaulting to true. When it is false, the back
     * button closes the screen instead of stepping back through page history, and no right-bar
     * close listener is set.
     */
    private boolean isNeedClosBtn = true;
    /**
     * Address of the last image the user long-pressed, recorded by the long-click listener in
     * initListener.
     */
    private String imgurl = "";
    /**
     * Path taken from the url parameter of a /seller/error link. onActivityResult reloads
     * Constants.HttpUrl + "/" + reloadUrl + "/" + userId; for example, reloadUrl "shop/list" and
     * user id 7 give HttpUrl/shop/list/7. It stays empty until such a link arrives.
     */
    private String reloadUrl = "";

    //签到相关
    private SignAppDialog signAppDialog;
    private DialogIndexSelectListener signListener;
    private DialogIndexSelectListener indexSelectListener;
    private ShareToOthersBottomDialog shareDialog;
    private ShareToOthersListener sharelistener;
    WXShare wxShare;
    private WbShareHandler shareHandler;// 微博分享的
    private Tencent mTencent;// 腾讯分享的
    private BaseUiListener uiListener;// 腾讯分享回调的
    @Override
    protected int getContentView() {
        return R.layout.ubi_activity_webview;
    }

    /**
     * Extra keys read from the launching Intent. Action_url says whether Action_webcontent holds
     * an address or raw HTML, Action_title sets the title, and Action_isNeedClose sets
     * isNeedClosBtn.
     */
    public static final String Action_url = "isUrl";
    public static final String Action_webcontent = "webcontent";
    public static final String Action_title = "title";
    public static final String Action_isNeedClose = "isNeedClose";

    /**
     * 微信分享返回定时器标记
     */
    private boolean isSharing;  //是否分享过
    /**
     * Gate for signApp. It is set true when a WXShare share starts and again after every signApp
     * response. Each success callback and the onRestart check clear it before calling signApp, so
     * one armed flag yields one sign request.
     */
    private boolean syncLockSign;    //解锁积分 锁
    /**
     * True between onResume and onPause. Because onResume follows onRestart and sets it true, the
     * delayed sign in onRestart fires only if the screen has been paused again within that second.
     */
    private boolean isResume;
    /**
     * Spinner shown while a download runs. It is null whenever no spinner is showing, and
     * showProgressDialog relies on that so it never opens a second one.
     */
    private ProgressDialog mDialog;

    /**
     * Passes the new Intent to the Weibo share handler, which reports the outcome through the
     * WbShareCallback methods of this activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareHandler.doResultIntent(intent, this);
    }

    /**
     * A share that returns to this screen leaves isSharing set. It is cleared here so later
     * restarts skip the check; one second later signApp runs only if the screen is not resumed and
     * syncLockSign is still armed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        MLog.e("=====onRestart=====");
        if (isSharing) {
            isSharing = false;
            //隔1秒解锁所有积分
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isResume) {
                        if (syncLockSign) {
                            syncLockSign = false;
                            signApp();
                        }
                    }
                }
            }, 1000);

        }
    }

    /**
     * Clears isSharing and marks the screen as resumed, which the delayed check posted by
     * onRestart reads.
     */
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
     * Builds the Weibo text payload: title goes into the text field, des into the title field, and
     * url becomes the action link.
     */
    private TextObject getTextObj(String title, String des, String url) {
        TextObject textObject = new TextObject();
        textObject.text = title;
        textObject.title = des;
        textObject.actionUrl = url;
        return textObject;
    }

    /**
     * Login, phone binding and WeChat binding reload the page only on RESULT_OK, while both
     * licence-upload codes reload on any result. Sign-in login always loads the sign view for the
     * current user id, even when the login screen was cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case USER_LOGIN_CODE://登陆 刷新页面
                if (resultCode == RESULT_OK) {
                    myWebView.loadUrl(Constants.HttpUrl + "/" + reloadUrl + "/" + UserUtil.getUserId(ctx));
                }
                break;
            case USER_SIGN_LOGIN_CODE://签到登陆
                myWebView.loadUrl(Constants.HttpUrl + "/userapp/signview" + "?userId=" + UserUtil.getUserId(ctx));
                break;
            case USER_ORDER_BIND_PHONE_CODE://绑定手机
                if (resultCode == RESULT_OK) {//关闭 需要刷新当前页面
                    myWebView.loadUrl(Constants.HttpUrl + "/" + reloadUrl + "/" + UserUtil.getUserId(ctx));
                }
                break;
            case USER_ORDER_UPLOAD_CAR_CODE://上传行驶证  需要刷新当前页面
                myWebView.loadUrl(Constants.HttpUrl + "/" + reloadUrl + "/" + UserUtil.getUserId(ctx));
                break;
            case USER_ORDER_CAR_FAIL_CODE://上传行驶证  需要刷新当前页面
                myWebView.loadUrl(Constants.HttpUrl + "/" + reloadUrl + "/" + UserUtil.getUserId(ctx));
                break;
            case USER_ORDER_BIND_WEIXIN_CODE://绑定微信 需要刷新当前页面
                if (resultCode == RESULT_OK) {
                    myWebView.loadUrl(Constants.HttpUrl + "/" + reloadUrl + "/" + UserUtil.getUserId(ctx));
                }
                break;
            case 10103://QQ分享回调
            case 10104://QQ空间分享回调
                Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
                break;
        }
    }

    /**
     * Undoes the wxShare.register made in onStart before the base teardown runs.
     */
    @Override
    protected void onDestroy() {
        wxShare.unregister();
        super.onDestroy();
    }

    /**
     * Uses wxShare, which initView creates, so initView has to have run before the screen starts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        wxShare.register();
    }

    /**
     * Configures the WebView, the three share channels, the confirm dialog and the sign-result
     * dialog. Every listener built here writes to the activity's shared flags syncLockSign and
     * isSharing.
     */
    @Override
    protected void initView() {
        hideToolbarLine();
        HideTitleBar();
        if (Build.VERSION.SDK_INT >= 21) {  //5.0以上 使用
            StatusBarCompat.translucentStatusBar(this, true);
        }
        setTitle(getIntent().getStringExtra(Action_title));
        header = new HashMap<>();
        header.put("Client-Idcard", DeviceUtil.getUUID(ctx));
        header.put("Client-System", "android-micro-buy");
        header.put("Client-App-Version", MyTools.getVersionCode(ctx) + "");
        header.put("Client-Device-Model", Build.MODEL);
        header.put("Client-System-Version", Build.VERSION.SDK_INT + "");
        header.put("Member-Id", UserUtil.getUserId(ctx));

        // JavaScript is enabled so pages can call JsInterface, which initData adds only for URL
        // content. Mixed content is allowed only from API 21, where that setting exists.
        myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.getSettings().setSupportZoom(true);
        myWebView.getSettings().setSupportMultipleWindows(false);

        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= 21) {
            myWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Caching is turned off and the existing cache and history are wiped, so each load is
        // fetched fresh and canGoBack starts out false.
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        myWebView.clearCache(true);
        myWebView.clearHistory();
        isNeedClosBtn = getIntent().getBooleanExtra(Action_isNeedClose, true);
        //腾讯分享
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        uiListener = new BaseUiListener();
        //微博分享
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
        shareHandler.setProgressColor(0xff33b5e5);
        wxShare = new WXShare(this);
        // Only a WXShare success can complete a sign: it consumes the syncLockSign armed by the
        // share sheet and calls signApp. Cancel and failure only log and leave the flag armed, so
        // the onRestart check can still sign.
        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {
                if (syncLockSign) {//解锁积分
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
            public void onFail(String msg) {
                MLog.e("=====分享失败=====");
            }
        });
        sharelistener = new ShareToOthersListener() {
            @Override
            public void onConfirm(int shareType, String title, String description, String targetUrl, String picurl) {
                shareDataBean data = new shareDataBean();
                data.setTitle(title);
                data.setDescription(description);
                data.setUrl(targetUrl);
                data.setPic(picurl);
                // Only the two WXShare channels arm isSharing and syncLockSign, so a QQ or Weibo
                // share signs only if the flag was already armed. Channel 1 passes 0 and channel 2
                // passes 1 as WXShare's second argument.
                switch (shareType) {
                    case 2: //朋友圈
                        wxShare.shareToFriendCircle(data, 1, title, description, targetUrl, picurl);
                        isSharing = true;
                        syncLockSign = true;
                        break;
                    case 1: //微信好友
                        wxShare.shareToFriendCircle(data, 0, title, description, targetUrl, picurl);
                        isSharing = true;
                        syncLockSign = true;
                        break;
                    case 3: //QQ
                        shareToQQ(title, description, targetUrl, picurl);
                        break;
                    case 4: //微博
                        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                        weiboMessage.textObject = getTextObj(title, description, targetUrl);
                        shareHandler.shareMessage(weiboMessage, false);
                        break;
                    case 5: //短信
                        // Opens the SMS composer with no recipient and a body such as
                        // 《title》description followed by two spaces and the url.
                        MyTools.doSendSMSTo(ctx, "", "《" + title + "》" + description + "  " + targetUrl);
                        break;
                }
            }
        };
        shareDialog = new ShareToOthersBottomDialog(ctx, sharelistener);

        //积分跳转dialog
        dialog = new DefaultDialog(ctx);
        dialog.setBtnCancle("取消");
        dialog.setBtnOk("确定");
        indexSelectListener = new DialogIndexSelectListener() {
            @Override
            public void onChlidViewClick(boolean isOk, int position) {
                // Positions 3 and 8 both open phone binding. Position 11 opens the upload screen
                // with the check code, which onActivityResult does not handle. Positions without a
                // case, such as 15 and 17, open nothing.
                if (isOk) {
                    switch (position) {
                        case 1://登陆
                            Intent intent = new Intent(ctx, LoginActivity.class);
                            startActivityForResult(intent, USER_LOGIN_CODE);
                            break;
                        case 2://绑定微信
                            startActivityForResult(new Intent(ctx, BindWeiXinActivity.class), USER_ORDER_BIND_WEIXIN_CODE);
                            break;
                        case 3://绑定手机
                            Intent intent1 = new Intent(ctx, MyBindPhoneActivity.class);
                            startActivityForResult(intent1, USER_ORDER_BIND_PHONE_CODE);
                            break;
                        case 8://绑定手机
                            Intent intent3 = new Intent(ctx, MyBindPhoneActivity.class);
                            startActivityForResult(intent3, USER_ORDER_BIND_PHONE_CODE);
                            break;
                        case 10://上传行驶证
                            Intent intent8 = new Intent(ctx, UploadNewDriverLicenseActivity.class);
                            startActivityForResult(intent8, USER_ORDER_UPLOAD_CAR_CODE);
                            break;
                        case 11://行驶证审核中
                            Intent intent9 = new Intent(ctx, UploadNewDriverLicenseActivity.class);
                            startActivityForResult(intent9, USER_ORDER_CAR_CHECK_CODE);
                            break;
                        case 12://重新上传行驶证
                            Intent intent10 = new Intent(ctx, UploadNewDriverLicenseActivity.class);
                            startActivityForResult(intent10, USER_ORDER_CAR_FAIL_CODE);
                            break;
                    }
                }
            }
        };
        dialog.setDialogIndexListener(indexSelectListener);
        //签到dialog
        signAppDialog = new SignAppDialog(ctx);
        // Acts on position whether or not OK was pressed, and starts the screens without a request
        // code, so returning from them does not reload the page.
        signListener = new DialogIndexSelectListener() {
            @Override
            public void onChlidViewClick(boolean isOk, int position) {
                switch (position) {
                    case 8://绑定手机
                        startActivity(new Intent(ctx, MyBindPhoneActivity.class));
                        break;
                    case 10://上传行驶证
                        startActivity(new Intent(ctx, UploadNewDriverLicenseActivity.class));
                        break;
                    case 12://上传行驶证
                        startActivity(new Intent(ctx, UploadNewDriverLicenseActivity.class));
                        break;
                }
            }
        };
        signAppDialog.setDialogIndexListener(signListener);
    }

    /**
     * 签到分享
     */
    private void signApp() {
        // Posts an empty parameter set to /userapp/sign. On success it shows the returned score
        // and reloads the Action_webcontent extra as an address. On failure it shows the server's
        // message, and in both cases the dialog gets the result code as its position. syncLockSign
        // is re-armed after either outcome, so a later share callback signs again.
        ApiParams params = new ApiParams();
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/userapp/sign", true, new ApiCallBack() {
            @Override
            public void receive(com.melnoro.jiayibao.data.Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    // Parses the full response body and reads score, which fastjson returns as
                    // null when the key is absent.
                    JSONObject resultObject = JSON.parseObject(result.getAllResult());
                    String score = resultObject.getString("score");
                    signAppDialog.setPosition(result.getResultCode());
                    signAppDialog.setMsg(score, true);
                    signAppDialog.show();
                    String url = getIntent().getStringExtra(Action_webcontent);//加载
                    myWebView.loadUrl(url);
                }else{//签到失败
                    signAppDialog.setPosition(result.getResultCode());
                    signAppDialog.setMsg(result.getMsg(), false);
                    signAppDialog.show();
                }
                syncLockSign = true;
            }
        });
    }

    /**
     * 更新页面加载进度条
     */
    public void setLoadingProgress(int loadingProgress) {
        // Called from onProgressChanged with values from 0 to 100. A value of 0 or less is drawn
        // as 3 so the visible bar is never empty, and 100 resets and hides the bar. For example,
        // 45 shows 45, 0 shows 3, and 100 hides the bar.
        MLog.e("loading", loadingProgress + "");
        loadprogressbar.setProgress(loadingProgress > 0 ? loadingProgress : 3);
        if (loadingProgress == 100) {
            loadprogressbar.setProgress(0);
            loadprogressbar.setVisibility(View.GONE);
        } else {
            loadprogressbar.setVisibility(View.VISIBLE);
            loadprogressbar.postInvalidate();
        }
    }

    /**
     * Routes every intercepted link. Links starting with Constants.HTTPS_H5_TEST_APP go to
     * pushTypeOpen along with the prefix length, so it can cut out the path. tel: links open a
     * bottom sheet showing the number, an empty url shows a toast, and anything else loads in the
     * given view.
     */
    public void goToOthersWay(final Context ctx, final String url, String title, WebView view) {
        if (url.startsWith(Constants.HTTPS_H5_TEST_APP)) {
            int prefixLength = Constants.HTTPS_H5_TEST_APP.length();
            pushTypeOpen(ctx, prefixLength, url, title, view);
        } else if (url != null && !url.equals("") && url.startsWith("tel:")) {
            View view0 = LayoutInflater.from(ctx).inflate(R.layout.call_phone_bottom_layout, null);
            TextView call = (TextView) view0.findViewById(R.id.call);
            TextView cancel = (TextView) view0.findViewById(R.id.cancel);
            call.setText(url);
            final AlertDialog dialog = new AlertDialog.Builder(ctx)
                    .setView(view0)
                    .create();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            //设置动画
            window.setWindowAnimations(R.style.mystyle);
            window.setBackgroundDrawableResource(R.color.transparent);
            dialog.show();

            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without CALL_PHONE permission, a tap only requests it (request code 1) and
                    // returns. Nothing here retries after the permission is granted, so the user
                    // has to tap call again.
                    if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(UBIWebViewActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        return;
                    }
                    // ACTION_CALL places the call to the tel: URI directly rather than opening the
                    // dialer.
                    Intent intent1 = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                    ctx.startActivity(intent1);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else if (url == null || url.equals("")) {
            ToastUtil.toast(ctx, "没有可以打开的页面");
        } else {
            view.loadUrl(url);
        }
    }

    /**
     * Dispatches on the path between the prefix and the first '?', compared ignoring case. For
     * example, prefix P and url P/seller/error?code=10&url=a give url_0 = /seller/error. A url
     * without '?' is only checked for /order/orderlistview anywhere in it; otherwise it loads
     * normally.
     */
    private void pushTypeOpen(Context contxt, int prefixLength, String url, String title, WebView view) {
        if (url.contains("?")) {
            // Maps query keys to values as MyTools parses them. Values are read with toString
            // below, so a key that a branch needs but the link lacks throws NullPointerException.
            HashMap param = MyTools.getHttpRequestPrams(url);
            int index = url.indexOf("?");
            String url_0 = url.substring(prefixLength, index);

            // Renames id to orderId in the parsed map, or shows a toast when the link carries no
            // id.
            if (url_0.equalsIgnoreCase("/shop/orderdetail/")) {//商家入口
                if (param.containsKey("id")) {
                    param.put("orderId", param.get("id"));
                    param.remove("id");
                } else {
                    ToastUtil.toast(contxt, "未获取到订单ID");
                }
            } else if (url_0.equalsIgnoreCase("/userapp/appSign")) {//签到
                // A logged-out user (id empty or "0") is sent to login with the sign-in code. The
                // share sheet still opens right after, with the URL-decoded tile, desc, link and
                // imgUrl values.
                if (UserUtil.getUserId(contxt).equals("") || UserUtil.getUserId(contxt).equals("0")) {//用户未登陆需要登陆后签到
                    Intent intent = new Intent(contxt, LoginActivity.class);
                    startActivityForResult(intent, USER_SIGN_LOGIN_CODE);
                }
                try {
                    MLog.e("====" + URLDecoder.decode(param.get("tile").toString(), "UTF-8"));
                    shareDialog.showDialog(URLDecoder.decode(param.get("tile").toString(), "UTF-8"), URLDecoder.decode(param.get("desc").toString(), "UTF-8"), URLDecoder.decode(param.get("link").toString(), "UTF-8"), URLDecoder.decode(param.get("imgUrl").toString(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (url_0.equalsIgnoreCase("/order/orderlistview")) {//商家入口 回到首页
                // Posts a refresh event, brings the existing MainActivity to the front on index 2
                // (CLEAR_TOP together with SINGLE_TOP), and closes this screen.
                EventBus.getDefault().post(new MainOrderRefreshEvent());
                Intent intent_0 = new Intent(contxt, MainActivity.class);
                intent_0.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent_0.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent_0.putExtra("index", 2);
                contxt.startActivity(intent_0);
                finish();
            } else if (url_0.equalsIgnoreCase("/order/userorderdetailview")) {//查看
                Intent openServiceInfo = new Intent(contxt, MyOrderDetailActivity.class);
                openServiceInfo.putExtra("orderId", param.get("orderId").toString());
                contxt.startActivity(openServiceInfo);
                finish();
            } else if (url_0.equalsIgnoreCase("/seller/locationAddress")) {//开启地图显示 index
                // The map dialog is created once and reused. lng and lat are passed as given, and
                // only name is URL-decoded.
                if (mapGuideDialog == null) {
                    mapGuideDialog = new MapGuideDialog(contxt);
                }
                try {
                    mapGuideDialog.setMapData(param.get("lng").toString(), param.get("lat").toString(), URLDecoder.decode(param.get("name").toString(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                mapGuideDialog.show();
            } else if (url_0.equalsIgnoreCase("/seller/error")) {//判断用户是否需要绑定微信或手机
                //获取参见需要重新加载页面
                if (param.containsKey("url")) {
                    // A url parameter becomes reloadUrl, so the page reloads there after the user
                    // fixes the cause reported by code.
                    reloadUrl = (String) param.get("url");
                }
                // A missing or non-numeric code throws from toString or parseInt before any case
                // runs. Codes that have no case do nothing.
                int code = Integer.parseInt(param.get("code").toString());
                switch (code) {
                    case 1://请先登录
                        // The mobile check runs whatever the login state. A logged-out user with
                        // no mobile therefore sees the login prompt and also gets the
                        // phone-binding screen, and a logged-in user can get WeChat binding and
                        // phone binding back to back.
                        if (UserUtil.getUserId(contxt).equals("") || UserUtil.getUserId(contxt).equals("0")) {
                            dialog.setDescription("请先登录？");
                            dialog.setPosition(1);
                            dialog.show();
                        } else if (UserUtil.getUnionId(contxt).equals("")) {//没绑定微信
                            startActivityForResult(new Intent(contxt, BindWeiXinActivity.class), USER_ORDER_BIND_WEIXIN_CODE);
                        }
                        if (UserUtil.getUserMobile(contxt).equals("")) {//判断是否绑定手机号码
                            startActivityForResult(new Intent(contxt, MyBindPhoneActivity.class), USER_ORDER_BIND_PHONE_CODE);
                        }
                        break;
                    case 8://绑定手机
                        startActivityForResult(new Intent(contxt, MyBindPhoneActivity.class), USER_ORDER_BIND_PHONE_CODE);
                        break;
                    case 10://上传车辆信息
                        // Positions 10, 11 and 12 let the dialog's OK open the matching upload
                        // screen. Positions 15 and 17 only show their message.
                        dialog.setDescription("请先上传车辆信息");
                        dialog.setPosition(10);
                        dialog.show();
                        break;
                    case 11://车辆审核中
                        dialog.setDescription("车辆审核中，请等待...");
                        dialog.setPosition(11);
                        dialog.show();
                        break;
                    case 12://车辆审核未通过
                        dialog.setDescription("车辆审核未通过，重新上传");
                        dialog.setPosition(12);
                        dialog.show();
                        break;
                    case 15://用户已签到
                        dialog.setDescription("用户已签到");
                        dialog.setPosition(15);
                        dialog.show();
                        break;
                    case 17://商家账户不能使用
                        dialog.setDescription("此用户是商家账户，不能使用");
                        dialog.setPosition(17);
                        dialog.show();
                        break;
                    // Starts either binding screen, or both, depending on which of union id and
                    // mobile is empty.
                    case 28://需要绑定微信和手机
                        if (UserUtil.getUnionId(contxt).equals("")) {//没绑定微信
                            startActivityForResult(new Intent(contxt, BindWeiXinActivity.class), USER_ORDER_BIND_WEIXIN_CODE);
                        }
                        if (UserUtil.getUserMobile(contxt).equals("")) {//判断是否绑定手机号码
                            startActivityForResult(new Intent(contxt, MyBindPhoneActivity.class), USER_ORDER_BIND_PHONE_CODE);
                        }
                        break;
                }
            } else {//普通打开
                view.loadUrl(url);
            }
        } else if (url.contains("/order/orderlistview")) {
            EventBus.getDefault().post(new MainOrderRefreshEvent());
            Intent intent_0 = new Intent(contxt, MainActivity.class);
            intent_0.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent_0.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent_0.putExtra("index", 2);
            contxt.startActivity(intent_0);
            finish();
        } else {
            view.loadUrl(url);
        }
    }

    /**
     * Sends title, target url, summary, app name and image url to Tencent's QQ share. The result
     * comes back through onActivityResult to uiListener.
     */
    public void shareToQQ(String title, String des, String url, String picUrl) {//分享到QQ
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("targetUrl", url);
        params.putString("summary", des);
        params.putString("appName", "加一宝");
        params.putString("imageUrl", picUrl);
        params.putInt("cflag", 2);
        mTencent.shareToQQ(this, params, uiListener);
    }

    /**
     * Wires the back button, the optional close button, link interception, progress updates,
     * downloads and long press.
     */
    @Override
    protected void initListener() {
        backTobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With isNeedClosBtn false, the button always closes the screen, even when the
                // page has history.
                if (myWebView.canGoBack() && isNeedClosBtn) {//可以向后 退
                    myWebView.goBack();
                } else {//关闭
                    onBackPressed();
                }
            }
        });
        if (isNeedClosBtn) {
            setOnRightBarListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        myWebView.setWebViewClient(new WebViewClient() {//拦截页面加载
            // Returning true stops the WebView from loading the link itself. goToOthersWay decides
            // what happens, and for ordinary links it loads them explicitly through view.loadUrl.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MLog.e("sdfasdfsdfd", "========"+url);
                goToOthersWay(UBIWebViewActivity.this.ctx, url, "", view);
                return true;
            }
        });

        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                setLoadingProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });

        //实现下载接口。使用我们自己的。
        myWebView.setDownloadListener(new MyWebViewDownLoadListener());
        // Returning true consumes the long press for every known hit type, so the WebView's own
        // long-press handling does not run; only images record their address in imgurl. A null or
        // unknown result falls through to default handling.
        myWebView.setOnLongClickListener(new View.OnLongClickListener() { // 长按事件监听
            public boolean onLongClick(View v) {
                WebView webView = (WebView) v;
                WebView.HitTestResult result = webView.getHitTestResult();// 获取WebView点击的目标对象
                if (null == result)
                    return false;
                int type = result.getType();
                if (type == WebView.HitTestResult.UNKNOWN_TYPE)
                    return false;
                if (type == WebView.HitTestResult.IMAGE_TYPE) {// 记录长按的图片地址
                    imgurl = result.getExtra();
                }
                return true;
            }
        });
    }

    /**
     * With Action_url true, the extra is loaded as an address and JsInterface is exposed to its
     * pages as messageHandlers. Otherwise the extra is rendered as HTML with no base URL and no
     * JavaScript bridge. A missing Action_url counts as false.
     */
    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(Action_webcontent);
        Boolean isUrl = getIntent().getBooleanExtra(Action_url, false);
        if (isUrl) {
            MLog.e(TAG, url);
            myWebView.loadUrl(url);
            myWebView.addJavascriptInterface(new JsInterface(), "messageHandlers");
        } else {
            myWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
    }

    /**
     * Consumes an armed syncLockSign to sign once, and shows the success toast whether or not it
     * signed.
     */
    @Override
    public void onWbShareSuccess() {
        if (syncLockSign) {//解锁积分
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

    /**
     * Methods exposed to page JavaScript as messageHandlers; the WebView calls them on its own
     * background thread, not the main thread. app_urlToNative parses data first, so malformed JSON
     * throws and the screen is not finished.
     */
    class JsInterface {
        @JavascriptInterface
        public void app_urlToNative(String data) {
            MLog.e("data_json", data);
            JSON.parseObject(data);
            finish();
        }

        @JavascriptInterface
        public void shareToApp(String data) {
            MLog.e("data_json", data);
            Message msg = new Message();
            Bundle data_json = new Bundle();
            data_json.putString("data", data);
            msg.setData(data_json);
            msg.what = 1;
        }
    }

    /**
     * 继承监听按钮，返回监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key steps back through page history whenever there is any, regardless
        // of isNeedClosBtn. Only when there is no history does it fall through to the default back
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && myWebView.canGoBack()) {
            myWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /******************************与系统相关的代码******************************/
    private class MyWebViewDownLoadListener implements DownloadListener {
        /**
         * Uses only the url. Without mounted external storage, a toast is shown and nothing is
         * fetched.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            String sdcard = Environment.getExternalStorageState();
            if (!sdcard.equals(Environment.MEDIA_MOUNTED)) {
                Toast toast = Toast.makeText(ctx, "需要SD卡。", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            DownloaderTask task = new DownloaderTask();
            task.execute(url);
        }
    }

    /**
     * Runs one download. onPreExecute shows the spinner, doInBackground returns the saved file
     * name or null, and onPostExecute closes the spinner and then either opens the file or shows
     * an error toast.
     */
    private class DownloaderTask extends AsyncTask<String, Void, String> {
        public DownloaderTask() {

        }

        @Override
        protected String doInBackground(String... params) {
            String url = params[0];
            // The file name is the decoded text after the last '/'; for example, a/b/My%20File.pdf
            // gives My File.pdf. A url ending in '/' gives an empty name, which resolves to the
            // directory itself, and isInsideDir rejects that.
            String fileName = url.substring(url.lastIndexOf("/") + 1); // 获取文件名字
            fileName = URLDecoder.decode(fileName);
            Log.i("tag", "fileName=" + fileName);

            File dir = Environment.getExternalStorageDirectory();
            File file = new File(dir, fileName);
            try {
                // A name that resolves outside the storage directory, for example through ../,
                // returns null and is reported as a connection error.
                if (!isInsideDir(dir, file)) {
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            // An existing file is not fetched again. Its name is returned, so it is opened as if
            // it had just been saved.
            if (file.exists()) {
                Log.i("tag", "The file has already exists.");
                return fileName;
            }

            try {
                HttpGet get = new HttpGet(url); // 构建一个GET请求

                DefaultHttpClient client = new DefaultHttpClient(); // 创建HttpClient执行请求
                HttpResponse response = client.execute(get);// 获取响应

                int status = response.getStatusLine().getStatusCode(); // 获取返回的状态码
                // Only status 200 is written; any other status, or any exception, yields null. The
                // file's existence is checked again after writing because writeToSDCard reports
                // its failures only to the log.
                if (200 == status) {
                    InputStream inputStream = response.getEntity().getContent();
                    writeToSDCard(fileName, inputStream); // 写入sdcard
                    inputStream.close();
                    if (!file.exists()) {
                        return null;
                    }
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return fileName;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        /**
         * Runs on the main thread. It rebuilds the path from the returned name and opens the file
         * with the type chosen by getMIMEType.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            closeProgressDialog();
            if (result == null) {
                Toast toast = Toast.makeText(ctx, "连接错误！请稍后再试！", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            Toast toast = Toast.makeText(ctx, "已保存到SD卡。", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            File dir = Environment.getExternalStorageDirectory();
            File file = new File(dir, result);
            Log.i("tag", "Path=" + file.getAbsolutePath());
            Intent intent = getFileIntent(file);
            startActivity(intent);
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
     * Creates and shows a spinner only if none exists. The dialog can be cancelled with back but
     * not by touching outside it; the dismiss listener then clears mDialog, so the next download
     * can show a new spinner.
     */
    private void showProgressDialog() {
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

    private void closeProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    private String getMIMEType(File f) {
        String type = "";
        String fName = f.getName();
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();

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
        } else {
            type = "*/*";
        }
        return type;
    }

    /**
     * Builds a VIEW intent with the file's Uri and guessed type. NEW_TASK allows it to be started
     * from any context.
     */
    public Intent getFileIntent(File file) {
        Uri uri = Uri.fromFile(file);

        String type = getMIMEType(file);
        Log.i("tag", "type=" + type);
        Intent intent = new Intent("android.intent.action.VIEW");

        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, type);
        return intent;
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links, against the directory path
     * with a trailing separator added. This way a sibling directory such as dir2 next to dir does
     * not count as inside dir. It throws IOException when a path cannot be made canonical.
     */
    private boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Copies input into the named file in external storage in 2048-byte chunks, leaving input for
     * the caller to close. An I/O error during the copy deletes the partial file. The finally
     * block closes the stream again after the explicit close on success.
     */
    public void writeToSDCard(String fileName, InputStream input) {
        String sdcard = Environment.getExternalStorageState();
        if (sdcard.equals(Environment.MEDIA_MOUNTED)) {
            File file = Environment.getExternalStorageDirectory();
            File temp = new File(file, fileName);

            FileOutputStream fos = null;
            try {
                if (!isInsideDir(file, temp)) {
                    Log.i("tag", "Invalid file name.");
                    return;
                }
                fos = new FileOutputStream(temp);

                byte[] b = new byte[2048];
                int j = 0;
                while ((j = input.read(b)) != -1) {
                    fos.write(b, 0, j);
                }
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                temp.delete();
            } finally {
                FileUtil.closeQuietly(fos);
            }

        } else {
            Log.i("tag", "NO SDCard.");
        }
    }

    /**
     * Receives Tencent share results. Only completion shows the success toast and consumes an
     * armed syncLockSign to sign once; errors and cancels show a toast and leave the flag as it
     * is.
     */
    private class BaseUiListener implements IUiListener {

        protected void doComplete(Object values) {
            if (syncLockSign) {//解锁积分
                syncLockSign = false;
                MLog.e("=====doComplete=====");
                signApp();
            }
        }

        @Override
        public void onComplete(Object response) {
            MyToast("分享成功");
            doComplete(response);
        }

        @Override
        public void onError(UiError e) {
            MyToast("分享出错" + e.errorMessage);
        }

        @Override
        public void onCancel() {
            MyToast("分享取消");
        }
    }
}
