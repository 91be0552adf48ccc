/*
 * Shows an agreement dialog of fixed width that cannot be cancelled, with scrollable text, two
 * document links and agree and decline controls. Every click on those four views is forwarded to
 * the listener. Only the agree and decline controls also close the dialog, so the links leave it
 * open for the caller to act on.
 */
package com.melnoro.jiayibao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.util.MyTools;

public class ServicePrivacyDialog extends Dialog implements View.OnClickListener {
	private Context mContext;
	private Window window = null;
	private DialogSelectListener mListener;
	private Button agreeBtn;
	private TextView notAgreeExitBtn,userPatrol,userSecret;

    public ServicePrivacyDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.mContext=context;
        initViews();
    }

	private void initViews() {
		View contentView = View.inflate(mContext, R.layout.service_privacy_dialog_layout, null);
		TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
		// Scrolling lets the agreement text run past the dialog's wrapped height.
		tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
		window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setBackgroundDrawableResource(R.color.transparent);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The width comes from MyTools.dipToPixels(340) instead of matching the screen, and the
		// height wraps the content.
		lp.width = MyTools.dipToPixels(340,mContext);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		getWindow().setGravity(Gravity.CENTER);
		setContentView(contentView);
		userPatrol=(TextView) findViewById(R.id.userPatrol);
		userSecret=(TextView) findViewById(R.id.userSecret);
		agreeBtn=(Button) findViewById(R.id.agreeBtn);
		notAgreeExitBtn=(TextView)findViewById(R.id.notAgreeExitBtn); 
	}
	
	
	
	public void setDialogListener(DialogSelectListener listener){
		this.mListener = listener;
		// Clicks are wired only for a non-null listener. Without one, no control responds, and
		// since cancel is disabled the dialog cannot be closed.
		if(mListener!=null){
			userPatrol.setOnClickListener(this);
			userSecret.setOnClickListener(this);
			agreeBtn.setOnClickListener(this);
			notAgreeExitBtn.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (mListener != null) {
			// The listener runs before cancel, so it sees the click while the dialog is still
			// showing.
			mListener.onChlidViewClick(v);
			switch (v.getId()) {
			case R.id.agreeBtn:
				cancel();
				break;
			case R.id.notAgreeExitBtn:
				cancel();
				break;
			}

		}
	}
}
