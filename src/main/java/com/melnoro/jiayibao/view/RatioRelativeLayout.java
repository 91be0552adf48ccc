/*
 * Sizes a RelativeLayout so its height follows its width. The scale comes from XML attributes or
 * setScale, and onMeasure divides the width by it into an exact height spec before the normal
 * RelativeLayout measure runs.
 */
package com.melnoro.jiayibao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.melnoro.jiayibao.R;

/*
 * RelativeLayout whose height is derived from its width divided by scale
 */
public class RatioRelativeLayout extends RelativeLayout {
    private float scale;
    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
    void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioRelativeLayout);
        // Reads the styleable's first attribute and defaults to 1, so an unset value gives a
        // square layout.
        scale = a.getFloat(0,1);
        a.recycle();
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Skips init, so scale stays 0 and onMeasure keeps the parent's height spec until setScale is
     * called.
     */
    public RatioRelativeLayout(Context context) {
        super(context);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int resultHeight = heightMeasureSpec;
        if(scale!=0.0f) {
            // Example: width 300 with scale 1.5 gives an EXACTLY spec of 200, and the int cast
            // drops any fraction.
            resultHeight = MeasureSpec.makeMeasureSpec((int) (parentWidth / scale), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, resultHeight);
    }
}
