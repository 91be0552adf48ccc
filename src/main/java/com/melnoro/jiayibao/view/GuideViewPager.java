/*
 * A ViewPager subclass that adds no behavior of its own; both constructors forward straight to the
 * androidx ViewPager.
 */
package com.melnoro.jiayibao.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 引导页 ViewPager
 */
public class GuideViewPager extends ViewPager {

    public GuideViewPager(Context context) {
        super(context);
    }

    public GuideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
