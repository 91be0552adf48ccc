/*
 * An ExpandableListView that reports the full height of all its rows instead of a height bounded
 * by its parent.
 */
package com.melnoro.jiayibao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class CustomExpandableListView extends ExpandableListView { 
        public CustomExpandableListView(Context context) { 
                super(context); 
        } 

        public CustomExpandableListView(Context context, AttributeSet attrs, 
                        int defStyle) { 
                super(context, attrs, defStyle); 
        } 

        public CustomExpandableListView(Context context, AttributeSet attrs) { 
                super(context, attrs); 
        } 

        /**
         * A MeasureSpec keeps its mode in the top two bits, so the size must fit in 30 bits.
         * Integer.MAX_VALUE >> 2 (536870911) fits, and with AT_MOST it acts as no limit.
         */
        @Override 
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
                // Measure with an effectively unbounded height so all items are shown
                int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, 
                                MeasureSpec.AT_MOST); 
                // Only the height is changed, and the width spec passes through unchanged.
                super.onMeasure(widthMeasureSpec, expandSpec); 
        } 
}
