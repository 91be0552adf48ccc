// Stand-in for BGAQRCode (not served): QRCodeView starts no camera; decodeQRCode decodes an image file with zxing; the members the app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class QRCodeView extends FrameLayout {
    private final ScanBoxView scanBoxView;
    private Delegate delegate;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(View.GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /**
     * Empty here, so onScanQRCodeOpenCameraError and onCameraAmbientBrightnessChanged are never
     * called, and a result comes only from decodeQRCode.
     */
    public void startCamera() {
    }

    public void stopCamera() {
        scanBoxView.setVisibility(View.GONE);
    }

    public void startSpot() {
    }

    public void startSpotAndShowRect() {
        showScanRect();
    }

    public void showScanRect() {
        scanBoxView.setVisibility(View.VISIBLE);
    }

    public void onDestroy() {
        delegate = null;
    }

    public void decodeQRCode(String picturePath) {
        if (delegate != null) {
            // Decodes on the calling thread and passes null when the file can't be read or holds
            // no code; the library decodes in a background task.
            delegate.onScanQRCodeSuccess(decode(picturePath));
        }
    }

    private static String decode(String picturePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
