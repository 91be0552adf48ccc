/*
 * Lets the user set the insurance period for one car, or shows how much coverage is left. The
 * intent extras decide the mode: when isHaveInsurance is false, two date labels open wheel
 * pickers, and saving posts the car id with both dates to the server. When it is true, that block
 * is hidden and the remaining-days value is shown instead, along with a button back to the main
 * screen. startTimes and endTimes are shared: initData seeds them from the extras, the pickers
 * overwrite them, and setDefaultCar reads them.
 */
package com.melnoro.jiayibao.activity.car;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melnoro.jiayibao.MainActivity;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 电子保单设置
 * 无保单，选择保险时间，
 * 有保单，显示到期时间。
 */
public class ElectronicPolicySettingActivity extends BaseActivity {

    /**
     * Filled in by the view injector before use, and set back to null by its reset.
     */
    TextView startTime;
    LinearLayout electronicPolicyDateLayout;
    TextView endTime;
    Button saveTimeBtn;


    LinearLayout electronicPolicyEndDateLayout;
    TextView insuranceDay;
    Button goToBuyBtn;
    TextView hasDateTime;

    /**
     * Built in initLunarPicker; the click listeners call show() on it, so it must exist before the
     * first tap.
     */
    private TimePickerView selectStartTimePickView;
    /**
     * Taken from the intent extra, with false as the default, and selects which of the two layouts
     * is visible.
     */
    private boolean isHaveInsurance = false;
    /**
     * Holds a yyyy-MM-dd string. It is set from the intent extra or when a picker confirms a date,
     * and is otherwise sent to the server as an empty string.
     */
    private String startTimes = "";
    /**
     * Same format and sources as startTimes, but set by the end picker or the endTimes extra.
     */
    private String endTimes = "";
    /**
     * Read only in insurance mode, and then it must be present, since contains is called on it.
     */
    private String InsuranceEndTime;
    private String carId;


    @Override
    protected void initView() {
        setTitle("电子保单");
        initLunarPicker();
    }

