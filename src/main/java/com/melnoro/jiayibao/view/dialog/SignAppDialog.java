/*
 * Shows a content-sized sign-in result dialog with a coin message, a bind text, a buy button and a
 * close icon, and reports buy taps with a stored position to a DialogIndexSelectListener. Views
 * are looked up in the constructor, so setPosition and setMsg work before show.
 */
package com.melnoro.jiayibao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.listener.DialogIndexSelectListener;
import com.melnoro.jiayibao.util.MyTools;

/**
 * 签到应用dialog
 * 
 */
public class SignAppDialog extends Dialog implements View.OnClickListener {

	private Context mContext;

	private TextView signJiaCoin;// 签到成功x个成长币

	private TextView bindBtn;// 立即绑定按钮

	private Button buyBtn;// 购买按钮

	private ImageView cancelBtn;// 取消dialog图标

	/**
	 * Passed unchanged to onChlidViewClick; stays -1 unless setPosition is called.
	 */
	private int position = -1;

	private String msg = "";

	/**
	 * 监听参数间构造
	 */
	private DialogIndexSelectListener mIndexListener;

	public SignAppDialog(Context context) {
		super(context, R.style.DialogTheme);
		this.mContext = context;
		initViews();
	}

	private void initViews() {
		View view = View.inflate(mContext, R.layout.sign_app_dialog_layout,
				null);
		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setBackgroundDrawableResource(R.color.transparent);

		// 宽高自适应内容
		WindowManager.LayoutParams wl = getWindow().getAttributes();
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		wl.width = WindowManager.LayoutParams.WRAP_CONTENT;

		getWindow().setAttributes(wl);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		setContentView(view);
		signJiaCoin = (TextView) findViewById(R.id.signJiaCoin);
		bindBtn = (TextView) findViewById(R.id.bindBtn);
		buyBtn = (Button) findViewById(R.id.buyBtn);
		cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
	}

	/**
	 * <p>
	 * Title: setDialogIndexListener
	 * </p>
	 * <p>
	 * Description:设置参照监听
	 * </p>
	 * 
	 * @param listener
	 */
	public void setDialogIndexListener(DialogIndexSelectListener listener) {
		this.mIndexListener = listener;
		// With a null listener neither button gets a click handler, so onClick only ever runs with
		// a listener present.
		if (mIndexListener != null) {
			buyBtn.setOnClickListener(this);
			cancelBtn.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (mIndexListener != null) {
			// cancelBtn dismisses at once and buyBtn reports true with the position; in every case
			// the trailing cancel() closes the dialog.
			switch (v.getId()) {

			case R.id.cancelBtn:// 取消
				dismiss();
				break;

			case R.id.buyBtn:// 购买
				mIndexListener.onChlidViewClick(true, position);
				break;

			default:
				break;
			}
		}

		cancel();
	}

	/**
	 * <p>
	 * Title: setPosition
	 * </p>
	 * <p>
	 * Description:设置dialog序号
	 * </p>
	 * 
	 * @param position
	 */
	public void setPosition(int position) {
		this.position = position;
		// Only position 0 changes the bindBtn text; any other value only sets the field.
		if (position == 0) {
			bindBtn.setText("签到成功");
		}
	}

	/**
	 * <p>
	 * Title: setMsg
	 * </p>
	 * <p>
	 * Description:dialog 提示
	 * </p>
	 * 
	 * @param msg
	 * @param isSign
	 *            是否是签到 （是：显示佳币数 否：直接显示msg）
	 */
	public void setMsg(String msg, boolean isSign) {
		this.msg = msg;
		// With isSign the message goes through MyTools.setStringNumberColor into signJiaCoin.
		// Otherwise signJiaCoin is removed from the layout and the message replaces the bindBtn
		// text, so the later of setPosition(0) and setMsg(..., false) decides that text.
		if (isSign) {
			// 是签到显示到签到币文字处
			signJiaCoin.setVisibility(View.VISIBLE);
			MyTools.setStringNumberColor(mContext,msg,signJiaCoin);
		} else {
			// 不是签到直接显示去立即绑定按钮上
			signJiaCoin.setVisibility(View.GONE);
			bindBtn.setText(msg);
		}
	}
}
