/*
 * Binds the payment screen's widget fields to views looked up by id in source, and clears them
 * again. inject must run before any of RefuelChargePayActivity's code touches these fields, and
 * reset must come after their last use. Each field holds its view from inject until reset sets it
 * to null.
 */
package com.melnoro.jiayibao.activity.refuel;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class RefuelChargePayActivity$$ViewInjector {
  /**
   * Each lookup goes through finder.findRequiredView, so a layout missing one of these ids stops
   * injection with the quoted field name in the error instead of leaving a null field. Each cast
   * assumes the layout declares that id with the matching widget class.
   */
  public static void inject(ButterKnife.Finder finder, final RefuelChargePayActivity target, Object source) {
    target.giftPayPrice = (TextView) finder.findRequiredView(source, R.id.giftPayPrice, "field 'giftPayPrice'");
    target.discountLayout = (LinearLayout) finder.findRequiredView(source, R.id.discountLayout, "field 'discountLayout'");
    target.couponName = (TextView) finder.findRequiredView(source, R.id.couponName, "field 'couponName'");
    target.remindLayout = (RelativeLayout) finder.findRequiredView(source, R.id.remindLayout, "field 'remindLayout'");
    target.remindCheck = (CheckBox) finder.findRequiredView(source, R.id.remindCheck, "field 'remindCheck'");
    target.remindDiscountPrice = (TextView) finder.findRequiredView(source, R.id.remindDiscountPrice, "field 'remindDiscountPrice'");
    target.remindPriceText = (TextView) finder.findRequiredView(source, R.id.remindPriceText, "field 'remindPriceText'");
    target.jiaCoinLayout = (RelativeLayout) finder.findRequiredView(source, R.id.jiaCoinLayout, "field 'jiaCoinLayout'");
    target.jiaCoinCheck = (CheckBox) finder.findRequiredView(source, R.id.jiaCoinCheck, "field 'jiaCoinCheck'");
    target.jiaCoinDiscountPrice = (TextView) finder.findRequiredView(source, R.id.jiaCoinDiscountPrice, "field 'jiaCoinDiscountPrice'");
    target.jiaCoinPriceText = (TextView) finder.findRequiredView(source, R.id.jiaCoinPriceText, "field 'jiaCoinPriceText'");
    target.payBtn = (Button) finder.findRequiredView(source, R.id.payBtn, "field 'payBtn'");
    target.payWayAllLayout = (LinearLayout) finder.findRequiredView(source, R.id.payWayAllLayout, "field 'payWayAllLayout'");
    target.giftName = (TextView) finder.findRequiredView(source, R.id.giftName, "field 'giftName'");
    // The field is named totalPayPrices while the view id is totalPayPrice, so renaming either one
    // means changing this line to match.
    target.totalPayPrices = (TextView) finder.findRequiredView(source, R.id.totalPayPrice, "field 'totalPayPrices'");
  }

  /**
   * Sets every field that inject assigned back to null, dropping the activity's references to its
   * views.
   */
  public static void reset(RefuelChargePayActivity target) {
    target.giftPayPrice = null;
    target.discountLayout = null;
    target.couponName = null;
    target.remindLayout = null;
    target.remindCheck = null;
    target.remindDiscountPrice = null;
    target.remindPriceText = null;
    target.jiaCoinLayout = null;
    target.jiaCoinCheck = null;
    target.jiaCoinDiscountPrice = null;
    target.jiaCoinPriceText = null;
    target.payBtn = null;
    target.payWayAllLayout = null;
    target.giftName = null;
    target.totalPayPrices = null;
  }
}
