/*
 * Binds the car-info screen's views into the activity's package-private fields, and later clears
 * them. inject looks up each of 26 view ids in source through the finder, casts each view to its
 * field's declared type and assigns it. reset nulls the same 26 fields. Both methods must stay in
 * step with each other and with the @InjectView fields of DriverCarInfoActivity: an annotated
 * field missing here stays null after inject, and one missing from reset keeps its view.
 */
package com.melnoro.jiayibao.activity.car;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.RandomTextView;

/**
 * Holds only static methods and keeps no state of its own, so every result lives in the target's
 * fields.
 */
public class DriverCarInfoActivity$$ViewInjector {

    /**
     * findRequiredView throws when source has no view with the given id, and its message names the
     * field from the third argument. A layout missing any of these ids therefore fails at binding
     * instead of leaving a null field. Each cast throws ClassCastException if the layout uses
     * another widget type for that id, for example anything but a RelativeLayout under
     * checkBottomLayout.
     */
    public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.car.DriverCarInfoActivity target, Object source) {
        target.driverCarNumber = (TextView) finder.findRequiredView(source, R.id.driverCarNumber, "field 'driverCarNumber'");
        target.driverGrade = (TextView) finder.findRequiredView(source, R.id.driverGrade, "field 'driverGrade'");
        target.driverGradeCount = (RandomTextView) finder.findRequiredView(source, R.id.driverGradeCount, "field 'driverGradeCount'");
        target.driversCarImg = (ImageView) finder.findRequiredView(source, R.id.driversCarImg, "field 'driversCarImg'");
        target.driverGradDes = (TextView) finder.findRequiredView(source, R.id.driverGradDes, "field 'driverGradDes'");
        target.scanLeftTimeBtn = (LinearLayout) finder.findRequiredView(source, R.id.scanLeftTimeBtn, "field 'scanLeftTimeBtn'");
        target.scanSelectTime = (TextView) finder.findRequiredView(source, R.id.scanSelectTime, "field 'scanSelectTime'");
        target.driverActualText = (TextView) finder.findRequiredView(source, R.id.driverActualText, "field 'driverActualText'");
        target.driverFuelText = (TextView) finder.findRequiredView(source, R.id.driverFuelText, "field 'driverFuelText'");
        target.driverSpeedText = (TextView) finder.findRequiredView(source, R.id.driverSpeedText, "field 'driverSpeedText'");
        target.driverTimeText = (TextView) finder.findRequiredView(source, R.id.driverTimeText, "field 'driverTimeText'");
        target.rapidAccelerationCount = (TextView) finder.findRequiredView(source, R.id.rapidAccelerationCount, "field 'rapidAccelerationCount'");
        target.rapidDecelerationCount = (TextView) finder.findRequiredView(source, R.id.rapidDecelerationCount, "field 'rapidDecelerationCount'");
        target.slamBreakCount = (TextView) finder.findRequiredView(source, R.id.slamBreakCount, "field 'slamBreakCount'");
        target.takeSuddenCount = (TextView) finder.findRequiredView(source, R.id.takeSuddenCount, "field 'takeSuddenCount'");
        target.drivingRecordLayout = (LinearLayout) finder.findRequiredView(source, R.id.drivingRecordLayout, "field 'drivingRecordLayout'");
        target.drivingLocationLayout = (LinearLayout) finder.findRequiredView(source, R.id.drivingLocationLayout, "field 'drivingLocationLayout'");
        target.drivingCheckLayout = (LinearLayout) finder.findRequiredView(source, R.id.drivingCheckLayout, "field 'drivingCheckLayout'");
        target.drivingDataLayout = (LinearLayout) finder.findRequiredView(source, R.id.drivingDataLayout, "field 'drivingDataLayout'");
        target.backTobtn = (ImageView) finder.findRequiredView(source, R.id.backTobtn, "field 'backTobtn'");
        // There is no cast because the target field is declared as plain View, so any widget type
        // is accepted for this id.
        target.titleBarView = finder.findRequiredView(source, R.id.titleBarView, "field 'titleBarView'");
        target.driverCarImg = (ImageView) finder.findRequiredView(source, R.id.driverCarImg, "field 'driverCarImg'");
        target.checkCenterLayout = (LinearLayout) finder.findRequiredView(source, R.id.checkCenterLayout, "field 'checkCenterLayout'");
        target.checkBottomLayout = (RelativeLayout) finder.findRequiredView(source, R.id.checkBottomLayout, "field 'checkBottomLayout'");
        target.checkTopLayout = (LinearLayout) finder.findRequiredView(source, R.id.checkTopLayout, "field 'checkTopLayout'");
        target.voice_back = (ImageView) finder.findRequiredView(source, R.id.voice_back, "field 'voice_back'");
    }

    /**
     * Nulls every field that inject sets, so the activity stops holding these views; any later use
     * of them throws NullPointerException.
     */
    public static void reset(com.melnoro.jiayibao.activity.car.DriverCarInfoActivity target) {
        target.driverCarNumber = null;
        target.driverGrade = null;
        target.driverGradeCount = null;
        target.driversCarImg = null;
        target.driverGradDes = null;
        target.scanLeftTimeBtn = null;
        target.scanSelectTime = null;
        target.driverActualText = null;
        target.driverFuelText = null;
        target.driverSpeedText = null;
        target.driverTimeText = null;
        target.rapidAccelerationCount = null;
        target.rapidDecelerationCount = null;
        target.slamBreakCount = null;
        target.takeSuddenCount = null;
        target.drivingRecordLayout = null;
        target.drivingLocationLayout = null;
        target.drivingCheckLayout = null;
        target.drivingDataLayout = null;
        target.backTobtn = null;
        target.titleBarView = null;
        target.driverCarImg = null;
        target.checkCenterLayout = null;
        target.checkBottomLayout = null;
        target.checkTopLayout = null;
        target.voice_back = null;
    }
}
