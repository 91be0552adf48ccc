/*
 * Looks up each widget of the quotation detail screen by resource id and stores it in the matching
 * package-private field of MyQuotationDetailActivity, then clears the same fields on demand.
 * inject must run before the activity reads any of these fields, because they stay null until
 * then. reset undoes inject and leaves them null again. Each field that inject assigns is also
 * cleared by reset, in the same order. A new field therefore has to be added to both methods and
 * declared in the activity with the type cast here.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.melnoro.jiayibao.R;

/**
 * Holds no state of its own: both methods are static and write only to the target passed in, so
 * one copy serves every activity instance.
 */
public class MyQuotationDetailActivity$$ViewInjector {
  /**
   * finder hides what kind of object source is, so the same lookups run against any root that
   * holds the screen's views. findRequiredView fails with an error that includes the third
   * argument, the field description, when an id is missing, so source must contain every id below.
   * Each result is cast to the field's type, and a view of another class at that id fails the
   * cast. The first failing lookup stops the method and leaves every later field unset.
   */
  public static void inject(ButterKnife.Finder finder, final MyQuotationDetailActivity target, Object source) {
    // Every statement has the same shape: look up the id, name the field for the error message,
    // cast, assign. Only the id, the cast and the target field change from line to line.
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.cardNumber = (TextView) finder.findRequiredView(source, R.id.cardNumber, "field 'cardNumber'");
    target.recognizeePerson = (TextView) finder.findRequiredView(source, R.id.recognizeePerson, "field 'recognizeePerson'");
    target.commercialInsuranceDate = (TextView) finder.findRequiredView(source, R.id.commercialInsuranceDate, "field 'commercialInsuranceDate'");
    target.compulsoryTrafficDate = (TextView) finder.findRequiredView(source, R.id.compulsoryTrafficDate, "field 'compulsoryTrafficDate'");
    // Bound as an ImageView because the activity loads the insurer's image into it asynchronously
    // through ImageLoader.
    target.insuranceCompanyImg = (ImageView) finder.findRequiredView(source, R.id.insuranceCompanyImg, "field 'insuranceCompanyImg'");
    target.commercialInsurancePrice = (TextView) finder.findRequiredView(source, R.id.commercialInsurancePrice, "field 'commercialInsurancePrice'");
    target.compulsoryTrafficPrice = (TextView) finder.findRequiredView(source, R.id.compulsoryTrafficPrice, "field 'compulsoryTrafficPrice'");
    target.vehicleAndVesselTaxPrice = (TextView) finder.findRequiredView(source, R.id.vehicleAndVesselTaxPrice, "field 'vehicleAndVesselTaxPrice'");
    target.totalInsurancePrice = (TextView) finder.findRequiredView(source, R.id.totalInsurancePrice, "field 'totalInsurancePrice'");
    // Clickable row: the activity registers itself as its click listener and opens the scheme
    // selection screen from it.
    target.insuranceSchemeLayout = (LinearLayout) finder.findRequiredView(source, R.id.insuranceSchemeLayout, "field 'insuranceSchemeLayout'");
    target.payInstancePrice = (TextView) finder.findRequiredView(source, R.id.payInstancePrice, "field 'payInstancePrice'");
    target.environmentProtectionPrice = (TextView) finder.findRequiredView(source, R.id.environmentProtectionPrice, "field 'environmentProtectionPrice'");
    target.driverAwardPrice = (TextView) finder.findRequiredView(source, R.id.driverAwardPrice, "field 'driverAwardPrice'");
    // The activity's onClick picks the next screen from this button's clicks and may also change
    // its text when the quote has expired.
    target.buyBtn = (Button) finder.findRequiredView(source, R.id.buyBtn, "field 'buyBtn'");
    // Container of all commercial coverage rows. The activity toggles it between VISIBLE and GONE
    // when commercialShowLayout is tapped.
    target.commercialInsuranceList = (LinearLayout) finder.findRequiredView(source, R.id.commercialInsuranceList, "field 'commercialInsuranceList'");
    // From here each coverage has five views in a fixed pattern: a row layout, a name, a premium,
    // a no-deductibles sub-row layout and its price. The activity shows the row only when that
    // coverage's amount is above zero.
    target.thirdPartLayout = (LinearLayout) finder.findRequiredView(source, R.id.thirdPartLayout, "field 'thirdPartLayout'");
    target.thirdPartName = (TextView) finder.findRequiredView(source, R.id.thirdPartName, "field 'thirdPartName'");
    target.thirdPartPrice = (TextView) finder.findRequiredView(source, R.id.thirdPartPrice, "field 'thirdPartPrice'");
    target.thirdPartNoDeductiblesLayout = (LinearLayout) finder.findRequiredView(source, R.id.thirdPartNoDeductiblesLayout, "field 'thirdPartNoDeductiblesLayout'");
    target.thirdPartNoDeductiblesPrice = (TextView) finder.findRequiredView(source, R.id.thirdPartNoDeductiblesPrice, "field 'thirdPartNoDeductiblesPrice'");
    target.motorLossLayout = (LinearLayout) finder.findRequiredView(source, R.id.motorLossLayout, "field 'motorLossLayout'");
    target.motorLossName = (TextView) finder.findRequiredView(source, R.id.motorLossName, "field 'motorLossName'");
    target.motorLossPrice = (TextView) finder.findRequiredView(source, R.id.motorLossPrice, "field 'motorLossPrice'");
    target.motorLossNoDeductiblesLayout = (LinearLayout) finder.findRequiredView(source, R.id.motorLossNoDeductiblesLayout, "field 'motorLossNoDeductiblesLayout'");
    target.motorLossNoDeductiblesPrice = (TextView) finder.findRequiredView(source, R.id.motorLossNoDeductiblesPrice, "field 'motorLossNoDeductiblesPrice'");
    target.driverSeatLayout = (LinearLayout) finder.findRequiredView(source, R.id.driverSeatLayout, "field 'driverSeatLayout'");
    target.driverSeatName = (TextView) finder.findRequiredView(source, R.id.driverSeatName, "field 'driverSeatName'");
    target.driverSeatPrice = (TextView) finder.findRequiredView(source, R.id.driverSeatPrice, "field 'driverSeatPrice'");
    target.driverSeatNoDeductiblesLayout = (LinearLayout) finder.findRequiredView(source, R.id.driverSeatNoDeductiblesLayout, "field 'driverSeatNoDeductiblesLayout'");
    target.driverSeatNoDeductiblesPrice = (TextView) finder.findRequiredView(source, R.id.driverSeatNoDeductiblesPrice, "field 'driverSeatNoDeductiblesPrice'");
    target.passengerSeatLayout = (LinearLayout) finder.findRequiredView(source, R.id.passengerSeatLayout, "field 'passengerSeatLayout'");
    target.passengerSeatName = (TextView) finder.findRequiredView(source, R.id.passengerSeatName, "field 'passengerSeatName'");
    target.passengerSeatPrice = (TextView) finder.findRequiredView(source, R.id.passengerSeatPrice, "field 'passengerSeatPrice'");
    target.passengerSeatNoDeductiblesLayout = (LinearLayout) finder.findRequiredView(source, R.id.passengerSeatNoDeductiblesLayout, "field 'passengerSeatNoDeductiblesLayout'");
    target.passengerSeatNoDeductiblesPrice = (TextView) finder.findRequiredView(source, R.id.passengerSeatNoDeductiblesPrice, "field 'passengerSeatNoDeductiblesPrice'");
    target.theftLayout = (LinearLayout) finder.findRequiredView(source, R.id.theftLayout, "field 'theftLayout'");
    target.theftName = (TextView) finder.findRequiredView(source, R.id.theftName, "field 'theftName'");
    target.theftPrice = (TextView) finder.findRequiredView(source, R.id.theftPrice, "field 'theftPrice'");
    target.theftNoDeductiblesLayout = (LinearLayout) finder.findRequiredView(source, R.id.theftNoDeductiblesLayout, "field 'theftNoDeductiblesLayout'");
    target.theftNoDeductiblesPrice = (TextView) finder.findRequiredView(source, R.id.theftNoDeductiblesPrice, "field 'theftNoDeductiblesPrice'");
    target.burnLayout = (LinearLayout) finder.findRequiredView(source, R.id.burnLayout, "field 'burnLayout'");
    target.burnName = (TextView) finder.findRequiredView(source, R.id.burnName, "field 'burnName'");
    target.burnPrice = (TextView) finder.findRequiredView(source, R.id.burnPrice, "field 'burnPrice'");
    target.burnNoDeductiblesLayout = (LinearLayout) finder.findRequiredView(source, R.id.burnNoDeductiblesLayout, "field 'burnNoDeductiblesLayout'");
    target.burnNoDeductiblesPrice = (TextView) finder.findRequiredView(source, R.id.burnNoDeductiblesPrice, "field 'burnNoDeductiblesPrice'");
    target.carBodyLayout = (LinearLayout) finder.findRequiredView(source, R.id.carBodyLayout, "field 'carBodyLayout'");
    target.carBodyName = (TextView) finder.findRequiredView(source, R.id.carBodyName, "field 'carBodyName'");
    target.carBodyPrice = (TextView) finder.findRequiredView(source, R.id.carBodyPrice, "field 'carBodyPrice'");
    target.carBodyNoDeductiblesLayout = (LinearLayout) finder.findRequiredView(source, R.id.carBodyNoDeductiblesLayout, "field 'carBodyNoDeductiblesLayout'");
    target.carBodyNoDeductiblesPrice = (TextView) finder.findRequiredView(source, R.id.carBodyNoDeductiblesPrice, "field 'carBodyNoDeductiblesPrice'");
    // glassNoDeductiblesLayout is bound like the others, but the activity always sets it to GONE,
    // so its price view is never filled.
    target.glassLayout = (LinearLayout) finder.findRequiredView(source, R.id.glassLayout, "field 'glassLayout'");
    target.glassName = (TextView) finder.findRequiredView(source, R.id.glassName, "field 'glassName'");
    target.glassPrice = (TextView) finder.findRequiredView(source, R.id.glassPrice, "field 'glassPrice'");
    target.glassNoDeductiblesLayout = (LinearLayout) finder.findRequiredView(source, R.id.glassNoDeductiblesLayout, "field 'glassNoDeductiblesLayout'");
    target.glassNoDeductiblesPrice = (TextView) finder.findRequiredView(source, R.id.glassNoDeductiblesPrice, "field 'glassNoDeductiblesPrice'");
    target.waterLayout = (LinearLayout) finder.findRequiredView(source, R.id.waterLayout, "field 'waterLayout'");
    target.waterName = (TextView) finder.findRequiredView(source, R.id.waterName, "field 'waterName'");
    target.waterPrice = (TextView) finder.findRequiredView(source, R.id.waterPrice, "field 'waterPrice'");
    target.waterNoDeductiblesLayout = (LinearLayout) finder.findRequiredView(source, R.id.waterNoDeductiblesLayout, "field 'waterNoDeductiblesLayout'");
    target.waterNoDeductiblesPrice = (TextView) finder.findRequiredView(source, R.id.waterNoDeductiblesPrice, "field 'waterNoDeductiblesPrice'");
    target.repairShopLayout = (LinearLayout) finder.findRequiredView(source, R.id.repairShopLayout, "field 'repairShopLayout'");
    target.repairShopName = (TextView) finder.findRequiredView(source, R.id.repairShopName, "field 'repairShopName'");
    target.repairShopPrice = (TextView) finder.findRequiredView(source, R.id.repairShopPrice, "field 'repairShopPrice'");
    target.repairShopNoDeductiblesLayout = (LinearLayout) finder.findRequiredView(source, R.id.repairShopNoDeductiblesLayout, "field 'repairShopNoDeductiblesLayout'");
    target.repairShopNoDeductiblesPrice = (TextView) finder.findRequiredView(source, R.id.repairShopNoDeductiblesPrice, "field 'repairShopNoDeductiblesPrice'");
    // Single total across all no-deductible add-ons, separate from the per-coverage sub-row prices
    // above.
    target.totalNoDeductiblesPrice = (TextView) finder.findRequiredView(source, R.id.totalNoDeductiblesPrice, "field 'totalNoDeductiblesPrice'");
    // Tapping this layout expands or collapses commercialInsuranceList, and commercialShowImg
    // switches between a down and an up icon to match.
    target.commercialShowLayout = (LinearLayout) finder.findRequiredView(source, R.id.commercialShowLayout, "field 'commercialShowLayout'");
    target.commercialShowImg = (ImageView) finder.findRequiredView(source, R.id.commercialShowImg, "field 'commercialShowImg'");
    // originalCouponLayout, devideCouponLayout and xiaojiaCouponLayout are the three
    // discount-policy panels. The activity keeps exactly one of them visible, chosen by the
    // selected tab or the policy type.
    target.originalCouponLayout = (LinearLayout) finder.findRequiredView(source, R.id.originalCouponLayout, "field 'originalCouponLayout'");
    target.originalPayPrice = (TextView) finder.findRequiredView(source, R.id.originalPayPrice, "field 'originalPayPrice'");
    target.devideCouponLayout = (LinearLayout) finder.findRequiredView(source, R.id.devideCouponLayout, "field 'devideCouponLayout'");
    target.devideEnvironmentProtectionPrice = (TextView) finder.findRequiredView(source, R.id.devideEnvironmentProtectionPrice, "field 'devideEnvironmentProtectionPrice'");
    target.deviceDriverAwardPrice = (TextView) finder.findRequiredView(source, R.id.deviceDriverAwardPrice, "field 'deviceDriverAwardPrice'");
    target.xiaojiaCouponLayout = (LinearLayout) finder.findRequiredView(source, R.id.xiaojiaCouponLayout, "field 'xiaojiaCouponLayout'");
    // The third-party special coverage names its sub-row thirdPartySpecialDeductiblesLayout, which
    // the activity always hides.
    target.thirdPartySpecialLayout = (LinearLayout) finder.findRequiredView(source, R.id.thirdPartySpecialLayout, "field 'thirdPartySpecialLayout'");
    target.thirdPartySpecialName = (TextView) finder.findRequiredView(source, R.id.thirdPartySpecialName, "field 'thirdPartySpecialName'");
    target.thirdPartySpecialPrice = (TextView) finder.findRequiredView(source, R.id.thirdPartySpecialPrice, "field 'thirdPartySpecialPrice'");
    target.thirdPartySpecialDeductiblesLayout = (LinearLayout) finder.findRequiredView(source, R.id.thirdPartySpecialDeductiblesLayout, "field 'thirdPartySpecialDeductiblesLayout'");
    target.thirdPartySpecialNoDeductiblesPrice = (TextView) finder.findRequiredView(source, R.id.thirdPartySpecialNoDeductiblesPrice, "field 'thirdPartySpecialNoDeductiblesPrice'");
    // Driving insurance has only three views (row, name and premium) and no no-deductibles
    // sub-row, so the five-view pattern does not apply here.
    target.driivingInsuranceLayout = (LinearLayout) finder.findRequiredView(source, R.id.driivingInsuranceLayout, "field 'driivingInsuranceLayout'");
    target.driivingInsuranceName = (TextView) finder.findRequiredView(source, R.id.driivingInsuranceName, "field 'driivingInsuranceName'");
    target.driivingInsurancePrice = (TextView) finder.findRequiredView(source, R.id.driivingInsurancePrice, "field 'driivingInsurancePrice'");
    // The three CheckBoxes bound here (driverCarCheck, jiaCoinCheck, remindCheck) are read when
    // the buy button is clicked and sent as deduction flags. driverCarCheck is also ticked or
    // cleared each time the tab changes.
    target.driverCarCheck = (CheckBox) finder.findRequiredView(source, R.id.driverCarCheck, "field 'driverCarCheck'");
    target.discountLayout = (LinearLayout) finder.findRequiredView(source, R.id.discountLayout, "field 'discountLayout'");
    target.couponName = (TextView) finder.findRequiredView(source, R.id.couponName, "field 'couponName'");
    // jiaCoinLayout and remindLayout are RelativeLayouts, unlike the other rows, so the cast and
    // the field type in the activity must both stay RelativeLayout.
    target.jiaCoinLayout = (RelativeLayout) finder.findRequiredView(source, R.id.jiaCoinLayout, "field 'jiaCoinLayout'");
    target.jiaCoinCheck = (CheckBox) finder.findRequiredView(source, R.id.jiaCoinCheck, "field 'jiaCoinCheck'");
    target.remindLayout = (RelativeLayout) finder.findRequiredView(source, R.id.remindLayout, "field 'remindLayout'");
    target.remindCheck = (CheckBox) finder.findRequiredView(source, R.id.remindCheck, "field 'remindCheck'");
    // Shown only when the car record's insurance score is above zero.
    target.driverCarLayout = (LinearLayout) finder.findRequiredView(source, R.id.driverCarLayout, "field 'driverCarLayout'");
    // These rows are filled from the response's holiday keys in the network callback, not by
    // setData, so they follow a separate code path from the other coverages.
    target.threeResponsibilitiesLayout = (LinearLayout) finder.findRequiredView(source, R.id.threeResponsibilitiesLayout, "field 'threeResponsibilitiesLayout'");
    target.threeResponsibilitiesPrice = (TextView) finder.findRequiredView(source, R.id.threeResponsibilitiesPrice, "field 'threeResponsibilitiesPrice'");
    target.threeResponsibilitiesNoDeductiblesLayout = (LinearLayout) finder.findRequiredView(source, R.id.threeResponsibilitiesNoDeductiblesLayout, "field 'threeResponsibilitiesNoDeductiblesLayout'");
    target.threeResponsibilitiesNoDeductiblesPrice = (TextView) finder.findRequiredView(source, R.id.threeResponsibilitiesNoDeductiblesPrice, "field 'threeResponsibilitiesNoDeductiblesPrice'");
    target.threeResponsibilitiesName = (TextView) finder.findRequiredView(source, R.id.threeResponsibilitiesName, "field 'threeResponsibilitiesName'");
    // Equipment, luggage and wheel bind their views in a different order (name, price,
    // no-deductibles price, sub-row layout, row layout), and their sub-row layouts are named
    // DeductiblesLayout. They still show the no-deductibles amount.
    target.equipmentName = (TextView) finder.findRequiredView(source, R.id.equipmentName, "field 'equipmentName'");
    target.equipmentPrice = (TextView) finder.findRequiredView(source, R.id.equipmentPrice, "field 'equipmentPrice'");
    target.equipmentNoDeductiblesPrice = (TextView) finder.findRequiredView(source, R.id.equipmentNoDeductiblesPrice, "field 'equipmentNoDeductiblesPrice'");
    target.equipmentDeductiblesLayout = (LinearLayout) finder.findRequiredView(source, R.id.equipmentDeductiblesLayout, "field 'equipmentDeductiblesLayout'");
    target.equipmentLayout = (LinearLayout) finder.findRequiredView(source, R.id.equipmentLayout, "field 'equipmentLayout'");
    target.luggageName = (TextView) finder.findRequiredView(source, R.id.luggageName, "field 'luggageName'");
    target.luggagePrice = (TextView) finder.findRequiredView(source, R.id.luggagePrice, "field 'luggagePrice'");
    target.luggageNoDeductiblesPrice = (TextView) finder.findRequiredView(source, R.id.luggageNoDeductiblesPrice, "field 'luggageNoDeductiblesPrice'");
    target.luggageDeductiblesLayout = (LinearLayout) finder.findRequiredView(source, R.id.luggageDeductiblesLayout, "field 'luggageDeductiblesLayout'");
    target.luggageLayout = (LinearLayout) finder.findRequiredView(source, R.id.luggageLayout, "field 'luggageLayout'");
    target.wheelName = (TextView) finder.findRequiredView(source, R.id.wheelName, "field 'wheelName'");
    target.wheelPrice = (TextView) finder.findRequiredView(source, R.id.wheelPrice, "field 'wheelPrice'");
    target.wheelNoDeductiblesPrice = (TextView) finder.findRequiredView(source, R.id.wheelNoDeductiblesPrice, "field 'wheelNoDeductiblesPrice'");
    target.wheelDeductiblesLayout = (LinearLayout) finder.findRequiredView(source, R.id.wheelDeductiblesLayout, "field 'wheelDeductiblesLayout'");
    target.wheelLayout = (LinearLayout) finder.findRequiredView(source, R.id.wheelLayout, "field 'wheelLayout'");
  }

