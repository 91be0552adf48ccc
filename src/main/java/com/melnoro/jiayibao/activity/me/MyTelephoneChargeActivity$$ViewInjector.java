/*
 * Binds the charge screen's views to MyTelephoneChargeActivity's fields. inject looks up each view
 * by its resource id in the given source and casts it to the field's type. reset sets those same
 * fields back to null. Because the fields are assigned from another class, they must not be
 * private.
 */
package com.melnoro.jiayibao.activity.me;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MyTelephoneChargeActivity$$ViewInjector {
  /**
   * Each lookup passes a field description that the finder can use in its error message if a
   * required view is missing. Assigns eleven fields.
   */
  public static void inject(ButterKnife.Finder finder, MyTelephoneChargeActivity target, Object source) {
    target.chargePhone = (EditText) finder.findRequiredView(source, R.id.chargePhone, "field 'chargePhone'");
    target.chargeBtn = (Button) finder.findRequiredView(source, R.id.chargeBtn, "field 'chargeBtn'");
    target.chargeRecordBtn = (TextView) finder.findRequiredView(source, R.id.chargeRecordBtn, "field 'chargeRecordBtn'");
    target.jbLabel = (TextView) finder.findRequiredView(source, R.id.jbLabel, "field 'jbLabel'");
    target.jbDecoutionLabel = (TextView) finder.findRequiredView(source, R.id.jbDecoutionLabel, "field 'jbDecoutionLabel'");
    target.jbBtn = (LinearLayout) finder.findRequiredView(source, R.id.jbBtn, "field 'jbBtn'");
    target.balanceLabel = (TextView) finder.findRequiredView(source, R.id.balanceLabel, "field 'balanceLabel'");
    target.balanceDecoutionLabel = (TextView) finder.findRequiredView(source, R.id.balanceDecoutionLabel, "field 'balanceDecoutionLabel'");
    target.balanceBtn = (LinearLayout) finder.findRequiredView(source, R.id.balanceBtn, "field 'balanceBtn'");
    target.tipLabel = (TextView) finder.findRequiredView(source, R.id.tipLabel, "field 'tipLabel'");
    target.priceRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.priceRecyclerView, "field 'priceRecyclerView'");
  }

  /**
   * Clears every field that inject set, so the activity stops referencing the views.
   */
  public static void reset(MyTelephoneChargeActivity target) {
    target.chargePhone = null;
    target.chargeBtn = null;
    target.chargeRecordBtn = null;
    target.jbLabel = null;
    target.jbDecoutionLabel = null;
    target.jbBtn = null;
    target.balanceLabel = null;
    target.balanceDecoutionLabel = null;
    target.balanceBtn = null;
    target.tipLabel = null;
    target.priceRecyclerView = null;
  }
}
