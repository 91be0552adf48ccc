/*
 * Shows and edits the emergency contact numbers of one car. initData reads carId and posts
 * /car/cardetail; the urgent phone of the carvo object goes through showUrgentPhone, which keeps
 * the raw string and displays a cleaned form. Tapping the contact row sends carId and that raw
 * string to EmergencyContacterActivity for a result, and a RESULT_OK answer with a phone extra is
 * displayed the same way. The other button opens the message notification settings.
 */
package com.melnoro.jiayibao.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.UserInfoCarvoBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;

/**
 * 车辆报警设置（extra "carId"）：显示并修改该车的紧急联系人，进入消息通知设置
 */
public class AlarmSetttingActivity extends BaseActivity {

    /**
     * Links the start in onClick to the check in onActivityResult; other request codes are ignored
     * there.
     */
    private static final int EMERGENCY_CONTACT_CODE = 100;

    TextView emergencyContactText;

    private String carId = "";
    /**
     * The raw comma-separated string, kept with its empty slots so the editor receives them
     * unchanged.
     */
    private String urgentPhone = "";

    @Override
    protected int getContentView() {
        return R.layout.alarm_setting_layout;
    }

    @Override
    protected void initView() {
        setTitle("报警设置");
        emergencyContactText = findViewById(R.id.emergencyContactText);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.emergencyContactLayout).setOnClickListener(this);
        findViewById(R.id.notificationSettingBtn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // With no extra, carId becomes null and getCarInfo then sends no carId parameter.
        carId = getIntent().getStringExtra("carId");
        getCarInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.emergencyContactLayout:
                Intent intent = new Intent(ctx, EmergencyContacterActivity.class);
                intent.putExtra("carId", carId);
                intent.putExtra("urgentPhone", urgentPhone);
                startActivityForResult(intent, EMERGENCY_CONTACT_CODE);
                break;
            case R.id.notificationSettingBtn:
                startActivity(new Intent(ctx, MessageNotificationSettingActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the current numbers on screen.
        if (requestCode == EMERGENCY_CONTACT_CODE && resultCode == Activity.RESULT_OK && data != null) {
            showUrgentPhone(data.getStringExtra("phone"));
        }
    }

    private void getCarInfo() {
        ApiParams params = new ApiParams();
        if (carId != null && !carId.equals("")) {
            params.put("carId", carId);
        }
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/car/cardetail", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    UserInfoCarvoBean carvoBean = JSON.parseObject(jsonObject.getString("carvo"), UserInfoCarvoBean.class);
                    // When carvo parses to null the previous display stays.
                    if (carvoBean != null) {
                        showUrgentPhone(carvoBean.getUrgentPhone());
                    }
                } else {
                    result.toast(ctx);
                }
            }
        });
    }

    /**
     * 号码以逗号分隔、空位保留，如 "111,,333"；显示时去掉空位
     */
    private void showUrgentPhone(String phone) {
        urgentPhone = phone == null ? "" : phone;
        // Example: "111,,333" becomes "111 333", ",111" becomes "111" after trim, and ",,,"
        // becomes empty, which shows the not-set label.
        String shown = urgentPhone.replaceAll(",+", " ").trim();
        emergencyContactText.setText(shown.equals("") ? "未设置" : shown);
    }
}
