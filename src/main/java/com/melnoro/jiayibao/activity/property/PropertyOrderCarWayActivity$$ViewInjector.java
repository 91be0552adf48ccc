/*
 * Binds the view fields of PropertyOrderCarWayActivity to views found in its layout through
 * ButterKnife's Finder, and clears them again. inject fills every view field the activity uses
 * before any of its listeners or data code runs. reset sets those same fields back to null so the
 * activity no longer holds references to its views.
 */
package com.melnoro.jiayibao.activity.property;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.NonScrollListView;

public class PropertyOrderCarWayActivity$$ViewInjector {
  /**
   * Each field is looked up by its R.id in source and cast to the field's declared type; the
   * quoted text names the field the view is for. A view whose type differs from its field's
   * declared type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final PropertyOrderCarWayActivity target, Object source) {
    target.serviceTypeName = (TextView) finder.findRequiredView(source, R.id.serviceTypeName, "field 'serviceTypeName'");
    target.carNumberLayout = (LinearLayout) finder.findRequiredView(source, R.id.carNumberLayout, "field 'carNumberLayout'");
    target.carNumber = (TextView) finder.findRequiredView(source, R.id.carNumber, "field 'carNumber'");
    target.propertyCompanyNameLayout = (LinearLayout) finder.findRequiredView(source, R.id.propertyCompanyNameLayout, "field 'propertyCompanyNameLayout'");
    target.propertyCompanyName = (TextView) finder.findRequiredView(source, R.id.propertyCompanyName, "field 'propertyCompanyName'");
    target.serviceListView = (NonScrollListView) finder.findRequiredView(source, R.id.serviceListView, "field 'serviceListView'");
    target.servicePrice = (TextView) finder.findRequiredView(source, R.id.servicePrice, "field 'servicePrice'");
    target.serviceTimeLayout = (LinearLayout) finder.findRequiredView(source, R.id.serviceTimeLayout, "field 'serviceTimeLayout'");
    target.serviceTime = (TextView) finder.findRequiredView(source, R.id.serviceTime, "field 'serviceTime'");
    target.carLocation = (EditText) finder.findRequiredView(source, R.id.carLocation, "field 'carLocation'");
    target.carLocationImg = (ImageView) finder.findRequiredView(source, R.id.carLocationImg, "field 'carLocationImg'");
    target.phoneNumber = (EditText) finder.findRequiredView(source, R.id.phoneNumber, "field 'phoneNumber'");
    target.reMarkText = (EditText) finder.findRequiredView(source, R.id.reMarkText, "field 'reMarkText'");
    target.provisionCheckBox = (CheckBox) finder.findRequiredView(source, R.id.provisionCheckBox, "field 'provisionCheckBox'");
    target.provisionText = (TextView) finder.findRequiredView(source, R.id.provisionText, "field 'provisionText'");
    target.submitBtn = (Button) finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
    target.totalPrice = (TextView) finder.findRequiredView(source, R.id.totalPrice, "field 'totalPrice'");
  }

  /**
   * Nulls the same seventeen fields that inject sets, in the same order; any field added to inject
   * needs a matching line here.
   */
  public static void reset(PropertyOrderCarWayActivity target) {
    target.serviceTypeName = null;
    target.carNumberLayout = null;
    target.carNumber = null;
    target.propertyCompanyNameLayout = null;
    target.propertyCompanyName = null;
    target.serviceListView = null;
    target.servicePrice = null;
    target.serviceTimeLayout = null;
    target.serviceTime = null;
    target.carLocation = null;
    target.carLocationImg = null;
    target.phoneNumber = null;
    target.reMarkText = null;
    target.provisionCheckBox = null;
    target.provisionText = null;
    target.submitBtn = null;
    target.totalPrice = null;
  }
}
