/*
 * Shows a wallet summary and links to related screens. Every onResume posts to /wallet/myaccount,
 * reads the nested "uservo" object into a UserInfoBean, fills the balance, coin, award and total
 * texts, saves the pay-password flag, and switches the coin block between a frozen and a normal
 * look. Clicks open recharge, withdrawal, record and web help screens by view id. The lock image's
 * visibility, set by that response, is the only state the click handler reads. It decides whether
 * a tap on lockClickLayout opens the unlock dialog, which is created on first use and then reused.
 */
package com.melnoro.jiayibao.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.WebViewActivity;
import com.melnoro.jiayibao.activity.shoppingmall.GoodsDetailActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.UserInfoBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.dialog.UnLockJiaCoinDialog;

public class MyBulletActivity extends BaseActivity {

    LinearLayout chargeLayout;
    LinearLayout withDrawLayout;
    TextView remindTotalPrice;
    TextView jiaCoinPrice;
    LinearLayout withDrawDetailLayout;
    LinearLayout remindDetailLayout;
    LinearLayout jiaCoinDetailLayout;
    LinearLayout rechargePhoneLayout;
    LinearLayout jiaCoinLayout;
    TextView jiaCoinStatus;
    LinearLayout jiaCoinLockLayout;
    ImageView jiaCoinLockImg;
    LinearLayout lockClickLayout;
    TextView driverAwardPrice;
    TextView totalBulletPrice;
    LinearLayout driverAwardDetailLayout;
    LinearLayout driverAwardLayout;

    LinearLayout yajinDetailLayout;

    /**
     * Null until the first tap on a frozen coin block; kept afterwards so its listener is attached
     * only once.
     */
    private UnLockJiaCoinDialog lockDialog;

    @Override
    protected int getContentView() {
        return R.layout.my_bullet_layout;
    }

    @Override
    protected void initData() {
    }

