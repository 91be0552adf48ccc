/*
 * Checks a six-character payment password. Once the trimmed input reaches six characters, the
 * keyboard is hidden and the password is posted with the user id to the checkPassWord endpoint. On
 * success the screen shows a toast, sets RESULT_OK and finishes, so the caller learns the outcome
 * through its activity result. On failure it shows the server message, clears the input and
 * reopens the keyboard for another try.
 */
package com.melnoro.jiayibao.activity.refuel;

import android.text.Editable;
import android.text.TextWatcher;

import com.alibaba.fastjson.JSON;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.PasswordInputView;

/**
 * 功能：验证充值支付密码
 */
public class ValidateRefuelChargePayPasswordActivity extends BaseActivity {

    PasswordInputView passwordInputView;

    /**
     * Taken from the launching intent's orderId extra in initData; it becomes null if that extra
     * is absent.
     */
    private String orderId = "";

    @Override
    protected void initView() {
        setTitle("验证支付密码");
        MyTools.showSoftInputFromWindow(ValidateRefuelChargePayPasswordActivity.this, passwordInputView);
    }

    @Override
    protected void initListener() {
        passwordInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field's full trimmed text instead of s. Typing the sixth character
                // reaches length 6 and submits the check.
                if (passwordInputView.getEditableText().toString().trim().length() == 6) {
                    HideKeyboard();
                    validatePass();
                }
            }
        });
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
    }

    private void validatePass() {
        final ApiParams params = new ApiParams();
        params.put("userId", UserUtil.getUserId(ctx));
        params.put("password", passwordInputView.getEditableText().toString().trim());
        ApiHelper.post(ctx, getClass().getSimpleName(), params, String.format("%s/customer/user/checkPassWord/not", Constants.URL_NEW), true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSON.parseObject(result.getAllResult());
                    MyToast("验证成功");
                    // This is the only result set here, so a caller that gets no RESULT_OK knows
                    // the user left without passing the check.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    result.toast(ctx);
                    // Emptying the field fires afterTextChanged with length 0, which does not
                    // submit, so the user can type the password again.
                    passwordInputView.setText("");
                    MyTools.showSoftInputFromWindow(ValidateRefuelChargePayPasswordActivity.this, passwordInputView);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.validate_pay_password_layout;
    }

}
