/*
 * Binds the name, description and price text views of a GiftCenterBagAdapter row holder by
 * resource id, each of which must exist in the gift row layout. reset nulls all three so the
 * holder keeps no view references.
 */
package com.melnoro.jiayibao.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class GiftCenterBagAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GiftCenterBagAdapter.ViewHolder target, Object source) {
    target.giftName = (TextView) finder.findRequiredView(source, R.id.giftName, "field 'giftName'");
    target.giftDes = (TextView) finder.findRequiredView(source, R.id.giftDes, "field 'giftDes'");
    target.giftPrice = (TextView) finder.findRequiredView(source, R.id.giftPrice, "field 'giftPrice'");
  }

  public static void reset(GiftCenterBagAdapter.ViewHolder target) {
    target.giftName = null;
    target.giftDes = null;
    target.giftPrice = null;
  }
}
