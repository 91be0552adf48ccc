/*
 * Butter Knife view binder for the insurance selection screen. inject looks up the two lists, the
 * apply button and the add-car text in the given source and casts them into the activity's fields;
 * reset sets the same four fields back to null.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class XiaoJiaInsuranceSelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.insurance.XiaoJiaInsuranceSelectActivity target, Object source) {
    // findRequiredView fails with an error naming the quoted field if the id is missing from the
    // layout, so a layout change without a matching id breaks binding at once.
    target.insuranceTypeList = (com.melnoro.jiayibao.view.NonScrollListView) finder.findRequiredView(source, R.id.insuranceTypeList, "field 'insuranceTypeList'");
    target.applyBtn = (Button) finder.findRequiredView(source, R.id.applyBtn, "field 'applyBtn'");
    target.selectedCarList = (com.melnoro.jiayibao.view.NonScrollListView) finder.findRequiredView(source, R.id.selectedCarList, "field 'selectedCarList'");
    target.addCarText = (TextView) finder.findRequiredView(source, R.id.addCarText, "field 'addCarText'");
  }

  /**
   * Call after the views are torn down so the activity holds no stale view references.
   */
  public static void reset(com.melnoro.jiayibao.activity.insurance.XiaoJiaInsuranceSelectActivity target) {
    target.insuranceTypeList = null;
    target.applyBtn = null;
    target.selectedCarList = null;
    target.addCarText = null;
  }
}
