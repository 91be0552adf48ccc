/*
 * Copies views out of an inflated layout into the fields of an OrderPayActivity and clears them
 * again. inject looks up each view by its resource id through the finder and casts it to the
 * field's widget type. reset sets the same fields to null so the activity stops holding the views.
 */
package com.melnoro.jiayibao.activity.order;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class OrderPayActivity$$ViewInjector {
  /**
   * Every lookup is required: when an id is absent from source, findRequiredView fails and the
   * quoted field description names the missing field in the error. Each cast must agree with the
   * widget type in the layout, or a ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, final OrderPayActivity target, Object source) {
    target.totalPayPrice = (TextView) finder.findRequiredView(source, R.id.totalPayPrice, "field 'totalPayPrice'");
    target.discountLayout = (LinearLayout) finder.findRequiredView(source, R.id.discountLayout, "field 'discountLayout'");
    target.discountName = (TextView) finder.findRequiredView(source, R.id.discountName, "field 'discountName'");
    target.balancePriceCheck = (CheckBox) finder.findRequiredView(source, R.id.balancePriceCheck, "field 'balancePriceCheck'");
    target.balancePrice = (TextView) finder.findRequiredView(source, R.id.balancePrice, "field 'balancePrice'");
    target.jiaCoinCheck = (CheckBox) finder.findRequiredView(source, R.id.jiaCoinCheck, "field 'jiaCoinCheck'");
    target.jiaCoinDiscount = (TextView) finder.findRequiredView(source, R.id.jiaCoinDiscount, "field 'jiaCoinDiscount'");
    target.jiaCoinPrice = (TextView) finder.findRequiredView(source, R.id.jiaCoinPrice, "field 'jiaCoinPrice'");
    target.confirmPayBtn = (Button) finder.findRequiredView(source, R.id.confirmPayBtn, "field 'confirmPayBtn'");
    target.balanceLayout = (RelativeLayout) finder.findRequiredView(source, R.id.balanceLayout, "field 'balanceLayout'");
    target.jiaCoinLayout = (RelativeLayout) finder.findRequiredView(source, R.id.jiaCoinLayout, "field 'jiaCoinLayout'");
    target.balanceDiscount = (TextView) finder.findRequiredView(source, R.id.balanceDiscount, "field 'balanceDiscount'");
    target.totalWxPayPrice = (TextView) finder.findRequiredView(source, R.id.totalWxPayPrice, "field 'totalWxPayPrice'");
    target.couponCheck = (CheckBox) finder.findRequiredView(source, R.id.couponCheck, "field 'couponCheck'");
    target.couponLayout = (LinearLayout) finder.findRequiredView(source, R.id.couponLayout, "field 'couponLayout'");
  }

  /**
   * Nulls exactly the fields that inject assigns, so a field added to inject needs a matching line
   * here.
   */
  public static void reset(OrderPayActivity target) {
    target.totalPayPrice = null;
    target.discountLayout = null;
    target.discountName = null;
    target.balancePriceCheck = null;
    target.balancePrice = null;
    target.jiaCoinCheck = null;
    target.jiaCoinDiscount = null;
    target.jiaCoinPrice = null;
    target.confirmPayBtn = null;
    target.balanceLayout = null;
    target.jiaCoinLayout = null;
    target.balanceDiscount = null;
    target.totalWxPayPrice = null;
    target.couponCheck = null;
    target.couponLayout = null;
  }
}
