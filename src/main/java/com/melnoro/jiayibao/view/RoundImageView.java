/*
 * Clips an ImageView to a rounded rectangle or an oval. A white shape is painted into an offscreen
 * layer, and the image is drawn through a second SRC_IN layer on top, so only pixels over the
 * shape remain. onLayout keeps the clip rectangle matched to the view's size. When a height ratio
 * is set, onMeasure derives the height from the width.
 */
package com.melnoro.jiayibao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.melnoro.jiayibao.R;

/*
 * 圆角/圆形imageview
 */
public class RoundImageView extends ImageView {

    protected final RectF roundRect = new RectF();
    /**
     * Default radius in dp, scaled to pixels in init; any XML attribute set replaces it with the
     * dimension at index 2, which defaults to 15.
     */
    protected float rect_adius = 6;
    protected final Paint maskPaint = new Paint();
    protected final Paint zonePaint = new Paint();
    protected double mHeightRatio=0;
	protected boolean isOval=false;
    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public RoundImageView(Context context) {
        this(context, null);
    }
    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(AttributeSet attrs) {
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        zonePaint.setAntiAlias(true);
        zonePaint.setColor(0xFFFFFFFF);

        final float density = getResources().getDisplayMetrics().density;
        rect_adius *= density;

        if(attrs!=null ) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ImageHeight);
            mHeightRatio = a.getFloat(1, 0);
            rect_adius = a.getDimension(2, 15);
            isOval = a.getBoolean(0,false);
            a.recycle();
        }
        // Oval mode forces a 1:1 ratio at init, so the view measures square and the oval becomes a
        // circle.
        if(isOval)mHeightRatio=1.0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final int width = getWidth();
        final int height = getHeight();

        roundRect.set(0, 0, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        // The first layer receives the shape, and the image drawn into the SRC_IN layer keeps only
        // the pixels where that shape has coverage.
        canvas.saveLayer(roundRect, zonePaint, Canvas.ALL_SAVE_FLAG);
		if(isOval){
			canvas.drawOval(roundRect,zonePaint);
		}else{
			canvas.drawRoundRect(roundRect, rect_adius, rect_adius, zonePaint);
		}
        canvas.saveLayer(roundRect, maskPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(mHeightRatio>0){
            int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 400 with ratio 0.75 measures 400x300; the width spec's mode is
            // ignored.
            int measuredHeight = (int)(measuredWidth * mHeightRatio);
            setMeasuredDimension(measuredWidth, measuredHeight);
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
    public void setHeightRatio(double ratio){
        // An unchanged ratio skips the new measure; a new one measures the height again.
        if(ratio!=mHeightRatio){
            mHeightRatio = ratio;
            requestLayout();
        }
    }
	public void setRectAdius(float a){
			// Only redraws without a new measure, since the radius affects drawing and not size.
			rect_adius=(a);
		invalidate();
	}
}
