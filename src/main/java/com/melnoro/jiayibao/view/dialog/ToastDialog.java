/*
 * Shows a modal message dialog with scrollable text and one okay button, and it cannot be
 * cancelled by the back key or an outside touch. Clicks go to an optional DialogSelectListener and
 * an optional DialogIndexSelectListener, and then the dialog cancels itself. btnOk gets a click
 * handler only once one of the listeners is set to a non-null value, so a caller that sets neither
 * has to close the dialog in code.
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

/**
 * 自定义 消息提示 弹出框
 * 
 */
public class ToastDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private Button btnOk;// 确定 按钮
	private TextView description;// 描述
	private DialogSelectListener mListener;
	private String descriptionStr;// 描述
	private String btnOkStr;// btn按钮
	private Window window = null;

	/**
	 * -1 means no custom gravity; any other value is applied together with 30-pixel side padding.
	 */
	private int grvatity = -1;

	/**
	 * 监听参数间构造
	 */
	private DialogIndexSelectListener mIndexListener;

	private int position = -1;

	public ToastDialog(Context context) {
		super(context, R.style.DialogTheme);
		this.mContext = context;
		initViews();
	}

	private void initViews() {
		View view = View.inflate(mContext, R.layout.toast_dialog_layout, null);
		window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setBackgroundDrawableResource(R.color.transparent);

		WindowManager.LayoutParams wl = getWindow().getAttributes();
		wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wl);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		setContentView(view);
		btnOk = (Button) findViewById(R.id.btn_ok);
		description = (TextView) findViewById(R.id.content);
		if (grvatity != -1) {
			description.setGravity(grvatity);
			description.setPadding(30, 0, 30, 0);
		}
	}

	/**
	 * <p>
	 * Title: setDialogListener
	 * </p>
	 * <p>
	 * Description: 自定义diaog选择监听设置
	 * </p>
	 * 
	 * @param listener
	 */
	public void setDialogListener(DialogSelectListener listener) {
		this.mListener = listener;
		if (mListener != null) {
			btnOk.setOnClickListener(this);
		}
	}

	/**
	 * <p>
	 * Title: setDialogIndexListener
	 * </p>
	 * <p>
	 * Description: diaog设置 可编号参照监听
	 * </p>
	 * 
	 * @param listener
	 */
	public void setDialogIndexListener(DialogIndexSelectListener listener) {
		this.mIndexListener = listener;
		if (mIndexListener != null) {
			btnOk.setOnClickListener(this);
		}
	}


	@Override
	public void onClick(View v) {
		// Both listeners may be set, and both are notified: the plain one first with the clicked
		// view, then the indexed one with true and the position.
		if (mListener != null) {
			mListener.onChlidViewClick(v);
		}
		if (mIndexListener != null) {
			switch (v.getId()) {

			case R.id.btn_ok:// 确定
				mIndexListener.onChlidViewClick(true, position);
				break;
			}
		}

		// Runs after whichever listener fired, so every okay tap closes the dialog.
		cancel();
	}

	/**
	 * <p>
	 * Title: setPosition
	 * </p>
	 * <p>
	 * Description: 设置diaog序号
	 * </p>
	 * 
	 * @param position
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * <p>
	 * Title: setDescription
	 * </p>
	 * <p>
	 * Description: 设置提示内容
	 * </p>
	 * 
	 * @param description
	 */
	public void setDescription(String description) {
		this.descriptionStr = description;
		// A null description is stored but leaves the previous text in place; the scrolling
		// movement method lets text longer than the view scroll inside it.
		if (description != null) {
			this.description.setText(descriptionStr);
			this.description
					.setMovementMethod(ScrollingMovementMethod.getInstance());
		}
	}

	/**
	 * <p>
	 * Title: setBtnOk
	 * </p>
	 * <p>
	 * Description: 设置按钮文字
	 * </p>
	 * 
	 * @param txt
	 */
	public void setBtnOk(String txt) {
		this.btnOkStr = txt;
		// Null keeps the current button text.
		if (btnOkStr != null) {
			btnOk.setText(btnOkStr);
		}
	}

	/**
	 * <p>Title: setContentGravity</p> 
	 * <p>Description: 设置内容对齐方式</p>
	 * @param grvatity
	 */
	public void setContentGravity(int grvatity) {
		this.grvatity = grvatity;
		// 视图已在构造时创建，需在此处应用
		if (grvatity != -1 && description != null) {
			description.setGravity(grvatity);
			description.setPadding(30, 0, 30, 0);
		}
	}
}
