/*
 * Binds the eight view fields of the electronic policy screen to the views with matching resource
 * ids, and releases them again. inject looks up each id in source and casts the view to the
 * field's type, and the quoted field name is used to report an id that cannot be found. reset sets
 * the same eight fields to null so the activity no longer holds its views.
 */
package com.melnoro.jiayibao.activity.car;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class ElectronicPolicySettingActivity$$ViewInjector {
  /**
   * The target's fields must stay non-private, because they are assigned directly here; a view
   * whose type does not match its field fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.car.ElectronicPolicySettingActivity target, Object source) {
    target.startTime = (TextView) finder.findRequiredView(source, R.id.startTime, "field 'startTime'");
    target.electronicPolicyDateLayout = (LinearLayout) finder.findRequiredView(source, R.id.electronicPolicyDateLayout, "field 'electronicPolicyDateLayout'");
    target.endTime = (TextView) finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.saveTimeBtn = (Button) finder.findRequiredView(source, R.id.saveTimeBtn, "field 'saveTimeBtn'");
    target.electronicPolicyEndDateLayout = (LinearLayout) finder.findRequiredView(source, R.id.electronicPolicyEndDateLayout, "field 'electronicPolicyEndDateLayout'");
    target.insuranceDay = (TextView) finder.findRequiredView(source, R.id.insuranceDay, "field 'insuranceDay'");
    target.goToBuyBtn = (Button) finder.findRequiredView(source, R.id.goToBuyBtn, "field 'goToBuyBtn'");
    target.hasDateTime = (TextView) finder.findRequiredView(source, R.id.hasDateTime, "field 'hasDateTime'");
  }

  /**
   * Clears exactly the fields that inject sets, so adding a field means changing both methods.
   */
  public static void reset(com.melnoro.jiayibao.activity.car.ElectronicPolicySettingActivity target) {
    target.startTime = null;
    target.electronicPolicyDateLayout = null;
    target.endTime = null;
    target.saveTimeBtn = null;
    target.electronicPolicyEndDateLayout = null;
    target.insuranceDay = null;
    target.goToBuyBtn = null;
    target.hasDateTime = null;
  }
}
