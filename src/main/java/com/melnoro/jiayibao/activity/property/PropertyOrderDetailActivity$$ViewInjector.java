/*
 * Binds each view field of PropertyOrderDetailActivity to its view in the layout, and later clears
 * those bindings. inject looks up every id in the given source through the Finder, casts the found
 * View to the field's declared type and stores it on the target. reset sets the same twenty-four
 * fields back to null. The two methods list the same fields in the same order, so adding or
 * removing a bound view means editing both, along with the id in the layout and the field in the
 * activity.
 */
package com.melnoro.jiayibao.activity.property;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.CircleImageView;

public class PropertyOrderDetailActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is not found in source, and its last argument names the
   * field in that error. Every id listed here must therefore exist in the inflated layout. The
   * reused local view only carries each lookup to its cast. A cast throws ClassCastException if
   * the layout holds a different widget type under that id; for example, payBtn must be a Button
   * or a subclass.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.property.PropertyOrderDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.serviceProjectName, "field 'serviceProjectName'");
    target.serviceProjectName = (TextView) view;
    view = finder.findRequiredView(source, R.id.propertyShopName, "field 'propertyShopName'");
    target.propertyShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.carPlateNumber, "field 'carPlateNumber'");
    target.carPlateNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.servicePrice, "field 'servicePrice'");
    target.servicePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.pickUpTime, "field 'pickUpTime'");
    target.pickUpTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.pickUpAddress, "field 'pickUpAddress'");
    target.pickUpAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.contactPhoneNumber, "field 'contactPhoneNumber'");
    target.contactPhoneNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.reMark, "field 'reMark'");
    target.reMark = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderNumber, "field 'orderNumber'");
    target.orderNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.serviceProjectPrice, "field 'serviceProjectPrice'");
    target.serviceProjectPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.totalServicePrice, "field 'totalServicePrice'");
    target.totalServicePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.createOrderTime, "field 'createOrderTime'");
    target.createOrderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.propertyPhoneLayout, "field 'propertyPhoneLayout'");
    target.propertyPhoneLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.payStatus, "field 'payStatus'");
    target.payStatus = (TextView) view;
    // propertyLogo is cast to the app's own CircleImageView, so the element with this id in the
    // layout must be that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.propertyLogo, "field 'propertyLogo'");
    target.propertyLogo = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.propertyCompanyName, "field 'propertyCompanyName'");
    target.propertyCompanyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.propertyPhone, "field 'propertyPhone'");
    target.propertyPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.payBtn, "field 'payBtn'");
    target.payBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.commentBtn, "field 'commentBtn'");
    target.commentBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.serviceLayout, "field 'serviceLayout'");
    target.serviceLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cancelOrderBtn, "field 'cancelOrderBtn'");
    target.cancelOrderBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.payImageLayout, "field 'payImageLayout'");
    target.payImageLayout = (LinearLayout) view;
    // payImage and payImageBak are both required, even though the activity only loads images into
    // them when the order carries a non-empty URL.
    view = finder.findRequiredView(source, R.id.payImage, "field 'payImage'");
    target.payImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.payImageBak, "field 'payImageBak'");
    target.payImageBak = (ImageView) view;
  }

  /**
   * Drops every view reference held by the target, so any code that reads these fields afterwards
   * gets null. It does not remove the click listeners that the activity set on the views.
   */
  public static void reset(com.melnoro.jiayibao.activity.property.PropertyOrderDetailActivity target) {
    target.serviceProjectName = null;
    target.propertyShopName = null;
    target.carPlateNumber = null;
    target.servicePrice = null;
    target.pickUpTime = null;
    target.pickUpAddress = null;
    target.contactPhoneNumber = null;
    target.reMark = null;
    target.orderNumber = null;
    target.serviceProjectPrice = null;
    target.totalServicePrice = null;
    target.createOrderTime = null;
    target.propertyPhoneLayout = null;
    target.payStatus = null;
    target.propertyLogo = null;
    target.propertyCompanyName = null;
    target.propertyPhone = null;
    target.payBtn = null;
    target.commentBtn = null;
    target.serviceLayout = null;
    target.cancelOrderBtn = null;
    target.payImageLayout = null;
    target.payImage = null;
    target.payImageBak = null;
  }
}
