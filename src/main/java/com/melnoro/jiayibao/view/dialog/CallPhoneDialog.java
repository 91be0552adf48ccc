/*
 * A dialog pinned to the bottom of the screen that shows one phone number and dials it when
 * tapped. The constructor inflates the layout, stretches the window to full width with a
 * transparent background, and routes both buttons to onClick. setPhone must then be called to fill
 * in the number and show the dialog. Tapping the number places the call through ACTION_CALL once
 * the CALL_PHONE permission is held; tapping cancel just dismisses.
 */
package com.melnoro.jiayibao.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.melnoro.jiayibao.R;

/**
 * 底部拨打电话弹框：setPhone 设置号码并弹出，点号码拨打，点取消关闭
 */
public class CallPhoneDialog extends Dialog implements View.OnClickListener {
	private Context mContext;
	private TextView call;
	private String phone;

	public CallPhoneDialog(Context context) {
		super(context, R.style.DialogTheme);
		this.mContext = context;
		initViews();
	}

	private void initViews() {
		View contentView = View.inflate(mContext, R.layout.call_phone_bottom_layout, null);
		setContentView(contentView);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle);
		window.setBackgroundDrawableResource(R.color.transparent);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		call = (TextView) findViewById(R.id.call);
		call.setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
	}

	/**
	 * 设置号码并弹出；号码为空时不弹出
	 */
	public void setPhone(String phone) {
		this.phone = phone;
		// A null or whitespace-only number still replaces the stored phone, but the dialog is not
		// shown.
		if (phone == null || phone.trim().equals("")) {
			return;
		}
		call.setText(phone);
		show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.call) {
			// 没有拨号权限时先申请，弹框保持打开，授权后再点一次
			if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				if (mContext instanceof Activity) {
					// Request code 1 goes back to the hosting Activity's permission callback; with
					// a non-Activity context no request is made.
					ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 1);
				}
				return;
			}
			mContext.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
		}
		// Reached after a successful dial and for the cancel button.
		dismiss();
	}
}
