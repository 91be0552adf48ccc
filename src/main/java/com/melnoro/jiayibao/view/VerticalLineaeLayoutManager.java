/*
 * A vertical or horizontal LinearLayoutManager that tells its RecyclerView it cannot scroll
 * vertically; layout is left to the parent class.
 */
package com.melnoro.jiayibao.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VerticalLineaeLayoutManager extends LinearLayoutManager {

    public VerticalLineaeLayoutManager(Context context) {
        super(context);
    }

    public VerticalLineaeLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public VerticalLineaeLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false makes RecyclerView ignore vertical drags and flings.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
