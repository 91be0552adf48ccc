package com.melnoro.jiayibao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NonScrollGridView extends GridView {

    public NonScrollGridView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public NonScrollGridView(Context context) {
        super(context);
    }



    // Measure at full content height so the grid can sit inside a scrolling parent
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec size holds only 30 bits, so Integer.MAX_VALUE is shifted right by 2.
        // AT_MOST lets the grid take just its rows' height.
        int expandSpec =  MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
