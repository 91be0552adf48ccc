/*
 * ButterKnife binding for ApplyForSelectCityAdapter's ViewHolder: inject looks up the required
 * cityName view in the source and assigns it, and reset sets it back to null.
 */
package com.melnoro.jiayibao.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class ApplyForSelectCityAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ApplyForSelectCityAdapter.ViewHolder target, Object source) {
    target.cityName = (TextView) finder.findRequiredView(source, R.id.cityName, "field 'cityName'");
  }

  public static void reset(ApplyForSelectCityAdapter.ViewHolder target) {
    target.cityName = null;
  }
}
