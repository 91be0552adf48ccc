/*
 * A RoundImageView whose constructors both end by setting the inherited isOval flag to true.
 */
package com.melnoro.jiayibao.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像：RoundImageView 固定为椭圆裁剪
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isOval = true;
    }
}
