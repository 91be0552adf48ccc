/*
 * Shows the user's account page: avatar, phone, WeChat binding status, three balances and an
 * unread-message dot, and turns taps on its entries into screen changes. Each onResume reloads the
 * profile header from UserUtil, the balances and unread count from the server, and a server switch
 * that decides whether the car-status query entry appears; pull-to-refresh repeats all but the
 * switch. Most entries send a signed-out user to LoginActivity before anything else. An EventBus
 * message carrying a WeChat authorization code starts a chain of three requests, token, then
 * profile, then binding on the app server, and the chain ends by redrawing the header.
 */
package com.melnoro.jiayibao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.coorchice.library.SuperTextView;
import com.melnoro.jiayibao.MainActivity;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.me.AllCarActivity;
import com.melnoro.jiayibao.activity.me.BalanceActivity;
import com.melnoro.jiayibao.activity.me.HelpWebViewActivity;
import com.melnoro.jiayibao.activity.me.LoginActivity;
import com.melnoro.jiayibao.activity.me.MyBindPhoneActivity;
import com.melnoro.jiayibao.activity.me.MyDriverAwardRecordDetailActivity;
import com.melnoro.jiayibao.activity.me.MyJiaCoinRecordDetailActivity;
import com.melnoro.jiayibao.activity.me.MyMessageActivity;
import com.melnoro.jiayibao.activity.me.PersonInfoActivity;
import com.melnoro.jiayibao.activity.me.QueryCarActivity;
import com.melnoro.jiayibao.activity.me.SystemSettingActivity;
import com.melnoro.jiayibao.activity.order.GiftOrderActivity;
import com.melnoro.jiayibao.activity.order.MallOrderActivity;
import com.melnoro.jiayibao.activity.twocode.MyTwoCodeActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.base.MyApplication;
import com.melnoro.jiayibao.bean.UserBalance;
import com.melnoro.jiayibao.bean.UserInfoBean;
import com.melnoro.jiayibao.bean.WeChatBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.event.EventMessage;
import com.melnoro.jiayibao.event.MainHomeRefreshEvent;
import com.melnoro.jiayibao.event.MainMeRefreshEvent;
import com.melnoro.jiayibao.event.MainOrderRefreshEvent;
import com.melnoro.jiayibao.listener.CallBack;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.melnoro.jiayibao.util.GsonUtil;
import com.melnoro.jiayibao.util.H5Helper;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.CircleImageView;
import com.melnoro.jiayibao.view.dialog.ShareCustomerServiceDialog;
import com.melnoro.jiayibao.wxapi.BindWeiXinActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserActivity extends BaseActivity {
    /**
     * Profile snapshot taken in refresh; it stays null until a signed-in refresh or a successful
     * bind has run, which is why the settings tap tests it for null before reading hasBox.
     */
    UserInfoBean userInfoData;
    /**
     * Read only by refresh, which copies its phone into UserUtil when both the object and its
     * phone are non-null.
     */
    UserInfoBean recommendPersonData;
    // Views are assigned by UserActivity$$ViewInjector
    CircleImageView userHeaderImg;
    ImageView scoreImageView;
    TextView userPhone;
    FrameLayout meBagLayout;
    FrameLayout meBagLayout1;
    FrameLayout meCarCenterLayout;
    FrameLayout meTwoCodeLayout;
    FrameLayout servicePhoneLayout;
    FrameLayout bindWxBtn;
    SuperTextView wxStatusTextView;
    FrameLayout settingBtn;
    RelativeLayout mainTopBgLayout;
    RelativeLayout updateUserInfoBtn;
    SuperTextView messageHotDot;
    FrameLayout msgBtn;
    FrameLayout queryBtn;
    FrameLayout placeholder;
    LinearLayout balanceBtn;
    LinearLayout jiabiBtn;
    LinearLayout awardBtn;

    TextView jiabiQuestoinBtn;
    TextView awardQuestionBtn;

    TextView balanceLabel;
    TextView jiabiLabel;
    TextView awardLabel;

    LinearLayout carServiceOrder;

    LinearLayout mallOrderBtn;

    SwipeRefreshLayout refreshLayout;

    private ShareCustomerServiceDialog customerDialog;
    /**
     * Unread count from the last getUnReadMsgCount reply; set to 0 when that request fails.
     */
    int msgCount = 0;

    @Override
    protected int getContentView() {
        // Every id the view injector looks up has to exist in this layout.
        return R.layout.main_me_layout;
    }


    @Override
    protected void onResume() {
        // Both refreshes run on each return to the screen, so login state, balances and the query
        // switch are redrawn after login, logout or a visit to a child screen.
        super.onResume();
        refreshUserInfo();
        refreshQueryCarFun();

    }

    /**
     * Asks the dictionary endpoint for the BUTTON_SWITCH_A entry. Only a successful reply whose
     * data.dictValue is "1" changes the layout: the placeholder and meBagLayout1 are hidden, and
     * meBagLayout and queryBtn are shown. Any other reply changes no view, so the entries keep
     * whatever state the layout or an earlier call left them in.
     */
    void refreshQueryCarFun() {
        //查询车况开关
        ApiParams params = new ApiParams();
        params.put("dicType", "BUTTON_SWITCH_A");

        ApiHelper.post(ctx, getClass().getSimpleName(), params,
                String.format("%s/customer/app/area/getDict/not", Constants.URL_NEW)
                , false, new ApiCallBack() {
                    @Override
                    public void receive(Result result) {
                        // The progress indicator is dismissed before the success check, so it
                        // closes on failed replies too.
                        dismissProgress();
                        // Example: a body of {"data":{"dictValue":"1"}} swaps in the query entry,
                        // while "0" leaves the layout as it was.
                        if (result.isSuccess() && JSON.parseObject(result.getAllResult()).getJSONObject("data").getString("dictValue").equals("1")) {
                            placeholder.setVisibility(View.GONE);
                            meBagLayout.setVisibility(View.VISIBLE);
                            meBagLayout1.setVisibility(View.GONE);
                            queryBtn.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Shared by onResume and pull-to-refresh. When signed in, it redraws the header from the
     * stored profile, shows the edit entry, and starts the unread-count and balance requests. When
     * signed out, it resets every header element synchronously and zeros the balances.
     */
    void refreshUserInfo() {
        if (UserUtil.isLogin(ctx)) {
            refresh();
            updateUserInfoBtn.setVisibility(View.VISIBLE);
            getUnReadMsgCount(ctx);
            // The refresh spinner is stopped only in this callback on the signed-in path, so a
            // pull ends when the balance reply arrives, not when the unread count does.
            UserUtil.refreshUserBalance(new CallBack<UserBalance>() {
                @Override
                public void run(boolean failed, UserBalance data) {
                    // The spinner stops before the failure test, so a failed request still ends
                    // the pull gesture.
                    refreshLayout.setRefreshing(false);
                    if (!failed && data != null) {
                        // Each amount is shown with two decimals, e.g. 12.5 becomes "12.50".
                        // String.format uses the default locale, so the decimal separator follows
                        // the device. On failure or null data the labels keep their previous text.
                        jiabiLabel.setText(String.format("%.02f", data.getJybBalance()));
                        balanceLabel.setText(String.format("%.02f", data.getBalance()));
                        awardLabel.setText(String.format("%.02f", data.getBoxDriveReward()));
                    }
                }
            });

        } else {
            // Signed-out header: the grey placeholder avatar, with the WeChat status and the
            // message dot hidden and the edit entry removed from layout.
            ImageLoader.getInstance().displayImage(UserUtil.getUserLogo(ctx), userHeaderImg, DisplayUtil.getDisplayImageOptions(R.mipmap.placeholder_avatar_gray));
            wxStatusTextView.setVisibility(View.INVISIBLE);
            refreshLayout.setRefreshing(false);
            messageHotDot.setVisibility(View.INVISIBLE);
            updateUserInfoBtn.setVisibility(View.GONE);
            userPhone.setVisibility(View.VISIBLE);
            // The phone label doubles as a login prompt here; onClick opens LoginActivity when it
            // is tapped while signed out.
            userPhone.setText("点击登录");

            // The balances are reset so a user who has just signed out does not see the previous
            // account's amounts.
            jiabiLabel.setText("0.00");
            balanceLabel.setText("0.00");
            awardLabel.setText("0.00");
        }
    }


    /**
     * Delivered on the main thread (ThreadMode.MAIN), so the request chain and any later view
     * updates start from the UI thread. Only message code 1000 is handled. Its value is used as
     * the authorization code, and only for a signed-in user, because the final bind request sends
     * the app user id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(EventMessage message) {
        switch (message.getMessageCode()) {
            case 1000:
                if (UserUtil.isLogin(this)) {
                    getWeiXinToken(message.getValue().toString());
                }

                break;
        }
    }

    /**
     * First step of the binding chain: exchanges the authorization code for an access token and
     * openid, using grant_type authorization_code. A reply containing errcode ends the chain, with
     * errmsg shown as a toast when present. Otherwise the token and openid go on to
     * getWeiXinUserInfo.
     */
    private void getWeiXinToken(final String value) {

        ApiParams params = new ApiParams();
        params.put("appid", "YOUR_WECHAT_APP_ID");
        params.put("secret", "YOUR_WECHAT_APP_SECRET");
        params.put("code", value);
        params.put("grant_type", "authorization_code");

        ApiHelper.getExternalRequest(this, params, Constants.WEIXIN_API + "/sns/oauth2/access_token", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {

                // The raw reply body is parsed as JSON. On failure the service returns errcode and
                // errmsg instead of a token, which the next check tests for.
                JSONObject json = JSON.parseObject(result.getObj().toString());
                if (json.containsKey("errcode")) {//erro
                    if (json.containsKey("errmsg")) {
                        MyToast(json.getString("errmsg"));
                    }
                    return;
                }

                final String openID = json.getString("openid").toString();

                final String Token = json.getString("access_token").toString();
                MLog.e("sinfdsfdsf", "====第一次======" + openID);

                getWeiXinUserInfo(Token, openID);

            }
        });
    }

    /**
     * Second step: fetches the WeChat profile for the token and openid. The body is parsed twice,
     * once as a JSONObject to test for errcode and once into WeChatBean to read its fields. The
     * union id is stored in UserUtil before the bind request is sent, so it stays stored even if
     * binding later fails.
     */
    private void getWeiXinUserInfo(final String token, final String openID) {

        ApiParams params = new ApiParams();
        params.put("access_token", token);
        params.put("openid", openID);
        ApiHelper.getExternalRequest(this, params, Constants.WEIXIN_API + "/sns/userinfo", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {

                String weChatStr = result.getObj().toString();

                MLog.e("获取微信用户信息   " + weChatStr.toString());

                JSONObject json = JSON.parseObject(weChatStr);

                WeChatBean weChatBean = GsonUtil.INSTANCE.gsonToBean(weChatStr, WeChatBean.class);
                MLog.e(weChatBean.toString());
                if (json.containsKey("errcode")) {//erro
                    if (json.containsKey("errmsg")) {
                        MyToast(json.getString("errmsg"));
                    }
                    return;
                }

                final String openid = weChatBean.getOpenid();
                final String unionid = weChatBean.getUnionid();
                final String nickname = weChatBean.getNickname();
                // The numeric sex value becomes a string by concatenation, e.g. 1 becomes "1".
                final String sex = "" + weChatBean.getSex();
                final String headimgurl = weChatBean.getHeadimgurl();
                UserUtil.setUnionId(ctx, weChatBean.getUnionid());
                bindWeiXinData(openid, weChatBean.getUnionid(), nickname, headimgurl, sex);
            }
        });
    }


    /**
     * Final step: sends the WeChat identity, the app user id and the device token to bindOpenId.
     * The openid goes out under both the openId and openid keys. On success it posts refresh
     * events for the order and home screens, stores openid, avatar and nickname, asks UserUtil to
     * refresh the user by union id, and redraws the header. On failure it shows the server's
     * message.
     */
    public void bindWeiXinData(final String openid, final String unionId, final String nickname, final String headimgurl, final String sex) {
        ApiParams params = new ApiParams();
        params.put("sex", sex);
        params.put("unionId", unionId);
        params.put("openId", openid);
        params.put("openid", openid);
        params.put("nickname", nickname);
        params.put("headimgurl", headimgurl);
        params.put("userId", UserUtil.getUserId(ctx));
        params.put("equipmentType", "0");

        params.put("equipmentId", MyApplication.getAppLication().getUmToken());
        ApiHelper.post(ctx, ctx.getClass().getSimpleName(), params, String.format("%s/customer/user/bindOpenId", Constants.URL_NEW), true,
                new ApiCallBack() {
                    @Override
                    public void receive(Result result) {
                        if (result.isSuccess()) {
                            JSONObject json = JSON.parseObject(result.getAllResult());

                            EventBus.getDefault().post(new MainOrderRefreshEvent());
                            EventBus.getDefault().post(new MainHomeRefreshEvent(true));
                            UserUtil.setOpenId(ctx, openid);
                            UserUtil.setWXHeaderImg(ctx, headimgurl);
                            UserUtil.setWXNickName(ctx, nickname);
                            UserUtil.refreshUserInfoWithUnionId(unionId);
                            refresh();
                        } else {
                            result.toast(ctx);
                        }
                    }
                });
    }


    /**
     * Fetches the unread count and reports it in two places: this screen's messageHotDot, and the
     * parent MainActivity's messageHandler, which gets a Message with what = 1 and an
     * isHaveMessage flag. Example: a count of 3 shows the dot and sends true, while a count of 0
     * or a failed request hides the dot and sends false. Casting getParent() means this activity
     * has to run inside a MainActivity.
     */
    public void getUnReadMsgCount(final Context ctx) {
        ApiParams params = new ApiParams();
        ApiHelper.post(ctx, ctx.getClass().getSimpleName(), params, "/feedbackapp/findmessage", false,
                new ApiCallBack() {
                    @Override
                    public void receive(Result result) {
                        if (result.isSuccess()) {
                            JSONObject json = JSON.parseObject(result.getAllResult());
                            // getIntValue yields 0 when count is missing, which takes the
                            // no-message branch.
                            msgCount = json.getIntValue("count");

                            MainActivity mActivity = (MainActivity) getParent();
                            Message m = new Message();
                            Bundle b = new Bundle();

                            if (msgCount > 0) {
                                messageHotDot.setVisibility(View.VISIBLE);

                                b.putBoolean("isHaveMessage", true);
                            } else {
                                messageHotDot.setVisibility(View.GONE);
                                b.putBoolean("isHaveMessage", false);

                            }
                            m.setData(b);
                            m.what = 1;
                            mActivity.messageHandler.sendMessage(m);

                        } else {
                            // The failure branch sends the same what = 1 message with false, so
                            // the parent's badge clears as well instead of keeping a stale state.
                            msgCount = 0;
                            MainActivity mActivity = (MainActivity) getParent();
                            Message m = new Message();
                            Bundle b = new Bundle();
                            messageHotDot.setVisibility(View.GONE);

                            b.putBoolean("isHaveMessage", false);

                            m.setData(b);
                            m.what = 1;
                            mActivity.messageHandler.sendMessage(m);
                        }
                    }
                });

    }


    /**
     * Registers with EventBus here, paired with the unregister in onDestroy. Without that pairing
     * the bus would keep the destroyed activity and keep delivering messages to it.
     */
    @Override
    protected void initView() {
        HideTitleBar();
        setSwipeBackEnable(false);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(MainMeRefreshEvent event) {
        if (event != null && -1 != event.getPosition()) {
            event.getPosition();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * The first group of views shares this activity's onClick switch, keyed by view id; the rest
     * get their own listeners. A view added to that switch must also be registered here, or its
     * taps never reach it.
     */
    @Override
    protected void initListener() {


        meTwoCodeLayout.setOnClickListener(this);
        servicePhoneLayout.setOnClickListener(this);
        meCarCenterLayout.setOnClickListener(this);
        userPhone.setOnClickListener(this);
        meBagLayout.setOnClickListener(this);
        meBagLayout1.setOnClickListener(this);
        settingBtn.setOnClickListener(this);
        updateUserInfoBtn.setOnClickListener(this);
        msgBtn.setOnClickListener(this);
        balanceBtn.setOnClickListener(this);

        jiabiQuestoinBtn.setOnClickListener(this);
        awardQuestionBtn.setOnClickListener(this);
        awardBtn.setOnClickListener(this);
        jiabiBtn.setOnClickListener(this);

        // An empty order index is handed on to H5Helper.toOrderList unchanged.
        carServiceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderList("");
            }
        });

        mallOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mallOrder();
            }
        });

        bindWxBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindWX();
            }
        });

        // A signed-in user gets the score page in WebViewActivity with the bar hidden and an empty
        // title; anyone else goes to login.
        scoreImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtil.isLogin(self)) {
                    Intent scoreIntent = new Intent(ctx, WebViewActivity.class);
                    scoreIntent.putExtra("title", "");
                    scoreIntent.putExtra("isUrl", true);
                    scoreIntent.putExtra("hideBar", true);

                    scoreIntent.putExtra("webcontent", H5Helper.getScoreUrl());

                    startActivity(scoreIntent);
                } else {
                    startActivity(new Intent(ctx, LoginActivity.class));
                }

            }
        });

        // Pull-to-refresh reloads only the user part. The query switch is checked again only on
        // the next onResume.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshUserInfo();
            }
        });

        // 查询车况
        queryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserUtil.isLogin(ctx)) {
                    startActivity(new Intent(ctx, LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(ctx, QueryCarActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Same guard as the other entries: a signed-out user is sent to LoginActivity and the method
     * returns before the order screen opens.
     */
    void mallOrder() {

        if (!UserUtil.isLogin(ctx)) {
            startActivity(new Intent(ctx, LoginActivity.class));
            return;
        }
        Intent intent = new Intent(ctx, MallOrderActivity.class);
        startActivity(intent);
    }


    /**
     * The login check comes first, so H5Helper is only reached for a signed-in user.
     */
    void orderList(String orderIndex) {
        if (!UserUtil.isLogin(ctx)) {
            startActivity(new Intent(ctx, LoginActivity.class));
            return;
        }
        H5Helper.toOrderList(ctx, orderIndex);
    }

    /**
     * Handles taps from the views registered with this in initListener. Guarded cases return right
     * after starting LoginActivity. The two-code, car-center and both bag entries add a second
     * gate: a signed-in user whose stored mobile is empty is sent to MyBindPhoneActivity first.
     * Settings, help and the two question links open with no login check.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.jiabiQuestoinBtn:


                // The question links open static help pages in WebViewActivity, with isUrl telling
                // it that webcontent holds an address.
                Intent intent2 = new Intent(ctx, WebViewActivity.class);
                intent2.putExtra("title", "什么是加币");
                intent2.putExtra("isUrl", true);
                intent2.putExtra("webcontent", Constants.HttpUrl + "/wallet/jiahelp");
                startActivity(intent2);
                break;
            case R.id.awardQuestionBtn:


                Intent intent3 = new Intent(ctx, WebViewActivity.class);
                intent3.putExtra("title", "驾驶奖励说明");
                intent3.putExtra("isUrl", true);
                intent3.putExtra("webcontent", Constants.HttpUrl + "/new-process/DrivingReward.html");
                startActivity(intent3);
                break;
            case R.id.balanceBtn:

                if (!UserUtil.isLogin(ctx)) {
                    startActivity(new Intent(ctx, LoginActivity.class));
                    return;
                }
                Intent intent4 = new Intent(ctx, BalanceActivity.class);
                // The balance extra is read from UserUtil when the user taps, not parsed from
                // balanceLabel.
                intent4.putExtra("balance", UserUtil.getUserBalance().getBalance());
                startActivity(intent4);
                break;
            case R.id.bindPhoneBtn:
                startActivity(new Intent(ctx, MyBindPhoneActivity.class));
                break;
            case R.id.jiabiBtn:
                if (!UserUtil.isLogin(ctx)) {
                    startActivity(new Intent(ctx, LoginActivity.class));
                    return;
                }
                Intent intent5 = new Intent(ctx, MyJiaCoinRecordDetailActivity.class);
                startActivity(intent5);
                break;

            case R.id.awardBtn:
                if (!UserUtil.isLogin(ctx)) {
                    startActivity(new Intent(ctx, LoginActivity.class));
                    return;
                }
                Intent intent6 = new Intent(ctx, MyDriverAwardRecordDetailActivity.class);
                startActivity(intent6);
                break;
            case R.id.loginBtn:
                startActivity(new Intent(ctx, LoginActivity.class));
                break;
            case R.id.msgBtn:
                if (!UserUtil.isLogin(ctx)) {
                    startActivity(new Intent(ctx, LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(ctx, MyMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.settingBtn:
                //先判断是否绑定盒子
                Intent intent1 = new Intent(ctx, SystemSettingActivity.class);
                // isHasBox is false while userInfoData is still null, for example before any
                // signed-in refresh, and true only when hasBox equals 1.
                startActivity(intent1.putExtra("isHasBox", userInfoData != null && userInfoData.getHasBox() == 1));

                break;
            case R.id.updateUserInfoBtn:
                if (!UserUtil.isLogin(ctx)) {
                    startActivity(new Intent(ctx, LoginActivity.class));
                    return;
                }
                Intent personIntent = new Intent(ctx, PersonInfoActivity.class);
                startActivity(personIntent);
                break;

            // A tap here does nothing for a signed-in user; it acts only while the label shows the
            // login prompt.
            case R.id.userPhone:
                if (!UserUtil.isLogin(ctx)) {
                    startActivity(new Intent(ctx, LoginActivity.class));
                    return;
                }
                break;

            case R.id.meTwoCodeLayout:
                if (!UserUtil.isLogin(ctx)) {
                    startActivity(new Intent(ctx, LoginActivity.class));
                } else if (UserUtil.getUserMobile(ctx).equals("")) {
                    ctx.startActivity(new Intent(ctx, MyBindPhoneActivity.class));
                } else {
                    startActivity(new Intent(ctx, MyTwoCodeActivity.class));
                }

                break;
            case R.id.servicePhoneLayout:
                Intent helpCenter = new Intent(ctx, HelpWebViewActivity.class);
                helpCenter.putExtra("title", "帮助中心");
                helpCenter.putExtra("isUrl", true);
                helpCenter.putExtra("webcontent", Constants.ServerAddress + "/faq/faqList");
                startActivity(helpCenter);
                break;
            case R.id.meCarCenterLayout:

                if (!UserUtil.isLogin(ctx)) {
                    startActivity(new Intent(ctx, LoginActivity.class));
                } else if (UserUtil.getUserMobile(ctx).equals("")) {
                    ctx.startActivity(new Intent(ctx, MyBindPhoneActivity.class));
                } else {
                    startActivity(new Intent(ctx, AllCarActivity.class));
                }

                break;
            // Both bag layouts share one case, so whichever one refreshQueryCarFun leaves visible
            // behaves the same.
            case R.id.meBagLayout:
            case R.id.meBagLayout1:
                if (!UserUtil.isLogin(ctx)) {
                    startActivity(new Intent(ctx, LoginActivity.class));
                } else if (UserUtil.getUserMobile(ctx).equals("")) {
                    ctx.startActivity(new Intent(ctx, MyBindPhoneActivity.class));
                } else {
                    startActivity(new Intent(ctx, GiftOrderActivity.class));
                }
                break;
        }
    }


    private void checkAppVersion() {
        ApiParams params = new ApiParams();
        params.put("versionCode", MyTools.getVersionCode(ctx));
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/userapp/checkversion", false,
                new ApiCallBack() {
                    @Override
                    public void receive(Result result) {
                        if (result.isSuccess()) {
                            JSONObject json = JSON.parseObject(result.getAllResult());
                            json = JSON.parseObject(json.getString("result"));
                            json.getIntValue("versionCode");
                            MyTools.getVersionCode(ctx);

                        }
                    }
                });

    }

    /**
     * Binding requires a signed-in user, so a signed-out user is sent to LoginActivity instead of
     * BindWeiXinActivity.
     */
    void bindWX(){
        if(!UserUtil.isLogin(self))
        {
            startActivity(new Intent(self, LoginActivity.class));
            return;
        }

        Intent intent = new Intent(ctx, BindWeiXinActivity.class);
        startActivity(intent);
    }

    /**
     * Redraws the signed-in header from the stored profile: binding status, avatar and phone. It
     * is called from the signed-in branch of refreshUserInfo and after a successful bind, where a
     * stored profile is expected.
     */
    private void refresh() {

        wxStatusTextView.setVisibility(View.VISIBLE);

        // Reloaded on every call, so the settings tap reads hasBox from the most recent redraw.
        userInfoData = UserUtil.getUserInfo(this);
        if (this.recommendPersonData != null && this.recommendPersonData.getPhone() != null) {
            UserUtil.setRecommendUserPhone(ctx, this.recommendPersonData.getPhone());
        }

        // Example: a profile whose unionId is null or "" reads as not bound (未绑定); any other value
        // reads as bound (已绑定).
        if (TextUtils.isEmpty(userInfoData.getUnionId())) {
            wxStatusTextView.setText("未绑定");
        } else {
            wxStatusTextView.setText("已绑定");
        }
        // 没有头像时显示默认头像
        if (UserUtil.getUserLogo(ctx).equals("") || UserUtil.getUserLogo(ctx) == null) {
            // The signed-in path uses the coloured placeholder_avatar, unlike the grey one on the
            // signed-out path.
            ImageLoader.getInstance().displayImage(UserUtil.getUserLogo(ctx), userHeaderImg,
                    DisplayUtil.getDisplayImageOptions(R.mipmap.placeholder_avatar));
        } else {
            ImageLoader.getInstance().displayImage(UserUtil.getUserLogo(ctx), userHeaderImg);
        }

        if (TextUtils.isEmpty(userInfoData.getPhone())) {
            // An empty phone shows a single space instead of leaving the previous text, such as
            // the login prompt.
            userPhone.setText(" ");
        } else {
            userPhone.setText(userInfoData.getPhone());
        }

        userPhone.setVisibility(View.VISIBLE);
    }


}
