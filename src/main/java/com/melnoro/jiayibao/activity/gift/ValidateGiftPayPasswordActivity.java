/*
 * Verifies a payment password for a package order. Input submits itself once six characters are
 * entered, and the password and order id are posted to one of two endpoints chosen by the gift
 * type. Success ends the screen with RESULT_OK, while failure clears the input for another try.
 */
package com.melnoro.jiayibao.activity.gift;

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

public class ValidateGiftPayPasswordActivity extends BaseActivity {

    PasswordInputView passwordInputView;

    private String orderId = "";
    private String giftType = "0";

    @Override
    protected void initView() {
        setTitle("验证支付密码");
        // The keyboard is raised at once so the user can type without tapping the field.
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
                // Validation fires on every change that leaves exactly six characters after
                // trimming outer spaces, so no confirm button is needed.
                if (passwordInputView.getEditableText().toString().trim().length() == 6) {
                    validatePass();
                }
            }
        });
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        // giftType becomes null when the extra is absent, and validatePass then takes the non-"1"
        // branch.
        giftType = getIntent().getStringExtra("giftType");
    }

    private void validatePass() {
        ApiParams params = new ApiParams();
        params.put("pwd", passwordInputView.getEditableText().toString().trim());
        params.put("orderId", orderId);
        // Putting the literal first means a null giftType does not throw and falls through to
        // /order/packageorderpay.
        if ("1".equals(giftType)) {
            ApiHelper.post(ctx, getClass().getSimpleName(), params, "/order/packageorderpayNew", true, new ApiCallBack() {
                @Override
                public void receive(Result result) {
                    dismissProgress();
                    if (result.isSuccess()) {
                        JSON.parseObject(result.getAllResult());
                        MyToast("验证成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // Clearing the field triggers afterTextChanged with length 0, which does
                        // not re-run validation, and the keyboard is reopened for a new attempt.
                        passwordInputView.setText("");
                        MyTools.showSoftInputFromWindow(ValidateGiftPayPasswordActivity.this, passwordInputView);
                        result.toast(ctx);
                    }
                }
            });
        } else {
            // Handling here matches the "1" branch; only the endpoint differs.
            ApiHelper.post(ctx, getClass().getSimpleName(), params, "/order/packageorderpay", true, new ApiCallBack() {
                @Override
                public void receive(Result result) {
                    dismissProgress();
                    if (result.isSuccess()) {
                        JSON.parseObject(result.getAllResult());
                        MyToast("验证成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        passwordInputView.setText("");
                        MyTools.showSoftInputFromWindow(ValidateGiftPayPasswordActivity.this, passwordInputView);
                        result.toast(ctx);
                    }
                }
            });
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.validate_pay_password_layout;
    }

}
