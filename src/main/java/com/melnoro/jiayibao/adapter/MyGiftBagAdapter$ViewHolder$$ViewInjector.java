/*
 * Connects MyGiftBagAdapter.ViewHolder to its row layout. inject looks up each of the eight ids in
 * the source view and stores the cast result in the matching holder field, and reset clears those
 * same fields to null.
 */
package com.melnoro.jiayibao.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MyGiftBagAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyGiftBagAdapter.ViewHolder target, Object source) {
    // findRequiredView fails with the quoted field description when an id is absent from the
    // layout, so every id listed here must exist in the inflated row.
    target.useBtn = (RelativeLayout) finder.findRequiredView(source, R.id.useBtn, "field 'useBtn'");
    target.giftName = (TextView) finder.findRequiredView(source, R.id.giftName, "field 'giftName'");
    target.giftCount = (TextView) finder.findRequiredView(source, R.id.giftCount, "field 'giftCount'");
    target.giftDate = (TextView) finder.findRequiredView(source, R.id.giftDate, "field 'giftDate'");
    target.limitCount = (TextView) finder.findRequiredView(source, R.id.limitCount, "field 'limitCount'");
    target.shopName = (TextView) finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.getDateTime = (TextView) finder.findRequiredView(source, R.id.getDateTime, "field 'getDateTime'");
    target.outOfDate = (TextView) finder.findRequiredView(source, R.id.outOfDate, "field 'outOfDate'");
  }

  /**
   * Sets every field filled by inject back to null, so the holder no longer refers to the row's
   * views.
   */
  public static void reset(MyGiftBagAdapter.ViewHolder target) {
    target.useBtn = null;
    target.giftName = null;
    target.giftCount = null;
    target.giftDate = null;
    target.limitCount = null;
    target.shopName = null;
    target.getDateTime = null;
    target.outOfDate = null;
  }
}
