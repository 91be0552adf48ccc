/*
 * Provides a general confirm dialog with a title, text or custom content, and okay and cancel
 * buttons, and reports each outcome with an operation number to an onDialogListener. The
 * constructor inflates and binds everything, so the setters work before show. showDialog stores
 * the number that later callbacks pass back, and isOpen decides whether the okay button also
 * closes the dialog.
 */
package com.melnoro.jiayibao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.melnoro.jiayibao.util.MyTools;

public class SystemDialog extends Dialog {

	@InjectView(R.id.title)
	TextView title;
	@InjectView(R.id.content)
	FrameLayout content;
	@InjectView(R.id.desc)
	TextView desc;
	@InjectView(R.id.btnOkay)
	TextView btnOkay;
	@InjectView(R.id.btnCancle)
	TextView btnCancle;
	private onDialogListener listener;

	protected Context ctx;
	private boolean isOpen = true; // 点击确定后是否关闭
	/**
	 * Sent back with every callback; it keeps its last value if show is called directly instead of
	 * showDialog.
	 */
	private int position = 0; // 操作序号

	public SystemDialog(Context c, int themeResId) {
		super(c, themeResId);
		Init(c);
	}

	public SystemDialog(Context c) {
		this(c, R.style.DialogTheme);
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	private void Init(Context context) {
		ctx = context;
		View view = View.inflate(context, R.layout.default_dialog_layout, null);
		ButterKnife.inject(this, view);
		// The minimum width is the screen width less 40dp on each side: if 40dp were 120 pixels on
		// a 1080-pixel screen, it would be 840.
		view.setMinimumWidth(MyTools.getScreenWidth(ctx)
				- DisplayUtil.dipToPixels(40, ctx.getResources()) * 2);
		WindowManager.LayoutParams wl = getWindow().getAttributes();
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(wl);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		setContentView(view);
		setListener();
	}

	/**
	 * 传入序号并显示
	 * @param position
	 */
	public void showDialog(int position) {
		this.position = position;
		show();
	}

	private void setListener() {
		// 返回事件
		setOnCancelListener(new OnCancelListener() {

			// The back key and outside taps go through cancel and report btnCancle as the view;
			// dismiss() does not fire this listener, so the cancel button reports only once.
			@Override
			public void onCancel(DialogInterface dialog) {
				if (listener != null) {
					listener.onCancleListener(btnCancle, position);
				}
			}
		});
		// 取消事件
		btnCancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onCancleListener(v, position);
				}
			}
		});
		// 确定事件
		btnOkay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// With isOpen false the dialog stays visible and only the callback runs.
				if (isOpen) {
					dismiss();
				}
				if (listener != null) {
					listener.onSureListener(btnOkay, position);
				}
			}
		});
	}

	/**
	 * 隐藏 确认按钮
	 */
	public void hideSureBtn() {
		btnOkay.setVisibility(View.GONE);
	}

	/**
	 * 设置 标题
	 * @param resId 标题文本
	 */
	public void setTitle(String resId) {
		title.setText(resId);
	}

	/**
	 * 设置 标题
	 * @param resId int 资源id
	 */
	@Override
	public void setTitle(int resId) {
		title.setText(resId);
	}

	/**
	 * 设置 显示文本
	 * @param resId 显示文本
	 */
	public void setContent(String resId) {
		desc.setText(resId);
	}

	/**
	 * 隐藏 标题
	 * @param isHide true ? false
	 */
	public void hideTitle(boolean isHide) {
		title.setVisibility(isHide ? View.GONE : View.VISIBLE);
	}

	/**
	 * 设置自定义 界面
	 * @param view View对象
	 */
	public void setCustomView(View view) {
		// Every existing child is removed first, so each call replaces the content rather than
		// adding to it.
		content.removeAllViews();
		content.addView(view);
	}

	/**
	 * <p>Title: setOnDialogListener</p>
	 * <p>Description: 设置 监听 </p>
	 * 
	 * @param listener
	 */
	public void setOnDialogListener(onDialogListener listener) {
		this.listener = listener;
	}

	/**
	 * onCancleListener covers both the cancel button and cancellation; onSureListener covers only
	 * the okay button.
	 */
	public interface onDialogListener {
		public void onCancleListener(View view, int postion);

		public void onSureListener(View view, int position);
	}

}
