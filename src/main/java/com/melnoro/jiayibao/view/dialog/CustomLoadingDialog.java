/*
 * Loading dialog with a frame-animated image and a caption. The caption text is fixed at
 * construction. Each show starts the image's animation before the window appears.
 */
package com.melnoro.jiayibao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.jiayibao.R;

public class CustomLoadingDialog extends Dialog{
	private ImageView iv_route;
	private TextView dialogName;
	/**
	 * Overwritten by the constructor argument before init sets the caption.
	 */
	private String name= "";
	
	public CustomLoadingDialog(Context context,String name) {
		super(context, R.style.Dialog_bocop);
		this.name=name;
		init();
	}

	private void init(){
		View view = View.inflate(getContext(), R.layout.custom_loding_dialog_layout, null);
		setContentView(view);
		iv_route = (ImageView) view.findViewById(R.id.imageLoading);
		dialogName=(TextView) view.findViewById(R.id.dialogName);
		getWindow().setWindowAnimations(R.anim.alpha_in);
		dialogName.setText(name);
	}
	@Override
	public void show() {
		// The cast requires the layout to give the image an AnimationDrawable background; any
		// other background throws here, before super.show.
		AnimationDrawable anim = (AnimationDrawable) iv_route.getBackground();
		anim.start();
		super.show();
	}
}
