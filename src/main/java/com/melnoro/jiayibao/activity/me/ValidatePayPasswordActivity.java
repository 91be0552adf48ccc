/*
 * Screen that collects a six-character pay password for an order and submits it as soon as the
 * sixth character is typed. initData reads the order id, type and orderType from the launching
 * intent, and afterTextChanged uses orderType to choose between two request methods. Each method
 * posts the password with the order id. On success the screen returns RESULT_OK to its caller and
 * closes. On failure validatePass clears the input for another try, while validatePass1 closes
 * with RESULT_CANCELED.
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

public class ValidatePayPasswordActivity extends BaseActivity {

    /**
     * Assigned by the generated view injector and set back to null by its reset.
     */
    PasswordInputView passwordInputView;

    /**
     * Overwritten in initData. getStringExtra returns null when the intent carries no orderId, so
     * this empty default does not survive a missing extra.
     */
    private String orderId = "";
    /**
     * In validatePass only the value 1 selects the service-pay endpoint. Any other value,
     * including the -1 default, falls through to score pay.
     */
    private int type = -1;
    /**
     * The value 111 bypasses validatePass entirely and sends the password to validatePass1.
     */
    private int orderType = 0;//1为物业

    @Override
    protected int getContentView() {
        return R.layout.validate_pay_password_layout;
    }

    @Override
    protected void initView() {
        ShowKeyboard();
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
                // The watcher fires on every edit, including the setText("") after a failed
                // attempt. That leaves a length of 0, so clearing the field never resubmits.
                // Because of the trim, surrounding spaces do not count toward the six.
                if (passwordInputView.getEditableText().toString().trim().length() == 6) {
                    if (orderType == 111) {
                        validatePass1();
                    } else {
                        validatePass();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getIntExtra("type", -1);
        orderType = getIntent().getIntExtra("orderType", 0);
    }

    /**
     * 验证支付密码
     */
    private void validatePass() {
        ApiParams params = new ApiParams();
        params.put("pwd", passwordInputView.getEditableText().toString().trim());
        params.put("orderId", orderId);
        String url;
        // Routing example: orderType 1 posts to propertyscorepay whatever the type is. orderType 0
        // with type 1 posts to servicepay. orderType 0 with type -1 posts to scorepay.
        if (orderType == 1) {
            url = "/order/propertyscorepay";
        } else {
            if (type == 1) {
                url = "/order/servicepay";
            } else {
                url = "/order/scorepay";
            }
        }
        ApiHelper.post(ctx, getClass().getSimpleName(), params, url, true, new ApiCallBack() {
            public void receive(Result r) {
                // Called first in both branches, so any progress indicator closes whatever the
                // outcome.
                dismissProgress();
                if (r.isSuccess()) {
                    JSON.parseObject(r.getAllResult());
                    MyToast("验证成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Clearing lets the user retype all six characters. The watcher then sees an
                    // empty field and does not post again.
                    passwordInputView.setText("");
                    r.toast(ctx);
                }
            }

        });
    }

    /**
     * Sends the same parameters as validatePass, but always to the property score-pay endpoint. It
     * runs only when orderType is 111.
     */
    private void validatePass1() {
        ApiParams params = new ApiParams();
        params.put("pwd", passwordInputView.getEditableText().toString().trim());
        params.put("orderId", orderId);
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/property/scorepay", true, new ApiCallBack() {
            @Override
            public void receive(Result r) {
                dismissProgress();
                if (r.isSuccess()) {
                    JSON.parseObject(r.getAllResult());
                    MyToast("验证成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    //设置失败就直接关闭页面
                    setResult(RESULT_CANCELED);
                    finish();
                    passwordInputView.setText("");
                    r.toast(ctx);
                }
            }
        });
    }

}
