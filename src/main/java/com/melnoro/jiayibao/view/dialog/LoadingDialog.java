/*
 * Loading dialog with a frame-animated image. Back press closes it; an outside touch does not.
 */
package com.melnoro.jiayibao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.melnoro.jiayibao.R;

public class LoadingDialog extends Dialog {
	private ImageView iv_route;
	
	public LoadingDialog(Context context) {
		super(context, R.style.Dialog_bocop);
		init();
	}

	private void init(){
		View view = View.inflate(getContext(), R.layout.activity_custom_loding_dialog_layout, null);
		setContentView(view);
		iv_route = (ImageView) view.findViewById(R.id.imageLoading);
		getWindow().setWindowAnimations(R.anim.alpha_in);
		setCanceledOnTouchOutside(false);
		setCancelable(true);
	}
	@Override
	public void show() {
		// If the background is not an AnimationDrawable, or show itself throws, the exception is
		// dropped and the dialog stays hidden.
		try {
			AnimationDrawable anim = (AnimationDrawable) iv_route.getBackground();
			anim.start();
			super.show();
		}catch (Exception e){

		}
	}
}
