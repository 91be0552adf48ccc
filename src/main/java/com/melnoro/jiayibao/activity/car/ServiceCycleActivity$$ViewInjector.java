/*
 * Binds the six view fields of ServiceCycleActivity to views in a layout source, and clears them
 * again. inject looks up each one by resource id through the ButterKnife finder as a required
 * view, casting to the declared widget type. reset nulls the same six fields so the activity no
 * longer refers to them after unbinding.
 */
package com.melnoro.jiayibao.activity.car;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class ServiceCycleActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.car.ServiceCycleActivity target, Object source) {
    // Every lookup is required and cast, so a missing id or a view of another type fails here
    // rather than later.
    target.currentMile = (EditText) finder.findRequiredView(source, R.id.currentMile, "field 'currentMile'");
    target.currentCycleTime = (TextView) finder.findRequiredView(source, R.id.currentCycleTime, "field 'currentCycleTime'");
    target.maintenanceIntervalMileage = (TextView) finder.findRequiredView(source, R.id.maintenanceIntervalMileage, "field 'maintenanceIntervalMileage'");
    target.maintainTime = (TextView) finder.findRequiredView(source, R.id.maintainTime, "field 'maintainTime'");
    target.confirmBtn = (Button) finder.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn'");
    target.nowmileagestrText = (TextView) finder.findRequiredView(source, R.id.nowmileagestrText, "field 'nowmileagestrText'");
  }

  /**
   * Must null the same fields inject assigns; a field added to one method but not the other would
   * leave a view referenced or unbound.
   */
  public static void reset(com.melnoro.jiayibao.activity.car.ServiceCycleActivity target) {
    target.currentMile = null;
    target.currentCycleTime = null;
    target.maintenanceIntervalMileage = null;
    target.maintainTime = null;
    target.confirmBtn = null;
    target.nowmileagestrText = null;
  }
}
