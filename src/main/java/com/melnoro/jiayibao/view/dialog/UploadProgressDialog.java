/*
 * Shows the upload progress layout in a wrap-content dialog that cannot be cancelled. Unlike the
 * other dialogs, its content is set in onCreate, so it is built on first show rather than in the
 * constructor. Back presses and outside touches cannot close it, so the caller must dismiss it.
 */
package com.melnoro.jiayibao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.melnoro.jiayibao.R;

public class UploadProgressDialog extends Dialog {

    private Context mContext;
    private Window window = null;
    private int grvatity = -1;

    public UploadProgressDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_progress_layout);
        window = getWindow();
        window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
