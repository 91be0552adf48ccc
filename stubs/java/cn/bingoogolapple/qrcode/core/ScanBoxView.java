// Stand-in for BGAQRCode (not served): ScanBoxView, the scan frame with its tip text; the members the app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

public class ScanBoxView extends TextView {
    private final Paint paint = new Paint();

    public ScanBoxView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setTextColor(Color.WHITE);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public String getTipText() {
        return getText().toString();
    }

    public void setTipText(String tipText) {
        setText(tipText);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws a plain square frame sized to 60% of the shorter side. It has none of the
        // library's corner marks or moving scan line.
        float size = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        canvas.drawRect(left, top, left + size, top + size, paint);
        super.onDraw(canvas);
    }
}
