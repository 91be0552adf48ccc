/*
 * Shows a sign-in poster picked from a list passed in the launching intent, with today's month and
 * day and a QR code for the user's share link, and lets the user save the composed poster layout
 * or share it. initView moves the title bar and creates wxShare. initListener wires wxShare up,
 * and onStart and onDestroy register and unregister it. When a share reports success, signApp
 * posts a sign-in request once per click and shows the server's answer in signAppDialog. Item
 * clicks in that dialog open follow-up screens.
 */
package com.melnoro.jiayibao.activity.me;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.SignPosterAdapter;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.SignPosterBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.DialogIndexSelectListener;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.melnoro.jiayibao.util.FileUtil;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.ToastUtil;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.util.ZxingUtils;
import com.melnoro.jiayibao.view.dialog.SignAppDialog;
import com.melnoro.jiayibao.wxapi.OnResponseListener;
import com.melnoro.jiayibao.wxapi.WXShare;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiu.niorgai.StatusBarCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.InjectView;

/**
 *	签到海报分享页
 */
public class SignAppPosterActivity extends BaseActivity {

	/**
	 * Bound by the injector's inject method using these same ids; its reset method sets them back
	 * to null.
	 */
	@InjectView(R.id.backBtns) ImageView backBtns;
    @InjectView(R.id.titleTxts) TextView titleTxts;
    @InjectView(R.id.shareToWxFriendLayout) LinearLayout shareToWxFriendLayout;
    @InjectView(R.id.shareToWxCircleLayout) LinearLayout shareToWxCircleLayout;
    @InjectView(R.id.downLoadPicLayout) LinearLayout downLoadPicLayout;
    @InjectView(R.id.gallery) Gallery gallery;

    @InjectView(R.id.shareToImgLayout) RelativeLayout shareToImgLayout;
    @InjectView(R.id.posterOfDay) TextView posterOfDay;
    @InjectView(R.id.posterOfMonth) TextView posterOfMonth;
    @InjectView(R.id.posterImg) ImageView posterImg;
    @InjectView(R.id.twoCodeImg) ImageView twoCodeImg;
    @InjectView(R.id.titleBarLayout) LinearLayout titleBarLayout;

