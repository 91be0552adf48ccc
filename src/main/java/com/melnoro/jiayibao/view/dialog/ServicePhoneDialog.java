/*
 * A centered two-button confirmation dialog. Its title, message, button labels and message
 * alignment are set after construction, through setters that write straight into the views the
 * constructor builds. A click on either button notifies whichever listeners are set: the
 * view-based one first, then the index-based one with a yes/no flag and the stored position. The
 * dialog then closes. The buttons get click handlers only once a listener is set, and back or
 * touching outside cannot close the dialog.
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

public class ServicePhoneDialog extends Dialog implements View.OnClickListener {
	private Context mContext;
	private Button btnOk, btnCancle;
	private TextView description;
	private String descriptionStr;
	private String btnOkStr;
	private String btnCancleStr;
	private Window window = null;
	private DialogSelectListener mListener;
	private DialogIndexSelectListener mIndexListener;
	/**
	 * grvatity uses -1 to mean no alignment override. position is passed back unchanged to the
	 * index listener, so the caller can tell which item the dialog concerned.
	 */
	private int grvatity = -1;
	private int position = -1;
	private TextView dailogTitle;
	private String dialogTitleStr;

	public ServicePhoneDialog(Context context) {
		super(context, R.style.DialogTheme);
		this.mContext = context;
		initViews();
	}

	private void initViews() {
		View contentView = View.inflate(mContext,R.layout.service_phone_dialog, null);
		window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setBackgroundDrawableResource(R.color.transparent);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		// With both cancel paths off, only the two buttons close the dialog, and only after a
		// listener has been set.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		setContentView(contentView);
		btnOk = (Button) findViewById(R.id.btn_ok);
		btnCancle = (Button) findViewById(R.id.btn_cancle);
		description = (TextView) findViewById(R.id.content);
		dailogTitle=findViewById(R.id.dailogTitle);

		if (grvatity != -1) {
			description.setGravity(grvatity);
			description.setPadding(30,0,30,0);
		}
	}

	public void setDialogListener(DialogSelectListener listener) {
		this.mListener = listener;
		if (mListener != null) {
			btnOk.setOnClickListener(this);
			btnCancle.setOnClickListener(this);
		}

	}

	public void setDialogIndexListener(DialogIndexSelectListener listener) {
		this.mIndexListener = listener;
		if (mIndexListener != null) {
			btnOk.setOnClickListener(this);
			btnCancle.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (mListener != null) {
			mListener.onChlidViewClick(v);
		}
		if (mIndexListener != null) {
			switch (v.getId()) {
				case R.id.btn_ok:
					// OK reports true and cancel reports false, each with the value given to
					// setPosition, or -1 if setPosition was never called.
					mIndexListener.onChlidViewClick(true,position);
					break;
				case R.id.btn_cancle:
					mIndexListener.onChlidViewClick(false,position);
					break;
			}

		}
		// Closing happens only after both listeners have run.
		cancel();
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setDescription(String descriptionStr) {
		this.descriptionStr = descriptionStr;
		// A null argument leaves the layout's text in place. A non-null one also enables
		// scrolling, so text taller than the view can be scrolled.
		if (descriptionStr != null) {
			description.setText(descriptionStr);
			description.setMovementMethod(ScrollingMovementMethod.getInstance());
		}
	}

	public void setBtnOk(String btnOkStr) {
		this.btnOkStr = btnOkStr;
		if (btnOkStr != null) {
			btnOk.setText(btnOkStr);
		}
	}

	public void setBtnCancle(String btnCancleStr) {
		this.btnCancleStr = btnCancleStr;
		if (btnCancleStr != null) {
			btnCancle.setText(btnCancleStr);
		}
	}

	/**
	 * 设置弹框Title
	 * @param dialogTitleStr
	 */
	public void setDialogTitle(String dialogTitleStr) {
		this.dialogTitleStr = dialogTitleStr;
		if (dialogTitleStr != null) {
			// A null title leaves the title view's visibility as the layout set it.
			dailogTitle.setVisibility(View.VISIBLE);
			dailogTitle.setText(this.dialogTitleStr);
		}
	}

	/**
	 * 文字摆放位置
	 * @param grvatity
	 */
	public void setContentGravity(int grvatity) {
		this.grvatity = grvatity;
		// Any value other than -1 also sets 30 pixels of padding on the left and right.
		if (grvatity != -1) {
			description.setGravity(grvatity);
			description.setPadding(30,0,30,0);
		}
	}
}
