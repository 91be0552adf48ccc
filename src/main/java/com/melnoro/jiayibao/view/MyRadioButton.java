/*
 * A RadioButton subclass with no added behavior; both constructors forward directly to
 * RadioButton.
 */
package com.melnoro.jiayibao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 底部导航按钮
 */
public class MyRadioButton extends RadioButton {

    public MyRadioButton(Context context) {
        super(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
