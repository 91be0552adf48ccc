/*
 * Checks a code sent by SMS to the stored phone before allowing a pay-password reset. A picture
 * code is fetched at start and again on each tap of the image. Sending an SMS requires the typed
 * picture code, and a successful send starts a 120-second countdown that disables the send button.
 * The next button is enabled only while the SMS code has exactly four characters. A successful
 * server check opens MyPayPassInputPasswordActivity. A new picture is fetched whenever a send
 * fails or the countdown ends.
 */
package com.melnoro.jiayibao.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;

import java.io.IOException;

public class MyPayPassValidateCodeActivity extends BaseActivity {

    Button nextStepBtn;
    TextView mobilePhone;
    EditText picCode;
    ImageView picCodeImage;
    EditText validateCode;
    TextView getValidateBtn;

    /**
     * The one countdown shared by the send callback and onDestroy. It is created in initView, so
     * it exists before any send can succeed.
     */
    private TimeCount time;


    @Override
    protected int getContentView() {
        return R.layout.my_paypass_validate_code_layout;
    }

    @Override
    protected void initView() {
        setTitle("重置小加支付密码");
        // Runs 120000 ms in 1000 ms steps; each tick shows the whole seconds left, e.g. 119500 ms
        // becomes "119s".
        time = new TimeCount(120000, 1000);
    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            // Cancelling here stops onTick and onFinish from touching views or starting fetches
            // after the activity is destroyed.
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        nextStepBtn.setOnClickListener(this);
        getValidateBtn.setOnClickListener(this);
        picCodeImage.setOnClickListener(this);
        validateCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables next only at exactly four trimmed characters; three or five characters
                // disable it again.
                if (validateCode.getEditableText().toString().trim().length() == 4) {
                    nextStepBtn.setEnabled(true);
                } else {
                    nextStepBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mobilePhone.setText("请输入手机号为" + MyTools.getFormatMobile(UserUtil.getUserMobile(ctx)) + "的短信验证码");
        getPicCodeData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextStepBtn:
                // Guards the empty case, even though next is disabled until four characters are
                // typed.
                if (validateCode.getEditableText().toString().trim().equals("")) {
                    MyToast("请输入短信验证码");
                    return;
                }
                // Checks the code against the stored mobile number, the same number the SMS was
                // sent to.
                validatePhoneCode(UserUtil.getUserMobile(ctx), validateCode.getEditableText().toString().trim());

                break;
            case R.id.getValidateBtn:
                // Sending only needs the picture code; the SMS-code field is not checked here.
                if (picCode.getEditableText().toString().trim().equals("")) {
                    MyToast("请输入图形验证码");
                    return;
                }

                sendPayValidateCode(ctx, UserUtil.getUserMobile(ctx), picCode.getEditableText().toString().trim());
                break;
            case R.id.picCodeImage:
                getPicCodeData();
                break;
            default:
                break;
        }
    }

    /**
     * 发送支付密码修改短信验证码
     */
    public void sendPayValidateCode(final Context context, String phone, String picCode) {
        final ApiParams params = new ApiParams();
        params.put("phone", phone);
        params.put("tuxingcode", picCode);
        // The same type value is sent to both the send and the check endpoints.
        params.put("type", "LOGIN_REGISTER");
        ApiHelper.post(ctx, context.getClass().getSimpleName(), params, String.format("%s%s", Constants.URL_NEW, "/third/smscode/sendSms/not"), true, new ApiCallBack() {
            @Override
            public void receive(Result result) {

                if (result.isSuccess()) {
                    // The countdown starts only after the server accepts the send. On failure the
                    // button stays enabled and a new picture replaces the one just used.
                    time.start();
                } else {
                    result.toast(context);
                    getPicCodeData();
                }
            }
        });

    }

    /**
     * 验证验证码
     */

    public void validatePhoneCode(String phone, String code) {
        ApiParams params = new ApiParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("type", "LOGIN_REGISTER");
        ApiHelper.post(ctx, ctx.getClass().getSimpleName(), params, String.format("%s%s", Constants.URL_NEW, "/third/smscode/checkedSms/not"), true, new ApiCallBack() {
            @Override
            public void receive(Result result) {

                if (result.isSuccess()) {
                    // Opens the password screen without a type extra, so after saving it routes to
                    // MainActivity. This screen is not finished and stays on the back stack.
                    Intent intent = new Intent(ctx, MyPayPassInputPasswordActivity.class);
                    startActivity(intent);
                } else {
                    result.toast(ctx);
                }
            }
        });
    }

    /**
     * Drives the send button's label. During each tick the button is disabled and shows the
     * seconds left; at the end it is re-enabled with a retry label and a new picture is fetched.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            getValidateBtn.setText("重新验证");
            getValidateBtn.setEnabled(true);
            getPicCodeData();
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            getValidateBtn.setEnabled(false);
            getValidateBtn.setText(millisUntilFinished / 1000 + "s重新获取");
        }
    }

    /**
     * Called from initData, image taps, failed sends and the end of the countdown; each call
     * replaces the picture shown.
     */
    private void getPicCodeData() {
        ApiParams params = new ApiParams();
        ApiHelper.get(ctx, getClass().getSimpleName(), params, String.format("/appindex/validateCodeReset"), false, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                try {
                    // The response is taken as raw image bytes and drawn into picCodeImage. An
                    // IOException is only logged, so the previous image stays on screen.
                    MyTools.ShowImg(result.getByteData(), picCodeImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
