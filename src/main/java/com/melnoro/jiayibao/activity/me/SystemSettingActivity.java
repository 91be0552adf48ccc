package com.melnoro.jiayibao.activity.me;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.WebViewActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.event.MainHomeRefreshEvent;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.util.MobileInfoUtils;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.ToastUtil;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.DefaultDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.FileUtil;

public class SystemSettingActivity extends BaseActivity {

    /**
     * These widget fields are assigned by SystemSettingActivity$$ViewInjector and stay null until
     * its inject has run; they are package-visible so it can write them.
     */
    TextView loginOutLayout;
    LinearLayout checkUpdateLayout;
    LinearLayout notificationLayout;
    TextView versionName;
    LinearLayout modeLayout;
    TextView modelName;
    LinearLayout checkStartLayout;
    CheckBox speechCheckBox;
    LinearLayout resetPwd;
    TextView cacheSizeLabel;
    LinearLayout clearCacheBtn;
    LinearLayout aboutBtn;

    LinearLayout unsubscribeLayout;
    LinearLayout policyProtolBtn;
    LinearLayout userProtocolBtn;
    LinearLayout feedbackBtn;

    TextView copyrightLabel;

    /**
     * The logout confirmation is built on the first logout tap and reused after that, so its
     * listener is attached only once.
     */
    DefaultDialog dialog;

    /**
     * Taken from the launching intent's "isHasBox" extra on each resume, and false when the extra
     * is missing.
     */
    private boolean isHasBox = false;

