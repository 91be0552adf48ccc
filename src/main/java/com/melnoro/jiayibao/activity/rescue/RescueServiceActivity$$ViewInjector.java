/*
 * Binds three views from the rescue layout into the activity's fields on inject: the insurance
 * company grid, the shop list and the banner. On reset it sets all three fields back to null.
 */
package com.melnoro.jiayibao.activity.rescue;

import android.view.View;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.NonScrollGridView;
import com.melnoro.jiayibao.view.NonScrollListView;
import com.youth.banner.Banner;

public class RescueServiceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RescueServiceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.insuranceCompanyGrid, "field 'insuranceCompanyGrid'");
    target.insuranceCompanyGrid = (NonScrollGridView) view;
    view = finder.findRequiredView(source, R.id.shopList, "field 'shopList'");
    target.shopList = (NonScrollListView) view;
    // Each lookup raises an error that names its field if the id is not found in source.
    view = finder.findRequiredView(source, R.id.homeBanner, "field 'homeBanner'");
    target.homeBanner = (Banner) view;
  }

  public static void reset(RescueServiceActivity target) {
    target.insuranceCompanyGrid = null;
    target.shopList = null;
    target.homeBanner = null;
  }
}