    /**
     * Fetching here, rather than in the empty initData, refreshes the figures each time the user
     * comes back from a recharge, withdrawal or record screen started below.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getBulletData();
    }

    @Override
    protected void initView() {
        hideToolbarLine();
        setTitle("我的钱包");
    }

    @Override
    protected void initListener() {
        chargeLayout.setOnClickListener(this);
        withDrawLayout.setOnClickListener(this);
        jiaCoinLayout.setOnClickListener(this);
        withDrawDetailLayout.setOnClickListener(this);
        remindDetailLayout.setOnClickListener(this);
        jiaCoinDetailLayout.setOnClickListener(this);
        rechargePhoneLayout.setOnClickListener(this);
        lockClickLayout.setOnClickListener(this);
        driverAwardDetailLayout.setOnClickListener(this);
        driverAwardLayout.setOnClickListener(this);
        yajinDetailLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent itent;
        switch (view.getId()) {
            case R.id.chargeLayout:
                startActivity(new Intent(ctx, MyBulletChargeActivity.class));
                break;
            case R.id.withDrawLayout:
                startActivity(new Intent(ctx, MyWithDrawActivity.class));
                break;
            case R.id.driverAwardLayout:
                // WebViewActivity receives a title, isUrl set to true and a webcontent address
                // built from Constants.HttpUrl plus a path; the coin help branch below follows the
                // same pattern.
                itent = new Intent(ctx, WebViewActivity.class);
                itent.putExtra("title", "驾驶奖励说明");
                itent.putExtra("isUrl", true);
                itent.putExtra("webcontent", Constants.HttpUrl + "/new-process/DrivingReward.html");
                startActivity(itent);
                break;
            case R.id.jiaCoinLayout:
                itent = new Intent(ctx, WebViewActivity.class);
                itent.putExtra("title", "什么是加币");
                itent.putExtra("isUrl", true);
                itent.putExtra("webcontent", Constants.HttpUrl + "/wallet/jiahelp");
                startActivity(itent);
                break;
            case R.id.yajinDetailLayout:
                startActivity(new Intent(ctx, MyDepositRecordDetailActivity.class));
                break;
            case R.id.rechargePhoneLayout:
                startActivity(new Intent(ctx, MyTelephoneChargeActivity.class));
                break;
            case R.id.withDrawDetailLayout:
                startActivity(new Intent(ctx, MyWithDrawRecordDetailActivity.class));
                break;
            case R.id.remindDetailLayout:
                startActivity(new Intent(ctx, MyRemindRecordDetailActivity.class));
                break;
            case R.id.jiaCoinDetailLayout:
                startActivity(new Intent(ctx, MyJiaCoinRecordDetailActivity.class));
                break;
            case R.id.driverAwardDetailLayout:
                startActivity(new Intent(ctx, MyDriverAwardRecordDetailActivity.class));
                break;
            case R.id.lockClickLayout:
                // The image is visible only after a response with scoreFreeze "1", so taps on an
                // unfrozen block do nothing.
                if (jiaCoinLockImg.getVisibility() == View.VISIBLE) {
                    if (lockDialog == null) {
                        lockDialog = new UnLockJiaCoinDialog(ctx);
                        lockDialog.setDialogListener(new DialogSelectListener() {
                            @Override
                            public void onChlidViewClick(View v) {
                                // The dialog closes before any button is handled; btn_ok then
                                // opens GoodsDetailActivity with a fixed giftId.
                                if (lockDialog.isShowing()) {
                                    lockDialog.dismiss();
                                }
                                if (v.getId() == R.id.btn_ok) {
                                    Intent itent = new Intent(ctx, GoodsDetailActivity.class);
                                    itent.putExtra("giftId", "144");
                                    ctx.startActivity(itent);
                                } else if (lockDialog.isShowing()) {
                                    lockDialog.dismiss();
                                }
                            }
                        });
                    }
                    lockDialog.show();
                }
                break;
        }
    }

    /**
     * 我的余额：请求接口
     */
    private void getBulletData() {
        // Posts an empty request to /wallet/myaccount and fills the screen from the reply. On
        // failure the result is toasted and the texts keep whatever they showed before.
        ApiParams apiParams = new ApiParams();
        ApiHelper.post(ctx, getClass().getSimpleName(), apiParams, "/wallet/myaccount", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject obj = JSON.parseObject(result.getAllResult());
                    // The account fields sit in a nested "uservo" string, which is parsed a second
                    // time into UserInfoBean.
                    UserInfoBean userInfoBean = JSON.parseObject(obj.getString("uservo"), UserInfoBean.class);

                    // Only the remaining total goes through MyTools.getDoubleTwoCode; the coin and
                    // award totals are shown as they come, turned into text by concatenation.
                    remindTotalPrice.setText(MyTools.getDoubleTwoCode(userInfoBean.getRemainTotal()));
                    jiaCoinPrice.setText(userInfoBean.getScoreTotal() + "");
                    driverAwardPrice.setText(userInfoBean.getInsuranceScore() + "");
                    // The parentheses make the three values add numerically before formatting. For
                    // example, a remaining total of 10 with 20 coins and 3 award gives 33.
                    totalBulletPrice.setText("" + MyTools.getDoubleTwoCode(userInfoBean.getRemainTotal() + userInfoBean.getScoreTotal() + userInfoBean.getInsuranceScore()));
                    // Saved through UserUtil on every successful load.
                    UserUtil.setPayPass(ctx, userInfoBean.isHavePayPass());
                    // The null check comes first, so a missing flag falls to the normal look; any
                    // value other than "1" counts as not frozen.
                    if (userInfoBean.getScoreFreeze() != null && userInfoBean.getScoreFreeze().equals("1")) {
                        jiaCoinStatus.setText("加币(已冻结)");
                        jiaCoinLockLayout.setBackgroundResource(R.drawable.whites_corner_shape);
                        // Making the lock image visible is what enables the unlock dialog in
                        // onClick.
                        jiaCoinLockImg.setVisibility(View.VISIBLE);
                        jiaCoinPrice.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));
                    } else {
                        jiaCoinStatus.setText("加币");
                        // Passing null removes the background set in the frozen branch, so a later
                        // unfrozen reply undoes it.
                        jiaCoinLockLayout.setBackground(null);
                        // GONE also turns off the unlock tap path in onClick.
                        jiaCoinLockImg.setVisibility(View.GONE);
                        jiaCoinPrice.setTextColor(ctx.getResources().getColor(R.color.color_white));
                    }
                } else {
                    result.toast(ctx);
                }
            }
        });
    }
}
