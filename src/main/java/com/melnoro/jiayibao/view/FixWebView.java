/*
 * A WebView whose constructors, on API levels 21 and 22 only, pass the superclass a context
 * created from an empty Configuration instead of the caller's context.
 */
package com.melnoro.jiayibao.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView，在 Android 5.0/5.1 上换用新的 Context 避免 WebView 资源找不到而崩溃
 */
public class FixWebView extends WebView {

    public FixWebView(Context context) {
        super(getFixedContext(context));
    }

    public FixWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    private static Context getFixedContext(Context context) {
        // The upper bound is exclusive: API 23 and later, and anything below 21, get the original
        // context unchanged.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
