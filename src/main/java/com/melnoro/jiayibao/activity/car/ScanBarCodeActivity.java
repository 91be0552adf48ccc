/*
 * Scans a code with the camera, or decodes one from a picked image, and returns the text to the
 * calling activity. ZBarView drives the camera: preview and recognition start in onStart, stop in
 * onStop, and the view is released in onDestroy. The right bar button opens a one-photo picker,
 * and the picked file goes to the same view, so both sources end in onScanQRCodeSuccess. That
 * callback returns the text as the "result" extra with RESULT_OK and finishes.
 */
package com.melnoro.jiayibao.activity.car;

import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;

/**
 * 定制化识别二维码界面，更改提示文案
 */
public class ScanBarCodeActivity extends BaseActivity implements QRCodeView.Delegate {
    private static final String TAG = ScanBarCodeActivity.class.getSimpleName();

    ZBarView mZBarView;

    /**
     * Lets onActivityResult tell the picker's result apart from any other result.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;

    @Override
    protected int getContentView() {
        return R.layout.scan_bar_code_layout;
    }

    /**
     * The delegate callbacks below reach this activity only after setDelegate.
     */
    @Override
    protected void initView() {
        mZBarView.setDelegate(this);
        hideToolbarLine();
        setTitle("扫描盒子");
        setRighText("选择图片");

    }


    @Override
    protected void initListener() {
        setOnRightBarListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null camera directory leaves the camera option out, and a limit of one means
                // the list read in onActivityResult holds one path at most.
                Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(ctx)
                        .cameraFileDir(null)// 拍照后照片的存放目录，传 null 则没有拍照功能
                        .maxChooseCount(1)// 图片选择张数的最大值
                        .selectedPhotos(null)// 当前已选中的图片路径集合
                        .pauseOnScroll(false)// 滚动列表时是否暂停加载图片
                        .build();
                startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        mZBarView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZBarView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    /**
     * Vibrates for 200 ms, which needs the vibrate permission.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        setTitle("扫描结果为：" + result);
        vibrate();
        mZBarView.startSpot(); // 开始识别

        // The caller reads the decoded text from the "result" extra; finish then closes the
        // screen, and onStop turns off the camera.
        Intent mIntent = new Intent();
        mIntent.putExtra("result", result);
        this.setResult(RESULT_OK, mIntent);
        finish();

    }

    /**
     * Keeps the dark-scene hint in the tip text at most once. When dark, it is appended only if
     * missing; when bright, the text is cut at the hint's index. For example, tip "T" becomes
     * "T\n…" and then goes back to "T".
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZBarView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZBarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows the scan box again whenever any result returns, including a cancelled pick.
        mZBarView.showScanRect();

        // Only a confirmed pick is decoded; a cancel leaves the live scan running.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {
            final String picturePath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);

            // 直接调 QRCodeView 的方法解析图片，走通用的回调
            mZBarView.decodeQRCode(picturePath);
        }
    }
}
