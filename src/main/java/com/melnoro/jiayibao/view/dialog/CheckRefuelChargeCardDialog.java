/*
 * Modal confirm dialog with OK and cancel buttons, a scrollable description, an optional title and
 * optional content gravity. The constructor builds every view, so the setters can be called right
 * away and change the views directly. A click is reported to one or both listener types, and then
 * the dialog closes. The index listener also gets the position set through setPosition. Neither a
 * back press nor an outside touch closes it, so a listener must be set for the buttons to do
 * anything.
 */
package com.melnoro.jiayibao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.listener.DialogIndexSelectListener;
import com.melnoro.jiayibao.listener.DialogSelectListener;

public class CheckRefuelChargeCardDialog extends Dialog implements
        android.view.View.OnClickListener {

    private Window window = null;
    private Button btnOk;
    private Button btnCancle;
    private TextView description;
    private TextView dailogTitle;

    private String btnOkStr;
    private String btnCancleStr;
    private String descriptionStr;
    private String dialogTitleStr;
    /**
     * -1 means no gravity has been chosen and the layout's own alignment is kept.
     */
    private int grvatity = -1;
    private Context mContext;

    private DialogSelectListener mListener;
    private DialogIndexSelectListener mIndexListener;
    /**
     * Passed back unchanged to the index listener. It stays -1 unless setPosition was called.
     */
    private int position = -1;

    public CheckRefuelChargeCardDialog(Context context) {
        super(context, R.style.DialogTheme);
        mContext = context;
        initViews();
    }

    private void initViews() {
        View contentView = View.inflate(mContext,
                R.layout.check_refuel_charge_card_dialog, null);
        window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(R.color.transparent);
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(contentView);

        btnOk = (Button) findViewById(R.id.btn_ok);
        btnCancle = (Button) findViewById(R.id.btn_cancle);
        description = (TextView) findViewById(R.id.content);
        dailogTitle = (TextView) findViewById(R.id.dailogTitle);

        // While the constructor runs, grvatity still holds -1, so in practice gravity is applied
        // through setContentGravity.
        if (grvatity != -1) {
            description.setGravity(grvatity);
            description.setPadding(30, 0, 30, 0);
        }

    }

    /**
     * Buttons get their click handler only when a non-null listener is passed. Until then they do
     * nothing, and the dialog cannot be closed by the user.
     */
    public void setDialogListener(DialogSelectListener mListener) {
        this.mListener = mListener;
        if (mListener != null) {
            btnOk.setOnClickListener(this);
            btnCancle.setOnClickListener(this);
        }
    }

    public void setDialogIndexListener(DialogIndexSelectListener mListener) {
        this.mIndexListener = mListener;
        if (mIndexListener != null) {
            btnOk.setOnClickListener(this);
            btnCancle.setOnClickListener(this);
        }
    }

    /**
     * If both listener types are set, both are called for the same click. The dialog is cancelled
     * whichever button was pressed.
     */
    @Override
    public void onClick(View v) {
        if (mListener != null)
            mListener.onChlidViewClick(v);
        if (mIndexListener != null) {
            switch (v.getId()) {
                // Cancel maps to false and OK to true. With setPosition(3), pressing OK sends
                // (true, 3).
                case R.id.btn_cancle:
                    mIndexListener.onChlidViewClick(false, position);
                    break;
                case R.id.btn_ok:
                    mIndexListener.onChlidViewClick(true, position);
                    break;
            }
        }
        cancel();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * A null argument leaves the layout's text in place. The movement method lets text longer than
     * the view be scrolled.
     */
    public void setDescription(String cancelOrder) {
        descriptionStr = cancelOrder;
        if (descriptionStr != null) {
            description.setText(descriptionStr);
            description.setMovementMethod(ScrollingMovementMethod
                    .getInstance());
        }
    }

    public void setBtnOk(String order) {
        btnOkStr = order;
        if (btnOkStr != null) {
            btnOk.setText(btnOkStr);
        }
    }

    public void setBtnCancle(String cancel) {
        btnCancleStr = cancel;
        if (btnCancleStr != null) {
            btnCancle.setText(btnCancleStr);
        }
    }

    /**
     * The title view is made visible only when a non-null title is given.
     */
    public void setDialogTitle(String dialogTitle) {
        dialogTitleStr = dialogTitle;
        if (dialogTitleStr != null) {
            dailogTitle.setVisibility(View.VISIBLE);
            dailogTitle.setText(dialogTitleStr);
        }
    }

    /**
     * Also adds 30 pixels of padding on the left and right. Passing -1 changes nothing.
     */
    public void setContentGravity(int gravity) {
        this.grvatity = gravity;
        if (grvatity != -1) {
            description.setGravity(grvatity);
            description.setPadding(30, 0, 30, 0);
        }
    }

}
