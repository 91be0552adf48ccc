/*
 * Base fragment that keeps its host activity, application and input method manager from onAttach,
 * logs page start and end, and shows a reusable loading dialog. The host must be a
 * BaseFragmentActivtiy whose application is MyApplication, because onAttach casts to both.
 */
package com.melnoro.jiayibao.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.view.dialog.LoadingDialog;

public abstract class BaseFunctionFragement extends Fragment{
	/**
	 * 封装一些公用操作
	 * 
	 **/
	protected Context ctx;
	protected MyApplication app;
	protected BaseFragmentActivtiy activity;
	protected InputMethodManager imm;
	private LoadingDialog loadDialog;
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Logs the class name when the page resumes, and again in onPause, marking page-tracking
		// start and end.
		MLog.e("统计页面开始", this.getClass().getSimpleName());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MLog.e("统计页面结束", this.getClass().getSimpleName());
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.ctx = activity;
		this.app = (MyApplication) activity.getApplication();
		// Throws ClassCastException if the fragment is attached to any other activity type.
		this.activity = (BaseFragmentActivtiy) activity;
		imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		
	}
	
	/***
	 * 调用父类MyToast
	 */
	protected void MyToast(Object object) {
		activity.MyToast(object);
	}
	
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * The dialog is created once and reused until dismissProgress clears it, so choose counts only
	 * at creation: false blocks cancelling by back key or outside touch. Exceptions while showing
	 * are ignored.
	 */
	public void showProgress(boolean choose) {
		try {
			if (loadDialog == null) {
				loadDialog = new LoadingDialog(ctx);
				if (!choose) {
					loadDialog.setCanceledOnTouchOutside(false);
					loadDialog.setCancelable(false);
				}
			}
			if (!loadDialog.isShowing()) {
				loadDialog.show();
			}
		} catch (Exception e) {
		}
	}
	public void dismissProgress() {
		try {
			if (loadDialog != null) {
				// Only a showing dialog is dismissed and released; one that exists but is hidden
				// is kept, along with its earlier cancel setting.
				if (loadDialog.isShowing()) {
					loadDialog.dismiss();
					loadDialog = null;
				}
			}
		} catch (Exception e) {
		}
	}
}
