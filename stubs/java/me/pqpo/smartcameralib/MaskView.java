// Stand-in for SmartCamera (not served): draws the frame a document should be held in.
package me.pqpo.smartcameralib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class MaskView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maskWidth;
    private int maskHeight;
    private int offsetX;
    private int offsetY;
    private int radius;

    public MaskView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setMaskLineColor(int color) {
        paint.setColor(color);
    }

    /**
     * The scan-line setters do nothing here, whereas SmartCamera's MaskView draws an animated scan
     * line with this gradient and speed.
     */
    public void setShowScanLine(boolean show) {
    }

    public void setScanLineGradient(int startColor, int endColor) {
    }

    public void setMaskLineWidth(int width) {
        paint.setStrokeWidth(width);
    }

    public void setMaskRadius(int radius) {
        this.radius = radius;
    }

    public void setScanSpeed(int speed) {
    }

    public void setScanGradientSpread(int spread) {
    }

    public void setMaskSize(int width, int height) {
        maskWidth = width;
        maskHeight = height;
        invalidate();
    }

    public void setMaskOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = (getWidth() - maskWidth) / 2f + offsetX;
        float top = (getHeight() - maskHeight) / 2f + offsetY;
        canvas.drawRoundRect(new RectF(left, top, left + maskWidth, top + maskHeight), radius, radius, paint);
    }
}
