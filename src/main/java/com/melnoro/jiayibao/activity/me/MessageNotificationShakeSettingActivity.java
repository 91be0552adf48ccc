/*
 * Vibration settings screen where four checkboxes mirror flags on app: slightSlideButton to
 * VibratiuncleShake, abNormalSlideButton to AbnormalVibrationShake, strongSlideButton to
 * SharpPoundingShake and afoulSlideButton to CollisionShake. initData loads each flag into its
 * box, and each listener saves the box's new state right away.
 */
package com.melnoro.jiayibao.activity.me;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;

public class MessageNotificationShakeSettingActivity extends BaseActivity {

    CheckBox slightSlideButton;
    CheckBox abNormalSlideButton;
    CheckBox strongSlideButton;
    CheckBox afoulSlideButton;

    @Override
    protected void initView() {
        setTitle("震动通知设置");
    }

    @Override
    protected void initListener() {
        // Every toggle is written to app immediately; there is no separate save or cancel on this
        // screen.
        slightSlideButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                app.setVibratiuncleShake(isChecked);
            }
        });
        abNormalSlideButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                app.setAbnormalVibrationShake(isChecked);
            }
        });
        strongSlideButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                app.setSharpPoundingShake(isChecked);
            }
        });
        afoulSlideButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                app.setCollisionShake(isChecked);
            }
        });

    }

    @Override
    protected void initData() {
        // If the listeners are already attached, setChecked fires one only on a real change, and
        // it stores the same value just read, so loading never alters a flag.
        slightSlideButton.setChecked(app.getVibratiuncleShake());
        abNormalSlideButton.setChecked(app.getAbnormalVibrationShake());
        strongSlideButton.setChecked(app.getSharpPoundingShake());
        afoulSlideButton.setChecked(app.getCollisionShake());

    }

    @Override
    protected int getContentView() {
        return R.layout.message_shake_setting_layout;
    }


}
