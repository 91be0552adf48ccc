/*
 * Screen for changing the user's nickname: it fills the input with the stored name, checks the
 * edit on confirm and posts it to the server. Only a trimmed, non-empty value that differs from
 * the stored name is sent. On success the stored name is updated and the screen closes; otherwise
 * the server's message is shown.
 */
package com.melnoro.jiayibao.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.UserUtil;

/**
 * 修改昵称界面
 */
public class UpdateNickNameActivity extends BaseActivity {

    EditText nickName;
    Button confirmBtn;

    @Override
    protected void initView() {
        setTitle("修改昵称");
        // Prefills the field with the locally stored name, which is also the value the confirm
        // check compares against.
        nickName.setText(UserUtil.getUserName(ctx));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.update_nickname_layout;
    }

    @Override
    protected void initListener() {
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is refused; e.g. "  " trims to "" and shows the
                // fill-in prompt.
                if(!nickName.getEditableText().toString().trim().equals("")) {
                    if(nickName.getEditableText().toString().trim().equals(UserUtil.getUserName(ctx))){
                        MyToast("昵称没有改变！");
                    }else {
                        saveUserNickName(true, nickName.getEditableText().toString().trim());
                    }
                }else{
                    MyToast("请填写昵称！");
                }
            }
        });
    }

    private void saveUserNickName(boolean showProgress,final String nickName){
        ApiParams param = new ApiParams();
        // The phone change screen uses the same endpoint; here phone goes empty and only nickName
        // carries a value.
        param.put("nickName",nickName);
        param.put("phone","");

        ApiHelper.post(ctx, getClass().getSimpleName(), param, "/userapp/updateNickNameAndPhone", showProgress, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if(result.isSuccess()) {
                    JSON.parseObject(result.getAllResult());
                    MyToast("昵称修改成功");
                    // The local copy changes only after the server reports success, so a failed
                    // request keeps the old name.
                    UserUtil.setUserName(ctx,nickName);
                    finish();
                }else{
                    result.toast(ctx);
                }
            }
        });
    }
}
