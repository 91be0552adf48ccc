/*
 * Lets the user bind a phone number, next to an avatar and nickname taken from the intent or,
 * failing that, from UserUtil. On open a picture code image is fetched. Text watchers enable the
 * send button only for a phone that passes MyTools.verify plus a non-empty picture code, and the
 * bind button only for an 11-character phone plus a non-empty SMS code. Sending posts the phone
 * and picture code and starts a 120-second TimeCount that keeps the button disabled. Binding posts
 * the phone, the SMS code and an optional referrer, and on success returns RESULT_OK, stores the
 * mobile and finishes. Failed requests and an expired countdown both fetch a fresh picture code.
 */
package com.melnoro.jiayibao.activity.me;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

public class MyBindPhoneActivity extends BaseActivity {

    CircleImageView userHeaderImg;
    TextView weixinName;
    EditText userPhoneAccount;
    EditText userPicCode;
    ImageView picCodeImage;
    EditText userCode;
    TextView sendCodeBtn;
    EditText invitePerson;
    Button bindBtn;
    Button skipBindBtn;

    /**
     * initData overwrites these with getStringExtra, which yields null when the intent lacks the
     * extra, so the later checks test for null as well as empty.
     */
    private String wxUserHeaderImg = "";
    private String wxUserNickName = "";
    /**
     * A single countdown shared by the send click, the send-failure callback and onDestroy; it is
     * created once in initView.
     */
    private TimeCount time;

    @Override
    protected void initView() {
        setTitle("手机绑定");
        hideToolbarLine();
        // 120000 ms in total, ticking every 1000 ms; onTick shows whole seconds left, so 119600 ms
        // remaining reads as 119s.
        time = new TimeCount(120000, 1000);

    }

