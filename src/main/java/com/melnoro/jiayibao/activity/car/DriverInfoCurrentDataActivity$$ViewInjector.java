/*
 * Binds the monthly driving-data screen's layout views to the activity's package-visible fields,
 * and clears them again. inject resolves each id from the source through the ButterKnife finder.
 * Each lookup is required, so a missing view raises an error naming the quoted field. The view is
 * then cast to the field's declared type: image views, text views, a button and a linear layout.
 * reset assigns null to the same seventeen fields, which releases the activity's references to the
 * layout. Any field added to the activity for binding has to be handled in both methods, or it is
 * either never filled or never released.
 */
package com.melnoro.jiayibao.activity.car;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class DriverInfoCurrentDataActivity$$ViewInjector {
  /**
   * The order here does not matter, because each lookup is independent and only assigns a field.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.car.DriverInfoCurrentDataActivity target, Object source) {
    target.backTobtn = (ImageView) finder.findRequiredView(source, R.id.backTobtn, "field 'backTobtn'");
    target.driverAverageScore = (TextView) finder.findRequiredView(source, R.id.driverAverageScore, "field 'driverAverageScore'");
    target.rapidAccelerationCount = (TextView) finder.findRequiredView(source, R.id.rapidAccelerationCount, "field 'rapidAccelerationCount'");
    target.rapidDecelerationCount = (TextView) finder.findRequiredView(source, R.id.rapidDecelerationCount, "field 'rapidDecelerationCount'");
    target.slamBreakCount = (TextView) finder.findRequiredView(source, R.id.slamBreakCount, "field 'slamBreakCount'");
    target.takeSuddenCount = (TextView) finder.findRequiredView(source, R.id.takeSuddenCount, "field 'takeSuddenCount'");
    target.currentMonthDriverDays = (TextView) finder.findRequiredView(source, R.id.currentMonthDriverDays, "field 'currentMonthDriverDays'");
    target.currentMonthAverageFuel = (TextView) finder.findRequiredView(source, R.id.currentMonthAverageFuel, "field 'currentMonthAverageFuel'");
    target.currentMonthDriverAward = (TextView) finder.findRequiredView(source, R.id.currentMonthDriverAward, "field 'currentMonthDriverAward'");
    target.currentMonthDriverSpeed = (TextView) finder.findRequiredView(source, R.id.currentMonthDriverSpeed, "field 'currentMonthDriverSpeed'");
    target.currentMonthMileage = (TextView) finder.findRequiredView(source, R.id.currentMonthMileage, "field 'currentMonthMileage'");
    target.currentMonthDriverTimes = (TextView) finder.findRequiredView(source, R.id.currentMonthDriverTimes, "field 'currentMonthDriverTimes'");
    target.currentMonthFuels = (TextView) finder.findRequiredView(source, R.id.currentMonthFuels, "field 'currentMonthFuels'");
    // titleBarView is declared as a plain View, so it needs no cast; initView later resizes it to
    // the status-bar height.
    target.titleBarView = finder.findRequiredView(source, R.id.titleBarView, "field 'titleBarView'");
    target.currentDataBtn = (Button) finder.findRequiredView(source, R.id.currentDataBtn, "field 'currentDataBtn'");
    target.driversCarImg = (ImageView) finder.findRequiredView(source, R.id.driversCarImg, "field 'driversCarImg'");
    target.allLayout = (LinearLayout) finder.findRequiredView(source, R.id.allLayout, "field 'allLayout'");
  }

  /**
   * This clears exactly the seventeen fields set by inject, leaving animations and carId
   * untouched.
   */
  public static void reset(com.melnoro.jiayibao.activity.car.DriverInfoCurrentDataActivity target) {
    target.backTobtn = null;
    target.driverAverageScore = null;
    target.rapidAccelerationCount = null;
    target.rapidDecelerationCount = null;
    target.slamBreakCount = null;
    target.takeSuddenCount = null;
    target.currentMonthDriverDays = null;
    target.currentMonthAverageFuel = null;
    target.currentMonthDriverAward = null;
    target.currentMonthDriverSpeed = null;
    target.currentMonthMileage = null;
    target.currentMonthDriverTimes = null;
    target.currentMonthFuels = null;
    target.titleBarView = null;
    target.currentDataBtn = null;
    target.driversCarImg = null;
    target.allLayout = null;
  }
}
