/*
 * Gives every activity a common frame. onCreate locks portrait, optionally goes full screen,
 * styles the status bar and registers a connectivity receiver on the application context. It then
 * wraps the subclass layout from getContentView in a RootView title-bar container and runs
 * initView, initListener and initData in that order. Most public methods just forward to that
 * RootView. Loading and error states are ActionView overlays swapped in over contentView, with
 * Errorview and progressView recording which one is live, and dismissProgress cross-fades back to
 * the content. The receiver posts NetwokInfo(true) on the default EventBus when mobile or Wi-Fi
 * connects.
 */
package com.melnoro.jiayibao.base;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.LoadingType;
import com.melnoro.jiayibao.data.ResultCode;
import com.melnoro.jiayibao.event.NetwokInfo;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.PageFragmentManager;
import com.melnoro.jiayibao.view.ActionView;
import com.melnoro.jiayibao.view.RootView;

import org.greenrobot.eventbus.EventBus;

/**
 * 描 述 : Activity 的基类
 */

public abstract class BaseActivity extends BaseFunctionActivity {
    public Activity self;
    /**
     * Built by setView in onCreate before the init hooks run; every title-bar method below
     * forwards to it, so none of them may be called before onCreate.
     */
    public RootView ScreentView;

    /**
     * Per-instance flag for RefreshBroadcast: false until the first connectivity broadcast has
     * been received and skipped.
     */
    private boolean isFirtTime = false;

    /**
     * The subclass layout as returned by RootView.setContentView; overlays hide it with INVISIBLE
     * and viewAnimation makes it VISIBLE again.
     */
    protected View contentView;                             //放置真正的内容页面
    protected boolean needShowProgress = false;             //是否显示进度条
    /**
     * Read only in onCreate, so a subclass must set it before then, for example in its own field
     * initializer, for FLAG_FULLSCREEN to be applied.
     */
    protected boolean isNeedFullScreen = false;               //是否设置屏幕全屏
    /**
     * Error overlay and loading overlay; each is replaced when a new one is shown and set to null
     * when its fade-out finishes.
     */
    protected ActionView Errorview;
    protected ActionView progressView;
    protected LoadingType defaultLoadingType = LoadingType.TypeInside;
    /**
     * Starts equal to defaultLoadingType because that field is initialized first; dismissProgress
     * sets it back to the default after any change.
     */
    public LoadingType loadingType = defaultLoadingType;

    public PageFragmentManager mTabManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        self = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        //设置全屏模式
        if (isNeedFullScreen) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        MyTools.setStatusBarColor(this, R.color.white);
        MyTools.setAndroidNativeLightStatusBar(this, true);

        super.onCreate(savedInstanceState);

        //广播接收网络状态是否改变
        broadCast = new RefreshBroadcast();
        IntentFilter intent = new IntentFilter();
        intent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the application context, so onDestroy unregisters it there too.
        // CONNECTIVITY_ACTION is a sticky broadcast, so the current state arrives right after
        // registering; that first delivery is the one RefreshBroadcast skips.
        ctx.getApplicationContext().registerReceiver(broadCast, intent);

