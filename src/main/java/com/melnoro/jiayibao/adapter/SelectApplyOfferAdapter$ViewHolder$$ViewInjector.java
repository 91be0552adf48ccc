/*
 * Binds insurancePrice and insuranceCheck of SelectApplyOfferAdapter.ViewHolder by resource id
 * through the ButterKnife finder; reset sets both fields back to null.
 */
package com.melnoro.jiayibao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class SelectApplyOfferAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectApplyOfferAdapter.ViewHolder target, Object source) {
    target.insurancePrice = (TextView) finder.findRequiredView(source, R.id.insurancePrice, "field 'insurancePrice'");
    target.insuranceCheck = (ImageView) finder.findRequiredView(source, R.id.insuranceCheck, "field 'insuranceCheck'");
  }

  public static void reset(SelectApplyOfferAdapter.ViewHolder target) {
    target.insurancePrice = null;
    target.insuranceCheck = null;
  }
}
