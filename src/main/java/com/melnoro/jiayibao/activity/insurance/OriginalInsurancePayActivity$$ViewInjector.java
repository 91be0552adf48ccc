/*
 * Binds the pay screen's fifteen view fields to views looked up by resource id, and clears them
 * again. inject must run after the layout exists, because each lookup uses findRequiredView, which
 * fails when the id is absent. reset nulls the same fields so that the activity no longer holds
 * the views.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class OriginalInsurancePayActivity$$ViewInjector {
  /**
   * Each description string names its field and is used in the error raised when that view is
   * missing. Each cast assumes the layout declares a view of the field's type under that id;
   * otherwise it throws a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final OriginalInsurancePayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.HighRiskVehicleTaxPrice, "field 'HighRiskVehicleTaxPrice'");
    target.HighRiskVehicleTaxPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.commercialPrice, "field 'commercialPrice'");
    target.commercialPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.totalInsurancePrice, "field 'totalInsurancePrice'");
    target.totalInsurancePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.discountLayout, "field 'discountLayout'");
    target.discountLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.remindCheck, "field 'remindCheck'");
    target.remindCheck = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.remindTotalPrice, "field 'remindTotalPrice'");
    target.remindTotalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.jiaCoinCheck, "field 'jiaCoinCheck'");
    target.jiaCoinCheck = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.jiaCoinTotalPrice, "field 'jiaCoinTotalPrice'");
    target.jiaCoinTotalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.buyBtn, "field 'buyBtn'");
    target.buyBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.couponName, "field 'couponName'");
    target.couponName = (TextView) view;
    view = finder.findRequiredView(source, R.id.remindText, "field 'remindText'");
    target.remindText = (TextView) view;
    view = finder.findRequiredView(source, R.id.jiaCoinText, "field 'jiaCoinText'");
    target.jiaCoinText = (TextView) view;
    view = finder.findRequiredView(source, R.id.insuranceCompanyName, "field 'insuranceCompanyName'");
    target.insuranceCompanyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.remindLayout, "field 'remindLayout'");
    target.remindLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.jiaCoinLayout, "field 'jiaCoinLayout'");
    target.jiaCoinLayout = (RelativeLayout) view;
  }

  /**
   * Sets every field that inject assigns back to null. After this call the activity must not touch
   * these views until inject runs again.
   */
  public static void reset(OriginalInsurancePayActivity target) {
    target.HighRiskVehicleTaxPrice = null;
    target.commercialPrice = null;
    target.totalInsurancePrice = null;
    target.discountLayout = null;
    target.remindCheck = null;
    target.remindTotalPrice = null;
    target.jiaCoinCheck = null;
    target.jiaCoinTotalPrice = null;
    target.buyBtn = null;
    target.couponName = null;
    target.remindText = null;
    target.jiaCoinText = null;
    target.insuranceCompanyName = null;
    target.remindLayout = null;
    target.jiaCoinLayout = null;
  }
}
