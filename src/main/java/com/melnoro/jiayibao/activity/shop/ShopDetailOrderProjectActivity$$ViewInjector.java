/*
 * Looks up the twelve views of the order-confirmation screen by id in the given source. Each view
 * is cast to its widget type and assigned to the matching field of ShopDetailOrderProjectActivity.
 * reset sets the same twelve fields back to null.
 */
package com.melnoro.jiayibao.activity.shop;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class ShopDetailOrderProjectActivity$$ViewInjector {
  /**
   * Every lookup is required. findRequiredView fails instead of returning null when an id is
   * missing from the layout, and the quoted field text names the binding that failed.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.shop.ShopDetailOrderProjectActivity target, Object source) {
    target.projectName = (TextView) finder.findRequiredView(source, R.id.projectName, "field 'projectName'");
    target.projectPrice = (TextView) finder.findRequiredView(source, R.id.projectPrice, "field 'projectPrice'");
    target.projectContent = (TextView) finder.findRequiredView(source, R.id.projectContent, "field 'projectContent'");
    target.shopName = (TextView) finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.callPhone = (ImageView) finder.findRequiredView(source, R.id.callPhone, "field 'callPhone'");
    target.shopAddress = (TextView) finder.findRequiredView(source, R.id.shopAddress, "field 'shopAddress'");
    target.carNumber = (TextView) finder.findRequiredView(source, R.id.carNumber, "field 'carNumber'");
    // phoneNumber is the only EditText here; the activity prefills it and reads the typed mobile
    // number from it when submitting.
    target.phoneNumber = (EditText) finder.findRequiredView(source, R.id.phoneNumber, "field 'phoneNumber'");
    target.shopOpenTime = (TextView) finder.findRequiredView(source, R.id.shopOpenTime, "field 'shopOpenTime'");
    target.selectTime = (TextView) finder.findRequiredView(source, R.id.selectTime, "field 'selectTime'");
    target.orderBtn = (Button) finder.findRequiredView(source, R.id.orderBtn, "field 'orderBtn'");
    target.carNumberLayout = (LinearLayout) finder.findRequiredView(source, R.id.carNumberLayout, "field 'carNumberLayout'");
  }

  /**
   * After reset every bound field is null, so the activity must not touch these views afterwards.
   */
  public static void reset(com.melnoro.jiayibao.activity.shop.ShopDetailOrderProjectActivity target) {
    target.projectName = null;
    target.projectPrice = null;
    target.projectContent = null;
    target.shopName = null;
    target.callPhone = null;
    target.shopAddress = null;
    target.carNumber = null;
    target.phoneNumber = null;
    target.shopOpenTime = null;
    target.selectTime = null;
    target.orderBtn = null;
    target.carNumberLayout = null;
  }
}