    /**
     * Formats in the default locale and time zone with zero padding, e.g. month 3 and day 5 come
     * out as "03" and "05".
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private TimePickerView selectEndTimePickView;

    /**
     * Builds both pickers, each preset to the matching extra when given, otherwise to the current
     * day. The extra must be yyyy-MM-dd: characters 0-4 give the year, 5-7 the month and 8-10 the
     * day.
     */
    private void initLunarPicker() {

        Calendar selectStartCalendar = Calendar.getInstance();
        Calendar selectEndCalendar = Calendar.getInstance();
        if (getIntent().getStringExtra("startTimes") != null && !getIntent().getStringExtra("startTimes").equals("")) {
            // Calendar months count from zero, so a month field of "07" sets index 6; a shorter or
            // non-numeric extra throws here.
            selectStartCalendar.set(Integer.parseInt(getIntent().getStringExtra("startTimes").substring(0, 4)), Integer.parseInt(getIntent().getStringExtra("startTimes").substring(5, 7)) - 1, Integer.parseInt(getIntent().getStringExtra("startTimes").substring(8, 10)));
        }
        if (getIntent().getStringExtra("endTimes") != null && !getIntent().getStringExtra("endTimes").equals("")) {
            selectEndCalendar.set(Integer.parseInt(getIntent().getStringExtra("endTimes").substring(0, 4)), Integer.parseInt(getIntent().getStringExtra("endTimes").substring(5, 7)) - 1, Integer.parseInt(getIntent().getStringExtra("endTimes").substring(8, 10)));
        }


        // Confirming writes the same text to the label and to startTimes, so what is shown is what
        // gets saved.
        selectStartTimePickView = new TimePickerBuilder(ElectronicPolicySettingActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = getTime(date);
                startTime.setText(time);
                startTimes = time;
            }
        }).setDate(selectStartCalendar)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker call onTimeSelect with the wheel's
                                // date before it closes; cancel only dismisses, which leaves the
                                // label and startTimes unchanged.
                                selectStartTimePickView.returnData();
                                selectStartTimePickView.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectStartTimePickView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.BLACK)
                .build();


        // Mirrors the start picker but writes to endTime and endTimes; neither picker checks the
        // order of the two dates.
        selectEndTimePickView = new TimePickerBuilder(ElectronicPolicySettingActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = getTime(date);
                endTime.setText(time);
                endTimes = time;
            }
        }).setDate(selectEndCalendar)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectEndTimePickView.returnData();
                                selectEndTimePickView.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectEndTimePickView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.BLACK)
                .build();
    }


    /**
     * Wires the save button, the two date labels and the buy button.
     */
    @Override
    protected void initListener() {

        // Posts whatever the two fields hold; a date never picked and not passed in is sent as an
        // empty string.
        saveTimeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefaultCar();
            }
        });
        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStartTimePickView.show();
            }
        });
        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectEndTimePickView.show();
            }
        });
        goToBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity, closing the
                // activities above it, and delivers the extras to it rather than creating a new
                // copy.
                Intent intent = new Intent(ctx, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("index", 3);
                intent.putExtra("categoryIndex", 3);
                startActivity(intent);
            }
        });
    }


    /**
     * Sends id, insuranceStartTime and insuranceEndTime to /car/addcar. The callback hides the
     * progress indicator in both cases. On success it shows a toast and closes this screen;
     * otherwise the Result shows its own message and the screen stays open for another try.
     */
    private void setDefaultCar() {
        ApiParams pm = new ApiParams();
        pm.put("id", carId);
        pm.put("insuranceStartTime", startTimes);
        pm.put("insuranceEndTime", endTimes);

        ApiHelper.post(ctx, getClass().getSimpleName(), pm, "/car/addcar", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();

                if (result.isSuccess()) {

                    // Parses the response body as JSON; an unparsable body throws before the toast
                    // and finish.
                    JSON.parseObject(result.getAllResult());
                    ElectronicPolicySettingActivity.this.MyToast("设置成功！");
                    ElectronicPolicySettingActivity.this.finish();
                } else {
                    result.toast(ctx);
                }
            }
        });
    }


    /**
     * Reads the extras once. Extras that are given fill both the labels and the fields, so saving
     * without changes resends the same dates.
     */
    @Override
    protected void initData() {

        carId = getIntent().getStringExtra("carId");
        InsuranceEndTime = getIntent().getStringExtra("InsuranceEndTime");
        isHaveInsurance = getIntent().getBooleanExtra("isHaveInsurance", false);
        if (getIntent().getStringExtra("startTimes") != null && !getIntent().getStringExtra("startTimes").equals("")) {
            startTime.setText(getIntent().getStringExtra("startTimes"));
            startTimes = getIntent().getStringExtra("startTimes");
        }
        if (getIntent().getStringExtra("endTimes") != null && !getIntent().getStringExtra("endTimes").equals("")) {
            endTime.setText(getIntent().getStringExtra("endTimes"));
            endTimes = getIntent().getStringExtra("endTimes");
        }
        // Exactly one of the two layouts is visible at a time.
        if (!isHaveInsurance) {
            electronicPolicyDateLayout.setVisibility(View.VISIBLE);
            electronicPolicyEndDateLayout.setVisibility(View.GONE);
        } else {
            electronicPolicyDateLayout.setVisibility(View.GONE);
            electronicPolicyEndDateLayout.setVisibility(View.VISIBLE);

            // A value with a minus sign, e.g. "-3", shows "-3日" with the expired label, while "12"
            // shows "12日" with the countdown label.
            insuranceDay.setText(InsuranceEndTime + "日");
            if (InsuranceEndTime.contains("-")) {
                hasDateTime.setText("保险已过期");
            } else {
                hasDateTime.setText("距离保险到期");
            }
        }

    }

    /**
     * The layout must contain every id the view injector looks up.
     */
    @Override
    protected int getContentView() {
        return R.layout.electronic_policy_setting_layout;
    }
}
