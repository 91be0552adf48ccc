/*
 * Binds the four view references of SelectedCarInsuranceAdapter.ViewHolder from source by id in
 * inject and clears them in reset; useBtn is looked up as a TextView here, so its layout view must
 * be one.
 */
package com.melnoro.jiayibao.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class SelectedCarInsuranceAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectedCarInsuranceAdapter.ViewHolder target, Object source) {
    // A missing id makes findRequiredView fail, naming the field.
    target.useBtn = (TextView) finder.findRequiredView(source, R.id.useBtn, "field 'useBtn'");
    target.giftName = (TextView) finder.findRequiredView(source, R.id.giftName, "field 'giftName'");
    target.giftCount = (TextView) finder.findRequiredView(source, R.id.giftCount, "field 'giftCount'");
    target.giftDate = (TextView) finder.findRequiredView(source, R.id.giftDate, "field 'giftDate'");
  }

  public static void reset(SelectedCarInsuranceAdapter.ViewHolder target) {
    target.useBtn = null;
    target.giftName = null;
    target.giftCount = null;
    target.giftDate = null;
  }
}
