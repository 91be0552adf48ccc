/*
 * Binds the five view fields of ScanCakeActivity to views in a layout source, and clears them
 * again. inject looks up each view by resource id through the ButterKnife finder. Because every
 * lookup is a required one, the quoted field description identifies which view was missing. reset
 * nulls the same fields so the activity stops referring to the views.
 */
package com.melnoro.jiayibao.activity.car;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.melnoro.jiayibao.R;

public class ScanCakeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.car.ScanCakeActivity target, Object source) {
    // Each cast assumes the view with that id has the declared widget type; a view of another type
    // makes the cast throw ClassCastException.
    target.scanCakeLayout = (RelativeLayout) finder.findRequiredView(source, R.id.scanCakeLayout, "field 'scanCakeLayout'");
    target.cakeNumber = (EditText) finder.findRequiredView(source, R.id.cakeNumber, "field 'cakeNumber'");
    target.bindBtn = (SuperTextView) finder.findRequiredView(source, R.id.bindBtn, "field 'bindBtn'");
    target.buyBtn = (SuperTextView) finder.findRequiredView(source, R.id.buyBtn, "field 'buyBtn'");
    target.toastImg = (ImageView) finder.findRequiredView(source, R.id.toastImg, "field 'toastImg'");
  }

  /**
   * Nulls exactly the fields that inject assigned, in the same order, so the two methods must be
   * kept in step when a field is added.
   */
  public static void reset(com.melnoro.jiayibao.activity.car.ScanCakeActivity target) {
    target.scanCakeLayout = null;
    target.cakeNumber = null;
    target.bindBtn = null;
    target.buyBtn = null;
    target.toastImg = null;
  }
}
