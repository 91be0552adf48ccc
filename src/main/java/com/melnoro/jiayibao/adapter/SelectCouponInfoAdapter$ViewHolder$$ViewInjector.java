/*
 * Binds and releases the view references of SelectCouponInfoAdapter.ViewHolder: inject looks up
 * eight views by id inside source and stores them in the holder's fields, and reset clears those
 * same fields.
 */
package com.melnoro.jiayibao.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class SelectCouponInfoAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectCouponInfoAdapter.ViewHolder target, Object source) {
    // findRequiredView fails, with the quoted field name in its message, when source has no view
    // with that id, so the row layout must contain all eight ids; each cast must match the real
    // type of the view found.
    target.useBtn = (RelativeLayout) finder.findRequiredView(source, R.id.useBtn, "field 'useBtn'");
    target.giftName = (TextView) finder.findRequiredView(source, R.id.giftName, "field 'giftName'");
    target.giftCount = (TextView) finder.findRequiredView(source, R.id.giftCount, "field 'giftCount'");
    target.giftDate = (TextView) finder.findRequiredView(source, R.id.giftDate, "field 'giftDate'");
    target.limitCount = (TextView) finder.findRequiredView(source, R.id.limitCount, "field 'limitCount'");
    target.shopName = (TextView) finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.getDateTime = (TextView) finder.findRequiredView(source, R.id.getDateTime, "field 'getDateTime'");
    target.outOfDate = (TextView) finder.findRequiredView(source, R.id.outOfDate, "field 'outOfDate'");
  }

  public static void reset(SelectCouponInfoAdapter.ViewHolder target) {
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
