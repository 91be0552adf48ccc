/*
 * Binds the single pay text view of DevideInsurancePayedActivity through ButterKnife's finder, and
 * later clears it.
 */
package com.melnoro.jiayibao.activity.order;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class DevideInsurancePayedActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DevideInsurancePayedActivity target, Object source) {
    // findRequiredView throws when the layout has no R.id.payText, so initData can use payText
    // without a null check.
    target.payText = (TextView) finder.findRequiredView(source, R.id.payText, "field 'payText'");
  }

  public static void reset(DevideInsurancePayedActivity target) {
    target.payText = null;
  }
}
