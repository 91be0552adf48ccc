package com.melnoro.jiayibao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NonScrollListView extends ListView {
	public NonScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	// Measure at full content height so the list can sit inside a scrolling parent
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The width spec passes through unchanged. Only the height gets the largest 30-bit bound.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST));
	}
}
