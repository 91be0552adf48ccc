/*
 * Gives fragments the same frame as BaseActivity, but for a view they return. onCreateView builds
 * a RootView, binds ButterKnife fields against it, checks that the subclass layout was produced,
 * runs initView, initListener and initData, and returns the RootView as the fragment view.
 * Title-bar methods forward to root. Error and loading overlays are ActionViews added to root over
 * contentView, tracked in Errorview and progressView, and cross-faded away by dismissProgress.
 */
package com.melnoro.jiayibao.base;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.LoadingType;
import com.melnoro.jiayibao.data.ResultCode;
import com.melnoro.jiayibao.view.ActionView;
import com.melnoro.jiayibao.view.RootView;

/**
 * 描 述 : Fragment 的基类
 */

public abstract class BaseFragment extends BaseFunctionFragement {

    protected abstract int getContentView();           //设置内容

    protected abstract void initView();                 //初始化views

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * Set in onCreateView; title-bar and overlay methods dereference it, so they must not run
     * before then.
     */
    protected RootView root;
    protected View contentView;
    protected ActionView Errorview;
    protected ActionView progressView;
    protected boolean needShowProgress = false;             //是否显示进度条
    protected LoadingType defaultLoadingType = LoadingType.TypeInside;
    /**
     * Starts as the default and is reset to it by dismissProgress.
     */
    public LoadingType loadingType = defaultLoadingType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = setView();
        //初始化设置TitleBar
        // 必须要有TitleBar,有些界面不需要TitleBar可以全部隐藏
        if (root == null || contentView == null) {
            throw new IllegalStateException("root view and contentView must not be empty");
        }
        // The hooks run inside onCreateView, after binding but before the view is returned, so
        // getView does not yet return it to them.
        initView();
        initListener();
        initData();

        return root;
    }

    /**
     * 设置view
     *
     * @return
     */

    private RootView setView() {
        RootView ScreentView = new RootView(ctx, true);
        contentView = ScreentView.setContentView(getContentView());
        // Fields are bound from the RootView directly, since the fragment's view exists only once
        // this result is returned.
        ButterKnife.inject(this, ScreentView);

        return ScreentView;
    }

    public void HideTitleBar() {
        root.HideTitleBar();
    }

    public void setShowResultTopTxt(Context context, String txt) {
        root.setShowResultTopTxt(context, txt);
    }

    /**
     * 设置自定义title显示标题布局
     *
     * @param view 自定义titlebar布局
     */
    public void setCustomTitleLayout(View view) {
        root.setHeadCustomLayout(view);
    }

    /**
     * 设置返回按钮的点击事件
     *
     * @param listener
     */
    public void setLeftBarListener(View.OnClickListener listener) {
        root.setLeftBarListener(listener);
    }

    /**
     * 设置RightText
     *
     * @param listener
     */
    public void setOnRightBarListener(View.OnClickListener listener) {
        root.setRightBarListener(listener);
    }

    /**
     * 设置标题的点击事件
     *
     * @param listener
     */
    public void setCenterListener(View.OnClickListener listener) {
        root.setCenterListener(listener);
    }


    /**
     * 设置RightText
     *
     * @param txt
     */
    public void setRighText(Object txt) {
        root.setRighText(txt);
    }

    public void setRightTextRightDrawable(Drawable drawable) {
        root.setRighTextRightDrawable(drawable);
    }

    public void setTitle(CharSequence title) {
        root.setTitle(title);
    }

    public void setTitle(int titleId) {
        root.setTitle(titleId);
    }

    public void setTitleCenter(Object txt) {
        root.setTitleCenter(txt);
    }

    public void setRihtText(Object txt) {
        root.setRighText(txt);
    }

    public void setRightIcon(@DrawableRes int resId) {
        root.setRightIcon(resId);
    }


    /**
     * 错误码 参数
     *
     * @param code      错误码
     * @param errorBack 自定义回调
     */
    protected void ErrorHappen(ResultCode code, DataErrorCallBack errorBack) {
        // Every result code shows the error_trouble layout with btnTry.
        if (code == ResultCode.NETWORK_TROBLE) {
            // 网络出问题；错位页面inside显示（错误页面inside和全屏需要加动画，进度条时inside还是全屏都需要动画，动画时错误页面也统一加）
            ErrorHappen(errorBack, R.layout.error_trouble, R.id.btnTry);
        } else {
            ErrorHappen(errorBack, R.layout.error_trouble, R.id.btnTry);
        }
    }

    protected void ErrorHappen(DataErrorCallBack errorBack, int layoutId, @IdRes int... resId) {

        // Drops any earlier error overlay and hides content with INVISIBLE; the new error view is
        // added to root directly unless a loader is up, in which case it fades in as the loader
        // fades out.
        root.removeView(Errorview);
        Errorview = null;
        contentView.setVisibility(View.INVISIBLE);
        Errorview = new ActionView(ctx);
        Errorview.addActionView(errorBack, layoutId, resId);
        if (progressView == null) {
            root.addView(Errorview);
        } else {
            viewAnimation(Errorview, progressView);
        }
    }

    /**
     * 消除progress 和错误页面
     */
    private void dissShowProgressInside() {
        // Each viewAnimation call does nothing when its overlay is null, so only live overlays are
        // faded.
        viewAnimation(contentView, Errorview);
        viewAnimation(contentView, progressView);
    }


    //自定义进度条默认都是inside显示类型
    @Override
    public void showProgress(boolean needProgress) {
        // The loader layout id comes from the host activity's getProgressView; needProgress does
        // not change what is shown.
        ShowProgressInside(activity.getProgressView());
    }

    @Override
    public void dismissProgress() {
        dissShowProgressInside();
        if (loadingType != defaultLoadingType) {
            loadingType = defaultLoadingType;
        }
    }


    /**
     * 显示进度条inside显示；
     */

    private void ShowProgressInside(@LayoutRes int resId) {
        // Both overlays are cleared before a new inside loader is added, so only one loader exists
        // at a time.
        root.removeView(Errorview);
        root.removeView(progressView);
        progressView = null;
        Errorview = null;
        contentView.setVisibility(View.INVISIBLE);
        progressView = new ActionView(ctx);
        progressView.addLodignInside();
        root.addView(progressView);
    }


    /**
     * 显示动画(显示哪个，关闭哪个)
     */
    private void viewAnimation(final View showView, final View dissMissView) {
        if (dissMissView == null) {
            return;
        }
        if (showView == contentView && showView.getVisibility() != View.VISIBLE) {
            showView.setVisibility(View.VISIBLE);
        }
        // Only root is excluded here, so contentView itself is also passed to setContentView when
        // it is the view being shown, unlike the activity version.
        if (root != null && showView != root) {
            root.setContentView(showView);
        }
        // The outgoing overlay is removed and added again with addView, keeping it attached while
        // its alpha drops from 1 to 0.
        root.removeView(dissMissView);
        root.addView(dissMissView);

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
                root.removeView(dissMissView);
                // A field is cleared only if it still refers to the faded view, so an overlay
                // shown during the fade survives.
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

    public RootView getRootView() {
        return root;
    }
}
