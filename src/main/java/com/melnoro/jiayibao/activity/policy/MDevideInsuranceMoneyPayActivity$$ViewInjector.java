/*
 * Binds the pay screen's views to MDevideInsuranceMoneyPayActivity through ButterKnife. inject
 * looks up each layout id in source, casts the view and stores it in the matching package-private
 * field of the target. reset sets those same eleven fields back to null, so after reset the target
 * holds none of the views that inject found.
 */
package com.melnoro.jiayibao.activity.policy;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MDevideInsuranceMoneyPayActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing from source, and the quoted text names the field
   * in that error. Each cast expects the layout to declare that view with the matching widget
   * type; any other type raises a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.policy.MDevideInsuranceMoneyPayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.totalInsurancePrice, "field 'totalInsurancePrice'");
    target.totalInsurancePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.remindLayout, "field 'remindLayout'");
    target.remindLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.remindCheck, "field 'remindCheck'");
    target.remindCheck = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.remindText, "field 'remindText'");
    target.remindText = (TextView) view;
    view = finder.findRequiredView(source, R.id.remindTotalPrice, "field 'remindTotalPrice'");
    target.remindTotalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.jiaCoinLayout, "field 'jiaCoinLayout'");
    target.jiaCoinLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.jiaCoinCheck, "field 'jiaCoinCheck'");
    target.jiaCoinCheck = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.jiaCoinText, "field 'jiaCoinText'");
    target.jiaCoinText = (TextView) view;
    view = finder.findRequiredView(source, R.id.jiaCoinTotalPrice, "field 'jiaCoinTotalPrice'");
    target.jiaCoinTotalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.buyBtn, "field 'buyBtn'");
    target.buyBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.payWayAllLayout, "field 'payWayAllLayout'");
    target.payWayAllLayout = (LinearLayout) view;
  }

  /**
   * Clears every view reference that inject set, so the target stops holding those views. All
   * other fields of the target are left as they are.
   */
  public static void reset(com.melnoro.jiayibao.activity.policy.MDevideInsuranceMoneyPayActivity target) {
    target.totalInsurancePrice = null;
    target.remindLayout = null;
    target.remindCheck = null;
    target.remindText = null;
    target.remindTotalPrice = null;
    target.jiaCoinLayout = null;
    target.jiaCoinCheck = null;
    target.jiaCoinText = null;
    target.jiaCoinTotalPrice = null;
    target.buyBtn = null;
    target.payWayAllLayout = null;
  }
}
