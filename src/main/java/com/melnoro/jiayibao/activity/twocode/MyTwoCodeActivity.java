/*
 * Shows the signed-in user's invitation page: avatar, display name, car number, referrer, and a QR
 * code of a register link keyed by the user's mobile number. initView fills the profile views and
 * builds the share plumbing for WeChat, QQ, Weibo and SMS through initShare. initData starts the
 * share-data request and draws the QR code. The right bar button opens the share dialog only once
 * shareData has been fetched, and the dialog's choice index routes the share to one SDK. Share
 * results come back through onActivityResult for QQ, onNewIntent for Weibo, and the listener set
 * on wxShare.
 */
package com.melnoro.jiayibao.activity.twocode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.WebViewActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.shareDataBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.listener.ShareToOthersListener;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.util.ZxingUtils;
import com.melnoro.jiayibao.view.CircleImageView;
import com.melnoro.jiayibao.view.DefaultDialog;
import com.melnoro.jiayibao.view.dialog.ShareToOthersBottomDialog;
import com.melnoro.jiayibao.wxapi.OnResponseListener;
import com.melnoro.jiayibao.wxapi.WXShare;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class MyTwoCodeActivity extends BaseActivity implements WbShareCallback {
	private static final String TAG = "MyTwoCodeActivity";

	CircleImageView userHeaderImg;

	TextView userNickName;

	TextView userCarId;

	ImageView twoCodeImg;

	Button applyCodeBtn;

	TextView recommendationRelationshipBtn;

	ImageView shareLogo;

	RelativeLayout shareLayout;

	TextView recommendPerson;

	private DefaultDialog dialog;//保存图片下载的提示框
	/**
	 * Set true in initView, so the long-press save prompt is offered right away.
	 */
	private boolean isExitTwoCode = false;//判断二维码图片是否存在

	/**
	 * Created in initView; registered in onStart and unregistered in onDestroy.
	 */
	WXShare wxShare;
	private Tencent mTencent;// qq SDK
	private BaseUiListener uiListener;
	private WbShareHandler shareHandler;// 微博SDK

	/**
	 * 分享的数据
	 */
	private shareDataBean shareData;
	/**
	 * Built once in initShare and reused on every share tap.
	 */
	private ShareToOthersBottomDialog shareDialog;//自定义分享底层弹窗
	private ShareToOthersListener sharelistener;
	/**
	 * Register link assigned in initData; both the QR code and shareData's link use it.
	 */
	String shareUrl;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Hands the returned intent to the Weibo handler, which reports back through this
		// activity's onWbShare methods; shareHandler must already exist from initView.
		shareHandler.doResultIntent(intent, this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		wxShare.register();// 微信启动时就注册到微信
	}

	/**
	 * 分享内容
	 */
	private TextObject getTextObj(String conTent, String title, String url) {
		// Builds Weibo text content: the description becomes the text and the url becomes the
		// action link.
		TextObject textObject = new TextObject();
		textObject.text = conTent;
		textObject.title = title;
		textObject.actionUrl = url;
		return textObject;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// QQ 分享的回调
		switch (requestCode) {
			// Both request codes go to the same Tencent result handler with uiListener; any other
			// request code is ignored here.
			case 10103:
				Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
				break;
			case 10104:
				Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		wxShare.unregister();
		super.onDestroy();

	}

	@Override
	protected int getContentView() {
		return R.layout.my_twocode_layout;
	}

	@Override
	protected void initView() {
		hideToolbarLine();
		setTitle("我的邀请码");
		setRighText("分享");
		//头像
		ImageLoader.getInstance().displayImage(UserUtil.getUserLogo(ctx), userHeaderImg, DisplayUtil.getDisplayImageOptions(R.mipmap.default_head_icon));
		//用户昵称
		userNickName.setText(UserUtil.getUserName(ctx).equals("") ? UserUtil.getUserMobile(ctx) : UserUtil.getUserName(ctx));

		//车牌号
		userCarId.setText(UserUtil.getCarNumber(ctx));

		// Must exist before initShare runs, because initShare sets its listener.
		wxShare = new WXShare(MyTwoCodeActivity.this);
		initShare();

		//二维码
		applyCodeBtn.setVisibility(View.GONE);
		shareLogo.setVisibility(View.VISIBLE);

		// Shows the referrer's phone, or 暂无 when it is null or empty.
		recommendPerson.setText("推荐人：" + (UserUtil.getRecommendUserPhone(ctx) != null && !UserUtil.getRecommendUserPhone(ctx).equals("") ? UserUtil.getRecommendUserPhone(ctx) : "暂无"));
		// Marks the QR code as present at once, which enables the long-press save prompt.
		isExitTwoCode = true;
	}

	private void initShare() {
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		// One listener instance serves both shareToQQ and the results forwarded from
		// onActivityResult.
		uiListener = new BaseUiListener();
		// 创建微博分享接口实例
		shareHandler = new WbShareHandler(this);
		shareHandler.registerApp();
		shareHandler.setProgressColor(0xff33b5e5);// 设置进度条颜色

		// All three WeChat outcomes are ignored, so unlike QQ and Weibo, a WeChat share produces
		// no toast.
		wxShare.setListener(new OnResponseListener() {

			@Override
			public void onSuccess() {

			}

			@Override
			public void onFail(String err) {

			}

			@Override
			public void onCancel() {

			}
		});

		sharelistener = new ShareToOthersListener() {
			@Override
			public void onConfirm(int which, String title, String description, String url, String pic) {
				// Packs the dialog's values into a bean for the WeChat call, which also receives
				// them as separate arguments.
				shareDataBean shareDataBean = new shareDataBean();
				shareDataBean.setTitle(title);
				shareDataBean.setDescription(description);
				shareDataBean.setUrl(url);
				shareDataBean.setPic(pic);
				// which picks the target: 1 and 2 call shareToFriendCircle with 0 and 1, 3 is QQ,
				// 4 is Weibo and 5 is SMS; any other value does nothing.
				switch (which) {
					case 1:
						// 分享朋友
						wxShare
								.shareToFriendCircle(shareDataBean, 0, title,
										description, url, pic);

						break;
					case 2:
						// 分享朋友圈
						wxShare
								.shareToFriendCircle(shareDataBean, 1, title,
										description, url, pic);

						break;
					case 3:
						shareToQQ(title, description, url, pic);
						break;
					case 4:
						WeiboMultiMessage weiboMessage = new WeiboMultiMessage();// 初始化微博的分享消息
						weiboMessage.textObject = getTextObj(description, title, url);
						shareHandler.shareMessage(weiboMessage, false);
						break;
					case 5:
						// No recipient is filled in; the body reads 《title》, then the description,
						// two spaces and the url.
						MyTools.doSendSMSTo(ctx, "", "《" + title + "》" + description + "  " + url);
						break;
				}
			}
		};
		shareDialog = new ShareToOthersBottomDialog(ctx, sharelistener, false);
	}

	public void shareToQQ(String title, String description, String url, String pic) {
		Bundle params = new Bundle();
		params.putString("title", title);
		params.putString("targetUrl", url);
		params.putString("summary", description);
		params.putString("appName", "加一宝");
		params.putString("imageUrl", pic);
		params.putInt("cflag", 2);
		// Results arrive on uiListener, either directly or through onActivityResult.
		mTencent.shareToQQ(MyTwoCodeActivity.this, params, uiListener);
	}

	// QQ 分享的回调
	private class BaseUiListener implements IUiListener {
		@Override
		public void onComplete(Object response) {
			// Toasts before calling the empty doComplete hook, which a subclass can fill in.
			MyToast("分享成功");
			doComplete(response);
		}

		protected void doComplete(Object values) {
		}

		@Override
		public void onCancel() {
			MyToast("分享取消");

		}

		@Override
		public void onError(UiError error) {
			MyToast("分享出错" + error.errorMessage);

		}

	}

	@Override
	public void onWbShareSuccess() {
		MyToast("分享成功");
	}

	@Override
	public void onWbShareCancel() {
		MyToast("分享取消");
	}

	@Override
	public void onWbShareFail() {
		MyToast("分享失败");
	}

	/**
	 * Fetches the share title, description and image from the server with a progress indicator,
	 * caches them in shareData, and replaces the server's link with shareUrl.
	 */
	private void getShareData() {
		ApiParams params=new ApiParams();
		ApiHelper.post(ctx, getClass().getSimpleName(), params, "/userapp/codeShare", true, new ApiCallBack() {
			@Override
			public void receive(Result result) {
				dismissProgress();
				if (result.isSuccess()) {
					JSONObject object = JSONObject.parseObject(result.getAllResult());
					if (object.containsKey("list")) {
						// The bean is read from the list key as a single object.
						shareData = JSON.parseObject(object.getString("list"), com.melnoro.jiayibao.bean.shareDataBean.class);
						if (shareData != null) {
							// shareUrl is read when the callback runs, so the link becomes
							// whatever initData has assigned by then.
							shareData.setLink(shareUrl);
						}
						// Logging only; shareData is not changed.
						if (shareData != null && shareData.getLink() != null) {
							Log.d(TAG, "userid" + UserUtil.getUserId(ctx));
							Log.d(TAG, "link" + shareData.getLink());
							Log.d(TAG, "link+userid" + shareData.getLink() + UserUtil.getUserId(ctx));
						}
					} else {
						MyToast("没有分享数据！");
					}
				} else {
					result.toast(ctx);
				}
			}
		});
	}

	@Override
	protected void initListener() {
		// With nothing cached, a tap only starts the fetch; the dialog opens on a later tap, once
		// shareData is set.
		setOnRightBarListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 分享
				if (shareData != null) {
					// The shared link is the same register link that the QR code encodes.
					shareDialog.showDialog(shareData.getTitle(), shareData.getDesc(), shareData.getLink(), shareData.getImgUrl());
				} else {
					getShareData();
				}
			}
		});
		recommendationRelationshipBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds a web page URL carrying the user's mobile and token as query parameters,
				// and opens it in WebViewActivity with the bar hidden.
				String url = String.format("%s/myinfo/myCode/myPerson?phone=%s&token=%s&platform=app", "https://app.example", UserUtil.getUserMobile(ctx), UserUtil.getToken(ctx));
				Intent intent = new Intent(ctx, WebViewActivity.class);
				intent.putExtra("title", "推荐关系");
				intent.putExtra("isUrl", true);
				intent.putExtra("isNeedClose", false);
				intent.putExtra("webcontent", url);
				intent.putExtra("hideBar", true);
				startActivity(intent);
			}
		});
		applyCodeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Draws a plain QR code of a different link, built from the share base URL, a
				// share-register path and the user id, in place of the one drawn in initData.
				twoCodeImg.setImageBitmap(ZxingUtils.createBitmap(Constants.ShareHttpUrl + "/user/shareregist/" + UserUtil.getUserId(ctx)));
				applyCodeBtn.setVisibility(View.GONE);
				shareLogo.setVisibility(View.VISIBLE);
				recommendationRelationshipBtn.setVisibility(View.VISIBLE);
				isExitTwoCode = true;
			}
		});
		twoCodeImg.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				// The confirm dialog is built on the first long press and reused after that.
				if (dialog == null) {
					dialog = new DefaultDialog(ctx);
					dialog.setDescription("要保存二维码图片吗？");
					dialog.setBtnCancle("取消");
					dialog.setBtnOk("保存");
					dialog.setDialogListener(new DialogSelectListener() {
						@Override
						public void onChlidViewClick(View child) {
							if (dialog.isShowing()) {
								dialog.dismiss();
							}
							if (child.getId() == R.id.btn_ok) {
								// Saves the whole shareLayout as an image, not just the QR bitmap,
								// and only when the OK button is pressed.
								MyTools.saveImageToAlbum(ctx, shareLayout);
							}
						}
					});
				}
				// Without a QR code, only a toast is shown.
				if (!isExitTwoCode) {
					MyToast("请先生成二维码之后再保存！");
				} else {
					dialog.show();
				}
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
	}

	@Override
	protected void initData() {
		// Starts the share fetch before shareUrl is assigned on the next line.
		getShareData();
		// The register link carries the user's mobile number as refPhone.
		shareUrl = String.format("%s/register?refPhone=%s&sourceType=INVITA_USERS&platform=jyb", "https://app.example", UserUtil.getUserMobile(ctx));
		// 生成二维码图片
		Bitmap bitmap = ZxingUtils.createQRCodeWithLogo(shareUrl, 500,
				BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo));
		// The 500 px QR code with the app logo replaces whatever image the layout showed.
		twoCodeImg.setImageBitmap(bitmap);
	}
}
