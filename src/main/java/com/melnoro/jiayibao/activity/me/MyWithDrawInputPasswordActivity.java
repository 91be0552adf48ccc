/*
 * Collects a six-character pay password to confirm a withdrawal. The soft keyboard opens for the
 * input view, and once the trimmed text reaches six characters the password is posted to
 * /wallet/submitblanceapply. On success the screen ends with RESULT_OK for MyWithDrawActivity. On
 * failure the server message is shown and the input is emptied so it can be typed again.
 */
package com.melnoro.jiayibao.activity.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.view.PasswordInputView;

/**
 * 提现输入密码
 */
public class MyWithDrawInputPasswordActivity extends BaseActivity {

    TextView inputPasswordText;
    PasswordInputView passwordInputView;

    @Override
    protected int getContentView() {
        return R.layout.my_withdraw_input_password_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setTitle("提现");
        MyTools.showSoftInputFromWindow(this, passwordInputView);
    }

    @Override
    protected void initListener() {
        passwordInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, but the request is sent only at a trimmed length of
                // exactly 6. It is sent when the sixth digit is typed, not when a seventh is.
                if (passwordInputView.getEditableText().toString().trim().length() == 6) {
                    setWithDrawPayPassword();
                }
            }
        });
    }


    private void setWithDrawPayPassword() {
        ApiParams params = new ApiParams();
        params.put("pwd", passwordInputView.getEditableText().toString().trim());
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/wallet/submitblanceapply", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject jsonObj = JSON.parseObject(result.getAllResult());
                    // MyWithDrawActivity treats RESULT_OK as success. Leaving by Back returns
                    // another code, which it shows as failure.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    result.toast(ctx);
                    // Clearing the text runs the watcher again with length 0, so no request is
                    // sent.
                    passwordInputView.setText("");
                }
            }
        });
    }

}
