/*
 * Shows a centered, full-width dialog of installation-way radio buttons, reports the chosen way as
 * a number to the listener, and then closes. Touching outside or pressing back also closes it,
 * without any report.
 */
package com.melnoro.jiayibao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.listener.DialogIndexSelectStrListener;

/**
 * 选择小家电安装方式
 */
public class SelectXiaoJiaCakeInstallWayDialog extends Dialog{
	private Context mContext;
	private Window window = null;
	private RadioGroup selectWayRadioGroup;
	private RadioButton orderRadio,postRadio,phoneRadio,noInstallRadio;
	private DialogIndexSelectStrListener mListener;


	public SelectXiaoJiaCakeInstallWayDialog(Context context) {
		super(context, R.style.DialogTheme);
		this.mContext = context;
	}

	/**
	 * 监听选中
	 * @param listener
	 */
	public void setDialogListener(DialogIndexSelectStrListener listener){
		this.mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_xiaojia_cake_install_way_dialog);
		window = getWindow();
		WindowManager.LayoutParams lp = getWindow().getAttributes();

		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
		window.setBackgroundDrawableResource(R.color.transparent);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		initViews();

	}
	
	private void initViews() {
		selectWayRadioGroup = (RadioGroup) findViewById(R.id.selectWayRadioGroup);
		orderRadio = findViewById(R.id.orderRadio);
		postRadio = findViewById(R.id.postRadio);
		phoneRadio = findViewById(R.id.phoneRadio);
		// The listener must be set before the user checks a button, because it is called without a
		// null check.
		selectWayRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each radio maps to a fixed code: orderRadio reports 1, postRadio 2 and
				// phoneRadio 3, while any other id reports nothing.
				switch (checkedId) {
					case R.id.orderRadio:
						mListener.onChlidViewClick(1);//自己预约
						break;
					case R.id.postRadio:
						mListener.onChlidViewClick(2);//免费邮寄上门安装
						break;
					case R.id.phoneRadio://仅电话指导
						mListener.onChlidViewClick(3);
						break;
					default:
						break;
				}
				// Closes on every check change, including ids that reach the default branch, so
				// only one choice is reported per showing.
				cancel();
			}
		});
	}
}
