/*
 * Edits a car's maintenance schedule: current mileage, last maintenance date, interval mileage and
 * interval time. initData reads carId and a mileage label from the intent and builds the two
 * choice dialogs. It then loads the car from /car/cardetail to prefill the fields and preset the
 * date picker. Dialog choices update cycleMileValue and cycleTimeValue, and the date picker
 * updates currentCycleTime's text. The confirm button posts all of these to /car/addcar and
 * finishes on success.
 */
package com.melnoro.jiayibao.activity.car;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.UserInfoCarvoBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.DialogIndexSelectMileStrListener;
import com.melnoro.jiayibao.view.dialog.ServiceCycleMileDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ServiceCycleActivity extends BaseActivity {

    /**
     * Package-private so ServiceCycleActivity$$ViewInjector can assign and null them.
     */
    EditText currentMile;
    TextView currentCycleTime;
    TextView maintenanceIntervalMileage;
    TextView maintainTime;
    Button confirmBtn;
    TextView nowmileagestrText;

    /**
     * Each receives the chosen string from its dialog: a mileage for listener, a month count for
     * timeListener.
     */
    private DialogIndexSelectMileStrListener listener;
    private DialogIndexSelectMileStrListener timeListener;
    private ServiceCycleMileDialog cycleMileDialog;
    private ServiceCycleMileDialog cycleTimeDialog;

    /**
     * The values actually sent on confirm: the interval mileage as a bare number, and the interval
     * time at 30 per chosen month (for example, 3 months gives "90"). Labels on screen are kept
     * separately.
     */
    private String cycleMileValue = "1000";
    private String cycleTimeValue = "30";

    private String carId = "";

    /**
     * Built by getCarInfo with the stored date, or lazily on the first date tap if the details
     * have not arrived.
     */
    private TimePickerView selectTimePickView;

    @Override
    protected void initView() {
        setTitle("保养里程");
    }

    @Override
    protected void initListener() {
        maintenanceIntervalMileage.setOnClickListener(this);
        maintainTime.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        currentCycleTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Base handling runs before the per-view cases.
        super.onClick(v);

        switch (v.getId()){
            case R.id.maintenanceIntervalMileage:
                cycleMileDialog.show();
                break;
            case R.id.maintainTime:
                cycleTimeDialog.show();
                break;
            case R.id.confirmBtn:
                setDefaultCar();
                break;
            case R.id.currentCycleTime:
                // Without loaded details the picker is created with today's date; once getCarInfo
                // succeeds it replaces this picker.
                if (selectTimePickView == null) {
                    initLunarPicker(null);
                }
                selectTimePickView.show();
                break;
        }
    }

    @Override
    protected void initData() {
        carId = getIntent().getStringExtra("carId");
        nowmileagestrText.setText(getIntent().getStringExtra("nowmileagestr"));

        listener = new DialogIndexSelectMileStrListener() {
            @Override
            public void onChlidViewClick(String str) {
                // Shows the choice with the kilometre suffix, but stores only the number for the
                // request.
                maintenanceIntervalMileage.setText(str + "公里");

                cycleMileValue = str;
            }
        };

        // The eight interval mileages offered, in ascending order.
        List<String> list = new ArrayList<>();
        list.add("1000");
        list.add("3000");
        list.add("4000");
        list.add("5000");
        list.add("7000");
        list.add("7500");
        list.add("9000");
        list.add("10000");

        cycleMileDialog = new ServiceCycleMileDialog(ctx, list, 0);
        cycleMileDialog.setDialogListener(listener);


        timeListener = new DialogIndexSelectMileStrListener() {
            @Override
            public void onChlidViewClick(String str) {

                // Maps the month count to its label and to 30 times that count; a value outside 1
                // to 6 leaves both the label and cycleTimeValue unchanged.
                switch (Integer.parseInt(str)) {
                    case 1:
                        maintainTime.setText("1个月");
                        cycleTimeValue = "30";
                        break;
                    case 2:
                        maintainTime.setText("2个月");
                        cycleTimeValue = "60";
                        break;
                    case 3:
                        maintainTime.setText("3个月");
                        cycleTimeValue = "90";
                        break;
                    case 4:
                        maintainTime.setText("4个月");
                        cycleTimeValue = "120";
                        break;
                    case 5:
                        maintainTime.setText("5个月");
                        cycleTimeValue = "150";
                        break;
                    case 6:
                        maintainTime.setText("6个月");
                        cycleTimeValue = "180";
                        break;
                }
            }
        };

        List<String> list1 = new ArrayList<>();
        list1.add("1");
        list1.add("2");
        list1.add("3");
        list1.add("4");
        list1.add("5");
        list1.add("6");

        cycleTimeDialog = new ServiceCycleMileDialog(ctx, list1, 1);
        cycleTimeDialog.setDialogListener(timeListener);

        // Called last so the dialogs and listeners exist before the server reply can update the
        // same fields.
        getCarInfo();
    }

    private void getCarInfo(){
        ApiParams params = new ApiParams();
        // The carId is sent only when it is non-null and non-empty; otherwise the request goes out
        // without it.
        if(carId!=null&&!carId.equals("")){
            params.put("carId", carId);
        }
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/car/cardetail", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    // The car record sits under the "carvo" key of the full response and is parsed
                    // a second time into the bean.
                    JSONObject jsonObject = JSONObject.parseObject(result.getAllResult());
                    UserInfoCarvoBean carvoBean = JSON.parseObject(jsonObject.getString("carvo"), UserInfoCarvoBean.class);
                    currentMile.setText(carvoBean.getNowmileage()+"");
                    currentCycleTime.setText(carvoBean.getMaintainTime());
                    maintenanceIntervalMileage.setText(carvoBean.getIntervalMileage()+"公里");
                    // Keeps the request value in step with the server's mileage even if the user
                    // never opens the mileage dialog.
                    cycleMileValue = carvoBean.getIntervalMileage()+"";
                    // Translates stored days back into a month label. A value other than the six
                    // multiples of 30 leaves the label blank and cycleTimeValue at its previous
                    // value.
                    switch (carvoBean.getIntervalTime()) {
                        case 30:
                            maintainTime.setText("1个月");
                            cycleTimeValue = "30";
                            break;
                        case 60:
                            maintainTime.setText("2个月");
                            cycleTimeValue = "60";
                            break;
                        case 90:
                            maintainTime.setText("3个月");
                            cycleTimeValue = "90";
                            break;
                        case 120:
                            maintainTime.setText("4个月");
                            cycleTimeValue = "120";
                            break;
                        case 150:
                            maintainTime.setText("5个月");
                            cycleTimeValue = "150";
                            break;
                        case 180:
                            maintainTime.setText("6个月");
                            cycleTimeValue = "180";
                            break;
                    }
                    // Rebuilds the picker so that it opens on the stored maintenance date.
                    initLunarPicker(carvoBean.getMaintainTime());
                } else
                    result.toast(ctx);
            }
        });
    }

    /**
     * Sends the current field texts together with the two stored interval values; maintainNotice
     * is always sent as 0.
     */
    private void setDefaultCar() {
        ApiParams params = new ApiParams();
        params.put("id", carId);
        params.put("nowmileage", currentMile.getEditableText().toString().trim());
        // The date is sent as displayed: the server's text until the user picks a date, then the
        // picker's yyyy-MM-dd string.
        params.put("maintainTime", currentCycleTime.getText().toString().trim());
        params.put("intervalMileage", cycleMileValue);
        params.put("intervalTime", cycleTimeValue);
        params.put("maintainNotice", 0);
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/car/addcar", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject.parseObject(result.getAllResult());
                    MyToast("设置成功！");
                    finish();
                } else
                    result.toast(ctx);
            }
        });
    }

    /**
     * Formats in the default time zone, with month and day zero-padded to two digits.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Expects cutTime to begin yyyy-MM-dd: characters 0 to 3 give the year, 5 to 6 the month, 8 to
     * 9 the day. The month is lowered by one because Calendar months start at 0. A null or empty
     * cutTime keeps today's date.
     */
    private void initLunarPicker(String cutTime) {
        //时间默认当前年月日
        Calendar selectedDate = Calendar.getInstance();

        if (cutTime != null && !cutTime.equals("")) {
            int y = Integer.parseInt(cutTime.substring(0, 4));
            int m = Integer.parseInt(cutTime.substring(5, 7));
            int d = Integer.parseInt(cutTime.substring(8, 10));

            selectedDate.set(y, m - 1, d);
        }

        //时间选择器 ，自定义布局
        selectTimePickView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date replaces the last-maintenance text, so the next confirm sends
                // it.
                String ss = getTime(date);
                currentCycleTime.setText(ss);
            }

        }).setDate(selectedDate)//如果不设置，默认当前系统时间，如果设置，则传入设置的Calendar的对象
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        //返回
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the current wheel date to onTimeSelect
                                // before the picker closes; cancel only closes it, leaving the
                                // text as it was.
                                selectTimePickView.returnData();
                                selectTimePickView.dismiss();
                            }
                        });
                        //取消
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectTimePickView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(0xFF000000).build();
    }

    @Override
    protected int getContentView() {
        return R.layout.service_cycle_layout;
    }
}
