/*
 * First step of changing the phone number: it checks the entered number and hands it to the SMS
 * verification screen. It then waits for that screen's result. Once the change has succeeded
 * there, it closes itself too, so the user returns past both screens.
 */
package com.melnoro.jiayibao.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;

/**
 * 修改手机号码
 */
public class UpdatePhoneActivity extends BaseActivity {
    EditText phoneNumber;
    Button confirmBtn;

    /**
     * Request code that ties the verification screen's result back to this launch;
     * onActivityResult checks it.
     */
    private final int UPEDATE_PHONE_CODE=342;

    @Override
    protected void initView() {
        setTitle("修改手机号码");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.update_phone_layout;
    }

    @Override
    protected void initListener() {
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: empty input, then an unchanged number, then the format
                // via MyTools.verify. Only a number that passes all three opens verification.
                if(!phoneNumber.getEditableText().toString().trim().equals("")) {
                    if(phoneNumber.getEditableText().toString().trim().equals(UserUtil.getUserMobile(ctx))){
                        MyToast("手机号码没有改变！");
                    }else {
                        if(MyTools.verify(phoneNumber.getEditableText().toString().trim(),0)) {
                            startActivityForResult(new Intent(ctx, UpdatePhoneNumberValidateCodeActivity.class)
                                    .putExtra("phone", phoneNumber.getEditableText().toString().trim()), UPEDATE_PHONE_CODE);
                        }else{
                            MyToast("手机号码格式不正确");
                        }
                    }
                }else{
                    MyToast("请填写手机号码！");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The verification screen sets RESULT_OK only after the server accepted the new number. A
        // back press yields a different result code and keeps this screen open.
        if(resultCode==RESULT_OK&&requestCode==UPEDATE_PHONE_CODE){
            finish();
        }
    }
}
