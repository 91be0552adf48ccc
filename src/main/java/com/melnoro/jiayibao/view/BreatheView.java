/*
 * Draws a pulsing dot: a filled core circle and, while running, a filled ripple disc beneath it
 * that grows from the core's edge outward and fades, repeating every interval milliseconds.
 * onStart stamps the start time and triggers a redraw. Each onDraw computes the ripple's phase
 * from the elapsed time and schedules the next frame itself, so the loop runs until detaching from
 * the window clears running. The size setters take dp and store pixels, using the density read
 * once in the constructor.
 */
package com.melnoro.jiayibao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 呼吸灯：中心实心圆，外圈波纹每 interval 毫秒从核心向外扩散 diffusMaxWidth 并渐隐（半径、宽度单位 dp）
 */
public class BreatheView extends View {

    private int interval = 2000;
    private float coreRadius;
    private float diffusMaxWidth;
    private int diffusColor = Color.RED;
    private int coreColor = Color.RED;
    private long startTime;
    private boolean running;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public BreatheView(Context context) {
        this(context, null);
    }

    public BreatheView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        coreRadius = 10 * density;
        diffusMaxWidth = 30 * density;
    }

    public BreatheView setInterval(int interval) {
        // Clamped to at least 1 so the modulo and division in onDraw never divide by zero.
        this.interval = Math.max(1, interval);
        return this;
    }

    public BreatheView setCoreRadius(int coreRadius) {
        this.coreRadius = coreRadius * density;
        return this;
    }

    public BreatheView setDiffusMaxWidth(int diffusMaxWidth) {
        this.diffusMaxWidth = diffusMaxWidth * density;
        return this;
    }

    public BreatheView setDiffusColor(int diffusColor) {
        this.diffusColor = diffusColor;
        return this;
    }

    public BreatheView setCoreColor(int coreColor) {
        this.coreColor = coreColor;
        return this;
    }

    public void onStart() {
        running = true;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (running) {
            // Phase in [0, 1): with the default 2000 ms and 500 ms elapsed, progress is 0.25, so
            // alpha is 191 and the radius is the core plus a quarter of diffusMaxWidth.
            float progress = ((SystemClock.uptimeMillis() - startTime) % interval) / (float) interval;
            paint.setColor(diffusColor);
            paint.setAlpha((int) (255 * (1 - progress)));
            canvas.drawCircle(cx, cy, coreRadius + diffusMaxWidth * progress, paint);
            // Re-posts roughly every 16 ms, which keeps the animation going; once running is
            // false, no further frames are scheduled.
            postInvalidateDelayed(16);
        }
        // setColor also resets the alpha left over from the ripple, so the core is drawn with its
        // own color's opacity, on top of the ripple.
        paint.setColor(coreColor);
        canvas.drawCircle(cx, cy, coreRadius, paint);
    }
}
