/*
 * Shows a non-cancelable message dialog with an optional title, a scrollable description and a
 * single OK button. Views are inflated in the constructor, so setDescription and setDialogTitle
 * work before show(). Tapping OK passes the view to the listener and then cancels the dialog.
 */
package com.melnoro.jiayibao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.listener.DialogSelectListener;

public class ScanDetailDialog extends Dialog implements View.OnClickListener{

	

	private Context mContext;

	private Window window = null;
	
	private Button okBtn;
	private TextView description,dailogTitle;

	/**
	 * Read only in initViews, which runs from the constructor.
	 */
	private int grvatity = -1;

	private String descriptionStr;
	private String dialogTitleStr;

	//加入监听接口
	private DialogSelectListener mListener;
	public ScanDetailDialog(Context context) {
		super(context, R.style.DialogTheme);
		this.mContext = context;
		initViews();
	}



	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.scan_detail_dialog, null);

		window = this.getWindow();
		View decorView = getWindow().getDecorView();
		// Zero decor padding and a transparent background, with the window sized to its content.
		decorView.setPadding(0, 0, 0, 0);
		window.setBackgroundDrawableResource(R.color.transparent);
		WindowManager.LayoutParams wl = this.getWindow().getAttributes();
		wl.width = LayoutParams.WRAP_CONTENT;
		wl.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(wl);

		setCanceledOnTouchOutside(false);
		// Back and outside touches don't close the dialog, so OK is the only exit.
		setCancelable(false);
		setContentView(view);

		okBtn = (Button)findViewById(R.id.okBtn);
		description = (TextView)findViewById(R.id.content);
		dailogTitle = (TextView)findViewById(R.id.dailogTitle);
		//设置文字位置
		if(grvatity != -1) {
			description.setGravity(grvatity);
			description.setPadding(30, 0, 30, 0);
		}
	}

	//上传监听接口
	public void setDialogListener(DialogSelectListener listener) {
		this.mListener = listener;
		if(mListener != null) {
			// OK gets its click handler only when a non-null listener arrives. With none set,
			// tapping OK does nothing.
			okBtn.setOnClickListener(this);
		}
	}



	@Override
	public void onClick(View v) {
		if(mListener != null)
			mListener.onChlidViewClick(v);
		cancel();
	}

	public void setDescription(String str) {
		this.descriptionStr = str;
		if(descriptionStr != null) {
			description.setText(descriptionStr);
			// A null string keeps the layout's text. Otherwise the text is set and made scrollable
			// for long content.
			description.setMovementMethod(ScrollingMovementMethod.getInstance());
		}
	}




	public void setDialogTitle(String str) {
		this.dialogTitleStr = str;
		if(dialogTitleStr != null) {
			// The title becomes visible only once text is given.
			dailogTitle.setVisibility(View.VISIBLE);
			dailogTitle.setText(dialogTitleStr);
		}
	}
}
