/*
 * Binds the single chargeCard text view of RefuelRecordChargeAdapter.ViewHolder by resource id
 * through the ButterKnife finder; reset sets it back to null.
 */
package com.melnoro.jiayibao.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class RefuelRecordChargeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RefuelRecordChargeAdapter.ViewHolder target, Object source) {
    target.chargeCard = (TextView) finder.findRequiredView(source, R.id.chargeCard, "field 'chargeCard'");
  }

  public static void reset(RefuelRecordChargeAdapter.ViewHolder target) {
    target.chargeCard = null;
  }
}
