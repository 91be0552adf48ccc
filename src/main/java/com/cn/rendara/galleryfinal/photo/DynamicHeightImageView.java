/*
 * Image view that measures its height as its width times a ratio, or as a square of a width set in
 * code, and can tint its picture gray while touched. The ratio comes from the ImageHeight_ratio
 * XML attribute or from the setters. onMeasure checks the ratio first, then the square mode that
 * setWidth turns on, and otherwise leaves measuring to ImageView. setIsNeedColorFilter makes the
 * view clickable so onTouchEvent gets the gestures it tints on.
 */
package com.cn.rendara.galleryfinal.photo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordatia.library.R;

public class DynamicHeightImageView extends ImageView{

    /**
     * Height divided by width; zero or below turns ratio measuring off.
     */
    private double mHeightRatio;
    private boolean isNeedColorFilter=false;
    /**
     * Set by setWidth; from then on the square size applies whenever the ratio is not positive.
     */
    private boolean isAnother=false;
    private int width=0;
    
    public DynamicHeightImageView(Context context) {
        this(context, null);
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public DynamicHeightImageView(Context context,AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Init(attrs);
    }
    
    private void Init(AttributeSet attrs) {
        if (attrs != null) {
        
            // 根据属性值对应指定的位置绑定对应的尺寸
            TypedArray typedArray =  getContext().obtainStyledAttributes(attrs,R.styleable.ImageHeight);
            // A missing attribute gives 0, so the view measures like a plain ImageView.
            mHeightRatio = typedArray.getFloat(R.styleable.ImageHeight_ratio, 0.0f);
            typedArray.recycle();
        }
        if (isNeedColorFilter) {
            setClickable(true);
        }
    }
    
    public void setWidth(int width) {
        this.width = width;
        isAnother = true;
        requestLayout();
    }
    
    public void setHeightRatio(double ratio) {
        if (ratio != mHeightRatio) {
            mHeightRatio = ratio;
            requestLayout();
        }
    }
    
    public void setWidthRatio(double ratio) {
        // Stores into mHeightRatio, the same field setHeightRatio uses; an equal value skips the
        // relayout.
        if (ratio != mHeightRatio) {
            mHeightRatio = ratio;
            requestLayout();
        }
    }
    
    public double getHeightRatio() {
        return mHeightRatio;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    
        if (mHeightRatio > 0.0) {
            
            // set the image views size
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: a 400 px wide spec with ratio 1.5 gives 400 x 600; the height spec is
            // ignored and the fraction truncated.
            int height = (int) (width *  mHeightRatio);
            setMeasuredDimension(width, height);
        } else if(isAnother){
            int width = this.width;
            // Both sides take the stored width, ignoring both specs.
            setMeasuredDimension(width,width);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isNeedColorFilter) {
            ViewGroup viewParent=(ViewGroup)getParent();
            if(viewParent!=null){
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Down and move leave the parent free to intercept, so a scrolling
                        // container can still take the gesture, while the drawable is multiplied
                        // with light gray to look pressed.
                        viewParent.requestDisallowInterceptTouchEvent(false);
                        getDrawable().setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
                        break;
                        
                    case MotionEvent.ACTION_MOVE:
                        viewParent.requestDisallowInterceptTouchEvent(false);
                        getDrawable().setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
                        break;
                        
                    case MotionEvent.ACTION_UP:
                        viewParent.requestDisallowInterceptTouchEvent(true);
                        getDrawable().clearColorFilter();
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        getDrawable().clearColorFilter();
                        break;
                }
            }
        }
        // The default handling still runs and gives the result, including clicks.
        return super.onTouchEvent(event);
    }
    
    public void setIsNeedColorFilter(boolean isNeedColorFilter){
        this.isNeedColorFilter=isNeedColorFilter;
        // A view that is not clickable returns false on down by default, and the later move, up
        // and cancel events would not reach it.
        if (isNeedColorFilter) {
            setClickable(true);
        }
    }
    
}
