/*
 * A modal dialog that inflates dialog_default and shows a title, a scrollable message and OK and
 * cancel buttons. The setters write straight into the views and ignore null text. The buttons get
 * a click handler only after a listener is set. A click goes to the plain listener, then to the
 * index listener with OK or cancel and the stored position, and then closes the dialog.
 */
package com.melnoro.jiayibao.view;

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

public class DefaultDialog extends Dialog implements View.OnClickListener {
	/* 以下变量为对话框的属性 */
	private Context mContext;
	private Window window = null;
	private DialogSelectListener mListener;
	private DialogIndexSelectListener mIndexListener;
	private String descriptionStr;
	private String btnOkStr;
	private String btnCancleStr;
	private String dialogTitleStr;
	/**
	 * -1 means no gravity has been set for the message.
	 */
	private int grvatity = -1;
	/**
	 * Passed back unchanged to the index listener, so a caller can tell which item the dialog was
	 * about.
	 */
	private int position = -1;

	/* 以下变量为对话框子类控件 */
	private TextView description;
	private Button btnOk;
	private Button btnCancle;
	private TextView dailogTitle;
	private View bottom_sep;

	public DefaultDialog(Context mContext) {
		super(mContext, R.style.DialogTheme);
		this.mContext = mContext;
		initViews();
	}

	/**
	 * 确认对话框模式
	 */
	public void confirmModel() {
		// Hiding the separator as well leaves OK as the only button.
		btnCancle.setVisibility(View.GONE);
		bottom_sep.setVisibility(View.GONE);
	}

	private void initViews() {
		View mDailogView = View.inflate(mContext, R.layout.dialog_default, null);
		bottom_sep = mDailogView.findViewById(R.id.bottom_sep);
		window = this.getWindow();
		// With no decor padding and a transparent window, only the layout's own background shows.
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setBackgroundDrawableResource(R.color.transparent);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		 window.setAttributes(lp);
		setCanceledOnTouchOutside(false);
		// Back and outside touches do nothing, so only a button click with a listener set can
		// close the dialog.
		setCancelable(false);
		setContentView(mDailogView);
		// These lookups must follow setContentView, or they return null.
		btnOk = (Button) findViewById(R.id.btn_ok);
		btnCancle = (Button) findViewById(R.id.btn_cancle);
		description = (TextView) findViewById(R.id.content);
		dailogTitle = (TextView) findViewById(R.id.dailogTitle);

		if (grvatity != -1) {
			description.setGravity(grvatity);
			description.setPadding(30, 0, 30, 0);
		}
	}

	/**
	 * Passing null later does not remove a handler that is already attached.
	 */
	public void setDialogListener(DialogSelectListener Listener) {
		mListener = Listener;
		if (mListener != null) {
			btnOk.setOnClickListener(this);
			btnCancle.setOnClickListener(this);
		}
	}

	public void setDialogIndexListener(DialogIndexSelectListener Listener) {
		mIndexListener = Listener;
		if (mIndexListener != null) {
			btnOk.setOnClickListener(this);
			btnCancle.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// If both listeners are set, both run on the same click, the plain one first.
		if (mListener != null) {
			mListener.onChlidViewClick(v);
		}

		if (mIndexListener != null) {
			// Only the two button ids are mapped, and any other view id reaches no index callback.
			switch (v.getId()) {
			case R.id.btn_cancle:
				mIndexListener.onChlidViewClick(false, position);
				break;
			case R.id.btn_ok:
				mIndexListener.onChlidViewClick(true, position);
				break;
			}
		}

		// cancel() runs after every click, so each button press closes the dialog.
		cancel();
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setDescription(String description) {
		this.descriptionStr = description;
		if (this.descriptionStr != null) {
			this.description.setText(descriptionStr);
			// Lets a long message scroll inside its TextView.
			this.description.setMovementMethod(ScrollingMovementMethod.getInstance());
		}
	}

	public void setBtnOk(String ok) {
		this.btnOkStr = ok;
		if (this.btnOkStr != null) {
			this.btnOk.setText(btnOkStr);
		}
	}

	public void setBtnCancle(String cancel) {
		this.btnCancleStr = cancel;
		if (this.btnCancleStr != null) {
			this.btnCancle.setText(btnCancleStr);
		}
	}

	public void setDialogTitle(String title) {
		this.dialogTitleStr = title;
		if (this.dialogTitleStr != null) {
			// The title is made visible only when a non-null title is given.
			dailogTitle.setVisibility(View.VISIBLE);
			this.dailogTitle.setText(dialogTitleStr);
		}
	}

	/**
	 * 设置文本框的方向
	 */
	public void setContentGravity(int gravity) {
		this.grvatity = gravity;
		// Passing -1 leaves the earlier gravity and padding as they were. The padding is 30 px on
		// the left and right.
		if (grvatity != -1) {
			description.setGravity(grvatity);
			description.setPadding(30, 0, 30, 0);
		}
	}
}
