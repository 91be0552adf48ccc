/*
 * Binds the ten view fields of MyTelephoneChargePayActivity to views found by resource id, and
 * clears them again. inject looks up each id in source through the finder and casts the result to
 * the field's widget type. reset nulls the same ten fields so the activity stops holding the
 * views.
 */
package com.melnoro.jiayibao.activity.me;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MyTelephoneChargePayActivity$$ViewInjector {
  /**
   * The string passed with each id names the field for the finder's error when the view is absent.
   * The cast assumes the view with that id is the matching widget type, otherwise a
   * ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.MyTelephoneChargePayActivity target, Object source) {
    target.chargePayMoney = (TextView) finder.findRequiredView(source, R.id.chargePayMoney, "field 'chargePayMoney'");
    target.balanceLayout = (RelativeLayout) finder.findRequiredView(source, R.id.balanceLayout, "field 'balanceLayout'");
    target.balancePriceCheck = (CheckBox) finder.findRequiredView(source, R.id.balancePriceCheck, "field 'balancePriceCheck'");
    target.balanceDiscount = (TextView) finder.findRequiredView(source, R.id.balanceDiscount, "field 'balanceDiscount'");
    target.balancePrice = (TextView) finder.findRequiredView(source, R.id.balancePrice, "field 'balancePrice'");
    target.jiaCoinLayout = (RelativeLayout) finder.findRequiredView(source, R.id.jiaCoinLayout, "field 'jiaCoinLayout'");
    target.jiaCoinCheck = (CheckBox) finder.findRequiredView(source, R.id.jiaCoinCheck, "field 'jiaCoinCheck'");
    target.jiaCoinDiscount = (TextView) finder.findRequiredView(source, R.id.jiaCoinDiscount, "field 'jiaCoinDiscount'");
    target.jiaCoinPrice = (TextView) finder.findRequiredView(source, R.id.jiaCoinPrice, "field 'jiaCoinPrice'");
    target.confirmPayBtn = (Button) finder.findRequiredView(source, R.id.confirmPayBtn, "field 'confirmPayBtn'");
  }

  /**
   * Must null exactly the fields inject assigns, so a field added to one method belongs in the
   * other too.
   */
  public static void reset(com.melnoro.jiayibao.activity.me.MyTelephoneChargePayActivity target) {
    target.chargePayMoney = null;
    target.balanceLayout = null;
    target.balancePriceCheck = null;
    target.balanceDiscount = null;
    target.balancePrice = null;
    target.jiaCoinLayout = null;
    target.jiaCoinCheck = null;
    target.jiaCoinDiscount = null;
    target.jiaCoinPrice = null;
    target.confirmPayBtn = null;
  }
}
