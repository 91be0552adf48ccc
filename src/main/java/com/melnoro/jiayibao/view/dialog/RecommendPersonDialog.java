/*
 * Shows a centered, non-cancelable confirm dialog with a recommender's name, phone and head icon,
 * plus OK and cancel buttons. Views are inflated in the constructor, so the setters can be called
 * right after construction and before show(). A button click goes to whichever listeners are set.
 * The plain listener gets the clicked view, the index listener gets true or false plus the stored
 * position, and then the dialog is cancelled.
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
import com.melnoro.jiayibao.listener.DialogIndexSelectListener;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.melnoro.jiayibao.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RecommendPersonDialog extends Dialog implements View.OnClickListener{

	private Context mContext;
	private Window window = null;
	private Button btnOk;
	private Button btnCancle;
	private TextView recommendName,recommendPhone;
	private CircleImageView recommendPersonHeadIcon;

	/**
	 * Stored by setContentGravity, which also applies the gravity to the name view right away.
	 */
	private int grvatity = -1;

	private String descriptionStr;
	private String dialogTitleStr;
	private String btnOkStr;
	private String btnCancleStr;
	/**
	 * Passed unchanged to the index listener. It stays -1 unless setPosition is called.
	 */
	private int position = -1;

	//加入监听接口
	private DialogIndexSelectListener mIndexListener;
	private DialogSelectListener mListener;

	public RecommendPersonDialog(Context context) {
		super(context, R.style.DialogTheme);
		this.mContext = context;
		// Called here rather than in onCreate so the findViewById results exist before the
		// caller's setter calls.
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.recommend_person_dialog, null);

		window = this.getWindow();
		View decorView = getWindow().getDecorView();
		// Clearing the decor padding and background lets the inflated layout define the dialog's
		// visible edges.
		decorView.setPadding(0, 0, 0, 0);
		window.setBackgroundDrawableResource(R.color.transparent);
		WindowManager.LayoutParams wl = this.getWindow().getAttributes();
		wl.width = LayoutParams.WRAP_CONTENT;
		wl.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(wl);

		setCanceledOnTouchOutside(false);
		setCancelable(false);
		setContentView(view);

		btnOk = (Button)findViewById(R.id.btn_ok);
		btnCancle = (Button)findViewById(R.id.btn_cancle);
		recommendName = (TextView)findViewById(R.id.recommendName);
		recommendPhone = (TextView)findViewById(R.id.recommendPhone);
		recommendPersonHeadIcon = (CircleImageView)findViewById(R.id.recommendPersonHeadIcon);
	}

	//上传监听接口
	public void setDialogListener(DialogSelectListener listener) {
		// The buttons get a click handler only when a non-null listener is set. Since back and
		// outside touches can't cancel the dialog, these buttons are then the way to close it.
		this.mListener = listener;
		if(mListener != null) {
			btnOk.setOnClickListener(this);
			btnCancle.setOnClickListener(this);
		}
	}

	//上传监听接口
	public void setDialogIndexListener(DialogIndexSelectListener listener) {
		this.mIndexListener = listener;
		if(mIndexListener != null) {
			btnOk.setOnClickListener(this);
			btnCancle.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// Both listeners can be set at once. Each is notified, the plain one first, before
		// cancel().
		if(mListener != null)
			mListener.onChlidViewClick(v);
		if(mIndexListener != null) {
			switch (v.getId()) {
			case R.id.btn_cancle:
				mIndexListener.onChlidViewClick(false, position);
				break;
			case R.id.btn_ok:
				mIndexListener.onChlidViewClick(true, position);
				break;
			default:
				break;
			}
		}
		cancel();
	}

	/**
	 * 设置position
	 * @param position
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	public void setRecommendName(String str) {
		this.descriptionStr = str;
		if(descriptionStr != null) {
			recommendName.setText(descriptionStr);
			// Makes the name scrollable inside its text view when it is long.
			recommendName.setMovementMethod(ScrollingMovementMethod.getInstance());
		}
	}

	public void setRecommendPersonHeadIcon(String url) {
		if(url != null)
			ImageLoader.getInstance().displayImage(url, recommendPersonHeadIcon,DisplayUtil.getDisplayImageOptions(R.drawable.default_headicon_background));
	}


	public void setBtnOk(String str) {
		this.btnOkStr = str;
		if(btnOkStr != null)
			btnOk.setText(btnOkStr);
	}

	public void setBtnCancle(String str) {
		this.btnCancleStr = str;
		if(btnCancleStr != null)
			btnCancle.setText(btnCancleStr);
	}

	public void setRecommendPhone(String str) {
		this.dialogTitleStr = str;
		if(dialogTitleStr != null) {
			// The phone view is made visible only when text is given. A null leaves its visibility
			// as the layout set it.
			recommendPhone.setVisibility(View.VISIBLE);
			recommendPhone.setText(dialogTitleStr);
		}
	}

	public void setContentGravity(int gravity) {
		this.grvatity = gravity;
		recommendName.setGravity(grvatity);
	}

}
