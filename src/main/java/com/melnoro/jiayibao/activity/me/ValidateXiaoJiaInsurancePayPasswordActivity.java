/*
 * Collects a six-character pay password for an insurance order and posts it with the order id once
 * the sixth character is entered. The type from the launching intent chooses between two insurance
 * endpoints. Success returns RESULT_OK and closes the screen. Failure clears the field, reopens
 * the soft keyboard and shows the server's message.
 */
package com.melnoro.jiayibao.activity.me;

import android.text.Editable;
import android.text.TextWatcher;

import com.alibaba.fastjson.JSON;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.view.PasswordInputView;

/**
 * 验证支付密码
 */
public class ValidateXiaoJiaInsurancePayPasswordActivity extends BaseActivity {

    /**
     * Assigned by the generated view injector and set back to null by its reset.
     */
    PasswordInputView passwordInputView;

    private String orderId = "";
    /**
     * Only 0 selects the balance-password endpoint. The -1 default and every other value go to
     * submitBlanceFenqi.
     */
    private int type = -1;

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
                // Runs on each edit. After a failure the field is reset to empty, which has length
                // 0, so the reset does not trigger another request.
                if (passwordInputView.getEditableText().toString().trim().length() == 6)
                    validatePass();
            }
        });
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getIntExtra("type", -1);
    }

    /**
     * 验证支付密码
     */
    private void validatePass() {
        ApiParams params = new ApiParams();
        params.put("pwd", passwordInputView.getEditableText().toString().trim());
        params.put("orderId", orderId);
        // Example: type 0 posts to /insurance/balancepassword. Type 1, or a missing extra (-1),
        // posts to /insurance/submitBlanceFenqi.
        ApiHelper.post(ctx, getClass().getSimpleName(), params, type == 0 ? "/insurance/balancepassword" : "/insurance/submitBlanceFenqi", true, new ApiCallBack() {
            public void receive(Result r) {
                dismissProgress();
                if (r.isSuccess()) {
                    JSON.parseObject(r.getAllResult());
                    MyToast("验证成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    passwordInputView.setText("");
                    // Focus and the keyboard are restored here so the user can retype right away
                    // without tapping the field.
                    MyTools.showSoftInputFromWindow(ValidateXiaoJiaInsurancePayPasswordActivity.this, passwordInputView);
                    r.toast(ctx);
                }
            }

        });
    }

}
