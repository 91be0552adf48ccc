/*
 * Binds each view field of MyPolicyDetailActivity to its widget in the screen's layout, and later
 * clears those bindings. inject looks up every id through ButterKnife's Finder on the given
 * source, casts the view it finds to the field's declared type, and stores it straight into the
 * activity's package-visible field. reset writes null back to the same fields in the same order.
 * The activity's own code dereferences these fields, so inject has to complete before any of them
 * is used, and any use after reset meets null.
 */
package com.melnoro.jiayibao.activity.policy;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MyPolicyDetailActivity$$ViewInjector {
  /**
   * source is the object whose view tree the Finder searches, and target is the activity that
   * receives the references. The lookups are independent and run top to bottom. If one required id
   * is absent, ButterKnife throws at that line, which leaves the earlier fields filled and the
   * later ones unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.policy.MyPolicyDetailActivity target, Object source) {
    // The third argument only describes the field for the error raised when the id is not found.
    // The cast throws ClassCastException if the layout puts a different widget type under this id.
    target.cardNumber = (TextView) finder.findRequiredView(source, R.id.cardNumber, "field 'cardNumber'");
    target.recognizeePerson = (TextView) finder.findRequiredView(source, R.id.recognizeePerson, "field 'recognizeePerson'");
    target.commercialInsuranceDate = (TextView) finder.findRequiredView(source, R.id.commercialInsuranceDate, "field 'commercialInsuranceDate'");
    target.compulsoryTrafficDate = (TextView) finder.findRequiredView(source, R.id.compulsoryTrafficDate, "field 'compulsoryTrafficDate'");
    // This is an ImageView rather than a TextView because the activity's setData loads an image
    // from the detail bean's getInsuranceImg value into it.
    target.insuranceCompanyImg = (ImageView) finder.findRequiredView(source, R.id.insuranceCompanyImg, "field 'insuranceCompanyImg'");
    // This container is the tap target that shows and hides commercialInsuranceList. The activity
    // registers a click listener on it, so it must be bound before listeners are set.
    target.commercialShowLayout = (LinearLayout) finder.findRequiredView(source, R.id.commercialShowLayout, "field 'commercialShowLayout'");
    target.commercialShowImg = (ImageView) finder.findRequiredView(source, R.id.commercialShowImg, "field 'commercialShowImg'");
    target.commercialInsurancePrice = (TextView) finder.findRequiredView(source, R.id.commercialInsurancePrice, "field 'commercialInsurancePrice'");
    // The activity switches this list between VISIBLE and GONE each time commercialShowLayout is
    // tapped.
    target.commercialInsuranceList = (LinearLayout) finder.findRequiredView(source, R.id.commercialInsuranceList, "field 'commercialInsuranceList'");
    // From thirdPart through repairShop, each cover uses the same five views: a row layout, name
    // and premium texts, and a no-deductible layout with its own price text. The activity shows or
    // hides each of these by amount.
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
    // The glass no-deductible views are bound like the others, although the activity always sets
    // that layout to GONE and never writes its price.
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
    // The activity fills these four summary texts on every successful load without any amount
    // test, unlike the cover rows above.
    target.totalNoDeductiblesPrice = (TextView) finder.findRequiredView(source, R.id.totalNoDeductiblesPrice, "field 'totalNoDeductiblesPrice'");
    target.compulsoryTrafficPrice = (TextView) finder.findRequiredView(source, R.id.compulsoryTrafficPrice, "field 'compulsoryTrafficPrice'");
    target.vehicleAndVesselTaxPrice = (TextView) finder.findRequiredView(source, R.id.vehicleAndVesselTaxPrice, "field 'vehicleAndVesselTaxPrice'");
    target.totalInsurancePrice = (TextView) finder.findRequiredView(source, R.id.totalInsurancePrice, "field 'totalInsurancePrice'");
    // This is the only Button bound here; tapping it finishes the activity.
    target.backToHomeBtn = (Button) finder.findRequiredView(source, R.id.backToHomeBtn, "field 'backToHomeBtn'");
    // The activity writes a label plus code into each of these three texts, or the bare label when
    // the code is null or empty, and makes all three visible.
    target.commercialInsuranceOrderId = (TextView) finder.findRequiredView(source, R.id.commercialInsuranceOrderId, "field 'commercialInsuranceOrderId'");
    target.compulsoryTrafficOrderId = (TextView) finder.findRequiredView(source, R.id.compulsoryTrafficOrderId, "field 'compulsoryTrafficOrderId'");
    target.expressId = (TextView) finder.findRequiredView(source, R.id.expressId, "field 'expressId'");
    // This group has no no-deductible views, so it needs three lookups instead of five. The field
    // names are used exactly as the activity declares them.
    target.driivingInsuranceLayout = (LinearLayout) finder.findRequiredView(source, R.id.driivingInsuranceLayout, "field 'driivingInsuranceLayout'");
    target.driivingInsuranceName = (TextView) finder.findRequiredView(source, R.id.driivingInsuranceName, "field 'driivingInsuranceName'");
    target.driivingInsurancePrice = (TextView) finder.findRequiredView(source, R.id.driivingInsurancePrice, "field 'driivingInsurancePrice'");
    // This group is bound in a different order from the others, with the name last. Order does not
    // matter because each lookup stands alone, but every id must still exist in the layout. The
    // activity fills these views from top-level response fields, not from the detail bean.
    target.threeResponsibilitiesLayout = (LinearLayout) finder.findRequiredView(source, R.id.threeResponsibilitiesLayout, "field 'threeResponsibilitiesLayout'");
    target.threeResponsibilitiesPrice = (TextView) finder.findRequiredView(source, R.id.threeResponsibilitiesPrice, "field 'threeResponsibilitiesPrice'");
    target.threeResponsibilitiesNoDeductiblesLayout = (LinearLayout) finder.findRequiredView(source, R.id.threeResponsibilitiesNoDeductiblesLayout, "field 'threeResponsibilitiesNoDeductiblesLayout'");
    target.threeResponsibilitiesNoDeductiblesPrice = (TextView) finder.findRequiredView(source, R.id.threeResponsibilitiesNoDeductiblesPrice, "field 'threeResponsibilitiesNoDeductiblesPrice'");
    target.threeResponsibilitiesName = (TextView) finder.findRequiredView(source, R.id.threeResponsibilitiesName, "field 'threeResponsibilitiesName'");
  }

  /**
   * Drops the activity's references to its views. Any code that runs after this and touches these
   * fields, such as a late network callback reaching setData, would throw NullPointerException.
   */
  public static void reset(com.melnoro.jiayibao.activity.policy.MyPolicyDetailActivity target) {
    // Clears exactly the fields that inject assigns. Adding or removing a binding therefore means
    // editing both methods.
    target.cardNumber = null;
    target.recognizeePerson = null;
    target.commercialInsuranceDate = null;
    target.compulsoryTrafficDate = null;
    target.insuranceCompanyImg = null;
    target.commercialShowLayout = null;
    target.commercialShowImg = null;
    target.commercialInsurancePrice = null;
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
    target.compulsoryTrafficPrice = null;
    target.vehicleAndVesselTaxPrice = null;
    target.totalInsurancePrice = null;
    target.backToHomeBtn = null;
    target.commercialInsuranceOrderId = null;
    target.compulsoryTrafficOrderId = null;
    target.expressId = null;
    target.driivingInsuranceLayout = null;
    target.driivingInsuranceName = null;
    target.driivingInsurancePrice = null;
    target.threeResponsibilitiesLayout = null;
    target.threeResponsibilitiesPrice = null;
    target.threeResponsibilitiesNoDeductiblesLayout = null;
    target.threeResponsibilitiesNoDeductiblesPrice = null;
    target.threeResponsibilitiesName = null;
  }
}
