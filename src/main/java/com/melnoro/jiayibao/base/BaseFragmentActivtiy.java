/*
 * Base activity that wraps each screen's layout in a RootView with a title bar, and switches the
 * content area between the real content, an inline loading view and an error view. onCreate builds
 * the RootView from getContentView(), then runs the subclass hooks initView, initListener and
 * initData in that order. showProgress and ErrorHappen hide contentView and attach ActionView
 * overlays. dismissProgress, and ErrorHappen while loading, cross-fade between views through
 * viewAnimation, which clears the Errorview or progressView field once that view has faded out. A
 * receiver on the application context posts NetwokInfo(true) on EventBus when mobile or Wi-Fi
 * becomes connected.
 */
package com.melnoro.jiayibao.base;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.LoadingType;
import com.melnoro.jiayibao.data.ResultCode;
import com.melnoro.jiayibao.event.NetwokInfo;
import com.melnoro.jiayibao.util.PageFragmentManager;
import com.melnoro.jiayibao.view.ActionView;
import com.melnoro.jiayibao.view.RootView;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragmentActivtiy extends BaseFragmentFunctionActivity {
	protected boolean needShowProgress = false;
	//屏幕是否需要全屏
	protected boolean isNeedFullScreen = false;
	/**
	 * Inflated subclass layout returned by RootView.setContentView; it stays attached and is only
	 * made INVISIBLE, keeping its space, while an error or progress view is shown.
	 */
	protected View contentView;
	protected LoadingType defaultLoadingType = LoadingType.TypeInside;
	/**
	 * Reset to defaultLoadingType by dismissProgress whenever a subclass has changed it.
	 */
	public LoadingType loadingType = defaultLoadingType;
	/**
	 * Current error overlay, or null; cleared when it is replaced or after its fade-out ends.
	 */
	protected ActionView Errorview;
	/**
	 * Current inline loading overlay, or null; ErrorHappen checks it to choose between attaching
	 * directly and cross-fading.
	 */
	protected ActionView progressView;
	protected RefreshBroadcast broadCast;
	//去掉首次进入app时监听网络变化
	private boolean isFirtTime = false;
	public RootView ScreentView;
	public PageFragmentManager mTabManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Orientation and the full-screen flag are applied before super.onCreate and
		// setContentView, so isNeedFullScreen must already be true by then, for example from a
		// subclass field initializer.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//屏幕全屏
		if(isNeedFullScreen){
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		super.onCreate(savedInstanceState);
		broadCast = new RefreshBroadcast();
		IntentFilter intent = new IntentFilter();
		intent.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered on the application context, and onDestroy unregisters it on that same
		// context; unregistering on a different Context would throw IllegalArgumentException.
		this.ctx.getApplicationContext().registerReceiver(broadCast,intent);
		ScreentView = setView();
		// Both are assigned inside setView; a layout that yields no content view stops the
		// activity here with IllegalStateException.
		if (ScreentView == null || contentView == null) {
			throw new IllegalStateException("content view and contentView must not be empty");
		}
		setContentView(ScreentView);
		
		// Injection comes after setContentView so the Butter Knife lookups find the inflated
		// views, and before initView so subclasses can use the injected fields there.
		ButterKnife.inject(this);
		initView();
		
		initListener();
		
		initData();
	}
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.ctx.getApplicationContext().unregisterReceiver(broadCast);
    }
    
    /***
     * 隐藏系统的顶部文字显示
     */
    public void HideTitleBar(){
    	// These title-bar methods forward to ScreentView, so they work only after onCreate has
    	// assigned it.
    	ScreentView.HideTitleBar();
    }
    
    public void setShowResultTopTxt(Context ctx,String str){
    	ScreentView.setShowResultTopTxt(ctx,str);
    }
    
    /**
     * @title  自定义标题栏
     * @param titleView
     */
    public void setCustomTitleLayout(View titleView) {
    	ScreentView.setHeadCustomLayout(titleView);
    }
    
    /**
     * 初始化RootView
     * 
     * @return the root view
     */
    private RootView setView() {
    	//在RootView里面去使用setContentView方法
    	RootView rootView = new RootView(ctx);
        // RootView inflates the layout id and returns the inflated view, which becomes
        // contentView.
        contentView = rootView.setContentView(getContentView());
        // By default the back arrow acts like the system back key; setLeftBarListener replaces
        // this.
        rootView.setLeftBarListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				BaseFragmentActivtiy.this.onBackPressed();
			}
		});
        
        return rootView;
    }
    
    /**
     * 返回按钮事件
     * 
     * @param listener
     */
    public void setLeftBarListener(View.OnClickListener listener) {
    	ScreentView.setLeftBarListener(listener);
    }
    
    /**
     * 右上角按钮事件
     * 
     * @param listener
     */
    public void setOnRightBarListener(View.OnClickListener listener) {
    	ScreentView.setRightBarListener(listener);
    }
    
    /**
     * 标题文字点击事件
     * @param listener
     */
    public void setCenterListener(View.OnClickListener listener) {
    	ScreentView.setCenterListener(listener);
    }
    
    /**
     * 右方文字
     */
    public void setRighText(Object object){
    	ScreentView.setRighText(object);
    }
    /**
     * 自定义右方>
     */
    public void setRightTextRightDrawable(Drawable ddrawable){
    	ScreentView.setRighTextRightDrawable(ddrawable);
    }
    
    @Override
    public void setTitle(CharSequence title) {
    	ScreentView.setTitle(title);
    }
    
    @Override
    public void setTitle(int res) {
    	ScreentView.setTitle(res);
    }
    
    /***
     * 设置中间的标题
     * @param title
     */
    public void setTitleCenter(Object title) {
    	ScreentView.setTitleCenter(title);
    }
    
    public void setRihtText(Object text){
    	ScreentView.setRighText(text);
    }
    /***
     * 设置右方
     * @param res
     */
	public void setRightIcon(int res){
		ScreentView.setRightIcon(res);
	}
	
	/**
	 * Both branches show error_trouble with btnTry as the click target.
	 */
	protected void ErrorHappen(ResultCode code,DataErrorCallBack mDataErrorCallBack){
		if(code == ResultCode.NETWORK_TROBLE){
			ErrorHappen(mDataErrorCallBack,R.layout.error_trouble,R.id.btnTry);
		}else{
			ErrorHappen(mDataErrorCallBack,R.layout.error_trouble,R.id.btnTry);
		}
	}
	/**
	 * Replaces any earlier error overlay: the old Errorview is removed, contentView hidden, and a
	 * new ActionView built from layoutid, with mDataErrorCallBack and the onclickView ids handed
	 * to it.
	 */
	protected void ErrorHappen(DataErrorCallBack mDataErrorCallBack,int layoutid,int... onclickView){
		ScreentView.removeView(Errorview);
		Errorview = null;
		contentView.setVisibility(View.INVISIBLE);
		Errorview = new ActionView(ctx);
		Errorview.addActionView(mDataErrorCallBack,layoutid,onclickView);
		// With no loading view on screen the error view is attached at once; otherwise it fades in
		// while progressView fades out over 300 ms.
		if(progressView==null){
			ScreentView.setContentView(Errorview);
		}else{
			viewAnimation(Errorview,progressView);
		}
	}
	@Override
	public void showProgress(boolean choose) {
		// Builds the inline loading view from the layout id returned by getProgressView().
		ShowProgressInside(getProgressView());
    }
	
    @Override
	public void dismissProgress() {
		// Fades contentView back in over the error view and the progress view; viewAnimation skips
		// whichever is null.
		dissShowProgressInside();
		if(loadingType != defaultLoadingType){
			loadingType = defaultLoadingType; 
		}
	}
	/**
	 * Removes both overlays and clears their fields first, then hides contentView and attaches a
	 * fresh ActionView built from progressLayout.
	 */
	private void ShowProgressInside(int progressLayout){
		ScreentView.removeView(Errorview);
		ScreentView.removeView(progressView);
		progressView = null;
		Errorview = null;
		contentView.setVisibility(View.INVISIBLE);
		progressView = new ActionView(ctx);
		progressView.addProgressView(progressLayout);
		progressView.addLodignInside();
		ScreentView.setContentView(progressView);
	}
	private void dissShowProgressInside(){
		viewAnimation(contentView,Errorview);
		viewAnimation(contentView,progressView);
	}
	
	/**
	 * Fades AnimatorView in (alpha 0 to 1) and dissMissView out (alpha 1 to 0) together over 300
	 * ms with an accelerate-decelerate curve; a null dissMissView makes the call do nothing.
	 */
	private void viewAnimation(final View AnimatorView,final View dissMissView){
		if(dissMissView==null){
			return;
		}
		// contentView is never removed, only hidden, so it just needs to be made visible again;
		// any other incoming view is attached to the root below.
		if(AnimatorView == contentView){
			if(AnimatorView.getVisibility()!=View.VISIBLE){
				AnimatorView.setVisibility(View.VISIBLE);
			}
		}
		if(contentView!=null&&AnimatorView != contentView){
			ScreentView.setContentView(AnimatorView);
		}
		ScreentView.removeView(dissMissView);
		ScreentView.setContentView(dissMissView);
		AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator rotation1 = ObjectAnimator.ofFloat(AnimatorView, "alpha", 0f,1f);
        ObjectAnimator rotation2 = ObjectAnimator.ofFloat(dissMissView, "alpha", 1f,0f);
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.playTogether(rotation1,rotation2);
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
            
            @Override
            public void onAnimationEnd(Animator animation) {
        		// After the fade the outgoing view is removed and, if it is still the current
        		// Errorview or progressView, that field becomes null, so a later ErrorHappen finds
        		// no progress view and attaches directly.
        		ScreentView.removeView(dissMissView);
        		if(dissMissView == Errorview){
        			Errorview = null;
        		}
       		 	if(dissMissView == progressView){
       		 		progressView = null;
       		 	}
            }
            
            @Override
            public void onAnimationCancel(Animator animation) {
            	
            }
        });
        animSet.setDuration(300).start();
	}
	
    /**
     * 获得内容布局
     * 
     * @return R.layout文件
     */
    protected abstract int getContentView();

    /**
     * 初始化视图组件
     */
    protected abstract void initView();

    /**
     * 初始化监听事件
     */
    protected abstract void initListener();

    /**
     * 加载数据
     */
    protected abstract void initData();
    
    /**
     * Asks ActivityManager to kill background processes of this app's package; Android requires
     * the KILL_BACKGROUND_PROCESSES permission for this call.
     */
    public void killProcess(){
    	((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(getPackageName());
    }
    
    /**
     * Layout used by showProgress; a subclass can override this to supply another layout id.
     */
    public int getProgressView() {
		return R.layout.default_progress_view;
	}
    
	/**
	 * Receiver for CONNECTIVITY_ACTION, registered in onCreate and unregistered in onDestroy.
	 */
	public class RefreshBroadcast extends BroadcastReceiver {
	        @Override
	        public void onReceive(Context context, Intent intent) {
	            // Any exception, such as one from a null action, is caught and ignored.
	            try {
	                if (intent.getAction().equals(android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {
	                	// The first broadcast only sets isFirtTime and returns, so if the app
	                	// starts online, the next connectivity change is the first one checked.
	                	if(!isFirtTime){
	                		isFirtTime = true;
	                		return;
	                	}
	                    ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	                    NetworkInfo mobNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	                    NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	                    // An event is posted only when mobile or Wi-Fi reports connected; a lost
	                    // connection posts nothing.
	                    if (mobNetInfo != null && mobNetInfo.isConnected()|| wifiNetInfo != null && wifiNetInfo.isConnected()) {
	                    	EventBus.getDefault().post(new NetwokInfo(true));
	                    }
	                }
	            } catch (Exception ex) {
	            }
	        }
	    }
    
    /**
     * Returns the RootView built in onCreate; it is null before that.
     */
    public RootView getRootView(){
    	return ScreentView;
    }
}
