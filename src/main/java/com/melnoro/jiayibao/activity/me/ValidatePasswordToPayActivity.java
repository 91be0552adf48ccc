/*
 * Checks the user's payment password before letting the caller proceed. initView opens the
 * keyboard on the entry view, and initListener watches it. Once six characters are entered,
 * validatePass posts the user id and password. Success finishes with RESULT_OK; failure clears the
 * entry and reopens the keyboard.
 */
package com.melnoro.jiayibao.activity.me;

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
import com.melnoro.jiayibao.util.ToastUtil;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.PasswordInputView;

public class ValidatePasswordToPayActivity extends BaseActivity {

    PasswordInputView passwordInputView;

    private String orderId = "";

    @Override
    protected int getContentView() {
        return R.layout.validate_pay_password_layout;
    }

    @Override
    protected void initView() {
        setTitle("验证支付密码");
        MyTools.showSoftInputFromWindow(this, passwordInputView);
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
                // Runs on every edit, and a check starts each time the trimmed text reaches
                // exactly six characters. Typing the sixth digit triggers it; deleting back to
                // five does nothing.
                String inputPassword = passwordInputView.getEditableText().toString().trim();
                if (inputPassword.length() == 6) {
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
        // 网络请求
        ApiParams params = new ApiParams();
        params.put("userId", UserUtil.getUserId(ctx));
        params.put("password", passwordInputView.getEditableText().toString().trim());
        ApiHelper.post(ctx, this.getClass().getSimpleName(), params, String.format("%s/customer/user/checkPassWord/not", Constants.URL_NEW), true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // The progress indicator is closed first, whatever the outcome.
                dismissProgress();
                if (result.isSuccess()) {
                    JSON.parseObject(result.getAllResult());
                    MyToast("支付成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Clearing the entry lets the watcher trigger a fresh check once six new
                    // characters are typed.
                    passwordInputView.setText("");// 清空
                    ToastUtil.toast("" + result.getMsg());
                    MyTools.showSoftInputFromWindow(ValidatePasswordToPayActivity.this, passwordInputView);// 弹出输入法
                }
            }
        });
    }
}
