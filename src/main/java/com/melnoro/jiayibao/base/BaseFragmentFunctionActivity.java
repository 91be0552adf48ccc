package com.melnoro.jiayibao.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melnoro.jiayibao.util.ToastUtil;

/**
 * Shared helpers of the fragment-hosting activities: ctx and app, toasts for their fragments and
 * the progress hooks.
 */
public abstract class BaseFragmentFunctionActivity extends AppCompatActivity {
    protected Context ctx;
    protected MyApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ctx = this;
        app = (MyApplication) getApplication();
        super.onCreate(savedInstanceState);
    }

    public void MyToast(Object object) {
        ToastUtil.toast(ctx, String.valueOf(object));
    }

    public abstract void showProgress(boolean needProgress);

    public abstract void dismissProgress();
}
