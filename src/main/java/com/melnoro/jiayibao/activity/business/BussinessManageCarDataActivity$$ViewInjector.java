/*
 * Binds the views of BussinessManageCarDataActivity's layout to its fields by resource id, and
 * later clears them. inject looks up each id through the ButterKnife Finder against source and
 * casts the view to the field's type. reset sets the same fields back to null. inject must run
 * before the activity touches any of these fields, and after reset they stay null until the next
 * inject.
 */
package com.melnoro.jiayibao.activity.business;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

// Injector for BussinessManageCarDataActivity
public class BussinessManageCarDataActivity$$ViewInjector {
  /**
   * Every lookup here is required: ButterKnife's findRequiredView throws when the id is absent
   * from source, and it names the missing field using the description string passed as its last
   * argument. If the view found is of another class than the field, the cast fails with a
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, BussinessManageCarDataActivity target, Object source) {
    target.mapView = (MapView) finder.findRequiredView(source, R.id.mapView, "field 'mapView'");

    target.contrailBtn = (LinearLayout) finder.findRequiredView(source, R.id.contrailBtn, "field 'contrailBtn'");

    target.main_drawable_layout = (LinearLayout) finder.findRequiredView(source, R.id.main_drawable_layout, "field 'main_drawable_layout'");

    // shadowColorLayout and accStatus are declared as plain View in the activity, so this lookup
    // and the accStatus one need no cast.
    target.shadowColorLayout = finder.findRequiredView(source, R.id.shadowColorLayout, "field 'shadowColorLayout'");

    target.ruleCheckLayout = (LinearLayout) finder.findRequiredView(source, R.id.ruleCheckLayout, "field 'ruleCheckLayout'");

    target.checkCarLayout = (LinearLayout) finder.findRequiredView(source, R.id.checkCarLayout, "field 'checkCarLayout'");

    target.todayRadioBtn = (TextView) finder.findRequiredView(source, R.id.todayRadioBtn, "field 'todayRadioBtn'");

    target.firstRadioBtn = (TextView) finder.findRequiredView(source, R.id.firstRadioBtn, "field 'firstRadioBtn'");

    target.twoRadioBtn = (TextView) finder.findRequiredView(source, R.id.twoRadioBtn, "field 'twoRadioBtn'");

    target.threeRadioBtn = (TextView) finder.findRequiredView(source, R.id.threeRadioBtn, "field 'threeRadioBtn'");

    target.fourRadioBtn = (TextView) finder.findRequiredView(source, R.id.fourRadioBtn, "field 'fourRadioBtn'");

    target.fiveRadioBtn = (TextView) finder.findRequiredView(source, R.id.fiveRadioBtn, "field 'fiveRadioBtn'");

    target.yesterdayRadioBtn = (TextView) finder.findRequiredView(source, R.id.yesterdayRadioBtn, "field 'yesterdayRadioBtn'");

    target.carUserName = (TextView) finder.findRequiredView(source, R.id.carUserName, "field 'carUserName'");

    target.carPlateNumber = (TextView) finder.findRequiredView(source, R.id.carPlateNumber, "field 'carPlateNumber'");

    target.currentAddress = (TextView) finder.findRequiredView(source, R.id.currentAddress, "field 'currentAddress'");

    target.onlineTime = (TextView) finder.findRequiredView(source, R.id.onlineTime, "field 'onlineTime'");

    target.currentDayMile = (TextView) finder.findRequiredView(source, R.id.currentDayMile, "field 'currentDayMile'");

    target.currentMonthMile = (TextView) finder.findRequiredView(source, R.id.currentMonthMile, "field 'currentMonthMile'");

    target.rapidAccelerationCount = (TextView) finder.findRequiredView(source, R.id.rapidAccelerationCount, "field 'rapidAccelerationCount'");

    target.rapidDecelerationCount = (TextView) finder.findRequiredView(source, R.id.rapidDecelerationCount, "field 'rapidDecelerationCount'");

    target.slamBreakCount = (TextView) finder.findRequiredView(source, R.id.slamBreakCount, "field 'slamBreakCount'");

    target.takeSuddenCount = (TextView) finder.findRequiredView(source, R.id.takeSuddenCount, "field 'takeSuddenCount'");

    target.accStatus = finder.findRequiredView(source, R.id.accStatus, "field 'accStatus'");
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds those views. Any use of
   * them after this and before another inject meets null.
   */
  public static void reset(BussinessManageCarDataActivity target) {
    target.mapView = null;
    target.contrailBtn = null;
    target.main_drawable_layout = null;
    target.shadowColorLayout = null;
    target.ruleCheckLayout = null;
    target.checkCarLayout = null;
    target.todayRadioBtn = null;
    target.firstRadioBtn = null;
    target.twoRadioBtn = null;
    target.threeRadioBtn = null;
    target.fourRadioBtn = null;
    target.fiveRadioBtn = null;
    target.yesterdayRadioBtn = null;
    target.carUserName = null;
    target.carPlateNumber = null;
    target.currentAddress = null;
    target.onlineTime = null;
    target.currentDayMile = null;
    target.currentMonthMile = null;
    target.rapidAccelerationCount = null;
    target.rapidDecelerationCount = null;
    target.slamBreakCount = null;
    target.takeSuddenCount = null;
    target.accStatus = null;
  }
}
