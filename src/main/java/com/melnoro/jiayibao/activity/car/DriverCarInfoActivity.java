/*
 * Shows one car's driving summary for a chosen day: a score with its description, fuel and trip
 * totals, and counts of harsh driving events. Setup builds a chain of animations. The car image
 * slides up into place, and when the slide ends a second car image starts spinning, the first data
 * request goes out, and three cards fade in one after another, each fade's end starting the next.
 * initData settles the car id and plate and builds a three-date picker dialog; a pick reloads
 * through getDriverInfo, which posts to the server and fills the text views from the JSON reply.
 */
package com.melnoro.jiayibao.activity.car;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.DialogIndexSelectStrListener;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.RandomTextView;
import com.melnoro.jiayibao.view.dialog.DriverCheckSelectTimeDialog;
import com.qiu.niorgai.StatusBarCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * initListener attaches listeners to horizontalAnimation, topAnim and centerAnim, which only
 * initView creates, so initView must run first. A tap on scanLeftTimeBtn and any call to
 * getDriverInfo rely on selectTimeDialog, selectTime and carId as set in initData.
 */
public class DriverCarInfoActivity extends BaseActivity {

    @InjectView(R.id.driverCarNumber)
    TextView driverCarNumber;
    @InjectView(R.id.driverGrade)
    TextView driverGrade;
    @InjectView(R.id.driverGradeCount)
    RandomTextView driverGradeCount;
    @InjectView(R.id.driversCarImg)
    ImageView driversCarImg;
    @InjectView(R.id.driverGradDes)
    TextView driverGradDes;
    @InjectView(R.id.scanLeftTimeBtn)
    LinearLayout scanLeftTimeBtn;
    @InjectView(R.id.scanSelectTime)
    TextView scanSelectTime;
    @InjectView(R.id.driverActualText)
    TextView driverActualText;
    @InjectView(R.id.driverFuelText)
    TextView driverFuelText;
    @InjectView(R.id.driverSpeedText)
    TextView driverSpeedText;
    @InjectView(R.id.driverTimeText)
    TextView driverTimeText;
    @InjectView(R.id.rapidAccelerationCount)
    TextView rapidAccelerationCount;
    @InjectView(R.id.rapidDecelerationCount)
    TextView rapidDecelerationCount;
    @InjectView(R.id.slamBreakCount)
    TextView slamBreakCount;
    @InjectView(R.id.takeSuddenCount)
    TextView takeSuddenCount;
    @InjectView(R.id.drivingRecordLayout)
    LinearLayout drivingRecordLayout;
    @InjectView(R.id.drivingLocationLayout)
    LinearLayout drivingLocationLayout;
    @InjectView(R.id.drivingCheckLayout)
    LinearLayout drivingCheckLayout;
    @InjectView(R.id.drivingDataLayout)
    LinearLayout drivingDataLayout;
    @InjectView(R.id.backTobtn)
    ImageView backTobtn;
    @InjectView(R.id.titleBarView)
    View titleBarView;
    @InjectView(R.id.driverCarImg)
    ImageView driverCarImg;
    @InjectView(R.id.checkCenterLayout)
    LinearLayout checkCenterLayout;
    @InjectView(R.id.checkBottomLayout)
    RelativeLayout checkBottomLayout;
    @InjectView(R.id.checkTopLayout)
    LinearLayout checkTopLayout;
    @InjectView(R.id.voice_back)
    android.widget.ImageView voice_back;
    private DriverCheckSelectTimeDialog selectTimeDialog;
    /**
     * Dates as yyyy-MM-dd strings, newest first: index 0 is today, 1 is yesterday, 2 is the day
     * before.
     */
    private List<String> selectTime = new ArrayList<>();
    /**
     * Indexes both the date shown and the date requested; it starts at 0, so the first load asks
     * for today.
     */
    private int selectTimeIndex = 0;
    /**
     * While this stays empty, getDriverInfo sends no carId parameter.
     */
    private String carId = "";
    private DialogIndexSelectStrListener mListener;
    Animation leftRotateAnimation, horizontalAnimation;
    /**
     * One fade-in per card, chained top to center to bottom by the listeners in initListener.
     */
    private AlphaAnimation topAnim, centerAnim, bottomAnim;
    private Animation animationVoice;

    @Override
    protected void initView() {
        hideToolbarLine();
        HideTitleBar();
        initAnimation();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.translucentStatusBar(DriverCarInfoActivity.this, true);
        }
        // getIdentifier returns 0 when the platform has no such dimen; titleBarView then keeps its
        // layout height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // The cast assumes titleBarView sits in a LinearLayout; any other parent makes it
            // throw ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleBarView.getLayoutParams();
            params.height = getResources().getDimensionPixelSize(resourceId);
            titleBarView.setLayoutParams(params);
        }
        /**
         * 创建一个RotateAnimation对象，该对象主要实现以控件中心旋转的Aniamtion
         * 构造函数的参数:
         * fromDegrees:旋转的开始角度
         * toDegrees  :旋转的介绍角度
         * pivotXType :X轴的伸缩模式，可以取值为ABSOLUTE、RELATIVE_TO_SELF、RELATIVE_TO_PARENT
         * pivotXValue:X坐标的伸缩值
         * pivotYType :Y轴的伸缩模式，可以取值为ABSOLUTE、RELATIVE_TO_SELF、RELATIVE_TO_PARENT
         * pivotYValue:Y坐标的伸缩值
         */
