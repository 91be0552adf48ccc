/*
 * Binds a box code to a car. The code is either typed into cakeNumber or filled from a
 * ScanBarCodeActivity result, which is launched once camera and storage permissions are held. The
 * bind button shows a spinner and posts the car id and the trimmed code to /car/bindObdauto. On
 * success, if a giftId came in the intent, a second request marks the gift as used and the screen
 * finishes when that reply arrives. Otherwise the screen finishes at once. On failure the server
 * result is toasted and the screen stays open.
 */
package com.melnoro.jiayibao.activity.car;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cn.rendara.galleryfinal.permission.AfterPermissionGranted;
import com.cn.rendara.galleryfinal.permission.EasyPermissions;
import com.coorchice.library.SuperTextView;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.shoppingmall.GoodsDetailActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.view.dialog.ScanDetailDialog;

import java.util.List;

/**
 * 绑定盒子 界面
 */

public class ScanCakeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Package-private so that ScanCakeActivity$$ViewInjector can assign and null them directly.
     */
    RelativeLayout scanCakeLayout;
    EditText cakeNumber;
    SuperTextView bindBtn;
    SuperTextView buyBtn;
    ImageView toastImg;

    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    private static final int REQUEST_CODE_QRCODE = 2;

    /**
     * Replaced in initData by the intent extra, so it becomes null when the extra is absent;
     * giftId stays null unless the caller supplies one.
     */
    private String carId = "";
    private String giftId;


    @Override
    protected void initView() {
        setTitle("绑定盒子");
    }
    /**
     * The single spinner dialog; null means none is showing, and both the dismiss listener and
     * closeProgressDialog keep that rule.
     */
    private ProgressDialog mDialog;

    /**
     * Builds the dialog lazily and reuses it while it exists. Back may cancel it, but a touch
     * outside may not.
     */
    private void showProgressDialog() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(ctx);
            mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mDialog.setMessage("盒子绑定中 ，请等待...");
            mDialog.setIndeterminate(false);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            // Resets the field when the user cancels with back, so the next bind attempt builds a
            // fresh dialog instead of re-showing a dismissed one.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mDialog = null;
                }
            });
        }
        mDialog.show();
    }

    private void closeProgressDialog(){
        if(mDialog != null){
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    protected void initListener() {
        scanCakeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCodeQRCodePermissions();
            }
        });

        bindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects empty or whitespace-only input before any request is sent; for example,
                // "  AB12 " passes and is sent as "AB12".
                if (cakeNumber == null || cakeNumber.getEditableText().toString().trim().equals("")){
                    MyToast("请输入盒子编码");
                    return;
                }

                // The spinner is shown before the request and closed in the bindCarObd callback,
                // whatever the outcome.
                showProgressDialog();
                bindCarObd(carId, cakeNumber.getEditableText().toString().trim());
            }
        });

        toastImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip dialog closes on any child-view click reported by its listener.
                ScanDetailDialog WXTalkDialog = new ScanDetailDialog(ctx);
                WXTalkDialog.setDialogTitle("温馨提示");
                WXTalkDialog.setDescription("\u3000\u3000亲爱的加人，我们正在努力适配更多的车型，在绑定小加盒子前请咨询我们的客服或您的销售顾问关于盒子的适配范围哦。同时，小加盒子产生的驾驶行为奖励仅限轿车使用哟。");
                WXTalkDialog.setDialogListener(new DialogSelectListener() {
                    @Override
                    public void onChlidViewClick(View v) {
                        if (WXTalkDialog.isShowing())
                            WXTalkDialog.dismiss();
                    }
                });
                WXTalkDialog.show();
            }
        });

        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, GoodsDetailActivity.class);
                // Opens the goods detail screen with a fixed id string under the key giftId.
                intent.putExtra("giftId", "144");
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the car id as "id" and the box code as "obdCode". All follow-up work (closing the
     * spinner, the gift update, finishing) happens in the callback.
     */
    private void bindCarObd(String carId, String obdCode) {
        ApiParams params = new ApiParams();
        params.put("id", carId);
        params.put("obdCode", obdCode);
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/car/bindObdauto", false, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                closeProgressDialog();

                if (result.isSuccess()) {
                    dismissProgress();
                    MyToast("盒子绑定成功！");

                    // With a gift, finishing is deferred to updateGiftStatus's callback so the
                    // screen stays open until that request returns.
                    if (!TextUtils.isEmpty(giftId))
                        updateGiftStatus();
                    else
                        finish();
                } else
                    result.toast(ctx);
            }
        });
    }

    /**
     * Posts giftId with type "8" to the order path under Constants.URL_NEW, and finishes on any
     * reply, successful or not.
     */
    void updateGiftStatus(){
        ApiParams params = new ApiParams();
        params.put("id", giftId);
        params.put("type", "8");
        ApiHelper.post(ctx, getClass().getSimpleName(), params, String.format("%s/order/app/use/bagUse/not", Constants.URL_NEW), true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Both extras are read fresh from the launching intent; missing extras yield null.
        carId = getIntent().getStringExtra("carId");
        giftId = getIntent().getStringExtra("giftId");
    }

    @Override
    protected int getContentView() {
        return R.layout.scan_cake_layout;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The annotation ties this method to REQUEST_CODE_QRCODE_PERMISSIONS, the same code used when
     * asking for the permissions below.
     */
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The scanner opens only when both camera and external-storage read permissions are
        // already held; otherwise the user is asked for them with an explanation message.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(ScanCakeActivity.this, "扫描二维码需要打开相机和散光灯的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }else {
            Intent intent = new Intent(ctx, ScanBarCodeActivity.class);
            startActivityForResult(intent, REQUEST_CODE_QRCODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scanner result with RESULT_OK overwrites the field; a cancelled scan leaves the
        // typed code unchanged.
        if (requestCode == REQUEST_CODE_QRCODE && resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            cakeNumber.setText(result);
        }
    }

    @Override
    public void onPermissionsGranted(List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(List<String> perms) {
    }
}
