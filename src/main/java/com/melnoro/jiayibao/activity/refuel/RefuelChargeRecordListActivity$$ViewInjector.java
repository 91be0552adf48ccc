/*
 * Binds the view with id fuelChargeBtn into the activity's button field on inject, and clears that
 * field on reset.
 */
package com.melnoro.jiayibao.activity.refuel;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class RefuelChargeRecordListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RefuelChargeRecordListActivity target, Object source) {
    View view;
    // The description string names the field in the error raised if the view is missing.
    view = finder.findRequiredView(source, R.id.fuelChargeBtn, "field 'fuelChargeBtn'");
    target.fuelChargeBtn = (Button) view;
  }

  public static void reset(RefuelChargeRecordListActivity target) {
    target.fuelChargeBtn = null;
  }
}
