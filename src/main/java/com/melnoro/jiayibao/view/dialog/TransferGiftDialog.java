/*
 * Shows a dialog that asks for a mobile number and hands it to a caller-supplied callback. Layout,
 * size and both button handlers are wired once in the constructor. showWithCallback stores the
 * callback before showing, so a confirm with no callback set only runs the length check. Confirm
 * trims the input and rejects any length other than 11 with a toast. Cancel just dismisses.
 */
package com.melnoro.jiayibao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.MyApplication;
import com.melnoro.jiayibao.listener.CallBack;
import com.melnoro.jiayibao.util.ToastUtil;
import com.melnoro.jiayibao.util.Utils;

public class TransferGiftDialog extends Dialog {

    private Context mContext;
    /**
     * Null until showWithCallback sets it; confirm checks it before use.
     */
    CallBack<String> callback;

    public TransferGiftDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.mContext = context;
        initViews();
    }

    public void showWithCallback(CallBack<String> callback) {
        this.callback = callback;
        this.show();
    }

    private void initViews() {
        View view = View.inflate(mContext, R.layout.dialog_transfer, null);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Fixed width and height derived from 300 and 280 through Utils.dp2px, unlike the
        // wrap-content sizing of the other dialogs.
        lp.width = Utils.dp2px(mContext, 300.0F);
        lp.height = Utils.dp2px(mContext, 280.0F);
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(view);
        view.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        final EditText editText = (EditText) view.findViewById(R.id.etxMobile);
        view.findViewById(R.id.confirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = editText.getText().toString().trim();
                // a mobile number must have exactly 11 digits
                if (mobile.length() != 11) {
                    ToastUtil.toast(MyApplication.getAppLication(), "请输入正确的手机号");
                    return;
                }
                if (callback != null) {
                    // Confirm never dismisses the dialog itself, so it stays open after a valid
                    // number is delivered.
                    callback.run(false, mobile);
                }
            }
        });
    }
}