    /**
     * Position in data of the poster to show; set from the "index" extra in initData, and -1 when
     * that extra is absent.
     */
    private int index=-1;
    private List<SignPosterBean> data;
    private SignPosterAdapter adapter;
    private SignAppDialog signAppDialog;
    private DialogIndexSelectListener signListener;
    /**
     * Created in initView. onStart, onDestroy and initListener all dereference it, so it must
     * exist before any of them runs.
     */
    WXShare wxShare;
    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with the unregister call in onDestroy.
        wxShare.register();
    }

    @Override
    protected void onDestroy() {
        wxShare.unregister();
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.sign_poster_detail_layout;
    }

	@Override
	protected void initView() {
        // 设置沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  // Android 5.0 沉浸式状态栏
            StatusBarCompat.translucentStatusBar(this, true);
        }
        // getIdentifier returns 0 when the platform has no such dimension, so the margin is only
        // changed for a real id.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // The cast assumes titleBarLayout sits inside a LinearLayout. Using the status bar
            // height as the top margin keeps the title bar below the translucent status bar set
            // above.
            LinearLayout.LayoutParams mHeaderRootParams =
                    (LinearLayout.LayoutParams) titleBarLayout.getLayoutParams();
            mHeaderRootParams.topMargin = getResources()
                    .getDimensionPixelSize(resourceId);
            titleBarLayout.setLayoutParams(mHeaderRootParams);
        }
        HideTitleBar();
        // Must be built here, before initListener calls setListener on it.
        wxShare=new WXShare(ctx);
	}

	@Override
	protected void initListener() {
		backBtns.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
                finish();
			}

		});

        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {
                // The guard lets only the first success callback after a share click trigger
                // signApp; each share click resets the flag to false.
                if (!isShareLoading) {
                    isShareLoading = true;
                    signApp();
                }
            }

            @Override
            public void onFail(String message) {
            }

            @Override
            public void onCancel() {
            }

        });

        shareToWxFriendLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Saves the composed poster layout before starting the share. The argument 2 here
                // and 3 in the next handler are the only difference between the two share buttons.
                MyTools.saveShareImageToAlbum(ctx, shareToImgLayout);
                isShareLoading = false;
                wxShare.shareToFriendCircle(2);
            }

        });

        shareToWxCircleLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                MyTools.saveShareImageToAlbum(ctx, shareToImgLayout);
                isShareLoading = false;
                wxShare.shareToFriendCircle(3);
            }

        });

        downLoadPicLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Download only saves the layout; it neither resets isShareLoading nor leads to
				// signApp.
				MyTools.saveImageToAlbum(ctx, shareToImgLayout);
			}
		});
	}

	@Override
	protected void initData() {
        // Requires the launcher to supply a serializable List<SignPosterBean> under "data" and a
        // valid position under "index". With the -1 default, data.get fails when the poster image
        // is loaded below.
        data = (List<SignPosterBean>) getIntent().getSerializableExtra("data");
        index = getIntent().getIntExtra("index", -1);
        posterOfMonth.setText(MyTools.getMonth());
        posterOfDay.setText(MyTools.getDay());

        // Encodes a per-user registration link built from the current user id, at size 500, with
        // the app logo bitmap passed in.
        Bitmap twoBitmap = ZxingUtils.createQRCodeWithLogo(
                Constants.ShareHttpUrl + "/user/shareregist/" + UserUtil.getUserId(ctx),
                500,
                BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo));

        twoCodeImg.setImageBitmap(twoBitmap);
        // Loads the chosen poster's image URL, using display options built from the default poster
        // background resource.
        ImageLoader.getInstance().displayImage(data.get(index).getImgurl(), posterImg, DisplayUtil.getDisplayImageOptions(R.mipmap.sign_poster_default_bg));

        signAppDialog = new SignAppDialog(ctx);
        signListener = new DialogIndexSelectListener() {
            @Override
            public void onChlidViewClick(boolean isContinues, int index) {
                switch (index){
                    case 8://手机绑定
                        startActivity(new Intent(ctx, MyBindPhoneActivity.class));
                        break;
                    case 10:
                    case 12://驾驶证界面
                        startActivity(new Intent(ctx, UploadNewDriverLicenseActivity.class));
                        break;
                }
            }
        };
        signAppDialog.setDialogIndexListener(signListener);
	}

    /**
     * Set to false on each share click and to true by the first success callback, so one click
     * yields at most one signApp call from that path.
     */
    private boolean isShareLoading = false;
    /**
     * Collects every file under the SharePictures image folder, keeps the non-empty ones, and
     * sends them as a multi-image ACTION_SEND_MULTIPLE to an explicit component of the chat app's
     * package. Any launch exception, such as the app being absent, shows a toast instead. signApp
     * runs afterwards whether or not the launch succeeded.
     */
    public void shareLocalImageToWeixinFriend(Context context) {
        List<String> shortPicturePathList = FileUtil.getImagePathFromSD(FileUtil.getImagePath(context, "SharePictures"));
        File[] files = new File[shortPicturePathList.size()];

        for (int i = 0; i < shortPicturePathList.size(); i++) {
            files[i] = new File(shortPicturePathList.get(i));
        }

        ArrayList<Uri> imageUris = new ArrayList<Uri>();

        for (File f : files) {
            // Zero-length files are skipped, so only files with content are attached.
            if (f.length()>0){
                imageUris.add(Uri.fromFile(f));
            }
        }

        try {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.toast(context,"请先安装微信客户端");
        }
        signApp();
    }

    /**
     * Same flow as shareLocalImageToWeixinFriend, but it targets the timeline component and also
     * passes title under the "Kdescription" extra.
     */
    public void shareLocalImageToWeixinCircle(Context context, String title) {
        List<String> shortPicturePathList = FileUtil.getImagePathFromSD(FileUtil.getImagePath(context, "SharePictures"));
        File[] files = new File[shortPicturePathList.size()];

        for (int i = 0; i < shortPicturePathList.size(); i++) {
            files[i] = new File(shortPicturePathList.get(i));
        }

        ArrayList<Uri> imageUris = new ArrayList<Uri>();

        for (File f : files) {
            if (f.length()>0){
                imageUris.add(Uri.fromFile(f));
            }
        }

        try {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");
            intent.putExtra("Kdescription", title);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.toast(context,"请先安装微信客户端");
        }
        signApp();
    }

    /**
     * Posts an empty parameter set to /userapp/sign, tagged with the activity's simple class name;
     * the callback fills in signAppDialog and shows it.
     */
    private void signApp(){
        ApiParams pg=new ApiParams();
        ApiHelper.post(ctx, getClass().getSimpleName(), pg, "/userapp/sign", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()){
                    // On success the full response body is parsed and its "score" field is shown
                    // with the flag true. On failure the server message is shown with false.
                    JSONObject resJson= JSON.parseObject(result.getAllResult());
                    signAppDialog.setMsg(resJson.getString("score"),true);
                }else{
                    signAppDialog.setMsg(result.getMsg(),false);
                }
                // Both branches pass the result code to setPosition before show, so the dialog
                // gets the code even on failure.
                signAppDialog.setPosition(result.getResultCode());
                signAppDialog.show();
            }
        });
    }
}