    @Override
    protected void onResume() {
        super.onResume();
        versionName.setText("V " + MyTools.getVersionStr(ctx));
        // This is checked on every resume rather than once, so returning from LoginActivity after
        // signing in shows the logout and pay-password rows without recreating the screen.
        if (UserUtil.isLogin(ctx)) {
            loginOutLayout.setVisibility(View.VISIBLE);
            resetPwd.setVisibility(View.VISIBLE);
        } else {
            resetPwd.setVisibility(View.GONE);
            loginOutLayout.setVisibility(View.GONE);
        }
        // The account-deletion row needs a stored mobile number, because the deletion flow sends
        // its SMS code to that number.
        unsubscribeLayout.setVisibility(TextUtils.isEmpty(UserUtil.getUserMobile(ctx)) ? View.GONE : View.VISIBLE);
        isHasBox = getIntent().getBooleanExtra("isHasBox", false);
        notificationLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        // %d takes the current year, so the range ends at the year in which the screen is opened.
        copyrightLabel.setText(String.format("Copyright©2016-%d \n示例企业版权所有", Calendar.getInstance().get(Calendar.YEAR)));
        setTitle("系统设置");
        // The size in bytes is divided by 1,048,576 and truncated. For example, 5,767,168 bytes
        // gives 5 and "5M", and any cache under one megabyte shows "0M".
        int cacheSize = (int) (FileUtil.getFileOrDirSize(ImageLoader.getInstance().getDiskCache().getDirectory()) / (1024 * 1024));
        cacheSizeLabel.setText(String.format("%dM", cacheSize));
        modeLayout.setVisibility(View.GONE);
        // With no stored "speechVoice" value, speech defaults to on. A stored value turns it on
        // only when it is exactly "1", which is what the checkbox listener writes for checked.
        if (app.getCache().getAsString("speechVoice") == null) {
            speechCheckBox.setChecked(true);
        } else {
            speechCheckBox.setChecked(app.getCache().getAsString("speechVoice").equals("1"));
        }
        // All three info buttons open the same WebViewActivity with isUrl true; they differ only
        // in the title and in the page constant passed as webcontent.
        aboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, WebViewActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("isUrl", true);
                intent.putExtra("webcontent", Constants.User_Abount_Me);
                startActivity(intent);
            }
        });
        userProtocolBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("isUrl", true);
                intent.putExtra("webcontent", Constants.User_Agreement_patrol);
                startActivity(intent);
            }
        });
        policyProtolBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("isUrl", true);
                intent.putExtra("webcontent", Constants.User_Privacy_Policy);
                startActivity(intent);
            }
        });
        feedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Feedback needs a signed-in user; otherwise the tap only opens LoginActivity.
                if (!UserUtil.isLogin(ctx)) {
                    startActivity(new Intent(ctx, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(ctx, ComPlaintAndFeedBackActivity.class));
            }
        });
        unsubscribeLayout.setVisibility(TextUtils.isEmpty(UserUtil.getUserMobile(ctx)) ? View.GONE : View.VISIBLE);
        // Two minutes with one tick per second. It must exist before getCode's success callback
        // calls time.start().
        time = new TimeCount(120000L, 1000L);
    }

    @Override
    protected void initListener() {
        // These five rows share the activity's onClick switch below; the remaining rows get their
        // own listeners.
        loginOutLayout.setOnClickListener(this);
        checkUpdateLayout.setOnClickListener(this);
        notificationLayout.setOnClickListener(this);
        checkStartLayout.setOnClickListener(this);
        unsubscribeLayout.setOnClickListener(this);
        clearCacheBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is set to "0M" directly instead of being re-measured, since the disk
                // cache was just emptied.
                ImageLoader.getInstance().getDiskCache().clear();
                ToastUtil.toast(SystemSettingActivity.this, "已清除");
                cacheSizeLabel.setText("0M");
            }
        });
        modeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the offline-debug flag, then after 2,000 ms ends this screen and exits the
                // app. The timer cancels itself inside run so that its thread ends. initView sets
                // this row GONE, so it cannot be tapped while hidden.
                app.setOffLineDebug(!app.isOffLineDebug());
                MyToast("请再次打开程序！");
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        finish();
                        app.exit();
                    }
                }, 2000);
            }
        });
        speechCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the choice as "1" or "0" under "speechVoice", which initView reads back
                // the next time the screen is created.
                app.getCache().put("speechVoice", isChecked ? "1" : "0");
            }
        });
        resetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Signed-out users go to LoginActivity. A signed-in user goes to code validation
                // when UserUtil.getPayPass is true, and straight to password entry when it is
                // false.
                if (!UserUtil.isLogin(ctx)) {
                    startActivity(new Intent(ctx, LoginActivity.class));
                    return;
                }
                if (UserUtil.getPayPass(ctx)) {
                    startActivity(new Intent(ctx, MyPayPassValidateCodeActivity.class));
                } else {
                    startActivity(new Intent(ctx, MyPayPassInputPasswordActivity.class));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then acts on the five ids registered
        // in initListener.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.loginOutLayout:
                if (dialog == null) {
                    dialog = new DefaultDialog(ctx);
                    dialog.setDescription("确定退出登录吗？");
                    dialog.setBtnCancle("取消");
                    dialog.setBtnOk("确定");
                    // The dialog is dismissed before the choice is acted on. OK clears the login,
                    // posts MainHomeRefreshEvent(true) on the default EventBus, hides the row and
                    // closes this screen.
                    dialog.setDialogListener(new DialogSelectListener() {
                        @Override
                        public void onChlidViewClick(View view) {
                            if (dialog.isShowing())
                                dialog.dismiss();
                            if (view.getId() == R.id.btn_ok) {
                                UserUtil.logout(ctx);
                                EventBus.getDefault().post(new MainHomeRefreshEvent(true));
                                loginOutLayout.setVisibility(View.GONE);
                                finish();
                            } else if (dialog.isShowing())
                                dialog.dismiss();
                        }
                    });
                }
                dialog.show();
                break;
            case R.id.checkUpdateLayout:
                MyTools.CheckAppUpdate(ctx, true);
                break;

            case R.id.notificationLayout:
                startActivity(new Intent(ctx, MessageNotificationSettingActivity.class));
                break;
            case R.id.checkStartLayout:
                try {
                    // Because of setCancelable(false), back presses and outside taps do not close
                    // the dialog; only its two buttons do. Any exception while building or showing
                    // it is caught and ignored, so the tap then has no visible effect.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("设置自启动权限");
                    builder.setPositiveButton("立即设置", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MobileInfoUtils.jumpStartInterface(SystemSettingActivity.this);
                        }
                    });

                    builder.setNegativeButton("暂时不设置", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setCancelable(false);
                    builder.create().show();
                } catch (Exception e) {
                }
                break;
            case R.id.unsubscribeLayout:
                // A new confirmation dialog is built on every tap, unlike the cached logout
                // dialog. It is final so that its own listener can dismiss it.
                final DefaultDialog dlg = new DefaultDialog(ctx);
                dlg.setDescription("确定注销账号吗？");
                dlg.setBtnCancle("取消");
                dlg.setBtnOk("确定");
                dlg.setDialogListener(new DialogSelectListener() {
                    @Override
                    public void onChlidViewClick(View view) {
                        if (dlg.isShowing()) dlg.dismiss();
                        if (view.getId() == R.id.btn_ok) {
                            // The SMS request is sent and the code dialog is opened at once,
                            // without waiting for the send result. A failed send only shows the
                            // server's message, and the dialog stays open so the code can be
                            // requested again.
                            getCode(ctx, UserUtil.getUserMobile(ctx));
                            showCodeDialog();
                        } else if (dlg.isShowing()) dlg.dismiss();
                    }
                });
                dlg.show();
                break;
        }
    }

    /**
     * Holds the resend label of the most recently opened code dialog. TimeCount writes to it on
     * each tick and on finish, so it must be assigned before the countdown's callbacks run.
     */
    private TextView tvGetCode;

    /**
     * Submit runs two requests in order. The entered code is checked with type LOGIN_REGISTER, and
     * only if that check succeeds is clearUserInfo posted with the user id. A failed check leaves
     * the dialog open with the server's message. Any clearUserInfo reply closes the dialog, and a
     * successful one logs out the same way the logout button does.
     */
    private void showCodeDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(ctx).create();
        View v = getLayoutInflater().inflate(R.layout.layout_dialog_organ_inout, null);
        TextView title = (TextView) v.findViewById(R.id.title);
        final EditText etCode = (EditText) v.findViewById(R.id.et_code);
        tvGetCode = (TextView) v.findViewById(R.id.tv_get_code);
        TextView submit = (TextView) v.findViewById(R.id.tv_submit);
        title.setText("已向" + UserUtil.getUserMobile(ctx) + "发送验证码");

        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode(ctx, UserUtil.getUserMobile(ctx));
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtil.toast("请输入验证码！");
                    return;
                }
                ApiParams checkParams = new ApiParams();
                checkParams.put("phone", UserUtil.getUserMobile(ctx));
                checkParams.put("code", etCode.getText().toString());
                checkParams.put("type", "LOGIN_REGISTER");
                ApiHelper.post(ctx, ctx.getClass().getSimpleName(), checkParams, String.format("%s%s", Constants.URL_NEW, "/third/smscode/checkedSms/not"), true, new ApiCallBack() {
                    @Override
                    public void receive(Result checkResult) {
                        if (!checkResult.isSuccess()) {
                            checkResult.toast(ctx);
                            return;
                        }
                        ApiParams params = new ApiParams();
                        params.put("userId", UserUtil.getUserId(ctx));
                        ApiHelper.post(ctx, getClass().getSimpleName(), params, String.format("%s%s", Constants.URL_NEW, "/customer/user/clearUserInfo"), true, new ApiCallBack() {
                            @Override
                            public void receive(Result result) {
                                dialog.dismiss();
                                if (result.isSuccess()) {
                                    UserUtil.logout(ctx);
                                    EventBus.getDefault().post(new MainHomeRefreshEvent(true));
                                    loginOutLayout.setVisibility(View.GONE);
                                    finish();
                                } else {
                                    result.toast(ctx);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Outside taps do not cancel the dialog. Its window attributes are changed after show(),
        // once the window has been set up: the BitmapDrawable replaces the default background, and
        // the width is fixed at 340 dp converted to pixels.
        dialog.setView(v);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = MyTools.dipToPixels(340, ctx);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
    }

    private TimeCount time;

    /**
     * Asks the server to text a LOGIN_REGISTER code to mobile. On success it starts the countdown,
     * which disables the resend label; on failure the result shows its own message through
     * context. The request tag is context's class name.
     */
    public void getCode(final Context context, String mobile) {
        ApiParams params = new ApiParams();
        params.put("phone", mobile);
        params.put("type", "LOGIN_REGISTER");
        ApiHelper.post(ctx, context.getClass().getSimpleName(), params, String.format("%s%s", Constants.URL_NEW, "/third/smscode/sendSms/not"), true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    time.start();
                } else
                    result.toast(context);
            }
        });
    }

    /**
     * Verifies a code with the same endpoint and type as the deletion dialog's submit, but on
     * success it opens MyPayPassInputPasswordActivity.
     */
    public void ValidateCode(String mobile, String code) {
        ApiParams params = new ApiParams();
        params.put("phone", mobile);
        params.put("code", code);
        params.put("type", "LOGIN_REGISTER");
        ApiHelper.post(ctx, ctx.getClass().getSimpleName(), params, String.format("%s%s", Constants.URL_NEW, "/third/smscode/checkedSms/not"), true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    startActivity(new Intent(ctx, MyPayPassInputPasswordActivity.class));
                } else
                    result.toast(ctx);

            }
        });
    }

    /**
     * Ticks disable the resend label and show the whole seconds left; for example, 119,400 ms left
     * gives 119 and "119s重新获取". On finish the label is enabled again with "重新验证".
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvGetCode.setText("重新验证");
            tvGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setEnabled(false);
            tvGetCode.setText((millisUntilFinished / 1000) + "s重新获取");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they stop writing to the dialog label once the activity is
        // destroyed. time is null only if initView never ran.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.system_setting_layout;
    }

    @Override
    protected void initData() {

    }

}
