/*
 * Shows a full-width, bottom-anchored dialog with five share targets and reports the chosen target
 * to a ShareToOthersListener. The constructor builds the whole view at once, so the layouts exist
 * before showDialog stores the title, description, link and image URL and shows the dialog. A tap
 * on a target passes a numeric code plus those four stored values to onConfirm, then dismisses the
 * dialog.
 */
package com.melnoro.jiayibao.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.listener.ShareToOthersListener;

/**
 * 从底部弹出 分享到第三方
 */
public class ShareToOthersBottomDialog extends Dialog implements
		View.OnClickListener {

	private Context ctx;
	private ShareToOthersListener shareListener;
	@InjectView(R.id.weixinFriendLayout)
    LinearLayout weixinFriendLayout;
	@InjectView(R.id.sendMsgLayout)
    LinearLayout sendMsgLayout;
	@InjectView(R.id.weixinCircleLayout)
    LinearLayout weixinCircleLayout;
	@InjectView(R.id.qqLayout)
    LinearLayout qqLayout;
	@InjectView(R.id.weiboLayout)
    LinearLayout weiboLayout;
	private String title = "";
	private String desc = "";
	private String link = "";
	private String imgUrl = "";
	/**
	 * Read only inside initView, so it takes effect only through the three-argument constructor,
	 * which assigns it before calling initView.
	 */
	private boolean isShowQQ = true;

	public ShareToOthersBottomDialog(Context ctx,
			ShareToOthersListener shareListener) {
		super(ctx, R.style.BottomViewTheme_Defalut);
		this.ctx = ctx;
		this.shareListener = shareListener;
		initView();
	}

	public ShareToOthersBottomDialog(Context ctx,
			ShareToOthersListener shareListener, boolean isShowQQ) {
		super(ctx, R.style.BottomViewTheme_Defalut);
		this.ctx = ctx;
		this.shareListener = shareListener;
		this.isShowQQ = isShowQQ;
		initView();
	}

	public void showDialog(String title, String desc, String link,
			String imgUrl) {
		this.title = title;
		this.desc = desc;
		this.link = link;
		this.imgUrl = imgUrl;
		show();
	}

	@Override
	public void onClick(View v) {
		// Codes sent to onConfirm are 1 for weixinFriendLayout, 2 for weixinCircleLayout, 3 for
		// qqLayout, 4 for weiboLayout and 5 for sendMsgLayout; shareListener is called without a
		// null check, so it must be non-null.
		switch (v.getId()) {

		case R.id.weixinFriendLayout:// 微信好友
			shareListener.onConfirm(1, title, desc, link, imgUrl);
			dismiss();
			break;

		case R.id.weixinCircleLayout:// 微信朋友圈
			shareListener.onConfirm(2, title, desc, link, imgUrl);
			dismiss();
			break;

		case R.id.qqLayout:// qq
			shareListener.onConfirm(3, title, desc, link, imgUrl);
			dismiss();
			break;

		case R.id.weiboLayout:// 新浪微博
			shareListener.onConfirm(4, title, desc, link, imgUrl);
			dismiss();
			break;

		case R.id.sendMsgLayout:// 短信
			shareListener.onConfirm(5, title, desc, link, imgUrl);
			dismiss();
			break;

		}
	}

	@SuppressLint("InflateParams")
	private void initView() {

		View view = View.inflate(ctx, R.layout.share_bottom_layout, null);
		// Injection runs on the inflated view before setContentView, so the five fields are filled
		// from the view tree before it is attached to the window.
		ButterKnife.inject(this, view);
		Window window = getWindow();
		// Zero decor padding and a transparent background let the content reach the screen edges
		// instead of sitting inside the window's default insets and background.
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle);
		window.setBackgroundDrawableResource(R.color.transparent);

		// 设置宽度为填充全屏
		WindowManager.LayoutParams wl = getWindow().getAttributes();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(wl);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		setContentView(view);
		weixinFriendLayout.setOnClickListener(this);
		sendMsgLayout.setOnClickListener(this);
		weixinCircleLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		weiboLayout.setOnClickListener(this);
		// INVISIBLE rather than GONE keeps the space of qqLayout, so the other targets do not
		// shift.
		qqLayout.setVisibility(isShowQQ ? View.VISIBLE : View.INVISIBLE);
	}

}
