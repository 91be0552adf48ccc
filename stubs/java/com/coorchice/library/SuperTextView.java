// Stand-in for SuperTextView (not served): a TextView with a solid, stroked, rounded background; the members the app calls.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private final float corner;
    private int solid = Color.TRANSPARENT;
    private int strokeColor = Color.BLACK;
    private float strokeWidth;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The corner is fixed at 4dp and the XML attributes for corner, solid and stroke are not
        // read, unlike the library, which takes them from attrs.
        corner = 4 * getResources().getDisplayMetrics().density;
    }

    public void setSolid(int color) {
        solid = color;
        updateBackground();
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        updateBackground();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        updateBackground();
    }

    public void setLeftTopCornerEnable(boolean enable) {
        leftTop = enable;
        updateBackground();
    }

    public void setRightTopCornerEnable(boolean enable) {
        rightTop = enable;
        updateBackground();
    }

    public void setLeftBottomCornerEnable(boolean enable) {
        leftBottom = enable;
        updateBackground();
    }

    public void setRightBottomCornerEnable(boolean enable) {
        rightBottom = enable;
        updateBackground();
    }

    private void updateBackground() {
        float lt = leftTop ? corner : 0;
        float rt = rightTop ? corner : 0;
        float rb = rightBottom ? corner : 0;
        float lb = leftBottom ? corner : 0;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(solid);
        shape.setStroke(Math.round(strokeWidth), strokeColor);
        shape.setCornerRadii(new float[]{lt, lt, rt, rt, rb, rb, lb, lb});
        setBackground(shape);
    }
}
