/*
 * Runs a live document scan through a camera view and returns a cropped image. initView styles the
 * mask overlay, sets the scanner parameters and installs the scan and picture callbacks. onResume
 * starts the camera and scanning, and onPause stops both. When a scan result reports orientation
 * 1, a picture is taken and the JPEG is cropped to the detected area. The crop is saved to the
 * album and its path goes back to the caller as the "path" extra with RESULT_OK.
 */
package com.melnoro.jiayibao.activity.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.android.cameraview.CameraImpl;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.util.MyTools;

import me.pqpo.smartcameralib.MaskView;
import me.pqpo.smartcameralib.SmartCameraView;
import me.pqpo.smartcameralib.SmartScanner;

public class ScanCameraViewActivity extends BaseActivity{
	
	SmartCameraView mCameraView;
	
	@Override
	protected void initView() {
		setTitle("扫描证件");
		hideToolbarLine();
		initMaskView();
		initScannerParams();
		initCameraView();
	}
	
	private void initMaskView() {
		final MaskView maskView = (MaskView) mCameraView.getMaskView();
		maskView.setMaskLineColor(0xFF00ADB5);
		maskView.setShowScanLine(true);
		maskView.setScanLineGradient(0xFF00ADB5, 0x0000ADB5);
		maskView.setMaskLineWidth(2);
		maskView.setMaskRadius(5);
		maskView.setScanSpeed(6);
		maskView.setScanGradientSpread(80);
		// Sizing is posted to run after layout, when the view's width and height are known. With a
		// 1000 px width in portrait, the mask is 600×952 and moves up 100; in landscape it is
		// 600×378.
		mCameraView.post(new Runnable() {
			@Override
			public void run() {
				int width = mCameraView.getWidth();
				if (width < mCameraView.getHeight()) {
					maskView.setMaskSize((int) (width * 0.6f), (int) (width * 0.6f / 0.63));
					maskView.setMaskOffset(0, -(int) (width * 0.1));
				} else {
					maskView.setMaskSize((int) (width * 0.6f), (int) (width * 0.6f * 0.63));
				}
			}
		});
		mCameraView.setMaskView(maskView);
	}
	
	private void initCameraView() {
		mCameraView.getSmartScanner().setPreview(true);
		mCameraView.setOnScanResultListener(new SmartCameraView.OnScanResultListener() {
			@Override
			public boolean onScanResult(SmartCameraView cameraView, int orientation, byte[] data) {
				if (orientation == 1) {
					// Scanning stops right after the shot so that no second picture is triggered.
					cameraView.takePicture();
					cameraView.stopScan();
				}
				return false;
			}
		});
		mCameraView.addCallback(new CameraImpl.Callback() {
			@Override
			public void onCameraOpened(CameraImpl camera) {
				super.onCameraOpened(camera);
			}
			
			@Override
			public void onPictureTaken(CameraImpl camera, final byte[] data) {
				super.onPictureTaken(camera, data);
				mCameraView.cropJpegImage(data, new SmartCameraView.CropCallback() {
					@Override
					public void onCropped(Bitmap rectImg) {
						// A null crop leaves the screen open, and no result is set.
						if (rectImg != null) {
							mCameraView.stopScan();
							String path = MyTools.saveImagesToAlbum(ctx, rectImg);
							Log.e("ssssssssss", path);
							Intent intent = new Intent();
							intent.putExtra("path", path);
							setResult(RESULT_OK, intent);
							finish();
						}
					}
				});
			}
		});
	}
	
	private void initScannerParams() {
		// These SmartScanner fields are static, so the values apply process-wide; reloadParams
		// runs only after all of them are assigned.
		SmartScanner.DEBUG = true;
		SmartScanner.cannyThreshold1 = 20;
		SmartScanner.cannyThreshold2 = 50;
		SmartScanner.houghLinesThreshold = 130;
		SmartScanner.houghLinesMinLineLength = 80;
		SmartScanner.houghLinesMaxLineGap = 10;
		SmartScanner.gaussianBlurRadius = 3;
		SmartScanner.detectionRatio = 0.1f;
		SmartScanner.checkMinLengthRatio = 0.8f;
		SmartScanner.maxSize = 300;
		SmartScanner.angleThreshold = 5;
		SmartScanner.reloadParams();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The camera is started before scanning begins.
		mCameraView.start();
		mCameraView.startScan();
	}
	
	@Override
	protected void onPause() {
		mCameraView.stop();
		super.onPause();
		mCameraView.stopScan();
	}
	
	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
	}
	
	@Override
	protected int getContentView() {
		return R.layout.scan_camera_view_layout;
	}

}
