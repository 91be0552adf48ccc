/*
 * Links the coupon ViewHolder's name and price fields to views looked up by id in the given
 * source. Each lookup goes through ButterKnife's required-view finder, and reset nulls both fields
 * again.
 */
package com.melnoro.jiayibao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class OrderPaySelectCouponAdapter$ViewHolder$$ViewInjector {
  /**
   * The description string names the field in the error the finder raises when the view is
   * missing.
   */
  public static void inject(ButterKnife.Finder finder, final OrderPaySelectCouponAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.couponName, "field 'couponName'");
    target.couponName = (TextView) view;
    view = finder.findRequiredView(source, R.id.couponPrice, "field 'couponPrice'");
    target.couponPrice = (TextView) view;
  }

  /**
   * Clears both references so the holder no longer points at its views.
   */
  public static void reset(OrderPaySelectCouponAdapter.ViewHolder target) {
    target.couponName = null;
    target.couponPrice = null;
  }
}
