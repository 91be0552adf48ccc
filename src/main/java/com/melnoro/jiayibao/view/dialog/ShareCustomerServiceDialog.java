/*
 * A bottom sheet offering two contact routes: a phone call to a fixed service number, and an
 * in-app customer-service chat through KfStartHelper. The constructor inflates the layout, lets
 * ButterKnife fill the two layout fields, styles the window and then attaches click handlers. The
 * call route checks the CALL_PHONE permission and only dials and dismisses once it is granted. The
 * chat route identifies the user by account id when logged in, or by MyTools.getIMEI otherwise.
 */
package com.melnoro.jiayibao.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.listener.ShareToOthersListener;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
import com.m7.imkfsdk.KfStartHelper;

public class ShareCustomerServiceDialog extends Dialog implements View.OnClickListener{
    private Context ctx;
    private Activity activity;
    private boolean isShowQQ=true;
    @InjectView(R.id.customerServiceLayout)
    LinearLayout customerServiceLayout;
    @InjectView(R.id.weixinLayout)
    LinearLayout weixinLayout;
    /**
     * Created on the first chat tap and reused for later taps while the dialog object lives.
     */
    KfStartHelper helper;
    /**
     * This constructor sets activity directly; the other takes it from context. The permission request and the chat helper both need
     * it.
     */
    public ShareCustomerServiceDialog(Context context, Activity activity) {
        super(context, R.style.BottomViewTheme_Defalut);
        this.ctx = context;
        this.activity=activity;
        initView();
    }

    public ShareCustomerServiceDialog(Context context, ShareToOthersListener listener, boolean isShareToQQ) {
        super(context, R.style.BottomViewTheme_Defalut);
        this.ctx = context;
        this.isShowQQ=isShareToQQ;
        // activity stays null when the context is not an Activity, and both the permission request
        // and the chat helper receive that value.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        initView();
    }

    public void showDialog() {
        show();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customerServiceLayout:
                // A result other than 0 (PERMISSION_GRANTED) means the permission is missing. The
                // request uses code 1 and leaves the dialog open, so the user must tap again after
                // granting to place the call.
                if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.CALL_PHONE)!=0) {//有没有权限
                    ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.CALL_PHONE},1);//没有权限，申请权限
                } else {//用户已同意该权限
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-0000000"));
                    ctx.startActivity(intent);
                    dismiss();
                }
                break;
            case R.id.weixinLayout:
                if (helper == null) {
                    helper = new KfStartHelper(activity,UserUtil.getUserLogo(ctx));
                }
                if(UserUtil.isLogin(ctx)){
                    helper.initSdkChat("YOUR_KF_ACCESS_ID",UserUtil.getUserName(ctx),UserUtil.getUserId(ctx));
                }else {
                    helper.initSdkChat("YOUR_KF_ACCESS_ID",UserUtil.getUserName(ctx),MyTools.getIMEI(ctx));
                }
                // Dismissed right after starting the chat, whatever the login state.
                dismiss();
                break;

        }

    }

    private void initView() {
        View contentView = View.inflate(ctx, R.layout.share_customer_service_layout, null);
        // Must run before the click listeners below are set, because they dereference the injected
        // fields.
        ButterKnife.inject(this,contentView);
        Window wh = getWindow();
        wh.getDecorView().setPadding(0, 0, 0, 0);
        wh.setGravity(Gravity.BOTTOM);
        wh.setWindowAnimations(R.style.mystyle);
        wh.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(contentView);
        customerServiceLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
    }
}
