/*
 * A confirm/cancel dialog with an optional title, a scrollable description and custom button texts
 * that reports clicks to either or both of two listener types. Views are inflated and looked up in
 * the constructor, so the setters can be called right after construction, before show. The buttons
 * get a click handler only once a non-null listener is set. A click notifies the plain listener
 * with the view, then the index listener with ok/cancel and the stored position, then cancels the
 * dialog. Text setters ignore null, leaving the layout's text.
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

public class UnLockJiaCoinDialog extends Dialog implements View.OnClickListener {

    private Button btnOk;
    private Button btnCancle;
    private TextView description;
    private TextView dailogTitle;
    private Context mContext;
    private Window window = null;
    private String descriptionStr;
    private String btnOkStr;
    private String btnCancleStr;
    private String dialogTitleStr;
    private DialogSelectListener mListener;
    private DialogIndexSelectListener mIndexListener;
    /**
     * -1 means no gravity override; setContentGravity applies any other value along with 30 px
     * side padding.
     */
    private int grvatity = -1;
    /**
     * Returned unchanged to the index listener; stays -1 unless setPosition is called.
     */
    private int position = -1;

    public UnLockJiaCoinDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.mContext = context;
        initViews();
    }

    private void initViews() {
        View view = View.inflate(mContext, R.layout.unlock_jiacoin_layout, null);
        window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(view);

        // These lookups must follow setContentView, since the dialog has no views before it and
        // findViewById would return null.
        btnOk = (Button) findViewById(R.id.btn_ok);
        btnCancle = (Button) findViewById(R.id.btn_cancle);
        description = (TextView) findViewById(R.id.content);

        dailogTitle = (TextView) findViewById(R.id.dailogTitle);

        if (grvatity != -1) {
            description.setGravity(grvatity);
            description.setPadding(30, 0, 30, 0);
        }
    }

    public void setDialogListener(DialogSelectListener listener) {
        this.mListener = listener;
        if (listener != null) {
            // Handlers are registered only here, so with no listener set the buttons do nothing
            // and the dialog closes only by back press or an outside touch.
            btnOk.setOnClickListener(this);
            btnCancle.setOnClickListener(this);
        }
    }

    public void setDialogIndexListener(DialogIndexSelectListener listener) {
        this.mIndexListener = listener;
        if (listener != null) {
            btnOk.setOnClickListener(this);
            btnCancle.setOnClickListener(this);
        }
    }

    /**
     * When both listeners are set, both fire on every click. cancel(), unlike dismiss(), also
     * triggers any registered cancel listener.
     */
    @Override
    public void onClick(View view) {
        if (null != mListener) {
            mListener.onChlidViewClick(view);
        }

        if (null != mIndexListener) {
            switch (view.getId()) {
                case R.id.btn_ok:
                    mIndexListener.onChlidViewClick(true, position);
                    break;
                case R.id.btn_cancle:
                    mIndexListener.onChlidViewClick(false, position);
                    break;
                default:
                    break;
            }
        }

        this.cancel();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDescription(String description) {
        this.descriptionStr = description;
        if (this.descriptionStr != null) {
            this.description.setText(this.descriptionStr);
            // Lets long descriptions scroll inside the text view instead of being cut off.
            this.description.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }

    public void setBtnOk(String btnOk) {
        this.btnOkStr = btnOk;
        if (this.btnOkStr != null) {
            this.btnOk.setText(btnOkStr);
        }
    }

    public void setBtnCancle(String btnCancle) {
        this.btnCancleStr = btnCancle;
        if (null != this.btnCancleStr) {
            this.btnCancle.setText(btnCancleStr);
        }
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitleStr = dialogTitle;
        if (null != this.dialogTitleStr) {
            // The title is made visible only for a non-null string; null leaves its visibility as
            // the layout defines it.
            this.dailogTitle.setVisibility(View.VISIBLE);
            this.dailogTitle.setText(dialogTitleStr);
        }
    }

    public void setContentGravity(int grvatity) {
        this.grvatity = grvatity;
        if (grvatity != -1) {
            description.setGravity(grvatity);
            // setPadding takes pixels, so the 30 is not scaled by screen density.
            description.setPadding(30, 0, 30, 0);
        }
    }
}
