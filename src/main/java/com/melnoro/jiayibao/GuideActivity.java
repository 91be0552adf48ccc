/*
 * Shows a three-page first-launch guide in a pager with a dot indicator and sends the user to
 * MainActivity either as a guest or with the login flag set. The adapter is created only in
 * initData, and the page listener set up in initListener reads its count on every page change. On
 * the last page, a user who is not logged in sees loginLayout instead of the indicator. A
 * background colour animation tied to scroll position exists but is switched off because
 * isUseColorChange is false.
 */
package com.melnoro.jiayibao;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melnoro.jiayibao.adapter.FistUseIfoAdapter;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.event.MainHomeRefreshEvent;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.GuideViewPager;
import com.qiu.niorgai.StatusBarCompat;
import com.viewpagerindictor.CirclePageIndicator;

import org.greenrobot.eventbus.EventBus;

public class GuideActivity extends BaseActivity {

    private GuideViewPager fistUseIfoShow;

    private CirclePageIndicator app_cfindicator;

    LinearLayout loginLayout;

    TextView touristBtn;

    TextView loginBtn;

    private View viewBack;

    /**
     * The page count is this array's length, three, so the last page index is 2.
     */
    private int[] images = new int[]{ R.mipmap.guide_first_bg, R.mipmap.guide_second_bg, R.mipmap.guide_third_bg};

    /**
     * While false, viewBack is hidden and colorAnim is never created. onPageScrolled checks this
     * flag before it touches colorAnim.
     */
    private boolean isUseColorChange = false;//是否使用背景变色效果

    private ValueAnimator colorAnim = null;
    /**
     * Colours that the animation passes through, spread evenly over DURATION.
     */
    private int[] backColor = new int[]{0xff7f2c7e, 0xd95864, 0xff5b892e, 0xffcf4b78, 0xffe06da9, 0xffe06da9};//背景色数组

    private FistUseIfoAdapter adapter;
    /**
     * A permission result with this code posts a home refresh event.
     */
    private static final int REQUESTCODE = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // A translucent status bar is requested only on API 21 and above.
            StatusBarCompat.translucentStatusBar(this, true );
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUESTCODE){
            EventBus.getDefault().post(new MainHomeRefreshEvent(true));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.guide_layout;
    }


    @Override
    protected void initView() {
        HideTitleBar();
        setSwipeBackEnable(false);

        fistUseIfoShow = findViewById(R.id.fistUseIfoShow);
        app_cfindicator = findViewById(R.id.app_cfindicator);
        viewBack = findViewById(R.id.viewBack);
        //颜色渐变动画效果
        if (isUseColorChange){
            createAnimation(backColor);
        }else {
            // With the colour effect off, the backdrop view is hidden rather than left as a blank
            // layer.
            viewBack.setVisibility(View.GONE);
        }
    }

    /**
     * 通过属性动画的方式创建渐变色动画
     */
    private void createAnimation(int... values) {
        // Built only once. ArgbEvaluator blends each colour channel, where plain int steps would
        // give wrong colours.
        if (colorAnim == null) {
            colorAnim = ObjectAnimator.ofInt(viewBack, "backgroundColor", values);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.setDuration(DURATION);
            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    viewBack.invalidate();
                }
            });
        }
    }

    /**
     * 进入首页
     */
    private void getIntoProgram() {
        app.MarketUse();
        startActivity(new Intent(ctx, MainActivity.class));
        // Finishing here removes the guide, so back from MainActivity does not return to it.
        finish();
    }

    /**
     * 直接进入主页
     */
    public void onTextViewClick(View v) {
        getIntoProgram();
    }

    @Override
    protected void initListener() {
        touristBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getIntoProgram();
            }
        });
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag is set before MainActivity starts. CLEAR_TOP with SINGLE_TOP
                // reuses an existing MainActivity in the task instead of stacking a new one.
                app.setIsNeedLogin(true);
                app.MarketUse();
                Intent main = new Intent(ctx, MainActivity.class);
                main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                main.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(main);
                finish();
            }
        });
        app_cfindicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (isUseColorChange) {
                    int lastPoint = adapter.getCount() - 1;
                    if (lastPoint != 0) {
                        // This maps scroll progress to play time. With three pages lastPoint is 2,
                        // so position 1 at offset 0.5 gives (1.5 / 2) * 3000 = 2250 ms. The
                        // lastPoint check avoids dividing by zero when there is only one page.
                        colorAnim.setCurrentPlayTime((int) (((position + positionOffset) / lastPoint) * DURATION));
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Only the last page, index 2, can show the login choices, and only to a user who
                // is not logged in. Going back to an earlier page restores the indicator.
                if (position == adapter.getCount() - 1 && !UserUtil.isLogin(ctx)){
                    loginLayout.setVisibility(View.VISIBLE);
                    app_cfindicator.setVisibility(View.GONE);
                }else {
                    loginLayout.setVisibility(View.GONE);
                    app_cfindicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    protected void initData() {
         adapter = new FistUseIfoAdapter(this, images);
        fistUseIfoShow.setAdapter(adapter);
        app_cfindicator.setViewPager(fistUseIfoShow);
        app_cfindicator.setCurrentItem(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning true consumes every key press, back included, so the guide can only be left
        // through its buttons.
        return true;
    }
    /**
     * Total animation length in ms, which is also the play time the last page scrolls to.
     */
    private static final int DURATION = 3000;
}
