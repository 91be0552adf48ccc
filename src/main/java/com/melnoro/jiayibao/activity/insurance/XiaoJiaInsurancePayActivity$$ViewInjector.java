/*
 * Binds the pay screen's views into XiaoJiaInsurancePayActivity in the style of Butter Knife.
 * inject looks up each view by its id in source through the finder, casts it to the field's type
 * and stores it in the activity's package-private field. reset clears the same fields again. The
 * two methods must list the same fields, so a view added to or removed from the activity needs a
 * matching line in both.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class XiaoJiaInsurancePayActivity$$ViewInjector
{
  /**
   * Every lookup goes through findRequiredView, so an id missing from source makes the call fail
   * rather than leave a field null. The quoted string names the field so that failure message
   * points at the right view. The cast after each lookup throws ClassCastException if the layout
   * declares a different widget type for that id. The order of assignments does not matter,
   * because each line touches only its own field.
   */
  public static void inject(ButterKnife.Finder finder, XiaoJiaInsurancePayActivity activity, Object source)
  {
    // The field keeps its leading capital letter, matching the id and the activity's declaration.
    // Renaming it means changing all three places.
    activity.HighRiskVehicleTaxPrice = ((TextView)finder.findRequiredView(source, R.id.HighRiskVehicleTaxPrice, "field 'HighRiskVehicleTaxPrice'"));
    activity.commercialPrice = ((TextView)finder.findRequiredView(source, R.id.commercialPrice, "field 'commercialPrice'"));
    activity.depositCheck = ((CheckBox)finder.findRequiredView(source, R.id.depositCheck, "field 'depositCheck'"));
    activity.totalInsurancePrice = ((TextView)finder.findRequiredView(source, R.id.totalInsurancePrice, "field 'totalInsurancePrice'"));
    activity.driverCarCheck = ((CheckBox)finder.findRequiredView(source, R.id.driverCarCheck, "field 'driverCarCheck'"));
    activity.driverCarTotalPrice = ((TextView)finder.findRequiredView(source, R.id.driverCarTotalPrice, "field 'driverCarTotalPrice'"));
    activity.remindCheck = ((CheckBox)finder.findRequiredView(source, R.id.remindCheck, "field 'remindCheck'"));
    activity.remindTotalPrice = ((TextView)finder.findRequiredView(source, R.id.remindTotalPrice, "field 'remindTotalPrice'"));
    activity.jiaCoinCheck = ((CheckBox)finder.findRequiredView(source, R.id.jiaCoinCheck, "field 'jiaCoinCheck'"));
    activity.jiaCoinTotalPrice = ((TextView)finder.findRequiredView(source, R.id.jiaCoinTotalPrice, "field 'jiaCoinTotalPrice'"));
    activity.buyBtn = ((Button)finder.findRequiredView(source, R.id.buyBtn, "field 'buyBtn'"));
    activity.couponName = ((TextView)finder.findRequiredView(source, R.id.couponName, "field 'couponName'"));
    activity.driverCarText = ((TextView)finder.findRequiredView(source, R.id.driverCarText, "field 'driverCarText'"));
    activity.remindText = ((TextView)finder.findRequiredView(source, R.id.remindText, "field 'remindText'"));
    activity.jiaCoinText = ((TextView)finder.findRequiredView(source, R.id.jiaCoinText, "field 'jiaCoinText'"));
    activity.obdmoneyText = ((TextView)finder.findRequiredView(source, R.id.obdmoneyText, "field 'obdmoneyText'"));
    // These containers are typed exactly as the layout declares them: three LinearLayouts and two
    // RelativeLayouts. The activity only toggles their visibility or clickability.
    activity.xiaojiaCakeLayout = ((LinearLayout)finder.findRequiredView(source, R.id.xiaojiaCakeLayout, "field 'xiaojiaCakeLayout'"));
    activity.discountLayout = ((LinearLayout)finder.findRequiredView(source, R.id.discountLayout, "field 'discountLayout'"));
    activity.driverCarLayout = ((LinearLayout)finder.findRequiredView(source, R.id.driverCarLayout, "field 'driverCarLayout'"));
    activity.remindLayout = ((RelativeLayout)finder.findRequiredView(source, R.id.remindLayout, "field 'remindLayout'"));
    activity.jiaCoinLayout = ((RelativeLayout)finder.findRequiredView(source, R.id.jiaCoinLayout, "field 'jiaCoinLayout'"));
    activity.payTitle = ((TextView)finder.findRequiredView(source, R.id.payTitle, "field 'payTitle'"));
    // This is the image the activity loads the payment QR code into, and the one saveBtn saves to
    // the album.
    activity.payTwoCodeImg = ((ImageView)finder.findRequiredView(source, R.id.payTwoCodeImg, "field 'payTwoCodeImg'"));
    activity.payMsg = ((TextView)finder.findRequiredView(source, R.id.payMsg, "field 'payMsg'"));
    activity.saveBtn = ((Button)finder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn'"));
    activity.uploadPayImg = ((Button)finder.findRequiredView(source, R.id.uploadPayImg, "field 'uploadPayImg'"));
    activity.validateCodeLayout = ((LinearLayout)finder.findRequiredView(source, R.id.validateCodeLayout, "field 'validateCodeLayout'"));
    // The EditText holds the code that saveValidateBtn submits when no QR image is available.
    activity.validateCode = ((EditText)finder.findRequiredView(source, R.id.validateCode, "field 'validateCode'"));
    activity.saveValidateBtn = ((Button)finder.findRequiredView(source, R.id.saveValidateBtn, "field 'saveValidateBtn'"));
  }

  /**
   * Drops every view reference bound by inject so the views can be garbage-collected once the
   * activity is torn down. After this call, any activity code touching these fields would hit
   * null.
   */
  public static void reset(XiaoJiaInsurancePayActivity activity)
  {
    activity.HighRiskVehicleTaxPrice = null;
    activity.commercialPrice = null;
    activity.depositCheck = null;
    activity.totalInsurancePrice = null;
    activity.driverCarCheck = null;
    activity.driverCarTotalPrice = null;
    activity.remindCheck = null;
    activity.remindTotalPrice = null;
    activity.jiaCoinCheck = null;
    activity.jiaCoinTotalPrice = null;
    activity.buyBtn = null;
    activity.couponName = null;
    activity.driverCarText = null;
    activity.remindText = null;
    activity.jiaCoinText = null;
    activity.obdmoneyText = null;
    activity.xiaojiaCakeLayout = null;
    activity.discountLayout = null;
    activity.driverCarLayout = null;
    activity.remindLayout = null;
    activity.jiaCoinLayout = null;
    activity.payTitle = null;
    activity.payTwoCodeImg = null;
    activity.payMsg = null;
    activity.saveBtn = null;
    activity.uploadPayImg = null;
    activity.validateCodeLayout = null;
    activity.validateCode = null;
    activity.saveValidateBtn = null;
  }
}
