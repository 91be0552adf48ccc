/*
 * Runs the launch screen: the user must first agree to the service and privacy terms, then a
 * splash ad may show, and then the app moves to the guide or main screen. onResume drives this
 * flow, showing the terms dialog until the app records agreement and otherwise calling
 * loadSplashAd. loadSplashAd either skips the ad when the stored limit is "0" or hands a container
 * to the ad SDK. The flags mSplashStarted and mNextCalled make the ad load and the final
 * navigation happen at most once, even though onResume runs on every return and two ad callbacks
 * lead to next.
 */
package com.melnoro.jiayibao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.melnoro.jiayibao.GuideActivity;
import com.melnoro.jiayibao.MainActivity;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.util.SPUtil;
import com.melnoro.jiayibao.view.dialog.ServicePrivacyDialog;
import com.mob.adsdk.AdSdk;

public class WelcomeActivity extends BaseActivity {

    private static final int PERMISSIONS_REQUEST_CODE = 1024;
    private static final int SPLASH_LOAD_TIMEOUT = 5000;

    private final String TAG = "WelcomeActivity";
    private boolean mPaused;
    private boolean mSplashStarted;
    private boolean mNextCalled;

    private DialogSelectListener listener;
    private ServicePrivacyDialog servicePrivacyDialog;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the full-screen immersive flags each time the window regains focus, so the
        // system bars hide again after a dialog or another screen had focus. The sticky mode lets
        // a swipe show the bars only for a moment.
        if (hasFocus) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A cached "closeApp" value of "close" makes the screen finish and the app exit right at
        // start. The null check comes first so the equals call never runs on a missing value.
        if (null != app.getCache().getAsString("closeApp") && app.getCache().getAsString("closeApp").equals("close")) {
            finish();
            app.exit();
        }

        setContentView(R.layout.activity_splash);

        // From API 28 the layout may extend into the short-edge display cutout, so the splash
        // fills the whole screen on devices with a notch.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

    }

    private void loadSplashAd() {
        // onResume runs again after each return to this screen, and this guard keeps the ad from
        // loading a second time.
        if (mSplashStarted) {
            return;
        }
        mSplashStarted = true;
        // The limit is read with "0" as its default, so a device with no stored value skips the ad
        // and goes straight on.
        if (SPUtil.getInstance(self, "ADVERTISEMENT_LIMIT").getValue("ADVERTISEMENT_LIMIT", "0").equals("0")) {
            next();
            return;
        }
        FrameLayout container = findViewById(R.id.container);
        // SPLASH_LOAD_TIMEOUT (5000) is passed to the SDK as its load timeout. Only dismiss and
        // error lead onward; load, show and click just log.
        AdSdk.getInstance().loadSplashAd(this, "s1", container, SPLASH_LOAD_TIMEOUT, new AdSdk.SplashAdListener() {
            @Override
            public void onAdLoad(String spaceId) {
                Log.d(TAG, "SplashAd onAdLoad");

            }

            @Override
            public void onAdShow(String spaceId) {
                Log.d(TAG, "SplashAd onAdShow");
            }

            @Override
            public void onAdClick(String spaceId) {
                Log.d(TAG, "SplashAd onAdClick");
            }

            @Override
            public void onAdDismiss(String spaceId) {
                Log.d(TAG, "SplashAd onAdDismiss");
                next();
            }

            @Override
            public void onError(String spaceId, int code, String message) {
                Log.d(TAG, "SplashAd onError: code=" + code + ", message=" + message);
                next();
            }
        });
    }

    private void next() {
        // Both onAdDismiss and onError call this method, and the flag keeps the next screen from
        // being started twice.
        if (mNextCalled) {
            return;
        }
        mNextCalled = true;
        // When opened from the launcher icon the app goes on to its home flow. Reached any other
        // way, this screen simply closes with no transition animation.
        if (isLauncher()) {
            goToHomeActivity();
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    private boolean isLauncher() {
        Intent intent = getIntent();
        if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(intent.getAction())) {
            return true;
        }
        return false;
    }

    @Override
    protected void initView() {
        HideTitleBar();
        setSwipeBackEnable(false);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(app.IsAgreePrivacy()){
            if (checkAndRequestPermission()) {
                loadSplashAd();
            }else {
                loadSplashAd();
            }
        }else{
            // The dialog and its listener are created once, then shown again on each resume until
            // the user agrees.
            if(servicePrivacyDialog == null){
                servicePrivacyDialog = new ServicePrivacyDialog(this);
                listener = new DialogSelectListener() {
                    @Override
                    public void onChlidViewClick(View v) {
                        switch (v.getId()){
                            case R.id.notAgreeExitBtn:{
                                app.exit();
                                finish();
                            }
                            break;
                            case R.id.agreeBtn:{
                                // Agreeing stores the choice and skips the splash ad. On a first
                                // run it clears user_info and opens the guide; otherwise
                                // goToHomeActivity runs.
                                app.setAgreePrivacy(true);

                                if (app.isFirstUse()) {
                                    new SPUtil(ctx, "user_info", Context.MODE_APPEND).clear();
                                    startActivity(new Intent(WelcomeActivity.this, GuideActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                    finish();
                                }else {
                                    goToHomeActivity();
                                }

                            }
                            break;
                            case R.id.userPatrol:{
                                // Both links open the web view with an address from Constants.
                                // When the user comes back, onResume shows the dialog again
                                // because agreement is still missing.
                                Intent webActivity = new Intent(WelcomeActivity.this,WebViewActivity.class);
                                webActivity.putExtra("title","用户协议");
                                webActivity.putExtra("isUrl",true);
                                webActivity.putExtra("webcontent", Constants.User_Agreement_patrol);
                                startActivity(webActivity);
                            }
                            break;
                            case R.id.userSecret:{
                                Intent webActivity = new Intent(WelcomeActivity.this,WebViewActivity.class);
                                webActivity.putExtra("title","隐私政策");
                                webActivity.putExtra("isUrl",true);
                                webActivity.putExtra("webcontent",Constants.User_Privacy_Policy);
                                startActivity(webActivity);
                            }
                            break;

                        }
                    }
                };
                servicePrivacyDialog.setDialogListener(listener);
            }
            servicePrivacyDialog.show();
        }

    }

    private void goToHomeActivity() {

        // On first use the stored user_info preferences are cleared before the guide opens.
        // CLEAR_TOP closes any activities above an existing copy of the target in the task. Either
        // way this screen finishes at the end.
        if (app.isFirstUse()) {
            new SPUtil(ctx, "user_info", Context.MODE_APPEND).clear();
            Intent intent = new Intent(this, GuideActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.default_anim_in, R.anim.default_anim_out);
        }

        finish();
    }

    /**
     * 屏蔽返回键和主页键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME ?
                true :
                super.onKeyDown(keyCode, event);
    }

    private boolean checkAndRequestPermission() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.welcome_layout;
    }

}
