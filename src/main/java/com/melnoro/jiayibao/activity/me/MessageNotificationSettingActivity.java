/*
 * Settings screen whose three checkboxes mirror ignition, flameout and fault notification flags
 * kept on app. initData copies the stored flags into the boxes, and each box's change listener
 * writes the new state straight back, so the flag and the box stay equal. A separate row opens
 * MessageNotificationShakeSettingActivity.
 */
package com.melnoro.jiayibao.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.util.MLog;

public class MessageNotificationSettingActivity extends BaseActivity {
    CheckBox ignitionNoticeSlideButton;
    CheckBox notificationsFlameoutSlideButton;
    CheckBox faultNotificationSlideButton;
    LinearLayout notificationLayout;

    @Override
    protected void initView() {
        setTitle("消息通知设置");
    }

    @Override
    protected void initListener() {
        // The notification row opens the vibration settings screen on top of this one rather than
        // replacing it.
        notificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ctx, MessageNotificationShakeSettingActivity.class));
            }
        });
        ignitionNoticeSlideButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change is saved at once; the screen has no save step, so leaving it keeps
                // whatever was last toggled.
                app.setIgnitionNotice(isChecked);
            }
        });
        notificationsFlameoutSlideButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                app.setFlameoutIgnitionNotice(isChecked);
            }
        });
        faultNotificationSlideButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                app.setFaultIgnitionNotice(isChecked);
            }
        });
    }

    @Override
    protected void initData() {
        MLog.e("asdfasd", "====app.getIgnitionNotice()====" + app.getIgnitionNotice());
        MLog.e("asdfasd", "====app.getFlameoutIgnitionNotice()====" + app.getFlameoutIgnitionNotice());
        MLog.e("asdfasd", "====app.getFaultIgnitionNotice()====" + app.getFaultIgnitionNotice());
        // setChecked calls an attached change listener only when the state actually changes, and
        // it then writes back the value just read, so loading leaves the stored flags unchanged.
        ignitionNoticeSlideButton.setChecked(app.getIgnitionNotice());
        notificationsFlameoutSlideButton.setChecked(app.getFlameoutIgnitionNotice());
        faultNotificationSlideButton.setChecked(app.getFaultIgnitionNotice());
    }

    @Override
    protected int getContentView() {
        return R.layout.message_notification_setting_layout;
    }

}
