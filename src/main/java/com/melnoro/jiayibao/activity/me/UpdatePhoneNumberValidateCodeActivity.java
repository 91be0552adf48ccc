/*
 * Verifies and saves a new phone number passed in by the previous screen. On start it shows the
 * number and loads a picture code image. The user types that code to request an SMS code, and a
 * successful request starts a two-minute countdown on the send control. A four-character SMS code
 * enables the next button, which posts the number and code to the server. On success it stores the
 * number locally and returns RESULT_OK, so the caller closes as well.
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

import com.alibaba.fastjson.JSON;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;

import java.io.IOException;

/**
 * 短信验证界面
 */
public class UpdatePhoneNumberValidateCodeActivity extends BaseActivity {
    Button nextStepBtn;
    TextView mobilePhone;
    EditText picCode;
    ImageView picCodeImage;
    EditText validateCode;
    TextView getValidateBtn;
    /**
     * Countdown for the send control; it is created in initView and started only after a code was
     * sent successfully.
     */
    private TimeCount time;
    /**
     * Target number; initData replaces it with the "phone" extra, which is null if the caller set
     * none.
     */
    private String phone="";

    @Override
    protected int getContentView() {
        return R.layout.update_phonenumber_validate_code_layout;
    }

    @Override
    protected void initView() {
        setTitle("修改手机号码");
        // 120000 ms in total with a 1000 ms tick, so the control counts down from about 120
        // seconds.
        time = new TimeCount(2 * 60 * 1000, 1000);//构造CountDownTimer对象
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
                // Enables next only at exactly four trimmed characters; e.g. "123" or "12345" keep
                // it disabled.
                if (validateCode.getEditableText().toString().trim().length() == 4) {
                    nextStepBtn.setEnabled(true);
                } else {
                    nextStepBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.picCodeImage:
                getPicCodeData();
                break;
            case R.id.nextStepBtn:
                if(validateCode.getEditableText().toString().trim().equals("")){
                    MyToast("请输入短信验证码");
                    return;
                }else{
                    // The SMS code goes to the save request together with the number in one call.
                    saveUserPhone(true,phone,validateCode.getEditableText().toString().trim());
                }
                break;
            case R.id.getValidateBtn:
                // The picture code must be filled in before an SMS code can be requested.
                if(picCode.getEditableText().toString().trim().equals("")){
                    MyToast("请输入图形验证码");
                    return;
                }
                sendPayValidateCode(ctx,phone,picCode.getEditableText().toString().trim());
                break;
        }
    }

    /**
     * 发送修改手机号的验证码
     */
    public void sendPayValidateCode(final Context context, String phone, String picCode)
    {
        ApiParams param = new ApiParams();
        param.put("phone", phone);
        param.put("tuxingcode", picCode);

        ApiHelper.post(context, context.getClass().getSimpleName(), param,"/userapp/updatePhone", false, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if(result.isSuccess()){
                    // The countdown starts only when the server accepted the request, so the
                    // control stays usable after a failure.
                    time.start();
                }else{
                    result.toast(context);
                    // After a failed send a fresh picture code is loaded, so the next attempt uses
                    // a new image.
                    getPicCodeData();
                }
            }
        });
    }

    /**
     * 校验手机号验证码
     * @param phone
     * @param code
     */
    public void validatePhoneCode(final String phone, final String code)
    {
        ApiParams param = new ApiParams();
        param.put("phone", phone);
        param.put("code",code);

        ApiHelper.post(ctx, ctx.getClass().getSimpleName(), param,"/userapp/checkcode", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if(result.isSuccess()){
                    startActivity(new Intent(ctx,UpdatePhoneActivity.class).putExtra("code",code));
                }else{
                    result.toast(ctx);
                }
            }
        });
    }

    @Override
    protected void initData() {
        phone =getIntent().getStringExtra("phone");
        mobilePhone.setText("请输入手机号为"+ MyTools.getFormatMobile(phone)+"的短信验证码");
        // The first picture code is loaded once the number is known, because the image request is
        // keyed by phone.
        getPicCodeData();
    }

    /**
     * 获取图形验证码
     */
    private void getPicCodeData(){
        ApiParams param = new ApiParams();
        param.put("phone", phone);
        ApiHelper.get(ctx, getClass().getSimpleName(), param, "/appindex/validateCodeReset", false, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                try{
                    // The response body is read as raw image bytes; an IOException while showing
                    // it is only logged.
                    MyTools.ShowImg(result.getByteData(),picCodeImage);
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 修改用户手机号
     * @param showProgress
     */
    private void saveUserPhone(boolean showProgress,final String phone,String code){
        ApiParams param = new ApiParams();
        param.put("phone",phone);
        param.put("code",code);

        ApiHelper.post(ctx, getClass().getSimpleName(), param, "/userapp/updateNickNameAndPhone", showProgress, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if(result.isSuccess()) {
                    JSON.parseObject(result.getAllResult());
                    MyToast("手机号码修改成功");
                    // The local number changes only after the server confirms.
                    UserUtil.setUserMobile(ctx,phone);
                    // RESULT_OK tells the phone entry screen to finish as well.
                    setResult(RESULT_OK);
                    finish();
                }else{
                    result.toast(ctx);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching this screen's views after it is destroyed;
        // the null check covers a timer that was never created.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the countdown ends, the control is enabled again and a new picture code is
            // fetched for the next request.
            getValidateBtn.setText("重新验证");
            getValidateBtn.setEnabled(true);
            getPicCodeData();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Keeps the control disabled during the countdown. With 95000 ms left it shows
            // "95s重新获取", because integer division rounds down.
            getValidateBtn.setEnabled(false);
            getValidateBtn.setText(millisUntilFinished / 1000 + "s重新获取");
        }
    }
}
