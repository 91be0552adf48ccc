/*
 * Binds the three views of a CarSelectInsuranceAdapter row holder by resource id, each required to
 * exist in the row layout, and reset clears them; setView reads these fields, so they must be
 * filled before it runs.
 */
package com.melnoro.jiayibao.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class CarSelectInsuranceAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CarSelectInsuranceAdapter.ViewHolder target, Object source) {
    target.carPlateNumber = (TextView) finder.findRequiredView(source, R.id.carPlateNumber, "field 'carPlateNumber'");
    target.carType = (TextView) finder.findRequiredView(source, R.id.carType, "field 'carType'");
    target.allLayout = (LinearLayout) finder.findRequiredView(source, R.id.allLayout, "field 'allLayout'");
  }

  /**
   * Nulls every bound field, so the holder keeps no references to the row's views until inject
   * runs again.
   */
  public static void reset(CarSelectInsuranceAdapter.ViewHolder target) {
    target.carPlateNumber = null;
    target.carType = null;
    target.allLayout = null;
  }
}
