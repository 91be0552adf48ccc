// Stand-in for SmartCamera (not served): a camera view with no camera; it shows the mask and takes no picture.
package me.pqpo.smartcameralib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.cameraview.CameraImpl;

public class SmartCameraView extends FrameLayout {
    private final SmartScanner smartScanner = new SmartScanner();
    private View maskView;

    public SmartCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaskView(new MaskView(context));
    }

    public View getMaskView() {
        return maskView;
    }

    public void setMaskView(MaskView view) {
        if (view != maskView) {
            removeView(maskView);
            maskView = view;
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public SmartScanner getSmartScanner() {
        return smartScanner;
    }

    public void setOnScanResultListener(OnScanResultListener listener) {
    }

    public void addCallback(CameraImpl.Callback callback) {
    }

    /**
     * Hands back the whole decoded JPEG uncropped, whereas SmartCamera crops it to the mask frame.
     */
    public void cropJpegImage(byte[] data, CropCallback callback) {
        callback.onCropped(BitmapFactory.decodeByteArray(data, 0, data.length));
    }

    /**
     * Always null here, whereas SmartCamera returns the current preview frame.
     */
    public Bitmap getPreviewBitmap() {
        return null;
    }

    public void start() {
    }

    public void stop() {
    }

    public void takePicture() {
    }

    public void startScan() {
    }

    public void stopScan() {
    }

    public interface OnScanResultListener {
        boolean onScanResult(SmartCameraView smartCameraView, int orientation, byte[] data);
    }

    public interface CropCallback {
        void onCropped(Bitmap cropBitmap);
    }
}
