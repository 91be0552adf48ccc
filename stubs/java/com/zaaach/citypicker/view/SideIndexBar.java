// Stand-in for CityPicker 2.x, modified (not served): the A-Z bar beside the city list; touching a letter jumps to it.
package com.zaaach.citypicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SideIndexBar extends View {
    private static final String[] INDEX = {"定位", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int navigationBarHeight;
    private TextView overlay;
    private OnIndexTouchedChangedListener listener;
    private int touched = -1;

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Color and 11sp size are fixed, and the touched letter is never highlighted; the library
        // reads normal and selected colors and text size from the picker theme.
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setNavigationBarHeight(int height) {
        navigationBarHeight = height;
    }

    public SideIndexBar setOverlayTextView(TextView overlay) {
        this.overlay = overlay;
        return this;
    }

    public void setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return (getHeight() - navigationBarHeight) / (float) INDEX.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < INDEX.length; i++) {
            canvas.drawText(INDEX[i], getWidth() / 2f, itemHeight() * (i + 0.7f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int index = Math.max(0, Math.min(INDEX.length - 1, (int) (event.getY() / itemHeight())));
            if (index != touched) {
                touched = index;
                if (overlay != null) {
                    overlay.setVisibility(VISIBLE);
                    overlay.setText(INDEX[index]);
                }
                if (listener != null) {
                    listener.onIndexChanged(INDEX[index], index);
                }
            }
        } else {
            touched = -1;
            if (overlay != null) {
                overlay.setVisibility(GONE);
            }
        }
        return true;
    }

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }
}
