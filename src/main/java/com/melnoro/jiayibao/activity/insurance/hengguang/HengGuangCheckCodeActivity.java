/*
 * Lets the user verify a policyholder phone number by SMS before viewing policies. The code button
 * requests a code for the phone and, on success, starts a two-minute resend countdown. The query
 * button sends the phone with the entered code and, when the server accepts it, opens the order
 * list with that phone. Both buttons reach onClick, which dispatches by view id.
 */
package com.melnoro.jiayibao.activity.insurance.hengguang;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.coorchice.library.SuperTextView;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.ToastUtil;

/**
 * 非车险验证码验证
 */
public class HengGuangCheckCodeActivity extends BaseActivity {
    EditText phoneField;
    EditText codeField;


    /**
     * Runs for 120000 ms with a tick each second; a tick with 119500 ms left shows 119 seconds. It
     * is only started after a successful send, and onFinish makes the button clickable again.
     */
    CountDownTimer  countDownTimer = new CountDownTimer(1000*60*2, 1000) {

        public void onTick(long millisUntilFinished) {
            codeBtn.setText(String.format("重新获取(%d)", millisUntilFinished / 1000));
        }
        public void onFinish() {
            codeBtn.setClickable(true);
            codeBtn.setText("获取验证码");
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_hengguang_checkcode;
    }

    @Override
    protected void initView() {

        setTitle("保单查询");
    }

    void codeBtnClick()
    {
        // Only the trimmed length is checked, so any 11 characters pass.
        final String phone=phoneField.getText().toString().trim();
        if(phone.trim().length()!=11)
        {
            ToastUtil.toast(ctx,"请输入11位投保人手机号");
            return;
        }
        ApiParams params=new ApiParams();
        params.put("phone",phone);
        ApiHelper.post(ctx,getClass().getSimpleName(), params , "/appindex/InsuranceSmsMessage",true, new ApiCallBack() {

            @Override
            public void receive(Result result) {
                dismissProgress();
                if(result.isSuccess()) {
                    // Disabling the button before starting the countdown keeps it from sending
                    // again until onFinish restores it.
                    codeBtn.setClickable(false);
                    countDownTimer.start();
                    JSON.parseObject(result.getAllResult());
                    ToastUtil.toast(ctx,"验证码已发送");
                }
                else result.toast(ctx);
            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    TextView codeBtn;
    SuperTextView queryBtn;

    void submit()
    {
        final String phone=phoneField.getText().toString().trim();
        if(phone.trim().length()!=11)
        {
            ToastUtil.toast(ctx,"请输入11位投保人手机号");
            return;
        }
        // Unlike the phone, the code is sent untrimmed; only an empty code is rejected.
        String code=codeField.getText().toString();
        if(TextUtils.isEmpty(code))
        {
            ToastUtil.toast(ctx,"请输入验证码");
            return;
        }

        ApiParams params=new ApiParams();
        params.put("phone",phone);
        params.put("code",code);
        ApiHelper.post(ctx,getClass().getSimpleName(), params , "/appindex/validateInsuranceCode",true, new ApiCallBack() {

            @Override
            public void receive(Result result) {
                dismissProgress();
                if(result.isSuccess()) {
                    // The verified phone travels to the order list as the "phone" extra.
                    Intent i=new Intent(ctx,HengGuangOrderListActivity.class);
                    i.putExtra("phone",phone);
                    startActivity(i);
                }
                else result.toast(ctx);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.codeBtn)
        {
            codeBtnClick();
        }
        else if(id==R.id.queryBtn)
        {
            submit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to the button after the screen is gone.
        countDownTimer.cancel();
    }
}
