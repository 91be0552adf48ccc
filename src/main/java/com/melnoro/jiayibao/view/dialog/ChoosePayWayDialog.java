/*
 * Bottom-anchored dialog for choosing between two payment buttons. The two buttons act like a
 * radio pair: selecting one clears the other. The submit button rejects a submit with neither
 * selected. Otherwise it closes the dialog and passes a numeric choice to the callback stored by
 * showWithCallback. Only the single-argument constructor runs init.
 */
package com.melnoro.jiayibao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.listener.CallBack;
import com.melnoro.jiayibao.util.ToastUtil;

public class ChoosePayWayDialog extends Dialog {

    LinearLayout root;
    private CallBack<Integer> callback;
    private TextView wechatPayBtn;
    private TextView aliPayPayBtn;
    private TextView submitBtn;

    public ChoosePayWayDialog(Context context) {
        super(context, R.style.BottomDialog);
        init();
    }

    /**
     * 显示
     *
     * @param callback 回调
     */
    public void showWithCallback(CallBack<Integer> callback) {
        this.callback = callback;
        show();
    }

    public ChoosePayWayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ChoosePayWayDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void init() {

        setContentView(R.layout.dialog_choosepayway);

        wechatPayBtn = findViewById(R.id.wechatPayBtn);
        aliPayPayBtn = findViewById(R.id.aliPayPayBtn);
        // Selection state lives in the views' selected flag; submit reads it back later.
        aliPayPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatPayBtn.setSelected(false);
                aliPayPayBtn.setSelected(true);

            }
        });

        wechatPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatPayBtn.setSelected(true);
                aliPayPayBtn.setSelected(false);

            }
        });
        submitBtn = findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither button chosen: a centred toast asks for a payment method, and the dialog
                // stays open.
                if (!wechatPayBtn.isSelected() && !aliPayPayBtn.isSelected()) {
                    ToastUtil.centerToast(getContext(), "请选择支付方式");
                    return;
                }
                // Without a callback, a valid submit does nothing and the dialog stays open.
                if (callback != null) {
                    dismiss();
                    // The WeChat button gives 1 and the other button gives 2. With the Alipay
                    // button selected, callback.run(false, 2) is called after dismiss.
                    callback.run(false, wechatPayBtn.isSelected() ? 1 : 2);
                }


            }
        });

        root = findViewById(R.id.root);

        Window window = getWindow();
        window.setWindowAnimations(R.style.mystyle);

        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        // Offsets the window by the full screen height so it rests against the bottom edge.
        params.y = getContext().getResources().getDisplayMetrics().heightPixels;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
}
