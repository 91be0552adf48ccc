/*
 * Shows the current month's driving statistics with a short entrance animation. initView sizes a
 * status-bar spacer, builds a fade-in animation and a slide-in animation, and starts the car image
 * sliding. initListener wires the back and data buttons to close the screen, and attaches an end
 * listener to the slide. That listener needs the slide created in initView, so initView must come
 * first; when the slide ends, it reveals allLayout and fades it in. initData resolves carId and
 * posts one request, whose response fills the text views from two nested JSON objects.
 */
package com.melnoro.jiayibao.activity.car;

import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.qiu.niorgai.StatusBarCompat;

/**
 * 行车数据
 */

public class DriverInfoCurrentDataActivity extends BaseActivity {

    ImageView backTobtn;
    TextView driverAverageScore;//评分
    TextView rapidAccelerationCount;//猛加速
    TextView rapidDecelerationCount;//猛减速
    TextView slamBreakCount;//猛刹车
    TextView takeSuddenCount;//猛转弯
    TextView currentMonthDriverDays;//本月驾驶天数
    TextView currentMonthAverageFuel;//本月百公里油耗
    TextView currentMonthDriverAward;//本月驾驶奖励
    TextView currentMonthDriverSpeed;//本月平均时速
    TextView currentMonthMileage;//本月行驶里程
    TextView currentMonthDriverTimes;//本月行驶时长
    TextView currentMonthFuels;//本月油耗
    View titleBarView;
    Button currentDataBtn;
    ImageView driversCarImg;
    LinearLayout allLayout;

    /**
     * The fade runs from fully transparent to opaque over 1500 ms. fillAfter keeps allLayout
     * opaque after the fade ends instead of snapping back.
     */
    private AlphaAnimation allAnim;
    /**
     * Stays empty when no carId extra is given, and the request then omits the parameter.
     */
    private String carId = "";
    Animation horizontalAnimation;//平移动画实例

    @Override
    protected int getContentView() {
        return R.layout.driver_info_current_data_layout;
    }


    @Override
    protected void initView() {
        hideToolbarLine();
        HideTitleBar();
        if (Build.VERSION.SDK_INT >= 21) {
            //根据版本设置状态栏字体暗色、背景透明
            StatusBarCompat.translucentStatusBar(this, true);
        }

        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleBarView.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelSize(resId);
            titleBarView.setLayoutParams(layoutParams);
        }
        allAnim = new AlphaAnimation(0.0f, 1.0f);//渐变
        allAnim.setDuration(1500);
        allAnim.setFillAfter(true);


        // The car image starts 400 px to the right of its laid-out position and slides back to it
        // over 2000 ms, playing once. The listener is attached later in initListener, but its
        // onAnimationEnd still fires because the slide takes 2000 ms.
        horizontalAnimation = new TranslateAnimation(400.0f, 0.0f, 0.0f, 0.0f);
        horizontalAnimation.setFillAfter(true);
        horizontalAnimation.setDuration(2000);
        horizontalAnimation.setRepeatCount(0);
        driversCarImg.startAnimation(horizontalAnimation);

    }

    @Override
    protected void initListener() {
        backTobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This button does the same thing as the back button: it closes the screen.
        currentDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        horizontalAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // allLayout is made visible only when the slide finishes, and is then faded in
                // over 1.5 s.
                allLayout.setVisibility(View.VISIBLE);
                allLayout.startAnimation(allAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void initData() {
        // Unlike the location screen, there is no stored-id fallback here: a null or empty extra
        // becomes "".
        carId = getIntent().getStringExtra("carId") == null || getIntent().getStringExtra("carId").equals("") ? "" : getIntent().getStringExtra("carId");
        getCurrentData();
    }


    /**
     * 加载信息
     */
    private void getCurrentData() {
        ApiParams params = new ApiParams();
        if (!carId.equals("")) {
            params.put("carId", carId);
        }
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/obd/monthDataAPP", false, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    // monthdetail and monthobdrecord arrive as JSON strings inside the response,
                    // so each is parsed separately. The fields below draw from both.
                    JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    JSONObject monthDetail = JSON.parseObject(jsonObject.getString("monthdetail"));
                    JSONObject monthObdRecord = JSON.parseObject(jsonObject.getString("monthobdrecord"));

                    driverAverageScore.setText(monthObdRecord.getString("average"));
                    rapidAccelerationCount.setText(monthDetail.getString("rapidAccNum"));
                    rapidDecelerationCount.setText(monthDetail.getString("rapidDecNum"));
                    slamBreakCount.setText(monthDetail.getString("brakeNum"));
                    takeSuddenCount.setText(monthDetail.getString("turnNum"));
                    currentMonthDriverDays.setText(monthObdRecord.getString("days"));
                    currentMonthAverageFuel.setText(monthDetail.getString("monthFuelConsumption"));
                    // A null or empty reward shows "0" rather than a blank.
                    currentMonthDriverAward.setText(monthObdRecord.getString("reward") == null || monthObdRecord.getString("reward").equals("") ? "0" : monthObdRecord.getString("reward"));
                    currentMonthDriverSpeed.setText(monthDetail.getString("monthSpeed"));
                    // A unit is appended after two spaces; for example, a monthMile of "123.5"
                    // shows "123.5  km". Because this is string concatenation, a missing value
                    // shows as "null  km".
                    currentMonthMileage.setText(monthDetail.getString("monthMile") + "  km");
                    currentMonthDriverTimes.setText(monthDetail.getString("monthDuration") + "  h");
                    currentMonthFuels.setText(monthDetail.getString("monthFuel") + "  L");
                } else {
                    // On failure, only the server's message is toasted, and the text views keep
                    // their layout defaults.
                    result.toast(ctx);
                }
            }
        });
    }


}
