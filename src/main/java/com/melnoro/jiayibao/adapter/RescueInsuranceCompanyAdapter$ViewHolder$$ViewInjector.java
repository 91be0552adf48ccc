/*
 * Binds the insuranceCompanyImg image view of RescueInsuranceCompanyAdapter.ViewHolder by resource
 * id through the ButterKnife finder; reset sets it back to null.
 */
package com.melnoro.jiayibao.adapter;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class RescueInsuranceCompanyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RescueInsuranceCompanyAdapter.ViewHolder target, Object source) {
    target.insuranceCompanyImg = (ImageView) finder.findRequiredView(source, R.id.insuranceCompanyImg, "field 'insuranceCompanyImg'");
  }

  public static void reset(RescueInsuranceCompanyAdapter.ViewHolder target) {
    target.insuranceCompanyImg = null;
  }
}
