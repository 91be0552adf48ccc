/*
 * Lets the user enter a referrer's phone number, looks that person up on the server and shows
 * their name, phone and avatar in a confirmation dialog. The referrer is bound only when the
 * dialog's OK button is pressed. A text watcher keeps the bind button enabled only while the field
 * holds non-blank text, and a click checks the number with MyTools.verify before the lookup. The
 * lookup callback passes the same phone on to bindRecommendPersonInfo, and a successful bind
 * closes the activity.
 */
package com.melnoro.jiayibao.activity.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.UserInfoBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.view.dialog.RecommendPersonDialog;

public class BindRecommendPersonActivity extends BaseActivity {

    /**
     * Set by BindRecommendPersonActivity$$ViewInjector; null before injection and after reset.
     */
    EditText recommendPersonPhone;

    Button bindBtn;

    @Override
    protected int getContentView() {
        return R.layout.recommend_person_input_layout;
    }

    @Override
    protected void initView() {
        setTitle("推荐人填写");
    }

    @Override
    protected void initListener() {
        recommendPersonPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before the test, so input of only spaces counts as empty and
                // keeps the button disabled.
                if(recommendPersonPhone.getEditableText().toString().trim().equals("")){
                    bindBtn.setEnabled(false);
                }else{
                    bindBtn.setEnabled(true);
                }
            }
        });

        bindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is checked with mode 0. If it passes, the same trimmed text is
                // looked up; otherwise a toast asks the user to check the phone number.
                if(MyTools.verify(recommendPersonPhone.getEditableText().toString().trim(),0)) {
                    getRecommendPersonInfo(recommendPersonPhone.getEditableText().toString().trim());
                }else{
                    MyToast("请检查手机号填写是否正确");
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Posts the phone to the lookup endpoint without a progress dialog. On success it reads the
     * "uservo" object from the full response JSON into a UserInfoBean and fills the dialog from
     * it. On failure the Result shows its own toast.
     */
    private void getRecommendPersonInfo(final String phone){
        ApiParams params = new ApiParams();
        params.put("phone", phone);
        ApiHelper.post(ctx, this.getClass().getSimpleName(), params, "/userapp/findrecommendUserId", false, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject obj = JSON.parseObject(result.getAllResult());
                    UserInfoBean userinfo = JSON.parseObject(obj.getString("uservo"), UserInfoBean.class);
                    // Declared final so the listener can check and dismiss it. Any child click
                    // dismisses it first, and only btn_ok goes on to the bind call, so any other
                    // button just cancels.
                    final RecommendPersonDialog dialog = new RecommendPersonDialog(ctx);
                    dialog.setRecommendName(userinfo.getNickname());
                    dialog.setRecommendPhone(userinfo.getPhone());
                    dialog.setRecommendPersonHeadIcon(userinfo.getHeadimgurl());

                    dialog.setDialogListener(new DialogSelectListener() {
                        @Override
                        public void onChlidViewClick(View view) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            switch (view.getId()) {
                                case R.id.btn_ok:
                                    bindRecommendPersonInfo(phone);
                                    break;
                            }
                        }
                    });
                    dialog.show();
                } else {
                    result.toast(ctx);
                }
            }
        });
    }

    /**
     * 到绑定接口
     * @param phone
     */
    private void bindRecommendPersonInfo(String phone){
        // Sends the confirmed phone to the bind endpoint. Only a success shows the confirmation
        // toast and finishes the activity; a failure keeps the screen open with the server's
        // message, so the user can try again.
        ApiParams params = new ApiParams();
        params.put("phone", phone);
        ApiHelper.post(ctx, this.getClass().getSimpleName(), params, "/userapp/setrecommendUserId", false, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject obj = JSON.parseObject(result.getAllResult());
                    MyToast("推荐人绑定成功");
                    finish();
                } else {
                    result.toast(ctx);
                }
            }
        });
    }
}
