package com.melnoro.jiayibao.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.melnoro.jiayibao.util.ToastUtil;

/**
 * Shared activity helpers: ctx and app, toasts, the soft keyboard, the progress hooks and the
 * click listener that subclasses hand to their views.
 */
public abstract class BaseFunctionActivity extends AppCompatActivity implements View.OnClickListener {
    protected Context ctx;
    protected MyApplication app;
    private final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ctx = this;
        app = (MyApplication) getApplication();
        super.onCreate(savedInstanceState);
    }

    public void MyToast(Object object) {
        ToastUtil.toast(ctx, String.valueOf(object));
    }

    public void HideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void ShowKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public abstract void showProgress(boolean needProgress);

    public abstract void dismissProgress();

    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Holds whether the swipe-back gesture is on; the activities here draw no swipe-back edge.
     */
    public static class SwipeBackLayout {
        private boolean enableGesture = true;

        public void setEnableGesture(boolean enable) {
            enableGesture = enable;
        }
    }
}
