/*
 * Login screen offering WeChat sign-in, a phone-login screen and links to the user agreement and
 * privacy policy. WeChat sign-in runs as a chain: onClick sends a SendAuth request, an EventBus
 * EventMessage with code MESSAGE_WXLOGIN_SUCCESS carries back the authorization code,
 * getWeiXinToken trades it for an access token and openid, and getWeiXinUserInfo fetches the
 * profile. That profile then goes to loginByWithWeiXin or bindWeiXinData, which finish the job
 * with the app's server. initView must run before the other methods, since it creates the IWXAPI
 * and LoadingDialog they share and registers the EventBus subscription that onDestroy removes.
 */
package com.melnoro.jiayibao.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.WebViewActivity;
import com.melnoro.jiayibao.activity.loginpphone.Register_byphone_Activity;
import com.melnoro.jiayibao.activity.loginpphone.login_byphone_Activity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.UserInfoBean;
import com.melnoro.jiayibao.bean.WeChatBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.event.EventMessage;
import com.melnoro.jiayibao.event.MainHomeRefreshEvent;
import com.melnoro.jiayibao.event.MainOrderRefreshEvent;
import com.melnoro.jiayibao.util.GsonUtil;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.util.ToastUtil;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.util.Utils;
import com.melnoro.jiayibao.view.dialog.LoadingDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class LoginActivity extends BaseActivity {

    /**
     * Created and registered in initView. onClick uses it to check for an installed WeChat client
     * and to send the auth request, and onDestroy unregisters it.
     */
    private IWXAPI api;
    /**
     * Blocking spinner covering the WeChat request chain; onResume hides it and onReceiveMessage
     * shows it again.
     */
    private LoadingDialog loadingDialog;
    /**
     * The only EventMessage code onReceiveMessage acts on; messages with any other code are
     * ignored.
     */
    public static final int MESSAGE_WXLOGIN_SUCCESS = 1000;
    LinearLayout loginBtnLayout;
    TextView userPatrol;
    TextView userSecret;
    LinearLayout mobileLoginLayout;
    /**
     * Its selected state, flipped on each tap in initView, is the agreement flag that WeChat login
     * checks.
     */
    ImageView argreeBtn;


    @Override
    protected void initView() {
        HideTitleBar();
        // Back-press cancel and outside touches are both disabled so the user cannot dismiss the
        // spinner while requests are still running.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        // Registration has to be in place before any auth request is sent, or the EventMessage
        // carrying the code would reach no subscriber here.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        argreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles rather than sets, so a second tap withdraws consent; no other shown code
                // changes this state.
                argreeBtn.setSelected(!argreeBtn.isSelected());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // All four views share the activity's onClick, which dispatches on the view id.
        loginBtnLayout.setOnClickListener(this);
        mobileLoginLayout.setOnClickListener(this);
        userPatrol.setOnClickListener(this);
        userSecret.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception from dismiss is swallowed so resuming never fails here; coming back to
        // this screen hides the spinner.
        try {
            loadingDialog.dismiss();
        } catch (Exception e) {

        }
        Log.e("WXEntryActivity==", "onResume");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("WXEntryActivity==", "onCreate");
    }

    @Override
    public void onClick(View view) {
        // Taps that come too soon after the last one are dropped, so a double tap cannot send two
        // auth requests or open two screens.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.loginBtnLayout:
                // Only the WeChat button needs the agreement; phone login and the two document
                // links work without it.
                if (!argreeBtn.isSelected()) {
                    ToastUtil.toast(self, "请先阅读并同意用户协议和隐私政策");
                    return;
                }
                if (!api.isWXAppInstalled()) {
                    MyToast("请先安装微信客户端");
                    return;
                }
                try {
                    // Shown before the request goes out; onReceiveMessage shows it again when the
                    // code arrives, because any resume in between dismisses it.
                    loadingDialog.show();
                } catch (Exception e) {
                }
                SendAuth.Req req = new SendAuth.Req();
                // 用于保持请求和回调的状态，授权请求后原样带回给第三方。该参数可用于防止csrf攻击（跨站请求伪造攻击），建议第三方带上该参数，可设置为简单的随机数加session进行校验
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo";
                // The reply does not come back through this method; the result returns only as an
                // EventMessage with code MESSAGE_WXLOGIN_SUCCESS.
                api.sendReq(req);

                break;
            case R.id.mobileLoginLayout:
                // Request code 99 is matched in onActivityResult, so a successful phone login also
                // closes this screen.
                startActivityForResult(new Intent(ctx, login_byphone_Activity.class), 99);
                break;
            case R.id.userPatrol:
                // Both links open WebViewActivity with the same extras, differing only in title
                // and in the Constants entry passed as webcontent.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("isUrl", true);
                intent.putExtra("webcontent", Constants.User_Agreement_patrol);
                startActivity(intent);
                break;
            case R.id.userSecret:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("isUrl", true);
                intent.putExtra("webcontent", Constants.User_Privacy_Policy);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.wx_login_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent returns early, so even RESULT_OK without an intent leaves this screen
        // open.
        if (data == null) {
            return;
        }
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * Asks the server whether this unionId belongs to an account; only unionid is sent, while
     * openid, nickName and headImg feed local storage and the follow-up screens.
     */
    public void loginByWithWeiXin(String openid, String unionid, String nickName, String headImg, String sex) {
        ApiParams params = new ApiParams();
        params.put("unionId", unionid);
        ApiHelper.post(ctx, ctx.getClass().getSimpleName(), params, String.format("%s%s", Constants.URL_NEW, "/customer/user/loginWx/not"), true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    // The user record is read from the data field of the raw response; when that
                    // field is absent the bean is null, meaning no account is linked yet.
                    UserInfoBean userInfoBean = JSON.parseObject(JSON.parseObject(result.getAllResult()).getString("data"), UserInfoBean.class);
                    // With no account, the user goes to register a phone number with both WeChat
                    // ids attached; this screen stays open and no result is set.
                    if (userInfoBean == null) {
                        //绑定手机
                        Intent intent = new Intent(self, Register_byphone_Activity.class);
                        intent.putExtra("isBindPhone", true);
                        intent.putExtra("openId", openid);
                        intent.putExtra("unionId", unionid);
                        startActivity(intent);
                        return;
                    }
                    // The session is saved before the refresh events are posted, so subscribers
                    // reloading on them see the new user.
                    UserUtil.setUnionId(ctx, unionid);
                    UserUtil.setOpenId(ctx, openid);
                    UserUtil.setUserInfo(ctx, userInfoBean, null);
                    EventBus.getDefault().post(new MainOrderRefreshEvent());
                    EventBus.getDefault().post(new MainHomeRefreshEvent(true));

                    setResult(Activity.RESULT_OK);
                    // Code 101 is broadcast with an empty value for other subscribers; this class
                    // itself reacts only to MESSAGE_WXLOGIN_SUCCESS.
                    EventBus.getDefault().post(new EventMessage(101, ""));
                    // An account whose phone is null or empty continues to MyBindPhoneActivity
                    // with the WeChat avatar and nickname; otherwise a success toast is shown.
                    // This screen finishes in both cases.
                    if (userInfoBean == null || userInfoBean.getPhone() == null || userInfoBean.getPhone().equals("")) {
                        Intent intent = new Intent(ctx, MyBindPhoneActivity.class);
                        intent.putExtra("wxUserHeaderImg", headImg);
                        intent.putExtra("wxUserNickName", nickName);
                        startActivity(intent);
                    } else {
                        MyToast("登录成功");
                    }
                    finish();
                } else {
                    result.toast(ctx);
                }
            }
        });
    }

    /**
     * Attaches the WeChat profile to the account whose id UserUtil has stored, then closes the
     * screen.
     */
    public void bindWeiXinData(String openid, String unionid, String nickName, String headImg, String sex) {
        ApiParams params = new ApiParams();
        params.put("sex", sex);
        params.put("unionid", unionid);
        params.put("openid", openid);
        params.put("nickname", nickName);
        params.put("headimgurl", headImg);
        params.put("id", UserUtil.getUserId(ctx));
        ApiHelper.post(ctx, ctx.getClass().getSimpleName(), params, "/userapp/bindWx", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    JSONObject json = JSON.parseObject(result.getAllResult());
                    EventBus.getDefault().post(new MainOrderRefreshEvent());
                    EventBus.getDefault().post(new MainHomeRefreshEvent(true));
                    // The userId from the server reply replaces the stored one before the WeChat
                    // openid, avatar and nickname are saved.
                    UserUtil.settUserId(ctx, json.getString("userId"));

                    UserUtil.setOpenId(ctx, openid);
                    UserUtil.setWXHeaderImg(ctx, headImg);
                    UserUtil.setWXNickName(ctx, nickName);
                } else {
                    result.toast(ctx);
                }
                // finish also runs after a failure toast, so this screen closes whatever the bind
                // outcome.
                finish();

            }
        });
    }


    /**
     * First step of the WeChat chain: trades the one-time authorization code for an access token
     * and openid at the oauth2 access_token endpoint.
     */
    private void getWeiXinToken(String code) {
        ApiParams params = new ApiParams();
        params.put("appid", "YOUR_WECHAT_APP_ID");
        params.put("secret", "YOUR_WECHAT_APP_SECRET");
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        ApiHelper.getExternalRequest(this, params, Constants.WEIXIN_API + "/sns/oauth2/access_token", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // A reply without an openid counts as an error; its errmsg is toasted and the
                // chain stops there.
                JSONObject jsonObject = JSON.parseObject(result.getObj().toString());
                String openId = jsonObject.getString("openid");
                if (TextUtils.isEmpty(openId)) {
                    ToastUtil.toast(String.format("%s", jsonObject.getString("errmsg")));
                    return;
                }
                String accessToken = jsonObject.getString("access_token").toString();
                MLog.e("sinfdsfdsf", "====第一次======" + openId);
                // The openid from this reply identifies the user for the profile request.
                getWeiXinUserInfo(accessToken, openId);
            }
        });
    }


    /**
     * Second step: fetches the WeChat profile and chooses login or binding by whether a mobile
     * number is stored locally.
     */
    private void getWeiXinUserInfo(String accessToken, String openId) {
        ApiParams params = new ApiParams();
        params.put("access_token", accessToken);
        params.put("openid", openId);
        ApiHelper.getExternalRequest(this, params, Constants.WEIXIN_API + "/sns/userinfo",
                true, new ApiCallBack() {
                    @Override
                    public void receive(Result result) {
                        String str = result.getObj().toString();
                        MLog.e("获取微信用户信息   " + str.toString());
                        // The same reply is parsed twice, as a JSONObject for the error check and
                        // as a WeChatBean for the fields.
                        JSONObject jsonObject = JSON.parseObject(str);
                        WeChatBean weChatBean = GsonUtil.INSTANCE.gsonToBean(str, WeChatBean.class);
                        MLog.e(weChatBean.toString());

                        // An errcode key alone marks failure; errmsg is shown only when it is
                        // present.
                        if (jsonObject.containsKey("errcode")) {
                            if (jsonObject.containsKey("errmsg")) {
                                MyToast(jsonObject.getString("errmsg"));
                            }
                            return;
                        }


                        String openId = weChatBean.getOpenid();
                        String unionId = weChatBean.getUnionid();
                        String nickName = weChatBean.getNickname();
                        String sex = weChatBean.getSex() + "";
                        String headImg = weChatBean.getHeadimgurl();
                        // unionId is stored before branching, so both paths run with it already
                        // saved.
                        UserUtil.setUnionId(ctx, weChatBean.getUnionid());
                        // A null or empty stored mobile selects the login call; any stored mobile
                        // selects binding to the current account.
                        if (UserUtil.getUserMobile(ctx) == null || UserUtil.getUserMobile(ctx).equals("")) {
                            loginByWithWeiXin(openId, unionId, nickName, headImg, sex);
                        } else {
                            bindWeiXinData(openId, weChatBean.getUnionid(), nickName, headImg, sex);
                        }

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(EventMessage eventMessage) {
        int messageCode = eventMessage.getMessageCode();
        if (messageCode == MESSAGE_WXLOGIN_SUCCESS) {

            loadingDialog.show();
            getWeiXinToken(eventMessage.getValue().toString());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in initView.
        EventBus.getDefault().unregister(this);
        api.unregisterApp();
    }


}