    @Override
    protected void initListener() {
        // A phone change can affect both buttons, so this watcher re-evaluates both rules.
        userPhoneAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The picture code length is checked untrimmed, so a single space is enough to
                // enable sending.
                if (MyTools.verify(userPhoneAccount.getEditableText().toString().trim(), 0)
                        && userPicCode.getEditableText().toString().length() > 0) {
                    sendCodeBtn.setEnabled(true);
                } else {
                    sendCodeBtn.setEnabled(false);
                }

                // The bind rule only counts 11 trimmed characters; onClick repeats the full
                // MyTools.verify check before anything is posted.
                if (userPhoneAccount.getEditableText().toString().trim().length() == 11 && !userCode.getEditableText().toString().trim().equals("")) {
                    bindBtn.setEnabled(true);
                } else {
                    bindBtn.setEnabled(false);
                }
            }
        });
        // The SMS code feeds only the bind rule, so only that button is updated here.
        userCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (userPhoneAccount.getEditableText().toString().trim().length() == 11 && !userCode.getEditableText().toString().trim().equals("")) {
                    bindBtn.setEnabled(true);
                } else {
                    bindBtn.setEnabled(false);
                }
            }
        });
        userPicCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (MyTools.verify(userPhoneAccount.getEditableText().toString().trim(), 0)
                        && userPicCode.getEditableText().toString().length() > 0) {
                    sendCodeBtn.setEnabled(true);
                } else {
                    sendCodeBtn.setEnabled(false);
                }
            }
        });
        bindBtn.setOnClickListener(this);
        skipBindBtn.setOnClickListener(this);
        sendCodeBtn.setOnClickListener(this);
        picCodeImage.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.bindBtn:
                // Checked again here because the bind button's enabled state rests on the weaker
                // length test.
                if (MyTools.verify(userPhoneAccount.getEditableText().toString().trim(), 0)) {
                    if (!userCode.getEditableText().toString().trim().equals("")) {
                        bindPhoneData();
                    } else {
                        MyToast("请填写短信验证码");
                    }
                } else {
                    MyToast("请填写正确的手机号码");
                }
                break;
            case R.id.skipBindBtn:
                finish();
                break;
            case R.id.sendCodeBtn:
                // The countdown starts at once, without waiting for the reply. onTick then keeps
                // the button disabled, which blocks repeat sends until the countdown ends or the
                // request fails.
                sendEmailCode(ctx,userPhoneAccount.getEditableText().toString().trim(),userPicCode.getEditableText().toString().trim());
                time.start();
                break;
            case R.id.picCodeImage:
                getPicCode();
                break;
        }
    }

    /**
     * 发送短信验证码接口，需附带图形验证码
     */
    public void sendEmailCode(Context context,String email,String code) {
        // Posts the phone and picture code to /userapp/LoginSmsMessage; the email argument carries
        // the phone number and goes out under the "phone" key.
        ApiParams params = new ApiParams();
        params.put("phone", email);
        params.put("tuxingcode", code);
        ApiHelper.post(context, context.getClass().getSimpleName(), params, "/userapp/LoginSmsMessage", false, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // Only failure is handled: the result is toasted, the countdown stops, the button
                // is re-enabled with a retry label and a new picture code is loaded for the next
                // attempt. Success leaves the countdown running.
                if (!result.isSuccess()) {
                    result.toast(context);
                    time.cancel();
                    sendCodeBtn.setText("重新验证");
                    sendCodeBtn.setEnabled(true);
                    getPicCode();
                }
            }
        });

    }


    @Override
    protected void initData() {
        wxUserHeaderImg = getIntent().getStringExtra("wxUserHeaderImg");
        wxUserNickName = getIntent().getStringExtra("wxUserNickName");

        String imgUrl = "";
        // Intent values take priority; an empty or missing extra falls back to the value stored in
        // UserUtil. For example, with no extra, the stored URL is loaded.
        if (wxUserHeaderImg != null && !wxUserHeaderImg.equals("")) {
            imgUrl = wxUserHeaderImg;
        } else {
            imgUrl = UserUtil.getWXHeaderImg(ctx);
        }

        ImageLoader.getInstance().displayImage(imgUrl, userHeaderImg, DisplayUtil.getDisplayImageOptions(R.mipmap.default_head_icon));
        String nickName = "";
        if (wxUserNickName != null && !wxUserNickName.equals("")) {
            nickName = wxUserNickName;
        } else {
            nickName = UserUtil.getWXNickName(ctx);
        }
        weixinName.setText(nickName);
        // Loaded here so a picture code is on screen before the send button can ever be enabled.
        getPicCode();

    }

    /**
     * 获取图形验证接口
     */
    private void getPicCode() {
        // Fetches the picture code with an empty GET and decodes the returned bytes into
        // picCodeImage through MyTools.ShowImg. This runs again on a tap on the image, on failed
        // sends and binds, and at the end of the countdown, so each attempt gets a new image.
        ApiParams params = new ApiParams();
        ApiHelper.get(ctx, ctx.getClass().getSimpleName(), params, "/appindex/validateCodeLogin", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                try {
                    MyTools.ShowImg(result.getByteData(), picCodeImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 绑定手机号
     *
     * @Param @phone : 手机号
     * @Param @code ： 验证码
     * @Param @recommandUserPhone : 推荐人电话（选填）
     */
    private void bindPhoneData() {
        // Posts the trimmed phone and SMS code to /userapp/bindPhone. The referrer is added only
        // when its field holds text, so an empty field sends no recommandUserPhone key.
        ApiParams params = new ApiParams();
        params.put("phone", userPhoneAccount.getEditableText().toString().trim());
        params.put("code", userCode.getEditableText().toString().trim());
        if (!invitePerson.getEditableText().toString().equals("")) {
            params.put("recommandUserPhone", invitePerson.getEditableText().toString().trim());
        }
        ApiHelper.post(ctx, ctx.getClass().getSimpleName(), params, "/userapp/bindPhone", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSON.parseObject(result.getAllResult());
                    MyToast("绑定手机成功！");
                    // The result is set before finish so the caller receives RESULT_OK; the bound
                    // number is also saved through UserUtil.
                    setResult(RESULT_OK);
                    UserUtil.setUserMobile(ctx, userPhoneAccount.getEditableText().toString().trim());
                    finish();
                } else {
                    result.toast(ctx);
                    getPicCode();
                }
            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.my_bind_phone_layout;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise touch
        // sendCodeBtn and request a picture code after the screen is gone.
        time.cancel();
        super.onDestroy();
    }

    /**
     * An inner class, so its callbacks reach the activity's sendCodeBtn and getPicCode directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the countdown runs out, sending is allowed again and a new picture code is
            // loaded, since a fresh send needs one.
            sendCodeBtn.setText("重新验证");
            sendCodeBtn.setEnabled(true);
            getPicCode();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Disabled on every tick so the button stays off for the whole countdown.
            sendCodeBtn.setEnabled(false);
            sendCodeBtn.setText(millisUntilFinished / 1000 + "s重新获取");
        }
    }
}
