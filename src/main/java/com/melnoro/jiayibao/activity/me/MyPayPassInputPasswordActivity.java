/*
 * Collects a six-character payment password twice and submits it once both entries match. Typing
 * the sixth character in the first box hides it and moves focus to the second box, which then
 * compares its text with the first. On a mismatch or a server rejection, both boxes are cleared
 * and the first one is shown again. The launch extra "type", read in initData, decides where a
 * success goes: type 1 returns RESULT_OK to the caller, and any other value jumps back to
 * MainActivity.
 */
package com.melnoro.jiayibao.activity.me;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.melnoro.jiayibao.MainActivity;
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

public class MyPayPassInputPasswordActivity extends BaseActivity {

    /**
     * Set by the view injector; firstInputLayout and secondInputLayout are toggled so that only
     * one of them is visible at a time.
     */
    LinearLayout firstInputLayout;
    PasswordInputView passwordInputView;
    LinearLayout secondInputLayout;
    PasswordInputView secondPasswordInputView;

    /**
     * Launch mode taken from the "type" intent extra; it stays -1 when the extra is absent, which
     * leads to the MainActivity branch after success.
     */
    private int type = -1;

    @Override
    protected int getContentView() {
        return R.layout.my_paypass_input_password_layout;
    }

    @Override
    protected void initView() {
        setTitle("设置支付密码");

        //显示软键盘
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
                // Reads the view's trimmed text rather than s, and fires on any edit that leaves
                // exactly six characters. For example, typing the sixth digit hides the first box
                // and moves focus to the second.
                if (passwordInputView.getEditableText().toString().trim().length() == 6) {
                    firstInputLayout.setVisibility(View.GONE);
                    secondInputLayout.setVisibility(View.VISIBLE);
                    secondPasswordInputView.requestFocus();
                }

            }
        });
        secondPasswordInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing happens until the second entry also reaches six characters. Both sides
                // are trimmed before comparing, and the trimmed second entry is the value that
                // gets submitted.
                if (secondPasswordInputView.getEditableText().toString().trim().length() == 6) {
                    if (!secondPasswordInputView.getEditableText().toString().trim().equals(passwordInputView.getEditableText().toString().trim())) {
                        MyToast("两次输入的密码不一致,请重新输入");
                        //设置第一个输入框可见
                        firstInputLayout.setVisibility(View.VISIBLE);
                        secondInputLayout.setVisibility(View.GONE);
                        //清空输入框
                        passwordInputView.setText("");
                        secondPasswordInputView.setText("");
                        //获取焦点
                        passwordInputView.requestFocus();
                    } else {
                        //输入法键盘消失
                        HideKeyboard();
                        // Only a matching pair reaches the server; both boxes keep their text
                        // while the request is in flight.
                        setPayPassword(secondPasswordInputView.getEditableText().toString().trim());
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", -1);
    }

    /**
     * 设置支付密码
     */
    public void setPayPassword(final String secondPass) {
        ApiParams params = new ApiParams();
        params.put("password", secondPass);
        ApiHelper.post(ctx, ctx.getClass().getSimpleName(), params, String.format("%s/customer/user/retrievePayPassword", Constants.URL_NEW), false, new ApiCallBack() {
            @Override
            public void receive(Result result) {

                if (result.isSuccess()) {
                    MyToast("密码设置成功");
                    // Stores locally that a pay password now exists. MyPayPassManageActivity reads
                    // this flag on resume to change its label and to send the next reset through
                    // SMS validation.
                    UserUtil.setPayPass(ctx, true);
                    // With type 1, RESULT_OK goes back to the screen that started this one for a
                    // result. Any other value, including the default -1, starts MainActivity with
                    // CLEAR_TOP and SINGLE_TOP, which brings an existing instance forward and
                    // removes the screens above it.
                    if (type == 1) {
                        setResult(RESULT_OK);
                    } else {
                        Intent intent = new Intent(ctx, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ctx.startActivity(intent);
                    }
                    // Runs in both branches, so this screen closes after any successful save.
                    finish();
                } else {
                    // On failure the server's message is shown and the form resets exactly as on a
                    // mismatch, so the user must type both entries again.
                    result.toast(ctx);
                    //设置第一个输入框可见
                    firstInputLayout.setVisibility(View.VISIBLE);
                    secondInputLayout.setVisibility(View.GONE);
                    //清空输入框
                    passwordInputView.setText("");
                    secondPasswordInputView.setText("");

                    //获取焦点
                    passwordInputView.requestFocus();
                }

            }
        });
    }
}