        //初始化设置TitleBar
        // 必须要有TitleBar,有些界面不需要TitleBar可以全部隐藏
        ScreentView = setView();
        // setView assigns contentView as a side effect, so both are checked; a getContentView that
        // yields no view ends creation with IllegalStateException.
        if (ScreentView != null && contentView != null) {
            //初始化返回的准备view
            setContentView(ScreentView);
        } else {
            throw new IllegalStateException("content view and contentView must not be empty");
        }
        // Injection runs after setContentView because ButterKnife looks the bound views up in the
        // activity's window, and the hooks run after injection so subclasses can use the bound
        // fields.
        ButterKnife.inject(this);
        initView();
        initListener();
        initData();
    }

    /**
     * Does nothing while MyTools.isConn reports a connection; otherwise it hands off to
     * MyTools.setNetworkMethod.
     */
    public void CheckNetWorkStatus() {
        if (!MyTools.isConn(ctx)) {//判断是否网络可用
            MyTools.setNetworkMethod(ctx);
        }
    }

    protected abstract int getContentView();           //设置内容

    protected abstract void initView();                 //初始化views

    protected abstract void initListener();

    protected abstract void initData();

    //自定义加载动画
    public int getProgressView() {
        return R.layout.activity_custom_loding_dialog_layout;
    }

    public View getToolBar() {
        return ScreentView.getToolbar();
    }


    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销广播
        ctx.getApplicationContext().unregisterReceiver(broadCast);
        Log.e("FINISH======", "" + this.getClass().getName());
    }

    /**
     * 隐藏title
     */
    public void HideTitleBar() {
        ScreentView.HideTitleBar();
    }

    public void setToolBarBgColor(@ColorInt int color) {
        ScreentView.setToolBarBgColor(color);
    }

    public void setShowResultTopTxt(Context context, String txt) {
        ScreentView.setShowResultTopTxt(context, txt);
    }

    public void hideToolbarLine() {
        ScreentView.hideToolbarLine(true);
    }

    /**
     * 设置自定义title显示标题布局
     *
     * @param view
     */
    public void setCustomTitleLayout(View view) {
        ScreentView.setHeadCustomLayout(view);
    }

    /**
     * 设置view
     *
     * @return
     */
    private RootView setView() {
        RootView ScreentView = new RootView(ctx);
        contentView = ScreentView.setContentView(getContentView());
        ScreentView.setLeftBarListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return ScreentView;
    }

    /**
     * 隐藏返回按钮
     */
    public void hideBackBtn() {
        ScreentView.hideBackBtn();
    }

    /**
     * 设置返回按钮的点击事件
     *
     * @param listener
     */
    public void setLeftBarListener(View.OnClickListener listener) {
        ScreentView.setLeftBarListener(listener);
    }

    /**
     * 设置RightText
     *
     * @param listener
     */
    public void setOnRightBarListener(View.OnClickListener listener) {
        ScreentView.setRightBarListener(listener);
    }

    /**
     * 设置标题的点击事件
     *
     * @param listener
     */
    public void setCenterListener(View.OnClickListener listener) {
        ScreentView.setCenterListener(listener);
    }

    public void setRightTextColor(@ColorInt int color) {
        ScreentView.setRightTextColor(color);
    }

    /**
     * 设置RightText
     *
     * @param txt
     */
    public void setRighText(Object txt) {
        ScreentView.setRighText(txt);
    }

    public void setRighTextEnable(boolean enable) {
        ScreentView.setRighTextEnable(enable);
    }

    public void setSelectAllIconVisiable(boolean isVisiable) {
        ScreentView.setSelectAllIconVisiable(isVisiable);
    }

    public TextView getSelectAllIcon() {
        return ScreentView.getSelectAllIcon();
    }

    public void setRightTextRightDrawable(Drawable drawable) {
        ScreentView.setRighTextRightDrawable(drawable);
    }


    @Override
    public void setTitle(CharSequence title) {
        ScreentView.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        ScreentView.setTitle(titleId);
    }

    public void setTitleCenter(Object txt) {
        ScreentView.setTitleCenter(txt);
    }

    public void setRihtText(Object txt) {
        ScreentView.setRighText(txt);
    }

    public void setRightIcon(@DrawableRes int resId) {
        ScreentView.setRightIcon(resId);
    }

    public ImageView getRightMsgIcon() {
        return ScreentView.getRightMsgIcon();
    }

    public ImageView getRightShare() {
        return ScreentView.getRightShare();
    }

    public ImageView getRightIcon() {
        return ScreentView.getRightIcon();
    }

    public FrameLayout getRightLayout() {
        return ScreentView.getRightLayout();
    }


    /**
     * 错误码 参数
     *
     * @param code      错误码
     * @param errorBack 自定义回调
     */
    protected void ErrorHappen(ResultCode code, DataErrorCallBack errorBack) {
        // Both the network-trouble code and any other code show the error_trouble layout with the
        // btnTry id, so the code passed does not change what is shown.
        if (code == ResultCode.NETWORK_TROBLE) {
            // 网络出问题；错位页面inside显示（错误页面inside和全屏需要加动画，进度条时inside还是全屏都需要动画，动画时错误页面也统一加）
            ErrorHappen(errorBack, R.layout.error_trouble, R.id.btnTry);
        } else {
            ErrorHappen(errorBack, R.layout.error_trouble, R.id.btnTry);
        }
    }


    protected void ErrorHappen(DataErrorCallBack errorBack, int layoutId, @IdRes int... resId) {
        // Any earlier error overlay is dropped first so only one exists; content is hidden with
        // INVISIBLE, which keeps its layout space.
        ScreentView.removeView(Errorview);
        Errorview = null;
        contentView.setVisibility(View.INVISIBLE);
        Errorview = new ActionView(ctx);
        // errorBack and the resId ids are passed straight to ActionView.addActionView.
        Errorview.addActionView(errorBack, layoutId, resId);
        // Without a loading overlay the error view is placed directly; with one, viewAnimation
        // fades the loader out and the error view in over 300 ms.
        if (progressView == null) {
            ScreentView.setContentView(Errorview);
        } else {
            //有进度条,有动画
            viewAnimation(Errorview, progressView);
        }
    }


    //自定义进度条好像都是inside类型
    @Override
    public void showProgress(boolean needProgress) {
        // Whatever needProgress is, every call shows the inside-style loader built from
        // getProgressView.
        ShowProgressInside(getProgressView());
    }

    @Override
    public void dismissProgress() {
        // Fades out whichever overlays exist, then restores loadingType so the next load starts
        // from the default.
        dissShowProgressInside();
        if (loadingType != defaultLoadingType) {
            loadingType = defaultLoadingType;
        }
    }


    /**
     * 显示进度条inside显示；
     */
    private void ShowProgressInside(@LayoutRes int resId) {
        // Both overlays are cleared before a new one is built, so calling showProgress twice in a
        // row leaves a single loader.
        ScreentView.removeView(Errorview);
        ScreentView.removeView(progressView);
        progressView = null;
        Errorview = null;
        contentView.setVisibility(View.INVISIBLE);
        progressView = new ActionView(ctx);
        //根据layoutid得到imagedrawable并启动动画
        View view = LayoutInflater.from(ctx).inflate(resId, null);
        ImageView loading = (ImageView) view.findViewById(R.id.imageLoading);
        AnimationDrawable an = (AnimationDrawable) loading.getBackground();
        an.start();
        progressView.addProgressView(resId);
        progressView.addLodignInside();
        ScreentView.setContentView(progressView);
    }

    /**
     * 消除progress 和错误页面
     */
    private void dissShowProgressInside() {
        // Each call returns at once when its overlay is null. Example: after showProgress only
        // progressView is set, so the first call does nothing and the second fades content in and
        // the loader out.
        viewAnimation(contentView, Errorview);
        viewAnimation(contentView, progressView);
    }

    //show哪个
    private void viewAnimation(final View showView, final View dissMissView) {
        // With nothing to fade out there is no work, and content is not made visible either.
        if (dissMissView == null) {
            return;
        }
        // Content hidden by an overlay must be visible again before its alpha can animate from 0
        // to 1.
        if (showView == contentView && showView.getVisibility() != View.VISIBLE) {
            showView.setVisibility(View.VISIBLE);
        }
        // An overlay being shown, such as a new Errorview, is placed in the content area;
        // contentView itself is not set again.
        if (contentView != null && showView != contentView) {
            ScreentView.setContentView(showView);
        }
        // The outgoing view is removed and set again after showView has been placed, so it is
        // still attached while it fades.
        ScreentView.removeView(dissMissView);
        ScreentView.setContentView(dissMissView);

        // Both alphas run together for 300 ms with ease-in and ease-out.
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.playTogether(ObjectAnimator.ofFloat(showView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(dissMissView, "alpha", 1f, 0f));
        set.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ScreentView.removeView(dissMissView);
                // Each field is cleared only if it still refers to the faded view; if a newer
                // overlay replaced it during the fade, the newer one is kept.
                if (dissMissView == Errorview) {
                    Errorview = null;
                }
                if (dissMissView == progressView) {
                    progressView = null;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        set.setDuration(300).start();
    }


    /**
     * 进程杀死
     */
    public void killProcess() {
        // killBackgroundProcesses on this app's own package needs the KILL_BACKGROUND_PROCESSES
        // permission.
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.killBackgroundProcesses(getPackageName());
    }

    public RootView getRootView() {
        return ScreentView;
    }

    /**
     * 广播,监听网络变化
     */
    public class RefreshBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action or missing service throws inside the try, and that broadcast is then
            // ignored.
            try {
                String action = intent.getAction();
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    if (!isFirtTime) {
                        // 以广播方式注册的,首先要忽略第一次
                        isFirtTime = true;
                        return;
                    }
                    ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // getNetworkInfo returns null for a network type the device lacks, hence the
                    // null checks below.
                    NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                    if ((mobNetInfo != null && mobNetInfo.isConnected()) || (wifiNetInfo != null && wifiNetInfo.isConnected())) {
                        EventBus.getDefault().post(new NetwokInfo(true));
                    }
                }

            } catch (Exception e) {
            }
        }

    }

    /**
     * Created in onCreate; the same instance is unregistered in onDestroy.
     */
    protected RefreshBroadcast broadCast;
}
