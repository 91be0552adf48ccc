/*
 * Binds the brandName text view of SelectCarBrandAdapter.ViewHolder by resource id through the
 * ButterKnife finder; reset sets it back to null.
 */
package com.melnoro.jiayibao.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class SelectCarBrandAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectCarBrandAdapter.ViewHolder target, Object source) {
    target.brandName = (TextView) finder.findRequiredView(source, R.id.brandName, "field 'brandName'");
  }

  public static void reset(SelectCarBrandAdapter.ViewHolder target) {
    target.brandName = null;
  }
}
