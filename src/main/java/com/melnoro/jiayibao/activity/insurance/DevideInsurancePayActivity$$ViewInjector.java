/*
 * Binds the payment screen's views into the activity's fields and clears them again. inject looks
 * up each of nineteen views by resource id through the ButterKnife finder, casts it to the field's
 * widget type and assigns it to the target. reset sets the same nineteen fields back to null. The
 * activity's fields must therefore stay non-private and in this package, and every id must exist
 * in the layout being bound.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

/**
 * Holds no state; both methods are static and act only on the target passed in.
 */
public class DevideInsurancePayActivity$$ViewInjector {
    /**
     * Each findRequiredView call fails, with the quoted field text in its message, when the id is
     * absent from source, so a layout lacking any of these views stops binding at that line. The
     * cast must match the widget type declared in the layout or a ClassCastException follows.
     */
    public static void inject(ButterKnife.Finder finder, final DevideInsurancePayActivity target, Object source) {
        target.depositCheck = (CheckBox) finder.findRequiredView(source, R.id.depositCheck, "field 'depositCheck'");
        target.totalInsurancePrice = (TextView) finder.findRequiredView(source, R.id.totalInsurancePrice, "field 'totalInsurancePrice'");
        target.discountLayout = (LinearLayout) finder.findRequiredView(source, R.id.discountLayout, "field 'discountLayout'");
        target.remindCheck = (CheckBox) finder.findRequiredView(source, R.id.remindCheck, "field 'remindCheck'");
        target.remindTotalPrice = (TextView) finder.findRequiredView(source, R.id.remindTotalPrice, "field 'remindTotalPrice'");
        target.jiaCoinCheck = (CheckBox) finder.findRequiredView(source, R.id.jiaCoinCheck, "field 'jiaCoinCheck'");
        target.jiaCoinTotalPrice = (TextView) finder.findRequiredView(source, R.id.jiaCoinTotalPrice, "field 'jiaCoinTotalPrice'");
        target.buyBtn = (Button) finder.findRequiredView(source, R.id.buyBtn, "field 'buyBtn'");
        target.couponName = (TextView) finder.findRequiredView(source, R.id.couponName, "field 'couponName'");
        target.remindText = (TextView) finder.findRequiredView(source, R.id.remindText, "field 'remindText'");
        target.jiaCoinText = (TextView) finder.findRequiredView(source, R.id.jiaCoinText, "field 'jiaCoinText'");
        target.obdmoneyText = (TextView) finder.findRequiredView(source, R.id.obdmoneyText, "field 'obdmoneyText'");
        target.devidePayCompany = (TextView) finder.findRequiredView(source, R.id.devidePayCompany, "field 'devidePayCompany'");
        target.devideFirstPayPrice = (TextView) finder.findRequiredView(source, R.id.devideFirstPayPrice, "field 'devideFirstPayPrice'");
        target.xiaojiaCakeLayout = (LinearLayout) finder.findRequiredView(source, R.id.xiaojiaCakeLayout, "field 'xiaojiaCakeLayout'");
        target.remindLayout = (RelativeLayout) finder.findRequiredView(source, R.id.remindLayout, "field 'remindLayout'");
        target.jiaCoinLayout = (RelativeLayout) finder.findRequiredView(source, R.id.jiaCoinLayout, "field 'jiaCoinLayout'");
        target.HighRiskVehicleTaxPrice = (TextView) finder.findRequiredView(source, R.id.HighRiskVehicleTaxPrice, "field 'HighRiskVehicleTaxPrice'");
        target.commercialPrice = (TextView) finder.findRequiredView(source, R.id.commercialPrice, "field 'commercialPrice'");
    }

    /**
     * Nulls every field that inject assigned, in the same order, so the activity no longer holds
     * references to its views; a field added to inject needs a matching line here.
     */
    public static void reset(DevideInsurancePayActivity target) {
        target.depositCheck = null;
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
        target.obdmoneyText = null;
        target.devidePayCompany = null;
        target.devideFirstPayPrice = null;
        target.xiaojiaCakeLayout = null;
        target.remindLayout = null;
        target.jiaCoinLayout = null;
        target.HighRiskVehicleTaxPrice = null;
        target.commercialPrice = null;
    }
}
