/*
 * Entry screen for pay-password management. On every resume it prompts the user to bind a phone
 * when no mobile number is stored. It also relabels its single row from the stored pay-password
 * flag. Tapping the row goes to SMS validation when a password already exists, or straight to
 * password entry when none does.
 */
package com.melnoro.jiayibao.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.DefaultDialog;

public class MyPayPassManageActivity extends BaseActivity {

    private DefaultDialog dialog;
    LinearLayout updatePayPassLayout;
    TextView settingPayName;

    @Override
    protected int getContentView() {
        return R.layout.my_pay_pass_manage_layout;
    }

    @Override
    protected void initView() {
        setTitle("支付密码管理");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The dialog is built once and reused across resumes, so coming back from the bind-phone
        // screen does not stack new dialogs. The ok button opens binding; any other button closes
        // this screen.
        if (dialog==null) {
            dialog=new DefaultDialog(ctx);
            dialog.setDescription("请先绑定手机？");
            dialog.setBtnCancle("取消");
            dialog.setBtnOk("绑定");
            dialog.setDialogListener(new DialogSelectListener() {
                @Override
                public void onChlidViewClick(View v) {
                    if (v.getId()==R.id.btn_ok) {
                        startActivity(new Intent(ctx,MyBindPhoneActivity.class));
                    }else{
                        finish();
                    }
                }
            });
        }

        // Checked on every resume, so the prompt keeps reappearing until a mobile number is
        // stored.
        if(UserUtil.getUserMobile(ctx).equals("")){
            dialog.show();
        }
        // Read again on each resume, so the label is current after returning from
        // MyPayPassInputPasswordActivity, which sets this flag on success.
        if (UserUtil.getPayPass(ctx)) {
            settingPayName.setText("重置小加支付密码");
        } else {
            settingPayName.setText("设置小加支付密码");
        }


    }

    @Override
    protected void initListener() {
        updatePayPassLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.updatePayPassLayout) {
            if (UserUtil.getPayPass(ctx)) {
                startActivity(new Intent(ctx, MyPayPassValidateCodeActivity.class));
            } else {
                startActivity(new Intent(ctx, MyPayPassInputPasswordActivity.class));
            }
        }
    }
}