// 比如想要实现以自身中心旋转，那结果应该是：
        leftRotateAnimation = new RotateAnimation(
                3600000, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置动画的执行时间
        leftRotateAnimation.setDuration(20000000);
        //设置插入器，此处使用的是线性插入器
        LinearInterpolator lir = new LinearInterpolator();
        // Turning 3600000 degrees over 20000000 ms at constant speed is 0.18 degrees per ms, which
        // is one full turn every 2 seconds. The turn runs counterclockwise because the angle falls
        // toward 0.
        leftRotateAnimation.setInterpolator(lir);
        //设置动画运行的次数
        leftRotateAnimation.setRepeatCount(Animation.INFINITE);
        // 3600000 is exactly 10000 turns, so jumping back to the start angle after reaching 0
        // shows no visible jump.
        leftRotateAnimation.setRepeatMode(Animation.RESTART);

        //汽车开进来的动画
        horizontalAnimation = new TranslateAnimation(0, 0, 400, 0);
        // Moves driversCarImg from 400 px below its layout spot up to that spot. Fill-after keeps
        // it there once the 2000 ms end.
        horizontalAnimation.setFillAfter(true);
        horizontalAnimation.setDuration(2000);
        horizontalAnimation.setRepeatCount(0);
        driversCarImg.startAnimation(horizontalAnimation);


        //这是三行卡片的动画
        topAnim = new AlphaAnimation(0, 1.0f);
        // Each card fades from invisible to opaque in 1500 ms and stays opaque through fill-after.
        // With the 2000 ms slide-in, the last card finishes 2000 + 3 × 1500 = 6500 ms after the
        // sequence starts.
        topAnim.setDuration(1500);
        topAnim.setFillAfter(true);

        centerAnim = new AlphaAnimation(0, 1.0f);
        centerAnim.setDuration(1500);
        centerAnim.setFillAfter(true);

        bottomAnim = new AlphaAnimation(0, 1.0f);
        bottomAnim.setDuration(1500);
        bottomAnim.setFillAfter(true);


    }

    /**
     * initView calls this before building the other animations, so voice_back animates from the
     * screen's first draw.
     */
    private void initAnimation() {

        animationVoice = AnimationUtils.loadAnimation(this, R.anim.voice_button_anim);
        voice_back.startAnimation(animationVoice);
        voice_back.setVisibility(View.VISIBLE);

    }

    @Override
    protected int getContentView() {
        return R.layout.driver_car_info_layout;
    }

    @Override
    protected void initListener() {
        // All six views report to onClick, which switches on the view id.
        backTobtn.setOnClickListener(this);
        drivingCheckLayout.setOnClickListener(this);
        scanLeftTimeBtn.setOnClickListener(this);
        drivingDataLayout.setOnClickListener(this);
        drivingLocationLayout.setOnClickListener(this);
        drivingRecordLayout.setOnClickListener(this);
        //汽车进入的动画结束后再显示三行卡片的动画
        horizontalAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Runs once, when the slide-in ends. The first data load is sent here with showLoading
            // false.
            @Override
            public void onAnimationEnd(Animation animation) {
                //汽车进来后继续转
                driverCarImg.startAnimation(leftRotateAnimation);
                //获取汽车数据
                getDriverInfo(false);
                //显示第一张卡片
                checkTopLayout.setVisibility(View.VISIBLE);
                // The card is made visible just before its fade starts, so the change shows as a
                // fade rather than a sudden appearance.
                checkTopLayout.startAnimation(topAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //第二张卡片的动画
        topAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //显示第二张卡片的动画
                checkCenterLayout.setVisibility(View.VISIBLE);
                checkCenterLayout.startAnimation(centerAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //第三张卡片的动画
        centerAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // bottomAnim has no listener, so the chain stops with the third card.
            @Override
            public void onAnimationEnd(Animation animation) {
//                显示第三张卡片的动画
                checkBottomLayout.setVisibility(View.VISIBLE);
                checkBottomLayout.startAnimation(bottomAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. Ids not listed below do nothing more.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.backTobtn:
                finish();
                break;
            case R.id.drivingRecordLayout:
                // The plate is forwarded only when the intent carried a non-empty one; otherwise
                // the record screen gets only the car id.
                if (getIntent().getStringExtra("plateNumber") != null && !getIntent().getStringExtra("plateNumber").equals(""))
                    startActivity(new Intent(ctx, DriverInfoRecordActivity.class).putExtra("carId", carId).putExtra("plateNumber", getIntent().getStringExtra("plateNumber")));
                else
                    startActivity(new Intent(ctx, DriverInfoRecordActivity.class).putExtra("carId", carId));
                break;
            case R.id.drivingLocationLayout:
                startActivity(new Intent(ctx, DriverInfoCarLocationActivity.class).putExtra("carId", carId));
                break;
            case R.id.drivingCheckLayout:
                startActivity(new Intent(ctx, DriverCarCheckActivity.class).putExtra("carId", carId));
                break;
            case R.id.drivingDataLayout:
                startActivity(new Intent(ctx, DriverInfoCurrentDataActivity.class).putExtra("carId", carId));
                break;
            case R.id.scanLeftTimeBtn:
                // selectTimeDialog exists only after initData has run.
                selectTimeDialog.show();
                break;
        }
    }

    @Override
    protected void initData() {
        // A null or empty plateNumber extra falls back to the plate stored for the user.
        if (getIntent().getStringExtra("plateNumber") != null && !getIntent().getStringExtra("plateNumber").equals(""))
            driverCarNumber.setText(getIntent().getStringExtra("plateNumber"));
        else
            driverCarNumber.setText(UserUtil.getCarNumber(ctx));
        // A null or empty carId extra falls back to UserUtil.getCarId, so the screen works both
        // for a car passed in by the caller and for the user's own car.
        carId = getIntent().getStringExtra("carId") == null || getIntent().getStringExtra("carId").equals("") ? UserUtil.getCarId(ctx) : getIntent().getStringExtra("carId");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Calendar cal = Calendar.getInstance();// 或取当前时间
        // Adds today, and then the loop steps the calendar back one day twice. Starting on the 1st
        // of a month, the next two entries are the last two days of the previous month, because
        // Calendar rolls the month over.
        selectTime.add(sdf.format(cal.getTime()));
        for (int i = 0; i < 2; i++) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
            selectTime.add(sdf.format(cal.getTime()));
        }
        // The dialog's index is used directly on selectTime, so it must fall within 0 to 2. Picks
        // reload with a loading indicator shown.
        mListener = new DialogIndexSelectStrListener() {
            @Override
            public void onChlidViewClick(int index) {
                selectTimeIndex = index;
                getDriverInfo(true);
            }
        };


        // The null check creates the dialog at most once per activity instance.
        if (selectTimeDialog == null) {
            selectTimeDialog = new DriverCheckSelectTimeDialog(ctx);
            selectTimeDialog.setMapData(selectTime);
            selectTimeDialog.setDialogListener(mListener);
        }
    }

    /**
     * Updates the date label first, then posts the date and, if known, the car id to
     * /obd/indexapp, passing the activity's simple class name. The first call, after the slide-in,
     * hides loading; dialog picks show it.
     */
    private void getDriverInfo(boolean showLoading) {
        scanSelectTime.setText(selectTime.get(selectTimeIndex));
        ApiParams params = new ApiParams();
        if (!carId.equals(""))
            params.put("carId", carId);
        params.put("date", selectTime.get(selectTimeIndex));
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/obd/indexapp", showLoading, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    // behavior and fuelAna are read as strings and parsed again, which turns them
                    // into objects whether the reply holds them as nested JSON or as JSON text.
                    JSONObject body = JSON.parseObject(result.getAllResult());
                    JSONObject behaviorAna = JSON.parseObject(body.getString("behavior"));
                    JSONObject fuelAna = JSON.parseObject(body.getString("fuelAna"));

                    driverGrade.setText(body.getString("scoreName"));
                    driverGradeCount.setText(body.getString("score"));
                    driverGradeCount.setPianyilian(0);
                    driverGradeCount.start();
                    driverGradDes.setText(body.getString("scoreDescribe"));
                    driverActualText.setText(fuelAna.getString("totalMileAge"));
                    driverFuelText.setText(fuelAna.getString("totalFuelAge"));
                    driverSpeedText.setText(fuelAna.getString("averageSpeed"));
                    driverTimeText.setText(fuelAna.getString("duration"));

                    // The four harsh-event counts come from the behavior object. A missing key
                    // gives null, which leaves that TextView empty.
                    rapidAccelerationCount.setText(behaviorAna.getString("hAccelerateTimes"));
                    rapidDecelerationCount.setText(behaviorAna.getString("hDecelerateTimes"));
                    slamBreakCount.setText(behaviorAna.getString("hBrakeTimes"));
                    takeSuddenCount.setText(behaviorAna.getString("hSwerveTimes"));

                } else {
                    // On failure the views keep their earlier values, and the result shows its own
                    // toast.
                    result.toast(ctx);
                }
            }
        });
    }

}