  /**
   * Sets every field bound by inject back to null and does not touch the views themselves, their
   * listeners or their visibility. Any use of these fields after reset throws a
   * NullPointerException until inject runs again.
   */
  public static void reset(MyQuotationDetailActivity target) {
    // Same order as inject, so a missing or extra entry is easy to spot by comparing the two
    // lists.
    target.tabLayout = null;
    target.cardNumber = null;
    target.recognizeePerson = null;
    target.commercialInsuranceDate = null;
    target.compulsoryTrafficDate = null;
    target.insuranceCompanyImg = null;
    target.commercialInsurancePrice = null;
    target.compulsoryTrafficPrice = null;
    target.vehicleAndVesselTaxPrice = null;
    target.totalInsurancePrice = null;
    target.insuranceSchemeLayout = null;
    target.payInstancePrice = null;
    target.environmentProtectionPrice = null;
    target.driverAwardPrice = null;
    target.buyBtn = null;
    target.commercialInsuranceList = null;
    target.thirdPartLayout = null;
    target.thirdPartName = null;
    target.thirdPartPrice = null;
    target.thirdPartNoDeductiblesLayout = null;
    target.thirdPartNoDeductiblesPrice = null;
    target.motorLossLayout = null;
    target.motorLossName = null;
    target.motorLossPrice = null;
    target.motorLossNoDeductiblesLayout = null;
    target.motorLossNoDeductiblesPrice = null;
    target.driverSeatLayout = null;
    target.driverSeatName = null;
    target.driverSeatPrice = null;
    target.driverSeatNoDeductiblesLayout = null;
    target.driverSeatNoDeductiblesPrice = null;
    target.passengerSeatLayout = null;
    target.passengerSeatName = null;
    target.passengerSeatPrice = null;
    target.passengerSeatNoDeductiblesLayout = null;
    target.passengerSeatNoDeductiblesPrice = null;
    target.theftLayout = null;
    target.theftName = null;
    target.theftPrice = null;
    target.theftNoDeductiblesLayout = null;
    target.theftNoDeductiblesPrice = null;
    target.burnLayout = null;
    target.burnName = null;
    target.burnPrice = null;
    target.burnNoDeductiblesLayout = null;
    target.burnNoDeductiblesPrice = null;
    target.carBodyLayout = null;
    target.carBodyName = null;
    target.carBodyPrice = null;
    target.carBodyNoDeductiblesLayout = null;
    target.carBodyNoDeductiblesPrice = null;
    target.glassLayout = null;
    target.glassName = null;
    target.glassPrice = null;
    target.glassNoDeductiblesLayout = null;
    target.glassNoDeductiblesPrice = null;
    target.waterLayout = null;
    target.waterName = null;
    target.waterPrice = null;
    target.waterNoDeductiblesLayout = null;
    target.waterNoDeductiblesPrice = null;
    target.repairShopLayout = null;
    target.repairShopName = null;
    target.repairShopPrice = null;
    target.repairShopNoDeductiblesLayout = null;
    target.repairShopNoDeductiblesPrice = null;
    target.totalNoDeductiblesPrice = null;
    target.commercialShowLayout = null;
    target.commercialShowImg = null;
    target.originalCouponLayout = null;
    target.originalPayPrice = null;
    target.devideCouponLayout = null;
    target.devideEnvironmentProtectionPrice = null;
    target.deviceDriverAwardPrice = null;
    target.xiaojiaCouponLayout = null;
    target.thirdPartySpecialLayout = null;
    target.thirdPartySpecialName = null;
    target.thirdPartySpecialPrice = null;
    target.thirdPartySpecialDeductiblesLayout = null;
    target.thirdPartySpecialNoDeductiblesPrice = null;
    target.driivingInsuranceLayout = null;
    target.driivingInsuranceName = null;
    target.driivingInsurancePrice = null;
    target.driverCarCheck = null;
    target.discountLayout = null;
    target.couponName = null;
    target.jiaCoinLayout = null;
    target.jiaCoinCheck = null;
    target.remindLayout = null;
    target.remindCheck = null;
    target.driverCarLayout = null;
    target.threeResponsibilitiesLayout = null;
    target.threeResponsibilitiesPrice = null;
    target.threeResponsibilitiesNoDeductiblesLayout = null;
    target.threeResponsibilitiesNoDeductiblesPrice = null;
    target.threeResponsibilitiesName = null;
    target.equipmentName = null;
    target.equipmentPrice = null;
    target.equipmentNoDeductiblesPrice = null;
    target.equipmentDeductiblesLayout = null;
    target.equipmentLayout = null;
    target.luggageName = null;
    target.luggagePrice = null;
    target.luggageNoDeductiblesPrice = null;
    target.luggageDeductiblesLayout = null;
    target.luggageLayout = null;
    target.wheelName = null;
    target.wheelPrice = null;
    target.wheelNoDeductiblesPrice = null;
    target.wheelDeductiblesLayout = null;
    // Last field, matching the last lookup in inject; after this line the target holds no
    // reference to any of its views.
    target.wheelLayout = null;
  }
}
